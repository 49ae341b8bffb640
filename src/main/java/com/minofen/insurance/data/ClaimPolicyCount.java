/*
 * Adds a claim count and a policy count, both kept as strings, to the ResponseBase fields and
 * parcels them. writeToParcel and the Parcel constructor walk the same order: base fields, then
 * claimCount, then policyCont. CREATOR builds instances through that constructor unless PatchProxy
 * reports a replacement.
 */
package com.minofen.insurance.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class ClaimPolicyCount extends ResponseBase {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final Creator<ClaimPolicyCount> CREATOR = new Creator<ClaimPolicyCount>() {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ClaimPolicyCount createFromParcel(Parcel in) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2165, new Class[]{Parcel.class}, ClaimPolicyCount.class);
      if (result.isSupported) {
        return (ClaimPolicyCount) result.result;
      }
      return new ClaimPolicyCount(in);
    }

    @Override
    public ClaimPolicyCount[] newArray(int size) {
      return new ClaimPolicyCount[size];
    }
  };
  /**
   * Kept as text exactly as assigned; no numeric parsing happens here, so null or non-numeric
   * values pass through parcelling unchanged.
   */
  public String claimCount;
  public String policyCont;

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2164, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
      return;
    }

    // the Parcel constructor reads the superclass state first, so write it first
    super.writeToParcel(dest, flags);
    dest.writeString(this.claimCount);
    dest.writeString(this.policyCont);
  }

  public ClaimPolicyCount() {
  }

  public ClaimPolicyCount(Parcel in) {
    super(in);
    // Reads must mirror the write order; swapping these two lines would silently exchange the two
    // counts.
    this.claimCount = in.readString();
    this.policyCont = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
