package recovery.myvideo.deleted;

import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The file browser's folder view, shown under the tag "storage_fb". It opens at the path that
 * RecoveryCategoryFragment chose, or at the root when browsing was asked for.
 */
public final class FacebookStorageFragment extends ListFragment implements FolderNavigator, View.OnClickListener {
	FileBrowserAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fb_storage, container, false);
		view.findViewById(R.id.fb_delete).setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AppState state = AppState.getInstance();
		openFolder(getActivity(), state.browseRequested ? "/" : state.selectedPath);
	}

	@Override
	public void openFolder(Context context, String path) {
		AppState.getInstance().currentPath = path;
		setList(context, path);
	}

	/** Lists the folder's entries by name; a missing folder lists nothing. */
	public void setList(Context context, String path) {
		ArrayList<String> names = new ArrayList<>();
		String[] found = new File(path).list();
		if (found != null) {
			Arrays.sort(found);
			names.addAll(Arrays.asList(found));
		}
		adapter = new FileBrowserAdapter(context, names, this);
		setListAdapter(adapter);
	}

	/** Shows the folder left last; false when there is none. */
	boolean goBack() {
		ArrayList<String> history = AppState.getInstance().pathHistory;
		if (history.isEmpty()) {
			return false;
		}
		openFolder(getActivity(), history.remove(history.size() - 1));
		return true;
	}

	/** The Delete button: deletes each checked entry; each delete lists this folder again. */
	@Override
	public void onClick(View v) {
		for (int i = 0; i < adapter.checked.length; i++) {
			if (adapter.checked[i]) {
				AppState.getInstance().deleteFile(FileBrowserAdapter.resolvePath((String) adapter.files.get(i)), this);
			}
		}
	}
}
