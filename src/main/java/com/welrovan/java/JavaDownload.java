/*
 * Makes sure a Java 8 runtime is available. On Windows without a 1.8 runtime and without the
 * runtime folder, it downloads a zip named after the OS and architecture into the settings
 * directory, unzips it into a folder of the same name and deletes the zip. getBaseDirName ties
 * together the check, the download URL, the unzip target and getExecutable. Progress text goes to
 * AppFrame.label, so the frame must be built first.
 */
package com.welrovan.java;

import com.welrovan.components.AppFrame;
import com.welrovan.utils.DownloadUtility;
import com.welrovan.utils.OS;
import com.welrovan.utils.Utils;

import java.io.File;

public class JavaDownload {
    public static void check() {
        if(!isJava8() && !isJavaInstalled()) {
            downloadJava();
        }
    }

    private static boolean isJavaInstalled() {
        File javaDirectory = new File(Utils.getSettingsDirectory() + getBaseDirName() + "/");
        return javaDirectory.exists();
    }

    private static int getArchitecture() {
        String architecture = System.getProperty("os.arch");
        // For example, x86 gives 32, and amd64, which contains neither 86 nor 32, gives 64.
        return architecture.contains("86") || architecture.contains("32") ? 32 : 64;
    }

    public static boolean isJava8() {
        String version = System.getProperty("java.version");
        // True for any non-Windows OS whatever the version, so a download only ever happens on
        // Windows.
        return version.startsWith("1.8") || Utils.getOs() != OS.WINDOWS;
    }

    public static void downloadJava() {
        AppFrame.label.setText("Downloading Java 8...");
        AppFrame.label.repaint();
        String javaUrl = buildJavaUrl();
        String dirName = getBaseDirName();
        String fileName = dirName + ".zip";
        DownloadUtility.downloadFile(fileName, javaUrl, Utils.getSettingsDirectory(), "Java 8 Package");
        DownloadUtility.unZip(Utils.getSettingsDirectory(), Utils.getSettingsDirectory() + dirName+"/", fileName);
        File zip = new File(Utils.getSettingsDirectory() + fileName);
        zip.delete();
    }
    private static String buildJavaUrl() {
        return "https://assets.alpha-server.example/client/java/" + getBaseDirName() + ".zip";
    }

    public static String getBaseDirName() {
        OS os = Utils.getOs();
        return "java-8-" + (os == OS.WINDOWS ? "windows-" + getArchitecture() : "mac");
    }

    public static String getExecutable() {
        if (isJava8()) return "java";
        String executable = Utils.getSettingsDirectory() + getBaseDirName() + "/";
        OS os = Utils.getOs();
        if (os == OS.WINDOWS) {
            executable = executable + "bin/java.exe";
        } else if (os == OS.MAC) {
            executable = executable + "Contents/Home/bin/java";
        }

        return executable;
    }
}
