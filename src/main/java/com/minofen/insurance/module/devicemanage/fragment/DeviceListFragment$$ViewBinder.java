/*
 * Binds the fragment's list field to the R.id.list_device view, failing if the view is absent, and
 * clears that field on unbind.
 */
package com.minofen.insurance.module.devicemanage.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class DeviceListFragment$$ViewBinder<T extends DeviceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the error raised when the required view cannot be found.
    view = finder.findRequiredView(source, R.id.list_device, "field 'mList'");
    target.mList = finder.castView(view, R.id.list_device, "field 'mList'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
  }
}
