/*
 * Shows trip service entries in a RecyclerView. Each row from trip_item_server_view gets a name, a
 * description, a background image and an optional VIP badge. A tap opens the entry through
 * CmsNavigator, using the VIP goto URL when TripFragment.vipShared is set and the entry has one,
 * and the normal goto URL otherwise. replaceData swaps the whole list held by the base adapter and
 * redraws.
 */
package com.minofen.insurance.homepage.trip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.trip.data.TripCmsResourceBean;
import com.minofen.insurance.homepage.trip.ui.TripFragment;
import com.minofen.user.cms.CmsNavigator;

import java.util.List;

public class TripServersAdapter extends RecyclerViewBaseAdapter<TripCmsResourceBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TripServersAdapter(Context context, List<TripCmsResourceBean> list) {
        super(context, list);
    }

    public void replaceData(List<TripCmsResourceBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 4731, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list argument must not be null. The existing list object is refilled in place.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 4732, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        return new VH(mInflater.inflate(R.layout.trip_item_server_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 4733, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Rows with an empty list or an index past the end are left unbound.
        if (mData != null && mData.size() != 0 && i <= mData.size() - 1) {
            VH vh = (VH) viewHolder;
            TripCmsResourceBean bean = mData.get(i);
            vh.mTripServerTitle.setText(bean.getMaterialName());
            vh.mTripServerSubtitle.setText(bean.getMaterialDesc());
            // An empty background URL skips loading.
            if (!TextUtils.isEmpty(bean.getImageUrl())) {
                ImageLoader.display(vh.mTripServerBg, bean.getImageUrl(), true);
            }

            // With no VIP image URL, the badge is set to GONE so it takes no space. Setting it
            // back to VISIBLE matters for recycled rows that were hidden earlier.
            if (!TextUtils.isEmpty(bean.getUimageUrl())) {
                vh.mTripServerUVip.setVisibility(View.VISIBLE);
                ImageLoader.display(vh.mTripServerUVip, bean.getUimageUrl(), true);
            } else {
                vh.mTripServerUVip.setVisibility(View.GONE);
            }
            // Captures this row's bean for the tap handler.
            vh.itemView.setOnClickListener(view -> onItemClick(bean, view));
        }
    }

    private void onItemClick(TripCmsResourceBean bean, View view) {
        if (PatchProxy.proxy(new Object[]{bean, view}, this, changeQuickRedirect, false, 4734, new Class[]{TripCmsResourceBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // vipShared is read at tap time, not at bind time, so a change in the flag applies to rows
        // already shown. For example, with vipShared true and an empty ugotoUrl, the normal
        // gotoUrl is used.
        if (TripFragment.vipShared && !TextUtils.isEmpty(bean.getUgotoUrl())) {
            CmsNavigator.getInstance().jumpToUrl(mContext, bean.getUgotoUrl(), bean.getIsNeedLogin() == null ? "" : bean.getIsNeedLogin(), bean.getId() + "");
        } else {
            CmsNavigator.getInstance().jumpToUrl(mContext, bean.getGotoUrl(), bean.getIsNeedLogin() == null ? "" : bean.getIsNeedLogin(), bean.getId() + "");
        }
    }

    /**
     * The fields are filled by TripServersAdapter$VH_ViewBinding using these ids. The constructor
     * does no lookup.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.trip_server_bg)
        BaseDraweeView mTripServerBg;
        @BindView(R.id.trip_server_u_vip)
        BaseDraweeView mTripServerUVip;
        @BindView(R.id.trip_server_title)
        TextView mTripServerTitle;
        @BindView(R.id.trip_server_subtitle)
        TextView mTripServerSubtitle;

        VH(View itemView) {
            super(itemView);
        }
    }
}
