/*
 * Describes a client build (name, jar file, version, main class and dependency list) and saves
 * itself as JSON through Gson, which reads the private fields directly.
 */
package com.welrovan.repository;

import com.google.gson.Gson;
import com.welrovan.utils.Utils;

import java.io.FileWriter;

public class Configuration {
    private String clientName;
    private String clientFile;
    private double clientVersion;
    private String mainClass;
    private Dependency[] dependencies;

    /**
     * Linear search using Dependency.equals, so a match needs all four fields equal; a null
     * dependency array throws NullPointerException.
     */
    public boolean containsDependency(Dependency dependency) {
        for(Dependency mine : dependencies) {
            if(mine.equals(dependency)) return true;
        }
        return false;
    }

    /**
     * Overwrites configuration.json in the settings directory rather than appending to it; any
     * failure is printed and swallowed, so callers get no signal.
     */
    public void write() {
        String directory = Utils.getSettingsDirectory();
        Gson gson = new Gson();
        try (FileWriter fileWriter = new FileWriter(directory + "/configuration.json", false)) {
            fileWriter.write(gson.toJson(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientFile() {
        return clientFile;
    }

    public double getClientVersion() {
        return clientVersion;
    }

    public String getMainClass() {
        return mainClass;
    }

    public Dependency[] getDependencies() {
        return dependencies;
    }

    public Configuration(String clientName, String clientFile, double clientVersion, String mainClass, Dependency[] dependencies) {
        this.clientName = clientName;
        this.clientFile = clientFile;
        this.clientVersion = clientVersion;
        this.mainClass = mainClass;
        this.dependencies = dependencies;
    }
}
