/*
 * Describes one to-do row (category, titles, subtitle lists, links, a button, claim status history
 * and tip texts) and moves it through Android Parcels. writeToParcel and the private Parcel
 * constructor walk the fields in one shared order, so a new field must be added at the same
 * position in both. toString joins a chosen subset of the fields, and getMd5 passes that text to
 * StringUtils.md5. MineTodoListResultInfo joins these row values into a fingerprint for a whole
 * page. Each of these methods first returns PatchProxy.proxy's result when it is supported.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.StringUtils;
import com.minofen.policy.claim.data.ClaimProgressInfo;

import java.util.ArrayList;

public class MinePageTodoListRowDto implements Parcelable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public String entryDesc;
  public int category;
  public String categoryName;
  public String title;
  public ArrayList<String> subTitle;
  public ArrayList<String> subTitleFont;
  public String enterUrl;
  public String expiryTime;//有效期
  public String buttonName;
  public String buttonUrl;
  public ArrayList<ClaimProgressInfo> statusHistory;
  public String tips;
  public String footerTips;
  public String eventDesc;//事件描述
  public String enterDesc;

  public MinePageTodoListRowDto() {
  }

  @Override public String toString() {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        5959, new Class[0], String.class);
    if (patchResult.isSupported) {
      return (String) patchResult.result;
    }
    // Each list is flattened with no separator, so subTitle ["a","b"] becomes "ab". A null list
    // adds nothing, while a null element adds the text "null".
    String text = "";
    String textFont = "";
    if (subTitle != null) {
      for (String str : subTitle) {
        text += str;
      }
    }

    if (subTitleFont != null) {
      for (String str : subTitleFont) {
        textFont += str;
      }
    }
    // category is an int, so this expression is built left to right as text, and null String
    // fields appear as "null". Example: category 1, categoryName "X", title "T", empty lists and
    // every other field null give "1XTnullnullnullnull". expiryTime, statusHistory, tips,
    // footerTips, entryDesc and enterDesc are left out, so changing only those fields does not
    // change getMd5.
    return category + categoryName + title + textFont + text + eventDesc + enterUrl + buttonName
        + buttonUrl;
  }

  public String getMd5() {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        5960, new Class[0], String.class);
    if (patchResult.isSupported) {
      return (String) patchResult.result;
    }
    // Equal toString text gives equal results here, so two rows that match on the fields toString
    // uses count as the same.
    return StringUtils.md5(toString());
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect,
        false, 5961, new Class[] { Parcel.class, int.class }, void.class).isSupported) {
      return;
    }
    // expiryTime is written before enterUrl, unlike the field order, and the constructor reads
    // them in this order. entryDesc and footerTips are written last.
    dest.writeInt(this.category);
    dest.writeString(this.categoryName);
    dest.writeString(this.title);
    // writeStringList marks a null list so that createStringArrayList reads it back as null; an
    // empty list reads back as a new empty list.
    dest.writeStringList(this.subTitle);
    dest.writeStringList(this.subTitleFont);
    dest.writeString(this.expiryTime);
    dest.writeString(this.enterUrl);
    dest.writeString(this.buttonName);
    dest.writeString(this.buttonUrl);
    // Each status entry is written by ClaimProgressInfo's own writeToParcel and rebuilt with
    // ClaimProgressInfo.CREATOR in the constructor.
    dest.writeTypedList(this.statusHistory);
    dest.writeString(this.tips);
    dest.writeString(this.eventDesc);
    dest.writeString(this.enterDesc);
    dest.writeString(this.entryDesc);
    dest.writeString(this.footerTips);
  }

  @Override public int describeContents() {
    return 0;
  }

  private MinePageTodoListRowDto(Parcel in) {
    this.category = in.readInt();
    this.categoryName = in.readString();
    this.title = in.readString();
    this.subTitle = in.createStringArrayList();
    this.subTitleFont = in.createStringArrayList();
    this.expiryTime = in.readString();
    this.enterUrl = in.readString();
    this.buttonName = in.readString();
    this.buttonUrl = in.readString();
    this.statusHistory = in.createTypedArrayList(ClaimProgressInfo.CREATOR);
    this.tips = in.readString();
    this.eventDesc = in.readString();
    this.enterDesc = in.readString();
    this.entryDesc = in.readString();
    this.footerTips = in.readString();
  }

  public static final Creator<MinePageTodoListRowDto> CREATOR =
      new Creator<MinePageTodoListRowDto>() {
        @Override public MinePageTodoListRowDto createFromParcel(Parcel source) {
          return readFromParcel(source);
        }

        @Override public MinePageTodoListRowDto[] newArray(int size) {
          return createArray(size);
        }

        public MinePageTodoListRowDto readFromParcel(Parcel source) {
          PatchProxyResult patchResult = PatchProxy.proxy(new Object[] { source }, this,
              changeQuickRedirect, false, 5962, new Class[] { Parcel.class },
              MinePageTodoListRowDto.class);
          if (patchResult.isSupported) {
            return (MinePageTodoListRowDto) patchResult.result;
          }
          return new MinePageTodoListRowDto(source);
        }

        public MinePageTodoListRowDto[] createArray(int size) {
          return new MinePageTodoListRowDto[size];
        }
      };
}
