/*
 * Carries a message-list response on top of ResponseBase and moves it through Android Parcels.
 * writeToParcel writes the base fields through super and then its own fields, and the Parcel
 * constructor reads them back in the same order, so both must change together. toString joins each
 * non-null item's getObjectID and then messageCount, and getObjectID passes that text to
 * StringUtils.md5 to get a fingerprint of the list. Every non-trivial method first calls
 * PatchProxy.proxy and, when the result isSupported, returns that result instead of running its
 * own body.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;

import java.util.ArrayList;

public class MineMessageInfo extends ResponseBase {
  /**
   * Static field handed to each PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public String phoneNo;//电话
  public boolean isCacheData;//0:最新拉取的消息 1:缓存消息
  public String accountId;
  public String readIn;//已读消息ID
  public int messageCount;//消息条数
  public String dataTime;//最后一个消息时间
  public ArrayList<MineMessageDto> messageList;

  public MineMessageInfo() {
    super();
  }

  public MineMessageInfo(Parcel in) {
    super(in);
    phoneNo = in.readString();
    // Any non-zero byte reads back as true, while writeToParcel only ever writes 1 or 0.
    isCacheData = in.readByte() != 0;
    accountId = in.readString();
    readIn = in.readString();
    messageCount = in.readInt();
    dataTime = in.readString();
    // messageList is read last to match writeTypedList at the end of writeToParcel; each element
    // is rebuilt with MineMessageDto.CREATOR.
    messageList = in.createTypedArrayList(MineMessageDto.CREATOR);
  }

  @Override public String toString() {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        5954, new Class[0], String.class);
    if (patchResult.isSupported) {
      return (String) patchResult.result;
    }
    // Example: two non-null items with IDs "a" and "b" and messageCount 2 give "ab2". Null items
    // are skipped, and a null list gives only the count, such as "0".
    String text = "";
    if (messageList != null) {
      for (MineMessageDto dto : messageList) {
        if (dto != null) {
          text += dto.getObjectID();
        }
      }
    }
    text += messageCount;

    return text;
  }

  public String getObjectID() {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        5955, new Class[0], String.class);
    if (patchResult.isSupported) {
      return (String) patchResult.result;
    }
    // The input covers only item IDs and the count, so two instances that differ only in phoneNo,
    // readIn or dataTime get the same value.
    return StringUtils.md5(toString());
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect,
        false, 5953, new Class[] { Parcel.class, int.class }, void.class).isSupported) {
      return;
    }
    // The base fields must come first because the Parcel constructor calls super(in) before
    // reading anything else.
    super.writeToParcel(dest, flags);
    dest.writeString(this.phoneNo);
    dest.writeByte(this.isCacheData ? (byte) 1 : (byte) 0);
    dest.writeString(this.accountId);
    dest.writeString(this.readIn);
    dest.writeInt(this.messageCount);
    dest.writeString(this.dataTime);
    dest.writeTypedList(this.messageList);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<MineMessageInfo> CREATOR = new Parcelable.Creator<MineMessageInfo>() {
    @Override
    public MineMessageInfo createFromParcel(Parcel source) {
      // Delegating to readFromParcel means its PatchProxy check also governs how the platform
      // unparcels this type.
      return readFromParcel(source);
    }

    @Override
    public MineMessageInfo[] newArray(int size) {
      return createArray(size);
    }

    public MineMessageInfo readFromParcel(Parcel source) {
      PatchProxyResult patchResult = PatchProxy.proxy(new Object[] { source }, this,
          changeQuickRedirect, false, 5956, new Class[] { Parcel.class }, MineMessageInfo.class);
      if (patchResult.isSupported) {
        return (MineMessageInfo) patchResult.result;
      }
      return new MineMessageInfo(source);
    }

    public MineMessageInfo[] createArray(int size) {
      return new MineMessageInfo[size];
    }
  };
}
