/*
 * Common issue detail screen: passes the tag "FRAGMENT_COMMON_ISSUE_DETAIL" and its layout to
 * showFragment, then runs the base onCreate.
 */
package com.minofen.insurance.module.lending;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class CommonIssueDetailActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_COMMON_ISSUE_DETAIL", R.layout.fragment_common_issue_detail);
        super.onCreate(savedInstanceState);
    }
}
