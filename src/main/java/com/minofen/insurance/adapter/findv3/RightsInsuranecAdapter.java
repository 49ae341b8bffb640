/*
 * Shows insurance benefit cards with an image, a title, a description, a current price and an
 * original price, plus a use action and a give action. bindItem fills the card and then wires both
 * actions from the adapter-wide unlocked flag. While unlocked, use opens the product's link, and
 * give starts a share that, once finished, reports the shared link through the activity's
 * presenter. While locked, use is dimmed and inactive and give is hidden. setData supplies both
 * the items and the flag.
 */
package com.minofen.insurance.adapter.findv3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindRightsResponse;
import com.minofen.insurance.provider.MemberFindProvider;
import com.minofen.insurance.ui.activity.findv3.FindRightsActivity;
import com.minofen.policy.safe.ui.adapter.NoCrashRecyclerAdapter;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;

import java.util.ArrayList;

public class RightsInsuranecAdapter extends NoCrashRecyclerAdapter<FindRightsResponse.FindProductInfo, RightsInsuranecAdapter.VH> {

    private FindRightsActivity activity;
    /**
     * Defaults to false, so rows bound before the first setData call show the locked style.
     */
    private boolean unlocked;

    public RightsInsuranecAdapter(FindRightsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void bindItem(VH holder, int position) {
        final FindRightsResponse.FindProductInfo info = items.get(position);
        holder.desc.setText(info.productDesc);
        holder.name.setText(info.productTitle);
        holder.priceNow.setText(info.salePrice);
        // A price of 99 renders as 原价：99元.
        holder.originPrice.setText("原价：" + info.price + "元");
        // The product image URL is passed straight to the Fresco view, which loads it.
        holder.image.setImageURI(info.productImg);
        // The listener is built on every bind; it is attached only in the unlocked branch.
        View.OnClickListener detailClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppRouter().navigate(context, info.productUrl);
            }
        };
        if (unlocked) {
            holder.useContainer.setOnClickListener(detailClickListener);
            holder.useContainer.setAlpha(1f);
            holder.useContainer.setBackground(context.getResources().getDrawable(R.drawable.shape_find_storke));
            holder.btn.setText("使用");
            // Visibility is set again here because the locked branch hides this container and
            // holders are recycled.
            holder.giveContainer.setVisibility(View.VISIBLE);
            if (info.shareInfo != null) {
                // With no shareInfo the count text is cleared.
                holder.giveTimes.setText("(" + info.shareInfo.leftCount + "次)");
            } else {
                holder.giveTimes.setText("");
            }
            holder.giveContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalShareData data = new LocalShareData();
                    // A click does nothing without shareInfo or when leftCount is 0, although the
                    // container stays visible and clickable.
                    if (info.shareInfo != null && info.shareInfo.leftCount >= 1) {
                        data.imageUrl = info.shareInfo.imgUrl;
                        data.title = info.shareInfo.title;
                        data.desc = info.shareInfo.desc;
                        data.url = info.shareInfo.href;
                        // type is always "1" for these shares.
                        data.type = "1";
                        ShareHelper.share(activity, data, new ShareHelper.ShareCallback() {
                            @Override
                            public void onDone() {
                                // The cast assumes the activity's presenter is a
                                // MemberFindProvider; the activity is passed as the callback for
                                // the report, so the loading shown here is ended there.
                                activity.showLoading();
                                ((MemberFindProvider) activity.presenter).reportInviteUrl(0, info.shareInfo.href, RightsInsuranecAdapter.this.activity);
                            }
                        });
                    }
                }
            });
        } else {
            // Clearing the listener matters because a recycled holder may still carry the listener
            // from an unlocked bind.
            holder.useContainer.setOnClickListener(null);
            holder.useContainer.setBackground(context.getResources().getDrawable(R.drawable.shape_find_storke_fill));
            holder.useContainer.setAlpha(0.5f);
            holder.btn.setText("升级后解锁");
            holder.giveContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_insurance, parent, false);
        return new VH(view);
    }

    /**
     * super.setData receives the items before the flag changes, so the flag has to be in place
     * before the rows are next bound for them to show the new state.
     */
    public void setData(ArrayList<FindRightsResponse.FindProductInfo> data, boolean unlocked) {
        super.setData(data);
        this.unlocked = unlocked;
    }

    class VH extends RecyclerView.ViewHolder {
        private final View giveContainer;
        private final TextView priceNow;
        private final TextView originPrice;
        private final TextView name;
        private final TextView desc;
        private final SimpleDraweeView image;
        private final TextView btn;
        private final TextView giveTimes;
        private final View useContainer;

        /**
         * The give container's id is looked up under its spelling give_contaienr, so the layout
         * must use the same id.
         */
        public VH(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            priceNow = itemView.findViewById(R.id.price_now);
            originPrice = itemView.findViewById(R.id.origin_price);
            desc = itemView.findViewById(R.id.desc);
            btn = itemView.findViewById(R.id.btn);
            giveContainer = itemView.findViewById(R.id.give_contaienr);
            useContainer = itemView.findViewById(R.id.use_container);
            giveTimes = itemView.findViewById(R.id.tv_give_times);
        }

    }
}
