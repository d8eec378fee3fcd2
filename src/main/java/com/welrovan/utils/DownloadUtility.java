/*
 * Streams a URL into a file while driving the shared progress bar, and unpacks zip archives into a
 * folder tree. Both report I/O failures as UncheckedIOException; downloadFile sets the status text
 * before any network access, so the label names the file even when connecting fails.
 */
package com.welrovan.utils;

import com.welrovan.components.AppFrame;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DownloadUtility {

    /*
     * Saves the url as fileName in directory; the status line shows the description, the bar the progress.
     */
    public static void downloadFile(String fileName, String url, String directory, String description) {
        AppFrame.label.setText("Downloading " + description);
        AppFrame.label.repaint();
        try {
            URLConnection connection = new URL(url).openConnection();
            // getContentLengthLong returns -1 when the server sends no length; the progress and
            // short-read checks below both depend on that case.
            long length = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(directory, fileName))) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Skipped for an unknown or zero length, which also avoids dividing by zero;
                    // 4096 of 8192 bytes gives 4096 * 100 / 8192 = 50.
                    if (length > 0) {
                        AppFrame.imagePanel.setScale((int) (done * 100 / length));
                    }
                }
                // Catches a connection that closed early; with a length of -1 it never fires,
                // because done is never below -1.
                if (done < length) {
                    throw new EOFException("Got " + done + " of " + length + " bytes from " + url);
                }
            }
        } catch (IOException e) {
            new File(directory, fileName).delete(); // a part-written file would count as downloaded
            throw new UncheckedIOException(e);
        }
    }

    /*
     * Unpacks directory + fileName into destination, with the folders inside the zip.
     */
    public static void unZip(String directory, String destination, String fileName) {
        // The path is plain concatenation, so directory must end with a separator, as
        // getSettingsDirectory's result does.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(directory + fileName))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(destination, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // A zip need not list directory entries before its files, so the parent
                    // folders are made here.
                    file.getParentFile().mkdirs();
                    // ZipInputStream reads only to the end of the current entry, leaving the
                    // stream ready for getNextEntry.
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
