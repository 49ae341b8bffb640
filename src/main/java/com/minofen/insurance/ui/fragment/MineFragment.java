/*
 * Drives a personal-center screen: it shows the user's profile, a grid of general menus,
 * per-service cards, a family entry, an animated entry banner, a customer-service button and red
 * points for messages and settings. loadMineData sends many requests through MineDataProvider,
 * each tagged with an integer code, and onDataBack uses that code to pick the view-update method
 * for the result. Results for the user info and the entry banner are cached under keys ending in
 * accountId, and restoreCachedData reads them back, so the screen can fill in before the network
 * answers. restoreCachedData sets accountId, so it must run before those cache writes build their
 * keys. The fragment's views must be bound before any result is handled.
 */
package com.minofen.insurance.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.PageRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.mvp.ProviderBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.MainHandler;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.LogUtil;
import com.minofen.base.utils.AppPrefs;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.views.TabContainer;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.policy.family.adapter.FamilyMemberAdapter;
import com.minofen.insurance.adapter.MineCardAdapter;
import com.minofen.insurance.adapter.MineMenuAdapter;
import com.minofen.insurance.anim.XiaoMaAnimator;
import com.minofen.insurance.data.FamilyResponse;
import com.minofen.insurance.data.HomeMessageInfo;
import com.minofen.insurance.data.MessageInfo;
import com.minofen.insurance.data.MineGeneralMenuBeanDTO;
import com.minofen.insurance.data.MinePersonalMenuBeanDTO;
import com.minofen.insurance.data.MineServiceInfo;
import com.minofen.insurance.data.MineTabServiceCountDTO;
import com.minofen.insurance.data.MineTabServiceCountInfo;
import com.minofen.insurance.data.MineUserInfo;
import com.minofen.insurance.data.MineUserInfoBeanDTO;
import com.minofen.insurance.data.UnReadMsgInfo;
import com.minofen.insurance.data.XiaoMaEntryInfo;
import com.minofen.insurance.provider.HomeMessageProvider;
import com.minofen.insurance.provider.MessageCountProvider;
import com.minofen.insurance.provider.MineDataProvider;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.insurance.ui.widget.FamilyManager;
import com.minofen.insurance.ui.widget.ZAMineScrollViewWithToggleImage;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.CmsManager;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

public class MineFragment extends FragmentBase implements DataCallback {

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mine;
	}

	/**
	 * Only codes 1001 and 2000 show the server's returnMsg as a toast. 2000 is just the first
	 * personal-service code (mine_cash), so failures for codes 2001 to 2006 show nothing.
	 */
	@Override
	public void onNoData(int code, ResponseBase responseBase) {
		switch (code) {
			case 1001:
				ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
				break;
			case 2000:
				ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
				break;
			default:
				break;
		}
	}

	/**
	 * Visibility depends on hasUnreadPoint, not on status. In the 7000 branch, hasUnreadMsg sets
	 * that flag just before this runs.
	 */
	public void updateAdvCount(String status) {

		TextView advCountView = (TextView) rootView.findViewById(R.id.adv_count);

		if (advCountView != null) {
			if (hasUnreadPoint) {
				advCountView.setVisibility(View.VISIBLE);
				advCountView.setText(status);
			} else {
				advCountView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onDataBack(int code, Object data) {
		// Results that arrive after the fragment's view is gone are dropped, so no update touches
		// views that no longer exist.
		if (getView() == null) {
			return;
		}
		switch (code) {
			case 1001:

				// The cache write uses the same MINE_USER_INFO + accountId key that
				// restoreCachedData reads. A null result is not cached, but it still goes to the
				// view methods, which ignore null.
				userInfo = (MineUserInfo) data;
				if (userInfo != null) {
					CacheUtils.putObject(MINE_USER_INFO + accountId, userInfo);
				}
				updateUserInfoViews((MineUserInfo) data);
				bindGeneralMenus((MineUserInfo) data);

				break;
			case 3000:

				updateTabServiceCount((MineTabServiceCountInfo) data);
				break;
			case 4000:
			// Both codes only trigger a fresh request for the mine_point card.
			case 5000:

				refreshPointService();

				break;
			case 6000:
				// This branch can show the tab's red point but never hides it; it only clears
				// hasUnreadMessage.
				if (hasNewMessage((MessageInfo) data)) {
					tabContainer.showRedPoint();
					hasUnreadMessage = true;
				} else {
					hasUnreadMessage = false;
				}

				updateMsgRedPointView();

				break;
			case 8000:

				refreshXiaoMaViews((XiaoMaEntryInfo) data);

				break;
			case 7000:

				if (hasUnreadMsg((UnReadMsgInfo) data)) {

					tabContainer.showRedPoint();
					hasUnreadPoint = true;
				} else {
					hasUnreadPoint = false;
				}

				// The unread count is passed as text. updateAdvCount shows it only when
				// hasUnreadPoint was set just above.
				updateAdvCount(((UnReadMsgInfo) data).count);
				break;

			case 9001:
				updateFamilyViews(data);
				break;

			case 9002:
				FamilyManager.showFamilyPopup(getActivity(), data);
				break;
			case 9000:
				handleFamilyEntry(data);
				break;
			case 10001:
				HomeMessageInfo newMsgCount = (HomeMessageInfo) data;
				// The cache is keyed by phone number, not accountId, and restoreCachedData reads
				// it back with the same key.
				CacheUtils.putObject(UserManager.getInstance().getUserData().getPhoneNo(), "KEY_MESSAGE_CENTER", newMsgCount);
				updateMsgRedPoint(newMsgCount);

				break;
			default:
				//personal service card
				bindPersonalServiceCard(code, (MineServiceInfo) data);
				break;
		}
	}

	/**
	 * The three cache-key prefixes are always followed by the current accountId, so each account
	 * gets its own cached copy.
	 */
	private static final String MINE_USER_INFO = "MINE_USER_INFO";
	private static final String MINE_XIAO_MA_ENTRY = "MINE_XIAO_MA_ENTRY";
	private static final String MINE_PERSONAL_SERVICE_INFO = "MINE_PERSONAL_SERVICE_INFO";

	@Override
	protected ProviderBase createProvider() {
		return createPresenter();
	}

	@Override
	protected void initView() {
		// initFamilyViews must run before any 9000 or 9001 result, because the family update
		// methods use familyEnterView without a null check.
		setupAppBarListener();
		setupMenuGrid();
		setupScrollView();
		initFamilyViews();
		updateSettingRedPoint();

	}

	@Override
	protected void initData() {
		// The host activity must be MainActivity, or this cast fails. initData is also called
		// again by pull-to-refresh.
		tabContainer = ((MainActivity) getActivity()).tabContainer;
		loadMineData();

	}

	protected MineDataProvider createPresenter() {
		return new MineDataProvider();
	}

	public void updateCustomerService() {
		// customerServiceItem stays null until the CMS lookup in requestCustomerService finds the
		// "ServiceMy" item, so the layout stays hidden until then.
		if (customerServiceItem == null) {
			mCustomerLayout.setVisibility(View.GONE);
		} else {
			mCustomerLayout.setVisibility(View.VISIBLE);
			mCustomerServiceIcon.setImageURI(customerServiceItem.getImgUrl());
		}
	}

	public void updateMsgRedPointView() {
		View msgRedPoint = rootView.findViewById(R.id.msg_red_point);
		if (msgRedPoint != null) {
			if (hasUnreadMessage) {
				msgRedPoint.setVisibility(View.VISIBLE);
			} else {
				msgRedPoint.setVisibility(View.GONE);
			}
		}
	}

	@OnClick void onClick(View view) {
		int i = view.getId();
		if (i == R.id.setting_layout) {
			// The click is only recorded when an APP_UPDATE value exists. That recorded flag is
			// what hides the settings red point from then on.
			if (!TextUtils.isEmpty(AppPrefs.INSTANCE.getStringWithDefault("APP_UPDATE", null))) {
				AppPrefs.INSTANCE.putBoolean("KEY_CLICK_SETTING", true);
				updateSettingRedPoint();
			}
			AppPackageUtil.logActionFlag("native_", "gerenzhongxin_shezhi_dianjishezhi_1");

			Bundle params = new Bundle();
			// The about and invite values are passed only after user info has come from the cache
			// or the network; otherwise the bundle is empty.
			if (userInfo != null && userInfo.userInfo != null) {
				params.putString("ABOUT_US", userInfo.userInfo.aboutZA);
				params.putString("INVITEURL", userInfo.userInfo.inviteUrl);
			}
			new PageRouter().start(getActivity(), "zaapp://zai.setup", params, -1, null);
		} else if (i == R.id.msg_img) {
			AppPackageUtil.logActionFlag("native_", "gerenzhongxin_xiaoxizhongxin_dianjixiaoxizhongxin_1");
			new PageRouter().start(getActivity(), "zaapp://zai.msg.center");
		} else if (i == R.id.user_circleImage) {
			AppPackageUtil.logActionFlag("native_", "gerenzhongxin_touxiang_dianjitouxiang_1");
			new PageRouter().start(getActivity(), "zaapp://zai.userinfo.config");
		} else if (i == R.id.xiaoma_entry_layout) {
			// Clicks on the entry banner do nothing until refreshXiaoMaViews has stored a
			// non-empty url.
			if (xiaoMaUrl != null) {
				new PageRouter().start(getActivity(), xiaoMaUrl);
			}
		} else if (i == R.id.customer_service_layout) {
			if (customerServiceItem != null) {
				CmsNavigator.getInstance().open(getContext(), customerServiceItem);

				AppPackageUtil.logActionFlag("native_", "gerenzhongxin_kefu");
			}
		}
	}

	@BindView(R.id.setting_img) ImageView settingImg;

	@BindView(R.id.msg_img) ImageView msgImg;

	@BindView(R.id.user_circleImage) SimpleDraweeView userBarDraweeView;

	@BindView(R.id.nick_name_txt) TextView nickNameTxt;

	@BindView(R.id.mine_appbar_layout) AppBarLayout mAppBarLayout;

	@BindView(R.id.user_layout) View userInfoLayout;

	@BindView(R.id.toobar_line) View toobarLine;

	@BindView(R.id.mine_card_layout) LinearLayout mineCardLayout;

	@BindView(R.id.mine_grideview) GridView mMenuGrideview;

	@BindView(R.id.nestedScrollView) ZAMineScrollViewWithToggleImage mineScrollViewWithToggleImage;

	@BindView(R.id.toolbar) Toolbar mToolBarLayout;

	@BindView(R.id.xiaoma_img) SimpleDraweeView xiaoMaImg;

	@BindView(R.id.customerService_icon) SimpleDraweeView mCustomerServiceIcon;

	@BindView(R.id.customer_service_layout) View mCustomerLayout;

	@BindView(R.id.refresh_layout_wrapper) MyPullDownRefreshLayout myPullDownRefreshLayout;

	@BindView(R.id.xiaoma_txt_top) TextView mXiaoMaTextTop;

	@BindView(R.id.xiaoma_txt_down) TextView mXiaoMaTextDown;
	@BindView(R.id.set_red_point) ImageView setRedPoint;
	@BindView(R.id.msg_red_point) ImageView msgRedPoint;
	@BindView(R.id.setting_layout) FrameLayout settingLayout;
	@BindView(R.id.xunzhang) TextView xunzhang;
	@BindView(R.id.xiaoma_entry_layout) View xiamaEntry;
	@BindView(R.id.container_xunzhang) View xunzhnagContainer;

	/**
	 * Set only from a non-empty url, and kept until another one replaces it. clearUserInfoViews
	 * does not reset it.
	 */
	String xiaoMaUrl;

	private CMSItem customerServiceItem;

	/**
	 * This is the same list instance given to menuAdapter in setupMenuGrid, so bindGeneralMenus
	 * and clearUserInfoViews clear and refill it in place.
	 */
	private ArrayList<MineGeneralMenuBeanDTO> generalMenus = new ArrayList<MineGeneralMenuBeanDTO>();

	private ArrayList<MinePersonalMenuBeanDTO> personalMenus = new ArrayList<MinePersonalMenuBeanDTO>();

	MineMenuAdapter menuAdapter;
	private View familyEnterView;
	private View hasFamilyContainer;
	private View noFamilyContainer;
	private TextView familyCountText;
	private RecyclerView familyListView;

	/**
	 * The position of each code matters. Code i is requested with request code 2000 + i, and
	 * getMenuCode maps results back by that offset, so the seven codes use 2000 to 2006.
	 */
	private String[] menuCodes = new String[] { "mine_cash", "mine_travel_guarantee", "mine_policy_card", "mine_policy",
		"mine_guarantee", "mine_point", "mine_renew" };

	MineCardAdapter cardAdapter;

	/**
	 * Maps a request code back to its menu code. For example, 2005 gives index 5, which is
	 * "mine_point"; 1999 or 2007 gives "".
	 */
	private String getMenuCode(int index) {
		index = index - 2000;
		return index >= 0 && index < menuCodes.length ? menuCodes[index] : "";
	}

	/**
	 * The card adapter is created on first use. Each result adds at most one card: the first list
	 * item if the list has items, or a placeholder that carries only the menu code from the
	 * request code if the list is empty. A null info or null list adds nothing.
	 */
	private void bindPersonalServiceCard(int appcode, MineServiceInfo mineServiceInfo) {
		if (cardAdapter == null) {

			cardAdapter = new MineCardAdapter(this, mineCardLayout);
		}

		if (mineServiceInfo != null && mineServiceInfo.personalMenuList != null) {

			if (mineServiceInfo.personalMenuList.size() > 0) {
				MinePersonalMenuBeanDTO data = mineServiceInfo.personalMenuList.get(0);
				if (data != null) {
					cardAdapter.addCard(data);
				}
			} else {
				MinePersonalMenuBeanDTO data = new MinePersonalMenuBeanDTO();
				data.menuCode = getMenuCode(appcode);
				cardAdapter.addCard(data);
			}
		}
	}

	private void updateMsgRedPoint(HomeMessageInfo msgInfo) {
		// The point is hidden when there is no message info or when readIn is true, and shown only
		// for unread info.
		if (msgInfo == null) {
			msgRedPoint.setVisibility(View.GONE);
		} else if (msgInfo.readIn) {
			msgRedPoint.setVisibility(View.GONE);
		} else {
			msgRedPoint.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Used for cached service info. Unlike bindPersonalServiceCard, it adds a card for every
	 * non-null item in the list.
	 */
	private void bindPersonalMenus(MineServiceInfo mineServiceInfo) {
		if (cardAdapter == null) {
			cardAdapter = new MineCardAdapter(this, mineCardLayout);
		}

		if (mineServiceInfo != null && mineServiceInfo.personalMenuList != null
			&& mineServiceInfo.personalMenuList.size() > 0) {
			for (MinePersonalMenuBeanDTO data : mineServiceInfo.personalMenuList) {
				if (data != null) {
					cardAdapter.addCard(data);
				}
			}
		}
	}

	/**
	 * Filled by restoreCachedData. It is empty when there is no user data, and it is the suffix of
	 * each per-account cache key.
	 */
	private String accountId;
	MineUserInfo userInfo;

	/**
	 * Only the first entry of promptConutInfo reaches the menu adapter. loadMineData sends all
	 * three service-count requests with the same code 3000, so each response is handled on its own
	 * here.
	 */
	private void updateTabServiceCount(MineTabServiceCountInfo mineTabServiceCountInfo) {
		if (mineTabServiceCountInfo != null && mineTabServiceCountInfo.promptConutInfo != null
			&& mineTabServiceCountInfo.promptConutInfo.size() > 0) {
			MineTabServiceCountDTO data = mineTabServiceCountInfo.promptConutInfo.get(0);
			menuAdapter.setServiceCount(data);
		}
	}

	/**
	 * Empty fields leave the current view content unchanged, so values already shown from the
	 * cache stay until real data replaces them. The medal click listener is set only when a detail
	 * url exists.
	 */
	private void updateUserInfoViews(MineUserInfo mineUserInfo) {
		if (mineUserInfo != null && mineUserInfo.userInfo != null) {
			MineUserInfoBeanDTO userInfoDto = mineUserInfo.userInfo;

			if (!TextUtils.isEmpty(userInfoDto.headPicUrl)) {
				ImageLoader.display(userBarDraweeView, userInfoDto.headPicUrl);
			}

			if (userInfoDto.nickName != null) {
				nickNameTxt.setText(userInfoDto.nickName);
			}

			if (!StringUtil.isEmpty((CharSequence) userInfoDto.medalDetailUrl)) {
				xunzhnagContainer.setOnClickListener(v -> new PageRouter().start(getContext(), userInfoDto.medalDetailUrl));
			}

			if (!StringUtil.isEmpty((CharSequence) userInfoDto.medalNums)) {
				xunzhang.setText(userInfoDto.medalNums);
			}
		}
	}

	private void refreshXiaoMaViews(XiaoMaEntryInfo mineXiaoMaEntryInfo) {
		// Entry info with a null obj changes nothing, including the cache.
		if (mineXiaoMaEntryInfo != null && mineXiaoMaEntryInfo.obj != null) {

			LogUtil.d("jdoe refreshXiaoMaViews ");
			// This write also happens when the data came from restoreCachedData, which writes the
			// same object back under the same key.
			CacheUtils.putObject(MINE_XIAO_MA_ENTRY + accountId, mineXiaoMaEntryInfo);

			if (!TextUtils.isEmpty(mineXiaoMaEntryInfo.obj.value1)) {
				mXiaoMaTextTop.setText(mineXiaoMaEntryInfo.obj.value1);
				mXiaoMaTextTop.setVisibility(View.VISIBLE);
			} else {
				mXiaoMaTextTop.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(mineXiaoMaEntryInfo.obj.value2)) {
				mXiaoMaTextDown.setVisibility(View.VISIBLE);
				mXiaoMaTextDown.setText(mineXiaoMaEntryInfo.obj.value2);
			} else {
				mXiaoMaTextDown.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(mineXiaoMaEntryInfo.obj.url)) {
				xiaoMaUrl = mineXiaoMaEntryInfo.obj.url;
			}

			// When both texts are empty, the two lines fall back to fixed default text and are
			// forced visible, overriding the GONE states set above.
			if (TextUtils.isEmpty(mineXiaoMaEntryInfo.obj.value1) && TextUtils.isEmpty(mineXiaoMaEntryInfo.obj.value2)) {
				mXiaoMaTextTop.setText("HI");
				mXiaoMaTextDown.setText("我的主人");
				mXiaoMaTextTop.setVisibility(View.VISIBLE);
				mXiaoMaTextDown.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Created in onViewCreated, started in onResume and stopped in onStop.
	 */
	XiaoMaAnimator xiaoMaAnimator;

	/**
	 * Updates the family entry views.
	 */
	private void updateFamilyViews(Object data) {
		// Any result that is not a FamilyResponse, including null, hides the whole family entry.
		if (data == null || !(data instanceof FamilyResponse)) {
			familyEnterView.setVisibility(View.GONE);
			return;
		}

		familyEnterView.setVisibility(View.VISIBLE);

		FamilyResponse familyResponse = (FamilyResponse) data;
		FamilyResponse.FamilyInfo familyInfo = FamilyManager.getFamilyInfo(familyResponse);

		// A null FamilyInfo from FamilyManager is treated as "no family", and the create-family
		// container is shown instead.
		if (familyInfo == null) {

			noFamilyContainer.setVisibility(View.VISIBLE);
			hasFamilyContainer.setVisibility(View.GONE);

			EventTracker.getInstance().trackTag("tag:user_center_no_family");

			noFamilyContainer.setOnClickListener(v -> {
				EventTracker.getInstance().trackTag("tag:user_center_create_family");
				FamilyManager.getInstance().createFamily(MineFragment.this.getContext());
			});
		} else {

			noFamilyContainer.setVisibility(View.GONE);
			hasFamilyContainer.setVisibility(View.VISIBLE);

			EventTracker.getInstance().trackTag("tag:user_center_family_show");

			// The count comes from the contacts list size, and a null list shows "0".
			familyCountText.setText(
				familyInfo.userContactsList != null ? String.valueOf(familyInfo.userContactsList.size()) : "0");

			// Each family result sets a new layout manager and a new adapter, replacing the ones
			// from the previous result.
			familyListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
			FamilyMemberAdapter adapter =
				new FamilyMemberAdapter(getContext(), familyInfo.userContactsList);
			familyListView.setAdapter(adapter);
			hasFamilyContainer.setOnClickListener(v -> {
				EventTracker.getInstance().trackTag("tag:user_center_family_click");
				FamilyManager.getInstance().showFamily(MineFragment.this.getContext());
			});
		}
	}

	Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// The views are bound to the view made by the base class, and the Unbinder is kept so
		// onDestroyView can release them.
		unbinder = ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding after super.onDestroyView releases the bound views. Late callbacks are held
		// back by the getView() checks.
		unbinder.unbind();
	}

	@Override
	public void onResume() {
		super.onResume();
		xiaoMaAnimator.start();
		// The settings red point is worked out again from preferences each time the fragment
		// resumes.
		updateSettingRedPoint();
	}

	@Override
	public void onStop() {
		super.onStop();
		xiaoMaAnimator.stop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		xiaoMaAnimator = new XiaoMaAnimator();
		xiaoMaAnimator.init(xiaoMaImg, R.drawable.xiaoma_entry_anim);
		// Cached data is put on screen as soon as the view exists, without waiting for any network
		// result.
		restoreCachedData();
	}

	/**
	 * The phone number of the last account that loadMineData loaded. A different number marks an
	 * account switch.
	 */
	private String lastPhoneNo;

	/**
	 * Compares the count from MessageCountProvider with the cached "message_count_with_all_types",
	 * which defaults to 0. A cached 3 and a new 5 gives true; equal counts give false.
	 */
	private boolean hasNewMessage(MessageInfo messageInfo) {
		int lastMessageCount = CacheUtils.getInt("message_count_with_all_types", 0);
		MessageCountProvider messageCountProvider = new MessageCountProvider();
		int newMessageCount = messageCountProvider.getMessageCount(messageInfo);
		if (newMessageCount > lastMessageCount) {
			return true;
		}

		return false;
	}

	/**
	 * Also sets hasUnreadPoint as a side effect. With count "0" and redPoint "1" the result is
	 * true. A null or non-numeric count throws, and the throw is caught as false, so count "abc"
	 * with redPoint "1" is also false.
	 */
	private boolean hasUnreadMsg(UnReadMsgInfo msgInfo) {
		if (msgInfo == null) {
			hasUnreadPoint = false;
		} else {
			try {
				hasUnreadPoint = (Integer.valueOf(msgInfo.count) > 0 || String.valueOf(1).equals(msgInfo.redPoint));
				return hasUnreadPoint;
			} catch (Throwable th) {
				hasUnreadPoint = false;
			}
		}
		return false;
	}

	private TabContainer tabContainer;
	private boolean hasUnreadMessage = false;
	private boolean hasUnreadPoint = false;

	/**
	 * Rebuilds the shared menu list. It skips null entries, empty codes and "h5zhinengkefu", then
	 * sets the grid's column count to the number of menus left, so 4 menus give 4 columns in one
	 * row.
	 */
	private void bindGeneralMenus(MineUserInfo mineUserInfo) {
		if (mineUserInfo == null || mineUserInfo.generalMenuList == null) {
			return;
		}
		ArrayList<MineGeneralMenuBeanDTO> generalMenuList;
		generalMenuList = mineUserInfo.generalMenuList;
		if (generalMenus == null) {
			return;
		}
		generalMenus.clear();
		MineGeneralMenuBeanDTO generalMenuBeanDTO;
		for (int i = 0; i < generalMenuList.size(); i++) {
			generalMenuBeanDTO = generalMenuList.get(i);
			if (generalMenuBeanDTO == null || TextUtils.isEmpty(generalMenuBeanDTO.menuCode) || generalMenuBeanDTO.menuCode
				.equals("h5zhinengkefu")) {
				continue;
			}
			generalMenus.add(generalMenuBeanDTO);
		}

		if (menuAdapter != null) {
			menuAdapter.setData(generalMenus);
			// 刷新adapter；设置gridview的列数为菜单的数量
			mMenuGrideview.setNumColumns(generalMenus.size());
			menuAdapter.notifyDataSetChanged();
		}
	}

	private void handleFamilyEntry(Object data) {
		// Data of any other type is ignored, and the family entry's visibility is left as it was.
		if (data instanceof MineServiceInfo) {

			MineServiceInfo mineServiceInfo = (MineServiceInfo) data;

			// Every link in the chain down to gotoFamilyInfo must exist; otherwise the family
			// entry is hidden.
			if (mineServiceInfo.personalMenuList == null || mineServiceInfo.personalMenuList.size() == 0
				|| mineServiceInfo.personalMenuList.get(0) == null
				|| mineServiceInfo.personalMenuList.get(0).personalServe == null
				|| mineServiceInfo.personalMenuList.get(0).personalServe.gotoFamilyInfo == null) {

				familyEnterView.setVisibility(View.GONE);
				return;
			}

			MinePersonalMenuBeanDTO minePersonalMenuBeanDTO = mineServiceInfo.personalMenuList.get(0);
			FamilyManager.getInstance().setGotoFamilyInfo(minePersonalMenuBeanDTO.personalServe.gotoFamilyInfo);

			// The stored gotoFamilyInfo is followed by a 9001 request only for a logged-in user
			// with user data. That result then reaches updateFamilyViews.
			if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserData() != null) {
				((MineDataProvider) provider).requestFamilyInfo(9001,
					UserManager.getInstance().getUserData().getAccountId(),
					this);
			}
		}
	}

	private void loadMineData() {
		UserData userData = UserManager.getInstance().getUserData();
		String currentPhoneNo = userData != null ? userData.getPhoneNo() : "";
		// The condition works out to "the phone number is non-empty and differs from lastPhoneNo".
		// On first load lastPhoneNo is null, so any user with a phone number clears the views and
		// reloads that account's cache.
		if (!TextUtils.isEmpty(currentPhoneNo) && (TextUtils.isEmpty(currentPhoneNo) || !currentPhoneNo
			.equals(lastPhoneNo))) {
			clearUserInfoViews();
			restoreCachedData();
			LogUtil.d("jdoe  resetUserInfoViews");
		}

		// When logged out, no requests are sent and the views keep whatever they already show.
		if (UserManager.getInstance().isLogin()) {
			if (userData != null) {
				lastPhoneNo = userData.getPhoneNo();
			}

			((MineDataProvider) provider).requestUserInfo(1001, this);
			((MineDataProvider) provider).requestXiaoMaEntry(8000, this);

			for (int i = 0; i < menuCodes.length; i++) {
				((MineDataProvider) provider)
					.requestPersonalService(2000 + i, menuCodes[i], this);
			}

			// All three counts use code 3000, so onDataBack cannot tell which service a count
			// belongs to.
			for (String code : serviceCodes) {
				((MineDataProvider) provider).requestServiceCount(3000, code, this);
			}

			// The message list is requested one second later. The getView() check skips it if the
			// view has been destroyed by then.
			MainHandler.getHandler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (getView() == null) {
						return;
					}
					requestMessageList();
				}
			}, 1000);

			requestCustomerService();

			((MineDataProvider) provider)
				.requestPersonalService(9000,
					"mine_family",
					this);
		}
	}

	/**
	 * The service codes whose counts are requested with code 3000.
	 */
	private String[] serviceCodes = new String[] { "baoxianka", "lipei", "baodan" };

	private void requestCustomerService() {
		// The CMS request uses code -1. A failure is ignored, so the customer-service layout keeps
		// its previous state.
		CmsManager.getInstance().requestCmsData(-1, new DataCallback() {
			@Override
			public void onNoData(int code, ResponseBase data) {

			}

			@Override
			public void onDataBack(int code, Object data) {
				if (getView() == null) {
					return;
				}
				customerServiceItem = CmsManager.getInstance().getCmsItem("ServiceMy");

				updateCustomerService();
			}
		});
	}

	private void initFamilyViews() {
		// The layout must contain family_enter with both family containers, because these lookups
		// are not null-checked.
		familyEnterView = rootView.findViewById(R.id.family_enter);
		hasFamilyContainer = familyEnterView.findViewById(R.id.container_hasfamily);
		noFamilyContainer = familyEnterView.findViewById(R.id.container_nofamily);
		familyCountText = (TextView) hasFamilyContainer.findViewById(R.id.tv_familycount);
		familyListView = (RecyclerView) hasFamilyContainer.findViewById(R.id.familylist);
	}

	private void restoreCachedData() {
		// accountId is set here, and it fixes the cache keys that later writes in onDataBack and
		// refreshXiaoMaViews will use.
		accountId =
			UserManager.getInstance().getUserData() != null ? UserManager.getInstance().getUserData().getAccountId() : "";
		userInfo = CacheUtils.getObject(MINE_USER_INFO + accountId, MineUserInfo.class);
		if (userInfo != null) {
			updateUserInfoViews(userInfo);
			bindGeneralMenus(userInfo);
		}

		XiaoMaEntryInfo xiaomaEntryInfo = CacheUtils.getObject(MINE_XIAO_MA_ENTRY + accountId, XiaoMaEntryInfo.class);
		if (xiaomaEntryInfo != null) {
			refreshXiaoMaViews(xiaomaEntryInfo);
		}

		MineServiceInfo mineServiceInfo = CacheUtils.getObject(MINE_PERSONAL_SERVICE_INFO + accountId, MineServiceInfo.class);
		if (mineServiceInfo != null) {
			bindPersonalMenus(mineServiceInfo);
		}
		// The message info is read by phone number with the same key that the 10001 branch writes,
		// and a missing entry hides the message red point.
		HomeMessageInfo msgInfo = CacheUtils.getObject(
			UserManager.getInstance().getUserData() != null ? UserManager.getInstance().getUserData().getPhoneNo() : "",
			"KEY_MESSAGE_CENTER", HomeMessageInfo.class);
		updateMsgRedPoint(msgInfo);
	}

	/**
	 * Resets the profile, the menus, the service cards and the banner texts for an account switch.
	 * The banner url, customer service, family entry and red points are left as they are.
	 */
	private void clearUserInfoViews() {

		userBarDraweeView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.head_portrait_default));
		nickNameTxt.setText("");
		if (generalMenus != null && menuAdapter != null) {
			generalMenus.clear();
			menuAdapter.setData(generalMenus);
			menuAdapter.notifyDataSetChanged();
			menuAdapter.reset();
		}
		if (mineCardLayout != null) {
			mineCardLayout.removeAllViews();
		}
		mXiaoMaTextTop.setText("");
		mXiaoMaTextDown.setText("");
		xunzhang.setText("");
	}

	private void setupAppBarListener() {
		// The toolbar starts fully transparent white, and the offset listener below makes it more
		// opaque as the bar collapses.
		mToolBarLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));

		mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

			// The first offset callback is ignored, so the view state set at setup is not
			// overwritten by the first layout pass.
			boolean skipFirst = true;

			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				if (skipFirst) {
					skipFirst = false;
					return;
				}

				// The refresh layout is told the app bar has moved whenever the offset is not
				// zero.
				myPullDownRefreshLayout.appBarScrolled = 0 != Math.abs(verticalOffset);

				// With a range of 300 and an offset of -150, scale is 0.5 and scaleInt is 127,
				// which is kept as alpha. An offset of -60 gives scaleInt 51, which is halved to
				// alpha 25, so the toolbar fades in slowly at first.
				float range = appBarLayout.getTotalScrollRange();
				float scale = Math.abs(verticalOffset * 1f / range);
				int scaleInt = (int) Math.abs(255 * verticalOffset / range);
				mToolBarLayout.setBackgroundColor(
					Color.argb(scaleInt >= 127 ? scaleInt : scaleInt / 2, 255, 255, 255));
				if (scale < 0) {
					scale = scale / 2;
				}

				// The divider line fades in as the bar collapses, while the user info fades out by
				// the same amount.
				toobarLine.setAlpha(scale);

				userInfoLayout.setAlpha(1 - scale);

				// The icons change only at fully expanded (white) or fully collapsed (black); in
				// between they keep their last set.
				if (0 == Math.abs(verticalOffset)) {
					settingImg.setImageResource(R.drawable.mine_setting_white_icon);
					msgImg.setImageResource(R.drawable.mine_white_msg_icon);
				} else if (0 == Math.abs(range - Math.abs(verticalOffset))) {
					settingImg.setImageResource(R.drawable.mine_setting_black_icon);
					msgImg.setImageResource(R.drawable.mine_black_msg_icon);
				}
			}

		});
	}

	private void setupMenuGrid() {
		// The adapter shares the generalMenus list, so later changes to that list only need
		// notifyDataSetChanged.
		menuAdapter = new MineMenuAdapter(getActivity());
		menuAdapter.setData(generalMenus);
		mMenuGrideview.setAdapter(menuAdapter);
	}

	private void setupScrollView() {
		mineScrollViewWithToggleImage.setToggleView(mCustomerLayout);
		// The customer-service layout is the view that the scroll view toggles, with a toggle
		// height of 18 passed along with the activity.
		mineScrollViewWithToggleImage.setToggleHeight(getActivity(), 18);
		myPullDownRefreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
			@Override
			public void onRefresh() {
				//下拉刷新数据
				initData();

				if (myPullDownRefreshLayout != null) {
					myPullDownRefreshLayout.finishRefresh();
				}
			}

			@Override
			public void onCancelRefresh() {
			}
		});
	}

	/**
	 * Requests only the mine_point card again, with its own code 2005. The result reaches the
	 * default branch of onDataBack and adds a card.
	 */
	private void refreshPointService() {
		for (int i = 0; i < menuCodes.length; i++) {
			if ("mine_point".equals(menuCodes[i])) {
				((MineDataProvider) provider)
					.requestPersonalService(2000 + i, menuCodes[i], this);
			}
		}
	}

	private void requestMessageList() {
		HomeMessageProvider homeMessageProvider = new HomeMessageProvider();
		String userId = "";
		String userPhone = "";
		UserData userData = UserManager.getInstance().getUserData();
		if (userData != null) {
			userId = userData.getAccountId();
			userPhone = userData.getPhoneNo();
		}
		// The result comes back as code 10001. When there is no user data, empty id and phone
		// strings are sent.
		homeMessageProvider.requestMessageList(10001, userId, "", "1,5", userPhone, 1, 10, this);
	}

	private void updateSettingRedPoint() {
		// The red point shows only when the settings have not been clicked and an APP_UPDATE value
		// exists.
		if (AppPrefs.INSTANCE.getBooleanWithDefault("KEY_CLICK_SETTING", false)) {
			setRedPoint.setVisibility(View.GONE);
		} else if (TextUtils.isEmpty(AppPrefs.INSTANCE.getStringWithDefault("APP_UPDATE", null))) {
			setRedPoint.setVisibility(View.GONE);
		} else {
			setRedPoint.setVisibility(View.VISIBLE);
		}
	}

}
