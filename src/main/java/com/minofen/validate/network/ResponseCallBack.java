/*
 * Callback pair that ZaValidateHttp.sendRequest uses to report body or exception, plus status
 * code.
 */
package com.minofen.validate.network;

/*
 * httpclient 请求回掉
 */
public interface ResponseCallBack {
	public void onFail(Exception e, int code);
	public void onSuccess(String response, int code);
}
