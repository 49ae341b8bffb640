/*
 * Lists records in rows, each with a time, product title, remaining count and review status.
 */
package com.minofen.insurance.data.findv3;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class FindGiveRecordResponse extends ResponseBase {
    public static class Info extends ResponseBase {
        public String happenTime;
        public String productTitle;
        /**
         * A string, so parse it before comparing counts.
         */
        public String leftCount;
        public String statusEnum;  //审核状态
    }

    public ArrayList<Info> rows;
}
