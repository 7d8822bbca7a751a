/*
 * Builds the navigation drawer rows: ArrayAdapter writes each string into the row title, and
 * getView then picks the row's icon from its position and the AppState mode flags. There are three
 * icon layouts: seven rows in all-tools mode, five rows when any bin mode is on, and five rows
 * otherwise, where row 1 follows the recovery mode. A position with no matching branch gets no
 * setImageResource call, so a recycled row keeps its earlier icon.
 */
package recovery.myvideo.deleted;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

final class DrawerAdapter extends ArrayAdapter {
    final Activity_Main activity;

    DrawerAdapter(Activity_Main activity, Context context, String[] objects) {
        // The row layout must contain listitem_drawer_title, the TextView that ArrayAdapter fills
        // with each string.
        super(context, R.layout.listitem_drawer, R.id.listitem_drawer_title, objects);
        this.activity = activity;
    }

    /**
     * Here the icons for drawer has been set
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses the row and sets its title, so only the icon is chosen
        // here.
        View view = super.getView(position, convertView, parent);
        ImageView icon = (ImageView) view.findViewById(R.id.listitem_drawer_icon);
        // allToolsMode is tested first and overrides the other flags: if it and videoBinMode are
        // both set, row 4 still shows drawer_bin_photo.
        if (AppState.getInstance().allToolsMode) {
            if (position == 0) {
                icon.setImageResource(R.drawable.drawer_quickinstructions);
            } else if (position == 1) {
                icon.setImageResource(R.drawable.drawer_tra);
            } else if (position == 2) {
                icon.setImageResource(R.drawable.drawer_pr);
            } else if (position == 3) {
                icon.setImageResource(R.drawable.drawer_fb);
            } else if (position == 4) {
                icon.setImageResource(R.drawable.drawer_bin_photo);
            } else if (position == 5) {
                icon.setImageResource(R.drawable.drawer_rec);
            } else if (position == 6) {
                icon.setImageResource(R.drawable.drawer_exit);
            }
        } else if (AppState.getInstance().photoBinMode || AppState.getInstance().videoBinMode || AppState.getInstance().audioBinMode || AppState.getInstance().documentBinMode) {
            if (position == 0) {
                icon.setImageResource(R.drawable.drawer_quickinstructions);
            } else if (position == 1) {
                if (AppState.getInstance().photoBinMode) {
                    icon.setImageResource(R.drawable.drawer_bin_photo);
                } else if (AppState.getInstance().videoBinMode) {
                    icon.setImageResource(R.drawable.drawer_bin_video);
                } else if (AppState.getInstance().audioBinMode) {
                    icon.setImageResource(R.drawable.drawer_bin_audio);
                } else if (AppState.getInstance().documentBinMode) {
                    icon.setImageResource(R.drawable.drawer_bin_doc);
                }
            } else if (position == 2) {
                icon.setImageResource(R.drawable.drawer_fb);
            } else if (position == 3) {
                icon.setImageResource(R.drawable.drawer_rec);
            } else if (position == 4) {
                icon.setImageResource(R.drawable.drawer_exit);
            }
        } else {
            if (position == 0) {
                icon.setImageResource(R.drawable.drawer_quickinstructions);
            } else if (position == 1) {
                if(AppState.getInstance().photoRecoveryMode){
                    icon.setImageResource(R.drawable.drawer_pr);
                }else if(AppState.getInstance().videoRecoveryMode){
                    icon.setImageResource(R.drawable.drawer_vr);
                }else if(AppState.getInstance().documentRecoveryMode){
                    icon.setImageResource(R.drawable.drawer_dr);
                }else if (AppState.getInstance().audioRecoveryMode) {
                    icon.setImageResource(R.drawable.drawer_ar);
                }
            } else if (position == 2) {
                icon.setImageResource(R.drawable.drawer_fb);
            } else if (position == 3) {
                icon.setImageResource(R.drawable.drawer_rec);
            } else if (position == 4) {
                icon.setImageResource(R.drawable.drawer_exit);
            }
        }
        return view;
    }
}
