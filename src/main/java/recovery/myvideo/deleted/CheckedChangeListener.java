/*
 * Checkbox listener bound to one file browser row that records the box's state in
 * FileBrowserAdapter.checked.
 */
package recovery.myvideo.deleted;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FileBrowserAdapter adapter;
    final int position;

    CheckedChangeListener(FileBrowserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The index is the position captured when the row was bound, not the view's current slot.
        this.adapter.checked[this.position] = isChecked;
    }
}
