/*
 * Drives the scan-to-login flow: it makes sure the user is logged in, takes the query string of
 * the scanned URL as the scan token, and reports the scan to the server with action 1. The
 * returned scanCodeStatus picks the next screen, a ScanLoginPresenter for 202 or an
 * ErrorScanPresenter for 203 and 204, each reusing the same activity and URL. cancelLogin is
 * routed to that login presenter once it exists.
 */
package com.minofen.user.scanbusiness.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.manager.UserManager;
import com.minofen.user.scanbusiness.data.ScanCodeLoginInfo;
import com.minofen.user.scanbusiness.model.ScanCodeModel;

/**
 * 扫码presenter
 * */
public class ScanCodePresenter extends ScanPresenter<ScanCodePresenter, ScanCodeModel>{

    /**
     * Set only when the server answers 202; cancelLogin uses it to tell whether a login screen is
     * showing.
     */
    ScanLoginPresenter loginPresenter;

    /**
     * Whole query part of the scanned URL, so a URL ending in ?t=abc gives the token t=abc; it
     * stays null when the URL is empty or has no query.
     */
    String query;

    public ScanCodePresenter(ActivityBase activity, String url) {
        super(activity, url);
    }

    private void handleScanResult(ScanCodeLoginInfo result){
        // A null result or an empty status leaves the current screen as it is, and so does any
        // status other than 202, 203 and 204.
        if(result == null || TextUtils.isEmpty(result.scanCodeStatus)){
            return;
        }
        String status = result.scanCodeStatus;
        if(status.equals("202")){//登陆操作
            loginPresenter = new ScanLoginPresenter(activity, url);
            loginPresenter.setTitle("扫码登录").initView();
        }else if(status.equals("203") || status.equals("204")){
            new ErrorScanPresenter(activity, url).setTitle("扫码登录").initView();
        }
    }

    private void parseQuery(){
        if(!TextUtils.isEmpty(url)){
            Uri urlResource = Uri.parse(url);
            query = urlResource.getQuery();
        }
    }

    private void checkScanStatus() {
        // Without a query there is no token to send, so the error screen is shown and no request
        // is made.
        if (TextUtils.isEmpty(query)) {
            new ErrorScanPresenter(activity, url).setTitle("扫码登录").initView();//不支持的二维码
            return;
        }
        showLoading();
        model.postScanAction(0, query, "1", new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object result) {
                hideLoading();
                handleScanResult((ScanCodeLoginInfo)result);
            }
            @Override
            public void onNoData(int requestId, ResponseBase responseBase) {
                hideLoading();
                activity.showNetworkErrorView(new ActivityBase.ReloadListener() {
                    @Override
                    public void onReloadData() {
                        // Retry resends the same query, so a reload after a network failure
                        // repeats the scan report.
                        checkScanStatus();
                    }
                });
            }
        });
    }

    @Override
    public void cancelLogin() {
        if (loginPresenter != null){
            loginPresenter.cancelLogin();
        }else {
            closeActivity();
        }
    }

    @Override
    PresenterBase createModel() {
        return new ScanCodeModel();
    }

    @Override
    public void initView() {
        if(UserManager.getInstance().isLoggedIn()){//登陆了直接请求接口
            parseQuery();
            checkScanStatus();
        }else{//未登陆打开登陆页
            Router router = new Router();
            // When not logged in, the flow waits on the login route: success reruns initView to
            // parse and report the scan, while cancel reopens the scanner and finishes this
            // activity.
            router.navigate(activity, "zaapp://zai.login", null, new ActionCallback(){
                @Override
                public void onCancel() {
                    super.onCancel();
                    //登陆取消，返回扫码页
                    Router router = new Router();
                    router.navigate(activity, "zaapp://zai.richscan", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    closeActivity();
                }
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    //登陆成功，继续扫描
                    initView();
                }
            });
        }
    }

}
