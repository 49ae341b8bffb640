/*
 * Lists the step records held in the static CalendarConfig.stepRecords, with an action-bar back
 * button that finishes the activity. onCreateView binds the list view and passes that shared list
 * to RecordAdapter, so no intent extra is needed to open this screen.
 */
package com.minofen.insurance.bububao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.bububao.view.VerticalRecyclerView;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

import stepcalendar.CalendarConfig;

import adapter.RecordAdapter;

import model.StepData;

import java.util.List;

/**
 * List view of records.
 */
public class BububaoRecordListFragment extends FragmentBaseAll {

    VerticalRecyclerView recordListView;
    List<StepData> records;
    RecordAdapter recordAdapter;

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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bububao_list, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View root) {
        // Reads the static list when the view is created, so the screen shows whatever
        // CalendarConfig held at that moment; the adapter receives this same list reference.
        records = CalendarConfig.stepRecords;

        recordListView = (VerticalRecyclerView) root.findViewById(R.id.bububao_record_list);
        // Takes a drawable resource ID for the separator between rows, and is set before the
        // adapter is attached.
        recordListView.setDivider(R.drawable.bububao_list_divider);
        recordAdapter = new RecordAdapter(getActivity(), records);
        recordListView.setAdapter(recordAdapter);
    }

}
