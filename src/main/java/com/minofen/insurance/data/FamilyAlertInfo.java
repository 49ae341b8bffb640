/*
 * Describes a notice popup returned with the ResponseBase fields: the text and type to show, two
 * destination URLs and a message id. writeToParcel appends the five strings after the base fields,
 * and the Parcel constructor reads them back in the same sequence. CREATOR delegates to that
 * constructor, and both entry points first let PatchProxy take over the call.
 */
package com.minofen.insurance.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class FamilyAlertInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<FamilyAlertInfo> CREATOR = new Creator<FamilyAlertInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FamilyAlertInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2169, new Class[]{Parcel.class}, FamilyAlertInfo.class);
            if (result.isSupported) {
                return (FamilyAlertInfo) result.result;
            }
            return new FamilyAlertInfo(in);
        }

        @Override
        public FamilyAlertInfo[] newArray(int size) {
            return new FamilyAlertInfo[size];
        }
    };

    //会显示的弹窗内容
    public String noticeContent;

    //弹窗类型
    public String noticeType;

    /**
     * Sits between noticeType and gotoFamilyInfoUrl in the parcel order, so moving it requires
     * editing both writeToParcel and the Parcel constructor.
     */
    public String gotoCreatingUrl;

    //去看看跳转到家庭信息页
    public String gotoFamilyInfoUrl;

    //消息id
    public String messageId;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2168, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }

        super.writeToParcel(dest, flags);
        dest.writeString(this.noticeContent);
        dest.writeString(this.noticeType);
        dest.writeString(this.gotoCreatingUrl);
        dest.writeString(this.gotoFamilyInfoUrl);
        dest.writeString(this.messageId);
    }

    public FamilyAlertInfo() {
    }

    public FamilyAlertInfo(Parcel in) {
        // The superclass consumes its values from the front of the parcel, so the five strings
        // below start right after them, matching the split in writeToParcel.
        super(in);
        this.noticeContent = in.readString();
        this.noticeType = in.readString();
        this.gotoCreatingUrl = in.readString();
        this.gotoFamilyInfoUrl = in.readString();
        this.messageId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
