/*
 * Shows one insurance policy's details and the action buttons that come with the policy data, and
 * handles the requests those buttons start. onActivityCreated reads the launching intent. When the
 * screen was opened from the policy query list, the detail object comes in the intent and onResume
 * only renders it. Otherwise onResume loads the cached detail for the user's phone and policy id,
 * then requests a fresh copy. eventCallback receives responses: it stores and caches the new
 * mPolicy and calls showDataView, or falls back to the cached copy or the retry view. showDataView
 * fills the info views, the rules list, the two lookup links and one of two action bars, chosen by
 * the button keys in mPolicy.buttonInfo.
 */
package com.minofen.insurance.module.version200.fragment;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.za.deviceinfo.EventManager;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment.ZADiaogFragmentInterface;
import com.minofen.appbasemodule.ui.widget.MyDropDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.ApplyAir;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyActionItem;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyCompatInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyPropertyInfo;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.module.version102.fragment.FragmentBaseVersion102;
import com.minofen.insurance.module.version102.fragment.QueryPolicyFragment;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.activity.MyInsuranceCardActivity;
import com.minofen.insurance.ui.activity.QueryElectronicPolicyActivity;
import com.minofen.insurance.ui.activity.ReportCaseSuccessActivity;
import com.minofen.policy.list.ui.detail.ZAListView;
import com.minofen.insurance.ui.dialog.ZADialog;
import com.minofen.insurance.ui.view.policy.PolicyBaseView;
import com.minofen.insurance.ui.view.policy.PolicyDutyView;
import com.minofen.insurance.ui.view.policy.PolicyPropertyListAdapter;

import java.util.HashMap;

@LogPageName(name = "MyPolicyDetailFragment")
public class MyPolicyDetailFragment extends FragmentBaseVersion102 implements OnClickListener {

    /**
     * Intent extra keys that parseIntent reads into mId, mNo and mType.
     */
    public static final String KEY_POLICY_ID = "KEY_POLICY_ID";

    public static final String KEY_POLICY_NO = "KEY_POLICY_NO";

    public static final String KEY_POLICY_TYPE = "KEY_POLICY_TYPE";

    public static final String TAG = MyPolicyDetailFragment.class.getSimpleName();

    /**
     * Policy id. It is sent with the detail request, forms the cache key suffix and is passed to
     * the electronic policy screen.
     */
    private String mId;

    private String mNo;

    /**
     * Policy type from the intent. The value "3" switches the action bar title, and the value is
     * also sent with the detail request.
     */
    private String mType;

    /**
     * Raw button list taken from mPolicy.buttonInfo on each render.
     */
    private PolicyActionItem[] actions;

    /**
     * Buttons keyed by buttonKey. initActionLayout rebuilds it, and a later item with the same key
     * replaces an earlier one. All action-bar code reads it, so it is valid only after
     * initActionLayout has run with a non-empty button list.
     */
    HashMap<String, PolicyActionItem> actionMap;

    /**
     * Retry view shown when there is no policy to render. It also serves as the guard in
     * initViews: once it is set, the views count as bound.
     */
    private RelativeLayout mNoNetWorkView;

    private ScrollView mContainer;

    private PolicyBaseView mMainInfoView;

    private PolicyDutyView mDutyInfoView;

    private ZAListView mRulesView;

    private LinearLayout mLookupView;

    /**
     * First action bar (more, claim or renew). initActionLayout leaves at most one of the two bars
     * visible.
     */
    private LinearLayout mActionView;

    /**
     * Second action bar (apply button, electronic policy, service call). It is used when the
     * policy has neither a claim nor a renew button.
     */
    private LinearLayout mActionView2;

    /**
     * Apply button in the second bar. It is looked up in initActionLayout, and eventCallback hides
     * it after a successful apply.
     */
    private View bkBt;

    /**
     * Policy detail currently shown. It may come from the intent, the cache or a response, and
     * null means there is nothing to render.
     */
    private PolicyCompatInfo mPolicy;

    private Button cancelBtn;

    private TextView secondBtn;

    private TextView thirdBtn;

    private ViewGroup firstBtn;

    /**
     * Latest "more" dialog, kept in a field so its item handlers can dismiss it. Each open
     * replaces it.
     */
    private MyDropDialog dialog;

    private TextView elePolicy;

    private TextView hotCall;

    private ViewGroup ll_ele_policy;

    private ViewGroup ll_service_call;

    private View more_line;

    /**
     * Phone number used as the cache namespace. Only initDataWithCache sets it, so it stays null
     * on the path from the query list.
     */
    private String mPhone;

    // 是否是从查询保单列表中来的
    private boolean isEnterFromSearchPolicy = false;

    /**
     * Inflates the layout and binds the views at once. All content stays hidden until showDataView
     * has a policy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_policy_detail_combine_all, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The "tag" extra tells which screen opened this one.
        Intent intent = getActivity().getIntent();
        String tag = intent.getStringExtra("tag");
        // Only when the opener is QueryPolicyFragment does the serialized detail in the intent
        // count. That also makes onResume skip the cache and the network.
        if (QueryPolicyFragment.class.getSimpleName().equals(tag)) {
            // 详情信息从查询保单列表接口直接获取
            mPolicy = (PolicyCompatInfo) intent.getSerializableExtra("policyDetailsInfo");
            isEnterFromSearchPolicy = true;
        }
        // Ids and type are read on both paths, because the retry view and the button handlers
        // still need them.
        parseIntent();
        // Must run after parseIntent, because the title depends on mType.
        setActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the normal path asks for a fresh detail
        // each time, while the query-list path only re-renders the copy from the intent.
        if (isEnterFromSearchPolicy) {
            showDataView();
        } else {
            // The cache is loaded before the request so that a failed or empty response can still
            // render something: eventCallback falls back to showDataView whenever mPolicy is
            // non-null.
            initDataWithCache();
            requestData();
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // The apply response is recognised by its type, not by event id, and then falls through to
        // the id checks below.
        if (data instanceof ApplyAir.ApplyAirResponse) {
            showProgress(false);
            ApplyAir.ApplyAirResponse applyAirResponse = (ApplyAir.ApplyAirResponse) data;
            // On success the apply button is hidden, but it comes back if showActionView2 runs
            // again while the policy still has a repairAirCard button.
            if (resultCode == 0) {
                bkBt.setVisibility(View.GONE);
                showSuccessBK();
                // A custom event point records the success or failure tag of the apply.
                EventManager.getInstance().setCustomPoint("android:tag=\"tag:buka_s\"");
            } else {
                showFailBK();
                EventManager.getInstance().setCustomPoint("android:tag=\"tag:buka_f\"");
            }
        }
        // Detail response. Success with data renders it and caches it under mPhone and
        // POLICY_DETAIL_PREFIX + mId. Success without data, or failure, renders whatever mPolicy
        // already holds, or shows the retry view when that is null.
        if (eventID == 3049 && "getPolicyDetailV2".equals(eventTag)) {
            showProgress(false);
            if (resultCode == 0) {
                mNoNetWorkView.setVisibility(View.GONE);
                if (data != null) {
                    mPolicy = (PolicyCompatInfo) data;
                    showDataView();
                    ZaDataCache.instance.saveCacheData(mPhone, ZaDataCache.POLICY_DETAIL_PREFIX + mId, mPolicy);
                } else if (mPolicy == null) {
                    showNoNetworkView();
                } else {
                    showDataView();
                }
            } else if (mPolicy == null) {
                showNoNetworkView();
            } else {
                showDataView();
            }
        } else if (eventID == 3021) {
            showProgress(false);
            if (resultCode == 0) {
                startActivity(new Intent(getContext(), ReportCaseSuccessActivity.class));
            } else {
                showResultInfo(resultMsg);
            }
        }

        // The base class sees every callback, including those handled here.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    /**
     * A missing extra leaves the field null. A null mId then turns into the text "null" in the
     * cache key, through string concatenation.
     */
    void parseIntent() {
        Intent intent = getActivity().getIntent();
        mId = intent.getStringExtra(KEY_POLICY_ID);
        mNo = intent.getStringExtra(KEY_POLICY_NO);
        mType = intent.getStringExtra(KEY_POLICY_TYPE);

    }

    /**
     * Adds a left back icon whose click finishes the hosting activity, then picks the certificate
     * or policy title.
     */
    void setActionBar() {
        setHasOptionsMenu(true);
        BasePanelAdapter adapter = new BasePanelAdapter(getActivity(), PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter, null, new BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(PanelSide panelType, BasePanelAdapter parent, View view, int position) {
                getActivity().finish();
            }
        });
        if ("3".equals(mType)) {
            setActionBarTitle(R.string.cert_detail);
        } else {
            setActionBarTitle(R.string.policy_detail);
        }
    }

    /**
     * Returns early for a null root or when views are already bound, so a second call on the same
     * instance does not rebind or reset anything.
     */
    void initViews(View root) {
        if (root == null || mNoNetWorkView != null) {
            return;
        }
        mNoNetWorkView = (RelativeLayout) root.findViewById(R.id.noNetworkErrorView);
        // Tapping the retry view repeats the detail request.
        mNoNetWorkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        mMainInfoView = (PolicyBaseView) root.findViewById(R.id.main_info);
        mDutyInfoView = (PolicyDutyView) root.findViewById(R.id.duties);
        mRulesView = (ZAListView) root.findViewById(R.id.policy_rules_info);
        mLookupView = (LinearLayout) root.findViewById(R.id.lookup);
        mActionView = (LinearLayout) root.findViewById(R.id.actions_layout);
        mContainer = (ScrollView) root.findViewById(R.id.scroll_view_container);
        mActionView2 = (LinearLayout) root.findViewById(R.id.actions_layout_more);

        // INVISIBLE rather than GONE, so the layout keeps its space while there is no data.
        mContainer.setVisibility(View.INVISIBLE);
        mActionView.setVisibility(View.INVISIBLE);
        mActionView2.setVisibility(View.INVISIBLE);
    }

    /**
     * Does nothing while mPolicy is null. The bars are made visible first, and initActionLayout
     * may then hide one or both of them depending on the buttons.
     */
    void showDataView() {
        if (mPolicy != null) {
            mContainer.setVisibility(View.VISIBLE);
            mActionView.setVisibility(View.VISIBLE);
            mActionView2.setVisibility(View.VISIBLE);

            mMainInfoView.bindPolicy(mPolicy, "");
            mDutyInfoView.bindDuty(mPolicy);
            initRulesLayout();
            initLookupLayout();
            initActionLayout();
        }
    }

    /**
     * An empty or null argument dials the fixed default number. Any other value is parsed as-is,
     * so callers must pass a full "tel:" URI. ACTION_DIAL opens the dialer without placing the
     * call, and errors such as no app handling the intent are only printed.
     */
    void callHotLine(String hotline) {
        try {
            final String phone =
                    TextUtils.isEmpty(hotline) ? "tel:4000000000" : hotline;
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress stays up until eventCallback hides it for the detail response.
     */
    void requestData() {
        showProgress(true);
        getModuleDataServiceMgrVersion200().getPolicyDetailV2(mId, mNo, mType);
    }

    /**
     * The phone is read fresh each time, and mPolicy is replaced by the cached entry for that
     * phone and policy id, whatever it is.
     */
    void initDataWithCache() {
        mPhone = getServiceDataMgr().getUserData().getPhoneNumber();
        mPolicy = (PolicyCompatInfo) ZaDataCache.instance.getCacheData(mPhone, ZaDataCache.POLICY_DETAIL_PREFIX + mId);
    }

    /**
     * Clearing the adapter first drops the old rows before the new data is bound. With no rules
     * the divider is hidden (nothing here shows it again), but an adapter is still set with the
     * empty or null list.
     */
    void initRulesLayout() {
        mRulesView.setAdapter(null);
        if (mPolicy.rulesInfo == null || mPolicy.rulesInfo.size() == 0) {
            View rulesDivider = getView().findViewById(R.id.rules_divider);
            if (rulesDivider != null) {
                rulesDivider.setVisibility(View.GONE);
            }
        }
        PolicyPropertyListAdapter adapter = new PolicyPropertyListAdapter(getActivity(), mPolicy.rulesInfo, mRulesView, mPolicy);
        mRulesView.setAdapter(adapter);
    }

    /**
     * With no lookup entries both links are removed from the layout. Otherwise the first two
     * entries fill the law_issue and argument links, so the array is expected to hold at least two
     * items.
     */
    void initLookupLayout() {
        if (mPolicy.view == null) {
            mLookupView.removeAllViews();
        } else {
            TextView tv1 = (TextView) mLookupView.findViewById(R.id.law_issue);
            tv1.setText(mPolicy.view[0].name);
            tv1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks read mPolicy at click time, so they show the entry of whatever policy
                    // is current then.
                    showDialogAboutProperty(mPolicy.view[0]);
                }
            });
            TextView tv2 = (TextView) mLookupView.findViewById(R.id.argument);
            tv2.setText(mPolicy.view[1].name);
            tv2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogAboutProperty(mPolicy.view[1]);
                }
            });
        }
    }

    /**
     * Chooses the bar by key: if claim or renew is present, showActionView is used, for example
     * for {claim, electronicPolicy}. Otherwise showActionView2 is used, for example for {phone,
     * repairAirCard}. With no buttons both bars are hidden.
     */
    void initActionLayout() {
        actions = mPolicy.buttonInfo;
        if (actions == null || actions.length == 0) {
            mActionView.setVisibility(View.GONE);
            mActionView2.setVisibility(View.GONE);
        } else {
            actionMap = new HashMap<>();
            for (int i = 0; i < actions.length; i++) {
                actionMap.put(actions[i].buttonKey, actions[i]);
            }
            // Views of both bars are looked up on every render, because the two show methods read
            // these fields directly.
            ll_ele_policy = (ViewGroup) mActionView2.findViewById(R.id.ll_ele_policy);
            ll_service_call = (ViewGroup) mActionView2.findViewById(R.id.ll_service_call);
            more_line = mActionView2.findViewById(R.id.more_line);
            elePolicy = (TextView) mActionView2.findViewById(R.id.tv_ele_policy);
            hotCall = (TextView) mActionView2.findViewById(R.id.tv_service_call);
            bkBt = mActionView2.findViewById(R.id.bkBt);

            secondBtn = (TextView) mActionView.findViewById(R.id.btn1);
            thirdBtn = (TextView) mActionView.findViewById(R.id.btn2);
            firstBtn = (ViewGroup) mActionView.findViewById(R.id.find_more);

            if (actionMap.containsKey("claim") || actionMap.containsKey("renew")) {
                showActionView(0);
            } else {
                showActionView2(0);
            }
        }
    }


    /**
     * Shows the second bar. The apply button routes clicks to this fragment's onClick, and its tag
     * carries the repairAirCard item that onClick sends. The parameter is not read.
     */
    private void showActionView2(int resId) {
        mActionView.setVisibility(View.GONE);
        mActionView2.setVisibility(View.VISIBLE);
        bkBt.setOnClickListener(this);

        if (actionMap.containsKey("repairAirCard")) {
            bkBt.setVisibility(View.VISIBLE);
            bkBt.setTag(actionMap.get("repairAirCard"));
        } else {
            bkBt.setVisibility(View.GONE);
        }

        if (actionMap.containsKey("electronicPolicy")) {
            ll_ele_policy.setVisibility(View.VISIBLE);
            elePolicy.setVisibility(View.VISIBLE);
            more_line.setVisibility(View.VISIBLE);
            // The layout's default label is kept unless the server sends a non-empty name.
            if (!TextUtils.isEmpty(actionMap.get("electronicPolicy").buttonName)) {
                elePolicy.setText(actionMap.get("electronicPolicy").buttonName);
            }
            ll_ele_policy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), QueryElectronicPolicyActivity.class);
                    // The detail screen gets the id, the whole policy object and the policy number
                    // as a string. Concatenation with "" turns a null number into the text "null".
                    intent.putExtra(Constants.MY_POLICY_ID, mId);
                    intent.putExtra("policyInfo", mPolicy);
                    if (mPolicy != null) {
                        intent.putExtra(Constants.MY_POLICY_NO, "" + mPolicy.policyNo);
                    }
                    startActivity(intent);
                }
            });

        } else {
            ll_ele_policy.setVisibility(View.GONE);
            elePolicy.setVisibility(View.GONE);
            more_line.setVisibility(View.GONE);
        }
        // The service row is always shown and always dials the default number. The phone button,
        // if any, only supplies its label.
        ll_service_call.setVisibility(View.VISIBLE);
        hotCall.setVisibility(View.VISIBLE);
        if (actionMap.containsKey("phone") && !TextUtils.isEmpty(actionMap.get("phone").buttonName)) {
            hotCall.setText(actionMap.get("phone").buttonName);
        }
        ll_service_call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callHotLine("");
            }
        });

    }

    /**
     * Shows the first bar. find_more opens the "more" dialog, secondBtn shows claim when present
     * and otherwise renew, and thirdBtn appears only when both exist. The parameter is not read.
     */
    private void showActionView(int resId) {

        mActionView2.setVisibility(View.GONE);
        mActionView.setVisibility(View.VISIBLE);

        firstBtn.setVisibility(View.VISIBLE);
        firstBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialg();

            }
        });
        secondBtn.setVisibility(View.VISIBLE);
        if (actionMap.containsKey("claim")) {
            secondBtn.setText(actionMap.get("claim").buttonName);
            // Status "1" only changes the look to grey. The click handler checks the same status
            // and does nothing in that case.
            if ("1".equals(actionMap.get("claim").buttonStatus)) {
                secondBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_stroke));
                secondBtn.setTextColor(getResources().getColor(R.color.my_policy_almost_gray));

            } else {
                secondBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_green_stroke));
                secondBtn.setTextColor(getResources().getColor(R.color.topbar_right_clolor));
            }
        } else {
            // Reached only when renew is present, because initActionLayout calls this method only
            // with claim or renew in the map.
            secondBtn.setText(actionMap.get("renew").buttonName);
            secondBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            secondBtn.setTextColor(getResources().getColor(R.color.white));
        }
        secondBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order of checks on click: policy type "6" dials a number whatever the buttons
                // are. Next, claim with status "1" is ignored. Claim with no URL opens the report
                // confirmation, and claim with a URL jumps to it. With no claim, the renew URL is
                // used.
                if ("6".equals(mPolicy.policyType)) {
                    callHotLine("tel: 4000000000");
                } else if (actionMap.containsKey("claim")) {
                    if (!"1".equals(actionMap.get("claim").buttonStatus)) {
                        if (TextUtils.isEmpty(actionMap.get("claim").buttonUrl)) {
                            goToReportCase();
                        } else {
                            goToInternalApp(actionMap.get("claim").buttonUrl);
                        }

                    }
                } else {
                    goToInternalApp(actionMap.get("renew").buttonUrl);
                }
            }
        });
        // The third button is needed only with both keys, because when renew stands alone the
        // second button already carries it.
        if (actionMap.containsKey("renew") && actionMap.containsKey("claim")) {
            thirdBtn.setVisibility(View.VISIBLE);
            thirdBtn.setText(actionMap.get("renew").buttonName);
            thirdBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToInternalApp(actionMap.get("renew").buttonUrl);
                }
            });
        } else {
            thirdBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new drop dialog as wide as the screen each time. It closes on outside touch or on
     * cancel, and each item also dismisses it after acting.
     */
    private void showMoreDialg() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        dialog = new MyDropDialog(getActivity(),
                R.layout.dialog_policy_detail_more, width);
        View layout = dialog.getContentView();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        View cancelBtn = layout.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView elePolicy = (TextView) layout.findViewById(R.id.tv_ele_policy);
        TextView hotCall = (TextView) layout.findViewById(R.id.tv_service_call);

        // The electronic policy item is shown only when that button exists. The service item is
        // always present and dials the default number.
        if (actionMap.containsKey("electronicPolicy")) {
            elePolicy.setVisibility(View.VISIBLE);
        } else {
            elePolicy.setVisibility(View.GONE);
        }
        elePolicy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), QueryElectronicPolicyActivity.class);
                intent.putExtra(Constants.MY_POLICY_ID, mId);
                intent.putExtra("policyInfo", mPolicy);
                if (mPolicy != null) {
                    intent.putExtra(Constants.MY_POLICY_NO, "" + mPolicy.policyNo);
                }
                startActivity(intent);
                dialog.dismiss();
            }
        });
        hotCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callHotLine("");
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the entry's value as a single list item under its name as title. Tapping the item does
     * nothing, and the buttons use the cancel and i_know strings.
     */
    void showDialogAboutProperty(PolicyPropertyInfo info) {
        ZADialog zadialog = new ZADialog(getActivity());
        zadialog.setItems(new String[]{info.value}, new ZADialog.ZADialogOnClickListener() {
            @Override
            public void OnZAClickListener(View view, int position, long itemID) {

            }
        });
        zadialog.setTitle(info.name);
        zadialog.setButtons(false, R.string.cancel, true, R.string.i_know);

        zadialog.showDialog();
    }

    /**
     * The guard skips everything before the views are bound. The container and the first bar are
     * hidden, and the retry view gets the same re-request handler that initViews set.
     */
    void showNoNetworkView() {
        if (mNoNetWorkView != null) {
            mContainer.setVisibility(View.GONE);
            mActionView.setVisibility(View.GONE);
            mNoNetWorkView.setVisibility(View.VISIBLE);
            mNoNetWorkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestData();
                }
            });
        }
    }

    /**
     * Empty or null URLs are ignored. Otherwise JumpManager runs the jump with this fragment as
     * host.
     */
    public void goToInternalApp(String url) {
        if (!TextUtils.isEmpty(url)) {
            JumpManager.getInstance(getActivity()).setFragment(this).jump(url).commit();
        }
    }

    /**
     * Confirmation before reporting a case. The dialog is not cancelable, so only its two buttons
     * close it. Each button stores the dialog in its tag, so its click handler can dismiss it.
     */
    void goToReportCase() {
        ZADialogFragment dialog = new ZADialogFragment();
        dialog.setListener(new ZADiaogFragmentInterface() {

            @Override
            public View onCreateView(ZADialogFragment zaDialog, LayoutInflater inflater,
                                     ViewGroup container,
                                     Bundle savedInstanceState) {
                View v = inflater.inflate(R.layout.dialog_common, container, false);
                TextView title = (TextView) v.findViewById(R.id.msgTitle);
                title.setText("提示");
                title.setVisibility(View.VISIBLE);
                TextView cancelTextView = (TextView) v.findViewById(R.id.cancelBt);
                cancelTextView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View clickedView) {
                        ((DialogFragment) clickedView.getTag()).dismiss();
                    }
                });
                cancelTextView.setTag(zaDialog);
                TextView okTextView = (TextView) v.findViewById(R.id.okBt);
                okTextView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View clickedView) {
                        ((DialogFragment) clickedView.getTag()).dismiss();
                        // Progress stays up until a callback hides it. The report uses
                        // mPolicy.policyId, so mPolicy must be set, which it is whenever the claim
                        // button exists.
                        showProgress(true);
                        getModuleDataServiceMgrVersion200().autoReport(mPolicy.policyId);
                    }
                });
                okTextView.setTag(zaDialog);

                TextView msg = (TextView) v.findViewById(R.id.msgTxt);
                msg.setText("请确认出险属实,确认后无法取消");
                return v;
            }

            @Override
            public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {
                // The title bar is removed. requestFeature has to run before the window's content
                // is added.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
        });
        dialog.setCancelable(false);
        try {
            // show throws IllegalStateException once the fragment's state is saved. The exception
            // is only printed, so in that case the dialog is simply not shown.
            dialog.show(getFragmentManager(), "tips");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Result dialog for a successful apply. dismissAllowingStateLoss keeps a dismiss after state
     * saving from throwing. OK also opens the insurance card screen.
     */
    void showSuccessBK() {
        ZADialogFragment dialog = new ZADialogFragment();
        dialog.setListener(new ZADiaogFragmentInterface() {

            @Override
            public View onCreateView(ZADialogFragment zaDialog, LayoutInflater inflater,
                                     ViewGroup container,
                                     Bundle savedInstanceState) {
                View v = inflater.inflate(R.layout.dialog_common, container, false);
                TextView title = (TextView) v.findViewById(R.id.msgTitle);
                title.setText("提示");
                TextView cancelTextView = (TextView) v.findViewById(R.id.cancelBt);
                cancelTextView.setText("好的");
                cancelTextView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View clickedView) {
                        ((DialogFragment) clickedView.getTag()).dismissAllowingStateLoss();
                    }
                });
                cancelTextView.setTag(zaDialog);
                TextView okTextView = (TextView) v.findViewById(R.id.okBt);
                okTextView.setVisibility(View.VISIBLE);
                okTextView.setText("查看保险卡");
                okTextView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View clickedView) {
                        ((DialogFragment) clickedView.getTag()).dismissAllowingStateLoss();
                        startActivity(new Intent(getContext(), MyInsuranceCardActivity.class));
                    }
                });
                okTextView.setTag(zaDialog);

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
        dialog.setCancelable(false);
        try {
            dialog.show(getFragmentManager(), "tips");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Result dialog for a failed apply. OK dismisses it and dials the default service number.
     */
    void showFailBK() {
        ZADialogFragment dialog = new ZADialogFragment();
        dialog.setListener(new ZADiaogFragmentInterface() {

            @Override
            public View onCreateView(ZADialogFragment zaDialog, LayoutInflater inflater,
                                     ViewGroup container,
                                     Bundle savedInstanceState) {
                View v = inflater.inflate(R.layout.dialog_common, container, false);
                TextView title = (TextView) v.findViewById(R.id.msgTitle);
                title.setText("提示");
                TextView cancelTextView = (TextView) v.findViewById(R.id.cancelBt);
                cancelTextView.setText("好的");
                cancelTextView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View clickedView) {
                        ((DialogFragment) clickedView.getTag()).dismissAllowingStateLoss();
                    }
                });
                cancelTextView.setTag(zaDialog);
                TextView okTextView = (TextView) v.findViewById(R.id.okBt);
                okTextView.setVisibility(View.VISIBLE);
                okTextView.setText("联系客服");
                okTextView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View clickedView) {
                        ((DialogFragment) clickedView.getTag()).dismissAllowingStateLoss();
                        callHotLine("");
                    }
                });
                okTextView.setTag(zaDialog);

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
        dialog.setCancelable(false);
        try {
            dialog.show(getFragmentManager(), "tips");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the apply button is registered with this listener. A null tag sends nothing. Otherwise
     * the tag's extra info is sent as the request params, and eventCallback handles the response
     * by its type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bkBt:
                PolicyActionItem policy = (PolicyActionItem) v.getTag();
                if (policy != null) {
                    showProgress(true);
                    ApplyAir.ApplyAirRequest request = new ApplyAir.ApplyAirRequest();
                    request.params = policy.buttonExtraInfo;
                    DataServiceV3.getInstance().applyAir(request);
                }
                break;

            default:
                break;
        }
    }
}
