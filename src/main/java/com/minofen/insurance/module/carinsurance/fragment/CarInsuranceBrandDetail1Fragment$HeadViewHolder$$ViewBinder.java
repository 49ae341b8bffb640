/*
 * Fills the header holder of CarInsuranceBrandDetail1Fragment from the view it inflated. The
 * holder's constructor passes itself and its root to ButterKnife.bind, which calls bind here to
 * find the search image, search field and title text by id and cast them into the holder's fields.
 * A missing id makes findRequiredView throw; unbind clears all three fields.
 */
package com.minofen.insurance.module.carinsurance.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class CarInsuranceBrandDetail1Fragment$HeadViewHolder$$ViewBinder<T extends CarInsuranceBrandDetail1Fragment.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_img, "field 'searchImg'");
    target.searchImg = finder.castView(view, R.id.search_img, "field 'searchImg'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
  }

  @Override public void unbind(T target) {
    target.searchImg = null;
    target.searchEdit = null;
    target.titleText = null;
  }
}
