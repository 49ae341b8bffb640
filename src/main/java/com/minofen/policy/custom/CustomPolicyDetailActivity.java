/*
 * Shows one user-added policy whose id comes from the intent. Each onResume fetches it through the
 * CustomPolicyModel presenter, stores it in createInfo, passes it to CustomPolicyDetailPresenter
 * for display, sets the premium unit label and adds an edit menu item, then requests an ad for the
 * policy's category. A screenshot watcher, started in initViews and stopped in onDestroy, briefly
 * shows a banner that routes to the policy's share link. Returning from the edit page either
 * closes this screen or reloads the policy. Most methods first let a Robust patch take over, and
 * the lifecycle methods report timing to the NBS agent.
 */
package com.minofen.policy.custom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ScreenshotDetector;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.UriUtils;
import com.minofen.policy.R;
import com.minofen.policy.custom.moudle.AdvInfo;
import com.minofen.policy.custom.moudle.CreateCustomPolicyInfo;
import com.minofen.policy.custom.moudle.CustomPolicyInfo;
import com.minofen.policy.custom.presenter.CustomPolicyDetailPresenter;
import com.minofen.user.manager.UserManager;

@NBSInstrumented
public class CustomPolicyDetailActivity extends ActivityBase {
    /**
     * This static patch hook is passed to every PatchProxy.proxy call below; when a call reports
     * isSupported, the method returns the patched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.screen_short)
    LinearLayout screenShort;
    @BindView(R.id.adv_layout)
    View advLayout;
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView adv;
    @BindView(R.id.tips1)
    TextView tip1;
    @BindView(R.id.tips2)
    TextView tip2;
    @BindView(R.id.adv_tips)
    TextView advTips;
    @BindView(R.id.baofei_unit)
    TextView premiumUnit;
    @BindView(R.id.screen_short_view)
    View screen_short_view;
    /**
     * Holds the latest policy returned by a fetch. The screenshot listener, the banner click and
     * addEditAction all read it, and it stays null until the first successful load.
     */
    CreateCustomPolicyInfo createInfo;
    /**
     * Renders the policy into contentContainer and supplies the info handed to the edit page; it
     * is created in initViews.
     */
    CustomPolicyDetailPresenter presenter6;
    /**
     * Started in initViews and stopped in onDestroy.
     */
    ScreenshotDetector screenShotHelper;
    AdvInfo advInfo;
    boolean autoLoad = true;
    /**
     * Read from the intent in parseIntent. An empty value skips loading in onResume, and a
     * non-numeric value makes Long.parseLong throw.
     */
    String policyId;
    public static final String ACTION_URI = "zaapp://zai.policy.custom.detail";

    @Override
    public BasePresenter createPresenter() {
        // Delegates to initialize so a patch can replace the presenter. Later code casts the base
        // presenter field to CustomPolicyModel to fetch data, so the object returned here must be
        // one.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_custom_policy_detail_layout;
    }

    public CustomPolicyModel initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10402, new Class[0], CustomPolicyModel.class);
        if (result.isSupported)
            return (CustomPolicyModel) result.result;
        return new CustomPolicyModel();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10403, new Class[0], Void.TYPE).isSupported) return;
        // The NBS start and end calls bracket super.onStart so the tracing agent can time it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10404, new Class[0], Void.TYPE).isSupported) return;
        showTitle("保单详情");
        presenter6 = new CustomPolicyDetailPresenter(this);
        // presenter6 is separate from the base presenter: this one fills the content views, while
        // the CustomPolicyModel presenter runs the fetches.
        presenter6.attachView(contentContainer);

        screenShotHelper = ScreenshotDetector.getInstance(this);
        screenShotHelper.setOnShotListener(new ScreenshotDetector.OnShotListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShot(String imagePath) {
                if (PatchProxy.proxy(new Object[]{imagePath}, this, changeQuickRedirect, false, 10416, new Class[]{String.class}, Void.TYPE).isSupported)
                    return;
                // Screenshots taken before a policy with a share item has loaded are ignored.
                if (createInfo == null || createInfo.shareItem == null) return;

                screenShort.setVisibility(View.VISIBLE);

                // 截屏提示显示 3 秒后隐藏
                ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10417, new Class[0], Void.TYPE).isSupported)
                            return;
                        screenShort.setVisibility(View.GONE);
                    }
                }, 3000L);
            }
        });
        // Watching starts only after the listener is set, so every reported shot has a handler.
        screenShotHelper.startWatching();

        screenShort.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10418, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Every path through this onClick reaches the matching onClickEventExit below.
                NBSActionInstrumentation.onClickEventEnter(v, this);

                if (createInfo != null && createInfo.shareItem != null) {
                    if (createInfo != null && createInfo.shareItem != null && !TextUtils.isEmpty(createInfo.shareItem.clickJumpUrl)) {
                        // Before routing, the stored share link is passed through
                        // UriUtils.replaceQueryParameter with channelType and 16.
                        String uri = UriUtils.replaceQueryParameter(createInfo.shareItem.clickJumpUrl, "channelType", "16");
                        new AppRouter().navigate(CustomPolicyDetailActivity.this, uri);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10405, new Class[0], Void.TYPE).isSupported)
            return;
        super.parseIntent();

        UserManager.getInstance().getAccountId();

        // Only policyId comes from the intent; all policy data is fetched in onResume.
        policyId = getIntent().getStringExtra("policyId");
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        if (PatchProxy.proxy(new Object[]{paramBundle}, this, changeQuickRedirect, false, 10415, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        // Tracing starts before super.onCreate so the base class setup is included in the timing.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(paramBundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(paramInt), paramKeyEvent}, this, changeQuickRedirect, false, 10413, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported)
            return ((Boolean) result.result).booleanValue();
        NBSActionInstrumentation.onKeyDownAction(paramInt, getClass().getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10412, new Class[0], Void.TYPE).isSupported)
            return;
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10406, new Class[0], Void.TYPE).isSupported)
            return;
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // Without an id no request is sent, but the resume trace still has to be closed before
        // returning.
        if (TextUtils.isEmpty(policyId)) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }

        // Because the fetch is in onResume, the policy reloads every time the page returns to the
        // foreground, not only on first launch.
        showLoading();
        ((CustomPolicyModel) presenter).fetchCustomPolicy(0, Long.parseLong(policyId), new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 10419, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported)
                    return;
                hideLoading();
                // Any payload that is not a CustomPolicyInfo is dropped once the spinner is
                // hidden.
                if (data == null || !(data instanceof CustomPolicyInfo)) {
                    return;
                }

                CustomPolicyInfo customPolicyInfo = (CustomPolicyInfo) data;
                if (customPolicyInfo != null && customPolicyInfo.result != null) {
                    createInfo = customPolicyInfo.result;
                    // premiumUnit 0 shows the yearly label and 1 the monthly one; any other value
                    // leaves the label's previous text.
                    if (createInfo.premiumUnit == 0) {
                        premiumUnit.setText("元/年");
                    } else if (createInfo.premiumUnit == 1) {
                        premiumUnit.setText("元/月");
                    }
                    // This runs only after createInfo is set, because addEditAction reads it.
                    addEditAction();
                }

                // This also runs when result is null, so the presenter then receives null; loadAdv
                // returns early in that case.
                presenter6.setData(customPolicyInfo.result);
                loadAdv(customPolicyInfo);
            }

            @Override
            public void onNoData(int requestCode, ResponseBase baseInfo) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), baseInfo}, this, changeQuickRedirect, false, 10420, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported)
                    return;
                hideLoading();
                ToastUtils.showToastWithFallback(baseInfo.returnMsg);
            }
        });
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void loadAdv(CustomPolicyInfo customPolicyInfo) {
        if (PatchProxy.proxy(new Object[]{customPolicyInfo}, this, changeQuickRedirect, false, 10407, new Class[]{CustomPolicyInfo.class}, Void.TYPE).isSupported)
            return;
        // The ad request needs the policy category, so nothing is requested without a result.
        if (customPolicyInfo == null || customPolicyInfo.result == null) return;
        ((CustomPolicyModel) presenter).fetchAdvInfo(0, categoryName(customPolicyInfo.result.catagory), new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 10421, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported)
                    return;
                // A null payload keeps whatever ad state the page already had.
                if (data == null) return;
                advInfo = (AdvInfo) data;
                showAdv(advInfo);
            }

            // A failed ad fetch is silent: no toast appears and the layout does not change.
            @Override
            public void onNoData(int requestCode, ResponseBase baseInfo) {
            }
        });
    }

    private void showAdv(AdvInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10408, new Class[]{AdvInfo.class}, Void.TYPE).isSupported)
            return;
        // Hiding the block first means a null or empty ad list leaves it hidden, even if an
        // earlier ad was showing.
        advLayout.setVisibility(View.GONE);
        if (info == null || info.data == null || info.data.size() == 0) return;

        // Only the first entry of the list is displayed.
        final AdvInfo.AdvDto advDto = info.data.get(0);

        ImageLoader.display(adv, (Object) advDto.serviceImg);
        // Appending an empty string converts the value to text, so a null title or summary would
        // show as the word null.
        tip1.setText(advDto.title + "");
        tip2.setText(advDto.summary + "");
        advLayout.setVisibility(View.VISIBLE);
        advLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10422, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The click uses the adsUrl of the advDto captured when this listener was set.
                new AppRouter().navigate(CustomPolicyDetailActivity.this, advDto.adsUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // TextUtils.isEmpty treats both null and an empty string as empty, so either hides the
        // tag; any other value is shown as its text.
        if (TextUtils.isEmpty(advDto.serviceMark)) advTips.setVisibility(View.GONE);
        else {
            advTips.setVisibility(View.VISIBLE);
            advTips.setText(advDto.serviceMark + "");
        }
    }

    private void addEditAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10409, new Class[0], Void.TYPE).isSupported)
            return;
        // Policies for which isAuthPolicy returns true get no edit button.
        if (createInfo == null || createInfo.isAuthPolicy()) return;
        // onResume calls this on every load, so this check stops a second edit entry from being
        // added; it also skips adding one whenever the title bar already has any other menu.
        if (getTitlebar().getMenus().size() != 0) return;

        addTitleText("编辑", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10423, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                NBSActionInstrumentation.onClickEventEnter(v, this);
                openEditPage();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void openEditPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10410, new Class[0], Void.TYPE).isSupported)
            return;
        Bundle bundle = new Bundle();
        // The edit page receives the presenter's current info under key Info and the id under
        // policyId.
        bundle.putParcelable("Info", presenter6.getInfo());
        bundle.putString("policyId", policyId);

        new AppRouter().navigate(this, "zaapp://zai.policy.custom.edit", bundle, new JumperListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10424, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                super.onSuccess(data);
                // A result that is not a CreateCustomPolicyInfo is ignored and the page stays as
                // it is.
                if (data instanceof CreateCustomPolicyInfo) {
                    CreateCustomPolicyInfo createCustomPolicyInfo = (CreateCustomPolicyInfo) data;
                    if (createCustomPolicyInfo.ctrlType == 2) { // 2 是退出，否则留在页面并刷新数据
                        finish();
                    } else {
                        // This reload rebinds the info and unit but does not call addEditAction
                        // or loadAdv.
                        showLoading();
                        ((CustomPolicyModel) presenter).fetchCustomPolicy(0, Long.parseLong(policyId), new DataCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onDataBack(int requestCode, Object data) {
                                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 10426, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported)
                                    return;
                                hideLoading();
                                if (data == null || !(data instanceof CustomPolicyInfo)) {
                                    return;
                                }
                                CustomPolicyInfo policyInfo = (CustomPolicyInfo) data;
                                // Unlike the first load, a null result here leaves createInfo and
                                // presenter6 unchanged.
                                if (policyInfo.result == null) {
                                    return;
                                }
                                createInfo = policyInfo.result;
                                presenter6.setData(createInfo);
                                if (createInfo.premiumUnit == 0) {
                                    premiumUnit.setText("元/年");
                                } else if (createInfo.premiumUnit == 1) {
                                    premiumUnit.setText("元/月");
                                }
                            }

                            @Override
                            public void onNoData(int requestCode, ResponseBase baseInfo) {
                                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), baseInfo}, this, changeQuickRedirect, false, 10427, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported)
                                    return;
                                hideLoading();
                                ToastUtils.showToastWithFallback(baseInfo.returnMsg);
                            }
                        });
                    }
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10425, new Class[0], Void.TYPE).isSupported)
                    return;
                super.onCancel();
            }
        });
    }

    /**
     * Left empty because loading happens in onResume instead.
     */
    @Override
    public void initData() {
    }

    /**
     * Maps the numeric category to the code sent with the ad request. For example, 3 gives
     * accident, while 0 or any value above 8 gives an empty string.
     */
    private String categoryName(int categoryId) {
        String catagoryCOde = "";
        switch (categoryId) {
            case 1:
                catagoryCOde = "health";
                break;
            case 2:
                catagoryCOde = "travel";
                break;
            case 3:
                catagoryCOde = "accident";
                break;
            case 4:
                catagoryCOde = "vehicle";
                break;
            case 5:
                catagoryCOde = "property";
                break;
            case 6:
                catagoryCOde = "life";
                break;
            case 7:
                catagoryCOde = "financial";
                break;
            case 8:
                catagoryCOde = "other";
                break;
        }
        return catagoryCOde;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10411, new Class[0], Void.TYPE).isSupported)
            return;
        super.onDestroy();
        // screenShotHelper is created in initViews; watching stops only after super.onDestroy
        // returns.
        screenShotHelper.stopWatching();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10414, new Class[0], Void.TYPE).isSupported)
            return;
        // The stop is reported to the NBS monitor before the base class handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
