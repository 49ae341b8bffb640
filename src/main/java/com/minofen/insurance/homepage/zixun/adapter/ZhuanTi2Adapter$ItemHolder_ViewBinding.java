/*
 * Binds and releases the views of the topic card for ButterKnife: the constructor finds the cover
 * as a SimpleDraweeView and the name as a TextView, stores them on the ItemHolder, and unbind
 * nulls both fields and the target.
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

public class ZhuanTi2Adapter$ItemHolder_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ZhuanTi2Adapter.ItemHolder target;

    @UiThread
    public ZhuanTi2Adapter$ItemHolder_ViewBinding(ZhuanTi2Adapter.ItemHolder target, View source) {

        this.target = target;

        // Each lookup throws if the id is missing or has the wrong view type, and names the field
        // in the error message.
        target.mCoverIV = Utils.findRequiredViewAsType(source, R.id.topic_cover, "field 'mCoverIV'", SimpleDraweeView.class);
        target.mLabelTV = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'mLabelTV'", TextView.class);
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
