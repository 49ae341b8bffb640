/*
 * Holds an insurance-level response: an int score with text, plus a list of family members, each
 * with its own score and relation data, all Parcelable. Serialization nests three levels. The
 * outer object writes the ResponseBase fields and then HomeInsuranceLevel as a Parcelable, which
 * writes its scalars and then its MemberInfo list as a typed list. Each level's Parcel constructor
 * reads fields in the same order its writeToParcel wrote them, and each creator and writer lets
 * PatchProxy take over first when a patch reports support. A deprecated static helper maps
 * single-letter member type codes to Chinese relation names.
 */
package com.minofen.user.cms.insurance.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeInsuranceLevelInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; writeParcelable and readParcelable carry a null through unchanged.
     */
    public HomeInsuranceLevel result;

    @Deprecated
    public static HashMap getMemberTypeMap() {
        HashMap map = new HashMap();
        map.put("A", "父亲");
        map.put("F", "母亲");
        map.put("B", "丈夫");
        map.put("C", "妻子");
        map.put("D", "儿子");
        map.put("E", "女儿");
        return map;
    }

    public static final Parcelable.Creator<HomeInsuranceLevelInfo> CREATOR = new Parcelable.Creator<HomeInsuranceLevelInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HomeInsuranceLevelInfo createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 16912, new Class[]{Parcel.class}, HomeInsuranceLevelInfo.class);
            if (proxy.isSupported) {
                return (HomeInsuranceLevelInfo) proxy.result;
            }
            return new HomeInsuranceLevelInfo(in);
        }

        @Override
        public HomeInsuranceLevelInfo[] newArray(int size) {
            return new HomeInsuranceLevelInfo[size];
        }
    };

    public void writeToParcel(Parcel out, int flag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{out, new Integer(flag)}, this, changeQuickRedirect, false, 16911, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Base fields go first, since the constructor calls super(in) before it reads result.
        super.writeToParcel(out, flag);
        out.writeParcelable(result, flag);
    }

    public HomeInsuranceLevelInfo() {
    }

    public HomeInsuranceLevelInfo(Parcel in) {
        super(in);
        // The class loader lets readParcelable find HomeInsuranceLevel from the class name stored
        // in the parcel.
        result = in.readParcelable(HomeInsuranceLevel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class HomeInsuranceLevel implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * An int here, while MemberInfo.score is a String; each is written with the matching
         * writeInt or writeString.
         */
        public int score;
        public String content;
        public String remark;
        public ArrayList<MemberInfo> members;

        public static final Parcelable.Creator<HomeInsuranceLevel> CREATOR = new Parcelable.Creator<HomeInsuranceLevel>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public HomeInsuranceLevel createFromParcel(Parcel in) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 16914, new Class[]{Parcel.class}, HomeInsuranceLevel.class);
                if (proxy.isSupported) {
                    return (HomeInsuranceLevel) proxy.result;
                }
                return new HomeInsuranceLevel(in);
            }

            @Override
            public HomeInsuranceLevel[] newArray(int size) {
                return new HomeInsuranceLevel[size];
            }
        };

        public void writeToParcel(Parcel out, int flag) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{out, new Integer(flag)}, this, changeQuickRedirect, false, 16913, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
            out.writeInt(score);
            out.writeString(content);
            out.writeString(remark);
            // Written last, after the int and the two strings, to match the read order in the
            // Parcel constructor; a null list round-trips as null.
            out.writeTypedList(members);
        }

        public HomeInsuranceLevel() {
        }

        public HomeInsuranceLevel(Parcel in) {
            score = in.readInt();
            content = in.readString();
            remark = in.readString();
            members = in.createTypedArrayList(MemberInfo.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public static class MemberInfo implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String type;
            public long contactId;
            public String score;
            public String content;
            public String avatar;
            public String relationship;
            public String gender;

            public static final Parcelable.Creator<MemberInfo> CREATOR = new Parcelable.Creator<MemberInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public MemberInfo createFromParcel(Parcel in) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 16916, new Class[]{Parcel.class}, MemberInfo.class);
                    if (proxy.isSupported) {
                        return (MemberInfo) proxy.result;
                    }
                    return new MemberInfo(in);
                }

                @Override
                public MemberInfo[] newArray(int size) {
                    return new MemberInfo[size];
                }
            };

            public void writeToParcel(Parcel out, int flag) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{out, new Integer(flag)}, this, changeQuickRedirect, false, 16915, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                // contactId is the only long and sits second, between strings; the Parcel
                // constructor reads one string, one long and then five strings, in this same
                // order.
                out.writeString(type);
                out.writeLong(contactId);
                out.writeString(score);
                out.writeString(content);
                out.writeString(avatar);
                out.writeString(relationship);
                out.writeString(gender);
            }

            public MemberInfo() {
            }

            public MemberInfo(Parcel in) {
                type = in.readString();
                contactId = in.readLong();
                score = in.readString();
                content = in.readString();
                avatar = in.readString();
                relationship = in.readString();
                gender = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

        }
    }
}
