/*
 * Binds CMS items into wallet rows using layout_wallet_item, showing each item's name and routing
 * to its goToUrl on tap. Divider lines depend on position: the first row shows a top line, and the
 * last row swaps the padded bottom line for a full-width one.
 */
package com.minofen.finance.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.BaseRecyclerAdapter;
import com.minofen.base.BaseViewHolder;
import com.minofen.base.manager.Router;
import com.minofen.finance.R;
import com.minofen.user.cms.CMSItem;

public class WalletAdapter extends BaseRecyclerAdapter<CMSItem> {

    public WalletAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_wallet_item;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, final int position) {
        TextView tvMoneyDes = (TextView) holder.getView(R.id.tv_money_des);
        View matchBottomView = holder.getView(R.id.match_botm_line);
        View matchTopView = holder.getView(R.id.match_top_line);
        View padBottomView = holder.getView(R.id.pad_botm_line);
        View walletView = holder.getView(R.id.wallet_item);
        // Both branches set visibility because views are recycled; with a single item, row 0 shows
        // both the top line and the full bottom line.
        if (position == 0) {
            matchTopView.setVisibility(View.VISIBLE);
        } else {
            matchTopView.setVisibility(View.GONE);
        }
        if (position == getItems().size() - 1) {
            padBottomView.setVisibility(View.GONE);
            matchBottomView.setVisibility(View.VISIBLE);
        } else {
            matchBottomView.setVisibility(View.GONE);
            padBottomView.setVisibility(View.VISIBLE);
        }
        // An empty name clears the text in the view.
        if (!TextUtils.isEmpty(getItems().get(position).getName())) {
            tvMoneyDes.setText(getItems().get(position).getName());
        } else {
            tvMoneyDes.setText("");
        }

        walletView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read again at tap time by the bound position, and a null item or
                // null goToUrl makes the tap do nothing.
                if (getItems().get(position) == null || getItems().get(position).getGoToUrl() == null) {
                    return;
                }
                new Router().navigate(context, getItems().get(position).getGoToUrl());
            }
        });
    }
}
