/*
 * Hosts the auto-scrolling carousel row. bind builds one indicator dot per banner, installs a
 * BannerAdapter and restores the page saved in the owning FinanceAdapter. A Handler message with
 * what 1 fires every 3000 ms, advances one page while the pager is idle and re-posts itself each
 * time. Attaching the pager to a window restarts that loop and detaching it stops the loop. Page
 * changes update the dots and store the new page back into FinanceAdapter.
 */
package com.minofen.finance.ui.finance.adapter.item;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minofen.finance.model.BaseModel;
import com.minofen.finance.ui.adapter.BaseAdapterItem;
import com.minofen.finance.ui.finance.adapter.BannerAdapter;
import com.minofen.finance.ui.finance.adapter.FinanceAdapter;
import com.minofen.finance.util.DensityUtil;
import com.minofen.finance.zafsdk.R;

import java.util.List;

public class ScrollBannerItem extends BaseAdapterItem<List<BaseModel>> implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * The Handler is built without a Looper argument, so it uses the Looper of the thread that
     * constructs this item.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if(autoScroll) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                    // Re-posts even when autoScroll is false, so a drag only skips ticks instead
                    // of stopping the loop.
                    handler.sendEmptyMessageDelayed(1, 3000);
                    break;
            }
        }
    };
    int currentIndex = 0;
    private boolean autoScroll = true;
    private FinanceAdapter adapter;

    public ScrollBannerItem(FinanceAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.finance_scroll_banner;
    }

    protected void bindBanners(final List<BaseModel> items, int position) {
        indicatorLayout.removeAllViews();
        // A single banner gets no dots. With several banners, the first dot starts out selected.
        if (items.size() > 1) {
            try {
                for (int i = 0; i < items.size(); i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(R.drawable.finance_indicator_selector);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 6));
                    imageView.setLayoutParams(params);
                    indicatorLayout.addView(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            indicatorLayout.getChildAt(0).setSelected(true);
        }
        //设置滑动事件及适配器
        viewPager.addOnPageChangeListener(this);
        BannerAdapter adapter = new BannerAdapter(context,items);
        viewPager.setAdapter(adapter);
        // Restores the shared page, which stays 0 until a page change has been recorded.
        viewPager.setCurrentItem(this.adapter.getCurrentPosition());
        //通过发送延时消息定时切换ViewPager的当前页
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    public void onViewCreated() {
    }

    @Override
    protected void onBindData(List<BaseModel> item, int position) {
        bindBanners(item, position);
    }

    @Override
    protected void onInit() {
        viewPager = findView(R.id.viewpager);
        indicatorLayout = findView(R.id.ll_indicator);
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 3000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeMessages(1);
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Auto-advance pauses while the user drags or the pager settles, and resumes once the
        // pager is idle.
        autoScroll = (ViewPager.SCROLL_STATE_IDLE == arg0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        //要保证当前页显示的索引值
        currentIndex = position % data.size();
        adapter.setCurrentPosition(position);
        if (data.size() > 1) {
            //改变指示器控件中imageView对象的选中状态
            for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                indicatorLayout.getChildAt(i).setSelected((currentIndex == i));
            }
        }
    }
}
