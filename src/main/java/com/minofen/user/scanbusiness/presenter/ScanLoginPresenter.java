/*
 * Confirmation step of scan-to-login. It inflates the confirm layout, reads the scanned URL's
 * query, and sends it to the scan-login API with "2" on confirm or "3" on cancel. A confirm reply
 * with status "200" goes back a level, and "299" shows the server message and reopens the scanner.
 * A cancel reply reopens the scanner whatever it contains. loadData is a cancel, so
 * ScanEntryPresenter.loadData leads to a cancel request. Failed requests only show a toast and
 * leave the screen as it is.
 */
package com.minofen.user.scanbusiness.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.scanbusiness.data.ScanCodeLoginInfo;
import com.minofen.user.scanbusiness.request.ScanLoginApi;

public class ScanLoginPresenter extends BasePresenter<ScanLoginPresenter, ScanLoginApi> {
    public static ChangeQuickRedirect changeQuickRedirect;
    Button confirmButton;
    TextView cancelLoginView;
    /**
     * Filled by parseQuery in initView. Confirm and cancel do nothing while it is null or empty.
     */
    String query;

    public ScanLoginPresenter(ActivityBase activity, String scanUrl) {
        super(activity, scanUrl);
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Loading data here means telling the server the login was cancelled, using the "3"
        // request.
        cancelLogin();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This must run before either button can send a request, because both read query.
        parseQuery();
        inflateLayout(R.layout.activity_entry_scan_login);
        cancelLoginView = (TextView) findView(R.id.cancle_login);
        confirmButton = (Button) findView(R.id.sure_login);
        // The cancel link sends the "3" request. The resulting navigation happens only in the
        // reply callback.
        cancelLoginView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18584, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                cancelLogin();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Confirm sends the "2" request. The screen changes only when the reply has status 200 or
        // 299.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18585, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                confirmLogin();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    com.minofen.base.mvp.BasePresenter createModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18579, new Class[0], com.minofen.base.mvp.BasePresenter.class);
        if (proxyResult.isSupported) {
            return (com.minofen.base.mvp.BasePresenter) proxyResult.result;
        }
        return new ScanLoginApi();
    }

    private void parseQuery() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18580, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            query = uri.getQuery();
        }
    }

    private void confirmLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A tap with no query is ignored silently, and no loading indicator appears.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        showLoading();
        // Sends the same query that the entry step sent, but with "2" in place of "1".
        model.confirmScanLogin(0, query, "2", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int what, Object object) {
                if (PatchProxy.proxy(new Object[]{new Integer(what), object}, this, changeQuickRedirect, false, 18586, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                handleLoginResult((ScanCodeLoginInfo) object);
            }

            @Override
            public void onNoData(int what, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{new Integer(what), responseBase}, this, changeQuickRedirect, false, 18587, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                // Shows the server's returnMsg, so onNoData must receive a non-null responseBase.
                // The confirm screen stays open for another try.
                ToastUtils.showToastWithFallback(responseBase.returnMsg);
            }
        });
    }

    public void cancelLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(query)) {
            return;
        }
        showLoading();
        // Sends "3". The reply body is never examined.
        model.confirmScanLogin(0, query, "3", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int what, Object object) {
                if (PatchProxy.proxy(new Object[]{new Integer(what), object}, this, changeQuickRedirect, false, 18588, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                AppRouter appRouter = new AppRouter();
                // Any successful reply reopens the scanner with FLAG_ACTIVITY_CLEAR_TOP and
                // finishes this screen.
                appRouter.navigate(activity, "zaapp://zai.richscan", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finishActivity();
            }

            @Override
            public void onNoData(int what, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{new Integer(what), responseBase}, this, changeQuickRedirect, false, 18589, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                // A failed cancel only shows the message, and the user stays on the confirm
                // screen.
                ToastUtils.showToastWithFallback(responseBase.returnMsg);
            }
        });
    }

    private void handleLoginResult(ScanCodeLoginInfo scanCodeLoginInfo) {
        if (PatchProxy.proxy(new Object[]{scanCodeLoginInfo}, this, changeQuickRedirect, false, 18583, new Class[]{ScanCodeLoginInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null info, an empty status, or a code other than 200 and 299 keeps the confirm screen
        // open so the user can try again.
        if (scanCodeLoginInfo != null && !TextUtils.isEmpty(scanCodeLoginInfo.scanCodeStatus)) {
            if (scanCodeLoginInfo.scanCodeStatus.equals("200")) {
                AppRouter appRouter = new AppRouter();
                // Status "200" goes back one level and closes this screen.
                appRouter.navigate(activity, "zaapp://zai.prev.level", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finishActivity();
            } else if (scanCodeLoginInfo.scanCodeStatus.equals("299")) {
                if (scanCodeLoginInfo != null) {
                    // Adding "" turns a null message into the text "null" instead of throwing.
                    ToastUtils.showToastWithFallback("" + scanCodeLoginInfo.scanLoginMsg);
                }
                AppRouter appRouter = new AppRouter();
                // After the message, the scanner reopens so the user can scan a new code.
                appRouter.navigate(activity, "zaapp://zai.richscan", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finishActivity();
            }
        }
    }
}
