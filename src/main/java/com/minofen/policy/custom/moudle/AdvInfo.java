/*
 * Carries a list of advertising entries on top of the shared response base, and lets both the list
 * and each entry pass through Parcels. AdvInfo writes its base fields and then the entry list, and
 * its Parcel constructor reads them back in that same order; each AdvDto writes and reads its five
 * strings in one fixed order. Every write and create path first asks the Robust patch proxy, which
 * can replace the body with patched code.
 */
package com.minofen.policy.custom.moudle;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class AdvInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static class AdvDto implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        //摘要
        public String summary;

        public String adsUrl;


        //标签
        public String title;
        //服务图标
        public String serviceImg;
        //服务标签
        public String serviceMark;


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When the patch proxy reports the call as handled, the body is skipped and the
            // patched code's work stands in its place.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10536, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.summary);
            dest.writeString(this.adsUrl);
            dest.writeString(this.title);
            dest.writeString(this.serviceImg);
            dest.writeString(this.serviceMark);
        }

        public AdvDto() {
        }

        /**
         * Reads must follow the exact order of writeToParcel; swapping two lines here would
         * silently put the title into adsUrl and so on, with no error. Null strings come back as
         * null.
         */
        public AdvDto(Parcel in) {
            this.summary = in.readString();
            this.adsUrl = in.readString();
            this.title = in.readString();
            this.serviceImg = in.readString();
            this.serviceMark = in.readString();
        }

        public static final Parcelable.Creator<AdvDto> CREATOR = new Parcelable.Creator<AdvDto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public AdvDto createFromParcel(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10537, new Class[]{Parcel.class}, AdvDto.class);
                if (proxyResult.isSupported) {
                    return (AdvDto) proxyResult.result;
                }
                return new AdvDto(source);
            }

            @Override
            public AdvDto[] newArray(int size) {
                return new AdvDto[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }


    //广告营销
    public ArrayList<AdvDto> data;

    public AdvInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10534, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Base fields go first so that super(in) in the Parcel constructor consumes them before
        // the list is read.
        super.writeToParcel(dest, flags);
        // A null list is written as a -1 length marker, and createTypedArrayList then returns null
        // rather than an empty list.
        dest.writeTypedList(this.data);
    }

    public AdvInfo(Parcel in) {
        super(in);
        // Each element is rebuilt by AdvDto.CREATOR, so the element layout must match
        // AdvDto.writeToParcel.
        this.data = in.createTypedArrayList(AdvDto.CREATOR);
    }

    public static final Parcelable.Creator<AdvInfo> CREATOR = new Parcelable.Creator<AdvInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public AdvInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10535, new Class[]{Parcel.class}, AdvInfo.class);
            if (proxyResult.isSupported) {
                return (AdvInfo) proxyResult.result;
            }
            return new AdvInfo(source);
        }

        @Override
        public AdvInfo[] newArray(int size) {
            return new AdvInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
