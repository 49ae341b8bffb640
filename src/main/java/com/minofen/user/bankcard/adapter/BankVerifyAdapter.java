/*
 * Shows a list of bank cards, each row with the bank name, the card's last four digits in
 * parentheses and a bank icon, and reports the clicked position to a listener. The list comes from
 * setCards and the callback from setListener; both are plain field writes. getItemCount treats a
 * null list as zero rows, onCreateViewHolder inflates a BankViewHolder, and onBindViewHolder fills
 * it and wires the click. Every overridden method first lets PatchProxy handle the call and
 * returns early when it does.
 */
package com.minofen.user.bankcard.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;
import com.minofen.user.bankcard.data.BankCardInfo;

import java.util.ArrayList;

public class BankVerifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setCards is called; getItemCount then reports zero rows.
     */
    private ArrayList<BankCardInfo> cards;

    private OnCardClickListener listener;

    private LayoutInflater inflater;

    private Context context;

    public BankVerifyAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Stores the list as given without calling notifyDataSetChanged, so rows already on screen
     * change only when the caller refreshes the adapter.
     */
    public void setCards(ArrayList<BankCardInfo> cards) {
        this.cards = cards;
    }

    public void setListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 16163, new Class[] {ViewGroup.class, Integer.TYPE},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        return new BankViewHolder(inflater.inflate(R.layout.item_bank_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[] {holder, new Integer(position)}, this, changeQuickRedirect, false, 16164,
                new Class[] {RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // onCreateViewHolder builds BankViewHolder rows, so the cast holds for holders created
        // there.
        BankViewHolder bankViewHolder = (BankViewHolder) holder;
        if (cards != null && cards.size() > 0) {
            BankCardInfo cardInfo = cards.get(position);
            if (cardInfo != null) {
                // A missing name or number hides its view with INVISIBLE rather than GONE, so the
                // row keeps its space and the other views stay aligned.
                if (!TextUtils.isEmpty(cardInfo.bankName)) {
                    bankViewHolder.bankName.setVisibility(View.VISIBLE);
                    bankViewHolder.bankName.setText(cardInfo.bankName);
                } else {
                    bankViewHolder.bankName.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(cards.get(position).bankCardNo)) {
                    bankViewHolder.cardNo.setVisibility(View.VISIBLE);
                    String cardNo = cardInfo.bankCardNo;
                    // Only the last four digits are shown, in parentheses: "6222020200112233"
                    // becomes "(2233)".
                    bankViewHolder.cardNo.setText("(" + cardNo.substring(cardNo.length() - 4) + ")");
                } else {
                    bankViewHolder.cardNo.setVisibility(View.INVISIBLE);
                }

                // The default icon is set first on every bind, so a row with no URL never keeps a
                // previous card's icon, and a row with a URL shows the default until the image
                // loads.
                bankViewHolder.bankIcon.setImageResource(R.drawable.default_net_img);
                if (!TextUtils.isEmpty(cardInfo.iconUrl)) {
                    bankViewHolder.bankIcon.setImageURI(Uri.parse(cardInfo.iconUrl));
                }
            }

            // The handler is attached even when the entry at this position is null, and passes the
            // position captured at bind time.
            bankViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 16166,
                            new Class[] {View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // With no listener set, the click is ignored.
                    if (listener != null) {
                        listener.onCardClick(position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16165,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (cards == null) {
            return 0;
        } else {
            return cards.size();
        }
    }

    public interface OnCardClickListener {
        void onCardClick(int position);
    }

    /**
     * Caches the three row views; as a non-static inner class, each holder keeps a reference to
     * its adapter.
     */
    class BankViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TextView bankName;

        private TextView cardNo;

        private SimpleDraweeView bankIcon;

        public BankViewHolder(View itemView) {
            super(itemView);
            bankName = (TextView) itemView.findViewById(R.id.bank_name);
            cardNo = (TextView) itemView.findViewById(R.id.bank_card_no);
            bankIcon = (SimpleDraweeView) itemView.findViewById(R.id.bank_icon);
        }
    }
}
