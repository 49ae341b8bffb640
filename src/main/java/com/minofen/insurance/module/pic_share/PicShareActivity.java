/*
 * Hosts the picture-sharing page: before the base setup runs, onCreate asks the base class to show
 * the page registered as "SHARE_PICTURE_PAGE". Each activity result is then passed on to the
 * registered listener, if one has been set.
 */
package com.minofen.insurance.module.pic_share;

import android.content.Intent;
import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

public class PicShareActivity extends ZAActivityBase {

    /**
     * Only one listener is held, so a later setResultListener call replaces the earlier one.
     */
    OnResultBackListener resultListener;

    public interface OnResultBackListener{
        void onResultBack(int requestCode, int resultCode, Intent data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("SHARE_PICTURE_PAGE", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(null != resultListener){
            resultListener.onResultBack(requestCode, resultCode, data);
        }

    }

    public void setResultListener(OnResultBackListener listener){
        resultListener = listener;
    }

}
