/*
 * Drives a purchase screen in four steps. The user enters an amount, ticks the checkbox beside the
 * scheme link, picks a bank card from a bottom dialog, and finishes a password or
 * verification-code step in a PasswordKeyboardController panel. The current product, pre-trade
 * data and selected card are held in fields and handed to the FinanBuyListener at each step. The
 * host supplies those values through showProDetail, showBankCards and showPreTrade.
 * refreshBuyState enables the buy button only when amount, checkbox and card are all present, and
 * it runs after every change to any of them.
 */
package com.minofen.finance.financailpro.viewcontroller;

import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.ListUtil;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.views.recyclerview.RecyclerListAdapter;
import com.minofen.finance.R;
import com.minofen.finance.R2;
import com.minofen.finance.financailpro.data.BankCardBean;
import com.minofen.finance.financailpro.data.PreTradeBean;
import com.minofen.finance.financailpro.data.ProDetailBean;
import com.minofen.finance.financailpro.util.RemainTimeFormatter;
import com.minofen.finance.financailpro.viewcontroller.comp.PasswordKeyboardController;
import com.minofen.user.ui.form.SafeClickListener;

import java.util.ArrayList;

public class FinanBuyViewController extends ViewController<FinanBuyViewController.FinanBuyListener> {

    @BindView(R2.id.buy_btn)
    TextView                   buyBtn;
    @BindView(R2.id.scheme)
    TextView                   scheme;
    @BindView(R2.id.scheme_checkBox)
    ImageView                  schemeCheckBox;
    @BindView(R2.id.back)
    View                       back;
    @BindView(R2.id.price_et)
    EditText                   priceEt;

    @BindView(R2.id.price_tag)
    TextView          priceTag;
    @BindView(R2.id.trade_rule)
    LinearLayout      tradeRule;
    @BindView(R2.id.pro_name)
    TextView          proName;

    @BindView(R2.id.close_time)
    TextView                    closeTime;
    @BindView(R2.id.get_date)
    TextView                    getDate;
    @BindView(R2.id.bank_default)
    TextView                    bankTvDefault;
    @BindView(R2.id.bankcard_tip)
    TextView                    bankcardTip;
    @BindView(R2.id.bankcard_name)
    TextView                    bankcardName;
    @BindView(R2.id.bankicon)
    SimpleDraweeView            bankicon;
    @BindView(R2.id.bankcard_text_container)
    LinearLayout                bankcardTextContainer;
    @BindView(R2.id.bankcard_container)
    RelativeLayout              bankcardContainer;
    @BindView(R2.id.bank_container)
    LinearLayout                bankContainer;
    @BindView(R2.id.right_arrow_1)
    ImageView                   rightArrow1;
    /**
     * The dialog holding the card list is built once in initBankCardList and reused.
     */
    private Dialog                     bankCardDialog;
    private BankCardListAdapter        bankCardAdapter;
    /**
     * proDetail, preTrade and selectedCard start as null. The show methods or a card tap replace
     * them whole, and callbacks pass whatever each field holds at that moment, null included.
     */
    private ProDetailBean.Info         proDetail;
    private PreTradeBean.Info          preTrade;
    private PasswordKeyboardController inputComp;
    private BankCardBean.Info          selectedCard;

    public FinanBuyViewController(ControllerActivity activity, FinanBuyListener listener) {
        super(activity, listener);
    }

    /**
     * The enabled and disabled states differ in text colour and background drawable as well as in
     * clickability.
     */
    private void updateBuyButton(boolean isEnable) {
        buyBtn.setEnabled(isEnable);
        buyBtn.setTextColor(isEnable ?Color.parseColor("#ffffff"):Color.parseColor("#CCE5D2"));
        buyBtn.setBackground(isEnable ?fragment.getResources().getDrawable(R.drawable.shape_bule_corner_rec_4):fragment.getResources().getDrawable(R.drawable.shape_grey_corner4_rec));
    }

    private void initInputComp(View container) {
        // Each keyboard callback forwards to the listener with selectedCard, preTrade or proDetail
        // as they are when the callback fires, not as they were when the panel was created.
        inputComp = new PasswordKeyboardController((ViewGroup) container, fragment, priceEt, new PasswordKeyboardController.KeyboardCallback() {
            @Override
            public void onSendCode() {
                layer.onCardConfirmed(selectedCard);
            }

            @Override
            public void onInputChanged(EditText edt, String txt) {

                // The text is written back through StringUtil.formatThousands, so the field shows
                // the separated form.
                edt.setText(StringUtil.formatThousands(txt));
            }

            @Override
            public void onPasswordFilled(String txt) {

                layer.onPasswordEntered(selectedCard, preTrade, txt);
            }

            @Override
            public boolean onKeyAction(int state) {

                // RemainTimeFormatter.isAllowed decides each key action from proDetail, which
                // stays null until showProDetail runs.
                return RemainTimeFormatter.isAllowed(proDetail, state);
            }

            @Override
            public void onVcodeFilled(String txt) {

                layer.onVerifyRequested(txt, selectedCard, preTrade);
            }
        });
        inputComp.bindViews(container);
        // The cursor of priceEt stays hidden from this point on.
        priceEt.setCursorVisible(false);
    }

    private void initBankCardList() {
        View dialogView = inflater.inflate(R.layout.dialog_bankcardlist, null);
        RecyclerView banklist = (RecyclerView) dialogView.findViewById(R.id.banklist);
        bankCardAdapter = new BankCardListAdapter();
        banklist.setAdapter(bankCardAdapter);
        // The dialog is created once here; later taps only show or dismiss it.
        bankCardDialog = DialogUtils.showDialog(fragment, dialogView, Gravity.BOTTOM);
        bankContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no card selected, the tap asks the host for a card instead of opening the
                // list; otherwise the dialog opens unless it is already showing.
                if (selectedCard == null) {
                    layer.onBankCardRequested();
                } else {
                    if (!bankCardDialog.isShowing()) {
                        bankCardDialog.show();
                    }
                }
            }
        });
        // Shows the placeholder icon until showBankCards supplies a card.
        bankicon.setImageURI(bankPlaceholderUri());
    }

    private void initListeners() {

        schemeCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checkbox's own selected state is the flag that refreshBuyState reads; no
                // separate field stores it.
                v.setSelected(!v.isSelected());
                refreshBuyState();
            }
        });

        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is sent as the field's current text, together with the held product
                // and card.
                layer.onAmountEntered(proDetail,selectedCard,priceEt.getText().toString());
            }
        });

        scheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layer.onSchemeClicked(v);
            }
        });
    }

    private void initBackAndPriceHint() {
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fragment.finish();
            }
        });
        tradeRule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                layer.onTradeRuleClicked(v);
            }
        });

        // The hint gets a 15 size span over its whole length, and the true argument makes that
        // size device-independent pixels.
        SpannableString ss = new SpannableString("10,000起购，1000元递增");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannedString txt = new SpannedString(ss);
        priceEt.setHint(txt);
        priceEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // a leading "0" typed into an empty field is discarded
                if (start == 0 && count == 1 && "0".equals(s.toString())) {
                    // Clearing from inside the watcher fires it again with empty text, which fails
                    // the check, so it does not loop. A 0 typed after a digit is kept, for example
                    // 5 then 0, where start is 1.
                    priceEt.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the buy button tracks the amount.
                refreshBuyState();
                // The price tag turns INVISIBLE rather than GONE, keeping its space, when the
                // amount is empty or exactly 0.
                if(StringUtil.isEmpty((CharSequence) s.toString())||"0".equals(s.toString())){
                    priceTag.setVisibility(View.INVISIBLE);
                }else {
                    priceTag.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    private Uri bankPlaceholderUri() {
        return Uri.parse("res://" + fragment.getPackageName() + "/" + R.drawable.bank_default);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finan_buy;
    }

    @Override
    public void bindView(View container) {
        // super.bindView comes first so the bound fields exist before any listener or component
        // uses them. onViewReady comes last, after the input panel and the bank card dialog exist.
        super.bindView(container);
        initBackAndPriceHint();
        initListeners();
        initInputComp(container);
        initBankCardList();
        layer.onViewReady(this);
    }

    /**
     * preTrade is stored even when null, so later keyboard callbacks also pass null. A non-null
     * info switches the panel to mode 1 when authFlag is exactly Y and to mode 2 otherwise, a null
     * authFlag included. It then shows the phone and opens the panel.
     */
    public void showPreTrade(PreTradeBean.Info info) {
        this.preTrade = info;
        if (info == null) {
            return;
        }
        inputComp.switchMode("Y".equals(info.authFlag) ? 1 : 2);
        inputComp.showSentPhone(info.phone);
        inputComp.show();
    }

    /**
     * proDetail is stored even when null, and isAllowed then receives that null. Only a non-null
     * info updates the three labels.
     */
    public void showProDetail(ProDetailBean.Info info) {
        proDetail = info;
        if (info == null) {
            return;
        }
        proName.setText(info.productName);
        // closePeriod is placed between two fixed strings, so a value of 90 appears as 90 inside
        // that label.
        closeTime.setText("封闭" + proDetail.closePeriod + "天");
        getDate.setText(info.incomeDate);
    }

    /**
     * An empty list, as judged by ListUtil.isEmpty, clears the selection and restores the default
     * label and placeholder icon. Otherwise the first card becomes the selection and the whole
     * list goes to the dialog adapter.
     */
    public void showBankCards(ArrayList<BankCardBean.Info> list) {
        if (ListUtil.isEmpty(list)) {

            bankcardContainer.setTag(null);
            bankcardTextContainer.setVisibility(View.GONE);
            bankTvDefault.setVisibility(View.VISIBLE);
            bankicon.setImageURI(bankPlaceholderUri());
            selectedCard = null;
        } else {

            bankcardTextContainer.setVisibility(View.VISIBLE);
            bankTvDefault.setVisibility(View.GONE);
            selectedCard = list.get(0);
            // The container's tag mirrors selectedCard here and on every card tap in the dialog.
            bankcardContainer.setTag(selectedCard);
            bankCardAdapter.setItems(list);

            bankicon.setImageURI(selectedCard.icon);
            bankcardName.setText(selectedCard.bankName);
            bankcardTip.setText(selectedCard.cardLimitDesc);
        }
        // The selection may have changed in either branch, so the buy button is re-evaluated.
        refreshBuyState();
    }

    @Override
    public void onResume() {
        // Re-evaluates the buy button each time the screen resumes.
        refreshBuyState();
    }

    /**
     * All three conditions must hold: non-empty amount text, a selected checkbox and a selected
     * card. For example, text 1,000 with the box ticked but no card leaves the button disabled.
     */
    public void refreshBuyState() {
        if(!StringUtil.isEmpty((CharSequence) priceEt.getText().toString())&&schemeCheckBox.isSelected()&&selectedCard!=null){
            updateBuyButton(true);
        }else {
            updateBuyButton(false);
        }
    }

    // returns true when the input panel was showing and has been hidden
    public boolean closeInputIfShowing() {
        boolean closed;
        if (inputComp.isShowing()) {
            inputComp.hide();
            closed = true;
        } else {
            closed = false;
        }
        return closed;
    }

    /**
     * Hides the panel without checking, unlike closeInputIfShowing, which reports whether anything
     * was hidden.
     */
    public void dismissInput() {
        inputComp.hide();
    }

    /**
     * Mode 2 is the same mode showPreTrade picks when authFlag is not Y.
     */
    public void switchToUnauthorizedMode() {
        inputComp.switchMode(2);
    }

    /**
     * Callbacks the host implements. The controller calls each one with the state it holds and
     * does no network work or amount validation itself.
     */
    public abstract static class FinanBuyListener {

        public abstract void onViewReady(FinanBuyViewController controller);

        public abstract void onBankCardRequested();

        public abstract void onVerifyRequested(String vcode,BankCardBean.Info bankCard,PreTradeBean.Info bankCardPreTrade);

        public abstract void onAmountEntered(ProDetailBean.Info proDetail, BankCardBean.Info tempBankInfo, String amt);

        public abstract void onPasswordEntered(BankCardBean.Info tempBankInfo, PreTradeBean.Info bankCardPreTrade, String sixPwd);

        public abstract void onTradeRuleClicked(View v);

        public abstract void onCardConfirmed(BankCardBean.Info info);

        public abstract void onSchemeClicked(View v);

    }

    /**
     * Adapter for the card dialog; its last row offers adding a card.
     */
    class BankCardListAdapter extends RecyclerListAdapter {

        public VH inflateHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_bank_card, null);
            return new VH(view);
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position) {
            bindHolder((VH) holder, position);
        }

        protected void bindHolder(VH holder, final int position) {
            // The last position is the add-card row. With two cards the count is 3: positions 0
            // and 1 are cards, and position 2 asks the host for a new card. With no items, only
            // that row shows.
            if (position == getItemCount() - 1) {
                holder.cardContainer.setVisibility(View.GONE);
                holder.addcardText.setVisibility(View.VISIBLE);
                holder.icon.setImageURI(bankPlaceholderUri());
                holder.itemView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void handleClick(View v) {
                        layer.onBankCardRequested();
                    }
                });
            } else {
                // Items are cast to BankCardBean.Info, so only card objects can be set on this
                // adapter.
                final BankCardBean.Info info = (BankCardBean.Info) items.get(position);
                holder.cardContainer.setVisibility(View.VISIBLE);
                holder.addcardText.setVisibility(View.GONE);
                holder.icon.setImageURI(info.icon);
                holder.name.setText(info.bankName);
                holder.desc.setText(info.cardLimitDesc);
                holder.itemView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void handleClick(View v) {
                        // Tapping a card makes it the selection, updates the header views and tag,
                        // closes the dialog and re-evaluates the buy button.
                        selectedCard = info;
                        bankcardContainer.setTag(info);
                        bankicon.setImageURI(info.icon);
                        bankcardName.setText(info.bankName);
                        bankcardTip.setText(info.cardLimitDesc);
                        bankCardDialog.dismiss();
                        refreshBuyState();
                    }
                });
            }
        }

        // one extra trailing item for adding a new card
        @Override
        public int getItemCount() {
            return super.getItemCount() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        class VH extends RecyclerView.ViewHolder {

            @BindView(R2.id.icon)
            SimpleDraweeView        icon;
            @BindView(R2.id.name)
            TextView                name;
            @BindView(R2.id.desc)
            TextView                desc;
            @BindView(R2.id.card_container)
            LinearLayout            cardContainer;
            @BindView(R2.id.addcard_text)
            TextView                addcardText;

            public VH(final View itemView) {
                super(itemView);
                // Fills this row's bound fields through the matching VH_ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
