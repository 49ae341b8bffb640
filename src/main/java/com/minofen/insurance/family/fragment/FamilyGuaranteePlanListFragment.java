/*
 * Loads the family plan list and shows it in a RecyclerView whose layout manager never scrolls
 * vertically. onViewCreated sets up a left back action and requests the list. The reply reaches
 * eventCallback, which stores the group premium list in FamilyData and then reads plans 0, 1 and 2
 * back from it for the adapter. The detail fragment reads plans from the same FamilyData store by
 * plan index.
 */
package com.minofen.insurance.family.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.family.adapter.PlanListAdapter;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.InsuranceService;

import com.minofen.policy.family.data.FamilyData;
import familydata.PlanInfo;
import familydata.PlanListResponse;

import java.util.ArrayList;

public class FamilyGuaranteePlanListFragment extends FragmentBaseAll {

    private RecyclerView guaranteeRecycler;

    PlanListAdapter planAdapter;
    ActionBarPanel.BasePanelAdapter panelAdapter;

    private ArrayList<PlanInfo> planList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guarantee_plan_list, container, false);

        initRecycler(view);

        return view;
    }

    private void initRecycler(View view) {
        guaranteeRecycler = (RecyclerView) view.findViewById(R.id.guarantee_recycle);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        guaranteeRecycler.setLayoutManager(manager);

        planAdapter = new PlanListAdapter(getActivity());

        guaranteeRecycler.setAdapter(planAdapter);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupActionBar();

        requestPlanList();
    }

    private void setupActionBar() {
        // LEFT
        panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
            ActionBarPanel.PanelSide.LEFT);
        Drawable tempDrawable = getResources().getDrawable(
            R.drawable.back_icon);
        panelAdapter.addPanel(tempDrawable, null);

        // Only the left panel, holding the back icon, finishes the activity; clicks reported for
        // any other side are ignored.
        setActionBarPanel(panelAdapter, null,
            new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                @Override
                public void onItemClick(ActionBarPanel.PanelSide panelType,
                                        ActionBarPanel.BasePanelAdapter parent, View view, int index) {
                    if (panelType == ActionBarPanel.PanelSide.LEFT) {
                        getActivity().finish();
                    }

                }
            });
    }

    /**
     * Matches the reply by its type rather than by tag. On success exactly three plans are
     * appended, whatever getPlanInfo returns for each, so a missing plan enters the list as null;
     * planList is never cleared here, so a repeated reply appends three more.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMessage, Object resultData) {
        if (resultData instanceof PlanListResponse) {
            showProgress(false);
            if (resultCode == 0) {
                FamilyData.saveGroupPremiumList(((PlanListResponse) resultData).data.groupPremiumList);
                PlanInfo one = FamilyData.getPlanInfo(0);
                PlanInfo two = FamilyData.getPlanInfo(1);
                PlanInfo three = FamilyData.getPlanInfo(2);
                planList.add(one);
                planList.add(two);
                planList.add(three);
                showPlanList();
            } else {
                showResultInfo(resultMessage);
            }
        } else {
            return super.eventCallback(eventID, eventTag, resultCode, resultMessage, resultData);
        }
        return true;
    }

    private void showPlanList() {
        planAdapter.setPlanList(planList);
    }

    /**
     * The progress indicator shown here is hidden in eventCallback on both success and failure of
     * a plan list reply.
     */
    private void requestPlanList() {
        showProgress(true);
        InsuranceService.getInstance().queryPlanList((Object) "", FamilyData.createPackageRequest());
    }
}
