/*
 * Dispatches messages on the main side by what: STATUS_SUCCESS casts obj to T for onSuccess, and
 * STATUS_FAIL passes obj unchanged to onFail.
 */
package com.minofen.finance.dao;

import android.os.Handler;
import android.os.Message;

public abstract class BusinessHandler<T> extends Handler {

	public static final int STATUS_SUCCESS = 0;
	public static final int STATUS_FAIL = 1;

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any exception from the cast or from either callback is swallowed, and other what values
		// are ignored.
		try {
			int what = msg.what;
			Object obj = msg.obj;
			switch (what) {
			case STATUS_SUCCESS:
				onSuccess((T) obj);
				break;
			case STATUS_FAIL:
				onFail(msg.obj);
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
	}

	public abstract void onFail(Object response);

	public abstract void onSuccess(T response);

}
