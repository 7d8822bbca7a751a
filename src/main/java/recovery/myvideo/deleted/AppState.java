package recovery.myvideo.deleted;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's shared state: contexts, folders, mode flags and the actions that the screens, dialogs
 * and drawer call. It holds no Android object until Activity_Main starts it.
 */
public final class AppState {
	private static final AppState instance = new AppState();

	// The file types of each kind, one table for the scans and the file browser alike.
	static final String[] IMAGE_TYPES = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
	static final String[] VIDEO_TYPES = {"mp4", "3gp", "mkv", "avi", "mov", "webm"};
	static final String[] AUDIO_TYPES = {"mp3", "wav", "ogg", "m4a", "aac", "amr", "flac"};
	static final String[] DOCUMENT_TYPES = {"pdf", "doc", "docx", "txt", "xls", "xlsx", "ppt", "pptx"};
	static final String[] ARCHIVE_TYPES = {"zip", "rar", "7z"};

	Context context, appContext, activityContext;
	ContextHolder contextHolder;

	boolean allToolsMode, photoRecoveryMode, videoRecoveryMode, audioRecoveryMode, documentRecoveryMode, traMode;
	boolean photoBinMode, videoBinMode, audioBinMode, documentBinMode;
	// Edition flags: false in this edition and set by nothing, so the secondary scan stays behind
	// the upgrade offer.
	boolean sdMode, algorithm2Enabled;
	boolean useSdCard, sdCardExists, hideDetails, browseRequested, folderOpened;

	String phoneStoragePath, sdCardPath, defaultPath, binFolderPath;
	String prPath, photoFolderPath, vrPath, arPath, audioFolderPath, drPath, documentFolderPath;
	String currentPath = "", selectedPath = "";
	ArrayList folderNames = new ArrayList();
	ArrayList<String> pathHistory = new ArrayList<>();

	InterstitialAd galleryAd;
	int adCounter = 0, adThreshold = 3;

	public static AppState getInstance() {
		return instance;
	}

	public void log(String tag, String text) {
		Log.d(tag, text);
	}

	/**
	 * Fills the contexts and folders from the main activity, then shows the recovery menu. The SD
	 * card is the last removable storage volume, where there is one.
	 */
	void start(Activity_Main activity) {
		context = activity;
		activityContext = activity;
		appContext = activity.getApplicationContext();
		contextHolder = new ContextHolder(activity);
		phoneStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		sdCardPath = null;
		for (StorageVolume volume : ((StorageManager) activity.getSystemService(Context.STORAGE_SERVICE)).getStorageVolumes()) {
			if (volume.isRemovable() && volume.getDirectory() != null) {
				sdCardPath = volume.getDirectory().getAbsolutePath();
			}
		}
		sdCardExists = sdCardPath != null;
		defaultPath = binFolderPath = phoneStoragePath + "/Recovery";
		prPath = photoFolderPath = defaultPath + "/Photos";
		vrPath = defaultPath + "/Videos";
		arPath = audioFolderPath = defaultPath + "/Audio";
		drPath = documentFolderPath = defaultPath + "/Documents";
		currentPath = defaultPath;
		openRecoveryMenu();
	}

	private void clearModes() {
		allToolsMode = photoRecoveryMode = videoRecoveryMode = audioRecoveryMode = documentRecoveryMode = traMode = false;
		photoBinMode = videoBinMode = audioBinMode = documentBinMode = false;
	}

	/** Rebuilds the drawer for the mode just set, then shows the mode's screen. */
	private void openMode(String screen) {
		((Activity_Main) activityContext).buildDrawer(screen);
		showScreen(screen);
	}

	public void openRecoveryMenu() {
		clearModes();
		allToolsMode = true;
		openMode(AppStrings.getInstance().recoveryMenuTitle);
	}

	public void openPhotoRecovery() {
		clearModes();
		photoRecoveryMode = true;
		openMode(AppStrings.getInstance().photoRecoveryTitle);
	}

	public void openVideoRecovery() {
		clearModes();
		videoRecoveryMode = true;
		openMode(AppStrings.getInstance().videoRecoveryTitle);
	}

	public void openAudioRecovery() {
		clearModes();
		audioRecoveryMode = true;
		openMode(AppStrings.getInstance().audioRecoveryTitle);
	}

	public void openDocumentRecovery() {
		clearModes();
		documentRecoveryMode = true;
		openMode(AppStrings.getInstance().documentRecoveryTitle);
	}

	public void openTra() {
		clearModes();
		traMode = true;
		openMode(AppStrings.getInstance().traTitle);
	}

	public void openPhotoBin() {
		clearModes();
		photoBinMode = true;
		openMode(AppStrings.getInstance().photoBinTitle);
	}

	public void openVideoBin() {
		clearModes();
		videoBinMode = true;
		openMode(AppStrings.getInstance().videoBinTitle);
	}

	public void openAudioBin() {
		clearModes();
		audioBinMode = true;
		openMode(AppStrings.getInstance().audioBinTitle);
	}

	public void openDocumentBin() {
		clearModes();
		documentBinMode = true;
		openMode(AppStrings.getInstance().documentBinTitle);
	}

	/** Replaces the fragment in the main activity's content frame with the one for this key. */
	public void showScreen(String key) {
		AppStrings strings = AppStrings.getInstance();
		Fragment fragment;
		String tag = null;
		if (key.equals(strings.recoveryMenuTitle)) {
			fragment = new RecoveryMenuFragment();
		}
		else if (key.equals(strings.phoneStorageItem)) {
			fragment = new FacebookStorageFragment();
			tag = "storage_fb";
		}
		else if (Arrays.asList(strings.photoBinTitle, strings.videoBinTitle, strings.audioBinTitle, strings.documentBinTitle, strings.browseScreen).contains(key)) {
			fragment = new RecoveryCategoryFragment();
		}
		else if (Arrays.asList(strings.photoRecoveryTitle, strings.videoRecoveryTitle, strings.audioRecoveryTitle, strings.documentRecoveryTitle, strings.traTitle).contains(key)) {
			fragment = new RecoveryFragment();
		}
		else {
			return;
		}
		((Activity) activityContext).getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
	}

	public void showMessageDialog(String title, String message, String button) {
		new AlertDialog.Builder(activityContext).setTitle(title).setMessage(message).setPositiveButton(button, new EmptyClickListener(this)).show();
	}

	/** An install offer: the positive button hands the target to handleAction. */
	public void showAppDialog(String title, String message, String positive, String target, String negative) {
		new AlertDialog.Builder(activityContext).setTitle(title).setMessage(message).setPositiveButton(positive, new PathActionClickListener(this, target)).setNegativeButton(negative, new EmptyClickListener(this)).show();
	}

	public void showQuickInstructions() {
		Dialog dialog = new Dialog(activityContext);
		dialog.setTitle(AppStrings.getInstance().quickInstructionsTitle);
		dialog.setContentView(R.layout.dialog_instructions);
		dialog.findViewById(R.id.instructions_button).setOnClickListener(new DialogConfirmClickListener(this, activityContext, dialog));
		dialog.show();
	}

	/** Positive sends the title to handleAction, neutral the title plus actionSuffix. */
	public void confirm(Context context, String title, String message) {
		AppStrings strings = AppStrings.getInstance();
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(strings.confirmOpenButton, new ActionClickListener(this, title)).setNeutralButton(strings.confirmMenuButton, new SuffixActionClickListener(this, title)).setNegativeButton(strings.cancelButton, new EmptyClickListener(this)).show();
	}

	/** confirmTitle opens the current tool, confirmTitle plus actionSuffix the recovery menu, any other target its store listing. */
	public void handleAction(String target) {
		AppStrings strings = AppStrings.getInstance();
		if (target.equals(strings.confirmTitle)) {
			RecoveryCategoryFragment.navigateToCategory();
		}
		else if (target.equals(strings.confirmTitle + strings.actionSuffix)) {
			openRecoveryMenu();
		}
		else {
			openUpgrade(target);
		}
	}

	/** Opens the store's search for the target's name. */
	public void openUpgrade(String target) {
		try {
			activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(target))));
		}
		catch (ActivityNotFoundException e) {
			showMessage(AppStrings.getInstance().storeMissingMessage);
		}
	}

	public void showMessage(String text) {
		new RunnablePoster(contextHolder, new ToastRunnable(contextHolder, text)).start();
	}

	static void loadInterstitial(InterstitialAd ad) {
		ad.loadAd(new AdRequest.Builder().build());
	}

	/** The gallery's ad is null until the gallery has opened once. */
	void showInterstitial(InterstitialAd ad) {
		if (ad != null && ad.isLoaded()) {
			ad.show();
		}
	}

	/** True while a folder holds no results: missing or empty. */
	static boolean isPathAvailable(String path) {
		String[] names = new File(path).list();
		return names == null || names.length == 0;
	}

	void deleteFile(String path, Fragment fragment) {
		new FileDeleteTask(this, path, fragment).execute();
	}

	/** Clears what an earlier tap on the file browser's list chose. */
	void prepareFolderSelection() {
		selectedPath = "";
		browseRequested = false;
		pathHistory.clear();
	}

	boolean isImage(File file) {
		return hasType(file, IMAGE_TYPES);
	}

	boolean isVideo(File file) {
		return hasType(file, VIDEO_TYPES);
	}

	boolean isAudio(File file) {
		return hasType(file, AUDIO_TYPES);
	}

	boolean isDocument(File file) {
		return hasType(file, DOCUMENT_TYPES);
	}

	static boolean isArchive(File file) {
		return hasType(file, ARCHIVE_TYPES);
	}

	private static boolean hasType(File file, String[] types) {
		for (String type : types) {
			if (new ExtensionFilter(instance, type).accept(file.getParentFile(), file.getName())) {
				return true;
			}
		}
		return false;
	}

	String formatSize(File file) {
		long bytes = file.length();
		if (bytes < 1024) {
			return bytes + " B";
		}
		if (bytes < 1024 * 1024) {
			return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
		}
		return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024));
	}

	static String formatDate(File file) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(file.lastModified()));
	}

	// The current tool's types and folder, in RecoveryFragment's order: photos for photo recovery and TRA.
	private String[] currentTypes() {
		if (videoRecoveryMode) {
			return VIDEO_TYPES;
		}
		if (documentRecoveryMode) {
			return DOCUMENT_TYPES;
		}
		if (audioRecoveryMode) {
			return AUDIO_TYPES;
		}
		return IMAGE_TYPES;
	}

	private File currentFolder() {
		if (videoRecoveryMode) {
			return new File(vrPath);
		}
		if (documentRecoveryMode) {
			return new File(drPath);
		}
		if (audioRecoveryMode) {
			return new File(arPath);
		}
		return new File(prPath);
	}

	private List<String> scanRoots() {
		List<String> roots = new ArrayList<>();
		roots.add(phoneStoragePath);
		if (useSdCard && sdCardExists) {
			roots.add(sdCardPath);
		}
		return roots;
	}

	/** Copies the current tool's files found in hidden folders into its folder; returns 100. */
	public int runPrimaryScan() {
		String[] types = currentTypes();
		File target = currentFolder();
		for (String root : scanRoots()) {
			scanFolder(new File(root), false, types, target);
		}
		return 100;
	}

	// A folder counts as hidden when its name, or an enclosing folder's below the root, starts with a dot.
	private void scanFolder(File dir, boolean hidden, String[] types, File target) {
		if (dir.getAbsolutePath().equals(defaultPath)) {
			return;
		}
		File[] children = dir.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			if (children[i].isDirectory()) {
				scanFolder(children[i], hidden || children[i].getName().startsWith("."), types, target);
			}
			else if (hidden && children[i].isFile() && hasType(children[i], types)) {
				copyInto(children[i], target);
			}
		}
	}

	/** The same search as runPrimaryScan, by the shell's find. */
	public int runSecondaryScan() {
		String[] types = currentTypes();
		File target = currentFolder();
		for (String root : scanRoots()) {
			StringBuilder command = new StringBuilder("find " + root + " -type f -path " + root + "*/.*/* (");
			for (int i = 0; i < types.length; i++) {
				command.append(i == 0 ? " -name *." : " -o -name *.").append(types[i]);
			}
			for (String path : ShellCommandExecutor.runShell(command + " )")) {
				if (!path.startsWith(defaultPath + "/")) {
					copyInto(new File(path), target);
				}
			}
		}
		return 100;
	}

	private void copyInto(File file, File folder) {
		folder.mkdirs();
		try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(new File(folder, file.getName()))) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		}
		catch (IOException e) {
			log("AppState", "Copy failed: " + file + ": " + e);
		}
	}
}
