package com.minofen.insurance.module.version102.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushConfig;
import com.za.deviceinfo.EventManager;
import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZABroadcastItem;
import com.minofen.appbasemodule.ZALog;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.biz.StepDataManager;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimPolicyCount;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeSyncData;
import com.minofen.insurance.datatransaction.jsonbeans.MessageCenter;
import com.minofen.insurance.datatransaction.jsonbeans.RenewInfo;
import com.minofen.insurance.module.ZAFragmentFactory;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.user.step.StepCounterService;
import com.minofen.insurance.ui.activity.UpdateActivity;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ZAMainFragment extends FragmentBaseVersion102 implements View.OnClickListener, ImageManager.ImageDownloadCallback {
	static final int CHECK_TAB_WIDTH_DELAY = 100;
	static final int MSG_INIT_TABWIDTH = 99;
	static final int MINNEST_SYNC_INTVERAL = 10; 
	ZAFragmentBase appHomeFragement; // 首页
	ZAFragmentBase appFindFragment; // 发现
	ZAFragmentBase productCenterFragement;
	ZAFragmentBase userCenterFragment;
	ZAFragmentBase currentShowFragment;
	private long exitTime = 0;
	
	ViewGroup itemAppHome;
	ViewGroup itemProductCenter;
	ViewGroup itemUserCenter;
	ViewGroup itemAppFind; // 发现
	
	ImageView iconItemProductCenter;
	ImageView iconItemUserCenter;
	ImageView iconItemAppHome;
	ImageView iconItemAppFind; // 发现
	
	CMS.HomeIcon homeIcon;
	
	// 小红点
	ImageView myPointImgView;
	ImageView productPointImgView;
	
	TextView textItemProductCenter;
	TextView textItemUserCenter;
	TextView textItemAppHome;
	TextView textItemAppFind;

	MessageCenter.MessageTypeResponse messageCenterData;
	
	RenewInfo productReNewInfo;

	String phoneNo;
	
	List<RenewInfo> renewInfoList;
	
	StepDataManager stepBizService;
	
	public final static String KEY_CLICK_MY = "KEY_CLICK_MY";
	public final static String KEY_CLICK_PRODUCT = "KEY_CLICK_PRODUCT";

	// 首页标签宽度未就绪时延迟重试
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_INIT_TABWIDTH) {
				if (itemAppHome.getWidth() == 0) {
					sendEmptyMessageDelayed(MSG_INIT_TABWIDTH, CHECK_TAB_WIDTH_DELAY);
				} else {
					itemAppHome.getLayoutParams().width = 100;
					itemAppHome.requestLayout();
				}
			}
		}
	};

	@Override
	public void onNewIntent(Intent intent) {
	  super.onNewIntent(intent);

	  // A new intent always brings the home tab to the front.
	  showMyMinoFen();
 }
	@Override
	public void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	
	 stepBizService = StepDataManager.getInstance(this.getContext());
 }
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// eventCallback acts on the CMS reply (event 3029) only when its tag is
		// "app_update_prompt".
		getModuleDataServiceMgrVersion200().getMainCMS("app_update_prompt", "0", "1", "1");
		String token = XGPushConfig.getToken(this.getContext());
		ZALog.d("XGTOKEN:"+token);
		// The push token is uploaded only when it is non-empty.
		if(!Utils.isEmpty(token)){
			getModuleDataServiceMgrVersion200().uploadXGInformation(token, "");
		}
		
		// 保存用户Id
		if(getServiceDataMgr().getUserData() != null)
			EventManager.getInstance().setAccountId(getServiceDataMgr().getUserData().getAccountID());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		ZALog.d("zamain +++=","onCreateView");
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		homeIcon = (com.minofen.insurance.datatransaction.jsonbeans.CMS.HomeIcon) ZaDataCache.instance.getCacheData("", ZaDataCache.HOMEICON);
	
		itemAppHome = (ViewGroup) view.findViewById(R.id.tab_my_minofen);
		itemAppHome.setOnClickListener(this);

		itemProductCenter = (ViewGroup) view.findViewById(R.id.tab_product_center);
		itemProductCenter.setOnClickListener(this);
		
		itemUserCenter = (ViewGroup) view.findViewById(R.id.tab_user_center);
		itemUserCenter.setOnClickListener(this);
		
		itemAppFind = (ViewGroup) view.findViewById(R.id.tab_zaapp_find);
		itemAppFind.setOnClickListener(this);
		
		iconItemProductCenter = (ImageView) itemProductCenter.findViewById(R.id.tab_icon_productcenter);
		iconItemUserCenter = (ImageView) itemUserCenter.findViewById(R.id.tab_icon_usercenter);
		iconItemAppHome = (ImageView) itemAppHome.findViewById(R.id.tab_icon_minofen);
		iconItemAppFind = (ImageView) itemAppFind.findViewById(R.id.tab_icon_find);
		
		textItemProductCenter = (TextView) itemProductCenter.findViewById(R.id.tab_text_productcenter);
		textItemUserCenter = (TextView) itemUserCenter.findViewById(R.id.tab_text_usercenter);
		textItemAppHome = (TextView) itemAppHome.findViewById(R.id.tab_text_minofen);
		textItemAppFind = (TextView) itemAppFind.findViewById(R.id.tab_text_find);
		
		myPointImgView = (ImageView)view.findViewById(R.id.myPointImgView);
		productPointImgView = (ImageView)view.findViewById(R.id.productPointImgView);
		
		// Widths and the first tab need the views found above. initTabFragments opens the home
		// tab, which uses the icon and text views.
		initTabButtonWidth();
		initTabFragments();
		
		renewInfoList = (List<RenewInfo>) ZaDataCache.instance.getCacheData("", ZaDataCache.RENEW_INFOS);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		ZALog.d("getFaceLoginStatus ZAMainFagment onresume");
		AppSettings.settings.put("gotocompelteuserinfo", true);
		
		// 判断是否登录，更改小红点
		if(getServiceDataMgr().isUserLogined()) {
			phoneNo = getServiceDataMgr().getUserData().getPhoneNumber();
			messageCenterData = (MessageCenter.MessageTypeResponse) ZaDataCache.instance.getCacheData(phoneNo, ZaDataCache.MESSAGE_CENTER);
		
			AppConfig appConfig = AppConfig.instance;
			
			ArrayList<String> list = new ArrayList<String>();
			list.add("TelecommunicationsFraudInsurance");
			getModuleDataServiceMgrVersion200().getInsuranceStatus(list);
			
            // The service flag mirrors the walk-count switch (default on) for logged-in users.
            // Logged-out users always get it turned off.
            if(appConfig.getBoolean("appconfig_open_walkcountstep", true)){
            	appConfig.putBoolean("appconfig_open_setpcountservice", true);
            }else{
            	appConfig.putBoolean("appconfig_open_setpcountservice", false);
            }
		
			boolean isOpen = AppConfig.instance.getBoolean("appconfig_open_walkcountstep", true);
			if(isOpen){
				StepDataManager.getInstance(getContext()).setServiceStarted(true);
				Intent serviceIntent = new Intent(getContext(),StepCounterService.class);
				getContext().startService(serviceIntent);
			}
			
		} else {
			// Clearing phoneNo also stops eventCallback from caching message-center data for a
			// logged-out user.
			phoneNo = null;
			messageCenterData = null;
			
			AppConfig.instance.putBoolean("appconfig_open_setpcountservice", false);
		}
		updatePoint();
		
		getModuleDataServiceMgr().initCenterRenew();

		getServiceDataMgr().setBizOrigin("");
		getServiceDataMgr().getFaceLoginStatus();
		//根據Activity的extra值，顯示相應elemnt
		String tag = this.getActivity().getIntent().getStringExtra("hometabshow");
		if(tag != null){
			if(tag.equals("productcenter")){
				this.showProductCenter();
			}
			if(tag.equals("usercenter")){
				this.showUserCenter();
			}
			this.getActivity().getIntent().putExtra("hometabshow", (String)null);
		}
		
		if(currentShowFragment!=null){
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					//延遲檢查onHiddenChanged是否回調，如果沒有回調，手動觸發一次。 
					if(!currentShowFragment.isHiddenChangedCalled()){
						currentShowFragment.onHiddenChanged(false);
					}
				}
			},CHECK_TAB_WIDTH_DELAY);
		}
		// The user-center highlight is reapplied on every resume while that tab is current.
		if (userCenterFragment != null && currentShowFragment == userCenterFragment) {
			if(homeIcon != null && homeIcon.mineIconSelected != null){
				ImageManager.getInstance().display(new File(homeIcon.mineIconSelected).toURI().toString(), iconItemUserCenter);
			} else {
				iconItemUserCenter.setImageResource(R.drawable.icon_tab_usercenter_highlight);
			}
			int insurance_color = getResources().getColor(R.color.insurance_color);
			textItemUserCenter.setTextColor(insurance_color);
			iconItemUserCenter.requestFocus();
		}
		
		MessageCenter.MessageTypeRequest request = new MessageCenter.MessageTypeRequest();
		DataServiceV3.getInstance().getGetMessageTypeList(request);
	}

	@Override
	public void onStart() {
		super.onStart();
		ZALog.d("zamain","onStart");
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initTabButtonWidth();
	}
	@Override
	public void onStop() {
		super.onStop();
		ZALog.d("zamain","onStop");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Steps are synced once each time the view is created. Later syncs come through the
		// broadcast in realExit.
		syncWalkSteps();
	}

	private void initTabButtonWidth() {
		// Skipped until onCreateView has found the tab views.
		if (itemAppHome != null) {
			int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
			// Each of the four tabs takes a quarter of the screen: 1080 px gives 270 px each. This
			// runs again on configuration change because rotation changes the width.
			int buttonWidth = screenWidth / 4;
			itemAppHome.getLayoutParams().width = buttonWidth;
			itemProductCenter.getLayoutParams().width = buttonWidth;
			itemUserCenter.getLayoutParams().width = buttonWidth;
			itemAppFind.getLayoutParams().width = buttonWidth;
			itemAppHome.requestLayout();
			itemProductCenter.requestLayout();
			itemUserCenter.requestLayout();
			itemAppFind.requestLayout();
		}
	}
	
	private void initTabFragments() {
		showMyMinoFen();
	}
	
	/**
	 * Each tab is hidden in its own transaction. Then all four tabs are reset to their unselected
	 * colour, label and icon. Labels and icons from the cached CMS HomeIcon override the defaults,
	 * and their paths are local files loaded as file URIs.
	 */
	private void hideAll() {
		try {
			if (appHomeFragement != null) {
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.hide(appHomeFragement);
				transaction.commit();
			}
	
			if (appFindFragment != null) {
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.hide(appFindFragment);
				transaction.commit();
			}
	
			if (productCenterFragement != null) {
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.hide(productCenterFragement);
				transaction.commit();
			}
	
			if (userCenterFragment != null) {
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.hide(userCenterFragment);
				transaction.commit();
			}
			int color = getResources().getColor(R.color.main_tab_text_normal_color);
			textItemAppFind.setTextColor(color);
			textItemAppHome.setTextColor(color);
			textItemProductCenter.setTextColor(color);
			textItemUserCenter.setTextColor(color);
			iconItemProductCenter.setImageResource(R.drawable.icon_tab_productcenter);
			iconItemAppHome.setImageResource(R.drawable.icon_tab_minofen);
			iconItemAppFind.setImageResource(R.drawable.icon_tab_find);
			iconItemUserCenter.setImageResource(R.drawable.icon_tab_usercenter);
			if(homeIcon != null && homeIcon.homeTxt != null){
				textItemAppHome.setText(homeIcon.homeTxt);
			} else {
				textItemAppHome.setText("首页");
			}
			if(homeIcon != null && homeIcon.findTxt != null){
				textItemAppFind.setText(homeIcon.findTxt);
			} else {
				textItemAppFind.setText("发现");
			}
			if(homeIcon != null && homeIcon.mineTxt != null){
				textItemUserCenter.setText(homeIcon.mineTxt);
			} else {
				textItemUserCenter.setText("我的");
			}
			if(homeIcon != null && homeIcon.homeIcon != null) 
				ImageManager.getInstance().display(new File(homeIcon.homeIcon).toURI().toString(), iconItemAppHome);
			if(homeIcon != null && homeIcon.findIcon != null) 
				ImageManager.getInstance().display(new File(homeIcon.findIcon).toURI().toString(), iconItemAppFind);
			if(homeIcon != null && homeIcon.mineIcon != null) 
				ImageManager.getInstance().display(new File(homeIcon.mineIcon).toURI().toString(), iconItemUserCenter);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	private void showMyMinoFen() {
		try {
			// Does nothing when the home tab is already shown. Otherwise every tab is hidden
			// first, so only one child is ever visible in the container.
			if (appHomeFragement == null || currentShowFragment != appHomeFragement) {
				resetTextViewColor();
				hideAll();
				// The first visit creates the fragment through the factory and adds it. Later
				// visits only show it again, so its state is kept.
				if (appHomeFragement == null) {
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					appHomeFragement = ZAFragmentFactory.instance().createFragment("za_main_home");
					transaction.add(R.id.mainview_contentview, appHomeFragement);
					transaction.commit();
				} else {
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					transaction.show(appHomeFragement);
					transaction.commit();
				}
				if(homeIcon != null && homeIcon.homeIconSelected != null) {
					ImageManager.getInstance().display(new File(homeIcon.homeIconSelected).toURI().toString(), iconItemAppHome);
				} else {
					iconItemAppHome.setImageResource(R.drawable.icon_tab_minofen_highlight);
				}
				int insurance_color = getResources().getColor(R.color.insurance_color);
				textItemAppHome.setTextColor(insurance_color);
				iconItemAppHome.requestFocus();
				
				// Page end for the old tab must run before currentShowFragment is overwritten
				// below, or the wrong page would be closed.
				if(currentShowFragment != null) {
					EventManager.getInstance().zaPageEnd(currentShowFragment);
				}
				EventManager.getInstance().zaPageStart(appHomeFragement);
				
				currentShowFragment = appHomeFragement;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	private void showAppFindView(){
		try {
			if (appFindFragment == null || currentShowFragment != appFindFragment) {
				resetTextViewColor();
				hideAll();
				if (appFindFragment == null) {
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					appFindFragment = ZAFragmentFactory.instance().createFragment("za_app_find");
					transaction.add(R.id.mainview_contentview, appFindFragment);
					transaction.commit();
				} else {
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					transaction.show(appFindFragment);
					transaction.commit();
				}
				if(homeIcon != null && homeIcon.findIconSelected != null) {
					ImageManager.getInstance().display(new File(homeIcon.findIconSelected).toURI().toString(), iconItemAppFind);
				} else {
					iconItemAppFind.setImageResource(R.drawable.icon_tab_find_highlight);
				}
				int insurance_color = getResources().getColor(R.color.insurance_color);
				textItemAppFind.setTextColor(insurance_color);
				iconItemAppFind.requestFocus();
				
				if(currentShowFragment != null) {
					EventManager.getInstance().zaPageEnd(currentShowFragment);
				}
				EventManager.getInstance().zaPageStart(appFindFragment);
				
				currentShowFragment = appFindFragment;
			}
		} catch (IllegalStateException e) { 
			e.printStackTrace();
		}
	}

	private void showProductCenter() {
		try {
			if (productCenterFragement == null || currentShowFragment != productCenterFragement) {
				resetTextViewColor();
				hideAll();
				if (productCenterFragement == null) {
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					productCenterFragement = ZAFragmentFactory.instance().createFragment("product_center");
					transaction.add(R.id.mainview_contentview, productCenterFragement);
					transaction.commit();
				} else {
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					transaction.show(productCenterFragement);
					transaction.commit();
				}
				// This tab sets a background rather than the image, and takes no CMS icon.
				iconItemProductCenter.setBackgroundResource(R.drawable.icon_tab_productcenter_highlight);
				int insurance_color = getResources().getColor(R.color.insurance_color);
				textItemProductCenter.setTextColor(insurance_color);
				iconItemProductCenter.requestFocus();
				
				if(currentShowFragment != null) {
					EventManager.getInstance().zaPageEnd(currentShowFragment);
				}
				EventManager.getInstance().zaPageStart(productCenterFragement);
				
				currentShowFragment = productCenterFragement;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	private void showUserCenter() {
		try {
			if (userCenterFragment == null || currentShowFragment != userCenterFragment) {
				resetTextViewColor();
				hideAll();
				if (userCenterFragment == null) {
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					userCenterFragment = ZAFragmentFactory.instance().createFragment("user_center");
					transaction.add(R.id.mainview_contentview, userCenterFragment);
					transaction.commit();
				} else {
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					transaction.show(userCenterFragment);
					transaction.commit();
				}
				if(homeIcon != null && homeIcon.mineIconSelected != null){
					ImageManager.getInstance().display(new File(homeIcon.mineIconSelected).toURI().toString(), iconItemUserCenter);
				} else {
					iconItemUserCenter.setImageResource(R.drawable.icon_tab_usercenter_highlight);
				}
				int insurance_color = getResources().getColor(R.color.insurance_color);
				textItemUserCenter.setTextColor(insurance_color);
				iconItemUserCenter.requestFocus();
				
				if(currentShowFragment != null) {
					EventManager.getInstance().zaPageEnd(currentShowFragment);
				}
				EventManager.getInstance().zaPageStart(userCenterFragment);
				
				currentShowFragment = userCenterFragment;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back must be pressed twice within 2000 ms to exit: press at 0 shows the toast, press
			// at 1500 exits, a press at 2500 would toast again. exitTime starts at 0, so the first
			// press always toasts.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getActivity(), R.string.onkeydown_quit, Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				realExit();
			}
			// The back key is consumed whenever it is handled here, so the activity never handles
			// it on its own.
			ret = true;
		}
		return ret;
	}
    
	private void resetTextViewColor() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_my_minofen:
			showMyMinoFen();
			break;
		case R.id.tab_zaapp_find:
			showAppFindView();
			break;
		case R.id.tab_product_center:
			showProductCenter();
			// productReNewInfo is an element of renewInfoList, so setting isRead and saving the
			// whole list persists the flag. The updatePoint below then moves on to the next open
			// renewal, if any.
			if(productReNewInfo != null){
				productReNewInfo.isRead = true;
				ZaDataCache.instance.saveCacheData("", ZaDataCache.RENEW_INFOS, renewInfoList);
			}
			updatePoint();
			break;
		case R.id.tab_user_center:
			AppConfig.instance.putBoolean(KEY_CLICK_MY, true);
			updatePoint();
			showUserCenter();
			break;
		case R.id.okBt:
			realExit();	
			break;
		case R.id.cancelBt:
			// The service is stopped first, but realExit decides again from login state and the
			// walk switch.
			StepDataManager.getInstance(activityBase).setServiceStarted(false);
			getActivity().stopService(new Intent(getActivity(),StepCounterService.class));
			realExit();
			break;
		default:
			break;
		}
	}
	private void realExit(){
		// The step service stays running after exit only when a user is logged in and the walk
		// switch is on, which defaults to on. Otherwise it is stopped and marked as not started.
		if(getServiceDataMgr().isUserLogined() && AppConfig.instance.getBoolean("appconfig_open_walkcountstep", true)){
			StepDataManager.getInstance(getContext()).setServiceStarted(true);
			Intent serviceIntent = new Intent(getContext(),StepCounterService.class);
			getContext().startService(serviceIntent);
		}else{
			StepDataManager.getInstance(getContext()).setServiceStarted(false);
			Intent serviceIntent = new Intent(getContext(),StepCounterService.class);
			getContext().stopService(serviceIntent);
		}
		//发送广播同步步数
		if(getServiceDataMgr().isUserLogined()){
			ZABroadcastItem boradcastItem = new ZABroadcastItem("BROADCAST_SYNC_USERSTEPS");
			getServiceDataMgr().sendZABroadcast(boradcastItem);
		}
		// The data manager is closed 1000 ms later on the handler, after finish() has already been
		// requested.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getServiceDataMgr().close();
			}
		}, 1000);
    	getActivity().finish();
    }

	private void syncWalkSteps() {
		if (getServiceDataMgr().isUserLogined()) {
			String mobile = getServiceDataMgr().getUserData().getPhoneNumber();

			int currentSteps = this.stepBizService.getStep(mobile, new Date());
			// Sync only when the count grew by more than MINNEST_SYNC_INTVERAL (10) since the last
			// sync: last 100, now 111 sends; now 110 is skipped. lastSyncSteps starts at 0 per
			// fragment instance and is only ever raised here.
			if (currentSteps - lastSyncSteps > MINNEST_SYNC_INTVERAL) {
				// Recorded before the request is sent, so a failed upload is not retried until
				// another 11 steps accrue.
				lastSyncSteps = currentSteps; 
				GuaranteeSyncData request = new GuaranteeSyncData(2);
				request.setGuaranteeList(this.stepBizService
						.getCurrentStepInfoListForWalk(mobile));
				getModuleDataServiceMgrVersion200().syncGuarantee(request);
			} else {
				ZALog.d("zahttp", "step increase to less, ignore this sync request"); 
			}
		}
	}
	
	long lastSyncSteps = 0L;
	
	 @Override
     public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
		 
		 // Message-center results are cached under the phone number only while a user is logged
		 // in.
		 if (data instanceof MessageCenter.MessageTypeResponse && resultCode == 0) {
			 messageCenterData = (MessageCenter.MessageTypeResponse) data;
			 if(phoneNo != null) {
				 ZaDataCache.instance.saveCacheData(phoneNo, ZaDataCache.MESSAGE_CENTER, messageCenterData);
				 this.updatePoint();
			 }
		 }
		 
		 
		 // Returning true marks an event as handled here. Events not returned on are passed on to
		 // the superclass.
		 if (eventID == 1008 && resultCode == 0) {
	            ClaimPolicyCount mClaimPolicyCount = (ClaimPolicyCount) data;
	            ZALog.d("item name = " + mClaimPolicyCount.getClaimCount() + " no = " +mClaimPolicyCount.getPolicyCount());
	            return true;
	     } else if (eventID == 1020 && resultCode == 0){
	    	 if(data != null){
	         	List<RenewInfo> mRenewInfoList = (List<RenewInfo>) data;
	         	if(mRenewInfoList != null && !mRenewInfoList.isEmpty()){
	         		List<RenewInfo> mCacheRenewInfoList = (List<RenewInfo>) ZaDataCache.instance.getCacheData("", ZaDataCache.RENEW_INFOS);
	         		if(mCacheRenewInfoList != null && !mCacheRenewInfoList.isEmpty()){
	         			// Merge the server list into the cached one: new ids are appended, and
	         			// unread cached entries are replaced by the server copy. Entries the user
	         			// already read are kept as they are, so their isRead flag survives the
	         			// refresh.
	         			int index = -1;
	         			boolean needUpdate = false;
	         			for(RenewInfo model:mRenewInfoList){
	         				// Entries with a null or blank renewId are dropped from the merge.
	         				// indexOf matches through RenewInfo's equals.
	         				if(model.renewId != null && !model.renewId.trim().equals("")){
	         					index = mCacheRenewInfoList.indexOf(model);
	         					if(index == -1){
	         						mCacheRenewInfoList.add(model);
	         						needUpdate = true;
	         					} else{
	         						if(!mCacheRenewInfoList.get(index).isRead){
	         							mCacheRenewInfoList.set(index, model);
	         							needUpdate = true;
	         						}
	         					}
	         				}
	         			}
	         			if(needUpdate){
	         				ZaDataCache.instance.saveCacheData("", ZaDataCache.RENEW_INFOS, mCacheRenewInfoList);
	         			}
	         			renewInfoList = mCacheRenewInfoList;
	         			updatePoint();
	         		} else {
	         			// Nothing cached yet, so the server list becomes the cache as it is. An
	         			// empty or null server list leaves both cache and dot untouched.
	         			renewInfoList = mRenewInfoList;
	         			// 保存缓存
	         			ZaDataCache.instance.saveCacheData("", ZaDataCache.RENEW_INFOS, mRenewInfoList);
	         			this.updatePoint();
	         		}
	         	}
	         }
	    	 return true;
	     } else if (3022 == eventID) {
			if (eventTag != null && eventTag instanceof String) {
				return true;
			}
		} else if(302 == eventID) {
			ZABroadcastItem broadcastItem = (ZABroadcastItem) eventTag;
			if (broadcastItem.getItemID().equals("BROADCAST_SYNC_USERSTEPS")) {
				 this.syncWalkSteps();
				 return true;
			}
		} else if(120 == eventID){
			this.showProgress(false);
        	if (resultCode == 0){
        		String temp = (String) data;
        		// Only "1" turns face login on. Any other string turns it off, and a failed call
        		// changes neither.
        		if(temp.equals("1")){
        			getServiceDataMgr().setFaceLoginStatus(true);
        			AppConfig.instance.putBoolean("scan_face_login", true);
        		} else {
        			getServiceDataMgr().setFaceLoginStatus(false);
        			AppConfig.instance.putBoolean("scan_face_login", false);
        		}
        	}	
        	return true;
        } else if (eventID == 3047){
	        if (resultCode == 0){
	            HashMap<String, Boolean> result = (HashMap<String, Boolean>) data;
	            if(result!=null && result.containsKey("TelecommunicationsFraudInsurance") && result.get("TelecommunicationsFraudInsurance")){
	            }
	        }
    	} else if(eventID == 3029 && "app_update_prompt".equals(eventTag)){
    		if(resultCode == 0){
    			CMS cmsModel = (CMS) data;
    			// Only the first material item is used, and only when both its image and target
    			// URLs are non-blank. The download result arrives in downloadCallback.
    			if(cmsModel != null && cmsModel.getMaterialVOList() != null && cmsModel.getMaterialVOList().size() > 0){
    				CMS.CMSItem item = cmsModel.getMaterialVOList().get(0);
    				if (item.getImgUrl() != null && !item.getImgUrl().trim().equals("") && item.getGoToUrl() != null && !item.getGoToUrl().trim().equals("")) {
						EventManager.getInstance().setCustomPoint("eventid:A_"+item.getMaterialId());
						this.startDownloadImage(item.getImgUrl(), item, this); 
    				}
    			}
    		}
    	} else if (eventID == 3048){
    		if(resultCode == 0){
    			ZALog.d("uploadXGInfomation success");
    		}else{
    			ZALog.d("uploadXGInfomation fail");
    		}
    	} 
		 return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
	 }
	 private void updatePoint() {
		 if (AppConfig.instance.getBoolean(KEY_CLICK_MY)) {
			 myPointImgView.setVisibility(View.GONE);
		 }
		 
		 // 商品是否有续期项
		 productReNewInfo = null;
		 // Pick the first unread entry with isRenew "1" whose window strictly contains now.
		 // startTime and endTime are millisecond timestamps: start 1000, end 2000, now 1500 shows
		 // the dot; now exactly 2000 does not.
		 Date curDate = new Date();
		 if (this.renewInfoList != null && !this.renewInfoList.isEmpty()) {
			 for (RenewInfo renewInfo : renewInfoList) {
				 if (renewInfo.isRead == false && "1".equals(renewInfo.isRenew)) {
					 Date startDate = new Date(renewInfo.startTime);
					 Date endDate = new Date(renewInfo.endTime);
					 if (startDate.before(curDate) && curDate.before(endDate)) {
						 productReNewInfo = renewInfo;
						 break;
					 }
				 }
			 }
		 }
		 if (productReNewInfo != null) {
			 productPointImgView.setVisibility(View.VISIBLE);
		 } else {
			 productPointImgView.setVisibility(View.GONE);
		 }
		 
		 // 是否有未读数
		 myPointImgView.setVisibility(View.GONE);
		 if (messageCenterData != null && messageCenterData.messageTypeList != null) {
			 int total = 0;
			 // Sum the per-type unread counts, skipping null or non-numeric ones: "2", "x" and "3"
			 // give 5, so the dot shows.
			 for (int i=0; i<messageCenterData.messageTypeList.length; i++) {
				 String count = messageCenterData.messageTypeList[i].messageCount;
				 if (count != null) {
					 try {
						 total += Integer.parseInt(count);
					 } catch (Throwable e) {
						 e.printStackTrace();
					 }
				 }
			 }
			 if (total > 0) {
				 myPointImgView.setVisibility(View.VISIBLE);
			 }
		 }
	 }
	@Override
	public void downloadCallback(String imgUrl, boolean success, Bitmap image, Object param) {
		// The update screen opens for any finished download whose param is a CMS item, carrying
		// that item as KEY_ITEM.
		if(param instanceof CMS.CMSItem){
			CMS.CMSItem item = (CMS.CMSItem)param;
			Intent intent = new Intent(getContext(),UpdateActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("KEY_ITEM", item);
			startActivity(intent);
		}
	}
	 @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        ZALog.d("ZAMainFragment","app_commend");
	        // Activity results are forwarded only to the find tab's fragment.
	        if (null != appFindFragment) {
	            appFindFragment.onActivityResult(requestCode, resultCode, data);
	        }
	    }
}
