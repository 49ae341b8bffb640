/*
 * Shows the user's bank cards as a RecyclerView list, one row per BankCardInfo with a background
 * image and a masked card number. All rows are read from the bankCards list, which the constructor
 * sets and setBankCards replaces; getItemCount and onBindViewHolder both treat a null list as
 * empty. onCreateViewHolder inflates each row into a BankCardHolder that caches its two views, and
 * onBindViewHolder fills them for a position and attaches a click handler that reports the view
 * and position to itemClickListener when one is set. Each method first asks PatchProxy whether the
 * call is handled elsewhere and, if so, returns that result without running its body.
 */
package com.minofen.user.bankcard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.user.R;
import com.minofen.user.bankcard.data.BankCardInfo;

import java.util.List;

public class BankCardListAdapter extends RecyclerViewBaseAdapter<BankCardListAdapter.BankCardHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Backing list for getItemCount and onBindViewHolder; it may be null, which both treat as zero
     * rows.
     */
    public List<BankCardInfo> bankCards;

    private OnItemClickListener itemClickListener = null;

    public BankCardListAdapter(Context context, List data) {
        super(context, data);
        bankCards = data;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged so every visible row is rebound;
     * passing null empties the list.
     */
    public void setBankCards(List cards) {
        if (PatchProxy.proxy(new Object[] {cards}, this, changeQuickRedirect, false, 16158, new Class[] {List.class},
                Void.TYPE).isSupported) {
            return;
        }
        bankCards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16159,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return bankCards != null ? bankCards.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 16160, new Class[] {ViewGroup.class, Integer.TYPE},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = mInflater.inflate(R.layout.item_bank_list, parent, false);
        BankCardHolder holder = new BankCardHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[] {holder, new Integer(position)}, this, changeQuickRedirect, false, 16161,
                new Class[] {RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // An empty or null list, or a null entry at this position, leaves the holder as it was, so
        // a recycled row keeps whatever it last showed.
        if (bankCards == null || bankCards.size() == 0) {
            return;
        }

        if (bankCards.get(position) == null) {
            return;
        }

        // Only BankCardHolder rows are filled; any other holder type is left untouched.
        if (holder instanceof BankCardHolder) {
            BankCardHolder temHolder = (BankCardHolder) holder;

            // An empty or null URL falls back to the bundled default image, so a recycled row
            // never keeps another card's background.
            if (TextUtils.isEmpty(bankCards.get(position).backgroundImageUrl)) {
                temHolder.cardBg.setImageResource(R.drawable.default_net_img);
            } else {
                temHolder.cardBg.setImageURI(bankCards.get(position).backgroundImageUrl);
            }

            if (TextUtils.isEmpty(bankCards.get(position).bankCardNo)) {
                temHolder.cardCode.setText("");
            } else {
                String cardNO = bankCards.get(position).bankCardNo;
                // Masks all but the last four digits: a bankCardNo of "6222020200112233" is shown
                // as "**** **** **** 2233", whatever the number's length.
                temHolder.cardCode.setText("**** **** **** " + cardNO.substring(cardNO.length() - 4));
            }

            // The listener is replaced on every bind and captures this bind's position, which is
            // the value onItemClick receives.
            temHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 16162,
                            new Class[] {View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Clicks are dropped while no listener is set.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Row holder that looks up both views once at creation, so binding needs no findViewById
     * calls.
     */
    public class BankCardHolder extends RecyclerView.ViewHolder {
        public BaseDraweeView cardBg;

        public TextView cardCode;

        public BankCardHolder(View view) {
            super(view);
            cardBg = (BaseDraweeView) view.findViewById(R.id.bank_card_bg);
            cardCode = (TextView) view.findViewById(R.id.bank_card_code);
        }
    }
}
