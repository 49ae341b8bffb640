/*
 * Copies the three views of one news-list row into the holder's name, time and image fields,
 * looking each up by id in the given source view; unbind sets the fields back to null. If an id is
 * missing, or its view has the wrong type, bind throws instead of leaving a field unset.
 */
package com.minofen.insurance.module.travel.compnoent.zixun;

import android.view.View;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class TravelZiXunListDelegate$ZiXunListHolder$$ViewBinder<T extends TravelZiXunListDelegate.ZiXunListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zixun_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.zixun_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.zixun_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.zixun_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.zixun_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.zixun_img, "field 'mImg'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mTime = null;
    target.mImg = null;
  }
}
