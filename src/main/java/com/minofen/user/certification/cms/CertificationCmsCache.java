/*
 * Keeps per-service certification settings, keyed by service code: the required real-name level,
 * title, text and tips, fetched from a server resource. The singleton's constructor fills cmsMap
 * from the copy saved in SpHelper, so lookups work before any fetch. fetchCmsInfo then requests
 * the resource, saves a response that has data, rebuilds the map and reports to the caller on the
 * main thread. When a service code has no entry, the lookups return an empty string, the passed
 * defaults or false. hasRealnameLevel compares the logged-in user's level with the configured one.
 */
package com.minofen.user.certification.cms;

import android.text.TextUtils;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.EmptyResponseCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.JsonUtils;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.certification.data.CertificaitonParams;
import com.minofen.user.certification.data.CertificationCmsBean;
import com.minofen.user.certification.data.CertificationCmsInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class CertificationCmsCache {
    /**
     * Used both as the SpHelper key for the saved response and as the resourceCode sent by
     * fetchCmsInfo. The other strings here are not read in this class.
     */
    public static String realNameEntrance = "realname_entrance";
    public static String photoPage = "My-Photo";
    public static String tipsPage = "My-Tips";
    public static String policyListPage = "My-PolicyList";
    public static String sharePolicyPage = "My-PolicyList-SharePolicy";
    public static String sharePolicyDetailsPage = "My-PolicyDetails-SharePolicy";
    public static String familySharePolicyPage = "My-Family-SharePolicy";
    public static String claimPage = "My-Claim";
    public static String policyClaimPage = "My-Policy-Claim";
    public static String ePolicyPage = "My-Policy-EPolicy";
    public static String eInvoicePage = "My-Policy-EInvoice";
    public static String healthPage = "U-health";
    public static String policySubmitPage = "Policy-submit";
    public static String memberTaskPage = "MemberTask";
    public static String familyWelfarePage = "FamilyWelfare";
    public static String carHomePage = "CarHome";
    public static String carHomeBannerPage = "CarHomeBanner";
    public static String bankCardPage = "BankCard";
    public static String homePage = "Home";

    /**
     * Created eagerly, so the saved settings are read from SpHelper the first time the class is
     * used.
     */
    static CertificationCmsCache instance = new CertificationCmsCache();
    /**
     * Holds one bean per non-empty service code. During loadCmsInfo a later bean with the same
     * code replaces an earlier one.
     */
    public HashMap<String, CertificationCmsBean> cmsMap = new HashMap();

    private CertificationCmsCache() {
        loadCmsInfo(SpHelper.getObject(realNameEntrance, CertificationCmsInfo.class));
    }

    /**
     * 在cmsMap中查找业务配置的实名等级，没有配置时返回空串
     * @param serviceCode
     * @return
     */
    public String getRealnameLevel(String serviceCode) {
        // When an entry exists, the bean's own field is returned as is, so a bean with no level
        // gives that field's value rather than the empty-string default.
        if (cmsMap != null && cmsMap.containsKey(serviceCode) && cmsMap.get(serviceCode) != null) {
            return cmsMap.get(serviceCode).realname_level;
        }
        return "";
    };

    /**
     * 在cmsMap中查找业务配置的标题，没有配置时返回空串
     * @param serviceCode
     * @return
     */
    public String getTitle(String serviceCode) {
        if (cmsMap != null && cmsMap.containsKey(serviceCode) && cmsMap.get(serviceCode) != null) {
            return cmsMap.get(serviceCode).title;
        }
        return "";
    };

    /**
     * 有配置时用cmsMap中的实名等级和提示，没有配置走传入的默认值
     * @param serviceCode
     * @param defLevel
     * @param defTips
     * @return
     */
    public String buildAuthParams(String serviceCode, String defLevel, String defTips) {
        CertificaitonParams certificaitonParams = new CertificaitonParams();

        // With an entry, the tips always come from the bean, even when empty, and defTips is
        // ignored. Only an empty level is replaced, by "0". For example, a bean with level "" and
        // tips "x" gives authLevel "0" and ocrTipText "x", while a missing entry gives defLevel
        // and defTips.
        if (cmsMap != null && cmsMap.containsKey(serviceCode) && cmsMap.get(serviceCode)!= null) {
            if (TextUtils.isEmpty(cmsMap.get(serviceCode).realname_level)) {
                certificaitonParams.authLevel = "0";
            } else {
                certificaitonParams.authLevel = cmsMap.get(serviceCode).realname_level;
            }
            certificaitonParams.ocrTipText = cmsMap.get(serviceCode).tips;
        } else {
            certificaitonParams.ocrTipText = defTips;
            certificaitonParams.authLevel = defLevel;
        }
        return JsonUtils.toJson(certificaitonParams);
    };

    /**
     * 在cmsMap中查找业务配置的文案，没有配置时返回空串
     * @param serviceCode
     * @return
     */
    public String getText(String serviceCode) {
        if (cmsMap != null && cmsMap.containsKey(serviceCode) && cmsMap.get(serviceCode) != null) {
            return cmsMap.get(serviceCode).text;
        }
        return "";
    };

    private void saveCmsInfo(CertificationCmsInfo certificationCmsInfo) {
        SpHelper.putObject(realNameEntrance, certificationCmsInfo);
    }

    private void loadCmsInfo(CertificationCmsInfo certificationCmsInfo) {
        // A null info or a null data list leaves the map as it is, so a response without data
        // keeps the settings loaded before. The map is cleared only when a new list is present.
        if (certificationCmsInfo != null && certificationCmsInfo.data != null) {
            cmsMap.clear();
            for (CertificationCmsBean bean : certificationCmsInfo.data) {
                // Null beans and beans without a service code are skipped, since they could not be
                // looked up by code.
                if (bean != null && !TextUtils.isEmpty(bean.serviceCode)) {
                    cmsMap.put(bean.serviceCode, bean);
                }
            }
        }
    }

    public static CertificationCmsCache getInstance() {
        return instance;
    }

    /***
     * 当前用户的认证等级是否达到该业务要求的实名等级，没有配置时要求等级2
     */
    public boolean hasRealnameLevel(String serviceCode)  {
        // Without user data or account info the result is false.
        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null && userData.accountInfo != null) {
            String realnameLevel = CertificationCmsCache.getInstance().getRealnameLevel(serviceCode);
            // A service with no configured level requires level 2. For example, user level "3"
            // against such a service compares 3 >= 2 and returns true, while user level "1"
            // against a configured "2" returns false.
            realnameLevel = TextUtils.isEmpty(realnameLevel) ? "2" : realnameLevel;
            if (!TextUtils.isEmpty(userData.accountInfo.level)) {
                // If either level is not a whole number, parseInt throws, the exception is
                // swallowed and the method falls through to false. An empty user level also gives
                // false.
                try {
                    int userAuthLevel = Integer.parseInt(userData.accountInfo.level );
                    if (userAuthLevel >= Integer.parseInt(realnameLevel)) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    /**
     * The type argument is not sent with the request; it is only handed back unchanged to the
     * callback.
     */
    public void fetchCmsInfo(final int type, final DataCallback callback) {
        ArrayList<String> params = new ArrayList<>();
        HashMap<String, Object> commInParams = new HashMap();
        commInParams.put("resourceCode", realNameEntrance);

        NetCaller.requestWithParams(CertificationCmsInfo.class, HttpMethod.POST, UrlConfig.getCmsResourceByCodeUrl(), commInParams, false,
                new EmptyResponseCallback<CertificationCmsInfo>() {
                    @Override
                    public void onSuccess(final CertificationCmsInfo info) {
                        // The caller's callback is posted to the main-thread handler, while saving
                        // and reloading the map below run directly inside this onSuccess.
                        ThreadUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onDataBack(type, info);
                                }
                            }
                        });
                        // A response with data is saved first, so the constructor loads it on the next
                        // start. One without data keeps the saved copy, and loadCmsInfo ignores it.
                        if (info != null && info.data != null) {
                            saveCmsInfo(info);
                        }
                        loadCmsInfo(info);

                        super.onSuccess(info);
                    }

                    @Override
                    public void onResponse(final ResponseBase response) {
                        // A response handled here goes to the callback's onNoData on the main
                        // thread, and the cached map and saved copy are left unchanged.
                        ThreadUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onNoData(type, response);
                                }
                            }
                        });

                        super.onResponse(response);
                    }
                });
    }
}
