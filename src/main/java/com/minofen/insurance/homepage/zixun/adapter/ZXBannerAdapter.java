/*
 * Shows banner articles as cover images in a ViewPager and lets several banners be swiped
 * endlessly by wrapping page positions. setBanners copies the given banners into the adapter's own
 * list, which getCount and instantiateItem then read. That list is null until setBanners is first
 * called, so setBanners must run before the pager asks for pages. Each page's click reports a view
 * action through reportArticleView and then routes to the article URL. destroyItem removes the
 * view that instantiateItem added, and isViewFromObject matches them because the page view itself
 * is the key object.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.ZXBannerList;
import com.minofen.insurance.homepage.zixun.data.ZXUserActionBizContent;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;

public class ZXBannerAdapter extends PagerAdapter {
    /**
     * Hook read by every PatchProxy.proxy call in this class; a loaded Robust patch can use it to
     * replace a method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private LayoutInflater inflater;
    private ZXBannerList banners;

    @Override
    public int getCount() {
        // When a patch supports this method, its result is returned and the code below is skipped;
        // every method here opens with the same check under its own id.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5002, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // No banner gives no page and a single banner exactly one, so there is nothing to swipe;
        // any larger size reports Integer.MAX_VALUE pages, which instantiateItem maps back by modulo.
        return this.banners.size() <= 1 ? this.banners.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Clears and refills the single owned list instead of keeping the caller's reference, so the
     * pager always reads this adapter's copy.
     */
    public void setBanners(ZXBannerList banners) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{banners}, this, changeQuickRedirect, false, 5003, new Class[]{ZXBannerList.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (this.banners == null) {
            this.banners = new ZXBannerList();
        }
        this.banners.clear();
        this.banners.addAll(banners);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 5004, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Folds the virtual position back onto a real banner, e.g. 3 banners and position 7 give 7
        // % 3 = 1, the second banner.
        int p = this.banners.size() == 0 ? 0 : position % this.banners.size();
        final ZXwenZhangNeiRongDto item = this.banners.get(p);
        // context and inflater are reassigned on every page, and the click listener reads the
        // context field when clicked, so it uses the most recent container's context.
        context = container.getContext();
        inflater = LayoutInflater.from(context);
        // Inflated without a parent; the view is attached below through container.addView.
        final View banner = inflater.inflate(R.layout.adapter_newslist_banner_item_layout, null);
        SimpleDraweeView coverImageView = banner.findViewById(R.id.cover_iv);
        // The cover is loaded only when the first image URL is present and non-empty; otherwise
        // the view keeps its layout default.
        if (item.coverImageList != null && !item.coverImageList.isEmpty() && !TextUtils.isEmpty(item.coverImageList.get(0))) {
            ImageLoader.display(coverImageView, (Object) item.coverImageList.get(0));
        }

        coverImageView.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5007, new Class[]{View.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The view is reported before navigating, so the report is sent even if routing
                // leaves the screen.
                reportArticleView(item.articleId);
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(context, item.articleUrl);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        // The same view is added and returned, which is what the identity test in isViewFromObject
        // relies on.
        container.addView(banner);
        return banner;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 5005, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        container.removeView((View) object);
    }

    /**
     * Signs the article id with the current time and posts a view action for it; empty ids send
     * nothing.
     */
    public static void reportArticleView(String dataId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataId}, null, changeQuickRedirect, true, 5006, new Class[]{String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (TextUtils.isEmpty(dataId)) {
            return;
        }
        HomeNewsApi homeNewsApi = new HomeNewsApi();
        long ts = System.currentTimeMillis();
        // The same ts goes into the signature and the request, so both carry one timestamp.
        String signStr = homeNewsApi.signArticleAction(dataId, ts);
        ZXUserActionBizContent body = new ZXUserActionBizContent();
        body.viewsAction = true;
        body.articleId = dataId;

        if (!TextUtils.isEmpty(dataId)) {
            AppLogger.getInstance().logTrace("eventid:A_" + dataId);
        }
        // Both callback methods are empty, so neither a reply nor a no-data result changes
        // anything here.
        new HomeNewsApi().postUserAction(0, ts, signStr, body, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int which, Object data) {
            }

            @Override
            public void onNoData(int which, ResponseBase responseBase) {
            }
        });
    }
}
