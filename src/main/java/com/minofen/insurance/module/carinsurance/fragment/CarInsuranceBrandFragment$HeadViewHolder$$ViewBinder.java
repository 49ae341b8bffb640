/*
 * Fills CarInsuranceBrandFragment's header holder from the view its constructor inflated.
 * ButterKnife.bind(this, root) leads here, and bind looks up latterGrid, the title, the brand
 * grid, the search image and the search field by id. Each is cast into the holder field of the
 * same name. Every id is required, so a layout lacking one makes findRequiredView throw. unbind
 * nulls all five fields and leaves the holder's root untouched.
 */
package com.minofen.insurance.module.carinsurance.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class CarInsuranceBrandFragment$HeadViewHolder$$ViewBinder<T extends CarInsuranceBrandFragment.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.latter_grid, "field 'latterGrid'");
    target.latterGrid = finder.castView(view, R.id.latter_grid, "field 'latterGrid'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.brand_grid, "field 'brandGrid'");
    target.brandGrid = finder.castView(view, R.id.brand_grid, "field 'brandGrid'");
    view = finder.findRequiredView(source, R.id.search_img, "field 'searchImg'");
    target.searchImg = finder.castView(view, R.id.search_img, "field 'searchImg'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
  }

  @Override public void unbind(T target) {
    target.latterGrid = null;
    target.titleText = null;
    target.brandGrid = null;
    target.searchImg = null;
    target.searchEdit = null;
  }
}
