/*
 * Drives the logged-in reward panel: the money total, the collectable bubbles, a horizontal task
 * list and a share icon, all read from one BubbleTaskResult held in taskResult. loadData first
 * binds the cached result once, then asks dataProvider for fresh data. onDataBack replaces
 * taskResult, rebinds the views and writes the result back to the cache. Collecting a bubble adds
 * its money locally and updates the cache, and collecting the last one triggers a reload.
 * DataChangeListener is told when the panel switches between having bubbles and having none, and
 * after the last bubble is collected.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.health.utils.MoneyFormatter;
import com.minofen.insurance.homepage.health.callback.HealthAdapterCallback;
import com.minofen.insurance.homepage.health.data.BubbleTaskResponse;
import com.minofen.insurance.homepage.health.data.BubbleTaskResult;
import com.minofen.insurance.homepage.health.data.CmBubbleInfo;
import com.minofen.insurance.homepage.health.data.HealthDataKeys;
import com.minofen.insurance.homepage.health.ui.BubbleContainer;
import com.minofen.user.pay.DrawableUtils;
import com.minofen.user.manager.UserManager;

/**
 * 首页登录后显示的勇气金UI适配器
 *
 */
public class CmLoginDataAdapter extends BaseDataAdapter<String, HealthAdapterCallback>
        implements BubbleContainer.OnBubbleCollectListener {
    @BindView(R.id.layout_strategy) View layout_strategy;
    @BindView(R.id.img_u_share) ImageView img_u_share;
    @BindView(R.id.layout_u_share_remind) View layout_u_share_remind;
    @BindView(R.id.layout_has_no_bubble) View layout_has_no_bubble;
    @BindView(R.id.tv_no_bubble_tips) TextView tv_no_bubble_tips;
    @BindView(R.id.bubble_container) BubbleContainer bubbleContainer;

    @BindView(R.id.layout_add_money_animation) View layout_add_money_animation;
    @BindView(R.id.tv_add_money) TextView tv_add_money;

    @BindView(R.id.layout_cm) View layout_cm;
    @BindView(R.id.layout_my_cm_tips) View layout_my_cm_tips;
    @BindView(R.id.tv_courage_money) TextView tv_courage_money;

    @BindView(R.id.layout_has_task) View layout_has_task;
    @BindView(R.id.layout_has_no_task) View layout_has_no_task;
    @BindView(R.id.task_recycler) RecyclerView task_recycler;

    /**
     * Total shown in tv_courage_money; each bind resets it from withoutdrawMoney, and each
     * collected bubble adds to it between binds.
     */
    long courageMoney = 0;

    CourageMoneyTaskAdapter taskAdapter;

    /**
     * Set only after a cached result was found and bound; while it stays false, every loadData
     * reads the cache again.
     */
    boolean initialized = false;

    /**
     * Starts true so the first bind always lays out bubbles; onDataBack sets it false when the new
     * result equals the current one, so an unchanged reply leaves the bubble views as they are.
     */
    private boolean bubbleChanged = true;

    /**
     * Source for every view; null until the cache or a reply supplies it, and while it is null
     * most click branches return without doing anything.
     */
    BubbleTaskResult taskResult;

    /**
     * Told when the panel switches between having bubbles and having none, and after the last
     * bubble is collected.
     */
    public interface DataChangeListener {
        void onDataChanged();
    }

    DataChangeListener listener;

    public CmLoginDataAdapter(Context context, View parentView, HealthAdapterCallback callback, DataChangeListener listener) {
        super(context, parentView, callback);
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        // Collect events from the container arrive in onBubbleCollected.
        bubbleContainer.setBubbleClickListener(this);
        task_recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Starts with no list; updateTasks hands over the cards later.
        taskAdapter = new CourageMoneyTaskAdapter(context, null);
        task_recycler.setAdapter(taskAdapter);

        // A missing or unreadable font asset is ignored and the default typeface stays.
        try {
            Typeface fonetype = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
            tv_courage_money.setTypeface(fonetype);
        } catch (Exception ex) {
        }
    }

    // notifies the listener when the result switches between having bubbles and having none
    void checkBubbleChange(BubbleTaskResponse response) {
        // A null response counts as having no bubbles. Example: 2 bubbles before and an empty list
        // now gives true and false, so the listener fires; going from 2 bubbles to 3 does not fire
        // it.
        boolean hasBubbleBefore = taskResult != null && taskResult.bubbles != null && taskResult.bubbles.size() != 0;
        boolean hasBubble = response != null && response.result != null && response.result.bubbles != null
                && response.result.bubbles.size() != 0;
        if (hasBubbleBefore && !hasBubble || (!hasBubbleBefore && hasBubble)) {
            if (listener != null) {
                listener.onDataChanged();
            }
        }
    }

    void showAddMoneyAnimation(CmBubbleInfo info) {
        layout_add_money_animation.setVisibility(View.VISIBLE);
        tv_add_money.setText("+" + MoneyFormatter.format((long) info.money));
        // Position before the rise; it is restored when the animation ends, so the next collect
        // starts from the same place.
        final float startY = layout_add_money_animation.getY();

        // Moves the label 20 pixels up through translationY over 500 ms, then hides it.
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(layout_add_money_animation, "translationY", -20);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                layout_add_money_animation.setVisibility(View.INVISIBLE);
                layout_add_money_animation.setY(startY);
            }
        });
        animator.start();
    }

    @Override
    public void onBubbleCollected(CmBubbleInfo info, boolean isLast) {
        // A null info skips the money update, but isLast is still honoured.
        if (info != null) {
            showAddMoneyAnimation(info);
            courageMoney += info.money;
            tv_courage_money.setText(MoneyFormatter.format(courageMoney));

            // With no bubble list there is nothing to remove or cache. This return also skips the
            // isLast reload, although the shown total has already grown.
            if (taskResult == null || taskResult.bubbles == null || taskResult.bubbles.size() == 0) {
                return;
            }

            // Removes the collected bubble and adds its money to withoutdrawMoney before caching,
            // so a later cached bind shows the same state. Example: total 150 and a bubble of 30
            // gives 180 both on screen and in the cache.
            taskResult.bubbles.remove(info);
            taskResult.withoutdrawMoney += info.money;
            CacheUtils.putObject(HealthDataKeys.bubbleTaskKey(),taskResult);
        }
        // After the last bubble, loadData requests fresh data; once initialized is true, the cache
        // read inside it is skipped.
        if (isLast) {
            loadData();
            if (listener != null) {
                listener.onDataChanged();
            }
        }
    }

    @Override
    protected void bindData() {
        // Reached only when taskResult is non-null (from loadCachedData or onDataBack); the three
        // updates after this one dereference it without checking.
        updateShareIcon();
        updateCourageMoney();
        updateBubbles();
        updateTasks();
    }

    @Override
    protected void bindListeners() {
        layout_cm.setOnClickListener(this);
        layout_my_cm_tips.setOnClickListener(this);
        layout_strategy.setOnClickListener(this);
        img_u_share.setOnClickListener(this);
        layout_u_share_remind.setOnClickListener(this);
    }

    public void loadData() {
        // A logged-out user gets neither a cache read nor a request.
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        loadCachedData();

        // The reply comes back through onDataBack or onNoData with taskNumRequestDataKey.
        dataProvider.requestData(HealthDataKeys.taskNumRequestDataKey, this);
    }

    void loadCachedData() {
        if (initialized) {
            return;
        }
        taskResult = CacheUtils.getObject(HealthDataKeys.bubbleTaskKey(), BubbleTaskResult.class);
        if (taskResult == null) {
            return;
        }
        bindData();

        initialized = true;
    }

    void updateShareIcon() {
        if (taskResult == null) {
            return;
        }

        // Codes 1 and 2 show the black icon and hide the reminder. Codes 3 to 7 show the other
        // icon and keep the reminder visible until it is dismissed; the cached flag defaults to
        // true. Any other code returns without changing the icon or the reminder.
        switch (taskResult.userTypeCode) {
            case 1:
            case 2:
                img_u_share.setVisibility(View.VISIBLE);
                img_u_share.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.u_share_icon_black));
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:

                img_u_share.setVisibility(View.VISIBLE);
                img_u_share.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.u_share_icon));
                if (CacheUtils.getBoolean(HealthDataKeys.U_SHARE_REMIND, Boolean.TRUE)) {
                    layout_u_share_remind.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            default:
                return;
        }
        layout_u_share_remind.setVisibility(View.GONE);
    }

    void updateCourageMoney() {
        // Drops any money added locally and takes the total from the result.
        courageMoney = taskResult.withoutdrawMoney;
        tv_courage_money.setText(MoneyFormatter.format(courageMoney));
    }

    void updateBubbles() {
        if (!bubbleChanged) {
            return;
        }
        // A null or empty list shows the tip chosen by userTaskStatus; statuses outside 1 to 4
        // leave the previous tip text in place.
        if (taskResult.bubbles == null || taskResult.bubbles.size() == 0) {
            bubbleContainer.setVisibility(View.GONE);
            layout_has_no_bubble.setVisibility(View.VISIBLE);
            switch (taskResult.userTaskStatus) {
                case 1:
                    tv_no_bubble_tips.setText("完成每日任务,就能赚\n鼓励金啦~");
                    break;
                case 2:
                    tv_no_bubble_tips.setText("鼓励金已领完,继续\n完成更多任务吧~");
                    break;
                case 3:
                    tv_no_bubble_tips.setText("鼓励金已领完,\n明天记得再来哦~~");
                    break;
                case 4:
                    tv_no_bubble_tips.setText("本年度鼓励金已领完!\n良好的习惯记得保持哦~");
                    break;
                default:
                    break;
            }
        } else {
            layout_has_no_bubble.setVisibility(View.GONE);
            bubbleContainer.setVisibility(View.VISIBLE);
            bubbleContainer.setBubbles(taskResult.bubbles, layout_cm);
            bubbleContainer.setOnClickListener(this);
        }
    }

    void updateTasks() {
        // Null or empty cards show the no-task layout; otherwise the list goes to taskAdapter,
        // which redraws every row.
        if (taskResult.cards == null || taskResult.cards.size() == 0) {
            layout_has_task.setVisibility(View.GONE);
            layout_has_no_task.setVisibility(View.VISIBLE);
        } else {
            layout_has_task.setVisibility(View.VISIBLE);
            layout_has_no_task.setVisibility(View.GONE);
            taskAdapter.setTaskList(taskResult.cards);
        }
    }

    /**
     * The null check covers calls made before views are bound or after unbind.
     */
    public void resetBubbles(){
        if (bubbleContainer != null) {
            bubbleContainer.reset();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 任务攻略
            case R.id.layout_strategy:
                if (taskResult == null) {
                    return;
                }
                EventTracker.getInstance().trackEvent("App_MainTabHealth_BounsGuides");
                new UrlRouter().open(context, taskResult.taskListUrl);
                break;
            // U会员分享和跳转
            case R.id.img_u_share:
                if (taskResult == null) {
                    return;
                }
                // Only codes 1 and 2 count as active for tracking; every other code, including
                // codes where the icon stays hidden, records the unactive event.
                if (1 == taskResult.userTypeCode || 2 == taskResult.userTypeCode) {
                    EventTracker.getInstance().trackEvent("App_MainTabHealth_UMemberActive");

                } else {
                    EventTracker.getInstance().trackEvent("App_MainTabHealth_UMemberUnactive");
                }
                new UrlRouter().open(context, taskResult.umemberGotoUrl);
                break;
            // 勇气金
            case R.id.layout_cm:
            case R.id.layout_my_cm_tips:
                if (taskResult == null) {
                    return;
                }
                EventTracker.getInstance().trackEvent("App_MainTabHealth_Bouns");
                // 进入我的勇气金页面
                new UrlRouter().open(context, taskResult.withdrawUrl);
                break;
            // 关闭 U会员分享浮层
            case R.id.layout_u_share_remind:
                // The dismissal is saved, so later updateShareIcon calls keep the reminder hidden.
                layout_u_share_remind.setVisibility(View.GONE);
                CacheUtils.putBoolean(HealthDataKeys.U_SHARE_REMIND, Boolean.FALSE);
            default:
                break;
        }
    }

    @Override
    public void onDataBack(int resultKey, Object data) {
        if (resultKey == HealthDataKeys.taskNumRequestDataKey) {
            BubbleTaskResponse response = (BubbleTaskResponse) data;
            // Runs before the null check, so a null reply still counts as a switch to no bubbles.
            checkBubbleChange(response);
            if (response == null || response.result == null) {
                return;
            }

            // Compared with BubbleTaskResult.equals before taskResult is replaced.
            bubbleChanged = taskResult == null || !taskResult.equals(response.result);
            taskResult = response.result;
            bindData();

            // Cached after binding, so the next loadCachedData starts from this reply.
            CacheUtils.putObject(HealthDataKeys.bubbleTaskKey(), response.result);
        }
    }

    @Override
    public void onNoData(int resultKey, ResponseBase response) {
        // A failed or empty reply is treated as having no bubbles, so the listener fires only if
        // bubbles were known before; taskResult is kept.
        checkBubbleChange(null);
    }
}
