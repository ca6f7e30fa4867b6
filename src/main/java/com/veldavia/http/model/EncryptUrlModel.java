package com.veldavia.http.model;

/**
 * One key/value pair of a channel's url array: the source name and its address.
 */
public class EncryptUrlModel {
    public String name;
    public String path;

    public EncryptUrlModel(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
