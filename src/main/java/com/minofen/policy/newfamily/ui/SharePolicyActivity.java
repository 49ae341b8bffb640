/*
 * Lets the user pick which of one family member's policies to share, then sends the share request.
 * parseIntent reads memberInfo from the extras. initViews sets up the list, click handlers and an
 * unread notice. initData asks the FamilyMemberApi presenter for the policies as request 5.
 * onDataBack fills the list for request 5, and for request 7 shows the reply and closes the
 * screen. The string tags "0"/"1" on img_share_all_policy and img_has_read_notice act as checkbox
 * state, which onClick reads and flips. Confirm is refused until the notice tag is "1".
 */
package com.minofen.policy.newfamily.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.api.FamilyMemberApi;
import com.minofen.policy.newfamily.adapter.SharePolicyListAdapter;
import com.minofen.policy.newfamily.data.FamilyPolicyResponse;
import com.minofen.policy.newfamily.data.NewFamilyPolicyInfo;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyInviteDialogs;
import com.minofen.user.pay.DrawableUtils;

import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class SharePolicyActivity extends ActivityBase implements View.OnClickListener, DataCallback {
    public static final String ACTION_URI = "zaapp://myfamily.share/policy";
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.btn_share_confirm)
    Button btn_share_confirm;
    @BindView(R.id.share_policy_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.layout_share_all_policy)
    View layout_share_all_policy;
    @BindView(R.id.img_share_all_policy)
    ImageView img_share_all_policy;

    @BindView(R.id.img_has_read_notice)
    ImageView img_has_read_notice;
    @BindView(R.id.layout_notice)
    View layout_notice;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.layout_no_data)
    View layout_no_data;
    @BindView(R.id.notice_and_button_layout)
    View notice_and_button_layout;
    @BindView(R.id.layout_has_data)
    View layout_has_data;
    @BindView(R.id.btn_go_to_buy)
    Button btn_go_to_buy;

    /**
     * Adapter that owns per-row selection; onClick asks it for the selected ids and tells it to
     * clear or restore the selection.
     */
    SharePolicyListAdapter listAdapter;
    /**
     * Last list from request 5; null until it returns, so share-all clicks do nothing before then.
     */
    List<NewFamilyPolicyInfo> policyList;
    /**
     * Stays null when the intent has no extras; confirm then sends no request.
     */
    SingleFamilyMemberInfo memberInfo;

    @Override
    public void parseIntent() {
        super.parseIntent();
        Bundle bundle = intent.getExtras();
        // A missing bundle leaves memberInfo null rather than failing here.
        if(bundle != null){
            memberInfo = bundle.getParcelable("memberInfo");
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_share_policy;
    }

    @Override
    public BasePresenter createPresenter() {
        // requestPolicies and onClick cast presenter back to FamilyMemberApi, so this must keep
        // returning that type.
        return initialize();
    }

    public FamilyMemberApi initialize() {
        return new FamilyMemberApi();
    }

    @Override
    public void initViews() {
        showTitle("授权查看保单");
        // Adapter and listeners are set up here, before initData's request can return and call
        // refreshPolicies.
        setupPolicyList();
        bindShareClicks();
        initNoticeState();
    }

    @Override
    public void initData() {
        requestPolicies();
    }

    void updateDataVisibility(boolean hasData){
        // hasData false shows only the empty layout with the buy button; true shows the list plus
        // the notice and confirm button.
        layout_no_data.setVisibility(!hasData ? View.VISIBLE:View.GONE);
        layout_has_data.setVisibility(hasData ? View.VISIBLE:View.GONE);
        notice_and_button_layout.setVisibility(hasData ? View.VISIBLE:View.GONE);
    }

    void bindShareClicks () {
        // "0" means unchecked and "1" checked; onClick matches only these strings, so any other
        // tag would make the share-all row ignore taps.
        img_share_all_policy.setTag("0");
        btn_share_confirm.setOnClickListener(this);
        layout_share_all_policy.setOnClickListener(this);
        layout_notice.setOnClickListener(this);
        tv_notice.setOnClickListener(this);
        btn_go_to_buy.setOnClickListener(this);
    }

    void setupPolicyList(){
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts with no data; refreshPolicies fills it when request 5 succeeds.
        listAdapter = new SharePolicyListAdapter(this, null);
        recyclerView.setAdapter(listAdapter);

    }

    void  initNoticeState(){
        // Starts unread, so confirm is blocked until layout_notice is tapped.
        img_has_read_notice.setTag("0");
        img_has_read_notice.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.icon_unselected));
    }

    // Request code 5: load the member's policies
    void  requestPolicies (){
        showLoading();
        FamilyMemberApi api = (FamilyMemberApi) presenter;
        // The reply arrives in onDataBack or onNoData with requestType 5, where hideLoading ends
        // the spinner.
        api.queryFamilyPolicy(5, "", memberInfo, this);
    }



    @Override
    public void onClick(View v){
        // Every exit from onClick, including the early returns, must call onClickEventExit to pair
        // with this call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.layout_share_all_policy) {
                if("1".equals(img_share_all_policy.getTag())){
                    // Button text resets even when the list is empty; icons and selection change
                    // only for a non-empty list.
                    updateConfirmButton(0);

                    if(policyList != null && policyList.size() !=0) {
                        img_share_all_policy.setTag("0");
                        img_share_all_policy.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.icon_unselected));
                        listAdapter.clearSelection();
                        // The adapter clears its own state; this loop also repaints the row
                        // holders at each position so they match at once.
                        for (int i = 0; i < policyList.size(); i++) {
                            SharePolicyListAdapter.VH viewHolder =
                                    (SharePolicyListAdapter.VH) recyclerView.findViewHolderForAdapterPosition(i);
                            viewHolder.img_select.setTag("0");
                            viewHolder.img_select.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.icon_unselected));
                        }
                    }

                }else if("0".equals(img_share_all_policy.getTag())){
                    if(policyList !=null && policyList.size() !=0){
                        // With 3 policies the button reads "确认授权(3份)".
                        updateConfirmButton(policyList.size());
                        img_share_all_policy.setTag("1");
                        img_share_all_policy.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.green_selected_icon));
                        // The adapter restores its selected state; the loop below repaints each
                        // row as checked.
                        listAdapter.restoreSelection();
                        for(int i=0; i<policyList.size(); i++) {
                            SharePolicyListAdapter.VH viewHolder =
                                    (SharePolicyListAdapter.VH) recyclerView.findViewHolderForAdapterPosition(i);
                            viewHolder.img_select.setTag("1");
                            viewHolder.img_select.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.green_selected_icon));
                        }
                    }

                }
        } else if (id == R.id.btn_share_confirm) {
                AppLogger.getInstance().logTrace("tag:Family_share-policy_share");
                // Notice not yet checked: warn and send nothing.
                if("0".equals(img_has_read_notice.getTag())){
                    ToastUtils.showToastWithFallback("请阅读《授权查看保单须知》");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                HashMap<String, Object> map = listAdapter.getSelectedParams();
                if(map != null && memberInfo!= null){
                    // The adapter's map may hold either id list; if both are absent, nothing is
                    // sent.
                    List<String> temp_policy = (List<String>) map.get("policyIdList");
                    List<String> temp_custom = (List<String>) map.get("customPolicyIdList");
                    if(temp_policy ==null && temp_custom == null){
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // The member's contactsId is added so the request names whose policies are
                    // shared.
                    map.put("inviterContactsId", memberInfo.contactsId);
                    // shareType "2" shares all policies, "1" only the selected ones
                    map.put("shareType", "1".equals(img_share_all_policy.getTag()) ? "2":"1");
                    showLoading();
                    FamilyMemberApi api = (FamilyMemberApi) presenter;
                    // Request 7; on success onDataBack shows the reply and closes the screen.
                    api.removeFamilyMember(7, map, this);
                }else if(memberInfo != null){
                    // The adapter gave no map, so shareType "1" is sent with no id lists.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("inviterContactsId", memberInfo.contactsId);
                    params.put("shareType", "1");
                    showLoading();
                    FamilyMemberApi api = (FamilyMemberApi) presenter;
                    api.removeFamilyMember(7, params, this);
                }
        } else if (id == R.id.layout_notice) {
                // Tapping the row toggles read state between "0" and "1", which confirm checks.
                if("0".equals(img_has_read_notice.getTag())){
                    img_has_read_notice.setTag("1");
                    img_has_read_notice.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.green_selected_icon));
                }else{
                    img_has_read_notice.setTag("0");
                    img_has_read_notice.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.icon_unselected));
                }
        } else if (id == R.id.tv_notice) {
                FamilyInviteDialogs.showNoticeDialog(context);
        } else if (id == R.id.btn_go_to_buy) {

                AppRouter appRouter = new AppRouter();
                appRouter.navigate(context, "https://shop.example/channel/product/list?channelCode=1000000011");
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDataBack(int requestType, Object object) {
        hideLoading();
        if(requestType == 5){
            FamilyPolicyResponse response = (FamilyPolicyResponse) object;
            if(response != null){
                // Stored even when empty, so later share-all taps see the empty list and do
                // nothing.
                policyList = response.obj;
                if(policyList  != null && policyList.size() != 0){
                    updateDataVisibility(true);
                    // Sets the share-all icon from each policy's shareType before the rows are
                    // drawn.
                    updateShareAllState(policyList);
                    listAdapter.refreshPolicies(policyList);
                }else{
                    updateDataVisibility(false);
                }
            }
        }else if(requestType == 7){
            ResponseBase responseBase = (ResponseBase)object;
            if(responseBase != null ){
                ToastUtils.showToastWithFallback(responseBase.returnMsg);
                // Any non-null reply closes the screen, whatever returnMsg says.
                finish();
            }

        }
    }



    @Override
    public void onNoData(int requestType, ResponseBase responseBase) {
        // A failed request only hides loading and shows the message; the screen stays open so the
        // user can retry.
        hideLoading();
        if(responseBase != null){
            ToastUtils.showToastWithFallback(responseBase.returnMsg);
        }

    }


    public void updateConfirmButton(int seletedCount){
        // Zero gives the plain label; e.g. 2 gives "确认授权(2份)".
        if(seletedCount == 0){
            btn_share_confirm.setText("确认授权");
        }else {
            btn_share_confirm.setText("确认授权(" + seletedCount + "份)");
        }
    }

    public void updateShareAllIcon(String state){
        // A state of "2" checks share-all and, for example, "1" unchecks it; tag and icon change
        // together so onClick reads the same state that is shown.
        img_share_all_policy.setTag("2".endsWith(state) ? "1":"0");
        img_share_all_policy.setImageDrawable(DrawableUtils.loadDrawable(context,
                "2".endsWith(state) ? R.drawable.green_selected_icon : R.drawable.icon_unselected));
    }


    // "Share all" is checked unless some policy has shareType "1"
    void updateShareAllState(List<NewFamilyPolicyInfo> policies){
        // An empty or null list leaves the share-all icon as it was.
        if(policies == null || policies.size() == 0)return;
        boolean isAllNeedShare = true;
        for(NewFamilyPolicyInfo policyInfo : policies){
            // E.g. shareTypes ["2","1"] leave share-all unchecked, while ["2","2"] check it.
            if("1".equals(policyInfo.shareType)){
                isAllNeedShare = false;
                break;
            }
        }
        img_share_all_policy.setTag(isAllNeedShare ? "1":"0");
        img_share_all_policy.setImageDrawable(DrawableUtils.loadDrawable(context, isAllNeedShare ?
                R.drawable.green_selected_icon : R.drawable.icon_unselected));

    }


    /**
     * Instrumented methods
     */

    @Override
    public void onRestart() {
        // The begin and end calls bracket super, so timing covers the framework's restart work.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The start is recorded before super.onStart and the end mark after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is recorded before super.onStop; no end mark follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int p_Int_KeyCode, KeyEvent p_KeyEvent) {
        // The key is reported, then default handling decides the result, so Back still works.
        NBSActionInstrumentation.onKeyDownAction(p_Int_KeyCode, this.getClass().getName());
        return super.onKeyDown(p_Int_KeyCode, p_KeyEvent);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the measured time includes the base class's
        // setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }




}
