/*
 * Sets up app-wide state once at start-up: a shared analytics instance, and the device maker with
 * a case-insensitive check for one maker, both kept in static fields.
 */
package com.evrorio.station;

import android.os.Build;

import com.evrorio.station.utils.AppConstants;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kys.mytoastlibrary.MyApplication;

public class StationApplication extends MyApplication {

    public static FirebaseAnalytics mFireBaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        mFireBaseAnalytics = FirebaseAnalytics.getInstance(this);
        AppConstants.deviceMan = Build.MANUFACTURER;
        // Calling equalsIgnoreCase on the literal gives false rather than throwing if the maker is
        // ever null.
        AppConstants.isHuawei = "huawei".equalsIgnoreCase(AppConstants.deviceMan);
    }
}
