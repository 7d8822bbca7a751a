/*
 * Pairs a context with a Handler bound to the thread that builds the holder, for posting UI work.
 */
package recovery.myvideo.deleted;

import android.content.Context;
import android.os.Handler;

public final class ContextHolder {
	Context	context;
	Handler	handler;

	// constructor:
	public ContextHolder(Context c) {
		context = c;
		handler = new Handler();
	}
}
