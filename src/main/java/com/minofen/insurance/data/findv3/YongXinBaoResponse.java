/*
 * Holds a list of cards, an attributes object and its own success flag. Each card has a title,
 * subtitle, popular count, total, link and image. The attributes hold a default link, a default
 * image and a show flag. The success field here backs the overridden isSuccess, so setSuccess or a
 * parcel restore decides what callers of isSuccess see. The outer class writes its fields after
 * the base fields. It rebuilds the card list through ObjBean.CREATOR and the attributes through
 * readParcelable with AttributesBean's class loader. Each nested class follows the same base-first
 * order.
 */
package com.minofen.insurance.data.findv3;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

@SuppressLint("ParcelCreator")
public class YongXinBaoResponse extends ResponseBase {

  /**
   * title  : 给宝妈的福利
   * subTitle : 10万人送温暖
   * popular : 3242
   * total : 5000
   * code     : SUCCESS    //返回码
   * message  : 查询成功    //返回描述
   */

  private boolean success;
  private List<ObjBean> obj;

  private AttributesBean attributes;

  @Override public boolean isSuccess() {
    return success;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public List<ObjBean> getObj() {
    return obj;
  }

  public void setObj(List<ObjBean> obj) {
    this.obj = obj;
  }

  public AttributesBean getAttributes() {
    return attributes;
  }

  public void setAttributes(AttributesBean attributes) {
    this.attributes = attributes;
  }

  /**
   * After the base fields it writes success, obj, returnCode, returnMsg and attributes. returnCode
   * and returnMsg are inherited, since this class does not declare them.
   * YongXinBaoResponse(Parcel) must read in this same order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeByte(this.success ? (byte) 1 : 0);
    // Cards are written without their class name, so the reader has to know to use
    // ObjBean.CREATOR.
    dest.writeTypedList(this.obj);
    dest.writeInt(this.returnCode);
    dest.writeString(this.returnMsg);
    // writeParcelable stores the class name along with the object, which is why the reader passes
    // AttributesBean's class loader. A null attributes is written as null and read back as null.
    dest.writeParcelable(this.attributes, flags);
  }

  public YongXinBaoResponse() {
  }

  /**
   * Reads in write order. If returnCode were read before obj, for example, the list size would
   * come from the wrong int and every later value would shift.
   */
  public YongXinBaoResponse(Parcel in) {
    super(in);
    this.success = in.readByte() != 0;
    // A null card list is written as null and comes back as null here, not as an empty list.
    this.obj = in.createTypedArrayList(ObjBean.CREATOR);
    this.returnCode = in.readInt();
    this.returnMsg = in.readString();
    this.attributes = in.readParcelable(AttributesBean.class.getClassLoader());
  }

  public static final Parcelable.Creator<YongXinBaoResponse> CREATOR =
      new Parcelable.Creator<YongXinBaoResponse>() {
        @Override public YongXinBaoResponse[] newArray(int size) {
          return new YongXinBaoResponse[size];
        }

        @Override public YongXinBaoResponse createFromParcel(Parcel source) {
          return new YongXinBaoResponse(source);
        }
      };

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Display settings for the block: a default link, a default image and a flag for whether to show
   * it.
   */
  public static class AttributesBean extends ResponseBase {
    private String defUrl;
    private String defImg;
    private boolean isShow;

    public String getDefImg() {
      return defImg;
    }

    public void setDefImg(String defImg) {
      this.defImg = defImg;
    }

    public String getDefUrl() {
      return defUrl;
    }

    public void setDefUrl(String defUrl) {
      this.defUrl = defUrl;
    }

    public boolean isIsShow() {
      return isShow;
    }

    public void setIsShow(boolean isShow) {
      this.isShow = isShow;
    }

    /**
     * Writes defUrl, defImg, then isShow as one byte (1 or 0). AttributesBean(Parcel) reads them
     * back in the same order and treats any nonzero byte as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeString(this.defUrl);
      dest.writeString(this.defImg);
      dest.writeByte(this.isShow ? (byte) 1 : 0);
    }

    public AttributesBean() {
    }

    public AttributesBean(Parcel in) {
      super(in);
      this.defUrl = in.readString();
      this.defImg = in.readString();
      this.isShow = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AttributesBean> CREATOR =
        new Parcelable.Creator<AttributesBean>() {
          @Override public AttributesBean[] newArray(int size) {
            return new AttributesBean[size];
          }

          @Override public AttributesBean createFromParcel(Parcel source) {
            return new AttributesBean(source);
          }
        };

    @Override public int describeContents() {
      return 0;
    }
  }

  /**
   * One card. popular and total are whole counts, for example 3242 and 5000 in the sample above.
   */
  public static class ObjBean extends ResponseBase {
    private String title;
    private String subTitle;
    private int popular;
    private int total;
    private String gotoUrl;
    private String imgUrl;

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getSubTitle() {
      return subTitle;
    }

    public void setSubTitle(String subTitle) {
      this.subTitle = subTitle;
    }

    public int getPopular() {
      return popular;
    }

    public void setPopular(int popular) {
      this.popular = popular;
    }

    public int getTotal() {
      return total;
    }

    public void setTotal(int total) {
      this.total = total;
    }

    public String getGotoUrl() {
      return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
      this.gotoUrl = gotoUrl;
    }

    public String getImgUrl() {
      return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
    }

    /**
     * Writes title, subTitle, popular, total, gotoUrl, imgUrl in that order, and ObjBean(Parcel)
     * must match it field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeString(this.title);
      dest.writeString(this.subTitle);
      dest.writeInt(this.popular);
      dest.writeInt(this.total);
      dest.writeString(this.gotoUrl);
      dest.writeString(this.imgUrl);
    }

    public ObjBean() {
    }

    public ObjBean(Parcel in) {
      super(in);
      this.title = in.readString();
      this.subTitle = in.readString();
      this.popular = in.readInt();
      this.total = in.readInt();
      this.gotoUrl = in.readString();
      this.imgUrl = in.readString();
    }

    /**
     * Used by createTypedArrayList in the outer constructor to rebuild each card from the Parcel.
     */
    public static final Parcelable.Creator<ObjBean> CREATOR =
        new Parcelable.Creator<ObjBean>() {
          @Override public ObjBean[] newArray(int size) {
            return new ObjBean[size];
          }

          @Override public ObjBean createFromParcel(Parcel source) {
            return new ObjBean(source);
          }
        };

    @Override public int describeContents() {
      return 0;
    }
  }
}
