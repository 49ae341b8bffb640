/*
 * Lists the current user's claimable policies for the "tuhuClaim" entrance, with an optional
 * claim-record row on top, and links to the claim procedure, claim application and record screens.
 * The fragment first shows the ClaimEntrance passed in its activity's intent, then requests the
 * entrance list on every resume. It swaps in the "tuhuClaim" entry when the response arrives in
 * eventCallback. claimEntrance is the single shared state: updateUI, the no-data view and every
 * adapter method read it, so replacing it and calling updateUI re-renders the whole list.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.module.version102.fragment.FragmentBaseVersion102;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.activity.MyClaimRecordActivity;
import com.minofen.insurance.ui.activity.TigerClaimApplyActivity;
import com.minofen.insurance.ui.activity.TigerClaimFlowActivity;

@LogPageName(name = "TigerMyListFragment")
public class TigerMyListFragment extends FragmentBaseVersion102 implements View.OnClickListener{
    public static final String TAG = TigerMyListFragment.class.getSimpleName();
    /**
     * Intent extra key under which the launching activity passes a serialized ClaimEntrance to
     * this fragment.
     */
    public static String KEY_CLAIM_ENTRANCE = "KEY_CLAIM_ENTRANCE";
    View mNoDataView;
    TextView mGoToSeeProcedure, mNoDataViewText;
	TextView mToClaimProcedure;
    RecyclerView mListView;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    ClaimEntrance claimEntrance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_my_tiger_list, container, false);
        mNoDataView = layout.findViewById(R.id.nodataView);
		mToClaimProcedure = (TextView) layout.findViewById(R.id.claim_procedure);
        mListView = (RecyclerView) layout.findViewById(R.id.my_policy_list);
        // The layout manager is set here, and the adapter is attached later in onActivityCreated.
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGoToSeeProcedure = (TextView) layout.findViewById(R.id.claim_procedure);
        mGoToSeeProcedure.setOnClickListener(this);
        mNoDataView.findViewById(R.id.go_to_see_procedure).setOnClickListener(this);

        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();

        mAdapter = new MyAdapter();
        mListView.setAdapter(mAdapter);

        // The intent value may be absent, so claimEntrance can be null until a network response
        // replaces it; updateUI and getItemCount both handle that case.
        claimEntrance = (ClaimEntrance) getActivity().getIntent().getSerializableExtra(KEY_CLAIM_ENTRANCE);

        updateUI();
    }

    void updateUI() {
        // The no-data view shows when there is no entrance, when claimNum is null, or when
        // claimNum is "0" and there are no policies. With claimNum "0" and two policies, the list
        // shows instead.
        if (claimEntrance == null || claimEntrance.claimNum == null || (claimEntrance.claimNum.trim().equals("0") && (claimEntrance.permitPolicyList == null || claimEntrance.permitPolicyList.length <= 0))) {
            showNoDataView();
        } else {
            mNoDataView.setVisibility(View.GONE);
        }

        // The list is refreshed in both branches, so a new claimEntrance always re-renders the
        // rows.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on each resume refreshes the list after the user returns from an apply or
        // record screen.
        requestEntryList();
    }

    void requestEntryList() {
        // The progress indicator is hidden again in eventCallback once a ClaimEntranceResponse
        // arrives.
        showProgress(true);
        ClaimEntrance.ClaimEntranceRequest request = new ClaimEntrance.ClaimEntranceRequest();
        DataServiceV3.getInstance().getClaimEntranceList(request);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {
        if (resData instanceof ClaimEntrance.ClaimEntranceResponse) {
            showProgress(false);
            ClaimEntrance.ClaimEntranceResponse response = (ClaimEntrance.ClaimEntranceResponse) resData;

            // The scan runs from the end of the list, so the last "tuhuClaim" entry wins. If there
            // is no match or the result code is non-zero, the current claimEntrance stays.
            if (resultCode == 0 && response.entranceList != null) {
                //在返回列表中查找 tuhuClaim 入口数据
                for (int i = response.entranceList.length - 1; i >= 0; i--) {
                    if ("tuhuClaim".equals(response.entranceList[i].claimCode)) {
                        claimEntrance = response.entranceList[i];

                        updateUI();

                        break;
                    }
                }
            }
        }

        // The event is always passed on to the base class, whether or not it was handled here.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }

    class MyInsuranceView extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        public MyInsuranceView(View itemView) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView;
        }
    }

    class MyCertView extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        public MyCertView(View itemView) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView;
        }
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
         * TYPE_CERT is the claim-record summary row.
         */
        int TYPE_INSURANCE = 0, TYPE_CERT = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            if (viewType == TYPE_INSURANCE) {
                return new MyInsuranceView(layoutInflater.inflate(R.layout.my_claim_list_item_normal, parent, false));
            } else {
                return new MyCertView(layoutInflater.inflate(R.layout.my_claim_list_item_fold, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // This is the claim-record row, which is only created at position 0 when claimNum is
            // non-null and not "0". It shows the record count highlighted and opens the record
            // list when tapped.
            if (holder instanceof MyCertView) {
                ((TextView)holder.itemView.findViewById(R.id.title)).setText("理赔记录");
                ((TextView)holder.itemView.findViewById(R.id.time)).setText(Html.fromHtml("<font color='#12c287'>"+claimEntrance.claimNum+"</font>条理赔记录"));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToClaimRecord();
                    }
                });
            } else {
                //有理赔记录时，第一项为理赔记录
                if (claimEntrance.claimNum != null && !claimEntrance.claimNum.trim().equals("0")) {
                    // The record row takes position 0, so adapter positions shift by one. With
                    // claimNum "3" and two policies, positions 1 and 2 map to policies 0 and 1.
                    position--;
                }

                final ClaimEntrance.Policy policy = claimEntrance.permitPolicyList[position];

                TextView statusView = (TextView) holder.itemView.findViewById(R.id.status);
                TextView teamMarkView = (TextView) holder.itemView.findViewById(R.id.team_mark);
                statusView.setText("申请理赔");

                //设置标题
                TextView titleView = (TextView) holder.itemView.findViewById(R.id.title);
                titleView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.my_policy_title_width);

                teamMarkView.setVisibility(View.GONE);
                titleView.setText(policy.policyName);
                ((TextView)holder.itemView.findViewById(R.id.time)).setText("凭证号："+policy.policyNo);

                // The shifted index is copied into a final local so the click listener opens the
                // same policy that was bound to this row.
                final int idx = position;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToTuiyunDetail(claimEntrance.permitPolicyList[idx]);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The count is the number of policies, plus one when claimNum is non-null and not "0".
            // For example, claimNum "3" and two policies give 3 rows. A null claimEntrance gives
            // 0, so no other adapter method runs without data.
            int ret = 0;

            if (claimEntrance != null) {
                if (claimEntrance.permitPolicyList != null) {
                    ret = claimEntrance.permitPolicyList.length;
                }

                //有理赔记录时，多加一项理赔记录
                if (claimEntrance.claimNum != null && !claimEntrance.claimNum.trim().equals("0")) {
                    ret++;
                }
            }

            return ret;
        }

        @Override
        public int getItemViewType(int position) {
            // This must match the condition in getItemCount and onBindViewHolder so the extra row
            // and the index shift stay in step.
            if (position == 0 && claimEntrance.claimNum != null && !claimEntrance.claimNum.trim().equals("0")) {
                return TYPE_CERT;
            }

            return TYPE_INSURANCE;
        }
    };

	@Override
	public void onClick(View v) {
		// Both the header link and the no-data button open the claim procedure screen. After
		// goToTigerProcedure, control falls into the default break.
		switch (v.getId()) {
			case R.id.claim_procedure:
			case R.id.go_to_see_procedure:
				goToTigerProcedure();
			default:
				break;
		}
	}

    /**
     * An existing view only has its visibility changed. When none exists, a view is inflated from
     * a separate layout, and its button is wired to the procedure screen.
     */
    void showNoDataView() {
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.VISIBLE);
        }
		
		if (mNoDataView == null) {
			mNoDataView = LayoutInflater.from(getActivity()).inflate(R.layout.my_tuiyun_fragment_no_data_view, null);
			mNoDataViewText = (TextView) mNoDataView.findViewById(R.id.no_data_text);
			mNoDataView.findViewById(R.id.go_to_see_procedure).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goToTigerProcedure();
				}
			});
		}
    }
	
	private void initActionBarPanel() {
		ActionBarPanel.BasePanelAdapter adapterLeft = new ActionBarPanel.BasePanelAdapter(getActivity(),
				ActionBarPanel.PanelSide.LEFT);
		adapterLeft.addPanel(
				this.getResources().getDrawable(R.drawable.back_icon), null);
		setActionBarPanel(adapterLeft, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
			@Override
			public void onItemClick(ActionBarPanel.PanelSide panelType,
					ActionBarPanel.BasePanelAdapter parent, View view, int position) {
				// The left panel closes the hosting activity. A RIGHT click would open the claim
				// application through JumpManager.
				if (panelType == ActionBarPanel.PanelSide.LEFT) {
					getActivity().finish();
				} else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    goToApplyTuiyun();
				}
			}
		});
	}
	
	void goToTuiyunDetail(ClaimEntrance.Policy policy) {
		Intent intent = new Intent(getContext() , TigerClaimApplyActivity.class);
		// The policy travels as an intent extra under the key defined by TigerClaimApplyFragment.
		intent.putExtra(TigerClaimApplyFragment.KEY_POLICY, policy);
		startActivity(intent);
	}
	
	void goToClaimRecord() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyClaimRecordActivity.class);
        // The claim code tells the record screen which claim entrance to summarize.
        intent.putExtra("key_claim_code_summary", "tuhuClaim");
        startActivity(intent);
    }

	void goToTigerProcedure() {
		startActivity(new Intent(getContext() , TigerClaimFlowActivity.class));
	}

    void goToApplyTuiyun() {
        JumpManager.getInstance(getContext()).jump("zaapp://zai.myclaim.apply").commit();
    }

    @Override
    protected void showProgress(boolean show) {
        // Every progress call from this fragment passes true as the base method's second argument.
        super.showProgress(show, true);
    }
}
