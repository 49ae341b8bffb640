/*
 * Shows the details of one insurance claim as label/value rows in a list. onActivityCreated reads
 * the claim id and policy id from the launching intent. onResume first shows any claim cached for
 * the logged-in user, then always requests fresh details. eventCallback stores a successful
 * result, caches it and refreshes the adapter. When a request fails and nothing is on screen, an
 * error view appears, and tapping it repeats the request. DetailAdapter turns the current Claim
 * into rows, skipping empty fields.
 */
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
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.Claim;

import java.util.ArrayList;

@LogPageName(name = "ClaimDetailFragment")
public class ClaimDetailFragment extends FragmentBaseVersion200 implements View.OnClickListener {
    /**
     * Intent extra keys; without a claim id under KEY_ID, onResume neither reads the cache nor
     * sends a request.
     */
    public static final String KEY_ID        = "CLAIM_ID";
    public static final String KEY_POLICY_ID = "POLICY_ID";

    private DetailAdapter adapter;
    private ListView      listView;
    /**
     * Last claim shown, from the cache or the network; while it is non-null, a failed refresh
     * keeps the old rows instead of showing the error view.
     */
    private Claim         data;    //view data

    private String id;
    private String policyId;
    private View networkErrorView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setHasOptionsMenu(true);

        ActionBarPanel.BasePanelAdapter left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);

        Drawable res = getResources().getDrawable(com.minofen.insurance.R.drawable.back_icon);
        left_panel.addPanel(res, null);

        // The single left-side back icon closes the host activity.
        this.setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter adapter, View actionButton, int position) {
                getActivity().finish();
            }
        });

        // Read here because onActivityCreated runs before onResume, so the id is set before the
        // first request.
        id = getActivity().getIntent().getStringExtra(KEY_ID);
        policyId = getActivity().getIntent().getStringExtra(KEY_POLICY_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_claim_detail, null);
        listView = (ListView) v.findViewById(R.id.listView);
        networkErrorView = v.findViewById(R.id.newWorkErrorView);
        networkErrorView.setOnClickListener(this);
        // Hidden at first; only eventCallback shows it, when a response carries no claim and no
        // claim is displayed yet.
        networkErrorView.setVisibility(View.GONE);

        adapter = new DetailAdapter();

        listView.setAdapter(adapter);

        return v;
    }

    /**
     * Hands the claim to the adapter; notifyDataSetChanged makes the ListView call getCount again,
     * which rebuilds the rows.
     */
    void updateUI() {
        adapter.data = data;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.id == null)
            return;

        boolean isLogin = getServiceDataMgr().isUserLogined();
        UserData userData = getServiceDataMgr().getUserData();
        // The cache is kept per user under their phone number; without user data it stays empty,
        // which blocks the cache read below.
        String cacheName = "";
        if (userData != null && userData.getPhoneNumber() != null) {
            cacheName = userData.getPhoneNumber();
        }

        // Key is CLAIM_DETAIL_PREFIX plus the trimmed id, e.g. id " 123 " gives PREFIX + "123",
        // the same key eventCallback saves under.
        if (isLogin && cacheName != null && !cacheName.trim().equals("") && !this.id.trim().equals("")) {

            data = (Claim) ZaDataCache.instance.getCacheData
                    (
                            cacheName,
                            ZaDataCache.CLAIM_DETAIL_PREFIX + this.id.trim()
                    );
            if (data != null)
                updateUI();

        }

        // The request runs even after a cache hit, so cached rows appear at once and are replaced
        // when the response arrives.
        showProgress(true);
        this.getModuleDataServiceMgr().getClaimDetail(this.id, this.policyId);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int errorID, String errorMsg, Object result) {
        // Handles only the claim detail response, matched by event id and the "getClaimDetail"
        // tag; other events go straight to the base class.
        if (eventID == 3028 && "getClaimDetail".equals(eventTag)) {
            showProgress(false);

            // A null result or any other type counts as a failure.
            if (result != null && result instanceof Claim.ClaimDetailResult) {
                Claim.ClaimDetailResult detailResult = (Claim.ClaimDetailResult) result;

                data = detailResult.claimDetail;

                boolean isLogin = getServiceDataMgr().isUserLogined();
                UserData userData = getServiceDataMgr().getUserData();
                String cacheName = "";
                if (userData != null && userData.getPhoneNumber() != null) {
                    cacheName = userData.getPhoneNumber();
                }

                if (isLogin && cacheName != null && !cacheName.trim().equals("")) {

                    // Saved under the same per-user key that onResume reads, so the next visit can
                    // show this claim before the network answers.
                    ZaDataCache.instance.saveCacheData
                            (
                                    cacheName,
                                    ZaDataCache.CLAIM_DETAIL_PREFIX + (this.id == null ? null : this.id.trim()),
                                    data
                            );
                }

                networkErrorView.setVisibility(View.GONE);

                updateUI();
            } else if (data == null) {
                networkErrorView.setVisibility(View.VISIBLE);
            }
        }

        return super.eventCallback(eventID, eventTag, errorID, errorMsg, data);
    }

    @Override
    public void onClick(View v) {
        // Only the error view registers this listener; a retry hides it, shows progress and sends
        // the same request with the same ids.
        switch (v.getId()) {
            case R.id.newWorkErrorView:
                networkErrorView.setVisibility(View.GONE);
                showProgress(true);
                this.getModuleDataServiceMgr().getClaimDetail(this.id, this.policyId);
                break;
        }
    }


    public static class DetailAdapter extends BaseAdapter {

        /**
         * Set by updateUI; while it is null, getCount returns 0.
         */
        Claim data;

        /**
         * One row: label text, value text and the value's text color.
         */
        static class KV {

            String key, val;
            int color;


            KV(String key, String val, int color) {
                this.key = key;
                this.val = val;
                this.color = color;
            }

        }

        ArrayList<KV> displayFields = new ArrayList<>();

        /**
         * Clears and rebuilds displayFields on every call, so getView reads the list from the
         * latest getCount. Fields that Utils.isEmpty rejects are skipped, so positions shift. For
         * example, if only reportNo and reportStatusName are set, row 0 is the report number and
         * row 1 the status.
         */
        @Override
        public int getCount() {
            displayFields.clear();

            if (this.data != null) {

                if (!Utils.isEmpty(this.data.reportNo))
                    displayFields.add(new KV("报案号:", this.data.reportNo, Color.parseColor("#636363")));

                if (!Utils.isEmpty(this.data.getProductName()))
                    displayFields.add(new KV("保险名称:", this.data.getProductName(), Color.parseColor("#636363")));

                if (!Utils.isEmpty(this.data.getPolicyNo()))
                    displayFields.add(new KV("保单号:", this.data.getPolicyNo(), Color.parseColor("#636363")));

                if (!Utils.isEmpty(this.data.reportDate))
                    displayFields.add(new KV("报案日期:", this.data.reportDate, Color.parseColor("#636363")));

                // The status and amount rows use a second color; the other rows all use the same
                // grey value.
                if (!Utils.isEmpty(this.data.reportStatusName))
                    displayFields.add(new KV("理赔状态:", this.data.reportStatusName, Color.parseColor("#12C286")));

                if (!Utils.isEmpty(this.data.reportAmount))
                    displayFields.add(new KV("申赔金额:", this.data.reportAmount, Color.parseColor("#12C286")));

                if (!Utils.isEmpty(this.data.rejectReason))
                    displayFields.add(new KV("拒赔原因:", this.data.rejectReason, Color.parseColor("#636363")));

                if (!Utils.isEmpty(this.data.rejectRemark))
                    displayFields.add(new KV("拒赔备注:", this.data.rejectRemark, Color.parseColor("#636363")));

                if (!Utils.isEmpty(this.data.rollBackReason))
                    displayFields.add(new KV("回退原因:", this.data.rollBackReason, Color.parseColor("#636363")));

                if (!Utils.isEmpty(this.data.returnReason))
                    displayFields.add(new KV("报案回退原因:", this.data.returnReason, Color.parseColor("#636363")));

            }


            return displayFields.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the row; getView reads rows from displayFields by
            // position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater li = LayoutInflater.from(parent.getContext());
            ViewHolder viewHolder = null;
            // A holder is made once per inflated row and stored as its tag, so recycled rows skip
            // the findViewById lookups.
            if (convertView == null) {
                convertView = li.inflate(R.layout.fragment_claim_detail_row, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.data = this.data;
                viewHolder.labelTxt = (TextView) convertView.findViewById(R.id.labelTxt);
                viewHolder.valTxt = (TextView) convertView.findViewById(R.id.valTxt);
                viewHolder.lineView = convertView.findViewById(R.id.lineView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Label, value and color are set on every bind because a recycled row still shows its
            // previous values.
            KV kv = this.displayFields.get(position);
            viewHolder.valTxt.setTextColor(kv.color);
            viewHolder.labelTxt.setText(kv.key);
            viewHolder.valTxt.setText(kv.val);

            return convertView;
        }

    }

    /**
     * Caches one row's views; lineView is looked up but not changed in this code.
     */
    static class ViewHolder {

        Claim data;

        TextView labelTxt;
        TextView valTxt;
        View lineView;
    }

}
