/*
 * Holds the name and icon views of one folder row, so FolderAdapter looks them up only when
 * inflating.
 */
package recovery.myvideo.deleted;

import android.widget.ImageView;
import android.widget.TextView;

final class FolderViewHolder {
    TextView nameView;
    ImageView icon;
    final FolderAdapter adapter;

    FolderViewHolder(FolderAdapter adapter) {
        this.adapter = adapter;
    }
}
