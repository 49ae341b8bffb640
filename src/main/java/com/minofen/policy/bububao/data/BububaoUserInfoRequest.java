/*
 * Holds the user, date-range and status fields sent in a user-info request.
 */
package com.minofen.policy.bububao.data;

import com.minofen.base.network.ResponseBase;

public class BububaoUserInfoRequest extends ResponseBase {

    public String unionId;
    public String userId;
    public String startDate;
    public String endDate;
    public String userStatus;
}
