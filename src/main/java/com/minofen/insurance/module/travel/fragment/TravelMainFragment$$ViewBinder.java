/*
 * Fills the main travel fragment's fields from its inflated root view: the pull-down refresher,
 * the network-error view with its title bar and title text, the product ListView and the container
 * over the header. unbind clears all six fields again. bind throws if any id is absent or its view
 * has the wrong type.
 */
package com.minofen.insurance.module.travel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class TravelMainFragment$$ViewBinder<T extends TravelMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresher, "field 'mRefresher'");
    target.mRefresher = finder.castView(view, R.id.refresher, "field 'mRefresher'");
    view = finder.findRequiredView(source, R.id.newWorkErrorView, "field 'mNetErrorView'");
    // The error view and its title bar are stored as plain View, so they need no cast.
    target.mNetErrorView = view;
    view = finder.findRequiredView(source, R.id.rl_action_bar, "field 'mNetErrorTitle'");
    target.mNetErrorTitle = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mNetErrorTitleText'");
    target.mNetErrorTitleText = finder.castView(view, R.id.title, "field 'mNetErrorTitleText'");
    view = finder.findRequiredView(source, R.id.product_list, "field 'mProductList'");
    target.mProductList = finder.castView(view, R.id.product_list, "field 'mProductList'");
    view = finder.findRequiredView(source, R.id.over_header, "field 'mOverHeaderContainer'");
    target.mOverHeaderContainer = finder.castView(view, R.id.over_header, "field 'mOverHeaderContainer'");
  }

  @Override public void unbind(T target) {
    target.mRefresher = null;
    target.mNetErrorView = null;
    target.mNetErrorTitle = null;
    target.mNetErrorTitleText = null;
    target.mProductList = null;
    target.mOverHeaderContainer = null;
  }
}
