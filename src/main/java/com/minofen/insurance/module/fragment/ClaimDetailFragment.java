/*
 * Shows the details of one claim as a list of label and value rows. The claim and policy ids come
 * from the hosting activity's intent. On each resume the list is first filled from a per-user
 * cache, when the user is logged in with a phone number, and then fresh detail is requested from
 * the module data service. The reply arrives through eventCallback, which stores the claim, writes
 * it back to the cache and refreshes the adapter. A failed reply with nothing yet on screen
 * reveals an error view whose click repeats the request.
 */
package com.minofen.insurance.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.Claim;

import java.util.ArrayList;

@LogPageName(name = "ClaimDetailFragment")
public class ClaimDetailFragment extends FragmentBaseAll implements View.OnClickListener{
    
    /**
     * Latest claim shown, from the cache or from the service; a failed reply leaves it unchanged,
     * so earlier data stays on screen.
     */
    private Claim claim;
    private ClaimDetailAdapter adapter;
    private ListView listView;
    public static final String KEY_ID = "CLAIM_ID";
    public static final String KEY_POLICY_ID = "POLICY_ID";
    private String claimId;
    private String policyId;
    
    /**
     * Hidden until a detail request fails while no claim has been loaded; clicking it retries.
     */
    private View newWorkErrorView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // The left action bar button finishes the whole activity.
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter titlePanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        titlePanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(titlePanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType,
                    ActionBarPanel.BasePanelAdapter adapter, View view, int position) {
                getActivity().finish();
            }
        });
        
        // Set here so both ids exist before onResume sends the first request; a missing KEY_ID
        // extra leaves claimId null, and onResume then loads nothing at all.
        claimId = getActivity().getIntent().getStringExtra(KEY_ID);
        policyId = getActivity().getIntent().getStringExtra(KEY_POLICY_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_claim_detail, null);
        listView = (ListView)view.findViewById(R.id.listView);
        newWorkErrorView=view.findViewById(R.id.newWorkErrorView);
        newWorkErrorView.setOnClickListener(this);
        // Starts hidden and is only shown by a failed reply.
        newWorkErrorView.setVisibility(View.GONE);
        adapter = new ClaimDetailAdapter();
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * Hands the current claim to the adapter; notifyDataSetChanged makes the ListView call
     * getCount again, which rebuilds the rows from that claim.
     */
    void updateList() {
        adapter.claim = claim;
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Without a claim id there is nothing to fetch, so neither the cache nor the service is
        // used.
        if (claimId != null) {
            boolean isLogined = getServiceDataMgr().isUserLogined();
            UserData data = getServiceDataMgr().getUserData();
            // userId stays empty when there is no user data or no phone number, and an empty
            // userId skips the cache.
            String userId = "";
            if (data != null) {
                if (data.getPhoneNumber() != null) {
                    userId = data.getPhoneNumber();
                }
            }
            // Cache entries are keyed by phone number plus the prefix and the trimmed claim id, so
            // a claim id of " 42 " reads the key prefix + "42". Reading first lets old data show
            // while the request runs.
            if (isLogined && userId != null && !userId.trim().equals("") && !claimId.trim().equals("")) {
                // read cache
                claim = (Claim)AppGlobals.dataCache.get(userId, AppGlobals.CLAIM_DETAIL_KEY_PREFIX + claimId.trim());
                if (claim != null) {
                    updateList();
                }
            }
            // The request is sent even when cached data was shown; its reply replaces that data.
            showProgress(true);
            getModuleDataServiceMgr().getClaimDetail(claimId, policyId);
        }
    }
    
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
            String resultMsg, Object resData) {
        // Only the claim detail reply is handled here; every other event goes straight to the base
        // class.
        if (eventID == 3028 && "getClaimDetail".equals(eventTag)) {
            showProgress(false);
            // Any other payload, null included, is treated as a failed request.
            if(resData != null && resData instanceof Claim.ClaimDetailResult) {
                claim = ((Claim.ClaimDetailResult)resData).claimDetail;
                
                boolean isLogined = getServiceDataMgr().isUserLogined();
                UserData data = getServiceDataMgr().getUserData();
                String userId = "";
                if (data != null) {
                    if (data.getPhoneNumber() != null) {
                        userId = data.getPhoneNumber();
                    }
                }
                // The write needs only a logged-in user with a phone number; the id is trimmed so
                // the key matches the one read in onResume.
                if (isLogined && userId != null && !userId.trim().equals("")) {
                    // save cache
                    AppGlobals.dataCache.put(userId,
                            AppGlobals.CLAIM_DETAIL_KEY_PREFIX + (claimId == null ? null : claimId.trim()), claim);
                }
                newWorkErrorView.setVisibility(View.GONE);
                updateList();
            }else{
                // On failure existing content stays visible; the error view appears only when no
                // claim was ever loaded.
                if(claim == null){
                    newWorkErrorView.setVisibility(View.VISIBLE);
                }
            }
        }
        // The base class receives the current claim as the result data rather than the raw reply.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, claim);
    }
    
    /**
     * List adapter whose rows are derived from the fields of the claim it holds.
     */
    public static class ClaimDetailAdapter extends BaseAdapter {
        Claim claim;

        static class DetailItem {
            String label;
            String value;
            /**
             * Color value passed to setTextColor for the value text.
             */
            int color;
            
            DetailItem(String label, String value, int color) {
                this.label = label;
                this.value = value;
                this.color = color;
            }
        }
        
        ArrayList<DetailItem> items = new ArrayList<DetailItem>();
        
        @Override
        public int getCount() {
            // The row list is rebuilt on every call, so rows always follow the current claim. A
            // field that StringUtils.isEmpty rejects gets no row, and a null claim gives zero
            // rows.
            items.clear();
            if (claim != null) {
                if (!StringUtils.isEmpty(claim.reportNo)) {
                    items.add(new DetailItem("报案号:", claim.reportNo, 0xFF636363));
                }
                if (!StringUtils.isEmpty(claim.getProductName())) {
                    items.add(new DetailItem("保险名称:", claim.getProductName(), 0xFF636363));
                }
                if (!StringUtils.isEmpty(claim.getPolicyNo())) {
                    items.add(new DetailItem("保单号:", claim.getPolicyNo(), 0xFF636363));
                }
                if (!StringUtils.isEmpty(claim.reportDate)) {
                    items.add(new DetailItem("报案日期:", claim.reportDate, 0xFF636363));
                }
                if (!StringUtils.isEmpty(claim.reportStatusName)) {
                    // Status and claimed amount values get a different text color from the other
                    // rows.
                    items.add(new DetailItem("理赔状态:", claim.reportStatusName, 0xFF12C286));
                }
                if (!StringUtils.isEmpty(claim.reportAmount)) {
                    items.add(new DetailItem("申赔金额:", claim.reportAmount, 0xFF12C286));
                }
                if (!StringUtils.isEmpty(claim.rejectReason)) {
                    items.add(new DetailItem("拒赔原因:", claim.rejectReason, 0xFF636363));
                }
                if (!StringUtils.isEmpty(claim.rejectRemark)) {
                    items.add(new DetailItem("拒赔备注:", claim.rejectRemark, 0xFF636363));
                }
                if (!StringUtils.isEmpty(claim.rollBackReason)) {
                    items.add(new DetailItem("回退原因:", claim.rollBackReason, 0xFF636363));
                }
                if (!StringUtils.isEmpty(claim.returnReason)) {
                    items.add(new DetailItem("报案回退原因:", claim.returnReason, 0xFF636363));
                }
            }
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the DetailItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());            
            ClaimDetailRowHolder holder;
            // Row views are reused by the ListView, and the holder stored as the view's tag saves
            // repeated findViewById calls.
            if(null == convertView) {
                convertView = inflater.inflate(R.layout.fragment_claim_detail_row, parent, false);
                holder = new ClaimDetailRowHolder();
                holder.claim = claim;
                holder.labelText = (TextView) convertView.findViewById(R.id.labelTxt);
                holder.valueText = (TextView) convertView.findViewById(R.id.valTxt);
                holder.lineView = convertView.findViewById(R.id.lineView);
                convertView.setTag(holder);
            }
            else {
                holder = (ClaimDetailRowHolder) convertView.getTag();
            }
            
            // Depends on getCount having just filled items for the same claim, since the ListView
            // asks for the count before views.
            DetailItem item = items.get(position);
            holder.valueText.setTextColor(item.color);
            holder.labelText.setText(item.label);
            holder.valueText.setText(item.value);
            return convertView;
        }
    }

    static class ClaimDetailRowHolder {
        Claim claim;
        TextView labelText;
        TextView valueText;
        View lineView;
    }

    @Override
    public void onClick(View v) {
        // Hides the error view and repeats the request with the ids read at startup.
        if (v.getId()==R.id.newWorkErrorView) {
            newWorkErrorView.setVisibility(View.GONE);
           
            showProgress(true);
            getModuleDataServiceMgr().getClaimDetail(claimId, policyId);
        }
    }
}
