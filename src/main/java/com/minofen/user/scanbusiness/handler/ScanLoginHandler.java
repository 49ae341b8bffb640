/*
 * Starts a scan login. If the user is signed in, it reads the query from the scanned URL, sends it
 * to the presenter with request type "1", and then hands off by status to a confirm or error
 * screen. A signed-out user is sent to the login route first, and show runs again after a
 * successful login. Cancel is forwarded to the confirm screen once one exists.
 */
package com.minofen.user.scanbusiness.handler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.manager.UserManager;
import com.minofen.user.scanbusiness.data.ScanCodeLoginInfo;
import com.minofen.user.scanbusiness.login.ScanLoginPresenter;

public class ScanLoginHandler extends ScanHandler<ScanLoginHandler, ScanLoginPresenter> {
    /**
     * Set only when status "202" arrives; cancel uses it to choose between rejecting on the server
     * and just closing.
     */
    LoginConfirmHandler confirmHandler;
    String scanQuery;

    public ScanLoginHandler(BaseActivity activity, String content) {
        super(activity, content);
    }

    private void handleScanStatus(ScanCodeLoginInfo info) {
        if (null != info && !TextUtils.isEmpty(info.scanCodeStatus)) {
            // Codes "203" and "204" both show the error screen; any other status, or a null reply,
            // leaves the current screen unchanged.
            String code = info.scanCodeStatus;
            if (code.equals("202")) {
                confirmHandler = (new LoginConfirmHandler(activity, content)).setTitle("扫码登录");
                confirmHandler.show();
            } else if (code.equals("203") || code.equals("204")) {
                new ScanErrorHandler(activity, content).setTitle("扫码登录").show();
            }
        }
    }

    private void parseQuery() {
        if (!TextUtils.isEmpty(content)) {
            Uri uri = Uri.parse(content);
            scanQuery = uri.getQuery();

        }
    }

    private void requestLogin() {
        // A URL without a query cannot be sent, so the error screen is shown at once without a
        // request.
        if (TextUtils.isEmpty(scanQuery)) {
            new ScanErrorHandler(activity, content).setTitle("扫码登录").show();
        } else {
            showLoading();
            presenter.requestScanLogin(0, scanQuery, "1", new DataCallback() {
                @Override
                public void onDataBack(int reqCode, Object data) {
                    hideLoading();
                    handleScanStatus((ScanCodeLoginInfo) data);

                }

                @Override
                public void onNoData(final int reqCode, ResponseBase xyError) {

                    hideLoading();
                    // On failure the host shows a network-error view whose retry calls
                    // requestLogin again with the same stored query.
                    activity.showNetworkErrorWithRetry(new BaseActivity.RetryListener() {
                        @Override
                        public void onRetry() {

                            requestLogin();
                        }
                    });
                }
            });
        }
    }

    @Override
    BasePresenter createPresenter() {
        return new ScanLoginPresenter();
    }

    @Override
    public void cancel() {
        if (null != confirmHandler) {
            confirmHandler.cancel();
        } else {
            finishHost();
        }
    }

    @Override
    public void show() {
        if (UserManager.getInstance().isLoggedIn()) {
            parseQuery();
            requestLogin();
        } else {

            new Router().navigate(activity, "zaapp://zai.login", null, new JumpCallback() {
                @Override
                public void onCancel() {
                    // A cancelled login reopens the scanner with clear-top and closes this host.
                    super.onCancel();

                    new Router()
                            .navigate(activity, "zaapp://zai.richscan", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finishHost();
                }

                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    // Re-entering show rechecks the login state, so a successful login continues
                    // straight into the request.
                    ScanLoginHandler.this.show();
                }
            });
        }

    }


}
