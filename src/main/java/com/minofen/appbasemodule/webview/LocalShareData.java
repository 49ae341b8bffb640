/*
 * Holds the settings for sharing a web page (link, image, texts, a second title/description/icon
 * group, dialog texts, modes and a callback) and flattens them into a Parcel so they can pass
 * between Android components. writeToParcel and the Parcel constructor must use one order: the
 * typeSet length and its ints, then fourteen strings, then shareButtonHidden.
 */
package com.minofen.appbasemodule.webview;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalShareData implements Parcelable {

    public static final String ACTIONMODE_DIRECT = "1";
    public static final String SHAREMODE_LOADING = "2";

    public int shareButtonHidden = 0;

    /**
     * Starts empty rather than null. A null array is still written as length 0, so it comes back
     * as an empty array.
     */
    public int[] typeSet = new int[0];
    public String url = "";
    public String imageUrl = "";
    public String title = "";
    public String desc = "";
    //积分分享
    public String jifenTitle = "";
    public String jifenDesc = "";
    public String jifenIconUrl = "";

    public String callback = "";

    public String type = "";

    public String dialogTitle = "";
    public String dialogDesc = "";
    public String shareIcon = "";
    public String shareMode = "";
    public String actionMode = "";

    /**
     * Parcel uses this to rebuild instances. createFromParcel and newArray only delegate to the
     * two helpers above them.
     */
    public static final Parcelable.Creator<LocalShareData> CREATOR = new Creator() {
        public LocalShareData createLocalShareData(Parcel source) {
            return new LocalShareData(source);
        }

        public LocalShareData[] createLocalShareDataArray(int size) {
            return new LocalShareData[size];
        }

        @Override
        public LocalShareData createFromParcel(Parcel source) {
            return createLocalShareData(source);
        }

        @Override
        public LocalShareData[] newArray(int size) {
            return createLocalShareDataArray(size);
        }
    };

    public LocalShareData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. For example, typeSet {3, 5} is stored as 2,
     * 3, 5, so the count is read first and then that many ints. A string written as null is read
     * back as null, so the "" defaults are not restored.
     */
    public LocalShareData(Parcel in) {
        int size = in.readInt();
        this.typeSet = new int[size];
        for (int i = 0; i < size; i++) {
            int temp = in.readInt();
            this.typeSet[i] = temp;
        }
        this.url = in.readString();
        this.imageUrl = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.jifenTitle = in.readString();
        this.jifenDesc = in.readString();
        this.jifenIconUrl = in.readString();
        this.callback = in.readString();
        this.type = in.readString();
        this.dialogTitle = in.readString();
        this.dialogDesc = in.readString();
        this.shareIcon = in.readString();
        this.shareMode = in.readString();
        this.actionMode = in.readString();
        this.shareButtonHidden = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the format. Adding, removing or reordering a field needs the same change
     * in the Parcel constructor, or every later value is read from the wrong slot.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (typeSet != null && typeSet.length > 0) {
            dest.writeInt(typeSet.length);
            for (int type : typeSet) {
                dest.writeInt(type);
            }
        } else {
            dest.writeInt(0);
        }
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(jifenTitle);
        dest.writeString(jifenDesc);
        dest.writeString(jifenIconUrl);
        dest.writeString(callback);
        dest.writeString(type);
        dest.writeString(dialogTitle);
        dest.writeString(dialogDesc);
        dest.writeString(shareIcon);
        dest.writeString(shareMode);
        dest.writeString(actionMode);
        dest.writeInt(shareButtonHidden);
    }
}
