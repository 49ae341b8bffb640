/*
 * Keeps a row of tab views inside a LinearLayout, tracks which one is selected, and reports each
 * change to a TabChangeListener kept in the inherited viewModel field. The container must be set
 * before tabs are added or read. Tab clicks and, when bound, ViewPager page changes both go
 * through selectTab, which moves the pager and notifies the listener.
 */
package com.minofen.base.views.tab;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.minofen.base.mvp.mvc.ClickViewHolder;
import com.minofen.base.mvp.mvc.MvcActBase;

/**
 * Tab管理器，统一控制tab选中状态
 */
public class TabController extends ClickViewHolder<TabController.TabChangeListener> {

    /**
     * Child position in this layout is the tab index.
     */
    LinearLayout container;
    /**
     * The view most recently reported to the listener; selectTab compares it before and after
     * moving the pager.
     */
    View selectedView;
    int selectedIndex;
    ViewPager viewPager;

    public TabController(MvcActBase activity) {
        super(activity, null);
    }



    public View getTab(int index) {
        if (container == null) {
            throw new IllegalStateException("请先调用 container 方法 设置容器");
        }

        return container.getChildAt(index);
    }


    /**
     * 设置 tabs 容器
     */
    public TabController setContainer(LinearLayout container) {
        this.container = container;
        return this;
    }

    /**
     * 与ViewPager绑定
     */
    public TabController setViewPager(ViewPager viewPager) {
        if(viewPager == null){
            return this;
        }
        this.viewPager = viewPager;
        // Swipes reach selectTab through onPageSelected, so the tabs follow the pager as well as
        // the reverse.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                TabController.this.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        return this;
    }


    /**
     * 设置 tabChangeListener
     */
    public TabController setTabListener(TabChangeListener listener) {
        // selectTab calls this listener without a null check, so it must be set before any tab is
        // selected.
        this.viewModel = listener;
        return this;
    }


    /**
     * 选中指定 tab
     *
     * @param index 选中的tab索引
     */
    public void selectTab(int index) {
        this.selectedIndex = index;

        View currentSelectView = this.getTab(index);
        View lastSelectView = this.selectedView;

        // A page change re-enters here from setCurrentItem; that nested call notifies the listener.
        if(this.viewPager!=null){
            viewPager.setCurrentItem(index);
            // If setCurrentItem fired onPageSelected, the nested selectTab has already updated
            // selectedView and notified the listener, so returning here avoids a second notice. If
            // the page did not change, this call notifies instead.
            if(this.selectedView != lastSelectView) return;
        }
        this.selectedView = currentSelectView;

        viewModel.onTabChanged(index, currentSelectView, lastSelectView);
    }

    @Override
    protected void onBindView(View view) {

    }


    /**
     * 添加 tab
     */
    public TabController addTab(View view) {
        if (view == null) {
            return this;
        }
        if (container == null) {
            throw new IllegalStateException("请先调用 container 方法 设置容器");
        }
        // The index is fixed when the tab is added: with two tabs present, the new tab's clicks
        // always select 2.
        final int index = getTabCount();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectTab(index);
            }
        });
        container.addView(view);

        return this;
    }

    /**
     * 获取 tabs 个数
     */
    public int getTabCount() {
        if (container == null) {
            throw new IllegalStateException("请先调用 container 方法 设置容器");
        }
        return container.getChildCount();
    }



    public interface TabChangeListener {
        void onTabChanged(int index, View current, @Nullable View last);
    }

}
