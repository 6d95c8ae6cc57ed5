/*
 * Holds three strings from the start-up configuration. Each is stored and returned unchanged, with
 * no check of its form, and is null until set.
 */
package com.ez08.farmapp.entity;

/**
 * The start-up configuration from update.php.
 */
public class InitEntity {

    /**
     * Each of the three strings is set on its own; none is built from another.
     */
    private String server;
    private String imagedownload;
    private String imageupload;

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getImagedownload() {
        return imagedownload;
    }

    public void setImagedownload(String imagedownload) {
        this.imagedownload = imagedownload;
    }

    public String getImageupload() {
        return imageupload;
    }

    public void setImageupload(String imageupload) {
        this.imageupload = imageupload;
    }
}
