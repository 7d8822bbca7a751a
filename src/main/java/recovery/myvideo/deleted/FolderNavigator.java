package recovery.myvideo.deleted;

import android.content.Context;

/**
 * Opens a folder in place; FileBrowserAdapter calls it when a folder row is tapped.
 */
interface FolderNavigator {
	void openFolder(Context context, String path);
}
