/*
 * Carries one outgoing websocket request: type, message id, timeout, service and contract aliases,
 * network type, etag and a string body. It also carries a nested WebsocketHeader with thirteen
 * string fields for status, params, access key, version, device and OS details, sign, token, t and
 * v. Both classes are Parcelables, so a request can cross Android component boundaries. The outer
 * parcel embeds the header through writeParcelable/readParcelable, which resolve the header's own
 * CREATOR. Each class's parcel constructor must read fields in the same order its writeToParcel
 * writes them.
 */
package com.mellavan.zanetwork.websocket.im;

import android.os.Parcel;
import android.os.Parcelable;

public class WebsockeRequestEnity implements Parcelable{


    /**
     * wstype :
     * msgid :
     * timeout :
     * servicealias :
     * header : {"status":"","type":"","params":"","sign":"","token":"","t":"","v":""}
     * body :
     */
    private String wstype;
    private String msgid;
    /**
     * Held as a string, not a number, so any parsing into a duration is left to the code that
     * reads it.
     */
    private String timeout;
    private String servicealias;


    public String getContractalias() {
        return contractalias;
    }

    public void setContractalias(String contractalias) {
        this.contractalias = contractalias;
    }

    private String contractalias;

    /**
     * Listed after contractalias here, but in the parcel it is written last, after body and etag.
     */
    private String netType;

    private String etag;

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    private WebsocketHeader header;
    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getWstype() {
        return wstype;
    }

    public void setWstype(String wstype) {
        this.wstype = wstype;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getServicealias() {
        return servicealias;
    }

    public void setServicealias(String servicealias) {
        this.servicealias = servicealias;
    }

    public WebsocketHeader getHeader() {
        return header;
    }

    public void setHeader(WebsocketHeader header) {
        this.header = header;
    }

    public WebsockeRequestEnity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wstype);
        dest.writeString(this.msgid);
        dest.writeString(this.timeout);
        dest.writeString(this.servicealias);
        dest.writeString(this.contractalias);
        // writeParcelable stores the header's class name before its contents and writes a null
        // marker when header is null, so a request without a header comes back with header null.
        dest.writeParcelable(this.header, flags);
        dest.writeString(this.body);
        dest.writeString(this.etag);
        dest.writeString(this.netType);
    }

    protected WebsockeRequestEnity(Parcel in) {
        this.wstype = in.readString();
        this.msgid = in.readString();
        this.timeout = in.readString();
        this.servicealias = in.readString();
        this.contractalias = in.readString();
        // The header's class loader is passed so Parcel can load WebsocketHeader and find its
        // CREATOR; the read must sit between contractalias and body to match the write order.
        this.header = in.readParcelable(WebsocketHeader.class.getClassLoader());
        this.body = in.readString();
        this.etag = in.readString();
        this.netType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebsockeRequestEnity> CREATOR = new Creator<WebsockeRequestEnity>() {
        @Override
        public WebsockeRequestEnity createFromParcel(Parcel in) {
            return new WebsockeRequestEnity(in);
        }

        @Override
        public WebsockeRequestEnity[] newArray(int size) {
            return new WebsockeRequestEnity[size];
        }
    };

    /**
     * Groups the per-request header strings and parcels them on their own, so the outer request
     * can embed it with writeParcelable.
     */
    public static class WebsocketHeader implements Parcelable {
        /**
         * status :
         * type :
         * params :
         * sign :
         * token :
         * t :
         * v :
         */

        private String status;
        private String type;
        private String params;
        /**
         * Its accessors are spelled getAccesskey/setAccesskey, so code that discovers properties
         * through getters and setters sees the name accesskey, while the field itself is
         * accessKey.
         */
        private String accessKey;
        private String version;


        private String deviceId;

        private String osVersion;

        private String deviceName;

        private String osDevice;

        private String sign;
        private String token;
        private String t;
        private String v;

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }


        public String getAccesskey() {
            return accessKey;
        }

        public void setAccesskey(String accessKey) {
            this.accessKey = accessKey;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public String getOsDevice() {
            return osDevice;
        }

        public void setOsDevice(String osDevice) {
            this.osDevice = osDevice;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.status);
            dest.writeString(this.type);
            dest.writeString(this.params);
            dest.writeString(this.accessKey);
            dest.writeString(this.version);
            dest.writeString(this.deviceId);
            dest.writeString(this.osVersion);
            dest.writeString(this.deviceName);
            dest.writeString(this.osDevice);
            dest.writeString(this.sign);
            dest.writeString(this.token);
            dest.writeString(this.t);
            dest.writeString(this.v);
        }

        public WebsocketHeader() {
        }

        protected WebsocketHeader(Parcel in) {
            this.status = in.readString();
            this.type = in.readString();
            this.params = in.readString();
            this.accessKey = in.readString();
            this.version = in.readString();
            this.deviceId = in.readString();
            this.osVersion = in.readString();
            this.deviceName = in.readString();
            this.osDevice = in.readString();
            this.sign = in.readString();
            this.token = in.readString();
            this.t = in.readString();
            this.v = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel.readParcelable in the outer class reaches this field by reflection when it
         * rebuilds the header.
         */
        public static final Creator<WebsocketHeader> CREATOR = new Creator<WebsocketHeader>() {
            @Override
            public WebsocketHeader createFromParcel(Parcel source) {
                return new WebsocketHeader(source);
            }

            @Override
            public WebsocketHeader[] newArray(int size) {
                return new WebsocketHeader[size];
            }
        };
    }
}
