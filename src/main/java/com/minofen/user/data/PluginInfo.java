/*
 * Describes a plugin update as a jar URL, a last-modified time, a version and a channel, parcelled
 * after the ResponseBase fields.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class PluginInfo extends ResponseBase {

    public String updateJarUrl;

    public long lastModified;

    public String version;

    public String channel;

    public PluginInfo(Parcel in) {
        // The order is base fields, updateJarUrl, lastModified, version, then channel.
        // lastModified is a long, so readLong must match writeLong. Reading it with readInt would
        // misalign every field after it.
        super(in);
        this.updateJarUrl = in.readString();
        this.lastModified = in.readLong();
        this.version = in.readString();
        this.channel = in.readString();
    }

    public PluginInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.updateJarUrl);
        dest.writeLong(this.lastModified);
        dest.writeString(this.version);
        dest.writeString(this.channel);
    }

    public static final Creator<PluginInfo> CREATOR = new Creator<PluginInfo>() {
        public PluginInfo createFromParcel(Parcel source) {
            return new PluginInfo(source);
        }

        public PluginInfo[] newArray(int size) {
            return new PluginInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
