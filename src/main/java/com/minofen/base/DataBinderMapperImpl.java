/*
 * DataBinderMapper with no layouts of its own: both tables are empty, so binder lookups return
 * null, layout tags map to 0, and only BR id 0 has a name. Other binding work is handed on through
 * collectDependencies. Each override first asks PatchProxy, which can substitute its result when a
 * redirect is installed.
 */
package com.minofen.base;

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
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component , view ,new Integer(layoutId)}, this, changeQuickRedirect, false, 4, new Class[]{DataBindingComponent.class , View.class ,int.class}, ViewDataBinding.class);
      if(proxyResult.isSupported){
          return (ViewDataBinding)proxyResult.result;
      }
    // SparseIntArray.get yields 0 for a missing id, and tagRequiredIds is empty, so this check
    // passes for every layout and the method returns null.
    if((tagRequiredIds.get(layoutId) > 0) && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component , view ,new Integer(layoutId)}, this, changeQuickRedirect, false, 5, new Class[]{DataBindingComponent.class , View[].class ,int.class}, ViewDataBinding.class);
      if(proxyResult.isSupported){
          return (ViewDataBinding)proxyResult.result;
      }
    // A null or empty array returns null before any view is inspected; otherwise only the first
    // view's tag is checked.
    if(view == null || view.length == 0) {
      return null;
    }
    if((tagRequiredIds.get(layoutId) > 0) && view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
     PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 6, new Class[]{String.class}, int.class);
      if(proxyResult.isSupported){
          return (Integer)proxyResult.result;
      }
    if(tag == null) {
      return 0;
    }
    // Unknown tags map to 0, the same as null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int localId) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(localId)}, this, changeQuickRedirect, false, 7, new Class[]{int.class}, String.class);
      if(proxyResult.isSupported){
          return (String)proxyResult.result;
      }
    // Returns null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8, new Class[]{}, List.class);
      if(proxyResult.isSupported){
          return (List<DataBinderMapper>)proxyResult.result;
      }
    // Returns a one-element list holding the base adapters mapper as this mapper's only
    // dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  /**
   * Layout ids whose root view must carry a tag; the table starts empty and nothing here adds to
   * it.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  private static class InnerBrLookup {
    /**
     * Initial capacity is 2, but only id 0 is filled, with the name "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);
    static {
      sKeys.put(0, "_all");
    }
  }
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
