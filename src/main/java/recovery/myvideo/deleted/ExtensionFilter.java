package recovery.myvideo.deleted;

import java.io.File;
import java.io.FilenameFilter;

/** A utility class holding a file extension. The accept method can be used on the list method of a directory to filter it's results for extension. */
final class ExtensionFilter implements FilenameFilter {
	final AppState owner;
	final String extension;
	
	// constructor:
	ExtensionFilter(AppState owner, String extension) {
		this.owner = owner;
		this.extension = extension;
	}
	
	@Override
	public boolean accept(File dir, String name) {
		// The extension is given without the dot and matched case-sensitively: "mp4" accepts
		// "a.mp4" but not "a.MP4", nor a file named just "mp4".
		return (name.endsWith("." + extension));
	}
}
