package com.minofen.insurance.homepage.floor.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.provider.HomeProvider;

/**
 * Base view holder. The constructor inflates the layout, creates a HomeProvider, then passes the
 * inflated item view to initView.
 */
public abstract class AbFloorBaseDelegate<T> extends RecyclerView.ViewHolder {
  public static ChangeQuickRedirect changeQuickRedirect;

  Context context;

  HomeProvider provider;

  public AbFloorBaseDelegate(Context context, int layoutID, ViewGroup parent) {
    super(LayoutInflater.from(context).inflate(layoutID, parent, false));
    this.context = context;
    provider = new HomeProvider();
    // initView runs inside this constructor, before any subclass field initializers have been
    // assigned.
    initView(this.itemView);
  }

  abstract void initView(View itemView);

  /**
   * A digit or the decimal point: the parts of a number that the floors' and cards' texts set
   * apart from their units ("7小时30分", "65.5kg").
   */
  public static boolean isNumber(char c) {
    return (c >= '0' && c <= '9') || c == '.';
  }
}
