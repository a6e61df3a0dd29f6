/*
 * One item of the local news list, with getters only; the content is kept as a raw HTML string,
 * and the id is a string rather than a number.
 */
package com.evrorio.station.network.model.contents.localnewskh;

/** One local news item. */
public class Item {

    private String id;
    private String title;
    private String image;
    private String contentHtml;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public String getUrl() {
        return url;
    }
}
