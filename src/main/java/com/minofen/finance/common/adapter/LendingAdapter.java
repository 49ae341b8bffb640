/*
 * Binds loan products into a recycler list: each row shows the product name, description, limit
 * value and rate value, and tapping a row routes to the product's link URL. The list lives in the
 * base class's mData, which setData replaces and onBindViewHolder reads by position, and every row
 * uses the single item_lending layout.
 */
package com.minofen.finance.common.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.finance.R;
import com.minofen.finance.common.data.LendProduct;

import java.util.List;

public class LendingAdapter extends BaseRecyclerAdapter<LendProduct, RecyclerView.ViewHolder> {

    public LendingAdapter(Context context, List<LendProduct> data) {
        super(context, data);
    }

    public void setData(List<LendProduct> data) {
        // The list is swapped without any notify call here, so rows already on screen keep their
        // old content until the adapter is notified separately.
        mData = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null or empty list binds nothing, so mData.get is never reached in that case.
        if (null == mData || (null != mData  &&  0 == mData.size())) {
            return;
        }
        if (holder instanceof LendingViewHolder) {
            // product is final so the click listener below reads the row it was bound to, not
            // whatever the list holds later.
            final LendProduct product = mData.get(position);
            if (null != product) {
                LendingViewHolder lendingViewHolder = (LendingViewHolder) holder;
                lendingViewHolder.nameText.setText(product.productName);
                lendingViewHolder.subText.setText(product.characteristicDescription);
                lendingViewHolder.limitText.setText(product.loanLimitValue);
                lendingViewHolder.rateText.setText(product.loanRateValue);
                lendingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router router = new Router();
                        // A new Router is made per tap, and the base class's mContext is the
                        // context used for navigation.
                        router.navigate(mContext, product.linkUrl);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LendingViewHolder holder = new LendingViewHolder(inflater.inflate(R.layout.item_lending, parent, false));
        return holder;
    }

    class LendingViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final TextView subText;
        private final TextView limitText;
        private final TextView rateText;

        public LendingViewHolder(View itemView) {
            super(itemView);

            // The four ids map in order to name, description, limit and rate; limitText and
            // rateText show only the value fields, never loanLimitName or loanRateName.
            nameText = (TextView) itemView.findViewById(R.id.lending_name);
            subText = (TextView) itemView.findViewById(R.id.lending_sub);
            limitText = (TextView) itemView.findViewById(R.id.lending_config);
            rateText = (TextView) itemView.findViewById(R.id.lending_config_1);

        }
    }
}
