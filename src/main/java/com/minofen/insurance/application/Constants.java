package com.minofen.insurance.application;

/**
 * Intent extra keys and values shared by the app's screens.
 */
public class Constants {

    //intent extra 的 key
    public static final String FROM = "from";
    public static final String ENTRY = "entry";
    public static final String KEY_TYPE = "type";
    public static final String KEY_CONTENTID = "contentId";
    public static final String KEY_PRODUCT_DATA = "product_data";
    public static final String KEY_PRODUCT_DETAILURL = "url";
    public static final String KEY_WEBVIEW_TITLE = "webview_title";
    public static final String KEY_RETURN_MAINACTIVITY = "return_main_activity";
    public static final String KEY_GUARANTEE_LEVEL = "guarantee_level";
    public static final String IS_FROM_INDEX = "is_from_index";
    public static final String MY_POLICY_ID = "policyId";
    public static final String MY_POLICY_NO = "policyNo";

    //登录
    public static final String TAG_PARENT = "tag_parent";
    public static final String PARENT_LOGIN = "parent_login";
    public static final String TAG_LOGINBYFACE = "tag_login_by_face";

    //webview 关闭按钮的显示方式
    public static final String KEY_CLOSE_MENU_STATE = "close_menu_state";
    public static final int CLOSE_MENU_SHOW_AFTER_BACKPRESS = 0;
    public static final int CLOSE_MENU_ALWAYS_SHOW = 1;

    //webview 页面来源
    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_POLICY = 2;
    public static final int TYPE_HUODONG = 3;
    public static final int TYPE_APPFIND = 4;
    public static final int TYPE_QUANYI = 5;

    //渠道
    public static final String FLAVOR_UAT = "uat";
    public static final String FLAVOR_TEST = "test";

    //意见反馈未提交的内容
    public static String FEEDBACK_TEXT = "";
    public static String FEEDBACK_CONTACT = "";
}
