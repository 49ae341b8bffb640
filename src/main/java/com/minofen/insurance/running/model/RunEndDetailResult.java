/*
 * Holds the summary of a finished run as the server returns it: distance, time, heat, track data,
 * risk levels and texts, policy content and red packet details. It implements Serializable so
 * RunEndDetailResponse can write it whole into a parcel, with distance, heat and the flags kept as
 * text rather than numbers.
 */
package com.minofen.insurance.running.model;

import com.amap.api.maps2d.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;

public class RunEndDetailResult implements Serializable {
    /**跑步图片
     */
    public String qrCodeUrl;
    public String runTrackPicture;

    // 跑步信息 订单id
    public long runInfoId;
    public String policyNo;
    // 跑步的距离
    public String runDistance;
    // 跑步时长
    public long runTime;
    // 消耗卡路里
    public String consumesHeat;
    // 平均速度
    public long averageSpeed;
    public String runStartTime;
    public String runEndTime;
    // 跑步轨迹
    public RunTrackEntity runTrack;
    /**
     * Nested list of map coordinates: each inner ArrayList is its own sequence of LatLng points.
     */
    public ArrayList<ArrayList<LatLng>> runTrackOnMap;
    // 风险级别
    public String runRiskLevel;
    // 环境风险级别
    public String environmentalRiskLevel;
    // 环境风险内容
    public String environmentalRiskContent;
    // 身体健康风险级别
    public String healthRiskLevel;
    // 身体健康风险内容
    public String healthRiskContent;
    // 财产损坏风险级别
    public String damageRiskLevel;
    // 财产损坏风险内容
    public String damageRiskContent;
    // 产品保单内容
    public PolicyContentEntity policyContent;

    /** 是否赠送红包
     */
    public String isPresent;
    public RedPacketEntity redPacketContent;

    // 是否有红包
    public String isRedPacket;

    public String insureUrl;
}
