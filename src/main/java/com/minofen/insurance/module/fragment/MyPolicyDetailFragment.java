/*
 * Shows one insurance policy's details and the actions the policy allows, such as claim, renew,
 * electronic policy, reissuing a card and calling service. On resume it either uses a policy
 * passed in the intent by the query screen, or first shows a copy cached per phone number and then
 * asks the data service for fresh details. Every server reply arrives through eventCallback, which
 * updates policyInfo and the cache and redraws through showPolicyDetail. showPolicyDetail fills
 * the main info, duties, rules and the two lookup links, then builds actionsMap from the policy's
 * buttons. The bottom bar, the more menu and the claim flow all read actionsMap.
 */
package com.minofen.insurance.module.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.appbasemodule.ui.widget.MyDropDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.ApplyAir;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyActionItem;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyCompatInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyPropertyInfo;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.CommonSubmitApplyClaimActivity;
import com.minofen.insurance.ui.activity.MyInsuranceCardActivity;
import com.minofen.insurance.ui.activity.QueryElectronicPolicyActivity;
import com.minofen.insurance.ui.activity.TigerClaimApplyActivity;
import com.minofen.policy.list.ui.detail.ZAListView;
import com.minofen.insurance.ui.dialog.ZADialog;
import com.minofen.insurance.ui.view.material.MaterialApplyHelper;
import com.minofen.insurance.ui.view.policy.PolicyBaseView;
import com.minofen.insurance.ui.view.policy.PolicyDutyView;
import com.minofen.insurance.ui.view.policy.PolicyPropertyListAdapter;

import com.za.tracker.EventTracker;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.HashMap;

@LogPageName(name = "MyPolicyDetailFragment")
public class MyPolicyDetailFragment extends FragmentBaseAll implements View.OnClickListener {
    public static final String TAG = MyPolicyDetailFragment.class.getSimpleName();
    /**
     * Intent extra keys read by readIntentExtras; a missing extra leaves the matching field null,
     * and that null is passed on unchanged to the detail request.
     */
    public static final String KEY_POLICY_ID = "policyId";
    public static final String KEY_POLICY_NO = "policyNo";
    public static final String KEY_POLICY_TYPE = "policyType";
    public static final String KEY_POLICY_LINE = "policyLine";
    private String policyId;
    private String policyNo;
    private String policyType;
    private String policyLine;
    /**
     * Source of every drawn section. It is set from the intent (query path), from the per-phone
     * cache, or from a detail response. showPolicyDetail does nothing while it is null.
     */
    private PolicyCompatInfo policyInfo;
    private MyDropDialog moreDialog;
    /**
     * When true, onResume only redraws the policy passed in the intent and never reads the cache
     * or calls the network.
     */
    private boolean fromQueryPolicy = false;
    /**
     * Set in loadCachedPolicy and reused in eventCallback as the cache scope, so a fresh response
     * is stored under the same user it was read for.
     */
    private String phoneNumber;

    //view
    private RelativeLayout noNetworkErrorView;
    private PolicyBaseView mainInfoView;
    private PolicyDutyView dutyView;
    private ZAListView rulesListView;
    private LinearLayout lookupLayout;
    private LinearLayout actionsLayout;
    private LinearLayout actionsLayoutMore;
    private TextView primaryButton;
    private TextView secondaryButton;
    private TextView electronicPolicyText;
    private TextView serviceCallText;
    private View reissueButtonView;
    private ScrollView scrollView;
    private View whiteSpaceView;
    private Button unusedButton;

    private PolicyActionItem[] actionItems;
    private ViewGroup electronicPolicyLayout;
    private ViewGroup serviceCallLayout;
    private View moreLine;

    /**
     * Built by setupActions from policyInfo.buttonInfo, keyed by buttonKey. If two buttons share a
     * key, the later one wins. It stays null until a policy with buttons is shown, which keeps the
     * right action bar panel inactive.
     */
    HashMap<String, PolicyActionItem> actionsMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, but nothing is filled until a policy arrives; bindViews leaves the
        // content hidden.
        final View result = inflater.inflate(R.layout.fragment_policy_detail_combine_all, container, false);
        bindViews(result);
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The query screen marks itself with the "tag" extra and passes the full policy object,
        // which skips both cache and network later.
        Intent intent = getActivity().getIntent();
        String fromTag = intent.getStringExtra("tag");
        if (QueryPolicyFragment.class.getSimpleName().equals(fromTag)) {
            policyInfo = (PolicyCompatInfo) intent.getSerializableExtra("policyDetailsInfo");
            fromQueryPolicy = true;
        }
        // This fills policyType from the intent, and setupActionBar reads it to pick the title, so
        // these two calls must keep this order.
        readIntentExtras();
        setupActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果是从保险查询过来，则不用请求网络，直接用保险详情数据
        if (fromQueryPolicy) {
            showPolicyDetail();
        } else {
            // On this path the cached copy, if any, is drawn at once and then replaced when the
            // network reply reaches eventCallback. loadCachedPolicy must run first because it also
            // sets phoneNumber, which the reply uses to write the cache.
            loadCachedPolicy();
            showPolicyDetail();
            requestPolicyDetail();
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Reply to the card reissue request sent from the more menu or onClick. On success the
        // reissue button is hidden so it is not offered again.
        if (data instanceof ApplyAir.ApplyAirResponse) {
            showProgress(false);
            if (resultCode == 0) {
                reissueButtonView.setVisibility(View.GONE);
                showClaimSuccessDialog();
                EventTracker.getInstance().trackEvent("tag:buka_s");
            } else {
                showClaimFailDialog();
                EventTracker.getInstance().trackEvent("tag:buka_f");
            }
            return true;
        } else if (eventID == 3049 && "getPolicyDetailV2".equals(eventTag)) {
            showProgress(false);
            if (resultCode == 0) {
                noNetworkErrorView.setVisibility(View.GONE);
                if (data != null) {
                    policyInfo = (PolicyCompatInfo) data;
                    showPolicyDetail();
                    // The key combines POLICY_DETAIL_CACHE_KEY with policyId and is scoped by
                    // phoneNumber, the same pair loadCachedPolicy reads. For example, policy "A1"
                    // for user P is stored and read under (P, key+"A1").
                    AppGlobals.dataCache.put(phoneNumber, AppGlobals.POLICY_DETAIL_CACHE_KEY + policyId, policyInfo);
                } else {
                    if (policyInfo == null) {
                        showNetworkError();
                    } else {
                        showPolicyDetail();
                    }
                }
            } else {
                // A failed request with a policy already showing keeps that policy instead of the
                // error view.
                if (policyInfo == null) {
                    showNetworkError();
                } else {
                    showPolicyDetail();
                }

            }
            return true;
        } else if (data instanceof CommonClaimApplyInfo.CommonClaimApplyInfoResponse) {
            showProgress(false);
            if (resultCode == 0) {
                CommonClaimApplyInfo.CommonClaimApplyInfoResponse response = (CommonClaimApplyInfo.CommonClaimApplyInfoResponse) data;
                if (response != null) {
                    if ("0".equals(response.claimable)) {//claimable -> 0 不能进行理赔申请
                        if (response.refuseReason != null) {
                            showResultInfo((response.refuseReason));
                        }
                    } else if ("1".equals(response.claimable)) { //claimable -> 1
                        Intent intent = new Intent(getActivity(), CommonSubmitApplyClaimActivity.class);
                        intent.putExtra("KEY_COMMON_SUBMIT_CLAIM", response);
                        startActivity(intent);
                    } else if ("3".equals(response.claimable)) { //claimable -> 3 跳转到 H5
                        CmsItemNavigator.with(getContext()).from(this).open((Object) response.healthClaimUrl, true).start();
                    }
                }
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    /**
     * Reads the four identifying extras. policyType decides the action bar title, and all three of
     * id, number and type are sent with the detail request.
     */
    void readIntentExtras() {
        Intent intent = getActivity().getIntent();
        policyId = intent.getStringExtra(KEY_POLICY_ID);
        policyNo = intent.getStringExtra(KEY_POLICY_NO);
        policyType = intent.getStringExtra(KEY_POLICY_TYPE);
        policyLine = intent.getStringExtra(KEY_POLICY_LINE);
    }

    void setupActionBar() {
        //actionbar
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftPanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        ActionBarPanel.BasePanelAdapter rightPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        rightPanelAdapter.addPanel(getResources().getDrawable(R.drawable.icon_panel_menu), null);
        setActionBarPanel(leftPanelAdapter, rightPanelAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    // The more menu opens only after a policy with at least one button has built
                    // actionsMap; before that the tap does nothing.
                    if (actionsMap != null && actionsMap.size() > 0) {
                        showMoreMenu();
                        EventTracker.getInstance().trackEvent("tag:policy_detail_more");
                    }
                }
            }
        });

        // Policy type "3" gets the certificate title; every other value, including null, gets the
        // policy title.
        if ("3".equals(policyType)) {
            setActionBarTitle(R.string.cert_detail);
        } else {
            setActionBarTitle(R.string.policy_detail);
        }
        // end actionbar
    }

    void bindViews(View v) {
        // The null check on noNetworkErrorView makes binding run once, so a repeated call on the
        // same fragment does not rebind or reset visibility.
        if (v != null && noNetworkErrorView == null) {
            noNetworkErrorView = (RelativeLayout) v.findViewById(R.id.noNetworkErrorView);
            noNetworkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPolicyDetail();
                }
            });
            mainInfoView = (PolicyBaseView) v.findViewById(R.id.main_info);
            dutyView = (PolicyDutyView) v.findViewById(R.id.duties);
            rulesListView = (ZAListView) v.findViewById(R.id.policy_rules_info);
            lookupLayout = (LinearLayout) v.findViewById(R.id.lookup);
            actionsLayout = (LinearLayout) v.findViewById(R.id.actions_layout);
            whiteSpaceView = v.findViewById(R.id.white_space);
            scrollView = (ScrollView) v.findViewById(R.id.scroll_view_container);
            actionsLayoutMore = (LinearLayout) v.findViewById(R.id.actions_layout_more);
            // Content and both action bars start invisible and become visible only when
            // showPolicyDetail or the action setup has data to show.
            scrollView.setVisibility(View.INVISIBLE);
            actionsLayout.setVisibility(View.INVISIBLE);
            actionsLayoutMore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Redraws every section from policyInfo in turn. setupActions comes last because it rebuilds
     * actionsMap, which the buttons and the more menu depend on.
     */
    void showPolicyDetail() {
        if (policyInfo != null) {
            scrollView.setVisibility(View.VISIBLE);
            mainInfoView.bindPolicy(policyInfo, policyLine);
            dutyView.bindDuty(policyInfo);
            showRules();
            showMainIssues();
            setupActions();
        }
    }

    /**
     * An empty or null number falls back to the fixed dial URI. Any failure to start the dialer is
     * caught and only printed, so the screen stays as it was.
     */
    void dialPhone(String number) {
        try {
            if (TextUtils.isEmpty(number)) {
                number = "tel:555-0100";
            }
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows progress and starts the request; the result comes back asynchronously to
     * eventCallback, which hides the progress again.
     */
    void requestPolicyDetail() {
        showProgress(true);
        getModuleDataServiceMgrVersion200().getPolicyDetailV2(policyId, policyNo, policyType);
    }

    void loadCachedPolicy() {
        phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
        // Gives null when nothing was cached for this user and policy; showPolicyDetail then draws
        // nothing and the screen waits for the network reply.
        policyInfo = (PolicyCompatInfo) AppGlobals.dataCache.get(phoneNumber, AppGlobals.POLICY_DETAIL_CACHE_KEY + policyId);
    }

    void showRules() {
        // Clearing the adapter first makes the list drop the previous policy's rows before the new
        // adapter is set.
        rulesListView.setAdapter(null);
        // With no rules only the divider is hidden. The adapter is still created with the same
        // null or empty list, so the list shows no rows.
        if (policyInfo.rulesInfo == null || policyInfo.rulesInfo.size() == 0) {
            View divider = getView().findViewById(R.id.rules_divider);
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        }
        PolicyPropertyListAdapter adapter = new PolicyPropertyListAdapter(getActivity(), policyInfo.rulesInfo, rulesListView, policyInfo);
        rulesListView.setAdapter(adapter);
    }

    void showMainIssues() {
        // With no view entries, the whole lookup area is emptied. Otherwise the first two entries
        // fill the two links, and each link opens a dialog with that entry's name and value.
        if (policyInfo.view == null) {
            lookupLayout.removeAllViews();
        } else {
            TextView lawIssue = (TextView) lookupLayout.findViewById(R.id.law_issue);
            lawIssue.setText(policyInfo.view[0].name);
            lawIssue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPropertyDialog(policyInfo.view[0]);
                }
            });
            TextView argument = (TextView) lookupLayout.findViewById(R.id.argument);
            argument.setText(policyInfo.view[1].name);
            argument.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPropertyDialog(policyInfo.view[1]);
                }
            });
        }
    }

    void setupActions() {
        // No buttons hides both bars and the white space. Otherwise actionsMap is rebuilt and the
        // bottom bar views are looked up before bindClaimButton uses them.
        actionItems = policyInfo.buttonInfo;
        if (actionItems == null || actionItems.length == 0) {
            actionsLayout.setVisibility(View.GONE);
            whiteSpaceView.setVisibility(View.GONE);
            actionsLayoutMore.setVisibility(View.GONE);
        } else {
            actionsMap = new HashMap<>();
            for (int i = 0; i < actionItems.length; i++) {
                // Each button is indexed by its key, so later lookups such as "claim", "renew",
                // "electronicPolicy" or "repairAirCard" do not depend on the order the server
                // sends them in.
                actionsMap.put(actionItems[i].buttonKey, actionItems[i]);
            }
            //more layout
            electronicPolicyLayout = (ViewGroup) actionsLayoutMore.findViewById(R.id.ll_ele_policy);
            serviceCallLayout = (ViewGroup) actionsLayoutMore.findViewById(R.id.ll_service_call);
            moreLine = actionsLayoutMore.findViewById(R.id.more_line);
            electronicPolicyText = (TextView) actionsLayoutMore.findViewById(R.id.tv_ele_policy);
            serviceCallText = (TextView) actionsLayoutMore.findViewById(R.id.tv_service_call);
            reissueButtonView = actionsLayoutMore.findViewById(R.id.bkBt);

            primaryButton = (TextView) actionsLayout.findViewById(R.id.btn1);
            secondaryButton = (TextView) actionsLayout.findViewById(R.id.btn2);


            // Only a claim or renew button shows the bottom bar. A policy with only other keys,
            // such as electronicPolicy, keeps its buttons reachable through the more menu only.
            if (actionsMap.containsKey("claim") || actionsMap.containsKey("renew")) {
                bindClaimButton(0);
            } else {
                actionsLayout.setVisibility(View.GONE);
                whiteSpaceView.setVisibility(View.GONE);
                actionsLayoutMore.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Claim takes the primary slot when present, and renew takes the secondary. For example, claim
     * with status "1" plus renew gives a gray claim button and a renew button. With renew alone,
     * renew moves into the primary slot with the solid green style and the secondary slot is
     * hidden. The argument is not read.
     */
    private void bindClaimButton(int buttonCount) {

        actionsLayoutMore.setVisibility(View.GONE);
        actionsLayout.setVisibility(View.VISIBLE);
        whiteSpaceView.setVisibility(View.VISIBLE);
        primaryButton.setVisibility(View.VISIBLE);

        if (actionsMap.containsKey("claim")) {
            primaryButton.setText(actionsMap.get("claim").buttonName);
            // buttonStatus "1" marks the claim button as disabled: it is drawn gray, and the click
            // handler below ignores taps in that state.
            if ("1".equals(actionsMap.get("claim").buttonStatus)) {
                primaryButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_stroke));
                primaryButton.setTextColor(getResources().getColor(R.color.my_policy_almost_gray));
            } else {
                primaryButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_stroke));
                primaryButton.setTextColor(getResources().getColor(R.color.topbar_right_clolor));
            }
        } else {
            primaryButton.setText(actionsMap.get("renew").buttonName);
            primaryButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            primaryButton.setTextColor(getResources().getColor(R.color.white));
        }

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For policy type "6" the primary button always dials, whatever claim or renew
                // data the policy carries.
                if ("6".equals(policyInfo.policyType)) {
                    dialPhone("tel: 555-0100");
                } else {
                    if (actionsMap.containsKey("claim")) {
                        if (!"1".equals(actionsMap.get("claim").buttonStatus)) {//非置灰状态才能点击
                            // The claim target depends on buttonUrl. Empty starts the in-app claim
                            // check through startClaim. A URL with the tiger claim scheme prefix
                            // opens TigerClaimApplyActivity with the policy id and number. Any
                            // other URL goes to the navigator.
                            if (TextUtils.isEmpty(actionsMap.get("claim").buttonUrl)) {
                                startClaim();
                            } else if (actionsMap.get("claim").buttonUrl.startsWith("zaapp://zai.tiger.claim")) {
                                Intent intent = new Intent(getActivity(), TigerClaimApplyActivity.class);
                                ClaimEntrance.Policy policy = new ClaimEntrance.Policy();
                                policy.policyId = policyInfo.policyId;
                                policy.policyNo = policyInfo.policyNo;
                                intent.putExtra("POLICY", policy);
                                startActivity(intent);
                            } else {
                                goToInternalApp(actionsMap.get("claim").buttonUrl);
                            }
                        }
                    } else {
                        goToInternalApp(actionsMap.get("renew").buttonUrl);
                    }
                }
            }
        });

        // The secondary button appears only when both keys exist, since otherwise renew is already
        // in the primary slot or there is no renew button.
        if (actionsMap.containsKey("renew") && actionsMap.containsKey("claim")) {
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setText(actionsMap.get("renew").buttonName);
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToInternalApp(actionsMap.get("renew").buttonUrl);
                }
            });
        } else {
            secondaryButton.setVisibility(View.GONE);
        }
    }


    /**
     * 点击右上角more的对话框,主要包括三个按钮(电子保单，客服，更换保险卡)
     */
    private void showMoreMenu() {
        // The dropdown dialog is sized from the current screen width in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        moreDialog = new MyDropDialog(getActivity(), R.layout.dialog_my_policy_detail_dropdown, screenWidth);
        View view = moreDialog.getContentView();
        moreDialog.setCanceledOnTouchOutside(true);
        moreDialog.show();

        View cancel = view.findViewById(R.id.btn_cancel);

        TextView ele_policy = (TextView) view.findViewById(R.id.tv_ele_policy);
        TextView service_call = (TextView) view.findViewById(R.id.tv_service_call);
        TextView apply_reissue_card = (TextView) view.findViewById(R.id.apply_reissue_card);

        // Each entry is shown only when its key exists in actionsMap. The service call entry has
        // no such check and is always shown.
        if (actionsMap.containsKey("electronicPolicy")) {
            ele_policy.setVisibility(View.VISIBLE);
        } else {
            ele_policy.setVisibility(View.GONE);
        }

        if (actionsMap.containsKey("repairAirCard")) {
            apply_reissue_card.setVisibility(View.VISIBLE);
            // The repairAirCard button object rides on the view's tag, and the click handler reads
            // its buttonExtraInfo as the request parameters.
            apply_reissue_card.setTag(actionsMap.get("repairAirCard"));
        } else {
            apply_reissue_card.setVisibility(View.GONE);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
            }
        });

        // Passes policyId from the intent together with the whole policyInfo. The policy number
        // extra is added only when policyInfo is not null, and the "" prefix turns it into a
        // String.
        ele_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("tag:policy_detail_epolicy");
                Intent intent = new Intent();
                intent.setClass(getActivity(), QueryElectronicPolicyActivity.class);
                intent.putExtra(AppConstants.EXTRA_POLICY_ID, policyId);
                intent.putExtra("policyInfo", policyInfo);
                if (policyInfo != null)
                    intent.putExtra(AppConstants.EXTRA_POLICY_NO, "" + policyInfo.policyNo);
                startActivity(intent);
                moreDialog.dismiss();
            }
        });

        service_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("tag:policy_detail_QA");
                dialPhone("");
                moreDialog.dismiss();
            }
        });

        apply_reissue_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PolicyActionItem item = (PolicyActionItem) v.getTag();
                if (item != null) {
                    // The reply is handled in the ApplyAir branch of eventCallback, which hides
                    // the progress and shows the success or failure dialog.
                    showProgress(true);
                    ApplyAir.ApplyAirRequest request = new ApplyAir.ApplyAirRequest();
                    request.params = item.buttonExtraInfo;
                    ServiceManager.getInstance().sendRequest(request);
                }
            }
        });

    }

    /**
     * Shows the property's value as the only list item, under its name as the title. The item
     * listener does nothing, so only the buttons close the dialog.
     */
    void showPropertyDialog(PolicyPropertyInfo property) {
        ZADialog dlg = new ZADialog(getActivity());
        dlg.setItems(new String[]{property.value}, new ZADialog.ZADialogOnClickListener() {
            @Override
            public void OnZAClickListener(View view, int position, long id) {
            }
        });
        dlg.setTitle(property.name);
        dlg.setButtons(false, R.string.cancel, true, R.string.i_know);
        dlg.showDialog();
    }

    /**
     * Hides the content and bottom bar and shows the error view, whose tap sends a fresh detail
     * request. It does nothing if the views were never bound.
     */
    void showNetworkError() {
        if (noNetworkErrorView != null) {
            scrollView.setVisibility(View.GONE);
            actionsLayout.setVisibility(View.GONE);
            whiteSpaceView.setVisibility(View.GONE);
            noNetworkErrorView.setVisibility(View.VISIBLE);
            noNetworkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPolicyDetail();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.bkBt) { //更换保险卡
            PolicyActionItem item = (PolicyActionItem) v.getTag();
            if (item != null) {
                showProgress(true);
                ApplyAir.ApplyAirRequest request = new ApplyAir.ApplyAirRequest();
                request.params = item.buttonExtraInfo;
                ServiceManager.getInstance().sendRequest(request);
            }
        }
    }

    /**
     * URL的处理方式
     *
     * @param url 跳转地址
     */
    public void goToInternalApp(String url) {
        if (!TextUtils.isEmpty(url)) {
            CmsItemNavigator.with(getActivity()).from(this).open((Object) url, false).start();
        }
    }

    /**
     * 点击申请理赔
     */
    void startClaim() {
        // Asks the server whether this policy number can be claimed. The answer arrives in the
        // CommonClaimApplyInfo branch of eventCallback, which either shows the refusal reason,
        // opens the claim form, or opens the returned health claim URL.
        MaterialApplyHelper.requestClaimApplyInfo(policyInfo.policyNo);
        showProgress(true);
    }

    /**
     * 领取成功的提示框
     */
    void showClaimSuccessDialog() {
        // A blocking result dialog. Each button finds its owning dialog fragment through the view
        // tag, because the listener is made before the fragment reference is stored on the view.
        ZADialogFragment dlg = new ZADialogFragment();
        dlg.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
            @Override
            public View onCreateView(ZADialogFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                View v = inflater.inflate(R.layout.dialog_common, container, false);
                TextView title = (TextView) v.findViewById(R.id.msgTitle);
                title.setText("提示");

                TextView cancelBt = (TextView) v.findViewById(R.id.cancelBt);
                cancelBt.setText("好的");
                cancelBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final DialogFragment fm = (DialogFragment) v.getTag();
                        fm.dismissAllowingStateLoss();
                    }
                });
                cancelBt.setTag(fragment);

                TextView okBt = (TextView) v.findViewById(R.id.okBt);
                okBt.setVisibility(View.VISIBLE);
                okBt.setText("查看保险卡");
                okBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final DialogFragment fm = (DialogFragment) v.getTag();
                        fm.dismissAllowingStateLoss();
                        // Closes the dialog first, then opens the insurance card screen so the
                        // user can see the card.
                        startActivity(new Intent(getContext(), MyInsuranceCardActivity.class));
                    }
                });
                okBt.setTag(fragment);

                TextView msg = (TextView) v.findViewById(R.id.msgTxt);
                msg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                msg.setText("                    你已成功领取                    ");
                return v;
            }

            @Override
            public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
        });

        // With cancel turned off, the dialog closes only through one of its two buttons.
        dlg.setCancelable(false);

        // show can throw IllegalStateException when the reply arrives after the host saved its
        // state; the exception is caught and printed, and no dialog appears.
        try{
            dlg.show(getFragmentManager(), "tips");
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    /**
     * Same layout and dismissal scheme as the success dialog, but the second button closes the
     * dialog and then dials with the fallback number, since dialPhone receives an empty string.
     */
    void showClaimFailDialog() {
        ZADialogFragment dlg = new ZADialogFragment();
        dlg.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
            @Override
            public View onCreateView(ZADialogFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                View v = inflater.inflate(R.layout.dialog_common, container, false);
                TextView title = (TextView) v.findViewById(R.id.msgTitle);
                title.setText("提示");

                TextView cancelBt = (TextView) v.findViewById(R.id.cancelBt);
                cancelBt.setText("好的");
                cancelBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final DialogFragment fm = (DialogFragment) v.getTag();
                        fm.dismissAllowingStateLoss();
                    }
                });
                cancelBt.setTag(fragment);

                TextView okBt = (TextView) v.findViewById(R.id.okBt);
                okBt.setVisibility(View.VISIBLE);
                okBt.setText("联系客服");
                okBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final DialogFragment fm = (DialogFragment) v.getTag();
                        fm.dismissAllowingStateLoss();
                        dialPhone("");
                    }
                });
                okBt.setTag(fragment);

                TextView msg = (TextView) v.findViewById(R.id.msgTxt);
                msg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                msg.setText("                    领取失败                    ");
                return v;
            }

            @Override
            public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
        });

        dlg.setCancelable(false);

        // As with the success dialog, a show after state saving is caught, and no dialog is shown.
        try{
            dlg.show(getFragmentManager(), "tips");
        }catch (IllegalStateException e){
            e.printStackTrace();
        }


    }
}
