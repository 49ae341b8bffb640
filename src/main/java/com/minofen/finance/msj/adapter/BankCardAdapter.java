/*
 * Lists the user's bank cards as selectable rows, each showing a card background, a masked card
 * number and a radio button. One position at a time, selectedPosition, is shown as checked; it
 * starts at 0, so the first card is checked by default. Tapping a row only reports the position to
 * OnCardClickListener. The adapter does not change the selection on its own, so the listener must
 * call setSelectedPosition to move the check. Rows are read from bankCards, which the constructor
 * and setBankCards both set.
 */
package com.minofen.finance.msj.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.finance.R;
import com.minofen.finance.msj.data.BankCardInfo;

import java.util.List;

public class BankCardAdapter extends BaseRecyclerAdapter<BankCardInfo, RecyclerView.ViewHolder> {

    private int selectedPosition = 0;

    /**
     * Source list for getItemCount and binding; setBankCards replaces it without changing the list
     * held by the base class.
     */
    public List<BankCardInfo> bankCards;
    private OnCardClickListener clickListener = null;

    public BankCardAdapter(Context context, List items) {
        super(context, items);
        bankCards = items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Redraws every row so the old row loses its check and the new one gains it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        clickListener = listener;
    }

    public void setBankCards(List bankList) {
        bankCards = bankList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bankCards == null ? 0 : bankCards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding when the list is empty, the item is null, or the holder is of another
        // type.
        if (bankCards == null || bankCards.size() == 0 || bankCards.get(position) == null || !(holder instanceof BankCardViewHolder)) return;
        final BankCardViewHolder viewHolder = (BankCardViewHolder) holder;
        if (TextUtils.isEmpty(bankCards.get(position).backgroundImageUrl)) {
            viewHolder.cardImage.setImageResource(R.drawable.default_net_img);
        } else {
            viewHolder.cardImage.setImageURI(bankCards.get(position).backgroundImageUrl);
        }

        if (TextUtils.isEmpty(bankCards.get(position).bankCardNo)) {
            viewHolder.cardNumberView.setText("");
        } else {
            // Only the last four digits are kept, for example "6222021234567890" becomes "****
            // **** **** 7890".
            String cardNumber = bankCards.get(position).bankCardNo;
            viewHolder.cardNumberView.setText("**** **** **** " + cardNumber.substring(cardNumber.length() - 4, cardNumber.length()));
        }

        // Both branches are set because holders are recycled and may still show an earlier checked
        // state.
        if (position == selectedPosition) {
            viewHolder.checkedRadio.setChecked(true);
        } else {
            viewHolder.checkedRadio.setChecked(false);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // getAdapterPosition is read at tap time, so the reported index follows any
                    // row moves after binding.
                    clickListener.onCardClick(view, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row through the base class's mInflater with no parent.
        return new BankCardViewHolder(mInflater.inflate(R.layout.item_bank_card_select, null));
    }

    public class BankCardViewHolder extends RecyclerView.ViewHolder {
        public BaseDraweeView cardImage;
        public TextView cardNumberView;
        public RadioButton checkedRadio;


        public BankCardViewHolder(View view) {
            super(view);
            cardImage = (BaseDraweeView) view.findViewById(R.id.bank_card_bg);
            cardNumberView = (TextView) view.findViewById(R.id.bank_card_no);
            checkedRadio = (RadioButton) view.findViewById(R.id.rb_bank_checked);
        }

    }

    /**
     * Receives the tapped row view and its current adapter position.
     */
    public interface OnCardClickListener {
        void onCardClick(View v, int position);
    }
}
