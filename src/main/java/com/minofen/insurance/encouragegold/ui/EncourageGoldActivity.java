/*
 * Hosts the gold reward page: a pull-to-refresh scroll view stacks bubble, sign-in, task,
 * recommendation and exchange components under a toolbar that turns from transparent to white once
 * the content scrolls. Component callbacks, pull-down, login success, dialog results and every
 * resume all lead into reloadAllComponents. The pendingRefresh flag carries a started task from
 * its callback to the next onResume, where a task confirmation request may be sent. Back presses
 * can be held back by a leave reminder dialog, at most once per 72 hours, using a timestamp stored
 * in PreferenceCache. Each method first offers its call to PatchProxy, so a loaded Robust patch
 * can take over its body.
 */
package com.minofen.insurance.encouragegold.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.CheckUtils;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.encouragegold.EncourageGoldApi;
import com.minofen.insurance.encouragegold.component.EGBubbleComponent;
import com.minofen.insurance.encouragegold.component.EGExchangeComponent;
import com.minofen.insurance.encouragegold.component.EGRecComponent;
import com.minofen.insurance.encouragegold.component.EGSignInComponent;
import com.minofen.insurance.encouragegold.component.EGTaskComponent;
import com.minofen.insurance.encouragegold.data.EGSignResponse;
import com.minofen.insurance.homepage.property.component.FamilyPropertyNestedScrollview;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.DrawableUtils;

/**
 * The tracing agent's begin and end calls in the lifecycle overrides below report this activity's
 * create, start, resume, restart and stop phases.
 */
@NBSInstrumented
public class EncourageGoldActivity extends ActivityBase<EncourageGoldApi> {

  public static final String ACTION_URI = "zaapp://homepage.encourage.gold";

  /**
   * Robust patch hook passed to every PatchProxy.proxy call; when a patch supports the numbered
   * method, the method returns the patch's result instead of running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The toolbar views below are recolored together by setupTransparentToolbar and its scroll
   * listener; tool_bar_space is resized to pad for tall status bars.
   */
  @BindView(R.id.tool_bar)
  View tool_bar;

  @BindView(R.id.tool_bar_space)
  Space tool_bar_space;

  @BindView(R.id.img_bar_back)
  ImageView img_bar_back;

  @BindView(R.id.view_back)
  View view_back;

  @BindView(R.id.tv_bar_title)
  TextView tv_bar_title;

  @BindView(R.id.img_bar_rule)
  ImageView img_bar_rule;

  @BindView(R.id.tv_bar_rule)
  TextView tv_bar_rule;

  @BindView(R.id.layout_pull_refresh)
  MyPullDownRefreshLayout layout_pull_refresh;

  @BindView(R.id.scroll_view)
  FamilyPropertyNestedScrollview scroll_view;

  /**
   * The five content components, all refreshed as a group by reloadAllComponents and wired to each
   * other through the listeners set in initData.
   */
  @BindView(R.id.bubbleComponent)
  EGBubbleComponent bubbleComponent;

  @BindView(R.id.signInComponent)
  EGSignInComponent signInComponent;

  @BindView(R.id.taskComponent)
  EGTaskComponent taskComponent;

  @BindView(R.id.recComponent)
  EGRecComponent recComponent;

  @BindView(R.id.exchangeComponent)
  EGExchangeComponent exchangeComponent;

  /**
   * Set by the onTaskStarted callback of either task listener and used once by the next onResume,
   * which clears it whether or not the confirmation request is sent.
   */
  boolean pendingRefresh = false;

  /**
   * Builds the presenter that createPresenter hands to the base class; a patch can return a
   * different EncourageGoldApi instead.
   */
  public EncourageGoldApi initialize() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2671, new Class[0],
        EncourageGoldApi.class);
    if (result.isSupported) {
      return (EncourageGoldApi) result.result;
    }
    return new EncourageGoldApi();
  }

  @Override
  public EncourageGoldApi createPresenter() {
    return initialize();
  }

  /**
   * Sets up the toolbar, pull-to-refresh, rule links and the login gate; pull-down and login
   * success both end in reloadAllComponents.
   */
  @Override
  public void initViews() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2672, new Class[0], void.class).isSupported) {
      return;
    }
    // setupTransparentToolbar() starts the bar transparent with white text and icons. The scroll listener
    // it installs flips these once the content scrolls.
    hideTitleBar();
    setupTransparentToolbar();
    layout_pull_refresh.mNoPushUp = true;
    // finishRefresh runs as soon as reloadAllComponents returns, so the refresh indicator does not
    // track when any component's data arrives.
    layout_pull_refresh.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2685, new Class[0], void.class).isSupported) {
          return;
        }
        reloadAllComponents();
        layout_pull_refresh.finishRefresh();
      }

      @Override
      public void onCancelRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2686, new Class[0], void.class).isSupported) {
          return;
        }
        // A cancelled pull only closes the indicator and requests nothing.
        layout_pull_refresh.finishRefresh();
      }
    });
    img_bar_rule.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2690,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the rule icon logs this trace event before routing; the rule text label opens the
        // same page without logging.
        AppLogger.getInstance().logTrace("Appgold_coldMain_gljrule");
        new AppRouter().navigate(context, "zaapp://rule.encourage.gold");
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    tv_bar_rule.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2691,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        new AppRouter().navigate(context, "zaapp://rule.encourage.gold");
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Without a logged-in user the login page is opened on top; success reloads every component
    // and cancel finishes this activity, so the page is not left open without a user.
    if (!UserManager.getInstance().isLogin()) {
      new AppRouter().navigate(context, "zaapp://zai.otplogin", null, -1, new JumperListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess(Object result) {
          if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2692,
              new Class[]{Object.class}, void.class).isSupported) {
            return;
          }
          super.onSuccess(result);
          reloadAllComponents();
        }

        @Override
        public void onCancel() {
          if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2693, new Class[0],
              void.class).isSupported) {
            return;
          }
          super.onCancel();
          finish();
        }
      });
    }
  }

  /**
   * Wires component callbacks: task starts set pendingRefresh, reward claims and task refreshes
   * reload everything, sign-in success refreshes the bubbles, and bubble money changes reach the
   * exchange component.
   */
  @Override
  public void initData() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2673, new Class[0], void.class).isSupported) {
      return;
    }
    // The bubble component uses EGTaskComponent.TaskListener but acts only on task start, reward
    // claims and money changes; onRefreshTasks and onNeedRefresh are empty here.
    bubbleComponent.setListener(new EGTaskComponent.TaskListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onTaskStarted() {
        pendingRefresh = true;
      }

      @Override
      public void onTaskRewardClaimed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2694, new Class[0], void.class).isSupported) {
          return;
        }
        reloadAllComponents();
      }

      @Override
      public void onRefreshTasks() {
      }

      @Override
      public void onNeedRefresh() {
      }

      @Override
      public void onMoneyChanged(long money) {
        if (PatchProxy.proxy(new Object[]{new Long(money)}, this, changeQuickRedirect, false, 2695,
            new Class[]{long.class}, void.class).isSupported) {
          return;
        }
        // In this class this is the only place exchangeComponent receives a balance besides its
        // own requestData.
        exchangeComponent.setMoney(money);
      }
    });
    signInComponent.setSignCallback(new EGSignInComponent.SignCallback() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onSignSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2696, new Class[0], void.class).isSupported) {
          return;
        }
        // Sign-in success refreshes only the bubbles; the sign-in component is not reloaded from
        // this callback.
        bubbleComponent.refreshBubbles();
      }
    });
    // For the task component, claims, task refreshes and refresh requests all reload every
    // component; its money callback is empty.
    taskComponent.setListener(new EGTaskComponent.TaskListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onTaskStarted() {
        pendingRefresh = true;
      }

      @Override
      public void onTaskRewardClaimed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2697, new Class[0], void.class).isSupported) {
          return;
        }
        reloadAllComponents();
      }

      @Override
      public void onRefreshTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2698, new Class[0], void.class).isSupported) {
          return;
        }
        reloadAllComponents();
      }

      @Override
      public void onNeedRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2699, new Class[0], void.class).isSupported) {
          return;
        }
        reloadAllComponents();
      }

      @Override
      public void onMoneyChanged(long money) {
      }
    });
  }

  /**
   * Reloads every component on each resume and then uses pendingRefresh: with notifications
   * enabled it asks the presenter to confirm the task and reloads again when data comes back.
   */
  @Override
  public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2674, new Class[0], void.class).isSupported) {
      return;
    }
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    reloadAllComponents();
    if (pendingRefresh) {
      if (CheckUtils.isNotificationEnabled(context)) {
        presenter.confirmTask(new DataCallback() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onDataBack(int returnState, Object data) {
            if (PatchProxy.proxy(new Object[]{new Integer(returnState), data}, this, changeQuickRedirect, false, 2700,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
              return;
            }
            reloadAllComponents();
          }

          @Override
          public void onNoData(int returnState, ResponseBase responseBase) {
            if (PatchProxy.proxy(new Object[]{new Integer(returnState), responseBase}, this, changeQuickRedirect, false,
                2701, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
              return;
            }
            // No retry follows: pendingRefresh has already been cleared, so this failure is only
            // logged.
            LogUtils.debug("openNotiAward no data: " + responseBase.returnMsg);
          }
        });
      }
      // Cleared even when notifications are off, so in that case no confirmation is sent for the
      // started task, and later resumes do not try again.
      pendingRefresh = false;
    }
    NBSAppInstrumentation.activityResumeEndIns();
  }

  /**
   * Refreshes all five components in a fixed order. Each caller relies on this single method to
   * bring the whole page up to date, so a new component must be added here to stay in step.
   */
  void reloadAllComponents() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2675, new Class[0], void.class).isSupported) {
      return;
    }
    bubbleComponent.refreshBubbles();
    taskComponent.refresh();
    signInComponent.refreshSignData();
    recComponent.requestData();
    exchangeComponent.requestData();
  }

  /**
   * Puts the toolbar in its transparent state with white text and icons, sizes it around the
   * status bar, and installs the scroll listener that switches between the two looks.
   */
  void setupTransparentToolbar() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2676, new Class[0], void.class).isSupported) {
      return;
    }
    tool_bar.setBackgroundColor(Color.TRANSPARENT);
    tv_bar_title.setTextColor(Color.parseColor("#FFFFFF"));
    tv_bar_rule.setTextColor(Color.parseColor("#FFFFFF"));
    img_bar_rule.setBackground(DrawableUtils.loadDrawable(context,R.drawable.eg_bar_rule_white));
    img_bar_back.setBackground(DrawableUtils.loadDrawable(context,R.drawable.eg_back_white));
    // The toolbar back area goes through onBackPressed, so the leave-reminder logic also applies
    // to it, not only to the system back key.
    view_back.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2702,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Below API 23 the status bar is left alone and the toolbar and spacer keep the heights from
    // the layout.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      StatusBarHelper.setStatusBarTransparent(this, true);
      StatusBarHelper.setStatusBarColor(this, 0);
      int statusHeight = StatusBarHelper.getStatusBarHeight();
      // Heights are in pixels. For a 96 px status bar, dx = (96 - 72) * 2 / 3 = 16 with integer
      // division, so the spacer gets 16 px and the toolbar 16 px plus
      // DeviceUtils.dpToPxDensity(context, 64). At 72 px or less, the spacer collapses to 0.
      if (statusHeight > 72) {
        int dx = (statusHeight - 72) * 2 / 3;
        tool_bar_space.getLayoutParams().height = dx;
        tool_bar.getLayoutParams().height = dx + DeviceUtils.dpToPxDensity(context,64);
      } else {
        tool_bar_space.getLayoutParams().height = 0;
        tool_bar.getLayoutParams().height = DeviceUtils.dpToPxDensity(context,64);
      }
    }
    scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX),
            new Integer(oldScrollY)}, this, changeQuickRedirect, false, 2687,
            new Class[]{NestedScrollView.class, int.class, int.class, int.class, int.class}, void.class).isSupported) {
          return;
        }
        // scrollY is compared with DeviceUtils.dpToPxDensity(context, 30). Both branches set
        // colors and reload drawables on every scroll event, not only when scrollY crosses the
        // threshold.
        boolean scrolledTooMuch = scrollY >= DeviceUtils.dpToPxDensity(context,30);
        if (scrolledTooMuch) {
          tool_bar.setBackgroundColor(Color.WHITE);
          tv_bar_title.setTextColor(Color.parseColor("#464646"));
          tv_bar_rule.setTextColor(Color.parseColor("#464646"));
          img_bar_rule.setBackground(DrawableUtils.loadDrawable(context,R.drawable.eg_bar_rule_black));
          img_bar_back.setBackground(DrawableUtils.loadDrawable(context,R.drawable.eg_back_black));
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(EncourageGoldActivity.this, Color.WHITE);
            StatusBarHelper.setStatusBarTheme(EncourageGoldActivity.this, StatusBarHelper.StausBarTheme.DARK);
          }
        } else {
          tool_bar.setBackgroundColor(Color.TRANSPARENT);
          tv_bar_title.setTextColor(Color.parseColor("#FFFFFF"));
          tv_bar_rule.setTextColor(Color.parseColor("#FFFFFF"));
          img_bar_rule.setBackground(DrawableUtils.loadDrawable(context,R.drawable.eg_bar_rule_white));
          img_bar_back.setBackground(DrawableUtils.loadDrawable(context,R.drawable.eg_back_white));
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(EncourageGoldActivity.this, Color.TRANSPARENT);
            StatusBarHelper.setStatusBarTheme(EncourageGoldActivity.this, StatusBarHelper.StausBarTheme.LIGHT);
          }
        }
      }
    });
  }

  /**
   * Leaves at once when the user has already earned something or was reminded recently; otherwise
   * it shows a leave dialog instead of leaving.
   */
  @Override
  public void onBackPressed() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2677, new Class[0], void.class).isSupported) {
      return;
    }
    // Any of these allows leaving: a finished task or a taken bubble, a completed sign-in, or a
    // leave dialog shown in the last 72 hours. Example: a user who signed in today backs out
    // directly; one who has not, with no dialog in 72 hours, gets showLeaveDialog.
    boolean mustGoBack = false;
    mustGoBack = mustGoBack || bubbleComponent.hasFinishedTasks();
    mustGoBack = mustGoBack || bubbleComponent.hasTakenBubbles();
    mustGoBack = mustGoBack || signInComponent.isSignFinished();
    mustGoBack = mustGoBack || isRecentlyLeft();
    if (mustGoBack) {
      super.onBackPressed();
    } else {
      if (bubbleComponent.isNewUser()){
        showLeaveDialog();
      } else {
        if (signInComponent.isSignFinished()){
          super.onBackPressed();
        } else {
          showLeaveDialog();
        }
      }
    }
  }

  /**
   * Shows the newcomer envelope dialog to new users, or else the sign-in reminder while sign-in is
   * unfinished. When neither applies, nothing is shown and no timestamp is written.
   */
  void showLeaveDialog() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2678, new Class[0], void.class).isSupported) {
      return;
    }
    if (bubbleComponent.isNewUser()) {
      EgDialogManager.getInstance().showNewerEnvelopRemindDialog(context, new EgDialogManager.DialogCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(Object result) {
          if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2688,
              new Class[]{Object.class}, void.class).isSupported) {
            return;
          }
          reloadAllComponents();
        }
      });
      // The timestamp is written right after the dialog is requested, not when it is answered, so
      // a dismissed dialog still starts the 72-hour window.
      PreferenceCache.instance.putLong("eg_dont_leave_last_time", System.currentTimeMillis());
    } else {
      if (!signInComponent.isSignFinished()){
        EgDialogManager.getInstance().showSignRemindDialog(context, new EgDialogManager.DialogCallback() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onResult(Object result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2689,
                new Class[]{Object.class}, void.class).isSupported) {
              return;
            }
            // Both refreshes run for every result, before the result type is checked.
            signInComponent.refreshSignData();
            bubbleComponent.refreshBubbles();
            // Any other result type, or a response whose result is null, gets only the two
            // refreshes above.
            if (result instanceof EGSignResponse) {
              EGSignResponse signResponse = (EGSignResponse) result;
              if (signResponse.result == null) {
                return;
              }
              final int sign_day = signResponse.result.signDay;
              // days 3, 5 and 7 get the envelope variant of the dialog
              if (sign_day == 3 || sign_day == 5 || sign_day == 7) {
                EgDialogManager.getInstance().showSignInEnvelopeDialog(context, signResponse.result.signAward);
              } else {
                EgDialogManager.getInstance().showSignInDialog(context, signResponse.result.signAward);
              }
            }
          }
        });
        PreferenceCache.instance.putLong("eg_dont_leave_last_time", System.currentTimeMillis());
      }
    }
  }

  /**
   * Reports whether the stored leave-dialog timestamp is within 72 hours of now.
   */
  boolean isRecentlyLeft() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2679, new Class[0],
        boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    long lastLeftTime = PreferenceCache.instance.getLong("eg_dont_leave_last_time", 0L);
    long duration = System.currentTimeMillis() - lastLeftTime;
    // 72 * 3600 * 1000 is 259,200,000 ms, which fits in an int. A missing key reads as 0, so
    // duration is the whole clock value and the method returns false. Exactly 72 hours still
    // counts as recent, and a timestamp ahead of the device clock gives a negative duration and
    // true.
    if (duration > 72 * 3600 * 1000) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * The layout whose ids EncourageGoldActivity_ViewBinding looks up; it must contain every bound
   * view.
   */
  @Override
  public int getContentLayoutId() {
    return R.layout.encourage_gold_activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2684,
        new Class[]{Bundle.class}, void.class).isSupported) {
      return;
    }
    // Tracing starts before super.onCreate, so the base class's setup falls inside the span that
    // activityCreateEndIns closes.
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
        false, 2681, new Class[]{int.class, KeyEvent.class}, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Reports the key code to the tracing agent, then returns the base class's result unchanged.
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2680, new Class[0], void.class).isSupported) {
      return;
    }
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onStart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2682, new Class[0], void.class).isSupported) {
      return;
    }
    // Reports the start to the application state monitor before delegating; onStop reports the
    // matching stop.
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2683, new Class[0], void.class).isSupported) {
      return;
    }
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
  }
}
