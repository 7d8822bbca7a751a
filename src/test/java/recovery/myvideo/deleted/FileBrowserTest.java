/*
 * These tests cover the file browser reached from a tool's drawer. They check the top list of
 * storage places, folder listings with type icons, sizes and dates, moving into and back out of
 * folders, opening files through a view intent, and deleting checked entries. They also check the
 * AppState helpers for file type, size, date and path joining. Files are written into
 * Robolectric's external storage directory before a screen opens, so listings come from them.
 * Expected text is read from the shared AppStrings and AppState singletons.
 */
package recovery.myvideo.deleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static recovery.myvideo.deleted.Driver.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
	private final AppStrings strings = AppStrings.getInstance();
	private final AppState state = AppState.getInstance();
	private final File phone = Environment.getExternalStorageDirectory();
	private Activity_Main main;

	/** Opens the browse screen from the drawer, then taps one of its items. */
	private ListView browseTo(int toolButton, String item) {
		main = startMain();
		main.findViewById(toolButton).performClick();
		idle();
		// The cast below expects drawer row 2 in a tool mode to show the category list.
		clickRow(main.drawerList, 2);
		ListView top = ((RecoveryCategoryFragment) screen(main)).getListView();
		// The row index comes from state.folderNames, so the test follows that list's order, not a
		// fixed position.
		clickRow(top, state.folderNames.indexOf(item));
		// The folder listing is found by its "storage_fb" tag, not by the content frame.
		return ((FacebookStorageFragment) main.getFragmentManager().findFragmentByTag("storage_fb")).getListView();
	}

	private static View row(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is rebuilt from the adapter, and its title text is compared with the name.
			// If no row matches, the test fails.
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.textview_title)).getText().toString().equals(name)) {
				return row;
			}
		}
		throw new AssertionError("no row " + name);
	}

	private static int icon(View row, int id, boolean background) {
		ImageView view = row.findViewById(id);
		// getCreatedFromResId gives the drawable's resource id for comparison with R.drawable
		// constants. The flag chooses the background over the image.
		return shadowOf(background ? view.getBackground() : view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void topListShowsTheToolsItemWithItsIconsAndOpensTheChosenFolder() throws Exception {
		main = startMain();
		main.findViewById(R.id.ButtonPhotoBin).performClick();
		idle();
		ListView top = ((RecoveryCategoryFragment) screen(main)).getListView();
		// Names and icons pair by index with the first four rows of the top list.
		String[] items = {strings.binFolderItem, strings.phoneStorageItem, strings.browseFolderItem, strings.sdCardItem};
		int[] icons = {R.drawable.fb_view, R.drawable.fb_storage, R.drawable.fb_root, R.drawable.fb_sd};
		for (int i = 0; i < items.length; i++) {
			View row = top.getAdapter().getView(i, null, top);
			assertEquals(items[i], ((TextView) row.findViewById(R.id.textview_listitem_fb_name)).getText().toString());
			assertEquals(icons[i], icon(row, R.id.imageview_listitem_fb_dir, true));
		}

		// A folder is seeded in the bin before row 0 is tapped, so the opened listing has a known
		// first entry.
		write(new File(state.binFolderPath), "Photos/a.jpg");
		clickRow(top, 0);
		assertEquals(state.binFolderPath, state.currentPath);
		ListView folder = ((FacebookStorageFragment) main.getFragmentManager().findFragmentByTag("storage_fb")).getListView();
		assertEquals("Photos", folder.getAdapter().getItem(0));
	}

	@Test
	public void browseShowsItsNoticeAndOpensAtTheRootWhileAMissingCardListsNothing() throws Exception {
		ListView root = browseTo(R.id.ButtonDocumentRecovery, strings.browseFolderItem);
		AlertDialog notice = alert(strings.browseDialogTitle);
		// The notice hides its negative button.
		assertEquals(View.GONE, notice.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		assertEquals("/", state.currentPath);
		assertTrue(root.getAdapter().getCount() > 0);

		ListView card = browseTo(R.id.ButtonDocumentRecovery, strings.sdCardItem);
		assertEquals("", state.currentPath);
		// With no card mounted, the card item lists nothing.
		assertEquals(0, card.getAdapter().getCount());
	}

	@Test
	public void folderViewListsEntriesWithTheirTypeIconSizeAndDate() throws Exception {
		// Each file's content is its own name, so "d.mp3" is 5 bytes and shows as "5 B" below.
		for (String name : new String[] {"a.mp4", "b.zip", "c.pdf", "d.mp3", "e.xyz", "f.png"}) {
			write(phone, name);
		}
		new File(phone, "Music").mkdir();
		ListView list = browseTo(R.id.ButtonAudioRecovery, strings.phoneStorageItem);
		String[] names = {"Music", "a.mp4", "b.zip", "c.pdf", "d.mp3", "e.xyz"};
		// The pdf shares the doc icon, and the unknown ".xyz" gets the question icon. "f.png" is
		// left out because it shows a decoded bitmap instead of a type icon.
		int[] icons = {R.drawable.icon_folder, R.drawable.filetype_mp4, R.drawable.filetype_zip, R.drawable.filetype_doc, R.drawable.filetype_mp3, R.drawable.icon_ques};
		for (int i = 0; i < names.length; i++) {
			assertEquals(icons[i], icon(row(list, names[i]), R.id.imageview_icon, false));
		}
		assertTrue(((ImageView) row(list, "f.png").findViewById(R.id.imageview_icon)).getDrawable() instanceof BitmapDrawable);
		View row = row(list, "d.mp3");
		assertEquals(strings.sizeLabel + ": 5 B", ((TextView) row.findViewById(R.id.textview_size)).getText().toString());
		assertEquals(strings.dateLabel + ": " + AppState.formatDate(new File(phone, "d.mp3")), ((TextView) row.findViewById(R.id.textview_date)).getText().toString());
	}

	@Test
	public void foldersOpenInPlaceBackReturnsAndFilesOpenInAViewerOrSayTheyCannot() throws Exception {
		write(phone, "Sub/inner.txt");
		File photo = write(phone, "photo.jpg");
		write(phone, "pack.zip");
		ListView list = browseTo(R.id.ButtonPhotoRecovery, strings.phoneStorageItem);
		// The threshold sits far above the four taps below, so the closing check can read exactly
		// four counted taps.
		state.adCounter = 0;
		state.adThreshold = 100;
		row(list, "Sub").performClick();
		idle();
		assertEquals(new File(phone, "Sub").getPath(), state.currentPath);
		assertEquals("inner.txt", list.getAdapter().getItem(0));
		// Back from a subfolder returns to the parent folder without finishing the activity.
		main.onBackPressed();
		assertEquals(phone.getPath(), state.currentPath);
		assertFalse(main.isFinishing());

		row(list, "photo.jpg").performClick();
		// Activity checking is still off here, so Robolectric records the intent even though
		// nothing handles it.
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(photo), view.getData());
		assertEquals("image/jpeg", view.getType());

		// With checking on, starting an unhandled intent fails, so the next taps reach the error
		// toasts instead of a viewer.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		row(list, "pack.zip").performClick();
		// A zip gets its own message, separate from the general one the jpg gets next.
		waitUntil(() -> strings.zipOpenError.equals(ShadowToast.getTextOfLatestToast()));
		row(list, "photo.jpg").performClick();
		waitUntil(() -> strings.fileOpenError.equals(ShadowToast.getTextOfLatestToast()));
		// Four taps were counted: Sub, photo.jpg twice and pack.zip.
		assertEquals(4, state.adCounter);
	}

	@Test
	public void checkedEntriesAreDeletedAndTheListShowsWhatIsLeft() throws Exception {
		File x = write(phone, "x.txt");
		File y = write(phone, "y.txt");
		File z = write(phone, "z.txt");
		ListView list = browseTo(R.id.ButtonDocumentRecovery, strings.phoneStorageItem);
		row(list, "x.txt").findViewById(R.id.checkbox_check).performClick();
		row(list, "z.txt").findViewById(R.id.checkbox_check).performClick();
		main.findViewById(R.id.fb_delete).performClick();
		// Deletion is waited for by polling until only the unchecked file remains in the list.
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertFalse(x.exists() || z.exists());
		assertTrue(y.exists());
	}

	@Test
	public void typeTableSizesDatesAndPathsFollowTheirRules() throws Exception {
		// The last pair expects "a.JPG" to match no type, so extension matching is case-sensitive.
		String[][] types = {{"a.jpg", "image"}, {"a.mp4", "video"}, {"a.mp3", "audio"}, {"a.pdf", "document"}, {"a.zip", "archive"}, {"a.JPG", ""}};
		for (String[] type : types) {
			File file = new File(type[0]);
			// The chain reports the first kind whose check accepts the file.
			assertEquals(type[0], type[1], state.isImage(file) ? "image" : state.isVideo(file) ? "video" : state.isAudio(file) ? "audio" : state.isDocument(file) ? "document" : AppState.isArchive(file) ? "archive" : "");
		}
		File file = write(phone, "sized");
		assertEquals("5 B", state.formatSize(file));
		java.io.RandomAccessFile sized = new java.io.RandomAccessFile(file, "rw");
		sized.setLength(1536);
		// 1536 bytes is 1.5 × 1024, giving "1.5 KB". Below, 3 × 1024 × 1024 gives "3.0 MB", so
		// units step by 1024 with one decimal.
		assertEquals("1.5 KB", state.formatSize(file));
		sized.setLength(3 * 1024 * 1024);
		sized.close();
		assertEquals("3.0 MB", state.formatSize(file));

		// The zone is pinned to UTC so the text does not depend on the machine. Setting 365 days
		// of milliseconds after the epoch gives "1971-01-01 00:00".
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		file.setLastModified(86400000L * 365);
		assertEquals("1971-01-01 00:00", AppState.formatDate(file));

		// Both cases expect exactly one slash between folder and name, whether or not the folder
		// ends with one.
		state.currentPath = "/sdcard/";
		assertEquals("/sdcard/a.jpg", FileBrowserAdapter.resolvePath("a.jpg"));
		state.currentPath = "/sdcard";
		assertEquals("/sdcard/a.jpg", FileBrowserAdapter.resolvePath("a.jpg"));
	}

	@Test
	public void folderDeleteRemovesOnlyDirectChildren() throws Exception {
		main = startMain();
		File a = write(phone, "Old/a.txt");
		File b = write(phone, "Old/Inner/b.txt");
		// Called with a folder path and null, deleteFile is expected to remove only files directly
		// inside it. The folder, its subfolder and that subfolder's file remain.
		state.deleteFile(a.getParent(), null);
		waitUntil(() -> !a.exists());
		assertTrue(b.exists());
		assertTrue(a.getParentFile().exists());
	}
}
