package com.minofen.insurance.module.version200.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimSummary;
import com.minofen.insurance.module.version200.ServiceDataMgrVersion200;
import com.minofen.insurance.ui.activity.MyClaimSummaryActivity;

import java.util.ArrayList;

/**
 * The root fragment of MyClaimSummaryActivity (tag MY_CLAIM_SUMMARY_FRAGMENT, layout
 * fragement_claim_summary): asks queryClaimDetail for the claim that the activity was opened with
 * (claim code, claim id, report number, policy id) and shows the answer's claimDetail as
 * label/value rows: its name, policy, status and return reason, then its claimItems.
 */
@LogPageName(name = "MyClaimSummaryFragment")
public class MyClaimSummaryFragment extends FragmentBaseVersion200 implements View.OnClickListener {

    private ListView listView;
    private View networkErrorView;
    private SummaryAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setHasOptionsMenu(true);

        ActionBarPanel.BasePanelAdapter left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable res = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(res, null);
        this.setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter adapter, View actionButton, int position) {
                getActivity().finish();
            }
        });

        View v = getView();
        listView = (ListView) v.findViewById(R.id.listView);
        networkErrorView = v.findViewById(R.id.newWorkErrorView);
        networkErrorView.setOnClickListener(this);
        networkErrorView.setVisibility(View.GONE);
        adapter = new SummaryAdapter();
        listView.setAdapter(adapter);

        querySummary();
    }

    void querySummary() {
        MyClaimSummaryActivity activity = (MyClaimSummaryActivity) getActivity();
        showProgress(true);
        getModuleDataServiceMgr().queryClaimDetail(activity.claimCode, activity.claimId, activity.reportNumber, activity.policyId);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object result) {
        if (eventID == ServiceDataMgrVersion200.EVENT_ENCRYPTION_COMMON_COMMAND_ID && eventTag instanceof String[]
                && "queryClaimDetail".equals(((String[]) eventTag)[0])) {
            showProgress(false);
            if (result instanceof ClaimSummary && ((ClaimSummary) result).claimDetail != null) {
                adapter.data = ((ClaimSummary) result).claimDetail;
                adapter.notifyDataSetChanged();
                networkErrorView.setVisibility(View.GONE);
            } else if (adapter.data == null) {
                networkErrorView.setVisibility(View.VISIBLE);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, result);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.newWorkErrorView) {
            networkErrorView.setVisibility(View.GONE);
            querySummary();
        }
    }

    /**
     * The claim's fields that are not empty, in a fixed order, then its claimItems.
     */
    static class SummaryAdapter extends BaseAdapter {

        ClaimSummary.ClaimDetail data;

        final ArrayList<String[]> rows = new ArrayList<>();

        @Override
        public void notifyDataSetChanged() {
            rows.clear();
            if (data != null) {
                addRow("理赔名称:", data.claimName);
                addRow("保单号:", data.policyNo);
                addRow("保单险种:", data.policyType);
                addRow("理赔状态:", Utils.isEmpty(data.claimStatusFullName) ? data.claimStatusDesc : data.claimStatusFullName);
                addRow("理赔退回原因:", data.failReason);
                if (data.claimItems != null) {
                    for (ClaimSummary.ClaimItemInfo item : data.claimItems) {
                        addRow(item.keyName, item.value);
                    }
                }
            }
            super.notifyDataSetChanged();
        }

        private void addRow(String key, String value) {
            if (!Utils.isEmpty(value)) {
                rows.add(new String[]{key, value});
            }
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_claim_detail_row, parent, false);
            }
            String[] row = rows.get(position);
            ((TextView) convertView.findViewById(R.id.labelTxt)).setText(row[0]);
            TextView valTxt = (TextView) convertView.findViewById(R.id.valTxt);
            valTxt.setText(row[1]);
            valTxt.setTextColor(Color.parseColor("#636363"));
            return convertView;
        }
    }
}
