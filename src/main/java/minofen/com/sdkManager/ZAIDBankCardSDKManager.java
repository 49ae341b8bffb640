package minofen.com.sdkManager;

import android.app.Activity;
import android.os.SystemClock;

import minofen.com.idbankcard.ZaOcrApplications;

/**
 * Holds the settings of the last verifyIDCard call and hands them to a new IDCardLauncher on each
 * call.
 */
public class ZAIDBankCardSDKManager {

    public static final int RESULT_NOT_VALID = 10;
    public static final int RESULT_CAN_NOT_USE_CAMERA = 11;
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    public static final int SDK_VERSION = 1;

    public static final int ZA_OCR_FAILURE = 5;
    public static final int ZA_OCR_LOCAL = 6;
    public static final int ZA_OCR_SDK_Fail = 7;

    public static final int ZA_DETECT_CANCEL = 8;
    public static final int ZA_DETECT_SUCCESS = 9;
    private static ZAIDBankCardSDKManager mInstance = null;
    /*
     * is front
     */
    private boolean isFront = true;
    /*
     * is vertical
     */
    private boolean isVertical = true;
    /*
     * is now vertical
     */
    private boolean nowIsVertical = true;

    private ZAIDBankCardSDKManager() {
    }

    private static final String
            DEBUG_TAG = "info";


    public static ZAIDBankCardSDKManager getInstance() {
        if (mInstance == null) {
            mInstance = new ZAIDBankCardSDKManager();
        }
        return mInstance;
    }

    /**
     * Uptime of the last accepted verifyIDCard call, or -1 if there has been none. It is static,
     * so all callers share it.
     */
    private static long preCallTimeStamp = -1;
    private long overTime = 5 * 1000L;
    private boolean isHandTakePhoto = false;


    String appKey = "";
    String productId = "";
    String token = "";
    String channelId = "";
    String phoneNum = "";

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public void enableHandTakePhoto(boolean isHandTakePhoto) {
        this.isHandTakePhoto = isHandTakePhoto;
    }

    public boolean enableHandTakePhoto() {
        return isHandTakePhoto;
    }


    public void verifyIDCard(Activity activity, int resultCode, boolean isLocalVersion, boolean isFront, boolean isVertical, boolean nowIsVertical, String appKey, String channelId, String phoneNum) {
        ZaOcrApplications.init(activity);
        // These fields are overwritten even when the one-second guard below drops the call.
        this.isFront = isFront;
        this.isVertical = isVertical;
        this.nowIsVertical = nowIsVertical;
        this.appKey = appKey;
        this.channelId = channelId;
        this.phoneNum = phoneNum;
        IDCardLauncher mIDCardLauncher = new IDCardLauncher(activity);
        long l = SystemClock.uptimeMillis();
        // A call within 1000 ms of the last accepted one is ignored. If a call is accepted at
        // 5000, one at 5800 is dropped and one at 6001 starts. Uptime does not count deep sleep.
        if (preCallTimeStamp == -1L || l - preCallTimeStamp > 1000 * 1L) {
            preCallTimeStamp = l;
            mIDCardLauncher.setLocalVersion(isLocalVersion);
            mIDCardLauncher.requestAndStart(resultCode, isFront, isVertical, this.nowIsVertical, appKey, channelId, phoneNum);
        }
    }

    public boolean isFront() {
        return isFront;
    }
}
