/*
 * Builds and shows the modal dialogs for this feature: the award ranking, sign-in rewards, level
 * rules and level-up notices, notification and rating prompts, a shareable poster, two
 * step-by-step guides, and cash or insurance exchange confirmations. Most show methods follow the
 * same order. They inflate a layout, wrap it with DialogUtils.showDialogWithAnimation, fill its
 * views and attach click listeners, then pass the dialog to showDialogSafely. The listeners
 * dismiss the dialog and sometimes call EncourageGoldApi or a caller's callback. The only mutable
 * state on the class is the lazily created singleton and the starCount field, which the evaluate
 * flow writes and later reads. Most methods and callbacks begin with a PatchProxy guard that can
 * take over the call.
 */
package com.minofen.insurance.encouragegold.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.CheckUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.MarketUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.ZAUIButton;
import com.minofen.insurance.R;
import com.minofen.insurance.encouragegold.EncourageGoldApi;
import com.minofen.insurance.encouragegold.adapter.DialogRankAdapter;
import com.minofen.insurance.encouragegold.adapter.ElasticInterpolator;
import com.minofen.insurance.encouragegold.component.EGTaskComponent;
import com.minofen.insurance.encouragegold.data.EGExchangeBean;
import com.minofen.insurance.encouragegold.data.EGRankResponse;
import com.minofen.insurance.encouragegold.data.EGSignResponse;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.DrawableUtils;
import com.minofen.user.webview.share.WeChatShareHelper;

/**
 * 健康金相关弹窗
 */
public class EgDialogManager {
    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private EgDialogManager() {
    }

    /**
     * Volatile, so a thread that sees a non-null reference in the unlocked first check of
     * getInstance also sees a fully constructed object.
     */
    private static volatile EgDialogManager instance;
    /**
     * Static redirect hook consulted by every PatchProxy.proxy guard in this class; while it is
     * unset, the guards report no support and the normal bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the single shared manager, creating it on first use with double-checked locking.
     * Because the instance is shared, any field written by one dialog, such as starCount, is
     * visible to every later dialog.
     */
    public static EgDialogManager getInstance() {
        // When the redirect reports the call as supported, its result is cast and returned in
        // place of the singleton, and the lazy creation below never runs.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2446, new Class[0], EgDialogManager.class);
        if (patchProxyResult.isSupported) {
            return (EgDialogManager) patchProxyResult.result;
        }
        // The unlocked check keeps the common path free of locking; the second check inside the
        // class lock stops two threads that both saw null from creating two instances.
        if (null == instance) {
            synchronized (EgDialogManager.class) {
                if (null == instance) {
                    instance = new EgDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the ranking dialog with the user's avatar, rank, task count and award, plus a list of
     * at most ten leaders loaded asynchronously through EncourageGoldApi.getRank. The dialog is
     * shown at once with an empty list and filled in when the response arrives, or dismissed if
     * the response lacks data. The share button closes the dialog and then forwards the click to
     * the caller's listener, which may be null.
     */
    public void showRankDialog(Context context, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 2447, new Class[]{Context.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // Inflated with a null parent, so the root's layout params come from whatever
        // DialogUtils.showDialogWithAnimation attaches it to, not from the layout file.
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_rank, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, true);

        BaseDraweeView imgHead = view.findViewById(R.id.img_head);
        // Uses the account's avatar URL when user data exists and the URL is not blank; with no
        // logged-in data or a blank URL the bundled default head image is shown instead.
        if (UserManager.getInstance().getUserData() != null && !StringUtils.isBlank(UserManager.getInstance().getUserData().getHeadPicUrl())) {
            ImageLoader.display(imgHead, UserManager.getInstance().getUserData().getHeadPicUrl());
        } else {
            ImageLoader.display(imgHead, DrawableUtils.loadDrawable(context, R.drawable.eg_rank_default_head_img));
        }

        final TextView tvRank = view.findViewById(R.id.tv_rank);
        final TextView tvTask = view.findViewById(R.id.tv_task);
        final TextView tvMoney = view.findViewById(R.id.tv_money);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Created with null data so the list is empty while the request is in flight; setData in
        // the callback supplies the rows later.
        final DialogRankAdapter adapter = new DialogRankAdapter(context, null);
        recyclerView.setAdapter(adapter);
        // The callback captures dialog, the three text views and the adapter. It may run after the
        // user has already closed the dialog, in which case it still writes to the detached views
        // or dismisses an already dismissed dialog.
        new EncourageGoldApi().getRank(new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object object) {
                if (PatchProxy.proxy(new Object[]{requestCode, object}, this, changeQuickRedirect, false, 2468, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (object instanceof EGRankResponse) {
                    EGRankResponse response = (EGRankResponse) object;
                    // Any missing piece closes the dialog instead of showing partial data: a null
                    // result, a null ranking list, null user award info, or an empty list. The
                    // order of the checks matters because the size check would throw on a null
                    // list.
                    if (response.result == null || response.result.awardRankingList == null || response.result.userAwardInfo == null || response.result.awardRankingList.size() == 0) {
                        dialog.dismiss();
                    } else {
                        // The font is loaded from the assets folder on every response; the same
                        // asset path is reused by the other dialogs that show money amounts.
                        Typeface t = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
                        tvMoney.setTypeface(t);
                        tvMoney.setText(HealthUtils.formatPrice(response.result.userAwardInfo.takedAward));
                        tvRank.setText("排名: " + response.result.userAwardInfo.ranking);
                        tvTask.setText("近1月完成 " + response.result.userAwardInfo.finishTaskCount + " 项任务");
                        // Caps the leaderboard at ten rows. With 25 entries the adapter receives
                        // subList(0, 10), a view of the first ten; with 7 entries it receives the
                        // whole list of 7.
                        adapter.setData(response.result.awardRankingList.size() > 10 ? response.result.awardRankingList.subList(0, 10) : response.result.awardRankingList);
                    }
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseData) {
                if (PatchProxy.proxy(new Object[]{requestCode, responseData}, this, changeQuickRedirect, false, 2469, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only logs the server message; the dialog stays open with its empty list and
                // default texts.
                LogUtils.debug("getEgRank no data: " + responseData.returnMsg);
            }
        });


        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2480, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The enter and exit calls bracket the click so the instrumentation can measure
                // it; every path out of a listener in this class calls onClickEventExit before
                // returning.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2498, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog is dismissed before the caller is told, so the listener can open
                // another screen without this dialog on top. With a null listener the click only
                // closes the dialog, and the trace event is logged only when a listener ran.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                if (listener == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                listener.onClick(view);
                AppLogger.getInstance().logTrace("Appgold_coldMain_showglj");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The dialog is shown only after all listeners are attached and the rank request has been
        // started.
        showDialogSafely(dialog, context);
    }

    /**
     * Shows the sign-in reward dialog with the formatted amount and a Lottie coin animation, then
     * closes it automatically after three seconds. The close button cancels the animation, removes
     * the pending auto-close and dismisses the dialog at once. Unlike most dialogs here, it is
     * shown before its animation and listeners are set up.
     */
    public void showSignInDialog(Context context, long moneyCount) {
        if (PatchProxy.proxy(new Object[]{context, new Long(moneyCount)}, this, changeQuickRedirect, false, 2448, new Class[]{Context.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_sign_in_eg, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, false);
        // Stretches the root to the full screen height. This needs the view to have layout params
        // once showDialogWithAnimation returns; a view without params would make this line throw.
        view.getLayoutParams().height = ScreenUtils.getScreenHeight(context);

        TextView tvMoney = view.findViewById(R.id.tv_money);
        Typeface t = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
        tvMoney.setTypeface(t);
        tvMoney.setText(HealthUtils.formatPrice(moneyCount));

        // Shown before the animation is configured so that playAnimation starts while the dialog
        // is already on screen.
        showDialogSafely(dialog, context);
        final LottieAnimationView anim = view.findViewById(R.id.coin_animation);
        anim.setImageAssetsFolder("images");
        anim.setAnimation("eg_sign_envelop1.json");
        anim.playAnimation();
        // Auto-close task posted to the dialog's root view; the close button removes it again so
        // it does not fire after a manual close.
        final Runnable r = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2512, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Any exception from the delayed dismiss is swallowed, so a timer that fires after
                // the window has gone away cannot crash the app.
                try {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        };

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2525, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Stops the animation before the dialog goes away, then clears the timer so the
                // runnable does not dismiss a second time three seconds later.
                anim.cancelAnimation();
                if (r != null) {
                    view.removeCallbacks(r);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Posted last, after the close listener exists, so the user can always cancel the
        // three-second auto-close. The delay is in milliseconds.
        view.postDelayed(r, 3000);
    }

    /**
     * Shows the envelope reward dialog with the formatted amount and a flash animation. The OK
     * button, the close button and a tap anywhere on the root view each stop the animation and
     * close the dialog. The animation starts only after the dialog has been handed to
     * showDialogSafely.
     */
    public void showSignInEnvelopeDialog(Context context, long moneyCount) {
        if (PatchProxy.proxy(new Object[]{context, new Long(moneyCount)}, this, changeQuickRedirect, false, 2449, new Class[]{Context.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_sign_in_envelope, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, false);
        view.getLayoutParams().height = ScreenUtils.getScreenHeight(context);

        TextView tvMoney = view.findViewById(R.id.tv_money);
        Typeface t = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
        tvMoney.setTypeface(t);
        tvMoney.setText(HealthUtils.formatPrice(moneyCount));

        // Only loaded here; playback is deferred to the end of the method so it begins after the
        // dialog is shown.
        final LottieAnimationView flashAnim = view.findViewById(R.id.flash_animation);
        flashAnim.setImageAssetsFolder("images");
        flashAnim.setAnimation("eg_sign_envelop2.json");
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2526, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                flashAnim.cancelAnimation();
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2527, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                flashAnim.cancelAnimation();
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The whole root view acts as a dismiss area, so taps outside the other buttons also close
        // the dialog. Taps on tv_ok or close are handled by their own listeners above.
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2528, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                flashAnim.cancelAnimation();
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Playback follows the show call, so the flash runs on the visible dialog even if the show
        // call did nothing, for example when the activity was finishing.
        showDialogSafely(dialog, context);
        if (dialog != null) {
            flashAnim.playAnimation();
        }
    }

    /**
     * Shows the rules dialog for tree levels 1 to 4. It builds a text with inline bubble icons
     * from the completed-task count and the claimed count, picks the title, level badge, tree and
     * background for currentLevel, and colours the three higher tree stages as reached or not
     * reached. A level outside 1 to 4 leaves the layout's default images in place but still shows
     * the reached or not-reached colours.
     */
    public void showLevelUpRuleDialog(Context context, int currentLevel, int day, int completeCount) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(currentLevel), new Integer(day), new Integer(completeCount)}, this, changeQuickRedirect, false, 2450, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_level_up_rule, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, true);

        TextView tvRule = view.findViewById(R.id.tv_rule);
        String rule;
        // Two sentences are used: when day is positive the first text quotes day and completeCount
        // and holds two '-' placeholders; when day is zero or negative the second text holds one
        // '-'.
        if (day > 0) {
            rule = "您已完成了" + day + "个健康金任务，累计领取了" + completeCount + "个\"-\"。领取的\"-\"越多，健康金之数就会长的越茂盛，高大！";
        } else {
            rule = "您尚未完成健康金任务。完成健康金任务并领取任务奖励，即领取\"-\"，可以让健康金之树快快长大。";
        }
        // The placeholders are located by character position. A '-' coming from an inserted
        // number, such as a negative completeCount, would be found first and receive the icon
        // instead.
        int index1 = rule.indexOf("-");
        int index2 = rule.lastIndexOf("-");
        // If no placeholder is found the method returns here, before showDialogSafely, and the
        // dialog built above is not shown.
        if (index1 < 0 || index2 < 0 || index1 > rule.length() || index2 > rule.length()) {
            return;
        }
        SpannableString sb = new SpannableString(rule);
        // Each ImageSpan covers exactly one character, [index, index + 1), so the '-' itself is
        // drawn as the bubble icon. With one placeholder the first and last indices are equal and
        // one span is enough; with two, each gets its own span object, because a span instance is
        // attached once per range.
        if (index1 == index2) {
            ImageSpan icon1 = new ImageSpan(context, R.drawable.eg_bubble_small_bg, ImageSpan.ALIGN_BOTTOM);
            sb.setSpan(icon1, index1, index1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ImageSpan icon1 = new ImageSpan(context, R.drawable.eg_bubble_small_bg, ImageSpan.ALIGN_BOTTOM);
            ImageSpan icon2 = new ImageSpan(context, R.drawable.eg_bubble_small_bg, ImageSpan.ALIGN_BOTTOM);
            sb.setSpan(icon1, index1, index1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(icon2, index2, index2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvRule.setText(sb);

        ImageView imageTitle = view.findViewById(R.id.img_title);
        ImageView levelIcon = view.findViewById(R.id.img_level);
        ImageView bigTree = view.findViewById(R.id.big_tree);
        View bubbleLayout = view.findViewById(R.id.layout_bubble_level);
        // Each case sets four matching drawables for one level; a value other than 1 to 4 matches
        // no case and keeps the layout's own backgrounds.
        switch (currentLevel) {
            case 1:
                imageTitle.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_rule_title_1));
                levelIcon.setBackground(DrawableUtils.loadDrawable(context, R.drawable.level_num1));
                bigTree.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_rule_tree_icon_1));
                bubbleLayout.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_rule_bg_1));
                break;
            case 2:
                imageTitle.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_rule_title_2));
                levelIcon.setBackground(DrawableUtils.loadDrawable(context, R.drawable.level_num2));
                bigTree.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_rule_tree_icon_2));
                bubbleLayout.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_rule_bg_2));
                break;
            case 3:
                imageTitle.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_rule_title_3));
                levelIcon.setBackground(DrawableUtils.loadDrawable(context, R.drawable.level_num3));
                bigTree.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_rule_tree_icon_3));
                bubbleLayout.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_rule_bg_3));
                break;
            case 4:
                imageTitle.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_rule_title_4));
                levelIcon.setBackground(DrawableUtils.loadDrawable(context, R.drawable.level_num4));
                bigTree.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_rule_tree_icon_4));
                bubbleLayout.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_rule_bg_4));
                break;
        }
        ImageView treeMiddle = view.findViewById(R.id.img_small_tree2);
        ImageView treeBig = view.findViewById(R.id.img_small_tree3);
        ImageView treeGiant = view.findViewById(R.id.img_small_tree4);
        // A stage counts as reached when currentLevel is at least its number. For currentLevel 3,
        // stages 2 and 3 get their coloured trees and stage 4 stays grey; for level 1 all three
        // stay grey.
        treeMiddle.setBackground(DrawableUtils.loadDrawable(context, currentLevel >= 2 ? R.drawable.eg_rule_tree_level2 : R.drawable.eg_rule_tree_gray_2));
        treeBig.setBackground(DrawableUtils.loadDrawable(context, currentLevel >= 3 ? R.drawable.eg_rule_tree_level3 : R.drawable.eg_rule_tree_gray_3));
        treeGiant.setBackground(DrawableUtils.loadDrawable(context, currentLevel >= 4 ? R.drawable.eg_rule_tree_level4 : R.drawable.eg_rule_tree_gray_4));

        TextView tvBubbleTreeMiddle = view.findViewById(R.id.tv_bubble_des2);
        TextView tvBubbleTreeBig = view.findViewById(R.id.tv_bubble_des3);
        TextView tvBubbleTreeGiant = view.findViewById(R.id.tv_bubble_des4);
        // The bubble captions use white for a reached stage and grey otherwise, and the stage
        // labels use green or light grey, following the same at-least rule as the tree images.
        tvBubbleTreeMiddle.setTextColor(Color.parseColor(currentLevel >= 2 ? "#FFFFFF" : "#909090"));
        tvBubbleTreeBig.setTextColor(Color.parseColor(currentLevel >= 3 ? "#FFFFFF" : "#909090"));
        tvBubbleTreeGiant.setTextColor(Color.parseColor(currentLevel >= 4 ? "#FFFFFF" : "#909090"));
        TextView tvMiddle = view.findViewById(R.id.tv_level2);
        TextView tvBig = view.findViewById(R.id.tv_level3);
        TextView tvGiant = view.findViewById(R.id.tv_level4);
        tvMiddle.setTextColor(Color.parseColor(currentLevel >= 2 ? "#12C287" : "#BCBCBC"));
        tvBig.setTextColor(Color.parseColor(currentLevel >= 3 ? "#12C287" : "#BCBCBC"));
        tvGiant.setTextColor(Color.parseColor(currentLevel >= 4 ? "#12C287" : "#BCBCBC"));

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2529, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        showDialogSafely(dialog, context);
    }

    /**
     * Shows the level-up notice for nextLevel 2, 3 or 4 with the matching tip and tree images; any
     * other value keeps the layout defaults. The single button just closes the dialog.
     */
    public void showLevelUpRemindDialog(Context context, int nextLevel) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(nextLevel)}, this, changeQuickRedirect, false, 2451, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_level_up_remind, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, true);

        ImageView levelTips = view.findViewById(R.id.level_tips);
        ImageView levelTree = view.findViewById(R.id.level_tree);
        // Level 1 has no case because a level-up notice always names a level above the first.
        switch (nextLevel) {
            case 2:
                levelTips.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_level_up_to_2_tips));
                levelTree.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_level_up_to_2_tree));
                break;
            case 3:
                levelTips.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_level_up_to_3_tips));
                levelTree.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_level_up_to_3_tree));
                break;
            case 4:
                levelTips.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_level_up_to_4_tips));
                levelTree.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_level_up_to_4_tree));
                break;
        }

        view.findViewById(R.id.hasKnown).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2470, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        showDialogSafely(dialog, context);
    }

    /**
     * Asks the user to turn on notifications. The open button closes the dialog, opens the system
     * notification settings and then reports onTaskStarted to the listener if one was given. The
     * wait and close buttons only dismiss.
     */
    public void showOpenNotificationDialog(Context context, EGTaskComponent.TaskListener listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 2452, new Class[]{Context.class, EGTaskComponent.TaskListener.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_open_notification, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, true);

        view.findViewById(R.id.open).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2471, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Dismissed before the settings screen opens so the dialog is gone when the user
                // returns; the task is reported as started whether or not the user actually
                // enables notifications.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                CheckUtils.openNotificationSettings(context);
                if (listener != null) {
                    listener.onTaskStarted();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.wait).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2472, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2473, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        showDialogSafely(dialog, context);
    }

    /**
     * Shows a five-star rating dialog. Taps on the stars store the rating in the shared starCount
     * field and refresh the star images. Confirming closes this dialog and opens
     * showEvaluateToAppStoreDialog, sending users with four or more stars to the app market and
     * others to a plain thank-you.
     */
    public void showEvaluateDialog(final Context context, final EGTaskComponent.TaskListener listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 2453, new Class[]{Context.class, EGTaskComponent.TaskListener.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_evaluate, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, true);

        final ZAUIButton confirm = view.findViewById(R.id.confirm);
        final ImageView star1 = view.findViewById(R.id.star1);
        final ImageView star2 = view.findViewById(R.id.star2);
        final ImageView star3 = view.findViewById(R.id.star3);
        final ImageView star4 = view.findViewById(R.id.star4);
        final ImageView star5 = view.findViewById(R.id.star5);
        // Resets the rating to zero on every open, which hides the confirm button and empties all
        // stars; this also clears any starCount left over from an earlier dialog on the shared
        // instance.
        setStarRating(context, 0, star1, star2, star3, star4, star5, confirm);
        // Each star listener passes its own position as the rating, so tapping the third star
        // always gives 3, even if the rating was 5 before.
        star1.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2474, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setStarRating(context, 1, star1, star2, star3, star4, star5, confirm);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        star2.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2475, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setStarRating(context, 2, star1, star2, star3, star4, star5, confirm);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2476, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setStarRating(context, 3, star1, star2, star3, star4, star5, confirm);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        star4.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2477, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setStarRating(context, 4, star1, star2, star3, star4, star5, confirm);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        star5.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2478, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setStarRating(context, 5, star1, star2, star3, star4, star5, confirm);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2479, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                // Reads the singleton's starCount at click time. A rating of 4 or 5 opens the
                // market variant; 1 to 3 opens the plain variant. Confirm is hidden at 0, so 0
                // cannot reach this line through a visible button.
                showEvaluateToAppStoreDialog(context, starCount >= 4, listener);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2481, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        showDialogSafely(dialog, context);
    }

    /**
     * Most recent rating chosen in the evaluate dialog. It lives on the shared instance, so only
     * one evaluate dialog's rating is kept at a time.
     */
    int starCount = 0;

    /**
     * Stores the rating and redraws the stars: star n is full when the rating is at least n. The
     * starCount parameter shadows the field, hence the explicit this. For a rating of 3, stars 1
     * to 3 are full and stars 4 and 5 are empty, and confirm is visible.
     */
    void setStarRating(Context context, int starCount, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, ZAUIButton confirm) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(starCount), star1, star2, star3, star4, star5, confirm}, this, changeQuickRedirect, false, 2454, new Class[]{Context.class, Integer.TYPE, ImageView.class, ImageView.class, ImageView.class, ImageView.class, ImageView.class, ZAUIButton.class}, Void.TYPE).isSupported) {
            return;
        }
        this.starCount = starCount;
        // Confirm appears only once at least one star is chosen, so the follow-up dialog is never
        // opened with a zero rating from this button.
        confirm.setVisibility(this.starCount > 0 ? View.VISIBLE : View.GONE);
        star1.setBackground(DrawableUtils.loadDrawable(context, this.starCount >= 1 ? R.drawable.eg_star_full : R.drawable.eg_star_empty));
        star2.setBackground(DrawableUtils.loadDrawable(context, this.starCount >= 2 ? R.drawable.eg_star_full : R.drawable.eg_star_empty));
        star3.setBackground(DrawableUtils.loadDrawable(context, this.starCount >= 3 ? R.drawable.eg_star_full : R.drawable.eg_star_empty));
        star4.setBackground(DrawableUtils.loadDrawable(context, this.starCount >= 4 ? R.drawable.eg_star_full : R.drawable.eg_star_empty));
        star5.setBackground(DrawableUtils.loadDrawable(context, this.starCount >= 5 ? R.drawable.eg_star_full : R.drawable.eg_star_empty));
    }

    /**
     * Second step of the rating flow. With toAppStore set, confirm opens the app market chooser
     * and asks the server for the rating bonus, refreshing the caller when the claim succeeds.
     * Without it, confirm only closes the dialog. Both variants close on the close button.
     */
    public void showEvaluateToAppStoreDialog(final Context context, final boolean toAppStore, final EGTaskComponent.TaskListener listener) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(toAppStore ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, false, 2455, new Class[]{Context.class, Boolean.TYPE, EGTaskComponent.TaskListener.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_evaluate_to_appstore, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, true);

        ZAUIButton confirm = view.findViewById(R.id.confirm);
        // The button label is the only visible difference between the two variants; the layout is
        // the same.
        confirm.setText(toAppStore ? "去应用市场评论" : "确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2482, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (toAppStore) {
                    // Casts the context to Activity, so this path needs an Activity context; any
                    // other Context throws ClassCastException here, before the bonus claim starts.
                    MarketUtils.openMarketChooser((Activity) context);
                    // The bonus is claimed as soon as the market chooser opens; the app cannot
                    // tell whether a review was actually posted. A failed claim is ignored and the
                    // listener is not told.
                    new EncourageGoldApi().claimBonus(new DataCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onDataBack(int requestCode, Object object) {
                            if (PatchProxy.proxy(new Object[]{requestCode, object}, this, changeQuickRedirect, false, 2483, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (listener != null) {
                                listener.onNeedRefresh();
                            }
                        }

                        @Override
                        public void onNoData(int requestCode, ResponseBase responseData) {
                        }
                    });
                    // Both branches dismiss right away; the claim result arrives later through the
                    // callback, which only touches the listener and not the closed dialog.
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2484, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        showDialogSafely(dialog, context);
    }

    /**
     * Builds a share poster from the user's avatar and nickname, the total amount, the tree image
     * for currentLevel and an optional cached knowledge card. Each share button captures the
     * poster's scroll view as a bitmap and hands it to WeChatShareHelper. Success, failure and
     * cancel each recycle the bitmap and close the dialog.
     */
    public void showSharePosterDialog(final Context context, int currentLevel, long totalMoney) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(currentLevel), new Long(totalMoney)}, this, changeQuickRedirect, false, 2456, new Class[]{Context.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_share_poster, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, true);

        BaseDraweeView headIcon = view.findViewById(R.id.img_head);
        if (UserManager.getInstance().getUserData() != null && !StringUtils.isBlank(UserManager.getInstance().getUserData().getHeadPicUrl())) {
            ImageLoader.display(headIcon, UserManager.getInstance().getUserData().getHeadPicUrl());
        } else {
            ImageLoader.display(headIcon, DrawableUtils.loadDrawable(context, R.drawable.head_portrait_default));
        }

        TextView userName = view.findViewById(R.id.tv_nickname);
        // The same user-data and blank checks as the avatar decide the greeting; without a
        // nickname a fixed player name is shown.
        if (UserManager.getInstance().getUserData() != null && !StringUtils.isBlank(UserManager.getInstance().getUserData().getNickName())) {
            userName.setText("Hi~，我是" + UserManager.getInstance().getUserData().getNickName());
        } else {
            userName.setText("Hi~，我是健康金玩家");
        }

        ImageLoader.display((BaseDraweeView) view.findViewById(R.id.img_title), DrawableUtils.loadDrawable(context, R.drawable.eg_share_poster_title));
        ImageView tree = view.findViewById(R.id.img_tree);
        TextView money = view.findViewById(R.id.tv_money);
        Typeface t = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
        money.setTypeface(t);
        money.setText(HealthUtils.formatPrice(totalMoney));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tree.getLayoutParams();
        final View knowledgeLayout = view.findViewById(R.id.layout_knowledge);
        final TextView knowledgeTitle = view.findViewById(R.id.knowledge_title);
        final TextView knowledgeContent = view.findViewById(R.id.knowledge_content);
        final TextView tips = view.findViewById(R.id.title_tips);
        // Reads a sign response cached in SpHelper under the account id and the
        // "eg_sign_knowledge" key. When the cache is missing or its title is blank, both the card
        // and its tips line are hidden; otherwise both are shown with the cached title and
        // content.
        EGSignResponse response = SpHelper.getObject(UserManager.getInstance().getAccountId(), "eg_sign_knowledge", EGSignResponse.class);
        if (response == null || response.result == null || StringUtils.isBlank(response.result.title) || StringUtils.isBlank(response.result.title)) {
            knowledgeLayout.setVisibility(View.GONE);
            tips.setVisibility(View.GONE);
        } else {
            knowledgeLayout.setVisibility(View.VISIBLE);
            tips.setVisibility(View.VISIBLE);
            knowledgeTitle.setText(response.result.title);
            knowledgeContent.setText(response.result.content);
        }

        // Each level pairs a tree drawable with a height in dp, converted to pixels: 90, 106, 118
        // or 134. For example, 106 dp at density 2.0 gives 212 px. Other levels keep the layout's
        // tree and height. The params object is edited in place, so the new height applies at the
        // next layout pass.
        switch (currentLevel) {
            case 1:
                tree.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_tree_daytime_1));
                layoutParams.height = DeviceUtils.dpToPxDensity(context, 90);
                break;
            case 2:
                tree.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_tree_daytime_2));
                layoutParams.height = DeviceUtils.dpToPxDensity(context, 106);
                break;
            case 3:
                tree.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_tree_daytime_3));
                layoutParams.height = DeviceUtils.dpToPxDensity(context, 118);
                break;
            case 4:
                tree.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_tree_daytime_4));
                layoutParams.height = DeviceUtils.dpToPxDensity(context, 134);
                break;
            default:
                break;
        }

        final NestedScrollView scrollView = view.findViewById(R.id.nested_scrollview);
        view.findViewById(R.id.share_to_friend).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2485, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The bitmap is captured at click time from the scroll view, so the whole poster
                // is included even if it is taller than the visible area.
                final Bitmap bitmap = BitmapUtils.captureScrollView(context, scrollView);
                // Passes 0 for the share_to_friend button; the timeline button below passes 1 and
                // is otherwise identical.
                WeChatShareHelper.getInstance().shareImage(0, bitmap, new WeChatShareHelper.WxShareCallbackAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(BaseResp baseResp) {
                        if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, 2486, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The adapter's default handling runs first, then the bitmap captured for
                        // this click is recycled and the dialog closed; the same pair runs for
                        // failure and cancel, so no outcome keeps the bitmap.
                        super.onSuccess(baseResp);
                        BitmapUtils.recycleBitmap(bitmap);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(BaseResp baseResp) {
                        if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, 2487, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onFailure(baseResp);
                        BitmapUtils.recycleBitmap(bitmap);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2488, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        super.onCancel();
                        BitmapUtils.recycleBitmap(bitmap);
                        dialog.dismiss();
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.share_to_timeline).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2489, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                final Bitmap bitmap = BitmapUtils.captureScrollView(context, scrollView);
                // Same flow as the button above with 1 as the first argument; each click captures
                // and later recycles its own bitmap.
                WeChatShareHelper.getInstance().shareImage(1, bitmap, new WeChatShareHelper.WxShareCallbackAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(BaseResp baseResp) {
                        if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, 2490, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onSuccess(baseResp);
                        BitmapUtils.recycleBitmap(bitmap);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(BaseResp baseResp) {
                        if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, 2491, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onFailure(baseResp);
                        BitmapUtils.recycleBitmap(bitmap);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2492, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        super.onCancel();
                        BitmapUtils.recycleBitmap(bitmap);
                        dialog.dismiss();
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2493, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        showDialogSafely(dialog, context);
    }

    /**
     * Two-step guide for returning users. The first step shows a withdraw bar with a fixed amount,
     * and a tap on it moves to the second step. A tap on the second step or on the exit text
     * closes the dialog. The other dialogs pass true for the last two flags of
     * showDialogWithAnimation; this guide and the new-user guide pass false for both.
     */
    public void showGuideOldUserDialog(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2457, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_guide_old_user, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, false, false);

        TextView tvExit = view.findViewById(R.id.tv_exit);

        View withdraw2 = view.findViewById(R.id.layout_withdraw);
        withdraw2.setBackground(DrawableUtils.loadDrawable(context, R.drawable.rectangle_d3f1fd_corner_50));
        TextView money2 = view.findViewById(R.id.tv_money);
        Typeface t = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
        money2.setTypeface(t);
        // The displayed amount is a fixed literal, not a value read from the server or the user's
        // data.
        money2.setText("0.28");
        ImageLoader.display((BaseDraweeView) view.findViewById(R.id.ex_red_point), DrawableUtils.loadDrawable(context, R.drawable.red_point));

        TextView money3 = view.findViewById(R.id.tv_money2);
        money3.setTypeface(t);
        ImageLoader.display((BaseDraweeView) view.findViewById(R.id.img_guide2), "https://static.example/images/eg_guide_step.png");

        final View guide1 = view.findViewById(R.id.guide1);
        final View guide2 = view.findViewById(R.id.guide2);
        // Passes null for the third and fourth steps, which this layout does not have;
        // setGuideStep skips null views.
        setGuideStep(guide1, guide2, null, null, 1);

        // On API 23 and later the withdraw bar's top margin becomes 75 dp minus the status bar
        // height. For example, at density 3.0 with a 72 px status bar, 225 px minus 72 px gives
        // 153 px. Earlier versions keep the margin from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guide1.findViewById(R.id.layout_withdraw).getLayoutParams();
            layoutParams.topMargin = DeviceUtils.dpToPxDensity(context, 75) - statusBarHeight;
        }

        // The first step advances on any tap inside it; there is no way back to step 1.
        guide1.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2494, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setGuideStep(guide1, guide2, null, null, 2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        guide2.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2495, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Exit closes the guide from either step without any callback.
        tvExit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2496, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        showDialogSafely(dialog, context);
    }

    /**
     * Shows only the step whose position matches index and hides the rest. Null views are skipped,
     * so the two-step guide can pass nulls. An index outside 1 to 4 hides every step passed in.
     */
    void setGuideStep(View guide1, View guide2, View guide3, View guide4, int index) {
        if (PatchProxy.proxy(new Object[]{guide1, guide2, guide3, guide4, new Integer(index)}, this, changeQuickRedirect, false, 2458, new Class[]{View.class, View.class, View.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (guide1 != null) {
            guide1.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        }
        if (guide2 != null) {
            guide2.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        }
        if (guide3 != null) {
            guide3.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        }
        if (guide4 != null) {
            guide4.setVisibility(index == 4 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Four-step guide for new users. Tapping a step advances 1 to 2, 2 to 3 and 3 to 4. The task
     * button signs in and jumps to step 2, and the bubble runs an animation that ends on step 3.
     * Tapping step 4 or exit closes the guide and reports onTaskRewardClaimed to the listener, if
     * one was given.
     */
    public void showGuideNewUserDialog(Context context, EGTaskComponent.TaskListener listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 2459, new Class[]{Context.class, EGTaskComponent.TaskListener.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_guide_new_user, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, false, false);

        TextView tvExit = view.findViewById(R.id.tv_exit);
        final View guide1 = view.findViewById(R.id.guide1);
        final View guide2 = view.findViewById(R.id.guide2);
        final View guide3 = view.findViewById(R.id.guide3);
        final View guide4 = view.findViewById(R.id.guide4);
        // The guide always opens on step 1, with the other three hidden.
        setGuideStep(guide1, guide2, guide3, guide4, 1);

        // On API 23 and later four views are pulled up by the status bar height from their dp
        // offsets: the step-2 tree (265 dp), the step-2 withdraw bar (75 dp), the step-2 "+0.28"
        // label (54 dp) and the step-3 withdraw bar (75 dp). Each view is looked up inside its own
        // step container.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guide2.findViewById(R.id.img_tree).getLayoutParams();
            layoutParams.topMargin = DeviceUtils.dpToPxDensity(context, 265) - statusBarHeight;
            layoutParams = (RelativeLayout.LayoutParams) guide2.findViewById(R.id.withdraw2).getLayoutParams();
            layoutParams.topMargin = DeviceUtils.dpToPxDensity(context, 75) - statusBarHeight;
            layoutParams = (RelativeLayout.LayoutParams) guide2.findViewById(R.id.tv_add_money).getLayoutParams();
            layoutParams.topMargin = DeviceUtils.dpToPxDensity(context, 54) - statusBarHeight;
            layoutParams = (RelativeLayout.LayoutParams) guide3.findViewById(R.id.withdraw3).getLayoutParams();
            layoutParams.topMargin = DeviceUtils.dpToPxDensity(context, 75) - statusBarHeight;
        }

        guide1.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2497, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setGuideStep(guide1, guide2, guide3, guide4, 2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        guide2.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2499, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setGuideStep(guide1, guide2, guide3, guide4, 3);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        guide3.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2500, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setGuideStep(guide1, guide2, guide3, guide4, 4);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Leaving from the last step and leaving through exit both count as a claimed reward for
        // the listener.
        guide4.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2501, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                if (listener != null) {
                    listener.onTaskRewardClaimed();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tvExit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2502, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                if (listener != null) {
                    listener.onTaskRewardClaimed();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Sign-in is started with a null callback, so its result is not observed here, and the
        // guide moves to step 2 at once without waiting for the server.
        view.findViewById(R.id.task).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2503, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                new EncourageGoldApi().signIn(null);
                setGuideStep(guide1, guide2, guide3, guide4, 2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Views used by the bubble animation; they are declared final so the listener and the
        // nested animator callbacks can reach them.
        final View bubble = view.findViewById(R.id.bubble);
        final View finger2 = view.findViewById(R.id.finger2);
        final View titleTwo = view.findViewById(R.id.tv_title2);
        final View titleImage = view.findViewById(R.id.img_title2);
        final View treeImage = view.findViewById(R.id.img_tree);
        final View withdraw2 = view.findViewById(R.id.withdraw2);
        withdraw2.setBackground(DrawableUtils.loadDrawable(context, R.drawable.rectangle_d3f1fd_corner_50));
        ImageLoader.display((BaseDraweeView) withdraw2.findViewById(R.id.ex_red_point), DrawableUtils.loadDrawable(context, R.drawable.red_point));
        final TextView addMoney = view.findViewById(R.id.tv_add_money);
        Typeface t = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
        addMoney.setTypeface(t);
        // The floating label's text is a fixed literal shown briefly when the tree grows.
        addMoney.setText("+0.28");
        final TextView money2 = withdraw2.findViewById(R.id.tv_money);
        money2.setTypeface(t);

        TextView txTips = bubble.findViewById(R.id.tv_title);
        txTips.setTextColor(Color.parseColor("#ffffff"));

        // Tapping the bubble hides the finger and the step-2 titles, reveals the tree and withdraw
        // bar, sets the amount, and flies the bubble into the tree. The animation then ends with
        // the guide on step 3.
        bubble.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2504, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finger2.setVisibility(View.INVISIBLE);
                titleTwo.setVisibility(View.INVISIBLE);
                titleImage.setVisibility(View.INVISIBLE);
                treeImage.setVisibility(View.VISIBLE);
                withdraw2.setVisibility(View.VISIBLE);
                money2.setText("0.28");
                // The targets are measured at click time, when the views are already laid out.
                // With a single value, ofFloat animates from the bubble's current translation to
                // the gap between the two views. The X target adds 66 dp so the bubble ends to the
                // right of the tree's left edge.
                ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(bubble, "translationY", treeImage.getY() - bubble.getY());  // Y轴方向移动
                ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(bubble, "translationX", treeImage.getX() - bubble.getX() + DeviceUtils.dpToPxDensity(context, 66));  // X轴方向移动
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(bubble, "scaleX", 1.0f, 0.f);  // X轴缩小
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(bubble, "scaleY", 1.0f, 0.f);  // Y轴缩小
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bubble, "alpha", 1.0f, 0.f);  // 透明消失

                // The two translations, the fade and both scales run together for 1000 ms, so the
                // bubble shrinks to nothing as it reaches the tree.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(translationYAnimator)
                        .with(translationXAnimator)
                        .with(alphaAnimator)
                        .with(scaleXAnimator)
                        .with(scaleYAnimator);
                animatorSet.setDuration(1000);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2505, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Stretches the tree only vertically, from 1.0 to 1.12 of its height,
                        // around a pivot at its bottom-left corner (0 and 1.0 relative to itself),
                        // so it grows upward from its base. The elastic interpolator adds a
                        // bounce.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.12f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                        scaleAnimation.setDuration(1000);
                        scaleAnimation.setInterpolator(new ElasticInterpolator(0.4f));
                        treeImage.startAnimation(scaleAnimation);
                        addMoney.setVisibility(View.VISIBLE);
                        // The label's starting y is saved before it floats up 20 px, so the end
                        // callback can put it back in place.
                        final float y = addMoney.getY();
                        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(addMoney, "translationY", -20.f);
                        translationYAnimator.setDuration(1000);
                        translationYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        translationYAnimator.addListener(new AnimatorListenerAdapter() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2506, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                super.onAnimationEnd(animation);
                                addMoney.setVisibility(View.INVISIBLE);
                                // Restores the saved position and hides the label before moving to
                                // step 3, so the label starts in the same place if the animation
                                // runs again.
                                addMoney.setY(y);
                                setGuideStep(guide1, guide2, guide3, guide4, 3);
                            }
                        });
                        translationYAnimator.start();
                    }
                });
                animatorSet.start();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The step-3 withdraw bar gets the same background, font, fixed amount and red dot as the
        // step-2 bar.
        View withdraw3 = view.findViewById(R.id.withdraw3);
        withdraw3.setBackground(DrawableUtils.loadDrawable(context, R.drawable.rectangle_d3f1fd_corner_50));
        TextView money3 = withdraw3.findViewById(R.id.tv_money);
        money3.setTypeface(t);
        money3.setText("0.28");
        ImageLoader.display((BaseDraweeView) withdraw3.findViewById(R.id.ex_red_point), DrawableUtils.loadDrawable(context, R.drawable.red_point));

        TextView money4 = view.findViewById(R.id.tv_money4);
        money4.setTypeface(t);
        ImageLoader.display((BaseDraweeView) view.findViewById(R.id.img_guide4), "https://static.example/images/eg_guide_step.png");

        showDialogSafely(dialog, context);
    }

    /**
     * Confirms a cash exchange showing the formatted amount, the product name and a matching cash
     * image. OK submits the product through EncourageGoldApi and closes at once; on success it
     * opens showExchangeCashSuccessDialog and then calls the callback with null. A failed
     * submission is ignored, and close only dismisses.
     */
    public void showExchangeCashDialog(final Context context, final EGExchangeBean exchange, final DialogCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, exchange, callback}, this, changeQuickRedirect, false, 2460, new Class[]{Context.class, EGExchangeBean.class, DialogCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_exchange_cash, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, false);

        TextView tvMoney = view.findViewById(R.id.tv_money);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // productMoney is widened to long for formatPrice; the same int value also chooses the
        // cash image in setCashBackground.
        tvMoney.setText(HealthUtils.formatPrice((long) exchange.productMoney));
        tvTitle.setText(exchange.productName);
        setCashBackground((ImageView) view.findViewById(R.id.img), exchange.productMoney, exchange.productName, context);

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2507, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The submission uses the product code and type from the exchange bean; the
                // success callback opens a new dialog instead of updating this one, which has
                // already been closed.
                new EncourageGoldApi().submitProduct(exchange.productCode, exchange.productType, new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int requestCode, Object object) {
                        if (PatchProxy.proxy(new Object[]{requestCode, object}, this, changeQuickRedirect, false, 2508, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        showExchangeCashSuccessDialog(context, exchange);
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase responseData) {
                    }
                });
                // Dismissed right after the request starts, so a second tap cannot submit twice
                // through this dialog.
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2509, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        showDialogSafely(dialog, context);
    }

    /**
     * Chooses a cash image first by exact amount and then by product name. Amounts 100, 200, 500,
     * 1000, 2000, 5000 and 10000 map to eg_cash_1, 2, 5, 10, 20, 50 and 100. Any other amount
     * falls back to looking for a value-plus-元 text inside the name; a blank or unmatched name
     * leaves the background unchanged.
     */
    void setCashBackground(View imageView, int money, String productName, Context context) {
        if (PatchProxy.proxy(new Object[]{imageView, new Integer(money), productName, context}, this, changeQuickRedirect, false, 2461, new Class[]{View.class, Integer.TYPE, String.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracks whether the amount switch assigned an image, so the name fallback runs only for
        // unlisted amounts.
        boolean matched = true;
        switch (money) {
            case 100:
                imageView.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_cash_1));
                break;
            case 200:
                imageView.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_cash_2));
                break;
            case 500:
                imageView.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_cash_5));
                break;
            case 1000:
                imageView.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_cash_10));
                break;
            case 2000:
                imageView.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_cash_20));
                break;
            case 5000:
                imageView.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_cash_50));
                break;
            case 10000:
                imageView.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_cash_100));
                break;
            default:
                matched = false;
                break;
        }
        if (!matched) {
            if (StringUtils.isBlank(productName)) {
                return;
            }
            // Checked in order, and the first substring found wins. The name "20元红包" with amount
            // 300 matches none of the first three checks, since no 2 directly precedes 元, and gets
            // eg_cash_20. A name such as "12元" contains "2元" and gets eg_cash_2.
            if (productName.contains("1元")) {
                imageView.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_cash_1));
            } else if (productName.contains("2元")) {
                imageView.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_cash_2));
            } else if (productName.contains("5元")) {
                imageView.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_cash_5));
            } else if (productName.contains("10元")) {
                imageView.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_cash_10));
            } else if (productName.contains("20元")) {
                imageView.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_cash_20));
            } else if (productName.contains("50元")) {
                imageView.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_cash_50));
            } else if (productName.contains("100元")) {
                imageView.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_cash_100));
            }
        }
    }

    /**
     * Confirms a finished cash exchange with the product name and the same image rule as the
     * confirmation. OK closes it and then routes to the bean's gotoUrl through AppRouter; close
     * only dismisses.
     */
    public void showExchangeCashSuccessDialog(final Context context, final EGExchangeBean exchange) {
        if (PatchProxy.proxy(new Object[]{context, exchange}, this, changeQuickRedirect, false, 2462, new Class[]{Context.class, EGExchangeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_exchange_cash_success, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(exchange.productName);
        setCashBackground((ImageView) view.findViewById(R.id.img), exchange.productMoney, exchange.productName, context);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2510, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                // Dismissed before routing so the next screen opens without this dialog on top.
                new AppRouter().navigate(context, exchange.gotoUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2511, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        showDialogSafely(dialog, context);
    }

    /**
     * Insurance version of the exchange confirmation. It shows the amount and name, and loads the
     * product image from the bean's imageUrl instead of choosing a bundled cash image. OK submits
     * the product, closes at once, and on success opens the insurance success dialog and then
     * calls the callback with null.
     */
    public void showExchangeInsuranceDialog(final Context context, final EGExchangeBean exchange, final DialogCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, exchange, callback}, this, changeQuickRedirect, false, 2463, new Class[]{Context.class, EGExchangeBean.class, DialogCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_exchange_insurance, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, false);

        TextView tvMoney = view.findViewById(R.id.tv_money);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        BaseDraweeView imgView = view.findViewById(R.id.img);
        tvMoney.setText(HealthUtils.formatPrice((long) exchange.productMoney));
        tvTitle.setText(exchange.productName);
        // The image comes from the bean's imageUrl, so its loading and fallback are left to
        // ImageLoader.
        ImageLoader.display(imgView, exchange.imageUrl);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2513, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                new EncourageGoldApi().submitProduct(exchange.productCode, exchange.productType, new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int requestCode, Object object) {
                        if (PatchProxy.proxy(new Object[]{requestCode, object}, this, changeQuickRedirect, false, 2514, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        showExchangeInsuranceSuccessDialog(context, exchange);
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase responseData) {
                    }
                });
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2515, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        showDialogSafely(dialog, context);
    }

    /**
     * Confirms a finished insurance exchange with the product name and its remote image. OK closes
     * it and routes to the bean's gotoUrl; close only dismisses.
     */
    public void showExchangeInsuranceSuccessDialog(final Context context, final EGExchangeBean exchange) {
        if (PatchProxy.proxy(new Object[]{context, exchange}, this, changeQuickRedirect, false, 2464, new Class[]{Context.class, EGExchangeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_exchange_insurance_success, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(exchange.productName);
        ImageLoader.display((BaseDraweeView) view.findViewById(R.id.img), exchange.imageUrl);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2516, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                new AppRouter().navigate(context, exchange.gotoUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2517, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        showDialogSafely(dialog, context);
    }

    /**
     * Offers the new-user envelope. Accepting closes the dialog, starts sign-in, logs "gift_get"
     * and, once sign-in returns data, calls the callback with null. Refusing closes it and logs
     * "gift_refuse". Close dismisses without any trace.
     */
    public void showNewerEnvelopRemindDialog(final Context context, final DialogCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 2465, new Class[]{Context.class, DialogCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_newer_envelop_remind, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, false);

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2518, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                // The callback runs only on a data response; when sign-in returns no data the
                // caller is not told.
                new EncourageGoldApi().signIn(new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int requestCode, Object object) {
                        if (PatchProxy.proxy(new Object[]{requestCode, object}, this, changeQuickRedirect, false, 2519, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase responseData) {
                    }
                });
                // Logged right after the request starts, whatever the sign-in result turns out to
                // be.
                AppLogger.getInstance().logTrace("gift_get");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.btn_deny).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2520, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                // Refusal is traced separately from the close button, which logs nothing.
                AppLogger.getInstance().logTrace("gift_refuse");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2521, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        showDialogSafely(dialog, context);
    }

    /**
     * Reminds the user to sign in. OK closes the dialog, logs "sign_in" and requests the sign
     * status, passing the response object to the callback when data arrives. Close only dismisses.
     */
    public void showSignRemindDialog(final Context context, final DialogCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 2466, new Class[]{Context.class, DialogCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.eg_dialog_sign_remind, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, false);

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2522, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                // This dialog requests getSignStatus, not signIn, and its callback is the only one
                // in the class that receives the response object rather than null.
                new EncourageGoldApi().getSignStatus(new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int requestCode, Object object) {
                        if (PatchProxy.proxy(new Object[]{requestCode, object}, this, changeQuickRedirect, false, 2523, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            callback.onResult(object);
                        }
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase responseData) {
                    }
                });
                AppLogger.getInstance().logTrace("sign_in");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2524, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        showDialogSafely(dialog, context);
    }

    /**
     * Final step of most show methods. With an Activity context it shows the dialog only while the
     * activity is not finishing; with any other non-null context it shows it directly. A null
     * context or null dialog shows nothing, and any exception from show is swallowed, so a failed
     * show leaves the caller running without a dialog.
     */
    void showDialogSafely(Dialog dialog, Context context) {
        if (PatchProxy.proxy(new Object[]{dialog, context}, this, changeQuickRedirect, false, 2467, new Class[]{Dialog.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The finishing check applies only to Activity contexts; a non-Activity context has no
            // such state to check.
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && dialog != null)
                    dialog.show();
            } else if (context != null && dialog != null)
                dialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Completion callback for the exchange and sign-in dialogs; it is called only after a
     * successful server response.
     */
    public interface DialogCallback {
        /**
         * The exchange and envelope dialogs pass null; only the sign-status reminder passes the
         * response object.
         */
        void onResult(Object object);
    }
}
