/*
 * Shows the contact-editor screen by passing a string fragment key and index 0 to showFragment,
 * and only then calls the base onCreate.
 */
package com.minofen.insurance.module.contact.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

public class ContactEditorActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("CARINSURANCE_CONTACTEDITOR_FRAGMENT", 0);
        super.onCreate(savedInstanceState);
    }
}
