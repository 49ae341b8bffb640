/*
 * Fills CarInsuranceBrandActivity.HeadViewHolder's two GridViews and title TextView from the
 * header view that the holder inflates and passes to ButterKnife.bind. It sets no listeners, so
 * unbind only checks for a repeated call and nulls the three fields.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class CarInsuranceBrandActivity$HeadViewHolder_ViewBinding implements Unbinder {
  private CarInsuranceBrandActivity.HeadViewHolder target;

  @UiThread
  public CarInsuranceBrandActivity$HeadViewHolder_ViewBinding(
      CarInsuranceBrandActivity.HeadViewHolder target, View source) {
    this.target = target;

    target.latterGrid = Utils.findRequiredViewAsType(source, R.id.latter_grid, "field 'latterGrid'", GridView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.brandGrid = Utils.findRequiredViewAsType(source, R.id.brand_grid, "field 'brandGrid'", GridView.class);
  }

    @Override
    public void unbind() {
        CarInsuranceBrandActivity.HeadViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind finds null and throws.
        this.target = null;
        target.latterGrid = null;
        target.titleText = null;
        target.brandGrid = null;
    }
}
