/*
 * Connects the action bar toggle to the activity's drawer and invalidates the options menu
 * whenever the drawer finishes opening or closing, so the menu is rebuilt for the new drawer
 * state.
 */
package recovery.myvideo.deleted;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

final class DrawerToggle extends ActionBarDrawerToggle {
    final Activity_Main activity;

    DrawerToggle(Activity_Main activity, DrawerLayout drawerLayout) {
        // The two strings are the accessibility descriptions for the open and close actions.
        super(activity, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        this.activity.invalidateOptionsMenu();
    }
}
