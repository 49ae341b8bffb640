/*
 * Page data made of an optional PageInfo carrying a background image and a list of GeneralMenuList
 * entries, each of which parcels itself. The outer writeToParcel emits the ResponseBase fields,
 * then the page info with its class name, then the typed menu list. The Parcel constructor reads
 * them back in that same order.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class UserUnloginInfo extends ResponseBase implements Parcelable {
  public UserUnloginInfo() {
  }

  public PageInfo pageInfo;
  public ArrayList<GeneralMenuList> generalMenuList;

  public static final Creator<UserUnloginInfo> CREATOR = new Creator<UserUnloginInfo>() {
    public UserUnloginInfo createFromParcel(Parcel in) {
      return new UserUnloginInfo(in);
    }

    public UserUnloginInfo[] newArray(int size) {
      return new UserUnloginInfo[size];
    }
  };

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    // writeParcelable accepts a null pageInfo, and the reader gets null back.
    out.writeParcelable(pageInfo, flags);
    // writeTypedList writes the element count and then each item without class names, so the
    // reader must supply GeneralMenuList.CREATOR; a null list reads back as null.
    out.writeTypedList(generalMenuList);
  }

  public UserUnloginInfo(Parcel in) {
    super(in);
    pageInfo = in.readParcelable(UserUnloginInfo.PageInfo.class.getClassLoader());
    generalMenuList = in.createTypedArrayList(GeneralMenuList.CREATOR);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Holds one nullable background image string, which is the only field written and read.
   */
  public static class PageInfo implements Parcelable {

    public String backGroundImg;

    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
      public PageInfo createFromParcel(Parcel in) {
        return new PageInfo(in);
      }

      public PageInfo[] newArray(int size) {
        return new PageInfo[size];
      }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
      out.writeString(backGroundImg);
    }

    public PageInfo() {
    }

    public PageInfo(Parcel in) {
      backGroundImg = in.readString();
    }

    public int describeContents() {
      return 0;
    }
  }

  /**
   * One menu entry of nine string fields; isNeedLogin is kept as a string, not a boolean, and
   * every field is parcelled in declaration order.
   */
  public static class GeneralMenuList implements Parcelable {

    public String materialId;
    public String menuCode;
    public String menuName;
    public String menuDesc;
    public String menuPicUrl;
    public String gotoUrl;
    public String extroInfo;
    public String isNeedLogin;
    public String bizOrigin;

    public static final Creator<GeneralMenuList> CREATOR = new Creator<GeneralMenuList>() {
      public GeneralMenuList createFromParcel(Parcel in) {
        return new GeneralMenuList(in);
      }

      public GeneralMenuList[] newArray(int size) {
        return new GeneralMenuList[size];
      }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
      out.writeString(materialId);
      out.writeString(menuCode);
      out.writeString(menuName);
      out.writeString(menuDesc);
      out.writeString(menuPicUrl);
      out.writeString(gotoUrl);
      out.writeString(extroInfo);
      out.writeString(isNeedLogin);
      out.writeString(bizOrigin);
    }

    public GeneralMenuList() {
    }

    /**
     * Must read the nine strings in exactly the order writeToParcel writes them, since a Parcel
     * carries no field names.
     */
    public GeneralMenuList(Parcel in) {
      materialId = in.readString();
      menuCode = in.readString();
      menuName = in.readString();
      menuDesc = in.readString();
      menuPicUrl = in.readString();
      gotoUrl = in.readString();
      extroInfo = in.readString();
      isNeedLogin = in.readString();
      bizOrigin = in.readString();
    }

    public int describeContents() {
      return 0;
    }
  }
}
