package com.minofen.insurance.application;

/**
 * The app's data cache and the keys that the screens keep their data under. Data is kept per
 * user (the phone number, or a group name such as "common_data" for data of all users) and key,
 * in {@link ZaDataCache}. Keys that name the same data under another name carry the same value.
 */
public class AppGlobals {

    /**
     * Reads and writes cached objects through {@link ZaDataCache#instance}.
     */
    public static class DataCache {

        public boolean put(String user, String key, Object data) {
            return ZaDataCache.instance.saveCacheData(user, key, data);
        }

        public Object get(String user, String key) {
            return ZaDataCache.instance.getCacheData(user, key);
        }

        public boolean remove(String user, String key) {
            return ZaDataCache.instance.clearCacheData(user, key);
        }
    }

    public static final DataCache dataCache = new DataCache();

    //所有用户共用的数据
    public static final String CACHE_GROUP = ZaDataCache.ALL_USER_COMMON_DATA;
    public static final String cacheGroup = CACHE_GROUP;
    public static final String CMS_CACHE = CACHE_GROUP;
    public static final String findPageCacheGroup = CACHE_GROUP;

    //配置、启动页
    public static final String APP_CONFIG_KEY = ZaDataCache.APPCONFIG;
    public static final String START_IMAGE_KEY = ZaDataCache.STARTUP_IMG;
    public static final String START_IMAGE_ID_KEY = ZaDataCache.STARTUP_MARKET_ID;
    public static final String START_IMAGE_ITEM_KEY = ZaDataCache.STARTUP_IMG + "_ITEM";
    public static final String advImageKey = "ADV_IMG";

    //认证
    public static final String ID_AUTHENTICATION = ZaDataCache.USER_AUTHENTICATION;
    public static final String KEY_ID_AUTHENTICATION = ID_AUTHENTICATION;
    public static final String KEY_ID_AUTH = ID_AUTHENTICATION;
    public static final String KEY_USER_ID_AUTH = ID_AUTHENTICATION;
    public static final String idAuthenticationKey = ID_AUTHENTICATION;
    public static final String resultKey = ID_AUTHENTICATION;
    public static final String AUTH_FORMS = ZaDataCache.USER_AUTHENTICATION_FORMS;
    public static final String KEY_AUTHENTICATION_FORMS = AUTH_FORMS;
    public static final String KEY_AUTH_FORMS = AUTH_FORMS;
    public static final String authFormsKey = AUTH_FORMS;
    public static final String formsKey = AUTH_FORMS;

    //环信
    public static final String KEY_HUANXIN_USER = ZaDataCache.HX_USER;
    public static final String huanXinUserKey = KEY_HUANXIN_USER;
    public static final String KEY_HUANXIN_PASSWORD = ZaDataCache.HX_PWD;
    public static final String huanXinPasswordKey = KEY_HUANXIN_PASSWORD;
    public static final String KEY_HUANXIN_WELCOME = ZaDataCache.HX_WELCOME;
    public static final String welcomeKey = KEY_HUANXIN_WELCOME;
    public static final String KEY_HUANXIN_ROBOT_WELCOME = ZaDataCache.HX_ROBOT_WELCOME;
    public static final String robotWelcomeKey = KEY_HUANXIN_ROBOT_WELCOME;
    public static final String KEY_IVR_LIST = ZaDataCache.IVR_LIST;

    //问答
    public static final String KEY_QUESTION_CATALOG = ZaDataCache.QUESTION_CATALOGS;
    public static final String questionListKey = ZaDataCache.QUESTION_PREFIX;
    public static final String reasonKey = ZaDataCache.UNLIKE_REASON;
    public static final String KEY_NEWCOMER_QUESTION = ZaDataCache.HORSE_QUESTION;
    public static final String CACHE_KEY_NEW_COMER_QUESTION = KEY_NEWCOMER_QUESTION;
    public static final String KEY_HORSE_TALENT = ZaDataCache.HORSE_TALENT_INFO;

    //车
    public static final String CAR_CITIES_CACHE_KEY = ZaDataCache.CAR_SUUPORT_CITY;
    public static final String CACHE_KEY_CAR_CITIES = CAR_CITIES_CACHE_KEY;
    public static final String CAR_SUMMARY_CACHE_KEY = ZaDataCache.CAR_Summary_Info;
    public static final String carSummaryKey = CAR_SUMMARY_CACHE_KEY;
    public static final String KEY_CAR_SUMMARY_V2 = ZaDataCache.CAR_Summary_Info + "_V2";
    public static final String KEY_CAR_RECORDS = ZaDataCache.CAR_RECORDS;

    //保单、理赔
    public static final String POLICY_DETAIL_CACHE_KEY = ZaDataCache.POLICY_DETAIL_PREFIX;
    public static final String POLICY_RIGHT_CACHE_KEY = ZaDataCache.POLICY_RIGHT_PREFIX;
    public static final String KEY_CONTINUE_INSURANCE = ZaDataCache.RENEW_INFOS;
    public static final String CLAIM_ENTRANCE_CACHE_KEY = ZaDataCache.CLAIM_ENTRANCE;
    public static final String tigerPolicyClaimKeyPrefix = ZaDataCache.TIGER_POLICY_DETAIL_PREFIX;
    public static final String tigerClaimApplyKeyPrefix = tigerPolicyClaimKeyPrefix;
    public static final String CLAIM_DETAIL_KEY_PREFIX = ZaDataCache.CLAIM_DETAIL_PREFIX;
    public static final String tigerClaimDetailKeyPrefix = ZaDataCache.TIGER_CLAIM_DETAIL_PREFIX;
    public static final String tigerMaterialCachePrefix = ZaDataCache.CLAIM_TIGER_MATERAIL_PREFIX;

    //秒杀、一元保
    public static final String KEY_KILL_PRODUCT_LIST = ZaDataCache.SECKILL_PRE_PRODUCT;
    public static final String KEY_KILL_PRODUCT_INFO = ZaDataCache.HOME_MAIN_KILLINFO;
    public static final String GOOD_DETAIL_KEY_PREFIX = ZaDataCache.SECKILL_DETAIL_PREFIX;
    public static final String orderCacheKeyPrefix = ZaDataCache.SECKILL_ORDER_PREFIX;
    public static final String yiyuanProductKey = ZaDataCache.YIYUAN_PRODUCT;

    //我的
    public static final String KEY_USER_CENTER = ZaDataCache.MINE_CENTER_DATA;
    public static final String userCenterInfoKey = KEY_USER_CENTER;
    public static final String KEY_MINE_INFO = "mineInfo";
    public static final String KEY_SERVICE_INFO = "serviceInfo";
    public static final String keyPrefix = KEY_USER_CENTER;
    public static final String MY_SERVICE_CACHE_KEY = "MY_SERVICE";
    public static final String myServiceCacheKey = MY_SERVICE_CACHE_KEY;
    public static final String CACHE_KEY_MY_ORDERS = "MY_ORDERS";
    public static final String CACHE_KEY_MY_POINTS = ZaDataCache.QUERYPOINT_PAGE1;
    public static final String KEY_MESSAGE_TYPE = ZaDataCache.MESSAGE_CENTER;
    public static final String MESSAGE_LIST = ZaDataCache.MESSAGE_LIST;
    public static final String syncKey = "GUARANTEE_SYNC_DATA";
    public static final String guaranteeKey = syncKey;

    //cms 内容
    public static final String CMS_CACHE_KEY = ZaDataCache.PRODUCT_CATALOG_LIST;
    public static final String productCenterTabKey = ZaDataCache.PRODUCT_CENTER;
    public static final String cmsCacheKeyPrefix = "cms_";
    public static final String cmsCacheKey = "cash_loan_cms";
    public static final String cacheId = cmsCacheKey;
    public static final String saleCmsKey = ZaDataCache.CONT_SALES_PRD;
    public static final String activityCacheKey = ZaDataCache.CONT_HOT_PRD;
    public static final String bannerCacheKey = ZaDataCache.CONT_FIND_BINNER;
    public static final String feedCacheKey = ZaDataCache.CONT_FIND_INFO;
}
