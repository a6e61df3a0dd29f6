/*
 * Process-wide mutable state kept in public static fields: a login flag, the login origin code,
 * and device-maker values.
 */
package com.evrorio.station.utils;

public class AppConstants {

    public static boolean isLogin = false;
    /** 1 profile, 2 messaging, 3 send video. */
    public static int LOGIN_INITIATED_FROM = 0;
    public static boolean isHuawei = false;
    public static String deviceMan = "";
}
