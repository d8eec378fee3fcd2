/*
 * Checks that Midgard.start overwrites an existing client jar in the save folder with the served
 * one, reports the download while IN_PROGRESS is true, and ends on the idle status text with the
 * flag cleared.
 */
package com.welrovan;

import com.welrovan.components.AppFrame;
import com.welrovan.server.Midgard;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class MidgardTest {

    @Test
    void aClickReplacesTheOldClientAndEndsOnTheStatusLine() throws Exception {
        TestAssets.serve("client/MidgardClient.jar", "new client".getBytes("UTF-8"));
        File jar = new File(Settings.SAVE_DIR + Settings.MIDGARD_JAR);
        Files.write(jar.toPath(), "old client".getBytes("UTF-8"));
        List<String> statusLines = new ArrayList<>();
        // Each entry pairs the new label text with the flag at that moment; index 1 must be the
        // download message, so exactly one status change comes before it.
        AppFrame.label.addPropertyChangeListener("text", e -> statusLines.add(e.getNewValue() + " " + Settings.IN_PROGRESS));

        Midgard.start();
        assertEquals("new client", TestAssets.read(jar.getPath()));
        assertEquals("Downloading Midgard Client true", statusLines.get(1));
        assertEquals("Click a Client...", AppFrame.label.getText());
        assertFalse(Settings.IN_PROGRESS);
    }
}
