/*
 * Wraps a MineFloorServiceCellDto together with a package-private isCellDetailed flag and carries
 * both through Android Parcels. writeToParcel stores the cell with writeParcelable and then the
 * flag as one byte. The public Parcel constructor reads them back in that order, loading the cell
 * with MineFloorServiceCellDto's class loader. writeToParcel and CREATOR's readFromParcel each
 * return the PatchProxy result instead when it is supported.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MineServiceCellWithTagInfo implements Parcelable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public MineFloorServiceCellDto cellDto;
  /**
   * With no access modifier, this flag can be read or set directly only from code in this package.
   */
  boolean isCellDetailed;

  public MineServiceCellWithTagInfo() {
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect,
        false, 5963, new Class[] { Parcel.class, int.class }, void.class).isSupported) {
      return;
    }
    // writeParcelable stores the class name with the data, so a null cellDto reads back as null in
    // the constructor.
    dest.writeParcelable(this.cellDto, flags);
    dest.writeByte(this.isCellDetailed ? (byte) 1 : (byte) 0);
  }

  @Override public int describeContents() {
    return 0;
  }

  public MineServiceCellWithTagInfo(Parcel in) {
    this.cellDto = in.readParcelable(MineFloorServiceCellDto.class.getClassLoader());
    // Any non-zero byte becomes true; writeToParcel writes only 1 or 0.
    this.isCellDetailed = in.readByte() != 0;
  }

  public static final Creator<MineServiceCellWithTagInfo> CREATOR = new Creator<MineServiceCellWithTagInfo>() {
    @Override
    public MineServiceCellWithTagInfo createFromParcel(Parcel source) {
      return readFromParcel(source);
    }

    @Override
    public MineServiceCellWithTagInfo[] newArray(int size) {
      return createArray(size);
    }

    public MineServiceCellWithTagInfo readFromParcel(Parcel source) {
      PatchProxyResult patchResult = PatchProxy.proxy(new Object[] { source }, this,
          changeQuickRedirect, false, 5964, new Class[] { Parcel.class },
          MineServiceCellWithTagInfo.class);
      if (patchResult.isSupported) {
        return (MineServiceCellWithTagInfo) patchResult.result;
      }
      return new MineServiceCellWithTagInfo(source);
    }

    public MineServiceCellWithTagInfo[] createArray(int size) {
      return new MineServiceCellWithTagInfo[size];
    }
  };
}
