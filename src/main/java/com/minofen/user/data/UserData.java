/*
 * Holds the signed-in user's session data (keys, token, timestamps and password-change flag, kept
 * in a UserLoginState) next to profile fields (an AccountInfo) and per-phone gesture settings.
 * Getters read through the two holders and fall back to "", "0", 0 or false when the holder itself
 * is null. Each loginState field setter creates the holder on demand, assigns the field, then
 * calls persist, which writes the whole object as JSON to PreferenceCache. The same three fields
 * also cross Parcels in a fixed order.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.StringUtils;

import java.util.HashMap;

@NBSInstrumented
public class UserData implements Parcelable {
    /**
     * Null until setLoginState or the Parcel constructor fills it; the field setters below create
     * it first, so callers need no setup.
     */
    private UserLoginState loginState;
    /**
     * Starts non-null, but the Parcel constructor can replace it with null, which is why the
     * getters still check it.
     */
    public AccountInfo accountInfo = new AccountInfo();
    /**
     * Keyed by the string from getPhoneNo and created lazily by getGestureInfo.
     */
    private HashMap<String, GestureInfo> gestureSetting;

    public UserData() {
    }

    public String getPhoneNo() {
        // The login state's number wins; the account's number is used only when the login one is
        // null or empty, and "" when both are.
        if (loginState != null && !TextUtils.isEmpty(loginState.phoneNo)) {
            return loginState.phoneNo;
        } else if (accountInfo != null && !TextUtils.isEmpty(accountInfo.phoneNo)) {
            return accountInfo.phoneNo;
        }
        return "";
    }

    public void setLoginState(UserLoginState loginState) {
        this.loginState = loginState;
        persist();
    }

    public String getAccessKey() {
        // Only a null holder yields ""; a holder whose accessKey was never set returns null, and
        // the other plain getters behave the same way.
        return loginState == null ? "" : loginState.accessKey;
    }

    /**
     * Assigns before persist so the saved JSON already holds the new key; the other loginState
     * setters repeat this create, assign, persist order.
     */
    public void setAccessKey(String accessKey) {
        if (loginState == null) {
            loginState = new UserLoginState();
        }
        loginState.accessKey = accessKey;
        persist();
    }

    public String getRefreshKey() {
        return loginState == null ? "" : loginState.refreshKey;
    }

    public void setRefreshKey(String refreshKey) {
        if (loginState == null) {
            loginState = new UserLoginState();
        }
        loginState.refreshKey = refreshKey;
        persist();
    }

    public String getUserToken() {
        // Unlike the plain getters, a token that StringUtils.isBlank reports as blank also maps to
        // "", so callers never get null here.
        if (loginState != null && !StringUtils.isBlank((CharSequence) loginState.token)) {
            return loginState.token;
        }
        return "";
    }

    public void setUserToken(String token) {
        if (loginState == null) {
            loginState = new UserLoginState();
        }
        loginState.token = token;
        persist();
    }

    public String getAccountId() {
        return loginState == null ? "" : loginState.accountId;
    }

    public String getIdentityNumber() {
        // Reads the same certificateNo field as getCertificateNo.
        return accountInfo == null ? "" : accountInfo.certificateNo;
    }

    public String getUserName() {
        return accountInfo == null ? "" : accountInfo.userName;
    }

    public String getNickName() {
        return accountInfo == null ? "" : accountInfo.nickName;
    }

    public String getGender() {
        return accountInfo == null ? "" : accountInfo.gender;
    }

    public String getEmail() {
        return accountInfo == null ? "" : accountInfo.email;
    }

    public String hasAddressList() {
        return accountInfo == null ? "" : accountInfo.hasAddressList;
    }

    public String getBirthday() {
        return accountInfo == null ? "" : accountInfo.birthday;
    }

    public String getHeadPicUrl() {
        return accountInfo == null ? "" : accountInfo.headPicUrl;
    }

    public String getCertificateNo() {
        return accountInfo == null ? "" : accountInfo.certificateNo;
    }

    public long getTokenUpdateTime() {
        return loginState == null ? 0 : loginState.tokenUpdateTime;
    }

    public long getLastLoginTime() {
        return loginState == null ? 0 : loginState.lastLoginTime;
    }

    public void setTokenUpdateTime(long tokenUpdateTime) {
        if (loginState == null) {
            loginState = new UserLoginState();
        }
        loginState.tokenUpdateTime = tokenUpdateTime;
        persist();
    }

    public void setUserChangedPasswd(boolean optUserChangedPasswd) {
        if (loginState == null) {
            loginState = new UserLoginState();
        }
        loginState.optUserChangedPasswd = optUserChangedPasswd;
        persist();
    }

    public boolean getUserChangedPasswd() {
        if (loginState == null) {
            return false;
        }
        return loginState.optUserChangedPasswd;
    }

    public String getCertificateType() {
        return accountInfo == null ? "" : accountInfo.certificateType;
    }

    /**
     * 获取证件类型的标准格式
     */
    public String getCertificateTypeStandard() {
        if (accountInfo != null) {
            String certificateType = accountInfo.certificateType;
            if ("1".equals(certificateType)) {// 1 映射为 I，其他格式不变。
                return "I";
            }
            return certificateType;
        }
        return "";
    }

    public String getAuthenticationStatus() {
        // Defaults to "0" without account info, so isAuthentication then reports false; a present
        // account with a null status passes that null through.
        return accountInfo == null ? "0" : accountInfo.realNameAuthStatus;
    }

    public String getLevel() {
        return accountInfo == null ? "0" : accountInfo.level;
    }

    /**
     * 是否通过实名认证
     */
    public boolean isAuthentication() {
        // Anything but exactly "0" counts, null included: with accountInfo present and
        // realNameAuthStatus null this returns true.
        return  !"0".equals(getAuthenticationStatus());
    }

    /**
     * 是否通过OCR和人脸识别的认证
     */
    public boolean isOcrAndFaceAuthentication() {

        // Requires exactly "4"; null or any other status gives false.
        return  "4".equals(getAuthenticationStatus());
    }

    public HashMap<String, GestureInfo> getGestureSetting() {
        return gestureSetting;
    }

    public void setGestureSetting(HashMap<String, GestureInfo> gestureSetting) {
        // Stores the map as given without calling persist, so the change reaches PreferenceCache
        // only with the next setter that persists.
        this.gestureSetting = gestureSetting;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in UserData(Parcel): login state, account info,
        // then the map as a Serializable.
        dest.writeParcelable(loginState , flags);
        dest.writeParcelable(accountInfo, flags);
        dest.writeSerializable(gestureSetting);
    }

    public static final Creator<UserData> CREATOR = new Creator<UserData>(){

        @Override
        public UserData createFromParcel(Parcel source) {
            return new UserData(source);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };

    public UserData(Parcel source) {
        // A null Parcelable written on the other side comes back null, so accountInfo may end up
        // null despite its initializer.
        loginState = source.readParcelable(UserLoginState.class.getClassLoader());
        accountInfo = source.readParcelable(AccountInfo.class.getClassLoader());
        // The cast holds because writeToParcel puts gestureSetting in this slot.
        gestureSetting = (HashMap<String, GestureInfo>)source.readSerializable();
    }

    public GestureInfo getGestureInfo() {
        if (gestureSetting == null) {
            gestureSetting = new HashMap<>();
        }
        // Looks up the current phone number's entry; a miss yields a fresh GestureInfo, which is
        // then stored, so later changes to the returned object live in the map. Nothing is
        // persisted here.
        GestureInfo info = gestureSetting.get(getPhoneNo() + "");
        if (info == null) {
            info = new GestureInfo();
        }
        gestureSetting.put(getPhoneNo() + "", info);
        return info;
    }

    public AccountInfo getAccountInfo() {
        // A missing account yields a throwaway empty AccountInfo that is not stored, so edits to
        // it are lost.
        return accountInfo == null ? new AccountInfo() : accountInfo;
    }

    private void persist() {
        // Gson serializes every non-transient field, so the stored JSON holds loginState,
        // accountInfo and gestureSetting together under "userData"; a new Gson is built on each
        // call.
        PreferenceCache.instance.putString("userData", new Gson().toJson(this));
    }
}
