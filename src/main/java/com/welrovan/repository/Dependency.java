/*
 * Identifies a jar by group, name, version and URL, and fetches it into the settings directory as
 * name-version.jar unless a file with that name is already there.
 */
package com.welrovan.repository;

import com.welrovan.utils.DownloadUtility;
import com.welrovan.utils.Utils;

import java.io.File;

public class Dependency {
    private final String group;
    private final String name;
    private final String version;
    private final String url;

    public void download() {
        String directory = Utils.getSettingsDirectory();
        // For name gson and version 2.8 the path ends in gson-2.8.jar; group and URL play no part,
        // so a changed URL alone does not trigger a new download.
        String filePath = directory + "/" + name + "-" + version + ".jar";

        File file = new File(filePath);
        if (!file.exists()) {
            DownloadUtility.downloadFile(name + "-" + version + ".jar", url,
                    directory, "Dependency - " + name + " - " + version);
        }
    }

    /**
     * Equal only when all four fields match; a null field on the other dependency throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object other) {
        if(other instanceof Dependency) {
            Dependency otherDependency = (Dependency) other;
            return otherDependency.getGroup().equals(group)
                    && otherDependency.getName().equals(name)
                    && otherDependency.getVersion().equals(version)
                    && otherDependency.getUrl().equals(url);
        }
        return false;
    }

    public Dependency(String group, String name, String version, String url) {
        this.group = group;
        this.name = name;
        this.version = version;
        this.url = url;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

}
