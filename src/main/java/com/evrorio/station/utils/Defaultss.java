package com.evrorio.station.utils;

import java.util.ArrayList;
import java.util.HashMap;

public class Defaultss {

    public static final String STATION_SLUG_KHALIJEEYA = "station-main";
    public static final String STATION_SLUG_KHALIJEEYA_CLASSIC = "station-classic";
    public static final int STATION_ID_KHALIJEEYA = 10;
    public static final int STATION_ID_KHALIJEEYA_CLASSIC = 11;

    public static int station_id = STATION_ID_KHALIJEEYA;
    public static String station_name = "Main Station";
    public static String token_message = "Listen to the radio with the app: %APP_STORE_URL%";
    public static boolean ip_allowed = true;

    /** Maps with station_id and station_name, in the app-load response's order. */
    public static ArrayList<HashMap<String, String>> _stations = new ArrayList<>();
    /** Maps with social_name and social_url. */
    public static ArrayList<HashMap<String, String>> _socials = new ArrayList<>();
    /** Maps with title, date, timing and on_air. */
    public static ArrayList<HashMap<String, String>> _schedulesArr = new ArrayList<>();
}
