/*
 * Maps string tags to fragment classes and builds fragments from them, through one instance shared
 * by all modules. The tag constants carry no class here: the map starts empty and is filled only
 * through registerFragmentMap, which AppModuleMgr calls once for each module it registers. Each
 * string-taking createFragment looks the tag up and delegates to the class-taking overload, which
 * instantiates the class reflectively and applies a layout override; any failure ends in null
 * rather than an exception. initActivity then installs a built fragment as the activity's content,
 * so callers build with createFragment first and pass the result in.
 */
package com.minofen.insurance.module;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.minofen.appbasemodule.ui.AbstractFragmentFactory;
import com.minofen.insurance.appmainmodule.R;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

import java.util.Map;

public class ZAFragmentFactory extends AbstractFragmentFactory {

	// 添加基本Fragment管理 定义fragment TAG
	public static final String APPSTART_FRAGMENT = "appstart";
	/**
	 * The string value, not the constant name, is the map key; a tag passed to createFragment
	 * finds a class only if some registered module map holds the same value, and otherwise the
	 * result is null.
	 */
	public static final String USERLOGIN_FRAGMENT = "userlogin";
	public static final String USER_INFO_CONFIG_FRAGMENT = "user_info_config";
	/**
	 * Values come in mixed styles, such as "userlogin" and "USER_OTP_VERIFY_CODE_FRAGMENT"; the
	 * lookup only prefixes an empty string and never changes case, so a tag must be given exactly
	 * as written here.
	 */
	public static final String USER_OTP_VERIFY_CODE_FRAGMENT = "USER_OTP_VERIFY_CODE_FRAGMENT";
	public static final String USER_OTPLOGIN_FRAGMENT = "useroptlogin";
	public static final String ZAMAIN_FRAGMENT = "za_main";
	public static final String ZAMAIN_FRAGMENT_HOME = "za_main_home";

	public static final String ZAAPP_FRAGMENT_FIND = "za_app_find";

	// 我的界面
	public static final String DO_HELP_FRAGMENT = "do_help_fragment";
	public static final String PRODUCT_CENTER_FRAGMENT = "product_center";
	/**
	 * A V2 tag such as PRODUCT_CENTERV2 is a separate key from its base tag, so each resolves only
	 * to the class registered under its own value.
	 */
	public static final String PRODUCT_CENTERV2 = "product_centerv2";
	public static final String INSURANCE_FRAGMENT = "insurance_info";
	public static final String USER_CENTER_M_PW_FRAGMENT = "user_center_m_pw";
	public static final String ACCOUNT_SECURITY_FRAGMENT = "account_security";
	public static final String SETUP_FRAGMENT = "setup";
	public static final String MYORDER_FRAGMENT = "myorder";
	public static final String FEEDBACK_FRAGMENT = "feedback";
	public static final String ABOUT_US_FRAGMENT = "about_us";
	public static final String MY_INSURANCE_CARD_FRAGMENT = "my_inasurance_card";
	public static final String VERIFY_TRANSACTION_PASWORD = "verify_transaction_password";

	public static final String WEBVIEW_FRAGMENT = "webview";

	// 在线客服
	public static final String IVR = "ivr";
	public static final String ONLINE_SERVICE = "ONLINE_SERVICE";

	// 健康
	public static final String JIANLIBAO_FRAGMENT = "jianlibao";
	public static final String JIANLIBAO_PLAYER_FRAGMENT = "jianlibao_player";
	public static final String JIANLIBAO_INDEX_FRAGMENT = "jianlibaoindex";
	public static final String JIANLIBAO_EXERCISE_FRAGMENT = "jianlibao_exercise";
	public static final String JIANLIBAO_TASK_FRAGMENT = "jianlibao_task";
	public static final String JIANLIBAO_ACHIEVEMENT_FRAGMENT = "jianlibao_achievement";
	public static final String MEDAL_FRAGMENT = "medal_fragment";

	public static final String NEW_RECOMMENDATION = "new_recommendation";
	public static final String FRESH_USER_FRAGMENT = "fresh_fragment";
	public static final String THREE_GOODCAROWNER = "three_goodcarowner";
	public static final String IDENTITIY_AUTHENTITCATION = "identitiy_authentication";
	public static final String IDENTITY_INFORMATION = "Identity_information";
	public static final String MORE_QUAN_YI = "more_quan_yi";
	public static final String SCAN_CODE_FRAAGMENT = "scan_code";
	public static final String SET_PASSWORD = "set_password";

	public static final String REAL_NAME_AHTH = "real_name_authentication";

	// 实人认证
	public static final String SCAN_FACE_FRAGMENT = "scan_face"; // 扫描刷脸
	public static final String FACE_USE_PROXY_FRAGMENT = "face_login_proxy"; // 代理登录
	public static final String REAL_NAME_AHTH_PIC = "real_name_authentication_pic"; // 上传认证照片
	public static final String REAL_NAME_AHTH_RESULT = "real_name_authentication_result"; // 认证结果


	public static final String SERVICE_PLOICY = "service_policy";
	public static final String USER_CENTER = "user_center";

	public static final String CAR_HOME_FRAGMENT = "CAR_HOME_FRAGMENT";
	public static final String CAR_HOME_FRAGMENTV2 = "CAR_HOME_FRAGMENTV2";
	public static final String ADD_CAR_FRAGMENT = "ADD_CAR_FRAGMENT";
	public static final String QUERY_POLICY_FRAGMENT = "query_policy";
	public static final String QUERY_RESULT_FRAGMENT = "query_result";

	// 任务列表
	public static final String WALK_MAIN_FRAGMENT = "walk_fragment";
	public static final String WALK_HELP_FRAGMENT = "walk_help_fragment"; // 任务说明fragment
	public static final String WALK_REACH_DAYS_FRAGMENT = "walk_reach_days";
	public static final String WALK_TASKS_FRAGMENT = "walk_tasks_fragment";

	// 动感活力
	public static final String TOPIC_WEBVIEW_FRAGMENT = "topic_webview_fragment";
	public static final String EXERCISE_REACH_DAYS_FRAGMENT = "exercise_reach_days";


	public static final String REPORT_FRAGMENT = "REPORT_FRAGMENT";
	public static final String BIND_INSURANCE_CARD = "BIND_INSURANCE_CARD";
	public static final String MY_POLICY_DETAIL_FRAGMENT = "MY_POLICY_DETAIL_FRAGMENT";
	public static final String MY_POLICY_PROPERTY_FRAGMENT = "MY_POLICY_PROPERTY_FRAGMENT";
	public static final String MY_POLICY_DUTY_FRAGMENT = "MY_POLICY_DUTY_FRAGMENT";
	public static final String MY_POLICY_ORDER_SUB_FRAGMENT = "MY_POLICY_ORDER_SUB_FRAGMENT";
	public static final String MY_POLICY_CERT_SUB_FRAGMENT = "MY_POLICY_CERT_SUB_FRAGMENT";
	public static final String DRUGSTORE_FRAGMENT = "DRUGSTORE_FRAGMENT";

	public static final String CLAIM_DETAIL_FRAGEMENT = "CLAIM_DETAIL_FRAGEMENT";
	public static final String CLAIM_ENTRY_FRAGMENT = "claim_entry_fragment";
	public static final String RELATIVE_CLAIM_RECORD_FRAGMENT = "RELATIVE_CLAIM_RECORD_FRAGMENT";
	public static final String USER_REGISTER_FRAGMENT = "user_register";
	public static final String USER_RESET_PASSWORD_FRAGMENT = "user_reset_password";
	public static final String USER_RESET_PASSWORD_FRAGMENT_SEC = "user_reset_password_sec";
	public static final String USER_RESET_PASSWORD_FRAGMENT_THIRD = "user_reset_password_third";
	public static final String UPDATE_USERINFO_FRAGMENT = "update_userinfo";
	public static final String POLICY_RIGHT_FRAGMENT = "POLICY_RIGHT_FRAGMENT";
	public static final String MY_CLAIM_SUMMARY_FRAGMENT = "MY_CLAIM_SUMMARY_FRAGMENT";
	public static final String MY_TIGER_CLAIM_RECORD = "MY_TIGER_CLAIM_RECORD";
	public static final String MY_FRAGMENT_TIGER_LIST = "MY_FRAGMENT_TIGER_LIST";

	public static final String GUARANTEE_FRAGMENT = "guarantee";

	public static final String UNLIKE_REASON = "UNLIKE_REASON";

	public static final String GESTURE_EDIT_FRAGMENT = "GESTURE_EDIT_FRAGMENT";

	public static final String GESTURE_SETTING_FRAGMENT = "GESTURE_SETTING_FRAGMENT";

	public static final String GESTURE_VERIFY_FRAGMENT = "GESTURE_VERIFY_FRAGMENT";

	public static final String GESTURE_FORGET_FRAGMENT = "GESTURE_FORGET_FRAGMENT";

	public static final String MESSAGE_LIST_FRAGMENT = "MESSAGE_LIST_FRAGMENT";

	public static final String MESSAGE_CENTER_FRAGMENT = "MESSAGE_CENTER_FRAGMENT";

	public static final String REPORT_SUCCESS_FRAGMENT = "REPORT_SUCCESS_FRAGMENT";

	public static final String CROPPIC_FRAGMENT = "CROPPIC_FRAGMENT";

	public static final String GOOD_DETAIL_FRAGMENT = "good_detail_fragment";

	public static final String APP_FRIST_START = "app_frist_start";

	public static final String BANK_CARD_MANAGERMENT = "bank_card_management";

	public static final String BAND_BANK_CARD = "band_bank_card";

	public static final String EDIT_TEXT_FRAGMENT = "edit_text";

	public static final String THIRDPART_REGISTER = "third_part_register";

	public static final String QUESTION_DETAIL = "QUESTION_DETAIL";

	public static final String SCORE_LIST = "score_list";

	public static final String RECIPIENT_ADDRESS_FRAGMENT = "recipient_address_fragment";

	public static final String YIYUAN_PRODUCT_FRAGMENT = "yiyuan_product_list";

	public static final String WINNER_LIST = "winner_list";

	public static final String MYPOLICYV2_FRAGMENT = "mypolicyv2";
	public static final String MYPOINT_FRAGMENT = "mypoint";

	public static final String MY_TUIYUN_CLAIM_RECORD_FRAGMENT = "MY_TUIYUN_CLAIM_RECORD_FRAGMENT";
	public static final String MY_CLAIM_APPLY_FRAGMENT = "MY_CLAIM_APPLY_FRAGMENT";
	// ************tuiyun************
	public static final String FRAGMENT_TUIYUN_CLAIM_APPLY_SUCCESS = "FRAGMENT_TUIYUN_CLAIM_APPLY_SUCCESS";
	public static final String TUIYUN_EXPRESS_FRAGMENT = "tuiyun_express_fragment";
	public static final String TUIYUN_APPLY_DETAIL_FRAGMENT = "TUIYUN_APPLY_DETAIL_FRAGMENT";
	public static final String TUIYUN_MORE_PHOTO_FRAGMENT = "tuiyun_more_photo_fragment";
	public static final String TUIYUN_LIST_FRAGMENT = "tuiyun_list_fragment";
	public static final String TUIYUN_PROCEDURE_FRAGMENT = "tuiyun_claim_fragment";
	
	public static final String MYLIPEI_FRAGMENT = "mylipei";

	public static final String PRE_KILL_PRODUCT_LIST = "pre_kill_product_list";
	public static final String SECKILL_FRAGMENT = "seckill_fragment";


	// 网络生活
	public static final String NETWORK_LIFE_FRAGMENT = "network_life_fragment";

	public static final String SIMPLE_REALNAME_AUTH = "simple_realname_auth";

	public static final String FRAGMENT_BANK_CARD_VERIFY = "FRAGMENT_BANK_CARD_VERIFY";
	public static final String FRAGMENT_BANK_CARD_VERIFY_SEC = "FRAGMENT_BANK_CARD_VERIFY_SEC";
	
	public static final String FRAGMENT_ELECTRONIC_POLICY_SEND_RESULT = "FRAGMENT_ELECTRONIC_POLICY_SEND_RESULT";
	public static final String FRAGMENT_PHONE_VERIFY_IDENTITY = "FRAGMENT_PHONE_VERIFY_IDENTITY";

	public static final String FRAGMENT_LENDING = "fragment_lending";

	// 电子保单发送界面
	public static final String FRAGMENT_ELECTRONIC_POLICY = "FRAGMENT_ELECTRONIC_POLICY";

	// 理赔申请相关界面
	public static final String FRAGMENT_TIGER_CLAIM_APPLY = "FRAGMENT_TIGER_CLAIM_APPLY";
	// 理赔申请资料界面
	public static final String FRAGMENT_TIGER_CLAIM_MATERIAL = "FRAGMENT_TIGER_CLAIM_MATERIAL";
	// 理赔申请详单界面
	public static final String FRAGMENT_TIGER_CLAIM_APPLY_DETAIL = "FRAGMENT_TIGER_CLAIM_APPLY_DETAIL";
	// 理赔申请流程界面
	public static final String FRAGMENT_TIGER_CLAIM_FLOW = "FRAGMENT_TIGER_CLAIM_FLOW";
	// 已申请理赔界面
	public static final String FRAGMENT_TIGER_CLAIM_APPLY_SUCCESS  = "FRAGMENT_TIGER_CLAIM_APPLY_SUCCESS";
	
	
	// 回顾静态界面
	public static final String FRAGMENT_NEWCOMER_ANSWER_LIST ="FRAGMENT_NEWCOMER_ANSWER_LIST";


	public static final String UPDATE_FRAGMENT = "UPDATE_FRAGMENT";
	public static final String SERVICE_CENTER = "SERVICE_CENTER";

	// 临时透明页
	public static final String FRAGMENT_TRANSPARENT_HOLDER = "FRAGMENT_TRANSPARENT_HOLDER";

	public static final String  FRAGMENT_MODIFY_EMAIL = "FRAGMENT_MODIFY_EMAIL";
	public static final String  FRAGMENT_BIND_EMAIL = "FRAGMENT_BIND_EMAIL";

	public static final String FRAGMENT_HORSE_HEAD_SAY_INSURANCE = "FRAGMENT_HORSE_HEAD_SAY_INSURANCE";

	public static final String FRAGMENT_SET_TRANSACTION_PWD = "FRAGMENT_SET_TRANSACTION_PWD";
	public static final String FRAGMENT_SET_TRANSACTION_PWD_2 = "FRAGMENT_SET_TRANSACTION_PWD_2";
	// 交易密码操作
	public static final String FRAGMENT_TRANSACTION_PWD_OPERATION = "FRAGMENT_TRANSACTION_PWD_OPERATION";
	public static final String FRAGMENT_WEEX = "fragment_week";

	/**
	 * Created eagerly when the class loads; with the private constructor this is the only
	 * instance, so every module's registrations land in one shared map.
	 */
	private static final ZAFragmentFactory instance = new ZAFragmentFactory();

	public static ZAFragmentFactory instance() {
		return instance;
	}

	private void initFragmentMap() {
		// fragmentMap is inherited from AbstractFragmentFactory; clearing it here makes the
		// factory start with no tag bound, so all bindings come from registerFragmentMap.
		fragmentMap.clear();
	}

	private ZAFragmentFactory() {
		initFragmentMap();
	}

	@Override
	public void registerFragmentMap(Map<String, Class<?>> map) {
		// Merges rather than replaces: existing tags stay, and a tag already present is rebound to
		// the new class. AppModuleMgr registers the main module first, then versions 102, 110 and
		// 200, then any module later passed to registerModule, so when tags clash the module
		// registered last decides which class a tag builds.
		fragmentMap.putAll(map);
	}

	@Override
	public ZAFragmentBase createFragment(Class<?> fragmentClass, boolean isAddbackstack, int layout) {
		// isAddbackstack is not read in this overload, so it has no effect on the built fragment;
		// back-stack handling happens only in initActivity through its own flag.
		ZAFragmentBase fragment = null;

		if (fragmentClass != null) {
			try {
				// newInstance needs an accessible no-argument constructor; a missing one, a class
				// that is not a ZAFragmentBase (ClassCastException) or an exception thrown by the
				// constructor is caught below, leaving fragment null. A null class, which is what
				// an unregistered tag yields, skips this block and also returns null.
				fragment = (ZAFragmentBase) fragmentClass.newInstance();

				// Only a positive layout overrides the fragment's own layout; the string overloads
				// pass -1 when no layout is given, so those calls keep the fragment's default.
				if (layout > 0) {
					fragment.setLayout(layout);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return fragment;
	}

	@Override
	public ZAFragmentBase createFragment(String fragmentTag, int layout) {
		// Concatenating with "" turns a null tag into the key "null", so the map lookup never
		// receives a null key; with no class registered under "null" this ends in a null fragment.
		return createFragment(fragmentMap.get("" + fragmentTag), true, layout);
	}

	@Override
	public ZAFragmentBase createFragment(String fragmentTag) {
		return createFragment(fragmentMap.get("" + fragmentTag), true, -1);
	}

	@Override
	public ZAFragmentBase createFragment(String fragmentTag, boolean isAddbackstack, int layout) {
		// Always passes true, whatever isAddbackstack holds, the same as the other string
		// overloads.
		return createFragment(fragmentMap.get("" + fragmentTag), true, layout);
	}

	public void initActivity(FragmentActivity activity, ZAFragmentBase fragment, boolean isAddBackStack) {
		// The add below targets the R.id.activity_base container, which has to be present in the
		// view hierarchy when the transaction runs, so the content layout is set first; this also
		// replaces any content the activity already showed.
		activity.setContentView(R.layout.activity_base);

		FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
		// fragment must not be null, yet createFragment can return null. Its getFragmentTag value
		// is the FragmentManager tag here and, when isAddBackStack is true, also the back-stack
		// entry name, so findFragmentByTag and popBackStack by that name reach this fragment.
		fragmentTransaction.add(R.id.activity_base, fragment, fragment.getFragmentTag());

		if (isAddBackStack) {
			fragmentTransaction.addToBackStack(fragment.getFragmentTag());
		}
		// commit schedules the transaction on the main thread instead of running it at once, and
		// it throws IllegalStateException if the activity has already saved its state.
		fragmentTransaction.commit();

	}

}
