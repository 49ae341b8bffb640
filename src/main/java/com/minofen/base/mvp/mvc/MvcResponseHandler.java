/*
 * Response handler base whose default handleResponse toasts the server message for failed
 * responses.
 */
package com.minofen.base.mvp.mvc;

import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;

public abstract class MvcResponseHandler  {

    public abstract void prepare();
    public void handleResponse(ResponseBase responseBase) {

        // Null, 0 and 200 all count as success and return silently. A blank message shows nothing.
        if (responseBase == null
                || responseBase.returnCode == 0 || 200 == responseBase.returnCode
                ) {
            return;
        }

        //请求失败处理
        if (!StringUtils.isBlank(responseBase.returnMsg)) {
            ToastUtils.showToastWithFallback(responseBase.returnMsg);
        }
    }


}
