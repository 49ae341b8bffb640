/*
 * Response body whose data wrapper holds one route service described by a material ID, an ads URL,
 * a module code and a module name. Fields of both nested classes are non-public with getters and
 * no setters, so nothing in this file assigns them.
 */
package com.minofen.insurance.homepage.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;

public class HomeChannelRouteResponse extends ResponseBase {
    public static class HomeChannelRouteWrapper implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Package-private with no setter; getService returns it as is, so it can be null.
         */
        HomeChannelRouteService appService;

        public HomeChannelRouteService getService() {
            return appService;
        }
    }

    public static class HomeChannelRouteService implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String materialId;
        private String adsUrl;
        private String moduleCode; //模块code
        private String moduleName; //模块名称

        public String getAdsUrl() {
            return adsUrl;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getMaterialId() {
            return materialId;
        }
    }

    public HomeChannelRouteWrapper data;
}
