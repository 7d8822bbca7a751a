package recovery.myvideo.deleted;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class ShellCommandExecutor {

    // just a simple wrapper method to runtime exec raw linux commands and give back all the output lines in an ArrayList of Strings
    public static ArrayList<String> runShell(String command) {
        Process process;
        BufferedReader in;
        String inputLine;
        ArrayList<String> mList = new ArrayList<>();

        try {
            // do the command; its error output, never read, goes to /dev/null so that it cannot
            // fill a pipe and stall the command
            process = new ProcessBuilder(command.split(" ")).redirectError(new File("/dev/null")).start();
            // Nothing is written to the command: its input is closed at once, its output once read.
            process.getOutputStream().close();

            in = new BufferedReader(new InputStreamReader(process.getInputStream()));

            while ((inputLine = in.readLine()) != null) {
                AppState.getInstance().log("ShellExecuter", inputLine);
                // Every output line becomes an absolute path: "sdcard/a.mp4" and "/sdcard/a.mp4"
                // both give "/sdcard/a.mp4".
                File addFile = new File("/" + inputLine);
                mList.add(addFile.getAbsolutePath());
            }
            in.close();

            // Waits only once the output is read: a process whose output fills the pipe would
            // never end otherwise.
            process.waitFor();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure returns the lines read so far, possibly none. The result is never null.
        return mList;
    }
}
