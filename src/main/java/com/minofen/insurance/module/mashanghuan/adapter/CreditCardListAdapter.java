package com.minofen.insurance.module.mashanghuan.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CrditCardInfo;
import com.minofen.insurance.ui.custom.MyDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's credit cards to repay with: the card's picture, its number masked to the last four
 * digits, and a check on the chosen card (at first the one whose number the page passes).
 */
public class CreditCardListAdapter extends BaseAdapter {

    private final Context context;
    private List<CrditCardInfo.CridtCard> cards = new ArrayList<>();
    private int selectedPosition = -1;

    public CreditCardListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CrditCardInfo.CridtCard> cardList, String selectedCardNo) {
        cards = cardList == null ? new ArrayList<CrditCardInfo.CridtCard>() : cardList;
        selectedPosition = -1;
        for (int i = 0; i < cards.size(); i++) {
            CrditCardInfo.CridtCard card = cards.get(i);
            if (card != null && card.bankCardNo != null && card.bankCardNo.equals(selectedCardNo)) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_card_select, parent, false);
        }
        MyDraweeView background = (MyDraweeView) convertView.findViewById(R.id.bank_card_bg);
        TextView number = (TextView) convertView.findViewById(R.id.bank_card_no);
        RadioButton checked = (RadioButton) convertView.findViewById(R.id.rb_bank_checked);
        CrditCardInfo.CridtCard card = cards.get(position);
        if (card != null) {
            if (card.bankCardNo != null && card.bankCardNo.length() >= 4) {
                number.setVisibility(View.VISIBLE);
                number.setText("**** **** **** " + card.bankCardNo.substring(card.bankCardNo.length() - 4));
            } else {
                number.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(card.backgroundImageUrl)) {
                background.setImageURI(Uri.parse(card.backgroundImageUrl));
            } else {
                background.setImageResource(R.drawable.default_net_img);
            }
        }
        checked.setChecked(position == selectedPosition);
        return convertView;
    }
}
