/*
 * Binds and releases the views of the topic content card for ButterKnife: the constructor finds
 * the cover as a SimpleDraweeView and the title as a TextView, stores them on the ItemHolder, and
 * unbind nulls both fields and the target.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class ZhuanTiVideoAdapter$ItemHolder_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ZhuanTiVideoAdapter.ItemHolder target;

    @UiThread
    public ZhuanTiVideoAdapter$ItemHolder_ViewBinding(ZhuanTiVideoAdapter.ItemHolder target, View source) {

        this.target = target;

        // Each lookup throws if the id is missing from the row layout or has the wrong view type,
        // and names the field in the error message.
        target.mCoverIV = Utils.findRequiredViewAsType(source, R.id.item_hotlive_image_iv, "field 'mCoverIV'", SimpleDraweeView.class);
        target.mLabelTV = Utils.findRequiredViewAsType(source, R.id.item_hotlive_title, "field 'mLabelTV'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.mCoverIV = null;
            target.mLabelTV = null;
            target = null;
        }
    }

}
