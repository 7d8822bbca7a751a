/*
 * Shared helpers drive the app under Robolectric. They start the main activity, run work waiting
 * on the paused main looper, poll for background work, find the current screen and dialogs, click,
 * and seed or list files. Each click helper runs the looper afterwards, so posted fragment changes
 * and dialogs exist before the caller asserts.
 */
package recovery.myvideo.deleted;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Steps the tests take through the app as a user does. */
final class Driver {
	static Activity_Main startMain() {
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		// setup() runs the lifecycle, but anything posted during it waits on the paused looper
		// until it is run here.
		idle();
		return main;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets background threads and tasks run until done, the main looper in step. */
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// The limit is twenty seconds. Each round sleeps 50 ms to let other threads work, then
		// runs the main looper so their posted results reach the UI.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
			idle();
		}
	}

	static Fragment screen(Activity activity) {
		return activity.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** The newest dialog on screen with this title. */
	static AlertDialog alert(String title) {
		// The search runs from newest to oldest, so when two showing dialogs share a title, the
		// later one wins.
		for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
			Dialog dialog = ShadowDialog.getShownDialogs().get(i);
			if (dialog instanceof AlertDialog && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()))) {
				return (AlertDialog) dialog;
			}
		}
		throw new AssertionError("no dialog titled " + title);
	}

	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	static void clickRow(ListView list, int position) {
		// A fresh row view stands in as the clicked view, and the position doubles as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	static File write(File dir, String path) throws Exception {
		File file = new File(dir, path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Each file holds its own relative path as content, so "d.mp3" is 5 bytes long, which
			// the size checks rely on.
			out.write(path.getBytes());
		}
		return file;
	}

	static TreeSet<String> names(String folder) {
		String[] found = new File(folder).list();
		// File.list gives null for a missing folder, which becomes an empty set here.
		return new TreeSet<>(found == null ? Arrays.<String>asList() : Arrays.asList(found));
	}
}
