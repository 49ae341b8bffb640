/*
 * Decides which home-screen popup to show once the floor data request returns, and holds each
 * popup back until the home page can show it. onCreate shows the first-run intro and starts the
 * request. onDataBack clears the reinstall flags and passes the response to handleFloorResponse,
 * which records update state, routes the first service item by its module code and then offers the
 * queued tab pops in order. Image and family popups go through runWhenReady, which keeps only the
 * latest deferred Runnable; onResume, onShow and closing the intro replay it once every visibility
 * flag allows.
 */
package com.minofen.insurance.homepage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.minofen.base.LifecycleListener;
import com.minofen.base.manager.AppUpgradeManager;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PrefsStore;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.UriUtils;
import com.minofen.base.views.transformer.DepthPageTransformer;
import com.minofen.insurance.R;
import com.minofen.insurance.data.homemsg.HomeTabPopBean;
import com.minofen.insurance.homepage.data.HomeFloorInfo;
import com.minofen.insurance.homepage.data.HomeFloorItemBean;
import com.minofen.insurance.homepage.data.HomeFloorResponse;
import com.minofen.insurance.minev3.MineTabState;
import com.minofen.insurance.mine.HomeTabPop;
import com.minofen.insurance.provider.HomePageProvider;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.policy.bububao.adapter.AdAdapter;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyInviteDialogs;
import com.minofen.user.advert.AdvertHelper;
import com.minofen.user.advert.AdInfo;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;
import com.za.tracking.StatsManager;

import java.util.ArrayList;
import java.util.List;

public class HomePopPresenter implements LifecycleListener, DataCallback, TabChangeListener {

	/**
	 * Set only in onDestroy and never cleared, so after destruction deferred popups are stored but
	 * never run.
	 */
	private boolean isPaused = false;
	/**
	 * Starts true, so popups queued before the first onResume wait for it.
	 */
	private boolean isHidden = true;
	/**
	 * True while the intro dialog is open; its button clears the flag and replays the pending
	 * task.
	 */
	private boolean isIntroShowing = false;
	/**
	 * Follows onShow and onHide; runWhenReady and showPendingTask both require it.
	 */
	private boolean isReady = false;
	/**
	 * Holds a single deferred popup: each later runWhenReady call replaces it, and
	 * checkUserChanged drops it when the account changes.
	 */
	private Runnable pendingTask;
	private Context context;
	private AdvertHelper banner;
	/**
	 * Account id seen at onCreate or the last onResume, compared in checkUserChanged.
	 */
	private String lastUserName;
	private PopCallback popCallback;
	/**
	 * Null until onTabSelected is first called; while it is null, canShowOnTab accepts every type.
	 */
	private MainActivity.Tab currentTab;

	/**
	 * showPop is called without content, only for the Newer type here; showPopWithData carries
	 * content built from a bean in tryShowPop.
	 */
	public interface PopCallback {
		void showPop(HomeTabPop.HomeTabPopType type);

		void showPopWithData(HomeTabPop.HomeTabPopType type, HomeTabPop.HomeTabPopContent content);
	}

	//首页楼层数据返回前为 true
	private static boolean isAppReinstall = true;

	/**
	 * banner must be non-null before a floor response is handled, because showNewerPopup and
	 * showActivityPopup set its click listener directly.
	 */
	public HomePopPresenter(Context context, AdvertHelper banner,PopCallback callback) {
		this.context = context;
		this.banner = banner;
		this.popCallback=callback;
	}

	/**
	 * 更新弹窗图片加载完成后显示更新提示。
	 */
	private void showUpdatePopup(final HomeFloorItemBean homeFloorItemBean) {
		if (homeFloorItemBean == null) {
			return;
		}
		// toUpdateMdal may give null, and then nothing is prefetched or queued.
		AppUpgradeManager.UpdateActivityModal updateActivityModal = homeFloorItemBean.toUpdateMdal();
		if (updateActivityModal != null) {
			// The image is only prefetched; the Runnable ignores the bitmap and asks
			// AppUpgradeManager to show its update prompt.
			ImageLoader.prefetch(updateActivityModal.imageUrl, new BaseBitmapDataSubscriber() {
				@Override
				protected void onNewResultImpl(Bitmap bitmap) {
					Runnable runable = new Runnable() {
						@Override
						public void run() {
							AppUpgradeManager.getInstance().showUpdateIfNeeded(context);
						}
					};

					runWhenReady(runable);
				}

				// On failure nothing is queued, so this path shows no update prompt.
				@Override
				protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

				}
			});
		}
	}

	/**
	 * 显示弹窗图片。
	 */
	private void showBannerPopup(final HomeFloorItemBean item, final View.OnClickListener listener) {
		if (item == null) {
			return;
		}

		ImageLoader.prefetch(item.serviceImg, new BaseBitmapDataSubscriber() {
			@Override
			protected void onNewResultImpl(Bitmap bitmap) {

				if (bitmap == null || bitmap.isRecycled()) {
					return;
				}

				// The copy is needed because the image pipeline owns the delivered bitmap and may
				// release it after this callback, while the Runnable can run much later.
				final Bitmap bitmapCopy = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
				if (bitmapCopy == null || bitmapCopy.isRecycled()) {
					return;
				}

				// Builds a one-page adapter holding the copied image and the item's link, then
				// puts it on banner with the close listener and layout settings.
				Runnable runable = new Runnable() {
					@Override
					public void run() {
						final AdInfo info = new AdInfo();
						ArrayList<AdInfo> mAdInfoList = new ArrayList<>();
						final AdAdapter adapter = new AdAdapter(context, banner);
						info.setShowImage(bitmapCopy);
						info.setUrl(item.adsUrl);
						mAdInfoList.add(info);
						adapter.setAdInfos(mAdInfoList);

						banner.setOnCloseClickListener(listener);
						banner.setAdapter(adapter);
						banner.setCancelable(true);
						banner.setCancelable(true).setPageTransformer(new DepthPageTransformer());

						adapter.notifyDataSetChanged();
						banner.setHorizontalMargin(20.0d).setCornerRadius(4.0d).setVerticalOffset(-13);
					}
				};

				runWhenReady(runable);
			}

			@Override
			protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

			}
		});
	}

	/**
	 * 新手礼金。
	 */
	private void showNewerPopup(final HomeFloorItemBean item, final HomeTabPopBean newer, ArrayList<HomeTabPopBean> protogenesis) {
		// The flag is stored before anything is shown, so later calls to loadFloorData pass it as
		// true even if the image never loads.
		PrefsStore.instance.putBoolean("Home_Newer_Dialog_AlreadyShow_Key", true);
		// With no newer bean, the protogenesis pops are offered at once; otherwise the newer bean
		// is offered only when the banner is closed or tapped.
		if (newer == null) {
			showFirstAvailablePop(protogenesis);
		}
		showBannerPopup(item, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//关闭弹窗
				StatsManager.getInstance().uploadCustomEvent("AppMainPop_Beginner_Close");
				if (newer != null) {
					tryShowPop(newer);
				}
			}
		});
		banner.setImageClickListener(new AdvertHelper.ImageClickListener() {
			@Override
			public void onImageClick(View view, AdInfo adInfo) {
				// Tapping the image offers the newer pop too, before navigating.
				if (newer!=null){
					tryShowPop(newer);
				}
				//打开链接
				String url = item.adsUrl;

				// A stored label, when non-empty, is added to the link as the "label" query
				// parameter.
				String label = PrefsStore.instance.getStringOrDefault("JL_GUILDE_CHECKED_LABEL", "");
				if (!TextUtils.isEmpty(label)) {
					url = UriUtils.appendQueryParameter(url, "label", label);
				}

				// Items that need login open through LoginManager.launchRoute; the rest go
				// straight to Router.
				if (item.needLogin()) {
					LoginManager.launchRoute(context, url, null, null);
				} else {
					Router router = new Router();
					router.navigate(context, url);
				}
				StatsManager.getInstance().uploadCustomEvent("eventid:2018A_" + item.materialId);
			}
		});
	}

	/**
	 * 显示运营活动弹窗。
	 */
	private void showActivityPopup(final HomeFloorItemBean item) {
		// Same banner flow as the beginner popup, but with no newer pop and no label parameter.
		showBannerPopup(item, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//关闭弹窗
				StatsManager.getInstance().uploadCustomEvent("AppMainPop_Activity_Close");
			}
		});
		banner.setImageClickListener(new AdvertHelper.ImageClickListener() {
			@Override
			public void onImageClick(View view, AdInfo adInfo) {
				//打开链接
				String url = item.adsUrl;
				if (item.needLogin()) {
					LoginManager.launchRoute(context, url, null, null);
				} else {
					Router router = new Router();
					router.navigate(context, url);
				}
				StatsManager.getInstance().uploadCustomEvent("eventid:2018A_" + item.materialId);
			}
		});
	}

	/**
	 * 显示家庭成员邀请弹窗。
	 */
	private void showFamilyPopup(final HomeFloorItemBean item) {
		Runnable runable = new Runnable() {
			@Override
			public void run() {
				// Login is checked when the task runs, not when it is queued.
				if (!UserManager.getInstance().isLoggedIn()) {
					return;
				}

				if (item == null || item.familyMember == null) {
					return;
				}
				SingleFamilyMemberInfo singleFamilyMemberInfo = new SingleFamilyMemberInfo();
				// A missing or non-numeric contactsId means no dialog is shown. otherAccountContactsId
				// is parsed on its own and stays 0 when it is missing.
				try {
					singleFamilyMemberInfo.contactsId = Long.parseLong(item.familyMember.contactsId);
				} catch (Throwable throwable) {
					return;
				}
				try {
					singleFamilyMemberInfo.otherAccountContactsId = Long.parseLong(item.familyMember.otherAccountContactsId);
				} catch (Throwable throwable) {

				}
				singleFamilyMemberInfo.gender = item.familyMember.gender;
				singleFamilyMemberInfo.name = item.familyMember.name;
				singleFamilyMemberInfo.mobilePhone = item.familyMember.mobilePhone;
				singleFamilyMemberInfo.relationship = item.familyMember.relationship;
				// The answer result is ignored.
				FamilyInviteDialogs.showInviteAnswerDialog(context, singleFamilyMemberInfo, new FamilyInviteDialogs.InviteAnswerListener() {
					@Override
					public void onInviteAnswerResult(boolean result) {
					}
				});
			}
		};

		runWhenReady(runable);
	}

	@Override
	public void onCreate() {
		// Seeds the account id so that the first onResume reloads only if the account changed in
		// between.
		lastUserName = UserManager.getInstance().getAccountId();
		initPopups();
	}

	@Override
	public void onTabSelected( MainActivity.Tab tab) {
		this.currentTab =tab;
	}

	@Override
	public void onTabUnselected(MainActivity.Tab tab) {
	}

	@Override
	public void onResume(){
		// checkUserChanged then either reloads for a new account or replays the pending task.
		isHidden = false;
		checkUserChanged();
	}

	@Override
	public void onPause() {
		isHidden = true;
	}
	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
		isPaused = true;
	}

	@Override
	public void onShow(){
		// Becoming ready replays any task deferred while the page was not shown.
		isReady = true;
		showPendingTask();
	}
	@Override
	public void onHide() {
		isReady = false;
	}

	/**
	 * 新装app首次进入，显示启动引导图片。
	 */
	public void showIntroIfNeeded() {
		// The flag is written before the dialog opens, so the intro appears at most once per
		// install.
		boolean shown = PrefsStore.instance.getBooleanOrDefault("PRE_KEY_INTRODUCE_STATUS", false);
		if (!shown) {
			// Set first so that popups arriving while the intro is open are deferred.
			isIntroShowing = true;
			PrefsStore.instance.putBoolean("PRE_KEY_INTRODUCE_STATUS", true);
			showIntroduce();
		}
	}

	private void runWhenReady(Runnable runnable){
		// Any one of the four conditions defers the task; only the most recent deferred Runnable
		// survives.
		if (isPaused || isHidden || isIntroShowing || !isReady) {
			//若此时主页不可见，把弹窗任务留作后用。
			pendingTask = runnable;
		} else {
			// Posted to the main thread so that callers on any thread end up there before touching
			// views.
			ThreadUtils.runOnMainThread(runnable);
		}

	}

	private void handleFloorResponse(HomeFloorResponse response) {
		if (response == null || response.data == null) {
			return;
		}

		HomeFloorInfo data = response.data;
		ArrayList<HomeFloorItemBean> services = data.services;
		HomeTabPopBean newer = data.newComer;
		ArrayList<HomeTabPopBean> protogenesis = data.protogenesis;

		ArrayList<HomeTabPopBean> popQ = new ArrayList<>();
		// A non-null isAppUpdate sets the pending flag and stores the update modal and
		// availability in AppUpgradeManager.
		if (data.isAppUpdate == null) {
			MineTabState.getInstance().setPendingFlag(false);
		} else {
			MineTabState.getInstance().setPendingFlag(true);
			AppUpgradeManager.getInstance().setUpdateAvailable(true);
			AppUpgradeManager.getInstance().setUpdateModal(data.isAppUpdate.toUpdateMdal());
		}
		// Tagged with channel "newer" so that tryShowPop derives its type from that channel, and
		// placed first in the queue.
		if (newer != null) {
			newer.setChannel("newer");
			popQ.add(newer);
		} else {
			// Without a newer bean, the Newer pop is requested with no content, and for a
			// logged-in user the Newer type is marked shown so that it is not offered again.
			if (popCallback != null) {
				popCallback.showPop(HomeTabPop.HomeTabPopType.Newer);
			}
			if (UserManager.getInstance().isLoggedIn()) {
				markPopShown(HomeTabPop.HomeTabPopType.Newer);
			}
		}
		if (protogenesis != null) {
			popQ.addAll(protogenesis);
		}

		// Only the first service item is considered; a null or empty list skips straight to the
		// tab pops.
		if (services == null || services.size() == 0 || services.get(0) == null) {
			// do nothing
		} else {
			HomeFloorItemBean service = services.get(0);
			// For example, moduleCode "App_MainPopup_BeginnerGifts" goes to showNewerPopup and
			// returns, so popQ is not offered here.
			if ("App_MainPopup_BeginnerGifts".equals(service.moduleCode)) {
				//新手礼金
				showNewerPopup(service, newer, protogenesis);
				return;//新手礼金弹窗的优先级最高
			} else if ("App_MainPopup_Update".equals(service.moduleCode)) {
				//app更新
				showUpdatePopup(service);
			} else if ("App_MainPopup_OperateActive".equals(service.moduleCode)) {
				showActivityPopup(service);
			} else if ("App_MainPopup_Family".equals(service.moduleCode)) {
				// An empty or "Invite" activityCode opens the invite dialog; any other code, such
				// as "X", opens the welfare dialog with that code.
				if (!TextUtils.isEmpty(service.activityCode) && !"Invite".equals(service.activityCode)) {
					showFamilyActivityPopup(service);
				} else {
					showFamilyPopup(service);
				}
			}
		}
		// Tab pops are offered right after the image popup is queued, not after it is shown.
		showFirstAvailablePop(popQ);
	}

	/**
	 * Stops at the first pop accepted. For example, with the queue [newer already shown,
	 * protogenesis A], only A is shown.
	 */
	private void showFirstAvailablePop(List<HomeTabPopBean> popQ) {
		if (popQ == null) {
			return;
		}
		for (HomeTabPopBean popItem : popQ) {
			if (tryShowPop(popItem)) {
				break;
			}
		}
	}

	/**
	 * Returns true when the pop passes both checks, even if popCallback is null; it does not store
	 * the shown flag itself.
	 */
	private boolean tryShowPop(HomeTabPopBean popItem) {
		if (popItem == null) {
			return false;
		}

		HomeTabPop.HomeTabPopContent content = HomeTabPop.HomeTabPopContent.fromBean(popItem);
		HomeTabPop.HomeTabPopType type = HomeTabPop.HomeTabPopType.from(popItem.getChannel());

		// isPopShown counts a null type as shown, so a bean whose channel maps to no type is
		// skipped.
		if (isPopShown(type)) {
			return false;
		}

		if (!canShowOnTab(type)) {
			return false;
		}

		if (popCallback != null) {
			popCallback.showPopWithData(type, content);
			StatsManager.getInstance().uploadCustomEvent("eventid:2018A_" + popItem.getId());
		}
		return true;
	}

	private boolean canShowOnTab(HomeTabPop.HomeTabPopType type) {
		// A pop is held back when its type matches the selected tab; the Discover tab also holds
		// back Newer.
		if (currentTab == MainActivity.Tab.News && type == HomeTabPop.HomeTabPopType.News) {
			return false;
		}
		if (currentTab == MainActivity.Tab.Discover && (type == HomeTabPop.HomeTabPopType.Discover || type == HomeTabPop.HomeTabPopType.Newer)) {
			return false;
		}

		if (currentTab == MainActivity.Tab.Mine && type == HomeTabPop.HomeTabPopType.Mine) {
			return false;
		}
		return true;
	}

	private boolean isPopShown(HomeTabPop.HomeTabPopType type) {
		// The key is the prefix plus the enum name; for example, type Mine reads
		// "home_tab_pop_status_Mine".
		return type == null || PrefsStore.instance.getBooleanOrDefault("home_tab_pop_status_" + type.name(), false).booleanValue();
	}

	private void markPopShown(HomeTabPop.HomeTabPopType type) {
		if (type != null) {
			PrefsStore.instance.putBoolean("home_tab_pop_status_" + type.name(), true);
		}
	}

	/**
	 * 按活动码显示家庭活动弹窗。
	 */
	private void showFamilyActivityPopup(final HomeFloorItemBean item) {
		// Builds the member info the same way as showFamilyPopup, then opens the welfare dialog
		// for item.activityCode.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				if (!UserManager.getInstance().isLoggedIn()) {
					return;
				}

				if (item == null || item.familyMember == null) {
					return;
				}
				SingleFamilyMemberInfo singleFamilyMemberInfo = new SingleFamilyMemberInfo();
				try {
					// A missing or non-numeric contactsId aborts; otherAccountContactsId keeps its
					// default when its parse fails.
					singleFamilyMemberInfo.contactsId = Long.parseLong(item.familyMember.contactsId);
				} catch (Throwable throwable) {
					return;
				}
				try {
					singleFamilyMemberInfo.otherAccountContactsId = Long.parseLong(item.familyMember.otherAccountContactsId);
				} catch (Throwable throwable) {

				}
				singleFamilyMemberInfo.gender = item.familyMember.gender;
				singleFamilyMemberInfo.name = item.familyMember.name;
				singleFamilyMemberInfo.mobilePhone = item.familyMember.mobilePhone;
				singleFamilyMemberInfo.relationship = item.familyMember.relationship;
				FamilyInviteDialogs.showFamilyWelfareDialog(context, singleFamilyMemberInfo, new FamilyInviteDialogs.InviteAnswerListener() {
					@Override
					public void onInviteAnswerResult(boolean result) {
					}
				}, item.activityCode);
			}
		};
		runWhenReady(runnable);
	}


	/**
	 * The intro starts before the request, so isIntroShowing is already true when the response
	 * arrives.
	 */
	private void initPopups() {

		//显示引导页
		showIntroIfNeeded();
		//显示弹窗
		loadFloorData();
	}

	private void loadFloorData() {
		//初始化首页app升级提示
		AppUpgradeManager.getInstance().setUpdateAvailable(false);
		AppUpgradeManager.getInstance().setUpdateModal((AppUpgradeManager.UpdateActivityModal) null);
		// showAd stays true until the first floor response; isNewerShow is written by
		// showNewerPopup.
		boolean showAd = PrefsStore.instance.getBooleanOrDefault("Home_Dialog_AppReInstall_Key", true);
		boolean isNewerShow = PrefsStore.instance.getBooleanOrDefault("Home_Newer_Dialog_AlreadyShow_Key", false);
		HomePageProvider homePageProvider = new HomePageProvider();
		// The result comes back through onDataBack or onNoData, with this object as the callback.
		homePageProvider.loadAppFrame(this, showAd, isAppReinstall, isNewerShow);
	}

	/**
	 * 首次安装上架，显示引导图。
	 */
	private void showIntroduce() {
		Dialog dialog = new Dialog(context);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Screen height in dp, truncated to an int.
		int screenHeight = (int) (dm.heightPixels / dm.density);
		View contentView = View.inflate(context, R.layout.activity_introduce_actiivity, null);
		TextView button = (TextView) contentView.findViewById(R.id.main_intro_btn);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
		// Places the button at 500/1218 of the screen height. For example, 800 dp gives
		// 800*500/1218 ≈ 328.4 dp, then converted to px.
		params.topMargin = DensityUtils2.dip2px(context, screenHeight * 500 * 1.0f / 1218);
		button.setLayoutParams(params);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the intro clears the flag and replays any popup deferred while it was
				// open.
				isIntroShowing = false;
				dialog.dismiss();
				showPendingTask();
			}
		});
		dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		dialog.show();
		// Window attributes are set after show() to give a transparent, full-screen window with no
		// padding or margins.
		Window window = dialog.getWindow();
		window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.horizontalMargin = 0;
		lp.verticalMargin = 0;
		window.setAttributes(lp);
	}


	private void checkUserChanged() {
		String currentUserName = UserManager.getInstance().getAccountId();
		// A change counts only when the new id is non-empty and differs, so logging out just
		// replays the pending task.
		if (!TextUtils.isEmpty(currentUserName)
				&& !currentUserName.equals(lastUserName)) {
			// Drops the task queued for the previous account, requests the Newer pop and reloads
			// floor data.
			pendingTask = null;
			if (popCallback != null) {
                popCallback.showPop(HomeTabPop.HomeTabPopType.Newer);
            }
            loadFloorData();
        } else {
			showPendingTask();
		}
		// Stored in every case, including an empty id, so that logging back in counts as a change.
		lastUserName = currentUserName;
	}

	private void showPendingTask() {
		// Runs the task only when the intro is closed, the page is neither destroyed nor hidden,
		// and it is ready; clearing it afterwards makes it run once.
		if (isIntroShowing) {
			return;
		}
		if (isPaused || isHidden) {
			return;
		}

		if (pendingTask != null && isReady) {
			ThreadUtils.runOnMainThread(pendingTask);
			pendingTask = null;
		}
	}


	@Override
	public void onDataBack(int command, Object data) {
		if (data instanceof HomeFloorResponse) {
			// Any floor response clears the stored and static reinstall flags, so later loads pass
			// false for both.
			PrefsStore.instance.putBoolean("Home_Dialog_AppReInstall_Key", false);
			isAppReinstall = false;
			handleFloorResponse((HomeFloorResponse) data);
		}
	}

	/**
	 * Nothing changes, so isAppReinstall stays true and the next load sends it again.
	 */
	@Override
	public void onNoData(int command, ResponseBase data) {

	}

}
