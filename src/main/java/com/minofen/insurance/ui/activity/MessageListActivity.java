/*
 * Hosts the message list screen by passing its fragment tag and layout argument 0 to showFragment.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class MessageListActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MESSAGE_LIST_FRAGMENT",0);
        super.onCreate(savedInstanceState);
    }
}
