package com.minofen.insurance.application;

/**
 * Intent extra keys and values of the app's flows. Keys that name the same extra under another
 * name carry the same value, so that a screen reads what its caller put.
 */
public class AppConstants {

    //来源
    public static final String ENTRY = "entry";
    public static final String EXTRA_ENTRY = "entry";
    public static final String KEY_FROM = "from";
    public static final String FROM_TYPE = "from";
    public static final String KEY_FROM_FLAG = "from_flag";
    public static final String KEY_FROM_PAGE = "from_page";
    public static final String EXTRA_FROM_PAGE = "from_page";
    public static final String KEY_FROM_WHERE = "from_where";
    public static final String KEY_FROM_MAIN = "from_main";
    public static final String EXTRA_FROM_PUSH = "from_push";
    public static final String KEY_SOURCE = "source";
    public static final String EXTRA_AUTH_SOURCE = "auth_source";
    public static final String EXTRA_SOURCE_TAG = "source_tag";
    public static final String EXTRA_SOURCE_TYPE = "source_type";
    public static final String PARAM_GESTURE_FROM = "gesture_from";
    public static final String KEY_COMPLETE_FROM = "complete_from";
    public static final String COMPLETE_FROM_LOGIN = "complete_from_login";

    //功能参数
    public static final String FUNCTION_PARAMS = "function_params";
    public static final String KEY_FUNCTION_PARAMS = "function_params";
    public static final String EXTRA_FUNCTION_PARAMS = "function_params";
    public static final String KEY_PWD_OPERATION = "pwd_operation";
    public static final String KEY_SEND_EMAIL_PARAM = "send_email_param";
    public static final String EXTRA_BIND_AUTH_CODE = "bind_auth_code";
    public static final String EXTRA_BIND_OPEN_ID = "bind_open_id";
    public static final String EXTRA_SKIP_BACK_NAVIGATION = "skip_back_navigation";

    //借款
    public static final String EXTRA_CASH_LOAN = "cash_loan";
    public static final String EXTRA_BASIC_INFO_FLAG = "basic_info_flag";
    public static final String EXTRA_APPLY_PROCESS_TYPE = "apply_process_type";
    public static final String KEY_APPLY_PROCESS_ID = "apply_process_id";

    //保单、产品
    public static final String EXTRA_POLICY_ID = "policyId";
    public static final String EXTRA_POLICY_NO = "policyNo";
    public static final String EXTRA_GUARANTEE_LEVEL = "guarantee_level";
    public static final String KEY_PRODUCT = "product";
    public static final String KEY_PRODUCT_ID = "product_id";

    //webview
    public static final String KEY_URL = "url";
    public static final String URL_KEY = "url";
    public static final String EXTRA_URL = "url";
    public static final String KEY_WEB_URL = "url";
    public static final String EXTRA_WEB_URL = "url";
    public static final String PRODUCT_URL_KEY = "url";
    public static final String EXTRA_POINT_TASK_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_WEB_TITLE = "title";
    public static final String WEBDEFAULTURL_TITLE = "title";
    public static final String WEBDEFAULTURL_TARGET = "target";
    public static final String WEBDEFAULTURL_TARGET_DEFAULT = "default";
    public static final String KEY_WEB_TYPE = "web_type";
    public static final String EXTRA_WEB_TYPE = "web_type";
    public static final String extraWebType = "web_type";
    public static final String KEY_WEB_PAGE_TYPE = "web_type";
    public static final String WEBVIEW_TYPE_KEY = "web_type";
    public static final String EXTRA_TYPE = "web_type";
    public static final String EXTRA_KEY_TYPE = "web_type";
    public static final String WEB_TYPE_PRODUCT = "product";
    public static final String WEB_TYPE_HELP = "help";
    public static final String WEB_TYPE_TASK_WALL = "task_wall";
    public static final String webTypeDefault = "default";
    public static final String WEB_PAGE_TYPE_DEFAULT = "default";
    public static final String WEBVIEW_TYPE_DEFAULT = "default";
    public static final String EXTRA_VALUE_TYPE = "default";
    public static final String KEY_WEBVIEW_MODE = "webview_mode";
    public static final String EXTRA_WEBVIEW_MODE = "webview_mode";
    public static final String WEBVIEW_MODE_DEFAULT = "default";
    public static final String EXTRA_KEY = "webview_extra";
    public static final String WEBVIEW_EXTRA_KEY = "webview_extra";
    public static final String EXTRA_VALUE = "webview_extra_value";
    public static final String WEBVIEW_EXTRA_VALUE = "webview_extra_value";

    //登录态过期时间
    public static final long LOGIN_EXPIRE_INTERVAL = 30L * 24 * 60 * 60 * 1000;
}
