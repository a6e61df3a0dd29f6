/*
 * A post's HTML body, kept as a raw string, and its link, read from the detail response.
 */
package com.evrorio.station.network.model.contents.newsindetail;

/** A post's content and link. */
public class Post {

    private String contentHtml;
    private String url;

    public String getContentHtml() {
        return contentHtml;
    }

    public String getUrl() {
        return url;
    }
}
