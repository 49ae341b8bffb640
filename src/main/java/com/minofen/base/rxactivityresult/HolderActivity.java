package com.minofen.base.rxactivityresult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Transparent activity that starts the requested activity for a result and, once it is gone and the
 * asking activity is in front again, hands the result code and Intent back.
 */
public class HolderActivity extends Activity {
    private static final int REQUEST_CODE = 0x7a11;
    private static HolderRequest request;

    private int requestCode;
    private int resultCode = Activity.RESULT_CANCELED;
    private Intent data;
    private boolean answered;

    static void setRequest(HolderRequest holderRequest) {
        request = holderRequest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (request == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            return;
        }
        try {
            if (request instanceof SourceHolderRequest) {
                ((SourceHolderRequest) request).getRequestSource().start(this);
            } else {
                startActivityForResult(request.getIntent(), REQUEST_CODE);
            }
        } catch (Throwable throwable) {
            HolderRequest failed = request;
            request = null;
            if (failed.getOnResult() != null) {
                failed.getOnResult().error(throwable);
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        this.answered = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!answered || request == null) {
            return;
        }
        HolderRequest done = request;
        request = null;
        ResultCallback callback = done.getResultCallback();
        if (callback != null) {
            callback.onResult(requestCode, resultCode, data)
                    .subscribe(o -> {
                    }, Throwable::printStackTrace);
        }
        if (done.getOnResult() != null) {
            done.getOnResult().response(requestCode, resultCode, data);
        }
    }
}
