/*
 * Holds the app's English texts as public, mutable fields of one shared instance. Several of these
 * texts also act as keys: showScreen, handleAction and the drawer compare them with equals.
 * Changing a text at runtime therefore changes routing as well as what is shown.
 */
package recovery.myvideo.deleted;

/**
 * Every text the app shows or routes by. Screen keys, dialog titles and titles plus a suffix all
 * differ, so that AppState.showScreen, AppState.handleAction and RecoveryFragment.onItemAction can
 * tell them apart.
 */
public final class AppStrings {
	/**
	 * Created once when the class loads; every caller reads and writes the same fields.
	 */
	private static final AppStrings instance = new AppStrings();

	public static AppStrings getInstance() {
		return instance;
	}

	// suffixes that tell a dialog's second button from its first
	public String buttonSuffix = " (second button)";
	/**
	 * SuffixActionClickListener appends this to confirmTitle, giving "Ready to start? (menu)",
	 * which handleAction matches to open the recovery menu.
	 */
	public String actionSuffix = " (menu)";

	// start
	public String disclaimerTitle = "Disclaimer";
	public String disclaimerMessage = "This app copies files it finds in hidden folders of your phone storage, such as thumbnail caches and trash folders. It cannot bring back every deleted file.";
	public String disclaimerButton = "I understand";

	// screens
	public String recoveryMenuTitle = "Recovery Menu";
	/**
	 * The recovery titles, traTitle included, all open RecoveryFragment in showScreen. They also
	 * serve as drawer labels.
	 */
	public String photoRecoveryTitle = "Photo Recovery";
	public String videoRecoveryTitle = "Video Recovery";
	public String audioRecoveryTitle = "Audio Recovery";
	public String documentRecoveryTitle = "Document Recovery";
	/**
	 * TRA mode sets no type of its own in AppState, so its scans take the image types and the
	 * Photos folder.
	 */
	public String traTitle = "TRA Photo Recovery";
	/**
	 * All four bin titles route to RecoveryCategoryFragment in showScreen.
	 */
	public String photoBinTitle = "Photo Bin";
	public String videoBinTitle = "Video Bin";
	public String audioBinTitle = "Audio Bin";
	public String documentBinTitle = "Document Bin";
	/**
	 * This is the key the drawer's File Browser entry passes to showScreen, which opens
	 * RecoveryCategoryFragment.
	 */
	public String browseScreen = "Browse Results";
	/**
	 * A drawer label only, because selectDrawerItem routes that entry by position; this text does
	 * not match any showScreen key.
	 */
	public String folderListTitle = "File Browser";

	// drawer
	public String quickInstructionsTitle = "Quick Instructions";
	public String exitItem = "Exit";

	// recovery tools: the per-tool texts of RecoveryFragment
	public String prScreenTitle = "Photo Recovery";
	public String prTitleText = "Photos already recovered";
	public String prMessageText = "Recovered photos are already in the Photos folder. Browse them, or retry to delete them and scan again.";
	public String prSecondaryTitle = "No photos recovered yet";
	public String prSecondaryMessage = "Run a scan first to recover photos.";
	public String prPositiveMessage = "The photo scan has finished. Recovered photos are in the Photos folder.";
	public String prNegativeMessage = "Browse photos";
	public String prInstructionsText = "Recovered photos are kept in the Photos folder. Confirm to delete them all.";
	public String vrScreenTitle = "Video Recovery";
	public String vrTitleText = "Videos already recovered";
	public String vrMessageText = "Recovered videos are already in the Videos folder. Browse them, or retry to delete them and scan again.";
	public String vrSecondaryTitle = "No videos recovered yet";
	public String vrSecondaryMessage = "Run a scan first to recover videos.";
	public String vrPositiveMessage = "The video scan has finished. Recovered videos are in the Videos folder.";
	public String vrNegativeMessage = "Browse videos";
	public String vrInstructionsText = "Recovered videos are kept in the Videos folder. Confirm to delete them all.";
	public String arScreenTitle = "Audio Recovery";
	public String arTitleText = "Audio already recovered";
	public String arMessageText = "Recovered audio files are already in the Audio folder. Browse them, or retry to delete them and scan again.";
	public String arSecondaryTitle = "No audio recovered yet";
	public String arSecondaryMessage = "Run a scan first to recover audio files.";
	public String arPositiveMessage = "The audio scan has finished. Recovered audio files are in the Audio folder.";
	public String arNegativeMessage = "Browse audio";
	public String arInstructionsText = "Recovered audio files are kept in the Audio folder. Confirm to delete them all.";
	public String drScreenTitle = "Document Recovery";
	public String drTitleText = "Documents already recovered";
	public String drMessageText = "Recovered documents are already in the Documents folder. Browse them, or retry to delete them and scan again.";
	public String drSecondaryTitle = "No documents recovered yet";
	public String drSecondaryMessage = "Run a scan first to recover documents.";
	public String drPositiveMessage = "The document scan has finished. Recovered documents are in the Documents folder.";
	public String drNegativeMessage = "Browse documents";
	public String drInstructionsText = "Recovered documents are kept in the Documents folder. Confirm to delete them all.";

	// scans
	public String primaryScanTitle = "Quick Scan";
	public String primaryScanMessage = "Search the hidden folders of your storage and copy what is found into the recovery folder.";
	public String secondaryScanTitle = "Deep Scan";
	public String secondaryScanMessage = "Search the hidden folders of your storage with the system's file search and copy what is found into the recovery folder.";
	public String startScanButton = "Start";
	public String cancelButton = "Cancel";
	public String pathBrowseButton = "Browse";
	public String pathRetryButton = "Retry";
	public String scanNoticeTitle = "Scan Started";
	public String scanNoticeMessage = "The scan runs until the progress bar closes. Press the button once it has.";
	public String resultsTitle = "Scan Finished";
	public String primaryProgressMessage = "Quick scan in progress...";
	public String secondaryProgressMessage = "Deep scan in progress...";
	public String binTitle = "Empty Bin";
	public String binConfirmButton = "Delete";
	/**
	 * As a handleAction target, this and any other text that is not a confirm key goes to
	 * openUpgrade.
	 */
	public String upgradeTitle = "Upgrade";
	public String upgradeMessage = "The deep scan comes with the full edition. Open its store page?";
	public String upgradeFirstButton = "Upgrade";
	public String upgradeSecondButton = "No thanks";
	/**
	 * openUpgrade URI-encodes the target, so the store search reads q=Recovery%20full%20edition.
	 */
	public String upgradeTarget = "Recovery full edition";

	// file browser
	public String photoFolderItem = "Recovered Photos";
	/**
	 * Same text as photoFolderItem, so the two rows look alike wherever both appear.
	 */
	public String traFolderItem = "Recovered Photos";
	public String videoRecoveryFolderItem = "Recovered Videos";
	public String videoBinFolderItem = "Video Bin Gallery";
	public String audioFolderItem = "Recovered Audio";
	public String documentFolderItem = "Recovered Documents";
	public String binFolderItem = "Recovery Folder";
	/**
	 * The showScreen key for the folder view tagged "storage_fb". storageLabel carries the same
	 * text and would route the same way.
	 */
	public String phoneStorageItem = "Phone Storage";
	public String browseFolderItem = "Browse";
	public String sdCardItem = "SD Card";
	public String sdCardLabel = "SD Card";
	public String storageLabel = "Phone Storage";
	/**
	 * Shares the text "Browse" with browseFolderItem, pathBrowseButton and browseDialogTitle.
	 */
	public String rootLabel = "Browse";
	public String browseDialogTitle = "Browse";
	/**
	 * Matches FacebookStorageFragment, which opens at "/" when browseRequested is set.
	 */
	public String browseDialogMessage = "You are browsing the whole file system, starting at its root.";
	public String browseDialogButton = "OK";
	public String sizeLabel = "Size";
	public String dateLabel = "Date";
	public String deleteProgressTitle = "Deleting";
	public String deleteProgressMessage = "Deleting files...";
	public String fileOpenError = "No app can open this file.";
	public String zipOpenError = "No app can open this zip file.";

	// dialogs of AppState
	public String confirmTitle = "Ready to start?";
	public String confirmMessage = "Open the current tool now, or go back to the recovery menu.";
	public String confirmOpenButton = "Open tool";
	public String confirmMenuButton = "Recovery menu";
	public String memorySaverTitle = "Memory Saver";
	/**
	 * These install offers' titles match neither confirm key. Sent to handleAction, they fall
	 * through to the store search.
	 */
	public String memorySaverMessage = "Free space on your phone with Memory Saver. Install it from the store?";
	public String fileHiderTitle = "File Hider";
	public String fileHiderMessage = "Keep private files out of sight with File Hider. Install it from the store?";
	public String installButtonText = "Install";
	public String cancelButtonText = "Cancel";
	/**
	 * Shown through showMessage when no app handles the market: link.
	 */
	public String storeMissingMessage = "No app store is installed.";

	// log texts
	public String primaryScanError = "Quick scan failed";
	public String secondaryScanError = "Deep scan failed";
	public String primaryProgressError = "Quick scan progress interrupted";
	public String secondaryProgressError = "Deep scan progress interrupted";
	public String primaryFinishError = "Quick scan finish interrupted";
	public String secondaryFinishError = "Deep scan finish interrupted";
	public String sdCheckError = "SD card checkbox missing";
	public String folderListError = "Folder list failed";
}
