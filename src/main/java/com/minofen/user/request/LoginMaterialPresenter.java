/*
 * Issues CMS requests around login. One refreshes a material by id and hands the result to the
 * caller; the other fetches the APPVersion resource and caches its fast-login switch in
 * PreferenceCache without telling any caller.
 */
package com.minofen.user.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.MaterialAfterLogin;
import com.minofen.user.data.UserLoginSettingBean;
import com.minofen.user.data.UserLoginSettingInfo;

import java.util.HashMap;

public class LoginMaterialPresenter extends BasePresenter {
    public void getMaterial(String materialId, DataCallback dataCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("materialId", materialId);
        // The request code is fixed at 0, so this reply carries no caller-chosen code.
        request(0, MaterialAfterLogin.class, HttpMethod.POST, UrlConfig.getCmsMaterialRefreshUrl(), map, false, dataCallback);
    }

    // 获取登录配置并缓存快捷登录开关
    public void getLoginSetting() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceCode", "APPVersion");
        request(0, UserLoginSettingInfo.class, HttpMethod.POST, UrlConfig.getCmsResourceByCodeUrl(), map, false, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object response) {
                UserLoginSettingInfo bean = (UserLoginSettingInfo) response;
                // Only the first entry of data is read; a null body or an empty list leaves the
                // cached flag as it was.
                if (bean != null && bean.data != null && bean.data.size() != 0) {
                    UserLoginSettingBean settingbean = bean.data.get(0);
                    // Boolean.valueOf turns the first entry's FastLogin value into the flag stored
                    // under jiguang_cms_login.
                    PreferenceCache.instance.putBoolean("jiguang_cms_login", Boolean.valueOf(settingbean.FastLogin));
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {

            }
        });
    }
}
