/*
 * Groups a policy's liability entries under a title and a type code, holding the entries as an
 * array of PolicyLiabilityItem.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import java.io.Serializable;

/**
 * 保单责任信息
 */
public class PolicyLiabilityInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;                                         //条目标题
    public String liabilityType;                                            //责任类型
    public PolicyLiabilityItem[] liabilityList;                 //责任条目
}
