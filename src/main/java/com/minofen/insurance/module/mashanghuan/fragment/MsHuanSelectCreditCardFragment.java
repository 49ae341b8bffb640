/*
 * Lists the user's credit cards for selection. Each onResume requests the list under requestTag,
 * and eventCallback stores the reply to event 3028 carrying that tag and passes it to the adapter.
 * Tapping a card records its number and bank name as the host activity's OK result. The add-card
 * button opens MsHuanAddCreditCardActivity marked with MSHUAN_SELECT_CREDIT_CARD. Because the list
 * is requested again on resume, returning from that screen reloads the cards.
 */
package com.minofen.insurance.module.mashanghuan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter.onItemClickListener;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datatransaction.jsonbeans.CrditCardInfo;
import com.minofen.insurance.datatransaction.jsonbeans.CrditCardInfo.CridtCard;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanAddCreditCardActivity;
import com.minofen.insurance.module.mashanghuan.adapter.CreditCardListAdapter;
import com.minofen.policy.list.ui.detail.ZAListView;

import java.util.ArrayList;

public class MsHuanSelectCreditCardFragment extends FragmentBaseAll implements OnClickListener {
	
	/**
	 * Result extra keys for the chosen card number and bank name, both written in setResultData.
	 */
	public final static String SELECTED_CARD_NUM = "SELECTD_CARD_NUM";
	public final static String SELECTED_BANK_NAME = "SELECTED_BANK_NAME";
	
	View addCardView;
	/**
	 * Card number from the last reply, used by the adapter to mark a card. It keeps its old value
	 * when a reply carries none.
	 */
	String selectedCardNo;
	CrditCardInfo creditCardInfo;
	/**
	 * Number and bank name of the last tapped card, which become the result extras.
	 */
	String selectedCardNum;
	String selectedBankName;
	ZAListView cardListView;
	CreditCardListAdapter cardAdapter;
	ArrayList<CridtCard> cardList;
	public static final String MSHUAN_SELECT_CREDIT_CARD = "MSHUAN_SELECT_CREDIT_CARD";
	
	/**
	 * Compared with the first entry of a reply's tag array to pick out this screen's list reply.
	 */
	final String requestTag = "CRDIT_CARD_LIST";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_mashuan_select_credit_card_layout, null);
		
		initView(view);
		return view;
	}
	
	private void initView(View view){
		addCardView = view.findViewById(R.id.goto_band_card);
		cardListView = (ZAListView) view.findViewById(R.id.bank_card_list);
		addCardView.setOnClickListener(this);
		cardAdapter = new CreditCardListAdapter(getActivity());
		cardListView.setAdapter(cardAdapter);
		setItemClickListener();
	}
	
	@Override
	public void onResume() {

		super.onResume();
		// Requesting here rather than once at creation reloads the list each time the screen
		// returns to the front.
		requestCreditList();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		BasePanelAdapter basePanelAdapter = new BasePanelAdapter(getActivity(), PanelSide.LEFT);

		basePanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

		setActionBarPanel(basePanelAdapter, null, new onItemClickListener() {
			
			@Override
			public void onItemClick(PanelSide panelType, BasePanelAdapter parent, View view, int position) {
				getActivity().finish();
			}
		});
		setActionBarTitle("选择银行卡");
		
	}
	
	/*
	 * 获取信用卡数据
	 */
	protected void requestCreditList() {

		getModuleDataServiceMgrVersion200().requestCreditCardList(requestTag, "YEDC2");
	}
	
	/*
	 * 刷新
	 */
	protected void refreshCredidList(){
		
		if (creditCardInfo!=null && creditCardInfo.bankCardNo!=null) {
				
			selectedCardNo=creditCardInfo.bankCardNo;
		}
		// cardList is still null until a reply with a card list has arrived.
		cardAdapter.setData(cardList, selectedCardNo);

	}
	
	@Override
	public boolean eventCallback(int eventID, Object eventTag, int category, String msg, Object object) {
		// Tags that are not a non-empty String array, and any other event or tag, go to the base
		// class.
		if (!(eventTag instanceof String[])) {
			return super.eventCallback(eventID, eventTag, category, msg, object);
		}
		String[] tags = (String[]) eventTag;

		if (tags == null || tags.length <= 0) {
			return super.eventCallback(eventID, eventTag, category, msg, object);
		}
		switch (eventID) {
		
			case 3028:
				if (!TextUtils.equals(requestTag, tags[0])) {

					return super.eventCallback(eventID, eventTag, category, msg, object);
				}
				showProgress(false);
				
				// Category 0 is handled as success: a null object keeps the previous
				// creditCardInfo and a missing card list keeps the previous list before the
				// adapter is refreshed. Other categories show msg. Either way the event counts as
				// handled.
				if (category == 0) {

					if (object != null) {
						creditCardInfo = (CrditCardInfo) object;
					}
					
					if (creditCardInfo != null && creditCardInfo.creditCardInfos != null) {
						cardList = creditCardInfo.creditCardInfos;
					}
					refreshCredidList();
				}
				else {

					showResultInfo(msg);
				}
				return true;
		}
		return super.eventCallback(eventID, eventTag, category, msg, object);
	}
	
	
	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.goto_band_card) {
			gotoAddCreditCard();
		}
		
	}
	
	/*
	 * 跳转至添加信用卡
	 */
	
	private void gotoAddCreditCard(){
		startActivity(new Intent(getActivity(), MsHuanAddCreditCardActivity.class).putExtra(Constants.FROM, MSHUAN_SELECT_CREDIT_CARD));
	}
	
	
	/*
	 *设置银行卡的监听事件
	 */
	private void setItemClickListener(){
		
		cardListView.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Positions past the list and cards without a number are ignored, leaving the
				// previous selection in place.
				if (cardList!=null && position < cardList.size()) {
					
					CridtCard card=cardList.get(position);
					if (card!=null && card.bankCardNo!=null) {
						
						selectedCardNum = card.bankCardNo;
						selectedBankName = card.bankName;
						// The adapter's selected position is changed and redrawn before the result
						// is set.
						cardAdapter.setSelectedPosition(position);
						cardAdapter.notifyDataSetChanged();
						setResultData();
					}
				}
			}
		});
	}
	
	/*
	 * 设置回调信息
	 */
	private void setResultData(){
		
		// Only sets the result. It reaches the caller when the host activity finishes, for example
		// from the back panel.
		Intent data = new Intent();  
	    //把返回数据存入Intent  
		data.putExtra(SELECTED_CARD_NUM, selectedCardNum); 
		data.putExtra(SELECTED_BANK_NAME, selectedBankName);
	    //设置返回数据  
		getActivity().setResult(Activity.RESULT_OK, data);  
	}
}
