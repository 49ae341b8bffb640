/*
 * Shows a list of advertisement rows, each with an image, a name, a description and an amount text
 * taken from one CMSItem. RecyclerView calls onCreateViewHolder and onBindViewHolder, which pass
 * straight to createAdViewHolder and bindAdViewHolder. Tapping the amount text opens the item's
 * go-to URL through Router. The list given to setItems drives both the item count and the binding,
 * and getItemCount reports 0 until a list is set.
 */
package com.minofen.finance.msj.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.finance.R;
import com.minofen.user.cms.CMSItem;

import java.util.List;

public class AdListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CMSItem> items;

    /**
     * Holds the four views of one inflated row, so binding does not look them up again on every
     * bind.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {

        public BaseDraweeView image;
        public TextView nameView, descView, moneyView;

        public AdViewHolder(View view) {
            super(view);
            image = (BaseDraweeView) view.findViewById(R.id.ad_img);
            nameView = (TextView) view.findViewById(R.id.ad_name);
            descView = (TextView) view.findViewById(R.id.ad_desc);
            moneyView = (TextView) view.findViewById(R.id.borrow_money);
        }
    }

    public AdListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inflates the row with no parent, so RecyclerView attaches the view itself.
     */
    public AdViewHolder createAdViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_credit_fail_ad, null);
        return new AdViewHolder(view);
    }

    /**
     * Fills one row from the item at position and attaches the tap handler; a null item leaves the
     * views as they were but still gets the handler.
     */
    public void bindAdViewHolder(final AdViewHolder holder, int position) {
        if (items == null || items.size() < 1) return;
        CMSItem item = items.get(position);
        if (item != null) {
            String url = item.getImgUrl();
            // The placeholder is set before the URL so a recycled row with an empty URL shows the
            // default image, not the previous row's picture.
            FrescoUtils.setImage(holder.image, R.drawable.default_net_img);
            if (!TextUtils.isEmpty(url)) FrescoUtils.setImage(holder.image, url);
            holder.nameView.setText(item.getName());
            holder.descView.setText(item.getBizOrigin());
            holder.moneyView.setText(item.getExtroInfo());
        }
        // Only the amount view is clickable; the rest of the row has no handler here.
        holder.moneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items != null) {
                    // The position is read again when the tap happens, so the right item opens
                    // even if rows moved after binding; a negative value (holder no longer in the
                    // adapter) is skipped.
                    int index = holder.getAdapterPosition();
                    if (index >= 0) {
                        CMSItem item = items.get(index);
                        if (item != null) {
                            String url = item.getGoToUrl();
                            if (!TextUtils.isEmpty(url)) {
                                new Router().navigate(context, url);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores the given list reference and redraws every row; later changes to that list show only
     * after another notify call.
     */
    public void setItems(List<CMSItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdViewHolder((AdViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAdViewHolder(parent, viewType);
    }
}
