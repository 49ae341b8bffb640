/*
 * Lists lending products fetched through the module data service's getLendingProduct. The request
 * is made on every resume, on every pull-down and on every tap of the network error view. The
 * reply comes back through eventCallback as event 3050, which stops the progress and the refresh
 * and then either fills the adapter or shows an error. Tapping a row passes that product's link
 * URL to JumpManager. The refresh layout's mNoPullDown flag is set while a pull-down request is in
 * flight and cleared when the reply arrives.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.LendProduct;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.ui.view.MyPullDownRefreshLayout;

import java.util.List;

@LogPageName(name = "LendingFragment")
public class LendingFragment extends FragmentBaseVersion200 implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ActionBarPanel.BasePanelAdapter left_panel;
    private View  newWorkErrorView;
    private ListView               knowledgeList;
    private List<LendProduct> lendData;
    private MyPullDownRefreshLayout pullToRefreshListView;
    private LendingAdapter lendingAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is switched on in onCreate, before any view exists.
        showActionBar(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view comes from the base class, and onViewCreated expects it to contain
        // newWorkErrorView, lend_view and lend_refresh_layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initActionBarPanel();
        newWorkErrorView = view.findViewById(R.id.newWorkErrorView);
        newWorkErrorView.setOnClickListener(this);
        knowledgeList = (ListView) view.findViewById(R.id.lend_view);
        pullToRefreshListView = (MyPullDownRefreshLayout) view.findViewById(R.id.lend_refresh_layout);
        // mNoPullDown starts false. The pull-down callback sets it to true, and eventCallback
        // resets it to false.
        pullToRefreshListView.mNoPullDown = false;
        pullToRefreshListView.setDataRequestListener(new MyPullDownRefreshLayout.DataRequest() {
            @Override
            public void onPullDown() {
                pullToRefreshListView.mNoPullDown = true;
                refreshDataWhenPullDown();
            }

            @Override
            public void onRefreshCancel() {

            }
        });
        lendingAdapter = new LendingAdapter(getActivity());
        // lendData is null until the first successful 3050 reply, so on first creation the list
        // starts empty.
        lendingAdapter.setData(lendData);
        knowledgeList.setAdapter(lendingAdapter);

        knowledgeList.setOnItemClickListener(this);
    }

    private void initActionBarPanel() {

        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable backItem = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(backItem, null);
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide showPosition, ActionBarPanel.BasePanelAdapter adapter, View panelItem, int index) {
                if (showPosition == ActionBarPanel.PanelSide.LEFT) {
                    // Back finishes the whole activity instead of popping the fragment.
                    getActivity().finish();
                }
            }
        });
        setActionBarTitle(R.string.lending_page_name);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches the products and shows progress until event 3050 arrives.
        getModuleDataServiceMgr().getLendingProduct();
        showProgress(true);
    }

    void refreshDataWhenPullDown(){
        getModuleDataServiceMgr().getLendingProduct();
    }

    void refreshDataWhenPushUp(){
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Progress and the pull-down refresh are ended for any 3050 reply, whether or not it
        // succeeded.
        if(3050 == eventID){
            showProgress(false);
            pullToRefreshListView.mNoPullDown = false;
            pullToRefreshListView.finishRefresh();
            if (resultCode == 0) {
                newWorkErrorView.setVisibility(View.GONE);
                // The reply is cast without a check. The fragment and the adapter share this same
                // list, which onItemClick indexes.
                lendData = (List<LendProduct>) data;
                lendingAdapter.setData(lendData);
                lendingAdapter.notifyDataSetChanged();
            } else {
                // A failure with no data shows the tap-to-retry error view. A failure carrying
                // data shows resultMsg instead and leaves the current list in place.
                if(data == null){
                    newWorkErrorView.setVisibility(View.VISIBLE);
                }else {
                    showResultInfo(resultMsg);
                }

            }
        }


        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (lendData != null) {
            // The list has no header, so the clicked position indexes lendData directly.
            JumpManager.getInstance(getActivity()).setFragment(this).jump(lendData.get(position).getLinkUrl());
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.newWorkErrorView){
            getModuleDataServiceMgr().getLendingProduct();
            showProgress(true);
        }
    }

    /**
     * The adapter keeps the list reference given to setData. getCount treats null as zero rows.
     */
    class LendingAdapter extends BaseAdapter {

        private List<LendProduct> data;
        private LayoutInflater mInflater;
        private LendingViewHolder viewHolder;

        public LendingAdapter(Context context) {
            // 根据context上下文加载布局
            this.mInflater = LayoutInflater.from(context);
        }

        public void setData(List<LendProduct> cms) {
            this.data = cms;
        }


        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem returns null for a null or empty list.
            if (data == null || (data != null && data.size() < 1)) {
                return null;
            }

            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            // The item is read before the row is checked for reuse. This relies on the list only
            // asking for positions below getCount.
            LendProduct lendData = data.get(i);

            //代表首次加载
            if (convertView == null) {
                viewHolder = new LendingViewHolder();
                convertView = mInflater.inflate(R.layout.item_lending, null);

                viewHolder.lendingName = (TextView) convertView.findViewById(R.id.lending_name);
                viewHolder.lendingSub = (TextView) convertView.findViewById(R.id.lending_sub);
                viewHolder.lendingFlag = (TextView) convertView.findViewById(R.id.lending_config);
                viewHolder.lendingFlag1 = (TextView) convertView.findViewById(R.id.lending_config_1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (LendingViewHolder) convertView.getTag();
            }

            viewHolder.lendingName.setText(lendData.getProductName());
            viewHolder.lendingSub.setText(lendData.getCharacteristicDescription());
            // Each name and value are joined with no separator, so "Limit" and "5000" show as
            // "Limit5000".
            viewHolder.lendingFlag.setText(lendData.getLoanLimitName() + lendData.getLoanLimitValue());
            viewHolder.lendingFlag1.setText(lendData.getLoanRateName() + lendData.getLoanRateValue());
            return convertView;
        }

        class LendingViewHolder {
            public TextView lendingName;
            public TextView lendingSub;
            public TextView lendingFlag;
            public TextView lendingFlag1;
        }
    }
}
