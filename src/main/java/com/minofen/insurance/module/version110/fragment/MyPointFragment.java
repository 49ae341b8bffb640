/*
 * Shows the user's point balance in a list header above a paged history of point entries, loaded
 * pageSize rows per request. getDate first shows the cached page 1 and then requests the current
 * pageNo. Pulling up at the bottom calls onRefresh, which moves to the next page only if entries
 * are already shown. eventCallback handles event 2012: it updates the balance, replaces the list
 * on page 1 or appends later pages, and caches page 1. It also adds an end or empty footer and
 * stops further pulls when there are no more rows. On failure it rolls the page back.
 * pointRequested keeps onResume from loading a second time once getDate has sent a request.
 */
package com.minofen.insurance.module.version110.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.PointDetail;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;

import java.util.Collections;
import java.util.List;

/**
 * 我的积分.
 */
@LogPageName(name = "MyPointFragment")
public class MyPointFragment extends FragmentBaseVersion110 implements View.OnClickListener, PullToRefreshBase.OnRefreshListener {
    ActionBarPanel.BasePanelAdapter left_panel;
    ActionBarPanel.BasePanelAdapter right_panel;

    /**
     * 1-based number of the page last requested. onRefresh advances it, and a failed later page
     * moves it back.
     */
    int        pageNo            = 1;
    int        pageSize          = 30;
    /**
     * Balance shown in the header. It starts from the stored user data and is overwritten by
     * currPoint in each successful response.
     */
    int        currentPoint      = 0;
    TextView   pointTxt;
    View newWorkErrorView;
    View nodataView;

    PullToRefreshListView pointListView;
    View                  headerView;
    View                  footerView;

    MyAdapter myAdapter;

    List<PointDetail> dataList;

    private boolean pointRequested;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragement_mypoint, container, false);

        newWorkErrorView = v.findViewById(R.id.newWorkErrorView);

        pointListView = (PullToRefreshListView) v.findViewById(R.id.pointListView);

        // The header, footer and empty views are inflated against the inner ListView. Only the
        // header is added now; the other two are added later as footer views.
        ListView refreshableView = pointListView.getRefreshableView();
        headerView = inflater.inflate(R.layout.header_mypoint, refreshableView, false);
        footerView = inflater.inflate(R.layout.footer_mypoint, refreshableView, false);
        nodataView = inflater.inflate(R.layout.include_empty_point, refreshableView, false);

        // The header is added before the adapter is set, which older Android ListView
        // implementations require.
        refreshableView.addHeaderView(headerView);
        pointTxt = (TextView) headerView.findViewById(R.id.pointTxt);

        // PULL_FROM_END means only a pull at the bottom triggers onRefresh, which is used to load
        // the next page.
        pointListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pointListView.setOnRefreshListener(this);

        myAdapter = new MyAdapter();
        pointListView.setAdapter(myAdapter);

        newWorkErrorView.setOnClickListener(this);

        // An empty point count leaves currentPoint at 0. Otherwise the value must parse as an int,
        // or parseInt throws.
        String pointCount = getServiceDataMgr().getUserData().getPointCount();
        if (!Utils.isEmpty(pointCount)) {
            currentPoint = Integer.parseInt(pointCount);
        }

        // Only the end loading layout is relabeled, which matches the PULL_FROM_END mode.
        pointListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
        pointListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pointListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放加载更多");
        return v;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // For example, with 30 rows shown, pageNo goes from 1 to 2. With a null or empty list, the
        // same page is requested again.
        if (dataList != null && !dataList.isEmpty()) {
            pageNo += 1;
        }
        getModuleDataServiceMgr().queryPoint("" + pageNo, "" + pageSize);

    }

    private void initActionBarPanel() {

        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable logo_drawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(logo_drawable, null);

        setActionBarPanel(left_panel, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter panelAdapter, View v, int position) {
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            getActivity().finish();
                        }
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initActionBarPanel();
        // Data is loaded when the activity is created, or on the first resume after the user logs in.
        getDate();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!pointRequested && getServiceDataMgr().isUserLogined()) {
            getDate();
        }
    }

    public void getDate() {
        if (getServiceDataMgr().isUserLogined()) {
            pointRequested = true;

            String userKey = getServiceDataMgr().getUserData().getPhoneNumber();
            // Only page 1 is ever cached, so this shows the first page while the request is
            // pending.
            dataList = (List<PointDetail>) ZaDataCache.instance.getCacheData(userKey, ZaDataCache.QUERYPOINT_PAGE1);

            updateUI();

            showProgress(true);
            getModuleDataServiceMgr().queryPoint("" + pageNo, "" + pageSize);

        } else {
            //如果用户未登录，启动登录界面
            Intent intent = new Intent(getActivity(), UserOtpLoginActivity.class);
            startActivity(intent);
        }

    }

    void updateUI() {
        // The balance is updated even when dataList is null. "%,d" adds grouping separators, so
        // 12345 becomes "12,345" with the locale's separator.
        pointTxt.setText(String.format("%,d", currentPoint));

        if (dataList != null) {
            myAdapter.pointDetailList = dataList;
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean eventCallback(int eventId, Object subType, int rspCode, String rspMsg, Object object) {

        if (eventId == 2012) {
            // Stops the pull indicator whatever the outcome of the request.
            pointListView.onRefreshComplete();
            showProgress(false);

            if (rspCode == 0) {
                PointDetail.PointDetails pointDetails = (PointDetail.PointDetails) object;
                List<PointDetail> pd = null;
                if (pointDetails != null) {
                    pd = pointDetails.pointDetails;
                    currentPoint = pointDetails.currPoint;
                }
                if (pd != null) {
                    // Page 1 replaces the list. Later pages are appended in place, and because the
                    // adapter holds the same reference, notifyDataSetChanged shows the new rows.
                    if (pageNo == 1) {

                        dataList = pd;
                    } else {
                        dataList.addAll(pd);
                    }
                } else if (pageNo == 1) {
                    dataList = Collections.emptyList();
                }

                newWorkErrorView.setVisibility(View.GONE);
                updateUI();

                // An empty later page marks the end of the data. For example, with 45 entries,
                // page 2 returns 15 rows and pulling continues; page 3 returns none, so the end
                // footer is added and pulling is disabled.
                if (pageNo > 1) {
                    if (pd == null || pd.isEmpty()) {
                        pointListView.getRefreshableView().addFooterView(footerView);
                        pointListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }

                // An empty first page adds nodataView as a footer, so the header with the balance
                // stays visible above it.
                if (pageNo == 1) {
                    if (dataList.isEmpty()) {
                        pointListView.getRefreshableView().addFooterView(nodataView);
                        pointListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }

                if (object != null && getServiceDataMgr().isUserLogined()) {
                    // Only page 1 is saved, under the same key that getDate reads.
                    if (pageNo == 1) {
                        String userKey = getServiceDataMgr().getUserData().getPhoneNumber();
                        ZaDataCache.instance.saveCacheData(userKey, ZaDataCache.QUERYPOINT_PAGE1, dataList);
                    }
                }

            } else {
                // If rows are already shown, only the page number is undone. For example, a failed
                // page 3 sets pageNo back to 2, so the next pull asks for page 3 again.
                if (dataList == null || dataList.isEmpty()) {
                    newWorkErrorView.setVisibility(View.VISIBLE);
                } else if (pageNo > 1) {
                    pageNo -= 1;
                }
            }
        }
        return super.eventCallback(eventId, subType, rspCode, rspMsg, object);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.newWorkErrorView) {
            newWorkErrorView.setVisibility(View.GONE);
            // The retry requests the current pageNo without showing the progress indicator.
            getModuleDataServiceMgr().queryPoint("" + pageNo, "" + pageSize);
        }
    }

    /**
     * Caches a point row's child views for reuse across recycled rows.
     */
    public static class MyViewHolder {
        TextView pointNameTxt;
        TextView pointTxt;
        TextView timeTxt;
        View shortLine;
        View longLine;
    }

    public class MyAdapter extends BaseAdapter {

        List<PointDetail> pointDetailList = Collections.emptyList();

        @Override
        public int getCount() {
            return pointDetailList.size();
        }

        @Override
        public Object getItem(int position) {
            return pointDetailList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            MyViewHolder holder;

            if (v == null) {
                v = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_point, parent, false);
                holder = new MyViewHolder();

                holder.pointNameTxt = (TextView) v.findViewById(R.id.pointNameTxt);
                holder.pointTxt = (TextView) v.findViewById(R.id.pointTxt);
                holder.timeTxt = (TextView) v.findViewById(R.id.timeTxt);
                holder.shortLine = v.findViewById(R.id.shortLine);
                holder.longLine = v.findViewById(R.id.longLine);

                v.setTag(holder);
            }

            PointDetail pointDetail = pointDetailList.get(position);
            holder = (MyViewHolder) v.getTag();

            holder.pointNameTxt.setText(pointDetail.pointName);
            holder.timeTxt.setText(pointDetail.achieveTime);

            // "%,+d" always prints a sign: 1500 becomes "+1,500" and -20 becomes "-20". Positive
            // points get one color; zero and negative points get the other.
            holder.pointTxt.setText(String.format("%,+d", pointDetail.point));
            if (pointDetail.point > 0) {
                holder.pointTxt.setTextColor(0xFF2CBC5C);
            } else {
                holder.pointTxt.setTextColor(0xFFFF0000);
            }

            // The last row shows the long divider, and every other row shows the short one.
            if (position == pointDetailList.size() - 1) {
                holder.shortLine.setVisibility(View.GONE);
                holder.longLine.setVisibility(View.VISIBLE);
            } else {
                holder.shortLine.setVisibility(View.VISIBLE);
                holder.longLine.setVisibility(View.GONE);
            }


            return v;
        }
    }

}
