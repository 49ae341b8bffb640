/*
 * Shows the member centre: a header with the user's level, a horizontal strip of level benefit
 * cards, and below it the member task list. Each onResume asks the presenter for tasks (request id
 * 1). It also asks for levels (request id 3) unless a level list came in the launch intent.
 * Results arrive in onDataBack, which fills taskInfos and levelResponse and refreshes the adapter.
 * Claiming a task reward sends request id 2 and reloads both lists. The nested header, level-card
 * and task holders read the activity's shared fields (levelResponse, taskInfos, currentLevel,
 * trail) directly instead of receiving copies.
 */
package com.minofen.insurance.ui.activity.findv4;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ListUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.MarketUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindAllTaskResponse;
import com.minofen.insurance.data.findv3.FindGetRewardResponse;
import com.minofen.insurance.data.findv3.FindLevelResponse;
import com.minofen.insurance.provider.MemberFindProvider;
import com.minofen.insurance.ui.activity.findv3.FindRightsActivity;
import com.minofen.insurance.ui.widget.SectionProgressBar;
import com.minofen.insurance.ui.widget.find.CircleProgress;
import com.minofen.user.data.CacheManager;
import com.minofen.user.manager.LoginManager;

import java.util.List;

/**
 * Activity that is also the DataCallback passed to every presenter request, so all responses and
 * failures come back through onDataBack and onNoData.
 */
@NBSInstrumented
public class ZAMemberCenterActivity extends ActivityBase implements DataCallback {
    /**
     * Public route constant; nothing in this class reads it.
     */
    public final static String ACTION_URI = "zaapp://zai.member.center";
    /**
     * Outer vertical list: position 0 is the level header and every later position is one task.
     */
    VerticalRecyclerView taskList;
    AllMemberTaskAdapter adapter;
    /**
     * Stays null until the first task response, so the adapter shows only the header until then.
     */
    List<FindAllTaskResponse.TaskInfo> taskInfos;
    /**
     * Comes from the "level_list" intent extra or from request 3. The header, level-card adapter
     * and benefit holders all read it when they bind.
     */
    FindLevelResponse levelResponse;
    /**
     * Set from the "isClickHeader" extra and cleared after the first delayed scroll, so only one
     * task response triggers the scroll.
     */
    boolean fromHeaderClick = false;

    /**
     * The presenter field is cast to MemberFindProvider throughout this class, so this must keep
     * returning that type.
     */
    @Override public BasePresenter createPresenter() {
        return initialize();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Creates a new provider on each call and keeps no reference to it; createPresenter's return
     * value is the instance used afterwards.
     */
    public MemberFindProvider initialize() {
        return new MemberFindProvider();
    }

    /**
     * The adapter is attached before any data exists; with taskInfos null it reports one item, the
     * header.
     */
    @Override public void initViews() {
        fromHeaderClick = getIntent().getBooleanExtra("isClickHeader", false);
        showTitle("会员中心");
        taskList = (VerticalRecyclerView) findViewById(R.id.member_ce_all_task_list);
        adapter = new AllMemberTaskAdapter();
        taskList.setAdapter(adapter);
    }

    @Override public int getContentLayoutId() {
        return R.layout.activity_zamember_center;
    }

    /**
     * Left empty; loading happens in onResume so it repeats every time the screen comes back to
     * the front.
     */
    @Override public void initData() {
    }

    /**
     * Reloading on every resume makes task statuses current again after the user returns from a
     * task link or the rights screen.
     */
    @Override public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        loadTasksAndLevels();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Shows the loading indicator, then sends the task request. Each response calls hideLoading,
     * so the first reply to arrive hides the indicator. The level list is re-read from the intent
     * on every call. A screen launched with "level_list" therefore keeps using that extra, and
     * request 3 is sent only when the extra is absent.
     */
    private void loadTasksAndLevels() {
        showLoading();
        ((MemberFindProvider) presenter).requestAllTasks(1, this);
        levelResponse = getIntent().getParcelableExtra("level_list");
        if (levelResponse != null) {
            pickCurrentLevel();
        } else {
            ((MemberFindProvider) presenter).requestLevel(3, this);
        }
    }

    /**
     * Defaults to 1 and is overwritten by pickCurrentLevel. With trail it decides the "fitRights"
     * extra when a benefit is tapped.
     */
    private int currentLevel = 1;
    /**
     * Only ever set to true, in pickCurrentLevel; no shown code resets it.
     */
    private boolean trail = false;

    // Picks the current member level; a trial member counts as level 1.
    private void pickCurrentLevel() {
        // Null rows returns at once and leaves currentLevel and trail as they were. Otherwise each
        // row marked currentLevel overwrites currentLevel, and the first row with trail set forces
        // 1 and stops the scan. Example: rows L1, L2 (current), L3 give currentLevel 2. If L1 has
        // trail set, the loop stops at L1 with currentLevel 1 and trail true.
        if (levelResponse.rows == null) {
            return;
        }
        for (FindLevelResponse.LevelInfo info : levelResponse.rows) {
            if (info.currentLevel) {
                currentLevel = info.level;
            }
            if (info.trail) {
                trail = true;
                currentLevel = 1;
                break;
            }
        }
    }

    /**
     * Scrolls by a fixed dp distance converted to pixels for this screen. The offset is relative
     * to the current scroll position and does not depend on the argument.
     */
    private void scrollTaskList(int position) {
        taskList.smoothScrollBy(0, ScreenUtils.dpToPx(this, 307.0F));
    }

    /**
     * Dispatches on the request id passed to the presenter: 1 is the task list, 2 is a reward
     * claim and 3 is the level list. Loading is hidden first in every case, including ids with no
     * matching branch.
     */
    @Override public void onDataBack(int requestId, Object data) {
        hideLoading();
        switch (requestId) {
            case 1:
                if (data instanceof FindAllTaskResponse) {
                    FindAllTaskResponse findAllTaskResponse = (FindAllTaskResponse) data;
                    // Only the first group's dtoList is used. A null or empty rows list leaves the
                    // previous taskInfos and the adapter untouched.
                    if (findAllTaskResponse.rows != null && !findAllTaskResponse.rows.isEmpty()) {
                        FindAllTaskResponse.GroupInfo groupInfo = findAllTaskResponse.rows.get(0);
                        if (groupInfo != null) {
                            taskInfos = groupInfo.dtoList;
                            // Stores the new list in the per-user cache under
                            // "Key_find_alltask_v4" before the list is redrawn.
                            CacheManager.saveUserValue("Key_find_alltask_v4", taskInfos);
                            adapter.notifyDataSetChanged();
                            LogUtils.debug(" find onResume " + fromHeaderClick);
                            // The scroll runs on the main thread 1000 ms after
                            // notifyDataSetChanged. The flag is cleared inside the runnable, so a
                            // second task response arriving before the delay ends would schedule
                            // another scroll.
                            if (fromHeaderClick) {
                                ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                                    @Override public void run() {
                                        scrollTaskList(1);
                                        fromHeaderClick = false;
                                    }
                                }, 1000L);
                            }
                        }
                    }
                }
                break;
            // Reward-claim result. Data of any other type returns without reloading. A valid
            // reward response reloads tasks and levels before its obj is checked, so the lists
            // refresh even when no dialog follows.
            case 2:
                if (!(data instanceof FindGetRewardResponse)) {
                    return;
                }
                loadTasksAndLevels();
                final FindGetRewardResponse rewardResponse = (FindGetRewardResponse) data;
                if (rewardResponse.obj == null) {
                    return;
                }
                // The reward dialog is shown only when DialogUtils returned a dialog and the
                // activity is not finishing. Its confirm button routes to obj.url, and both
                // buttons dismiss it.
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_getreward, null);
                final Dialog dialog = DialogUtils.showDialog(context, dialogView, Gravity.FILL);
                if (dialog != null && !isFinishing()) {
                    dialog.show();
                }
                dialogView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        LoginManager.launchRouteSimple(context, rewardResponse.obj.url, true);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            // Level result: stores it, recomputes currentLevel and trail, then rebinds the list so
            // the header picks up the new levels.
            case 3:
                if (data != null) {
                    if (data instanceof FindLevelResponse) {
                        levelResponse = (FindLevelResponse) data;
                        pickCurrentLevel();
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Failure path for any request id: hides loading and toasts the server's returnMsg when a
     * response object exists. Current list contents are kept.
     */
    @Override public void onNoData(int requestId, ResponseBase res) {
        hideLoading();
        if (res != null) {
            ToastUtils.showToastWithFallback(res.returnMsg);
        }
    }

    /**
     * Item count is tasks plus one. Position 0 has view type 1 (header); any other position has
     * type 2 and maps to taskInfos[position - 1]. Example: 3 tasks give 4 items, and position 2
     * binds taskInfos[1].
     */
    public class AllMemberTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // Each call builds a new wrapper and returns its holder. The holder is an inner
                // class, so it reaches the wrapper's view fields through that enclosing instance.
                return new MemberHeader(ZAMemberCenterActivity.this, parent).holder;
            } else {
                return new MemberTask(ZAMemberCenterActivity.this, parent).holder;
            }
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                ((MemberHeader.MemberHeaderHolder) holder).bind();
            } else {
                // A null task entry is skipped, so that holder is not bound for this position.
                if (taskInfos.get(position - 1) != null) {
                    ((MemberTask.MemberTaskHolder) holder).bind(taskInfos.get(position - 1));
                }
            }
        }

        @Override public int getItemCount() {
            if (taskInfos == null) {
                return 1;
            }
            return taskInfos.size() + 1;
        }

        @Override public int getItemViewType(int position) {
            return position == 0 ? 1 : 2;
        }
    }

    /**
     * Inflates the header layout and keeps its views. The inner holder's bind() styles these views
     * from levelResponse.
     */
    public class MemberHeader {
        private Context context;
        private View headerView;
        public MemberHeaderHolder holder;

        private SectionProgressBar progressBar;
        private TextView updateInfo;
        private SimpleDraweeView levelIcon;
        private SimpleDraweeView levelNameImage;

        /**
         * levelNames and levelValues are paired by index, three entries each, and handed to the
         * progress bar once per header.
         */
        private String[] levelNames = new String[] { "V1会员", "V2会员", "V3会员" };
        private int[] levelValues = new int[] { 0, 80, 120 };

        public MemberHeader(Context context, ViewGroup parent) {
            headerView = LayoutInflater.from(context).inflate(R.layout.activity_zamember_center_header, parent, false);
            this.context = context;
            holder = new MemberHeaderHolder(headerView, context);

            levelIcon = (SimpleDraweeView) headerView.findViewById(R.id.member_ce_level_icon);
            levelNameImage = (SimpleDraweeView) headerView.findViewById(R.id.member_ce_level_name);
            updateInfo = (TextView) headerView.findViewById(R.id.member_ce_update_info);
            progressBar = (SectionProgressBar) headerView.findViewById(R.id.member_ce_level_progress);
            progressBar.setLevels(levelNames);
            progressBar.setLevelValues(levelValues);
            // The "task list" button routes to the rewards screen and needs no data from this
            // screen.
            headerView.findViewById(R.id.goto_renwu_list).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    new AppRouter().navigate(context, "zaapp://zai.alltasks.reward");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * Holds the horizontal level strip. Its layout manager overrides canScrollVertically to
         * return false, so it reports no vertical scrolling.
         */
        public class MemberHeaderHolder extends RecyclerView.ViewHolder {
            BetterRecyclerView levelList;
            MemberLevelAdapter levelAdapter;

            public MemberHeaderHolder(View itemView, Context context) {
                super(itemView);
                levelList = (BetterRecyclerView) itemView.findViewById(R.id.member_ce_level_list);
                levelAdapter = new MemberLevelAdapter(context);
                levelList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                    @Override public boolean canScrollVertically() {
                        return false;
                    }
                });
            }

            /**
             * Does nothing while levelResponse is null; even the adapter is not attached.
             * Otherwise it finds the first row marked currentLevel and scrolls the strip to index
             * level - 1, so level 1 shows card 0. It styles icons and colours for levels 1–3 and
             * sets the score. Example: level 2 with nextSubPoint 40 and nextLevel 3 shows
             * "还需40经验值升级为V3". Any other level number skips styling but still sets the score.
             */
            public void bind() {
                if (levelResponse != null) {
                    if (levelResponse.rows != null) {
                        for (FindLevelResponse.LevelInfo info : levelResponse.rows) {
                            if (info.currentLevel) {
                                levelList.scrollToPosition(info.level - 1);
                                if (info.level == 1) {
                                    levelNameImage.setImageResource(R.drawable.member_v1_txt);
                                    levelIcon.setImageResource(R.drawable.level_1_small);
                                    progressBar.setCursorDrawable(getResources().getDrawable(R.drawable.ic_v1_point));
                                    progressBar.setLightTextColor(getResources().getColor(R.color.member_iron));
                                    progressBar.setSectionForegroundColor(getResources().getColor(R.color.member_iron));
                                    updateInfo.setText("还需" + info.nextSubPoint + "经验值升级为V" + info.nextLevel);
                                    updateInfo.setText("还需" + info.nextSubPoint + "经验值升级为V" + info.nextLevel);
                                } else if (info.level == 2) {
                                    levelNameImage.setImageResource(R.drawable.member_v2_txt);
                                    levelIcon.setImageResource(R.drawable.level_2_small);
                                    progressBar.setCursorDrawable(getResources().getDrawable(R.drawable.ic_v2_point));
                                    progressBar.setLightTextColor(getResources().getColor(R.color.member_silver));
                                    progressBar.setSectionForegroundColor(getResources().getColor(R.color.member_silver));
                                    updateInfo.setText("还需" + info.nextSubPoint + "经验值升级为V" + info.nextLevel);
                                } else if (info.level == 3) {
                                    levelNameImage.setImageResource(R.drawable.member_v3_txt);
                                    levelIcon.setImageResource(R.drawable.level_3_small);
                                    progressBar.setCursorDrawable(getResources().getDrawable(R.drawable.ic_v3_point));
                                    progressBar.setLightTextColor(getResources().getColor(R.color.member_gold));
                                    progressBar.setSectionForegroundColor(getResources().getColor(R.color.member_gold));
                                    updateInfo.setText("恭喜你，你已升级为最高等级会员");
                                }
                                progressBar.setScore(info.experience);
                                progressBar.setCurrent(1);
                                break;
                            }
                        }
                    }
                    // Set on every bind, after the loop, so the strip always rebinds its cards
                    // from the current levelResponse even when no row is marked current.
                    levelList.setAdapter(levelAdapter);
                }
            }
        }

        /**
         * One card per level row, with the adapter position used as the row index. Reports zero
         * cards while levelResponse or its rows are null.
         */
        public class MemberLevelAdapter extends RecyclerView.Adapter {
            private Context context;
            private LayoutInflater inflater;

            public MemberLevelAdapter(Context context) {
                this.context = context;
                this.inflater = LayoutInflater.from(context);
            }

            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = inflater.inflate(R.layout.item_level, parent, false);
                // Every position uses the same V1Holder type; the card's look is chosen in bind by
                // position.
                return new V1Holder(v);
            }

            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((V1Holder) holder).bind(position);
            }

            @Override public int getItemCount() {
                if (levelResponse != null) {
                    if (levelResponse.rows != null) {
                        return levelResponse.rows.size();
                    }
                    return 0;
                }
                return 0;
            }
        }

        /**
         * One level card: a styled header image and a vertical list of benefit rows built by hand.
         */
        public class V1Holder extends RecyclerView.ViewHolder {
            private LinearLayout levelItems;
            private LinearLayout contents;
            private SimpleDraweeView levelImage;

            /**
             * View lookups are skipped when no level data exists yet at creation time.
             */
            public V1Holder(View itemView) {
                super(itemView);
                if (levelResponse == null) {
                    return;
                }
                contents = (LinearLayout) itemView.findViewById(R.id.level_contents);
                levelImage = (SimpleDraweeView) itemView.findViewById(R.id.member_ce_level);
                levelItems = (LinearLayout) itemView.findViewById(R.id.ll_item_level);
            }

            /**
             * The argument is the adapter position, an index into rows, not the level number. The
             * card is left unchanged when the row is missing or null, or when its benefit list is
             * null or empty.
             */
            public void bind(int level) {
                if (levelResponse == null) {
                    return;
                }
                if (levelResponse.rows == null) {
                    return;
                }
                if (levelResponse.rows.size() <= level) {
                    return;
                }
                FindLevelResponse.LevelInfo levelInfo = levelResponse.rows.get(level);
                if (levelInfo == null) {
                    return;
                }

                List<FindLevelResponse.BenefitInfo> items = levelInfo.benefitList;
                if (items == null) {
                    return;
                }
                if (items.size() < 1) {
                    return;
                }

                // Index 0 and index 1 get their own images and backgrounds; index 2 and any higher
                // index share the third style.
                if (level == 0) {
                    levelImage.setImageResource(R.drawable.member_v1_p);
                    contents.setBackgroundResource(R.drawable.member_level_1_bg);
                } else if (level == 1) {
                    levelImage.setImageResource(R.drawable.member_v2_p);
                    contents.setBackgroundResource(R.drawable.member_level_2_bg);
                } else {
                    levelImage.setImageResource(R.drawable.member_v3_p);
                    contents.setBackgroundResource(R.drawable.member_level_3_bg);
                }
                // Clearing first matters because RecyclerView reuses holders. Rebinding a card
                // without it would stack the new benefit rows under the old ones.
                levelItems.removeAllViews();
                // Each benefit is inflated fresh with no parent, filled with image, title and
                // subtitle, added to the card, and then given its click handling by index.
                for (int i = 0, len = items.size(); i < len; i++) {
                    FindLevelResponse.BenefitInfo item = items.get(i);
                    View itemView = LayoutInflater.from(context).inflate(R.layout.item_level_rights, null);
                    SimpleDraweeView iconSDV = (SimpleDraweeView) itemView.findViewById(R.id.sdv_item_rights);
                    ImageLoader.display(iconSDV, (Object) item.benefitImg);
                    TextView titleTV = (TextView) itemView.findViewById(R.id.tv_item_rights_title);
                    titleTV.setText(item.benefitTitle);
                    TextView descTV = (TextView) itemView.findViewById(R.id.tv_item_rights_desc);
                    descTV.setText(item.benefitSubTitle);
                    // Each benefit view is appended to levelItems, which is cleared before the loop.
                    levelItems.addView(itemView);
                    bindBenefit(levelInfo, i, itemView);
                }
            }

            /**
             * Re-checks the index against the benefit list, then skips everything for forbidClick
             * items: no trace and no listener. The trace is logged when the row is bound, not when
             * it is tapped. Product types outside 1–4 log nothing. The tracking tag is one-based:
             * pos 0 gives the suffix "_1".
             */
            private void bindBenefit(final FindLevelResponse.LevelInfo levelInfo, final int pos, final View itemView) {
                if (ListUtils.size(levelInfo.benefitList) <= pos) {
                    return;
                }
                final FindLevelResponse.BenefitInfo info = levelInfo.benefitList.get(pos);
                if (info.forbidClick) {
                    return;
                }
                switch(info.productType) {
                    case 1:
                        AppLogger.getInstance().logTrace("tag:huiyuan_qy_baozhang");
                        break;
                    case 2:
                        AppLogger.getInstance().logTrace("tag:huiyuan_qy_jifen");
                        break;
                    case 3:
                        AppLogger.getInstance().logTrace("tag:huiyuan_qy_shengri");
                        break;
                    case 4:
                        AppLogger.getInstance().logTrace("tag:huiyuan_qy_shengji");
                        break;
                }
                final String trackingTag = "faxianpindao_huiyuantixi_baoxianzhuanxiangjia_" + (pos + 1) ;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        AppInfoUtils.logAction("native_", trackingTag);
                        Intent intent = new Intent(ZAMemberCenterActivity.this, FindRightsActivity.class);
                        intent.putExtra("level", levelInfo.level);
                        intent.putExtra("selectItem", pos);
                        // A trial member is always eligible. Otherwise the member qualifies when
                        // currentLevel is at least the card's level. Example: currentLevel 2 gives
                        // true for a level 1 card and false for a level 3 card.
                        intent.putExtra("fitRights", trail ? true : currentLevel >= levelInfo.level);
                        startActivity(intent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Inflates one task row and wraps it in a holder. The holder's click handlers reach the
     * activity's presenter and loading methods through the enclosing instances.
     */
    public class MemberTask {
        private Context context;
        private View itemView;
        public MemberTaskHolder holder;

        public MemberTask(Context context, ViewGroup parent) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_find_member_task, parent, false);
            this.context = context;
            holder = new MemberTaskHolder(context, itemView);
        }

        public class MemberTaskHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView coverImage;
            CircleProgress progressView;
            TextView titleText;
            TextView actionButton;
            TextView experienceText;
            TextView rewardText;
            TextView tagView;
            TextView progressText;
            View rightContainer;
            View newTag;

            public MemberTaskHolder(Context context, View itemView) {
                super(itemView);
                coverImage = (SimpleDraweeView) itemView.findViewById(R.id.img);
                progressView = (CircleProgress) itemView.findViewById(R.id.task_progress);
                titleText = (TextView) itemView.findViewById(R.id.t1);
                rewardText = (TextView) itemView.findViewById(R.id.t2);
                experienceText = (TextView) itemView.findViewById(R.id.t3);
                actionButton = (TextView) itemView.findViewById(R.id.btn);
                rightContainer = itemView.findViewById(R.id.right_container);
                tagView = (TextView) itemView.findViewById(R.id.get_tag);
                progressText = (TextView) itemView.findViewById(R.id.tv_progress);
                newTag = itemView.findViewById(R.id.newtag);
            }

            /**
             * Shows the new badge only for isNewTask "Y" and the done tag only for status "DONE".
             * The button background follows the status: PENDING gets the stroke style, DOING the
             * claim style, and any other value, null included, the finished style.
             */
            public void bind(final FindAllTaskResponse.TaskInfo taskInfo) {
                newTag.setVisibility("Y".equals(taskInfo.isNewTask) ? View.VISIBLE : View.GONE);
                progressView.setValue(taskInfo.percentage);
                actionButton.setText(taskInfo.buttonText);
                titleText.setText(taskInfo.name + ">");
                rewardText.setText("奖励：" + taskInfo.point);
                experienceText.setText("经验值：" + taskInfo.experience);
                coverImage.setImageURI(taskInfo.taskCoverUrl);
                tagView.setVisibility("DONE".equals(taskInfo.taskStatus) ? View.VISIBLE : View.GONE);
                progressText.setText(taskInfo.percentage + "%");

                if ("PENDING".equals(taskInfo.taskStatus)) {
                    actionButton.setBackground(context.getResources().getDrawable(R.drawable.find_stroke_btn));
                } else {
                    if ("DOING".equals(taskInfo.taskStatus)) {
                        actionButton.setBackground(context.getResources().getDrawable(R.drawable.find_getting_btn));
                    } else {
                        actionButton.setBackground(context.getResources().getDrawable(R.drawable.find_getting_done));
                    }
                }
                // The right-hand area acts on status. PENDING records the task, then opens the
                // app-market chooser for "taskComment" or routes to opLink for other codes. DOING
                // starts a reward claim as request 2, which ends in onDataBack. Any other status
                // only logs the trace. A null status is mapped to "" because a Java switch on a
                // null String throws NullPointerException.
                rightContainer.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        AppLogger.getInstance().logTrace("tag:huiyuan_rw_" + taskInfo.code);
                        switch (taskInfo.taskStatus == null ? "" : taskInfo.taskStatus) {
                            case "PENDING":
                                AppLogger.getInstance().logTrace("tag:huiyuan_rw_wc_" + taskInfo.code);
                                ((MemberFindProvider) presenter).recordTask(taskInfo.code);
                                switch (taskInfo.code) {
                                    case "taskComment":
                                        MarketUtils.openMarketChooser(ZAMemberCenterActivity.this);
                                        break;
                                    default:
                                        LoginManager.launchRouteSimple(context, taskInfo.opLink, true);
                                }
                                break;
                            case "DOING":
                                AppLogger.getInstance().logTrace("tag:huiyuan_rw_lq_" + taskInfo.code);
                                showLoading();
                                ((MemberFindProvider) presenter).claimReward(2, taskInfo.code, taskInfo.opLink,
                                    ZAMemberCenterActivity.this);
                                break;
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Tapping the rest of the row opens a detail dialog with the task's fields.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_find_task_detail, null);
                        final Dialog dialog = DialogUtils.showDialog(context, dialogView, Gravity.FILL);

                        ((TextView) dialogView.findViewById(R.id.name)).setText(taskInfo.name);
                        ((TextView) dialogView.findViewById(R.id.percentage)).setText(taskInfo.percentage + "%");
                        ((TextView) dialogView.findViewById(R.id.experance)).setText(taskInfo.experience);
                        ((TextView) dialogView.findViewById(R.id.desc)).setText(taskInfo.titleDesc);
                        ((TextView) dialogView.findViewById(R.id.reward)).setText(taskInfo.point);
                        ((TextView) dialogView.findViewById(R.id.btn)).setText(taskInfo.buttonText);

                        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                dialog.dismiss();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });

                        // The dialog button claims the reward when the status is DOING and
                        // otherwise routes to opLink; either way the dialog is dismissed
                        // afterwards.
                        dialogView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if ("DOING".equals(taskInfo.taskStatus)) {
                                    showLoading();
                                    ((MemberFindProvider) presenter).claimReward(2, taskInfo.code, taskInfo.opLink,
                                        ZAMemberCenterActivity.this);
                                } else {
                                    LoginManager.launchRouteSimple(context, taskInfo.opLink, true);
                                }
                                dialog.dismiss();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        if (dialog != null) {
                            dialog.show();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * This and the lifecycle overrides below only surround the superclass call with
     * instrumentation hooks; they add no screen behaviour of their own.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
