/*
 * Lists bank cards as rows of bank name, the last four digits in parentheses and a bank icon, and
 * tells a listener which index was tapped. setCards only stores the list and does not notify the
 * adapter, so the caller has to trigger a refresh for a new list to appear. Missing names or
 * numbers hide their text while keeping its space in the row.
 */
package com.minofen.user.bankcard.view;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.user.R;
import com.minofen.user.bankcard.data.BankCardInfo;

import java.util.ArrayList;

public class BankCardInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<BankCardInfo> cards;
    private OnCardSelectedListener listener;

    /**
     * The inflater is created once here from the given context and reused for every row.
     */
    public BankCardInfoAdapter(Context applicationContext) {
        inflater = LayoutInflater.from(applicationContext);
        context = applicationContext;
    }

    public void setOnCardSelectedListener(OnCardSelectedListener listener) {
        this.listener = listener;
    }

    public void setCards(ArrayList<BankCardInfo> cards) {
        this.cards = cards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // while leaving it to RecyclerView to attach the row.
        return new BankCardInfoViewHolder(inflater.inflate(R.layout.item_bank_info, parent, false));
    }

    public interface OnCardSelectedListener {
        void onCardSelected(int index);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates BankCardInfoViewHolder.
        BankCardInfoViewHolder viewHolder = (BankCardInfoViewHolder) holder;
        if (cards != null && cards.size() > 0) {
            BankCardInfo card = cards.get(position);
            if (card != null) {
                if (!TextUtils.isEmpty(card.bankName)) {
                    viewHolder.bankNameText.setVisibility(View.VISIBLE);
                    viewHolder.bankNameText.setText(card.bankName);
                } else {
                    // INVISIBLE rather than GONE keeps the text's space, so rows line up whether
                    // or not a name is present.
                    viewHolder.bankNameText.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(cards.get(position).bankCardNo)) {
                    viewHolder.bankCardNoText.setVisibility(View.VISIBLE);
                    String bankCardNo = card.bankCardNo;
                    // Shows the last four characters in parentheses, e.g. "6222020200112233"
                    // becomes "(2233)".
                    viewHolder.bankCardNoText.setText("("+bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length())+")");
                } else {
                    viewHolder.bankCardNoText.setVisibility(View.INVISIBLE);
                }
                // The default icon is set on every bind before any URL, so a recycled row does not
                // keep the previous card's icon when this card has no iconUrl; when a URL exists,
                // the loaded image replaces the default.
                viewHolder.bankIconView.setImageResource(R.drawable.default_net_img);
                if (!TextUtils.isEmpty(card.iconUrl)) {
                    viewHolder.bankIconView.setImageURI(Uri.parse(card.iconUrl));
                }
            }

            // The click listener is attached even when the entry at this position is null, so such
            // a row still reports its index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCardSelected(position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return cards == null ? 0 : cards.size();
    }

    class BankCardInfoViewHolder extends RecyclerView.ViewHolder {

        private TextView bankNameText, bankCardNoText;
        private SimpleDraweeView bankIconView;

        public BankCardInfoViewHolder(View itemView) {
            super(itemView);
            bankNameText = (TextView) itemView.findViewById(R.id.bank_name);
            bankCardNoText = (TextView) itemView.findViewById(R.id.bank_card_no);
            bankIconView = (SimpleDraweeView) itemView.findViewById(R.id.bank_icon);
        }
    }

}
