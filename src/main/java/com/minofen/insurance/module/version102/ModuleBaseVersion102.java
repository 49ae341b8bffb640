/*
 * Sets up this module's services and its screen table. initModuleBase creates a
 * ServiceDataMgrVersion102 bound to the application context and a DataTransactionVersion102
 * wrapping the app's data transaction; the two getters return those instances.
 * getModuleFragmentMap builds, on its first call only, a table from string keys to fragment
 * classes. The table draws on this package, the shared fragment package and the version200
 * fragment package. initModuleBase must run before either getter, or they return null.
 */
package com.minofen.insurance.module.version102;

import android.content.Context;

import com.minofen.insurance.module.baseinterface.AbstractModuleBase;
import com.minofen.insurance.module.baseinterface.IModuleDataTransaction;
import com.minofen.insurance.module.baseinterface.ModuleServiceDataMgr;
import com.minofen.insurance.module.version102.fragment.AboutUsFragment;
import com.minofen.insurance.module.fragment.AppStartFragment;
import com.minofen.insurance.module.version102.fragment.EditTextFragment;
import com.minofen.insurance.module.version102.fragment.FeedBackFragment;
import com.minofen.insurance.module.version102.fragment.IVRFragment;
import com.minofen.insurance.module.version102.fragment.IdentityAuthentiactionFragment;
import com.minofen.insurance.module.version102.fragment.IdentityInformationFragment;
import com.minofen.insurance.module.fragment.InsuranceFragment;
import com.minofen.insurance.module.version102.fragment.ModifyPwFragment;
import com.minofen.insurance.module.version102.fragment.OtpVerifyCodeFragment;
import com.minofen.insurance.module.version102.fragment.ProductCenterFragment;
import com.minofen.insurance.module.version102.fragment.QueryPolicyFragment;
import com.minofen.insurance.module.version102.fragment.QueryResultFragment;
import com.minofen.insurance.module.version102.fragment.RealNameAuthFragment;
import com.minofen.insurance.module.version102.fragment.RealNameAuthResultFragment;
import com.minofen.insurance.module.version102.fragment.RealNameAuthScalpicFragment;
import com.minofen.insurance.module.version102.fragment.ResetPassWordSecFragment;
import com.minofen.insurance.module.version102.fragment.ResetPasswordFragment;
import com.minofen.insurance.module.version102.fragment.ServicePolicyFragment;
import com.minofen.insurance.module.version102.fragment.SetTransactionPwd2Fragment;
import com.minofen.insurance.module.version102.fragment.SetTransactionPwdFragment;
import com.minofen.insurance.module.version102.fragment.SimpleRealNameAuthFragment;
import com.minofen.insurance.module.version102.fragment.ThirdPartRegFragment;
import com.minofen.insurance.module.version102.fragment.TransactionPwdOperationFragment;
import com.minofen.insurance.module.version102.fragment.TransparentFragment;
import com.minofen.insurance.module.version102.fragment.UserInfoConfigFragment;
import com.minofen.insurance.module.version102.fragment.UserLoginFragment;
import com.minofen.insurance.module.version102.fragment.UserOtpLoginFragment;
import com.minofen.insurance.module.version102.fragment.UserRegisterFragment;
import com.minofen.insurance.module.version102.fragment.VerifyTransactionPasswordFragment;
import com.minofen.insurance.module.version102.fragment.ZAFindFragment;
import com.minofen.insurance.module.version102.fragment.ZAMainFragment;
import com.minofen.insurance.module.version102.fragment.ZAUpdateUserInfoFragment;
import com.minofen.insurance.module.version200.fragment.FreshUserFragment;
import com.minofen.insurance.module.version200.fragment.MyMedalFragment;
import com.minofen.insurance.module.version200.fragment.MyPolicyDetailFragment;
import com.minofen.insurance.module.version200.fragment.ResetPassWordThirdFragment;

import java.util.HashMap;
import java.util.Map;

public class ModuleBaseVersion102 extends AbstractModuleBase {
    /**
     * Created in initModuleBase and null until then; getModuleServiceDataMgr returns it as is.
     */
    ServiceDataMgrVersion102 moduleServiceDataMgrVersion102;
    DataTransactionVersion102 moduleDataTransactionVersion102;
    /**
     * Protected, so a subclass can read it or assign it early. If it is non-null before the first
     * getModuleFragmentMap call, that map is returned and the entries below are never added.
     */
    protected Map<String, Class<?>> fragmentMap;

    @Override
    public int moduleID() {
        // Returns the fixed value 1 for this module.
        return 1;
    }

    @Override
    public void initModuleBase(Context c) {
        // The base setup runs first, before this class creates its own objects from the supplied
        // context.
        super.initModuleBase(c);
        moduleServiceDataMgrVersion102 = new ServiceDataMgrVersion102();
        // Passes the application context rather than c, so the data manager is not tied to the
        // component that supplied c.
        moduleServiceDataMgrVersion102.initData(this, c.getApplicationContext());
        // The value of getAppDataTransaction is captured once here. A later change in the base
        // class is not seen by this wrapper.
        moduleDataTransactionVersion102 = new DataTransactionVersion102(getAppDataTransaction());

    }

    @Override
    public Map<String, Class<?>> getModuleFragmentMap() {
        // Only the first call fills the map; later calls return the same instance, so entries a
        // caller adds or removes persist.
        if (fragmentMap != null)
            return fragmentMap;
        // A HashMap, so keys are case-sensitive and unordered. A repeated key would overwrite the
        // earlier entry, and lookups must use the exact spelling shown, such as "useroptlogin" for
        // UserOtpLoginFragment.
        fragmentMap = new HashMap<String, Class<?>>();
        fragmentMap.put("appstart", AppStartFragment.class);
        fragmentMap.put("userlogin", UserLoginFragment.class);
        fragmentMap.put("useroptlogin", UserOtpLoginFragment.class);
        // Upper-case keys like this one sit in the same map as lower-case keys; the two styles are
        // distinct entries.
        fragmentMap.put("USER_OTP_VERIFY_CODE_FRAGMENT", OtpVerifyCodeFragment.class);
        fragmentMap.put("za_main", ZAMainFragment.class);
        fragmentMap.put("user_register", UserRegisterFragment.class);
        fragmentMap.put("user_reset_password", ResetPasswordFragment.class);
        // This fragment comes from the version200 package, yet it is registered under this
        // module's key.
        fragmentMap.put("user_reset_password_third", ResetPassWordThirdFragment.class);
        fragmentMap.put("user_reset_password_sec", ResetPassWordSecFragment.class);
        fragmentMap.put("verify_transaction_password", VerifyTransactionPasswordFragment.class);
        fragmentMap.put("identitiy_authentication", IdentityAuthentiactionFragment.class);
        fragmentMap.put("update_userinfo", ZAUpdateUserInfoFragment.class);
        fragmentMap.put("product_center", ProductCenterFragment.class);
        fragmentMap.put("feedback", FeedBackFragment.class);
        fragmentMap.put("about_us", AboutUsFragment.class);
        fragmentMap.put("insurance_info", InsuranceFragment.class);
        fragmentMap.put("user_info_config", UserInfoConfigFragment.class);
        fragmentMap.put("user_center_m_pw", ModifyPwFragment.class);
        fragmentMap.put("edit_text", EditTextFragment.class);
        // Another version200 fragment, registered alongside this package's screens.
        fragmentMap.put("MY_POLICY_DETAIL_FRAGMENT", MyPolicyDetailFragment.class);
        fragmentMap.put("query_policy", QueryPolicyFragment.class);
        fragmentMap.put("query_result", QueryResultFragment.class);
        fragmentMap.put("service_policy", ServicePolicyFragment.class);
        fragmentMap.put("third_part_register", ThirdPartRegFragment.class);
        fragmentMap.put("ivr", IVRFragment.class);
        fragmentMap.put("za_app_find", ZAFindFragment.class);
        // MyMedalFragment and FreshUserFragment below also come from the version200 package.
        fragmentMap.put("medal_fragment", MyMedalFragment.class);
        fragmentMap.put("fresh_fragment", FreshUserFragment.class);
        fragmentMap.put("real_name_authentication", RealNameAuthFragment.class);
        fragmentMap.put("real_name_authentication_result", RealNameAuthResultFragment.class);
        fragmentMap.put("real_name_authentication_pic", RealNameAuthScalpicFragment.class);
        fragmentMap.put("Identity_information", IdentityInformationFragment.class);
        fragmentMap.put("simple_realname_auth", SimpleRealNameAuthFragment.class);
        //设置交易密码第一页
        fragmentMap.put("FRAGMENT_SET_TRANSACTION_PWD", SetTransactionPwdFragment.class);
        //设置交易密码第二页
        fragmentMap.put("FRAGMENT_SET_TRANSACTION_PWD_2", SetTransactionPwd2Fragment.class);
        //设置交易密码操作界面
        fragmentMap.put("FRAGMENT_TRANSACTION_PWD_OPERATION", TransactionPwdOperationFragment.class);
        // Last entry; a new screen is added with another put before the return.
        fragmentMap.put("FRAGMENT_TRANSPARENT_HOLDER", TransparentFragment.class);

        // Returns the cached map that later calls will also receive.
        return fragmentMap;
    }


    @Override
    public ModuleServiceDataMgr getModuleServiceDataMgr() {
        // Null if initModuleBase has not yet run.
        return moduleServiceDataMgrVersion102;
    }


    @Override
    public IModuleDataTransaction getModuleDataTransaction() {
        // Returns the same DataTransactionVersion102 instance on each call. It is null before
        // initModuleBase.
        return moduleDataTransactionVersion102;
    }
}
