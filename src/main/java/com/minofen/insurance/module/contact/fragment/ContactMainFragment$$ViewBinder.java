/*
 * Binds the contact list fragment's list, its container and its network-error view to fields, and
 * routes clicks on the error view and on R.id.btn to target.onClick. R.id.btn gets a listener but
 * no field, so unbind clears only the three stored fields.
 */
package com.minofen.insurance.module.contact.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class ContactMainFragment$$ViewBinder<T extends com.minofen.insurance.module.contact.fragment.ContactMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.list = finder.castView(finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
    target.listContainer = finder.castView(finder.findRequiredView(source, R.id.listcontainer, "field 'listContainer'"), R.id.listcontainer, "field 'listContainer'");
    view = finder.findRequiredView(source, R.id.newWorkErrorView, "field 'netErrorView' and method 'onClick'");
    target.netErrorView = finder.castView(view, R.id.newWorkErrorView, "field 'netErrorView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button is looked up only to attach its listener. Its description names only the method,
    // which matches the fact that no field receives the view.
    view = finder.findRequiredView(source, R.id.btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.list = null;
    target.listContainer = null;
    target.netErrorView = null;
  }
}
