/*
 * Shows the logged-in user's order list, first from a per-user cache and then from a fresh
 * request. onResume picks one of three paths: it loads data when the user is logged in, opens the
 * login screen on a first logged-out visit, or finishes the screen if the user comes back from
 * login still logged out. The request's result arrives through eventCallback as event 2010. That
 * handler replaces the list, hides the error view, refreshes the adapter and caches non-null
 * results. Tapping a row opens the goods detail for that order's seckillId, and tapping the error
 * view sends the request again.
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

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.OrderInfo;
import com.minofen.insurance.ui.activity.GoodDetailActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;

import java.util.Collections;
import java.util.List;

//订单列表
@LogPageName(name = "MyOrderFragment")
public class MyOrderFragment extends FragmentBaseVersion110 implements View.OnClickListener {
    /**
     * Holds the single back icon shown on the left of the action bar.
     */
    ActionBarPanel.BasePanelAdapter left_panel;
    ActionBarPanel.BasePanelAdapter right_panel;

    ListView  orderListView;
    MyAdapter myAdapter;

    View nodataView;
    View newWorkErrorView;

    List<OrderInfo> dataList;

    /**
     * Set when the login screen is launched, so the next resume can tell a return from login apart
     * from a first visit. It is cleared once the user is logged in.
     */
    boolean loginRequested;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragement_myorder, container, false);

        newWorkErrorView = v.findViewById(R.id.newWorkErrorView);
        nodataView = v.findViewById(R.id.nodataView);

        orderListView = (ListView) v.findViewById(R.id.orderListView);

        myAdapter = new MyAdapter();
        orderListView.setAdapter(myAdapter);
        // The ListView shows nodataView whenever the adapter count is zero, including the initial
        // empty adapter before any data arrives.
        orderListView.setEmptyView(nodataView);

        newWorkErrorView.setOnClickListener(this);

        return v;
    }

    private void initActionBarPanel() {

        // Only the left side gets a panel (the right is passed as null), and tapping it finishes
        // the host activity.
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable logo_drawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(logo_drawable, null);

        setActionBarPanel(left_panel, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter panelAdapter, View v, int position) {
                        if(panelType == ActionBarPanel.PanelSide.LEFT) {
                            getActivity().finish();
                        }
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initActionBarPanel();

    }

    @Override
    public void onResume() {
        super.onResume();

        if(getServiceDataMgr().isUserLogined()) {
            loginRequested = false;

            String userKey = getServiceDataMgr().getUserData().getPhoneNumber();
            // The cache is keyed by the user's phone number, so each user gets their own list. A
            // null result means nothing is cached yet, and updateUI then leaves the adapter as it
            // is.
            dataList = (List<OrderInfo>) ZaDataCache.instance.getCacheData(userKey, ZaDataCache.SECKILL_ORDER_LIST);

            updateUI();

            // The progress indicator stays up until eventCallback receives event 2010.
            showProgress(true);
            getModuleDataServiceMgr().seckillOrderList();

        }else if(loginRequested){
            // Coming back from the login screen still logged out closes this screen.
            getActivity().finish();
        }else{
            //如果用户未登录，启动登录界面
            loginRequested = true;
            Intent intent = new Intent(getActivity(), UserOtpLoginActivity.class);
            startActivity(intent);
        }

    }

    void updateUI() {
        // A null list is skipped so that whatever is already displayed stays on screen.
        if(dataList!=null) {

            // The adapter is given the same list reference, not a copy.
            myAdapter.orderInfoList = dataList;
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean eventCallback(int eventId, Object subType, int rspCode, String rspMsg, Object object) {

        // Only event 2010 is handled here. Every event, including 2010, is still passed to the
        // superclass, and its return value is returned.
        if(eventId == 2010){
            showProgress(false);

            if(rspCode == 0) {
                if(object!=null) {
                    dataList = (List<OrderInfo>) object;
                }else{
                    // A successful response with no payload counts as an empty list, which shows
                    // the empty view. Because of the object != null check below, this empty result
                    // is not cached.
                    dataList = Collections.emptyList();
                }

                newWorkErrorView.setVisibility(View.GONE);

                updateUI();

                if(object!=null && getServiceDataMgr().isUserLogined()) {
                    String userKey = getServiceDataMgr().getUserData().getPhoneNumber();
                    ZaDataCache.instance.saveCacheData(userKey, ZaDataCache.SECKILL_ORDER_LIST, dataList);
                }
            } else {
                // On failure, the error view appears only when there is nothing to show; a cached
                // or earlier list stays visible.
                if (dataList==null || dataList.isEmpty() ) {
                    newWorkErrorView.setVisibility(View.VISIBLE);
                }
            }

        }
        return super.eventCallback(eventId, subType,  rspCode, rspMsg, object);
    }

    @Override
    public void onClick(View v) {
        // Retry path: hide the error view and request again. No progress indicator is shown for
        // this request.
        if(v.getId()==R.id.newWorkErrorView){
            newWorkErrorView.setVisibility(View.GONE);
            getModuleDataServiceMgr().seckillOrderList();
        } else {
            // Row views carry their MyViewHolder as the tag set in getView. holder.orderInfo is
            // rebound on every getView, so a tap on a recycled row opens the order it currently
            // shows.
            Object vTag = v.getTag();
            if(vTag instanceof MyOrderFragment.MyViewHolder){
                MyOrderFragment.MyViewHolder myViewHolder = (MyOrderFragment.MyViewHolder)vTag;
                Intent intent = new Intent( v.getContext(), GoodDetailActivity.class);
                intent.putExtra("KEY_SECKILLID", myViewHolder.orderInfo.seckillId);
                startActivity(intent);
            }
        }
    }


    /**
     * Caches a row's child views together with the order currently bound to that row.
     */
    public static class MyViewHolder {
        OrderInfo orderInfo;
        TextView seckillNameTxt;
        TextView oderNoTxt;
        TextView policyNoTxt;
        TextView orderTimeTxt;
        TextView statusTxt;
    }

    public class MyAdapter extends BaseAdapter {

        /**
         * Starts empty so getCount returns 0 before any data is assigned.
         */
        List<OrderInfo> orderInfoList = Collections.emptyList();

        @Override
        public int getCount() {
            return orderInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return orderInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            MyViewHolder holder;

            // A row is inflated, and its click listener attached, only when there is no recycled
            // view to reuse.
            if(v==null){
                v = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_order, parent, false);
                holder = new MyViewHolder();

                holder.seckillNameTxt = (TextView) v.findViewById(R.id.seckillNameTxt);
                holder.oderNoTxt = (TextView) v.findViewById(R.id.oderNoTxt);
                holder.policyNoTxt = (TextView) v.findViewById(R.id.policyNoTxt);
                holder.orderTimeTxt = (TextView) v.findViewById(R.id.orderTimeTxt);
                holder.statusTxt = (TextView) v.findViewById(R.id.statusTxt);

                v.setTag(holder);

                v.setOnClickListener(MyOrderFragment.this);
            }

            OrderInfo orderInfo = orderInfoList.get(position);
            holder = (MyOrderFragment.MyViewHolder)v.getTag();
            holder.orderInfo = orderInfo;

            holder.seckillNameTxt.setText(orderInfo.seckillName);

            holder.oderNoTxt.setText(activityBase.getString(R.string.orderNo) + orderInfo.orderNo);
            // The policy-number line is hidden when policyNo is null, though its text is still set
            // below.
            if(orderInfo.policyNo==null){
                holder.policyNoTxt.setVisibility(View.GONE);
            } else {
                holder.policyNoTxt.setVisibility(View.VISIBLE);
            }
            holder.policyNoTxt.setText(activityBase.getString(R.string.policyNo) + orderInfo.policyNo);
            holder.orderTimeTxt.setText(activityBase.getString(R.string.orderTime) + orderInfo.insureDate);
            holder.statusTxt.setText(orderInfo.orderStatus);

            // The status text color is chosen by comparing orderStatus with two localized string
            // resources. Any status that matches neither gets the third color.
            if(activityBase.getString(R.string.daiPayStatus).equals(orderInfo.orderStatus)){
                holder.statusTxt.setTextColor(0xFFE42930);
            } else  if(activityBase.getString(R.string.payedStatus).equals(orderInfo.orderStatus)){
                holder.statusTxt.setTextColor(0xFF2CBC5C);
            } else {
                holder.statusTxt.setTextColor(0xFFCCCCCC);
            }

            return v;
        }
    }

}
