/*
 * Shows the screen after a case report. The button and the right action-bar text panel both open
 * MyClaimActivity with FLAG_ACTIVITY_CLEAR_TOP and then finish this activity, while the left back
 * icon only finishes it. All events pass straight to the base class.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.MyClaimActivity;

@LogPageName(name = "ReportCaseSuccessFragment")
public class ReportCaseSuccessFragment extends FragmentBaseAll implements View.OnClickListener {

	ActionBarPanel.BasePanelAdapter rightPanelAdapter;

	Button nextStepButton;

	ActionBarPanel.BasePanelAdapter leftPanelAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragement_reportcase_success, container, false);
		nextStepButton = (Button) view.findViewById(R.id.nextStepBt);
		nextStepButton.setOnClickListener(this);
		return view;
	}

	private void setUpActionBarPanels() {


		leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(
				this.getActivity(), ActionBarPanel.PanelSide.LEFT);

		Drawable dLeft = getResources().getDrawable(R.drawable.back_icon);
		leftPanelAdapter.addPanel(dLeft, null);

		rightPanelAdapter = new ActionBarPanel.BasePanelAdapter(
				this.getActivity(), ActionBarPanel.PanelSide.RIGHT);

		rightPanelAdapter.addPanel(null, "我的理赔");

		// Both panels share one listener, which tells them apart by PanelSide.
		setActionBarPanel(leftPanelAdapter, rightPanelAdapter,
				new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

					@Override
					public void onItemClick(ActionBarPanel.PanelSide panelType,
							ActionBarPanel.BasePanelAdapter parent,
							View view, int position) {

						if (panelType == ActionBarPanel.PanelSide.LEFT) {
							ReportCaseSuccessFragment.this.getActivity().finish();
						} else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
							Intent intent = new Intent(ReportCaseSuccessFragment.this.getContext(),
									MyClaimActivity.class);
							// If MyClaimActivity is already in the task, the activities above it
							// are cleared instead of another copy being stacked on top.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							ReportCaseSuccessFragment.this.getActivity().finish();
						}
					}

				});

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setUpActionBarPanels();
		if (!getServiceDataMgr().isUserLogined()) {

		}
		applyDefaultActionBar();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	void applyDefaultActionBar() {
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

		// No event is handled here; each one goes straight to the base class.
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nextStepBt:
			Intent intent = new Intent(getContext(), MyClaimActivity.class);
			// Same navigation as the right panel: clear down to MyClaimActivity, then finish this
			// activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			getActivity().finish();
			break;
		default:
			break;
		}
	}
}
