/*
 * Shows the user's bound bank cards, or an empty state with a bind button, and sends the user on
 * to card binding or a phone dialer. Each onResume sends a BankListRequest. eventCallback stores
 * the returned cards in bankCards, saves two URLs in AppSettings and calls refreshCardState, which
 * switches between the two views and has CardListAdapter redraw. The adapter reads bankCards
 * directly and starts an image download for each row. downloadCallback applies a bitmap only while
 * the row's ImageView is still tagged with that URL. gotoUrl and callbackUrl come from the host
 * intent in onAttach and are forwarded when binding starts.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.BandBankCardActivity;
import com.minofen.insurance.ui.activity.BankCardListActivity;
import com.minofen.insurance.ui.activity.RealNameAuthenticationActivity;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import java.util.ArrayList;

public class BankCardListFramgent extends FragmentBaseAll implements
		View.OnClickListener,ImageManager.ImageDownloadCallback {
	/**
	 * Passed under AppConstants.FUNCTION_PARAMS when the verified user goes straight to
	 * BandBankCardActivity.
	 */
	public static final String FROM_BANDK_LIST = "from_bank_list";
	TextView connectKefuView;
	View bankListHeader;
	ListView bankListView;
	/**
	 * Null until a successful reply brings a non-null list. A later reply with a null list keeps
	 * the previous cards.
	 */
	private ArrayList<BankList.BankCardInfo> bankCards;
	private LayoutInflater inflater;
	private View noCardView ;
	private View hasCardView;
	private BankList bankListInfo;
	private String gotoUrl;
	private String callbackUrl ;

	@Override
	public void onAttach(Activity activity) {
		// Read before super.onAttach. Each key is copied only when present, so a missing one
		// leaves its field null.
		if(activity.getIntent().getExtras() != null){
			if(activity.getIntent().getExtras().get("gotoUrl") != null){
				gotoUrl = (String) activity.getIntent().getExtras().get("gotoUrl");
			}
			if(activity.getIntent().getExtras().get("callback") != null){
				callbackUrl = (String) activity.getIntent().getExtras().get("callback");
			}
		}
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout id is given to the base class here. onCreateView below only passes through to
		// super, and onViewCreated looks up its ids in the resulting view.
		setLayout(R.layout.activity_bank_list);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		bankListView = (ListView) view.findViewById(R.id.bank_list_listview);
		connectKefuView = (TextView) view.findViewById(R.id.bank_list_connect_kefu);
		noCardView = view.findViewById(R.id.no_card_view);
		hasCardView = view.findViewById(R.id.hase_card_view);
		// The screen starts in the empty state until refreshCardState runs after a successful
		// reply.
		hasCardView.setVisibility(View.GONE);
		noCardView.setVisibility(View.VISIBLE);
		View kefuNoCardView = view.findViewById(R.id.bank_list_connect_kefu_nocard);
		kefuNoCardView.setOnClickListener(this);
		view.findViewById(R.id.have_card_goto_band_card).setOnClickListener(this);
		view.findViewById(R.id.no_card_goto_band_card).setOnClickListener(this);
		connectKefuView.setOnClickListener(this);
		// refreshCardState calls notifyDataSetChanged on this adapter, so it must exist before the
		// first reply is handled.
		cardAdapter = new CardListAdapter(getActivity());
		bankListView.setAdapter(cardAdapter);
		applyDefaultActionBar();
		super.onViewCreated(view, savedInstanceState);
	}

	private void applyDefaultActionBar() {
		ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
		leftPanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
		
		setActionBarPanel(leftPanelAdapter, null,
				new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

					@Override
					public void onItemClick(ActionBarPanel.PanelSide panelType,
							ActionBarPanel.BasePanelAdapter parent, View view, int position) {
						getActivity().finish();
					}
				});
	}

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so a card bound on another screen appears on
        // return.
        requestBankCardList();
    }

    @Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.no_card_goto_band_card) {
			// 绑定银行卡
			if(getServiceDataMgr().getUserData().getRealNameAuthStatus().equals("0")){
				final ZAConfirmDialog verifyDialog = new ZAConfirmDialog(getActivity(), "进行实名认证\n为了账户安全，请先实名认证", "", "取消", "确定");
				verifyDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
					@Override
					public void doConfirm() {
						FunctionConfig validatePage = new FunctionConfig(getActivity(), BankCardListActivity.class, 
								RealNameAuthenticationActivity.class,BandBankCardActivity.class,BankCardListActivity.class);
						Bundle params = new Bundle();
						// The plain list marker is used only when both URLs are empty. If either
						// one is set, both go into the bundle, even one that is null, together
						// with the web-view marker.
						if (StringUtils.isEmpty((CharSequence) callbackUrl)
								&& StringUtils.isEmpty((CharSequence) gotoUrl)) {
							FlowLauncher.getInstance().setConfig(validatePage).setBundle(params).putParam("functon_params","BANKLIST_BANDBANKCARD").start();
						} else {
							params.putString("callback", callbackUrl);
							params.putString("gotoUrl", gotoUrl);
							FlowLauncher.getInstance().setConfig(validatePage).setBundle(params).putParam("functon_params","WEBVIEW_BINDBANKCARD").start();
						}
						verifyDialog.dismiss();
					}

					@Override
					public void doCancel() {
						verifyDialog.dismiss();
					}
				});
				verifyDialog.show();
			}else{
				Intent intent = new Intent();
				intent.putExtra("callback", callbackUrl);
				intent.putExtra("gotoUrl", gotoUrl);
				intent.putExtra(AppConstants.FUNCTION_PARAMS,FROM_BANDK_LIST);
				intent.setClass(getActivity(), BandBankCardActivity.class);
				startActivity(intent);
			}
		}
		// Binding another card from the has-card view starts BandBankCardActivity with no extras,
		// so the URLs are not forwarded on this path.
		if (id == R.id.have_card_goto_band_card) {
			// 绑定更多银行卡
			startActivity(new Intent(getActivity(), BandBankCardActivity.class));
		}
		if (id == R.id.bank_list_connect_kefu || id == R.id.bank_list_connect_kefu_nocard) {

			// An empty string makes dialPhone fall back to its built-in number.
			dialPhone("");
		}

	}

	class CardListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * One holder field is shared by all rows and reassigned in every getView call, so it is
		 * only meaningful during that call.
		 */
		private CardViewHolder holder;

		CardListAdapter(Activity activity) {
			inflater = LayoutInflater.from(activity);
		}

		@Override
		public int getCount() {
			return bankCards == null ? 0 : bankCards.size();
		}

		@Override
		public Object getItem(int position) {
			return bankCards != null && bankCards.size() == 0 ? null
					: bankCards.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A recycled row reuses the holder stored in its tag instead of inflating and looking
			// up views again.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_bank_list, null);
				holder = new CardViewHolder();
				holder.backgroundImage = (ImageView) convertView
						.findViewById(R.id.bank_card_backgroup);
				holder.bankCardCode = (TextView) convertView
						.findViewById(R.id.bank_card_code);
				convertView.setTag(holder);
			} else {
				holder = (CardViewHolder) convertView.getTag();
			}

			// The ImageView is tagged with this row's URL before the download starts. A recycled
			// row can then ignore a late bitmap meant for the card it showed earlier.
			holder.backgroundImage.setTag(bankCards.get(position).backgroundImageUrl);
			startDownloadImage(bankCards.get(position).backgroundImageUrl, holder.backgroundImage,BankCardListFramgent.this);
			
			if(bankCards.get(position) != null && bankCards.get(position).bankCardNo != null){
				String bankCardNo = bankCards.get(position).bankCardNo;
				// Only the last four characters are shown after a fixed mask. For example,
				// bankCardNo "1234567890123456" gives "**** **** **** 3456".
				holder.bankCardCode.setText("**** **** **** "+bankCardNo.substring(bankCardNo.length()-4,bankCardNo.length()));
			}
			return convertView;
		}

		public class CardViewHolder {
			public ImageView backgroundImage;
			public TextView bankCardCode;
		}

	}

	CardListAdapter cardAdapter;

	@Override
	public void downloadCallback(String url, boolean returnCode, Bitmap bitmap,Object extraData) {
		 // The bitmap is applied only after a successful download and only with the ImageView
		 // passed as extraData. It is set if the view has no tag or its tag equals the URL. If a
		 // row was reused for card B (tag urlB), a late result for urlA is ignored.
		 if(returnCode && extraData != null) {
		 ImageView imgView = ((ImageView)extraData);
		 if(bitmap!= null && bitmap != null){
		 if(imgView.getTag() == null || (url != null  && url.equals(imgView.getTag()))){
		 AppLog.debug("downloadCallback, ok");
		 imgView.setImageDrawable(new BitmapDrawable(getResources(),bitmap));
		 imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		 }
		 }
		 }
	}

	private void requestBankCardList() {
		showProgress(true);
		BankList.BankListRequest ratesRequest = new BankList.BankListRequest();
		ratesRequest.bizType = "";
		ServiceManager.getInstance().sendRequest(ratesRequest);
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode,
			String resultMsg, Object resData) {
		if (resData instanceof BankList.BankListRepose) {
			showProgress(false);
			BankList.BankListRepose bankListRepose = (BankList.BankListRepose) resData;

			// On a failure code, resultMsg is shown and the views and bankCards stay as they were.
			if (bankListRepose == null || bankListRepose.code != 0) {
				showResultInfo(resultMsg);
			} else {
				if (bankListRepose.bankCardInfos != null) {
					bankCards  = bankListRepose.bankCardInfos;
				}
				//初始化支持的银行列表连接地址和绑卡协议地址
				AppSettings.settings.putString("app_bank_list", bankListRepose.supportedBankCardUrl);
				AppSettings.settings.putString("bind_bank_tips", bankListRepose.bindCardProtocolUrl);
				refreshCardState();
			}

		}
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg,
				resData);
	}

	private void refreshCardState() {
		// The list is told to redraw only in the has-card branch. In the empty branch the list
		// container is hidden anyway.
		if(bankCards != null && bankCards.size() > 0){
			hasCardView.setVisibility(View.VISIBLE);
			noCardView.setVisibility(View.GONE);
			cardAdapter.notifyDataSetChanged();
		}else{
			hasCardView.setVisibility(View.GONE);
			noCardView.setVisibility(View.VISIBLE);
		}
	}
	
	  void dialPhone(String number) {
	        try {
	        	// A non-empty argument is parsed as it stands, so it must already carry the "tel:"
	        	// scheme to open the dialer.
	        	String telphone = TextUtils.isEmpty(number) ? "tel:555-0100" : number;
	            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telphone));
	            startActivity(intent);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }


}
