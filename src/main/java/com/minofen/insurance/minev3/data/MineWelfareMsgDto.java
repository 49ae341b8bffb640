/*
 * Holds a title, a url, an img string and a list of message strings, and moves them through
 * Android Parcels. writeToParcel writes the three strings and then the list, and the public Parcel
 * constructor reads them in the same order, so the two must stay aligned. MineWelfareMsgInfo nests
 * this type as its data field and reads it with this class's class loader.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class MineWelfareMsgDto implements Parcelable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public String title;
  public String url;
  public String img;
  public ArrayList<String> msgs;

  public MineWelfareMsgDto() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect,
        false, 5971, new Class[] { Parcel.class, int.class }, void.class).isSupported) {
      return;
    }
    dest.writeString(this.title);
    dest.writeString(this.url);
    dest.writeString(this.img);
    // With writeStringList, a null msgs reads back as null, and an empty list reads back as a new
    // empty ArrayList.
    dest.writeStringList(this.msgs);
  }

  public MineWelfareMsgDto(Parcel in) {
    this.title = in.readString();
    this.url = in.readString();
    this.img = in.readString();
    // createStringArrayList builds a fresh list, so the rebuilt object does not share msgs with
    // the object that was written.
    this.msgs = in.createStringArrayList();
  }

  public static final Creator<MineWelfareMsgDto> CREATOR = new Creator<MineWelfareMsgDto>() {
    @Override
    public MineWelfareMsgDto createFromParcel(Parcel source) {
      return readFromParcel(source);
    }

    @Override
    public MineWelfareMsgDto[] newArray(int size) {
      return createArray(size);
    }

    public MineWelfareMsgDto readFromParcel(Parcel source) {
      PatchProxyResult patchResult = PatchProxy.proxy(new Object[] { source }, this,
          changeQuickRedirect, false, 5972, new Class[] { Parcel.class }, MineWelfareMsgDto.class);
      if (patchResult.isSupported) {
        return (MineWelfareMsgDto) patchResult.result;
      }
      return new MineWelfareMsgDto(source);
    }

    public MineWelfareMsgDto[] createArray(int size) {
      return new MineWelfareMsgDto[size];
    }
  };
}
