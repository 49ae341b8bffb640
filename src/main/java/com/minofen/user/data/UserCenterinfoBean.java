/*
 * Wraps one nested AccountInfoBean, carries it across Android Parcels and derives a fingerprint
 * string from it. Only accountInfo is parcelled, through writeParcelable and readParcelable, so
 * the ResponseBase fields are not. toString returns an MD5 of returnCode, returnMsg and the
 * account's own toString rather than readable text.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;

public class UserCenterinfoBean extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AccountInfoBean accountInfo;

    public UserCenterinfoBean(Parcel in) {
        // AccountInfoBean's class loader lets readParcelable resolve the class name recorded by
        // writeParcelable. A null bean comes back as null.
        accountInfo = in.readParcelable(AccountInfoBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(PatchProxy.proxy(new Object[]{dest,flags},this, changeQuickRedirect, false,17675,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported)
            return;
        dest.writeParcelable(accountInfo, flags);
    }

    public static final Creator<UserCenterinfoBean> CREATOR = new Creator<UserCenterinfoBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public UserCenterinfoBean createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in},this,changeQuickRedirect,false,17677,new Class[]{Parcel.class},UserCenterinfoBean.class);
            if(result.isSupported){
                return (UserCenterinfoBean) result.result;
            }
            return new UserCenterinfoBean(in);
        }

        @Override
        public UserCenterinfoBean[] newArray(int size) {
            return new UserCenterinfoBean[size];
        }
    };

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,17676,new Class[0],String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        // This is string concatenation, so a null returnMsg adds the text "null". For example,
        // values 200 and ok give "200ok" before the account text is appended.
        String strRet = returnCode + returnMsg;
        // With no account, only the code and message are hashed.
        if (accountInfo != null)
            strRet += accountInfo.toString();
        return StringUtils.md5(strRet);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
