/*
 * Adds a list of TypeMsgPreviewInfo and a time string to the ResponseBase fields and sends the
 * result through an Android Parcel. Both sides handle the ResponseBase part first, then the list,
 * then dataTime. The creator builds instances with the Parcel constructor after PatchProxy has had
 * the chance to return its own result.
 */
package com.minofen.insurance.data.homemsg;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * 分类消息列表
 *
 */
public class TypeMsgPreviewListResponse extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Can be null after reading, because writeTypedList marks a null list and createTypedArrayList
     * returns null for that mark instead of an empty list.
     */
    public ArrayList<TypeMsgPreviewInfo> data;
    public String dataTime;

    public static final Parcelable.Creator<TypeMsgPreviewListResponse> CREATOR = new Parcelable.Creator<TypeMsgPreviewListResponse>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TypeMsgPreviewListResponse createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public TypeMsgPreviewListResponse[] newArray(int size) {
            return createArray(size);
        }

        public TypeMsgPreviewListResponse create(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2309, new Class[]{Parcel.class}, TypeMsgPreviewListResponse.class);
            if (proxyResult.isSupported) {
                return (TypeMsgPreviewListResponse) proxyResult.result;
            }
            return new TypeMsgPreviewListResponse(source);
        }

        public TypeMsgPreviewListResponse[] createArray(int size) {
            return new TypeMsgPreviewListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2308, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
        dest.writeString(dataTime);
    }

    public TypeMsgPreviewListResponse() {
    }

    public TypeMsgPreviewListResponse(Parcel in) {
        super(in);
        // TypeMsgPreviewInfo.CREATOR builds each element, reading the same eight values per item
        // that its writeToParcel wrote.
        data = in.createTypedArrayList(TypeMsgPreviewInfo.CREATOR);
        dataTime = in.readString();
    }
}
