/*
 * Exposes the signed-in user's profile to JavaScript under the bridge name ZAIAccountInfoModule.
 * Both bridge methods build a snapshot from UserManager's current UserData with getAccountEntity,
 * then flatten it into a string-keyed map with accountInfoToMap before invoking the JS callback.
 * getAccountBasicInfo answers at once from the data already held. refreshAccountBasicInfo first
 * asks AccountInfoRepository to fetch and reads UserData only when the repository calls back.
 * AccountInfoEntity carries the values between the two steps.
 */
package com.minofen.reactnative.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;

@ReactModule(name = "ZAIAccountInfoModule")
public class ReactAccountInfoModule extends ReactBaseModule {
    public ReactAccountInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // Must match the @ReactModule name, because JavaScript looks the module up by this string.
        return "ZAIAccountInfoModule";
    }

    /**
     * Always returns an entity. When there is no user data, every field stays null and those nulls
     * are passed on to the map.
     */
    private AccountInfoEntity getAccountEntity() {
        UserManager userManager = UserManager.getInstance();
        UserData userData = userManager.getUserData();
        AccountInfoEntity entity = new AccountInfoEntity();
        if (userData != null) {
            entity.accountId = userData.getAccountId();
            entity.phoneNO = userData.getPhoneNo();
            entity.accessKey = userData.getAccessKey();
            entity.realName = userData.getUserName();
            entity.certificateNo = userData.getCertificateNo();
            // statuses "3" and "4" are both reported as "1"
            entity.realNameAuthStatus = "3".equals(userData.getAuthenticationStatus()) || "4".equals(userData.getAuthenticationStatus()) ? "1" : "" + userData.getAuthenticationStatus();
            // certiStatus keeps the raw status, so a status of "4" appears here as "4" while
            // realNameAuthStatus reads "1". If the status is a null reference, the concatenation
            // yields the text "null".
            entity.certiStatus = "" + userData.getAuthenticationStatus();
            entity.gender = userData.getGender();
            entity.birthday = userData.getBirthday();
            entity.nickName = userData.getNickName();
            entity.headPicUrl = userData.getHeadPicUrl();
            entity.hasAddressList = userData.hasAddressList();
            entity.email = userData.getEmail();

            // When accountInfo is absent, an empty string is sent for tradingPasswdState, not
            // null.
            if (userData.accountInfo != null) {
                entity.tradingPasswdState = userData.accountInfo.tradingPasswdState;
            } else {
                entity.tradingPasswdState = "";
            }
        }

        return entity;
    }

    /**
     * Map keys mirror the entity field names, and every value is written as a string, including
     * hasAddressList. A null entity yields an empty map.
     */
    private WritableNativeMap accountInfoToMap(AccountInfoEntity entity) {
        WritableNativeMap result = new WritableNativeMap();
        if (entity != null) {
            result.putString("accountId", entity.accountId);
            result.putString("phoneNO", entity.phoneNO);
            result.putString("accessKey", entity.accessKey);
            result.putString("realName", entity.realName);
            result.putString("certificateNo", entity.certificateNo);
            result.putString("realNameAuthStatus", entity.realNameAuthStatus);
            result.putString("gender", entity.gender);
            result.putString("birthday", entity.birthday);
            result.putString("nickName", entity.nickName);
            result.putString("headPicUrl", entity.headPicUrl);
            result.putString("hasAddressList", entity.hasAddressList);
            result.putString("email", entity.email);
            result.putString("tradingPasswdState", entity.tradingPasswdState);
            result.putString("certiStatus", entity.certiStatus);
        }
        return result;
    }

    @ReactMethod
    public void getAccountBasicInfo(Callback callback) {
        // Reads the data already held, without a fetch. The callback receives the map as its only
        // argument, unlike refreshAccountBasicInfo, which prepends a status string.
        AccountInfoEntity entity = getAccountEntity();

        if (callback != null) {
            callback.invoke(accountInfoToMap(entity));
        }
    }

    @ReactMethod
    public void refreshAccountBasicInfo(final Callback callback) {
        // On success the callback gets ("success", map), and on no data it gets ("error", null).
        // JavaScript must therefore check the first argument before reading the second.
        AccountInfoRepository.getInstance().fetchAccountInfo(0, new DataCallback() {
            @Override
            public void onDataBack(int type, Object data) {
                // The data argument is ignored and UserManager is read again, so the map reflects
                // whatever UserData holds when the callback runs.
                AccountInfoEntity entity = getAccountEntity();
                if (callback != null) {
                    WritableNativeMap params = accountInfoToMap(entity);
                    callback.invoke("success", params);
                }
            }

            @Override
            public void onNoData(int type, ResponseBase response) {
                if (callback != null) {
                    callback.invoke("error", null);
                }
            }
        });
    }


    /**
     * Holds the exported fields, all as strings, and can be written to and rebuilt from a Parcel.
     */
    static class AccountInfoEntity implements android.os.Parcelable {

        String accountId;
        String phoneNO;
        String accessKey;
        String realName;
        String certificateNo;
        String realNameAuthStatus;
        String gender;
        String birthday;
        String nickName;
        String headPicUrl;
        String hasAddressList;
        String email;
        String tradingPasswdState;
        String certiStatus;

        public AccountInfoEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.accountId);
            dest.writeString(this.phoneNO);
            dest.writeString(this.accessKey);
            dest.writeString(this.realName);
            dest.writeString(this.certificateNo);
            dest.writeString(this.realNameAuthStatus);
            dest.writeString(this.gender);
            dest.writeString(this.birthday);
            dest.writeString(this.nickName);
            dest.writeString(this.headPicUrl);
            dest.writeString(this.hasAddressList);
            dest.writeString(this.email);
            dest.writeString(this.tradingPasswdState);
            dest.writeString(this.certiStatus);
        }

        protected AccountInfoEntity(Parcel in) {
            this.accountId = in.readString();
            this.phoneNO = in.readString();
            this.accessKey = in.readString();
            this.realName = in.readString();
            this.certificateNo = in.readString();
            this.realNameAuthStatus = in.readString();
            this.gender = in.readString();
            this.birthday = in.readString();
            this.nickName = in.readString();
            this.headPicUrl = in.readString();
            this.hasAddressList = in.readString();
            this.email = in.readString();
            this.tradingPasswdState = in.readString();
            this.certiStatus = in.readString();
        }

        /**
         * Parcelable uses this creator to rebuild single instances and arrays from a Parcel.
         */
        public static final Parcelable.Creator<AccountInfoEntity> CREATOR = new Parcelable.Creator<AccountInfoEntity>() {
            @Override
            public AccountInfoEntity createFromParcel(Parcel source) {
                return new AccountInfoEntity(source);
            }

            @Override
            public AccountInfoEntity[] newArray(int size) {
                return new AccountInfoEntity[size];
            }
        };
    }
}
