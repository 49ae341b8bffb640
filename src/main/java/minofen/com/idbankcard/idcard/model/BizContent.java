package minofen.com.idbankcard.idcard.model;

/**
 * The business part of a recognition request: which product and channel ask, under which
 * transaction. It travels as one JSON string in the request's form.
 */
public class BizContent {
    private String productId;
    private String channelId;
    private String transactionNo;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }
}
