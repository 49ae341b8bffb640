/*
 * Singleton entry point for card scans that records each scan's options and credentials, then
 * starts one of three flows. The first verifyIDCard overload hands off to IDCardLauncher. The
 * credential overloads and verifyBankCard build a ScanLauncher through newScanLauncher.
 * verifyIDCardFront and verifyIDCardBack start IDCardScanActivity directly. Each of these entry
 * points first runs ZaOcrApplications.init with the activity. The values they store stay on the
 * one shared instance and are read back through the getters, so every call overwrites what the
 * last one left.
 */
package minofen.com.sdkManager;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import minofen.com.idbankcard.ZaOcrApplications;
import minofen.com.idbankcard.idcard.IDCardScanActivity;

public class ZAIDBankCardSDKManager {

    public static final int RESULT_NOT_VALID = 10;
    public static final int RESULT_CAN_NOT_USE_CAMERA = 11;
    /**
     * Equals the request code IDCardLauncher uses when asking for the camera permission.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    public static final int SDK_VERSION = 1;

    public static final int ZA_OCR_FAILURE = 5;
    public static final int ZA_OCR_LOCAL = 6;
    public static final int ZA_OCR_SDK_Fail = 7;

    public static final int ZA_DETECT_CANCEL = 8;
    public static final int ZA_DETECT_SUCCESS = 9;
    /**
     * Created by getInstance on its first call and returned by every later call.
     */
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
     * Static uptime in milliseconds of the last accepted call to the first verifyIDCard overload;
     * -1 means none has been accepted yet.
     */
    private static long preCallTimeStamp = -1;
    /**
     * Five seconds by default; this class only stores it and returns it.
     */
    private long overTime = 5 * 1000L;
    private boolean isHandTakePhoto = false;


    /**
     * Set only by the first verifyIDCard overload; they stay empty until that overload is called.
     */
    String appKey = "";
    String productId = "";
    String token = "";
    String channelId = "";
    String phoneNum = "";

    /*
     * The credentials and version of the last scan started through ScanLauncher; ZaIDBankService
     * serves them to a scan screen in another process.
     */
    private String clientId = "";
    private String clientSecret = "";
    private String grantType = "";
    private boolean isLocalVersion;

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
        this.isFront = isFront;
        this.isVertical = isVertical;
        this.nowIsVertical = nowIsVertical;
        this.appKey = appKey;
        this.channelId = channelId;
        this.phoneNum = phoneNum;
        // A fresh launcher is made on every call, so its pending permission list starts empty.
        IDCardLauncher mIDCardLauncher = new IDCardLauncher(activity);
        long l = SystemClock.uptimeMillis();
        // Calls within one second are dropped, yet the fields above are already overwritten. For
        // example, if a call is accepted at 5000, one at 5800 is ignored (800 is not over 1000)
        // and one at 6001 goes through.
        if (preCallTimeStamp == -1L || l - preCallTimeStamp > 1000 * 1L) {
            preCallTimeStamp = l;
            mIDCardLauncher.setLocalVersion(isLocalVersion);
            mIDCardLauncher.requestAndStart(resultCode, isFront, isVertical, this.nowIsVertical, appKey, channelId, phoneNum);
        }
    }

    public boolean isFront() {
        return isFront;
    }

    /**
     * The later SDK's ID card scan (IDCardScanActivityNew): its access checked with the client's
     * credentials, the screen turned upright (isVertical) or held landscape, and the app's own
     * orientation (nowIsVertical) restored when it ends.
     */
    public void verifyIDCard(Activity activity, int requestCode, boolean isLocalVersion, boolean isMultiprocess,
                             String clientId, String clientSecret, String grantType,
                             boolean isFront, boolean isVertical, boolean nowIsVertical) {
        ZaOcrApplications.init(activity);
        this.isFront = isFront;
        this.isVertical = isVertical;
        this.nowIsVertical = nowIsVertical;
        // newScanLauncher stores the credentials on this instance before the scan starts, so the
        // getters report this call's values.
        ScanLauncher launcher = newScanLauncher(activity, isLocalVersion, isMultiprocess, clientId, clientSecret, grantType);
        launcher.checkAndScanIdCard(requestCode, isFront, isVertical, nowIsVertical, null);
    }

    /**
     * The later SDK's ID card scan in this process, landscape or upright, for an app held upright.
     */
    public void verifyIDCard(Activity activity, int requestCode, String clientId, String clientSecret, String grantType,
                             boolean isFront, boolean isVertical) {
        // Defaults to no local version, a single process and an app held upright (nowIsVertical
        // true).
        verifyIDCard(activity, requestCode, false, false, clientId, clientSecret, grantType, isFront, isVertical, true);
    }

    /**
     * The later SDK's bank card scan; the card number comes back as "bankNum".
     */
    public void verifyBankCard(Activity activity, int requestCode, String clientId, String clientSecret, String grantType) {
        ZaOcrApplications.init(activity);
        // It also overwrites isLocalVersion with false and replaces the stored credentials.
        newScanLauncher(activity, false, false, clientId, clientSecret, grantType).checkAndScanBankCard(requestCode);
    }

    private ScanLauncher newScanLauncher(Activity activity, boolean isLocalVersion, boolean isMultiprocess,
                                         String clientId, String clientSecret, String grantType) {
        // These are stored on the singleton before the launcher is configured with the same
        // values.
        this.isLocalVersion = isLocalVersion;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.grantType = grantType;
        ScanLauncher launcher = new ScanLauncher(activity);
        launcher.setLocalVersion(isLocalVersion);
        launcher.setMultiprocess(isMultiprocess);
        launcher.setClientId(clientId);
        launcher.setClientSecret(clientSecret);
        launcher.setGrantType(grantType);
        return launcher;
    }

    /**
     * The first scan screen (IDCardScanActivity), held landscape, for the front side; it reads the
     * app's credentials from its own preferences.
     */
    public void verifyIDCardFront(Activity activity, int requestCode) {
        startIDCardScan(activity, requestCode, true);
    }

    public void verifyIDCardBack(Activity activity, int requestCode) {
        startIDCardScan(activity, requestCode, false);
    }

    /**
     * Records only the side, using the same 0 for front and 1 for back as IDCardLauncher;
     * isVertical and nowIsVertical keep their earlier values.
     */
    private void startIDCardScan(Activity activity, int requestCode, boolean isFront) {
        ZaOcrApplications.init(activity);
        this.isFront = isFront;
        Intent intent = new Intent(activity, IDCardScanActivity.class);
        intent.putExtra("side", isFront ? 0 : 1);
        intent.putExtra("isvertical", false);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Only newScanLauncher updates this; the first verifyIDCard overload passes its flag to
     * IDCardLauncher without storing it here.
     */
    public boolean isLocalVersion() {
        return isLocalVersion;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getGrantType() {
        return grantType;
    }
}
