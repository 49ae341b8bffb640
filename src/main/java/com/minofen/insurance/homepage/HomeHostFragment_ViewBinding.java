/*
 * Butter Knife binding for HomeHostFragment. The constructor looks up each view by id under the
 * source view and assigns it to a field of the fragment. unbind sets the same fields back to null.
 * Every lookup is required, so a missing id makes the constructor throw an IllegalStateException
 * that names the field.
 */
package com.minofen.insurance.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HomeHostFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HomeHostFragment target;

    /**
     * Runs on the UI thread. Every field listed in unbind is assigned here, and only here.
     */
    @UiThread
    public HomeHostFragment_ViewBinding(HomeHostFragment target, View source) {
        this.target = target;

        // The description string is used in the error message if the view is missing.
        target.actionBar = butterknife.internal.Utils.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
        // The AsType variant also casts the view to the given class; a view of another class fails
        // with an IllegalStateException.
        target.coordinatorLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.contentView = butterknife.internal.Utils.findRequiredView(source, R.id.content, "field 'contentView'");
        target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.searchBar = butterknife.internal.Utils.findRequiredView(source, R.id.search_ll, "field 'searchBar'");
        target.searchEdit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchEdit'", EditText.class);
        target.appearanceView = butterknife.internal.Utils.findRequiredView(source, R.id.appearance_ll, "field 'appearanceView'");
        target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.jlLottieView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.jingling_lottie, "field 'jlLottieView'", SimpleDraweeView.class);
        target.callDraweeView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.service_call, "field 'callDraweeView'", SimpleDraweeView.class);
        target.activityDraweeView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.home_activity_drawee, "field 'activityDraweeView'", SimpleDraweeView.class);
        target.refreshText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_text, "field 'refreshText'", TextView.class);
        target.dividerLine = butterknife.internal.Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
        target.liveDrawee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.live_drawee, "field 'liveDrawee'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local and cleared first, so a second unbind call finds null and
        // does nothing.
        HomeHostFragment target = this.target;
        if (target != null) {
            this.target = null;

            // Nulling each field drops the fragment's references to the bound views; the fields
            // must match the ones assigned in the constructor.
            target.actionBar = null;
            target.coordinatorLayout = null;
            target.contentView = null;
            target.viewPager = null;
            target.searchBar = null;
            target.searchEdit = null;
            target.appearanceView = null;
            target.tabLayout = null;
            target.jlLottieView = null;
            target.callDraweeView = null;
            target.activityDraweeView = null;
            target.refreshText = null;
            target.dividerLine = null;
            target.liveDrawee = null;
        }
    }
}
