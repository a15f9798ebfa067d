package com.dalsaza.milesahead.navigator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cloud.milesahead.drive.navigator";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 1104412703;
  public static final String VERSION_NAME = "7.5.0.31";
  public static final String ENVIRONMENT_NAME = "prod";
  public static final String NAV_COMMUNICATOR_URL = "https://navigation.example";
}
