package com.minofen.insurance.datatransaction.jsonbeans;

import com.minofen.appbasemodule.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Payload for the "mine" page: return status plus page, user and menu data. Every nested bean type
 * implements Serializable, so the whole object graph can go through Java serialization.
 */
public class UserCenterMineInfo implements Serializable {

    /**
     * Fixed at 1L so serialized copies stay readable across builds. Changing it makes the runtime
     * reject older streams with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String returnCode;
    private String returnMsg;
    private UserInfoBean userInfo;
    private PageInfoBean pageInfo;
    private ArrayList<GeneralMenuBean> generalMenuList;
    private ArrayList<String> personalMenuList;

    /**
     * Joins only the non-null parts, in the order page, user, general menus, personal menus.
     * returnCode and returnMsg are never included. With every part null, normalize receives an
     * empty string.
     */
    @Override
    public String toString() {
        String str = "";
        // These checks avoid calling toString on a missing part, which would throw
        // NullPointerException.
        if (pageInfo != null) {
            // PageInfoBean.toString renders a null backGroundImg as the text "null".
            str += pageInfo.toString();
        }
        if (userInfo != null) {
            str += userInfo.toString();
        }
        if (generalMenuList != null) {
            str += generalMenuList.toString();
        }
        if (personalMenuList != null) {
            str += personalMenuList.toString();
        }
        // Normalization runs once over the combined text, not on each part.
        return StringUtils.normalize(str);
    }

    /**
     * @return the serialversionuid
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * @return the returncode
     */
    public String getReturnCode() {
        return returnCode;
    }

    /**
     * @param returncode the returncode to set
     */
    public void setReturnCode(String returncode) {
        this.returnCode = returncode;
    }

    /**
     * @return the returnmsg
     */
    public String getReturnMsg() {
        return returnMsg;
    }

    /**
     * @param returnmsg the returnmsg to set
     */
    public void setReturnMsg(String returnmsg) {
        this.returnMsg = returnmsg;
    }

    /**
     * @return the pageinfo
     */
    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    /**
     * @param pageinfo the pageinfo to set
     */
    public void setPageInfo(PageInfoBean pageinfo) {
        this.pageInfo = pageinfo;
    }

    /**
     * @return the userinfo
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * @param userinfo the userinfo to set
     */
    public void setUserInfo(UserInfoBean userinfo) {
        this.userInfo = userinfo;
    }

    /**
     * @return the generalmenulist
     */
    public ArrayList<GeneralMenuBean> getGeneralMenuList() {
        return generalMenuList;
    }

    /**
     * @param generalmenulist the generalmenulist to set
     */
    public void setGeneralMenuList(ArrayList<GeneralMenuBean> generalmenulist) {
        this.generalMenuList = generalmenulist;
    }

    /**
     * @return the personalmenulist
     */
    public ArrayList<String> getPersonalMenuList() {
        return personalMenuList;
    }

    /**
     * @param personalmenulist the personalmenulist to set
     */
    public void setPersonalMenuList(ArrayList<String> personalmenulist) {
        this.personalMenuList = personalmenulist;
    }

    /**
     * Page-level display data. backGroundImg is its only field.
     */
    public static class PageInfoBean implements Serializable {
        private String backGroundImg;

        @Override
        public String toString() {
            // A null backGroundImg becomes the text "null", as in the other beans.
            return String.valueOf(backGroundImg);
        }
    }

    /**
     * Profile data for the signed-in user. Fields are kept exactly as set, with no checks.
     */
    public static class UserInfoBean implements Serializable {
        private String headPicUrl;
        private String signInUrl;
        private String nickName;
        private String inviteUrl;
        private String signInCode;

        public String getSignInCode() {
            return signInCode;
        }

        public void setSignInCode(String signInCode) {
            this.signInCode = signInCode;
        }

        public String getInviteUrl() {
            return inviteUrl;
        }

        public void setInviteUrl(String inviteUrl) {
            this.inviteUrl = inviteUrl;
        }

        /**
         * @return the headPicUrl
         */
        public String getHeadPicUrl() {
            return headPicUrl;
        }

        /**
         * @param headPicUrl the headPicUrl to set
         */
        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        /**
         * @return the signInUrl
         */
        public String getSignInUrl() {
            return signInUrl;
        }

        /**
         * @param signInUrl the signInUrl to set
         */
        public void setSignInUrl(String signInUrl) {
            this.signInUrl = signInUrl;
        }

        /**
         * @return the nickName
         */
        public String getNickName() {
            return nickName;
        }

        /**
         * @param nickName the nickName to set
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public String toString() {
            String str = "";
            // Joins headPicUrl, nickName, signInUrl and signInCode with no separator. A null field
            // becomes the text "null": "a.png", null, "u", "c" gives "a.pngnulluc".
            str = headPicUrl + nickName + signInUrl + signInCode;
            return str;
        }

    }

    /**
     * One general menu entry. All fields are strings except bgDrawanleId.
     */
    public static class GeneralMenuBean implements Serializable {

        private String materialId;
        private String menuName;
        private String menuCode;
        private String menuDesc;
        private String menuPicUrl;
        private String gotoUrl;
        private String extroInfo;
        private String bizOrigin;
        /**
         * Stays 0 until set and is not part of toString.
         */
        private int bgDrawanleId = 0;

        public int getBgDrawanleId() {
            return bgDrawanleId;
        }

        public void setBgDrawanleId(int bgDrawanleId) {
            this.bgDrawanleId = bgDrawanleId;
        }

        /**
         * @return the materialId
         */
        public String getMaterialId() {
            return materialId;
        }

        /**
         * @param materialId the materialId to set
         */
        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        /**
         * @return the menuName
         */
        public String getMenuName() {
            return menuName;
        }

        /**
         * @param menuName the menuName to set
         */
        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        /**
         * @return the menuCode
         */
        public String getMenuCode() {
            return menuCode;
        }

        /**
         * @param menuCode the menuCode to set
         */
        public void setMenuCode(String menuCode) {
            this.menuCode = menuCode;
        }

        /**
         * @return the menuDesc
         */
        public String getMenuDesc() {
            return menuDesc;
        }

        /**
         * @param menuDesc the menuDesc to set
         */
        public void setMenuDesc(String menuDesc) {
            this.menuDesc = menuDesc;
        }

        /**
         * @return the menuPicUrl
         */
        public String getMenuPicUrl() {
            return menuPicUrl;
        }

        /**
         * @param menuPicUrl the menuPicUrl to set
         */
        public void setMenuPicUrl(String menuPicUrl) {
            this.menuPicUrl = menuPicUrl;
        }

        /**
         * @return the gotoUrl
         */
        public String getGotoUrl() {
            return gotoUrl;
        }

        /**
         * @param gotoUrl the gotoUrl to set
         */
        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        /**
         * @return the extroInfo
         */
        public String getExtroInfo() {
            return extroInfo;
        }

        /**
         * @param extroInfo the extroInfo to set
         */
        public void setExtroInfo(String extroInfo) {
            this.extroInfo = extroInfo;
        }

        /**
         * @return the bizOrigin
         */
        public String getBizOrigin() {
            return bizOrigin;
        }

        /**
         * @param bizOrgin the bizOrigin to set
         */
        public void setBizOrigin(String bizOrgin) {
            this.bizOrigin = bizOrgin;
        }

        @Override
        public String toString() {
            String str = "";
            // Plain concatenation in this fixed order, with no separator. Null fields appear as
            // "null", so a bean with only menuName "Home" yields
            // "nullnullHomenullnullnullnullnull".
            str = materialId + menuCode + menuName + menuDesc + menuPicUrl + gotoUrl + extroInfo + bizOrigin;
            return str;
        }
    }

}
