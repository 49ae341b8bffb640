/*
 * Drives the confirm step of a scan login. It takes the query part of the scanned URL and, when
 * the user taps a button, sends it to the login presenter with request type "2" to confirm or "3"
 * to reject. Both calls show a progress indicator and hide it in either callback. A confirm reply
 * is routed by its status code. A reject that succeeds reopens the scanner and finishes the host
 * activity, while any failure only shows the returned message.
 */
package com.minofen.user.scanbusiness.handler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.user.R;
import com.minofen.user.scanbusiness.data.ScanCodeLoginInfo;
import com.minofen.user.scanbusiness.login.ScanLoginPresenter;

public class LoginConfirmHandler extends ScanHandler<LoginConfirmHandler, ScanLoginPresenter> {

    Button confirmView;
    TextView cancelView;
    /**
     * Query string of the scanned URL, set by parseQuery in show; it stays null if the content is
     * empty or has no query, and then both the confirm and reject calls do nothing.
     */
    String loginQuery;

    public LoginConfirmHandler(BaseActivity activity, String content) {
        super(activity, content);

    }

    /**
     * Status "200" goes to the previous-level route, and "299" shows the returned message and
     * reopens the scanner; any other or empty status leaves the screen as it is. Both handled
     * branches clear the task above the target and finish the host.
     */
    private void handleLoginStatus(ScanCodeLoginInfo info) {
        if (null != info && !TextUtils.isEmpty(info.scanCodeStatus)) {
            if (info.scanCodeStatus.equals("200")) {
                new Router()
                        .navigate(activity, "zaapp://zai.prev.level", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finishHost();
            } else if (info.scanCodeStatus.equals("299")) {
                if (null != info) {
                    ToastUtil.showToastIfNotEmpty("" + info.scanLoginMsg);
                }

                new Router()
                        .navigate(activity, "zaapp://zai.richscan", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finishHost();
            }
        }
    }

    private void parseQuery() {
        if (!TextUtils.isEmpty(content)) {
            Uri uri = Uri.parse(content);
            loginQuery = uri.getQuery();
        }
    }

    private void confirmLogin() {
        if (!TextUtils.isEmpty(loginQuery)) {
            showLoading();
            presenter.requestScanLogin(0, loginQuery, "2", new DataCallback() {
                @Override
                public void onDataBack(int reqCode, Object data) {
                    hideLoading();
                    handleLoginStatus((ScanCodeLoginInfo) data);

                }

                @Override
                public void onNoData(final int reqCode, ResponseBase xyError) {

                    hideLoading();
                    ToastUtil.showToastIfNotEmpty(xyError.returnMsg);

                }
            });

        }
    }

    private void rejectLogin() {
        if (!TextUtils.isEmpty(loginQuery)) {
            showLoading();
            presenter.requestScanLogin(0, loginQuery, "3", new DataCallback() {
                @Override
                public void onDataBack(int reqCode, Object data) {
                    hideLoading();
                    new Router()
                            .navigate(activity, "zaapp://zai.richscan", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finishHost();

                }

                @Override
                public void onNoData(final int reqCode, ResponseBase xyError) {

                    hideLoading();
                    ToastUtil.showToastIfNotEmpty(xyError.returnMsg);
                }
            });

        }
    }

    @Override
    public void cancel() {
        // Cancelling, including when forwarded from the scanning handler, rejects the login on the
        // server instead of just closing.
        rejectLogin();
    }

    @Override
    public void show() {
        // Parsed before inflating so loginQuery is ready by the time either button can be tapped.
        parseQuery();
        inflateLayout(R.layout.activity_entry_scan_login);
        cancelView = (TextView) findView(R.id.cancle_login);
        confirmView = (Button) findView(R.id.sure_login);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rejectLogin();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                confirmLogin();
            }
        });
    }

    @Override
    BasePresenter createPresenter() {
        return new ScanLoginPresenter();
    }
}
