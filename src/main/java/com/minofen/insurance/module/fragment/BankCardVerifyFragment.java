/*
 * Lists the user's bank cards as an identity-verification step and passes the chosen card to
 * BankCardVerifySecActivity. Once the view exists it sends a BankListRequest. eventCallback then
 * either hands the cards to BankCardAdapter and shows the list, or shows a network-error view
 * whose click sends the request again. The FUNCTION_PARAMS extra read in onAttach is forwarded
 * unchanged with the selected card. The list container stays hidden until a successful reply with
 * a non-null list arrives.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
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
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.BankCardVerifySecActivity;

import java.util.ArrayList;

@LogPageName(name = "BankCardVerifyFragment")
public class BankCardVerifyFragment extends FragmentBaseAll {

    private View listLayout;
    private RecyclerView bankRecycler;
    private BankCardAdapter bankAdapter;
    ActionBarPanel.BasePanelAdapter actionBarPanel;
	ActionBarPanel.BasePanelAdapter actionBarAdapter;
	private String functionParams;
    
    /**
     * Inflated on the first failure and reused for later failures and retries.
     */
    private View errorView; 
    
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Read after super.onAttach. If the extra is absent this stays null, and null is then put
		// into the next screen's intent.
		if(activity.getIntent().getExtras() != null && activity.getIntent().getExtras().get(AppConstants.FUNCTION_PARAMS) != null){
			functionParams = (String) activity.getIntent().getExtras().get(AppConstants.FUNCTION_PARAMS);
		}
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_verify_1, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        listLayout = view.findViewById(R.id.ll_bank_list);
        // Hidden until showBankList runs, so a failed or empty first load shows no list.
        listLayout.setVisibility(View.GONE);

        bankRecycler = (RecyclerView) view.findViewById(R.id.bank_card_list);
        bankRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        bankAdapter = new BankCardAdapter(getContext());
        bankRecycler.setAdapter(bankAdapter);

    }

    private void setupActionBar() {
		actionBarPanel = new ActionBarPanel.BasePanelAdapter(getActivity(),
				ActionBarPanel.PanelSide.LEFT);
		Drawable leftPanelDrawable = getResources().getDrawable(
				R.drawable.back_icon);
		actionBarPanel.addPanel(leftPanelDrawable, null);
		setActionBarPanel(actionBarPanel, null,
				new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

					@Override
					public void onItemClick(ActionBarPanel.PanelSide panelType,
							ActionBarPanel.BasePanelAdapter parent, View view,
							int position) {
						// Only the left panel is registered, and a tap on it finishes the host
						// activity.
						if (panelType == ActionBarPanel.PanelSide.LEFT) {
							getActivity().finish();
						}
					}
				});

		setActionBarTitle("身份验证");
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is sent once each time the view is created. onResume adds nothing, so coming
        // back to this screen does not refresh the list.
        requestBankList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void showProgress(boolean show) {
        // Any showProgress(boolean) call on this fragment, wherever it is made, goes to the
        // two-argument form with true.
        super.showProgress(show, true);
    }

    private void showBankList(ArrayList<BankList.BankCardInfo> bankList) {
        // Hides the error view left by an earlier failure, so a successful retry switches back to
        // the list.
        if(errorView != null){
        	errorView.setVisibility(View.GONE);
        }
        if (listLayout != null){
        	listLayout.setVisibility(View.VISIBLE);
        }
        
        // The adapter keeps the given list reference and reads it on each bind.
        bankAdapter.setBankCards(bankList);
        bankAdapter.notifyDataSetChanged();
    }

    private void requestBankList() {

        showProgress(true);
        BankList.BankListRequest bankListRequest = new BankList.BankListRequest();

        ServiceManager.getInstance().sendRequest(bankListRequest);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (data instanceof BankList.BankListRepose) {
            showProgress(false);
            BankList.BankListRepose repose = (BankList.BankListRepose) data;
            if (repose == null || repose.code != 0) {
                showNetworkErrorView();
                showResultInfo(resultMsg);
            } else {
                // A successful reply with a null list leaves the list hidden and shows no error,
                // so only the blank layout remains.
                if (repose.bankCardInfos != null) {
                    showBankList(repose.bankCardInfos);
                }
            }
        }

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    void showNetworkErrorView() {
    	// On later failures only the existing error view is shown again, and listLayout keeps its
    	// current visibility.
    	if(errorView != null){
			errorView.setVisibility(View.VISIBLE);
		}else{
			errorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
			errorView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestBankList();
				}
			});
			// The error view is attached only when listLayout has a parent. It is added as that
			// parent's last child, and its retry click calls requestBankList.
			if(listLayout != null){
				listLayout.setVisibility(View.GONE);
				if (listLayout.getParent() != null) {
					ViewGroup viewGroup = (ViewGroup) listLayout.getParent();
					viewGroup.addView(errorView);
				}
			}
		}
    }

    class BankCardViewHolder extends RecyclerView.ViewHolder {
        private final TextView bankNameView;
        private final TextView bankCardNoView;
        private final SimpleDraweeView bankIconView ;
        public BankCardViewHolder(View itemView) {
            super(itemView);
            bankNameView = (TextView) itemView.findViewById(R.id.bank_name);
            bankCardNoView = (TextView) itemView.findViewById(R.id.bank_card_no);
            bankIconView = (SimpleDraweeView) itemView.findViewById(R.id.bank_icon);
        }
    }

    private class BankCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * getItemViewType is not overridden, so RecyclerView's default of 0 always selects
         * normalType. Both branches inflate the same layout in any case.
         */
        private final int normalType;
        private final int altType;
        private ArrayList<BankList.BankCardInfo> bankCards;
        private LayoutInflater inflater;

        public BankCardAdapter(Context context) {
            normalType = 0;
            altType = 1;
            inflater = LayoutInflater.from(context);
        }

        public void setBankCards(ArrayList<BankList.BankCardInfo> bankCards) {
            this.bankCards = bankCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View card;                
            if (viewType == normalType) {
                card = inflater.inflate(R.layout.item_bank_info, parent, false);
            } else {
                card = inflater.inflate(R.layout.item_bank_info, parent, false);
            }
            return new BankCardViewHolder(card);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            BankCardViewHolder h = (BankCardViewHolder) holder;
            // Guards against binding before any list has been set.
            if (bankCards != null && bankCards.size() > 0) {
                final BankList.BankCardInfo bankCardInfo = bankCards.get(position);
                if(bankCardInfo!= null){
                	
                	if(!StringUtils.isEmpty((CharSequence) bankCardInfo.bankName)){
                		h.bankNameView.setVisibility(View.VISIBLE);
                		h.bankNameView.setText(bankCardInfo.bankName);
                	}else{
                		// INVISIBLE rather than GONE keeps the space, so rows without a name stay
                		// aligned.
                		h.bankNameView.setVisibility(View.INVISIBLE);
                	}
                	
                	if(!StringUtils.isEmpty((CharSequence) bankCards.get(position).bankCardNo)){
                		h.bankCardNoView.setVisibility(View.VISIBLE);
                		String cardCode = bankCardInfo.bankCardNo;
                		// Shows the last four characters in brackets. For example,
                		// "1234567890123456" becomes "(3456)".
                		h.bankCardNoView.setText("("+cardCode.substring(cardCode.length()-4,cardCode.length())+")");
                	}else{
                		h.bankCardNoView.setVisibility(View.INVISIBLE);
                	}
                	// The default image is set first, so a recycled row without an iconUrl does
                	// not keep the previous card's icon.
                	h.bankIconView.setImageResource(R.drawable.default_net_img);
                	if(!TextUtils.isEmpty(bankCardInfo.iconUrl)){
                		h.bankIconView.setImageURI(Uri.parse(bankCardInfo.iconUrl));
                	}
                }
                // The listener is set outside the null check, so a null entry still opens the next
                // screen, with a null bankInfo extra.
                h.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),BankCardVerifySecActivity.class);
						intent.putExtra(AppConstants.FUNCTION_PARAMS,functionParams);
						intent.putExtra("bankInfo", bankCardInfo);
						startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 until setBankCards is given a list, so the recycler shows nothing before
            // the first reply.
            return bankCards == null ? 0 : bankCards.size();
        }
    }
}
