/*
 * Hosts the content frame and the navigation drawer, and hands start-up to AppState, which fills
 * the paths and shows the first screen. AppState's mode flags decide the drawer's entries.
 * buildDrawer lays them out and selectDrawerItem maps positions back to actions in that same
 * order, so the two must change together. Back goes through the folder view's history first.
 */
package recovery.myvideo.deleted;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.widget.ListView;

/**
 * Holds the screens in its content frame and the drawer beside them; the home button opens the
 * drawer.
 */
public final class Activity_Main extends Activity {
	DrawerLayout drawerLayout;
	ListView drawerList;
	DrawerToggle drawerToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
		drawerToggle = new DrawerToggle(this, drawerLayout);
		drawerLayout.addDrawerListener(drawerToggle);
		// With the home button enabled, a tap on it arrives in onOptionsItemSelected as
		// android.R.id.home.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		// This must stay after drawerList is set, because start ends in openRecoveryMenu, which
		// calls buildDrawer on this activity.
		AppState.getInstance().start(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item goes to the drawer toggle first, and the default handling runs only when the
		// toggle does not consume it.
		return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	/** The drawer's entries in DrawerAdapter's order; in a mode the second is the mode's screen. */
	void buildDrawer(String modeScreen) {
		AppStrings strings = AppStrings.getInstance();
		String[] items;
		// All-tools mode gets seven entries and any single mode five, with the mode's screen title
		// second. For example, photo recovery mode reads Quick Instructions, Photo Recovery, File
		// Browser, Recovery Menu, Exit.
		if (AppState.getInstance().allToolsMode) {
			items = new String[] {strings.quickInstructionsTitle, strings.traTitle, strings.photoRecoveryTitle, strings.folderListTitle, strings.photoBinTitle, strings.recoveryMenuTitle, strings.exitItem};
		}
		else {
			items = new String[] {strings.quickInstructionsTitle, modeScreen, strings.folderListTitle, strings.recoveryMenuTitle, strings.exitItem};
		}
		drawerList.setAdapter(new DrawerAdapter(this, this, items));
	}

	void selectDrawerItem(int position) {
		AppState state = AppState.getInstance();
		// The drawer closes before any action, even for a position that matches no branch.
		drawerLayout.closeDrawer(drawerList);
		if (position == 0) {
			state.showQuickInstructions();
		}
		else if (state.allToolsMode) {
			if (position == 1) {
				state.openTra();
			}
			else if (position == 2) {
				state.openPhotoRecovery();
			}
			else if (position == 3) {
				// The File Browser entry opens browseScreen, not a screen keyed by its own label.
				state.showScreen(AppStrings.getInstance().browseScreen);
			}
			else if (position == 4) {
				state.openPhotoBin();
			}
			else if (position == 5) {
				state.openRecoveryMenu();
			}
			else if (position == 6) {
				finish();
			}
		}
		else if (position == 1) {
			// In a single mode, position 1 is the mode's own screen entry.
			RecoveryCategoryFragment.navigateToCategory();
		}
		else if (position == 2) {
			state.showScreen(AppStrings.getInstance().browseScreen);
		}
		else if (position == 3) {
			state.openRecoveryMenu();
		}
		else if (position == 4) {
			finish();
		}
	}

	/** In the folder view Back returns to the folder left last. */
	@Override
	public void onBackPressed() {
		FacebookStorageFragment folderView = (FacebookStorageFragment) getFragmentManager().findFragmentByTag("storage_fb");
		// With no folder view shown, or no folder history left, Back takes its default path.
		if (folderView == null || !folderView.goBack()) {
			super.onBackPressed();
		}
	}
}
