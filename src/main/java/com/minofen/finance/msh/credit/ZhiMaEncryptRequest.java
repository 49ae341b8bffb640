/*
 * Extends BindBankCardPresenter2 and points its encrypt request at the consume encrypt endpoint.
 */
package com.minofen.finance.msh.credit;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msh.data.MshZhiMaEncryptDto;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.bankcard.presenter.BindBankCardPresenter2;

public class ZhiMaEncryptRequest extends BindBankCardPresenter2 {

    /**
     * Overrides the inherited fetchZhiMaEncrypt to post with no parameters into
     * MshZhiMaEncryptDto, the same call the fetchZhiMaEncryptData methods of the other classes
     * make.
     */
    @Override
    public void fetchZhiMaEncrypt(int requestCode, DataCallback dataCallback) {
        request(requestCode, MshZhiMaEncryptDto.class, HttpMethod.POST, ApiEndpoints.getConsumeZhimaEncryptUrl(), null, true, dataCallback);
    }
}
