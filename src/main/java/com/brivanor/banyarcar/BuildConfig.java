package com.brivanor.banyarcar;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brivanor.banyarcar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dev_cheji";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.2.1";
}
