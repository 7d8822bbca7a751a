package recovery.myvideo.deleted;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.di;
import android.support.v7.widget.ef;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.a.a.f_2;
import com.a.a.i_2;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Adapter for the video gallery. Each item is a File, bound with its name, duration, size and
 * thumbnail.
 */
public final class VideoGalleryAdapter extends di{
    ArrayList videos;
    Context context;


    public VideoGalleryAdapter(ArrayList videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public final int a() {
        return videos.size();
    }

    @Override
    public final ef a(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_videogallery, parent, false);
        VideoViewHolder videoViewHolder = new VideoViewHolder(this, view);
        return videoViewHolder;
    }

    @Override
    public final void a(ef holder,final int position) {
        VideoViewHolder vHolder = (VideoViewHolder) holder;
        File video = null;
        try {
            video = (File) videos.get(position);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            AppState.getInstance().log("Adapter_VideoGallery", "Setdata source at: " +video.getName());
            retriever.setDataSource(context, Uri.fromFile(video));
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing or non-numeric duration throws here, before the name is set.
            long timeInMillisec = Long.parseLong(time);
            // Splits milliseconds into minutes and leftover seconds. For example, 125000 ms gives
            // "2 min : 5 sec".
            String duration = String.format("%d min : %d sec",
                    TimeUnit.MILLISECONDS.toMinutes(timeInMillisec),
                    TimeUnit.MILLISECONDS.toSeconds(timeInMillisec) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMillisec))
            );
            vHolder.nameText.setText(video.getName());
            vHolder.durationText.setText(duration);
            // Integer division by 1048576, so anything under 1 MiB shows "0 Mb". For example,
            // 5500000 bytes shows "5 Mb".
            long file_size = video.length() / (1024*1024);
            vHolder.sizeText.setText(file_size + " Mb");
            i_2 sm = f_2.b(context);
            com.a.a.d.c.s d = f_2.a(File.class, sm.a);
            com.a.a.d.c.s ss = f_2.b(File.class, sm.a);
            // Throws when neither loader exists for File. The catch below logs it and leaves the
            // thumbnail unset.
            if (d == null && ss == null) {
                throw new IllegalArgumentException("Unknown type " + String.valueOf(File.class) +
                        ". You must provide a Model of a type for which there is a registered ModelLoader, " +
                        "if you are using a custom model, you must first call Glide#register with " +
                        "a ModelLoaderFactory for your custom model class");
            }
            b_2 loadBitmapRequestBuilder = new b_2(File.class, d, ss, sm.a, sm.d,
                    sm.c, sm.b, sm.e);
            ((b_2) loadBitmapRequestBuilder.a(video)).a(vHolder.thumbnail);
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
     * Counts one gallery action. When the count reaches the threshold, the ad is shown, the
     * threshold grows by 5 and the count restarts. With a threshold of 3, the ad shows on the 3rd
     * action, then after 8 more, then after 13.
     */
    public static void maybeShowAd() {
        AppState.getInstance().adCounter++;
        if (AppState.getInstance().adCounter >= AppState.getInstance().adThreshold) {
            AppState.getInstance().showAd(AppState.getInstance().galleryAd);
            int video_random = 5;
            AppState.getInstance().adThreshold += video_random;
            AppState.getInstance().adCounter = 0;
        }
    }
}
