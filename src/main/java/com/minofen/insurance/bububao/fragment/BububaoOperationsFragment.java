/*
 * Shows a list of activity items passed in through the launching intent, with an action-bar back
 * button that finishes the activity. onCreateView binds the recycler view, and onActivityCreated
 * fills it afterwards, so the list view exists by the time the adapter is set. A missing or empty
 * list shows a no-data view placed beside the list.
 */
package com.minofen.insurance.bububao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.bububao.view.VerticalRecyclerView;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

import adapter.OperationAdapter;

import model.ActivityItem;

import java.util.ArrayList;

/**
 * Operations list fragment.
 */
public class BububaoOperationsFragment extends FragmentBaseAll {
    /**
     * Intent extra holding a serializable ArrayList of ActivityItem; the cast used when reading it
     * is unchecked.
     */
    public final static String KEY_BUBUBAO_OPERATION_LIST = "KEY_BUBUBAO_OPERATION_LIST";
    VerticalRecyclerView operationListView;
    ArrayList<ActivityItem> operationList;
    OperationAdapter operationAdapter;
    private View rootView;
    private FrameLayout emptyView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter leftPanel1 = new ActionBarPanel.BasePanelAdapter(getActivity(),
            ActionBarPanel.PanelSide.LEFT);
        leftPanel1.addItem(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftPanel1, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType,
                ActionBarPanel.BasePanelAdapter basePanelAdapter, View view, int position) {
                getActivity().finish();
            }
        });
        loadOperations();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bububao_oplist, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View root) {
        operationListView = (VerticalRecyclerView) root.findViewById(R.id.bububao_operation_list);
    }

    private void loadOperations() {
        operationList = (ArrayList<ActivityItem>) getActivity().getIntent()
            .getSerializableExtra(KEY_BUBUBAO_OPERATION_LIST);
        // A missing extra becomes an empty list, so the adapter always receives a list and the
        // empty view gets shown.
        if (operationList == null) {
            operationList = new ArrayList<ActivityItem>();
        }
        operationAdapter = new OperationAdapter(getActivity(), operationList);
        operationListView.setAdapter(operationAdapter);

        if (operationList.size() == 0) {
            showEmptyView();
        }
    }

    /**
     * The first call inflates the no-data view and adds it to the list's parent; later calls only
     * make the existing view visible, so it is never added twice.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }

        if (emptyView == null) {
            emptyView = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.bububao_no_data_view, null);
            ((ViewGroup) operationListView.getParent()).addView(emptyView);
        }
    }
}
