package com.minofen.finance.web.bridge;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * "getIPAddress": the device's first IPv4 address that is not a loopback one.
 */
public class NetworkIpPlugin extends BasePlugin {

    static String findIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void execute() {
        String ip = findIpAddress();
        if (ip == null) {
            respondError(-1, "获取失败");
            return;
        }
        JSONObject res = new JSONObject();
        try {
            res.put("ip", ip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        respond(res, getSuccessCallbackId());
    }
}
