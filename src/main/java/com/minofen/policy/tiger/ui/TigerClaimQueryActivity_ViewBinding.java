/*
 * Finds the order number EditText and the next-step Button by id in the given root and stores them
 * in the activity's fields, so initViews can attach its watcher and click listener. unbind nulls
 * both fields and the stored activity, and calling it a second time throws.
 */
package com.minofen.policy.tiger.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class TigerClaimQueryActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TigerClaimQueryActivity activity;

    @UiThread
    public TigerClaimQueryActivity_ViewBinding(TigerClaimQueryActivity tigerClaimQueryActivity, View view) {
        this.activity = tigerClaimQueryActivity;
        tigerClaimQueryActivity.etTuhuOrderNumber = Utils.findRequiredViewAsType(view, R.id.et_tuhu_order_number, "field 'etTuhuOrderNumber'", EditText.class);
        tigerClaimQueryActivity.btnNextStep = Utils.findRequiredViewAsType(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    }

    @Override
    public void unbind() {
        TigerClaimQueryActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored activity first is what makes a repeated unbind reach the exception
        // above.
        this.activity = null;
        target.etTuhuOrderNumber = null;
        target.btnNextStep = null;
    }
}
