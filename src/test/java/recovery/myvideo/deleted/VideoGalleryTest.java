/*
 * These tests cover the video gallery opened from the browse screen. They check the rows for
 * videos in the results folder, with name, duration and size. They also check the play, share and
 * delete buttons, the empty notice, and when the ad shows. Each video is a file of a set length
 * with a duration registered in the shadow metadata retriever, so nothing is decoded.
 */
package recovery.myvideo.deleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static recovery.myvideo.deleted.Driver.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.request.Request;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoGalleryTest {
	private final AppState state = AppState.getInstance();
	private Activity_Main main;
	private Activity_VideoGallery gallery;
	private RecyclerView list;

	/** A recovered video of this size, with the duration a decoder would read from it. */
	private File video(String name, long bytes, String millis) throws Exception {
		// Both the video tool and the video bin are expected to list this folder.
		File file = new File(state.vrPath, name);
		file.getParentFile().mkdirs();
		try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
			out.setLength(bytes);
		}
		// The duration is keyed by a data source built from the file's Uri.
		ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)), MediaMetadataRetriever.METADATA_KEY_DURATION, millis);
		return file;
	}

	private void openTool(int toolButton) {
		main = startMain();
		main.findViewById(toolButton).performClick();
		idle();
	}

	/** Opens the gallery from the browse screen's video item, as the app does. */
	private void openGallery() {
		clickRow(main.drawerList, 2);
		// Row 0 of the category list starts the gallery. Robolectric only records that intent, so
		// the activity is built from it here.
		clickRow(((RecoveryCategoryFragment) screen(main)).getListView(), 0);
		gallery = Robolectric.buildActivity(Activity_VideoGallery.class, shadowOf(main).getNextStartedActivity()).setup().get();
		idle();
		list = gallery.findViewById(R.id.gallery_list);
	}

	private String text(int position, int id) {
		// Only laid-out rows have view holders, so the gallery must have been set up and idled
		// first.
		return ((android.widget.TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
	}

	private void tap(int position, int id) {
		list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
		idle();
	}

	@Test
	public void galleryListsEachVideoWithNameDurationAndSize() throws Exception {
		openTool(R.id.ButtonVideoRecovery);
		// 125000 ms shows as "2 min : 5 sec", and 59999 ms as "59 sec". 5500000 bytes shows "5 Mb"
		// and 1000 bytes "0 Mb", so both round down.
		video("clip.mp4", 5500000, "125000");
		video("talk.3gp", 1000, "59999");
		openGallery();
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals("clip.mp4", text(0, R.id.textViewName));
		assertEquals("2 min : 5 sec", text(0, R.id.textViewDuration));
		assertEquals("5 Mb", text(0, R.id.textViewSize));
		// A Glide Request as the thumbnail's tag shows that a thumbnail load began.
		assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageViewThumbanail).getTag() instanceof Request);
		assertEquals("0 min : 59 sec", text(1, R.id.textViewDuration));
		assertEquals("0 Mb", text(1, R.id.textViewSize));
		assertEquals(View.GONE, gallery.findViewById(R.id.gallery_empty).getVisibility());
	}

	@Test
	public void playViewsTheVideoAndShareOffersItsStream() throws Exception {
		openTool(R.id.ButtonVidBin);
		File clip = video("clip.mp4", 10, "1000");
		openGallery();
		tap(0, R.id.imageViewPlay);
		Intent play = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(Uri.fromFile(clip), play.getData());
		assertEquals("video/mp4", play.getType());

		tap(0, R.id.imageButtonShare);
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share wraps an ACTION_SEND carrying the file as EXTRA_STREAM in a chooser.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(clip), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteAsksFirstThenRemovesFileAndRowAndTheEmptyNoticeShows() throws Exception {
		openTool(R.id.ButtonVideoRecovery);
		File clip = video("clip.mp4", 10, "1000");
		openGallery();
		tap(0, R.id.imageButtonDelete);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(gallery.getString(R.string.video_gallery_confirm_delete), shadowOf(confirm).getMessage().toString());
		// Negative keeps both the file and its row.
		press(confirm, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(clip.exists());
		assertEquals(1, list.getAdapter().getItemCount());

		tap(0, R.id.imageButtonDelete);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// Positive deletes at once, with no wait, and the last removal brings up the empty notice.
		assertFalse(clip.exists());
		assertEquals(0, list.getAdapter().getItemCount());
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.gallery_empty).getVisibility());
	}

	@Test
	public void anEmptyFolderShowsTheNoticeFromTheStart() throws Exception {
		openTool(R.id.ButtonVideoRecovery);
		openGallery();
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.gallery_empty).getVisibility());
	}

	@Test
	public void theAdShowsOnTheThirdActionThenEveryFiveMoreAndLoadsAgainWhenClosed() throws Exception {
		openTool(R.id.ButtonVideoRecovery);
		video("clip.mp4", 10, "1000");
		openGallery();
		state.adCounter = 0;
		state.adThreshold = 3;
		// The counter is expected to return to 0 each time the ad shows, with the threshold rising
		// by 5. Tap 3 reaches 3 and sets 8, then taps 4 to 11 reach 8 and set 13, leaving 0.
		int[] thresholds = {3, 3, 8, 8, 8, 8, 8, 8, 8, 8, 13};
		for (int threshold : thresholds) {
			// The ad must be loaded before every tap, so closing it loads the next one.
			assertTrue(state.galleryAd.isLoaded());
			tap(0, R.id.imageViewPlay);
			assertEquals(threshold, state.adThreshold);
		}
		assertEquals(0, state.adCounter);
		assertTrue(state.galleryAd.isLoaded());
	}
}
