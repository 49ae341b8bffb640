/*
 * One page of apply items, with the paging values and a claim record count kept as strings. Each
 * TuiyunApplyItem carries a policy id, policy number and extra detail text.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

public class TuiyunListInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String currPage;

    public String pageSize;

    public String claimRecordNum;

    public String totalPage;

    public List<TuiyunApplyItem> applyList;

    public static class TuiyunApplyItem implements Serializable {

        private static final long serialVersionUID = 1L;

        public String policyId;

        public String policyNo;

        public String extraInfoDetail;
    }
}
