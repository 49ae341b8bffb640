/*
 * Singleton that drives a multi-step identity verification flow. start records the listener, the
 * filter flag, the extras and loginName, marks the flow as loading, and requests the available
 * verification categories. On success, applyForms stores the lowest-priority category in
 * authentication, and navigateNext routes to a screen chosen by that priority and step. submitAuth
 * posts one step's result, replaces authentication with the server's reply, and
 * navigateWithCallback either routes onward or, for step 88, reports completion. All state lives
 * in the singleton, so submitAuth relies on the loginName and extras set by an earlier start.
 */
package com.minofen.user.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.network.EmptyResponseCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.UserIdauthentication;
import com.minofen.user.data.UserIdauthenticationCategory;
import com.minofen.user.data.UserIdauthenticationForms;
import com.minofen.user.data.UserIdauthenticatonResultInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 身份认证状态机管理类
 */
public class IdAuthManager {
    private static final IdAuthManager instance = new IdAuthManager();

    //一些需要保存的成员
    private String         loginName;

    private JumperListener callback = null;
    private Bundle                      extras;

    /**
     * Set by start and cleared on the main thread when forms arrive or an error with a non-null
     * base is shown. While it is true, calls to start are ignored.
     */
    private boolean loading = false;

    /**
     * Holds the current priority and step. Both navigate methods route from it.
     */
    private UserIdauthentication      authentication;
    private UserIdauthenticationForms forms          = null;
    // 是否排除 step 为 3 的认证方式
    private boolean                   filterSteps;

    private IdAuthManager() {

    }

    public static IdAuthManager getInstance() {
        return instance;
    }

    /**
     * 初始化参数
     */
    private void initParams(Bundle bundle) {
        // Kept so that every screen the flow opens receives the same extras.
        extras = bundle;

        // A phone in the bundle takes precedence over the stored user's phone. If neither is
        // available, loginName keeps the value from a previous run.
        if (!TextUtils.isEmpty(bundle.getString("phone"))) {
            loginName = bundle.getString("phone");
        } else if (UserManager.getInstance().getUserData() != null) {
            loginName = UserManager.getInstance().getUserData().getPhoneNo();
        }
    }

    /**
     * 获取身份验证流程接口
     */
    private void fetchForms(final Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginName", loginName);
        NetCaller.requestWithParams(UserIdauthenticationForms.class, HttpMethod.POST,
            UrlConfig.getAuthenticationCategoryUrl(), params, true,
            new EmptyResponseCallback<UserIdauthenticationForms>() {
                @Override
                public void onSuccess(final UserIdauthenticationForms response) {
                    super.onSuccess(response);
                    // Forms are applied and navigation runs on the main handler because routing
                    // uses the Activity.
                    ThreadUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            applyForms(response);
                            navigateNext(activity);
                            loading = false;
                        }
                    });
                }

                @Override
                public void onResponse(final ResponseBase base) {
                    super.onResponse(base);
                    ThreadUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (base != null) {
                                ToastUtils.showToastWithFallback(base.returnMsg);
                                loading = false;
                            }
                        }
                    });
                }
            });
    }

    /**
     * 开始认证流程
     *
     * @param filter 如果为true，则排除 step 为 3 的认证方式
     */
    public void start(Activity activity, Bundle bundle, boolean filter,
            JumperListener callback) {
        // Returns silently without a usable activity or callback, or while a fetch is already
        // running.
        if (activity == null || callback == null || loading) {
            return;
        }
        // A null bundle is replaced so initParams can call getString on it.
        Bundle result = bundle;
        if (bundle == null) {
            result = new Bundle();
        }
        this.filterSteps = filter;
        this.callback = callback;

        initParams(result);
        // Set before the request so that a second start during the fetch is rejected.
        loading = true;
        fetchForms(activity);
    }

    /**
     * 提交身份认证结果
     */
    public void submitAuth(String authNumber, String authName, String smsType,
            String priority, String step, final Activity activity,
            final JumperListener callback) {
        HashMap<String, Object> params = new HashMap<>();
        // loginName comes from the most recent start, so start must have run first.
        params.put("loginName", loginName);
        params.put("requestParam", authName);
        params.put("smsType", smsType);
        params.put("priority", priority);
        params.put("step", step);
        NetCaller.requestWithParams(UserIdauthentication.class, HttpMethod.POST, UrlConfig.getAuthenticationUrl(),
            params, true, new EmptyResponseCallback<UserIdauthentication>() {
            @Override
            public void onSuccess(final UserIdauthentication response) {
                super.onSuccess(response);

                ThreadUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The server's reply replaces the locally chosen category and decides the
                        // next screen.
                        setAuthentication(response);
                        navigateWithCallback(activity, callback);
                    }
                });
            }

            @Override
            public void onResponse(final ResponseBase base) {
                super.onResponse(base);
                ThreadUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (base != null) {
                            ToastUtils.showToastWithFallback(base.returnMsg);
                            // Cancellation goes to the listener stored by start, not to the one
                            // passed to this method.
                            if (IdAuthManager.this.callback != null) {
                                IdAuthManager.this.callback.onCancel();
                            }
                        }
                    }
                });
            }
        });
    }

    private void applyForms(UserIdauthenticationForms uiforms) {

        // filterForms edits uiforms in place, so the priority scan below sees only the remaining
        // categories. If none remain, the method returns early.
        if (filterSteps) {
            filterForms(uiforms);
        } else {
            forms = uiforms;
        }

        // An authentication left from an earlier run is reused, and only its fields are
        // overwritten below.
        if (authentication == null) {
            authentication = new UserIdauthentication();
            authentication.result = new UserIdauthenticatonResultInfo();
        }

        //默认取 priority 值最小的认证方式
        if (uiforms == null || uiforms.result == null || uiforms.result.authenticationCategory == null
                || uiforms.result.authenticationCategory.size() <= 0
                || uiforms.result.authenticationCategory.get(0) == null) {
            return;
        }

        // Priorities [2,1,1] pick the third entry: the first 1 beats 2, and the second 1 also
        // passes because of <=, so the later entry wins ties. Null entries are skipped.
        UserIdauthenticationCategory ai = uiforms.result.authenticationCategory.get(0);
        UserIdauthenticationCategory tmp;

        for (int i = 0; i < uiforms.result.authenticationCategory.size(); i++) {
            tmp = uiforms.result.authenticationCategory.get(i);
            if (ai != null && tmp != null) {
                if (tmp.priority <= ai.priority) {
                    ai = tmp;
                }
            }
        }

        if (ai != null && authentication != null && authentication.result != null) {
            authentication.result.priority = ai.priority;
            authentication.result.step = ai.step;
            // The chosen category starts unverified.
            authentication.result.authResult = false;
        }
    }

    /**
     * 过滤掉 step 为 3 的认证方式
     */
    private void filterForms(UserIdauthenticationForms uiforms) {
        // Drops null entries as well as those with step 3, and then assigns the filtered list back
        // into the response that applyForms keeps scanning.
        List<UserIdauthenticationCategory> categoryList = new ArrayList<>();

        if (uiforms != null && uiforms.result != null && uiforms.result.authenticationCategory != null) {
            for (UserIdauthenticationCategory ai : uiforms.result.authenticationCategory) {
                if (ai == null) {
                    continue;
                }
                if (ai.step != 3) {
                    categoryList.add(ai);
                }
            }

            forms = uiforms;
            if (forms.result != null) {
                forms.result.authenticationCategory = categoryList;
            }
        }
    }

    public UserIdauthentication getAuthentication() {
        return authentication;
    }

    public UserIdauthenticationForms getForms() {
        return forms;
    }

    public void setAuthentication(UserIdauthentication authentication) {
        this.authentication = authentication;
    }

    /**
     * Priority 6, step 1 or step 4 opens the verification-code screen, and step 2 opens the
     * identity screen. Step 3 and any other value open nothing. No listener is passed to the
     * router.
     */
    private void navigateNext(Activity activity) {
        if (authentication == null || authentication.result == null) {
            return;
        }
        int priority = authentication.result.priority;
        int step = authentication.result.step;
        if (priority == 6 || step == 1 || step == 4) {
            AppRouter router = new AppRouter();
            router.navigate(activity, "zaapp://zai.verificationCodeAuth", extras, -1, null);
        } else if (authentication.result.step != 3) {
            if (step == 2) {
                AppRouter router = new AppRouter();
                router.navigate(activity, "zaapp://zai.identity.Authentication", extras, -1, null);
            }
        }
    }

    /**
     * Routes the same way as navigateNext but passes the listener to the router. Step 88 is
     * treated as completion: the given listener and the callback stored by start each receive
     * onSuccess(1).
     */
    private void navigateWithCallback(Activity activity, JumperListener listener) {
        if (authentication == null || authentication.result == null) {
            return;
        }
        int priority = authentication.result.priority;
        int step = authentication.result.step;
        if (priority == 6 || step == 1 || step == 4) {
            AppRouter router = new AppRouter();
            router.navigate(activity, "zaapp://zai.verificationCodeAuth", extras, -1, listener);
        } else if (authentication.result.step != 3) {
            if (step == 2) {
                AppRouter router = new AppRouter();
                router.navigate(activity, "zaapp://zai.identity.Authentication", extras, -1, listener);
            } else if (step == 88) {
                if (listener != null) {
                    listener.onSuccess(1);
                }
                if (callback != null) {
                    callback.onSuccess(1);
                }
            }
        }
    }
}
