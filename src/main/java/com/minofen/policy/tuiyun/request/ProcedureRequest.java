/*
 * Fetches the claim process steps with one POST request and delivers the result through the given
 * DataCallback.
 */
package com.minofen.policy.tuiyun.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.tuiyun.data.TuiyunProcedureInfo;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class ProcedureRequest extends PresenterBase {

    public void loadProcedure(DataCallback cb) {
        HashMap<String, Object> params = new HashMap<>();
        // The claim code is fixed, so every call asks for the same process.
        params.put("claimCode", "tuiyunClaim");
        requestSimple(0, TuiyunProcedureInfo.class, HttpMethod.POST, ApiUrls.claimProcessUrl(), params, false, cb);
    }
}
