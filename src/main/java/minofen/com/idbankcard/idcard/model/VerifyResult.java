package minofen.com.idbankcard.idcard.model;

import java.io.Serializable;

/**
 * The recognition server's answer for one side of an identity card (side 0 the photo side, 1 the
 * issuing side): the fields read, or the codes and message of a failure.
 */
public class VerifyResult implements Serializable {
    private String resultCode;
    private String errorCode;
    private String msg;
    private int side;
    private String certiName;
    private String certiNo;
    private String gender;
    private String nation;
    private String birthday;
    private String address;
    // the issuing side (side 1)
    private String issuedBy;
    private String validPeriodBegin;
    private String validPeriodEnd;

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public int getSide() {
        return side;
    }

    public String getCertiName() {
        return certiName;
    }

    public String getCertiNo() {
        return certiNo;
    }

    public String getGender() {
        return gender;
    }

    public String getNation() {
        return nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getIssuedBy() {
        return issuedBy;
    }

    public String getValidPeriodBegin() {
        return validPeriodBegin;
    }

    public String getValidPeriodEnd() {
        return validPeriodEnd;
    }

    /**
     * A failure carries a non-zero error code or a result code other than "200"; an answer
     * without either code is a success.
     */
    public boolean isSuccess() {
        boolean errorOk = errorCode == null || errorCode.isEmpty() || "0".equals(errorCode);
        boolean resultOk = resultCode == null || resultCode.isEmpty() || "200".equals(resultCode);
        return errorOk && resultOk;
    }

    /**
     * The server's message for a failure, or a general one when it sent none.
     */
    public String errorDesc() {
        return msg == null || msg.isEmpty() ? "识别失败" : msg;
    }
}
