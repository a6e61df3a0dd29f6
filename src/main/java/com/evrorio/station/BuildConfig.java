package com.evrorio.station;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.reflectionsinfos.arnalkhaleejiya";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "khaleejiya";
  public static final int VERSION_CODE = 71;
  public static final String VERSION_NAME = "0.7.1";
}
