/*
 * Turns a CMS program into a marketing popup on the mine page after the user logs in.
 * loadMarketPopup fetches the "app_channel_market_popup" program only when the user was logged out
 * at construction and is logged in now. Its callback drops the program if it matches the
 * per-account copy in PreferenceCache; otherwise it caches it and either navigates straight to the
 * first item's goto URL or hands it to showAdvert. showAdvert sets the close and image click
 * listeners on the shared AdvertHelper, then prefetches the first item's image and, on success,
 * fills the helper with a one-entry AdAdapter and its layout settings.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ListUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.transformer.DepthPageTransformer;
import com.minofen.insurance.provider.MineDataProvider;
import com.minofen.policy.bububao.adapter.AdAdapter;
import com.minofen.user.advert.AdInfo;
import com.minofen.user.advert.AdvertHelper;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class MinePopupAdvert {
    public static ChangeQuickRedirect changeQuickRedirect;
    MineDataProvider cmsProvider;
    Context context;
    ArrayList adList;
    /**
     * Login state last seen; it is only ever set to the current state, in the constructor and in
     * loadMarketPopup, so once true this instance never requests the popup again.
     */
    boolean loggedIn = false;
    private AdvertHelper adBanner = null;

    /**
     * The trace id is built as prefix + material id + suffix, so material id 42 gives
     * "eventid:A_42_show".
     */
    public final String eventPrefix = "eventid:A_";
    public final String eventSuffix = "_show";


    public MinePopupAdvert(Activity contextParam, MineDataProvider dataProvider) {
        loggedIn = UserManager.getInstance().isLogin();
        cmsProvider = dataProvider;
        context = contextParam;

        // adBanner is still null from its initializer here, so every instance creates its own list
        // and AdvertHelper.
        if (adBanner == null) {
            adList = new ArrayList<>();
            adBanner = new AdvertHelper(contextParam);
        }
    }

    public void loadMarketPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5525, new Class[0], Void.TYPE).isSupported)
            return;
        // Acts only on a logged-out to logged-in change; recording the new state first keeps later
        // calls from requesting the program again.
        if (!loggedIn && UserManager.getInstance().isLogin()) {
            loggedIn = UserManager.getInstance().isLogin();
            // Request id 0; the callback does not read requestId.
            cmsProvider.loadCmsProgram(0, "app_channel_market_popup", new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int requestId, Object o) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestId), o}, this, changeQuickRedirect, false, 5527, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported)
                        return;
                    CMS data = (CMS) o;
                    if (data == null || data.cmsProgram == null)
                        return;
                    final CMSProgram cmsProgram = data.cmsProgram;

                    //比较是否是缓存的新数据
                    UserData userData = UserManager.getInstance().getUserData();
                    // Without user data the account id is "", so the cache key is just the prefix
                    // and is shared by all such cases.
                    String accountId = (userData != null) ? userData.getAccountId() : "";
                    CMSProgram cacheData = PreferenceCache.instance.getObject("KEY_MINE_BIZ_CMS" + accountId, CMSProgram.class);
                    // Equality is by toString, so an unchanged program for this account ends here
                    // and nothing is shown or navigated again.
                    if (cacheData != null && cacheData.toString().equals(cmsProgram.toString())) {
                        return;
                    }

                    final List<CMSItem> items = cmsProgram.getMaterialVOList();
                    // An empty list or a null first item stops before caching, so such a program
                    // is never stored.
                    if (items == null || items.size() <= 0 || items.get(0) == null)
                        return;

                    // Stored before acting, so a failed navigation or image load still counts as
                    // handled for this account.
                    PreferenceCache.instance.putObject("KEY_MINE_BIZ_CMS" + accountId, cmsProgram);

                    CMSItem item = items.get(0);
                    // extroInfo equal to "1" skips the popup and opens the first item's goto URL
                    // directly.
                    if ("1".equals(item.extroInfo)) {
                        new AppRouter().navigate(context, item.getGoToUrl(), new Bundle(), -1, null);
                    } else {
                        showAdvert(cmsProgram, "");
                    }
                }

                @Override
                public void onNoData(int requestId, ResponseBase responseBase) {
                }
            });
        }

    }

    private void showAdvert(final CMSProgram cmsProgram, String s) {
        if (PatchProxy.proxy(new Object[]{cmsProgram, s}, this, changeQuickRedirect, false, 5526, new Class[]{CMSProgram.class, String.class}, Void.TYPE).isSupported)
            return;
        // Same guard as the caller, needed because the code below dereferences the first item.
        if (cmsProgram == null || cmsProgram.getMaterialVOList() == null || cmsProgram.getMaterialVOList().size() <= 0 || cmsProgram.getMaterialVOList().get(0) == null)
            return;
        // The close button only dismisses the helper; no trace is logged for it.
        adBanner.setOnCloseClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5528, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                NBSActionInstrumentation.onClickEventEnter(v, this);
                adBanner.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        adBanner.setImageClickListener(new AdvertHelper.ImageClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onImageClick(View view, AdInfo info) {

                if (PatchProxy.proxy(new Object[]{view, info}, this, changeQuickRedirect, false, 5529, new Class[]{View.class, AdInfo.class}, Void.TYPE).isSupported)
                    return;
                // The trace is logged on every image click, before the goto URL check, using the
                // first item's material id.
                AppLogger.getInstance().logTrace(eventPrefix + cmsProgram.getMaterialVOList().get(0).getMaterialId() + eventSuffix);
                // CmsNavigator receives the first CMSItem itself, and only when its goto URL is
                // not blank; the clicked AdInfo is not used for the jump.
                if (cmsProgram != null && cmsProgram.getMaterialVOList() != null
                        && cmsProgram.getMaterialVOList().size() > 0 && !StringUtils.isBlank(cmsProgram.getMaterialVOList().get(0).getGoToUrl())) {
                    CmsNavigator.getInstance().jump(context, cmsProgram.getMaterialVOList().get(0));
                }
            }
        });

        // The helper is filled only after the image arrives; onFailureImpl below does nothing, so
        // a failed fetch sets no adapter.
        ImageLoader.prefetch(cmsProgram.getMaterialVOList().get(0).getImgUrl(), new BaseBitmapDataSubscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 5530, new Class[]{Bitmap.class}, Void.TYPE).isSupported)
                    return;
                if (bitmap == null || bitmap.isRecycled())
                    return;

                // The pipeline's bitmap is only guaranteed valid inside this callback, so a copy
                // with the same config and mutability is kept; copy can return null, which is
                // checked next.
                Bitmap newBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                if (newBitmap == null || newBitmap.isRecycled())
                    return;
                AdInfo info = new AdInfo();
                ArrayList<AdInfo> ads = new ArrayList<>();
                AdAdapter adAdapter = new AdAdapter(context, adBanner);
                info.setShowImage(newBitmap);
                // The AdInfo carries the first item's goto URL next to the copied image; the list
                // check repeats the guard in showAdvert.
                if (!ListUtils.isEmpty(cmsProgram.getMaterialVOList()) && cmsProgram.getMaterialVOList().size() > 0) {
                    info.setUrl(cmsProgram.getMaterialVOList().get(0).getGoToUrl());
                }
                ads.add(info);
                adAdapter.setAdInfos(ads);
                adBanner.setAdapter(adAdapter);
                adBanner.setCancelable(true);
                // setAnimationEnabled and setHorizontalMargin return objects that take further
                // setters, which these chains rely on.
                adBanner.setAnimationEnabled(true).setPageTransformer(new DepthPageTransformer());
                adAdapter.notifyDataSetChanged();
                // 0xFFFFFFF3 is the int -13 in two's complement, so the vertical offset passed is
                // negative.
                adBanner.setHorizontalMargin(20.0)
                        .setCornerRadius(4.0)
                        .setVerticalOffset(0xFFFFFFF3);
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        });
    }
}
