/*
 * Caches the views of one file browser row; onClick reads titleView's text back to resolve the
 * file.
 */
package recovery.myvideo.deleted;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class FileViewHolder {
    CheckBox checkBox;
    ImageView icon;
    TextView titleView;
    TextView dateView;
    TextView sizeView;
    final FileBrowserAdapter adapter;

    FileViewHolder(FileBrowserAdapter adapter) {
        this.adapter = adapter;
    }
}
