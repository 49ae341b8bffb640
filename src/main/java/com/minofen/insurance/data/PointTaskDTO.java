/*
 * Describes one points task as eight strings: image URL, name, description, points, code, button
 * text, target URL and operation type. It moves them through a Parcel, with the Parcel constructor
 * and writeToParcel handling the same eight strings in the same order; neither touches
 * ResponseBase data. CREATOR turns a Parcel into an instance through that constructor.
 * createFromParcel and writeToParcel first give PatchProxy the chance to take over the call.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class PointTaskDTO extends ResponseBase implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 任务图片
     */
    public String taskImageUrl = "";
    /**
     * 任务名称
     */
    public String taskName;
    /**
     * 任务描述
     */
    public String taskDesc;
    /**
     * 任务积分
     */
    public String point;
    /**
     * 任务代码
     */
    public String taskCode;
    /**
     * 按钮展示文字
     */
    public String buttonText;
    /**
     * 任务跳转地址
     */
    public String taskUrl;
    /**
     * 操作类型
     */
    public String opType;

    public PointTaskDTO() {
    }

    public PointTaskDTO(Parcel in) {
        // The empty-string default of taskImageUrl does not survive here: the value read replaces
        // it, and a value written as null stays null.
        this.taskImageUrl = in.readString();
        this.taskName = in.readString();
        this.taskDesc = in.readString();
        this.point = in.readString();
        this.taskCode = in.readString();
        this.buttonText = in.readString();
        this.taskUrl = in.readString();
        this.opType = in.readString();
    }

    public static final Creator<PointTaskDTO> CREATOR = new Creator<PointTaskDTO>() {
        @Override
        public PointTaskDTO createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2246, new Class[]{Parcel.class}, PointTaskDTO.class);
            if (proxyResult.isSupported) {
                return (PointTaskDTO)proxyResult.result;
            }
            return new PointTaskDTO(source);
        }

        @Override
        public PointTaskDTO[] newArray(int size) {
            return new PointTaskDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2245, new Class[]{Parcel.class, int.class}, void.class).isSupported)
            return;
        // Keeps the same order as the Parcel constructor's reads, since the strings are read back
        // by position only.
        dest.writeString(this.taskImageUrl);
        dest.writeString(this.taskName);
        dest.writeString(this.taskDesc);
        dest.writeString(this.point);
        dest.writeString(this.taskCode);
        dest.writeString(this.buttonText);
        dest.writeString(this.taskUrl);
        dest.writeString(this.opType);
    }
}
