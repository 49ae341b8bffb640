/*
 * Shows the "topic_webview_fragment" fragment with the fragment_webview_topic layout, registered
 * before the base class onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

/**
 * 展示活动的activity
 */
public class TopicWebViewActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("topic_webview_fragment", R.layout.fragment_webview_topic);
        super.onCreate(savedInstanceState);
    }

}
