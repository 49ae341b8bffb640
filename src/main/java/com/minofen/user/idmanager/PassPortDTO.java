/*
 * Carries a passport record as a server response that can travel through a Parcel. PassPortDTO
 * adds one PassPort object to the ResponseBase fields. Its writeToParcel writes the base fields
 * and then the nested object, and its Parcel constructor reads them back in that same order.
 * PassPort writes its twenty-two strings one after another, and its Parcel constructor reads them
 * in the same sequence, so adding, removing or reordering a field means changing both lists
 * together. Each CREATOR rebuilds an instance through the Parcel constructor unless PatchProxy
 * supplies one.
 */
package com.minofen.user.idmanager;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class PassPortDTO extends ResponseBase {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * May be null; writeParcelable and readParcelable carry a null through the parcel as null.
   */
  public PassPort obj;

  public static class PassPort implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    String authority;
    String birth_date;
    String birth_day;
    String birth_place;
    String birth_place_raw;
    String country;
    String expiry_date;
    String expiry_day;
    String issue_date;
    String issue_place;
    String issue_place_raw;
    String name;
    String name_cn;
    String name_cn_raw;
    String passport_no;
    String person_id;
    String sex;
    String src_country;
    String type;
    String line0;
    String line1;
    String imageUrl;

    @Override
    public int describeContents() {
      // Returns 0 because the object holds no file descriptors.
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18123,
          new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) return;
      dest.writeString(authority);
      dest.writeString(birth_date);
      dest.writeString(birth_day);
      dest.writeString(birth_place);
      dest.writeString(birth_place_raw);
      dest.writeString(country);
      dest.writeString(expiry_date);
      dest.writeString(expiry_day);
      dest.writeString(issue_date);
      dest.writeString(issue_place);
      dest.writeString(issue_place_raw);
      dest.writeString(name);
      dest.writeString(name_cn);
      dest.writeString(name_cn_raw);
      dest.writeString(passport_no);
      dest.writeString(person_id);
      dest.writeString(sex);
      dest.writeString(src_country);
      dest.writeString(type);
      dest.writeString(line0);
      dest.writeString(line1);
      dest.writeString(imageUrl);
    }

    public PassPort() {
    }

    /**
     * The reads mirror writeToParcel one for one. A null string written there comes back as null
     * here.
     */
    public PassPort(Parcel in) {
      authority = in.readString();
      birth_date = in.readString();
      birth_day = in.readString();
      birth_place = in.readString();
      birth_place_raw = in.readString();
      country = in.readString();
      expiry_date = in.readString();
      expiry_day = in.readString();
      issue_date = in.readString();
      issue_place = in.readString();
      issue_place_raw = in.readString();
      name = in.readString();
      name_cn = in.readString();
      name_cn_raw = in.readString();
      passport_no = in.readString();
      person_id = in.readString();
      sex = in.readString();
      src_country = in.readString();
      type = in.readString();
      line0 = in.readString();
      line1 = in.readString();
      imageUrl = in.readString();
    }

    /**
     * Android uses this to rebuild PassPort instances. createFromParcel goes through parsePassPort
     * so that PatchProxy can supply the instance instead.
     */
    public static final Creator<PassPort> CREATOR = new Creator<PassPort>() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public PassPort createFromParcel(Parcel source) {
        return parsePassPort(source);
      }

      @Override
      public PassPort[] newArray(int size) {
        // The returned array has the requested size and every slot starts as null.
        return newPassPortArray(size);
      }

      public PassPort parsePassPort(Parcel in) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 18124,
            new Class[]{Parcel.class}, PassPort.class);
        if (proxyResult.isSupported) {
          return (PassPort) proxyResult.result;
        }
        return new PassPort(in);
      }

      public PassPort[] newPassPortArray(int size) {
        return new PassPort[size];
      }
    };
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18121,
        new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) return;
    // Base fields go first because the Parcel constructor calls super(in) before it reads obj.
    super.writeToParcel(dest, flags);
    dest.writeParcelable(obj, flags);
  }

  public PassPortDTO() {
  }

  public PassPortDTO(Parcel in) {
    super(in);
    // PassPort's own class loader is passed so the nested type can be found when it is read back.
    obj = (PassPort) in.readParcelable(PassPort.class.getClassLoader());
  }

  public static final Creator<PassPortDTO> CREATOR = new Creator<PassPortDTO>() {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public PassPortDTO createFromParcel(Parcel source) {
      return parsePassPort(source);
    }

    @Override
    public PassPortDTO[] newArray(int size) {
      return newPassPortArray(size);
    }

    // Unless PatchProxy reports the call as handled, the DTO is built by the Parcel constructor,
    // which reads the base fields and then obj.
    public PassPortDTO parsePassPort(Parcel in) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 18122,
          new Class[]{Parcel.class}, PassPortDTO.class);
      if (proxyResult.isSupported) {
        return (PassPortDTO) proxyResult.result;
      }
      return new PassPortDTO(in);
    }

    public PassPortDTO[] newPassPortArray(int size) {
      return new PassPortDTO[size];
    }
  };
}
