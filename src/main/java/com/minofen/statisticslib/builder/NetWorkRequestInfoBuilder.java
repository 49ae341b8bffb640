package com.minofen.statisticslib.builder;

import com.minofen.statisticslib.model.NetworkRequestInfo;

/**
 * Carries one network request's record to StatisticSdk.onNetwrokrequest, which keeps it when it is
 * marked to be saved.
 */
public class NetWorkRequestInfoBuilder {

    private final NetworkRequestInfo info;

    public NetWorkRequestInfoBuilder(NetworkRequestInfo info) {
        this.info = info;
    }

    public NetworkRequestInfo getNetRequestInfo() {
        return info;
    }
}
