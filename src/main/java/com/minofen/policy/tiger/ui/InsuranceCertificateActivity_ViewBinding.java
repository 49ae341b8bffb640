/*
 * Assigns the VerticalRecyclerView with id my_insurance_cert to the myInsuranceCert field of
 * InsuranceCertificateActivity, and clears it again on unbind. The lookup requires that view to
 * exist in source with that type. unbind nulls both the field and target, so only the first call
 * has any effect.
 */
package com.minofen.policy.tiger.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class InsuranceCertificateActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private InsuranceCertificateActivity target;

    @UiThread
    public InsuranceCertificateActivity_ViewBinding(InsuranceCertificateActivity target, View source) {
        this.target = target;

        target.myInsuranceCert = Utils.findRequiredViewAsType(source, R.id.my_insurance_cert, "field 'myInsuranceCert'", VerticalRecyclerView.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.myInsuranceCert = null;
        target = null;
    }
}
