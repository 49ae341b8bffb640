/*
 * Connects a PwdBoxMainViewController to its inflated layout. The constructor looks up eleven
 * views in the source view by resource id and stores each one in the matching field of the target.
 * unbind later sets those same fields back to null. The fields can be used only between
 * construction and the single allowed unbind call.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class PwdBoxMainViewController_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held from construction until unbind. Null afterwards marks the bindings as cleared.
     */
    private PwdBoxMainViewController target;

    @UiThread
    public PwdBoxMainViewController_ViewBinding(PwdBoxMainViewController target, View source) {
        this.target = target;

        // Every lookup is required: a view missing from source, or of a different type where a
        // class is given, makes construction fail, and the quoted field name appears in the
        // message. searchIcon, addBtn, vpContainer and bannerView are kept as plain View with no
        // cast.
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchEdit'", EditText.class);
        target.searchIcon = Utils.findRequiredView(source, R.id.search_icon, "field 'searchIcon'");
        target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
        target.tabContainer =
            Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", LinearLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.addBtn = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.pwb_back, "field 'backBtn'", ImageView.class);
        target.optionBtn = Utils.findRequiredViewAsType(source, R.id.pwb_option, "field 'optionBtn'", TextView.class);
        target.vpContainer = Utils.findRequiredView(source, R.id.pb_viewpager_container, "field 'vpContainer'");
        target.bannerView = Utils.findRequiredView(source, R.id.pbmain_ad_banner_view, "field 'bannerView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PwdBoxMainViewController target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropped before the fields are nulled, so any later call sees the binding as spent.
        this.target = null;

        target.searchEdit = null;
        target.searchIcon = null;
        target.searchLl = null;
        target.tabContainer = null;
        target.pager = null;
        target.addBtn = null;
        target.tvCancel = null;
        target.backBtn = null;
        target.optionBtn = null;
        target.vpContainer = null;
        target.bannerView = null;
    }
}
