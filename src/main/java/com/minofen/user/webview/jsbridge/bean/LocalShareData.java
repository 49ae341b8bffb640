/*
 * Carries share parameters as public fields and moves them between Android components as a
 * Parcelable. getTypes turns the comma-separated type string into the int array typeSet, and
 * fixWithDefaultValue fills in a fallback image and type. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, because a Parcel stores values without names.
 * getTypes, fixWithDefaultValue, writeToParcel and createFromParcel first ask PatchProxy whether a
 * patch takes the call and, when it does, use its result in place of their own body.
 */
package com.minofen.user.webview.jsbridge.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.user.webview.jsbridge.bean.common.JsServiceListener;

public class LocalShareData implements Parcelable {
    /**
     * Handed to every PatchProxy call in this class; nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public String title;
    public String desc;
    /**
     * Starts empty, which fixWithDefaultValue replaces just as it replaces null, because an empty
     * string lacks the http prefix.
     */
    public String imageUrl = "";
    public String jifenTitle;
    public String jifenDesc;
    public String jifenIconUrl;
    public String callback;
    public String type;

    /**
     * Numeric form of type, set through getTypes by the typed constructors; it stays null after
     * the no-argument constructor unless assigned.
     */
    public int[] typeSet;

    public String dialogTitle;
    public String dialogDesc;
    public String dialogIconUrl;

    public String shareIcon;

    public String shareUrl;
    //分享模式
    public String shareMode;

    public String miniProgramId;
    public String miniProgramPath;
    public String miniProgramType; // 小程序版本要求

    public String actionMode; // 动作模式

    public int shareButtonHidden = 0; //1: 不展示分享按钮
    public String menuText; //菜单文字

    public String menuTextColor; //菜单文字颜色

    public String isSharePicture; //是否分享图片
    public String shareType; //分享类型

    public String dataType; // 数据分析类型

    public String dataAnalysisCode;

    public String shareTipsIcon; //提示文字图标
    public String shareTipsText; //提示文字
    public String shareTipsGradientStartColor; //分享区域渐变色的开始颜色
    public String shareTipsGradientEndColor; //分享区域渐变色的结束颜色

    /**
     * This field, mSelectPlatform, dialogIconUrl, shareUrl, dataType, dataAnalysisCode and the
     * four shareTips fields are not written to the Parcel, so a copy built by CREATOR has them
     * null or zero.
     */
    public JsServiceListener mJsBridgeCallback;

    public int mSelectPlatform;

    public LocalShareData() {
    }
    /**
     * Calls getTypes first, so a type with a non-numeric part makes construction throw
     * NumberFormatException.
     */
    public LocalShareData(String type, String url, String title, String desc, String imageUrl) {
        this.typeSet = getTypes(type);
        this.type = type;
        this.url = url;
        this.desc = desc;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public LocalShareData(String type, String url, String title, String desc, String imageUrl, String jifenTitle,
                          String jifenDesc, String jifenIconUrl) {
        // As in the five-argument constructor, type is kept beside typeSet: the share dialog
        // offers the channels of type.
        this.typeSet = getTypes(type);
        this.type = type;
        this.url = url;
        this.desc = desc;
        this.title = title;
        this.imageUrl = imageUrl;
        this.jifenTitle = jifenTitle;
        this.jifenDesc = jifenDesc;
        this.jifenIconUrl = jifenIconUrl;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side alone shifts every later
     * value into the wrong field.
     */
    public LocalShareData(Parcel in) {
        typeSet = in.createIntArray();
        url = in.readString();
        imageUrl = in.readString();
        title = in.readString();
        desc = in.readString();
        jifenTitle = in.readString();
        jifenDesc = in.readString();
        jifenIconUrl = in.readString();
        callback = in.readString();
        type = in.readString();
        dialogTitle = in.readString();
        dialogDesc = in.readString();
        shareIcon = in.readString();
        shareMode = in.readString();
        actionMode = in.readString();
        shareButtonHidden = in.readInt();
        menuText = in.readString();
        menuTextColor = in.readString();
        isSharePicture = in.readString();
        shareType = in.readString();
        miniProgramId = in.readString();
        miniProgramPath = in.readString();
        miniProgramType = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor unless a PatchProxy patch supplies the
     * object.
     */
    public static final Creator<LocalShareData> CREATOR = new Creator<LocalShareData>() {
        @Override
        public LocalShareData createFromParcel(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20332, new Class[]{Parcel.class}, LocalShareData.class);
            if (proxyResult.isSupported) {
                return (LocalShareData)proxyResult.result;
            } else {
                return new LocalShareData(in);
            }
        }

        @Override
        public LocalShareData[] newArray(int size) {
            return new LocalShareData[size];
        }
    };

    /**
     * Maps null to an empty array and exactly "1" to {2, 3, 4, 5}; any other value is split on
     * commas and each piece parsed, so "3,5" gives {3, 5} and "1,2" gives {1, 2}. A piece with
     * spaces or non-digits throws NumberFormatException.
     */
    public static int[] getTypes(String type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, (Object)null, changeQuickRedirect, true, 20329, new Class[]{String.class}, int[].class);
        if (proxyResult.isSupported) {
            return (int[])proxyResult.result;
        } else if (type == null) {
            return new int[0];
        } else if ("1".equals(type)) {
            return new int[]{2, 3, 4, 5};
        } else {
            String[] typeArray = type.split(",");
            int[] intTypeArray = new int[typeArray.length];

            for (int i = 0; i < typeArray.length; ++i) {
                intTypeArray[i] = Integer.valueOf(typeArray[i]);
            }

            return intTypeArray;
        }
    }

    /**
     * Keeps imageUrl only when it starts with http, which also covers https, and turns a null type
     * into "1"; typeSet is not touched.
     */
    public void fixWithDefaultValue() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (imageUrl == null || !imageUrl.startsWith("http")) {
            imageUrl = "https://static.insurer.example/website/app/image/share-logo.jpeg";
        }
        if (type == null) {
            type = "1";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Its order is the format the Parcel constructor reads back. A null typeSet is written as a
     * null array and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20331, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeIntArray(typeSet);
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
        dest.writeString(menuText);
        dest.writeString(menuTextColor);
        dest.writeString(isSharePicture);
        dest.writeString(shareType);
        dest.writeString(miniProgramId);
        dest.writeString(miniProgramPath);
        dest.writeString(miniProgramType);
    }
}
