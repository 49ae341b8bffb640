/*
 * Shows a list of bank cards in a RecyclerView, each row with the card's background image and a
 * masked number that keeps only the last four digits, and reports row taps to an optional
 * listener. The cardList field drives both the item count and binding. setCardList swaps that list
 * and refreshes every row.
 */
package com.minofen.user.bankcard.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.user.R;
import com.minofen.user.bankcard.data.BankCardInfo;

import java.util.List;

public class BankCardAdapter extends BaseRecyclerAdapter<BankCardInfo, RecyclerView.ViewHolder> {
    /**
     * Source for count and binding; the constructor also hands the list to the base adapter, but
     * setCardList replaces only this field.
     */
    public List<BankCardInfo> cardList;
    private OnItemClickListener itemClickListener = null;

    public BankCardAdapter(Context context, List list) {
        super(context, list);
        cardList = list;
    }

    public void setCardList(List list) {
        cardList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (cardList == null) {
            return 0;
        }
        return cardList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Binding is skipped for an empty list or a null entry, so a recycled row keeps whatever
        // it showed before.
        if (cardList == null || cardList.size() == 0 || cardList.get(position) == null) {
            return;
        }
        if (holder instanceof BankCardViewHolder) {
            BankCardViewHolder viewHolder = (BankCardViewHolder) holder;
            // A missing background URL falls back to the bundled default image, so a recycled row
            // never keeps another card's picture.
            if (TextUtils.isEmpty(cardList.get(position).backgroundImageUrl)) {
                viewHolder.cardImage.setImageResource(R.drawable.default_net_img);
            } else {
                viewHolder.cardImage.setImageURI(cardList.get(position).backgroundImageUrl);
            }

            if (TextUtils.isEmpty(cardList.get(position).bankCardNo)) {
                viewHolder.cardNumberText.setText("");
            } else {
                String bankCardNo = cardList.get(position).bankCardNo;

                // Keeps the last four characters behind a fixed mask, e.g. "6222020200112233"
                // shows as "**** **** **** 2233".
                viewHolder.cardNumberText.setText("**** **** **** " + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()));
            }
            // The listener field is read at click time, so a listener set after binding still gets
            // taps; the position reported is the one captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same item layout.
        return new BankCardViewHolder(mInflater.inflate(R.layout.item_bank_list, null));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }


    public class BankCardViewHolder extends RecyclerView.ViewHolder {
        public BaseDraweeView cardImage;
        public TextView cardNumberText;

        public BankCardViewHolder(View v) {
            super(v);
            cardImage = (BaseDraweeView) v.findViewById(R.id.bank_card_bg);
            cardNumberText = (TextView) v.findViewById(R.id.bank_card_code);
        }
    }
}
