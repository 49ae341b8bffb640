package com.minofen.insurance.encouragegold.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.ZABaseComponent;
import com.minofen.insurance.R;
import com.minofen.insurance.encouragegold.EncourageGoldApi;
import com.minofen.insurance.encouragegold.data.EGTaskResponse;
import com.minofen.insurance.homepage.health.data.CmTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The encourage-gold tasks: one row per task with its reward; a tap starts the task (opens its
 * page) and tells the listener.
 */
public class EGTaskComponent extends ZABaseComponent<EncourageGoldApi> {

    /**
     * What the task screens report to the screen around them.
     */
    public interface TaskListener {
        void onTaskStarted();

        void onTaskRewardClaimed();

        void onRefreshTasks();

        void onNeedRefresh();

        void onMoneyChanged(long money);
    }

    RecyclerView recycler;
    TextView title;

    private TaskListener listener;
    private TaskAdapter adapter;

    public EGTaskComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_encourage_gold_task;
    }

    @Override
    public EncourageGoldApi getProvider() {
        return new EncourageGoldApi();
    }

    @Override
    public void setupViews() {
        recycler = findViewById(R.id.recycler);
        title = findViewById(R.id.tv_task_title);
        adapter = new TaskAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(adapter);
        setVisibility(GONE);
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        provider.getTasks(new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object data) {
                EGTaskResponse response = data instanceof EGTaskResponse ? (EGTaskResponse) data : null;
                List<CmTaskInfo> tasks = response != null && response.result != null ? response.result.taskList : null;
                adapter.setTasks(tasks);
                // Hidden while there is no task to show.
                setVisibility(tasks == null || tasks.isEmpty() ? GONE : VISIBLE);
                if (response != null && response.result != null) {
                    title.setText("每日任务 (" + response.result.dailyFinishedNum + ")");
                }
            }

            @Override
            public void onNoData(int requestId, ResponseBase rsp) {
            }
        });
    }

    private void startTask(CmTaskInfo task) {
        if (listener != null) {
            listener.onTaskStarted();
        }
        new AppRouter().navigate(context, task.gotoUrl);
    }

    private class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<CmTaskInfo> tasks = new ArrayList<>();

        void setTasks(List<CmTaskInfo> list) {
            tasks.clear();
            if (list != null) {
                tasks.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_courage_money_task, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CmTaskInfo task = tasks.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(task.taskName);
            ((TextView) holder.itemView.findViewById(R.id.tv_money)).setText("+" + task.awardMoney);
            holder.itemView.findViewById(R.id.view_divider).setVisibility(position == 0 ? GONE : VISIBLE);
            holder.itemView.setOnClickListener(v -> startTask(task));
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }
    }
}
