/*
 * Caches serialized objects as files in one disk directory, one file per login account and key
 * pair. Each call joins the account and the key, hashes the result with MD5 through HashUtil, and
 * passes that hash as the file name to CacheDataUtils for write, read, delete and existence
 * checks. The eager singleton must have init called first, because every path is built from the
 * directory that init sets. The public string fields are the key names callers pass in.
 */
package com.minofen.appbasemodule.net;

import android.content.Context;

import com.minofen.appbasemodule.AppEnv;
import com.minofen.appbasemodule.CacheDataUtils;
import com.minofen.appbasemodule.securety.HashUtil;

import java.io.File;

/**
 * ZaDataCache. Use this class for data cache, make it easy for app to get or
 * set it.
 */
public class ZaDataCache {

    /**
     * Key names used as the key argument below. The stored name is the hash of the account text
     * followed by this text, so the same key under two accounts maps to two files.
     */
    public static String CONT_NETCACHE_URL_MD5 = "cont_netcache_url_md5";
    public static final String MY_INSURANCE_LIST_PREFIX = "MY_INSURANCE_LIST_PREFIX";
    public static final String MY_TUIYUN_LIST_PREFIX = "MY_TUIYUN_LIST_PREFIX";
    public static final String MY_TUIYUN_RECORD_PREFIX = "MY_TUIYUN_RECORD_PREFIX";
    public static final String MY_TUIYUN_RECORD_COUNT_PREFIX = "MY_TUIYUN_RECORD_COUNT_PREFIX";
    public static final String MY_CERT_CARD_PREFIX = "MY_CERT_CARD_PREFIX";
    public static final String MY_CERT_LIST_PREFIX = "MY_CERT_LIST_PREFIX";
    public static final String MY_POLICY_LIST_PREFIX = "MY_POLICY_LIST_PREFIX";
    public static String CONT_MAIN_INSURANCES = "content_insurance";
    public static final String NETWORK_LIFE = "network_life";
    public static String CONT_MAIN_INTRO_PRD = "content_introduce_prd";
    public static String CONT_MAIN_QUALITY_PRD = "content_quality_life_prd";
    public static String CONT_MAIN_POLICY_PACKAGE_PRD = "content_policy_package_prd";
    public static String CONT_HOT_PRD = "content_hot_product";
    public static String CONT_SALES_PRD = "content_sales_product";
    public static String CONT_SALES_GIFT = "content_gift_product";
    public static String CONT_FIND_BINNER = "content_banner";
    public static String CONT_FIND_INFO = "find_content_info";
    public static String ALL_USER_COMMON_DATA = "common_data";
    /**
     * Null until init runs. Before that, each path handed to CacheDataUtils is built from a null
     * directory.
     */
    private String cacheDir;

    public static String POLICY_CACHE_ALLOFME = "policy_data_allof_me";
    public static String POLICY_CACHE_BUY_ME = "policy_data_buy_me";
    public static String CLAIM_CACHE_CHECKING = "claim_checking";
    public static String CLAIM_CACHE_FINISH = "claim_finish";
    public static String RECOMMAND_PRODUCT = "product_recommand";
    public static String FRESH_USER_AD = "fresh_user_ad";
    public static String APPFIND_RECOMMAND_PRODUCT = "appfind_product_recommand";
    public static String APPFIND_DISCOVER_RESOURCE = "discover_resource";

    public static String YIYUAN_PRODUCT = "yiyuan_product";
    public static String BUBUBAO_PRODUCT = "bububao_product";
    public static String BUBUBAO_STEP_COUNT = "BUBUBAO_STEP_COUNT";
    public static String IVR_LIST = "IVR_LIST";
    public static String POLICY_DETAIL_PREFIX = "POLICY_DETAIL_";
    public static String POLICY_LIBILITY_PREFIX = "POLICY_LIBILITY_";
    public static String POLICY_RIGHT_PREFIX = "POLICY_RIGHT_";
    public static String CLAIM_DETAIL_PREFIX = "CLAIM_DETAIL_";
    public static String SECKILL_DETAIL_PREFIX = "SECKILL_DETAIL_";
    public static String SECKILL_ORDER_LIST = "SECKILL_Order_LIST";
    public static String SECKILL_ORDER_PREFIX = "SECKILL_ORDER_PREFIX";
    public static String SECKILL_OLD_PRODUCT = "seckill_old_product";
    public static String SECKILL_PRE_PRODUCT = "seckill_pre_product";
    public static String HOME_MAIN_KILLINFO = "home_main_killinfo";
    public static String QUERYPOINT_PAGE1 = "QUERYPOINT_PAGE1";

    public static String YIYUANBAO_IMAGEURL = "yiyuanbao_res_url";
    public static String RENEW_INFOS = "RENEW_INFOS";

    public static String POLICY_LIST_PREFIX = "POLICY_LIST_PREFIX";
    public static String CLAIM_LIST_PREFIX = "CLAIM_LIST_PREFIX";
    public static String CLAIM_QUERY_RES_PREFIX = "CLAIM_QUERY_RES_PREFIX";

    //车险
    public static String CAR_SUUPORT_CITY = "CAR_SUUPORT_CITY";
    public static String CAR_Summary_Info = "CAR_Summary_Info";
    public static String CAR_RECORDS = "CAR_RECORDS";
    public static String CAR_Detail = "CAR_Detail";
    //end 车险

    //public exercise info
    public static String EXERCISE_DATA = "exercise_data";

    public static String STARTUP_IMG = "STARTUP_IMG";
    public static String STARTUP_MARKET_ID = "startup_material_id";

    public static String APPCONFIG = "APPCONFIG";
    public static String LAUNCHPAGE = "KEY_LAUNCHPAGE";
    public static String PRODUCT_LIST_PREFIX = "PRODUCT_LIST_";
    public static String NEW_ECOMEND = "NEW_ECOMEND";
    public static String AREA_DICTIONARY_DATA = "AREA_DICTIONARY_DATA";
    public static String MINE_CENTER_DATA = "MINE_CENTER_DATA";
    public static String USER_AUTHENTICATION_FORMS = "USER_AUTHENTICATION_FORMS";
    public static String USER_AUTHENTICATION = "USER_AUTHENTICATION";

    //环信
    public static String HX_USER = "HX_USER";
    public static String HX_PWD = "HX_PWD";
    public static String HX_WELCOME = "HX_WELCOME";
    public static String HX_ROBOT_WELCOME = "HX_ROBOT_WELCOME";

    //帮助问题猜你想问
    public static String QUESTION_PREFIX = "QUESTION_PREFIX";

    public static String UNLIKE_REASON = "UNLIKE_REASON";
    public static String QUESTION_CATALOGS = "QUESTION_CATALOGS";


    public static String HOMESUSPEND = "HOMESUSPEND";
    public static String HOMEICON = "HOMEICON";

    public static String TIGER_POLICY_DETAIL_PREFIX = "TIGER_POLICY_DETAIL_PREFIX";
    public static String TIGER_CLAIM_DETAIL_PREFIX = "TIGER_CLAIM_DETAIL_PREFIX";

    public static String CLAIM_ENTRANCE= "CLAIM_ENTRANCE";
    public static String CLAIM_TIGER_MATERAIL_PREFIX= "CLAIM_TIGER_MATERAIL_PREFIX";


    public static String MESSAGE_CENTER = "MESSAGE_CENTER";
    public static String MESSAGE_LIST = "MESSAGE_LIST";

    public static String HORSE_QUESTION = "horse_newcomer_question";
    public static String HORSE_TALENT_INFO = "horse_talent_info";

    public static String PRODUCT_CENTER = "PRODUCT_CENTER";

    /**
     * Created when the class loads. Its state is only cacheDir, so init can be called again to
     * point it at a new directory.
     */
    public static final ZaDataCache instance = new ZaDataCache();

    private ZaDataCache() {
    }

    /**
     * Reads the directory from AppEnv at call time. A later change in AppEnv is not seen until
     * init is called again.
     */
    public void init(Context context) {
        this.cacheDir = AppEnv.instance.getSerializeDataDiskCacheDir();
    }


    /**
     * The hash becomes the file name, so the stored name does not show the account or the key it
     * came from.
     */
    private String getHashData(String accountKey) {
        return HashUtil.GetHashCode(accountKey, HashUtil.HashType.MD5.toString());
    }

    public boolean saveCacheData(String loginAccount, String key, Object data) {
		// Account and key are joined with no separator. For example, account "ab" with key "c" and
		// account "a" with key "bc" both hash "abc" and share one file.
		String hashData = getHashData(loginAccount + key);
        // Returns whatever success flag CacheDataUtils reports. This method adds no checks of its
        // own on data or on the directory.
        return CacheDataUtils.writeCacheData(this.cacheDir, hashData, data);
    }

    /**
     * En: Delete the cached data.
     */
    public boolean clearCacheData(String loginAccount, String key) {
        String hashData = getHashData(loginAccount + key);
        return CacheDataUtils.clearCacheData(this.cacheDir, hashData);
    }

    /**
     * The unchecked cast cannot be checked at run time because of type erasure. A wrong T passes
     * here and fails with ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T> T getCacheData(String loginAccount, String key) {
        String hashData = getHashData(loginAccount + key);
        Object cached = CacheDataUtils.readCacheData(this.cacheDir, hashData);

        // A missing or unreadable entry gives null, as far as readCacheData returns null for it.
        // Callers must check for null before use.
        return cached == null ? null : (T) cached;
    }

    /**
     * Get the cache data is exists or not.
     */
    public boolean isCacheExist(String loginAccount, String key) {
        String hashData = getHashData(loginAccount + key);
        return CacheDataUtils.isCacheDataExist(this.cacheDir, hashData);
    }

    /**
     * Get the cache data's image file if exists.
     */
    public String getImageFile(String loginAccount, String key) {
        // Builds the canonical path of the hashed file name under cacheDir. It does not check that
        // the file exists, so a path comes back even when nothing was saved.
        String result = null;
        try {
            String hashData = getHashData(loginAccount + key);
            result = new File(this.cacheDir + File.separator + hashData)
                    .getCanonicalPath();
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * Get App service config data.
     */
    public Object getAppServiceConfigData() {
        // Passes an empty account, so the hash input is just the APPCONFIG text. This one entry is
        // shared by every login account.
        return getCacheData("", APPCONFIG);
    }

}
