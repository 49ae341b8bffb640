package com.minofen.insurance.module.lending;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.BasicInfoFIll;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.liveness.LivenessLauncher;
import com.minofen.liveness.model.LivenessBean;

/**
 * Face recognition step of the credit application: starts the liveness capture at once and sends
 * the captured face. The screen then closes, so the application steps it came from show again.
 */
public class LivenessStartActivity extends ZAActivityBase implements IAppServiceDataMgr.IServiceDataCallback {

    public static final int REQUEST_CODE = 10002;

    private final String livenessTag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No fragment: the capture is the liveness SDK's own screen.
        supportRootFragment(false);
        super.onCreate(savedInstanceState);
        ServiceManager.getInstance().registerCallback(this);
        if (savedInstanceState == null) {
            LivenessLauncher.getInstance().start(this, null, REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        LivenessBean bean = (resultCode == Activity.RESULT_OK && data != null)
                ? (LivenessBean) data.getParcelableExtra("key_bean") : null;
        if (bean == null || bean.result != LivenessLauncher.RESULT_SUCCESS) {
            // Cancelled or failed: nothing is sent, and the user can start the step again.
            showResultInfo(getString(R.string.liveness_fail));
            finish();
            return;
        }
        BasicInfoFIll.LivenessRequest request = new BasicInfoFIll.LivenessRequest();
        request.tag = livenessTag;
        request.img = bean.bestImage;
        showProgressDialog(livenessTag, true, false);
        ServiceManager.getInstance().sendRequest(request);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (!livenessTag.equals(eventTag)) {
            return false;
        }
        showProgressDialog(livenessTag, false, false);
        if (resultCode != 0) {
            showResultInfo(resultMsg);
        }
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        ServiceManager.getInstance().unregisterCallback(this);
        super.onDestroy();
    }
}
