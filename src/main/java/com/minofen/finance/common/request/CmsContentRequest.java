/*
 * Thin wrappers that pass a result code and callback through to the CmsRequest base, either for
 * one content code or for a list of them with fixed extra arguments.
 */
package com.minofen.finance.common.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.user.cms.CmsRequest;

import java.util.ArrayList;

public class CmsContentRequest extends CmsRequest {

    public void loadCmsByName(int resultCode, String contentCode, DataCallback dataCallback) {
        requestCmsByCode(resultCode, contentCode, dataCallback);
    }

    public void loadCmsByNames(int resultCode, ArrayList<String> contentCodes, DataCallback dataCallback) {
        requestProgramList(resultCode, contentCodes, "", "", "1", "", "", dataCallback);
    }
}
