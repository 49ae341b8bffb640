/*
 * Entry screen for the family feature: it shows a loading image, asks InsuranceService for guide
 * data, and decides from the replies where the user goes. If the user has no family policies, the
 * guide and its start button are shown and a policy list request follows; otherwise the policy
 * record screen opens and this activity finishes. A label reply enables the start button only when
 * it carries a tag list. Shared state lives in FamilyData: guideNeedsRefresh is set by each
 * successful record reply, the tag result is saved there, and the store is cleared when this
 * fragment is destroyed.
 */
package com.minofen.insurance.family.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.family.activity.FamilyInformationActivity;
import com.minofen.insurance.family.activity.FamilyPolicyRecordActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.InsuranceService;
import com.minofen.base.utils.ImageLoader;

import com.minofen.policy.family.data.FamilyData;
import familydata.FamilyLabelResponse;
import familydata.FamilyRecordResponse;

public class FamilyGuideFragment extends FragmentBaseAll {
    ActionBarPanel.BasePanelAdapter panelAdapter;
    private View rootView;
    private RelativeLayout guideLayout;
    private Button startButton;
    private RelativeLayout loadingLayout;
    private SimpleDraweeView guideImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_family_guide, container, false);

        initViews(rootView);

        return rootView;
    }

    private void initViews(View contentView) {

        guideLayout = (RelativeLayout) contentView.findViewById(R.id.guide_layout);
        loadingLayout = (RelativeLayout) contentView.findViewById(R.id.guide_loading_layout);

        guideImage = (SimpleDraweeView) contentView.findViewById(R.id.image_view);

        contentView.findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        startButton = (Button) contentView.findViewById(R.id.btn_go);

        // Stays disabled until a reply shows there is something to start: no existing family
        // policies, or a label reply with a tag list.
        startButton.setEnabled(false);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FamilyInformationActivity.class));
            }
        });



        // The guide stays hidden while the loading image shows; eventCallback swaps them when the
        // user has no policies.
        guideLayout.setVisibility(View.GONE);

        ImageLoader.display(guideImage, R.drawable.family_guide_loading, 10000);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showActionBar(false);

        requestGuideData();
    }

    private void requestGuideData() {
        InsuranceService.getInstance().queryGuideData();
    }

    /**
     * Replies are told apart by their type, not by tag; anything else goes to the base class.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMessage, Object resultData) {
        if (resultData instanceof FamilyRecordResponse) {
            if (resultCode == 0) {
                FamilyRecordResponse response = (FamilyRecordResponse) resultData;
                FamilyRecordResponse.FamilyRecord familyRecord = response.data;
                // A null record, a null list and an empty list all count as having no family
                // policies.
                if (familyRecord == null || familyRecord.familyPolicyList == null
                    || familyRecord.familyPolicyList.size() == 0) {
                    guideImage.clearAnimation();
                    loadingLayout.setVisibility(View.GONE);
                    guideLayout.setVisibility(View.VISIBLE);
                    // The follow-up policy list request is made for the current account id.
                    InsuranceService.getInstance().queryPolicyList(
                        getAppServiceDataMgr().getUserData().getAccountID());
                    startButton.setEnabled(true);
                    FamilyData.guideNeedsRefresh = true;
                } else {
                    // The record screen is started before this activity finishes, so the user
                    // lands there instead of on the guide.
                    openPolicyRecord(familyRecord);
                    getActivity().finish();
                    FamilyData.guideNeedsRefresh = false;
                }
            } else {
                startButton.setEnabled(false);
                showResultInfo(resultMessage);
            }
        } else if (resultData instanceof FamilyLabelResponse) {
            if (resultCode == 0) {
                FamilyLabelResponse response = (FamilyLabelResponse) resultData;
                // A successful reply without a result or tag list disables the button instead of
                // enabling it.
                if (response.result != null && response.result.tagList != null) {
                    startButton.setEnabled(true);
                    FamilyData.saveTagResult(response.result);
                }else{
                    startButton.setEnabled(false);
                }
            } else {
                startButton.setEnabled(false);
                showResultInfo(resultMessage);
            }
        } else {
            return super.eventCallback(eventID, eventTag, resultCode, resultMessage, resultData);

        }
        return true;
    }


    void openPolicyRecord(FamilyRecordResponse.FamilyRecord familyRecord) {
        Intent action = new Intent(getActivity(), FamilyPolicyRecordActivity.class);
        action.putExtra("FAMILY_RECORD_LIST", familyRecord);
        startActivity(action);
        // Passing 0 for both animations turns off the transition into the record screen.
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Resets the shared FamilyData store when this fragment is destroyed, after the base class has
     * run its own onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FamilyData.clear();
    }
}
