/*
 * Adapter for the ranking list shown in a dialog: each EGRankInfo becomes a row with a position
 * badge, an avatar, a nickname and a formatted award amount. setData swaps the list and forces a
 * full rebind, onCreateViewHolder inflates a row into a VH, and onBindViewHolder fills that row
 * from mData by position. Every method with a PatchProxy call first offers the call to a Robust
 * patch and skips its own body when the patch reports it handled the call.
 */
package com.minofen.insurance.encouragegold.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.encouragegold.data.EGRankResponse;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.user.pay.DrawableUtils;

import java.util.List;

public class DialogRankAdapter extends RecyclerViewBaseAdapter<EGRankResponse.EGRankInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Badge drawables are indexed by row position: position 0 shows eg_rank_1 and position 9 shows
     * eg_rank_10, so the ten entries cover ten rows.
     */
    int[] rankIcons = new int[]{
            R.drawable.eg_rank_1,
            R.drawable.eg_rank_2,
            R.drawable.eg_rank_3,
            R.drawable.eg_rank_4,
            R.drawable.eg_rank_5,
            R.drawable.eg_rank_6,
            R.drawable.eg_rank_7,
            R.drawable.eg_rank_8,
            R.drawable.eg_rank_9,
            R.drawable.eg_rank_10};

    public DialogRankAdapter(Context context, List<EGRankResponse.EGRankInfo> datas) {
        super(context, datas);
    }

    /**
     * Stores the caller's list reference as is and redraws every row, because notifyDataSetChanged
     * gives RecyclerView no item-level changes.
     */
    public void setData(List<EGRankResponse.EGRankInfo> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 2342, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        mData = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 2343, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is
        // passed only so the row gets its layout params.
        return new DialogRankAdapter.VH(mInflater.inflate(R.layout.item_eg_dialog_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 2344,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // Skips rows that have no backing item; with three items, position 3 fails the check
        // because 3 > 2.
        if (mData == null || position > (mData.size() - 1)) {
            return;
        }
        DialogRankAdapter.VH holder = (DialogRankAdapter.VH) viewHolder;
        EGRankResponse.EGRankInfo item = mData.get(position);
        // A blank nickname is shown as an empty string.
        holder.tv_name.setText(StringUtils.isBlank((CharSequence) item.nickname) ? "" : item.nickname);
        // The award amount uses the DIN-Medium font loaded from the font folder in assets.
        holder.tv_money.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/DIN-Medium.otf"));
        holder.tv_money.setText(HealthUtils.formatPrice(item.takedAward));
        holder.img_rank.setBackground(DrawableUtils.loadDrawable(mContext, rankIcons[position]));
        // Without a picture URL, the avatar falls back to the bundled default head drawable.
        if (StringUtils.isBlank((CharSequence) item.userPicture)) {
            ImageLoader.display(holder.img_head, DrawableUtils.loadDrawable(mContext, R.drawable.eg_rank_default_head_img));
        } else {
            ImageLoader.display(holder.img_head, item.userPicture);
        }

    }

    class VH extends BaseViewHolder {
        @BindView(R.id.img_rank)
        ImageView img_rank;
        @BindView(R.id.img_head)
        BaseDraweeView img_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_money)
        TextView tv_money;

        VH(View itemView) {
            super(itemView);
        }
    }
}
