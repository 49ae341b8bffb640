/*
 * Fills the news fragment's fields from its root view: the pull-down refresher, the network-error
 * view with its title bar and title text, and the news ListView. The first four ids are the same
 * ones the main travel fragment binds. unbind nulls all five fields, and bind throws on any
 * missing or mistyped id.
 */
package com.minofen.insurance.module.travel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class TravelZiXunFragment$$ViewBinder<T extends TravelZiXunFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresher, "field 'mRefresher'");
    target.mRefresher = finder.castView(view, R.id.refresher, "field 'mRefresher'");
    view = finder.findRequiredView(source, R.id.newWorkErrorView, "field 'mNetErrorView'");
    // Stored as a plain View, so no cast is needed.
    target.mNetErrorView = view;
    view = finder.findRequiredView(source, R.id.rl_action_bar, "field 'mNetErrorTitle'");
    target.mNetErrorTitle = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mNetErrorTitleText'");
    target.mNetErrorTitleText = finder.castView(view, R.id.title, "field 'mNetErrorTitleText'");
    view = finder.findRequiredView(source, R.id.zixun_list, "field 'mZixunList'");
    target.mZixunList = finder.castView(view, R.id.zixun_list, "field 'mZixunList'");
  }

  @Override public void unbind(T target) {
    target.mRefresher = null;
    target.mNetErrorView = null;
    target.mNetErrorTitle = null;
    target.mNetErrorTitleText = null;
    target.mZixunList = null;
  }
}
