package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeMessageBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<HomeMessageBean> CREATOR = new Creator<HomeMessageBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HomeMessageBean createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2181, new Class[]{Parcel.class}, HomeMessageBean.class);
            if (result.isSupported) {
                return (HomeMessageBean) result.result;
            }
            return new HomeMessageBean(in);
        }

        @Override
        public HomeMessageBean[] newArray(int size) {
            return new HomeMessageBean[size];
        }
    };
    public String businessNo;
    /**
     * 消息ID
     */
    public String pushId;
    public String title;
    public String subTitle;
    public String content;
    public String imagePath;

    /**
     * 是否已读
     */
    public String isRead;
    public String url;
    public String gmtCreated;
    public String expireTime;

    /**
     * 消息展示时间
     */
    public String timeDesc;

    /**
     * 是否置顶
     */
    public String isTop;
    /**
     * Parcelled as one byte, 1 or 0; reading treats any nonzero byte as true.
     */
    public boolean isNeedLogin;

    public String materialId;

    /**
     *  消息是否需要处理
     */
    public String isTodo;

    /*
     *  消息顶部
     */
    public String pushTitle;

    /**
     * 需要显示的标签
     */
    public String tag;

    /**
     * Defaults to 0 when never set, and is the last value in the parcel layout.
     */
    public int businessTagId;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports the call as handled, nothing is written here and the patch is
        // responsible for the whole layout.
        if(PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,2180,new Class[]{Parcel.class,int.class},void.class).isSupported) {
            return;
        }
        dest.writeString(this.businessNo);
        dest.writeString(this.pushId);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.content);
        dest.writeString(this.imagePath);
        dest.writeString(this.isRead);
        dest.writeString(this.url);
        dest.writeString(this.gmtCreated);
        dest.writeString(this.expireTime);
        dest.writeString(this.timeDesc);
        dest.writeString(this.isTop);
        // This byte sits between isTop and materialId; a reader using readString here would
        // misalign every later field.
        dest.writeByte(this.isNeedLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.materialId);
        dest.writeString(this.isTodo);
        dest.writeString(this.pushTitle);
        dest.writeString(this.tag);
        dest.writeInt(this.businessTagId);
    }

    public HomeMessageBean() {
    }

    public HomeMessageBean(Parcel in) {
        this.businessNo = in.readString();
        this.pushId = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.content = in.readString();
        this.imagePath = in.readString();
        this.isRead = in.readString();
        this.url = in.readString();
        this.gmtCreated = in.readString();
        this.expireTime = in.readString();
        this.timeDesc = in.readString();
        this.isTop = in.readString();
        this.isNeedLogin = in.readByte() != 0;
        this.materialId = in.readString();
        this.isTodo = in.readString();
        this.pushTitle = in.readString();
        this.tag = in.readString();
        // Reading stops here, so any field added later must be appended at the same position in
        // both methods.
        this.businessTagId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
