package com.minofen.idbankcard;

/**
 * The ID/bank card module's build settings (the build tool writes this class in a module build). The
 * module is built as a release build, so its OCR requests go to OcrClient.apiUrl.
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}
