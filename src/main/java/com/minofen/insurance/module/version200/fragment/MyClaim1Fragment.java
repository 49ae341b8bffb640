/*
 * Shows the logged-in user's claims of one type in a list, the type being set by whoever creates
 * the fragment through claimType. When the activity is created, a cached result from ZaDataCache,
 * keyed by phone number and claim type, is shown first; if the user is not logged in, the login
 * screen is opened instead. Each onResume asks the server again, and the reply, event 3028 tagged
 * with the method name and the type, updates the list, the renewal badge on the shared tab holder
 * and the cache. Taps on the error view retry the query, the empty-state button opens user-info
 * editing, a row opens its claim detail, and the action bar offers back and a new claim report.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.Claim;
import com.minofen.insurance.module.version102.fragment.FragmentBaseVersion102;
import com.minofen.insurance.ui.activity.ClaimDetailActivity;
import com.minofen.insurance.ui.activity.ReportCaseActivity;
import com.minofen.insurance.ui.activity.UserLoginActivity;
import com.minofen.insurance.ui.activity.ZAUpdateUserInfoActivity;

import java.util.Collections;
import java.util.List;

public class MyClaim1Fragment extends FragmentBaseVersion102 implements View.OnClickListener {

    /**
     * Values for claimType. claimType must be set before onCreateView, because the empty-list
     * message is chosen there.
     */
    public static int ClaimType_SQ = 1;
    public static int ClaimType_CLAIMING = 2;
    public static int ClaimType_CLAINMED = 3;

    /**
     * Also decides the cache key, the query argument and which 3028 replies this instance accepts.
     * With the default 0, no empty message is set.
     */
    public int claimType;

    MyAdapter adapter;
    View emptyView;
    View errorView;

    TextView msgText;

    Button actionButton;

    ActionBarPanel.BasePanelAdapter leftPanelAdapter;
    ActionBarPanel.BasePanelAdapter rightPanelAdapter;

    ListView orderListView;

    /**
     * Must be assigned before a non-null result is bound, because bindClaimData dereferences it
     * without a check.
     */
    public MyPolicyFragment.TabViewItemHolder tabViewHolder;

    /**
     * pageNo never changes here, so every query asks for the first page of pageSize items.
     */
    int pageSize = 88;
    int pageNo = 1;

    /**
     * The last result, whether from the cache or the server. It is kept when a query fails, so the
     * previous list stays on screen.
     */
    Claim.ClaimQueryResult queryResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragement_myorder, container, false);

        errorView = view.findViewById(R.id.newWorkErrorView);

        ViewStub stub = (ViewStub) view.findViewById(R.id.nodataViewStub);
        // The stub is inflated at once so the view exists for setEmptyView; it starts hidden and
        // the ListView then toggles it by adapter count.
        emptyView = stub.inflate();

        emptyView.setVisibility(view.GONE);

        msgText = (TextView) emptyView.findViewById(R.id.msgTxt);
        actionButton = (Button) emptyView.findViewById(R.id.actionBt);
        actionButton.setOnClickListener(this);
        actionButton.setVisibility(View.GONE);

        if (claimType == ClaimType_CLAIMING) {
            msgText.setText("您还没有任何理赔中的保单");
        } else if (claimType == ClaimType_CLAINMED) {
            msgText.setText("您还没有任何已处理的保单");
        } else if (claimType == ClaimType_SQ) {
            msgText.setText("您还没有任何申请理赔的保单");
        }

        orderListView = (ListView) view.findViewById(R.id.orderListView);

        adapter = new MyAdapter();
        orderListView.setAdapter(adapter);
        // The ListView shows emptyView whenever getCount returns 0, including before any data
        // arrives.
        orderListView.setEmptyView(emptyView);

        // The error view doubles as a retry button, handled in onClick.
        errorView.setOnClickListener(this);

        return view;
    }

    private void initActionBar() {
        // The left panel's back icon finishes the activity. The right panel starts
        // ReportCaseActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task is
        // brought forward with the activities above it cleared.
        leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter.addPanel(drawable, null);

        rightPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        rightPanelAdapter.addPanel(null, "理赔申请");

        setActionBarPanel(leftPanelAdapter, rightPanelAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {

                    Intent intent = new Intent(getContext(), ReportCaseActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initActionBar();

        if (getServiceDataMgr().isUserLogined()) {
            String cid = getServiceDataMgr().getUserData().getPhoneNumber();
            // The key is the prefix plus the type, e.g. type 2 gives CLAIM_QUERY_RES_PREFIX + "2",
            // scoped by phone number. This lets the list show before the network reply.
            queryResult = (Claim.ClaimQueryResult) ZaDataCache.instance.getCacheData(cid, ZaDataCache.CLAIM_QUERY_RES_PREFIX + claimType);

            bindClaimData();

        } else {
            // Login is started without finishing this activity; onResume queries only if the user
            // is logged in by then.
            Intent intent = new Intent(getActivity(), UserLoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query is sent on every resume, including when the user comes back from screens
        // opened here.
        if (getServiceDataMgr().isUserLogined()) {
            showProgress(true);
            getModuleDataServiceMgrVersion200().queryMyClaimsV2(claimType, pageNo, pageSize);
        }
    }

    void bindClaimData() {
        // A result with a null claimList leaves the adapter's current list in place. A renewStatus
        // of "1" shows the tab's info image, and any other value hides it.
        if (queryResult != null) {
            if (queryResult.claimList != null) {
                adapter.claims = queryResult.claimList;
                adapter.notifyDataSetChanged();
            }
        }

        if (queryResult != null) {
            if ("1".equals(queryResult.renewStatus)) {
                tabViewHolder.infoImg.setVisibility(View.VISIBLE);
            } else {
                tabViewHolder.infoImg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // 查询理赔列表结果
        if (eventID == 3028 && eventTag instanceof String[]) {
            // tags[0] must name queryMyClaimsV2 and tags[1] must equal this fragment's claimType,
            // so replies for other types are ignored with false. The spinner is hidden before the
            // type check.
            String[] tags = (String[]) eventTag;
            if (!"queryMyClaimsV2".equals(tags[0])) {
                return false;
            }
            showProgress(false);
            // tags[1] is turned into a string and parsed, so a non-numeric tag throws
            // NumberFormatException.
            int cType = Integer.parseInt(tags[1] + "");
            if (cType != claimType) {
                return false;
            }
            if (resultCode == 0) {

                // The data may be null, in which case bindClaimData leaves the list as it is. The
                // result is cached only when it has a claimList and the user is still logged in.
                queryResult = (Claim.ClaimQueryResult) data;

                errorView.setVisibility(View.GONE);

                bindClaimData();

                if (queryResult != null && queryResult.claimList != null && getServiceDataMgr().isUserLogined()) {
                    String cid = getServiceDataMgr().getUserData().getPhoneNumber();
                    ZaDataCache.instance.saveCacheData(cid, ZaDataCache.CLAIM_QUERY_RES_PREFIX + claimType, queryResult);
                }
            } else {

                // On failure the error view appears only when there is nothing already listed;
                // otherwise the older list stays visible.
                if (queryResult == null || queryResult.claimList == null || queryResult.claimList.isEmpty()) {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Every event this method does not return false for, handled or not, also goes to the base
        // class.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.newWorkErrorView) {

            errorView.setVisibility(View.GONE);
            getModuleDataServiceMgrVersion200().queryMyClaimsV2(claimType, pageNo, pageSize);

        } else if (vid == R.id.serviceNumberBt) {
            // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
            startActivity(intent);
        } else if (vid == R.id.actionBt) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ZAUpdateUserInfoActivity.class);
            startActivity(intent);
        } else {

            // Row views register this fragment as their click listener and carry a MyViewHolder
            // tag, which is how a row tap is told apart from the buttons.
            Object vTag = v.getTag();
            if (vTag instanceof MyViewHolder) {

                Claim claim = ((MyViewHolder) vTag).claim;

                Intent intent = new Intent(getContext(), ClaimDetailActivity.class);
                intent.putExtra(ClaimDetailFragment.KEY_ID, claim.claimId);
                intent.putExtra(ClaimDetailFragment.KEY_POLICY_ID, claim.policyId);
                startActivity(intent);

            }
        }
    }

    @Override
    protected void showProgress(boolean bShow) {
        // Every showProgress call made here goes through the base two-argument version with true.
        super.showProgress(bShow, true);
    }

    public class MyAdapter extends BaseAdapter {

        /**
         * Starts as an empty list so getCount returns 0 before any data; bindClaimData swaps in
         * the result's list.
         */
        List<Claim> claims = Collections.emptyList();

        @Override
        public int getCount() {
            return claims.size();
        }

        @Override
        public Object getItem(int position) {
            return claims.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Holders are built only when a row is first inflated. Recycled rows reuse theirs, but
            // the claim and every visible field are set again below on each bind.
            if (convertView == null) {

                LayoutInflater inflater = LayoutInflater.from(parent.getContext());

                convertView = inflater.inflate(R.layout.item_order, parent, false);

                MyViewHolder holder = new MyViewHolder();
                holder.productNameText = (TextView) convertView.findViewById(R.id.seckillNameTxt);
                holder.reportNoText = (TextView) convertView.findViewById(R.id.oderNoTxt);
                holder.policyNoText = (TextView) convertView.findViewById(R.id.policyNoTxt);
                holder.reportTimeText = (TextView) convertView.findViewById(R.id.orderTimeTxt);
                holder.statusText = (TextView) convertView.findViewById(R.id.statusTxt);
                holder.pointImage = (ImageView) convertView.findViewById(R.id.pointImg);
                holder.divider = convertView.findViewById(R.id.line);

                convertView.setTag(holder);
                convertView.setOnClickListener(MyClaim1Fragment.this);
            }

            Claim claim = claims.get(position);

            MyViewHolder holder = (MyViewHolder) convertView.getTag();
            holder.claim = claim;

            holder.productNameText.setText(claim.getProductName());
            holder.reportNoText.setText("报案号:" + claim.reportNo);
            // The policy number is always hidden here and the status text is always cleared.
            holder.policyNoText.setVisibility(View.GONE);
            holder.reportTimeText.setText("报案时间:" + claim.reportDate);
            holder.statusText.setText("");

            if (Utils.isEmpty(claim.reportNo)) {
                holder.reportNoText.setVisibility(View.GONE);
            } else {
                holder.reportNoText.setVisibility(View.VISIBLE);
            }

            // The last row hides its divider, e.g. with 3 claims only position 2 has none.
            if (position == claims.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // A clickStatus of "1" hides the dot; any other value, including null, shows it.
            if ("1".equals(claim.clickStatus)) {
                holder.pointImage.setVisibility(View.GONE);
            } else {
                holder.pointImage.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }

    public static class MyViewHolder {
        TextView productNameText;
        TextView reportNoText;
        TextView policyNoText;
        TextView reportTimeText;
        TextView statusText;
        ImageView pointImage;
        View divider;

        /**
         * Set on every bind so a click on a recycled row opens the claim it now shows.
         */
        Claim claim;
    }
}
