/*
 * Lists family members for the weight scale feature in a vertical RecyclerView and lets the user
 * open the family page or add a member. The list is requested through WeightScaleApi.getFamilyList
 * on every onResume, so changes made on the add-member or family pages show when the user returns.
 * createPresenter supplies the WeightScaleApi that requestFamilyMembers casts this.presenter to.
 * setUpMemberList must have created the adapter before a response arrives. Most methods first ask
 * PatchProxy whether a redirect handles the call and, if so, skip their own body.
 */
package com.minofen.insurance.weightscale.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.adapter.WsMemberListAdapter;
import com.minofen.insurance.weightscale.api.WeightScaleApi;
import com.minofen.policy.newfamily.data.MyFamilyResponse;

@NBSInstrumented
public class WsMemberListActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://ws.member.manager";
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.btn_add)
    Button btn_add;
    /**
     * Created in setUpMemberList and filled only by the family-list callback.
     */
    WsMemberListAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * The base class gets its presenter here. requestFamilyMembers casts this.presenter to
     * WeightScaleApi, so this must keep returning that type.
     */
    public BasePresenter createPresenter() {
        return this.initialize();
    }

    /**
     * Returns the redirect's WeightScaleApi when the hook claims the call, and otherwise a new
     * instance on each call.
     */
    public WeightScaleApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8773, new Class[0], WeightScaleApi.class);
        return result.isSupported ? (WeightScaleApi)result.result : new WeightScaleApi();
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Limited to API 23 and above, where the platform offers dark status-bar icons. The bar
        // is opaque white, so the icons are set dark for contrast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(this, Color.WHITE);
            StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);
        }

        // The screen title reads "manage family", and the added title text "my family" opens the
        // family main page through AppRouter.
        this.showTitle("管理家人");
        this.addTitleText("我的家庭", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8783, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // The NBS enter and exit calls bracket the navigation. Both sit inside the
                    // hook check, so a redirected click records neither.
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    (new AppRouter()).navigate(WsMemberListActivity.this.context, "zaapp://new.my.family.main");
                    NBSActionInstrumentation.onClickEventExit();
                }
            }
        });
        // Runs before the add button is wired and before any list request can return, because the
        // callback writes into the adapter created here.
        this.setUpMemberList();
        this.btn_add.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8784, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    Bundle bundle = new Bundle();
                    // pageType 3 and the trailing 1 are handed to the add-member route. This class
                    // reads neither back and relies on onResume to reload the list after that page
                    // closes.
                    bundle.putInt("pageType", 3);
                    (new AppRouter()).navigate(WsMemberListActivity.this.context, "zaapp://ws.add.member", bundle, 1);
                    NBSActionInstrumentation.onClickEventExit();
                }
            }
        });
    }

    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8775, new Class[0], Void.TYPE).isSupported) {
            // The list request follows super.onResume, so the first load happens once the screen
            // resumes and repeats on every later resume.
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            this.requestFamilyMembers();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    void setUpMemberList() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8776, new Class[0], Void.TYPE).isSupported) {
            // Nested scrolling is off and touch-mode focus is disabled, so the list neither joins
            // a parent's nested scroll nor takes focus when touched.
            this.recycler.setNestedScrollingEnabled(false);
            this.recycler.setFocusableInTouchMode(false);
            // 1 is LinearLayoutManager.VERTICAL, and false keeps normal, not reversed, item order.
            this.recycler.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
            // Constructed with null as its second argument; rows arrive only through setMembers.
            this.adapter = new WsMemberListAdapter(this.context, null);
            this.recycler.setAdapter(this.adapter);
        }
    }

    public void requestFamilyMembers() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8777, new Class[0], Void.TYPE).isSupported) {
            // Loading is shown here and hidden in both onDataBack and onNoData, so either callback
            // clears the indicator.
            this.showLoading();
            ((WeightScaleApi)this.presenter).getFamilyList(0, new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onDataBack(int requestId, Object data) {
                    if (!PatchProxy.proxy(new Object[]{requestId, data}, this, changeQuickRedirect, false, 8785, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                        WsMemberListActivity.this.hideLoading();
                        // Null data only hides loading. Non-null data is cast to MyFamilyResponse,
                        // so any other type throws at the cast.
                        if (data != null) {
                            MyFamilyResponse response = (MyFamilyResponse)data;
                            // An absent obj, an absent list or an empty list returns early and
                            // leaves the adapter with the rows it last had. Only a list with at
                            // least one member replaces them.
                            if (response == null || response.obj == null || response.obj.userContactsList == null || response.obj.userContactsList.size() == 0) {
                                return;
                            }

                            WsMemberListActivity.this.adapter.setMembers(response.obj.userContactsList);
                        }

                    }
                }

                // No-data path: hide loading and keep the current rows.
                public void onNoData(int requestId, ResponseBase base) {
                    if (!PatchProxy.proxy(new Object[]{requestId, base}, this, changeQuickRedirect, false, 8786, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                        WsMemberListActivity.this.hideLoading();
                    }
                }
            });
        }
    }

    public int getContentLayoutId() {
        return R.layout.activity_ws_member_list;
    }

    /**
     * Nothing loads at creation; the first request comes from onResume.
     */
    public void initData() {
    }

    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 8782, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // Tracing starts before super.onCreate so it spans the base class setup, and the end
            // marker follows it.
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(bundle);
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the hook claims the key event, its Boolean is returned as the handled flag.
        // Otherwise the key is reported to NBS and passed to the default handling.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 8779, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8778, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8780, new Class[0], Void.TYPE).isSupported) {
            // The activity name goes to the state monitor before the super call, both here and in
            // onStop.
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8781, new Class[0], Void.TYPE).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }
}
