/*
 * These tests cover the recovery tools. Scans copy files found under hidden folders of phone
 * storage, and optionally a mounted card, into each tool's results folder, keeping only that
 * tool's file types. Other tests cover the dialogs around existing results, browsing, the bin,
 * instructions and the upgrade offer. Scans run either through a tool's option rows and dialogs,
 * or by calling runPrimaryScan and runSecondaryScan on AppState directly, which the tests expect
 * to return 100. Results folders are read by AppState field, such as prPath or vrPath.
 */
package recovery.myvideo.deleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static recovery.myvideo.deleted.Driver.*;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
public class RecoveryToolTest {
	private final AppStrings strings = AppStrings.getInstance();
	private final AppState state = AppState.getInstance();
	private final File phone = Environment.getExternalStorageDirectory();
	private Activity_Main main;

	private RecoveryFragment open(int toolButton) {
		main = startMain();
		main.findViewById(toolButton).performClick();
		idle();
		return (RecoveryFragment) screen(main);
	}

	private static void option(RecoveryFragment tool, int position) {
		// Option rows used below are 0 primary scan, 1 secondary scan, 3 instructions, 4 browse, 5
		// bin and 7 upgrade.
		clickRow(tool.getListView(), position);
	}

	private static TreeSet<String> set(String... names) {
		return new TreeSet<>(Arrays.asList(names));
	}

	@Test
	public void primaryScanCopiesHiddenPhotosThenTheNoticeLeadsToTheResults() throws Exception {
		// Files under a dot folder at any depth are expected in the results folder, flattened to
		// their names. "seen.jpg" in a visible folder is expected to stay out.
		write(phone, "DCIM/.thumbnails/a.jpg");
		write(phone, "DCIM/.thumbnails/deeper/b.png");
		write(phone, "DCIM/seen.jpg");
		RecoveryFragment tool = open(R.id.ButtonPhotoRecovery);
		option(tool, 0);
		// The neutral button starts the scan. The progress dialog shows at once and closes when
		// the background work ends.
		press(alert(strings.primaryScanTitle), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(tool.progressDialog.isShowing());
		waitUntil(() -> !tool.progressDialog.isShowing());
		assertEquals(set("a.jpg", "b.png"), names(state.prPath));

		// A notice and then a results dialog follow. Confirming both opens the category list at
		// the app's default path.
		press(alert(strings.scanNoticeTitle), AlertDialog.BUTTON_POSITIVE);
		press(alert(strings.resultsTitle), AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen(main) instanceof RecoveryCategoryFragment);
		assertEquals(state.defaultPath, state.currentPath);
	}

	@Test
	public void eachToolCopiesOnlyItsOwnTypesIntoItsOwnFolder() throws Exception {
		for (String name : new String[] {"a.jpg", "b.mp4", "c.mp3", "d.pdf", "e.zip"}) {
			write(phone, ".cache/" + name);
		}
		// Each row gives a tool button, the AppState field holding its results folder, and the one
		// seeded file it should copy. Photo recovery and TRA share prPath.
		Object[][] tools = {{R.id.ButtonPhotoRecovery, "prPath", "a.jpg"}, {R.id.ButtonTRA, "prPath", "a.jpg"}, {R.id.ButtonVideoRecovery, "vrPath", "b.mp4"}, {R.id.ButtonAudioRecovery, "arPath", "c.mp3"}, {R.id.ButtonDocumentRecovery, "drPath", "d.pdf"}};
		for (Object[] tool : tools) {
			open((Integer) tool[0]);
			// The field is read by reflection so one loop covers every tool.
			String folder = (String) AppState.class.getDeclaredField((String) tool[1]).get(state);
			// The folder is emptied first, so the set compared below holds only this run's copies.
			File[] earlier = new File(folder).listFiles();
			for (int i = 0; earlier != null && i < earlier.length; i++) {
				earlier[i].delete();
			}
			assertEquals(100, state.runPrimaryScan());
			assertEquals(set((String) tool[2]), names(folder));
		}
	}

	@Test
	public void scansSkipVisibleFoldersOtherCasesAndTheAppsOwnFolder() throws Exception {
		// Only keep.mp4 is expected to be copied. "upper.MP4" differs in extension case,
		// "visible.mp4" lies in a visible folder, and ".hidden.mp4" is a hidden file outside any
		// hidden folder.
		write(phone, "Movies/.trash/keep.mp4");
		write(phone, "Movies/.trash/upper.MP4");
		write(phone, "Movies/visible.mp4");
		write(phone, ".hidden.mp4");
		open(R.id.ButtonVideoRecovery);
		// This hidden folder lies inside the app's own folder, and its file must not be copied.
		write(new File(state.defaultPath), ".old/own.mp4");
		state.runPrimaryScan();
		assertEquals(set("keep.mp4"), names(state.vrPath));
		new File(state.vrPath, "keep.mp4").delete();
		// With the copy removed, the secondary scan is expected to pick the same single file.
		state.runSecondaryScan();
		assertEquals(set("keep.mp4"), names(state.vrPath));
	}

	@Test
	public void secondaryScanStaysBehindTheUpgradeYetFindsThousandsOfFilesThroughTheShell() throws Exception {
		RecoveryFragment tool = open(R.id.ButtonDocumentRecovery);
		option(tool, 1);
		AlertDialog offer = alert(strings.upgradeTitle);
		// The first button of the upgrade offer opens a store search for the URI-encoded
		// upgradeTarget.
		assertEquals(strings.upgradeFirstButton, offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		press(offer, AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://search?q=" + android.net.Uri.encode(strings.upgradeTarget), shadowOf(main).getNextStartedActivity().getDataString());

		// Three thousand files sit in one hidden folder, and the secondary scan must copy every
		// one.
		for (int i = 0; i < 3000; i++) {
			write(phone, "Documents/.backup/document-number-" + i + ".txt");
		}
		assertEquals(100, state.runSecondaryScan());
		assertEquals(3000, names(state.drPath).size());

		// A command whose error output outgrows a pipe still ends and gives its output.
		StringBuilder command = new StringBuilder("ls");
		for (int i = 0; i < 3000; i++) {
			command.append(" missing-").append(i);
		}
		String found = new File(state.drPath, "document-number-0.txt").getAbsolutePath();
		// The command runs on another thread with a 20-second limit, so a hang fails the test
		// instead of blocking it. Each missing name writes an error line, and only the found path
		// is expected as output.
		Future<ArrayList<String>> run = Executors.newSingleThreadExecutor().submit(() -> ShellCommandExecutor.runShell(command + " " + found));
		assertEquals(Arrays.asList(found), run.get(20, TimeUnit.SECONDS));
	}

	@Test
	public void existingResultsOfferCancelBrowseAndRetryWhichDeletesThemAndReopensTheScan() throws Exception {
		RecoveryFragment tool = open(R.id.ButtonPhotoRecovery);
		File old = write(new File(state.prPath), "old.jpg");
		option(tool, 0);
		// Positive keeps the tool screen. Negative deletes the results folder and shows the
		// primary scan dialog. Neutral opens the category list and leaves the files.
		press(alert(strings.prTitleText), AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen(main) instanceof RecoveryFragment);
		option(tool, 0);
		press(alert(strings.prTitleText), AlertDialog.BUTTON_NEGATIVE);
		waitUntil(() -> !old.getParentFile().exists());
		assertTrue(alert(strings.primaryScanTitle).isShowing());
		write(new File(state.prPath), "old.jpg");
		option(tool, 0);
		press(alert(strings.prTitleText), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(screen(main) instanceof RecoveryCategoryFragment);
		assertTrue(old.exists());
	}

	@Test
	public void browseOffersAScanWhileNothingIsRecoveredAndOpensTheResultsFolder() throws Exception {
		RecoveryFragment tool = open(R.id.ButtonVideoRecovery);
		// Browsing with no results still opens the category list at the default path, then offers
		// a scan. Positive on that offer shows the primary scan dialog.
		option(tool, 4);
		assertTrue(screen(main) instanceof RecoveryCategoryFragment);
		assertEquals(state.defaultPath, state.currentPath);
		press(alert(strings.vrSecondaryTitle), AlertDialog.BUTTON_POSITIVE);
		assertTrue(alert(strings.primaryScanTitle).isShowing());

		tool = open(R.id.ButtonVideoRecovery);
		write(new File(state.vrPath), "found.mp4");
		// With a result present, browsing must show no new dialog, so the count of shown dialogs
		// stays the same.
		int dialogs = ShadowDialog.getShownDialogs().size();
		option(tool, 4);
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		assertTrue(screen(main) instanceof RecoveryCategoryFragment);
	}

	@Test
	public void binDeletesTheToolsResultsOnlyOnConfirm() throws Exception {
		RecoveryFragment tool = open(R.id.ButtonAudioRecovery);
		File result = write(new File(state.arPath), "song.mp3");
		option(tool, 5);
		// Neutral closes the bin dialog and keeps the results. Positive deletes them off the main
		// thread, hence the wait.
		press(alert(strings.binTitle), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(result.exists());
		option(tool, 5);
		press(alert(strings.binTitle), AlertDialog.BUTTON_POSITIVE);
		waitUntil(() -> !result.exists());
	}

	@Test
	public void instructionsAndUpgradeOptionsOpenTheirDialogsAndOnlyUpgradeOpensTheStore() throws Exception {
		RecoveryFragment tool = open(R.id.ButtonTRA);
		option(tool, 3);
		// The instructions dialog has no title to match, so it is taken as the latest dialog.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.instructions_button).isShown());
		option(tool, 7);
		press(alert(strings.upgradeTitle), AlertDialog.BUTTON_NEUTRAL);
		// Neutral on the upgrade offer starts no activity.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		option(tool, 7);
		AlertDialog offer = alert(strings.upgradeTitle);
		assertEquals(strings.upgradeFirstButton, offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		press(offer, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void sdBoxAddsTheCardsRootToTheScan() throws Exception {
		File card = RuntimeEnvironment.getTempDirectory().create("card").toFile();
		StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
		// A mounted removable volume rooted at a temp folder is registered with the shadow
		// StorageManager. The tool is then expected to report a card.
		shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("card", card, "SD card", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
		write(card, ".thumbs/card.jpg");
		write(phone, ".thumbs/phone.jpg");
		RecoveryFragment tool = open(R.id.ButtonPhotoRecovery);
		assertTrue(state.sdCardExists);
		state.runPrimaryScan();
		// The card is scanned only while the checkbox is on, and a second click turns it off
		// again.
		assertEquals(set("phone.jpg"), names(state.prPath));
		tool.sdCardCheckBox.performClick();
		assertTrue(state.useSdCard);
		state.runPrimaryScan();
		assertEquals(set("card.jpg", "phone.jpg"), names(state.prPath));
		tool.sdCardCheckBox.performClick();
		assertFalse(state.useSdCard);
	}
}
