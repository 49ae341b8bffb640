/*
 * Butter Knife binding for the activity's own views. The constructor looks up six required views
 * in the given source view and writes them into the activity's package-private @BindView fields. A
 * missing id, or a view of the wrong class, throws with the quoted field name. unbind nulls those
 * same fields once, and a second call throws IllegalStateException.
 */
package com.minofen.policy.insurance.travel.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;

public class TravelMainActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TravelMainActivity target;

    @UiThread
    public TravelMainActivity_ViewBinding(TravelMainActivity target, View source) {
        this.target = target;
        target.mRefresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefresher'", MyPullDownRefreshLayout.class);
        // The two fields declared as plain View use findRequiredView with no type check; the other
        // four use findRequiredViewAsType.
        target.mNetErrorView = Utils.findRequiredView(source, R.id.newWorkErrorView, "field 'mNetErrorView'");
        target.mNetErrorTitle = Utils.findRequiredView(source, R.id.rl_action_bar, "field 'mNetErrorTitle'");
        target.mNetErrorTitleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mNetErrorTitleText'", TextView.class);
        target.mProductList = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mProductList'", ListView.class);
        target.mOverHeaderContainer = Utils.findRequiredViewAsType(source, R.id.over_header, "field 'mOverHeaderContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        TravelMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any repeated unbind hit the guard above.
        this.target = null;
        target.mRefresher = null;
        target.mNetErrorView = null;
        target.mNetErrorTitle = null;
        target.mNetErrorTitleText = null;
        target.mProductList = null;
        target.mOverHeaderContainer = null;
    }
}
