/*
 * Plain data holder for one commodity of a recent delivery: its image id, name and standard. The
 * getters and setters pass these values through unchanged, with no checks.
 */
package com.ez08.farmapp.entity;

/**
 * A commodity of a recent delivery.
 */
public class RecentlyEntity {

    private String imageid;
    private String name;
    private String standard;

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }
}
