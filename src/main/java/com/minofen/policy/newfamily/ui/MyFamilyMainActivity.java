/*
 * Shows the signed-in user's family group. It fetches a header image once, reloads the member list
 * on every resume, and offers buttons that open the add-member and invite-member routes. Member
 * data goes out from loadFamilyData through the FamilyMemberApi presenter and comes back into
 * onDataBack, or into onNoData on failure. onDataBack stores familyId and passes the response to
 * showFamilyData, which finds the user's own entry and refreshes the adapter. familyId stays 0
 * until the first successful load, and both buttons refuse to navigate before then. Each method
 * first calls PatchProxy.proxy and returns its result instead of running the body when that result
 * reports isSupported.
 */
package com.minofen.policy.newfamily.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.FamilyInviteManager;
import com.minofen.policy.newfamily.api.FamilyMemberApi;
import com.minofen.policy.newfamily.adapter.MyFamilyListAdapter;
import com.minofen.policy.newfamily.data.FamilyGroupInfo;
import com.minofen.policy.newfamily.data.FamilyInviteCmsDto;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyInviteDialogs;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.manager.UserManager;

import java.util.List;

/**
 * Serves as its own click listener, data callback and both dialog callbacks. The complete-info
 * dialog and the list adapter are handed this same instance, so their results come back here and
 * trigger reloads.
 */
@NBSInstrumented
public class MyFamilyMainActivity extends ActivityBase<FamilyMemberApi> implements View.OnClickListener,
        DataCallback, FamilyInviteDialogs.SaveInfoCallback, FamilyInviteDialogs.InviteAnswerListener {
    /**
     * Route string for opening this screen; nothing inside this class reads it.
     */
    public static final String ACTION_URI = "zaapp://new.my.family.main";
    /**
     * Read by PatchProxy.proxy at the top of each method. Each anonymous class below declares its
     * own field of the same name, which shadows this one inside that class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.family_member_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.invite_btn)
    Button inviteBtn;

    @BindView(R.id.top_simpleDraweeview)
    SimpleDraweeView topSimpleDraweeView;

    MyFamilyListAdapter adapter;
    /**
     * The member entry that FamilyMemberHelper.isSelf accepts as the current user. It stays null
     * until a load containing such an entry arrives, and while null, isFamilyInfoComplete returns
     * false.
     */
    SingleFamilyMemberInfo selfInfo;

    /**
     * Family group id from the last successful load. The value 0 means nothing has loaded yet, and
     * both click handlers test for it before navigating.
     */
    Long familyId = 0l;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_new_family_main;
    }

    @Override
    public FamilyMemberApi getPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12870, new Class[0],
                FamilyMemberApi.class);
        if (result.isSupported) {
            return (FamilyMemberApi) result.result;
        }
        return new FamilyMemberApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12871, new Class[0], void.class).isSupported) {
            return;
        }
        AppLogger.getInstance().logTrace("tag:My_Family");

        // The title, title-bar icon, list and invite button are set up here, but no data is
        // requested. Member data is requested from onResume and the header image from initData.
        showTitle("我的家人");
        addAddMemberIcon();

        initRecyclerView();
        bindInviteButton();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12872, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // Reloads on every resume, so coming back from the add-member or invite screens shows
        // fresh data. While logged out nothing is requested and familyId stays 0.
        if(UserManager.getInstance().isLogin()) {
            loadFamilyData();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12873, new Class[0], void.class).isSupported) {
            return;
        }
        //请求图片
        FamilyInviteManager.getInstance()
                .requestInvite(FamilyInviteManager.inviteType, new FamilyInviteManager.InviteCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onInviteResult(FamilyInviteCmsDto familyInviteCmsDto) {
                        if (PatchProxy.proxy(new Object[]{familyInviteCmsDto}, this, changeQuickRedirect, false, 12890,
                                new Class[]{FamilyInviteCmsDto.class}, void.class).isSupported) {
                            return;
                        }
                        // The header image is set only when the result is non-null and carries a
                        // non-empty InviteImg; otherwise the view is left untouched.
                        if (familyInviteCmsDto != null && !TextUtils.isEmpty(familyInviteCmsDto.InviteImg)) {
                            ImageLoader.display(topSimpleDraweeView, (Object) familyInviteCmsDto.InviteImg);
                        }
                    }
        });
    }

    public void addAddMemberIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12874, new Class[0], void.class).isSupported) {
            return;
        }
        //添加成员
        addTitleIcon(R.drawable.new_family_add_memer, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12891,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Before the first successful load familyId is 0, so the user gets a
                // wait-for-network toast instead of the add-member route. After a load, the id
                // travels in the bundle under the key familyId.
                if(familyId != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("familyId", familyId);
                    new AppRouter().navigate(context, "zaapp://myfamily.add.member", bundle, 1);
                } else {
                    ToastUtils.showToastWithFallback("请等待网络加载");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void bindInviteButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12875, new Class[0], void.class).isSupported) {
            return;
        }
        inviteBtn.setOnClickListener(this);
    }

    public void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12876, new Class[0], void.class).isSupported) {
            return;
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with a null list and is filled later by showFamilyData through
        // updateFamilyGroup. This activity is passed twice as the adapter's callback arguments.
        adapter = new MyFamilyListAdapter(context, null, this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12877, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The invite tap has three outcomes. With no family loaded it shows a toast. With a loaded
        // family whose own entry is missing or not marked complete, it opens the
        // complete-self-info dialog, whose success reloads through onSaveResult. Otherwise it
        // opens the invite-member route with familyId in the bundle.
        if (v.getId() == R.id.invite_btn) {
                if(familyId != 0) {
                    if (!isFamilyInfoComplete()) {
                        FamilyInviteDialogs.showCompleteSelfInfoDialog(MyFamilyMainActivity.this.context, getSelfInfo(),
                                (FamilyInviteDialogs.SaveInfoCallback) this);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putLong("familyId", familyId);
                        new AppRouter().navigate(context, "zaapp://myfamily.invite.member", bundle, 1);
                    }
                }else{
                    ToastUtils.showToastWithFallback("请等待网络加载");
                }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDataBack(int type, Object result) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), result}, this, changeQuickRedirect, false, 12878,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // Type 0 is the tag loadFamilyData passes to queryMyFamily, so only that reply is handled.
        // Other types fall through without hiding the loading view.
        if (0 == type) {
            hideLoading();
            hideNetworkErrorView();
            MyFamilyResponse response = (MyFamilyResponse) result;
            if (response != null && response.obj != null) {
                // A null response or null obj keeps the old familyId and list, although the
                // loading and error views have already been hidden.
                familyId = response.obj.familyId;
                showFamilyData(response);
            }
        }
    }

    @Override
    public void onNoData(int responseCode, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{new Integer(responseCode), responseBase}, this, changeQuickRedirect, false, 12879,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        // The error view's reload action repeats loadFamilyData, which shows loading again and
        // sends the same query.
        showNetworkErrorView(new ReloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReloadData() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12892, new Class[0], void.class).isSupported) {
                    return;
                }
                loadFamilyData();
            }
        });
    }

    public void loadFamilyData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12880, new Class[0], void.class).isSupported) {
            return;
        }
        showLoading();
        // The 0 passed here comes back as the type argument of onDataBack.
        presenter.queryMyFamily(0, this);
    }

    public boolean isFamilyInfoComplete() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12881, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(selfInfo == null) {
            return  false;
        }
        // Only the exact string Y counts as complete. A missing self entry, a null value or any
        // other string such as y or N yields false, which sends the invite button to the
        // complete-info dialog.
        return "Y".equals(selfInfo.isPerfect);
    }

    public SingleFamilyMemberInfo getSelfInfo() {
        return selfInfo;
    }

    public void showFamilyData(MyFamilyResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12882,
                new Class[]{MyFamilyResponse.class}, void.class).isSupported) {
            return;
        }
        // Only response itself is checked here. groupInfo is then used without a check, and
        // onDataBack reaches this method only when obj is non-null.
        if(response == null) {
            return;
        }
        FamilyGroupInfo groupInfo = response.obj;

        List<SingleFamilyMemberInfo> infoList = groupInfo.userContactsList;
        // A null or empty member list leaves selfInfo and the adapter unchanged, so the previous
        // list stays on screen. Otherwise the loop stops at the first entry isSelf accepts. If no
        // entry matches, selfInfo keeps its earlier value, yet the adapter still refreshes.
        if(infoList != null && infoList.size() != 0) {
            for(SingleFamilyMemberInfo temp : infoList) {
                if(FamilyMemberHelper.isSelf(temp)) {
                    // FamilyMemberHelper.enabled is static state shared beyond this screen. It is
                    // true only when the user's own gender is exactly M, false for anything else
                    // including null, and it is written before updateFamilyGroup runs.
                    this.selfInfo = temp;

                    //区分性别
                    if("M".equals(temp.gender)){
                        FamilyMemberHelper.enabled = true;
                    }else{
                        FamilyMemberHelper.enabled = false;
                    }
                    break;
                }
            }
            adapter.updateFamilyGroup(groupInfo);
        }
    }

    /**
     * 处理邀请回调结果
     * @param isSuccess
     */
    @Override
    public void onInviteAnswerResult(boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12883,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // A failed invite answer changes nothing. Success reloads the list so the new membership
        // shows.
        if(!isSuccess) {
            return;
        }
        loadFamilyData();
    }

    /**
     * 处理完善本人信息
     * @param isSuccess
     */
    @Override
    public void onSaveResult(boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12884,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Only a successful save reloads, which refreshes selfInfo. The next tap on the invite
        // button can then pass isFamilyInfoComplete.
        if(!isSuccess) {
            return;
        }
        loadFamilyData();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12889, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the end marker follows it, so everything the
        // superclass does during creation falls inside the measured span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 12886, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is recorded and then handled normally; the return value is whatever the
        // superclass gives.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12885, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12887, new Class[0], void.class).isSupported) {
            return;
        }
        // Uses the same pattern as onCreate, with the start reported before super and an end
        // marker after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12888, new Class[0], void.class).isSupported) {
            return;
        }
        // Reports the stop before super and, unlike the other lifecycle methods, records no end
        // marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
