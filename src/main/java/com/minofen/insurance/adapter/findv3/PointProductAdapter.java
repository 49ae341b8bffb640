/*
 * Shows point-priced products in a list: setData stores the product list plus one unlock flag and
 * refreshes, and getView fills a recycled row per product with image, title, prices and an action
 * button. The flag applies to all rows at once; when set, tapping a row's button routes to that
 * product's URL, otherwise the button is dimmed and inert.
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

public class PointProductAdapter extends BaseAdapter {
    Context context;
    ArrayList<FindRightsResponse.FindProductInfo> products;
    private boolean exchangeable;

    public PointProductAdapter(Context context) {
        this.context = context;
    }
    public void setData(ArrayList<FindRightsResponse.FindProductInfo> products, boolean unlocked){
        this.products = products;
        this.exchangeable = unlocked;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setData, or with a null list, the count is zero, so getView is not asked for
        // rows.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter, and every row reports id 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Kept final so the click listener below captures this row's product rather than a later
        // one.
        final FindRightsResponse.FindProductInfo product = products.get(position);
        // A fresh row is inflated only when no recycled view is given; the lookups below run on
        // every call.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find_point, parent, false);
        }
        SimpleDraweeView img = convertView.findViewById(R.id.img);
        TextView titleText = convertView.findViewById(R.id.title);
        TextView priceNowText = convertView.findViewById(R.id.price);
        TextView btn = convertView.findViewById(R.id.btn);
        TextView priceText = convertView.findViewById(R.id.origin_price);
        priceText.setText("原价：" + product.price + "积分");
        priceNowText.setText(product.salePrice);
        img.setImageURI(product.productImg);
        titleText.setText(product.productTitle);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Router().navigate(context, product.productUrl);
            }
        };
        String btnText;
        // Both branches set listener, alpha and background, because a recycled row still carries
        // whatever the previous product left on it.
        if (exchangeable){
            btnText = "去兑换";
            btn.setOnClickListener(clickListener);
            btn.setAlpha(1f);
            btn.setBackground(context.getResources().getDrawable(R.drawable.shape_find_storke));
        } else {
            btnText = "升级后解锁";
            btn.setBackground(context.getResources().getDrawable(R.drawable.shape_find_storke_fill));
            btn.setOnClickListener(null);
            btn.setAlpha(0.5f);
        }
        btn.setText(btnText);
        return convertView;
    }

}
