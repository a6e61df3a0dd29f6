/*
 * Shows a station's schedule in a vertical list. The station id and name arrive as string extras,
 * and the cached schedule for that id is read from preferences and handed to a Schedules object
 * when it has results. A ScheduleAdapter built with the id, the name and a font from assets is
 * then attached. closeSchedule ends the activity.
 */
package com.evrorio.station.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorio.station.R;
import com.evrorio.station.adapter.ScheduleAdapter;
import com.evrorio.station.network.model.schedule.resp.ResponseSchedule;
import com.evrorio.station.old.Schedules;
import com.evrorio.station.preferences.PrefUtils;

public class ScheduleActivity extends AppCompatActivity {

    int stationId;
    String stationName;
    Schedules _schedules = new Schedules();
    RecyclerView scheduleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);

        try {
            Intent in = getIntent();
            // The id extra is a string parsed to an int. A missing or non-numeric value throws
            // NumberFormatException, which the catch below handles, so the list is never set up.
            stationId = Integer.parseInt(in.getStringExtra("station_id"));
            stationName = in.getStringExtra("station_name");
            scheduleList = findViewById(R.id.scheduleRecycleView);

            ResponseSchedule responseSchedule = PrefUtils.getScheduleDataFromSPbyId(getApplicationContext(), stationId + "");
            // Only a non-null, non-empty result list reaches prepareScheduleList. Otherwise that
            // step is skipped and showSchedules still attaches the adapter.
            if (!(responseSchedule.getResults() == null || responseSchedule.getResults().size() == 0))
                _schedules.prepareScheduleList(responseSchedule.getResults());

            showSchedules();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSchedules() {

        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/GE-Flow-Regular.otf");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ScheduleActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ScheduleAdapter scheduleAdapter = new ScheduleAdapter(ScheduleActivity.this, typeface, stationId, stationName);
            scheduleList.setLayoutManager(linearLayoutManager);
            scheduleList.setAdapter(scheduleAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The View parameter lets this method serve as a layout click handler.
     */
    public void closeSchedule(View v) {
        finish();
    }
}
