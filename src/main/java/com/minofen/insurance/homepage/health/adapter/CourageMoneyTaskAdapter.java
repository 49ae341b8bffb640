/*
 * Lists reward tasks in a RecyclerView. Each row shows a task name and its award with a leading
 * plus sign, and a tap records an event and opens the task's link through CmsNavigator.
 * setTaskList replaces the whole list and redraws every row.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.za.tracker.EventTracker;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.insurance.homepage.health.data.CmTaskInfo;
import com.minofen.user.cms.CmsNavigator;

import java.util.List;

public class CourageMoneyTaskAdapter extends RecyclerViewBaseAdapter<CmTaskInfo> {
    public CourageMoneyTaskAdapter(Context context, List<CmTaskInfo> list) {
        super(context, list);
    }

    public void setTaskList(List<CmTaskInfo> taskList) {
        // Stores the given list as mData and redraws every row; with a null list, onBindViewHolder
        // binds nothing.
        mData = taskList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Skips a null or empty list and positions past the end; for example pos 3 with 3 items
        // returns without binding.
        if (mData == null || mData.size() == 0 || pos > mData.size() - 1) {
            return;
        }
        final VH taskHolder = (VH) holder;
        final CmTaskInfo taskInfo = mData.get(pos);
        // Only the first row shows the divider.
        if (pos == 0) {
            taskHolder.view_divider.setVisibility(View.VISIBLE);
        } else {
            taskHolder.view_divider.setVisibility(View.GONE);
        }
        taskHolder.tv_title.setText(taskInfo.taskName);

        Typeface fonetype = Typeface.createFromAsset(mContext.getAssets(), "font/DIN-Medium.otf");
        taskHolder.tv_money.setTypeface(fonetype);

        // awardMoney is formatted by HealthUtils.formatPrice and gets a leading plus sign.
        taskHolder.tv_money.setText("+" + HealthUtils.formatPrice(taskInfo.awardMoney));
        taskHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入指定任务页面
                EventTracker.getInstance().trackEvent("App_MainTabHealth_Task" + taskInfo.taskId);
                // Each bind sets a new listener, so a reused holder opens the task of the row it
                // currently shows.
                CmsNavigator.getInstance().jumpToUrl(mContext, taskInfo.gotoUrl, "0", "");
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_courage_money_task, parent, false);
        return new VH(view);
    }

    /**
     * Fields are package-visible so the binding class can assign and clear them.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.tv_title) TextView tv_title;
        @BindView(R.id.tv_money) TextView tv_money;
        @BindView(R.id.view_divider) View view_divider;

        VH(View itemView) {
            super(itemView);
        }
    }
}
