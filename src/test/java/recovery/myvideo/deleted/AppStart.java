/*
 * Drives the real start sequence under Robolectric with a paused main looper. Anything the app
 * posts or delays runs only when the test advances that looper. Each of the four screens it
 * reaches is captured by drawing its decor view into a bitmap.
 */
package recovery.myvideo.deleted;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start on Robolectric: launches the launcher activity as the system does, goes past the
 * logo and the disclaimer as a user does, and saves each screen it reaches as a PNG in
 * target/screens/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("recovery.myvideo.deleted");
		// The class comes from the launch intent, so the test follows whatever activity the
		// manifest declares as launcher. setup() runs the activity through create, start and
		// resume.
		Activity logo = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		save(logo.getWindow().getDecorView(), "1-logo");

		// Two seconds of looper time pass the logo's 1500 ms delay, so the posted step runs and
		// the disclaimer appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AlertDialog disclaimer = (AlertDialog) ShadowDialog.getLatestDialog();
		save(disclaimer.getWindow().getDecorView(), "2-disclaimer");
		disclaimer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs whatever the button's click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();

		// Robolectric records a started activity without launching it, so the test builds
		// Activity_Main from the recorded intent.
		Activity main = Robolectric.buildActivity(Activity_Main.class, shadowOf(logo).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		save(main.getWindow().getDecorView(), "3-main-menu");

		// The home item reaches Activity_Main.onOptionsItemSelected, which offers it to the drawer
		// toggle.
		shadowOf(main).clickMenuItem(android.R.id.home);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		save(main.getWindow().getDecorView(), "4-drawer");
	}

	private static void save(View view, String name) throws Exception {
		// The view must already be laid out, because Bitmap.createBitmap throws on a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The path is relative to the test's working directory.
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file);
	}
}
