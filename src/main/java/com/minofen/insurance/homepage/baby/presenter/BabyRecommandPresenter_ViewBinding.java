/*
 * Connects a BabyRecommandPresenter's title, list and load-more views from a source view by id,
 * and clears them on unbind.
 */
package com.minofen.insurance.homepage.baby.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class BabyRecommandPresenter_ViewBinding implements Unbinder {
    private BabyRecommandPresenter target;

    @UiThread
    public BabyRecommandPresenter_ViewBinding(BabyRecommandPresenter target, View source) {
        this.target = target;

        // Required lookups: a missing id or wrong view type fails with an exception naming the
        // quoted field.
        target.mBabyRecomdTitle = Utils.findRequiredViewAsType(source, R.id.baby_recomd_title, "field 'mBabyRecomdTitle'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.baby_recomd_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mBabyRecomdLoadmore = Utils.findRequiredViewAsType(source, R.id.baby_recomd_loadmore, "field 'mBabyRecomdLoadmore'", TextView.class);
    }

    @Override
    public void unbind() {
        BabyRecommandPresenter target = this.target;
        // Only one unbind is allowed; the target reference is dropped before its fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBabyRecomdTitle = null;
        target.mRecycler = null;
        target.mBabyRecomdLoadmore = null;
    }
}
