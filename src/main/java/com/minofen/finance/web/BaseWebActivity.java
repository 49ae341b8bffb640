/*
 * Activity that hosts a web fragment, loads the URL passed in its "url" intent extra, and sends
 * back presses to the fragment's page history first. It also hands activity results to callbacks
 * registered per request code. onCreate must set the fragment before loading, because
 * loadUrlFromIntent dereferences it.
 */
package com.minofen.finance.web;

import android.content.Intent;
import android.os.Bundle;

import com.minofen.finance.base.BaseActivity;
import com.minofen.finance.zafsdk.R;

import java.util.HashMap;

/**
 * WebViewActivity
 */

public class BaseWebActivity extends BaseActivity {


    /**
     * Static, so every instance of this activity shares one map; a later registration under the
     * same request code replaces the earlier one.
     */
    private static HashMap<Integer, ActivityResultListener> resultCallbacks = new HashMap<>();
    protected WebFragmentView webFragment;

    protected void loadUrlFromIntent() {
        String url = getIntent().getStringExtra("url");
        webFragment.loadUrl(url);
    }

    public void putResultCallback(int requestCode, ActivityResultListener callback) {
        if (callback != null) {
            resultCallbacks.put(requestCode, callback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing the entry means each callback fires at most once, and results for unregistered
        // codes are ignored.
        ActivityResultListener callback = resultCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // goBack returns false when the page has no history, and only then does the activity
        // handle back itself.
        if (!webFragment.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finance_activity_web);
        // The layout must contain a fragment with id "fragment" that implements WebFragmentView,
        // or this cast fails.
        webFragment = ((WebFragmentView) getFragmentManager().findFragmentById(R.id.fragment));
        loadUrlFromIntent();
    }
}
