/*
 * Fetches CMS program content by program code through the inherited request method. The result is
 * delivered to the caller's callback as CMS.
 */
package com.minofen.finance.msj.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.cms.CMS;

import java.util.HashMap;

public class CmsRequest extends BasePresenter {

    /**
     * 查询CMS
     * @param requestFlag
     * @param programCode
     * @param dataCallback
     */
    public void queryCmsIssues(int requestFlag, String programCode, final DataCallback dataCallback){

        // programCode is the only real value. isNeedPage, pageSize and currPage are present but
        // empty strings, built on top of resetParams().
        HashMap<String, Object> intent = resetParams()
                .putParam("programCode", programCode)
                .putParam("isNeedPage", "")
                .putParam("pageSize", "")
                .putParam("currPage", "")
                .getParams();
        request(requestFlag, CMS.class, HttpMethod.POST, ApiEndpoints.getCmsProgramUrl(), intent, false, dataCallback);
    }

}
