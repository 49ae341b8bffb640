/*
 * Posts an access key and a hand ticket to the bind-tick endpoint, and defines two Parcelable
 * response types. NetWorkInitBean carries a nested ZASSLBean as its data. Each bean writes its
 * parent's fields through super before its own, and reads them back in the same order.
 */
package com.minofen.user.provider;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class XmanMengmaProvider extends BasePresenter {
    /**
     * Both codes are public static and not final, so any code that reassigns them changes the code
     * that later requests carry.
     */
    public static int requestCode = 70002;
    public static int alternateRequestCode = 70003;

    public void requestWithAccessKey(String access_key, String handTicket, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("accessKey", access_key);
        params.put("handTick", handTicket);
        request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getBindTickUrl(), params, false, callback);
    }

    public static class NetWorkInitBean extends ResponseBase {
        public ZASSLBean data;

        public NetWorkInitBean() {
        }

        /**
         * Parent fields are read first through super(in) and data after them; this order must
         * mirror writeToParcel, or the fields will be misread.
         */
        protected NetWorkInitBean(Parcel in) {
            super(in);
            // The ZASSLBean class loader is passed so that readParcelable can find ZASSLBean's
            // CREATOR.
            data = in.readParcelable(ZASSLBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(data, flags);
        }

        public static final Parcelable.Creator<NetWorkInitBean> CREATOR = new Parcelable.Creator<NetWorkInitBean>() {
            @Override
            public NetWorkInitBean createFromParcel(Parcel source) {
                return new NetWorkInitBean(source);
            }

            @Override
            public NetWorkInitBean[] newArray(int size) {
                return new NetWorkInitBean[size];
            }
        };
    }

    public static class ZASSLBean extends ResponseBase {
        public String md5;
        public String q;

        public ZASSLBean() {
        }

        /**
         * Reads q before md5 to match writeToParcel; swapping the order on either side would put
         * each string into the other field.
         */
        protected ZASSLBean(Parcel in) {
            super(in);
            q = in.readString();
            md5 = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(q);
            dest.writeString(md5);
        }

        /**
         * Android's Parcelable contract requires this static field named CREATOR to rebuild
         * instances, including when NetWorkInitBean reads its data field.
         */
        public static final Parcelable.Creator<ZASSLBean> CREATOR = new Parcelable.Creator<ZASSLBean>() {
            @Override
            public ZASSLBean createFromParcel(Parcel source) {
                return new ZASSLBean(source);
            }

            @Override
            public ZASSLBean[] newArray(int size) {
                return new ZASSLBean[size];
            }
        };
    }
}
