package com.minofen.videoclaim.http;

import com.minofen.videoclaim.EnvConfig;

/**
 * Each URL is rebuilt on every call from EnvConfig.baseUrl() plus a fixed path, so the base
 * URL current at request time is always the one used.
 */
public class ClaimUrls {
    public static String queuingEntryUrl() {
        return EnvConfig.baseUrl() + "/claim/mina/queuingEntry";
    }

    public static String queuingUserLeaveUrl() {
        return EnvConfig.baseUrl() + "/claim/mina/queuingUserLeave";
    }

    public static String reserveCallUrl() {
        return EnvConfig.baseUrl() + "/claim/mina/reserveCall";
    }

    public static String uploadImgUrl() {
        return EnvConfig.baseUrl() + "/claim/mina/uploadImgForClient";
    }

    public static String queryAppointmentPeriodUrl() {
        return EnvConfig.baseUrl() + "/claim/mina/queryAppointmentPeriod";
    }


    public static String generAgoraTokenUrl() {
        return EnvConfig.baseUrl() + "/claim/mina/generAgoraToken";
    }

    public static String recordMinatLogUrl() {
        return EnvConfig.baseUrl() + "/claim/mina/recordMinatLog";
    }
}
