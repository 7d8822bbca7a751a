/*
 * Handles taps on the navigation drawer list by passing only the tapped row's position to
 * Activity_Main.selectDrawerItem, which decides what the row does; the view and id are ignored.
 */
package recovery.myvideo.deleted;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener to handle drawer item clicks
 */
final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_Main activity;

    DrawerItemClickListener(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.activity.selectDrawerItem(position);
    }
}
