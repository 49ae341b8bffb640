/*
 * Request and response shapes: the request adds no fields to Request, and the response carries a
 * page background image and a list of menu entries, each with a link and a login flag.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class UserCenterUnloginInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class UserCenterUnloginInfoRequest extends Request {

    }

    public static class UserCenterUnloginInfoResponse extends Response {
        public PageInfo pageInfo;
        public ArrayList<GeneralMenuList> generalMenuList;
    }

    public static class GeneralMenuList implements Serializable {

        public String materialId;// 物料ID
        public String menuCode;//菜单code
        public String menuName;//菜单name
        public String menuDesc;//菜单描述
        public String menuPicUrl;//菜单图表路径
        public String gotoUrl;//点击跳转链接
        public String extroInfo;//buff
        public String bizOrigin;//业务方ID
        /**
         * A String, not a boolean, so values other than "1" and "0" pass through unchecked.
         */
        public String isNeedLogin;//是否需要登录：1：需要；0：不需要；
    }

    public static class PageInfo implements Serializable {

        public String backGroundImg;//背景图片

    }
}
