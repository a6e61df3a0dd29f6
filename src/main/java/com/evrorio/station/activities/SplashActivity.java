/*
 * Drives the start-up load. The app-load call comes first, and its success starts one schedule
 * call per station and one local-news call. Each of those stores its response and lowers
 * pendingCalls; the one that brings it to zero reads the login flag and opens HomeActivity. The
 * station and social lists are also copied into the shared Defaultss lists as string maps. A
 * failed call only logs and shows a status, so start-up stops there.
 */
package com.evrorio.station.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrorio.station.R;
import com.evrorio.station.network.model.appload.resp.ResponseAppLoadAPI;
import com.evrorio.station.network.model.appload.resp.Social;
import com.evrorio.station.network.model.appload.resp.Station;
import com.evrorio.station.network.model.contents.localnewskh.ResponseLocalNewsKh;
import com.evrorio.station.network.model.schedule.resp.ResponseSchedule;
import com.evrorio.station.network.presenter.appload.AppLoadPresenter;
import com.evrorio.station.network.view.appload.AppLoadMvpView;
import com.evrorio.station.preferences.PrefUtils;
import com.evrorio.station.utils.ARNLog;
import com.evrorio.station.utils.AppConstants;
import com.evrorio.station.utils.Defaultss;

import java.util.HashMap;

/**
 * The app's start: loads the app-load data, each station's schedule and the local news, stores
 * them, then opens HomeActivity. When the server cannot be reached it says so and stays.
 */
public class SplashActivity extends AppCompatActivity implements AppLoadMvpView {

    private static final String TAG = "SplashActivity";
    private AppLoadPresenter mAppLoadPresenter;
    private TextView splashStatus;
    /**
     * Count of schedule and news responses still awaited.
     */
    private int pendingCalls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashStatus = findViewById(R.id.splashStatus);
        mAppLoadPresenter = new AppLoadPresenter(this);
        mAppLoadPresenter.callAppLoadAPI();
    }

    @Override
    public void onGetAppLoadSuccess(ResponseAppLoadAPI response) {
        PrefUtils.saveAppLoadDataToSP(getApplicationContext(), response);
        Defaultss.ip_allowed = response.isIpAllowed();
        // One per station plus one for the news; two stations give 3, and with no stations it is 1
        // and only the news call is awaited.
        pendingCalls = response.getStations().size() + 1;
        // Cleared first so that a repeat load leaves no stale or duplicate entries.
        Defaultss._stations.clear();
        for (Station station : response.getStations()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("station_id", String.valueOf(station.getId()));
            map.put("station_name", station.getName());
            Defaultss._stations.add(map);
            // The station id is passed back with its schedule so the response is stored under that
            // id.
            mAppLoadPresenter.callScheduleAPI(String.valueOf(station.getId()));
        }
        Defaultss._socials.clear();
        for (Social social : response.getSocials()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("social_name", social.getName());
            map.put("social_url", social.getUrl());
            Defaultss._socials.add(map);
        }
        mAppLoadPresenter.callLocalNewsKhAPI();
    }

    @Override
    public void onGetScheduleSuccess(String stationId, ResponseSchedule response) {
        PrefUtils.saveScheduleDataToSPbyId(getApplicationContext(), stationId, response);
        onContentStored();
    }

    @Override
    public void onGetLocalNewsKhSuccess(ResponseLocalNewsKh response) {
        PrefUtils.saveLocalNewsKhToSP(getApplicationContext(), response);
        onContentStored();
    }

    private void onContentStored() {
        // Pre-decrement: only the response that takes the count from 1 to 0 navigates; with 3
        // pending, the answers leave 2, then 1, then 0.
        if (--pendingCalls == 0) {
            // Caches the login flag in AppConstants before the home screen opens.
            AppConstants.isLogin = PrefUtils.getIsUserLogin(getApplicationContext());
            startActivity(new Intent(this, HomeActivity.class));
            // Finishing removes this screen, so Back from the home screen does not return to it.
            finish();
        }
    }

    @Override
    public void onGetContentFailure(String message) {
        ARNLog.e(TAG, "content failure: " + message);
        splashStatus.setText(R.string.server_unreachable);
    }
}
