/*
 * Hosts a device-binding web view: onCreate inflates the layout and passes the device serial
 * number from the launching intent to the view. When the view reports a binding result, the
 * activity returns it with result code 2 and the extras result and device_no, then finishes. Pause
 * and resume are forwarded to the web view.
 */
package com.minofen.mobile.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jalvovio.lib.DeviceBindWebView;
import cn.jalvovio.lib.listeners.WebBindResultNewListener;

public class MiaoMainActivity extends Activity {

    private DeviceBindWebView webView;
    private void initWebView() {
        String deviceSn = getIntent().getStringExtra("deviceSn");
        webView = (DeviceBindWebView) findViewById(R.id.test_webview);
        webView.setBindResultNewListener(new WebBindResultNewListener() {
            @Override
            public void setBindResult(int result, String deviceNo) {

                Intent intent = new Intent();
                intent.putExtra("result", result);
                intent.putExtra("device_no", deviceNo);
                setResult(2, intent);

                finish();
            }
        });
        webView.setDeviceSn(deviceSn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miao_activity_main);
        initWebView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onResume rely on initWebView having run in onCreate, since webView is
        // assigned only there.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
