/*
 * Holds one uploaded gallery file as a numeric id, a display name and a URL. All three are set in
 * the constructor and can be replaced through setters. It implements Serializable, so an instance
 * can be put into an Intent extra or a Bundle.
 */
package com.valvarex.rentroompro.model;

import java.io.Serializable;

/**
 * A file (listing photo) uploaded to the host's gallery on the server
 */
public class UploadedFile implements Serializable {

    private int fileId;
    private String name;
    private String url;

    public UploadedFile(int fileId, String name, String url) {
        this.fileId = fileId;
        this.name = name;
        this.url = url;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
