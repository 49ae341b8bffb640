/*
 * Connects CarFragment's eight view fields to views in an inflated layout and later clears them.
 * The constructor looks up each view by id and casts it to the field's type; unbind drops the
 * stored target and then nulls every field. The constructor is marked to run on the UI thread, and
 * unbind may be called only once per binding.
 */
package com.minofen.insurance.homepage.car.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.component.CarExclusiveServiceComponent;
import com.minofen.insurance.homepage.car.component.CarHeadLinesComponent;
import com.minofen.insurance.homepage.car.component.CarHeadLinesLoadMoreComponent;
import com.minofen.insurance.homepage.car.component.CarInfoComponent;
import com.minofen.insurance.homepage.car.component.CarInsuranceServiceComponent;
import com.minofen.insurance.homepage.car.component.CarOwnerMustGuaranteeComponent;
import com.minofen.insurance.homepage.property.component.FamilyPropertyNestedScrollview;

public class CarFragment_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept only so unbind can reach the fragment; null once unbind has run.
     */
    private CarFragment target;

    @UiThread
    public CarFragment_ViewBinding(CarFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when its id is absent from the layout or
        // the view is of another type, so a missing view fails here instead of later.
        target.mRefreshLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.refresh_layout_wrapper, "field 'mRefreshLayoutWrapper'", MyPullDownRefreshLayout.class);
        target.carInfoComponent = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'carInfoComponent'", CarInfoComponent.class);
        target.exclusiveServiceComponent = Utils.findRequiredViewAsType(source, R.id.exclusive_service, "field 'exclusiveServiceComponent'", CarExclusiveServiceComponent.class);
        target.insuranceServiceComponent = Utils.findRequiredViewAsType(source, R.id.insurance_service, "field 'insuranceServiceComponent'", CarInsuranceServiceComponent.class);
        target.ownerMustGuaranteeComponent = Utils.findRequiredViewAsType(source, R.id.owner_guarantee, "field 'ownerMustGuaranteeComponent'", CarOwnerMustGuaranteeComponent.class);
        target.headLinesComponent = Utils.findRequiredViewAsType(source, R.id.headlines, "field 'headLinesComponent'", CarHeadLinesComponent.class);
        target.toutiaoComponent = Utils.findRequiredViewAsType(source, R.id.toutiao, "field 'toutiaoComponent'", CarHeadLinesLoadMoreComponent.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", FamilyPropertyNestedScrollview.class);
    }

    @Override
    public void unbind() {
        CarFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets a repeated call be detected.
        this.target = null;
        // Nulling the fields keeps the fragment from holding views after unbind; CarFragment's
        // null checks on scrollView and toutiaoComponent rely on this.
        target.mRefreshLayoutWrapper = null;
        target.carInfoComponent = null;
        target.exclusiveServiceComponent = null;
        target.insuranceServiceComponent = null;
        target.ownerMustGuaranteeComponent = null;
        target.headLinesComponent = null;
        target.toutiaoComponent = null;
        target.scrollView = null;
    }
}
