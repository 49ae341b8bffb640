/*
 * Binds the activity's four annotated view fields by looking up each id under the source view;
 * findRequiredViewAsType throws an exception naming the field when a view is missing or has the
 * wrong type. unbind nulls those fields and drops the stored target.
 */
package com.minofen.insurance.ui.activity.homemessage;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class NewHomeMsgPreviewActivity_ViewBinding implements Unbinder {
    private NewHomeMsgPreviewActivity target;

    public NewHomeMsgPreviewActivity_ViewBinding(NewHomeMsgPreviewActivity target,
                                                 View source) {
        this.target = target;

        target.mTabs = Utils.findRequiredViewAsType(source,
            R.id.new_home_msg_tabs, "field 'mTabs'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source,
            R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.img_back = Utils.findRequiredViewAsType(source,
            R.id.img_back, "field 'img_back'", ImageView.class);
        target.img_setting = Utils.findRequiredViewAsType(source,
            R.id.img_setting, "field 'img_setting'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewHomeMsgPreviewActivity target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTabs = null;
        target.mViewPager = null;
        target.img_back = null;
        target.img_setting = null;
    }
}
