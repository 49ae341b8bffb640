/*
 * Holds process-wide network settings in mutable static fields (websocket and HTTP base addresses,
 * token, timeout, network type, retry count) and a lazily created single instance. The instance
 * carries a map from operation name to service alias and one listener slot. On first read it takes
 * the websocket address from defaultWsUrl, and it answers alias lookups with an empty string for
 * unknown names. It keeps only the first non-null listener it is given. The nested enums name
 * connection states and log kinds, and ServiceAliasBean pairs a service name with a resource name
 * for parcel transfer.
 */
package com.mellavan.zanetwork.websocket.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.mellavan.zanetwork.NetworkListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置文件
 */
public class IMConfiguration {

    //默认的wss的连接地址
    public volatile static String defaultWsUrl = "wss://gw-uat.example/";
    //默认的请求服务地址
    public volatile static String defaultHttpUrl = "http://app-uat.example/api/";

    /**
     * webscoket链接的标识
     */
    public static enum WebSocketStatus {
        /**
         * 当前空闲状态，未进行链接
         */
        ZAWS_IDLE,

        /**
         * 已连接状态
         */
        ZAWS_ALIVE,

        /**
         * 已关闭链接
         */
        ZAWS_CLOSE,
    }

    public static enum LogType{
        LOG_NORMAL,
        LOG_OVERTIME
    }

    /**
     * 存储服务的别名
     */
    public static class ServiceAliasBean implements Parcelable{
        private String serviceName;
        private String resourceName;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public ServiceAliasBean(String serviceName,String resourceName) {
            this.resourceName = resourceName;
            this.serviceName = serviceName;
        }

        public ServiceAliasBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.serviceName);
            dest.writeString(this.resourceName);
        }

        /**
         * Reads serviceName then resourceName, the same order writeToParcel uses.
         */
        protected ServiceAliasBean(Parcel in) {
            this.serviceName = in.readString();
            this.resourceName = in.readString();
        }

        public static final Parcelable.Creator<ServiceAliasBean> CREATOR = new Parcelable.Creator<ServiceAliasBean>() {
            @Override
            public ServiceAliasBean createFromParcel(Parcel source) {
                return new ServiceAliasBean(source);
            }

            @Override
            public ServiceAliasBean[] newArray(int size) {
                return new ServiceAliasBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static String serviceTag = "";

    /**
     * 默认的token标识
     */
    public volatile static String token = "";

    // 默认的连接时间
    public static long timeoutMillis = 30000;

    /**
     * 网络类型，默认wifi
     */
    public volatile static String networkType = "wifi";


    /**
     * 访问失败后重试次数
     */
    public static int retryCount = 0;

    private static IMConfiguration instance;


    private String serverUrl = null;

    public String getServerUrl() {
        // serverUrl is filled from defaultWsUrl only on the first call; a later change to
        // defaultWsUrl does not reach an instance that has already read it.
        if(serverUrl == null)
            serverUrl =  defaultWsUrl;
        return serverUrl;
    }

    private Map<String,String> serviceAliases =new HashMap<>();

    /**
     * http调用别名
     */
    private void initServiceAliases(){
        // Called from the private constructor, so all eight operation names map to the same alias
        // before any getServiceAlias call can happen.
        serviceAliases.put("login","za-clare-user");
        serviceAliases.put("thirdPartyLogin","za-clare-user");
        serviceAliases.put("sendCaptcha","za-clare-user");
        serviceAliases.put("register","za-clare-user");
        serviceAliases.put("thirdPartyRegister","za-clare-user");
        serviceAliases.put("realNameAuthentication","za-clare-user");
        serviceAliases.put("loginByOtp","za-clare-user");
        serviceAliases.put("thirdPartyLoginByOtp","za-clare-user");
    }


    private IMConfiguration() {
        initServiceAliases();
    }
    private volatile NetworkListener listener;

    /**
     * 获取IMConfiguration实例
     */
    public static IMConfiguration getInstance(){
        if(instance == null){
            instance = new IMConfiguration();
        }
        return instance;
    }

    /**
     * 根据接口名获取对应的服务别名，没有则返回空串
     */
    public String getServiceAlias(String serviceName){
        // For example, "login" returns the alias put in initServiceAliases, while "logout" or null
        // is not a key and yields "" instead of null.
        return serviceAliases.containsKey(serviceName)?serviceAliases.get(serviceName):"";
    }

    /**
     * 设置监听，仅首次设置生效
     */
    public void setListener(NetworkListener listener) {
        // After a non-null listener is stored, later calls are ignored, including calls passing
        // null. A first call with null leaves the slot open for the next call.
        if (this.listener == null)
            this.listener = listener;
    }

    public NetworkListener getListener() {
        if (listener != null)
            return listener;
        return null;
    }
}
