/*
 * Shows the coverage content of one policy, taken whole from a parcelable in the launching intent.
 * parseIntent stores the NewPolicyDetailContentDto, and initViews sets the title, creates the
 * top-list adapter and wires the coinsurance tap. initData then filters the base properties into
 * that adapter, so it must run after initViews. It also chooses one of two duty-list adapters from
 * the liability type and the shape of the first liability, and it shows the shared-liability
 * section only when shared liabilities exist. Two tip dialogs, built the same way from different
 * layouts, open from the coinsurance view and the share title.
 */
package com.minofen.policy.detail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.detail.adapter.PolicyContentCarDutyAdapter;
import com.minofen.policy.detail.adapter.PolicyContentCommonDutyAdapter;
import com.minofen.policy.detail.adapter.PolicyContentShareListAdapter;
import com.minofen.policy.detail.adapter.PolicyDetailContentActivityBigListAdapter;
import com.minofen.policy.detail.data.NewPolicyDetailContentDto;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;
import com.minofen.policy.detail.data.NewPolicyDutyLiabilityDto;

import java.util.ArrayList;

@NBSInstrumented
public class PolicyDetailInsuranceContentActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://zai.policy.guarantee.content";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Extra key under which the caller must put the parcelable content DTO. It is a mutable
     * static, so reassigning it changes the key for every later read in any instance.
     */
    public static String contentExtraKey = "KEY_POLICY_CONTENT";

    @BindView(R.id.top_list)
    VerticalRecyclerView topList;

    @BindView(R.id.policy_duty_list)
    VerticalRecyclerView dutyList;

    @BindView(R.id.policy_share_list)
    VerticalRecyclerView shareList;

    @BindView(R.id.share_container_layout)
    View shareConainerLayout;

    @BindView(R.id.share_title)
    TextView shareTitle;

    @BindView(R.id.common_insurance)
    View commonInsurance;

    /**
     * Null when the intent lacks the extra. initData checks it before every use, so the lists
     * simply stay unfilled.
     */
    NewPolicyDetailContentDto contentDto;
    /**
     * Created in initViews and handed the filtered base properties in initData.
     */
    PolicyDetailContentActivityBigListAdapter bigListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the redirect handles it and the whole
        // body is skipped, super.onCreate included.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10715, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // The tracing start and activityCreateEndIns bracket super.onCreate, so the recorded span
        // covers the base-class setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_policy_insurance_content;
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10716, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        // getParcelableExtra returns null when the key is missing, which leaves contentDto null.
        if (getIntent() != null) {
            contentDto = getIntent().getParcelableExtra(contentExtraKey);
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10717, new Class[0], void.class).isSupported) {
            return;
        }
        showTitle("保障内容");
        // The adapter has to exist here, because initData calls setProperties on it without a null
        // check.
        bigListAdapter = new PolicyDetailContentActivityBigListAdapter(this);
        topList.setAdapter(bigListAdapter);
        // The listener is attached even while the view may be hidden. Only initData makes
        // commonInsurance visible, and only for coinsured policies.
        commonInsurance.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10726,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The enter and exit calls wrap the handler so instrumentation records the click
                // around the dialog opening.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                showCoinsuranceDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10718, new Class[0], void.class).isSupported) {
            return;
        }
        //这里有个逻辑，基本信息如果是2的话不显示
        ArrayList<NewPolicyDetailPropertyDto> baseList = new ArrayList<>();
        // If the DTO or its base group is null, setProperties is never called. Example: entries
        // whose hide values are "1", "2" and null keep the first and the third, because
        // "2".equals(null) is false.
        if (contentDto != null && contentDto.policyContentStartBaseGroup != null) {
            for (NewPolicyDetailPropertyDto dto : contentDto.policyContentStartBaseGroup) {
                if ("2".equals(dto.hide)) {
                    continue;
                }
                baseList.add(dto);
            }
            bigListAdapter.setProperties(baseList);
        }
        // Only the exact string "Y" switches the view on. Nothing here hides it, so otherwise it
        // keeps the visibility set by the layout.
        if (contentDto != null && contentDto.policyLiabilityGroup != null && "Y".equals(contentDto.policyLiabilityGroup.isCoinsurance)) {
            commonInsurance.setVisibility(View.VISIBLE);
        }
        if (contentDto != null && contentDto.policyLiabilityGroup != null) {
            // For liabilityType "4", the car adapter always gets the first liability's labels,
            // without the depth checks of the other branch. If liabilityList is null or empty,
            // dutyList gets no adapter at all.
            if ("4".equals(contentDto.policyLiabilityGroup.liabilityType)) {
                if (contentDto.policyLiabilityGroup.liabilityList != null && contentDto.policyLiabilityGroup.liabilityList.size() > 0) {
                    NewPolicyDutyLiabilityDto dto = contentDto.policyLiabilityGroup.liabilityList.get(0);
                    PolicyContentCarDutyAdapter adapter = new PolicyContentCarDutyAdapter(this);
                    dutyList.setAdapter(adapter);
                    adapter.setLiabilities(dto.liabilityLabels);
                }
            } else {
                if (contentDto.policyLiabilityGroup.liabilityList != null && contentDto.policyLiabilityGroup.liabilityList.size() > 0) {
                    // The car adapter is chosen only when the first liability's first label has
                    // more than two liabilityInfos. Example: with 3 infos, the first liability's
                    // labels go to the car adapter. With 2 infos, or any null or empty step along
                    // the chain, the path falls to the common adapter.
                    if (contentDto.policyLiabilityGroup.liabilityList.get(0) != null
                            && contentDto.policyLiabilityGroup.liabilityList.get(0).liabilityLabels != null &&
                            contentDto.policyLiabilityGroup.liabilityList.get(0).liabilityLabels.size() > 0
                            && contentDto.policyLiabilityGroup.liabilityList.get(0).liabilityLabels.get(0) != null
                            && contentDto.policyLiabilityGroup.liabilityList.get(0).liabilityLabels.get(0).liabilityInfos != null &&
                            contentDto.policyLiabilityGroup.liabilityList.get(0).liabilityLabels.get(0).liabilityInfos.size() > 2) {

                        NewPolicyDutyLiabilityDto dto = contentDto.policyLiabilityGroup.liabilityList.get(0);
                        PolicyContentCarDutyAdapter adapter = new PolicyContentCarDutyAdapter(this);
                        dutyList.setAdapter(adapter);
                        adapter.setLiabilities(dto.liabilityLabels);

                    } else {
                        PolicyContentCommonDutyAdapter adapter = new PolicyContentCommonDutyAdapter(this);
                        dutyList.setAdapter(adapter);
                        // Unlike the car adapter, which receives only the first liability's
                        // labels, the common adapter receives every liability in the list.
                        adapter.setLiabilities(contentDto.policyLiabilityGroup.liabilityList);
                    }
                }
            }

            // This block runs whichever duty adapter was chosen. If shareLiability is null or
            // empty, the whole share container is set to GONE.
            if (contentDto.policyLiabilityGroup.shareLiability != null && contentDto.policyLiabilityGroup.shareLiability.size() > 0) {
                shareConainerLayout.setVisibility(View.VISIBLE);
                PolicyContentShareListAdapter adapter = new PolicyContentShareListAdapter(this);
                shareList.setAdapter(adapter);
                shareList.setVisibility(View.VISIBLE);
                adapter.setShareLiabilities(contentDto.policyLiabilityGroup.shareLiability);
                shareTitle.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10727,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Tapping the share title opens the shared-liability tips dialog.
                        initialize();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                shareConainerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the shared-liability tips dialog. showCoinsuranceDialog does the same with the coinsurance
     * layout.
     */
    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10719, new Class[0], void.class).isSupported) {
            return;
        }
        final Dialog dialog = new Dialog(this);
        // The view is inflated with a null root and not attached. Its size comes from the window
        // attributes set after show, not from a parent.
        final View view = getLayoutInflater().inflate(R.layout.share_liability_tips_dialog, null, false);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10728,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The white fill with 8dp corners, converted to pixels for the device density, goes on the
        // inner content view. Against the transparent decor set below, only this rounded card is
        // visible.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xffffffff);
        drawable.setCornerRadius(DeviceUtils.dpToPxDensity(this, 8.0F));
        View content = view.findViewById(R.id.content);
        content.setBackground(drawable);
        // Touches outside the dialog do not close it; the close button's listener dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        // The window attributes are changed after show(). By then the dialog's window exists, and
        // the new width and gravity replace the defaults.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 90% of the first entry of getScreenSize, truncated by the int cast. Example:
        // 1081 gives 972.9, which is stored as 972.
        attributes.width = (int) (ScreenUtils.getScreenSize((Context) this)[0] * 0.9);
        // The fully transparent decor background removes the window's default backdrop around the
        // rounded content.
        window.getDecorView().setBackground(new ColorDrawable(0x00000000));
        window.setAttributes(attributes);
    }

    /**
     * Builds the same dialog as initialize, but with the coinsurance layout. It is opened by
     * tapping commonInsurance.
     */
    private void showCoinsuranceDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10720, new Class[0], void.class).isSupported) {
            return;
        }
        final Dialog dialog = new Dialog(this);
        final View view = getLayoutInflater().inflate(R.layout.layout_common_insurance_dialog, null, false);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10729,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xffffffff);
        drawable.setCornerRadius(DeviceUtils.dpToPxDensity(this, 8.0F));
        View content = view.findViewById(R.id.content);
        content.setBackground(drawable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (ScreenUtils.getScreenSize((Context) this)[0] * 0.9);
        window.getDecorView().setBackground(new ColorDrawable(0x00000000));
        window.setAttributes(attributes);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is boxed to pass through the Object array. When a redirect handles the call, its
        // Boolean result is returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 10722, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is recorded first; super.onKeyDown still decides the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10721, new Class[0], void.class).isSupported) {
            return;
        }
        // The begin and end markers bracket super.onRestart so the restart time is measured.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10725, new Class[0], void.class).isSupported) {
            return;
        }
        // Same bracketing around super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10723, new Class[0], void.class).isSupported) {
            return;
        }
        // The state monitor learns of the start before super.onStart runs, and the end marker
        // follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10724, new Class[0], void.class).isSupported) {
            return;
        }
        // The stop is reported before super.onStop, and unlike the other callbacks no end marker
        // follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
