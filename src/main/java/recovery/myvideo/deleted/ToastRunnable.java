/*
 * Runnable that shows a long toast with the fixed message on the holder's context; it must run on
 * a thread with a Looper, such as through the holder's Handler.
 */
package recovery.myvideo.deleted;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final ContextHolder owner;
	final String		message;
	final int			duration;
	
	// constructor:
	ToastRunnable(ContextHolder owner, String message) {
		this.owner = owner;
		this.message = message;
		this.duration = Toast.LENGTH_LONG;
	}
	
	@Override
	public void run() {
		Toast.makeText(owner.context, message, duration).show();
	}
}
