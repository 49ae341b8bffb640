/*
 * Runs a share sheet. It creates the WeChat IWXAPI and QQ Tencent handles, passes them to a
 * ZAShareHelper, and shows the share data taken from the "local_share_data" extra. Each share
 * outcome is sent as a "BROADCAST_APP_SHARERESULT" broadcast through the service data manager. The
 * broadcast carries a shared resultBundle holding the channel, a value (1 success, 0 error or
 * cancel, 2 user shared) and the share data. The activity also listens for the WeChat result
 * broadcast and re-sends it with the value updated. It closes on error or cancel, or when resumed
 * after a user share.
 */
package com.minofen.insurance.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ZABroadcastItem;
import com.minofen.appbasemodule.thirdparty.share.ZAShareHelper;
import com.minofen.appbasemodule.webview.LocalShareData;
import com.minofen.insurance.R;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;

public class ShareActivity extends ZAActivityBase implements ZAShareHelper.shareHelperListener {

    IAppServiceDataMgr serviceDataMgr;
    ZAShareHelper shareHelper;
    /**
     * Set by onUserShare and checked in onResume. It is reset in onCreate and onNewIntent so that
     * each new share starts unshared.
     */
    boolean isShared = false;
    IWXAPI wxApi;
    Tencent tencent;
    LocalShareData localShareData;
    boolean isJifenShare = false;
    public static final String EXTRA_IS_JIFEN_SHARE = "key_is_jifen_share";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate. This activity sets its own content view below instead of
        // calling showFragment.
        supportRootFragment(false);
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            isJifenShare = getIntent().getBooleanExtra(EXTRA_IS_JIFEN_SHARE, false);
        }
        setContentView(R.layout.activity_share);
        showActionBar(false);

        serviceDataMgr = getAppServiceDataMgr();
        // Paired with removeDataCallback in onDestroy, so the WeChat result listener lives exactly
        // as long as the activity.
        serviceDataMgr.setDataCallback(serviceDataCallback2);

        ColorDrawable drawable = new ColorDrawable(Color.WHITE);
        // An alpha of 0 makes the white action bar background fully transparent.
        drawable.setAlpha(0);
        setActionBarBackground(drawable);

        isShared = false;

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);

        shareHelper = new ZAShareHelper();
        // isJifenShare must be read from the intent before this call, because the helper receives
        // it only here.
        shareHelper.init(this, tencent, wxApi,isJifenShare);
        shareHelper.setShareHelperListener(this);

        showShareFromIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        serviceDataMgr.removeDataCallback(serviceDataCallback2);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so showShareFromIntent reads the new intent. isShared is reset so
        // that a new share does not finish the activity on the next onResume.
        setIntent(intent);
        isShared = false;
        showShareFromIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When control returns here after the user shared to an external app, the activity closes
        // without a transition animation.
        if (isShared) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    private void showShareFromIntent() {
        Intent intent = getIntent();

        // Drops the channel, value and share data left over from an earlier share on this
        // instance.
        resultBundle.clear();
        localShareData = intent.getParcelableExtra("local_share_data");
        // When there is no share data, nothing is shown and the activity stays open.
        if (localShareData != null) {
            shareHelper.show(localShareData);
        }

        AppLog.debug("share activity onCreate()");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ share results come back through onActivityResult and must be forwarded to the Tencent
        // instance.
        tencent.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * result bundle
     */
    Bundle resultBundle = new Bundle();

    @Override
    public void onSuccess(int channelId) {
        // Success broadcasts value 1 but does not finish the activity.
        resultBundle.putInt("share_result_channel", channelId);
        resultBundle.putInt("share_result_value", 1);
        resultBundle.putParcelable("local_share_data", localShareData);
        ZABroadcastItem broadcastEvent = new ZABroadcastItem("BROADCAST_APP_SHARERESULT");
        broadcastEvent.setItemValue(resultBundle);
        serviceDataMgr.sendZABroadcast(broadcastEvent);
    }

    @Override
    public void onError(int channelId) {
        // Error broadcasts value 0 and closes the activity without animation.
        resultBundle.putInt("share_result_channel", channelId);
        resultBundle.putInt("share_result_value", 0);
        resultBundle.putParcelable("local_share_data", localShareData);
        ZABroadcastItem broadcastEvent = new ZABroadcastItem("BROADCAST_APP_SHARERESULT");
        broadcastEvent.setItemValue(resultBundle);
        serviceDataMgr.sendZABroadcast(broadcastEvent);

        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCancel(int channelId) {
        // Cancel is reported the same way as an error: value 0, then finish.
        resultBundle.putInt("share_result_channel", channelId);
        resultBundle.putInt("share_result_value", 0);
        resultBundle.putParcelable("local_share_data", localShareData);
        ZABroadcastItem broadcastEvent = new ZABroadcastItem("BROADCAST_APP_SHARERESULT");
        broadcastEvent.setItemValue(resultBundle);
        serviceDataMgr.sendZABroadcast(broadcastEvent);

        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onUserShare(int channelId, boolean attach) {
        // Marks the share done so onResume closes the activity. With attach true, only the bundle
        // is filled; the WeChat result listener later sends it. For example, after a true result
        // arrives, the broadcast carries value 1 with this channel.
        isShared = true;
        resultBundle.putInt("share_result_channel", channelId);
        resultBundle.putInt("share_result_value", 2);
        resultBundle.putParcelable("local_share_data", localShareData);
        if (!attach) {
            ZABroadcastItem broadcastEvent = new ZABroadcastItem("BROADCAST_APP_SHARERESULT");
            broadcastEvent.setItemValue(resultBundle);
            serviceDataMgr.sendZABroadcast(broadcastEvent);
        }

        AppLog.debug("onUserShare, isshared = " + isShared);
    }

    IAppServiceDataMgr.IServiceDataCallback serviceDataCallback2 = new IAppServiceDataMgr.IServiceDataCallback() {

        @Override
        public boolean eventCallback(int event, Object param1, int resultCode, String error, Object param2) {
            boolean result = false;
            // Only event 302 is handled; any other event returns false.
            switch (event) {
                // app broadcast event
                case 302: {
                    ZABroadcastItem broadcastEvent = (ZABroadcastItem) param1;
                    // Broadcasts with any other ID fall through and return false.
                    if (broadcastEvent.getItemID().equals("BROADCAST_SHARETOWEIXIN_RESULT")) {
                        Boolean t = (Boolean) broadcastEvent.getItemValue();
                        AppLog.debug("weixin share result  = SHARE_RESULT_REQUEST_CODE " + t);

                        ZABroadcastItem broadcastEvent1 = new ZABroadcastItem("BROADCAST_APP_SHARERESULT");
                        // Replaces only the value: true becomes 1 and false becomes 0. The channel
                        // and share data stay as the earlier callbacks left them.
                        resultBundle.putInt("share_result_value", t ? 1 : 0);
                        broadcastEvent1.setItemValue(resultBundle);
                        serviceDataMgr.sendZABroadcast(broadcastEvent1);

                        // Returning true reports the broadcast as handled.
                        result = true;
                    }
                    break;
                }
            }
            return result;
        }
    };
}
