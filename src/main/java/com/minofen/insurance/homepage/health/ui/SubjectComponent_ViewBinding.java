/*
 * Binds SubjectComponent's six view fields by ID from a source view and clears them again. The
 * constructor looks up each view with ButterKnife's required-view helpers, which throw when an ID
 * is missing or the type does not match. unbind nulls the fields once and does nothing on later
 * calls.
 */
package com.minofen.insurance.homepage.health.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.pageIndicator.SquarenessCirclePageIndicator;
import com.minofen.insurance.R;

public class SubjectComponent_ViewBinding implements Unbinder {
    //region fields
    private SubjectComponent target;
    //endregion

    //region constructor
    @UiThread
    public SubjectComponent_ViewBinding(final SubjectComponent target, final View source) {
        // The target is kept so unbind knows which instance to clear.
        this.target = target;

        target.subjectBgImage = Utils.findRequiredViewAsType(source, R.id.subject_image, "field 'subjectBgImage'", AppCompatImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", SquarenessCirclePageIndicator.class);
        target.rightsActivateLL = Utils.findRequiredView(source, R.id.rights_activate_ll, "field 'rightsActivateLL'");
        target.activateImage = Utils.findRequiredViewAsType(source, R.id.activate_drawee, "field 'activateImage'", SimpleDraweeView.class);
        target.activateButtton = Utils.findRequiredView(source, R.id.activate_btn, "field 'activateButtton'");
    }
    //endregion

    // Clears the bound views from the target
    @Override
    @UiThread
    public void unbind() {
        final SubjectComponent target = this.target;
        if (target == null) {
            return;
        }
        // Dropping the reference first makes any later unbind call return at the null check.
        this.target = null;

        target.subjectBgImage = null;
        target.viewPager = null;
        target.pageIndicator = null;
        target.rightsActivateLL = null;
        target.activateImage = null;
        target.activateButtton = null;
    }
}
