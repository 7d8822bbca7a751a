/*
 * These tests cover app start and navigation. They check the launcher's delayed disclaimer, the
 * main menu's tool buttons, and the drawer in menu mode and in each tool's mode. They also check
 * the store offers and the quick instructions flow. Modes are boolean fields on the AppState
 * singleton, and assertOnlyMode reads all ten by reflection to check that exactly one is set.
 */
package recovery.myvideo.deleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static recovery.myvideo.deleted.Driver.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {
	private final AppStrings strings = AppStrings.getInstance();
	private final AppState state = AppState.getInstance();

	/**
	 * The AppState field names are read by reflection, so renaming one breaks these tests only
	 * when they run.
	 */
	private static final String[] MODES = {"allToolsMode", "photoRecoveryMode", "videoRecoveryMode", "audioRecoveryMode", "documentRecoveryMode", "traMode", "photoBinMode", "videoBinMode", "audioBinMode", "documentBinMode"};

	private void assertOnlyMode(String mode) throws Exception {
		for (String name : MODES) {
			// The named mode must be true and every other false. The field name serves as the
			// failure message.
			assertEquals(name, name.equals(mode), AppState.class.getDeclaredField(name).getBoolean(state));
		}
	}

	private static int drawerIcon(Activity_Main main, int position) {
		ImageView icon = main.drawerList.getAdapter().getView(position, null, main.drawerList).findViewById(R.id.listitem_drawer_icon);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launcherShowsTheLogoThenTheDisclaimerWhoseButtonOpensTheMainActivity() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("recovery.myvideo.deleted");
		assertEquals(Activity_LogoDisclaimer.class.getName(), launch.getComponent().getClassName());
		Activity_LogoDisclaimer logo = Robolectric.buildActivity(Activity_LogoDisclaimer.class, launch).setup().get();
		// No dialog exists right after start, because the disclaimer waits on the looper clock.
		assertNull(ShadowDialog.getLatestDialog());

		// Advancing the paused looper two seconds runs the delayed post that shows the disclaimer.
		idleFor(2000);
		AlertDialog disclaimer = alert(strings.disclaimerTitle);
		assertEquals(strings.disclaimerButton, disclaimer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		press(disclaimer, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Activity_Main.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
		// Its button starts Activity_Main and finishes the logo activity.
		assertTrue(logo.isFinishing());
	}

	@Test
	public void mainMenuShowsElevenLabelledToolsAndADrawerThatHomeOpensAndCloses() throws Exception {
		Activity_Main main = startMain();
		assertTrue(screen(main) instanceof RecoveryMenuFragment);
		assertEquals(strings.recoveryMenuTitle, main.getTitle());
		assertTrue(state.allToolsMode);
		// Eleven button and label pairs. Each button needs a click listener and each label
		// non-empty text.
		int[][] tools = {{R.id.ButtonPhotoRecovery, R.id.TextViewPhotoRecovery}, {R.id.ButtonVideoRecovery, R.id.TextViewVideoRecovery}, {R.id.ButtonAudioRecovery, R.id.TextViewAudioRecovery}, {R.id.ButtonDocumentRecovery, R.id.TextViewDocumentRecovery}, {R.id.ButtonTRA, R.id.TextViewTRA}, {R.id.ButtonPhotoBin, R.id.TextViewPhotoBin}, {R.id.ButtonVidBin, R.id.TextViewVidBin}, {R.id.ButtonARBin, R.id.TextViewARBin}, {R.id.ButtonDRBin, R.id.TextViewDRBin}, {R.id.ButtonMemorySaver, R.id.TextViewMemorySaver}, {R.id.ButtonFileHider, R.id.TextViewFileHider}};
		for (int[] tool : tools) {
			assertTrue(((Button) main.findViewById(tool[0])).hasOnClickListeners());
			assertFalse(((TextView) main.findViewById(tool[1])).getText().toString().isEmpty());
		}

		// The drawer has seven rows in menu mode and five in a tool mode, as checked below.
		assertEquals(7, main.drawerList.getAdapter().getCount());
		int[] icons = {R.drawable.drawer_quickinstructions, R.drawable.drawer_tra, R.drawable.drawer_pr, R.drawable.drawer_fb, R.drawable.drawer_bin_photo, R.drawable.drawer_rec, R.drawable.drawer_exit};
		for (int i = 0; i < icons.length; i++) {
			assertEquals(icons[i], drawerIcon(main, i));
		}
		// The home item toggles the drawer, and slide lets the animation finish before
		// isDrawerOpen is read.
		shadowOf(main).clickMenuItem(android.R.id.home);
		slide(main);
		assertTrue(main.drawerLayout.isDrawerOpen(main.drawerList));
		shadowOf(main).clickMenuItem(android.R.id.home);
		slide(main);
		assertFalse(main.drawerLayout.isDrawerOpen(main.drawerList));

		// In menu mode, drawer row 2 switches to photo recovery alone.
		clickRow(main.drawerList, 2);
		assertOnlyMode("photoRecoveryMode");
	}

	@Test
	public void eachToolButtonSetsItsModeAloneRebuildsTheDrawerAndShowsItsScreen() throws Exception {
		Object[][] tools = {
				{R.id.ButtonPhotoRecovery, "photoRecoveryMode", R.drawable.drawer_pr, RecoveryFragment.class},
				{R.id.ButtonVideoRecovery, "videoRecoveryMode", R.drawable.drawer_vr, RecoveryFragment.class},
				{R.id.ButtonAudioRecovery, "audioRecoveryMode", R.drawable.drawer_ar, RecoveryFragment.class},
				{R.id.ButtonDocumentRecovery, "documentRecoveryMode", R.drawable.drawer_dr, RecoveryFragment.class},
				{R.id.ButtonTRA, "traMode", 0, RecoveryFragment.class},
				{R.id.ButtonPhotoBin, "photoBinMode", R.drawable.drawer_bin_photo, RecoveryCategoryFragment.class},
				{R.id.ButtonVidBin, "videoBinMode", R.drawable.drawer_bin_video, RecoveryCategoryFragment.class},
				{R.id.ButtonARBin, "audioBinMode", R.drawable.drawer_bin_audio, RecoveryCategoryFragment.class},
				{R.id.ButtonDRBin, "documentBinMode", R.drawable.drawer_bin_doc, RecoveryCategoryFragment.class}};
		Activity_Main main = startMain();
		for (Object[] tool : tools) {
			// Each round returns to the menu first so the next tool button is on screen.
			state.openRecoveryMenu();
			idle();
			main.findViewById((Integer) tool[0]).performClick();
			idle();
			assertOnlyMode((String) tool[1]);
			assertEquals(5, main.drawerList.getAdapter().getCount());
			// TRA has no icon to compare, marked by 0.
			if ((Integer) tool[2] != 0) {
				// Row 1 of the five-row drawer shows the current tool's own icon.
				assertEquals((String) tool[1], (int) (Integer) tool[2], drawerIcon(main, 1));
			}
			// Recovery tools show RecoveryFragment, while bins show the category list.
			assertEquals(tool[3], screen(main).getClass());
		}
	}

	@Test
	public void drawerInAModeOffersInstructionsItsScreenTheBrowserTheMenuAndExit() throws Exception {
		Activity_Main main = startMain();
		main.findViewById(R.id.ButtonAudioRecovery).performClick();
		idle();
		// In a tool mode, row 0 shows instructions, 2 the browser, 1 the tool screen, 3 the menu
		// and 4 exits.
		clickRow(main.drawerList, 0);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();

		clickRow(main.drawerList, 2);
		assertTrue(screen(main) instanceof RecoveryCategoryFragment);
		clickRow(main.drawerList, 1);
		assertTrue(screen(main) instanceof RecoveryFragment);
		assertTrue(state.audioRecoveryMode);

		clickRow(main.drawerList, 3);
		assertTrue(screen(main) instanceof RecoveryMenuFragment);
		assertTrue(state.allToolsMode);
		assertEquals(7, main.drawerList.getAdapter().getCount());

		main.findViewById(R.id.ButtonDRBin).performClick();
		idle();
		clickRow(main.drawerList, 4);
		assertTrue(main.isFinishing());
	}

	@Test
	public void installOffersOpenTheStoreSearchCancelOnlyClosesAndNoStoreIsSaid() throws Exception {
		Activity_Main main = startMain();
		main.findViewById(R.id.ButtonMemorySaver).performClick();
		press(alert(strings.memorySaverTitle), AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The app name is URL-encoded into a store search, with the space as %20.
		assertEquals("market://search?q=Memory%20Saver", store.getDataString());

		main.findViewById(R.id.ButtonFileHider).performClick();
		AlertDialog offer = alert(strings.fileHiderTitle);
		// Negative only closes the offer and starts nothing.
		press(offer, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(offer.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());

		// With activity checking on, the store intent has no handler, so storeMissingMessage is
		// expected as a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		main.findViewById(R.id.ButtonFileHider).performClick();
		press(alert(strings.fileHiderTitle), AlertDialog.BUTTON_POSITIVE);
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals(strings.storeMissingMessage, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quickInstructionsConfirmOpensTheCurrentToolOrTheMenu() throws Exception {
		Activity_Main main = startMain();
		main.findViewById(R.id.ButtonVideoRecovery).performClick();
		idle();
		// The browse screen is shown first, so the checks below see the confirm button leave it.
		state.showScreen(strings.browseScreen);
		// Positive reopens the current tool's screen and keeps video mode. Neutral goes back to
		// the menu in all-tools mode.
		confirmFromInstructions(AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen(main) instanceof RecoveryFragment);
		assertTrue(state.videoRecoveryMode);
		confirmFromInstructions(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(screen(main) instanceof RecoveryMenuFragment);
		assertTrue(state.allToolsMode);
	}

	/** The drawer slides on the frames drawn while it moves. */
	private static void slide(Activity_Main main) {
		idleFor(1000);
		// One draw of the window after the clock jump lets the drawer reach its end position. A
		// 1×1 bitmap suffices because no pixels are read.
		main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		idle();
	}

	private void confirmFromInstructions(int button) {
		state.showQuickInstructions();
		Dialog instructions = ShadowDialog.getLatestDialog();
		instructions.findViewById(R.id.instructions_button).performClick();
		idle();
		// The instructions dialog closes on its own button before the confirm dialog is pressed.
		assertFalse(instructions.isShowing());
		press(alert(strings.confirmTitle), button);
	}
}
