/*
 * Holds app-wide settings as a ResponseBase subclass, with personal-center and other config
 * objects, and implements Android's Parcelable. A nested ProductCenter type holds one URL and
 * parcels it on its own.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class AppGlobleConfigInfo extends ResponseBase implements Parcelable {

    public AppPersonalCenterConfig personalCenter;
    public AppOtherConfig others;
    /**
     * ProductCenter parcels a single string, so its constructor reads back exactly the one value
     * that writeToParcel writes.
     */
    public static class ProductCenter implements Parcelable {
        public String productCenterUrl;

        protected ProductCenter(Parcel in) {
            productCenterUrl = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name. createFromParcel and newArray only
         * forward to readParcel and createArray, which build the object or an empty array of the
         * given size.
         */
        public static final Creator<ProductCenter> CREATOR = new Creator<ProductCenter>() {
            public ProductCenter readParcel(Parcel in) {
                return new ProductCenter(in);
            }

            public ProductCenter[] createArray(int size) {
                return new ProductCenter[size];
            }

            @Override
            public ProductCenter createFromParcel(Parcel in) {
                return readParcel(in);
            }

            @Override
            public ProductCenter[] newArray(int size) {
                return createArray(size);
            }
        };

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productCenterUrl);
        }
    }

    protected AppGlobleConfigInfo(Parcel in) {

    }

    /**
     * Builds instances through the protected Parcel constructor, using the same forward-to-helper
     * layout as ProductCenter's creator.
     */
    public static final Creator<AppGlobleConfigInfo> CREATOR = new Creator<AppGlobleConfigInfo>() {
        public AppGlobleConfigInfo readParcel(Parcel in) {
            return new AppGlobleConfigInfo(in);
        }

        public AppGlobleConfigInfo[] createArray(int size) {
            return new AppGlobleConfigInfo[size];
        }

        @Override
        public AppGlobleConfigInfo createFromParcel(Parcel in) {
            return readParcel(in);
        }

        @Override
        public AppGlobleConfigInfo[] newArray(int size) {
            return createArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
