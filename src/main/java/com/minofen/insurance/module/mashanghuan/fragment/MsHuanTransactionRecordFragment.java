/*
 * Shows a pull-to-refresh list of repayment transaction records, with swappable no-data and
 * no-network views. onCreateView inflates the layout, finds the refresh layout and RecyclerView
 * and gives the list a vertical layout manager. onActivityCreated runs after it: it sets up the
 * back button and installs TransactionRecordAdapter inside RecyclerViewWrapAdapter. The adapter
 * puts a header at position 0, record rows after it, and a footer at position repaymentList.size()
 * + 1. showNoData and showNoNetwork each hide one empty-state view and show the other.
 */
package com.minofen.insurance.module.mashanghuan.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.LoanRecordListInfo;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.ui.view.MyRefreshLayout;

import java.util.ArrayList;

public class MsHuanTransactionRecordFragment extends FragmentBaseAll {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mshuan_transaction_record_layout, container, false);
        refreshLayout = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.mNoPushUp = false;
        refreshLayout.setDataRequestListener(dataRequest);
        // The list is looked up under refreshLayout rather than the root view, so the layout must
        // nest the RecyclerView inside the refresh layout.
        recyclerView = (RecyclerView) refreshLayout.findViewById(R.id.mshuan_transaction_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Either view stays null if the layout lacks that id; showNoData then inflates its own
        // view, and showNoNetwork skips the missing one.
        noDataView = view.findViewById(R.id.noDataView);
        noNetworkView = view.findViewById(R.id.noNetworkView);
        return view;
    }
    /**
     * The same callbacks go to both the refresh layout and RecyclerViewWrapAdapter, so pull-down and
     * load-more requests both arrive here.
     */
    MyRefreshLayout.DataRequest dataRequest = new MyRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {

        }

        @Override
        public void onPushUp() {

        }
    };
    TransactionRecordAdapter adapter;
    RecyclerViewWrapAdapter wrapperAdapter;
    View noNetworkView;
    View noDataView;
    /**
     * getItemViewType reads this list's size, so it must be assigned before the RecyclerView asks
     * for row types.
     */
    ArrayList<LoanRecordListInfo.RepaymentList> repaymentList;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs in onActivityCreated because setupActionBar needs getActivity() and
        // getResources().
        setupActionBar();

        adapter = new TransactionRecordAdapter();
        // The RecyclerView gets the wrapper, not TransactionRecordAdapter itself; the wrapper also
        // receives the same dataRequest.
        wrapperAdapter = new RecyclerViewWrapAdapter(adapter, getContext(), dataRequest);

        recyclerView.setAdapter(wrapperAdapter);
    }

    RecyclerView recyclerView;
    MyRefreshLayout refreshLayout;

    void setupActionBar() {
        // The panel sits on the LEFT side and holds one back icon; a click on any of its items
        // finishes the host activity.
        ActionBarPanel.BasePanelAdapter right = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        right.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(right, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View v, int position) {
                getActivity().finish();
            }
        });
    }

    class TransactionRecordAdapter extends RecyclerView.Adapter {

        /**
         * View type codes are item 0, footer 1 and header 2; onCreateViewHolder throws
         * IllegalArgumentException for any other code.
         */
        int itemType = 0;
        int footerType = 1;
        int headerType = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == headerType) {
                viewHolder = new HeaderViewHolder(inflater.inflate(R.layout.transaction_record_header, parent, false));
            } else if (viewType == footerType) {
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.my_policy_list_view_footer, parent, false));
            } else if (viewType == itemType) {
                viewHolder = new ItemViewHolder(inflater.inflate(R.layout.transaction_record_item, parent, false));
            }else {
                throw new IllegalArgumentException("unknown view type");
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding goes by holder class, not position. Header rows get no binding. The footer
            // always shows the fixed message "no more transaction records".
            if (holder instanceof ItemViewHolder) {
                TextView time = (TextView) holder.itemView.findViewById(R.id.tv_time);
                TextView amount = (TextView) holder.itemView.findViewById(R.id.tv_amount);
                TextView state = (TextView) holder.itemView.findViewById(R.id.tv_state);

            } else if (holder instanceof FooterViewHolder) {
                TextView tips = (TextView) holder.itemView.findViewById(R.id.my_policy_info_text);
                tips.setText("没有更多交易记录了");
            }
        }

        @Override
        public int getItemViewType(int position) {
            // With 3 records, position 0 is the header, positions 1 to 3 are items and position 4
            // is the footer; any position past the footer also counts as an item.
            if (position == 0) {
                return headerType;
            }
            if (position == repaymentList.size() + 1) {
                return footerType;
            }
            return itemType;
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }

    /**
     * Each holder casts its root view. The header and item layouts therefore need a LinearLayout
     * root and the footer layout a FrameLayout root, or a ClassCastException follows.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder{
        LinearLayout container;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        LinearLayout container;
        public ItemViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{
        FrameLayout container;
        public FooterViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    /**
     * If the layout gave no noDataView, a fallback is inflated, the refresh layout is hidden and
     * the fallback is added to the refresh layout's parent. Because the fallback is stored in
     * noDataView, later calls just make it visible again. If refreshLayout is null, the fallback
     * is stored but never attached.
     */
    void showNoData() {
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.GONE);
        }

        if (noDataView != null) {
            noDataView.setVisibility(View.VISIBLE);
        }

        if (noDataView == null) {
            noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.transaction_fragment_nodata_view, null);
            if (refreshLayout == null) {
                return;
            }
            refreshLayout.setVisibility(View.GONE);
            if (refreshLayout.getParent() != null) {
                ((ViewGroup)refreshLayout.getParent()).addView(noDataView);
            }
        }
    }

    /**
     * The network view gets a new click listener on every call, replacing the previous one.
     */
    void showNoNetwork() {
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }

        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.VISIBLE);
            noNetworkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
