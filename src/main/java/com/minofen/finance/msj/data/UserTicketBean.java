/*
 * Wraps the list of a user's deduction tickets and splits it by status code through one filtering
 * helper: unused is 1000, used is 1100 and expired is 1200.
 */
package com.minofen.finance.msj.data;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * 用户抵扣券列表(result)
 */
public class UserTicketBean extends ResponseBase {

    public ArrayList<TicketInfo> result;

    /**
     * Returns a new list of the tickets whose status equals the given code, in result order. A
     * null result gives an empty list, and status must not be null.
     */
    private ArrayList<TicketInfo> getStatusTicket(String status){
        ArrayList<TicketInfo> list = new ArrayList<TicketInfo>();
        if(result !=null){
            for(TicketInfo ticketInfo : result){
                if(status.equals(ticketInfo.status)){
                    list.add(ticketInfo);
                }
            }
        }
        return list;
    }

    /**
     * 未使用抵扣券
     */
    public ArrayList<TicketInfo> getUnUseTicket() {
        return getStatusTicket("1000");
    }

    /**
     * 已经使用抵扣券
     */
    public ArrayList<TicketInfo> getUsedTicket() {
        return getStatusTicket("1100");
    }

    /**
     * 过期抵扣券
     */
    public ArrayList<TicketInfo> getOverdueTicket() {
        return getStatusTicket("1200");
    }

}
