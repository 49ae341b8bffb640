/*
 * Describes one bundle version of a route: its version number, download key, MD5, config id and a
 * validity window given as date strings. The getters expose these fields under bundle-oriented
 * names. The two time getters parse the date strings into epoch milliseconds for the patch
 * builder. The object round-trips through a Parcel with a fixed field order.
 */
package com.minofen.reactnative.business;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;

public class ReactRouteInfo implements Parcelable{

    private long ossVersion;
    private String effectTime;
    private String expireTime;
    private long pid;
    private String bizName;
    private String ossMd5;
    private String ossKey;

    public String getBundleUrl() {
        return ossKey;
    }

    public long getBundleVersion() {
        return ossVersion;
    }

    public String getBundleMd5() {
        return ossMd5;
    }

    public long getEffectTime() {

        // The parser uses the device's default time zone, so the same string can give different
        // milliseconds on devices in other zones. A null, empty or malformed string throws, and
        // the catch turns that into 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        try {
            time  = sdf.parse(effectTime).getTime();
        } catch (Exception e) {
            return 0;
        }
        return time;
    }

    public long getExpireTime() {
        // Follows the same parsing rules as getEffectTime, and a bad or missing value also yields
        // 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        try {
            time  = sdf.parse(expireTime).getTime();
        } catch (Exception e) {
            return 0;
        }
        return time;
    }

    public long getConfigId() {
        return pid;
    }

    public ReactRouteInfo () {

    }

    public static final Creator<ReactRouteInfo> CREATOR = new Creator<ReactRouteInfo>() {
        @Override
        public ReactRouteInfo createFromParcel(Parcel source) {

            return new ReactRouteInfo(source);
        }

        @Override
        public ReactRouteInfo[] newArray(int size) {
            return new ReactRouteInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order must match the Parcel constructor exactly; changing one side alone
        // misreads every field after the change.
        dest.writeLong(this.ossVersion);
        dest.writeString(this.effectTime);
        dest.writeString(this.expireTime);
        dest.writeLong(this.pid);
        dest.writeString(this.bizName);
        dest.writeString(this.ossMd5);
        dest.writeString(this.ossKey);
    }

    public ReactRouteInfo(Parcel in) {
        this.ossVersion = in.readLong();
        this.effectTime = in.readString();
        this.expireTime = in.readString();
        this.pid = in.readLong();
        this.bizName = in.readString();
        this.ossMd5 = in.readString();
        this.ossKey = in.readString();
    }
}
