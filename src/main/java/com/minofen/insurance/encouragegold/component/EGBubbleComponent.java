/*
 * Drives the encourage-gold home panel. It shows the exchangeable money, a tree whose picture and
 * progress bar follow its level, collectible bubbles, and a day or night theme chosen from the
 * server time. In setupViews, the panel loads the font, binds the click handlers and paints the
 * last response saved for the account. fetchBubbleData then paints server data and saves it under
 * the same key. The cached flag separates a cached repaint from live data: only live data shows
 * tips, checks for a level-up and starts or stops the drifting clouds. Dialogs, delayed runnables
 * and animators are created on demand and stored in fields, and detaching from the window cancels
 * them.
 */
package com.minofen.insurance.encouragegold.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.ZABaseComponent;
import com.minofen.insurance.R;
import com.minofen.insurance.encouragegold.EncourageGoldApi;
import com.minofen.insurance.encouragegold.adapter.ElasticInterpolator;
import com.minofen.insurance.encouragegold.data.EGBubbleResponse;
import com.minofen.insurance.encouragegold.ui.EgDialogManager;
import com.minofen.insurance.homepage.health.data.CmBubbleInfo;
import com.minofen.insurance.homepage.health.ui.BubbleContainer;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.DrawableUtils;

public class EGBubbleComponent extends ZABaseComponent<EncourageGoldApi> {
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_add_money)
    TextView tv_add_money;
    @BindView(R.id.tv_money_unit)
    TextView tv_money_unit;
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;
    @BindView(R.id.layout_withdraw)
    View layout_withdraw;
    @BindView(R.id.layout_eg_homepage_level_content)
    View layout_eg_homepage_level_content;

    @BindView(R.id.img_rank)
    ImageView img_rank;
    @BindView(R.id.img_tree_level)
    ImageView img_tree_level;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.bubble_container)
    BubbleContainer bubble_container;
    @BindView(R.id.ex_red_point)
    BaseDraweeView ex_red_point;
    @BindView(R.id.tv_level_des)
    TextView tv_level_des;
    @BindView(R.id.tv_task_des)
    TextView tv_task_des;
    @BindView(R.id.tree_level_progress)
    ProgressBar tree_level_progress;
    @BindView(R.id.layout_eg_homepage_level)
    View layout_eg_homepage_level;
    @BindView(R.id.view_level_arrow)
    View view_level_arrow;
    @BindView(R.id.tree_tips)
    TextView tree_tips;
    @BindView(R.id.img_tree)
    ImageView img_tree;
    @BindView(R.id.small_cloud)
    ImageView small_cloud;
    @BindView(R.id.big_cloud)
    ImageView big_cloud;

    /**
     * Loaded once in setupViews before any data is applied, then reused for the money, task and
     * added-money labels.
     */
    Typeface typeface;
    ObjectAnimator smallCloudAnimator;
    ObjectAnimator bigCloudAnimator;

    /**
     * Last server result that was painted, or null until the first non-null result arrives; the
     * click handlers and the has/is queries read it.
     */
    EGBubbleResponse.EGBubbleResult bubbleResult;
    Runnable hideTipsRunnable;
    Runnable showLevelRunnable;
    /**
     * The level that the delayed level-up dialog will show; it is kept in a field so the shared
     * runnable reads the most recent value.
     */
    int pendingLevel;

    /**
     * Created lazily by getTreeAnimation and shared by tree taps and bubble pickups.
     */
    ScaleAnimation treeAnimation = null;
    private EGTaskComponent.TaskListener taskListener;

    /**
     * Reports false until a result is known, so a missing response never counts as a new user.
     */
    public boolean isNewUser() {
        if (bubbleResult == null) {
            return false;
        }
        return bubbleResult.isNewUser;
    }

    /**
     * Unlike isNewUser, this falls back to true when there is no data yet, so callers treat an
     * unknown state as tasks already done.
     */
    public boolean hasFinishedTasks() {
        if (bubbleResult == null) {
            return true;
        }
        return bubbleResult.todayFinishedTaskNum > 0;
    }

    /**
     * With no data it also answers true; otherwise any bubble taken today counts.
     */
    public boolean hasTakenBubbles() {
        if (bubbleResult == null) {
            return true;
        }
        return bubbleResult.todayTakedBubbles > 0;
    }

    public EGBubbleComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_encourage_gold_bubble;
    }

    @Override
    public EncourageGoldApi getProvider() {
        return new EncourageGoldApi();
    }

    @Override
    public void setupViews() {
        // The typeface must exist before loadCachedBubbleData below, because applying data sets it
        // on tv_money.
        typeface = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
        ex_red_point.setVisibility(GONE);
        bindClickListeners();
        loadCachedBubbleData();
    }

    /**
     * Paints the saved response immediately with cached=true, so the panel has content before the
     * network answers. Nothing is painted if nothing was saved for the account.
     */
    void loadCachedBubbleData() {
        applyBubbleData(SpHelper.getObject(UserManager.getInstance().getAccountId(),
                "eg_bubble_data",
                EGBubbleResponse.class),
                true,
                true);
    }
    public void refreshBubbles() {
        fetchBubbleData(true);
    }

    /**
     * showBubbles is false after a bubble pickup, so the container is not repopulated while it is
     * still handling the bubble that was just taken.
     */
    void fetchBubbleData(boolean showBubbles) {
        provider.getBubbles(new DataCallback() {
            @Override
            public void onDataBack(int i, Object o) {
                // The data is applied before it is written to storage. applyBubbleData compares
                // the new tree level against the stored copy, so swapping these two steps would
                // hide every level-up.
                applyBubbleData(o, false, showBubbles);
                if (o instanceof EGBubbleResponse) {
                    SpHelper.putObject(UserManager.getInstance().getAccountId(),
                            "eg_bubble_data",
                            o);
                }
            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {
                LogUtils.debug("getEgBubbleAndLevel no data" + responseBase.returnMsg);
            }
        });
    }

    /**
     * Ignores anything that is not an EGBubbleResponse and returns early when its result is null.
     * In that case bubbleResult and the UI keep their previous state.
     */
    void applyBubbleData(Object o, boolean cached, boolean showBubbles) {
        if (o instanceof EGBubbleResponse) {
            EGBubbleResponse egResult = (EGBubbleResponse) o;
            final EGBubbleResponse.EGBubbleResult result = egResult.result;
            if (result == null) {
                return;
            }
            // The night theme is chosen from the server-supplied data time rather than the device
            // clock.
            boolean isNight = DateTimeUtils.isQuietHour(egResult.dataTime);
            tv_money.setText(HealthUtils.formatPrice(result.exchangeMoney));
            if (taskListener != null) {
                taskListener.onMoneyChanged(result.exchangeMoney);
            }
            tv_money.setTypeface(typeface);
            // The theme is applied before bubbleResult is replaced. The click handlers still see
            // the previous result until this point.
            applyTreeLevelTheme(result.treeLevel, isNight, result.withoutdrawMoney, result);
            bubbleResult = result;
            tree_tips.setText(result.treeClick);
            int lines = tree_tips.getLineCount();
            // A one-line tip gets a 45dp small bubble, centred. Anything longer gets a 62dp large
            // bubble, left-aligned.
            tree_tips.getLayoutParams().height = DeviceUtils.dpToPx(context, lines == 1 ? 45 : 62);
            tree_tips.setBackground(DrawableUtils.loadDrawable(context,
                    lines == 1 ? R.drawable.eg_task_tips_small_bg : R.drawable.eg_task_tips_big_bg));
            tree_tips.setGravity(lines == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);
            tree_tips.requestLayout();

            // Tips are hidden while there are bubbles to collect. With no bubbles, tips pop up
            // only for live data, so a cached repaint does not flash them.
            if (result.bubbles != null && result.bubbles.size() > 0) {
                tree_tips.setVisibility(INVISIBLE);
                if (showBubbles) {
                    bubble_container.showBubbles(result.bubbles, img_tree, isNight);
                }
            } else {
                if (!cached) {
                    showTreeTips();
                }
            }

            // The listener captures this call's result, so the withdraw URL is always the one from
            // the latest applied response. Clicking it also permanently clears the exchange red
            // point.
            layout_withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("withdrawUrl", result.withdrawUrl);
                    new AppRouter().navigate(context, "zaapp://home.healthBonus.exchange", bundle);
                    AppLogger.getInstance().logTrace("glj_exchange");
                    PreferenceCache.instance.putBoolean("show_exchange_red_point", false);
                    ex_red_point.setVisibility(GONE);
                }
            });

            // The guide dialog shows once per install. The flag is set right after the first
            // new-user or old-user dialog is shown.
            if (!PreferenceCache.instance.getBoolean("eg_user_guide_ex", false)) {
                if (result.isNewUser) {
                    EgDialogManager.getInstance().showGuideNewUserDialog(context, taskListener);
                } else {
                    EgDialogManager.getInstance().showGuideOldUserDialog(context);
                }
                PreferenceCache.instance.putBoolean("eg_user_guide_ex", true);
            }

            if (!cached) {
                // Reads the copy saved by the previous fetch. On the very first fetch nothing is
                // stored, so no level-up dialog appears.
                EGBubbleResponse cachedData = SpHelper.getObject(UserManager.getInstance()
                        .getAccountId(),
                        "eg_bubble_data",
                        EGBubbleResponse.class);
                // The tree grew since the cached data was saved
                if (cachedData != null && cachedData.result != null
                        && result.treeLevel > cachedData.result.treeLevel) {
                    showLevelUpDialog(result.treeLevel);
                }

                // The clouds drift only in the day theme. At night they are ended, which leaves
                // them at their end position.
                if (!isNight) {
                    startCloudAnimation();
                } else {
                    stopCloudAnimation();
                }
            }
        }
    }

    /**
     * Repaints every themed view for the day or night variant, then picks the tree art, height and
     * progress by level. A level outside 1 to 4 leaves the tree views unchanged.
     */
    void applyTreeLevelTheme(int treeLevel,
                             boolean isNightUI,
                             long withdrawMoney,
                             EGBubbleResponse.EGBubbleResult result) {
        bg.setBackground(DrawableUtils.loadDrawable(context,
                isNightUI ? R.drawable.eg_night_bg : R.drawable.eg_daytime_bg));
        layout_withdraw.setBackground(DrawableUtils.loadDrawable(context,
                isNightUI ?
                        R.drawable.eg_total_money_night_bg
                        : R.drawable.eg_total_money_daytime_bg));
        tv_money_unit.setTextColor(Color.parseColor(isNightUI ? "#FFFFFF" : "#005F52"));
        tv_money.setTextColor(Color.parseColor(isNightUI ? "#FFFFFF" : "#005F52"));
        tv_withdraw.setBackground(DrawableUtils.loadDrawable(context,
                isNightUI ? R.drawable.eg_btn_blue_bg : R.drawable.eg_btn_green_bg));
        // The red point defaults to visible until the withdraw click stores false.
        boolean showRedPoint = PreferenceCache.instance.getBoolean("show_exchange_red_point", true);
        if (showRedPoint) {
            ex_red_point.setVisibility(VISIBLE);
            ImageLoader.display(ex_red_point, DrawableUtils.loadDrawable(context, R.drawable.red_point));
        } else {
            ex_red_point.setVisibility(GONE);
        }
        // The height set on these params in the switch is applied by the requestLayout issued
        // later in applyBubbleData.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_tree.getLayoutParams();
        layout_eg_homepage_level_content
                .setBackground(DrawableUtils.loadDrawable(context,
                        isNightUI ?
                                R.drawable.eg_homepage_tree_level_night_bg
                                : R.drawable.eg_homepage_tree_level_day_bg));
        tv_level_des.setText(result.treeDesc);
        tv_level_des.setTextColor(Color.parseColor(isNightUI ? "#FFFFFF" : "#005F52"));
        view_level_arrow.setBackground(DrawableUtils.loadDrawable(context,
                isNightUI ?
                        R.drawable.eg_tree_level_right_arrow_white
                        : R.drawable.eg_tree_level_right_arrow_green));
        tv_task_des.setTypeface(typeface);
        tv_task_des.setTextColor(Color.parseColor(isNightUI ? "#FFFFFF" : "#005F52"));
        // Progress is totalBubbles scaled to 0–100 with integer division. For example, level 2
        // with 40 bubbles gives 40*100/81 = 49. Level 4 is pinned at 100.
        switch (treeLevel) {
            case 1:
                img_tree_level.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_tree_lv1));
                img_tree.setBackground(DrawableUtils.loadDrawable(context,
                        isNightUI ? R.drawable.eg_tree_night_1 : R.drawable.eg_tree_daytime_1));
                params.height = DeviceUtils.dpToPx(context, 115);
                tv_task_des.setText(result.totalBubbles + "/21");
                tree_level_progress.setProgress(result.totalBubbles * 100 / 21);
                break;
            case 2:
                img_tree_level.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_tree_lv2));
                img_tree.setBackground(DrawableUtils.loadDrawable(context,
                        isNightUI ? R.drawable.eg_tree_night_2 : R.drawable.eg_tree_daytime_2));
                params.height = DeviceUtils.dpToPx(context, 135);
                tv_task_des.setText(result.totalBubbles + "/81");
                tree_level_progress.setProgress(result.totalBubbles * 100 / 81);
                break;
            case 3:
                img_tree_level.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_tree_lv3));
                img_tree.setBackground(DrawableUtils.loadDrawable(context,
                        isNightUI ? R.drawable.eg_tree_night_3 : R.drawable.eg_tree_daytime_3));
                params.height = DeviceUtils.dpToPx(context, 150);
                tv_task_des.setText(result.totalBubbles + "/151");
                tree_level_progress.setProgress(result.totalBubbles * 100 / 151);
                break;
            case 4:
                img_tree_level.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_tree_lv4));
                img_tree.setBackground(DrawableUtils.loadDrawable(context,
                        isNightUI ? R.drawable.eg_tree_night_4 : R.drawable.eg_tree_daytime_4));
                params.height = DeviceUtils.dpToPx(context, 170);
                tv_task_des.setText(result.totalBubbles + "/151");
                tree_level_progress.setProgress(100);
                break;
        }
    }

    void bindClickListeners() {
        bubble_container.setBubbleClickListener(new BubbleContainer.OnBubbleObtainListener() {
            @Override
            public void onBubbleObtained(CmBubbleInfo bubbleInfo, boolean isFinishedTask) {
                // A live refetch after each pickup updates the money and may trigger the level-up
                // dialog. It passes false so the bubbles are not redrawn.
                fetchBubbleData(false);
                showAddedMoney(bubbleInfo);
                img_tree.startAnimation(getTreeAnimation());
            }
        });
        // Each dialog handler returns silently until some data has been applied.
        layout_eg_homepage_level.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bubbleResult == null) {
                    return;
                }
                EgDialogManager.getInstance()
                        .showLevelUpRuleDialog(context,
                                bubbleResult.treeLevel,
                                bubbleResult.totalTasks,
                                bubbleResult.totalBubbles);
            }
        });
        img_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bubbleResult == null) {
                    return;
                }
                AppLogger.getInstance().logTrace("Appgold_coldMain_PhotoClick");
                EgDialogManager.getInstance()
                        .showSharePosterDialog(context, bubbleResult.treeLevel, bubbleResult.allMoney);
            }
        });
        img_rank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bubbleResult == null) {
                    return;
                }
                AppLogger.getInstance().logTrace("Appgold_coldMain_darenClick");
                // The rank dialog's own button opens the share poster with the level and the
                // not-yet-withdrawn amount.
                EgDialogManager.getInstance().showRankDialog(context, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EgDialogManager.getInstance().showSharePosterDialog(context, bubbleResult.treeLevel, bubbleResult.withoutdrawMoney);
                    }
                });
            }
        });

        img_tree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tree toggles the tips. Showing them restarts their 5-second
                // auto-hide.
                if (tree_tips.getVisibility() == INVISIBLE) {
                    showTreeTips();
                } else {
                    tree_tips.setVisibility(INVISIBLE);
                }
                // A new bounce starts only when the tree has no animation or the attached one has
                // not started. Rapid taps therefore do not restart a bounce that is already
                // running.
                if (img_tree.getAnimation() == null || !img_tree.getAnimation().hasStarted()) {
                    img_tree.startAnimation(getTreeAnimation());
                }
            }
        });
    }

    /**
     * Also passes the listener on to the bubble container. Until this is called, money changes are
     * not reported and the new-user guide receives null.
     */
    public void setListener(EGTaskComponent.TaskListener listener) {
        taskListener = listener;
        bubble_container.setListener(taskListener);
    }

    /**
     * The amount is truncated to long before formatting. A null bubble shows nothing.
     */
    void showAddedMoney(CmBubbleInfo bubbleInfo) {
        if (bubbleInfo == null) {
            return;
        }
        tv_add_money.setTypeface(typeface);
        tv_add_money.setVisibility(VISIBLE);
        tv_add_money.setText("+" + HealthUtils.formatPrice((long) bubbleInfo.money));
        // The Y is captured before the float-up, so the end listener can put the label back in
        // place for the next pickup.
        final float startY = tv_add_money.getY();
        // The label rises to a translationY of -30 pixels over 700 ms, then hides.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tv_add_money, "translationY", -30);
        animator.setDuration(700);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv_add_money.setVisibility(INVISIBLE);
                tv_add_money.setY(startY);
            }
        });
        animator.start();
    }

    Animation getTreeAnimation() {
        if (treeAnimation == null) {
            // Scales only vertically, from 1.0 to 1.12, around a pivot at the left bottom edge.
            // The tree stretches up from its base and springs back through the elastic
            // interpolator over 1.3 s.
            treeAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.12f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            treeAnimation.setDuration(1300);
            treeAnimation.setInterpolator(new ElasticInterpolator(0.4f));
        }
        return treeAnimation;
    }

    /**
     * The single runnable is removed before reposting, so repeated calls extend one 5-second timer
     * instead of stacking several hide callbacks.
     */
    void showTreeTips() {
        if (hideTipsRunnable == null) {
            hideTipsRunnable = new Runnable() {
                @Override
                public void run() {
                    tree_tips.setVisibility(INVISIBLE);
                }
            };
        }
        tree_tips.setVisibility(VISIBLE);
        tree_tips.removeCallbacks(hideTipsRunnable);
        tree_tips.postDelayed(hideTipsRunnable, 5000);
    }

    /**
     * Calls made within 500 ms collapse into one dialog. The last level passed wins, because the
     * runnable reads pendingLevel when it runs.
     */
    void showLevelUpDialog(final int level) {
        if (showLevelRunnable == null) {
            showLevelRunnable = new Runnable() {
                @Override
                public void run() {
                    EgDialogManager.getInstance().showLevelUpRemindDialog(context, pendingLevel);
                }
            };
        }
        pendingLevel = level;
        img_tree.removeCallbacks(showLevelRunnable);
        img_tree.postDelayed(showLevelRunnable, 500);
    }

    /**
     * The animators are built once and restarted only if not running. Repeated daytime refreshes
     * therefore leave the clouds moving smoothly.
     */
    void startCloudAnimation() {
        if (smallCloudAnimator == null) {
            // The small cloud drifts right from its laid-out spot by the screen width plus 76dp,
            // enough to pass the right edge. It takes 30 s and then jumps back.
            smallCloudAnimator = ObjectAnimator.ofFloat(small_cloud,
                    "translationX",
                    0,
                    ScreenUtils.getScreenWidth(context) + DeviceUtils.dpToPx(context, 76));
            smallCloudAnimator.setDuration(30000);
            smallCloudAnimator.setInterpolator(new LinearInterpolator());
            smallCloudAnimator.setRepeatMode(ObjectAnimator.RESTART);
            smallCloudAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }

        if (!smallCloudAnimator.isStarted()) {
            smallCloudAnimator.start();
        }
        if (bigCloudAnimator == null) {
            // The big cloud drifts left by the screen width plus 146dp over 35 s, moving opposite
            // to the small one.
            bigCloudAnimator = ObjectAnimator.ofFloat(big_cloud,
                    "translationX",
                    0,
                    -1 * (ScreenUtils.getScreenWidth(context) + DeviceUtils.dpToPx(context, 146)));
            bigCloudAnimator.setDuration(35000);
            bigCloudAnimator.setInterpolator(new LinearInterpolator());
            bigCloudAnimator.setRepeatMode(ObjectAnimator.RESTART);
            bigCloudAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }

        if (!bigCloudAnimator.isStarted()) {
            bigCloudAnimator.start();
        }
    }

    /**
     * Ending an animator, rather than cancelling it, jumps each cloud to its final translation. A
     * later start begins again from 0.
     */
    void stopCloudAnimation() {
        if (smallCloudAnimator != null && smallCloudAnimator.isStarted()) {
            smallCloudAnimator.end();
        }
        if (bigCloudAnimator != null && bigCloudAnimator.isStarted()) {
            bigCloudAnimator.end();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching ends the endless cloud animators and drops any pending tips or level-up
        // callbacks, so nothing fires on a view that has left the window.
        stopCloudAnimation();
        if (hideTipsRunnable != null) {
            tree_tips.removeCallbacks(hideTipsRunnable);
        }
        if (showLevelRunnable != null) {
            img_tree.removeCallbacks(showLevelRunnable);
        }
    }
}
