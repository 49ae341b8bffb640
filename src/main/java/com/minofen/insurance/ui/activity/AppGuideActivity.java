/*
 * Shows a swipeable full-screen guide. buildGuidePager inflates one page view for each entry of
 * guideImageIds, fills in its image and its top and bottom text, and hands the views to a
 * ViewPager through MyPageAdapter, with a CirclePageIndicator following the position.
 * pageChangeListener records currentPage and swaps the indicator for the goto_main button on the
 * last page. swipeTouchListener reads currentPage to detect a long left swipe there. Every way out
 * ends in openPrevLevel, and most methods first let a Robust redirect take over the call.
 */
package com.minofen.insurance.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.gesture.manager.GestureManager;

/**
 * Full-screen guide built from guideImageIds. It is left through openPrevLevel(), which is
 * reached from the goto_main button, the guide_skin view, a long left swipe on the last page, and
 * onDataBack().
 */
@NBSInstrumented
public class AppGuideActivity extends ActivityBase implements View.OnClickListener, DataCallback,
        GestureManager.GestureSkippable {
    public static final String ACTION_URI = "zaapp://zai.start.guide";
    /**
     * When a Robust redirect is installed here, the proxied methods below can hand their call to
     * it, and their own bodies are then skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 添加new新的引导页
    private int[] guideImageIds = { R.drawable.default_net_img, R.drawable.default_net_img,
            R.drawable.default_net_img, R.drawable.default_net_img,
    };

    // 计算需要显示多少个页面
    private int pageCount = guideImageIds.length;

    // 每个引导页用一个内容为图片的View来展示
    private View[] guidePages = new View[pageCount];

    // 每个引导页的上下文字
    private final String[] guideTopTexts = { "", "", "", "" };
    /**
     * Indexed by page, like guideTopTexts. Both arrays need at least pageCount entries, or the
     * fill loops throw ArrayIndexOutOfBoundsException.
     */
    private final String[] guideBottomTexts = { "", "", "", "" };

    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    /**
     * pageChangeListener toggles this: it is visible on the last page, where it trades places with
     * pageIndicator.
     */
    private View gotoMainView;

    /**
     * Starts at 0 and changes only in onPageSelected. swipeTouchListener compares it with the last
     * index.
     */
    private int currentPage;

    @Override
    public boolean initialize() {
        return true;
    }

    @Override
    public void initViews() {
        // If a Robust redirect claims this call, no page views or pager are built.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7639, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // pageCount was fixed from guideImageIds.length when the fields were initialised, so
        // guidePages and bottomMargins have the same length as the image array.
        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {

            // The cast two lines below requires guide_img's parent in
            // app_frist_start_fragment_item to be a RelativeLayout; otherwise it throws
            // ClassCastException.
            guidePages[pageIndex] = LayoutInflater.from(context).inflate(R.layout.app_frist_start_fragment_item, null);
            ((ImageView) guidePages[pageIndex].findViewById(R.id.guide_img)).setImageResource(guideImageIds[pageIndex]);
            ((RelativeLayout.LayoutParams) guidePages[pageIndex].findViewById(R.id.guide_img).getLayoutParams()).bottomMargin =
                    bottomMargins[pageIndex];
            ((TextView) guidePages[pageIndex].findViewById(R.id.guide_textTop)).setText(guideTopTexts[pageIndex]);
            ((TextView) guidePages[pageIndex].findViewById(R.id.guide_textBottom)).setText(guideBottomTexts[pageIndex]);
        }

        // 创建主布局
        buildGuidePager();
    }

    @Override
    public void initData() {
    }

    /**
     * Reports the stop to the NBS state monitor before the superclass handles it.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * The begin and end NBS calls bracket super.onRestart.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Declared after pageCount, so this initializer sees the final count. A new int array starts
     * with every entry at zero.
     */
    private int[] bottomMargins = new int[pageCount];

    @SuppressLint("ClickableViewAccessibility")
    private void buildGuidePager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7642, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        for (int i = 0; i < pageCount; i++) {
            // dip2px of 0 yields a zero margin at any density. A nonzero dp value here would lift
            // every image by that many converted pixels.
            bottomMargins[i] = ScreenUtils.dip2px(context, 0);
        }

        viewPager = contentContainer.findViewById(R.id.app_frist_strat_viewpager);
        pageIndicator = contentContainer.findViewById(R.id.pagerIndicator);
        gotoMainView = contentContainer.findViewById(R.id.goto_main);
        // The activity itself listens. onClick dispatches on the view id.
        gotoMainView.setOnClickListener(this);

        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {

            // This loop overwrites every slot of guidePages, so MyPageAdapter serves the views
            // inflated here, with bottomMargins already set.
            guidePages[pageIndex] = LayoutInflater.from(context).inflate(R.layout.app_frist_start_fragment_item, null);
            ((ImageView) guidePages[pageIndex].findViewById(R.id.guide_img)).setImageResource(guideImageIds[pageIndex]);
            ((RelativeLayout.LayoutParams) guidePages[pageIndex].findViewById(R.id.guide_img).getLayoutParams()).bottomMargin =
                    bottomMargins[pageIndex];
            ((TextView) guidePages[pageIndex].findViewById(R.id.guide_textTop)).setText(guideTopTexts[pageIndex]);
            ((TextView) guidePages[pageIndex].findViewById(R.id.guide_textBottom)).setText(guideBottomTexts[pageIndex]);
        }

        // Attached only after guidePages is filled, because getCount and instantiateItem read that
        // array directly.
        viewPager.setAdapter(new AppGuideActivity.MyPageAdapter());
        pageIndicator.setViewPager(viewPager);

        // guide_skin leaves the guide on a tap from whichever page is showing, not only the last
        // one.
        contentContainer.findViewById(R.id.guide_skin).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 7652, new Class[] { View.class },
                        Void.TYPE).isSupported) {
                    return;
                }
                // The NBS enter and exit calls bracket the handler, so they run around
                // openPrevLevel and its finish().
                NBSActionInstrumentation.onClickEventEnter(v, this);
                openPrevLevel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Both listeners are field initializers, so they already exist when this method runs.
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The touch listener returns false for every event, so the ViewPager still receives the
        // touches and performs its own paging.
        viewPager.setOnTouchListener(swipeTouchListener);
    }

    /**
     * 切换到最后一页时显示进入按钮并隐藏页码指示器，其余页相反
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[] { position }, this, changeQuickRedirect, false, 7653, new Class[] { int.class },
                    Void.TYPE).isSupported) {
                return;
            }
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            // Stored so that swipeTouchListener can tell whether a swipe happens on the last page.
            currentPage = position;
            // With four images, only position 3 shows goto_main and hides the indicator; positions
            // 0 to 2 do the reverse.
            if (position == guideImageIds.length - 1) {
                gotoMainView.setVisibility(View.VISIBLE);
                pageIndicator.setVisibility(View.GONE);
            } else {
                gotoMainView.setVisibility(View.GONE);
                pageIndicator.setVisibility(View.VISIBLE);
            }
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * 在最后一页向左滑动超过屏幕宽度四分之一时离开引导页
     */
    View.OnTouchListener swipeTouchListener = new View.OnTouchListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Positions from the latest ACTION_DOWN and ACTION_UP, in the touched view's coordinates.
        // Only the X values decide anything.
        float touchDownX, touchUpX, touchDownY, touchUpY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // If Robust claims the call, its boolean is returned and the gesture check below is
            // skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[] { v, event }, this, changeQuickRedirect, false, 7654,
                    new Class[] { View.class, MotionEvent.class }, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    // Returning false here lets the ViewPager get the same down event and start
                    // its own drag.
                    return false;
                case MotionEvent.ACTION_UP:
                    touchUpX = event.getX();
                    touchUpY = event.getY();

                    // The threshold uses the default display's full width, not the width of the
                    // ViewPager.
                    WindowManager wo = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    Point point = new Point();
                    wo.getDefaultDisplay().getSize(point);
                    int width = point.x;

                    // Only a leftward move counts, meaning the down X is greater than the up X,
                    // and only while currentPage is the last page. Vertical movement is ignored.
                    if (currentPage == guideImageIds.length - 1 && (touchDownX - touchUpX) > 0) { // 左滑
                        // width / 4 is integer division. On a 1080-pixel-wide display the
                        // threshold is 270, so a 300-pixel left swipe leaves the guide and a
                        // 200-pixel one does not.
                        if (touchDownX - touchUpX >= width / 4) { // 滑动距离不小于屏幕宽度四分之一
                            openPrevLevel();
                        }
                    }
                    // false is returned after a qualifying swipe too, so the pager still handles
                    // the ACTION_UP.
                    return false;
            }
            return false;
        }
    };

    /**
     * Any data result leaves the guide, whatever the request code or payload.
     */
    @Override
    public void onDataBack(int requestCode, Object o) {
        if (PatchProxy.proxy(new Object[] { requestCode, o }, this, changeQuickRedirect, false, 7643,
                new Class[] { int.class, Object.class }, Void.TYPE).isSupported) {
            return;
        }
        openPrevLevel();
    }

    @Override
    public void onNoData(int requestCode, final ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[] { requestCode, responseBase }, this, changeQuickRedirect, false, 7644,
                new Class[] { int.class, ResponseBase.class }, Void.TYPE).isSupported) {
            return;
        }
        // Reads returnMsg directly, so a null responseBase throws NullPointerException here.
        ToastUtils.showToastWithFallback(responseBase.returnMsg);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 7646, new Class[] { View.class },
                Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only goto_main is acted on; other ids reach the empty default branch.
        switch (v.getId()) {
            case R.id.goto_main:
                openPrevLevel();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Serves the prebuilt views in guidePages as pager items, and each view is also the key object
     * that identifies its page.
     */
    private class MyPageAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7655,
                    new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // The page count is the array length, not the number of image ids. The two are equal
            // because guidePages is sized from pageCount.
            return guidePages.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the view itself as the
            // key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { container, position }, this, changeQuickRedirect,
                    false, 7656, new Class[] { ViewGroup.class, int.class }, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // The same view instance is added each time its page is created. addView throws if the
            // view still has a parent, so destroyItem must remove it first.
            container.addView(guidePages[position]);
            return guidePages[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.proxy(new Object[] { container, position, object }, this, changeQuickRedirect, false, 7657,
                    new Class[] { ViewGroup.class, int.class, Object.class }, Void.TYPE).isSupported) {
                return;
            }
            // Removes the view by position rather than through the passed object; both refer to
            // the same view.
            container.removeView(guidePages[position]);
        }

    }

    /**
     * Opens the zai.prev.level route and closes the guide.
     */
    private void openPrevLevel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(context, "zaapp://zai.prev.level");
        // finish() runs after the route call. The transition set on the next line applies to this
        // close.
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * The layout must contain app_frist_strat_viewpager, pagerIndicator, goto_main and guide_skin,
     * which buildGuidePager looks up.
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_guide;
    }

    /**
     * Tracing starts before super.onCreate, so the NBS trace covers the whole base-class creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 7651,
                new Class[] { Bundle.class }, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Logs the key to NBS, then lets the superclass decide whether the event is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { keyCode, event }, this, changeQuickRedirect, false, 7648,
                new Class[] { int.class, KeyEvent.class }, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The begin and end NBS calls bracket super.onResume.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7650, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The monitor is told first, then the superclass runs, then the NBS start is closed.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
