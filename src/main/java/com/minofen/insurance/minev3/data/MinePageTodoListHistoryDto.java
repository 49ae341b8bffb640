/*
 * Holds one status entry (a name, a time and an int isCurrent flag) and moves it into and out of
 * an Android Parcel. writeToParcel writes the three fields in declaration order, and the private
 * Parcel constructor reads them in that same order; it is reached only through CREATOR.
 * writeToParcel and readFromParcel both return early when PatchProxy.proxy reports a supported
 * result.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MinePageTodoListHistoryDto implements Parcelable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public String statusName;
  public String statusTime;
  public int isCurrent;

  public MinePageTodoListHistoryDto() {
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect,
        false, 5957, new Class[] { Parcel.class, int.class }, void.class).isSupported) {
      return;
    }
    dest.writeString(this.statusName);
    dest.writeString(this.statusTime);
    // isCurrent is stored as a plain int, so any value, not only 0 or 1, survives the round trip.
    dest.writeInt(this.isCurrent);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Being private, this constructor is reached only through CREATOR.readFromParcel, which runs its
   * PatchProxy check first.
   */
  private MinePageTodoListHistoryDto(Parcel in) {
    this.statusName = in.readString();
    this.statusTime = in.readString();
    this.isCurrent = in.readInt();
  }

  public static final Creator<MinePageTodoListHistoryDto> CREATOR =
      new Creator<MinePageTodoListHistoryDto>() {
        @Override public MinePageTodoListHistoryDto createFromParcel(Parcel source) {
          return readFromParcel(source);
        }

        @Override public MinePageTodoListHistoryDto[] newArray(int size) {
          return createArray(size);
        }

        public MinePageTodoListHistoryDto readFromParcel(Parcel source) {
          PatchProxyResult patchResult = PatchProxy.proxy(new Object[] { source }, this,
              changeQuickRedirect, false, 5958, new Class[] { Parcel.class },
              MinePageTodoListHistoryDto.class);
          if (patchResult.isSupported) {
            return (MinePageTodoListHistoryDto) patchResult.result;
          }
          return new MinePageTodoListHistoryDto(source);
        }

        public MinePageTodoListHistoryDto[] createArray(int size) {
          return new MinePageTodoListHistoryDto[size];
        }
      };
}
