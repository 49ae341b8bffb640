package minofen.com.idbankcard.log.model;

/**
 * One failure hint shown during an ID card scan, for the scan's log record: the hint's text and when
 * it was first and last shown (milliseconds, as strings).
 */
public class CustomModel {

    private String failTipDes;
    private String dFailTipFirstTimeStamp;
    private String dFailTipLastTimeStamp;

    public void setFailTipDes(String failTipDes) {
        this.failTipDes = failTipDes;
    }

    public void setdFailTipFirstTimeStamp(String dFailTipFirstTimeStamp) {
        this.dFailTipFirstTimeStamp = dFailTipFirstTimeStamp;
    }

    public void setdFailTipLastTimeStamp(String dFailTipLastTimeStamp) {
        this.dFailTipLastTimeStamp = dFailTipLastTimeStamp;
    }
}
