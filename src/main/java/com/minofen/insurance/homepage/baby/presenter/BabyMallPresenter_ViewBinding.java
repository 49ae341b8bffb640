/*
 * Connects a BabyMallPresenter's title, list and root views from a source view by id, and clears
 * them on unbind.
 */
package com.minofen.insurance.homepage.baby.presenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class BabyMallPresenter_ViewBinding implements Unbinder {
    private BabyMallPresenter target;

    @UiThread
    public BabyMallPresenter_ViewBinding(BabyMallPresenter target, View source) {
        this.target = target;

        // Required lookups: a missing id or wrong view type fails with an exception naming the
        // quoted field.
        target.mBabyMallTitle = Utils.findRequiredViewAsType(source, R.id.baby_mall_title, "field 'mBabyMallTitle'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.baby_mall_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mBabyMallRoot = Utils.findRequiredViewAsType(source, R.id.baby_mall_root, "field 'mBabyMallRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BabyMallPresenter target = this.target;
        // Only one unbind is allowed; the target reference is dropped before its fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBabyMallTitle = null;
        target.mRecycler = null;
        target.mBabyMallRoot = null;
    }
}
