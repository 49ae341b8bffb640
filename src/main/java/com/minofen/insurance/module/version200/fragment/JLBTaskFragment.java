/*
 * Shows a policy summary and a list of tasks for one task class, which is read from the hosting
 * activity's "TASK_CLASS" intent extra and defaults to 1. Each resume calls loadInitData, which
 * shows progress and asks the module data service for task info for that class. The reply arrives
 * later in eventCallback as event 3011. On success it fills the header views and the adapter; on
 * failure it swaps in the error view, whose msgLL child retries. The inner adapter reads the
 * fragment's exerciseORDriver and resources while it binds rows.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeTask;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeTaskInfo;

import java.util.List;

@LogPageName(name = "JLBTaskFragment")

public class JLBTaskFragment extends FragmentBaseVersion200 implements View.OnClickListener {

    /**
     * wellView and badView are toggled as a pair: a successful reply shows wellView, and a failed
     * one shows badView.
     */
    private View                   wellView;
    private View                   badView;
    private ListView               completedTask;
    private TextView               currentInsurance;
    private TextView               insurancePeriod;
    private TextView               insuranceName;
    private JLBTaskAdapter         jlbTaskAdapter;
    /**
     * Holds the last successful reply; it is only assigned inside eventCallback.
     */
    private MyGuaranteeTaskInfo    taskData;
    private LayoutInflater         layoutInflater;
    // 获取任务类型的标记
    private int                    exerciseORDriver = 1;

    @Override
    public void onAttach(Activity activity) {
        // The log child name is the task class as text, so a missing extra gives "1". It is read
        // from the activity's intent before super.onAttach runs.
        setLogPageChildItemName("" + getActivity().getIntent().getIntExtra("TASK_CLASS", 1));
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The single left panel item is the back icon, and tapping it delegates to the activity's
        // back handling.
        ActionBarPanel.BasePanelAdapter left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        left_panel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide showPosition, ActionBarPanel.BasePanelAdapter adapter, View panelItem, int index) {
                if (showPosition == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().onBackPressed();
                }

            }
        });
        setActionBarTitle(R.string.welfare_name_title);
       return inflater.inflate(R.layout.fragment_jlbtask, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wellView = view.findViewById(R.id.jlb_task_well);
        badView = view.findViewById(R.id.jlb_task_bad);
        // msgLL inside the error view is the retry target handled in onClick.
        badView.findViewById(R.id.msgLL).setOnClickListener(this);
        completedTask = (ListView) view.findViewById(R.id.jlb_my_insurance_list);
        layoutInflater = LayoutInflater.from(getContext());
        // The header row is added before setAdapter, which older ListView versions require. The
        // ListView's header wrapper keeps adapter positions starting at 0 for the first task.
        completedTask.addHeaderView(layoutInflater.inflate(R.layout.head_jlb_task, null));
        currentInsurance = (TextView) view.findViewById(R.id.jlb_task_current_insurace_value);
        insurancePeriod = (TextView) view.findViewById(R.id.jlb_task_insurance_period);
        insuranceName = (TextView) view.findViewById(R.id.jlb_task_insurance_name);
        jlbTaskAdapter = new JLBTaskAdapter(getActivity());
        completedTask.setAdapter(jlbTaskAdapter);
        // The same class value feeds both the data request and the unit text chosen for status "4"
        // rows.
        exerciseORDriver = getActivity().getIntent().getIntExtra("TASK_CLASS", 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is re-requested on every resume, so returning to this screen refreshes the tasks.
        loadInitData();
    }

    /**
     * Progress is turned on here and turned off only when event 3011 arrives. A class of 0
     * finishes the hosting activity.
     */
    private void loadInitData() {
        showProgress(true);
        if (exerciseORDriver == 0) {
            getActivity().finish();
        }
        // The class is sent as text, so class 1 is requested as "1".
        getModuleDataServiceMgr().getMyGuaranteeTaskInfo(String.valueOf(exerciseORDriver));
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

        // Only event 3011 is handled here. Every event, including 3011, is still passed to the
        // base class, and its return value is what this method returns.
        if (eventID == 3011) {
            showProgress(false);
            if (resultCode == 0) {
                badView.setVisibility(View.GONE);
                wellView.setVisibility(View.VISIBLE);
                // The reply is cast without a check, and its task list is handed to the adapter by
                // reference.
                taskData = (MyGuaranteeTaskInfo) data;
                jlbTaskAdapter.setData(taskData.getGuaranteeTaskList());
                jlbTaskAdapter.notifyDataSetChanged();
                String amount = taskData.getPolicyInfo().sumInsured;
                // The sum is cut at the first dot with no rounding, so "50000.99" is shown as
                // "50000".
                if (amount.contains(".")) {
                    amount = amount.substring(0, amount.indexOf("."));
                }
                currentInsurance.setText(amount);
                // Every '-' in both dates becomes '.', so a value such as "a-b-c" shows as
                // "a.b.c". The two dates are joined with " - ".
                insurancePeriod.setText(taskData.getPolicyInfo().getEffectiveDate().replace("-", ".") + " - " + taskData.getPolicyInfo().getExpiryDate().replace("-", "."));
                insuranceName.setText(taskData.getPolicyInfo().getPolicyName());
            } else {
                badView.setVisibility(View.VISIBLE);
                wellView.setVisibility(View.GONE);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.msgLL) {
            loadInitData();
        }
    }

    /**
     * The adapter keeps the list reference passed to setData. A null list means no rows.
     */
    public class JLBTaskAdapter extends BaseAdapter {
        private LayoutInflater   layoutInflater;
        /**
         * The holder is stored in a field but is only meaningful during one getView call. Each
         * row's real holder lives in its view tag.
         */
        private JLBTaskHolder    holder;
        private List<GuaranteeTask> mData;

        public JLBTaskAdapter(Context context) {
            this.layoutInflater = LayoutInflater.from(context);
        }

        public void setData(List<GuaranteeTask> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return mData != null ? mData.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            GuaranteeTask productData;

            // A fresh row records its inflated text colours and status text so that recycled rows
            // can be reset before each bind.
            if (convertView == null) {
                holder = new JLBTaskHolder();
                convertView = layoutInflater.inflate(R.layout.item_task_info, null);
                holder.period = (TextView) convertView.findViewById(R.id.jlb_task_period);
                holder.AddInsuranceValue = (TextView) convertView.findViewById(R.id.jlb_task_add_value);
                holder.haveComplete = (TextView) convertView.findViewById(R.id.jlb_task_complete);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.jlb_level_progress);
                holder.periodColors = holder.period.getTextColors();
                holder.valueColors = holder.AddInsuranceValue.getTextColors();
                holder.completeColors = holder.haveComplete.getTextColors();
                holder.completeText = holder.haveComplete.getText();

                convertView.setTag(holder);
            } else {
                holder = (JLBTaskHolder) convertView.getTag();
            }
            // Positions come straight from mData, so getView depends on setData having supplied a
            // non-null list.
            productData = mData.get(i);
            if(productData != null){
                ZALog.d("Achievement" + productData.taskName);
                holder.period.setText(productData.taskName);
                // The prize value is cut at its dot and given the money unit by removePrizeDot.
                holder.AddInsuranceValue.setText(removePrizeDot(productData.prizeValue));
                // Rows are recycled, so the status text and colours are first reset to the values
                // the row was inflated with. Statuses other than "1" to "4" fall through
                // to the not-completed text.
                holder.period.setTextColor(holder.periodColors);
                holder.AddInsuranceValue.setTextColor(holder.valueColors);
                holder.haveComplete.setText(holder.completeText);
                holder.haveComplete.setTextColor(holder.completeColors);
                // Statuses are compared as strings. "1" is shown as completed with the progress
                // bar hidden, while "2" and "3" use other status texts with the bar hidden.
                if (productData.taskStatus.equals("1")) {
                    holder.haveComplete.setText(getString(R.string.task_complete));
                    holder.period.setTextColor(getResources().getColor(R.color.inurance_name_color));
                    holder.haveComplete.setTextColor(getResources().getColor(R.color.insurance_color));
                    holder.progressBar.setVisibility(View.GONE);
                    holder.AddInsuranceValue.setTextColor(getResources().getColor(R.color.insurance_color));
                }else if (productData.taskStatus.equals("2")) {
                    holder.haveComplete.setText(getString(R.string.task_umcomplete));
                    holder.haveComplete.setTextColor(getResources().getColor(R.color.finance_rate_color));
                    holder.AddInsuranceValue.setTextColor(getResources().getColor(R.color.insurance_color));
                    holder.progressBar.setVisibility(View.GONE);
                }else if (productData.taskStatus.equals("3")) {
                    holder.haveComplete.setText(getString(R.string.task_unstart));
                    holder.haveComplete.setTextColor(getResources().getColor(R.color.finance_rate_color));
                    holder.AddInsuranceValue.setTextColor(getResources().getColor(R.color.finance_rate_color));
                    holder.progressBar.setVisibility(View.GONE);
                } else if (productData.taskStatus.equals("4")) {
                    // For status "4" the bar's max is taskRules and its progress is completes,
                    // both parsed as integers. For example, rules "10" and completes "3" give a
                    // bar at 3 of 10 and text "3/10" plus a unit. If either field is empty, the
                    // text and colour keep their reset values.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.period.setTextColor(getResources().getColor(R.color.inurance_name_color));
                    holder.AddInsuranceValue.setTextColor(getResources().getColor(R.color.insurance_color));
                    if (productData.taskRules != null && !productData.taskRules.isEmpty() && productData.completes != null && !productData.completes.isEmpty()) {
                        holder.progressBar.setMax(Integer.valueOf(productData.taskRules));
                        holder.progressBar.setProgress(Integer.valueOf(productData.completes));
                        // Class 1 takes the exercise_unit suffix, and any other class takes
                        // exercise_day_unit.
                        if (exerciseORDriver == 1) {
                            holder.haveComplete.setText(productData.completes + "/" + productData.taskRules + getString(R.string.exercise_unit));
                        } else {
                            holder.haveComplete.setText(productData.completes + "/" + productData.taskRules + getString(R.string.exercise_day_unit));
                        }

                        holder.haveComplete.setTextColor(getResources().getColor(R.color.insurance_color));
                    }

                } else {
                    holder.haveComplete.setText(getString(R.string.task_umcomplete));
                    holder.haveComplete.setTextColor(getResources().getColor(R.color.finance_rate_color));
                    holder.progressBar.setVisibility(View.GONE);
                }
            } else {
                convertView = null;
            }
            return convertView;
        }

        /**
         * The value is cut at the first dot and then the money unit is appended, so "12.5" becomes
         * "12" followed by that unit.
         */
        private String removePrizeDot(String oriValue) {
            String result = oriValue;
            if (oriValue.contains(".")) {
                result = result.substring(0, oriValue.indexOf("."));
            }
            result = result + getString(R.string.money_unit);
            return result;
        }



        /**
         * Caches the row's views together with the colours and text the row was inflated with,
         * which getView restores on every bind.
         */
        public class JLBTaskHolder {
            public TextView period;
            public TextView AddInsuranceValue;
            public TextView haveComplete;
            public ProgressBar progressBar;
            public ColorStateList periodColors;
            public ColorStateList valueColors;
            public ColorStateList completeColors;
            public CharSequence completeText;
        }
    }

}
