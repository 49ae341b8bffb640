/*
 * Entry step of scan-to-login. It makes sure the user is signed in, sends the scanned URL's query
 * to the scan-login API, and then uses the returned status to hand the screen to a
 * ScanLoginPresenter for confirmation or to a ScanErrorPresenter. Sign-in goes through the router,
 * and its success callback reruns initView. loadData forwards to the login presenter once one
 * exists and otherwise finishes the activity.
 */
package com.minofen.user.scanbusiness.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.manager.UserManager;
import com.minofen.user.scanbusiness.data.ScanCodeLoginInfo;
import com.minofen.user.scanbusiness.request.ScanLoginApi;

public class ScanEntryPresenter extends BasePresenter<ScanEntryPresenter, ScanLoginApi> {
    public static ChangeQuickRedirect changeQuickRedirect;
    String query;
    /**
     * Set only when the server reports status "202". loadData uses it to choose between forwarding
     * and finishing.
     */
    ScanLoginPresenter loginPresenter;

    public ScanEntryPresenter(ActivityBase activity, String scanUrl) {
        super(activity, scanUrl);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // parseQuery must run before requestScanInfo, because requestScanInfo reads query.
        if (UserManager.getInstance().isLogin()) {
            //require request
            parseQuery();
            requestScanInfo();
        } else {
            AppRouter appRouter = new AppRouter();
            // When the user is not signed in, the login page opens. The listener retries this
            // method after a successful sign-in, or returns to the scanner on cancel.
            appRouter.navigate(activity, "zaapp://zai.login", null, new JumperListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object object) {
                    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 18600, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onSuccess(object);
                    // Re-enters initView, which now normally takes the signed-in branch. If the
                    // user is still not signed in, the login page opens again.
                    initView();
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18601, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onCancel();
                    AppRouter appRouter = new AppRouter();
                    // Cancelling sign-in reopens the scanner with FLAG_ACTIVITY_CLEAR_TOP, and
                    // then this screen is finished.
                    appRouter.navigate(activity, "zaapp://zai.richscan", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finishActivity();
                }
            });
        }
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a login presenter, because no "202" has arrived or an error page is showing, the
        // activity is finished.
        if (loginPresenter != null) {
            loginPresenter.loadData();
        } else {
            finishActivity();
        }
    }
    private void parseQuery() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            query = uri.getQuery();
        }
    }
    private void requestScanInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no query there is nothing to send, so the error page is shown at once.
        if (TextUtils.isEmpty(query)) {
            new ScanErrorPresenter(activity, url).setTitle("扫码登录").initView();
            return;
        }
        showLoading();
        // Sends the whole query with "1". ScanLoginPresenter sends the same query with "2" on
        // confirm and "3" on cancel.
        model.confirmScanLogin(0, query, "1", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int what, Object object) {
                if (PatchProxy.proxy(new Object[]{new Integer(what), object}, this, changeQuickRedirect, false, 18602, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                // The model must deliver a ScanCodeLoginInfo or null here.
                handleLoginResult((ScanCodeLoginInfo) object);
            }

            @Override
            public void onNoData(int what, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{new Integer(what), responseBase}, this, changeQuickRedirect, false, 18603, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                // On failure a network error view is shown, and its reload action repeats this
                // request with the same query.
                activity.showNetworkErrorView(new ActivityBase.ReloadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onReloadData() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18604, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Retries the request with the query already parsed; nothing is parsed
                        // again.
                        requestScanInfo();
                    }
                });
            }
        });
    }
    private void handleLoginResult(ScanCodeLoginInfo scanCodeLoginInfo) {
        if (PatchProxy.proxy(new Object[]{scanCodeLoginInfo}, this, changeQuickRedirect, false, 18598, new Class[]{ScanCodeLoginInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null info, an empty status, or any code other than 202, 203 and 204 leaves the screen
        // unchanged.
        if (scanCodeLoginInfo != null && !TextUtils.isEmpty(scanCodeLoginInfo.scanCodeStatus)) {
            String code = scanCodeLoginInfo.scanCodeStatus;
            // 202 进入确认登录页，203、204 进入错误页
            if (code.equals("202")) {
                // Kept in a field so that later loadData calls reach this presenter.
                loginPresenter = new ScanLoginPresenter(activity, url).setTitle("扫码登录");
                loginPresenter.initView();
            } else if (code.equals("203") || code.equals("204")) {
                new ScanErrorPresenter(activity, url).setTitle("扫码登录").initView();
            }
        }
    }

    @Override
    com.minofen.base.mvp.BasePresenter createModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18599, new Class[0], com.minofen.base.mvp.BasePresenter.class);
        if (proxyResult.isSupported) {
            return (com.minofen.base.mvp.BasePresenter) proxyResult.result;
        }
        // ScanErrorPresenter and ScanLoginPresenter build the same model type, each as its own
        // instance.
        return new ScanLoginApi();
    }
}
