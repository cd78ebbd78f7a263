package kr.co.elbevan.dannian.studycube;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "elbevan.sampledev.onthedesk_comm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "onthedesk_comm";
  public static final int VERSION_CODE = 46;
  public static final String VERSION_NAME = "2.2.2";
  public static final String app = "onthe";
  public static final String VERSIONDATE = "1";
}
