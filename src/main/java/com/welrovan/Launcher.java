/*
 * Starts the launcher by showing the main window centred on screen, and offers a helper that reads
 * a whole URL body as UTF-8 text.
 */
package com.welrovan;

import com.welrovan.components.AppFrame;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Scanner;

public class Launcher {

    public static void main(String[] args) throws Exception {
        AppFrame frame = new AppFrame();
        // Null centres the frame on the screen; doing it before setVisible shows the frame there
        // from the start.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /*
     * Returns the body of the url as text.
     */
    public static String getString(String url) {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only the start of input, so next() returns the whole stream
            // as one token; an empty body makes next() throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
