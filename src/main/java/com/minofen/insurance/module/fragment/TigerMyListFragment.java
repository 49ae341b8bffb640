/*
 * Lists the policies the user can file a claim for, fetching the list again on every resume and
 * showing it in a RecyclerView. onResume sends an ApplyClaimRequest tagged "tiger_list" through
 * ServiceManager. eventCallback recognises the reply by that tag, then either stores the policy
 * array and builds a new PolicyListAdapter, or shows the empty view. onActivityCreated reads
 * carLicence from the launching intent to fill the plate header, and onClick uses the same field
 * to choose between the plate-detail and plate-binding screens. Tapping a row hands that row's
 * policy to the claim-apply screen.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.ApplyClaimActivity;
import com.minofen.insurance.ui.activity.BindCarNumberActivity;
import com.minofen.insurance.ui.activity.LicensePlateDetailActivity;
import com.minofen.insurance.ui.activity.TigerClaimApplyActivity;
import com.minofen.insurance.ui.activity.TigerClaimFlowActivity;

@LogPageName(name = "TigerMyListFragment")
public class TigerMyListFragment extends FragmentBaseAll implements View.OnClickListener {

    public static final String TAG = TigerMyListFragment.class.getSimpleName();

    /**
     * Replaced by a new adapter for each successful non-empty response rather than updated in
     * place.
     */
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    RecyclerView policyList;

    TextView claimProcedure;
    TextView goToSeeProcedure;
    RelativeLayout carNumberLayout;
    TextView plateTitle;
    TextView carNumberText;
    View emptyView;

    /**
     * Copied from the host activity's intent in onActivityCreated; an empty value means no plate
     * is bound, and that decides both the header text and where a header tap leads.
     */
    private String carLicence;
    private String orderNo;
    /**
     * Holds the last non-empty list; row binding and row clicks index into this array, so it must
     * stay the same array the current adapter was built with.
     */
    private ClaimEntrance.Policy[] policies;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_tiger_list, container, false);

        emptyView = view.findViewById(R.id.nodataView);
        carNumberLayout = (RelativeLayout) view.findViewById(R.id.rl_car_number);
        plateTitle = (TextView) view.findViewById(R.id.tv_car_plate);
        carNumberText = (TextView) view.findViewById(R.id.tv_car_number);
        policyList = (RecyclerView) view.findViewById(R.id.my_policy_list);
        // Without a layout manager the RecyclerView lays out no rows, so it is set before any
        // adapter arrives.
        policyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        claimProcedure = (TextView) view.findViewById(R.id.claim_procedure);
        goToSeeProcedure = (TextView) view.findViewById(R.id.go_to_see_procedure);
        claimProcedure.setOnClickListener(this);
        goToSeeProcedure.setOnClickListener(this);
        carNumberLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
        carLicence = getActivity().getIntent().getStringExtra("carLicence");
        orderNo = getActivity().getIntent().getStringExtra("orderNo");
        // With a plate, the header shows a label and the plate itself; without one, it shows a
        // binding prompt in smaller 13 and 11 sp text.
        if (!TextUtils.isEmpty(carLicence)) {
            plateTitle.setText("我的车牌");
            carNumberText.setText(carLicence);
        } else {
            plateTitle.setText("绑定车牌");
            carNumberText.setText("绑定后可方便查看所有可理赔凭证");
            plateTitle.setTextSize(13);
            carNumberText.setTextSize(11);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so the list is fetched again after the plate or
        // claim screens it opens are closed.
        requestClaimList();
    }

    void requestClaimList() {
        ClaimEntrance.ApplyClaimRequest request = new ClaimEntrance.ApplyClaimRequest();
        // The request goes out with an empty order number; the tag is the only thing eventCallback
        // uses to recognise the reply. The progress indicator shown here is hidden there.
        request.orderNo = "";
        request.tag = "tiger_list";
        showProgress(true);
        ServiceManager.getInstance().sendRequest(request);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {
        // Any ApplyClaimResponse hides the progress indicator, but only one carrying the
        // "tiger_list" tag changes the list.
        if (resData instanceof ClaimEntrance.ApplyClaimResponse) {
            showProgress(false);
            if ("tiger_list".equals(eventTag)) {
                ClaimEntrance.ApplyClaimResponse response = (ClaimEntrance.ApplyClaimResponse) resData;
                if (resultCode == 0) {
                    // A successful reply with a null or zero-length list is treated like a failure
                    // and shows the empty view; only a failure also shows the server message.
                    if (response != null && response.permitPolicyList != null && response.permitPolicyList.length != 0) {
                        this.policies = response.permitPolicyList;
                        adapter = new PolicyListAdapter(getActivity(), this.policies);
                        policyList.setAdapter(adapter);
                        if (emptyView != null) {
                            emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        showEmptyView();
                    }
                } else {
                    showEmptyView();
                    showResultInfo(resultMsg);
                }
            }
        }
        // Always hands the event on to the base class as well, whether or not it was handled
        // above.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.claim_procedure || id == R.id.go_to_see_procedure) {
            openClaimFlow();
        }
        if (id == R.id.rl_car_number) {
            // A bound plate opens its detail screen with the plate and order number; an unbound
            // one opens the binding screen with no extras.
            if (!TextUtils.isEmpty(carLicence)) {
                Intent intent = new Intent(getActivity(), LicensePlateDetailActivity.class);
                intent.putExtra("carLicence", carLicence);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), BindCarNumberActivity.class));
            }
        }
    }

    /**
     * Builds one row per policy from a single layout. The row count comes from the array passed
     * in, while binding reads the fragment's policies field; eventCallback passes in that same
     * array.
     */
    class PolicyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        Context context;
        LayoutInflater inflater;
        ClaimEntrance.Policy[] policies;

        public PolicyListAdapter(Context context, ClaimEntrance.Policy[] policies) {
            this.context = context;
            this.policies = policies;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.my_claim_list_item_normal, parent, false);
            return new RelativeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            final RecyclerView.ViewHolder holder = holder1;
            TextView certNumberView = (TextView) holder.itemView.findViewById(R.id.tv_cert_number);
            TextView statusView = (TextView) holder.itemView.findViewById(R.id.status);
            // Every row gets the same fixed status text; only the certificate number differs.
            statusView.setText("申请理赔");
            if (TigerMyListFragment.this.policies != null) {
                certNumberView.setText("凭证号: " + TigerMyListFragment.this.policies[position].policyNo);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Reads the holder's position when the click happens, so it indexes the policy
                    // the row shows at that moment rather than the one it showed when bound.
                    int pos = holder.getAdapterPosition();
                    Intent intent = new Intent(getActivity(), TigerClaimApplyActivity.class);
                    // putExtra accepts the policy object directly, so ClaimEntrance.Policy must be
                    // Serializable or Parcelable.
                    intent.putExtra("POLICY", TigerMyListFragment.this.policies[pos]);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.policies == null ? 0 : this.policies.length;
        }
    }

    class RelativeViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;

        public RelativeViewHolder(View view) {
            super(view);
            // Casts the row's root view, so the item layout's root must be a RelativeLayout or
            // construction throws ClassCastException.
            itemLayout = (RelativeLayout) view;
        }
    }

    void showEmptyView() {
        // If the inflated layout has a no-data view, it is shown. Otherwise one is inflated from
        // the empty-plate layout, and its procedure link is wired to openClaimFlow.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (emptyView == null) {
            emptyView =  LayoutInflater.from(getActivity()).inflate(R.layout.include_empty_carnumber_cert, null);
            emptyView.findViewById(R.id.go_to_see_procedure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openClaimFlow();
                }
            });
        }
    }

    private void setupActionBar() {
        // The left panel is a back arrow that finishes the activity; the right panel is a green
        // text item that opens the general claim application screen.
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        ActionBarPanel.BasePanelAdapter rightPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);

        Drawable leftItem = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter.addPanel(leftItem, null);
        rightPanelAdapter.addPanel(null, "申请理赔", getResources().getColor(R.color.green));
        setActionBarPanel(leftPanelAdapter, rightPanelAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View
                    view, int postion) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    startActivity(new Intent(getActivity(), ApplyClaimActivity.class));
                }
            }
        });
    }

    void openClaimFlow() {
        Intent clain_flow = new Intent(new Intent(getActivity(), TigerClaimFlowActivity.class));
        // The claim-flow screen is opened with the extra "flag" set to "hide".
        clain_flow.putExtra("flag", "hide");
        startActivity(clain_flow);
    }

    @Override
    protected void showProgress(boolean show) {
        // Sends every one-argument progress call in this class to the base class's two-argument
        // form, with true as the second argument.
        super.showProgress(show, true);
    }
}
