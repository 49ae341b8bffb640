/*
 * Holds a recommendation entry with title, summary, adsUrl, serviceImg and a nullable Integer
 * right, and moves it through Android Parcels. writeToParcel writes the fields in declaration
 * order, and the public Parcel constructor reads them back in that order. The Integer goes through
 * writeValue and readValue rather than writeInt. CREATOR builds instances via readFromParcel,
 * which, like writeToParcel, returns a supported PatchProxy result first.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MineWelfareRecommendDto implements Parcelable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public String title;
  public String summary;
  public String adsUrl;
  /**
   * Boxed, so null is kept as a separate state from 0.
   */
  public Integer right;
  public String serviceImg;

  public MineWelfareRecommendDto() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect,
        false, 5975, new Class[] { Parcel.class, int.class }, void.class).isSupported) {
      return;
    }
    dest.writeString(this.title);
    dest.writeString(this.summary);
    dest.writeString(this.adsUrl);
    // writeValue tags the value with its type, so null survives the round trip; writeInt takes a
    // primitive and a null right could not be unboxed for it.
    dest.writeValue(this.right);
    dest.writeString(this.serviceImg);
  }

  public MineWelfareRecommendDto(Parcel in) {
    this.title = in.readString();
    this.summary = in.readString();
    this.adsUrl = in.readString();
    // readValue returns Object, hence the cast, and gives null back when null was written.
    this.right = (Integer) in.readValue(Integer.class.getClassLoader());
    this.serviceImg = in.readString();
  }

  public static final Creator<MineWelfareRecommendDto> CREATOR = new Creator<MineWelfareRecommendDto>() {
    @Override
    public MineWelfareRecommendDto createFromParcel(Parcel source) {
      return readFromParcel(source);
    }

    @Override
    public MineWelfareRecommendDto[] newArray(int size) {
      return createArray(size);
    }

    public MineWelfareRecommendDto readFromParcel(Parcel source) {
      PatchProxyResult patchResult = PatchProxy.proxy(new Object[] { source }, this,
          changeQuickRedirect, false, 5976, new Class[] { Parcel.class },
          MineWelfareRecommendDto.class);
      if (patchResult.isSupported) {
        return (MineWelfareRecommendDto) patchResult.result;
      }
      return new MineWelfareRecommendDto(source);
    }

    public MineWelfareRecommendDto[] createArray(int size) {
      return new MineWelfareRecommendDto[size];
    }
  };
}
