/*
 * Describes the "claimDetail" message, whose payload pairs a ClaimDetail, which holds three amount
 * strings, with a GarageInfo, which holds thirteen descriptive strings. ClaimDetailContent writes
 * each nested object with writeParcelable, which records its class name, so readParcelable can
 * find that class's CREATOR and rebuild it. Each nested class writes its own strings in a fixed
 * order, and its Parcel constructor reads them in that same order. The message class's own parcel
 * methods move no fields.
 */
package com.minofen.videoclaim.ws.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.videoclaim.ws.WsMessage;

public class ClaimDetailMessage extends WsMessage<ClaimDetailMessage.ClaimDetailContent> {


    /**
     * The command literal here matches the string that toString returns.
     */
    @Override
    public String getCommand() {
        return "claimDetail";
    }

    public static class ClaimDetailContent implements Parcelable {

        /**
         * Either nested object may be null; writeParcelable records the null and readParcelable
         * returns null for it.
         */
        public ClaimDetail claimDetail;
        public GarageInfo garageInfo;

        public ClaimDetailContent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // claimDetail is written before garageInfo, and the Parcel constructor must read them
            // in that order, or each object would be rebuilt from the other's bytes.
            dest.writeParcelable(this.claimDetail, flags);
            dest.writeParcelable(this.garageInfo, flags);
        }

        public ClaimDetailContent(Parcel in) {
            // The class loader lets readParcelable resolve the class name that writeParcelable
            // stored and reach that class's CREATOR.
            this.claimDetail = in.readParcelable(ClaimDetail.class.getClassLoader());
            this.garageInfo = in.readParcelable(GarageInfo.class.getClassLoader());
        }

        public static final Creator<ClaimDetailContent> CREATOR = new Creator<ClaimDetailContent>() {
            @Override
            public ClaimDetailContent createFromParcel(Parcel source) {
                return new ClaimDetailContent(source);
            }

            @Override
            public ClaimDetailContent[] newArray(int size) {
                return new ClaimDetailContent[size];
            }
        };
    }

    /**
     * The three amounts are stored as strings, and this class does no arithmetic on them.
     */
    public static class ClaimDetail implements Parcelable {

        public String calcLossAmt;
        public String claimAmt;
        public String incrAmt;

        public ClaimDetail() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in a fixed order that the Parcel constructor mirrors; the order is
            // calcLossAmt, then claimAmt, then incrAmt.
            dest.writeString(this.calcLossAmt);
            dest.writeString(this.claimAmt);
            dest.writeString(this.incrAmt);
        }

        /**
         * Reads the three amounts back in the order writeToParcel wrote them.
         */
        public ClaimDetail(Parcel in) {
            this.calcLossAmt = in.readString();
            this.claimAmt = in.readString();
            this.incrAmt = in.readString();
        }

        public static final Creator<ClaimDetail> CREATOR = new Creator<ClaimDetail>() {
            @Override
            public ClaimDetail createFromParcel(Parcel source) {
                return new ClaimDetail(source);
            }

            @Override
            public ClaimDetail[] newArray(int size) {
                return new ClaimDetail[size];
            }
        };
    }

    /**
     * All thirteen fields are strings, including isAI, the coordinates and both distance fields,
     * so no type checks happen while parceling.
     */
    public static class GarageInfo implements Parcelable {

        public String distanceMeters;
        public String licenseNo;
        public String address;
        public String isAI;
        public String distance;
        public String garageName;
        public String departmentCode;
        public String latitude;
        public String telephone;
        public String chanlNo;
        public String lossType;
        public String garageCode;
        public String longitude;

        public GarageInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // There are thirteen writes in a fixed order. A new field must be added at the same
            // position here and in the Parcel constructor; otherwise every later field shifts, and
            // telephone, for example, would be read into chanlNo.
            dest.writeString(this.distanceMeters);
            dest.writeString(this.licenseNo);
            dest.writeString(this.address);
            dest.writeString(this.isAI);
            dest.writeString(this.distance);
            dest.writeString(this.garageName);
            dest.writeString(this.departmentCode);
            dest.writeString(this.latitude);
            dest.writeString(this.telephone);
            dest.writeString(this.chanlNo);
            dest.writeString(this.lossType);
            dest.writeString(this.garageCode);
            dest.writeString(this.longitude);
        }

        /**
         * Mirrors writeToParcel one read at a time, so the field order here must match the field
         * order of the writes.
         */
        public GarageInfo(Parcel in) {
            this.distanceMeters = in.readString();
            this.licenseNo = in.readString();
            this.address = in.readString();
            this.isAI = in.readString();
            this.distance = in.readString();
            this.garageName = in.readString();
            this.departmentCode = in.readString();
            this.latitude = in.readString();
            this.telephone = in.readString();
            this.chanlNo = in.readString();
            this.lossType = in.readString();
            this.garageCode = in.readString();
            this.longitude = in.readString();
        }

        /**
         * readParcelable, called in the content class's Parcel constructor, reaches this creator
         * to rebuild a GarageInfo.
         */
        public static final Creator<GarageInfo> CREATOR = new Creator<GarageInfo>() {
            @Override
            public GarageInfo createFromParcel(Parcel source) {
                return new GarageInfo(source);
            }

            @Override
            public GarageInfo[] newArray(int size) {
                return new GarageInfo[size];
            }
        };
    }


    @Override
    public ClaimDetailContent getContent() {
        // Each call builds a new ClaimDetailContent whose claimDetail and garageInfo are both
        // null.
        return new ClaimDetailContent();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        
    }
    public ClaimDetailMessage() {
    }
    public ClaimDetailMessage(Parcel in) {
    }
    public static final Creator<ClaimDetailMessage> CREATOR = new Creator<ClaimDetailMessage>() {
        @Override
        public ClaimDetailMessage createFromParcel(Parcel source) {
            return new ClaimDetailMessage(source);
        }

        @Override
        public ClaimDetailMessage[] newArray(int size) {
            return new ClaimDetailMessage[size];
        }
    };

    @Override
    public String toString() {
        return "claimDetail";
    }
}
