package com.minofen.videoclaim.http;

import com.minofen.videoclaim.VideoClaimConfig;

/**
 * Each URL is rebuilt on every call from VideoClaimConfig.baseUrl() plus a fixed path, so the base
 * URL current at request time is always the one used.
 */
public class ClaimUrls {
    public static String queuingEntryUrl() {
        return VideoClaimConfig.baseUrl() + "/claim/mina/queuingEntry";
    }

    public static String queuingUserLeaveUrl() {
        return VideoClaimConfig.baseUrl() + "/claim/mina/queuingUserLeave";
    }

    public static String reserveCallUrl() {
        return VideoClaimConfig.baseUrl() + "/claim/mina/reserveCall";
    }

    public static String uploadImgUrl() {
        return VideoClaimConfig.baseUrl() + "/claim/mina/uploadImgForClient";
    }

    public static String queryAppointmentPeriodUrl() {
        return VideoClaimConfig.baseUrl() + "/claim/mina/queryAppointmentPeriod";
    }


    public static String generAgoraTokenUrl() {
        return VideoClaimConfig.baseUrl() + "/claim/mina/generAgoraToken";
    }

    public static String recordMinatLogUrl() {
        return VideoClaimConfig.baseUrl() + "/claim/mina/recordMinatLog";
    }
}
