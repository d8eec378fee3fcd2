/*
 * Shared static settings for the client launcher: remote resource locations, chat invite links,
 * the save directory under the user's home, and the window size and theme colours.
 */
package com.welrovan;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;

public class Settings {
    /**
     * IN_PROGRESS and SERVER_NAME are not final, so any class can change them at runtime.
     */
    public static boolean IN_PROGRESS = false;
    public static String SERVER_NAME = "Lunite";
    public static final String LUNITE_CONFIGURATION = "https://assets.alpha-server.example/client/lunite-configuration.json";

    public static final String MIDGARD_URL = "https://assets.beta-server.example/client/MidgardClient.jar";
    public static final String MIDGARD_JAR = "MidgardClient.jar";
    public static final String LUNITE_DISC = "https://discord.gg/alphaserver";
    public static final String MIDGARD_DISC = "https://discord.gg/betaserver";
    /**
     * Ends with the platform separator, so a file name can be appended directly.
     */
    public static final String SAVE_DIR = System.getProperty("user.home") + File.separator;
    public static final Dimension frameSize = new Dimension(840, 550);
    public static final Color primaryColor = new Color(73, 252, 0);
    public static final Color iconShadow = new Color(20, 10, 0);


}
