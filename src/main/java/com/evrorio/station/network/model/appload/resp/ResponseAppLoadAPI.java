package com.evrorio.station.network.model.appload.resp;

import java.util.List;

/** The app-load response: the two stations in order. */
public class ResponseAppLoadAPI {

    private List<Station> stations;

    public List<Station> getStations() {
        return stations;
    }
}
