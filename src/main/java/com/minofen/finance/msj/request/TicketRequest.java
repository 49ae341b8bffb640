/*
 * Fetches the user's coupons filtered by status and returns them through the callback as
 * UserTicketBean.
 */
package com.minofen.finance.msj.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msj.data.UserTicketBean;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class TicketRequest extends BasePresenter {

    /**
     * 查询用户优惠券
     * @param status
     * @param callback
     */
    public void queryUserTickets(String status, final DataCallback callback){
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", status);
        // The request code is fixed at 0, and the map holds only status.
        request(0, UserTicketBean.class, HttpMethod.POST, ApiEndpoints.getCashloanCouponListUrl(), map, true, callback);
    }

}
