/*
 * Shows the fragment tagged QUESTION_DETAIL, passing 0 where other screens pass a layout resource.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class QuestionDetailActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("QUESTION_DETAIL", 0);
        super.onCreate(savedInstanceState);
    }
}
