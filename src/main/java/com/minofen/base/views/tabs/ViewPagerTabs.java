/*
 * Tab strip controller that keeps tab views as children of a LinearLayout, kept in step with an
 * optional ViewPager. Tab clicks and pager page changes both end in selectTab, which moves the
 * pager, records the current tab view and reports the new and previous views to the listener
 * stored in the inherited layer field. setContainer must be called before tabs are added, counted
 * or looked up, or those calls throw IllegalStateException.
 */
package com.minofen.base.views.tabs;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ItemController;

public class ViewPagerTabs extends ItemController<ViewPagerTabs.OnTabSelectedListener> {

	public interface OnTabSelectedListener {
		void onTabSelected(int position, View currentView, View previousView);
	}


	ViewPager viewPager;

	View currentView;
	int currentPosition;

	LinearLayout container;

	public ViewPagerTabs(ControllerActivity activity) {
		super(activity, null);
	}

	@Override
	protected void bindViews(View view) {

	}

	public View getTabView(int position) {
		if (container == null)
			throw new IllegalStateException("请先调用 container 方法 设置容器");
		// getChildAt returns null for an index outside the current children, so an unknown
		// position yields a null tab view.
		return container.getChildAt(position);
	}

	public ViewPagerTabs setViewPager(ViewPager viewPager) {
		if (viewPager != null) {
			this.viewPager = viewPager;

			this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					selectTab(position);
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}

		return this;
	}

	public ViewPagerTabs setContainer(LinearLayout container) {
		this.container = container;
		return this;
	}

	public ViewPagerTabs setListener(OnTabSelectedListener listener) {
		this.layer = listener;
		return this;
	}

	public ViewPagerTabs addTab(final View newView) {
		if (newView != null) {

			if (container == null)
				throw new IllegalStateException("请先调用 container 方法 设置容器");

			// The index is the child count before this view is added, so with two tabs present the
			// new one becomes tab 2; it is fixed when the listener is made.
			final int position = getTabCount();
			newView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(position);
				}
			});

			container.addView(newView);
		}

		return this;
	}

	public int getTabCount() {
		if (container == null)
			throw new IllegalStateException("请先调用 container 方法 设置容器");

		return container.getChildCount();
	}

	public void selectTab(int position) {
		this.currentPosition = position;

		View selectedView = getTabView(position);
		View previousView = currentView;

		// If the pager's page actually changes, its onPageSelected callback calls this method
		// again with the same position, and that nested call notifies the listener.
		if (viewPager != null) {
			viewPager.setCurrentItem(position);
			// When the page did not change, no nested call ran, currentView still equals
			// previousView, and this call goes on to notify.
			if (currentView != previousView)
				return;
		}
		currentView = selectedView;

		layer.onTabSelected(position, selectedView, previousView);
	}
}
