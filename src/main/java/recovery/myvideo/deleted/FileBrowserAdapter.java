/*
 * Backs the file browser list: each entry is a name resolved against AppState.currentPath and
 * shown with a type icon, an optional size and date, and a checkbox. Row taps come back to
 * onClick, which rebuilds the File from the row title and hands it to openFile. openFile records
 * the path and sends folders to the FolderNavigator, and sends other files to an ACTION_VIEW
 * intent. Checkbox state lives in the checked array, indexed by row position and written by
 * CheckedChangeListener.
 */
package recovery.myvideo.deleted;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public final class FileBrowserAdapter extends ArrayAdapter implements View.OnClickListener {
    /**
     * Entry names, not full paths; toFile joins each one with currentPath.
     */
    ArrayList files;
    ArrayList selectedFiles;
    /**
     * One flag per entry, sized once from the list passed to the constructor.
     */
    boolean[] checked;
    FolderNavigator navigator;
    Context context;

    public FileBrowserAdapter(Context context, ArrayList itemList, FolderNavigator navigator) {
        super(context, R.layout.adapter_fb_listitem, itemList);
        this.context = context;
        this.files = itemList;
        this.navigator = navigator;
        this.selectedFiles = new ArrayList<>();
        this.checked = new boolean[itemList.size()];
    }

    /**
     * Picks the largest power-of-two downsample that keeps both decoded sides at least 30 pixels.
     * For a 400x300 image the halves are 200 and 150: 150 divided by 1, 2 and 4 stays at least 30,
     * so the size doubles up to 8, and 150/8 = 18 ends the loop, giving a 50x37 decode.
     */
    private static int calculateSampleSize(BitmapFactory.Options options) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        int reqHeight = 30;
        int reqWidth = 30;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Avoids a doubled separator: '/sdcard/' plus 'a.jpg' and '/sdcard' plus 'a.jpg' both give
     * '/sdcard/a.jpg'.
     */
    public static String resolvePath(String title) {
        return AppState.getInstance().currentPath.endsWith(File.separator)? AppState.getInstance().currentPath + title : AppState.getInstance().currentPath + File.separator + title;
    }

    private static Bitmap decodeSampledBitmap(String path) {
        Bitmap bm = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the dimensions into o without allocating pixels, so the
            // sample size is known before the real decode.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            o.inSampleSize = calculateSampleSize(o);
            o.inJustDecodeBounds = false;
            bm = BitmapFactory.decodeFile(path, o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when decoding fails or throws; getView passes it straight to setImageBitmap.
        return bm;
    }

    private static File toFile(String title) {
        return new File(resolvePath(title));
    }

    public final void openFile(File f) {
        if (f.isDirectory()) {
            // Recorded before navigating, while currentPath still names the folder being left.
            AppState.getInstance().pathHistory.add(AppState.getInstance().currentPath);
            this.navigator.openFolder(this.context, f.getAbsolutePath());
            return;
        }
        AppState.getInstance().log("Adapter_FB", "clicked: " + f.getName());
        String ext = MimeTypeMap.getFileExtensionFromUrl(f.getName());
        try {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (type == null) {
                type = "*/*";
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(f), type);
            this.context.startActivity(intent);
        } catch (Exception e) {
            if (ext.equals("zip")) {
                AppState.getInstance().log("Adapter_FB", "Unable to open zip");
                AppState.getInstance().showMessage(AppStrings.getInstance().zipOpenError);
                return;
            }
            AppState.getInstance().log("Adapter_FB", "Unable to open file type");
            AppState.getInstance().showMessage(AppStrings.getInstance().fileOpenError);
        }
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        FileViewHolder viewHolder;
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_fb_listitem, parent, false);
                viewHolder = new FileViewHolder(this);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.imageview_icon);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.textview_title);
                viewHolder.sizeView = (TextView) convertView.findViewById(R.id.textview_size);
                viewHolder.dateView = (TextView) convertView.findViewById(R.id.textview_date);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_check);
                convertView.setTag(viewHolder);
                convertView.setOnClickListener(this);
            } else {
                viewHolder = (FileViewHolder) convertView.getTag();
                convertView.setOnClickListener(this);
            }
            String filePath = (String) this.files.get(position);
            // The new listener is attached before setChecked, so the recycled checkbox writes this
            // row's own value back to its own index instead of changing the previous row's flag.
            viewHolder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position));
            viewHolder.checkBox.setChecked(this.checked[position]);
            File file = null;
            try {
                file = toFile(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty name or an unresolved file leaves the reused row's old icon and text in
            // place.
            if (!filePath.equals("") && file != null) {
                // The type tests run in order and the first match wins: folder, image thumbnail,
                // video, archive, document, audio, then unknown.
                if (file.isDirectory()) {
                    viewHolder.icon.setImageResource(R.drawable.icon_folder);
                } else if (AppState.getInstance().isImage(file)) {
                    try {
                        viewHolder.icon.setImageBitmap(decodeSampledBitmap(file.getAbsolutePath()));
                    } catch (Exception e) {
                        viewHolder.icon.setImageResource(R.drawable.filetype_png);
                        e.printStackTrace();
                    }
                } else if (AppState.getInstance().isVideo(file)) {
                    viewHolder.icon.setImageResource(R.drawable.filetype_mp4);
                } else if (AppState.isArchive(file)) {
                    viewHolder.icon.setImageResource(R.drawable.filetype_zip);
                } else if (AppState.getInstance().isDocument(file)) {
                    viewHolder.icon.setImageResource(R.drawable.filetype_doc);
                } else if (AppState.getInstance().isAudio(file)) {
                    viewHolder.icon.setImageResource(R.drawable.filetype_mp3);
                } else {
                    viewHolder.icon.setImageResource(R.drawable.icon_ques);
                }
                // The raw entry name goes into the title because onClick reads it back to rebuild
                // the path.
                viewHolder.titleView.setText(filePath);
                if (!AppState.getInstance().hideDetails) {
                    viewHolder.sizeView.setText(AppStrings.getInstance().sizeLabel + ": " + AppState.getInstance().formatSize(file));
                    viewHolder.dateView.setText(AppStrings.getInstance().dateLabel + ": " + AppState.formatDate(file));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public final void onClick(View v) {
        VideoGalleryAdapter.maybeShowAd();
        // The click counts toward ad pacing before the file opens, and the path depends on the
        // title text still holding the entry name set in getView.
        openFile(toFile((String) ((FileViewHolder) v.getTag()).titleView.getText()));
    }
}
