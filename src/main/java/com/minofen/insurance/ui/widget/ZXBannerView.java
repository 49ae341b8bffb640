/*
 * Shows a ViewPager of banner articles with a RadioGroup of dot indicators and advances the pages
 * on a timer. setData copies the list into bannerList and rebuilds one dot per item. It then hands
 * the list to the adapter and starts auto-scrolling only when there are two or more items. The
 * timer posts autoScrollTask on this view after cycleTime milliseconds, and each run moves to the
 * next page modulo the adapter count and reposts itself. GuidePageChangeListener restarts the
 * timer when a page settles and checks the dot for the position modulo the list size.
 */
package com.minofen.insurance.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.adapter.ZXBannerAdapter;
import com.minofen.insurance.homepage.zixun.data.ZXBannerList;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;

import java.util.List;

public class ZXBannerView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ZXBannerList bannerList;
    private ViewPager viewPager;
    private RadioGroup indicatorGroup;
    private Context context;

    /**
     * Delay in milliseconds between automatic page turns; it is read each time the task is posted,
     * so a change applies from the next turn.
     */
    private long cycleTime;
    private boolean paused;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 8359, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setCycleTime(long cycleTime) {
        this.cycleTime = cycleTime;
    }

    public void setData(List<ZXwenZhangNeiRongDto> data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8360, new Class[]{List.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // A null list leaves the current banners, dots and timer as they are. An empty list clears
        // the dots and stops the timer.
        if (data != null) {
            bannerList.clear();
            bannerList.addAll(data);
            indicatorGroup.removeAllViews();
            int size = bannerList.size();
            setupIndicator(indicatorGroup, size, context);
            // Checks the button with id 0, the first dot, because buildIndicators gives each dot
            // its page index as its id.
            indicatorGroup.check(0);
            adapter.setBanners(bannerList);
            viewPager.setAdapter(adapter);
            // A single banner has nothing to rotate to, so the timer is stopped instead.
            if (bannerList != null && bannerList.size() > 1) {
                startAutoScroll();
            } else {
                stopAutoScroll();
            }

        }
    }

    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first: with 3 pages, page 2 goes to (2 + 1) % 3 = 0.
            int count = viewPager.getAdapter().getCount();
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            // Reposting keeps the rotation going until stopAutoScroll removes the callback.
            startAutoScroll();
        }
    };

    private void startAutoScroll() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8361, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Clearing any pending run first keeps one task queued, so repeated calls restart the
        // delay rather than speeding up the rotation.
        stopAutoScroll();
        postDelayed(autoScrollTask, cycleTime);
    }

    private void stopAutoScroll() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8362, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        paused = true;
        removeCallbacks(autoScrollTask);
    }

    private ZXBannerAdapter adapter;

    public static void setupIndicator(RadioGroup indicator, int pageCount, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{indicator, Integer.valueOf(pageCount), context}, null, changeQuickRedirect, true, 8363, new Class[]{RadioGroup.class, Integer.TYPE, Context.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        ZXBannerView.buildIndicators(context, indicator, pageCount, R.drawable.banner_indicator);
    }

    /**
     * 指示器
     */
    public static void buildIndicators(Context mContext, RadioGroup indicator, int count, int ovalLayoutId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mContext, indicator, Integer.valueOf(count), Integer.valueOf(ovalLayoutId)}, null, changeQuickRedirect, true, 8364, new Class[]{Context.class, RadioGroup.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Zero pages return before anything is removed, so existing dots are left in place.
        if (count == 0) {
            return;
        }
        if (null == indicator) {
            return;
        }
        indicator.removeAllViewsInLayout();
        // Converts dp to pixels with rounding: at density 2.0 each dot is (int) 24.5 = 24 wide and
        // (int) 16.5 = 16 high.
        float scale = mContext.getResources().getDisplayMetrics().density;
        int width = (int) (12 * scale + 0.5f);
        int height = (int) (8 * scale + 0.5f);
        // One LayoutParams instance is shared by every dot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        if (count > 1) {
            indicator.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space when there is only one page.
            indicator.setVisibility(INVISIBLE);
        }
        for (int i = 0; i < count; ++i) {
            RadioButton ovalLayout = new RadioButton(mContext);
            ovalLayout.setGravity(Gravity.CENTER);
            ovalLayout.setLayoutParams(params);
            ovalLayout.setButtonDrawable(ovalLayoutId);
            ovalLayout.setId(i);
            // The dots ignore taps and only reflect the current page.
            ovalLayout.setClickable(false);
            indicator.addView(ovalLayout);
        }
        indicator.check(0);
    }

    protected ZXBannerView() {
        super(null);
    }

    @NBSInstrumented
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        ZXBannerView banner;

        @Override
        public void onPageScrollStateChanged(int arg0) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(arg0)}, this, changeQuickRedirect, false, 8368, new Class[]{Integer.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
            //滑动停止后重新开始轮播
            if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                // startAutoScroll clears any pending task first, so the repost from autoScrollTask
                // and this call leave a single run queued a full cycleTime away.
                banner.startAutoScroll();
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 8369, new Class[]{Integer.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            int newPosition = 0;
            if (banner.bannerList.size() != 0) {
                // Modulo keeps the dot index in range: position 7 with 3 banners checks dot 1. An
                // empty list falls back to dot 0.
                newPosition = position % banner.bannerList.size();
            }
            banner.indicatorGroup.check(newPosition);
            NBSActionInstrumentation.onPageSelectedExit();
        }
    }

}
