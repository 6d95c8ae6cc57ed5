package com.ez08.farmapp.imgUtils;

/**
 * The upload server's answer: count 0 means success, url is then the new image id, content the
 * error text otherwise.
 */
public class ItemInfo {

    int count;
    String url;
    String content;

    public int getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
