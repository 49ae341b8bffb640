/*
 * Binds the single text view of a CarInsurance_ZiXunAdapter.TextHolder and nulls it on unbind.
 * unbind may be called only once, because the cleared target makes a repeat call throw.
 */
package com.minofen.policy.insurance.carinsurance.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class CarInsurance_ZiXunAdapter$TextHolder_ViewBinding implements Unbinder {
    private CarInsurance_ZiXunAdapter.TextHolder target;

    @UiThread
    public CarInsurance_ZiXunAdapter$TextHolder_ViewBinding(CarInsurance_ZiXunAdapter.TextHolder target, View source) {
        this.target = target;

        // Throws an exception naming mZiXunText if the row lacks this id or the view is not a
        // TextView.
        target.mZiXunText = Utils.findRequiredViewAsType(source, R.id.zixun_text, "field 'mZiXunText'", TextView.class);
    }

    @Override
    public void unbind() {
        CarInsurance_ZiXunAdapter.TextHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mZiXunText = null;
    }
}
