/*
 * Maps layouts and binding-resource IDs for the data binding library in this module, and lists the
 * mappers of the modules it depends on. Its own tables are nearly empty: no layout IDs are
 * registered and no layout requires a tag, so both getDataBinder overloads return null and
 * getLayoutId returns 0. Only convertBrIdToString answers from local data, using the seven names
 * in BrIdHolder. Each method first offers the call to the patch proxy and returns that result when
 * isSupported is set.
 */
package com.minofen.insurance;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * SparseIntArray.get returns 0 for a missing key, so with no entries the tag checks below never
   * fire.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, layoutId}, this, changeQuickRedirect, false, 1841, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
    if(proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }
    if(tagRequiredIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, views, layoutId}, this, changeQuickRedirect, false, 1842, new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
    if(proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }
    // A null or empty array returns here, before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if(tagRequiredIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 1843, new Class[]{String.class}, Integer.TYPE);
    if(proxyResult.isSupported) {
      return ((Integer) proxyResult.result).intValue();
    }
    if(tag == null) {
      return 0;
    }
    // layoutIds starts empty and is not filled here, so any non-null tag yields 0.
    final Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localId}, this, changeQuickRedirect, false, 1844, new Class[]{Integer.TYPE}, String.class);
    if(proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // Returns null for IDs outside 0 to 6; for example, 3 gives "html" and 7 gives null.
    String tmpVal = BrIdHolder.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1845, new Class[0], List.class);
    if(proxyResult.isSupported) {
      return (List) proxyResult.result;
    }
    // Returns a new list on each call, holding the base adapters mapper and the base and policy
    // module mappers, with capacity 3 for exactly these three.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.minofen.base.DataBinderMapperImpl());
    result.add(new com.minofen.policy.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a static nested class, its table is built on first access to brIdNames, not when the outer
   * class loads.
   */
  private static class BrIdHolder {
    public static final SparseArray<String> brIdNames;
    static {
      brIdNames = new SparseArray<String>(8);
      brIdNames.put(0, "_all");
      brIdNames.put(1, "showPrivacy");
      brIdNames.put(2, "checked");
      brIdNames.put(3, "html");
      brIdNames.put(4, "showPremium");
      brIdNames.put(5, "showPlanCompare");
      brIdNames.put(6, "modal");
    }
  }

  private static class LayoutIdHolder {
    public static final HashMap<String, Integer> layoutIds;
    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }
}
