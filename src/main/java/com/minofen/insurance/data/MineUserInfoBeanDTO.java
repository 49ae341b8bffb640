/*
 * Carries eight string fields for a user, such as a picture URL, a nickname, several URLs, a code
 * and a medal count, as Parcelable data, and derives a digest of their combined text.
 * writeToParcel writes the eight strings in declaration order, and the Parcel constructor reads
 * them back in that same order. CREATOR builds instances through that constructor. getMd5 is
 * computed from toString, so both change together when the field set changes. Each method that
 * calls PatchProxy returns the patch's result instead when the patch reports the call as
 * supported.
 */
package com.minofen.insurance.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;

public class MineUserInfoBeanDTO extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String headPicUrl;

    public String nickName;

    public String signInUrl;

    public String inviteUrl;

    public String aboutZA;

    public String signInCode;

    public String medalNums;

    public String medalDetailUrl;

    public MineUserInfoBeanDTO() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2237, new Class[]{Parcel.class, int.class}, void.class).isSupported)
            return;
        // Each write here must match, one for one, a read in the Parcel constructor, because
        // strings are matched by position and not by name.
        dest.writeString(this.headPicUrl);
        dest.writeString(this.nickName);
        dest.writeString(this.signInUrl);
        dest.writeString(this.inviteUrl);
        dest.writeString(this.aboutZA);
        dest.writeString(this.signInCode);
        dest.writeString(this.medalNums);
        dest.writeString(this.medalDetailUrl);
    }

    public MineUserInfoBeanDTO(Parcel in) {
        super(in);
        this.headPicUrl = in.readString();
        this.nickName = in.readString();
        this.signInUrl = in.readString();
        this.inviteUrl = in.readString();
        this.aboutZA = in.readString();
        this.signInCode = in.readString();
        this.medalNums = in.readString();
        this.medalDetailUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MineUserInfoBeanDTO> CREATOR = new Creator<MineUserInfoBeanDTO>() {
        @Override
        public MineUserInfoBeanDTO createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2240, new Class[]{Parcel.class}, MineUserInfoBeanDTO.class);
            if (proxyResult.isSupported) {
                return (MineUserInfoBeanDTO)proxyResult.result;
            }
            return new MineUserInfoBeanDTO(source);
        }

        @Override
        public MineUserInfoBeanDTO[] newArray(int size) {
            return new MineUserInfoBeanDTO[size];
        }
    };

    @Override
    public String toString() {
        // A supported patch replaces the whole result; otherwise the fields are joined below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2238, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        // Joins the eight fields with no separator. Java string concatenation turns a null field
        // into the text "null", so headPicUrl "a", nickName "b" and all other fields null give
        // "abnullnullnullnullnullnull".
        return this.headPicUrl + this.nickName + this.signInUrl + this.inviteUrl + this.aboutZA + this.signInCode + this.medalNums + this.medalDetailUrl;
    }
    public String getMd5() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2239, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        // Digest of toString() through StringUtils.md5. Any change to any of the eight fields,
        // including null versus set, changes the input string, and two beans with equal field
        // values give the same input.
        return StringUtils.md5(toString());
    }
}
