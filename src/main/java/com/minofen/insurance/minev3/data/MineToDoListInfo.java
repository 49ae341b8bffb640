/*
 * Extends ResponseBase to pair a systemTime string with a MineTodoListResultInfo page and carries
 * both through Android Parcels. writeToParcel writes the base fields through super, then
 * systemTime, then result. The Parcel constructor calls super(in) and reads in the same order.
 * CREATOR builds instances through readFromParcel, which, like writeToParcel, returns a supported
 * PatchProxy result instead of running its body.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class MineToDoListInfo extends ResponseBase {
  public static ChangeQuickRedirect changeQuickRedirect;

  public MineTodoListResultInfo result;
  public String systemTime;

  public MineToDoListInfo() {
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect,
        false, 5965, new Class[] { Parcel.class, int.class }, void.class).isSupported) {
      return;
    }
    super.writeToParcel(dest, flags);
    dest.writeString(this.systemTime);
    // result is written with its class name, so a null result reads back as null and the reader
    // needs MineTodoListResultInfo's class loader.
    dest.writeParcelable(this.result, flags);
  }

  @Override public int describeContents() {
    return 0;
  }

  public MineToDoListInfo(Parcel in) {
    // super(in) must consume the base fields before systemTime, mirroring super.writeToParcel in
    // writeToParcel.
    super(in);
    this.systemTime = in.readString();
    this.result = in.readParcelable(MineTodoListResultInfo.class.getClassLoader());
  }

  public static final Parcelable.Creator<MineToDoListInfo> CREATOR = new Parcelable.Creator<MineToDoListInfo>() {
    @Override
    public MineToDoListInfo createFromParcel(Parcel source) {
      return readFromParcel(source);
    }

    @Override
    public MineToDoListInfo[] newArray(int size) {
      return createArray(size);
    }

    public MineToDoListInfo readFromParcel(Parcel source) {
      PatchProxyResult patchResult = PatchProxy.proxy(new Object[] { source }, this,
          changeQuickRedirect, false, 5966, new Class[] { Parcel.class }, MineToDoListInfo.class);
      if (patchResult.isSupported) {
        return (MineToDoListInfo) patchResult.result;
      }
      return new MineToDoListInfo(source);
    }

    public MineToDoListInfo[] createArray(int size) {
      return new MineToDoListInfo[size];
    }
  };
}
