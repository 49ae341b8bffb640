/*
 * Shows passport destinations in a RecyclerView. Each row, inflated from trip_item_passport_view,
 * carries a country title, a price and an optional image, and a tap sends the bound bean's goto
 * URL to CmsNavigator. replaceData swaps the whole list and redraws, and binding reads from mData,
 * the list held by the base adapter.
 */
package com.minofen.insurance.homepage.trip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.trip.data.TripCmsResourceBean;
import com.minofen.user.cms.CmsNavigator;

import java.util.List;

public class TripPassportAdapter extends RecyclerViewBaseAdapter<TripCmsResourceBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TripPassportAdapter(Context context, List<TripCmsResourceBean> list) {
        super(context, list);
    }

    public void replaceData(List<TripCmsResourceBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 4722, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears and refills the existing list rather than replacing it, so any other holder of
        // mData sees the new items. The list argument must not be null.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 4723, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        return new VH(mInflater.inflate(R.layout.trip_item_passport_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 4724, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Skips binding when the list is empty or i is past the last index. For example, i of 3
        // with three items is skipped.
        if (mData != null && mData.size() != 0 && i <= mData.size() - 1) {
            VH vh = (VH) viewHolder;
            TripCmsResourceBean bean = mData.get(i);
            vh.title.setText(bean.getCountry());
            // The price is shown after a fixed prefix character, so a price of 99 displays as that
            // character followed by 99.
            vh.price.setText("\uffe5"+bean.getPrice());
            // An empty image URL skips loading.
            if (!TextUtils.isEmpty(bean.getImageUrl())) {
                ImageLoader.display(vh.image, bean.getImageUrl(), true);
            }
            // The lambda captures this row's bean, so a tap navigates with the data bound at this
            // moment, even after the list is replaced.
            vh.itemView.setOnClickListener(view -> onItemClick(bean,view));
        }
    }

    private void onItemClick(TripCmsResourceBean bean, View view) {
        if (PatchProxy.proxy(new Object[]{bean, view}, this, changeQuickRedirect, false, 4725, new Class[]{TripCmsResourceBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null login flag is passed as an empty string, and the id is turned into a string by
        // concatenation.
        CmsNavigator.getInstance().jumpToUrl(mContext, bean.getGotoUrl(), bean.getIsNeedLogin() == null ? "" : bean.getIsNeedLogin(), bean.getId() + "");
    }

    /**
     * Holds the image, title and price views, looked up once per inflated row so that binding does
     * not search the view tree again.
     */
    class VH extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SimpleDraweeView image;
        private TextView title, price;

        VH(View view) {
            super(view);
            image = view.findViewById(R.id.trip_passport_img);
            title = view.findViewById(R.id.trip_passport_title);
            price = view.findViewById(R.id.trip_passport_price);
        }
    }
}
