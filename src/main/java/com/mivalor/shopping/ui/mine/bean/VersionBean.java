/*
 * Read-only update info: the download url, the version name and the notes are three strings with
 * getters only.
 */
package com.mivalor.shopping.ui.mine.bean;

/**
 * The latest app version: url of the apk, version_name and description (what is new).
 */
public class VersionBean {
    private String url;
    private String version_name;
    private String description;

    public String getUrl() {
        return url;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDescription() {
        return description;
    }
}
