/*
 * Connects TigerClaimApplyActivity to its inflated layout: it looks up each view by id, stores it
 * in the activity's fields, and sends clicks on policyLL, dateLL and opBt to onViewClicked. unbind
 * undoes all of this, nulling the activity's view fields and removing the three click listeners.
 * The constructor must run after the layout containing every listed id exists, and unbind may be
 * called only once.
 */
package com.minofen.policy.tiger.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class TigerClaimApplyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it doubles as the flag for whether the bindings are still live.
     */
    private TigerClaimApplyActivity target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View viewPolicyLL;
    private View viewDateLL;
    private View viewOpBt;

    @UiThread
    public TigerClaimApplyActivity_ViewBinding(final TigerClaimApplyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // description string names the field in that error.
        target.productNameTxt = Utils.findRequiredViewAsType(source, R.id.productNameTxt, "field 'productNameTxt'", TextView.class);
        target.remarkTxt = Utils.findRequiredViewAsType(source, R.id.remarkTxt, "field 'remarkTxt'", TextView.class);
        // Clickable views are found as plain Views first and cast afterwards, so the uncast
        // reference can be stored for listener removal.
        viewPolicyLL = Utils.findRequiredView(source, R.id.policyLL, "field 'policyLL' and method 'onViewClicked'");
        target.policyLL = Utils.castView(viewPolicyLL, R.id.policyLL, "field 'policyLL'", LinearLayout.class);
        // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the submit
        // button does not route to the next screen twice.
        viewPolicyLL.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.installDate = Utils.findRequiredViewAsType(source, R.id.installDate, "field 'installDate'", TextView.class);
        target.tvTireType = Utils.findRequiredViewAsType(source, R.id.tv_tire_type, "field 'tvTireType'", TextView.class);
        target.tyreId = Utils.findRequiredViewAsType(source, R.id.tyreId, "field 'tyreId'", TextView.class);
        target.tyreBatchNo = Utils.findRequiredViewAsType(source, R.id.tyreBatchNo, "field 'tyreBatchNo'", TextView.class);
        target.accidentDate = Utils.findRequiredViewAsType(source, R.id.accidentDate, "field 'accidentDate'", TextView.class);
        viewDateLL = Utils.findRequiredView(source, R.id.dateLL, "field 'dateLL' and method 'onViewClicked'");
        target.dateLL = Utils.castView(viewDateLL, R.id.dateLL, "field 'dateLL'", RelativeLayout.class);
        viewDateLL.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.reportName = Utils.findRequiredViewAsType(source, R.id.reportName, "field 'reportName'", EditText.class);
        target.reportPhoneNo = Utils.findRequiredViewAsType(source, R.id.reportPhoneNo, "field 'reportPhoneNo'", EditText.class);
        viewOpBt = Utils.findRequiredView(source, R.id.opBt, "field 'opBt' and method 'onViewClicked'");
        target.opBt = Utils.castView(viewOpBt, R.id.opBt, "field 'opBt'", TextView.class);
        viewOpBt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TigerClaimApplyActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the activity from holding views after unbinding.
        target.productNameTxt = null;
        target.remarkTxt = null;
        target.policyLL = null;
        target.installDate = null;
        target.tvTireType = null;
        target.tyreId = null;
        target.tyreBatchNo = null;
        target.accidentDate = null;
        target.dateLL = null;
        target.reportName = null;
        target.reportPhoneNo = null;
        target.opBt = null;

        // Removing the listener releases the anonymous class, which keeps a reference to the
        // activity.
        viewPolicyLL.setOnClickListener(null);
        viewPolicyLL = null;
        viewDateLL.setOnClickListener(null);
        viewDateLL = null;
        viewOpBt.setOnClickListener(null);
        viewOpBt = null;
    }
}
