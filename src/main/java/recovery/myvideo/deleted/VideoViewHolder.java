/*
 * Holds the views of one video gallery row, looked up once when the holder is created so
 * onBindViewHolder only fills them in.
 */
package recovery.myvideo.deleted;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    final VideoGalleryAdapter adapter;

    public TextView nameText;
    public TextView durationText;
    public TextView sizeText;
    ImageView thumbnail;
    /**
     * The three button views get the holder as their tag during binding, which is how the click
     * listeners get its adapter position.
     */
    ImageView playButton;
    ImageView shareButton;
    ImageView deleteButton;

    /**
     * The row layout must contain each id looked up here; a missing one leaves its field null, and
     * the failure then surfaces during binding, where the adapter's catch only logs it.
     */
    public VideoViewHolder(VideoGalleryAdapter adapter, View itemView){
        super(itemView);
        this.adapter = adapter;
        nameText = (TextView) itemView.findViewById(R.id.textViewName);
        durationText = (TextView) itemView.findViewById(R.id.textViewDuration);
        sizeText = (TextView) itemView.findViewById(R.id.textViewSize);
        thumbnail = (ImageView) itemView.findViewById(R.id.imageViewThumbanail);
        playButton = (ImageView) itemView.findViewById(R.id.imageViewPlay);
        shareButton = (ImageView) itemView.findViewById(R.id.imageButtonShare);
        deleteButton = (ImageView) itemView.findViewById(R.id.imageButtonDelete);
    }
}
