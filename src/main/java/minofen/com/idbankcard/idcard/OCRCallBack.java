package minofen.com.idbankcard.idcard;

/**
 * Receives the outcome of recognizing an identity card: the server's answer, or a code and a
 * message to show.
 */
public interface OCRCallBack {

    void onOCRSuccess(Object result);

    void onOCRFailuer(int errorCode, String msg);
}
