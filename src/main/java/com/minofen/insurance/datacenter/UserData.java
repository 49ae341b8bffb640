/*
 * Serializable holder of the signed-in user's profile, token, address and per-phone gesture
 * settings. The constructor and clear() reset most fields to blank defaults and copy the empty
 * access key into the shared ZAHttpUtil.ACCESSKEY; setAccessKey, setUserToken and readObject keep
 * that static in step with accessKey. Token age comes from tokenUpdateTime read as epoch
 * milliseconds: isTokenExpired turns true after 30 minutes, and needRefreshToken is true only
 * strictly between 20 and 30 minutes. Deserialization uses the default field layout when
 * APPCOMPATIBLE_VERIOSN is empty and a hand-coded length-prefixed layout otherwise.
 */
package com.minofen.insurance.datacenter;

import com.minofen.appbasemodule.net.ZAHttpUtil;
import com.minofen.appbasemodule.StringUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserData implements Serializable {
    /**
     * Fixed at 1: changing it makes previously stored instances fail default deserialization.
     */
    private static final long serialVersionUID = 1L;
    private static final int VERSION_1 = 1;
    /**
     * Value 3; the legacy reader reads the address strings only when the stream's version int
     * equals exactly this value.
     */
    private static final int VERSION_2 = 3;
    private static final int version = VERSION_2;
    /**
     * Static and mutable, so it is never serialized. It chooses readObject's path: empty means the
     * default layout, anything else the legacy reader, where a value starting with "1.1.0" also
     * skips defaultReadObject.
     */
    public static String APPCOMPATIBLE_VERIOSN = "";
    /**
     * Matches the -1 that clear() writes into sexType.
     */
    public static final int SEX_DEFAULT = -1;
    /**
     * Value clear() puts into identityType.
     */
    public static final int CERTIFYCATE_TYPE_DEFAULT = 1;
    private String phoneNumber;
    private String userName;
    private String password;
    private int sexType;
    private String identityNumber;
    /**
     * tokenUpdateTime holds epoch milliseconds as text; anything that does not parse as a long
     * counts as expired and never as due for refresh.
     */
    private String userToken, tokenUpdateTime;
    private String accountID;
    private int identityType;
    private int myPolicyRenew;
    private String acctInfoComplete;
    /**
     * Set to a fresh empty list by clear(), and the setter ignores null, so checkThirdLoginByType
     * can iterate it.
     */
    private List<String> thirdAccountTypes;
    private int loginType = 0;
    private String province;
    private String city;
    private String district;
    private String addressDetail;
    private String nickName = "";
    private String nickNameUserCenter = "";
    private String pointCount;
    /**
     * Gesture settings keyed by phoneNumber; created lazily by the gesture accessors and left
     * untouched by clear().
     */
    private HashMap<String, GestureSetting> gestureSetting;
    private String headPicUrl;
    private boolean isFaceLoginOpen = false;
    private boolean isFaceLoginExpired = false;
    private String thirdLoginOpenID = "";
    /**
     * Mirrored into the static ZAHttpUtil.ACCESSKEY by clear(), setAccessKey and readObject.
     */
    private String accessKey = "";
    private boolean isZaStaff = false;
    private boolean optUserChangedPasswd = true;
    private boolean autoRegister = false;
    private String appOpenToke = "";
    private String realNameAuthStatusDes = "";
    private String email = "";
    private String realNameAuthStatus = "-1";
    private String tradingPasswdState = "0";
    private String tradingPasswdDescription = "";
    private String existBankCard = "";

    /**
     * Runs clear(), so building any instance also blanks the shared ZAHttpUtil.ACCESSKEY and gives
     * appAccessToken, which has no initializer, the value "".
     */
    public UserData() {
        clear();
    }

    public String getExistBankCard() {
        return existBankCard;
    }

    public void setExistBankCard(String existBankCard) {
        this.existBankCard = existBankCard;
    }

    public String getTradingPasswdState() {
        return tradingPasswdState;
    }

    public void setTradingPasswdState(String tradingPasswdState) {
        this.tradingPasswdState = tradingPasswdState;
    }

    public String getTradingPasswdDescription() {
        return tradingPasswdDescription;
    }

    public void setTradingPasswdDescription(String tradingPasswdDescription) {
        this.tradingPasswdDescription = tradingPasswdDescription;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRealNameAuthStatusDes() {
        return realNameAuthStatusDes;
    }

    public void setRealNameAuthStatusDes(String realNameAuthStatusDes) {
        this.realNameAuthStatusDes = realNameAuthStatusDes;
    }

    public String getRealNameAuthStatus() {
        return realNameAuthStatus;
    }

    public void setRealNameAuthStatus(String realNameAuthStatus) {
        this.realNameAuthStatus = realNameAuthStatus;
    }

    public String getAppOpenToke() {
        return appOpenToke;
    }

    public void setAppOpenToke(String appOpenToke) {
        this.appOpenToke = appOpenToke;
    }

    public boolean isAutoRegister() {
        return autoRegister;
    }

    public void setAutoRegister(boolean autoRegister) {
        this.autoRegister = autoRegister;
    }

    public boolean isOptUserChangedPasswd() {
        return optUserChangedPasswd;
    }

    public void setOptUserChangedPasswd(boolean optUserChangedPasswd) {
        this.optUserChangedPasswd = optUserChangedPasswd;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickNameUserCenter() {
        return nickNameUserCenter;
    }

    public void setNickNameUserCenter(String nickName) {
        nickNameUserCenter = nickName;
    }

    public String getPointCount() {
        return pointCount;
    }

    public void setPointCount(String pointCount) {
        this.pointCount = pointCount;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    /**
     * Leaves myPolicyRenew, gestureSetting, appOpenToke, realNameAuthStatus, tradingPasswdState,
     * tradingPasswdDescription and existBankCard unchanged, so those survive a clear.
     */
    public void clear() {
        phoneNumber = "";
        userName = "";
        password = "";
        sexType = -1;
        identityNumber = "";
        userToken = "";
        tokenUpdateTime = "";
        identityType = CERTIFYCATE_TYPE_DEFAULT;
        thirdAccountTypes = new ArrayList<String>();
        province = "";
        city = "";
        district = "";
        addressDetail = "";
        nickName = "";
        nickNameUserCenter = "";
        pointCount = "";
        headPicUrl = "";
        isFaceLoginOpen = false;
        isFaceLoginExpired = false;
        thirdLoginOpenID = "";
        loginType = 0;
        acctInfoComplete = null;
        accessKey = "";
        appAccessToken = "";
        accountID = "";
        isZaStaff = false;
        optUserChangedPasswd = true;
        autoRegister = false;
        realNameAuthStatusDes = "";
        email = "";

        // The shared static follows the cleared key and becomes empty as well.
        ZAHttpUtil.ACCESSKEY = accessKey;
    }

    private String appAccessToken;

    public String getAppAccessToken() {
        return appAccessToken;
    }

    public void setAppAccessToken(String appAccessToken) {
        this.appAccessToken = appAccessToken;
    }

    public void setIdentityType(int type) {
        identityType = type;
    }

    public int getIdentityType() {
        return identityType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public int getSexType() {
        return sexType;
    }

    public String getIdentityNumber() {
        // A null value is replaced by "" and stored back, so later reads and serialization see ""
        // as well.
        if (identityNumber == null) {
            return identityNumber = "";
        }
        return identityNumber;
    }

    public void setPhoneNumber(String pnum) {
        phoneNumber = pnum;
    }

    /**
     * Despite its name this overload sets userName, exactly like setUserName.
     */
    public void getUserName(String uname) {
        userName = uname;
    }

    public void setPassword(String pwd) {
        password = pwd;
    }

    public void setSexType(int type) {
        sexType = type;
    }

    public void setThirdAccountTypes(List<String> typelist) {
        // A null list is ignored and the current list is kept.
        if (typelist != null)
            thirdAccountTypes = typelist;
    }

    public List<String> getThirdAccountTypes() {
        return thirdAccountTypes;
    }

    public void setIdentityNumber(String number) {
        identityNumber = number;
    }

    public void setUserName(String name) {
        userName = name;
    }

    public void setUserToken(String t) {
        userToken = t;
        // An empty token also empties accessKey and ZAHttpUtil.ACCESSKEY through setAccessKey.
        if (StringUtils.isEmpty(t)) {
            setAccessKey("");
        }
    }

    public String getUserToken() {
        return userToken;
    }

    public void setTokenUpdateTime(String time) {
        tokenUpdateTime = time;
    }

    public boolean isTokenExpired() {
        // Starts as expired; any parse failure, such as an empty or non-numeric tokenUpdateTime,
        // keeps it true.
        boolean isExp = true;

        try {
            long diff = Long.parseLong(this.tokenUpdateTime);
            long now = System.currentTimeMillis();
            long min = 1000 * 60; // one minute
            // For example, updated at 1,000,000 and now 2,800,000 gives a gap of 1,800,000 ms,
            // exactly 30 minutes, so the token is not expired; one millisecond later it is. A
            // timestamp in the future gives a negative gap and counts as not expired.
            isExp = !((now - diff) <= (30 * min));
        } catch (Exception e) {

        }
        return isExp;
    }

    // Token更新后20-30分钟之间时进行刷新
    public boolean needRefreshToken() {
        boolean needRefresh = false;
        try {
            long diff = Long.parseLong(this.tokenUpdateTime);
            long now = System.currentTimeMillis();
            long min = 1000 * 60; // one minute
            long overdueMin = now - diff;
            // Both bounds are exclusive. A 25-minute gap (1,500,000 ms) returns true, while
            // exactly 20 or 30 minutes returns false. At exactly 30 minutes isTokenExpired is also
            // still false.
            if (overdueMin > (20 * min) && overdueMin < (30 * min)) {
                needRefresh = true;
            }
        } catch (Exception e) {

        }
        return needRefresh;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setLoginType(int type) {
        loginType = type;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getProvince() {
        return province;
    }

    public String getThirdLoginOpenID() {
        return thirdLoginOpenID;
    }

    public void setThirdLoginOpenID(String openID) {
        thirdLoginOpenID = openID;
    }

    public void setProvince(String str) {
        province = str;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String str) {
        city = str;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String str) {
        district = str;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String str) {
        addressDetail = str;
    }

    public void setMyPolicyRenew(int value) {
        myPolicyRenew = value;
    }

    public int getMyPolicyRenew() {
        return myPolicyRenew;
    }

    public void setAcctInfoComplete(String value) {
        acctInfoComplete = value;
    }

    public String getAcctInfoComplete() {
        return acctInfoComplete;
    }

    public void setZaStaff(boolean is) {
        isZaStaff = is;
    }

    public boolean isZaStaff() {
        return isZaStaff;
    }

    /**
     * Writes only the default field layout; the hand-coded layout that
     * readOldVersionCompatibleCode expects is never produced here.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    /**
     * Legacy layout: a version int, then length-prefixed byte strings for phoneNumber, userName
     * (UTF-8), password, then a sexType int. After that come identityNumber, userToken and
     * tokenUpdateTime strings, identityType and loginType ints, and a count followed by that many
     * strings. A version of 3 adds province, city, district and addressDetail. Strings other than
     * userName decode with the platform default charset.
     */
    private void readOldVersionCompatibleCode(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        // Whether defaultReadObject runs must match how the stream was written, or every readInt
        // below reads from the wrong offset.
        if (!APPCOMPATIBLE_VERIOSN.startsWith("1.1.0"))
            ois.defaultReadObject();
        int v = ois.readInt();
        int len = ois.readInt();
        // A negative length makes this allocation throw, and readFully throws EOFException when
        // fewer than len bytes remain.
        byte[] b = new byte[len];
        ois.readFully(b);
        phoneNumber = new String(b);
        len = ois.readInt();
        b = new byte[len];
        ois.readFully(b);
        userName = new String(b, "utf-8");

        len = ois.readInt();
        b = new byte[len];
        ois.readFully(b);
        password = new String(b);

        sexType = ois.readInt();

        len = ois.readInt();
        b = new byte[len];
        ois.readFully(b);
        identityNumber = new String(b);
        len = ois.readInt();
        b = new byte[len];
        ois.readFully(b);
        userToken = new String(b);

        len = ois.readInt();
        b = new byte[len];
        ois.readFully(b);
        tokenUpdateTime = new String(b);
        identityType = ois.readInt();
        loginType = ois.readInt();
        int thirdAccountTypeCount = ois.readInt();
        for (int i = 0; i < thirdAccountTypeCount; ++i) {
            len = ois.readInt();
            b = new byte[len];
            ois.readFully(b);
            // Appends to the list that readObject's clear() emptied, unless defaultReadObject at
            // the top replaced it.
            thirdAccountTypes.add(new String(b));
        }
        // Any other version keeps the blank address strings set by clear().
        if (v == VERSION_2) {
            len = ois.readInt();
            b = new byte[len];
            ois.readFully(b);
            province = new String(b);

            len = ois.readInt();
            b = new byte[len];
            ois.readFully(b);
            city = new String(b);

            len = ois.readInt();
            b = new byte[len];
            ois.readFully(b);
            district = new String(b);

            len = ois.readInt();
            b = new byte[len];
            ois.readFully(b);
            addressDetail = new String(b);
        }
    }

    /**
     * Serialization does not run this class's constructor or field initializers, so clear() first
     * gives blanks to the fields it covers. Fields clear() skips and the stream does not supply
     * stay null, 0 or false. Because clear() also empties ZAHttpUtil.ACCESSKEY, the static is set
     * again from accessKey once reading finishes.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        clear();// 提前清空一次
        if (StringUtils.isEmpty(APPCOMPATIBLE_VERIOSN)) {
            ois.defaultReadObject();
        } else {
            readOldVersionCompatibleCode(ois);
        }
        // 保持ZAHttpUtil.ACCESSKEY与accessKey同步
        ZAHttpUtil.ACCESSKEY = accessKey;
    }

    /**
     * Compares against the decimal text of index, so 2 matches "2" but not "02"; an empty list
     * returns false.
     */
    public boolean checkThirdLoginByType(int index) {
        for (String type : thirdAccountTypes) {
            if (type.equals(index + "")) {
                return true;
            }
        }
        return false;
    }

    public boolean isFaceLoginOpen() {
        return isFaceLoginOpen;
    }

    public void setFaceLoginOpen(boolean faceopen) {
        isFaceLoginOpen = faceopen;
    }

    public boolean isFaceLoginExpired() {
        return isFaceLoginExpired;
    }

    public void setFaceLoginExpired(boolean isexpired) {
        isFaceLoginExpired = isexpired;
    }

    public String getAccessKey() {
        // Returns "" whenever userToken is empty, even if accessKey still holds a value;
        // ZAHttpUtil.ACCESSKEY is not gated this way.
        return StringUtils.isEmpty(this.userToken) ? "" : accessKey;
    }

    /**
     * 设置accessKey
     *
     * @param ak
     */
    public void setAccessKey(String ak) {
        // The static and the field are always set together, static first.
        ZAHttpUtil.ACCESSKEY = ak;
        accessKey = ak;
    }

    /**
     * Stores under the current phoneNumber; with an empty phone number the setting is dropped,
     * although the map is still created.
     */
    public void setGestureSettingData(GestureSetting object) {
        if (gestureSetting == null) {
            gestureSetting = new HashMap<String, GestureSetting>();
        }
        if (!StringUtils.isEmpty(phoneNumber)) {
            gestureSetting.put(phoneNumber, object);
        }
    }

    /**
     * A missing entry is created with gesture login on, the stroke shown and an empty code, and
     * then stored. Unlike the setter, this also happens when phoneNumber is "" or null.
     */
    public GestureSetting getGestureSettingData() {
        if (gestureSetting == null) {
            gestureSetting = new HashMap<String, GestureSetting>();
        }
        GestureSetting data = gestureSetting.get(phoneNumber);
        if (data == null) {
            data = new GestureSetting();
            data.setGestureLoginOpen(true);
            data.setHideGestureStroke(false);
            data.setGestureInputCode("");
            gestureSetting.put(phoneNumber, data);
        }
        return data;
    }

    /**
     * Per-phone gesture flags and input code; built directly, its booleans start false and its
     * code null.
     */
    public static class GestureSetting implements Serializable {
        private static final long serialVersionUID = 1L;
        private String gestureInputCode;
        private boolean isGestureLoginOpen;
        private boolean isHideGestureStroke;

        public void setGestureInputCode(String code) {
            gestureInputCode = code;
        }

        public String getGestureInputCode() {
            return gestureInputCode;
        }

        public boolean isGestureLoginOpen() {
            return isGestureLoginOpen;
        }

        public boolean isHideGestureStroke() {
            return isHideGestureStroke;
        }

        public void setGestureLoginOpen(boolean open) {
            isGestureLoginOpen = open;
        }

        public void setHideGestureStroke(boolean hide) {
            isHideGestureStroke = hide;
        }
    }
}
