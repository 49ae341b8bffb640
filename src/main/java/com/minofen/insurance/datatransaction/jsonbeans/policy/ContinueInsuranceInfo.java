/*
 * Holds one page of policy renewal results: paging values as strings plus the list of
 * ContinueInsuranceSumInfo entries for that page.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import java.io.Serializable;
import java.util.List;

public class ContinueInsuranceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String currPage;     //当前页码
    public String totalPage;    //总页数
    public String pageSize;     //每页数目
    public List<ContinueInsuranceSumInfo> policyList;    //保单即续保信息列表
}
