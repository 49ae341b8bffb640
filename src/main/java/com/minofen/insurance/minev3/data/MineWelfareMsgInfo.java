/*
 * Extends ResponseBase to carry one MineWelfareMsgDto in its data field across Android Parcels.
 * writeToParcel writes the base fields through super and then data via writeParcelable. The Parcel
 * constructor mirrors this with super(in) followed by readParcelable, using MineWelfareMsgDto's
 * class loader. writeToParcel and CREATOR's readFromParcel return a supported PatchProxy result
 * first.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class MineWelfareMsgInfo extends ResponseBase {
  public static ChangeQuickRedirect changeQuickRedirect;

  public MineWelfareMsgDto data;

  public MineWelfareMsgInfo() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect,
        false, 5973, new Class[] { Parcel.class, int.class }, void.class).isSupported) {
      return;
    }
    super.writeToParcel(dest, flags);
    // data is written together with its class name, so a null data reads back as null; the nested
    // object's own writeToParcel supplies its fields.
    dest.writeParcelable(this.data, flags);
  }

  public MineWelfareMsgInfo(Parcel in) {
    // The base fields are read first because writeToParcel writes them before data.
    super(in);
    this.data = in.readParcelable(MineWelfareMsgDto.class.getClassLoader());
  }

  public static final Parcelable.Creator<MineWelfareMsgInfo> CREATOR = new Parcelable.Creator<MineWelfareMsgInfo>() {
    @Override
    public MineWelfareMsgInfo createFromParcel(Parcel source) {
      return readFromParcel(source);
    }

    @Override
    public MineWelfareMsgInfo[] newArray(int size) {
      return createArray(size);
    }

    public MineWelfareMsgInfo readFromParcel(Parcel source) {
      PatchProxyResult patchResult = PatchProxy.proxy(new Object[] { source }, this,
          changeQuickRedirect, false, 5974, new Class[] { Parcel.class }, MineWelfareMsgInfo.class);
      if (patchResult.isSupported) {
        return (MineWelfareMsgInfo) patchResult.result;
      }
      return new MineWelfareMsgInfo(source);
    }

    public MineWelfareMsgInfo[] createArray(int size) {
      return new MineWelfareMsgInfo[size];
    }
  };
}
