package recovery.myvideo.deleted;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.File;

// File delete task:
final class FileDeleteTask extends AsyncTask<Void, Void, Void> {
	/**
	 * Deletes a file, or a directory with its direct children, behind an indeterminate progress
	 * dialog on the app's activity context.
	 */
	final AppState owner;
	final String path;
	final Fragment fragment;
	ProgressDialog progressDialog;
		
	// constructor:
	FileDeleteTask(AppState owner, String path, Fragment fragment) {
		this.owner = owner;
		this.path = path;
		this.fragment = fragment;
	}
	
	@Override
	protected Void doInBackground(Void... none) {
		
		owner.log("Util", "FBdeletefile: File at: " + path + " is being deleted");
		
		// delete the actual file represented by the String path:
		File pathFile = new File(path);
		if (pathFile.isDirectory()) {
			String[] paths = pathFile.list();
			
			// list() gives null when the directory cannot be read
			if (paths != null) {
				for (int i = 0; i < paths.length; i++) {
					// Only direct children are removed; a non-empty subdirectory fails to delete,
					// and then so does the directory itself. Delete results are ignored.
					File deleteTemp = new File(pathFile, paths[i]);
					deleteTemp.delete();
				}
			}
			
			pathFile.delete();
		}
		else {
			pathFile.delete();
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void none) {
		
		// refresh the fragment that called this task: if it is the FacebookStorageFragment, setList is called on it to update the UI.
		if (fragment != null && fragment.getTag() != null) {
			// The cast holds only while the tag "storage_fb" is used for a
			// FacebookStorageFragment. A fragment with a null tag takes the else branch and is
			// logged as not passed.
			if (fragment.getTag().equals("storage_fb")) {
				((FacebookStorageFragment) fragment).setList(owner.activityContext, owner.currentPath);
				owner.log("Util", "FB was passed to the deletefile call, setList called after delete");
			}
		}
		else {
			owner.log("Util", "no fragment was passed to the deletefile call");
		}
		
		// The dialog created in onPreExecute is dismissed here whether or not a refresh happened.
		progressDialog.dismiss();
		
		return;
	}
	
	@Override
	protected void onPreExecute() {
		
		progressDialog = ProgressDialog.show(owner.activityContext, AppStrings.getInstance().deleteProgressTitle, AppStrings.getInstance().deleteProgressMessage, true);
	}
}
