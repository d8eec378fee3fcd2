/*
 * Loads classpath images and fonts, finds the launcher's settings folder and classifies the
 * running OS from the os.name property.
 */
package com.welrovan.utils;

import com.welrovan.Settings;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.ImageIcon;

public class Utils {

    public static ImageIcon getImage(String name) {
        // The leading slash makes the name absolute, so it is looked up from the classpath root
        // rather than this class's package.
        return new ImageIcon(Utils.class.getResource("/" + name));
    }

    public static void setFont(Component component, String fontFile, float size) throws IOException {
        try (InputStream in = Utils.class.getResourceAsStream("/" + fontFile)) {
            component.setFont(Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(size));
        } catch (FontFormatException e) {
            // Wrapping lets callers handle one checked IOException for both unreadable and
            // malformed fonts.
            throw new IOException(e);
        }
    }

    /*
     * The launcher's own folder under the home folder, made if missing; it ends with a separator.
     */
    public static String getSettingsDirectory() {
        File directory = new File(Settings.SAVE_DIR + ".welrovan");
        directory.mkdirs();
        // getPath carries no trailing separator, so one is appended for callers that concatenate
        // file names.
        return directory.getPath() + File.separator;
    }

    public static OS getOs() {
        String name = System.getProperty("os.name");
        if (name.startsWith("Windows")) return OS.WINDOWS;
        if (name.startsWith("Mac")) return OS.MAC;
        // Any name not starting with Windows or Mac counts as LINUX.
        return OS.LINUX;
    }
}
