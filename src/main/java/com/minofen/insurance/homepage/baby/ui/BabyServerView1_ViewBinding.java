/*
 * Extends the base item binding with the big image field: the parent constructor binds the shared
 * fields first, then this class binds its own.
 */
package com.minofen.insurance.homepage.baby.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;

public class BabyServerView1_ViewBinding extends BabyServerView_ViewBinding {
    private BabyServerView1 target;

    @UiThread
    public BabyServerView1_ViewBinding(BabyServerView1 target, View source) {
        super(target, source);
        this.target = target;

        target.mBabyServerBigImg = Utils.findRequiredViewAsType(source, R.id.baby_server_big_img, "field 'mBabyServerBigImg'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears this class's field before the base fields. Each level keeps its own target, so a
        // repeated unbind throws here first.
        BabyServerView1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBabyServerBigImg = null;

        super.unbind();
    }
}
