package com.lf.yao;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.xiaoywlscb.app";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.0.6";
  public static final int VERSION_CODE = 16;
  public static final boolean LOG_ENABLE = false;
  public static final String BUGLY_ID = "请自行替换 Bugly 上面的 AppID";
  public static final String HOST_URL = "https://apiv2.jianbihua.com";
}
