/*
 * Lists places to look for files in whichever recovery or bin mode the shared AppState singleton
 * has set, and turns a tapped entry into AppState.selectedPath before switching screens.
 * onCreateView resets the shared selection state and keeps the inflated view. onActivityCreated,
 * which the framework calls afterwards, builds AppState.folderNames and binds it through a
 * FolderAdapter. onListItemClick reads labels back from that adapter. The mode flags are tested in
 * the same order in onActivityCreated and navigateToCategory, so when several are set the earliest
 * one wins.
 */
package recovery.myvideo.deleted;

import android.app.Fragment;
import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class RecoveryCategoryFragment extends ListFragment {
    // Reflective handle used to clear the child fragment manager when the fragment detaches.
    private static final Field childFragmentManagerField;
    /**
     * Built in onActivityCreated over AppState.folderNames; onListItemClick uses it to map a
     * tapped position back to its label.
     */
    private FolderAdapter adapter;
    /**
     * Holds the inflated root layout rather than the ListView itself; onActivityCreated finds the
     * empty-list placeholder inside it.
     */
    private View listView;

    static {
        // Resolved once when the class loads. If the framework Fragment has no such field, the
        // error is logged and the handle stays null, and onDetach then does nothing extra.
        Field field = null;
        try {
            field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            AppState.getInstance().log("Fragment_FB_Main", "Error getting mChildFragmentManager field");
        }
        childFragmentManagerField = field;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the layout's empty_list_view while the list has no rows. This relies on
        // onCreateView having already set this.listView.
        getListView().setEmptyView(this.listView.findViewById(R.id.empty_list_view));
        // A fresh list replaces the one made in onCreateView, so entries from an earlier call are
        // not carried over.
        AppState.getInstance().folderNames = new ArrayList();
        // At most one mode-specific entry is added, from the first true flag. Photo bin, document
        // bin and audio bin all add the same binFolderItem label, which onListItemClick maps to
        // binFolderPath.
        try {
            if (AppState.getInstance().photoRecoveryMode) {
                AppState.getInstance().folderNames.add(AppStrings.getInstance().photoFolderItem);
            } else if (AppState.getInstance().videoRecoveryMode) {
                AppState.getInstance().folderNames.add(AppStrings.getInstance().videoRecoveryFolderItem);
            } else if (AppState.getInstance().videoBinMode) {
                AppState.getInstance().folderNames.add(AppStrings.getInstance().videoBinFolderItem);
            } else if (AppState.getInstance().photoBinMode) {
                AppState.getInstance().folderNames.add(AppStrings.getInstance().binFolderItem);
            } else if (AppState.getInstance().traMode) {
                AppState.getInstance().folderNames.add(AppStrings.getInstance().traFolderItem);
            } else if (AppState.getInstance().documentBinMode) {
                AppState.getInstance().folderNames.add(AppStrings.getInstance().binFolderItem);
            } else if (AppState.getInstance().audioBinMode) {
                AppState.getInstance().folderNames.add(AppStrings.getInstance().binFolderItem);
            } else if (AppState.getInstance().audioRecoveryMode) {
                AppState.getInstance().folderNames.add(AppStrings.getInstance().audioFolderItem);
            } else if (AppState.getInstance().documentRecoveryMode) {
                AppState.getInstance().folderNames.add(AppStrings.getInstance().documentFolderItem);
            }
            // Three fixed entries follow in every mode. Example: with photoRecoveryMode set, the
            // list is photoFolderItem, phoneStorageItem, browseFolderItem, sdCardItem; with no
            // flag set, it holds only the last three.
            AppState.getInstance().folderNames.add(AppStrings.getInstance().phoneStorageItem);
            AppState.getInstance().folderNames.add(AppStrings.getInstance().browseFolderItem);
            AppState.getInstance().folderNames.add(AppStrings.getInstance().sdCardItem);

            // The adapter is handed the list held in AppState, and notifyDataSetChanged refreshes
            // the rows once it is set.
            this.adapter = new FolderAdapter(AppState.getInstance().context, AppState.getInstance().folderNames);
            setListAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppState.getInstance().log("Fragment_FB_Main", AppStrings.getInstance().folderListError);
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the framework adds the returned view to container
        // itself.
        this.listView = inflater.inflate(R.layout.fragment_fb_main, container, false);
        getActivity().setTitle(AppStrings.getInstance().folderListTitle);

        // Clears the shared selection state each time the view is created, so an earlier folder
        // choice or browse request does not carry into this screen.
        AppState.getInstance().selectedPath = "";
        AppState.getInstance().folderNames = new ArrayList();
        AppState.getInstance().browseRequested = false;
        AppState.getInstance().folderOpened = false;
        return this.listView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Without a handle from the static initializer nothing is done; a failed reflective write
        // is only logged.
        if (childFragmentManagerField != null) {
            try {
                childFragmentManagerField.set(this, null);
                return;
            } catch (Exception e) {
                AppState.getInstance().log("Fragment_FB_Main", "Error setting mChildFragmentManager field");
                return;
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Runs on every tap before the label is read, including taps that later end in an
        // exception.
        AppState.getInstance().prepareFolderSelection();
        try {
            // Rows hold their labels, so the tapped entry is found by comparing its text with
            // AppStrings values.
            String selectedFolderName = (String) this.adapter.getItem(position);
            // Both video entries open Activity_VideoGallery and return early, leaving selectedPath
            // unchanged and skipping showScreen.
            if (selectedFolderName.equals(AppStrings.getInstance().videoRecoveryFolderItem) || selectedFolderName.equals(AppStrings.getInstance().videoBinFolderItem)) {
                startActivity(new Intent(AppState.getInstance().context, Activity_VideoGallery.class));
                return;
            }
            // This first pass sets a path for the photo, audio and document category entries. None
            // of them matches the second pass, so the path set here is the one in place for
            // showScreen.
            if (selectedFolderName.equals(AppStrings.getInstance().photoFolderItem)) {
                AppState.getInstance().selectedPath = AppState.getInstance().photoFolderPath;
            } else if (selectedFolderName.equals(AppStrings.getInstance().audioFolderItem)) {
                AppState.getInstance().selectedPath = AppState.getInstance().audioFolderPath;
            } else if (selectedFolderName.equals(AppStrings.getInstance().documentFolderItem)) {
                AppState.getInstance().selectedPath = AppState.getInstance().documentFolderPath;
            }

            // This second pass covers the fixed entries and the shared bin label. Browse shows a
            // dialog, clears the path and sets browseRequested, yet still reaches showScreen. SD
            // card uses sdCardPath only when sdCardExists, and otherwise leaves an empty path.
            if (selectedFolderName.equals(AppStrings.getInstance().browseFolderItem)) {
                AppState.getInstance().showMessageDialog(AppStrings.getInstance().browseDialogTitle, AppStrings.getInstance().browseDialogMessage, AppStrings.getInstance().browseDialogButton);
                AppState.getInstance().selectedPath = "";
                AppState.getInstance().browseRequested = true;
            } else if (selectedFolderName.equals(AppStrings.getInstance().sdCardItem)) {
                AppState.getInstance().log("Fragment_FB_Main", "displaysdcardbrowser entered sdexist: " + AppState.getInstance().sdCardExists);
                if (AppState.getInstance().sdCardExists) {
                    AppState.getInstance().selectedPath = AppState.getInstance().sdCardPath;
                } else {
                    AppState.getInstance().selectedPath = "";
                }
            } else if (selectedFolderName.equals(AppStrings.getInstance().phoneStorageItem)) {
                AppState.getInstance().selectedPath = AppState.getInstance().phoneStoragePath;
            } else if (selectedFolderName.equals(AppStrings.getInstance().binFolderItem)) {
                AppState.getInstance().selectedPath = AppState.getInstance().binFolderPath;
            }
            // Every entry other than the two video ones leads to the screen keyed by the
            // phoneStorageItem string, with selectedPath as set above.
            AppState.getInstance().showScreen(AppStrings.getInstance().phoneStorageItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the screen for the current mode, keyed by that mode's title string, testing flags in
     * the same order as onActivityCreated. It does nothing when no flag is set, and being static
     * it needs no instance.
     */
    public static void navigateToCategory()
    {
        if (AppState.getInstance().photoRecoveryMode) {
            AppState.getInstance().showScreen(AppStrings.getInstance().photoRecoveryTitle);
        } else if (AppState.getInstance().videoRecoveryMode) {
            AppState.getInstance().showScreen(AppStrings.getInstance().videoRecoveryTitle);
        } else if (AppState.getInstance().videoBinMode) {
            AppState.getInstance().showScreen(AppStrings.getInstance().videoBinTitle);
        } else if (AppState.getInstance().photoBinMode) {
            AppState.getInstance().showScreen(AppStrings.getInstance().photoBinTitle);
        } else if (AppState.getInstance().traMode) {
            AppState.getInstance().showScreen(AppStrings.getInstance().traTitle);
        } else if (AppState.getInstance().documentBinMode) {
            AppState.getInstance().showScreen(AppStrings.getInstance().documentBinTitle);
        } else if (AppState.getInstance().audioBinMode) {
            AppState.getInstance().showScreen(AppStrings.getInstance().audioBinTitle);
        } else if (AppState.getInstance().audioRecoveryMode) {
            AppState.getInstance().showScreen(AppStrings.getInstance().audioRecoveryTitle);
        } else if (AppState.getInstance().documentRecoveryMode) {
            AppState.getInstance().showScreen(AppStrings.getInstance().documentRecoveryTitle);
        }
    }
}
