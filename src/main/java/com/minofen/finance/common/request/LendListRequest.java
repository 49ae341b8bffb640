/*
 * Fetches the loan product list with a POST to the quick credit query endpoint, parsing the
 * response as LendListDTO and handing it to the callback with the given request code.
 */
package com.minofen.finance.common.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.common.data.LendListDTO;
import com.minofen.user.api.ApiEndpoints;

public class LendListRequest extends BasePresenter {

    public void loadLendList(int requestCode, DataCallback dataCallback) {
        request(requestCode, LendListDTO.class, HttpMethod.POST, ApiEndpoints.getQuickCreditQueryUrl(), null, false, dataCallback);
    }
}
