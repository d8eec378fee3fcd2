package com.welrovan.server;

import com.google.gson.Gson;
import com.welrovan.Launcher;
import com.welrovan.Settings;
import com.welrovan.components.AppFrame;
import com.welrovan.java.JavaDownload;
import com.welrovan.repository.Configuration;
import com.welrovan.repository.Dependency;
import com.welrovan.utils.DownloadUtility;
import com.welrovan.utils.Utils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/*
 * Updates and launches the Lunite client.
 */
public class Lunite {

	private static Configuration currentConfiguration;

	public static void start() {
		// Only one start runs at a time; a call made while another is in progress returns without
		// doing anything.
		if(Settings.IN_PROGRESS) {
			return;
		}
		Settings.IN_PROGRESS = true;
		String directory = Utils.getSettingsDirectory();
		AppFrame.imagePanel.setScale(0);
		AppFrame.label.setText("Checking for Java 8...");
		AppFrame.label.repaint();

		/**
		 * Here we need to check for Java 1.8.
		 */
		JavaDownload.check();

		AppFrame.label.setText("Loading Configuration");
		AppFrame.label.repaint();
		/**
		 * This loads the previously saved configuration, if one exists, into memory.
		 */
		try (FileReader reader = new FileReader(directory + "/configuration.json")) {
			Gson gson = new Gson();
			currentConfiguration = gson.fromJson(reader, Configuration.class);
		} catch (final IOException ex) {
			// Expected when nothing was saved yet; currentConfiguration is left unchanged.
			System.out.println("No old configuration found.");
		}
		/**
		 * We are getting the latest configuration from the hosted server.
		 */
		final String newConfigurationString = Launcher.getString("https://assets.server-one.example/client/client-configuration.json");
		final Gson gson = new Gson();
		final Configuration newConfiguration = gson.fromJson(newConfigurationString, Configuration.class);

		AppFrame.imagePanel.setScale(0);
		for (final Dependency dependency : newConfiguration.getDependencies()) {
			/**
			 * We iterate through all of the dependencies in the new configuration,
			 * and see if any of them need an update or are missing.
			 */
			if((currentConfiguration == null) || !currentConfiguration.containsDependency(dependency)) {
				dependency.download();
			}
		}

		AppFrame.imagePanel.setScale(0);
		/**
		 * Here we download the latest version of the client.
		 */
		final String clientFilePath = directory + "/" + newConfiguration.getClientName();
		// The client is fetched when nothing was saved before or the saved client version differs
		// from the new one.
		if ((currentConfiguration == null) || (currentConfiguration.getClientVersion() != newConfiguration.getClientVersion())) {
			DownloadUtility.downloadFile(newConfiguration.getClientName(), newConfiguration.getClientFile(), directory, "Lunite Client");
		}
		/**
		 * This is where we save the configuration
		 */
		AppFrame.label.setText("Saving Configuration");
		AppFrame.label.repaint();
		// Saving after the downloads lets the next start compare against what was fetched this
		// time.
		newConfiguration.write();
		/**
		 * Lastly we need to run the client
		 */
		AppFrame.label.setText("Launching client");
		AppFrame.label.repaint();
		final List<String> commands = new ArrayList<>();
		final String executable = JavaDownload.getExecutable();
		commands.add(executable);
		commands.add("-cp");
		final StringBuilder classpath = new StringBuilder();
		for (final Dependency dependency : newConfiguration.getDependencies()) {
			// Each entry is directory/name-version.jar plus the platform separator, e.g. directory
			// "/d", name "core", version "1.2" gives "/d/core-1.2.jar:" on Unix; the client jar
			// comes last.
			classpath.append(directory).append("/").append(dependency.getName()).append("-").append(dependency.getVersion()).append(".jar").append(File.pathSeparator);
		}
		classpath.append(clientFilePath);
		commands.add(classpath.toString());
		commands.add(newConfiguration.getMainClass());
		final ProcessBuilder processBuilder = new ProcessBuilder(commands);
		processBuilder.directory(new File(directory));
		processBuilder.inheritIO();
		try {
			// This does not wait for the client to exit, so the flag is cleared right after
			// launch.
			processBuilder.start();
		} catch (final IOException ex) {
			throw new UncheckedIOException(ex);
		}
		AppFrame.label.setText("Click a Client...");
		AppFrame.label.repaint();
		Settings.IN_PROGRESS = false;
	}
}
