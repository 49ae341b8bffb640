package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

/**
 * The user's guarantee services (ServiceDataMgrVersion200.requestServiceList): per product, its
 * services, each with a name, an icon and the page it opens.
 */
public class MyServiceBean implements Serializable {

    public static class ServiceResponse implements Serializable {

        private List<GuaranteeServer> guaranteeServeList;

        public List<GuaranteeServer> getGuaranteeServeList() {
            return guaranteeServeList;
        }
    }

    public static class GuaranteeServer implements Serializable {

        private String productName;
        private String imgUrl;
        private List<Server> serveList;

        public String getProductName() {
            return productName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public List<Server> getServeList() {
            return serveList;
        }
    }

    public static class Server implements Serializable {

        private String serviceName;
        private String iconUrl;
        private String url;

        public String getServiceName() {
            return serviceName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
