/*
 * Result of one analysis: its number, score, status and remark, plus one CompanyAnalyzeInfo for
 * each analysed account.
 */
package com.minofen.policy.safe.data;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class AnalyzeResultResponse extends ResponseBase {

    /**
     * 分析编号
     */
    public String analysisNo;
    /**
     * 风险分析得分
     */
    public float score;
    /**
     * 分析状态
     */
    public int analysisStatus;
    /**
     * 风险分析结果描述文案
     */
    public String analysisRemark;

    /**
     * 账号风险分析结果数据列表
     */
    public ArrayList<CompanyAnalyzeInfo> accountSecurityAnalysisResult;

}
