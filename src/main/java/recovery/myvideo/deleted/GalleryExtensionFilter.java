/*
 * File name filter that accepts names ending in a dot followed by the given extension.
 */
package recovery.myvideo.deleted;

import java.io.File;
import java.io.FilenameFilter;

final class GalleryExtensionFilter implements FilenameFilter {
    final Activity_VideoGallery gallery;
    final String extension;

    GalleryExtensionFilter(Activity_VideoGallery gallery, String extension) {
        this.gallery = gallery;
        this.extension = extension;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        // The match is case-sensitive: with 'mp4', 'clip.mp4' passes but 'clip.MP4' does not, and
        // folders with matching names pass too.
        return filename.endsWith("." + extension);
    }
}
