package com.alberen.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alberen.union";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "online";
  public static final int VERSION_CODE = 20230301;
  public static final String VERSION_NAME = "3.32";
  public static final String CommonApiHost = "https://mooc-stage.course.example/";
  public static final String WSURL = "wss://mooc-stage.course.example/wss";
  public static final String WebApiHost = "https://app.lesson.example/api/";
  public static final String WebUrl = "https://app.lesson.example/h5-202303/#/";
}
