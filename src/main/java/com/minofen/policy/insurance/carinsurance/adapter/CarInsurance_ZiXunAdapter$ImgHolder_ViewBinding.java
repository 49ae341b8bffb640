/*
 * Binds the image and caption views of a CarInsurance_ZiXunAdapter.ImgHolder by id and clears them
 * again on unbind. A missing or wrongly typed view makes the lookup throw an exception naming the
 * quoted field.
 */
package com.minofen.policy.insurance.carinsurance.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.policy.R;

public class CarInsurance_ZiXunAdapter$ImgHolder_ViewBinding implements Unbinder {
    private CarInsurance_ZiXunAdapter.ImgHolder target;

    @UiThread
    public CarInsurance_ZiXunAdapter$ImgHolder_ViewBinding(CarInsurance_ZiXunAdapter.ImgHolder target, View source) {
        this.target = target;

        target.mZiXunImg = Utils.findRequiredViewAsType(source, R.id.zixun_img, "field 'mZiXunImg'", SimpleDraweeView.class);
        target.mZiXunTextInImg = Utils.findRequiredViewAsType(source, R.id.text_inzixun_img, "field 'mZiXunTextInImg'", TextView.class);
    }

    @Override
    public void unbind() {
        CarInsurance_ZiXunAdapter.ImgHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a second unbind throw at the check above instead of
        // clearing the fields twice.
        this.target = null;

        target.mZiXunImg = null;
        target.mZiXunTextInImg = null;
    }
}
