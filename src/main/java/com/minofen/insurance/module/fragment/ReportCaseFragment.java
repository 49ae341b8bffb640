/*
 * Collects a case report from a form with reporter name and phone, insured name and policy number.
 * A checkbox copies the reporter name into the insured name and locks that field, and a text
 * watcher keeps the copy current while it is checked. onActivityCreated sets up the action bar,
 * reads the policy number from the intent and prefills the reporter fields from user data when
 * logged in. The next-step button validates the fields in order and sends the report through
 * getModuleDataServiceMgrVersion200. The answer arrives in eventCallback as event 3002, which
 * opens a web page from a returned URL or the success screen.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.widget.MyToast;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.ReportCase;
import com.minofen.insurance.ui.activity.MyClaimActivity;
import com.minofen.insurance.ui.activity.ReportCaseSuccessActivity;

@LogPageName(name = "ReportCaseFragment")
public class ReportCaseFragment extends FragmentBaseAll implements
        View.OnClickListener {

    /**
     * Intent extra holding the policy number, read in onActivityCreated and shown in policyNoView
     * when it is non-empty.
     */
    public final static String KEY_POLICYNO = "KEY_POLICYNO";

    ActionBarPanel.BasePanelAdapter rightPanelAdapter;

    View containerView;

    TextView reporterNameView;
    TextView reporterPhoneView;
    TextView insurantNameView;
    TextView policyNoView;
    TextView serviceNumberView;
    CheckBox isMeCheckBox;
    Button nextStepButton;

    /**
     * Rebuilt from the four fields on each next-step tap, before validation.
     */
    ReportCase reportCase;
    String policyNo;

    ActionBarPanel.BasePanelAdapter leftPanelAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_reportcase, container,
                false);

        reporterNameView = (TextView) view
                .findViewById(R.id.reporterNameTxt);

        // While the checkbox is checked, every change to the reporter name is copied into the
        // insured name.
        reporterNameView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the update when the fragment is not attached to an activity.
                if (ReportCaseFragment.this.getActivity() != null) {
                    // isMeCheckBox is looked up below this listener. The first text change comes
                    // from fillReporterFields in onActivityCreated, and by then the checkbox is
                    // set.
                    if (isMeCheckBox.isChecked()) {
                        insurantNameView.setText(s.toString());
                    }
                }
            }
        });

        reporterPhoneView = (TextView) view
                .findViewById(R.id.reporterPhoneTxt);
        insurantNameView = (TextView) view.findViewById(R.id.insureTxt);
        policyNoView = (TextView) view.findViewById(R.id.policyNoTxt);
        isMeCheckBox = (CheckBox) view.findViewById(R.id.isMeBt);
        nextStepButton = (Button) view.findViewById(R.id.nextStepBt);
        serviceNumberView = (TextView) view
                .findViewById(R.id.serviceNumberBt);
        nextStepButton.setOnClickListener(this);
        isMeCheckBox.setOnClickListener(this);

        // 两个号码位于文案末尾，按距末尾的长度定位
        SpannableStringBuilder builder = new SpannableStringBuilder(
                "6、如您在理赔过程中有任何疑问，可拨打 5550-0100或555-010-0123");
        // With L the text length: the last 12 characters are the second number, the one before
        // them is the 或 between the numbers, and the 9 before that are the first number, so the
        // first number starts at L-22. This span colors only the 或, from L-13 to L-12.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_register_nav_font_color)), "6、如您在理赔过程中有任何疑问，可拨打 5550-0100或555-010-0123".length() - 13, "6、如您在理赔过程中有任何疑问，可拨打 5550-0100或555-010-0123".length() - 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colors everything before the first number, from offset 0 to L-22, including the space
        // just before it.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_register_nav_font_color)), 0, "6、如您在理赔过程中有任何疑问，可拨打 5550-0100或555-010-0123".length() - 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Neither number gets a color span. updateDrawState only turns the underline off and does
        // not call super, so the numbers keep the view's text color instead of the link color.
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:5550-0100")));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // First number: from L-22 to L-13, the 9 characters before the 或.
        builder.setSpan(span1, "6、如您在理赔过程中有任何疑问，可拨打 5550-0100或555-010-0123".length() - 22, "6、如您在理赔过程中有任何疑问，可拨打 5550-0100或555-010-0123".length() - 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:5550100123")));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Second number: the last 12 characters, from L-12 to L.
        builder.setSpan(span2, "6、如您在理赔过程中有任何疑问，可拨打 5550-0100或555-010-0123".length() - 12, "6、如您在理赔过程中有任何疑问，可拨打 5550-0100或555-010-0123".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置TextView可点击
        serviceNumberView.setText(builder);
        // Taps are hit-tested against the ClickableSpans, so only the two number ranges dial.
        serviceNumberView.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    private void setUpActionBarPanels() {

        leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(
                this.getActivity(), ActionBarPanel.PanelSide.LEFT);

        Drawable dLeft = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter.addPanel(dLeft, null);

        rightPanelAdapter = new ActionBarPanel.BasePanelAdapter(
                this.getActivity(), ActionBarPanel.PanelSide.RIGHT);

        rightPanelAdapter.addPanel(null, "我的理赔");

        setActionBarPanel(leftPanelAdapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                            ActionBarPanel.BasePanelAdapter parent,
                            View view, int position) {

                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            // The back icon finishes the activity at once, with no confirmation.
                            ReportCaseFragment.this.getActivity().finish();
                        } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                            startLoginTransferActivity(new Intent(ReportCaseFragment.this.getContext(),
                                    MyClaimActivity.class));
                            ReportCaseFragment.this.getActivity().finish();
                        }
                    }

                });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpActionBarPanels();
        // May be null when the extra is absent; fillReporterFields then leaves the policy field as
        // laid out.
        policyNo = getActivity().getIntent().getStringExtra(KEY_POLICYNO);
        if (!getServiceDataMgr().isUserLogined()) {

        }
        // Runs after onCreateView, so the views and the name watcher are already in place.
        fillReporterFields();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Fills only non-empty values, so any other field keeps its layout text; name and phone come
     * from user data only when logged in. Setting the reporter name fires the watcher, which also
     * fills the insured name if the checkbox is checked.
     */
    void fillReporterFields() {
        UserData data = getServiceDataMgr().getUserData();
        if (getServiceDataMgr().isUserLogined()) {
            String userName = data.getUserName();
            if (!StringUtils.isEmpty(userName)) {
                reporterNameView.setText(data.getUserName());
            }
            String phoneNumber = data.getPhoneNumber();
            if (!StringUtils.isEmpty(phoneNumber)) {
                reporterPhoneView.setText(data.getPhoneNumber());
            }
        }

        if (!StringUtils.isEmpty(policyNo)) {
            policyNoView.setText(policyNo);
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
            String resultMsg, Object data) {

        boolean result = true;

        // Only event 3002 is handled here; every other id goes to the base class.
        if (eventID == 3002) {

            // Hides the progress shown by the next-step tap, whatever the result.
            showProgress(false);

            if (resultCode == 0) {
                // A non-empty String in data opens a web page at that URL and returns without
                // finishing. Anything else, including an empty or null value, finishes this
                // activity and opens the success screen.
                if (data != null && data instanceof String) {
                    String eventUrl = (String) data;
                    if (!StringUtils.isEmpty(eventUrl)) {
                        // Implicit intent by action string; the extras carry the URL and a log tag
                        // for the web page.
                        Intent intent = new Intent(
                                "com.minofen.insurance.webview.product.defaulturl");
                        intent.putExtra(AppConstants.EXTRA_TYPE,
                                AppConstants.EXTRA_VALUE);
                        intent.putExtra("url", eventUrl);
                        intent.putExtra("LOG_WEBVIEW", "lipeiliucheng");
                        startActivity(intent);
                        return result;
                    }
                }
                // finish() does not destroy the activity at once, so the startActivity call after
                // it still runs from this activity.
                getActivity().finish();
                startActivity(new Intent(getContext(), ReportCaseSuccessActivity.class));
            } else {
                // Any nonzero code shows resultMsg and keeps the form open.
                showResultInfo(resultMsg);
            }
        } else {
            result = super.eventCallback(eventID, eventTag, resultCode,
                    resultMsg, data);
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.isMeBt:
                // The checkbox's checked state has already flipped when this click arrives.
                // Checked copies the reporter name and locks the insured field; unchecked clears
                // and unlocks it.
                if (isMeCheckBox.isChecked()) {
                    insurantNameView.setText(reporterNameView.getText());
                    insurantNameView.setEnabled(false);
                } else {
                    insurantNameView.setText("");
                    insurantNameView.setEnabled(true);
                }
                break;

            case R.id.serviceNumberBt:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:5550100123")));
                break;

            case R.id.nextStepBt:
                reportCase = new ReportCase();
                // Appending "" turns the CharSequence from getText into a String.
                reportCase.reporterName = reporterNameView.getText() + "";
                reportCase.reporterPhone = reporterPhoneView.getText() + "";
                reportCase.insurantName = insurantNameView.getText() + "";
                reportCase.policyNo = policyNoView.getText() + "";
                // Checks run in this order and only the first failure is shown. The phone check
                // counts characters: a 10-digit entry is rejected, and so is an 11-digit number
                // typed with a dash (12 characters).
                if (StringUtils.isEmpty(reportCase.reporterName)) {
                    MyToast.makeText(getActivity(), "请填写报案人姓名").show();
                } else if (StringUtils.isEmpty(reportCase.reporterPhone)) {
                    MyToast.makeText(getActivity(), "请填写报案人手机").show();
                } else if (reportCase.reporterPhone.length() != 11) {
                    MyToast.makeText(getActivity(), "手机号码错误").show();
                } else if (StringUtils.isEmpty(reportCase.insurantName)) {
                    MyToast.makeText(getActivity(), "请填写出险人姓名").show();
                } else if (StringUtils.isEmpty(reportCase.policyNo)) {
                    MyToast.makeText(getActivity(), "请填写您的保单号码").show();
                } else {
                    // The progress stays up until eventCallback receives event 3002.
                    showProgress(true);
                    getModuleDataServiceMgrVersion200().report(reportCase);
                }
                break;

            default:
                break;
        }
    }
}
