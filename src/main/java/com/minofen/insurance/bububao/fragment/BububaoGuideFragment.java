/*
 * Decides where a logged-in user goes from the guide screen. When logged in, refreshUserStatus
 * sends a CalendarConfig status request, and eventCallback receives the StatusResponse and stores
 * its three info objects. handleUserStatus then routes on userStatus: "0" and "1" open the home
 * screen, while "2" and "3" show the guide and open the join screen only after the user-data-ready
 * broadcast. The userDataReady and resumed flags coordinate that broadcast with the lifecycle, so
 * a refresh happens either on resume or on the broadcast, whichever comes second.
 */
package com.minofen.insurance.bububao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ZABroadcastItem;
import com.minofen.insurance.R;
import com.minofen.insurance.bububao.activity.BububaoHomeActivity;
import com.minofen.insurance.bububao.activity.BububaoJoinActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.InsuranceService;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;

import stepapi.CalendarConfig;
import stepmodel.LinkInfo;
import stepmodel.OtherInfo;
import stepmodel.StatusInfo;
import stepmodel.StatusResponse;

public class BububaoGuideFragment extends FragmentBaseAll {


    Button joinButton;
    View rootView;

    private StatusInfo stepUserInfo;
    private LinkInfo linkInfo;
    private OtherInfo otherInfo;
    /**
     * Set by the user-data-ready broadcast and cleared after each status response that carries a
     * non-null stepUserInfo.
     */
    private boolean userDataReady;
    /**
     * True between onResume and onPause, so the broadcast triggers a refresh only while the
     * fragment is in the foreground.
     */
    private boolean resumed;

    public BububaoGuideFragment() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(this.getActivity(), ActionBarPanel.PanelSide.LEFT);
        // The single back icon in the left panel finishes the host activity when tapped.
        leftPanelAdapter.addItem(this.getResources().getDrawable(R.drawable.back_icon), null);
        this.setActionBarPanel(leftPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter adapter, View v, int position) {
                getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_bububao_guide, container, false);
        joinButton = (Button) parent.findViewById(R.id.join_bububao);
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user whose status has not yet arrived gets no action from the tap.
                if (getServiceDataMgr().isUserLogined()){
                    if (stepUserInfo!=null){
                        jumpToJoin();
                    }
                }else{
                    jumpToLogin();
                }

            }
        });

        // Assigned before refreshUserStatus, because that method may hide the root view.
        rootView = parent;

        refreshUserStatus();

        return parent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes here only if the broadcast came while paused; otherwise the broadcast handler
        // does the refresh.
        if (userDataReady){
            refreshUserStatus();
        }
        resumed = true;
    }

    private void refreshUserStatus() {
        if (getServiceDataMgr().isUserLogined()){
            // Hides the guide until a status arrives, unless user data is already marked ready.
            // Logged-out users get no request and see the guide at once.
            if (!userDataReady){
                rootView.setVisibility(View.GONE);
            }
            InsuranceService.getInstance().sendRequest(CalendarConfig.create(this));
            showProgress(true);
        }
    }

    private void jumpToJoin(){
        Intent intent = new Intent(getContext(), BububaoJoinActivity.class);
        intent.putExtra("KEY_BUBUBAO_STATUS_FOR_JOIN", stepUserInfo);
        intent.putExtra("KEY_BUBUBAO_LINK_INFO", linkInfo);
        intent.putExtra("KEY_BUBUBAO_OTHER_INFO", otherInfo);
        startLoginTransferActivity(intent);
    }

    private void jumpToLogin() {
        Intent intent = new Intent(getContext(), UserOtpLoginActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean eventCallback(int eventType, Object msgObj, int errorCode, String msgInfo, Object dataObj) {
        // The progress indicator is hidden on both success and error. On error, msgInfo is shown
        // and the stored info stays as it was, and the event is consumed without calling super.
        if (dataObj instanceof StatusResponse){
            showProgress(false);
            if (errorCode == 0){
                stepUserInfo = ((StatusResponse)dataObj).stepUserInfo;
                linkInfo =  ((StatusResponse)dataObj).linkInfo;
                otherInfo =  ((StatusResponse)dataObj).otherInfo;
                handleUserStatus();
            }else{
                showResultInfo(msgInfo);
            }
            return true;
        }else if(302 == eventType && ((ZABroadcastItem) msgObj).getItemID().equals("BROADCAST_USER_DATA_READY")){
            userDataReady = true;
            if (resumed){
                refreshUserStatus();
            }
        }
        return super.eventCallback(eventType, msgObj, errorCode, msgInfo, dataObj);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    private void handleUserStatus() {
        if (stepUserInfo!=null){
            // For example, userStatus "1" calls openHome(true), which starts the home screen with
            // KEY_IS_BUBUBAO_TUOBAO set to true, and then this activity finishes.
            if ("0".equals(stepUserInfo.userStatus)){
                openHome(false);
                getActivity().finish();
            }else if ("1".equals(stepUserInfo.userStatus)){
                openHome(true);
                getActivity().finish();
            }else if ("2".equals(stepUserInfo.userStatus)){
                rootView.setVisibility(View.VISIBLE);
                if (userDataReady) {
                    jumpToJoin();
                    getActivity().finish();
                }
            }else if ("3".equals(stepUserInfo.userStatus)){
                rootView.setVisibility(View.VISIBLE);
                if (userDataReady) {
                    jumpToJoin();
                    getActivity().finish();
                }
            }
            // Requires a fresh broadcast before the next status can auto-jump to the join screen.
            userDataReady = false;
        }
    }

    private void openHome(boolean isTuobao) {
        Intent intent = new Intent(getContext(), BububaoHomeActivity.class);
        intent.putExtra("KEY_IS_BUBUBAO_TUOBAO", isTuobao);
        intent.putExtra("KEY_BUBUBAO_STATUS_INFO", stepUserInfo);
        startActivity(intent);
        // A zero enter and exit animation makes the guide-to-home switch appear instant.
        getActivity().overridePendingTransition(0, 0);
    }
}
