/*
 * Backs a grid of service entries, each with a title and an icon loaded from a URL into a
 * SimpleDraweeView. Tapping an entry passes its gotoUrl to LoginManager.launchRouteSimple. The
 * list is swapped as a whole through setItems, which also refreshes the grid; until then getCount
 * is 0, so getView is never asked for a row.
 */
package com.minofen.policy.insurance.insuranceservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;
import com.minofen.policy.insurance.insuranceservice.data.InsuranceGridResponse;
import com.minofen.user.manager.LoginManager;

import java.util.ArrayList;

public class InsuranceGridAdapter extends BaseAdapter {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The caller's list is stored as given, not copied; null counts as empty.
   */
  ArrayList<InsuranceGridResponse.Info> items;

  private final Context context;

  public InsuranceGridAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getCount() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11245, new Class[0], Integer.TYPE);
    if (patchProxyResult.isSupported) {
      return ((Integer) patchProxyResult.result).intValue();
    }
    return items == null ? 0 : items.size();
  }

  public void setItems(ArrayList<InsuranceGridResponse.Info> items) {
    if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 11246, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
      return;
    }
    this.items = items;
    // Tells the attached grid to query count and views again after the list changes.
    notifyDataSetChanged();
  }

  @Override
  public Object getItem(int i) {
    return null;
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 11247, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
    if (patchProxyResult.isSupported) {
      return (View) patchProxyResult.result;
    }
    // A position is only requested below getCount, so items is non-null here.
    InsuranceGridResponse.Info info = items.get(position);
    if (convertView == null) {
      // A recycled view is reused; otherwise the row is inflated with the parent's layout params
      // but not attached, as an adapter row must be.
      convertView = LayoutInflater.from(context).inflate(R.layout.item_insurance_grid, parent, false);
    }
    // Both child views are looked up on every bind, with no holder cache.
    SimpleDraweeView imageView = convertView.findViewById(R.id.img);
    TextView textView = convertView.findViewById(R.id.text);
    textView.setText(info.titile);
    imageView.setImageURI(info.iconUrl);

    // A fresh listener is set on every bind, replacing the one on a recycled row, so a tap always
    // opens the info of the row's current position.
    convertView.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11248, new Class[]{View.class}, Void.TYPE).isSupported) {
          NBSActionInstrumentation.onClickEventEnter(v, this);
          LoginManager.launchRouteSimple(context, info.gotoUrl, Boolean.valueOf(true));
          NBSActionInstrumentation.onClickEventExit();
        }
      }
    });

    return convertView;
  }
}
