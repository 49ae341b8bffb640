/*
 * Shows tuiyun_more_photo_fragment in the fragment_tuiyun_more_photos layout, chosen before the
 * base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class TuiyunMorePhotoActivity extends ZAActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showFragment("tuiyun_more_photo_fragment",R.layout.fragment_tuiyun_more_photos);
		super.onCreate(savedInstanceState);
	}
}
