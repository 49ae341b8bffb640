/*
 * Fills grid cells with point-priced products through a BaseAdapter, reusing convertView when the
 * grid passes one. setData replaces the list and the exchangeable flag together and asks the grid
 * to redraw. getView binds each cell; when exchangeable, the button routes to the product URL, and
 * otherwise it is dimmed and loses its click action.
 */
package com.minofen.insurance.adapter.findv3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindRightsResponse;

import java.util.ArrayList;

public class FindProductGridAdapter extends BaseAdapter {
  ArrayList<FindRightsResponse.FindProductInfo> products;
  Context context;
  private boolean exchangeable;

  public FindProductGridAdapter(Context context) {
    this.context = context;
  }

  public void setData(ArrayList<FindRightsResponse.FindProductInfo> list, boolean unlocked) {
    products = list;
    exchangeable = unlocked;
    notifyDataSetChanged();
  }

  @Override public int getCount() {
    // Before setData the list is null, so the count is 0 and getView is never called.
    return products == null ? 0 : products.size();
  }

  /**
   * getItem returns null and getItemId returns 0 for every position; the products list is the only
   * source of items.
   */
  @Override public Object getItem(int position) {
    return null;
  }

  @Override public long getItemId(int position) {
    return 0;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    final FindRightsResponse.FindProductInfo product = products.get(position);
    View view = convertView;
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.item_find_point, parent, false);
    }
    // Child views are looked up on every call, since no holder is cached on the view.
    SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.img);
    TextView title = (TextView) view.findViewById(R.id.title);
    TextView priceNow = (TextView) view.findViewById(R.id.price);
    TextView button = (TextView) view.findViewById(R.id.btn);
    TextView originPrice = (TextView) view.findViewById(R.id.origin_price);
    originPrice.setText("原价：" + product.price + "积分");
    priceNow.setText(product.salePrice);
    image.setImageURI(product.productImg);
    title.setText(product.productTitle);

    View.OnClickListener listener = new View.OnClickListener() {
      @Override public void onClick(View view) {
        Router router = new Router();
        router.navigate(context, product.productUrl);
      }
    };

    // Both branches set every button property, so a reused convertView carries no state from a
    // cell in the other mode.
    if (exchangeable) {
      button.setOnClickListener(listener);
      button.setAlpha(1);
      button.setBackground(context.getResources().getDrawable(R.drawable.shape_find_storke));
      button.setText("去兑换");
    } else {
      button.setBackground(context.getResources().getDrawable(R.drawable.shape_find_storke_fill));
      button.setOnClickListener(null);
      button.setAlpha(0.5f);
      button.setText("升级后解锁");
    }
    return view;
  }
}
