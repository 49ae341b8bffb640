/*
 * Binds a list of insurance card items, plus an optional trailing footer row, into a RecyclerView
 * whose rendering depends on an integer mode. getItemCount and getItemViewType decide the rows: no
 * rows at all for a null or empty list, the footer at the position equal to the list size, and
 * card rows before it. onCreateViewHolder inflates a layout per row type and onBindViewHolder
 * fills it. Modes 1 and 2 give each card up to two action buttons, modes 3 and 4 give it a
 * three-part info strip, and only mode 3 makes the card body open a policy detail screen. Clicks
 * look up the holder's current adapter position when they happen and pass control to the
 * OnCardActionListener, the app router or a description dialog.
 */
package com.minofen.policy.insurance.card.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapterWithFooter;
import com.minofen.policy.R;
import com.minofen.policy.insurance.card.data.InsuranceCardItem;

import java.util.List;

/**
 * Items come from the base class's mData list, and the base class also holds the showFooter flag
 * that the constructor and updateState set. Positions 0 to mData.size() - 1 are cards, and
 * position mData.size() is reserved for the footer.
 */
public class InsuranceCardListAdapter extends RecyclerViewBaseAdapterWithFooter<InsuranceCardItem> {
    /**
     * When a redirect object is assigned here and PatchProxy.proxy reports isSupported for a
     * method's numeric id, the method returns the proxy's result instead of running its own body.
     * Each anonymous listener declares its own copy of this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Callback for the two actions the adapter does not handle itself: the right-hand button in
     * mode 1 and the footer's bind-wechat entry. Both click paths call it without a null check, so
     * it must be set before those views can be clicked.
     */
    public interface OnCardActionListener {
        void onCardAction(InsuranceCardItem item);
        void onBindWechatClick();
    }

    /**
     * Used to look up colors, as the navigation context for the router and as the host of the
     * description dialog.
     */
    Context context;
    /**
     * Read both while binding and inside click handlers when a click happens. Values 1 and 2
     * select button rows, 3 and 4 select the info strip, and only 3 enables the card-body click.
     */
    int mode;

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder;
     * onCreateViewHolder throws for any other id.
     */
    int TYPE_FOOTER = 2;

    int TYPE_ITEM_WITH_BUTTONS = 3;

    int TYPE_ITEM_WITH_INFO = 4;

    /**
     * Controls whether the footer shows the bind-wechat entry. It stays false until updateState
     * sets it.
     */
    boolean bindWxEnabled;

    private OnCardActionListener actionListener;

    /**
     * hideFooter is inverted before it reaches the base class, the same way updateState sets
     * showFooter, so passing true means the list has no footer row.
     */
    public InsuranceCardListAdapter(Context context, int mode, List<InsuranceCardItem> listData, boolean hideFooter) {
        super(context, listData, !hideFooter);
        this.mode = mode;
        this.context = context;
    }

    /**
     * Replaces the mode, the footer visibility and the bind-wechat switch but does not redraw, so
     * the caller has to notify the adapter afterwards. bindWxEnabled is unboxed on assignment, so
     * passing a null Boolean throws a NullPointerException.
     */
    public void updateState(int mode, boolean hideFooter, Boolean bindWxEnabled) {
        // The boolean goes to the proxy as a Byte, 1 for true and 0 for false, and the Class array
        // gives the declared parameter types.
        if (PatchProxy.proxy(new Object[]{new Integer(mode), new Byte(hideFooter ? (byte) 1 : (byte) 0), bindWxEnabled}, this, changeQuickRedirect, false, 11130, new Class[]{int.class, boolean.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mode = mode;
        showFooter = !hideFooter;
        this.bindWxEnabled = bindWxEnabled;
    }

    public void setActionListener(OnCardActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Both item view types inflate the same card layout. The rows differ only in what
     * onBindViewHolder fills in according to mode.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 11131, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            return new MyFooterView(mInflater.inflate(com.minofen.policy.R.layout.policy_list_view_footer, parent, false));
        } else if (viewType == TYPE_ITEM_WITH_INFO) {
            return new MyInsuranceView(mInflater.inflate(com.minofen.policy.R.layout.item_insurance_card, parent, false));
        } else if (viewType == TYPE_ITEM_WITH_BUTTONS) {
            return new MyInsuranceView(mInflater.inflate(com.minofen.policy.R.layout.item_insurance_card, parent, false));
        } else {
            // Reached only when the id matches none of the three type fields.
            throw new IllegalArgumentException("unknown tab type");
        }
    }

    /**
     * Fills either a footer holder or a card holder. Views are recycled, so most item-dependent
     * fields set both the shown case and the hidden case on every bind instead of relying on the
     * layout default.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 11132, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Matches getItemCount, which reports zero rows for a null or empty list, so nothing is
        // bound in that case.
        if (mData == null || (null != mData && mData.size() == 0)) {
            return;
        }

        if (viewHolder instanceof MyFooterView) {
            // When the switch is on, the entry is made visible and its click forwards to
            // actionListener.onBindWechatClick. Otherwise the entry is hidden, so a recycled
            // footer does not keep an earlier visible state.
            if (bindWxEnabled) {
                if (bindWxEnabled) {
                    View wechatBindView = viewHolder.itemView.findViewById(com.minofen.policy.R.id.bind_wx);
                    wechatBindView.setVisibility(View.VISIBLE);
                    wechatBindView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11137, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            actionListener.onBindWechatClick();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            } else {
                viewHolder.itemView.findViewById(com.minofen.policy.R.id.bind_wx).setVisibility(View.GONE);
            }

            // The footer caption is a fixed text that is set again on every bind.
            TextView policyInfoTextView = ((MyFooterView) viewHolder).itemView.findViewById(R.id.my_policy_info_text);
            policyInfoTextView.setText("有温度的保险");
        } else if (viewHolder instanceof MyInsuranceView) {
            if (mData == null) {
                return;
            }

            // Each text field shows its value, and an empty value clears the field.
            TextView policyNameTextView = viewHolder.itemView.findViewById(R.id.tv_fight_delay_insurance_card);
            if (!TextUtils.isEmpty(mData.get(position).cardName)) {
                policyNameTextView.setText(mData.get(position).cardName);
            } else {
                policyNameTextView.setText("");
            }

            TextView policyDetailTextView = viewHolder.itemView.findViewById(R.id.tv_fight_insurance_card_count);
            if (!TextUtils.isEmpty(mData.get(position).cardNum)) {
                policyDetailTextView.setText(mData.get(position).cardNum);
            } else {
                policyDetailTextView.setText("");
            }

            TextView policyPriceTextView = viewHolder.itemView.findViewById(R.id.tv_fight_delay_insurance_price);
            if (!TextUtils.isEmpty(mData.get(position).cardPrice)) {
                policyPriceTextView.setText(mData.get(position).cardPrice);
            } else {
                policyPriceTextView.setText("");
            }

            ViewGroup bgGroup = viewHolder.itemView.findViewById(R.id.item_insurance_card_bg_group);
            BaseDraweeView policyBgImgView = viewHolder.itemView.findViewById(R.id.insurance_card_bg);
            // An empty URL falls back to the default placeholder drawable, so a recycled card does
            // not keep the previous item's image.
            if (!TextUtils.isEmpty(mData.get(position).backgroundUrl)) {
                policyBgImgView.setImageURI(mData.get(position).backgroundUrl);
            } else {
                policyBgImgView.setImageResource(R.drawable.default_net_img);
            }

            // The extra-name label and the description block are hidden, not just emptied, when
            // their text is empty, so they take up no space.
            final TextView policyNoteTextView = viewHolder.itemView.findViewById(R.id.item_insurance_card_extra_name_txt);
            if (!TextUtils.isEmpty(mData.get(position).cardExtraName)) {
                policyNoteTextView.setVisibility(View.VISIBLE);
                policyNoteTextView.setText(mData.get(position).cardExtraName);
            } else {
                policyNoteTextView.setVisibility(View.GONE);
            }

            ViewGroup descGroup = viewHolder.itemView.findViewById(R.id.rl_card_des);
            if (!TextUtils.isEmpty(mData.get(position).cardDescription)) {
                descGroup.setVisibility(View.VISIBLE);
                // The listener reads the description again when clicked, using the holder's
                // current adapter position rather than the position it was bound at, because the
                // item may have moved since binding.
                descGroup.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11138, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        int index = viewHolder.getAdapterPosition();
                        // NO_POSITION means the holder no longer maps to a row, for example while
                        // it is being removed. The exit call still runs on this path, so every
                        // enter call has a matching exit.
                        if (index == RecyclerView.NO_POSITION) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        showDescriptionDialog(mData.get(index).cardDescription);
                        AppLogger.getInstance().logTrace("tag:card_detail_open");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                descGroup.setVisibility(View.GONE);
            }

            ViewGroup unusedOperationGroup = viewHolder.itemView.findViewById(R.id.item_insurance_card_unused_operation_group);
            ViewGroup invalidOperationGroup = viewHolder.itemView.findViewById(R.id.item_insurance_card_used_invalid_group);
            // Modes 3 and 4 hide the button row and decide whether to show the info strip. A mode
            // outside 1 to 4 changes neither group.
            if (mode == 3 || mode == 4) {
                unusedOperationGroup.setVisibility(View.GONE);

                if (mData.get(position).extraInfo != null) {
                    // The strip is shown when at least one of its three parts is non-null. For
                    // example, a set leftInfo with null midInfo and rightInfo shows the strip with
                    // empty middle and right texts, because TextView displays null text as empty.
                    if (mData.get(position).extraInfo.leftInfo == null
                        && mData.get(position).extraInfo.midInfo == null
                        && mData.get(position).extraInfo.rightInfo == null) {
                        invalidOperationGroup.setVisibility(View.GONE);
                    } else {
                        invalidOperationGroup.setVisibility(View.VISIBLE);
                        TextView leftInfoView = viewHolder.itemView.findViewById(R.id.item_insurance_card_info_left);
                        leftInfoView.setText(mData.get(position).extraInfo.leftInfo);

                        TextView midInfoView = viewHolder.itemView.findViewById(R.id.item_insurance_card_info_mid);
                        midInfoView.setText(mData.get(position).extraInfo.midInfo);

                        TextView rightInfoView = viewHolder.itemView.findViewById(R.id.item_insurance_card_info_right);
                        rightInfoView.setText(mData.get(position).extraInfo.rightInfo);
                    }
                } else {
                    invalidOperationGroup.setVisibility(View.GONE);
                }
            } else if (mode == 1 || mode == 2) {
                // The button row is shown only when buttonList has at least one entry. The first
                // entry drives the left button and the second entry, if there is one, drives the
                // right button.
                unusedOperationGroup.setVisibility(View.GONE);
                if (mData.get(position).buttonList == null || mData.get(position).buttonList.size() <= 0) {
                    unusedOperationGroup.setVisibility(View.GONE);
                } else {
                    unusedOperationGroup.setVisibility(View.VISIBLE);

                    Button leftBtn = viewHolder.itemView.findViewById(R.id.item_insurance_card_btn_left);
                    if (mData.get(position).buttonList.size() > 0) {
                        leftBtn.setText(mData.get(position).buttonList.get(0).buttonName);
                        // A buttonStatus of exactly "1" enables the button with dark text. Any
                        // other value, including null, disables it with gray text.
                        if ("1".equals(mData.get(position).buttonList.get(0).buttonStatus)) {
                            leftBtn.setEnabled(true);
                            leftBtn.setTextColor(context.getResources().getColor(R.color.text_dark));
                        } else {
                            leftBtn.setEnabled(false);
                            leftBtn.setTextColor(context.getResources().getColor(R.color.text_gray));
                        }

                        leftBtn.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11139, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                // The button's entry is looked up again when clicked. A holder
                                // with no position or a null gotoUrl makes the click do nothing;
                                // otherwise the router opens gotoUrl.
                                int index = viewHolder.getAdapterPosition();
                                if (index == RecyclerView.NO_POSITION
                                        || mData.get(index).buttonList.get(0).gotoUrl == null) {
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                }
                                AppRouter appRouter = new AppRouter();
                                appRouter.navigate(context, mData.get(index).buttonList.get(0).gotoUrl, null, -1, null);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }

                    Button rightBtn = viewHolder.itemView.findViewById(R.id.item_insurance_card_btn_right);
                    // The right button is reset to blank, gray and disabled before the size check.
                    // Without this, a card with one button would show the second button of
                    // whatever card the recycled view held before.
                    rightBtn.setText("");
                    rightBtn.setTextColor(context.getResources().getColor(R.color.text_gray));
                    rightBtn.setEnabled(false);
                    if (mData.get(position).buttonList.size() > 1) {
                        rightBtn.setText(mData.get(position).buttonList.get(1).buttonName);
                        if ("1".equals(mData.get(position).buttonList.get(1).buttonStatus)) {
                            rightBtn.setEnabled(true);
                            rightBtn.setTextColor(context.getResources().getColor(R.color.text_dark));
                        } else {
                            rightBtn.setEnabled(false);
                            rightBtn.setTextColor(context.getResources().getColor(R.color.text_gray));
                        }

                        rightBtn.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11140, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                int index = viewHolder.getAdapterPosition();
                                // Both modes require a non-null gotoUrl, even though mode 1 passes
                                // the whole item to actionListener.onCardAction instead of
                                // navigating. In mode 2 with gotoUrl set, the router opens that
                                // URL.
                                if (index == RecyclerView.NO_POSITION
                                        || mData.get(index).buttonList.get(1).gotoUrl == null) {
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                }

                                // This is the adapter's mode at the moment of the click, not the
                                // mode when the card was bound.
                                if (mode == 1) {
                                    actionListener.onCardAction(mData.get(index));
                                } else {
                                    AppRouter appRouter = new AppRouter();
                                    appRouter.navigate(context, mData.get(index).buttonList.get(1).gotoUrl, null, -1, null);
                                }
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                }
            }

            View fightDelayLayout = viewHolder.itemView.findViewById(R.id.ll_fight_delay);
            // The card body gets a listener in every mode, but the listener acts only when mode is
            // 3 at click time and the holder still has a position.
            fightDelayLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11141, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    int index = viewHolder.getAdapterPosition();
                    if (mode == 3 && index != RecyclerView.NO_POSITION) {
                        openPolicyDetail(mData.get(index));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * With three items, positions 0 to 2 are cards and position 3 is the footer. Cards are
     * TYPE_ITEM_WITH_BUTTONS in modes 1 and 2 and TYPE_ITEM_WITH_INFO in every other mode. It is
     * consulted only for rows that getItemCount admits, and there are none when mData is null or
     * empty.
     */
    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11133, new Class[]{int.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        if (position == mData.size()) {
            return TYPE_FOOTER;
        } else {
            if (mode == 1 || mode == 2) {
                return TYPE_ITEM_WITH_BUTTONS;
            } else {
                return TYPE_ITEM_WITH_INFO;
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11134, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // A null or empty list gives zero rows, so even an enabled footer is not shown. Otherwise
        // the count comes from the base class.
        if (mData == null || (null != mData && mData.size() == 0)) {
            return 0;
        }
        return super.getItemCount();
    }

    /**
     * The cast requires the card layout's root to be a RelativeLayout; any other root type throws
     * ClassCastException when the holder is created.
     */
    class MyInsuranceView extends RecyclerView.ViewHolder {
        RelativeLayout cardRoot;

        public MyInsuranceView(View itemView) {
            super(itemView);
            cardRoot = (RelativeLayout) itemView;
        }
    }

    /**
     * The cast requires the footer layout's root to be a FrameLayout; any other root type throws
     * ClassCastException when the holder is created.
     */
    class MyFooterView extends RecyclerView.ViewHolder {
        FrameLayout footerRoot;
        public MyFooterView(View itemView) {
            super(itemView);
            footerRoot = (FrameLayout) itemView;
        }
    }

    /**
     * Opens a ConfirmDialog whose title, body, confirm view and cancel view are filled through
     * listener callbacks. Only the confirm view dismisses it, and the cancel view is given empty
     * text.
     */
    private void showDescriptionDialog(final String description) {
        if (PatchProxy.proxy(new Object[]{description}, this, changeQuickRedirect, false, 11135, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void bindTitle(TextView tv) {
                if (PatchProxy.proxy(new Object[]{tv}, this, changeQuickRedirect, false, 11142, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                tv.setText("说明");
                // setTextSize(float) uses scaled pixels, so the title is 15sp and the body below
                // is 13sp.
                tv.setTextSize(15.0f);
            }

            @Override
            public void bindContent(TextView tv) {
                if (PatchProxy.proxy(new Object[]{tv}, this, changeQuickRedirect, false, 11143, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                tv.setText("" + description);
                tv.setTextSize(13.0f);
            }

            @Override
            public void bindConfirm(TextView tv) {
                if (PatchProxy.proxy(new Object[]{tv}, this, changeQuickRedirect, false, 11144, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                tv.setText("我知道了");
                tv.setTextColor(context.getResources().getColor(R.color.brand_green));
                // The dialog is captured as a final local so that this listener can dismiss the
                // same instance that was shown.
                tv.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11146, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView tv) {
                if (PatchProxy.proxy(new Object[]{tv}, this, changeQuickRedirect, false, 11145, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                tv.setText("");
            }

            // The divider is left exactly as the dialog lays it out.
            @Override
            public void bindHorizontalDivider(View view) {

            }
        });
    }

    /**
     * Puts the item's policyId and policyType into a Bundle under fixed keys and sends it to the
     * router's policy-detail route. Null values go into the Bundle unchanged.
     */
    private void openPolicyDetail(InsuranceCardItem insuranceCardItem) {
        if (PatchProxy.proxy(new Object[]{insuranceCardItem}, this, changeQuickRedirect, false, 11136, new Class[]{InsuranceCardItem.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("policyId", insuranceCardItem.policyId);
        bundle.putString("policyType", insuranceCardItem.policyType);
        AppRouter appRouter = new AppRouter();
        appRouter.navigate(context, "zaapp://zai.policyDetail", bundle);
    }
}
