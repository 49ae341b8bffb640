/*
 * Shows a guarantee-task screen: a header with the policy's insured value, period and name above a
 * list of tasks, or an error panel whose message area retries the load. onViewCreated builds the
 * views and reads the task class from the hosting activity's intent. Each onResume, and each tap
 * on the error panel, calls requestTaskInfo, which shows progress and asks the module data service
 * for that class's task info. eventCallback handles event 3011: on status 0 it fills the header
 * and hands the task list to TaskAdapter, otherwise it swaps in the error panel. TaskAdapter
 * styles each row by its status code and uses the task class to pick the unit shown beside
 * progress counts.
 */
package com.minofen.insurance.module.fragment;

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

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter.onItemClickListener;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeTask;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeTaskInfo;

import java.util.List;

@LogPageName(name = "JLBTaskFragment")
public class JLBTaskFragment extends FragmentBaseAll implements View.OnClickListener {
    private TextView currentValueView;
    private TextView periodView;
    private TextView nameView;

    private LayoutInflater inflater;
    private ListView listView;
    private View wellLayout;
    private View badLayout;
    private TaskAdapter taskAdapter;
    private MyGuaranteeTaskInfo taskInfo;
    /**
     * Task class from the intent, defaulting to 1 as the intent read does: 0 closes the page, 1
     * selects the exercise unit in progress rows and any other value the day unit.
     */
    private int taskClass = 1;

    @Override
    public void onAttach(Activity activity) {
        // Tags the log page with the task class from the activity's intent as text, such as "2",
        // before the superclass attach runs.
        setLogPageChildItemName("" + getActivity().getIntent().getIntExtra("TASK_CLASS", 1));
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The left action bar panel holds only a back icon, and a click on the left side is turned
        // into a back press on the activity.
        BasePanelAdapter leftBoardAdapter = new BasePanelAdapter(getActivity(), PanelSide.LEFT);
        leftBoardAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftBoardAdapter, null, new onItemClickListener() {

            @Override
            public void onItemClick(PanelSide panelType, BasePanelAdapter parent, View view, int position) {
                if (panelType == PanelSide.LEFT) {
                    getActivity().onBackPressed();
                }
            }
        });
        setActionBarTitle(R.string.welfare_name_title);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_jlbtask, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        wellLayout = view.findViewById(R.id.jlb_task_well);
        badLayout = view.findViewById(R.id.jlb_task_bad);
        // Only the msgLL area of the error panel is clickable; onClick matches that id to retry.
        badLayout.findViewById(R.id.msgLL).setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.jlb_my_insurance_list);
        inflater = LayoutInflater.from(getContext());

        // The header is inflated without a parent and added before setAdapter, which older
        // ListView versions require for header views.
        View header = inflater.inflate(R.layout.head_jlb_task, null);

        listView.addHeaderView(header);

        currentValueView = (TextView)header.findViewById(R.id.jlb_task_current_insurace_value);
        periodView = (TextView)header.findViewById(R.id.jlb_task_insurance_period);
        nameView = (TextView) header.findViewById(R.id.jlb_task_insurance_name);

        taskAdapter = new TaskAdapter(getActivity());
        listView.setAdapter(taskAdapter);

        // Read after the views exist, so it is set before the first onResume triggers a request.
        taskClass = getActivity().getIntent().getIntExtra("TASK_CLASS", 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the data whenever the user returns to this screen.
        requestTaskInfo();
    }

    private void requestTaskInfo() {
        showProgress(true);
        // finish() only closes the page later and does not return here, so the request below is
        // still sent with class "0".
        if (taskClass == 0) {
            getActivity().finish(); //如果类型错误则直接关闭这个页面
        }
        getModuleDataServiceMgr().getMyGuaranteeTaskInfo(String.valueOf(taskClass));
    }

    @Override
    public boolean eventCallback(int eventID, Object postData, int statusCode, String desc,
            Object obj) {
        // Only event 3011 is handled here; every event, this one included, is also passed on to
        // the superclass.
        if (eventID == 3011) {
            showProgress(false);
            if (statusCode == 0) {
                badLayout.setVisibility(View.GONE);
                wellLayout.setVisibility(View.VISIBLE);
                taskInfo = (MyGuaranteeTaskInfo) obj;
                taskAdapter.setTasks(taskInfo.getGuaranteeTaskList());
                taskAdapter.notifyDataSetChanged();
                // Cuts the decimal part without rounding, e.g. "1500.75" shows as "1500"; a value
                // with no dot is shown unchanged.
                String insuredValue = taskInfo.getPolicyInfo().sumInsured;
                if (insuredValue.contains(".")) {
                    insuredValue = insuredValue.substring(0, insuredValue.indexOf('.'));
                }
                currentValueView.setText(insuredValue);
                // Dashes in both dates become dots, and the two dates are joined with " - " to
                // show the policy period.
                periodView.setText(taskInfo.getPolicyInfo().getEffectiveDate().replace("-", ".") + " - "
                        + taskInfo.getPolicyInfo().getExpiryDate().replace("-", "."));
                nameView.setText(taskInfo.getPolicyInfo().getPolicyName());
            } else {
                badLayout.setVisibility(View.VISIBLE);
                wellLayout.setVisibility(View.GONE);
            }
        }
        return super.eventCallback(eventID, postData, statusCode, desc, obj);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.msgLL) {
            requestTaskInfo();
        }
    }

    /**
     * Inner, non-static adapter, so rows can use the fragment's getString, getResources and
     * current taskClass.
     */
    public class TaskAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private List<GuaranteeTask> tasks;

        /**
         * One holder field is reused by all getView calls and reassigned on each call before use.
         */
        private ViewHolder holder;

        public class ViewHolder {

            public TextView periodView;
            public TextView addValueView;
            public TextView completeView;
            public ProgressBar progressBar;
            /**
             * Keeps the row layout's original title colors so statuses other than 1 and 4 can
             * restore them on a recycled row that was recolored earlier.
             */
            public ColorStateList periodColors;
        }

        public TaskAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setTasks(List<GuaranteeTask> t) {
            this.tasks = t;
        }

        @Override
        public int getCount() {
            // Before the first successful response tasks is null and the list shows no rows.
            return tasks != null ? tasks.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return tasks != null ? tasks.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_task_info, null);
                holder.periodView = (TextView) convertView.findViewById(R.id.jlb_task_period);
                // Captured once per newly inflated row, before any status recoloring.
                holder.periodColors = holder.periodView.getTextColors();
                holder.addValueView = (TextView) convertView.findViewById(R.id.jlb_task_add_value);
                holder.completeView = (TextView) convertView.findViewById(R.id.jlb_task_complete);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.jlb_level_progress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // getCount is nonzero only when tasks is set, so tasks is non-null here.
            GuaranteeTask myGuaranteeTaskInfo = tasks.get(position);

            if (myGuaranteeTaskInfo != null) {
                // taskStatus and prizeValue must be non-null, since equals and formatPrize are
                // called on them directly.
                AppLog.log("Achievement" + myGuaranteeTaskInfo.taskName);
                holder.periodView.setText(myGuaranteeTaskInfo.taskName);
                holder.addValueView.setText(formatPrize(myGuaranteeTaskInfo.prizeValue));
                // 1为完成,2为未完成,3为未开始,4为进度任务
                if (myGuaranteeTaskInfo.taskStatus.equals("1")) {
                    holder.completeView.setText(getString(R.string.task_complete));
                    holder.periodView.setTextColor(getResources().getColor(R.color.inurance_name_color));
                    holder.completeView.setTextColor(getResources().getColor(R.color.insurance_color));
                    // Every branch except status "4" hides the progress bar, because a recycled
                    // row may still show one.
                    holder.progressBar.setVisibility(View.GONE);
                    holder.addValueView.setTextColor(getResources().getColor(R.color.insurance_color));
                } else if (myGuaranteeTaskInfo.taskStatus.equals("2")) {
                    holder.periodView.setTextColor(holder.periodColors);
                    holder.completeView.setText(getString(R.string.task_umcomplete));
                    holder.completeView.setTextColor(getResources().getColor(R.color.finance_rate_color));
                    holder.addValueView.setTextColor(getResources().getColor(R.color.insurance_color));
                    holder.progressBar.setVisibility(View.GONE);
                } else if (myGuaranteeTaskInfo.taskStatus.equals("3")) {
                    holder.periodView.setTextColor(holder.periodColors);
                    holder.completeView.setText(getString(R.string.task_unstart));
                    holder.completeView.setTextColor(getResources().getColor(R.color.finance_rate_color));
                    holder.addValueView.setTextColor(getResources().getColor(R.color.finance_rate_color));
                    holder.progressBar.setVisibility(View.GONE);
                } else if (myGuaranteeTaskInfo.taskStatus.equals("4")) {
                    holder.progressBar.setVisibility(View.VISIBLE);

                    holder.periodView.setTextColor(getResources().getColor(R.color.inurance_name_color));
                    holder.addValueView.setTextColor(getResources().getColor(R.color.insurance_color));

                    // Both counts must be present and parse as integers, or parseInt throws; e.g.
                    // taskRules "30" and completes "12" give max 30, progress 12 and the text
                    // "12/30" plus the unit.
                    if (myGuaranteeTaskInfo.taskRules != null && !myGuaranteeTaskInfo.taskRules.isEmpty()
                            && myGuaranteeTaskInfo.completes != null && !myGuaranteeTaskInfo.completes.isEmpty()) {

                        holder.progressBar.setMax(Integer.parseInt(myGuaranteeTaskInfo.taskRules));
                        holder.progressBar.setProgress(Integer.parseInt(myGuaranteeTaskInfo.completes));

                        // Class 1 appends the exercise unit; any other class appends the day unit.
                        if (taskClass == 1) {
                            holder.completeView.setText(myGuaranteeTaskInfo.completes + "/"
                                    + myGuaranteeTaskInfo.taskRules + getString(R.string.exercise_unit));
                        } else {
                            holder.completeView.setText(myGuaranteeTaskInfo.completes + "/"
                                    + myGuaranteeTaskInfo.taskRules + getString(R.string.exercise_day_unit));
                        }
                        holder.completeView.setTextColor(getResources().getColor(R.color.insurance_color));
                    } else {
                        // Without both counts the text is cleared, but the bar stays visible with
                        // whatever max and progress it had before.
                        holder.completeView.setText("");
                    }
                } else {
                    // Unknown status codes are shown as incomplete, but the prize color is not
                    // set, so a recycled row keeps its previous one.
                    holder.periodView.setTextColor(holder.periodColors);
                    holder.completeView.setText(getString(R.string.task_umcomplete));
                    holder.completeView.setTextColor(getResources().getColor(R.color.finance_rate_color));
                    holder.progressBar.setVisibility(View.GONE);
                }
            } else {
                convertView = null;
            }
            return convertView;
        }

        /**
         * Drops any decimal part without rounding and appends the money unit, e.g. "200.50"
         * becomes "200" followed by that unit.
         */
        private String formatPrize(String prize) {
            if (prize.contains(".")) {
                prize = prize.substring(0, prize.indexOf('.'));
            }
            return prize + getString(R.string.money_unit);
        }
    }
}
