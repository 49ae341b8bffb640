/*
 * Turns a list of CMS entries into a ListView of products grouped under four fixed codes, and
 * keeps two tab bars in step with the list. setUp must run once after construction: it attaches
 * the delegate as adapter and scroll listener, inflates the tabs into both bars, highlights tab 0
 * and shows whatever list the cache holds. The section array holds cumulative row ends and is
 * shared by getCount, getItem, section titles, tab taps (which scroll the list) and scroll
 * callbacks (which move the highlight). The second bar is shown or hidden by scroll position, and
 * setData with needRefresh writes the list back to the cache.
 */
package com.minofen.insurance.module.travel.compnoent.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;

import java.util.ArrayList;
import java.util.List;

import com.minofen.insurance.navigation.CmsItemNavigator;

public class TravelProductDelegate extends BaseAdapter implements AbsListView.OnScrollListener {

    /**
     * These four codes map, in order, to tab indexes 0 to 3; computeSectionEnds and entryOf both
     * rely on that order matching tabTitles.
     */
    private static final String CODE_DOMESTIC_TOUR = "app_domestic_tour";
    private static final String CODE_OVERSEAS_TRAVEL = "app_overseas_travel";
    private static final String CODE_AIR_TRAVEL = "app_air_travel";
    private static final String CODE_TRAFFIC_TRIP = "app_traffic_trip";

    private Context context;

    private LinearLayout firstTabContainer;
    private LinearLayout secondTabContainer;
    private ListView listView;

    private String tabTitles[] = new String[]{"境内游","境外游","航空出行","交通出行"};
    private int tabCount = tabTitles.length;
    /**
     * Indexed [tab][container]: one tab view per title in each of the two bars.
     */
    private View tabRects[][];
    private TextView tabTexts[][];
    /**
     * Cumulative end position per tab: with 3, 0, 2 and 4 products, section is [3, 3, 5, 9], so
     * tab n covers rows section[n-1] up to section[n]-1.
     */
    private int section[] = new int[tabCount];
    private ArrayList<CMS> cMSList;
    private int containerCount;
    /**
     * Gates the sticky bar in onScroll; it becomes false only when setData receives null.
     */
    private boolean hasData = true;
    /**
     * Last tab chosen by scrolling; tapping a tab highlights it without changing this value.
     */
    private int currentTab = 0;

    /**
     * Needs at least two containers, each holding a LinearLayout with id head2; the first becomes
     * the main tab bar, the second the sticky copy.
     */
    public TravelProductDelegate(ListView list,Context context,ViewGroup... baseContainers){
        this.context = context;
        this.listView = list;
        this.firstTabContainer = (LinearLayout) baseContainers[0].findViewById(R.id.head2);
        this.secondTabContainer = (LinearLayout) baseContainers[1].findViewById(R.id.head2);
        containerCount = baseContainers.length;
    }

    /**
     * The tabs built here are read by highlightTab, so they must exist before it runs; the cached
     * list loaded here may be null, which hides the main bar. Returns this for chaining.
     */
    public TravelProductDelegate setUp(){
        bindListView();
        buildTabs(firstTabContainer,secondTabContainer);
        highlightTab(0,false);
        setData(loadProducts(),false);
        return this;
    }

    private void bindListView(){
        listView.setAdapter(this);
        listView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //highlight navigation according to scroll offset
        updateTabForScroll(firstVisibleItem);
        //sticky header
        updateStickyVisibility(firstVisibleItem);
    }

    @Override
    public int getCount() {
        // The last cumulative end is the total row count; it stays 0 until computeSectionEnds has
        // run.
        return section[tabCount - 1];
    }

    @Override
    public Object getItem(int position) {
        if (cMSList == null){
            return null;
        }
        //which section
        int sectionNo = sectionOf(position);
        // The entry is looked up by its code, so list order need not follow tab order.
        CMS item = entryOf(sectionNo);
        if (item != null && item.getMaterialVOList() != null){
            List<CMS.CMSItem> itemsList = item.getMaterialVOList();
            // Subtracts the previous section's end: with section [3, 3, 5, 9], position 3 falls in
            // section 2 and maps to index 3 - 3 = 0.
            return itemsList.get(position - (sectionNo - 1 < 0 ? 0 : section[sectionNo - 1]));
        }
        return null;
    }

    /**
     * Returns the first section whose end exceeds position; an empty section is skipped because
     * its end equals the previous one, so position 3 with [3, 3, 5, 9] gives 2. Positions past the
     * total fall back to 0.
     */
    private int sectionOf(int position){
        for(int n = 0; n < section.length; n ++){
            if (position < section[n]){
                return n;
            }
        }
        return 0;
    }

    /**
     * Scans the whole list and keeps the last match, so with a repeated code it picks the same
     * entry whose size computeSectionEnds recorded last.
     */
    private CMS entryOf(int sectionNo){
        String codes[] = new String[]{CODE_DOMESTIC_TOUR, CODE_OVERSEAS_TRAVEL, CODE_AIR_TRAVEL, CODE_TRAFFIC_TRIP};
        CMS found = null;
        for (CMS entry : cMSList){
            if (entry != null && entry.getMaterialVOList() != null && codes[sectionNo].equals(entry.getCode())){
                found = entry;
            }
        }
        return found;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CMS.CMSItem item = (CMS.CMSItem) getItem(position);
        ProductHolder holder;
        if (convertView == null){
            // Inflated without a parent; ProductHolder stores itself as the view's tag, which the
            // recycled branch reads back.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_travel_product,null,false);
            holder = ProductHolder.create(convertView);
        }else{
            holder = (ProductHolder) convertView.getTag();
        }
        holder.mImg.setImageURI(item.getImgUrl());
        holder.mPrice.setText(item.getPrice());
        holder.mProductName.setText(item.getName());
        bindDescription(holder, item);

        // The listener is replaced on every bind so a recycled row reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProductClicked(position);
            }
        });

        bindHeader(position, convertView, holder);
        return convertView;
    }

    private void onProductClicked(int position) {
        // Looks the item up again at click time and ignores positions that resolve to null.
        CMS.CMSItem item = (CMS.CMSItem) getItem(position);
        if (item != null){
            CmsItemNavigator.with(context).open(item, false).start();
        }
    }

    private void bindDescription(ProductHolder holder, CMS.CMSItem item) {
        String desc = item.getDesc();
        if (desc != null){
            // split takes a regex, hence the escaped pipe. A|B|C shows A and B and drops C; A|
            // splits to one part because trailing empty parts are removed, so it takes the
            // single-line branch.
            String arr[] = desc.split("\\|");
            if (desc.contains("|") && arr.length >= 2){
                if (arr.length >= 2){
                    holder.mDivider.setVisibility(View.VISIBLE);
                    holder.mDesc2.setVisibility(View.VISIBLE);
                    holder.mDesc.setText(arr[0]);
                    holder.mDesc2.setText(arr[1]);
                }
            }else{
                holder.mDesc.setText(desc.replace("|", ""));
                // Every branch sets the divider and second line's visibility because a recycled
                // row may still carry the two-line state of an earlier item.
                holder.mDivider.setVisibility(View.GONE);
                holder.mDesc2.setVisibility(View.GONE);
            }
        }else{
            holder.mDesc.setText("");
            holder.mDivider.setVisibility(View.GONE);
            holder.mDesc2.setVisibility(View.GONE);
        }
    }

    public void setData(ArrayList<CMS> list,boolean needRefresh){
        // Section ends are recomputed before notifyDataSetChanged so getCount sees the new total;
        // a null list instead hides the main bar and stops onScroll from toggling the sticky bar.
        if (list != null && list.size() >= 0){
            ((View)firstTabContainer.getParent()).setVisibility(View.VISIBLE);
            this.cMSList = list;
            hasData = true;
            computeSectionEnds(list);
            notifyDataSetChanged();
            if (needRefresh){
                saveProducts(list);
            }
        }else{
            hasData = false;
            ((View)firstTabContainer.getParent()).setVisibility(View.GONE);
        }
    }

    private void buildTabs(LinearLayout... containers) {
        tabRects = new View[tabCount][containerCount];
        tabTexts = new TextView[tabCount][containerCount];
        for(int n = 0; n < containers.length; n ++){
            for(int j = 0; j < tabCount; j++){
                View item = LayoutInflater.from(context).inflate(R.layout.item_traveltab, null, false);
                TextView text = (TextView) item.findViewById(R.id.tab_text);
                View rect = item.findViewById(R.id.tab_rect);
                text.setText(tabTitles[j]);
                text.setTextColor(context.getResources().getColor(R.color.black));
                rect.setVisibility(View.INVISIBLE);
                // WRAP_CONTENT width with weight 1 lets the tabs share the bar's spare width
                // equally.
                item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.f));
                containers[n].addView(item);

                tabTexts[j][n] = text;
                tabRects[j][n] = rect;

                final int tabIndex = j;
                // A tap scrolls the list to that tab's first row and shows the sticky bar through
                // highlightTab.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightTab(tabIndex,true);
                    }
                });
            }
        }
    }

    private void computeSectionEnds(ArrayList<CMS> list) {
        // Entries that are null, lack a product list, or carry an unknown code add nothing; a
        // repeated code overwrites the earlier count.
        int counts[] = new int[tabCount];
        for(int n = 0, x = list.size(); n < x ; n ++){
            CMS item = list.get(n);
            if (item != null && item.getMaterialVOList() != null){
                int m = -1;
                switch (item.getCode()){
                    case CODE_DOMESTIC_TOUR:
                        m = 0;
                        break;
                    case CODE_OVERSEAS_TRAVEL:
                        m = 1;
                        break;
                    case CODE_AIR_TRAVEL:
                        m = 2;
                        break;
                    case CODE_TRAFFIC_TRIP:
                        m = 3;
                        break;
                }
                if (m >= 0) {
                    counts[m] = item.getMaterialVOList().size();
                }
            }
        }

        for(int n = 0; n < tabCount; n ++){
            // Running sum: counts [3, 0, 2, 4] become [3, 3, 5, 9].
            section[n] = n == 0 ? counts[0] : (section[n - 1] + counts[n]);
        }
    }

    /**
     * Every tab in every bar is repainted, so only tabNo stays green with its underline visible.
     */
    private void highlightTab(int tabNo,boolean needRefresh){
        for(int n = 0; n < containerCount; n ++){
            for(int i= 0;i<tabCount;i++){
                View rect = tabRects[i][n];
                TextView text = tabTexts[i][n];
                int colorId = tabNo == i ? R.color.travel_green : R.color.black;

                rect.setVisibility(tabNo == i ? View.VISIBLE : View.INVISIBLE);
                rect.setBackgroundColor(context.getResources().getColor(colorId));
                text.setTextColor(context.getResources().getColor(colorId));
            }
        }

        if (needRefresh){
            // The target row is the tab's start plus the list's header count: with 2 headers and
            // [3, 3, 5, 9], tab 2 selects row 3 + 2 = 5.
            listView.setSelection(tabNo == 0 ? listView.getHeaderViewsCount() : section[tabNo - 1] + listView.getHeaderViewsCount());
            ((View)secondTabContainer.getParent()).setVisibility(View.VISIBLE);
        }
    }

    private void bindHeader(int position, View convertView, ProductHolder holder) {
        // Each section title is drawn on the row at the section's start. When sections share a
        // start, the title of the section that owns the row shows.
        if(position == 0){
            showHeader(convertView, holder, sectionOf(position));
        }else if (position == section[0]){
            showHeader(convertView, holder, sectionOf(position));
        }else if (position == section[1]){
            showHeader(convertView, holder, sectionOf(position));
        }else if (position == section[2]){
            showHeader(convertView, holder, sectionOf(position));
        }else{
            // Hiding is needed because a recycled row may still show a title from an earlier
            // position.
            holder.mHeader.setVisibility(View.GONE);
        }
    }

    /**
     * The third argument is a section index into tabTitles, not a list position.
     */
    private void showHeader(View convertView, ProductHolder holder, int position) {
        holder.mHeader.setVisibility(View.VISIBLE);
        holder.mHeaderText.setText(tabTitles[position]);
    }

    private void updateTabForScroll(int visibleItem){
        // Rows are offset by the header count: with 2 headers and [3, 3, 5, 9], first visible 4
        // stays on tab 0 and 5 jumps to tab 2, skipping the empty tab. If no tab matches, the
        // highlight is left unchanged.
        int headerViews = listView.getHeaderViewsCount();
        for(int n = 0; n < tabCount; n ++){
            if (visibleItem < section[n] + headerViews){
                selectTab(n);
                break;
            }
        }
    }

    private void selectTab(int index) {
        // Skips repainting while scrolling within the same tab.
        if (currentTab != index){
            highlightTab(index,false);
            currentTab = index;
        }
    }

    private void updateStickyVisibility(int visibleItem) {
        if(hasData){
            // Shows the sticky bar once the first visible row reaches the last header view's
            // index; with 2 headers that is row 1 or beyond.
            if (visibleItem >= (listView.getHeaderViewsCount() - 1)) {
                ((View)secondTabContainer.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View)secondTabContainer.getParent()).setVisibility(View.GONE);
            }
        }
    }

    private void saveProducts(ArrayList<CMS> list){
        // Writes under the same keys loadProducts reads, so the next setUp starts with this list.
        AppGlobals.dataCache.put("","travel_product",list);
    }

    private ArrayList<CMS> loadProducts(){
        // Unchecked cast of whatever the cache holds under this key; setData treats a null result
        // as no data.
        return (ArrayList<CMS>) AppGlobals.dataCache.get("","travel_product");
    }

    static class ProductHolder {
        @Bind(R.id.productImageView)
        SimpleDraweeView mImg;
        @Bind(R.id.productNameTxt)
        TextView mProductName;
        @Bind(R.id.priceTxt)
        TextView mPrice;
        @Bind(R.id.text_desc)
        TextView mDesc;
        @Bind(R.id.product_header)
        View mHeader;
        @Bind(R.id.text_header)
        TextView mHeaderText;
        @Bind(R.id.divider)
        View mDivider;
        @Bind(R.id.text_desc_2)
        TextView mDesc2;

        static ProductHolder create(View convertview){
            return new ProductHolder(convertview);
        }

        ProductHolder(View view){
            // The tag is set before binding so getView can reuse this holder for recycled rows.
            view.setTag(this);
            ButterKnife.bind(this,view);
        }
    }
}
