/*
 * Binds insurance cards, plus a trailing footer, into a RecyclerView list whose layout and actions
 * depend on an integer mode. onCreateViewHolder picks a holder from getItemViewType, and
 * onBindViewHolder fills it from the item at that position. Modes 1 and 2 show up to two action
 * buttons per card. Modes 3 and 4 show a three-part info row, and only mode 3 opens a detail page
 * when the card body is tapped. A listener supplied through setListener receives card selection in
 * mode 1 and taps on the footer's bind control.
 */
package com.minofen.policy.insurance.card.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.recyclerview.LoadMoreAdapter;
import com.minofen.policy.R;
import com.minofen.policy.insurance.card.data.InsuranceCardItem;

import java.util.List;

/**
 * The adapter holds the current mode, the footer flag and the bind option, and reads all three
 * afresh on every bind, so changes made through setOptions show only on rows bound after the call.
 */
public class InsuranceCardAdapter extends LoadMoreAdapter<InsuranceCardItem> {

    /**
     * Called back from click handlers, so setListener has to run before the user can tap a mode-1
     * right button or the visible bind control.
     */
    public interface OnCardActionListener {

        void onCardSelected(InsuranceCardItem item);

        void onBindWxClicked();
    }

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    int footerType = 2;
    int actionCardType = 3;
    int defaultCardType = 4;

    Context context;
    /**
     * Selects the card behaviour: 1 and 2 are action modes with buttons, 3 and 4 show the info
     * row, and only 3 opens details on tap.
     */
    int mode;

    private OnCardActionListener listener;

    public InsuranceCardAdapter(Context context, int mode, List<InsuranceCardItem> data, boolean hasFooter) {
        super(context, data, !hasFooter);
        this.mode = mode;
        this.context = context;
    }

    boolean showBindWx;

    /**
     * Replaces the mode, the footer flag and the bind option in one call; hasFooter is stored with
     * the same inversion the constructor passes to its superclass.
     */
    public void setOptions(int mode, boolean hasFooter, Boolean showBindWx) {
        this.mode = mode;
        this.hasFooter = !hasFooter;
        this.showBindWx = showBindWx;
    }

    @Override
    public int getItemCount() {
        // An empty or null list reports zero rows, so no footer is drawn either; otherwise the
        // count comes from LoadMoreAdapter.
        if (mData == null || mData.size() == 0) {
            return 0;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last card, e.g. with 5 items the footer is position 5.
        if (position == mData.size()) {
            return footerType;  // footer
        }
        // Modes 1 and 2 get their own view type but inflate the same card layout as the other
        // modes; only the binding differs.
        if ((mode == 1) || (mode == 2)) {
            return actionCardType;
        }
        return defaultCardType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Guards against binding after the data has been cleared, since mData.get would fail.
        if (mData == null || mData.size() == 0) {
            return;
        }

        // The footer's bind control is shown and wired only while showBindWx is set; otherwise it
        // is hidden explicitly so a recycled footer does not keep it.
        if (holder instanceof FooterViewHolder) {
            if (showBindWx && showBindWx) {
                View bindWxView = holder.itemView.findViewById(R.id.bind_wx);
                bindWxView.setVisibility(View.VISIBLE);
                bindWxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBindWxClicked();
                    }
                });
            } else {
                holder.itemView.findViewById(R.id.bind_wx).setVisibility(View.GONE);
            }
            // The footer caption is fixed text and does not depend on the data.
            final TextView tv = (TextView) ((FooterViewHolder) holder).itemView.findViewById(R.id.my_policy_info_text);
            tv.setText("" + "有温度的保险");
        } else if (holder instanceof CardViewHolder) {
            //根据返回值来填充
            if (mData == null) {
                return;
            }
            TextView TvFighDelayInsuranceCard = (TextView) holder.itemView.findViewById(R.id.tv_fight_delay_insurance_card);

            //卡名称
            if (!TextUtils.isEmpty(mData.get(position).cardName)) {
                TvFighDelayInsuranceCard.setText(mData.get(position).cardName);
            } else {
                TvFighDelayInsuranceCard.setText("");
            }

            //张数
            TextView tvFighInsuranceCardCount = (TextView) holder.itemView.findViewById(R.id.tv_fight_insurance_card_count);
            if (!TextUtils.isEmpty(mData.get(position).cardNum)) {
                tvFighInsuranceCardCount.setText(mData.get(position).cardNum);
            } else {
                tvFighInsuranceCardCount.setText("");
            }

            //价格
            TextView tvFighDelayInsurancePrice = (TextView) holder.itemView.findViewById(R.id.tv_fight_delay_insurance_price);
            if (!TextUtils.isEmpty(mData.get(position).cardPrice)) {
                tvFighDelayInsurancePrice.setText(mData.get(position).cardPrice);
            } else {
                tvFighDelayInsurancePrice.setText("");
            }

            ViewGroup itemInsuranceCardBgGroup = (ViewGroup) holder.itemView.findViewById(R.id.item_insurance_card_bg_group);
            BaseDraweeView itemInsuranceCardBg = (BaseDraweeView) holder.itemView.findViewById(R.id.insurance_card_bg);
            // Falls back to a bundled placeholder image when the item has no background URL.
            if (!TextUtils.isEmpty(mData.get(position).backgroundUrl)) {
                itemInsuranceCardBg.setImageURI(mData.get(position).backgroundUrl);
            } else {
                itemInsuranceCardBg.setImageResource(R.drawable.default_net_img);
            }

            TextView itemInsuranceCardExtraNameTxt = (TextView) holder.itemView.findViewById(R.id.item_insurance_card_extra_name_txt);
            if (!TextUtils.isEmpty(mData.get(position).cardExtraName)) {
                itemInsuranceCardExtraNameTxt.setVisibility(View.VISIBLE);
                itemInsuranceCardExtraNameTxt.setText(mData.get(position).cardExtraName);
            } else {
                itemInsuranceCardExtraNameTxt.setVisibility(View.GONE);
            }
            //点击文字弹出框,*的显示
            ViewGroup rlCardDes = (ViewGroup) holder.itemView.findViewById(R.id.rl_card_des);

            // The description link appears only when there is text to show; a tap opens a dialog
            // with it and records a tracking event.
            if (!TextUtils.isEmpty(mData.get(position).cardDescription)) {
                rlCardDes.setVisibility(View.VISIBLE);
                rlCardDes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is looked up at click time rather than captured at bind
                        // time, because the row may have moved or been removed since binding;
                        // NO_POSITION means it is no longer in the adapter.
                        int index = holder.getAdapterPosition();
                        if (index == RecyclerView.NO_POSITION) {
                            return;
                        }
                        showDescription(mData.get(index).cardDescription);
                        EventTracker.getInstance().trackEvent("tag:card_detail_open");
                    }
                });
            } else {
                rlCardDes.setVisibility(View.GONE);
            }
            // 操作区（未使用）
            ViewGroup itemInsuranceCardUnusedOperationGroup = (ViewGroup) holder.itemView.findViewById(R.id.item_insurance_card_unused_operation_group);
            // 操作区（已使用、已过期）
            ViewGroup itemInsuranceCardUsedInvalidGroup = (ViewGroup) holder.itemView.findViewById(R.id.item_insurance_card_used_invalid_group);
            // In modes 3 and 4 the button area is always hidden, and the info row appears only if
            // extraInfo exists and at least one of its three parts is non-null.
            if ((mode == 3) || (mode == 4)) {
                itemInsuranceCardUnusedOperationGroup.setVisibility(View.GONE);
                if (mData.get(position).extraInfo != null) {
                    // If any single part is non-null the row is shown, and null parts are passed
                    // straight to setText.
                    if ((mData.get(position).extraInfo.leftInfo == null) && (mData.get(position).extraInfo.midInfo == null) && (mData.get(position).extraInfo.rightInfo == null)) {
                        itemInsuranceCardUsedInvalidGroup.setVisibility(View.GONE);
                    } else {
                        itemInsuranceCardUsedInvalidGroup.setVisibility(View.VISIBLE);
                        TextView itemInsuranceCardInfoLeft = (TextView) holder.itemView.findViewById(R.id.item_insurance_card_info_left);
                        itemInsuranceCardInfoLeft.setText(mData.get(position).extraInfo.leftInfo);
                        TextView itemInsuranceCardInfoMid = (TextView) holder.itemView.findViewById(R.id.item_insurance_card_info_mid);
                        itemInsuranceCardInfoMid.setText(mData.get(position).extraInfo.midInfo);
                        TextView itemInsuranceCardInfoRight = (TextView) holder.itemView.findViewById(R.id.item_insurance_card_info_right);
                        itemInsuranceCardInfoRight.setText(mData.get(position).extraInfo.rightInfo);
                    }
                } else {
                    itemInsuranceCardUsedInvalidGroup.setVisibility(View.GONE);
                }
            }
            // The button area starts hidden and is shown only when buttonList has at least one
            // entry. The first entry drives the left button and the second the right.
            if ((mode == 1) || (mode == 2)) {
                itemInsuranceCardUnusedOperationGroup.setVisibility(View.GONE);
                if ((mData.get(position).buttonList != null) && (mData.get(position).buttonList.size() > 0)) {
                    itemInsuranceCardUnusedOperationGroup.setVisibility(View.VISIBLE);
                    Button itemInsuranceCardBtnLeft = (Button) holder.itemView.findViewById(R.id.item_insurance_card_btn_left);
                    if (mData.get(position).buttonList.size() > 0) {
                        itemInsuranceCardBtnLeft.setText(mData.get(position).buttonList.get(0).buttonName);
                        // A button is enabled with dark text only when its status is exactly "1";
                        // any other value, including null, disables it and greys the text.
                        if ("1".equals(mData.get(position).buttonList.get(0).buttonStatus)) {
                            itemInsuranceCardBtnLeft.setEnabled(true);
                            itemInsuranceCardBtnLeft.setTextColor(context.getResources().getColor(R.color.text_dark));
                        } else {
                            itemInsuranceCardBtnLeft.setEnabled(false);
                            itemInsuranceCardBtnLeft.setTextColor(context.getResources().getColor(R.color.text_gray));
                        }
                        itemInsuranceCardBtnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int index = holder.getAdapterPosition();
                                if (index == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                // The left button routes to the first entry's gotoUrl and does
                                // nothing when that URL is null.
                                if (mData.get(index).buttonList.get(0).gotoUrl != null) {
                                    new Router().navigate(context, mData.get(index).buttonList.get(0).gotoUrl, null, -1, null);
                                }
                            }
                        });
                    }
                    // The right button is reset to blank, grey and disabled before the second
                    // entry is checked, so a card with a single button never shows a recycled
                    // right button.
                    Button itemInsuranceCardBtnRight = (Button) holder.itemView.findViewById(R.id.item_insurance_card_btn_right);
                    itemInsuranceCardBtnRight.setText("");
                    itemInsuranceCardBtnRight.setTextColor(context.getResources().getColor(R.color.text_gray));
                    itemInsuranceCardBtnRight.setEnabled(false);
                    if (mData.get(position).buttonList.size() > 1) {
                        itemInsuranceCardBtnRight.setText(mData.get(position).buttonList.get(1).buttonName);
                        if ("1".equals(mData.get(position).buttonList.get(1).buttonStatus)) {
                            itemInsuranceCardBtnRight.setEnabled(true);
                            itemInsuranceCardBtnRight.setTextColor(context.getResources().getColor(R.color.text_dark));
                        } else {
                            itemInsuranceCardBtnRight.setEnabled(false);
                            itemInsuranceCardBtnRight.setTextColor(context.getResources().getColor(R.color.text_gray));
                        }
                        itemInsuranceCardBtnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int index = holder.getAdapterPosition();
                                if (index == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                if ((mData.get(index).buttonList.get(1).gotoUrl != null)) {
                                    // In mode 1 the right button hands the whole item to the
                                    // listener instead of routing. The listener is reached only
                                    // when the second entry's gotoUrl is non-null, even though the
                                    // URL itself is not used.
                                    if (mode == 1) {
                                        listener.onCardSelected(mData.get(index));
                                    } else {
                                        new Router().navigate(context, mData.get(index).buttonList.get(1).gotoUrl, null, -1, null);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    itemInsuranceCardUnusedOperationGroup.setVisibility(View.GONE);
                }
            }
            // The whole card is clickable in every mode, but the handler acts only in mode 3 and
            // opens that item's policy detail.
            View llFighDelay = holder.itemView.findViewById(R.id.ll_fight_delay);
            llFighDelay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (mode == 3) {
                        openDetail(mData.get(index));
                    }
                }
            });
        }
    }

    public void setListener(OnCardActionListener l) {
        this.listener = l;
    }

    /**
     * Shows a modal with a fixed title and the given text; its confirm control only dismisses the
     * dialog.
     */
    private void showDescription(String desc) {
        final ConfirmDialog dialog = new ConfirmDialog();

        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView tv) {
                tv.setText("说明");
                tv.setTextSize(15);
            }

            @Override
            public void bindContent(TextView tv) {
                tv.setText("" + desc);
                tv.setTextSize(13);
            }

            @Override
            public void bindConfirm(TextView tv) {
                tv.setText("我知道了");
                tv.setTextColor(context.getResources().getColor(R.color.brand_green));
                tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView tv) {
                // The cancel control gets empty text, leaving confirm as the only labelled action.
                tv.setText("");
            }

            @Override
            public void bindRoot(View root) {

            }
        });
    }

    /**
     * Footer rows use the footer layout, and both card view types use the same card layout;
     * onBindViewHolder then tells them apart by mode.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == footerType) {
            viewHolder = new FooterViewHolder(layoutInflater.inflate(R.layout.policy_list_view_footer, parent, false));
        } else if (viewType == defaultCardType) {
            viewHolder = new CardViewHolder(layoutInflater.inflate(R.layout.item_insurance_card, parent, false));
        } else if (viewType == actionCardType) {
            viewHolder = new CardViewHolder(layoutInflater.inflate(R.layout.item_insurance_card, parent, false));
        } else {
            // Reached only if getItemViewType ever returns a code other than the three constants.
            throw new IllegalArgumentException("unknown tab type");
        }

        return viewHolder;
    }

    /**
     * Passes the item's policy id and type in a Bundle to the detail route; null values are put
     * into the bundle as they are.
     */
    private void openDetail(InsuranceCardItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("policyId", item.policyId);
        bundle.putString("policyType", item.policyType);
        new Router().navigate(context, "zaapp://zai.policyDetail", bundle);
    }

    /**
     * The root of the inflated card layout must be a RelativeLayout, or this cast throws when the
     * holder is created.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;

        public CardViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView;
        }
    }

    /**
     * The footer layout's root must be a FrameLayout for this cast to succeed.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        FrameLayout container;

        public FooterViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView;
        }
    }
}
