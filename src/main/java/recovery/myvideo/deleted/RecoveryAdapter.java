/*
 * Builds the rows of the recovery options list: ArrayAdapter puts each option string in the row
 * title, then getView sets the icon and subtitle by position. Each row's icon view is stored back
 * into a public field of the owning RecoveryFragment, so the fragment holds whichever view was
 * bound last for that position. Rows 0 and 1 use the fragment's mode icon; rows 2 to 5 use fixed
 * drawables.
 */
package recovery.myvideo.deleted;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class RecoveryAdapter extends ArrayAdapter {
	private final RecoveryFragment owner;

	// constructor:
	RecoveryAdapter(RecoveryFragment owner, Context context, String[] options) {
		// The ids tell ArrayAdapter which layout to inflate per row and which TextView in it
		// receives options[position]; the array must have an entry for every row shown.
		super(context, R.layout.listitem_recovery, R.id.listitem_recovery_title, options);
		this.owner = owner;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The superclass inflates or reuses the row and sets its title; only the subtitle and icon
		// are adjusted below.
		View view = super.getView(position, convertView, parent);
		TextView subText = (TextView) view.findViewById(R.id.listitem_recovery_description);
		
		if (position == 0) {
			owner.primaryIcon = (ImageView) view.findViewById(R.id.listitem_recovery_icon);
			owner.primaryIcon.setImageResource(owner.iconResource);
			subText.setText(AppStrings.getInstance().primaryScanTitle);
		}
		else if (position == 1) {
			owner.secondaryIcon = (ImageView) view.findViewById(R.id.listitem_recovery_icon);
			owner.secondaryIcon.setImageResource(owner.iconResource);
			// The subtitle names the secondary scan when either flag is set, otherwise the upgrade
			// offer; onListItemClick tests the same two flags for row 1.
			if (AppState.getInstance().algorithm2Enabled || AppState.getInstance().sdMode) {
				subText.setText(AppStrings.getInstance().secondaryScanTitle);
			}
			else {
				subText.setText(AppStrings.getInstance().upgradeTitle);
			}
		}
		else if (position == 2) {
			owner.placeholderIcon = (ImageView) view.findViewById(R.id.listitem_recovery_icon);
			owner.placeholderIcon.setImageResource(R.drawable.misc_listplaceholder);
			subText.setText("");
		}
		else if (position == 3) {
			owner.quickInstructionsIcon = (ImageView) view.findViewById(R.id.listitem_recovery_icon);
			owner.quickInstructionsIcon.setImageResource(R.drawable.drawer_quickinstructions);
			subText.setText("");
		}
		else if (position == 4) {
			owner.fileBrowserIcon = (ImageView) view.findViewById(R.id.listitem_recovery_icon);
			owner.fileBrowserIcon.setImageResource(R.drawable.drawer_fb);
			subText.setText("");
		}
		else if (position == 5) {
			owner.binIcon = (ImageView) view.findViewById(R.id.listitem_recovery_icon);
			owner.binIcon.setImageResource(R.drawable.drawer_bin_photo);
			subText.setText("");
		}
		else if (position == 6) {
			// Rows 2 and 6 both write placeholderIcon, so it refers to whichever of them was bound
			// last.
			owner.placeholderIcon = (ImageView) view.findViewById(R.id.listitem_recovery_icon);
			owner.placeholderIcon.setImageResource(R.drawable.misc_listplaceholder);
			subText.setText("");
		}
		else if (position == 7) {
			// Row 7 keeps whatever icon the inflated or reused view already has; positions past 7
			// get neither icon nor subtitle changes.
			subText.setText(AppStrings.getInstance().upgradeTitle);
		}
		
		return view;
	}
}
