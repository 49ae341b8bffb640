/*
 * Decides whether to show a one-time marketing popup on the "mine" page, based on a CMS program
 * loaded through MineProvider. loadPopup fetches the program only when the user was logged out at
 * construction and is logged in now. It compares the program with a per-account copy cached in
 * PrefsStore. When the program is new, loadPopup either routes straight to the first material's
 * goto URL or hands the program to showAdvert. showAdvert wires listeners on the single
 * AdvertHelper, then prefetches the first material's image and sets up a one-page adapter once a
 * bitmap arrives.
 */
package com.minofen.insurance.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ListUtils;
import com.minofen.base.utils.PrefsStore;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.transformer.DepthPageTransformer;
import com.za.tracking.StatsManager;
import com.minofen.insurance.provider.MineProvider;
import com.minofen.policy.bububao.adapter.AdAdapter;
import com.minofen.user.advert.AdvertHelper;
import com.minofen.user.advert.AdInfo;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CmsItemNavigator;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class MineAdvertPresenter {
    MineProvider provider;
    Context context;
    ArrayList adList;
    /**
     * Login state seen at construction; loadPopup works only on a false-to-true change and then
     * stores true, so at most one fetch happens per presenter.
     */
    boolean loggedIn = false;

    /**
     * One AdvertHelper per presenter; each showAdvert call replaces its listeners and adapter.
     */
    private AdvertHelper adBanner = null;

    /**
     * The click event id is prefix + material id + suffix, so material id 12 gives
     * "eventid:A_12_show".
     */
    public final String eventPrefix = "eventid:A_";
    public final String eventSuffix = "_show";

    public MineAdvertPresenter(Activity activity, MineProvider provider) {
        loggedIn = UserManager.getInstance().isLoggedIn();
        this.provider = provider;
        this.context = activity;

        // Field initializers run before this body, so adBanner is still null here and both objects
        // are created on every construction.
        if (this.adBanner == null) {
            this.adList = new ArrayList();
            this.adBanner = new AdvertHelper(activity);
        }
    }

    /**
     * Returns without side effects unless the program has a non-null first material; every later
     * step reads only that first item.
     */
    private void showAdvert(final CMSProgram program, final String ali_nos_pay_url) {
        if (program == null
                || program.getMaterialVOList() == null
                || program.getMaterialVOList().size() <= 0
                || program.getMaterialVOList().get(0) == null) {
            return;
        }
        // Closing only dismisses the banner; the cached program stays, so the same popup is not
        // offered again.
        this.adBanner.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adBanner.dismiss();
            }
        });
        this.adBanner.setImageClickListener(new AdvertHelper.ImageClickListener() {
            @Override
            public void onImageClick(View view, AdInfo adInfo) {
                // The event is uploaded on every tap, even when the goto URL is blank and no
                // navigation follows.
                StatsManager.getInstance().uploadCustomEvent(
                        eventPrefix + program.getMaterialVOList().get(0).getMaterialId() + eventSuffix);

                // Navigation is skipped for a blank goto URL, so a tap on such an image only
                // records the event.
                if (program != null
                        && program.getMaterialVOList() != null
                        && program.getMaterialVOList().size() > 0
                        && !StringUtils.isBlank(program.getMaterialVOList().get(0).getGoToUrl())) {
                    CmsItemNavigator.getInstance().openCmsItem(context, program.getMaterialVOList().get(0));
                }
            }
        });
        // Prefetch is asynchronous, so the adapter is set up later, in the callback; on failure
        // the banner is left without an adapter.
        ImageLoader.prefetch(program.getMaterialVOList().get(0).getImgUrl(), new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The image pipeline owns the delivered bitmap and may release it once this
                    // callback returns, so the adapter keeps a copy with the same config and
                    // mutability.
                    Bitmap newBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    if (newBitmap != null && !newBitmap.isRecycled()) {
                        AdInfo adInfo = new AdInfo();
                        ArrayList<AdInfo> adInfos = new ArrayList();
                        // The adapter holds exactly one AdInfo, so the page transformer has a
                        // single page to act on.
                        AdAdapter adAdapter = new AdAdapter(context, adBanner);

                        adInfo.setShowImage(newBitmap);
                        if (!ListUtils.isEmpty(program.getMaterialVOList())
                                && program.getMaterialVOList().size() > 0) {
                            adInfo.setUrl(program.getMaterialVOList().get(0).getGoToUrl());
                        }
                        adInfos.add(adInfo);
                        adAdapter.setAdInfos(adInfos);

                        adBanner.setAdapter(adAdapter);
                        adBanner.setAnimationEnabled(true);
                        adBanner.setCancelable(true).setPageTransformer(new DepthPageTransformer());
                        adAdapter.notifyDataSetChanged();
                        adBanner.setHorizontalMargin(20.0D).setCornerRadius(4.0D).setVerticalOffset(-13);
                    }
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        });

    }

    /**
     * 请求CMS资源位内容
     */
    public void loadPopup() {
        // The outer check stops repeat requests after the first login is seen; the inner one
        // detects that login.
        if (!loggedIn) {
            if (UserManager.getInstance().isLoggedIn()) {
                loggedIn = UserManager.getInstance().isLoggedIn();
                provider.loadCmsProgram(0, "app_channel_market_popup", new DataCallback() {
                    @Override
                    public void onDataBack(int taskId, final Object data) {
                        CMS cms = (CMS) data;
                        if (cms != null && cms.cmsProgram != null) {
                            CMSProgram cmsProgram = cms.cmsProgram;
                            CMSProgram cmsProgramOld;
                            UserData userData = UserManager.getInstance().getUserData();
                            // Without user data the account id is empty and the cache key is the
                            // bare prefix, so logged-in sessions with no account data share one
                            // cached program.
                            final String accountId = userData != null ? userData.getAccountId() : "";
                            String ali_nos_pay_url = "";
                            cmsProgramOld = PrefsStore.instance.getObject("KEY_MINE_BIZ_CMS" + accountId, CMSProgram.class);
                            // Equality uses toString, so any change in the program's string form
                            // counts as a new popup; an identical program is ignored.
                            if (cmsProgramOld == null || !cmsProgramOld.toString().equals(cmsProgram.toString())) {
                                List<CMSItem> list = cmsProgram.getMaterialVOList();

                                if (list != null && list.size() > 0 && list.get(0) != null) {
                                    // The cache is written before showing, and only when a first
                                    // material exists, so an empty program never replaces the
                                    // stored one.
                                    PrefsStore.instance.putObject("KEY_MINE_BIZ_CMS" + accountId, cmsProgram);
                                    // When extroInfo is "1" the banner is skipped and the Router
                                    // opens the goto URL directly, with an empty Bundle and -1
                                    // passed.
                                    if ("1".equals(list.get(0).extroInfo)) {
                                        new Router().navigate(context, list.get(0).getGoToUrl(), new Bundle(), -1, null);
                                    } else {
                                        showAdvert(cmsProgram, ali_nos_pay_url);
                                    }

                                }
                            }
                        }
                    }

                    // An empty response shows nothing, and loggedIn is already true, so this
                    // presenter won't request again.
                    @Override
                    public void onNoData(int taskId, ResponseBase data) {
                    }
                });
            }
        }
    }
}
