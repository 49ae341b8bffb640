/*
 * Auto-advancing image carousel for a list of models, with one indicator dot per item when there
 * is more than one. A Handler message loop moves the ViewPager forward one page every 3000 ms. The
 * loop is restarted on attach and on bind, stopped on detach, and skips advancing while the pager
 * is not idle. The current page is written to, and restored from, the owning
 * OptimalFinanceAdapter, so rebinding resumes where the carousel left off. Indicator selection is
 * the page position reduced modulo the item count.
 */
package com.minofen.finance.ui.finance.adapter.item;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minofen.finance.R;
import com.minofen.finance.model.BaseModel;
import com.minofen.finance.ui.adapter.BaseItemHandler;
import com.minofen.finance.ui.finance.adapter.OptimalFinanceAdapter;
import com.minofen.finance.ui.finance.adapter.VPAdapter;
import com.minofen.finance.util.DeviceUtil;

import java.util.List;

public class FinanceScrollBanner extends BaseItemHandler<List<BaseModel>> implements ViewPager.OnPageChangeListener {

    private LinearLayout mIndicator;
    private ViewPager    mViewPager;
    /**
     * What 1 is the auto-scroll tick. Each tick reschedules itself even when advancing is skipped
     * during a drag, so the loop keeps going until removeMessages(1) runs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 1:
                if (mVPCanPlay) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                mHandler.sendEmptyMessageDelayed(1, 3000);
                break;
            default:
                break;
            }
        }
    };
    int mPosition = 0;
    private boolean mVPCanPlay     = true;
    private OptimalFinanceAdapter mAdapter;

    public FinanceScrollBanner(OptimalFinanceAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.finance_scroll_banner;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    protected void bindViews() {
        mViewPager = (ViewPager) getView(R.id.viewpager);
        mIndicator = (LinearLayout) getView(R.id.ll_indicator);
        // Ties the tick loop to window attachment, so no ticks are posted while the pager is off
        // screen.
        mViewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing pending ticks before posting keeps exactly one loop alive. Without it,
                // each attach would add another 3000 ms chain and scrolling would speed up.
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessageDelayed(1, 3000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mHandler.removeMessages(1);
            }
        });
    }

    @Override
    protected void bindData(List<BaseModel> model, int position) {
        mIndicator.removeAllViews();
        // With a single item no dots are made, and onPageSelected skips the dot update too. Index
        // 0 is marked selected so a dot is lit before any page change.
        if (model.size() > 1) {
            try {
                for (int i = 0; i < model.size(); i++) {
                    ImageView ivPoint = new ImageView(mContext);
                    ivPoint.setImageResource(R.drawable.finance_indicator_selector);
                    ivPoint.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getPixelFromDip(mContext, 15.0F), DeviceUtil.getPixelFromDip(mContext, 6.0F)));
                    mIndicator.addView(ivPoint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mIndicator.getChildAt(0).setSelected(true);
        }
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(new VPAdapter(mContext, model));
        // Restores the raw page position saved in the adapter. It is 0 on first bind.
        mViewPager.setCurrentItem(mAdapter.getmScrollPostion());
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps the raw page to a dot. For example, with 3 items, page 7 gives 7 % 3 = 1, so the
        // second dot is selected. The adapter keeps the unreduced 7.
        mPosition = position % (mData.size());
        mAdapter.setmScrollPostion(position);
        if (mData.size() > 1) {
            for (int i = 0; i < mIndicator.getChildCount(); i++) {
                this.mIndicator.getChildAt(i).setSelected(mPosition == i);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Auto-advance is allowed only while idle, so a tick never moves the page during a drag or
        // a settling animation.
        mVPCanPlay = state == ViewPager.SCROLL_STATE_IDLE;
    }
}
