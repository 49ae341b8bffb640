/*
 * Hosts a ZAWebView that loads a bundled HTML page from the app assets and registers a JavaScript
 * callback. Nearly every callback method is empty. The boolean ones return false and
 * getCheckedCode returns 0. The last three hand authorization requests, alerts and location
 * lookups to helper classes, passing the web view where a reply is needed.
 */
package com.minofen.insurance.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.webview.LocalShareData;
import com.minofen.user.webview.jsbridge.bean.WebViewMenuItemData;
import com.minofen.insurance.R;
import com.minofen.insurance.util.ActivityUtil;
import com.minofen.insurance.util.AlertUtils;
import com.minofen.user.webview.WebBridgeHelper;
import com.minofen.insurance.webview.ZAWebView;

public class WebTestFragment extends FragmentBaseAll {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the XML root are not applied
        // against the container.
        View _rootView = inflater.inflate(R.layout.webview_test, null);
        bindWebView(_rootView);
        return _rootView;
    }

    private void bindWebView(View _rootView) {
        // Declared final so the anonymous callback below can pass it to WebBridgeHelper and
        // ActivityUtil.
        final ZAWebView zaWebView = (ZAWebView)_rootView.findViewById(R.id.zawebview);

        zaWebView.loadUrl("file:///android_asset/test/tt.html");
        zaWebView.setWebViewShareCallback(new ZAWebView.webViewJavaScriptCallback() {
            @Override
            public void appLocalShare(LocalShareData shareReq) {

            }

            @Override
            public void appJifenShare(LocalShareData shareReq) {

            }

            @Override
            public void setAppJifenShareData(LocalShareData shareReq) {

            }

            @Override
            public void setAppLocalShareData(LocalShareData shareReq) {

            }

            @Override
            public void showAppLocalProgress(boolean isShow) {

            }

            @Override
            public void setWebviewTitle(String titleText) {

            }

            @Override
            public void setWebviewMenuItems(WebViewMenuItemData[] menuItemsData) {

            }

            @Override
            public void appUserLogin(String param) {

            }

            @Override
            public void appUserRegister(String json) {

            }

            @Override
            public void orderResult(String param,String usrid) {

            }

            @Override
            public void orderPayResult(String paramString1,String paramString2) {

            }

            @Override
            public void startScreenBrokenInsurance(String encryptData) {

            }

            @Override
            public void startFaceDetect() {

            }

            @Override
            public void startFaceDetectService(String channel, String token) {

            }

            @Override
            public void startIDCardDetect(int tag) {

            }

            @Override
            public boolean startTelecomCheat() {
                return false;
            }

            @Override
            public void gotoMarketScore(String callback) {

            }

            @Override
            public void closeWebView() {

            }

            @Override
            public void setHighLight(String json) {

            }

            @Override
            public void setServiceEntry(String icon, String callback) {

            }

            @Override
            public void setFullScreen(boolean isFullScreen) {

            }

            @Override
            public void setWebViewAppearance(String json) {

            }

            @Override
            public void shareSetting(final String json) {
            }

            @Override
            public void shareToChannel(final String json) {
            }

            @Override
            public boolean isUsbConnected() {
                return false;
            }

            @Override
            public int getCheckedCode() {
                return 0;
            }

            // Unlike the methods above, these three carry no @Override. Each forwards the page's
            // argument to a helper. The web view is passed so the helper can deliver results back
            // to the page.
            public void handleAuthorizationRequest(final String param) {
                WebBridgeHelper.handleAuthorizationRequest(getContext(),param, zaWebView);
            }

            public void showAlert(String param) {
                AlertUtils.showAlert(param, getContext());
            }

            // callBack is passed with the web view to ActivityUtil.getLocationInfo.
            public void getLocationInfo(String callBack) {
                ActivityUtil.getLocationInfo(callBack,zaWebView);
            }
        });
    }
}
