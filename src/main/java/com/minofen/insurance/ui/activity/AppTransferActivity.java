/*
 * Routes an incoming intent by its action and shows only an empty frame of its own. A
 * push-notification action opens a web page, or the main screen when there is no URL. A must-login
 * action forwards an embedded intent once the user is logged in. When login is needed, it starts
 * the OTP login activity for a result, and onActivityResult picks the flow back up by request
 * code. The push flow reuses the pushUrl and pushTitle that handlePushNotify stored.
 */
package com.minofen.insurance.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.FrameLayout;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;

import com.minofen.insurance.module.AppModuleMgr;

public class AppTransferActivity extends  Activity
{

    IAppServiceDataMgr dataMgr;

    /**
     * Request codes that tell onActivityResult which flow opened the login screen: 99 for a push
     * link that needs login, 100 for the must-login forward.
     */
    static final int REQUEST_LOGIN_PUSH = 99;
    static final int REQUEST_LOGIN_MUST = 100;

    static final String EXTRA_URL = "url";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_NEED_LOGIN = "needlogin";

    /**
     * When non-empty, this extra replaces the url extra as the page to open.
     */
    static final String EXTRA_ALT_URL = "bububao";

    /**
     * Set in handlePushNotify and read again in onActivityResult after login, so they are filled
     * before the login activity starts.
     */
    boolean needLogin ;
    String pushUrl ;
    String pushTitle ;

    protected void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // An empty full-size FrameLayout is the whole content view while the activity forwards
        // elsewhere.
        FrameLayout layout = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        setContentView(layout);
        

        dataMgr = AppModuleMgr.instance.getAppServiceDataMgr();

        Intent intent = getIntent();
        String action = intent.getAction();
        if (action.equals("com.minofen.insurance.appnotify"))
        {
            handlePushNotify();
        }
        else if (action.equals("com.minofen.insurance.mustloginbefore"))
        {
            if (dataMgr.isUserLogined())
            {
                Intent targetIntent = getTargetIntent();
                if (targetIntent != null)
                {
                    startActivity(targetIntent);
                }
                finish();
            }
            else
            {
                // Copies the incoming intent with all its extras and changes only the target class
                // to the login screen.
                Intent testIntent = new Intent(getIntent());
                testIntent.setClass(this,UserOtpLoginActivity.class);
                startActivityForResult(testIntent, REQUEST_LOGIN_MUST);
            }
        }
    }

    /**
     * Returns the intent stored in target_intent_data only if it resolves to an activity in this
     * app's own package, and null otherwise. The resolved component is set explicitly, so the
     * intent is launched at exactly the activity that was checked.
     */
    private Intent getTargetIntent()
    {
        Intent targetIntent = getIntent().getParcelableExtra("target_intent_data");
        if (targetIntent == null)
        {
            return null;
        }
        ComponentName component = targetIntent.resolveActivity(getPackageManager());
        if (component == null || !getPackageName().equals(component.getPackageName()))
        {
            return null;
        }
        targetIntent.setComponent(component);
        // Clears the read, write, persistable and prefix URI grant flags and leaves every other
        // flag as it came.
        targetIntent.setFlags(targetIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return targetIntent;
    }

    private void handlePushNotify()
    {
        // Example: url=a with bububao=b gives pushUrl b, while a missing or empty bububao leaves
        // a.
        pushUrl = getIntent().getStringExtra(EXTRA_URL);
        String urlTest = getIntent().getStringExtra(EXTRA_ALT_URL);
        if (!StringUtils.isEmpty(urlTest))
        {
            pushUrl = urlTest;
        }
        pushTitle = getIntent().getStringExtra(EXTRA_TITLE);

        // needLogin is true only when needlogin is exactly "1"; any other value, or none, leaves
        // it false.
        needLogin = false;
        String loginfo = getIntent().getStringExtra(EXTRA_NEED_LOGIN);
        if (!StringUtils.isEmpty(loginfo))
        {
            if (loginfo.equals("1"))
            {
                needLogin = true;
            }

        }
        AppLog.log("web push notify url = " + pushUrl + " need login " + needLogin);
        // An empty URL skips the web view and opens ZAMainActivity in a cleared task instead.
        if (!StringUtils.isEmpty(pushUrl))
        {
            if (needLogin && !dataMgr.isUserLogined())
            {
                // Unlike the must-login path, this login intent carries no extras; the URL waits
                // in pushUrl until onActivityResult.
                Intent testIntent = new Intent();
                testIntent.setClass(this,UserOtpLoginActivity.class);
                startActivityForResult(testIntent, REQUEST_LOGIN_PUSH);
            }
            else
            {

                Intent intentTarget;
                intentTarget = new Intent("com.minofen.insurance.webview.product.defaulturl");
                intentTarget.putExtra(EXTRA_URL, pushUrl);
                intentTarget.putExtra(AppConstants.EXTRA_FROM_PUSH, true);
                if (!StringUtils.isEmpty(pushTitle))
                {
                    intentTarget.putExtra(AppConstants.EXTRA_WEB_TITLE, pushTitle);
                }
                startActivity(intentTarget);
                finish();
            }
        }
        else
        {

            Intent intentMain = new Intent();
            intentMain.setClass(this,ZAMainActivity.class);
            // NEW_TASK together with CLEAR_TASK replaces the existing task, so ZAMainActivity
            // becomes its root.
            intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentMain);

            finish();
        }
    }

    /**
     * The resultCode is ignored; login state is read from dataMgr instead. Each of the two request
     * codes finishes this activity whether or not the user logged in.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN_PUSH)
        {
            AppLog.log("alex", "onActivityResult ---- bububao");
            if (dataMgr.isUserLogined())
            {

                // Builds the same web intent as handlePushNotify, from the saved pushUrl and
                // pushTitle.
                Intent intentTarget;
                intentTarget = new Intent("com.minofen.insurance.webview.product.defaulturl");
                intentTarget.putExtra(EXTRA_URL, pushUrl);
                intentTarget.putExtra(AppConstants.EXTRA_FROM_PUSH, true);
                if (!StringUtils.isEmpty(pushTitle))
                {
                    intentTarget.putExtra(AppConstants.EXTRA_WEB_TITLE, pushTitle);
                }
                startActivity(intentTarget);

            }
            finish();
        }

        if (requestCode == REQUEST_LOGIN_MUST)
        {
            if (dataMgr.isUserLogined())
            {
                // The target is re-read from this activity's own intent and checked again after
                // login.
                Intent targetIntent = getTargetIntent();
                if (targetIntent != null)
                {
                    startActivity(targetIntent);
                }
            }
            finish();
        }

    }
}
