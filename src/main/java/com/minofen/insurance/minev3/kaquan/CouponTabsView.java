/*
 * Runs a two-tab coupon screen, where a custom tab header switches a ViewPager between page 0
 * (received) and page 1 (expiring), and a red dot on the second tab follows the shared
 * MineTabState flag. initView must run first: it builds the header, attaches a
 * CouponViewPagerAdapter that uses the activity's support fragment manager, and lets only the
 * first page load. The second page is unlocked the first time its tab is chosen, which also clears
 * the shared red-dot flag and logs a stats event.
 */
package com.minofen.insurance.minev3.kaquan;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineTabState;
import com.za.tracking.StatsManager;

/** Delegate showing received and expiring coupons in two tabs. */
public class CouponTabsView extends CouponBasePresenter {
  CouponViewPagerAdapter adapter;

  PointTabs pointTabs;

  ViewPager pager;

  MineDataPresenter minePresenter;
  private boolean tabsLoaded = false;

  public CouponTabsView(ActivityBase activity, View view) {
    super(activity, view);
  }

  /**
   * Holds the header views found under the title view and keeps their colors in step with the
   * pager; each click recolors both tabs, then calls the outer class to move the pager.
   */
  private class PointTabs {
    View invalidLine;
    View receivedLine;
    TextView receivedText;
    TextView invalidText;
    View invalidLayout;
    View receivedLayout;
    View invalidPointView;
    View receivedPointView;

    public PointTabs(View view) {
      this.receivedPointView = view.findViewById(R.id.received_point);
      this.invalidPointView = view.findViewById(R.id.invalid_point);
      this.invalidLine = view.findViewById(R.id.invalid_line);
      this.receivedLine = view.findViewById(R.id.received_line);
      this.receivedText = view.findViewById(R.id.received_txt);
      this.invalidText = view.findViewById(R.id.invalid_txt);
      this.receivedLayout = view.findViewById(R.id.received_layout);
      this.invalidLayout = view.findViewById(R.id.invalid_layout);
      this.bindClicks();
    }

    /**
     * Starts with the received tab highlighted, which matches pager item 0, the item shown first.
     */
    private void bindClicks() {
      this.selectTab(this.receivedText, this.receivedLine);
      this.deselectTab(this.invalidText, this.invalidLine);

      this.receivedLayout.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              selectTab(receivedText, receivedLine);
              deselectTab(invalidText, invalidLine);
              selectReceivedTab();
            }
          });
      this.invalidLayout.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Hides the dot at once; selectInvalidTab then clears the shared flag.
              setInvalidPointVisible(false);
              selectTab(invalidText, invalidLine);
              deselectTab(receivedText, receivedLine);
              selectInvalidTab();
            }
          });
    }

    private void selectTab(TextView text, View line) {
      text.setTextColor(Color.parseColor("#12C287"));
      line.setVisibility(View.VISIBLE);
    }

    private void deselectTab(TextView text, View line) {
      text.setTextColor(Color.parseColor("#464646"));
      line.setVisibility(View.INVISIBLE);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden dot takes up no layout space.
     */
    public void setInvalidPointVisible(boolean isInvalidTabRedDotVisible) {
      LogUtils.debug("zhangsan setInvalidPointStatus  " + isInvalidTabRedDotVisible);

      invalidPointView.setVisibility(isInvalidTabRedDotVisible ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Reads pointTabs, so it can only run after initView has created it.
   */
  private void updateInvalidPointStatus() {
    pointTabs.setInvalidPointVisible(MineTabState.getInstance().isRedDot());
  }

  CouponTabsView initView() {
    pointTabs = new PointTabs(view.findViewById(R.id.title));

    pager = view.findViewById(R.id.viewpager);
    adapter = new CouponViewPagerAdapter(activity.getSupportFragmentManager());
    pager.setAdapter(adapter);
    // Only the first fragment may load at start; the second stays locked until selectInvalidTab
    // sets its flag.
    adapter.fragments[0].canLoad = true;
    LogUtils.debug("zhangsan  coupondelegage initView");

    minePresenter = new MineDataPresenter();

    updateInvalidPointStatus();
    return this;
  }

  /**
   * Calls dispatchOnDestroy on each non-null fragment, and does nothing if initView has not run
   * yet.
   */
  public void refreshFragments() {
    if (adapter != null && adapter.getFragments() != null) {
      for (CouponBaseFragment fragment : adapter.getFragments()) {
        if (fragment != null) {
          fragment.dispatchOnDestroy();
        }
      }
    }
  }

  public void onHide() {}

  public void selectReceivedTab() {
    pager.setCurrentItem(0);
  }

  public void selectInvalidTab() {
    // On the first visit only, unlocks fragment 1 and calls its dispatchOnDestroy; later visits
    // skip both steps and just switch pages.
    if (!adapter.fragments[1].canLoad) {
      adapter.fragments[1].canLoad = true;
      adapter.fragments[1].dispatchOnDestroy();
    }
    MineTabState.getInstance().setRedDot(false);
    StatsManager.getInstance().uploadCustomEvent("tag:My_wallet_RecentlyExpired");
    pager.setCurrentItem(1);
  }

  /**
   * Returns what the primary fragment's dispatchOnResume gives back, or null when there is no
   * adapter or no primary fragment yet.
   */
  public RecyclerView getRecyclerView() {
    if (adapter != null && adapter.getPrimaryFragment() != null) {
      return adapter.getPrimaryFragment().dispatchOnResume();
    }

    return null;
  }
}
