/*
 * Confirmation screen whose forward actions both lead to MyLiPeiActivity. The next-step button and
 * the right action-bar item each start MyLiPeiActivity with FLAG_ACTIVITY_CLEAR_TOP and then
 * finish this activity. The back item only finishes it. updateUI and eventCallback add nothing
 * beyond the base class.
 */
package com.minofen.insurance.module.version200.fragment;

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
import com.minofen.insurance.module.version110.fragment.FragmentBaseVersion110;
import com.minofen.insurance.ui.activity.MyLiPeiActivity;

@LogPageName(name="ReportCaseSuccessFragment")
public class ReportCaseSuccessFragment extends FragmentBaseVersion110 implements
		View.OnClickListener{

    ActionBarPanel. BasePanelAdapter left_panel;

    ActionBarPanel. BasePanelAdapter right_panel;

	/**
	 * This is the only view the fragment keeps a reference to, since it is the only one with a
	 * listener.
	 */
	Button nextStepBt;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragement_reportcase_success, container, false);
		

		nextStepBt = (Button)view.findViewById(R.id.nextStepBt);

		nextStepBt.setOnClickListener(this);
		return view;
	}

    private void initActionBarPanel()
    {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable leftItem = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(leftItem,null);


        right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        right_panel.addPanel(null,"我的理赔");

        // Both panels are passed here, so the right item is handled by the RIGHT branch of the
        // listener below.
        setActionBarPanel(left_panel, right_panel, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter basePanelAdapter, View view, int i) {
                if (panelType == ActionBarPanel.PanelSide.LEFT){
                    getActivity().finish();
                }else if (panelType == ActionBarPanel.PanelSide.RIGHT){
                    Intent intent = new Intent(getContext(), MyLiPeiActivity.class);
                    // CLEAR_TOP reuses an existing MyLiPeiActivity in the back stack and removes
                    // the activities above it, so pressing back from there does not pass through
                    // the report screens again.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        initActionBarPanel();
		
		if(!getServiceDataMgr().isUserLogined());
		updateUI();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	void updateUI()
	{
	}
	
	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode,
			String resultMsg, Object data) {
		// Every event is delegated; this screen handles none itself.
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

			// Same route as the right action-bar item, so both exits leave the back stack in the
			// same state.
			case R.id.nextStepBt:
				Intent intent = new Intent(getContext(),MyLiPeiActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				getActivity().finish();
			default:
				break;
		}

	}
}
