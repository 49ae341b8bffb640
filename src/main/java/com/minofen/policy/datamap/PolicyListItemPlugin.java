/*
 * Declares the getters that one policy list item provides, among them a list of PolicyLabel tags.
 * PolicyLabel is a Parcelable that carries a label string and a color string through a Parcel. Its
 * getColor maps the label text to a six-digit hex color string.
 */
package com.minofen.policy.datamap;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;

import java.util.List;

public interface PolicyListItemPlugin {
    String getPolicyId();

    String getPolicyNo();

    String getProductName();

    String getInsurantName();

    String getStatus();

    long getDeadline();

    String getEffectiveDate();

    String getExpiryDate();

    String getOperation();

    String getCreateTime();

    String getShareApply();

    String getShareApplyUrl();

    List<PolicyLabel> getTags();

    String getGotoUrl();

    int getClusterNumber();

    boolean isCluster();

    boolean isShare();

    boolean isCertCluster();

    String getRemainDay();

    List<NewPolicyDetailPropertyDto> getPropertyButonList();

    String getActivity();

    boolean getClickStatus();

    class PolicyLabel implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * createFromParcel builds a label through the Parcel constructor. newArray only allocates
         * an array of nulls of the requested size.
         */
        public static final Parcelable.Creator<PolicyLabel> CREATOR = new Parcelable.Creator<PolicyLabel>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public PolicyLabel createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false,
                    10676, new Class[]{Parcel.class}, PolicyLabel.class);
                if (result.isSupported) {
                    return (PolicyLabel) result.result;
                }
                return new PolicyLabel(in);
            }

            @Override
            public PolicyLabel[] newArray(int size) {
                return new PolicyLabel[size];
            }
        };

        /**
         * Reads the strings in the order writeToParcel writes them, tagShow then color; changing
         * one order without the other swaps the two fields.
         */
        public PolicyLabel(Parcel in) {
            tagShow = in.readString();
            color = in.readString();
        }

        String tagShow;
        String color;

        @Override
        public int describeContents() {
            // Returns 0 because the label holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10674,
                new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(tagShow);
            dest.writeString(color);
        }

        public String getLabel() {
            return tagShow;
        }

        public String getColor() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10675,
                new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            String color;
            // A null label is switched as an empty string. This avoids the NullPointerException
            // that a switch on a null String throws, and sends a null label to the default color.
            switch (getLabel() == null ? "" : getLabel()) {
                // Seven label strings map to fixed hex colors written without a leading '#', and
                // two of them share 6F6A9C. Any other label, including null, gets 309EEB. The
                // result depends only on the label, not on the color field read from the Parcel.
                case "重疾险":
                    color = "09B7E2";
                    break;
                case "意外险":
                    color = "D9654A";
                    break;
                case "旅行险":
                    color = "3E8EB0";
                    break;
                case "车险":
                    color = "EC9131";
                    break;
                case "财产险":
                    color = "6F6A9C";
                    break;
                case "医疗险":
                    color = "12C287";
                    break;
                case "其他":
                    color = "6F6A9C";
                    break;
                default:
                    color = "309EEB";
                    break;

            }
            return color;
        }

    }
}
