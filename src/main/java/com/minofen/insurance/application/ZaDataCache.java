/*
 * A single disk cache for serialized objects. Each entry is a file in the directory taken from
 * AppEnv, named by the MD5 hash of the user id joined to a key. The same key therefore gives a
 * separate entry per user, and an empty user id gives one entry for all users. Saving, reading,
 * deleting and checking an entry all go through CacheDataUtils with that hashed name. The string
 * constants are the keys callers pass.
 */
package com.minofen.insurance.application;

import android.content.Context;

import com.minofen.appbasemodule.AppEnv;
import com.minofen.appbasemodule.CacheDataUtils;
import com.minofen.appbasemodule.securety.HashUtil;
import com.minofen.insurance.datatransaction.jsonbeans.AppConfigJsonBean;

import java.io.File;

public class ZaDataCache {
	/**
	 * The constructor is private, so the static instance field is the only object of this class.
	 */
	private ZaDataCache() {
	}

	/**
	 * Sets the only directory the other methods use; it must run before any of them, since
	 * cacheDir is null until then.
	 */
	public void init(Context context) {
		cacheDir = AppEnv.instance.getSerializeDataDiskCacheDir();
	}
	
    /**
     * Only the joined string is hashed, so ("ab","c") and ("a","bc") name the same file; a null
     * part is joined as the text "null".
     */
    private String getHashData(String input) {	
    	return HashUtil.GetHashCode(input,HashUtil.HashType.MD5.toString());
	}

	public boolean saveCacheData(String userId, String key, Object data) {
		// Returns whatever CacheDataUtils reports for the write; to read the data back, later
		// calls must pass the same userId and key.
		String hashData = getHashData(userId + key);
		return CacheDataUtils.writeCacheData(cacheDir,hashData, data);
	}
	/**
	 * 删除缓存的数据
	 */
	public boolean clearCacheData(String userId, String key) {
		// Deletes the entry only if userId and key match the ones used when saving.
		String hashData = getHashData(userId + key);
		return CacheDataUtils.clearCacheData(cacheDir,hashData);
	}

	/**
	 * The cast to T is unchecked, so a wrong type at the call site fails with ClassCastException
	 * where the result is assigned, not inside this method.
	 */
	public <T> T getCacheData(String userId, String key) {
		String hashData = getHashData(userId + key);
		Object data = CacheDataUtils.readCacheData(cacheDir, hashData);
		return data == null ? null : (T) data;
	}

	/**
	 * Uses the same hashed name as getCacheData, so the two agree only for the same userId and
	 * key.
	 */
	public boolean isCacheExist(String userId, String key) {
		String hashData = getHashData(userId + key);
		return CacheDataUtils.isCacheDataExist(cacheDir, hashData);
	}

	/**
	 * Builds the canonical path where the entry for obj plus key lives, without checking that the
	 * file exists. Any error while resolving the path is swallowed, and the method then returns
	 * null.
	 */
	public String getImageFile(String obj,String key)
	{
		String name = null;
		try {
			String hashData = getHashData(obj + key);
			name = new File(cacheDir + File.separator + hashData).getCanonicalPath();
		}catch(Throwable t)
		{}
		return name;
	}

	/**
	 * Created eagerly when the class loads, but it is not usable until init has set the directory.
	 */
	public static final ZaDataCache instance = new ZaDataCache();
    /**
     * The names below are used as the key argument of the methods above; the same key saved under
     * different user ids gives separate files.
     */
    public static final String NETWORK_LIFE="network_life";                     //网络民生
    
    //首页
    public static String CONT_MAIN_INSURANCES = "content_insurance"; //我的保险
    public static String CONT_MAIN_INTRO_PRD = "content_introduce_prd"; //推荐产品
	public static String CONT_MAIN_QUALITY_PRD = "content_quality_life_prd"; //质惠生活
    public static String CONT_MAIN_POLICY_PACKAGE_PRD = "content_policy_package_prd"; //超值保单包
    
    //活动
	public static String CONT_HOT_PRD = "content_hot_product";                //活动内容

	//销售
	public static String CONT_SALES_PRD = "content_sales_product"; //销售产品内容
	public static String CONT_SALES_GIFT = "content_gift_product"; //礼物内容
	
	public static String CONT_FIND_BINNER="content_banner";
	public static String CONT_FIND_INFO = "find_content_info";
	public static String ALL_USER_COMMON_DATA="common_data";
	public static String POLICY_CACHE_ALLOFME="policy_data_allof_me";
	public static String POLICY_CACHE_BUY_ME="policy_data_buy_me";
	public static String CLAIM_CACHE_CHECKING="claim_checking";
	public static String CLAIM_CACHE_FINISH = "claim_finish";
	public static String RECOMMAND_PRODUCT="product_recommand";


	public static String FRESH_USER_AD="fresh_user_ad";//新人专享数据
	//发现
	public static String APPFIND_RECOMMAND_PRODUCT = "appfind_product_recommand";
	public static String APPFIND_DISCOVER_RESOURCE = "discover_resource";
    public static String YIYUAN_PRODUCT="yiyuan_product";
    public static String BUBUBAO_PRODUCT="bububao_product";
    //当日步数
    public static String BUBUBAO_STEP_COUNT = "BUBUBAO_STEP_COUNT";
    
    public static String IVR_LIST="IVR_LIST";
	public static String POLICY_DETAIL_PREFIX = "POLICY_DETAIL_";
	public static String POLICY_LIBILITY_PREFIX = "POLICY_LIBILITY_";
	public static String POLICY_RIGHT_PREFIX = "POLICY_RIGHT_";
    public static String CLAIM_DETAIL_PREFIX = "CLAIM_DETAIL_";
    public static String SECKILL_DETAIL_PREFIX = "SECKILL_DETAIL_";
    public static String SECKILL_ORDER_LIST = "SECKILL_Order_LIST";
    public static String SECKILL_ORDER_PREFIX = "SECKILL_ORDER_PREFIX";
    public static String SECKILL_OLD_PRODUCT="seckill_old_product";
    public static String SECKILL_PRE_PRODUCT="seckill_pre_product";
    public static String HOME_MAIN_KILLINFO="home_main_killinfo";
    public static String QUERYPOINT_PAGE1="QUERYPOINT_PAGE1";
    public static String YIYUANBAO_IMAGEURL = "yiyuanbao_res_url";
    public static String RENEW_INFOS = "RENEW_INFOS";
    public static String POLICY_LIST_PREFIX="POLICY_LIST_PREFIX";
    public static String CLAIM_LIST_PREFIX="CLAIM_LIST_PREFIX";
    public static String CLAIM_QUERY_RES_PREFIX="CLAIM_QUERY_RES_PREFIX";

    
	//car
	public static String CAR_SUUPORT_CITY="CAR_SUUPORT_CITY";
	public static String CAR_Summary_Info="CAR_Summary_Info";
	public static String CAR_RECORDS = "CAR_RECORDS";
	public static String CAR_Detail = "CAR_Detail";

    //app指数
    public static String EXERCISE_DATA = "exercise_data";

    //下载启动页图片
	public static String STARTUP_IMG = "STARTUP_IMG";
	public static String STARTUP_MARKET_ID="startup_material_id";


	//新首页接口缓存
	public static String APPCONFIG="APPCONFIG";
	public static String LAUNCHPAGE="KEY_LAUNCHPAGE";
	public static String PRODUCT_LIST_PREFIX="PRODUCT_LIST_";
	public static String NEW_ECOMEND="NEW_ECOMEND";

	//地区数据缓存
	public static String AREA_DICTIONARY_DATA="AREA_DICTIONARY_DATA";
	public static String MINE_CENTER_DATA="MINE_CENTER_DATA";
	//用户认证缓存
	public static String USER_AUTHENTICATION_FORMS = "USER_AUTHENTICATION_FORMS";
	public static String USER_AUTHENTICATION = "USER_AUTHENTICATION";

	//环信
	public static String HX_USER = "HX_USER";
	public static String HX_PWD = "HX_PWD";
	public static String HX_WELCOME = "HX_WELCOME";
	public static String HX_ROBOT_WELCOME = "HX_ROBOT_WELCOME";

	public static String QUESTION_PREFIX = "QUESTION_PREFIX";//问答
	public static String UNLIKE_REASON = "UNLIKE_REASON";//不喜欢问答原因

	//问题分类
	public static String QUESTION_CATALOGS = "QUESTION_CATALOGS";

	public static String HOMESUSPEND = "HOMESUSPEND";//首页悬浮框数据
	public static String HOMEICON = "HOMEICON";//首页服务icon

	//理赔
	public static String TIGER_POLICY_DETAIL_PREFIX = "TIGER_POLICY_DETAIL_PREFIX";
	public static String TIGER_CLAIM_DETAIL_PREFIX = "TIGER_CLAIM_DETAIL_PREFIX";
	public static String CLAIM_ENTRANCE = "CLAIM_ENTRANCE";
	public static String CLAIM_TIGER_MATERAIL_PREFIX = "CLAIM_TIGER_MATERAIL_PREFIX";

	//消息中心
	public static String MESSAGE_CENTER = "MESSAGE_CENTER";
	public static String MESSAGE_LIST = "MESSAGE_LIST";

	public static String HORSE_QUESTION = "horse_newcomer_question";
	public static String HORSE_TALENT_INFO = "horse_talent_info";

	//产品中心-保险分类（生活、出行、车主）
	public static String PRODUCT_CENTER = "PRODUCT_CENTER";
	//产品中心-保险中分类
	public static String PRODUCT_CATALOG_LIST = "PRODUCT_CATALOG_LIST";

	/**
	 * Reads APPCONFIG with an empty user id, as IntentParser also does, so the config must be
	 * saved with "" to be found here.
	 */
	public AppConfigJsonBean getAppServiceConfigData()
	{
		return getCacheData("",APPCONFIG);
	}

	/**
	 * Written only by init and read by every lookup; until then, paths are built from a null
	 * directory.
	 */
	private String cacheDir;

}
