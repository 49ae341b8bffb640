/*
 * Shows the user's bank cards in a list so one can be picked for a withdrawal, and hands the pick
 * back to the calling activity as its result. Each resume sends a bank-list request tagged with
 * the class's simple name. eventCallback accepts only replies with that tag, stores the card list
 * and the two URLs, and builds or refreshes the adapter. The adapter marks the row whose card
 * number matches the card passed in under KEY_BANK_CARD_INFO, and a tap on any row returns that
 * card with RESULT_OK and closes the activity. A tap on noCardLayout opens BandBankCardActivity
 * with the stored URLs.
 */
package com.minofen.insurance.module.smallchange.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.BandBankCardActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectWithdrawBankCardFragment extends FragmentBaseAll {
    /**
     * Intent extra key used both to read the caller's current card from the launch intent and to
     * return the chosen card in the result intent.
     */
    public static final String KEY_BANK_CARD_INFO = "KEY_BANK_CARD_INFO";
    /**
     * Card passed in by the caller; only its bankCardNo is used, to preselect the matching row.
     */
    BankList.BankCardInfo selectedBankCard;
    private RecyclerView bankCardList;
    private RelativeLayout noCardLayout;
    private ArrayList<BankList.BankCardInfo> bankCards;
    private BankCardAdapter cardAdapter;
    /**
     * Both URLs come from the latest successful bank-list reply and are null until one arrives, so
     * a tap on noCardLayout before then passes null extras.
     */
    private String bindCardUrl;
    private String supportedCardsUrl;
    /**
     * Index into bankCards of the marked row; -1 means none yet, and only in that state will
     * bindItem preselect from selectedBankCard.
     */
    int selectedPosition = -1;
    public static final String FROM_SELECT_WITHDRAW_BANKCARD = "FROM_SELECT_WITHDRAW_BANKCARD";
    /**
     * Stamped on each request and compared in eventCallback, so replies to other requests are
     * ignored here.
     */
    private String requestTag = this.getClass().getSimpleName();
    ActionBarPanel.BasePanelAdapter actionBarAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_select_withdraw_bankcard_layout, container, false);
        bankCardList = (RecyclerView) view.findViewById(R.id.bank_card_list);
        noCardLayout = (RelativeLayout) view.findViewById(R.id.no_card_goto_band_card);
        noCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BandBankCardActivity.class);
                intent.putExtra("bindCardProtocolUrl", bindCardUrl);
                intent.putExtra("supportedBankCardUrl", supportedCardsUrl);
                // Tells BandBankCardActivity, through Constants.FROM, that it was opened from this
                // screen.
                intent.putExtra(Constants.FROM, FROM_SELECT_WITHDRAW_BANKCARD);
                startActivity(intent);
            }
        });
        bankCardList.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
        // The selected card comes from the host activity's launch intent, not from fragment
        // arguments.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            selectedBankCard = (BankList.BankCardInfo) intent.getSerializableExtra(KEY_BANK_CARD_INFO);
        }

        if (selectedBankCard != null && !TextUtils.isEmpty(selectedBankCard.bankCardNo)) {
            selectedPosition = -1;
        }
    }

    private void setupActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(drawable, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests on every resume, not just once, so coming back from BandBankCardActivity after
        // binding a card reloads the list.
        requestBankList();
    }

    private void requestBankList() {
        // The progress shown here is hidden in eventCallback when the tagged reply arrives.
        showProgress(true);
        BankList.BankListRequest request = new BankList.BankListRequest();
        request.bizType = "";
        request.tag = requestTag;
        ServiceManager.getInstance().sendRequest(request);
    }

    /**
     * Reacts only to replies carrying requestTag. On resultCode 0 the reply's list replaces
     * bankCards; the adapter is created on the first reply and only told to refresh afterwards,
     * since it reads bankCards directly. Any other code shows resultMsg and keeps the old list.
     * Every event, matching or not, is still passed to the superclass and its return value used.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (requestTag.equals(eventTag)) {
            showProgress(false);
            if (data instanceof BankList.BankListRepose) {
                BankList.BankListRepose repose = (BankList.BankListRepose) data;
                if (resultCode == 0) {
                    if (repose != null) {
                        bindCardUrl = repose.bindCardProtocolUrl;
                        supportedCardsUrl = repose.supportedBankCardUrl;
                        bankCards = repose.bankCardInfos;
                        if (bankCardList.getAdapter() == null) {
                            cardAdapter = new BankCardAdapter();
                            bankCardList.setAdapter(cardAdapter);
                        } else {
                            cardAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    showResultInfo(resultMsg);
                }
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    /**
     * Reads the fragment's bankCards and selectedPosition directly rather than holding a copy, so
     * replacing bankCards and calling notifyDataSetChanged is enough to refresh.
     */
    class BankCardAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            bindItem((BankCardViewHolder) holder, i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
            return createItemHolder(group, i);
        }

        public BankCardViewHolder createItemHolder(ViewGroup group, int i) {
            LayoutInflater inflater = LayoutInflater.from(group.getContext());
            return new BankCardViewHolder(inflater.inflate(R.layout.item_bank_card_layout, group, false));
        }

        /**
         * Fills one row and wires its tap; position is final so the click listener keeps the index
         * this row was bound with.
         */
        public void bindItem(BankCardViewHolder holder, final int position) {
            if (bankCards == null || bankCards.size() == 0) {
                return;
            }

            BankList.BankCardInfo bankCardInfo = bankCards.get(position);
            CircleImageView bankIcon = (CircleImageView) holder.itemView.findViewById(R.id.bank_icon);
            TextView bankName = (TextView) holder.itemView.findViewById(R.id.bank_name);
            TextView bankCode = (TextView) holder.itemView.findViewById(R.id.bank_code);
            ImageView checkArrow = (ImageView) holder.itemView.findViewById(R.id.check_arrow);
            if (bankCardInfo != null) {
                ImageManager.getInstance().display(bankCardInfo.iconUrl, bankIcon);
                bankName.setText(bankCardInfo.bankName);
                if (!TextUtils.isEmpty(bankCardInfo.bankCardNo)) {
                    // Shows only the last four characters in parentheses, e.g. a card number
                    // ending in 1234 is shown as "(1234)".
                    bankCode.setText("(" + bankCardInfo.bankCardNo.substring(bankCardInfo.bankCardNo.length() - 4, bankCardInfo.bankCardNo.length()) + ")");
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the mark to the tapped row before the result is returned.
                    selectedPosition = position;
                    BankCardAdapter.this.notifyDataSetChanged();
                    if (bankCards != null && bankCards.size() > 0 && selectedPosition >= 0) {
                        Intent intent = new Intent();
                        // The card object goes back to the caller under KEY_BANK_CARD_INFO,
                        // together with a boolean extra set to true under
                        // "KEY_IS_FROM_SELECT_BANKCARD".
                        intent.putExtra(KEY_BANK_CARD_INFO, (Serializable) bankCards.get(selectedPosition));
                        intent.putExtra("KEY_IS_FROM_SELECT_BANKCARD", true);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
            });
            // Preselect the card passed in by the caller, if no selection was made yet
            if (selectedBankCard != null && !TextUtils.isEmpty(selectedBankCard.bankCardNo) &&
                    bankCards.get(position) != null && selectedBankCard.bankCardNo.equals(bankCards.get(position).bankCardNo) &&
                    selectedPosition == -1) {
                // Example: the caller passed a card ending 5678 that sits at index 2; when row 2
                // binds, selectedPosition becomes 2, and from then on only a tap moves it.
                selectedPosition = position;
            }
            // Visibility is set on both branches because view holders are reused and may still
            // show the arrow from an earlier row.
            boolean selected = selectedPosition == position;
            if (selected) {
                checkArrow.setVisibility(View.VISIBLE);
            } else {
                checkArrow.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Zero before the first successful reply, so the list stays empty until then.
            return bankCards == null ? 0 : bankCards.size();
        }
    }

    /**
     * itemLayout is the row's root view cast to RelativeLayout; bindItem looks up the row's
     * children through itemView instead.
     */
    class BankCardViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;

        public BankCardViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view;
        }
    }
}
