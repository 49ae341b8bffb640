/*
 * Holds the runner's summary, share texts, speech lines and upgrade policy data that arrive in
 * RunInitResult's runUser field. It implements Serializable because it is serialized along with
 * that result inside RunInitResponse.
 */
package com.minofen.insurance.running.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RunInitEntity implements Serializable {
    // 守护人数
    public long guardNum;
    // 总距离
    public String totalRunDistance;
    // 累计消耗卡路里
    public String totalConsumesHeat;
    // 风险等级
    public String riskLevel;
    // 赠送金币总数
    public String totalRewardGold;
    // 剩余可赠送金币
    public String surplusRewardGold;

    // 分享标题，详情
    public String shareTitle;
    public String shareDesc;
    public String shareImageUrl;
    public String shareContentUrl;
    // 是否领取新人免费保险
    public String isReceiveFreeInsure;

    public String redPacketSpeech1;
    public String redPacketSpeech2;

    /** 产品保单内容
     */
    public PolicyContentEntity upgradePolicyContent;

    /** 升级产品保单号
     */
    public String upgradeInsurePolicyNo;
    /**
     * 跑步语音
     */
    public ArrayList<String> randomSpeech;

    public String redPacketSpeech;
    /**
     * redPacketNumber and guardNum are numeric, while gold, distance and heat values are kept as
     * text and need parsing before any arithmetic.
     */
    public long redPacketNumber;

    public String isPresent;

    public String insureUrl;
}
