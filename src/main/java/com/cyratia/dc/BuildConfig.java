package com.cyratia.dc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyratia.dc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "td";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "3.3.5";
}
