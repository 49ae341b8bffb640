/*
 * Shows product items in a ListView grouped under four fixed tabs, with two tab bars whose labels
 * highlight the group on screen and jump to a group when tapped. setup builds the tab names and
 * zeroed offsets, binds this adapter and scroll listener, inflates tabs into both bars and
 * highlights the first one. setPrograms later maps each program's code to a tab and recomputes the
 * cumulative tabOffsets, which getCount, getItem, bindHeader, selectTab and updateTabForScroll all
 * read. Adapter positions exclude list header views, while scroll positions and setSelection
 * include them, so getHeaderViewsCount is added wherever the two meet.
 */
package com.minofen.policy.insurance.travel.ui.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.LooperTextView;

import java.util.ArrayList;

public class TravelProductDelegate extends BaseAdapter implements AbsListView.OnScrollListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds a copy of the latest non-empty program list; getItem reads tabPrograms, not this list.
     */
    protected ArrayList<CMSProgram> programs = new ArrayList<>();
    protected ArrayList<String> tabNames;
    /**
     * tabOffsets[i] is the total item count of tabs 0 to i, so the last entry is the row count and
     * tabOffsets[i-1] is the first row of tab i.
     */
    protected ArrayList<Integer> tabOffsets;
    protected LinearLayout firstTabBar;
    protected LinearLayout secondTabBar;
    private LooperTextView looperText;
    private Context context;
    private ListView listView;
    private boolean headerEnabled = true;
    /**
     * tabRects and tabTexts are indexed [tab][bar] and are filled by buildTabs.
     */
    private View[][] tabRects;
    private TextView[][] tabTexts;
    protected int pendingTab = -1;
    /**
     * Tab last highlighted by scrolling; setCurrentTab compares against it.
     */
    protected int currentTab = 0;
    private int groupCount;
    /**
     * tabPrograms[i] is the program assigned to tab i, or null when the latest data had none for
     * it.
     */
    private CMSProgram[] tabPrograms;

    /**
     * groups must hold at least two views, and each must contain R.id.head2. The tab view tables
     * have one column per tab bar passed to buildTabs.
     */
    public TravelProductDelegate(LooperTextView looperText, ListView listView, Context context, ViewGroup... groups) {
        this.looperText = looperText;
        this.context = context;
        this.listView = listView;
        // Both bars are found by the same id inside different groups. The first bar's parent is
        // hidden when there are no programs, and the second bar's parent is shown and hidden
        // during scrolling.
        this.firstTabBar = (LinearLayout) groups[0].findViewById(R.id.head2);
        this.secondTabBar = (LinearLayout) groups[1].findViewById(R.id.head2);
        this.groupCount = groups.length;

    }

    public TravelProductDelegate setup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11643,
                new Class[0], TravelProductDelegate.class);
        if (result.isSupported) {
            return (TravelProductDelegate) result.result;
        }

        // The order matters. tabNames and the zeroed offsets must exist before the list is bound,
        // because setting the adapter can query getCount. buildTabs must fill tabRects before
        // selectTab(0, false) highlights the first tab without scrolling.
        initTabNames();
        bindListView();
        buildTabs(firstTabBar, secondTabBar);
        selectTab(0, false);
        return this;
    }

    private void bindListView() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11644,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        listView.setAdapter(this);
        listView.setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (PatchProxy.proxy(new Object[] {view, new Integer(firstVisibleItem), new Integer(visibleItemCount),
                new Integer(totalItemCount)}, this,
                changeQuickRedirect, false, 11645,
                new Class[] {AbsListView.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        updateTabForScroll(firstVisibleItem);
        updateHeaderVisibility(firstVisibleItem);

        if (looperText == null) {
            return;
        }
        // The looperText flag is set true whenever the list is away from row 0. Only a return to
        // row 0 with the flag set clears it and calls showNextTip, so that call happens once per
        // return, not on every callback at the top.
        if (firstVisibleItem == 0) {
            if (looperText.getState()) {
                looperText.setState(false);
                looperText.showNextTip();
            }
        } else {
            looperText.setState(true);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 11646,
                new Class[] {int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        CMSItem item = (CMSItem) getItem(position);
        final ProductHolder holder;
        // A new row view has its holder stored as its tag by the ProductHolder constructor, and a
        // recycled row reuses that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_travel_product, null, false);
            holder = ProductHolder.create(convertView);
        } else {
            holder = (ProductHolder) convertView.getTag();
        }
        holder.mImg.setImageURI(item.getImgUrl());
        holder.mPrice.setText(item.getPrice());
        holder.mProductName.setText(item.getName());
        bindDescription(holder, item);
        // The listener is replaced on each bind so it carries this row's current position.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] {v}, this,
                        changeQuickRedirect, false, 11662,
                        new Class[] {View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                openItem(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Runs on every bind, so a recycled row that showed a group header hides it when the row
        // no longer starts a group.
        bindHeader(position, convertView, holder);
        return convertView;
    }

    private void bindDescription(ProductHolder holder, CMSItem item) {

        if (PatchProxy.proxy(new Object[] {holder, item}, this,
                changeQuickRedirect, false, 11647,
                new Class[] {ProductHolder.class, CMSItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Worked cases: "A|B" shows A and B with the divider, and "A|B|C" shows only A and B. "A|"
        // splits into one part because String.split drops trailing empty strings, so it shows "A"
        // alone. "A" with no bar is shown as is.
        String text = item.getDesc();
        if (text != null) {
            String[] dotSplits = text.split("\\|");
            if (!text.contains("|") || dotSplits.length < 2) {
                // Removes any stray bar characters and hides the second line and divider, which
                // also resets a recycled row.
                holder.mDesc.setText(text.replace("|", ""));
                holder.mDivider.setVisibility(View.GONE);
                holder.mDesc2.setVisibility(View.GONE);
            } else {
                if (dotSplits.length >= 2) {
                    holder.mDivider.setVisibility(View.VISIBLE);
                    holder.mDesc2.setVisibility(View.VISIBLE);
                    holder.mDesc.setText(dotSplits[0]);
                    holder.mDesc2.setText(dotSplits[1]);
                }
            }
        } else {
            // A null description blanks the first line and hides the second line and the divider.
            holder.mDesc.setText("");
            holder.mDivider.setVisibility(View.GONE);
            holder.mDesc2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11648,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The last cumulative offset is the total row count. It stays 0 until setPrograms
        // succeeds, because initTabNames fills the offsets with zeros.
        return tabOffsets.get(tabNames.size() - 1);
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {new Integer(position)}, this, changeQuickRedirect,
                false, 11649, new Class[] {int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        if (programs == null) {
            return null;
        }
        // Example with offsets [3, 5, 10, 12]: position 4 falls in tab 1 because 4 < 5, and its
        // index inside that tab is 4 - 3 = 1.
        int tabIndex = tabForPosition(position);
        CMSProgram program = tabPrograms[tabIndex];
        // A tab with no program or no material list gives null.
        if (program == null || program.getMaterialVOList() == null) {
            return null;
        }
        return program.getMaterialVOList().get(position - (tabIndex - 1 >= 0 ? tabOffsets.get(tabIndex - 1) : 0));
    }

    private int tabForPosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {new Integer(position)}, this, changeQuickRedirect,
                false, 11650, new Class[] {int.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns the first tab whose cumulative offset is greater than position; a position at or
        // past the last offset falls back to 0.
        for (int i = 0; i < tabOffsets.size(); i++) {
            if (position < tabOffsets.get(i)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setPrograms(ArrayList<CMSProgram> list, boolean hasCache) {
        if (PatchProxy.proxy(new Object[] {list, new Byte(hasCache ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 11651,
                new Class[] {ArrayList.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list turns off the sticky-bar updates, hides the first bar's parent and
        // returns, keeping the previous programs and offsets.
        if (list == null || !(list.size() > 0)) {
            headerEnabled = false;
            ((View) firstTabBar.getParent()).setVisibility(View.GONE);
            return;
        }
        ((View) firstTabBar.getParent()).setVisibility(View.VISIBLE);
        // clear and addAll copy the list into programs. The offsets are recomputed before
        // notifyDataSetChanged, so the list redraws with the new count.
        programs.clear();
        programs.addAll(list);
        headerEnabled = true;
        updateOffsets(list);
        notifyDataSetChanged();
    }

    public void buildTabs(LinearLayout... tabBars) {
        if (PatchProxy.proxy(new Object[] {tabBars}, this, changeQuickRedirect, false, 11652,
                new Class[] {LinearLayout[].class}, Void.TYPE).isSupported) {
            return;
        }

        // Each bar gets one tab view per name, and the tables hold one column per bar, which
        // selectTab walks.
        int tabNameCount = tabNames.size();
        tabRects = new View[tabNameCount][tabBars.length];
        tabTexts = new TextView[tabNameCount][tabBars.length];

        for (int tabBarIndex = 0; tabBarIndex < tabBars.length; tabBarIndex++) {
            LinearLayout bar = tabBars[tabBarIndex];
            // Clearing the bar first means calling buildTabs again replaces the tabs instead of
            // adding a second set.
            bar.removeAllViews();
            for (int i = 0; i < tabNameCount; i++) {
                View tabView = LayoutInflater.from(context).inflate(R.layout.item_traveltab, null, false);
                TextView textView = (TextView) tabView.findViewById(R.id.tab_text);
                View rectView = tabView.findViewById(R.id.tab_rect);
                textView.setText(tabNames.get(i));
                textView.setTextColor(this.context.getResources().getColor(R.color.black));
                // Tabs start unhighlighted, with black text and a hidden rect, until selectTab
                // colors one.
                rectView.setVisibility(View.INVISIBLE);
                // WRAP_CONTENT width with weight 1 makes the tabs share the bar's spare width
                // equally.
                tabView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                bar.addView(tabView);
                tabTexts[i][tabBarIndex] = textView;
                tabRects[i][tabBarIndex] = rectView;
                // tab is copied to a final local so each listener selects its own index and
                // scrolls the list to that group.
                final int tab = i;
                tabView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (PatchProxy.proxy(new Object[] {v}, this,
                                changeQuickRedirect, false, 11663,
                                new Class[] {View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        selectTab(tab, true);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    public void initTabNames() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11653,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Four fixed labels, whose order must match the tab indexes assigned from program codes in
        // updateOffsets.
        tabNames = new ArrayList<>();
        tabNames.add("境内游");
        tabNames.add("境外游");
        tabNames.add("航空出行");
        tabNames.add("交通出行");
        // Offsets start as zeros so getCount returns 0 and offset lookups work before any programs
        // arrive; tabPrograms starts with every slot null.
        tabOffsets = new ArrayList<>(tabNames.size());
        tabPrograms = new CMSProgram[tabNames.size()];
        for (int i = 0; i < tabNames.size(); i++) {
            tabOffsets.add(0);
        }
    }

    // Stores, per tab, the cumulative number of items up to and including that tab.
    public void updateOffsets(ArrayList<CMSProgram> programs) {

        if (PatchProxy.proxy(new Object[] {programs}, this, changeQuickRedirect, false, 11654,
                new Class[] {ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }

        int tabCount = tabNames.size();
        // The counts and programs go into fresh arrays, so tabs missing from the new list end up
        // with count 0 and no program.
        int[] tab2count = new int[tabCount];
        CMSProgram[] byTab = new CMSProgram[tabCount];
        int count = programs.size();
        for (int i = 0; i < count; i++) {
            CMSProgram program = programs.get(i);
            // Null programs and programs without a material list are skipped and add nothing.
            if (program == null || program.getMaterialVOList() == null) {
                continue;
            }
            int tabIndex = -1;
            switch (program.getCode()) {
                case "app_domestic_tour":
                    tabIndex = 0;
                    break;
                case "app_overseas_travel":
                    tabIndex = 1;
                    break;
                case "app_air_travel":
                    tabIndex = 2;
                    break;
                case "app_traffic_trip":
                    tabIndex = 3;
                    break;
                default:
                    tabIndex = -1;
                    break;
            }
            if (tabIndex >= 0) {
                // Unknown codes are ignored. When two programs share a code, the later one
                // replaces the earlier count and program.
                tab2count[tabIndex] = program.getMaterialVOList().size();
                byTab[tabIndex] = program;
            }

        }
        tabPrograms = byTab;
        // Example: counts 3, 2, 5, 2 give offsets [3, 5, 10, 12], so tab 1's rows are positions 3
        // and 4.
        tabOffsets.clear();
        for (int i = 0; i < tabNames.size(); i++) {
            tabOffsets.add(i == 0 ? tab2count[0] : tabOffsets.get(i - 1) + tab2count[i]);

        }
    }

    public void selectTab(int tab, boolean updateScroll) {
        if (PatchProxy.proxy(new Object[] {new Integer(tab), new Byte(updateScroll ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 11655, new Class[] {int.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // The outer loop walks the bars and the inner loop the tabs, so every bar gets the same
        // highlight; buildTabs must have run first.
        for (int i = 0; i < tabRects[0].length; i++) {
            for (int j = 0; j < tabNames.size(); j++) {
                View rect = tabRects[j][i];
                TextView text = tabTexts[j][i];
                // The chosen tab gets travel_green text and a visible green rect, and every other
                // tab gets black text and a hidden rect.
                int color = tab == j ? R.color.travel_green : R.color.black;
                rect.setVisibility(tab == j ? View.VISIBLE : View.INVISIBLE);
                rect.setBackgroundColor(context.getResources().getColor(color));
                text.setTextColor(context.getResources().getColor(color));
            }
        }
        if (updateScroll) {
            // The target row is the tab's first adapter position plus the header view count. With
            // offsets [3, 5, 10, 12] and 2 headers, tab 2 jumps to row 5 + 2 = 7. A jump also
            // makes the second bar's parent visible.
            listView.setSelection(tab == 0 ? listView.getHeaderViewsCount() : tabOffsets.get(tab - 1) + listView.getHeaderViewsCount());
            ((View) secondTabBar.getParent()).setVisibility(View.VISIBLE);
        }
    }

    private void bindHeader(final int position, View convertView, ProductHolder holder) {

        if (PatchProxy.proxy(new Object[] {new Integer(position), convertView, holder}, this,
                changeQuickRedirect, false, 11656,
                new Class[] {int.class, View.class, ProductHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Position 0 gets the header for tab 0.
        if (position == 0) {
            showHeader(convertView, holder, 0);
            return;
        }
        // Only the first three offsets are checked, because the last one is the row count and no
        // row starts there. With offsets [3, 5, 10, 12], rows 3, 5 and 10 show the headers for
        // tabs 1, 2 and 3.
        for (int i = 0; i < tabNames.size() - 1; i++) {
            if (position == tabOffsets.get(i)) {
                showHeader(convertView, holder, i + 1);
                return;
            }
        }
        holder.mHeader.setVisibility(View.GONE);
    }

    private void showHeader(View convertView, ProductHolder holder, int i) {

        if (PatchProxy.proxy(new Object[] {convertView, holder, new Integer(i)}, this,
                changeQuickRedirect, false, 11657,
                new Class[] {View.class, ProductHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.mHeader.setVisibility(View.VISIBLE);
        holder.mHeaderText.setText(tabNames.get(i));
    }

    private void updateTabForScroll(int firstVisibleItem) {

        if (PatchProxy.proxy(new Object[] {new Integer(firstVisibleItem)}, this,
                changeQuickRedirect, false, 11658,
                new Class[] {int.class}, Void.TYPE).isSupported) {
            return;
        }

        // firstVisibleItem counts header views, so each offset is shifted by the header count.
        // With 2 headers and offsets [3, 5, 10, 12], first visible row 6 is below 5 + 2 = 7, which
        // selects tab 1. If no shifted offset is larger, the highlight stays as it was.
        int offset = listView.getHeaderViewsCount();
        for (int i = 0; i < tabNames.size(); i++) {
            if (firstVisibleItem < tabOffsets.get(i) + offset) {
                setCurrentTab(i);
                return;
            }
        }
    }

    private void setCurrentTab(int i) {
        if (PatchProxy.proxy(new Object[] {new Integer(i)}, this,
                changeQuickRedirect, false, 11659,
                new Class[] {int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returning early when nothing changed avoids recoloring both bars on every scroll
        // callback.
        if (currentTab == i) {
            return;
        }
        selectTab(i, false);
        currentTab = i;
    }

    private void updateHeaderVisibility(int firstVisibleItem) {

        if (PatchProxy.proxy(new Object[] {new Integer(firstVisibleItem)}, this,
                changeQuickRedirect, false, 11660,
                new Class[] {int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Active only after a non-empty setPrograms; otherwise the sticky bar is left alone.
        if (!headerEnabled) {
            return;
        }
        // The second bar's parent shows once the last header view or any later row is first on
        // screen, and hides while an earlier header is at the top. With 2 headers it shows from
        // firstVisibleItem 1.
        if (firstVisibleItem >= listView.getHeaderViewsCount() - 1) {
            ((View) secondTabBar.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) secondTabBar.getParent()).setVisibility(View.GONE);
        }

    }

    private void openItem(int position) {

        if (PatchProxy.proxy(new Object[] {new Integer(position)}, this,
                changeQuickRedirect, false, 11661,
                new Class[] {int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Looks the row up through getItem, so tapping a row with no item does nothing.
        CMSItem item = (CMSItem) getItem(position);
        if (item != null) {
            CmsNavigator.getInstance().jump(context, item);
        }

    }

    /**
     * Holds the views of one product row and is stored as the row's tag, so recycled rows skip the
     * view lookups.
     */
    static class ProductHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        @BindView(R.id.productImageView) SimpleDraweeView mImg;

        @BindView(R.id.productNameTxt) TextView mProductName;

        @BindView(R.id.priceTxt) TextView mPrice;

        @BindView(R.id.text_desc) TextView mDesc;

        @BindView(R.id.text_desc_2) TextView mDesc2;

        @BindView(R.id.product_header) View mHeader;

        @BindView(R.id.text_header) TextView mHeaderText;

        @BindView(R.id.divider) View mDivider;

        static ProductHolder create(View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] {view}, null,
                    changeQuickRedirect, true, 11664,
                    new Class[] {View.class}, ProductHolder.class);
            if (result.isSupported) {
                return (ProductHolder) result.result;
            }
            return new ProductHolder(view);
        }

        ProductHolder(View view) {
            // The holder becomes the view's tag before binding, which is what getView reads back
            // for recycled rows.
            view.setTag(this);
            ButterKnife.bind(this, view);
        }

    }

}
