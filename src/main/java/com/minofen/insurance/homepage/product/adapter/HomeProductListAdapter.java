/*
 * Renders a list of product rows, each showing an image, a title, a summary and either a price
 * with an optional unit or a free-text price remark; tapping a row opens the product's url through
 * AppRouter. The adapter keeps the goods list it was constructed with and never replaces it.
 * onCreateViewHolder inflates a row, onBindViewHolder passes the item at that position to
 * ProductHolder.bind, and getItemCount reports zero for a null list. Every method other than the
 * constructors first asks PatchProxy whether a patch attached to changeQuickRedirect handles the
 * call, and returns the patch's result when it does.
 */
package com.minofen.insurance.homepage.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.product.data.HomeProductListGoodBean;

import java.util.List;

public class HomeProductListAdapter extends RecyclerView.Adapter {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class. While no patch is attached,
     * those calls report isSupported as false and the normal code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Items are shown in list order. A null list is allowed and yields zero rows. The adapter
     * keeps this reference, so later edits to the same list appear only after a notify call.
     */
    private List<HomeProductListGoodBean> goodsList;

    /**
     * Package-private. The category adapter builds a new instance for each category it binds,
     * passing that category's goods.
     */
    HomeProductListAdapter(Context context, List<HomeProductListGoodBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When a patch supports this call, it supplies the holder. Otherwise a row is inflated
        // from item_product_list_layout, using parent only for layout params.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 4377,
                new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        } else {
            return new ProductHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_product_list_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4378,
                new Class[]{
                        RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only ProductHolder rows are bound. goodsList is indexed directly, so position must lie
        // within the count that getItemCount reported.
        if (holder instanceof ProductHolder) {
            ((ProductHolder) holder).bind(position, goodsList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 4379,
                new Class[] {}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (goodsList == null) {
            return 0;
        } else {
            return goodsList.size();
        }
    }

    class ProductHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        ProductHolder(@NonNull View itemView) {
            super(itemView);

        }

        /**
         * Fills one row from goodBean and installs its click handler. Views are looked up again on
         * every bind instead of being cached in fields.
         */
        public void bind(int position, HomeProductListGoodBean goodBean) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), goodBean}, this, changeQuickRedirect, false,
                    4381,
                    new Class[]{
                            int.class, HomeProductListGoodBean.class},
                    Void.TYPE).isSupported) {
                return;
            }
            // A null item returns early and leaves the row's views as an earlier binding set them.
            if (goodBean == null) {
                return;
            }
            if (position > goodsList.size()) {
                return;
            }
            SimpleDraweeView titleDrawee = itemView.findViewById(R.id.drawee);
            ImageLoader.display(titleDrawee, goodBean.imageUrl);
            TextView title = itemView.findViewById(R.id.title);
            title.requestLayout();
            GradientDrawable drawable = new GradientDrawable();
            drawable
                    .setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);// 设置方向
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable.setCornerRadius(DeviceUtils.dpToPxDensity(context, 3.0F));
            drawable.setColors(new int[] {
                    Color.parseColor("#FF841E"), Color.parseColor("#F9A014")
            });

            TextView subTitle = itemView.findViewById(R.id.subtitle);
            TextView priceAmountView = itemView.findViewById(R.id.price_amount);
            TextView priceCustomView = itemView.findViewById(R.id.price_custom);
            // The price digits use the DIN-Black font, loaded from the app assets on each bind.
            priceAmountView.setTypeface(
                    Typeface.createFromAsset(context.getAssets(),
                            "font/DIN-Black.otf"));
            TextView priceUnitView = itemView.findViewById(R.id.price_unit);
            View divider = itemView.findViewById(R.id.bottom_line);
            // The bottom line is hidden on the last row so the list ends without a trailing
            // divider. For example, with 3 goods, position 2 hides it while positions 0 and 1 show
            // it.
            if (goodsList == null || position == goodsList.size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            // A non-empty priceRemark replaces the numeric price: the remark view shows, and both
            // amount and unit are hidden. Otherwise the amount shows, and the unit shows only if
            // it is non-empty. For example, price "99" with an empty unit displays just "99".
            if (!TextUtils.isEmpty(goodBean.priceRemark)) {
                priceCustomView.setText(goodBean.priceRemark);
                priceCustomView.setVisibility(View.VISIBLE);
                priceAmountView.setVisibility(View.GONE);
                priceUnitView.setVisibility(View.GONE);
            } else {
                priceAmountView.setText(goodBean.price);
                priceAmountView.setVisibility(View.VISIBLE);
                priceCustomView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(goodBean.unit)) {
                    priceUnitView.setText(goodBean.unit);
                    priceUnitView.setVisibility(View.VISIBLE);
                } else {
                    priceUnitView.setVisibility(View.GONE);
                }
            }
            title.setText(goodBean.title);
            subTitle.setText(goodBean.summary);
            // The listener captures this goodBean and replaces any listener from an earlier
            // binding of this recycled row.
            itemView.setOnClickListener(v -> {
                onItemClick(goodBean, v);
            });
        }

        /**
         * Opens goodBean.url through a new AppRouter, using the adapter's context.
         */
        private void onItemClick(HomeProductListGoodBean goodBean, View v) {
            if (PatchProxy.proxy(new Object[]{goodBean, v}, this, changeQuickRedirect, false, 4382, new Class[]{
                    HomeProductListGoodBean.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, goodBean.url);
        }
    }
}
