/*
 * Wraps a list of market-center entries in a ResponseBase subclass and passes it through Android
 * Parcels. The outer class writes its base fields and then the list with writeList, which stores
 * each entry as a tagged value. The constructor reads the list back with MarketCenterDto's class
 * loader, so each entry resolves through MarketCenterDto.CREATOR. Every parcel method first
 * consults the Robust PatchProxy and returns early when a patch handles the call.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;
import java.util.List;

public class MarketCenterResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<MarketCenterDto> result;

    public MarketCenterResponse() {
        super();
    }

    public MarketCenterResponse(Parcel in) {
        super(in);
        // The list is created before readList fills it, so result is never null after
        // unparcelling. If a null list was written, result comes back empty rather than null.
        result = new ArrayList<>();
        in.readList(result, MarketCenterDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<MarketCenterResponse> CREATOR = new Parcelable.Creator<MarketCenterResponse>() {
        @Override
        public MarketCenterResponse createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2187, new Class[]{Parcel.class}, MarketCenterResponse.class);
            if (result.isSupported) {
                return (MarketCenterResponse) result.result;
            }
            return new MarketCenterResponse(in);
        }

        @Override
        public MarketCenterResponse[] newArray(int size) {
            return new MarketCenterResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2186, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeList(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class MarketCenterDto implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String imgUrl;
        public String gotoUrl;
        /**
         * The entry travels as imgUrl, gotoUrl, the three longs, days, then the flag byte. The
         * Parcel constructor mirrors this order.
         */
        public long activityBeginTime;
        public long activityEndTime;
        public long currentTime;
        public int days;
        public boolean isLongTimeActivity;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2188, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(imgUrl);
            dest.writeString(gotoUrl);
            dest.writeLong(activityBeginTime);
            dest.writeLong(activityEndTime);
            dest.writeLong(currentTime);
            dest.writeInt(days);
            // The boolean travels as a single byte: true is written as 1 and false as 0. On
            // reading, any non-zero byte counts as true.
            dest.writeByte(isLongTimeActivity ? (byte) 0x01 : (byte) 0x00);
        }

        public MarketCenterDto() {
        }

        /**
         * MarketCenterDto has no superclass state, so it reads straight from the start of its own
         * data within the outer list.
         */
        public MarketCenterDto(Parcel in) {
            this.imgUrl = in.readString();
            this.gotoUrl = in.readString();
            activityBeginTime = in.readLong();
            activityEndTime = in.readLong();
            currentTime = in.readLong();
            days = in.readInt();
            isLongTimeActivity = in.readByte() != 0x00;
        }

        public static final Parcelable.Creator<MarketCenterDto> CREATOR = new Parcelable.Creator<MarketCenterDto>() {
            @Override
            public MarketCenterDto createFromParcel(Parcel source) {
                // A patch that reports the call as supported supplies the object; otherwise a
                // fresh entry is built from the parcel.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2189, new Class[]{Parcel.class}, MarketCenterDto.class);
                if (result.isSupported) {
                    return (MarketCenterDto) result.result;
                }
                return new MarketCenterDto(source);
            }

            @Override
            public MarketCenterDto[] newArray(int size) {
                return new MarketCenterDto[size];
            }
        };

        /**
         * Returns 0 because none of the fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
