/*
 * Shows the incentive-gold rules as up to five stacked images taken from a CMS resource, and opens
 * an award-rule page when the right image is tapped. initData first fills imageViews, then shows
 * any copy of the resource cached in SpHelper, then asks the presenter for a fresh copy; a fresh
 * CmsResourceBean is shown and written back to the same cache key. showRules loads the image URLs
 * and attaches one click listener, using the imageViews array that initData filled beforehand.
 * Each method first asks PatchProxy whether a hot patch replaces it, and the lifecycle overrides
 * wrap their super calls in monitoring hooks.
 */
package com.minofen.insurance.encouragegold.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;

import java.util.List;

/**
 * 激励金规则（以图片方式）
 */
@NBSInstrumented
public class EGImgRuleActivity extends ActivityBase<CmsRequestService> {
    public static final String ACTION_URI = "zaapp://rule.encourage.gold";
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.img1) BaseDraweeView img1;
    @BindView(R.id.img2) BaseDraweeView img2;
    @BindView(R.id.img3) BaseDraweeView img3;
    @BindView(R.id.img4) BaseDraweeView img4;
    @BindView(R.id.img5) BaseDraweeView img5;
    /**
     * Slot i holds img(i+1), so an index into the CMS list maps straight to its view; it is filled
     * in initData and is empty until then.
     */
    BaseDraweeView[] imageViews = new BaseDraweeView[5];
    /**
     * Index of the first CMS entry whose material code is "awardRule", or -1 when none is found;
     * showRules recomputes it on each call.
     */
    int awardRuleIndex = -1;

    @Override
    public CmsRequestService createPresenter() {
        // When a patch is installed for this method, isSupported is true and the patched result is
        // returned in place of the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2604, new Class[0], CmsRequestService.class);
        if (result.isSupported) {
            return (CmsRequestService) result.result;
        }
        return new CmsRequestService();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("规则");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The colour int -1 is 0xFFFFFFFF, opaque white; both status bar calls only run on API
            // 23 (M) and above.
            StatusBarHelper.setStatusBarColor(this, -1);
            StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This must happen before showRules runs, because the click setup indexes imageViews.
        imageViews[0] = img1;
        imageViews[1] = img2;
        imageViews[2] = img3;
        imageViews[3] = img4;
        imageViews[4] = img5;

        // The cached copy is shown at once so the page is not blank while the request runs; if
        // nothing is cached, showRules gets a value that is not a CmsResourceBean and does
        // nothing.
        showRules((CmsResourceBean) SpHelper.getObject("eg_activity_rule", CmsResourceBean.class));
        presenter.queryResourceBean(0, "APP_ENCOURAGE_RULE", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int i, Object o) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), o}, this, changeQuickRedirect, false, 2614, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any result is handed over, but showRules ignores anything that is not a
                // CmsResourceBean, and only such a bean is cached, so the cache keeps the last
                // usable response.
                showRules(o);
                if (o instanceof CmsResourceBean) {
                    SpHelper.putObject("eg_activity_rule", o);
                }
            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {

            }
        });
    }

    void showRules(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2607, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (o instanceof CmsResourceBean) {
            CmsResourceBean cmsResourceBean = (CmsResourceBean) o;
            // Null or empty data returns early and leaves the images and listeners from an earlier
            // call in place.
            if (cmsResourceBean.getData() == null || cmsResourceBean.getData().size() == 0) {
                return;
            }
            final List<CmsResourceBean.DataBean> list = cmsResourceBean.getData();
            // Missing entries get an empty URL, and entries past the fifth are never shown; with
            // three entries, img4 and img5 get "".
            ImageLoader.display(img1, list.size() >= 1 ? ((CmsResourceBean.DataBean) list.get(0)).getImageUrl() : "");
            ImageLoader.display(img2, list.size() >= 2 ? ((CmsResourceBean.DataBean) list.get(1)).getImageUrl() : "");
            ImageLoader.display(img3, list.size() >= 3 ? ((CmsResourceBean.DataBean) list.get(2)).getImageUrl() : "");
            ImageLoader.display(img4, list.size() >= 4 ? ((CmsResourceBean.DataBean) list.get(3)).getImageUrl() : "");
            ImageLoader.display(img5, list.size() >= 5 ? ((CmsResourceBean.DataBean) list.get(4)).getImageUrl() : "");

            // Reset so an index found by an earlier call, for example the cached copy, does not
            // carry over.
            awardRuleIndex = -1;
            for (int i = 0; i < cmsResourceBean.getData().size(); i++) {
                // The constant is on the left, so a null material code just fails the match; the
                // first match wins.
                if ("awardRule".equals(cmsResourceBean.getData().get(i).getMaterialCode())) {
                    awardRuleIndex = i;
                    break;
                }
            }

            // Only five views exist; an awardRule entry at list index 6 fails this test and falls
            // through to the default branch.
            if (awardRuleIndex >= 0 && awardRuleIndex < 5) {
                // The listener captures this final copy, so a later showRules call that changes
                // the field does not change which entry an existing listener opens.
                final int index = awardRuleIndex;
                imageViews[awardRuleIndex].setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2615, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The enter and exit calls bracket the click so the monitoring agent can
                        // time it.
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        CmsResourceBean.DataBean data = list.get(index);
                        Bundle bundle = new Bundle();
                        // The tapped DataBean travels as a Parcelable under key "bean" with the
                        // award-rule route.
                        bundle.putParcelable("bean", data);
                        new AppRouter().navigate(context, "zaapp://award.rule.encourage.gold", bundle);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {//默认处理第三个图
                // The fallback only wires img3 when a third entry exists, so list.get(2) below
                // cannot go out of range; with two entries and no awardRule, no listener is set.
                if (list == null || list.size() < 3) return;
                img3.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2616, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        CmsResourceBean.DataBean data = list.get(2);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bean", data);
                        new AppRouter().navigate(context, "zaapp://award.rule.encourage.gold", bundle);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }


    @Override
    public int getContentLayoutId() {
        // This layout must hold views img1 to img5, because the view binding requires all five.
        return R.layout.encourage_gold_rule_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2613, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and creation is marked finished after it, so the
        // whole base-class setup falls inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int n, KeyEvent keyEvent) {
        // The key code is boxed for the patch call, and a patched boolean is returned in place of
        // the normal key handling.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{n, keyEvent}, this, changeQuickRedirect, false, 2609, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(n, getClass().getName());
        return super.onKeyDown(n, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2610, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
