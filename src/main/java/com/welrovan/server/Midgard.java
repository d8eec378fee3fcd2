/*
 * Starts the Midgard client: it returns at once while another start holds Settings.IN_PROGRESS,
 * removes any saved Midgard jar, resets the progress display, records the server name and hands
 * the client URL to a Download.
 */
package com.welrovan.server;

import com.welrovan.Settings;
import com.welrovan.components.AppFrame;
import com.welrovan.net.Download;

import java.io.File;

public class Midgard {

	public static void start() {
		if(Settings.IN_PROGRESS) {
			return;
		}
		Settings.IN_PROGRESS = true;
		// The old jar is deleted first so that a previously saved copy is not reused.
		if(new File(Settings.SAVE_DIR + Settings.MIDGARD_JAR).exists()) {
            File remove = new File(Settings.SAVE_DIR + Settings.MIDGARD_JAR);
            remove.delete();
		}
        AppFrame.imagePanel.setScale(0);
        AppFrame.label.setText("Checking for Midgard Updates...");
        AppFrame.label.repaint();

        /**
		 * There is no separate update check; the client is downloaded directly.
         */
      Settings.SERVER_NAME = "Midgard";
      new Download("https://assets.server-two.example/client/MidgardClient.jar").download();
	}

}
