/*
 * Holds process-wide static request state: a token plus one shared VerifyParams and one BizContent
 * object, which the static setters fill field by field. OCRHelper reads these same objects and the
 * token when it signs and serializes a request. So every setter and setToken call must come before
 * a verification starts. Values persist across later requests until they are overwritten.
 */
package minofen.com.idbankcard;

import minofen.com.idbankcard.idcard.model.BizContent;
import minofen.com.idbankcard.idcard.model.VerifyParams;

/**
 * 常量
 *
 */

public class Constant {

    /**
     * Appended after the product id and timestamp when OCRHelper computes the request signature;
     * it stays null until setToken is called.
     */
    private static String token;

    //SDK信息
    public static String SDK_ID = "ZAIDBankCardDetectSDK";
    public static int SDK_VERSION = 161207;

    private static final VerifyParams verifyParams = new VerifyParams();

    private static final BizContent bizContent = new BizContent();

    /**
     * The product id is written into both objects: VerifyParams uses it in the signature, and
     * BizContent carries it inside the serialized business payload.
     */
    public static void setProductId(String productId) {
        if (bizContent != null) {
            bizContent.setProductId(productId);
        }

        if (verifyParams != null) {
            verifyParams.setProductId(productId);
        }
    }

    public static void setChannelId(String channelId) {
        if (bizContent != null) {
            bizContent.setChannelId(channelId);
        }
    }

    public static void setTransactionNo(String transactionNo) {
        if (bizContent != null) {
            bizContent.setTransactionNo(transactionNo);
        }
    }

    public static void setAppKey(String appKey) {
        if (verifyParams != null) {
            verifyParams.setAppKey(appKey);
        }
    }

    public static void setDeviceId(String deviceId) {
        if (verifyParams != null) {
            verifyParams.setDeviceId(deviceId);
        }
    }

    public static VerifyParams getVerifyParams() {
        return verifyParams;
    }

    public static BizContent getBizContent() {
        return bizContent;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String newToken) {
        token = newToken;
    }
}
