/*
 * Shows a paged list of score entries under a running total. onViewCreated sets up a
 * pull-to-refresh list, moves the title view into it as a header and asks for page 1.
 * eventCallback handles the reply to that request: it appends entries to items, updates totalPage
 * and the total text, and turns on pull-from-end loading. onRefresh then moves page forward and
 * asks for the next page, unless the last page is reached or a request is still in flight. page,
 * totalPage, isLoading and items are shared by these callbacks and the adapter.
 */
package com.minofen.insurance.module.version200.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeSorceDetail;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeSorceDetailItem;

import java.util.ArrayList;
import java.util.List;

@LogPageName(name = "ScoreListFragment")
public class ScoreListFragment extends FragmentBaseVersion200 implements PullToRefreshBase.OnRefreshListener<ListView> {
    private MySorceAdapter adapter;
    private PullToRefreshListView listView;
    /**
     * Set only by onRefresh and cleared by eventCallback whatever the result, so repeated pulls
     * while a page is loading do not raise page twice.
     */
    private boolean isLoading;
    View footerView;
    View nodataView;
    private MyGuaranteeSorceDetail sorceDetail;
    private TextView total_sorce;
    /**
     * Paging state: pages count from 1, size entries are asked for each time, and totalPage is
     * replaced by each successful reply; loading stops once page >= totalPage.
     */
    private int page = 1;
    private int size = 10;
    private int totalPage = 1;
    /**
     * Entries from every loaded page, in arrival order; MySorceAdapter reads this list directly,
     * so each change must be followed by notifyDataSetChanged.
     */
    private List<MyGuaranteeSorceDetailItem> items = new ArrayList<MyGuaranteeSorceDetailItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.score_list_fragment, null);

        // Inflated without being attached; it is added as a list footer only when a reply leaves
        // the list empty, with the "t" text set to the empty message and the "b" view hidden.
        nodataView = inflater.inflate(R.layout.include_empty_point, listView, false);
        ((TextView) nodataView.findViewById(R.id.t)).setText("哎呀! 你还没有保障分值");
        nodataView.findViewById(R.id.b).setVisibility(View.GONE);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        /*设置页面标题*/
        setActionBarTitle("分值明细");

        /*设置左侧按钮*/
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        adapter.addPanel(drawable, null);
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType,
                                    ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    /*点击ActionBar左侧按钮，返回*/
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        total_sorce = (TextView) view.findViewById(R.id.total_sorce);

        listView = (PullToRefreshListView) view.findViewById(R.id.score_listview);
        // A view can have only one parent, so the title is detached first and then wrapped as a
        // list header, which makes it scroll with the entries.
        View titleView = view.findViewById(R.id.title);
        ((ViewGroup) titleView.getParent()).removeView(titleView);
        LinearLayout layout = new LinearLayout(view.getContext());
        layout.addView(titleView);
        listView.getRefreshableView().addHeaderView(layout);
        adapter = new MySorceAdapter();
        listView.getRefreshableView().setDivider(new ColorDrawable(0xffe7e7e7));
        // With height 0 the colour divider takes no space, so rows show no divider line.
        listView.getRefreshableView().setDividerHeight(0);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setSelector(new ColorDrawable(0));
        listView.getRefreshableView().setCacheColorHint(0);
        listView.setAdapter(adapter);
        // Pulling stays off until the first reply arrives; eventCallback switches it to
        // pull-from-end.
        listView.setMode(Mode.DISABLED);

        // The (false, true) proxy selects only the end loading layout, which is the one used by
        // pull-from-end.
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放加载更多");

        loadData();
    }

    /**
     * Shows progress and asks for the current page; the reply comes back through eventCallback.
     */
    private void loadData() {
        showProgress(true);
        getModuleDataServiceMgr().getGuaranteeScoreDetail(String.valueOf(page), String.valueOf(size));
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object data) {
        boolean isFilterEvent = true;
        // Reply to the score-detail request; loading state, refresh animation and progress are
        // cleared before the result is checked.
        if (eventID == 3015) {
            isLoading = false;
            listView.onRefreshComplete();
            showProgress(false);
            // Only the first reply changes the mode; chuliGuaranteeScoreDetail may set it back to
            // DISABLED when no entries exist.
            if (listView.getMode() == Mode.DISABLED) {
                listView.setMode(Mode.PULL_FROM_END);
            }
            if (resultCode == 0) {
                chuliGuaranteeScoreDetail(data);
                // With totalPage 3, once page 3 has loaded all three labels read "no more", and
                // onRefresh from then on only ends the refresh.
                if (page >= totalPage) {
                    listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多了");
                    listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多了");
                    listView.getLoadingLayoutProxy(false, true).setReleaseLabel("没有更多了");
                }
            } else {
                // Step back so the failed page is requested again on the next pull.
                if (page > 1) {
                    page--;
                }
                showResultInfo(resultMsg);
            }
        } else {
            // Any other event goes to the base class; this event returns true.
            isFilterEvent = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        return isFilterEvent;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // With page 2 of 3, a pull sets isLoading, moves page to 3 and loads it; at page 3 the
        // pull only ends the refresh.
        if (page >= totalPage) {
            listView.onRefreshComplete();
        } else if (!isLoading) {
            isLoading = true;
            page++;
            loadData();
        }
    }

    /**
     * Casts the reply, appends any new entries, shows currPoint with a "分" suffix when it is not
     * empty, and parses totalPage, which throws NumberFormatException if it is not a decimal
     * integer.
     */
    private void chuliGuaranteeScoreDetail(Object data) {
        if (data != null) {
            sorceDetail = (MyGuaranteeSorceDetail) data;
            if (sorceDetail.pointDetails != null && sorceDetail.pointDetails.size() > 0) {
                items.addAll(sorceDetail.pointDetails);
                adapter.notifyDataSetChanged();
            }
            if (!TextUtils.isEmpty(sorceDetail.currPoint)) {
                total_sorce.setText(sorceDetail.currPoint + "分");
            }
            totalPage = Integer.valueOf(sorceDetail.totalPage);
        }
        // Runs even when data is null: if nothing has been loaded yet, the empty message is shown
        // and pulling is turned off.
        if (items.size() == 0) {
            listView.getRefreshableView().addFooterView(nodataView);
            listView.setMode(Mode.DISABLED);
        }
    }

    /**
     * Holds a row's three TextViews in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        public TextView title;
        public TextView time;
        public TextView sorce;
    }

    private class MySorceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MyGuaranteeSorceDetailItem item = items.get(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.guarantee_sorce_listview_item2, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.sorce_title);
                holder.time = (TextView) convertView.findViewById(R.id.sorce_time);
                holder.sorce = (TextView) convertView.findViewById(R.id.sorce_sorce);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(item.pointName);
            holder.time.setText(item.achieveTime);
            // Points that contain a minus sign are shown as given in red, for example "-5"; any
            // other value gets a "+" prefix and is shown in green, so "5" becomes "+5".
            if (item.point.contains("-")) {
                holder.sorce.setText(item.point);
                holder.sorce.setTextColor(0xffe6403c);
            } else {
                holder.sorce.setText("+" + item.point);
                holder.sorce.setTextColor(0xff2cbc5c);
            }
            return convertView;
        }
    }
}
