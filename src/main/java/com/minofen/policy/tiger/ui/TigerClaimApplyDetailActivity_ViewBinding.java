/*
 * Binds the claim detail screen's views to the activity's fields by id and clears them again. The
 * constructor looks up each view in source and assigns it to the matching field on target, and
 * unbind nulls the same fields once. Both lists must stay in step with the activity's @BindView
 * fields.
 */
package com.minofen.policy.tiger.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;
import com.minofen.policy.material.ui.PhotoGridLayout;

public class TigerClaimApplyDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The bound activity, set in the constructor and nulled in unbind; its null state is how a
     * second unbind is detected.
     */
    private TigerClaimApplyDetailActivity target;

    @UiThread
    public TigerClaimApplyDetailActivity_ViewBinding(TigerClaimApplyDetailActivity target, View source) {
        this.target = target;
        target.accidentDate = Utils.findRequiredViewAsType(source, R.id.accidentDate, "field 'accidentDate'", TextView.class);
        target.installDate = Utils.findRequiredViewAsType(source, R.id.installDate, "field 'installDate'", TextView.class);
        target.tvTireType = Utils.findRequiredViewAsType(source, R.id.tv_tire_type, "field 'tvTireType'", TextView.class);
        target.tyreId = Utils.findRequiredViewAsType(source, R.id.tyreId, "field 'tyreId'", TextView.class);
        target.tyreBatchNo = Utils.findRequiredViewAsType(source, R.id.tyreBatchNo, "field 'tyreBatchNo'", TextView.class);
        target.reportName = Utils.findRequiredViewAsType(source, R.id.reportName, "field 'reportName'", TextView.class);
        target.reportPhoneNo = Utils.findRequiredViewAsType(source, R.id.reportPhoneNo, "field 'reportPhoneNo'", TextView.class);
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", PhotoGridLayout.class);
        target.zmLL = Utils.findRequiredViewAsType(source, R.id.zmLL, "field 'zmLL'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.opBt = Utils.findRequiredViewAsType(source, R.id.opBt, "field 'opBt'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TigerClaimApplyDetailActivity target = this.target;
        // A second call finds target already null and throws rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so this binding no longer refers to the activity once unbind
        // has returned.
        this.target = null;
        target.accidentDate = null;
        target.installDate = null;
        target.tvTireType = null;
        target.tyreId = null;
        target.tyreBatchNo = null;
        target.reportName = null;
        target.reportPhoneNo = null;
        target.gridLayout = null;
        target.zmLL = null;
        target.scrollView = null;
        target.opBt = null;
    }
}
