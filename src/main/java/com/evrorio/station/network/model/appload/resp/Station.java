/*
 * One station from the app-load response; its id keys the schedule call and the stored schedule,
 * its slug and name tag new users, and its name goes into Defaultss.
 */
package com.evrorio.station.network.model.appload.resp;

import java.util.List;

/** One station of the app-load response. */
public class Station {

    private Integer id;
    private String slug;
    private String name;
    private Attributes attributes;
    private List<Ad> ads;

    public Integer getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public List<Ad> getAds() {
        return ads;
    }
}
