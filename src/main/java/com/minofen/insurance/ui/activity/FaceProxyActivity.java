/*
 * Hosts the face login proxy screen by passing its fragment tag and activity_face_proxy layout to
 * showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class FaceProxyActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("face_login_proxy", R.layout.activity_face_proxy);
        super.onCreate(savedInstanceState);
    }
}
