/*
 * Holds eight strings and two int codes and carries them across Android Parcels. No ResponseBase
 * fields are parcelled. writeToParcel and the Parcel constructor share their own fixed order,
 * which differs from the declaration order, so the two must always be changed together.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class UpdateUserInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sign; // 签名
    public int sexType; // 性别
    public String province;
    public String city;
    public String district;
    public String realName;
    public int identifyType;
    public String identifyNum;
    public String nikyName;        // 昵称
    public String location;        // 位置

    /**
     * The read order is sign, sexType, realName, identifyNum, identifyType, province, city,
     * district, location, nikyName. It must match writeToParcel, not the field declarations.
     */
    public UpdateUserInfo(Parcel in) {
        sign = in.readString();
        // Ints are read with readInt, so the matching write must be writeInt in the same slot.
        sexType = in.readInt();
        realName = in.readString();
        identifyNum = in.readString();
        identifyType = in.readInt();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        location = in.readString();
        nikyName = in.readString();
    }

    public static final Creator<UpdateUserInfo> CREATOR = new Creator<UpdateUserInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public UpdateUserInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in},this,changeQuickRedirect,false,17674,new Class[]{Parcel.class},UpdateUserInfo.class);
            if(result.isSupported){
                return (UpdateUserInfo) result.result;
            }
            return new UpdateUserInfo(in);
        }

        @Override
        public UpdateUserInfo[] newArray(int size) {
            return new UpdateUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(PatchProxy.proxy(new Object[]{dest,flags},this, changeQuickRedirect, false,17673,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        // Null strings survive the round trip, and ints that were never set go out as 0.
        dest.writeString(sign);
        dest.writeInt(sexType);
        dest.writeString(realName);
        dest.writeString(identifyNum);
        dest.writeInt(identifyType);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(location);
        dest.writeString(nikyName);
    }
}
