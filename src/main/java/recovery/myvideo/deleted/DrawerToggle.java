package recovery.myvideo.deleted;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;

/**
 * Drawer toggle that makes the activity rebuild its options menu from both overridden callbacks.
 */
final class DrawerToggle extends android.support.v7.a.d {
    final Activity_Main activity;

    DrawerToggle(Activity_Main activity, Activity activity2, DrawerLayout drawerLayout) {
        super(activity2, drawerLayout);
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Invalidating forces the menu to be prepared again, so its items can follow the current
        // drawer state.
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public final void b() {
        this.activity.invalidateOptionsMenu();
    }
}
