/*
 * Lists the user's bound bank cards for identity verification, and tapping a card opens
 * BankCardVerifySecActivity with that card. The list is requested once each time the view is
 * created, via DataServiceV3. eventCallback receives the BankListRepose and either hands the cards
 * to BankAdapter and reveals the list, or shows a retry view along with the server message. The
 * retry view is built the first time a request fails, and tapping it repeats the request.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.activity.BankCardVerifySecActivity;

import java.util.ArrayList;

@LogPageName(name = "BankCardVerifyFragment")

public class BankCardVerifyFragment extends FragmentBaseVersion200 {
    ActionBarPanel.BasePanelAdapter left_panel;
    ActionBarPanel.BasePanelAdapter right_panel;
    /**
     * Hidden until a successful response with a non-null card list reaches setBankData.
     */
    private View mHasCardView;          //绑定过银行卡
    /**
     * Stays null until the first failed response, when showNoNetworkView creates it.
     */
    private View mNoNetworkView;
    private BankAdapter mBankAdapter;
    private RecyclerView bankCardList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_bank_verify_1, container, false);
        intView(view);
        return view;

    }

    /**
     * Builds the list but leaves it hidden and empty. Cards only arrive later through setBankData.
     */
    private void intView(View view) {
        mHasCardView = view.findViewById(R.id.ll_bank_list);
        mHasCardView.setVisibility(View.GONE);
        bankCardList = (RecyclerView) view.findViewById(R.id.bank_card_list);
        bankCardList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBankAdapter = new BankAdapter(getContext());
        bankCardList.setAdapter(mBankAdapter);
    }

    private void initActionBarPanel() {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable left = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(left, null);

        // Only a left panel is passed, so only the LEFT branch ever runs.
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View v, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                }
            }
        });

        setActionBarTitle("身份验证");
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initActionBarPanel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike the card list screen, the request is sent once per view creation, not on every
        // resume.
        requestBankList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void showProgress(boolean progress) {
        // Every showProgress call in this class, including requestBankList's, goes to the
        // two-argument base version with true.
        super.showProgress(progress, true);

    }

    private class BankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater mInflater;

        private final int TYPE_HEADER = 0;
        private final int TYPE_BANK = 1;
        /**
         * Holds the same list reference passed to setData, without copying it.
         */
        private ArrayList<BankList.BankCardInfo> bankList;

        public BankAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public void setData(ArrayList<BankList.BankCardInfo> bankCardInfos) {
            bankList = bankCardInfos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses item_bank_info whatever the viewType.
            return new com.minofen.insurance.module.version200.fragment.BankCardVerifyFragment.BankViewHolder(mInflater.inflate(R.layout.item_bank_info, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            com.minofen.insurance.module.version200.fragment.BankCardVerifyFragment.BankViewHolder bHolder = (com.minofen.insurance.module.version200.fragment.BankCardVerifyFragment.BankViewHolder) holder;
            // Returns early when there is no data yet. getItemCount already reports 0 in that
            // case.
            if (bankList == null || (bankList != null && bankList.size() <= 0)) {
                return;
            }
            final BankList.BankCardInfo bankCardInfo = bankList.get(position);

            // For a null entry no text or icon is bound, and only the click listener below is set,
            // which then passes null as bankInfo.
            if (bankCardInfo != null) {
                if (!Utils.isEmpty(bankCardInfo.bankName)) {
                    bHolder.bankName.setVisibility(View.VISIBLE);
                    bHolder.bankName.setText(bankCardInfo.bankName);
                } else {
                    // INVISIBLE rather than GONE keeps the row's layout spacing the same as rows
                    // that have a name.
                    bHolder.bankName.setVisibility(View.INVISIBLE);
                }

                if (!Utils.isEmpty(bankList.get(position).bankCardNo)) {
                    bHolder.bankNo.setVisibility(View.VISIBLE);
                    String bankCardNo = bankCardInfo.bankCardNo;
                    // For example, a card number ending in "5678" gives substring(length - 4,
                    // length) = "5678", shown as "(5678)".
                    bHolder.bankNo.setText("(" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + ")");
                } else {
                    bHolder.bankNo.setVisibility(View.INVISIBLE);
                }
                // The placeholder is set first so a recycled row whose card has no iconUrl does
                // not keep the previous card's icon. setImageURI then has the SimpleDraweeView
                // load the remote icon.
                bHolder.bankIcon.setImageResource(R.drawable.default_net_img);
                if (!TextUtils.isEmpty(bankCardInfo.iconUrl)) {
                    bHolder.bankIcon.setImageURI(Uri.parse(bankCardInfo.iconUrl));
                }
            }

            // The listener captures this row's bankCardInfo and sends it under the "bankInfo"
            // extra. For that, the type must be Serializable or Parcelable.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), BankCardVerifySecActivity.class);
                    intent.putExtra("bankInfo", bankCardInfo);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return bankList == null ? 0 : bankList.size();
        }


    }

    class BankViewHolder extends RecyclerView.ViewHolder {

        private final TextView bankName;
        private final TextView bankNo;
        private final SimpleDraweeView bankIcon;

        public BankViewHolder(View itemView) {
            super(itemView);
            bankName = (TextView) itemView.findViewById(R.id.bank_name);
            bankNo = (TextView) itemView.findViewById(R.id.bank_card_no);
            bankIcon = (SimpleDraweeView) itemView.findViewById(R.id.bank_icon);
        }

    }

    /**
     * Hides the retry view if one exists, reveals the list, then notifies the adapter so it binds
     * the new list.
     */
    private void setBankData(ArrayList<BankList.BankCardInfo> bankCardInfos) {
        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(View.GONE);
        }
        if (mHasCardView != null) {
            mHasCardView.setVisibility(View.VISIBLE);
        }
        mBankAdapter.setData(bankCardInfos);
        mBankAdapter.notifyDataSetChanged();

    }


    private void requestBankList() {
        showProgress(true);
        BankList.BankListRequest request = new BankList.BankListRequest();
        DataServiceV3.getInstance().getBankList(request);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (data instanceof BankList.BankListRepose) {
            showProgress(false);
            BankList.BankListRepose repose = (BankList.BankListRepose) data;
            // A success with a null list changes nothing: progress stops and the list stays
            // hidden.
            if (repose != null && repose.code == 0) {
                if (repose.bankCardInfos != null) {
                    setBankData(repose.bankCardInfos);
                }
            } else {
                showNoNetworkView();
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    /**
     * The first failure inflates include_network_error and adds it beside the card list. Later
     * failures only make it visible again, and setBankData hides it after a success. Tapping it
     * sends the request again.
     */
    void showNoNetworkView() {
        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(View.VISIBLE);
        } else {
            mNoNetworkView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            mNoNetworkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestBankList();
                }
            });

            if (mHasCardView != null) {
                mHasCardView.setVisibility(View.GONE);
                // The view is inflated with no parent, so addView appends it at the end of the
                // list's parent with that parent's default layout params. If the list has no
                // parent, it is never added.
                if (mHasCardView.getParent() != null) {
                    ((ViewGroup) mHasCardView.getParent()).addView(mNoNetworkView);
                }
            }
        }
    }
}
