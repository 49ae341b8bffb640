/*
 * Process-wide holder of fixed merchant and store settings written by its constructor.
 * buildScanBundle assembles a Bundle of scan parameters from its three arguments plus a fixed mode
 * and a production-environment flag.
 */
package com.minofen.finance.msh.xianxia.config;

import android.os.Bundle;

public class XianXiaConfig {
    /**
     * Created eagerly when the class loads; the public constructor still allows other instances to
     * be made.
     */
    private static XianXiaConfig INSTANCE = new XianXiaConfig();
    private String notifyUrl;
    private String merchantId;
    private String phoneNumber;
    private String storeId;

    public XianXiaConfig() {
        this.notifyUrl = "http://203.0.113.10:8080/connectDemo/NotifyOperServlet";
        this.merchantId = "YOUR_MERCHANT_ID";
        this.phoneNumber = "12345678901";
        this.storeId = "0000000000012";
    }

    public static XianXiaConfig getInstance() {
        return INSTANCE;
    }

    public void buildScanBundle(String url, String merchantUserId, String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString("scanCodeUrl", url);
        bundle.putString("merchantUserId", merchantUserId);
        bundle.putString("mobile", mobile);
        bundle.putString("mode", "4");
        bundle.putBoolean("isProductEnv", true);
    }

    public void clear() {

    }
}
