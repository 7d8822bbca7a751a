/*
 * Runnable that deletes one file when run; delete's boolean result is ignored and exceptions are
 * only logged.
 */
package recovery.myvideo.deleted;

import java.io.File;

final class FileDeleter implements Runnable {
    private final File file;

    FileDeleter(File file) {
        this.file = file;
    }

    @Override
    public final void run() {
        try {
            this.file.delete();
        } catch (Exception e) {
            AppState.getInstance().log("Adapter_VideoGallery", "DeleteFile Exception: " + e);
        }
    }
}
