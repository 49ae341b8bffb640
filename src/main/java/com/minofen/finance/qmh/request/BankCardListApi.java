/*
 * Sends the bound bank card list query and has the reply parsed into BankCardListDTO.
 */
package com.minofen.finance.qmh.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msj.data.BankCardListDTO;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

//查询绑卡列表接口
public class BankCardListApi extends BasePresenter {

    /**
     * 查询绑卡列表
     * @param _id
     * @param _bizType
     * @param dataCallback
     */
    public void queryBankCardList(int _id, String _bizType, DataCallback dataCallback){

        HashMap<String, Object> params = new HashMap<>();
        params.put("bizType", _bizType);

        // Posts a map holding only bizType, passing true for the same flag most credit calls here
        // set.
        request(_id, BankCardListDTO.class, HttpMethod.POST, ApiEndpoints.getQueryBankcardListUrl(), params, true, dataCallback);
    }
}
