/*
 * Links a MineFragmentV3 to the views in its layout using ButterKnife's Utils lookups. The
 * constructor finds each view by id and assigns it to a fragment field, and unbind() later sets
 * the same fields back to null. The required lookups throw when an id is absent from the source
 * view, so the layout must contain every id listed. The AsType variants also check the view's
 * class. The fragment reads these fields only between construction and unbind.
 */
package com.minofen.insurance.minev3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.component.FamilyPropertyNestedScrollview;

public class MineFragmentV3_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment whose fields are filled; unbind sets it to null, which marks the bindings as
     * cleared.
     */
    private MineFragmentV3 target;

    /**
     * Runs on the UI thread, as the annotation states, because it reads the view hierarchy.
     */
    @UiThread
    public MineFragmentV3_ViewBinding(MineFragmentV3 target, View source) {
        this.target = target;

        // findRequiredViewAsType also casts to the given class, so a view of a different type
        // under this id fails here instead of later in the fragment.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", FamilyPropertyNestedScrollview.class);
        target.myPullDownRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_wrapper, "field 'myPullDownRefreshLayout'", MyPullDownRefreshLayout.class);
        // These fields need only a plain View, so they use the lookup without a cast.
        target.toolbar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
        target.appbar = Utils.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.tabLayout = Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");

        target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", RelativeLayout.class);

        target.familyLayoutA = Utils.findRequiredView(source, R.id.family_layout_a, "field 'familyLayoutA'");
        target.familyLayoutB = Utils.findRequiredView(source, R.id.family_layout_b, "field 'familyLayoutB'");
        target.toolServiceLayout = Utils.findRequiredView(source, R.id.tool_service_layout, "field 'toolServiceLayout'");
        target.realNameTips = Utils.findRequiredView(source, R.id.mine_realname_tips_layout, "field 'realNameTips'");
        target.servicelayout = Utils.findRequiredView(source, R.id.mine_service_layout, "field 'servicelayout'");
        target.financeLayout = Utils.findRequiredView(source, R.id.finance_layout, "field 'financeLayout'");
        target.bannerLayout = Utils.findRequiredView(source, R.id.banner_layout, "field 'bannerLayout'");
        // The toolbar icons are SimpleDraweeView fields so the fragment can load images into them.
        target.customerBlackView = Utils.findRequiredViewAsType(source, R.id.customer_view_black, "field 'customerBlackView'",
                SimpleDraweeView.class);
        target.scanBlackView = Utils.findRequiredViewAsType(source, R.id.scan_view_black, "field 'scanBlackView'",
                SimpleDraweeView.class);
        target.setBlackDrawee = Utils.findRequiredViewAsType(source, R.id.set_black_image, "field 'setBlackDrawee'", SimpleDraweeView.class);
        target.setViewRedPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'setViewRedPoint'", TextView.class);
        target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.toobar_txt, "field 'actionBarTitle'", TextView.class);
        target.actionBarBackground = Utils.findRequiredView(source, R.id.toolbar_background, "field 'actionBarBackground'");

    }

    /**
     * A second call throws IllegalStateException, because the first call sets target to null
     * before it clears the fields.
     */
    @Override
    public void unbind() {
        MineFragmentV3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Each field set in the constructor is set to null here, so the fragment keeps no view
        // references after unbind; a field added to one list must be added to the other.
        target.scrollview = null;
        target.myPullDownRefreshLayout = null;
        target.toolbar = null;
        target.appbar = null;
        target.tabLayout = null;
        target.messageLayout = null;
        target.familyLayoutA = null;
        target.familyLayoutB = null;
        target.toolServiceLayout = null;
        target.realNameTips = null;
        target.servicelayout = null;
        target.financeLayout = null;
        target.bannerLayout = null;
        target.customerBlackView = null;
        target.scanBlackView = null;
        target.setBlackDrawee = null;
        target.setViewRedPoint = null;
        target.actionBarTitle = null;
        target.actionBarBackground = null;
    }
}
