/*
 * A menu of test buttons, each wired in onCreate to open a screen, follow an app route, start a
 * service or play a local effect. Screens are opened through Intents, RunNavigator helpers or
 * AppRouter route strings, while a count-down view and a Lottie view on this layout carry the two
 * in-place effects. The count-down leads into RunNavigator.openMapRunning when it finishes, and
 * onStop hides it so it is gone when the user comes back. The remaining lifecycle overrides only
 * pass through the Robust patch guard and the tracing hooks around the superclass calls.
 */
package com.minofen.insurance.running.ui.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.running.anim.RunNavigator;
import com.minofen.insurance.running.service.RunLocationAutoService;
import com.minofen.insurance.running.ui.dialog.BindWxTipHelper;
import com.minofen.insurance.running.view.CountDownView;

@NBSInstrumented
public class RunTestMainAct extends Activity {
    /**
     * Robust patch hook shared by every guard in this class and its anonymous listeners; a
     * supported patch sets isSupported and skips the guarded body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7328,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // startTracing here pairs with activityCreateEndIns at the end of onCreate; an early
        // return from the patch guard skips both.
        NBSTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_test_main_layout);

        // Both views are looked up before any listener that uses them is attached.
        countDownView = findViewById(R.id.count_down_view);
        shieldLottieView = findViewById(R.id.shield_scale_lottie);
        shieldLottieView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7334,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tapping the animation hides it; only the running_b button shows it again.
                v.setVisibility(View.GONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Each handler below follows one pattern: patch guard, tracing enter hook, the action,
        // tracing exit hook.
        findViewById(R.id.map_demo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7340,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Starts four map demo screens from a single tap, in this order, with
                // MapMainActivity started last.
                Intent intent = new Intent(RunTestMainAct.this, CustomLocationModeActivity.class);
                startActivity(intent);

                Intent intent1 = new Intent(RunTestMainAct.this, LocationModeSourceActivity.class);
                startActivity(intent1);

                Intent intent2 = new Intent(RunTestMainAct.this, RunningMainMapActivity.class);
                startActivity(intent2);

                Intent intent3 = new Intent(RunTestMainAct.this, MapMainActivity.class);
                startActivity(intent3);

                NBSActionInstrumentation.onClickEventExit();
            }
        });


        findViewById(R.id.my_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7341,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Delegates to RunNavigator with this activity as the only argument.
                RunNavigator.openPersonalShape(RunTestMainAct.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        findViewById(R.id.complete_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7342,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A fresh AppRouter is created on each tap and given a fixed route string.
                new AppRouter().navigate(RunTestMainAct.this, "zaapp://complete.personal.weight.height");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.get_insurance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7343,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Same pattern as the button above, with a different route string.
                new AppRouter().navigate(RunTestMainAct.this, "zaapp://obtain.free.insurance");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.run_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7344,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Opens the run home screen through RunNavigator, passing only this activity.
                RunNavigator.openRunHome(RunTestMainAct.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.running).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7345,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Makes the count-down visible, starts it, then registers the finish callback; the
                // callback is attached after show(), so it must be in place before the count-down
                // ends.
                countDownView.setVisibility(View.VISIBLE);
                countDownView.show();
                countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        // The finish callback has its own patch guard, separate from the click
                        // guard around it.
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7346, new Class[0],
                                void.class).isSupported) {
                            return;
                        }
                        // When the count-down ends, the running map screen is opened through
                        // RunNavigator.
                        RunNavigator.openMapRunning(RunTestMainAct.this);
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.running_b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7347,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Lottie loads run_home_map.json from the app's assets; the view starts looping
                // and becomes visible, and a tap on it hides it again.
                shieldLottieView.setAnimation("run_home_map.json");
                shieldLottieView.playAnimation();
                shieldLottieView.loop(true);
                shieldLottieView.setVisibility(View.VISIBLE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.running_over_runend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7348,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Both record buttons open the detail screen with 0L and differ only in the last
                // argument, 1 here and 2 below.
                RunNavigator.openRecordDetail(RunTestMainAct.this, 0L, 1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.running_over_tracklist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7335,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                RunNavigator.openRecordDetail(RunTestMainAct.this, 0L, 2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.bind_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7336,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A new helper is built and shown on each tap; its confirm callback, behind its
                // own patch guard, only shows a toast.
                new BindWxTipHelper(RunTestMainAct.this, new BindWxTipHelper.BindWxListener() {
                    @Override
                    public void onConfirm() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7337, new Class[0],
                                void.class).isSupported) {
                            return;
                        }
                        ToastUtils.showToastWithFallback("do bind wx");
                    }
                }).show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.location_service_demo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7338,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // This handler runs only the tracing enter and exit hooks and performs no other
                // action.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.location_auto_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7339,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Explicit Intent for RunLocationAutoService; repeated taps call startService
                // again, which the platform delivers to an already running instance instead of
                // creating a second one.
                Intent intent = new Intent(RunTestMainAct.this, RunLocationAutoService.class);
                startService(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        NBSAppInstrumentation.activityCreateEndIns();

    }

    /**
     * Package-private view fields assigned in onCreate; onStop dereferences countDownView and
     * relies on onCreate having run first.
     */
    CountDownView countDownView;
    LottieAnimationView shieldLottieView;


    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7329, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
        // Hides the count-down after the activity stops, so a finished count-down is not still
        // showing when the user returns from the running screen.
        countDownView.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Boxes keyCode for the patch proxy; when a patch handles the key, its Boolean result is
        // returned and the tracing hook is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 7331, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7330, new Class[0], void.class).isSupported) {
            return;
        }
        // Restart, resume and start wrap the superclass call in begin and end tracing hooks and
        // add nothing else.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7333, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7332, new Class[0], void.class).isSupported) {
            return;
        }
        // The start is reported to the application state monitor before the superclass call,
        // matching the stop report at the top of onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

}
