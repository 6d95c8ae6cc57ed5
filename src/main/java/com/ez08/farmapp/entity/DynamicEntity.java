/*
 * Stores a news item's fields as given and returns them unchanged. FarmGallery extends this class
 * without adding anything, so banners and news items share these fields and accessors.
 */
package com.ez08.farmapp.entity;

/**
 * A farm news item or home banner: title, picture and link.
 */
public class DynamicEntity {

    private long ctime;
    private String id;
    private String imageid;
    private String title;
    /**
     * url is stored as given, with no check of its form.
     */
    private String url;

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
