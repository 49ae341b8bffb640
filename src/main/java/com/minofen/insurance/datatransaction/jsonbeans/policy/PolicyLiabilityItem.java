/*
 * Describes one liability of a policy: its name, an amount label and value, free text, and
 * optional tabular details.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：保险责任条目
 */
public class PolicyLiabilityItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;                                                 //责任子项名称
    public String sumName;                                              //责任子项金额，名称（保额，份数，费率）
    public String sumValue;                                             //责任子项金额，值（保额，份数，费率）
    public String clauseContent;                                        //责任子项文案描述（自由文本）

    //责任谱表
    public ArrayList<LiabilityTableItem> liabilityLabels;
    /**
     * Each inner list is one row of column texts; liabilityLabels gives a second, label-based form
     * in which liabilityFactors holds the labels and liabilityInfos their values.
     */
    public ArrayList<ArrayList<String>> liabilityTable;                 //责任谱表的行（每行的各列文字）

    public static class LiabilityTableItem implements Serializable{
        private static final long serialVersionUID = 1L;

        public ArrayList<String> liabilityFactors;              //责任子项因子标签(保额，天数，赔付率，赔付规则)
        public ArrayList<String> liabilityInfos;                //责任子项因子信息(标签的值)
        public String clauseContent;                            //责任子项文案描述（自由文本框文本描述）
    }
}
