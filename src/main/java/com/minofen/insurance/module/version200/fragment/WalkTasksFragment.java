/*
 * Shows the walking policy's name, term and sum insured above a list of its guarantee tasks,
 * loaded with getMyGuaranteeTaskInfo("2"). onViewCreated adds the header, installs an empty
 * adapter and sends the request; event 3011 stores the policy and the task list, and initData
 * fills the header and hands the list to the adapter. On failure the data group is hidden and an
 * error group is shown; tapping it shows the data group again and repeats the request.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeTask;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeTaskInfo;
import com.minofen.insurance.datatransaction.jsonbeans.Policy;

import java.util.ArrayList;
import java.util.List;

@LogPageName(name = "WalkTasksFragment")
public class WalkTasksFragment extends FragmentBaseVersion200 implements View.OnClickListener{

    ViewGroup taskDataGroup;

    ViewGroup taskNetworkErrorGroup;

    ListView walkList;

    TextView insuranceName;
    TextView insurancePeriod;
    TextView sumInsured;

    WalkTaskAdapter listAdapter;

    List<GuaranteeTask> taskDataList;


    Policy policy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        ActionBarPanel.BasePanelAdapter leftpanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftpanel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftpanel, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            getActivity().onBackPressed();
                        }
                    }
                });
        this.setActionBarTitle(getString(R.string.my_task));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_jlbtask, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        taskDataGroup = (ViewGroup)view.findViewById(R.id.jlb_task_well);
        taskNetworkErrorGroup = (ViewGroup)view.findViewById(R.id.jlb_task_bad);
        taskNetworkErrorGroup.setOnClickListener(this);
        walkList = (ListView)view.findViewById(R.id.jlb_my_insurance_list);
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.head_jlb_task,null);
        // The header is added before setAdapter, as older Android versions require.
        walkList.addHeaderView(headerView);
        insuranceName = (TextView)headerView.findViewById(R.id.jlb_task_insurance_name);
        insurancePeriod = (TextView)headerView.findViewById(R.id.jlb_task_insurance_period);
        sumInsured  = (TextView)headerView.findViewById(R.id.jlb_task_current_insurace_value);

        // The request is sent before the adapter is set, but the reply reaches eventCallback
        // asynchronously.
        getModuleDataServiceMgr().getMyGuaranteeTaskInfo("2");
        showProgress(true);

        listAdapter = new WalkTaskAdapter(getContext());
        // An empty list keeps the count at 0 until the tasks arrive.
        listAdapter.setData(new ArrayList<GuaranteeTask>());
        walkList.setAdapter(listAdapter);
    }

    private void initData() {
        if (policy != null) {
            insuranceName.setText(policy.getPolicyName());
            // Dates shaped like yyyy-MM-dd are shown as yyyy.MM.dd joined by "-" into a term.
            insurancePeriod.setText(policy.getEffectiveDate().replace("-",".") + "-" + policy.getExpiryDate().replace("-","."));
            // The sum insured is parsed as a decimal and truncated toward zero, so "1500.75" shows
            // as 1500.
            long value = (long) Double.parseDouble(policy.sumInsured);
            sumInsured.setText("" + value);
        }

        // A null task list leaves the adapter's current list in place.
        if (taskDataList != null) {
            listAdapter.setData(taskDataList);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (eventID == 3011) {
            showProgress(false);
            if (resultCode == 0 && data != null) {
                MyGuaranteeTaskInfo info = (MyGuaranteeTaskInfo)data;
                this.policy = info.getPolicyInfo();
                this.taskDataList = info.getGuaranteeTaskList();
                initData();
            } else {
                taskDataGroup.setVisibility(View.GONE);
                taskNetworkErrorGroup.setVisibility(View.VISIBLE);
            }
        }
        // The base class also receives every event, including a 3011 already handled here.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View view) {
        // Hides the error view and shows the data group before repeating the request.
        if (view.getId() == R.id.jlb_task_bad) {
            taskDataGroup.setVisibility(View.VISIBLE);
            taskNetworkErrorGroup.setVisibility(View.GONE);
            getModuleDataServiceMgr().getMyGuaranteeTaskInfo("2");
            showProgress(true);
        }
    }

    /**
     * Reuses the recycled row when one is given, and otherwise inflates item_task_info.
     */
    public class WalkTaskAdapter extends BaseAdapter {
        private List<GuaranteeTask> mData;
        private LayoutInflater layoutInflater;

        public WalkTaskAdapter(Context cts) {
            layoutInflater = LayoutInflater.from(cts);

        }

        public void setData(List<GuaranteeTask> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows no rows instead of failing.
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return mData != null ? mData.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // A row's position is its id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            if (view == null) {
                view = layoutInflater.inflate(R.layout.item_task_info, null);
            }
            return view;
        }
    }
}
