/*
 * Fetches one jar from the given URL into the save folder through DownloadUtility, then runs it as
 * a separate Java process with the executable JavaDownload reports, and finally resets the shared
 * status line and IN_PROGRESS. A failed download or start throws before that reset, so the caller
 * must clear the flag.
 */
package com.welrovan.net;

import com.welrovan.Settings;
import com.welrovan.components.AppFrame;
import com.welrovan.java.JavaDownload;
import com.welrovan.utils.DownloadUtility;

import java.io.IOException;
import java.io.UncheckedIOException;

/*
 * Downloads the Midgard client into the home folder and starts it.
 */
public class Download {

    private final String url;

    public Download(String url) {
        this.url = url;
    }

    public void download() {
        DownloadUtility.downloadFile(Settings.MIDGARD_JAR, url, Settings.SAVE_DIR, Settings.SERVER_NAME + " Client");
        AppFrame.label.setText("Launching client");
        AppFrame.label.repaint();
        try {
            // inheritIO sends the client's output to this console; start does not wait for the
            // client to exit, so the status line resets while the client still runs.
            new ProcessBuilder(JavaDownload.getExecutable(), "-jar", Settings.SAVE_DIR + Settings.MIDGARD_JAR).inheritIO().start();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        AppFrame.label.setText("Click a Client...");
        AppFrame.label.repaint();
        Settings.IN_PROGRESS = false;
    }
}
