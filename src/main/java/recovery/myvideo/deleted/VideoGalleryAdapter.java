/*
 * RecyclerView adapter for the video gallery: each row shows a video's name, duration, size and a
 * Glide thumbnail, plus play, share and delete buttons. Each button carries its holder as a tag,
 * so the listeners read the current adapter position and index into videos, which the delete path
 * also shrinks. maybeShowAd is the shared click counter that paces interstitials for these
 * listeners and for FileBrowserAdapter.
 */
package recovery.myvideo.deleted;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class VideoGalleryAdapter extends RecyclerView.Adapter {
    /**
     * Files backing the rows; ConfirmDeleteClickListener removes entries from this list by
     * position.
     */
    ArrayList videos;
    Context context;


    public VideoGalleryAdapter(ArrayList videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_videogallery, parent, false);
        return new VideoViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        VideoViewHolder vHolder = (VideoViewHolder) holder;
        File video = null;
        try {
            video = (File) videos.get(position);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            AppState.getInstance().log("Adapter_VideoGallery", "Setdata source at: " +video.getName());
            retriever.setDataSource(context, Uri.fromFile(video));
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            // A missing duration makes parseLong throw, so the catch skips the rest of the binding
            // and the row keeps its earlier contents.
            long timeInMillisec = Long.parseLong(time);
            // Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as '2 min : 5
            // sec'.
            String duration = String.format("%d min : %d sec",
                    TimeUnit.MILLISECONDS.toMinutes(timeInMillisec),
                    TimeUnit.MILLISECONDS.toSeconds(timeInMillisec) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMillisec))
            );
            vHolder.nameText.setText(video.getName());
            vHolder.durationText.setText(duration);
            // Integer division truncates: a 1.5 MiB file shows '1 Mb' and anything under 1 MiB
            // shows '0 Mb'.
            long fileSize = video.length() / (1024*1024);
            vHolder.sizeText.setText(fileSize + " Mb");
            Glide.with(context).load(video).into(vHolder.thumbnail);
            //----------------Set the tag----------------------------------------------
            vHolder.playButton.setTag(vHolder);
            vHolder.shareButton.setTag(vHolder);
            vHolder.deleteButton.setTag(vHolder);

            //----------------Attach click listeners-----------------------------------
            vHolder.playButton.setOnClickListener(new PlayVideoClickListener(this));
            vHolder.shareButton.setOnClickListener(new ShareVideoClickListener(this));
            vHolder.deleteButton.setOnClickListener(new DeleteVideoClickListener(this));

        }catch(Exception e){
            AppState.getInstance().log("Adapter_VideoGallery", String.valueOf(e));
        }
    }

    /**
     * Each call raises the counter; reaching the threshold shows the ad, raises the threshold by 5
     * and resets the counter. With a threshold of 3, the ad shows on the 3rd call and then on the
     * 8th call after that.
     */
    public static void maybeShowAd() {
        AppState.getInstance().adCounter++;
        if (AppState.getInstance().adCounter >= AppState.getInstance().adThreshold) {
            AppState.getInstance().showInterstitial(AppState.getInstance().galleryAd);
            AppState.getInstance().adThreshold += 5;
            AppState.getInstance().adCounter = 0;
        }
    }
}
