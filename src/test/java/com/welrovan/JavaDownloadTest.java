/*
 * Checks that, with os.name set to a Windows value, JavaDownload.check fetches the served Windows
 * package, unpacks it into the settings folder, points getExecutable at bin/java.exe inside it and
 * removes the downloaded zip.
 */
package com.welrovan;

import com.welrovan.java.JavaDownload;
import com.welrovan.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class JavaDownloadTest {

    @Test
    void onWindowsWithoutJava8ThePackageIsDownloadedAndUnpackedOnce() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // A one-entry zip whose file holds the text java lets the read below tell the unpacked
            // file apart from any real executable.
            out.putNextEntry(new ZipEntry("bin/java.exe"));
            out.write("java".getBytes("UTF-8"));
        }
        String served = "client/java/java-8-windows-64.zip";
        TestAssets.serve(served, zip.toByteArray());
        String osName = System.getProperty("os.name");
        System.setProperty("os.name", "Windows 10"); // the running Java is not 1.8: see the README
        try {
            JavaDownload.check();
            String directory = Utils.getSettingsDirectory();
            assertEquals(directory + "java-8-windows-64/bin/java.exe", JavaDownload.getExecutable());
            assertEquals("java", TestAssets.read(JavaDownload.getExecutable()));
            assertFalse(new File(directory + "java-8-windows-64.zip").exists());

            // With the served zip removed, downloading again would fail, so the second check
            // passes only if it reuses the unpacked copy.
            new File(TestAssets.ROOT, served).delete();
            JavaDownload.check();
        } finally {
            // Restoring os.name keeps later tests in the same JVM from seeing the Windows value.
            System.setProperty("os.name", osName);
        }
    }
}
