/*
 * Subclasses implement onRequestStart; handleResponse shows returnMsg as a toast for a non-null
 * response whose code is neither 0 nor 200.
 */
package com.minofen.base.mvp.mvc;

import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;

public abstract class ResponseHandler {

    public abstract void onRequestStart();

    /**
     * 返回码不为0或200时提示错误信息
     */
    public void handleResponse(ResponseBase response) {
        if (null != response) {
            if (response.returnCode != 0 && response.returnCode != 200) {
                // A blank message shows nothing, e.g. code 500 with an empty returnMsg stays
                // silent.
                if (!StringUtils.isBlank(response.returnMsg)) {
                    ToastUtils.showToastWithFallback(response.returnMsg);
                }
            }
        }
    }
}
