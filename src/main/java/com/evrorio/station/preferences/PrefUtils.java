/*
 * Wraps one private SharedPreferences file for the whole app. Server responses are saved as JSON
 * strings through JsonUtil and parsed back on read, with one schedule key per station id. The
 * login is stored as a flag, a name, a phone number and a Firestore document id. Every write uses
 * apply(), which updates the in-memory values at once and writes to disk in the background, so a
 * read right after a save sees the new value.
 */
package com.evrorio.station.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrorio.station.network.model.appload.resp.ResponseAppLoadAPI;
import com.evrorio.station.network.model.contents.localnewskh.ResponseLocalNewsKh;
import com.evrorio.station.network.model.schedule.resp.ResponseSchedule;
import com.evrorio.station.utils.JsonUtil;

/** The app's stored state; responses are kept as JSON. A getter answers null when nothing is stored. */
public class PrefUtils {

    private static final String PREFS = "station_prefs";
    private static final String APP_LOAD = "app_load_data";
    /**
     * A prefix; the station id is appended, so station 7 is stored under schedule_data_7.
     */
    private static final String SCHEDULE = "schedule_data_";
    private static final String LOCAL_NEWS_KH = "local_news_kh";
    private static final String USER_LOGIN = "is_user_login";
    private static final String USER_NAME = "user_name";
    private static final String USER_PHONE = "user_phone";
    private static final String USER_DOCUMENT_ID = "user_document_id";

    /**
     * Each method opens the same file by name; the framework hands back the same instance each
     * time.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns null without calling the parser when the key was never written; otherwise parses the
     * stored JSON into the given type.
     */
    private static <T> T read(Context context, String key, Class<T> type) {
        String json = prefs(context).getString(key, null);
        return json == null ? null : JsonUtil.fromJson(json, type);
    }

    /**
     * Stores a flag under a key the caller chooses, in the same file as the fixed keys, so the
     * caller must not reuse those names.
     */
    public static void saveIfMainAtivityRunningToSP(Context context, String key, boolean running) {
        prefs(context).edit().putBoolean(key, running).apply();
    }

    public static void saveAppLoadDataToSP(Context context, ResponseAppLoadAPI response) {
        save(context, APP_LOAD, JsonUtil.toJson(response));
    }

    public static ResponseAppLoadAPI getAppLoadDataFromSP(Context context) {
        return read(context, APP_LOAD, ResponseAppLoadAPI.class);
    }

    public static void saveScheduleDataToSPbyId(Context context, String stationId, ResponseSchedule response) {
        save(context, SCHEDULE + stationId, JsonUtil.toJson(response));
    }

    public static ResponseSchedule getScheduleDataFromSPbyId(Context context, String stationId) {
        return read(context, SCHEDULE + stationId, ResponseSchedule.class);
    }

    public static void saveLocalNewsKhToSP(Context context, ResponseLocalNewsKh response) {
        save(context, LOCAL_NEWS_KH, JsonUtil.toJson(response));
    }

    public static ResponseLocalNewsKh getLocalNewsKhFromSP(Context context) {
        return read(context, LOCAL_NEWS_KH, ResponseLocalNewsKh.class);
    }

    /**
     * One edit writes all four values, so a reader never sees the flag without the matching name,
     * phone and id.
     */
    public static void saveUserLogin(Context context, boolean isLogin, String name, String phone, String documentId) {
        prefs(context).edit().putBoolean(USER_LOGIN, isLogin).putString(USER_NAME, name)
                .putString(USER_PHONE, phone).putString(USER_DOCUMENT_ID, documentId).apply();
    }

    /**
     * When no login is stored, the flag defaults to false, and the name, phone and document id
     * default to an empty string.
     */
    public static boolean getIsUserLogin(Context context) {
        return prefs(context).getBoolean(USER_LOGIN, false);
    }

    public static String getUserName(Context context) {
        return prefs(context).getString(USER_NAME, "");
    }

    public static String getUserPhone(Context context) {
        return prefs(context).getString(USER_PHONE, "");
    }

    public static String getUserDocumentIdFromSP(Context context) {
        return prefs(context).getString(USER_DOCUMENT_ID, "");
    }
}
