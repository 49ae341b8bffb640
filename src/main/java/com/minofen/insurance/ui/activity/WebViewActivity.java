package com.minofen.insurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.minofen.insurance.module.ZAFragmentFactory;

/**
 * 展示网页的activity: the web view fragment reads the url and title from the intent.
 */
public class WebViewActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragment is shown before super.onCreate, as on the other pages; it sets its own
        // layout.
        showFragment(ZAFragmentFactory.WEBVIEW_FRAGMENT, -1);
        super.onCreate(savedInstanceState);
    }

    /** The face capture, which the page starts from this activity, answers its page. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getRootFragment().onActivityResult(requestCode, resultCode, data);
    }
}
