/*
 * Feeds a list view with product cards built from FindProductInfo entries. setProducts stores the
 * list along with one redeemable flag and asks the view to refresh. getView then fills each new or
 * recycled card with the image, title, sale price and a points-based original price. The single
 * flag decides for every card at once whether its button opens the product's URL or stays faded
 * with no click handler.
 */
package com.minofen.insurance.adapter.findv3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindRightsResponse;

import java.util.ArrayList;

public class FindProductAdapter extends BaseAdapter {

    Context context;

    public FindProductAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaced as a whole by setProducts; while null, getCount reports zero rows, so getView is
     * not asked for any.
     */
    ArrayList<FindRightsResponse.FindProductInfo> products;
    /**
     * One value shared by all rows, not stored per product.
     */
    private boolean redeemable;

    @Override
    public int getCount() {
        return products != null ? products.size() : 0;
    }

    public void setProducts(ArrayList<FindRightsResponse.FindProductInfo> products, boolean redeemable) {
        this.products = products;
        this.redeemable = redeemable;
        // Makes the host view query getCount and getView again; without it the new list shows only
        // after some other redraw.
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindRightsResponse.FindProductInfo product = products.get(position);
        // Reuses the card the view hands back when it has one, so every field below is set on each
        // bind to overwrite what an earlier product left there.
        convertView = convertView
                == null ? LayoutInflater.from(context).inflate(R.layout.item_find_point, parent, false) : convertView;
        SimpleDraweeView img = (SimpleDraweeView) convertView.findViewById(R.id.img);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView price = (TextView) convertView.findViewById(R.id.price);
        TextView btn = (TextView) convertView.findViewById(R.id.btn);
        TextView origin_price = (TextView) convertView.findViewById(R.id.origin_price);

        origin_price.setText("原价：" + product.price + "积分");
        price.setText(product.salePrice);
        img.setImageURI(product.productImg);

        title.setText(product.productTitle);

        // Captures this row's product, so each bind attaches a listener for its own URL.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AppRouter().navigate(context, product.productUrl);

            }
        };
        if (redeemable) {
            btn.setOnClickListener(onClickListener);
            // Opacity is reset to 1 because a recycled card may still carry the 0.5 set in the
            // other branch.
            btn.setAlpha(1);
            btn.setBackground(context.getResources().getDrawable(R.drawable.shape_find_storke));
            btn.setText("去兑换");
        } else {
            btn.setBackground(context.getResources().getDrawable(R.drawable.shape_find_storke_fill));
            // The listener is cleared because a recycled card may still hold the one set while the
            // flag was true.
            btn.setOnClickListener(null);
            btn.setAlpha(0.5f);
            btn.setText("升级后解锁");
        }
        return convertView;
    }
}
