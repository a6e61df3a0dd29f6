package com.evrorio.station.network.model.appload.resp;

/** A social link: its name names the icon in assets/social. */
public class Social {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
