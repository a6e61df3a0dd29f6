/*
 * One show, with title, date and timing as server strings; onAir is false when the key is absent,
 * and Schedules turns it into the text true or false.
 */
package com.evrorio.station.network.model.schedule.resp;

/** One show of a schedule. */
public class Result {

    private String title;
    private String date;
    private String timing;
    private boolean onAir;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getTiming() {
        return timing;
    }

    public boolean isOnAir() {
        return onAir;
    }
}
