/*
 * Fixed settings for the liveness SDK. They cover a service base address, the authorization and
 * log-upload endpoints built from it, an SDK version and id, and cache names for text and images
 * in a folder under the external storage root.
 */
package com.minofen.liveness.util;

import android.os.Environment;

public class Constant {
    /**
     * 生产环境
     */
    public static final String ZA_SDK_HOST = "https://sdk-service.example/sdk/";

    public static final String AUTH = ZA_SDK_HOST + "authorization";

    public static final String UPLAOD_LOG = ZA_SDK_HOST + "calllog/collect";

    public static final int SDK_VERSION = 1;

    public static final String SDK_ID = "ZALivenessDetectionSDK";

    public static String cacheText = "livenessdetection_text";
    public static String cacheImage = "livenessdetection_image";
    public static String cacheCampareImage = "livenessdetection_campareimage";
    public static String dirName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/faceapp";
}
