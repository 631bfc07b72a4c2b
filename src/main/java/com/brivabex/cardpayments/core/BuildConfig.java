package com.brivabex.cardpayments.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brivabex.cardpayments.core";
  public static final String BUILD_TYPE = "release";
}
