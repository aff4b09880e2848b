package com.aldalix.onlineclassroom;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.aldalix.onlineclassroom";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "official";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "0.0.0.0";
}
