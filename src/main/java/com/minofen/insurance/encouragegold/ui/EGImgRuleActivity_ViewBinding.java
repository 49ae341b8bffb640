/*
 * Butter Knife binding for EGImgRuleActivity: the constructor looks up the five image views in the
 * given root view and stores them in the activity's fields. unbind clears those fields and drops
 * the activity reference, so a second unbind finds no target and throws.
 */
package com.minofen.insurance.encouragegold.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class EGImgRuleActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EGImgRuleActivity target;

    @UiThread
    public EGImgRuleActivity_ViewBinding(EGImgRuleActivity eGImgRuleActivity, View view) {
        this.target = eGImgRuleActivity;
        // findRequiredViewAsType throws when the id is missing or the view is not a
        // BaseDraweeView; the quoted field name is used in that error message.
        eGImgRuleActivity.img1 = Utils.findRequiredViewAsType(view, R.id.img1, "field 'img1'", BaseDraweeView.class);
        eGImgRuleActivity.img2 = Utils.findRequiredViewAsType(view, R.id.img2, "field 'img2'", BaseDraweeView.class);
        eGImgRuleActivity.img3 = Utils.findRequiredViewAsType(view, R.id.img3, "field 'img3'", BaseDraweeView.class);
        eGImgRuleActivity.img4 = Utils.findRequiredViewAsType(view, R.id.img4, "field 'img4'", BaseDraweeView.class);
        eGImgRuleActivity.img5 = Utils.findRequiredViewAsType(view, R.id.img5, "field 'img5'", BaseDraweeView.class);
    }

    @Override
    public void unbind() {
        EGImgRuleActivity eGImgRuleActivity = this.target;
        if (eGImgRuleActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so that any later unbind call hits the check above.
        this.target = null;
        eGImgRuleActivity.img1 = null;
        eGImgRuleActivity.img2 = null;
        eGImgRuleActivity.img3 = null;
        eGImgRuleActivity.img4 = null;
        eGImgRuleActivity.img5 = null;
    }

}
