/*
 * Wrapper for one station's list of shows, stored per station id by PrefUtils.
 */
package com.evrorio.station.network.model.schedule.resp;

import java.util.List;

/** A station's schedule. */
public class ResponseSchedule {

    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}
