/*
 * Parcelable data holders for audio, location, user and warning records, so each can be written to
 * a Parcel and rebuilt from one. AudioInfo, UserInfo and WarnInfo extend ResponseBase and write or
 * read its data before their own fields. LocationInfo implements Parcelable directly and carries
 * only its own four strings. Each CREATOR rebuilds an object through the class's Parcel
 * constructor, so within every class the write order and the read order must match field for
 * field. Every writeToParcel and createFromParcel first asks Robust's PatchProxy whether a loaded
 * patch replaces it, and returns the patch's result if so.
 */
package com.minofen.policy.insurance.papa.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

/**
 * Serves only as a namespace for the nested classes and holds no state of its own.
 */
public class Papa {
    /**
     * Adds no fields, so its whole parcel form is whatever ResponseBase writes and reads.
     */
    public static class AudioInfo extends ResponseBase {
        /**
         * Static hook that PatchProxy consults; the same field recurs on each class and on each
         * anonymous Creator for the same purpose.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Android finds a Parcelable's factory through this public static final field named
         * CREATOR, so its name and modifiers must stay as they are.
         */
        public static final Creator<AudioInfo> CREATOR = new Creator<AudioInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public AudioInfo createFromParcel(Parcel in) {
                // When a patch handles this call, its result is cast and returned; otherwise
                // control falls through to the Parcel constructor.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11478, new Class[]{Parcel.class}, AudioInfo.class);
                if (result.isSupported) {
                    return (AudioInfo) result.result;
                }
                return new AudioInfo(in);
            }

            @Override
            public AudioInfo[] newArray(int size) {
                // Returns an array of nulls of the requested size, which Parcel fills when reading
                // typed arrays.
                return new AudioInfo[size];
            }
        };

        public AudioInfo() {
            super();
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel content holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11477, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Delegating to ResponseBase keeps the written bytes matched to what super(in) in
            // AudioInfo(Parcel) reads back.
            super.writeToParcel(dest, flags);
        }


        /**
         * Must consume exactly what writeToParcel wrote, which here is only the base class data.
         */
        public AudioInfo(Parcel in) {
            super(in);
        }

    }

    /**
     * Unlike its siblings it has no ResponseBase part, so its parcel holds exactly the four
     * strings below.
     */
    public static class LocationInfo implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Coordinates are kept as strings and passed through without parsing.
         */
        public String latitude;
        public String longitude;
        public String address;
        public String warningId;
        public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public LocationInfo createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11480, new Class[]{Parcel.class}, LocationInfo.class);
                if (result.isSupported) {
                    return (LocationInfo) result.result;
                }
                return new LocationInfo(in);
            }

            @Override
            public LocationInfo[] newArray(int size) {
                return new LocationInfo[size];
            }
        };


        /**
         * Stores the values unchecked; nulls are allowed because Parcel.writeString accepts null
         * and readString returns it.
         */
        public LocationInfo(String latitude, String longitude, String address, String warningId) {
            super();
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
            this.warningId = warningId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11479, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Writes latitude, longitude, address, warningId in this order; LocationInfo(Parcel)
            // reads them in the same order, and any reordering on one side alone would swap
            // fields.
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeString(address);
            dest.writeString(warningId);
        }


        public LocationInfo(Parcel in) {
            latitude = in.readString();
            longitude = in.readString();
            address = in.readString();
            warningId = in.readString();
        }

    }

    /**
     * Its parcel layout is the ResponseBase data followed by five strings.
     */
    public static class UserInfo extends ResponseBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String token;

        public String contactName;
        public String contactMobile;

        public String password;
        public String contactId;

        public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public UserInfo createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11482, new Class[]{Parcel.class}, UserInfo.class);
                if (result.isSupported) {
                    return (UserInfo) result.result;
                }
                return new UserInfo(in);
            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };

        public UserInfo() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11481, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The base class data goes first, matching super(in) as the first step of
            // UserInfo(Parcel).
            super.writeToParcel(dest, flags);
            dest.writeString(token);
            dest.writeString(contactName);
            dest.writeString(contactMobile);
            dest.writeString(password);
            dest.writeString(contactId);
        }


        /**
         * Reads token, contactName, contactMobile, password, contactId in the order writeToParcel
         * wrote them.
         */
        public UserInfo(Parcel in) {
            super(in);
            token = in.readString();
            contactName = in.readString();
            contactMobile = in.readString();
            password = in.readString();
            contactId = in.readString();
        }

    }

    /**
     * Its parcel layout is the ResponseBase data followed by three strings.
     */
    public static class WarnInfo extends ResponseBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String token;
        public String papaCode;
        public String warningId;

        public static final Creator<WarnInfo> CREATOR = new Creator<WarnInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public WarnInfo createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11484, new Class[]{Parcel.class}, WarnInfo.class);
                if (result.isSupported) {
                    return (WarnInfo) result.result;
                }
                return new WarnInfo(in);
            }

            @Override
            public WarnInfo[] newArray(int size) {
                return new WarnInfo[size];
            }
        };

        public WarnInfo() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11483, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Base data first, then token, papaCode, warningId, the order WarnInfo(Parcel) reads
            // them in.
            super.writeToParcel(dest, flags);
            dest.writeString(token);
            dest.writeString(papaCode);
            dest.writeString(warningId);
        }


        /**
         * Must mirror writeToParcel: super(in) first, then the three strings in the same order.
         */
        public WarnInfo(Parcel in) {
            super(in);
            token = in.readString();
            papaCode = in.readString();
            warningId = in.readString();
        }

    }
}
