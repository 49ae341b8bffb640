/*
 * Models a policy-card server response as nested Android Parcelables so it can cross Parcel
 * boundaries: PolicyCardResponse wraps one PolicyServer, which holds one ServerDetail, which holds
 * a list of ButtonInfo. Each type's Parcel constructor reads its fields in exactly the order its
 * writeToParcel writes them. Nested objects go through their own writeToParcel and CREATOR, so the
 * whole tree flattens and rebuilds recursively. Every writeToParcel and createFromParcel first
 * asks the Robust PatchProxy whether the redirect held in that class's changeQuickRedirect takes
 * the call, and if so returns early with that outcome.
 */
package com.minofen.policy.insurance.insuranceservice.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class PolicyCardResponse extends ResponseBase {
    /**
     * Read by every PatchProxy call in this class and in its CREATOR; each nested class keeps its
     * own separate field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PolicyServer policyServer;

    public PolicyCardResponse() {
    }

    public PolicyCardResponse(Parcel in) {
        // The base class consumes its own fields first, so reading policyServer must stay after
        // super(in), mirroring writeToParcel, which writes the base data before policyServer.
        super(in);
        // Passing PolicyServer's class loader lets the Parcel locate its CREATOR; a null written
        // by writeParcelable reads back as null here.
        policyServer = in.readParcelable(PolicyServer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the redirect reports the call as supported, it has handled serialization itself and
        // none of the default writes below run.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect,
                false, 11287, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // flags are passed through unchanged so the nested objects are written with the same write
        // context as their parent.
        dest.writeParcelable(this.policyServer, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this static field by name to rebuild instances; inside it `this` is
     * the Creator, while changeQuickRedirect resolves to the enclosing class's static field.
     */
    public static final Creator<PolicyCardResponse> CREATOR = new Creator<PolicyCardResponse>() {
        public PolicyCardResponse createFromParcel(Parcel parcel) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parcel}, this,
                    changeQuickRedirect, false, 11288, new Class[]{Parcel.class}, PolicyCardResponse.class);
            // A supported redirect supplies the finished object, cast to the declared return type;
            // otherwise the Parcel constructor rebuilds it from the stream.
            if (proxyResult.isSupported) {
                return (PolicyCardResponse) proxyResult.result;
            }
            return new PolicyCardResponse(parcel);
        }

        public PolicyCardResponse[] newArray(int size) {
            return new PolicyCardResponse[size];
        }
    };

    public static class PolicyServer implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String serverCode;
        public String serverName;
        public String serverUrl;
        public String priority;
        public ServerDetail serverDetail;

        public PolicyServer() {
        }

        /**
         * Four strings, then the nested detail, in the same order writeToParcel writes them;
         * changing the order on one side only shifts every later read, e.g. swapping the
         * serverName and serverUrl writes would leave serverName holding the URL after a round
         * trip.
         */
        public PolicyServer(Parcel in) {
            serverCode = in.readString();
            serverName = in.readString();
            serverUrl = in.readString();
            priority = in.readString();
            // A null serverDetail written by writeParcelable comes back as null, so readers of
            // this field must allow for it.
            serverDetail = in.readParcelable(ServerDetail.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect,
                    false, 11291, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.serverCode);
            dest.writeString(this.serverName);
            dest.writeString(this.serverUrl);
            dest.writeString(this.priority);
            dest.writeParcelable(this.serverDetail, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PolicyServer> CREATOR = new Creator<PolicyServer>() {
            public PolicyServer createFromParcel(Parcel parcel) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parcel}, this,
                        changeQuickRedirect, false, 11292, new Class[]{Parcel.class}, PolicyServer.class);
                if (proxyResult.isSupported) {
                    return (PolicyServer) proxyResult.result;
                }
                return new PolicyServer(parcel);
            }

            public PolicyServer[] newArray(int size) {
                return new PolicyServer[size];
            }
        };
    }

    public static class ServerDetail implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String cardName;
        public String activationDateDesc;
        public String expireDateDesc;
        public String policyName;
        public String remainTipsDesc;
        public String claimName;
        public String claimStatusName;
        public String gmtModified;
        public String payTimeDesc;
        public ArrayList<ButtonInfo> buttonList;

        public ServerDetail() {
        }

        /**
         * Nine strings followed by the button list; the read order must match writeToParcel field
         * for field, since Parcel values carry no names.
         */
        public ServerDetail(Parcel in) {
            cardName = in.readString();
            activationDateDesc = in.readString();
            expireDateDesc = in.readString();
            policyName = in.readString();
            remainTipsDesc = in.readString();
            claimName = in.readString();
            claimStatusName = in.readString();
            gmtModified = in.readString();
            payTimeDesc = in.readString();
            // createTypedArrayList returns null when writeTypedList was given a null list, so
            // buttonList can be null rather than empty after a round trip; an empty list stays an
            // empty list.
            buttonList = in.createTypedArrayList(ButtonInfo.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect,
                    false, 11293, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.cardName);
            dest.writeString(this.activationDateDesc);
            dest.writeString(this.expireDateDesc);
            dest.writeString(this.policyName);
            dest.writeString(this.remainTipsDesc);
            dest.writeString(this.claimName);
            dest.writeString(this.claimStatusName);
            dest.writeString(this.gmtModified);
            dest.writeString(this.payTimeDesc);
            // writeTypedList writes each ButtonInfo through its own writeToParcel without a class
            // name, which is why the read side must name ButtonInfo.CREATOR explicitly.
            dest.writeTypedList(this.buttonList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ServerDetail> CREATOR = new Creator<ServerDetail>() {
            public ServerDetail createFromParcel(Parcel parcel) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parcel}, this,
                        changeQuickRedirect, false, 11294, new Class[]{Parcel.class}, ServerDetail.class);
                if (proxyResult.isSupported) {
                    return (ServerDetail) proxyResult.result;
                }
                return new ServerDetail(parcel);
            }

            public ServerDetail[] newArray(int size) {
                return new ServerDetail[size];
            }
        };
    }

    public static class ButtonInfo implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String buttonKey;
        public String buttonName;
        public String buttonStatus;
        public String buttonUrl;
        public String buttonExtraInfo;

        public ButtonInfo() {
        }

        /**
         * Five strings in write order; any field written as null reads back as null.
         */
        public ButtonInfo(Parcel in) {
            buttonKey = in.readString();
            buttonName = in.readString();
            buttonStatus = in.readString();
            buttonUrl = in.readString();
            buttonExtraInfo = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect,
                    false, 11289, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.buttonKey);
            dest.writeString(this.buttonName);
            dest.writeString(this.buttonStatus);
            dest.writeString(this.buttonUrl);
            dest.writeString(this.buttonExtraInfo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ButtonInfo> CREATOR = new Creator<ButtonInfo>() {
            public ButtonInfo createFromParcel(Parcel parcel) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parcel}, this,
                        changeQuickRedirect, false, 11290, new Class[]{Parcel.class}, ButtonInfo.class);
                if (proxyResult.isSupported) {
                    return (ButtonInfo) proxyResult.result;
                }
                return new ButtonInfo(parcel);
            }

            // Only allocates an array of the given size filled with nulls; the framework fills it
            // when unparceling typed arrays.
            public ButtonInfo[] newArray(int size) {
                return new ButtonInfo[size];
            }
        };

    }

}
