/*
 * Feeds a ListView of news articles grouped into CMS programs, with tab headers handled by the
 * TravelProductDelegate base. setPrograms drops programs with no material, hands the rest to the
 * base and keeps a copy; updateTabCounts turns each program's material count into running offsets
 * and rebuilds the tabs in both headers. getView picks one of two row layouts from each item's
 * showType and reuses a recycled row only when its holder was built for the same layout. Clicks
 * reach onItemClick, which the constructor registers on the ListView, and are shifted past the
 * header views before the item is looked up.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.StringUtil;
import com.minofen.insurance.R;
import com.minofen.policy.insurance.travel.ui.delegate.TravelProductDelegate;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CmsNavigator;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends TravelProductDelegate implements AdapterView.OnItemClickListener{

    /**
     * These two constants feed only getItemViewType; getView chooses its layout from the parsed
     * showType number.
     */
    int          VIEW_TYPE_TEXT             = 0;
    int          VIEW_TYPE_IMAGE            = 1;
    /**
     * Overwritten on every getView call with the layout number for the row being bound.
     */
    private int  viewType;

    // header的数量:
    private int  headerCount                        = 0;

    /**
     * Holds a copy of the filtered program list from the latest setPrograms call.
     */
    List<CMSProgram> programs2                    = new ArrayList<CMSProgram>();

    @Override
    protected void initTabs(){
       // Four default titles, each with a zero offset, so tabOffsets stays the same length as
       // tabTitles until updateTabCounts replaces both.
       tabTitles = new ArrayList<String>();
       tabTitles.add("精选");
       tabTitles.add("健康营");
       tabTitles.add("放心行");
       tabTitles.add("安全驾");
       tabOffsets = new ArrayList<Integer>(tabTitles.size());
       for(int i = 0;i < tabTitles.size();i ++){
           tabOffsets.add(0);
       }
    }

    public NewsListAdapter(ListView lv, Context ctx, ViewGroup... headers) {
        super(lv, ctx, headers);
        // Read after super(...) so it counts the header views on the list at that point;
        // onItemClick subtracts it to turn a list position into an adapter index.
        headerCount = lv.getHeaderViewsCount();

        lv.setOnItemClickListener(this);
    }

    @Override
    public void setPrograms(ArrayList<CMSProgram> programList, boolean isRecommend) {
        // A null list hides the first header, while any non-null list, even an empty one, shows
        // it.
        if (programList == null) {
            if (firstHeader != null) {
                firstHeader.setVisibility(View.GONE);
            }
        } else {
            if (firstHeader != null) {
                firstHeader.setVisibility(View.VISIBLE);
            }
        }

        if (programList != null) {
            // Removes from the caller's own list; stepping i back rechecks the slot the next
            // element moved into, so for [A, empty, B] removing at index 1 then checks B at index
            // 1.
            for (int i = 0; i < programList.size(); i++) {
                CMSProgram p = programList.get(i);
                if (p == null || p.getMaterialVOList() == null || p.getMaterialVOList().size() == 0) {
                    programList.remove(p);
                    i--;
                }
            }
            // The base always receives false here, whatever isRecommend was passed in.
            super.setPrograms(programList, false);
            programs2.clear();
            programs2.addAll(programList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void updateTabCounts(ArrayList<CMSProgram> programs){
        // A null or empty list leaves the current tabs and offsets untouched.
        if(programs == null || programs.size() == 0)
            return;
        tabTitles.clear();
        tabOffsets.clear();

        // Sized to the full list as an upper bound; skipped programs leave trailing slots at zero.
        int[] tabCounts = new int[programs.size()];

        // Count tab items
        int tabIndex = -1;
        // tabIndex starts at -1 and is pre-incremented, so the first counted program fills slot 0
        // and tabCounts stays aligned with tabTitles.
        for(int i = 0;i < programs.size();i ++){
            CMSProgram p = programs.get(i);
            // Only a null program or null material list is skipped; an empty list still gets a tab
            // with a count of 0.
            if(p == null || p.getMaterialVOList() == null)
                continue;

            tabCounts[++tabIndex] = p.getMaterialVOList().size();
            tabTitles.add(p.getTitle());
        }

        // Calc page offsets
        for(int i = 0;i < tabTitles.size();i ++){
            // Offsets are running totals: counts 3, 5 and 2 give offsets 3, 8 and 10, the number
            // of items through the end of each tab.
            tabOffsets.add(
                    i == 0 ? tabCounts[0] : tabOffsets.get(i - 1) + tabCounts[i]);
        }

        buildTabs(new LinearLayout[]{firstHeader, secondHeader});

        // A pending tab of -1 is reset to the first tab before the current tab is highlighted.
        if(pendingTab == -1) pendingTab = 0;
        highlightTab(currentTab, false);
    }

    /**
     * A null item or a showType of exactly "0" gives the text type; any other value, null
     * included, gives the image type.
     */
    @Override public int getItemViewType(int position) {
        int type = VIEW_TYPE_TEXT;
        CMSItem item = (CMSItem)getItem(position);
        if(item == null) return type;
        String it = item.getShowType();
        if("0".equals(it))
            type = VIEW_TYPE_TEXT;
        else
            type = VIEW_TYPE_IMAGE;

        return type;
    }

    @Override public View getView(int position, View view, ViewGroup container) {
        CMSItem program = (CMSItem)getItem(position);
        // showType 1 selects item_news_1, and every other value, including a missing or
        // non-numeric one, falls to the default item_news_2.
        String showType = program == null ? null : program.getShowType();
        try {
            viewType = Integer.parseInt(showType);
        } catch (NumberFormatException e) {
            viewType = 0;
        }

        NewsViewHolder holder;

        // The cast assumes every recycled view was tagged by this method; a holder built for
        // another layout is discarded and the row inflated anew.
        if(view != null && ((NewsViewHolder)view.getTag()).viewType == viewType){
            holder = (NewsViewHolder)view.getTag();
        }else{
            holder = new NewsViewHolder();
            holder.viewType = viewType;
            View cell = null;
            LayoutInflater inflater = LayoutInflater.from(container.getContext());

            // Although default is written first, a viewType of 1 still matches case 1, and every
            // other number falls to default.
            switch(viewType){
                default:
                    cell = inflater.inflate(R.layout.item_news_2, container, false);
                    holder.imageSmall = (SimpleDraweeView)cell.findViewById(R.id.img);
                    holder.titleSmall = (TextView)cell.findViewById(R.id.t1);
                    holder.sourceSmall = (TextView)cell.findViewById(R.id.t2);
                    holder.timeSmall = (TextView)cell.findViewById(R.id.t3);
                    break;
                case 1:
                    cell = inflater.inflate(R.layout.item_news_1, container, false);
                    holder.imageLarge = (SimpleDraweeView)cell.findViewById(R.id.img);
                    holder.titleLarge = (TextView)cell.findViewById(R.id.t1);
                    holder.sourceLarge = (TextView)cell.findViewById(R.id.t2);
                    holder.timeLarge = (TextView)cell.findViewById(R.id.t3);
                    break;
            }

            view = cell;
            view.setTag(holder);
        }

        // With a null item the row keeps whatever content its recycled view last showed.
        if(program != null){
            switch(viewType){
                default:
                    holder.imageSmall.setImageURI(program.getIconImgUrl());
                    holder.titleSmall.setText(program.getName());
                    // With no source, the publish time moves into the source slot and the time
                    // slot is cleared, so the row never shows a blank source beside the time.
                    if(StringUtil.isEmpty((CharSequence) program.materialSource)){
                        holder.sourceSmall.setText(program.getPublishTime());
                        holder.timeSmall.setText("");
                    }else{
                        holder.sourceSmall.setText(program.materialSource);
                        holder.timeSmall.setText(program.getPublishTime());
                    }

                    break;
                case 1:
                    holder.imageLarge.setImageURI(program.getIconImgUrl());
                    holder.titleLarge.setText(program.getName());
                    if(StringUtil.isEmpty((CharSequence) program.materialSource)){
                        holder.sourceLarge.setText(program.getPublishTime());
                        holder.timeLarge.setText("");
                    }else{
                        holder.sourceLarge.setText(program.materialSource);
                        holder.timeLarge.setText(program.getPublishTime());
                    }
                    break;
            }
        }

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> container, View view, int position, long id){
        // For example, with two headers a tap at list position 2 opens adapter item 0, and taps on
        // the headers go negative and are ignored.
        position -= headerCount;
        if(position < 0)
            return;

        Object item = getItem(position);
        // The instanceof test also skips a null item.
        if(item instanceof CMSItem){
            CMSItem ci = (CMSItem)item;
            CmsNavigator.getInstance().jump(container.getContext(), ci);
        }
    }

    /**
     * Holds fields for both layouts, but only the set matching viewType is filled; the other stays
     * null.
     */
    static class NewsViewHolder{
        int viewType;
        SimpleDraweeView imageLarge, imageSmall;
        TextView titleLarge, titleSmall;
        TextView sourceLarge, sourceSmall;
        TextView timeLarge, timeSmall;
    }
}
