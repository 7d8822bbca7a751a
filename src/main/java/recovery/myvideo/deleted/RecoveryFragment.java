/*
 * Shows the recovery options list for the current recovery mode and drives every dialog, scan and
 * ad step that follows a row tap. onCreateView picks the option strings, path, texts and icon for
 * the mode; onActivityCreated loads the banner and sets up two interstitial ads. Row taps open
 * dialogs whose button listeners call back into onItemAction with a title string, sometimes with a
 * button suffix appended, and onItemAction branches on that string to start a scan, browse, delete
 * or open the next dialog. A scan runs as a background task plus a progress thread that share the
 * progress field and the progress dialog.
 */
package recovery.myvideo.deleted;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ListFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

public final class RecoveryFragment extends ListFragment {

	private View	rootView;

	public ArrayAdapter	optionsAdapter;
	public String[]		options;
	/**
	 * Set to 1 or 2 when a scan starts; the scan notice button later uses it to pick which
	 * interstitial to show, and the initial 0 shows neither.
	 */
	public int			scanMode;
	public CheckBox		sdCardCheckBox;

	/**
	 * Mode-specific path tested by isPathAvailable before a scan and passed to deleteFile by the
	 * bin and path retry steps.
	 */
	String				selectedPath;
	/**
	 * Texts of the path dialog; titleText is also a key in onItemAction, bare for browsing and
	 * suffixed for the retry step.
	 */
	String				titleText, messageText;
	/**
	 * Used by the file browser row; secondaryTitle is a key in onItemAction, bare leading to the
	 * primary scan dialog and suffixed to the secondary one.
	 */
	String				secondaryTitle, secondaryMessage;
	/**
	 * Message and button text of the results dialog that follows the scan notice.
	 */
	String				positiveMessage, negativeMessage;
	String				screenTitle;
	String				instructionsText;
	/**
	 * Drawable that RecoveryAdapter sets on rows 0 and 1.
	 */
	int					iconResource;
	public String		primaryAdId, secondaryAdId;
	public InterstitialAd	primaryInterstitialAd, secondaryInterstitialAd;
	/**
	 * Which scan dialog the path retry step shows again: 1 primary, 2 secondary; any other value
	 * shows none.
	 */
	int					pendingAction;

	/**
	 * Filled in by RecoveryAdapter.getView as rows are bound, so each stays null until its row has
	 * been displayed.
	 */
	public ImageView	primaryIcon, secondaryIcon, placeholderIcon, binIcon, fileBrowserIcon, quickInstructionsIcon;

	/**
	 * Written by the scan task and by the progress thread, read on the main thread by the updater;
	 * the progress thread puts it back to 0 after reaching 100, so the next scan starts from 0.
	 */
	int			progress	= 0;		// initially progress is 0;
	ProgressDialog	progressDialog;
	/**
	 * Built when the fragment is constructed, so it posts to that thread; progress updates go
	 * through it because dialog views may only be touched on the main thread.
	 */
	Handler		handler		= new Handler();

	// reflective access to the child fragment manager, reset in onDetach()
	private static final Field fragmentManagerField;
	static {
		Field f = null;
		try {
			// Looks the private field up by name on android.app.Fragment; if the platform lacks
			// it, the error is logged, the field stays null and onDetach skips the reset.
			f = Fragment.class.getDeclaredField("mChildFragmentManager");
			f.setAccessible(true);

		} catch (NoSuchFieldException e) {
			AppState.getInstance().log("Recovery", "Error getting mChildFragmentManager field");
		}
		// Assigned once after the try, so the static final field is set whether or not the lookup
		// succeeded.
		fragmentManagerField = f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the framework adds the returned view to the container
		// itself.
		rootView = inflater.inflate(R.layout.fragment_recovery, container, false);

		// set some variables based on AppState modes
		if (AppState.getInstance().videoRecoveryMode) {

			// Each branch fills the same set of fields from mode-specific resources; the first
			// true flag wins, tested in the order video, document, audio.
			options = getResources().getStringArray(R.array.vr_options);
			selectedPath = AppState.getInstance().vrPath;
			messageText = AppStrings.getInstance().vrMessageText;
			titleText = AppStrings.getInstance().vrTitleText;
			secondaryMessage = AppStrings.getInstance().vrSecondaryMessage;
			secondaryTitle = AppStrings.getInstance().vrSecondaryTitle;
			positiveMessage = AppStrings.getInstance().vrPositiveMessage;
			negativeMessage = AppStrings.getInstance().vrNegativeMessage;
			iconResource = R.drawable.drawer_vr;
			screenTitle = AppStrings.getInstance().vrScreenTitle;
			instructionsText = AppStrings.getInstance().vrInstructionsText;
		}
		else if (AppState.getInstance().documentRecoveryMode) {

			options = getResources().getStringArray(R.array.dr_options);
			selectedPath = AppState.getInstance().drPath;
			messageText = AppStrings.getInstance().drMessageText;
			titleText = AppStrings.getInstance().drTitleText;
			secondaryMessage = AppStrings.getInstance().drSecondaryMessage;
			secondaryTitle = AppStrings.getInstance().drSecondaryTitle;
			positiveMessage = AppStrings.getInstance().drPositiveMessage;
			negativeMessage = AppStrings.getInstance().drNegativeMessage;
			iconResource = R.drawable.drawer_dr;
			screenTitle = AppStrings.getInstance().drScreenTitle;
			instructionsText = AppStrings.getInstance().drInstructionsText;
		}
		else if (AppState.getInstance().audioRecoveryMode) {

			options = getResources().getStringArray(R.array.ar_options);
			selectedPath = AppState.getInstance().arPath;
			messageText = AppStrings.getInstance().arMessageText;
			titleText = AppStrings.getInstance().arTitleText;
			secondaryMessage = AppStrings.getInstance().arSecondaryMessage;
			secondaryTitle = AppStrings.getInstance().arSecondaryTitle;
			positiveMessage = AppStrings.getInstance().arPositiveMessage;
			negativeMessage = AppStrings.getInstance().arNegativeMessage;
			iconResource = R.drawable.drawer_ar;
			screenTitle = AppStrings.getInstance().arScreenTitle;
			instructionsText = AppStrings.getInstance().arInstructionsText;
		}
		else {

			// The fallback branch, taken when none of the three flags is set; sdMode only changes
			// which option array is loaded, the texts stay the same.
			if (AppState.getInstance().sdMode) {

				options = getResources().getStringArray(R.array.pr_sd_options);
			}
			else {
				options = getResources().getStringArray(R.array.pr_options_photorecovery);
			}
			selectedPath = AppState.getInstance().prPath;
			messageText = AppStrings.getInstance().prMessageText;
			titleText = AppStrings.getInstance().prTitleText;
			secondaryMessage = AppStrings.getInstance().prSecondaryMessage;
			secondaryTitle = AppStrings.getInstance().prSecondaryTitle;
			positiveMessage = AppStrings.getInstance().prPositiveMessage;
			negativeMessage = AppStrings.getInstance().prNegativeMessage;
			iconResource = R.drawable.drawer_pr;
			screenTitle = AppStrings.getInstance().prScreenTitle;
			instructionsText = AppStrings.getInstance().prInstructionsText;
		}

		// set adapter and stuff
		optionsAdapter = new RecoveryAdapter(this, rootView.getContext(), options);
		// Reset on every view creation, so a retry step reached without a prior row choice shows
		// the primary scan dialog again.
		pendingAction = 1; // set as primary scan

		// The adapter already holds options from its constructor; notifyDataSetChanged asks the
		// list to redraw its rows from it.
		setListAdapter(optionsAdapter);
		optionsAdapter.notifyDataSetChanged();

		// set the screen title
		getActivity().setTitle(screenTitle);

		// If the checkbox is not found, setChecked throws on null; the catch logs it and the view
		// is still returned, with useSdCard left as it was.
		try {
			sdCardCheckBox = (CheckBox) rootView.findViewById(R.id.recovery_sdcheck);
			sdCardCheckBox.setChecked(false);
			// The box starts unchecked on each view creation and the shared flag is reset to
			// match, so both agree until a click, which SdCheckBoxListener copies into the flag.
			AppState.getInstance().useSdCard = false;
			sdCardCheckBox.setOnClickListener(new SdCheckBoxListener(this));
		}
		catch (Exception e) {
			AppState.getInstance().log("Recovery", AppStrings.getInstance().sdCheckError);
			e.printStackTrace();
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// By this callback the activity's onCreate has finished, so its view tree, where the
		// banner is searched for, exists.
		super.onActivityCreated(savedInstanceState);

		// get the banner adview and make an adrequest
		AdView bannerView = (AdView) getActivity().findViewById(R.id.recovery_banner_adview);
		AdRequest bannerRequest = new AdRequest.Builder().build();
		// With no banner view in the activity layout the request is built but never loaded.
		if (bannerView != null) {
			bannerView.loadAd(bannerRequest);
		}

		// initialize the interstitial ads and their ids
		primaryInterstitialAd = new InterstitialAd(getActivity());
		// The primary ad unit comes from the first true flag in the order traMode, video, audio,
		// document, sdMode, else the algorithm 1 unit; this order tests audio before document,
		// unlike onCreateView.
		if (AppState.getInstance().traMode) {
			primaryAdId = (String) AppState.getInstance().appContext.getText(R.string.tra_pr_interstitialadid);
		}
		else if (AppState.getInstance().videoRecoveryMode) {
			primaryAdId = (String) AppState.getInstance().appContext.getText(R.string.vr_vr_interstitialadid);
		}
		else if (AppState.getInstance().audioRecoveryMode) {
			primaryAdId = (String) AppState.getInstance().appContext.getText(R.string.ar_ar_interstitialadid);
		}
		else if (AppState.getInstance().documentRecoveryMode) {
			primaryAdId = (String) AppState.getInstance().appContext.getText(R.string.dr_dr_interstitialadid);
		}
		else if (AppState.getInstance().sdMode) {
			primaryAdId = (String) AppState.getInstance().appContext.getText(R.string.pr_sd_pr_interstitialadid);
		}
		else {
			primaryAdId = (String) AppState.getInstance().appContext.getText(R.string.pr_pr_algorithm1_interstitialadid);
		}
		primaryInterstitialAd.setAdUnitId(primaryAdId);

		secondaryInterstitialAd = new InterstitialAd(getActivity());
		// The secondary unit starts as the same id the traMode branch uses for the primary unit
		// and is replaced only when algorithm2Enabled is set.
		secondaryAdId = (String) AppState.getInstance().appContext.getText(R.string.tra_pr_interstitialadid);
		if (AppState.getInstance().algorithm2Enabled) {
			secondaryAdId = (String) AppState.getInstance().appContext.getText(R.string.pr_pr_algorithm2_interstitialadid);
		}
		secondaryInterstitialAd.setAdUnitId(secondaryAdId);
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// reset the child fragment manager of this fragment through reflection
		if (fragmentManagerField != null) {
			try {
				// Sets the private field to null on this instance; any failure is logged and
				// detaching goes on.
				fragmentManagerField.set(this, null);
			}
			catch (Exception e) {
				AppState.getInstance().log("Recovery", "Error setting mChildFragmentManager field");
			}
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		// Row 0: with the path available go straight to the primary scan dialog, otherwise first
		// offer cancel, browse or retry.
		if (position == 0) {
			if (AppState.isPathAvailable(selectedPath)) {
				showDialogWithNeutral(AppStrings.getInstance().primaryScanTitle, AppStrings.getInstance().primaryScanMessage, AppStrings.getInstance().cancelButton, AppStrings.getInstance().startScanButton, v);
			}
			else {
				showThreeButtonDialog(titleText, messageText, AppStrings.getInstance().cancelButton, AppStrings.getInstance().pathBrowseButton, AppStrings.getInstance().pathRetryButton, v);
				// Setting this after show() works because it is only read once a button of that
				// dialog is pressed, later on the same thread.
				pendingAction = 1; // set as primary scan
			}

		}
		else if (position == 1) {

			// Row 1 is a scan only when either flag is set, matching the subtitle RecoveryAdapter
			// shows; otherwise it is the upgrade offer.
			if (AppState.getInstance().algorithm2Enabled || AppState.getInstance().sdMode) {
				if (AppState.isPathAvailable(selectedPath)) {
					showDialogWithNeutral(AppStrings.getInstance().secondaryScanTitle, AppStrings.getInstance().secondaryScanMessage, AppStrings.getInstance().cancelButton, AppStrings.getInstance().startScanButton, v);
				}
				else {
					showThreeButtonDialog(titleText, messageText, AppStrings.getInstance().cancelButton, AppStrings.getInstance().pathBrowseButton, AppStrings.getInstance().pathRetryButton, v);
					pendingAction = 2; // set as secondary scan
				}
			}
			else {
				// Here the positive button opens the upgrade.
				showDialogWithNeutral(AppStrings.getInstance().upgradeTitle, AppStrings.getInstance().upgradeMessage, AppStrings.getInstance().upgradeFirstButton, AppStrings.getInstance().upgradeSecondButton, v);
			}

		}
		else if (position == 2) {

			// does nothing

		}
		else if (position == 3) {

			AppState.getInstance().showQuickInstructions();

		}
		else if (position == 4) {

			// Row 4 always opens the browse screen at defaultPath; when the path is available a
			// choice dialog is shown as well, right before, without waiting for a button.
			if (AppState.isPathAvailable(selectedPath)) {
				if (AppState.getInstance().algorithm2Enabled || AppState.getInstance().sdMode) {
					// Positive sends bare secondaryTitle, which shows the primary scan dialog;
					// neutral sends it suffixed, which shows the secondary one.
					showDialogWithNeutral(secondaryTitle, secondaryMessage, AppStrings.getInstance().primaryScanTitle, AppStrings.getInstance().secondaryScanTitle, v);
				}
				else {
					// With neither flag set only the primary scan choice is offered.
					showAlert(secondaryTitle, secondaryMessage, AppStrings.getInstance().primaryScanTitle, v);
				}
			}

			AppState.getInstance().currentPath = AppState.getInstance().defaultPath;
			AppState.getInstance().showScreen(AppStrings.getInstance().browseScreen);
		}
		else if (position == 5) {

			// Row 5: the positive button sends binTitle, which deletes selectedPath; the neutral
			// cancel button sends the suffixed title, which no branch of onItemAction tests, so it
			// just closes the dialog.
			showDialogWithNeutral(AppStrings.getInstance().binTitle, instructionsText, AppStrings.getInstance().binConfirmButton, AppStrings.getInstance().cancelButton, v);

		}
		else if (position == 6) {

			// does nothing

		}
		else if (position == 7) {
			// Only the positive button acts: the neutral one sends upgradeTitle with the suffix,
			// which no branch tests, so it just closes the dialog.
			showDialogWithNeutral(AppStrings.getInstance().upgradeTitle, AppStrings.getInstance().upgradeMessage, AppStrings.getInstance().upgradeFirstButton, AppStrings.getInstance().upgradeSecondButton, v);
		}

	}

	/**
	 * One-button dialog whose button sends title unchanged to onItemAction; the button text is
	 * separate from the title. Nothing is shown when AppState has no activity context, and any
	 * exception is printed, not rethrown.
	 */
	private void showAlert(String title, String message, String button1, View v) {

		try {
			if (AppState.getInstance().activityContext != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(AppState.getInstance().activityContext);
				AlertDialog a = builder.create();
				a.setTitle(title);
				a.setMessage(message);
				a.setButton(AlertDialog.BUTTON_POSITIVE, button1, new DialogRetryListener(this, title, v));
				// Back cannot close it, so the flow only goes on through its button.
				a.setCancelable(false);
				a.show();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The positive button sends title and the neutral one sends title plus buttonSuffix, so
	 * onItemAction can tell which was pressed. Example: for the primary scan dialog, Cancel sends
	 * bare primaryScanTitle, which no branch tests, while Start scan sends the suffixed key and
	 * starts the primary scan.
	 */
	private void showDialogWithNeutral(String title, String message, String button1, String neutral, View v) {

		try {

			if (AppState.getInstance().activityContext != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(AppState.getInstance().activityContext);
				AlertDialog a = builder.create();
				a.setTitle(title);
				a.setMessage(message);
				a.setButton(AlertDialog.BUTTON_POSITIVE, button1, new DialogConfirmListener(this, title, v));
				a.setButton(AlertDialog.BUTTON_NEUTRAL, neutral, new DialogSuffixConfirmListener(this, title, v));
				a.setCancelable(false);
				a.show();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The positive button does nothing, the neutral one sends primaryTitle, opening the browse
	 * screen, and the negative one sends it suffixed, running the retry step; callers put the
	 * cancel label on the positive button. Unlike the other two dialogs this one stays cancelable.
	 */
	private void showThreeButtonDialog(String primaryTitle, String message, String buttonPositive, String buttonNeutral, String buttonNegative, View v) {

		try {
			if (AppState.getInstance().activityContext != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(AppState.getInstance().activityContext);
				AlertDialog a = builder.create();
				a.setTitle(primaryTitle);
				a.setMessage(message);
				a.setButton(AlertDialog.BUTTON_POSITIVE, buttonPositive, new NoOpDialogListener(this));
				a.setButton(AlertDialog.BUTTON_NEUTRAL, buttonNeutral, new DialogNeutralListener(this, primaryTitle, v));
				a.setButton(AlertDialog.BUTTON_NEGATIVE, buttonNegative, new DialogNegativeSuffixListener(this, primaryTitle, v));
				a.show();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Single dispatch point for every dialog button: title is compared with each key in order and
	 * the first match acts, while a title matching none does nothing. Keys built from fields such
	 * as titleText rely on onCreateView having run; if two keys hold equal strings the earlier
	 * branch wins.
	 */
	public void onItemAction(String title, View v) {

		if (title.equals(AppStrings.getInstance().primaryScanTitle + AppStrings.getInstance().buttonSuffix)) {

			// This notice lies under the progress dialog opened next, so its button, titled
			// scanNoticeTitle, becomes reachable once the progress thread dismisses that dialog.
			showAlert(AppStrings.getInstance().scanNoticeTitle, AppStrings.getInstance().scanNoticeMessage, AppStrings.getInstance().scanNoticeTitle, v);

			// select the primary scan method
			scanMode = 1;

			// load the primary interstitial ad
			// Loading now gives the ad the scan time to be ready before the notice button shows
			// it.
			AppState.loadInterstitial(primaryInterstitialAd);

			// Created on the row's context with max 100, the same bound the progress thread counts
			// to.
			progressDialog = new ProgressDialog(v.getContext());
			progressDialog.setCancelable(false);
			progressDialog.setMessage(AppStrings.getInstance().primaryProgressMessage);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setProgress(0);
			progressDialog.setMax(100);
			progressDialog.show();

			// start the thread to update the progress
			PrimaryProgressThread runner = new PrimaryProgressThread(this);
			// Thread and task both write progress: the task sets it to the scan's return value and
			// the thread adds 1 per step. Example: if the scan returns 100 while the thread
			// sleeps, the thread then adds 1 to reach 101, its loop ends, and the dialog closes
			// two seconds later with progress back at 0.
			runner.start();
			(new PrimaryScanTask(this)).execute();

		}
		else if (title.equals(AppStrings.getInstance().secondaryScanTitle + AppStrings.getInstance().buttonSuffix)) {

			// Same sequence as the primary branch, using the secondary ad, message, thread and
			// task.
			showAlert(AppStrings.getInstance().scanNoticeTitle, AppStrings.getInstance().scanNoticeMessage, AppStrings.getInstance().scanNoticeTitle, v);

			// secondary scan method selected
			scanMode = 2;

			// load the secondary interstitial ad
			AppState.loadInterstitial(secondaryInterstitialAd);

			progressDialog = new ProgressDialog(v.getContext());
			progressDialog.setCancelable(false);
			progressDialog.setMessage(AppStrings.getInstance().secondaryProgressMessage);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setProgress(0);
			progressDialog.setMax(100);
			progressDialog.show();

			// start the thread to update the progress
			SecondaryProgressThread runner = new SecondaryProgressThread(this);
			runner.start();
			(new SecondaryScanTask(this)).execute();

		}
		else if (title.equals(titleText)) {
			// Bare titleText comes from the browse button of the path dialog and opens the browse
			// screen at defaultPath.
			AppState.getInstance().currentPath = AppState.getInstance().defaultPath;
			AppState.getInstance().showScreen(AppStrings.getInstance().browseScreen);
		}
		else if (title.equals(titleText + AppStrings.getInstance().buttonSuffix)) {

			// Suffixed titleText comes from the retry button: selectedPath goes to deleteFile with
			// no fragment, then the scan dialog chosen by pendingAction is shown again.
			AppState.getInstance().deleteFile(selectedPath, null);

			// primary scan was selected
			if (pendingAction == 1) {
				showDialogWithNeutral(AppStrings.getInstance().primaryScanTitle, AppStrings.getInstance().primaryScanMessage, AppStrings.getInstance().cancelButton, AppStrings.getInstance().startScanButton, v);
			}

			else if (pendingAction == 2) {
				showDialogWithNeutral(AppStrings.getInstance().secondaryScanTitle, AppStrings.getInstance().secondaryScanMessage, AppStrings.getInstance().cancelButton, AppStrings.getInstance().startScanButton, v);

			}

		}
		else if (title.equals(secondaryTitle)) {

			// Bare secondaryTitle, from the file browser row's positive button, leads to the
			// primary scan dialog.
			showDialogWithNeutral(AppStrings.getInstance().primaryScanTitle, AppStrings.getInstance().primaryScanMessage, AppStrings.getInstance().cancelButton, AppStrings.getInstance().startScanButton, v);
		}
		else if (title.equals(secondaryTitle + AppStrings.getInstance().buttonSuffix)) {

			showDialogWithNeutral(AppStrings.getInstance().secondaryScanTitle, AppStrings.getInstance().secondaryScanMessage, AppStrings.getInstance().cancelButton, AppStrings.getInstance().startScanButton, v);
		}
		else if (title.equals(AppStrings.getInstance().binTitle)) {

			// binTitle from the bin dialog's confirm button deletes selectedPath with no fragment
			// to refresh.
			AppState.getInstance().deleteFile(selectedPath, null);

		}
		else if (title.equals(AppStrings.getInstance().scanNoticeTitle)) {
			// show the interstitial ad of the chosen scan method
			if (scanMode == 1) {
				// scanMode picks the ad; with 0 neither is shown, but the results dialog still
				// follows.
				AppState.getInstance().showInterstitial(primaryInterstitialAd);
			}
			else if (scanMode == 2) {
				AppState.getInstance().showInterstitial(secondaryInterstitialAd);
			}

			// Its button sends resultsTitle, which opens the browse screen at defaultPath.
			showAlert(AppStrings.getInstance().resultsTitle, positiveMessage, negativeMessage, v);

		}
		else if (title.equals(AppStrings.getInstance().resultsTitle)) {
			AppState.getInstance().currentPath = AppState.getInstance().defaultPath;
			AppState.getInstance().showScreen(AppStrings.getInstance().browseScreen);
		}

		else if (title.equals(AppStrings.getInstance().upgradeTitle)) {
			AppState.getInstance().openUpgrade(AppStrings.getInstance().upgradeTarget);
		}
	}

}
