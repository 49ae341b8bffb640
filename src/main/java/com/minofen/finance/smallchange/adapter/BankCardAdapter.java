/*
 * Lists bank cards for choosing a withdrawal card, marks one row with a check image, and returns
 * the tapped card to whoever waits on the select-withdraw-bank route. The selection lives in
 * selectedPosition, which every bound row reads. Binding can seed it from the card passed in. A
 * tap overwrites it, rebinds all rows and hands the card back through the Router callback.
 */
package com.minofen.finance.smallchange.adapter;

import com.minofen.base.manager.ActionCallback;
import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.finance.R;
import com.minofen.finance.msj.data.BankCardInfo;
import com.minofen.finance.smallchange.ui.SelectWithdrawBankActivity;

import java.util.List;

public class BankCardAdapter extends BaseRecyclerAdapter<BankCardInfo, RecyclerView.ViewHolder> {
    /**
     * Index of the checked row, or -1 while nothing is checked; once it is set, the preset card
     * can no longer claim the check mark.
     */
    public int selectedPosition = -1;
    /**
     * Card chosen before this list was shown; only its bankCardNo is compared with each row's
     * number.
     */
    private BankCardInfo selectedCard;

    public BankCardAdapter(Context ctx, List<BankCardInfo> data, BankCardInfo card) {
        super(ctx, data);
        selectedCard = card;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (mData != null) {
            final BankCardInfo bankCardItem = mData.get(position);
            final BaseDraweeView mIcon = (BaseDraweeView) holder.itemView.findViewById(R.id.bank_icon);
            TextView mName = (TextView) holder.itemView.findViewById(R.id.bank_name);
            TextView mCode = (TextView) holder.itemView.findViewById(R.id.bank_code);
            final ImageView checkImg = (ImageView) holder.itemView.findViewById(R.id.check_arrow);

            // Cleared first because holders are reused; without it, a null item or a card without
            // a number would show the previous row's digits.
            mCode.setText("");
            if (bankCardItem != null) {
                FrescoUtils.setImage(mIcon, bankCardItem.iconUrl);
                mName.setText(bankCardItem.bankName);
                if (!StringUtil.isEmpty((CharSequence) bankCardItem.bankCardNo)) {
                    // Shows only the last four characters in brackets, e.g. "6222021234" gives
                    // "(1234)".
                    mCode.setText("(" + bankCardItem.bankCardNo.substring(bankCardItem.bankCardNo.length() - 4, bankCardItem.bankCardNo.length()) + ")");
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's current adapter position rather than the captured bind
                    // position, which can be stale after items move.
                    selectedPosition = holder.getAdapterPosition();
                    // Rebinds every row so the old check image hides and the new one shows.
                    notifyDataSetChanged();
                    // getAdapterPosition returns -1 when the holder is no longer in the adapter,
                    // so in that case nothing is sent back.
                    if (mData != null && mData.size() > 0 && selectedPosition >= 0) {
                        //设置选取的信息为返回值
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("KEY_BANK_CARD_INFO", mData.get(selectedPosition));
                        // Callback registered for this route; when none is found, the tap only
                        // moves the check mark and the screen stays open.
                        ActionCallback jumpCallback = Router.popListener("zaapp://zai.select.withdraw.bank");
                        if (jumpCallback != null) {
                            jumpCallback.onSuccess(bundle);
                            // The activity is closed only after the result has been delivered, and
                            // only when the adapter's context is that activity.
                            if (mContext instanceof SelectWithdrawBankActivity) {
                                ((SelectWithdrawBankActivity) mContext).finish();
                            }
                        }
                    }
                }
            });

            if (selectedCard != null && !TextUtils.isEmpty(selectedCard.bankCardNo)) {
                if (mData.get(position) != null && selectedCard.bankCardNo.equals(mData.get(position).bankCardNo)) {
                    //如果外部有指定选中的item，优先展示外面选中的
                    if (selectedPosition == -1) {
                        // The preset card wins only while no row has been tapped. For example,
                        // with the preset card at index 2, the first bind of row 2 sets
                        // selectedPosition to 2. A later tap on row 0 sets it to 0, and row 2 no
                        // longer claims it.
                        selectedPosition = position;
                    }
                }
            }

            //选中显示，没选中隐藏
            boolean isSelected = (selectedPosition == position);
            if (isSelected) {
                checkImg.setVisibility(View.VISIBLE);
            } else {
                checkImg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new BankCardViewHolder(inflater.inflate(R.layout.item_bank_card_layout, parent, false));
    }

    class BankCardViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;

        public BankCardViewHolder(View view) {
            super(view);
            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            container = (RelativeLayout) view;
        }
    }
}
