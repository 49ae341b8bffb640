/*
 * Lists the insurance policies that the hosting activity's intent carries under "cert" in a
 * vertical RecyclerView, one row per policy, each showing its number and a claim label.
 * onCreateView reads that array, wraps it as a list and hands it to PolicyAdapter.
 * onActivityCreated adds a left back icon that finishes the activity. Tapping a row starts
 * TigerClaimApplyActivity with that row's policy under "POLICY". The adapter reads rows through
 * the fragment's policyList field, which is the same list it was given, and stores each bound
 * policy in the fragment's selectedPolicy field.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance;
import com.minofen.insurance.ui.activity.TigerClaimApplyActivity;

import java.util.Arrays;
import java.util.List;

public class InsuranceCertificateFragment extends FragmentBaseAll
{

    private RecyclerView certificateList;
	ClaimEntrance.Policy[] policies;
	List<ClaimEntrance.Policy> policyList;
	RecyclerView.Adapter<CertificateViewHolder> adapter;
	private ClaimEntrance.Policy selectedPolicy;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(
				getActivity(), ActionBarPanel.PanelSide.LEFT);
		adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
		this.setActionBarPanel(adapter, null,
				new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

					@Override
					public void onItemClick(ActionBarPanel.PanelSide panelType,
							ActionBarPanel.BasePanelAdapter parent, View view, int position) {
						getActivity().finish();
					}

				});
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View root = inflater.inflate(R.layout.fragment_insurance_certificate, container, false);
    	certificateList = (RecyclerView) root.findViewById(R.id.my_insurance_cert);
    	certificateList.setLayoutManager(new LinearLayoutManager(getActivity()));
    	// The activity must supply a Policy[] under "cert"; if the extra is missing, policies is
    	// null and Arrays.asList throws NullPointerException.
    	policies = (ClaimEntrance.Policy[]) getActivity().getIntent().getSerializableExtra("cert");
    	// Arrays.asList returns a fixed-size view backed by the array, so adding or removing rows
    	// through policyList throws UnsupportedOperationException.
    	policyList = Arrays.asList(policies);
    	adapter = new PolicyAdapter(getActivity(),policyList);
		certificateList.setAdapter(adapter);
        return root;
    }

	class PolicyAdapter extends RecyclerView.Adapter<CertificateViewHolder> {

		Context context;
		List<ClaimEntrance.Policy> policies;
		LayoutInflater inflater;

		public PolicyAdapter(Context context,List<ClaimEntrance.Policy> policies
				) {
			super();
			this.context = context;
			this.policies = policies;
			inflater = LayoutInflater.from(this.context);
		}

		@Override
		public CertificateViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			return new CertificateViewHolder(inflater.inflate(
					R.layout.my_claim_list_item_normal, parent, false));
		}

		@Override
		public void onBindViewHolder(CertificateViewHolder holder, final int position) {
			if(InsuranceCertificateFragment.this.policyList != null) {
                // This is overwritten on every bind, so after a layout pass it holds whichever row
                // RecyclerView bound last, not the row a user tapped.
                selectedPolicy = InsuranceCertificateFragment.this.policyList.get(position);
				TextView policyNumText = (TextView) holder.itemView.findViewById(R.id.tv_cert_number);
				TextView claimApplyButton = (TextView) holder.itemView.findViewById(R.id.status);

                claimApplyButton.setText("申请理赔");

                // Guards against a null element in the array; such a row keeps whatever number
                // text its recycled view last had.
                if (InsuranceCertificateFragment.this.selectedPolicy != null) {
                    policyNumText.setText("凭证号: " + InsuranceCertificateFragment.this.selectedPolicy.policyNo);
                }
			}
			// The policy shown in this row, so a click opens the row's own policy
			final ClaimEntrance.Policy boundPolicy = InsuranceCertificateFragment.this.selectedPolicy;
			// Holders are recycled, so the listener is replaced on each bind; otherwise a reused
			// row would still open the policy it showed before.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(InsuranceCertificateFragment.this.getActivity(), TigerClaimApplyActivity.class);
					intent.putExtra("POLICY",
							boundPolicy);
					startActivity(intent);
				}
			});
		}
		@Override
		public int getItemCount() {
			// Counts the adapter's own list, which is the same instance as the fragment's
			// policyList, so the count and the rows read in onBindViewHolder agree.
			return policies == null ? 0 : policies.size();
		}
	}
	
	class CertificateViewHolder extends RecyclerView.ViewHolder{

		RelativeLayout itemLayout;
		
		public CertificateViewHolder(View itemView) {
			super(itemView);
			// The root of my_claim_list_item_normal must be a RelativeLayout, or this cast throws
			// ClassCastException when a holder is created.
			this.itemLayout = (RelativeLayout)itemView;
		}
		
	}
}
