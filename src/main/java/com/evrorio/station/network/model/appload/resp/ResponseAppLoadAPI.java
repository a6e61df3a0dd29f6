package com.evrorio.station.network.model.appload.resp;

import java.util.List;

/** The app-load response: the two stations in order, the social links and whether the caller may listen. */
public class ResponseAppLoadAPI {

    private boolean ipAllowed;
    private List<Station> stations;
    private List<Social> socials;

    public List<Station> getStations() {
        return stations;
    }

    public boolean isIpAllowed() {
        return ipAllowed;
    }

    public List<Social> getSocials() {
        return socials;
    }
}
