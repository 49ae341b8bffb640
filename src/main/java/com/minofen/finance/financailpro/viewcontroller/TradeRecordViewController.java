/*
 * Shows a trade record screen: a tab bar over a three-page pager, where each page holds a
 * RecyclerView list. bindView first gives the pager its TabPagerAdapter and then calls setupTabs.
 * setupTabs links the tabs to the pager, puts a custom label view in each of the three tabs and
 * recolors the indicator. customizeTabStrip then reaches the TabLayout's private tab strip by
 * reflection to give every tab equal width and side margins. Both adapters inflate through the
 * outer controller's inflater and use the bound contentPager as parent.
 */
package com.minofen.finance.financailpro.viewcontroller;

import android.graphics.Color;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.views.adapter.PagerArrayAdapter;
import com.minofen.base.views.recyclerview.RecyclerListAdapter;
import com.minofen.finance.R;
import com.minofen.finance.financailpro.data.TradeRecordInfo;

import java.lang.reflect.Field;

public class TradeRecordViewController extends ViewController<TradeRecordViewController.ControllerHost> {
  public TradeRecordViewController(ControllerActivity fragment, ControllerHost listener) {
    super(fragment, listener);
  }

  public abstract class ControllerHost {
  }
  /**
   * Filled from the inflated view by TradeRecordViewController_ViewBinding; null before that and
   * after unbind.
   */
  @BindView(R.id.tabs) TabLayout tabs;
  @BindView(R.id.content_pager) ViewPager contentPager;

  private void setupTabs() {

    // Tabs are created from the pager adapter's page count, so the adapter must be set first; with
    // TabPagerAdapter that gives the three tabs used below.
    tabs.setupWithViewPager(contentPager);
    // Inflated with no parent; the tab adopts it as its custom view below.
    View tabView1 = inflater.inflate(R.layout.item_traderecord_tab, null, false);
    View tabView2 = inflater.inflate(R.layout.item_traderecord_tab, null, false);
    View tabView3 = inflater.inflate(R.layout.item_traderecord_tab, null, false);
    TextView tab1Tv = (TextView) tabView1.findViewById(R.id.tab_text);
    TextView tab2Tv = (TextView) tabView2.findViewById(R.id.tab_text);
    TextView tab3Tv = (TextView) tabView3.findViewById(R.id.tab_text);
    tab1Tv.setText("\u5168\u90e8");
    tab2Tv.setText("\u786e\u8ba4\u4e2d");
    tab3Tv.setText("\u5df2\u5b8c\u6210");
    // getTabAt returns null for an index past the tab count, so these three calls depend on the
    // pager reporting at least three pages.
    tabs.getTabAt(0).setCustomView(tabView1);
    tabs.getTabAt(1).setCustomView(tabView2);
    tabs.getTabAt(2).setCustomView(tabView3);
    //indicator color customization
    tabs.setSelectedTabIndicatorColor(Color.parseColor("#5D80FC"));
    //apply tab spacing
    customizeTabStrip(tabs);
  }
  @Override
  public int getLayoutId() {
    return R.layout.activity_traderecord;
  }

  /**
   * If the field lookup or read fails, the stack trace is printed and the tabs keep their default
   * layout.
   */
  public void customizeTabStrip(TabLayout tabLayout) {
    // TabLayout keeps its tab views in the private mTabStrip field
    Class<?> tabLayoutClass = tabLayout.getClass();
    Field tabStripField;
    try {
      tabStripField = tabLayoutClass.getDeclaredField("mTabStrip");
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
      return;
    }

    // Needed because the field is private; without it get throws IllegalAccessException.
    tabStripField.setAccessible(true);

    LinearLayout layout;

    try {
      layout = (LinearLayout)tabStripField.get(tabLayout);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
      return;
    }

    for (int i = 0; i < layout.getChildCount(); i++) {
      View tabView = layout.getChildAt(i);
      tabView.setPadding(0, 0, 0, 0);
      // Width 0 with weight 1 shares the strip's width equally, so with three tabs each gets a
      // third of what is left after the margins.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
      // 15 dp on each side, converted to pixels with the controller's activity as context.
      params.leftMargin = DeviceUtils.dpToPx(fragment, 15);
      params.rightMargin = DeviceUtils.dpToPx(fragment, 15);
      tabView.setLayoutParams(params);
      tabView.invalidate();
    }
  }

  class RecordListAdapter extends RecyclerListAdapter {

    /**
     * The cast holds because onCreateViewHolder only returns RecordViewHolder instances.
     */
    @Override protected void bindItem(RecyclerView.ViewHolder holder, int position) {
      onBindRecordHolder((RecordViewHolder) holder, position);
    }

    protected void onBindRecordHolder(RecordViewHolder holder, int position) {}

    /**
     * Each list reports a fixed count of ten rows, independent of any data.
     */
    @Override public int getItemCount() {
      return 10;
    }

    class RecordViewHolder extends RecyclerView.ViewHolder{
      public RecordViewHolder(View itemView) {
        super(itemView);
      }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createRecordHolder(parent, viewType);
    }

    public RecordViewHolder createRecordHolder(ViewGroup parent, int viewType) {
      // contentPager only supplies layout parameters here; the row view is not attached to it.
      View itemView = inflater.inflate(R.layout.item_traderecord_list, contentPager, false);
      RecordViewHolder holder = new RecordViewHolder(itemView);
      return holder;
    }
  }

  class TabPagerAdapter extends PagerArrayAdapter<TradeRecordInfo> {

    @Override public int getCount() {
      return 3;
    }

    /**
     * Position is not read, so all three pages get the same container layout and a fresh
     * RecordListAdapter.
     */
    @Override public View createPage(int position) {
      View root = inflater.inflate(R.layout.item_tradelist_container, contentPager, false);
      RecyclerView list = (RecyclerView) root.findViewById(R.id.list);
      list.setAdapter(new RecordListAdapter());
      return root;
    }
  }
  @Override public void bindView(View view) {
    super.bindView(view);
    // The adapter goes in before setupTabs, because the tab setup reads the page count from it.
    contentPager.setAdapter(new TabPagerAdapter());
    setupTabs();
  }
}
