/*
 * Lists folder names for the file browser's main screen. Each row shows the name and an icon:
 * AppStrings' SD card, storage and root labels get their own icons and any other name gets a
 * generic one. Names are plain strings relative to AppState.currentPath, and each row is built and
 * logged in getView.
 */
package recovery.myvideo.deleted;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for the folder list of the file browser
 */
public final class FolderAdapter extends BaseAdapter {
    private Context context;
    public ArrayList items;

    public FolderAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        items = arrayList;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        // Every row reports id 0, so rows can only be told apart by position.
        return 0;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        FolderViewHolder viewHolder;
        // Inflation and view lookup happen only for new rows; recycled rows reuse the holder
        // stored in the tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.listitem_fb_main, viewGroup, false);
            viewHolder = new FolderViewHolder(this);
            viewHolder.nameView = (TextView) view.findViewById(R.id.textview_listitem_fb_name);
            viewHolder.icon = (ImageView) view.findViewById(R.id.imageview_listitem_fb_dir);
            view.setTag(viewHolder);
        } else {
            viewHolder = (FolderViewHolder) view.getTag();
        }
        try {
            String uDir = (String) items.get(position);
            // Used only for the log line; it joins with '/' even when currentPath already ends in
            // one.
            File dir = new File(AppState.getInstance().currentPath + "/" + uDir);
            AppState.getInstance().log("Adapter_FB_Main", dir.getName() + " dir?: " + dir.isDirectory() + " full dir: " + AppState.getInstance().currentPath + uDir);
            viewHolder.nameView.setText(uDir);
            // Exact string equality, so special icons appear only when the entry is the same
            // AppStrings label; icons are set as the view's background.
            if (uDir.equals(AppStrings.getInstance().sdCardLabel)) {
                viewHolder.icon.setBackgroundResource(R.drawable.fb_sd);
            } else if (uDir.equals(AppStrings.getInstance().storageLabel)) {
                viewHolder.icon.setBackgroundResource(R.drawable.fb_storage);
            } else if (uDir.equals(AppStrings.getInstance().rootLabel)) {
                viewHolder.icon.setBackgroundResource(R.drawable.fb_root);
            } else {
                viewHolder.icon.setBackgroundResource(R.drawable.fb_view);
            }
        } catch (Exception e) {
            AppState.getInstance().log("Adapter_FB_Main", "getView() returned: " + e);
        }
        return view;
    }
}
