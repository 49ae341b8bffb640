package minofen.com.idbankcard.zaidcard.network;

/**
 * Receives the gateway's answer to a recognition request: the ResponseResult, or a code and a
 * message.
 */
public interface OCRCallBack {

    void onOCRSuccess(Object result);

    void onOCRFailuer(int errorCode, String msg);
}
