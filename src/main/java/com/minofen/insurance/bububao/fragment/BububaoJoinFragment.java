/*
 * Collects applicant details and a coverage tier for joining the step-based plan, sends them
 * through InsuranceService, and handles the replies in eventCallback. onCreateView binds every
 * view and prefills it from the user data. onActivityCreated runs afterwards: it reads the intent
 * extras and writes the period and description text into views that already exist. A tap on the
 * join button validates the form and sends the request. An underwrite reply either goes to the
 * home route or shows a dialog whose confirm queries the status. A status reply of "2" then
 * submits the form again.
 */
package com.minofen.insurance.bububao.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.base.utils.DateUtils2;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.InsuranceService;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import model.LinkInfo;
import model.OtherInfo;
import model.StatusInfo;
import model.StatusResponse;
import model.UnderWriteInfo;
import model.UnderWriteResponse;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BububaoJoinFragment extends FragmentBaseAll {

    /**
     * Intent extra keys read in onActivityCreated; the other-info extra is used there without a
     * null check, so callers must supply it.
     */
    public static final String KEY_BUBUBAO_STATUS_FOR_JOIN = "KEY_BUBUBAO_STATUS_FOR_JOIN";
    public static final String KEY_BUBUBAO_LINK_INFO = "KEY_BUBUBAO_LINK_INFO";
    public static final String KEY_BUBUBAO_OTHER_INFO = "KEY_BUBUBAO_OTHER_INFO";
    /**
     * One tile per coverage tier; selectedTargetIndex picks the tile and also indexes
     * premiumOptions and sumInsuredOptions, so all three arrays must keep the same length.
     */
    FrameLayout[] targetLayouts = new FrameLayout[3];
    int selectedTargetIndex = 0;
    /**
     * Parallel to sumInsuredOptions: selecting index 1 sends premium "10000" together with sum
     * insured "150000".
     */
    String[] premiumOptions = new String[]{"5000", "10000", "15000"};
    String[] sumInsuredOptions = new String[]{"100000", "150000", "200000"};
    EditText nameInput;
    EditText idNoInput;
    EditText phoneInput;
    CheckBox agreeCheckBox;
    TextView timeIntervalView;
    TextView targetDescView;
    TextView policyCauseView;
    TextView policyMustKnownView;
    TextView policyHealthIssueView;
    Button joinButton;
    UserData userData;
    /**
     * Replaced by each successful status reply; submitJoin reads its unionId, userId and
     * userStatus, so it must be set before a join is sent.
     */
    StatusInfo stepUserInfo;
    LinkInfo linkInfo;
    UnderWriteInfo underWriteInfo;
    OtherInfo otherInfo;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter leftPanel1 = new ActionBarPanel.BasePanelAdapter(getActivity(),
            ActionBarPanel.PanelSide.LEFT);
        leftPanel1.addItem(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftPanel1, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType,
                ActionBarPanel.BasePanelAdapter basePanelAdapter, View view, int position) {
                getActivity().finish();
            }
        });

        // Read here rather than in onCreateView; the views used by the next two calls already
        // exist because onCreateView has run first.
        stepUserInfo = (StatusInfo) getActivity().getIntent().getSerializableExtra(KEY_BUBUBAO_STATUS_FOR_JOIN);
        linkInfo = (LinkInfo) getActivity().getIntent().getSerializableExtra(KEY_BUBUBAO_LINK_INFO);
        otherInfo = (OtherInfo) getActivity().getIntent().getSerializableExtra(KEY_BUBUBAO_OTHER_INFO);
        showInsurancePeriod();
        showTargetDesc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bububao_toubao, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View root) {

        // Fetched before fillUserInfo runs, since that step prefills the form from it.
        userData = getServiceDataMgr().getUserData();

        initTargetViews(root);
        fillUserInfo(root);

        timeIntervalView = (TextView) root.findViewById(R.id.bububao_time_interval);
        targetDescView = (TextView) root.findViewById(R.id.bububao_target_desc);
        joinButton = (Button) root.findViewById(R.id.join_bububao);
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitJoin();
            }
        });

        bindPolicyLinks(root);
    }

    private void bindPolicyLinks(View root) {
        agreeCheckBox = (CheckBox) root.findViewById(R.id.check_box);
        policyCauseView = (TextView) root.findViewById(R.id.policy_cause);
        policyMustKnownView = (TextView) root.findViewById(R.id.policy_must_known);
        policyHealthIssueView = (TextView) root.findViewById(R.id.policy_health_issue);

        // Each of the three links does nothing until linkInfo has been set, either from the intent
        // or from a status reply.
        policyCauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linkInfo != null) {
                    CmsItemNavigator.with(getActivity()).open((Object) linkInfo.policyItemUrl, false).start();
                }
            }
        });

        policyMustKnownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linkInfo != null) {
                    CmsItemNavigator.with(getActivity()).open((Object) linkInfo.policyNoticeUrl, false).start();
                }
            }
        });

        policyHealthIssueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linkInfo != null) {
                    CmsItemNavigator.with(getActivity()).open((Object) linkInfo.healthNoticeUrl, false).start();
                }
            }
        });
    }

    private void showInsurancePeriod() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日");
        // Prefers the server date when one is given, so the period does not depend on the device
        // clock; an empty or null systemDate falls back to the current time.
        Date now = TextUtils.isEmpty(otherInfo.systemDate) ? new Date() : DateUtils2.parseDate(otherInfo.systemDate);
        // Cover starts the day after the reference date.
        Date startDate = DateUtils2.addDays(now, 1);
        // The end is one month after the start minus one day, so a start on the 15th ends on the
        // 14th of the next month; when the start falls on day 31 the day is not taken off.
        Date endDate = DateUtils2.getDayOfMonth(startDate) == 31 ? DateUtils2.addMonths(startDate, 1)
            : DateUtils2.addDays(DateUtils2.addMonths(startDate, 1), -1);

        timeIntervalView.setText(format.format(startDate) + "至" + format.format(endDate));
    }

    private void showTargetDesc() {
        targetDescView.setText(otherInfo.targetDesc);
    }

    private void initTargetViews(View root) {
        targetLayouts[0] = (FrameLayout) root.findViewById(R.id.bububao_target1);
        targetLayouts[1] = (FrameLayout) root.findViewById(R.id.bububao_target2);
        targetLayouts[2] = (FrameLayout) root.findViewById(R.id.bububao_target3);
        // Called before the listeners are attached so that the default tile 0 shows its check mark
        // on first display.
        refreshTargetSelection();
        for (int i = 0; i < 3; i++) {
            // Copied to a final local because the anonymous listener captures it and cannot
            // capture the changing loop counter.
            final int index = i;
            targetLayouts[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectedTargetIndex = index;
                    refreshTargetSelection();
                }
            });
        }
    }

    /**
     * Shows check_icon in the selected tile only and hides it in the other two.
     */
    private void refreshTargetSelection() {
        for (int i = 0; i < 3; i++) {
            if (i == selectedTargetIndex) {
                targetLayouts[i].findViewById(R.id.check_icon).setVisibility(View.VISIBLE);
            } else {
                targetLayouts[i].findViewById(R.id.check_icon).setVisibility(View.GONE);
            }
        }
    }

    private void fillUserInfo(View root) {
        nameInput = (EditText) root.findViewById(R.id.name);
        idNoInput = (EditText) root.findViewById(R.id.id_no);
        phoneInput = (EditText) root.findViewById(R.id.phone_no);

        if (userData != null) {
            if (!TextUtils.isEmpty(userData.getUserName())) {
                nameInput.setText(userData.getUserName());
            }

            if (!TextUtils.isEmpty(userData.getPhoneNumber())) {
                phoneInput.setText(userData.getPhoneNumber());
                // A known phone number is shown grayed out and locked, while a prefilled name or
                // ID number stays editable.
                phoneInput.setTextColor(getResources().getColor(R.color.text_hint_gray));
                phoneInput.setEnabled(false);
            }

            if (!TextUtils.isEmpty(userData.getIdentityNumber())) {
                idNoInput.setText(userData.getIdentityNumber());
            }
        }
    }

    @Override
    public boolean eventCallback(int dataAcessTaskId, Object tag, int result, String resultMsg, Object obj) {
        // Both reply types hide the progress shown by submitJoin; result 0 means success and
        // anything else shows resultMsg. Returning true marks the event as handled, and any other
        // reply type falls through to the base class.
        if (obj instanceof UnderWriteResponse) {
            showProgress(false);
            if (result == 0) {
                underWriteInfo = ((UnderWriteResponse) obj).underWriteInfo;

                // Without underwrite info the flow ends on the home route; with it, the time and
                // channel it carries are shown in a dialog.
                if (underWriteInfo == null) {
                    goHome();
                } else {
                    showJoinSuccessDialog(underWriteInfo);
                }
            } else {
                showResultInfo(resultMsg);
            }
            return true;
        } else if (obj instanceof StatusResponse) {
            showProgress(false);
            if (result == 0) {
                stepUserInfo = ((StatusResponse) obj).stepUserInfo;
                linkInfo = ((StatusResponse) obj).linkInfo;
                otherInfo = ((StatusResponse) obj).otherInfo;

                // Statuses "0" and "1" both go home, "2" resubmits the form using the refreshed
                // stepUserInfo, and any other value leaves the screen as it is.
                if ("0".equals(stepUserInfo.userStatus)) {
                    goHome();
                } else if ("1".equals(stepUserInfo.userStatus)) {
                    goHome();
                } else if ("2".equals(stepUserInfo.userStatus)) {
                    submitJoin();
                }
            } else {
                showResultInfo(resultMsg);
            }
            return true;
        }

        return super.eventCallback(dataAcessTaskId, tag, result, resultMsg, obj);
    }

    private void goHome() {
        // Opens the home route and then finishes this activity.
        CmsItemNavigator.with(getActivity()).open((Object) "zaapp://zai.bububao.home", false).start();
        getActivity().finish();
    }

    private void showJoinSuccessDialog(UnderWriteInfo underWriteInfo) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日");
        String underWriteTime = format.format(DateUtils2.parseDate(underWriteInfo.underWriteTime));
        String message = underWriteTime + "您已在【" + underWriteInfo.lastChannel + "】加入了步步保，现可在APP同时参加";
        final ZAConfirmDialog dialog = new ZAConfirmDialog(getContext());
        dialog.setTitle("您已参加步步保", 15.0F);
        dialog.setMessage(message, 13.0F, Gravity.LEFT);

        dialog.setConfirmButton("确定", getResources().getColor(R.color.green));
        dialog.setClickListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                // The reply to this query arrives in eventCallback as a StatusResponse, which may
                // call submitJoin again.
                InsuranceService.getInstance().queryBububaoStatus((ArrayList<?>) null);
            }

            @Override
            public void doCancel() {
            }
        });
        dialog.show();
    }

    private void submitJoin() {
        if (validateInput()) {
            showProgress(true);
            // Fields are trimmed the same way validateInput checks them, and both tier values come
            // from selectedTargetIndex.
            InsuranceService.getInstance().joinBububao(nameInput.getText().toString().trim(),
                idNoInput.getText().toString().trim(), phoneInput.getText().toString().trim(),
                premiumOptions[selectedTargetIndex], sumInsuredOptions[selectedTargetIndex],
                stepUserInfo.unionId, stepUserInfo.userId, stepUserInfo.userStatus);
        }
    }

    private boolean validateInput() {
        // Checks run in order and stop at the first failure, so only one message appears at a
        // time; whitespace-only input counts as empty, and the terms box is checked last.
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            showResultInfo("请输入您的姓名");
            return false;
        }
        if (TextUtils.isEmpty(idNoInput.getText().toString().trim())) {
            showResultInfo("请输入您的身份证号");
            return false;
        }
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            showResultInfo("请输入您的手机号");
            return false;
        }
        if (!agreeCheckBox.isChecked()) {
            showResultInfo("请阅读条款并勾选");
            return false;
        }
        return true;
    }

}
