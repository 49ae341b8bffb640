/*
 * Holds the base addresses of three web services for the current environment. setServerType maps
 * "prd", "uat" or "test" to a matching set of addresses. Any other value, including null, selects
 * the production set, which is also the state before the first call. getInstance creates the
 * single object on first use without locking.
 */
package com.minofen.finance.net;

import com.minofen.finance.common.Logger2;

public class ServerConfig {

    private static String testEnv = "test";
    private static String uatEnv = "uat";
    private static String prodEnv = "prd";

    private static String legacyTestUrl = "http://203.0.113.10:8080/invest/mvc/app/index";
    private static String uatInvestUrl = "http://tz-uat.vendor.example/invest/mvc/app/index";
    private static String prodInvestUrl = "https://tz.vendor.example/invest/mvc/app/index";

    private static String testYixiaoUrl = "https://one-test.vendor.example/fcp/yixiao/#!/";
    private static String uatYixiaoUrl = "https://one-uat.vendor.example/fcp/yixiao/#!/";
    private static String prodYixiaoUrl = "https://one.vendor.example/fcp/yixiao/#!/";

    private static String test3cUrl = "https://3c-test.vendor.example/3c/xygj/";
    private static String uat3cUrl = "https://3c-uat.vendor.example/3c/xygj/";
    private static String prod3cUrl = "https://3c.vendor.example/3c/xygj/";

    private static ServerConfig instance;

    private  String serverType;
    /**
     * These defaults make the getters return production addresses until setServerType is called.
     */
    private String investUrl = prodInvestUrl;
    private String yixiaoUrl = prodYixiaoUrl;
    private String xygjUrl = prod3cUrl;

    private ServerConfig(){

    }

    public static ServerConfig getInstance(){
        if(instance == null){
            instance = new ServerConfig();
        }
        return instance;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
        Logger2.verbose("ServerType is "+serverType);
        // Each check calls equals on the constant, so a null serverType reaches the final else
        // instead of throwing.
        if(prodEnv.equals(serverType)){
            this.investUrl = prodInvestUrl;
            this.yixiaoUrl = prodYixiaoUrl;
            this.xygjUrl= prod3cUrl;
        }
        else if(uatEnv.equals(serverType)){
            this.investUrl = uatInvestUrl;
            this.yixiaoUrl = uatYixiaoUrl;
            this.xygjUrl= uat3cUrl;
        }
        else if(testEnv.equals(serverType)){
            this.investUrl = legacyTestUrl;
            this.yixiaoUrl = testYixiaoUrl;
            this.xygjUrl= test3cUrl;
        }
        else {
            // Unrecognized names, such as "dev" or "PRD", end up here because equals is
            // case-sensitive.
            this.investUrl = prodInvestUrl;
            this.yixiaoUrl = prodYixiaoUrl;
            this.xygjUrl= prod3cUrl;
        }
    }

    public String getInvestUrl() {
        return investUrl;
    }

    public String getXygjUrl() {
        return xygjUrl;
    }
}
