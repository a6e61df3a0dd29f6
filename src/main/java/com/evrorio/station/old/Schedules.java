/*
 * Rebuilds the shared Defaultss._schedulesArr from a schedule's results, one string map per show
 * with the keys title, date, timing and on_air.
 */
package com.evrorio.station.old;

import com.evrorio.station.network.model.schedule.resp.Result;
import com.evrorio.station.utils.Defaultss;

import java.util.HashMap;
import java.util.List;

/** Turns a station's schedule into the rows that ScheduleAdapter reads from Defaultss._schedulesArr. */
public class Schedules {

    public void prepareScheduleList(List<Result> results) {
        // Cleared first, so the list holds only the latest schedule, with rows in the same order
        // as the results.
        Defaultss._schedulesArr.clear();
        for (Result result : results) {
            HashMap<String, String> row = new HashMap<>();
            row.put("title", result.getTitle());
            row.put("date", result.getDate());
            row.put("timing", result.getTiming());
            // The flag is stored as the text "true" or "false".
            row.put("on_air", String.valueOf(result.isOnAir()));
            Defaultss._schedulesArr.add(row);
        }
    }
}
