/*
 * Shows a marketing popup on the mine page after the user logs in. loadMarketPopup fetches a CMS
 * program through the data provider and compares it with the copy cached per account id in
 * AppPrefs. If the program is new, it caches it and either routes straight to the first material's
 * link or calls showCmsPopup. showCmsPopup wires close and image-click listeners on the shared
 * AdvertHelper, downloads the first material's image, and on success fills a one-page adapter into
 * that helper. The loggedIn flag gates loading, so the request fires only on a change from logged
 * out to logged in.
 */
package com.minofen.insurance.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.za.tracker.EventTracker;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppPrefs;
import com.minofen.base.utils.BitmapUtil;
import com.minofen.base.utils.ListUtil;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.views.transformer.ZoomOutPageTransformer;
import com.minofen.base.manager.Router;
import com.minofen.base.webtool.FileDownloader;
import com.minofen.insurance.provider.MineDataProvider;
import com.minofen.policy.bububao.adapter.AdPagerAdapter;
import com.minofen.user.advert.AdvertHelper;
import com.minofen.user.advert.AdInfo;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面弹窗管理
 */
public class MinePopupPresenter {

    /**
     * The material id goes between this prefix and the suffix below to form the tracking event
     * name; for example, id 42 gives "eventid:A_42_show".
     */
    public final String eventPrefix = "eventid:A_";
    public final String eventSuffix = "_show";
    /**
     * Login state as last observed; set here and updated in loadMarketPopup, so a presenter built
     * while already logged in never loads the popup.
     */
    boolean loggedIn = false;
    MineDataProvider provider;
    Context context;
    ArrayList items;

    private AdvertHelper adManager = null;

    public MinePopupPresenter(Activity context, MineDataProvider provider) {
        loggedIn = UserManager.getInstance().isLoggedIn();
        this.provider = provider;
        this.context = context;
        if (adManager == null) {
            items = new ArrayList();
            adManager = new AdvertHelper(context);
        }
    }

    /**
     * Does nothing unless the program has a non-null first material; every later step reads only
     * that first item.
     */
    private void showCmsPopup(final CMSProgram cms, String pageName) {
        if (cms != null && cms.getMaterialVOList() != null && cms.getMaterialVOList().size() > 0
                && cms.getMaterialVOList().get(0) != null) {
            adManager.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adManager.dismiss();
                }
            });
            adManager.setImageClickListener(new AdvertHelper.ImageClickListener() {
                @Override
                public void onImageClick(View view, AdInfo adInfo) {

                    // The event is logged on every image tap, before the link check, so taps on a
                    // material without a link are still counted.
                    EventTracker.getInstance().trackEvent(eventPrefix + cms.getMaterialVOList().get(0).getMaterialId() + eventSuffix);
                    if (cms != null && cms.getMaterialVOList() != null && cms.getMaterialVOList().size() > 0
                            && !StringUtil.isEmpty(cms.getMaterialVOList().get(0).getGoToUrl())) {
                        CmsNavigator.getInstance().jump(MinePopupPresenter.this.context, cms.getMaterialVOList().get(0));
                    }
                }
            });

            // The helper is given its adapter only after the image download succeeds; on failure
            // it gets no content and no error is reported.
            final FileDownloader downloader = new FileDownloader(context);

            downloader.download(cms.getMaterialVOList().get(0).getImgUrl(), "image/jpeg", false, new FileDownloader.DownloadCallback() {
                @Override
                public void onProgressUpdated(int percent, int bitRate) {

                }

                @Override
                public void onSuccess(String filePath) {
                    AdInfo adInfo = new AdInfo();
                    ArrayList<AdInfo> list = new ArrayList<>();
                    AdPagerAdapter adapter = new AdPagerAdapter(MinePopupPresenter.this.context, adManager);

                    // The downloaded file becomes the ad bitmap and the first material's link
                    // becomes its URL; the list holds exactly this one ad, so the pager has a
                    // single page.
                    adInfo.setShowImage(BitmapUtil.decodeFile(filePath));
                    if (!ListUtil.isEmpty(cms.getMaterialVOList()) && cms.getMaterialVOList().size() > 0) {
                        adInfo.setUrl(cms.getMaterialVOList().get(0).getGoToUrl());
                    }
                    list.add(adInfo);
                    adapter.setAds(list);

                    adManager.setAdapter(adapter);
                    adManager.setAnimationEnabled(true);
                    adManager.setCancelable(true).setPageTransformer(new ZoomOutPageTransformer());
                    adapter.notifyDataSetChanged();
                    adManager.setHorizontalMargin(20.0).setCornerRadius(4.0).setVerticalOffset(-13);

                }

                @Override
                public void onFail() {

                }
            });
        }
    }


    /**
     * 加载市场卖点弹窗
     */
    public void loadMarketPopup() {

        // Loads only when the previous check saw a logged-out user and the user is now logged in.
        // loggedIn is updated before the request, so a second call while the first is still
        // pending does not send another request.
        if (loggedIn != true && UserManager.getInstance().isLoggedIn()) {

            loggedIn = UserManager.getInstance().isLoggedIn();
            provider.loadCmsProgram(0, "app_channel_market_popup", new DataCallback() {
                @Override
                public void onDataBack(int action, Object response) {
                    CMS cms = (CMS) response;
                    if (cms == null || cms.cmsProgram == null) {
                        return;
                    }
                    CMSProgram program = cms.cmsProgram;
                    // The cache key gets the account id as a suffix, or nothing when no user data
                    // exists, so each account remembers the last program it received.
                    String userId = "";
                    UserData userData = UserManager.getInstance().getUserData();
                    if(userData != null){
                        userId = userData.getAccountId();
                    }

                    CMSProgram localProgram = AppPrefs.INSTANCE.getObject("KEY_MINE_BIZ_CMS" + userId, CMSProgram.class);
                    // Equality is judged by the toString of both programs, so duplicates are
                    // caught only as far as CMSProgram's string form reflects its content.
                    if (localProgram != null && localProgram.toString().equals(program.toString())) {
                        return;//缓存中的和网络请求的cms相同，不进行弹窗处理
                    }
                    List<CMSItem> cmsList = program.getMaterialVOList();
                    if (cmsList == null || cmsList.size() == 0 || cmsList.get(0) == null) { //没有cmslist或者第一个元素为空时，不进行弹窗处理
                        return;
                    }
                    // The program is cached after the empty-list check but before anything is
                    // displayed. A later failed image download therefore still counts as seen, and
                    // the same program is not offered again.
                    AppPrefs.INSTANCE.putObject("KEY_MINE_BIZ_CMS" + userId, program);

                    CMSItem item = (CMSItem) cmsList.get(0);
                    // When extroInfo is "1", the popup is skipped. A new Router navigates to the
                    // material's link with empty extras, requestId -1 and no callback.
                    if ("1".equals(item.extroInfo)) {
                        new Router().navigate(context, item.getGoToUrl(), new Bundle(), -1, null);
                    } else {
                        showCmsPopup(program, "");
                    }
                }

                @Override
                public void onNoData(int action, ResponseBase response) {

                }
            });

        }
    }
}
