package minofen.com.idbankcard.idcard.model;

/**
 * The form of a recognition request: the app and device asking, the time, the signature over
 * product, time and token, and the business content. Its fields become the form's keys.
 */
public class VerifyParams {
    private String appKey;
    private String productId;
    private String deviceId;
    private long timestamp;
    private String sign;
    private String bizContent;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The time of the request being built, in milliseconds: taken afresh on each call and kept, so
     * that the form carries the time that was signed.
     */
    public long getTimestamp() {
        timestamp = System.currentTimeMillis();
        return timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }
}
