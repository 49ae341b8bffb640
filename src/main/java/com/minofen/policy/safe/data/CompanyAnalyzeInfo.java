/*
 * Describes one account in an analysis result, parsed as an element of the
 * accountSecurityAnalysisResult list of AnalyzeResultResponse. It extends ResponseBase although it
 * arrives nested in that list. Its webKeyword is described as the value used to send a notice, and
 * AnalyzePresenter.changePassword sends such a keyword with an id. Times such as disclosureTime
 * are long values, like the analysisTime that AnalyzeHolder formats as epoch milliseconds.
 */
package com.minofen.policy.safe.data;

import com.minofen.base.network.ResponseBase;

public class CompanyAnalyzeInfo extends ResponseBase {
    /**
     * 网站信息表id
     */
    public int id;
    /**
     * 分析编号
     */
    public String analysisNo;
    /**
     * 账号类型ID
     */
    public String webTypeId;
    /**
     * 账号类型文案
     */
    public String webTypeName;
    /**
     * 账号名称
     */
    public String webName;
    public String webContent;
    /**
     * 账号服务的地址
     */
    public String webUrl;
    /**
     * 账号公司的logo图片地址
     */
    public String webLogo;
    /**
     * 发生漏洞的时间
     */
    public long disclosureTime;
    /**
     * 修改密码时间
     */
    public long changePasswordTime;
    /**
     * 泄露密码次数
     */
    public int disclosureCount;
    /**
     * 泄露密码详情地址
     */
    public String disclosureDetail;
    /**
     * 一键改保上的 webkeyword 用来通知
     */
    public String webKeyword;
    /**
     * 网站分析结果
     */
    public int analysisWebResultStatus;
    /**
     * 是否修改过密码
     */
    public int changePassword;
    /**
     * 登录页面
     */
    public String loginUrl;
}
