/*
 * Tests the Lunite update flow against files put on the test server: which dependencies and client
 * jar are fetched, when configuration.json is saved, how the status line and IN_PROGRESS end, how
 * a failed update through ButtonListener leaves things for a retry, and that a click during an
 * update is ignored. The tests share the served folder, the settings folder and the static flag,
 * so most of them serve the configuration they need first.
 */
package com.welrovan;

import com.google.gson.Gson;
import com.welrovan.components.AppFrame;
import com.welrovan.listeners.ButtonListener;
import com.welrovan.repository.Configuration;
import com.welrovan.repository.Dependency;
import com.welrovan.server.Lunite;
import com.welrovan.server.Midgard;
import com.welrovan.utils.Utils;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LuniteTest {

    private static final String URL = "https://assets.server-one.example/client/";

    /**
     * Returns the served JSON so the test can compare it byte for byte with the saved
     * configuration.json.
     */
    private static String serveConfiguration(double clientVersion) throws Exception {
        Dependency[] dependencies = {new Dependency("org.example", "first", "1.0", URL + "first.jar"),
                new Dependency("org.example", "second", "2.0", URL + "second.jar")};
        String json = new Gson().toJson(new Configuration("LuniteClient.jar", URL + "LuniteClient.jar",
                clientVersion, "Main", dependencies));
        TestAssets.serve("client/client-configuration.json", json.getBytes("UTF-8"));
        return json;
    }

    private static void serveFiles(String content) throws Exception {
        for (String name : new String[] {"first.jar", "second.jar", "LuniteClient.jar"}) {
            // Each body is the prefix plus the file name, so prefix first gives "first second.jar"
            // and a later read shows which round wrote the file.
            TestAssets.serve("client/" + name, (content + " " + name).getBytes("UTF-8"));
        }
    }

    @Test
    void aClickDownloadsWhatIsNewSavesTheConfigurationAndEndsOnTheStatusLine() throws Exception {
        String configuration = serveConfiguration(1.0);
        serveFiles("first");
        List<Boolean> inProgress = new ArrayList<>();
        // Snapshots IN_PROGRESS at each status text change; none may be false, so the flag must be
        // cleared only after the last text is set.
        AppFrame.label.addPropertyChangeListener("text", e -> inProgress.add(Settings.IN_PROGRESS));
        String directory = Utils.getSettingsDirectory();

        Lunite.start();
        assertEquals("first first.jar", TestAssets.read(directory + "first-1.0.jar"));
        assertEquals("first second.jar", TestAssets.read(directory + "second-2.0.jar"));
        assertEquals("first LuniteClient.jar", TestAssets.read(directory + "LuniteClient.jar"));
        assertEquals(configuration, TestAssets.read(directory + "configuration.json"));
        assertEquals("Click a Client...", AppFrame.label.getText());
        assertFalse(Settings.IN_PROGRESS);
        assertFalse(inProgress.contains(false));

        // Same configuration with new file bodies: reads that still show first prove nothing
        // already saved is fetched again.
        serveFiles("second");
        Lunite.start();
        assertEquals("first first.jar", TestAssets.read(directory + "first-1.0.jar"));
        assertEquals("first LuniteClient.jar", TestAssets.read(directory + "LuniteClient.jar"));

        // Raising clientVersion to 1.1 refetches only the client jar: second-2.0.jar keeps its
        // first body while LuniteClient.jar gets the second.
        serveConfiguration(1.1);
        Lunite.start();
        assertEquals("first second.jar", TestAssets.read(directory + "second-2.0.jar"));
        assertEquals("second LuniteClient.jar", TestAssets.read(directory + "LuniteClient.jar"));
    }

    @Test
    void aFailedDependencyDownloadStopsTheUpdateAndTheNextClickRetriesIt() throws Exception {
        // The only dependency, third.jar, is not served yet, so its download fails.
        TestAssets.serve("client/client-configuration.json", new Gson().toJson(new Configuration("LuniteClient.jar",
                URL + "LuniteClient.jar", 3.0, "Main", new Dependency[] {new Dependency("org.example", "third", "3.0",
                URL + "third.jar")})).getBytes("UTF-8"));
        List<String> statusLines = new ArrayList<>();
        AppFrame.label.addPropertyChangeListener("text", e -> statusLines.add((String) e.getNewValue()));
        File saved = new File(Utils.getSettingsDirectory() + "configuration.json");
        // Deleting the saved configuration lets the check below prove that a failed update writes
        // none.
        saved.delete();

        new ButtonListener().actionPerformed(new ActionEvent(AppFrame.luniteButton, ActionEvent.ACTION_PERFORMED, "lunite"));
        // The update runs on its own thread, so this polls every 100 ms for up to 30 s until some
        // status text has appeared and the flag is clear.
        for (int i = 0; i < 300 && (statusLines.isEmpty() || Settings.IN_PROGRESS); i++) {
            Thread.sleep(100);
        }
        assertEquals("Failed, click a Client to retry", AppFrame.label.getText());
        assertFalse(statusLines.contains("Launching client"));
        assertFalse(saved.exists());

        serveFiles("served");
        TestAssets.serve("client/third.jar", "served third.jar".getBytes("UTF-8"));
        // The retry runs directly and must now save third.jar under its name-version file name,
        // third-3.0.jar.
        Lunite.start();
        assertEquals("served third.jar", TestAssets.read(Utils.getSettingsDirectory() + "third-3.0.jar"));
    }

    @Test
    void aDependencyWithAnotherVersionOrUrlCountsAsNew() {
        // Matching must include version and URL: changing either one alone makes the same artifact
        // count as missing.
        Configuration saved = new Configuration("LuniteClient.jar", URL + "LuniteClient.jar", 1.0, "Main",
                new Dependency[] {new Dependency("org.example", "first", "1.0", URL + "first.jar")});
        assertTrue(saved.containsDependency(new Dependency("org.example", "first", "1.0", URL + "first.jar")));
        assertFalse(saved.containsDependency(new Dependency("org.example", "first", "1.1", URL + "first.jar")));
        assertFalse(saved.containsDependency(new Dependency("org.example", "first", "1.0", URL + "other.jar")));
    }

    @Test
    void aClickWhileAnUpdateRunsIsIgnored() throws Exception {
        serveConfiguration(1.0);
        // With the flag already set, both start methods must return at once and leave the label
        // text unchanged.
        Settings.IN_PROGRESS = true;
        AppFrame.label.setText("Loading Configuration");
        try {
            Lunite.start();
            Midgard.start();
            assertEquals("Loading Configuration", AppFrame.label.getText());
        } finally {
            // Clearing the flag in finally keeps a failed assertion from making every later start
            // return at once.
            Settings.IN_PROGRESS = false;
        }
    }
}
