/*
 * Shows the user's past policies as a list fetched from a service, with placeholder views for an
 * empty result or a failed request. onActivityCreated reads the policy id, type and line from the
 * hosting activity's intent. onResume sends a request tagged with this instance's flag, and
 * eventCallback acts only on responses carrying that tag. On success the returned array goes into
 * policies, and a new PolicyListAdapter reads that field directly. Tapping a row opens the detail
 * screen with that policy's identifiers.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PastPolicyInfo;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.PolicyDetailActivityV2;

public class PastPolicyFragment extends FragmentBaseAll{
    public static final String KEY_POLICY_ID="KEY_POLICY_ID_CLAIM_DETAIL";
    public static final String KEY_POLICY_TYPE="KEY_POLICY_TYPE";
    public static final String KEY_POLICY_LINE="KEY_POLICY_LINE";
    RecyclerView recyclerView;
    View noNetworkView;
    View noDataView;
    PolicyListAdapter adapter;
    PastPolicyInfo.PolicyList[] policies;
    public String flag;
    private String policyId;
    private String policyType;
    private String policyLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The creation-time timestamp tags this instance's requests, so eventCallback can skip
        // responses of the same type that carry another tag.
        flag = String.valueOf(System.currentTimeMillis());
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_past, container, false);
		recyclerView = (RecyclerView) view.findViewById(R.id.past_policy);
        noDataView = view.findViewById(R.id.nodataView);
        noNetworkView = view.findViewById(R.id.noNetworkView);
        // RecyclerView shows no rows without a layout manager, so it is set before any adapter
        // arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		return view;
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        leftPanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                getActivity().finish();
            }
        });

        Intent intent = getActivity().getIntent();
        // Without an intent the three fields stay null, and requests are sent with null fields.
        if (intent != null) {
            policyId = intent.getStringExtra(KEY_POLICY_ID);
            policyType = intent.getStringExtra(KEY_POLICY_TYPE);
            policyLine = intent.getStringExtra(KEY_POLICY_LINE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so returning from the detail screen refreshes
        // it.
        requestPolicies(policyId, policyType, policyLine);
    }

    void requestPolicies(String id, String type, String line) {
        PastPolicyInfo.PastPolicyInfoRequest request = new PastPolicyInfo.PastPolicyInfoRequest();
        request.policyId = id;
        request.policyType = type;
        request.policyLine = line;
        request.tag = flag;
        // The spinner is hidden in eventCallback when a PastPolicyInfoResponse arrives.
        showProgress(true);
        ServiceManager.getInstance().sendRequest(request);
    }

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int status,
			String errorResp, Object objResp) {
        if(objResp instanceof PastPolicyInfo.PastPolicyInfoResponse) {
            // The spinner is hidden before the tag check, so a matching response type with another
            // tag also hides it.
            showProgress(false);
            if (flag.equals(eventTag)) {
                PastPolicyInfo.PastPolicyInfoResponse response = (PastPolicyInfo.PastPolicyInfoResponse) objResp;
                if (status == 0) {//success
                    if(response.policyList != null){
                        policies = response.policyList;
                        if(noNetworkView != null)
                            noNetworkView.setVisibility(View.GONE);
                        if(noDataView != null)
                            noDataView.setVisibility(View.GONE);
                        // A fresh adapter is attached on each success instead of notifying the old
                        // one; it reads the policies field at bind time.
                        adapter = new PolicyListAdapter();
                        recyclerView.setAdapter(adapter);
                    }else{
                        // no data
                        showNoDataView();
                    }
                }else{
                    // Every non-zero status leads to the no-network view, whatever the cause.
                    showNoNetworkView();
                }
            }
        }
		// The event is always passed on to the base class, whether or not it was handled here.
		return super.eventCallback(eventID, eventTag, status, errorResp, objResp);
	}

    void showNoNetworkView(){
        if(noDataView != null){
            noDataView.setVisibility(View.GONE);
        }
        if(noNetworkView != null){
            noNetworkView.setVisibility(View.VISIBLE);
            // The listener is replaced each time the view is shown; a click re-sends the same
            // request with the stored id, type and line.
            noNetworkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress(true);
                    requestPolicies(policyId, policyType, policyLine);
                }
            });
        }
    }

    void showNoDataView(){
        if(noNetworkView != null)
            noNetworkView.setVisibility(View.GONE);
        if(noDataView != null)
            noDataView.setVisibility(View.VISIBLE);
        // When the layout has no such view, a copy is inflated with no parent and stored, so later
        // calls see it as non-null; nothing here attaches it to the screen.
        if(noDataView == null)
           noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.past_fragment_nodata_view, null);
    }

    class PolicyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater=LayoutInflater.from(parent.getContext());
            View convertView=inflater.inflate(R.layout.my_record_list_item, parent, false);
            return new PolicyViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

                // getItemCount is 0 for a null or empty array, so this check holds for every row
                // that gets bound.
                if(policies != null && (policies != null && policies.length != 0)){
                    TextView title = (TextView) holder.itemView.findViewById(R.id.title);
                    TextView time = (TextView) holder.itemView.findViewById(R.id.time);
                    TextView timeCreate= (TextView) holder.itemView.findViewById(R.id.create_time);
                    TextView statusName= (TextView) holder.itemView.findViewById(R.id.status);
                    title.setText(policies[position].productName);
                    // An empty insurantNames puts the coverage period on the first line and hides
                    // the second. Otherwise names go first and the period second. With
                    // effectiveDate A and expiryDate B, the period reads as the label, then A至B.
                    if(TextUtils.isEmpty(policies[position].insurantNames)){
                        time.setText(getResources().getText(R.string.result_insure_distance)+ policies[position].effectiveDate+"至"+ policies[position].expiryDate);
                        timeCreate.setVisibility(View.GONE);
                    }else {
                        time.setText(getResources().getText(R.string.result_insure_name)+policies[position].insurantNames);
                        timeCreate.setVisibility(View.VISIBLE);
                        timeCreate.setText(getResources().getText(R.string.result_insure_distance)+ policies[position].effectiveDate+"至"+ policies[position].expiryDate);
                    }
                    // Status code "3" gets the invalid-state background and gray text. Every other
                    // code gets the layout's styling back.
                    if("3".equals(policies[position].policyStatusCode)){
                        statusName.setBackgroundResource(R.drawable.my_list_item_invalid_state);
                        statusName.setTextColor(getResources().getColor(R.color.gray_text_color));
                    }else{
                        // Recycled holders may still carry the gray status-3 styling, so the
                        // defaults captured at inflation are put back here.
                        PolicyViewHolder policyHolder = (PolicyViewHolder) holder;
                        statusName.setBackgroundDrawable(policyHolder.statusBackground);
                        statusName.setTextColor(policyHolder.statusTextColors);
                    }
                    statusName.setText(policies[position].policyStatusName);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the click happens, not when the row was
                            // bound, so the row's current position picks the policy.
                            openPolicyDetail(policies[holder.getAdapterPosition()]);
                        }
                    });
                }
        }

        @Override
        public int getItemCount() {
            return (policies != null && policies.length != 0) ? policies.length : 0;
        }
    }

    /**
     * The status view's background and colors are captured at inflation, before any bind changes
     * them, so they serve as the restore values.
     */
    class PolicyViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout rootLayout;
        Drawable statusBackground;
        ColorStateList statusTextColors;
        public PolicyViewHolder(View view){
            super(view);
            rootLayout = (RelativeLayout) view;
            TextView status = (TextView) view.findViewById(R.id.status);
            statusBackground = status.getBackground();
            statusTextColors = status.getTextColors();
        }
    }

    /**
     * These extra keys are plain literals, not the KEY_ constants this class reads from its own
     * intent.
     */
    void openPolicyDetail(PastPolicyInfo.PolicyList list){
        Intent intent=new Intent();
        intent.setClass(getActivity(), PolicyDetailActivityV2.class);
        intent.putExtra("policyId",list.policyId);
        intent.putExtra("policyNo", list.policyNo);
        intent.putExtra("policyType",list.policyType);
        intent.putExtra("policyLine",list.policyLine);
        startActivity(intent);
    }

    @Override
    protected void showProgress(boolean show){
        // Every progress call here passes true as the base method's second argument.
        super.showProgress(show, true);
    }
}
