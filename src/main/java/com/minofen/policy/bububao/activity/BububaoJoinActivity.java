/*
 * Runs the 步步保 enrolment form. It pre-fills the name, ID number and phone from the signed-in
 * account, lets the user pick one of three target slots, and shows the coverage period and target
 * text from data passed in. When the button is tapped and validation passes, it sends a join
 * request through the records presenter. Results return to onDataBack by request code: 4 answers a
 * join, and 1 answers a status upload started from the already-joined dialog. Each result either
 * routes to the record calendar and closes, shows that dialog, or resubmits the join.
 */
package com.minofen.policy.bububao.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.minofen.base.utils.DateUtils2;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.bububao.data.BububaoJoinInfo;
import com.minofen.policy.bububao.data.BububaoJoinResponse;
import com.minofen.policy.bububao.data.BububaoLinkInfo;
import com.minofen.policy.bububao.data.BububaoOtherInfo;
import com.minofen.policy.bububao.data.BububaoStatusInfo;
import com.minofen.policy.bububao.data.BububaoStatusResponse;
import com.minofen.policy.bububao.records.BububaoRecordsPresenter;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements DataCallback so the presenter reports join and status results straight back to this
 * screen. Its view fields stay null until initViews has run bindViews.
 */
@NBSInstrumented
public class BububaoJoinActivity extends ActivityBase implements DataCallback {
    /**
     * Route string for opening this screen; it uses the same scheme as the calendar route in
     * goToCalendar.
     */
    public static final String ACTION_URI = "zaapp://zai.bububao.join";
    /**
     * Static hook that every PatchProxy check in this class passes in; when a call is not reported
     * as supported, the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    Button joinButton;
    EditText nameInput;
    EditText idNoInput;
    EditText phoneNoInput;
    TextView timeIntervalText;
    TextView targetDescText;
    CheckBox agreeCheckBox;
    TextView policyDetailText;
    /**
     * Account snapshot read once in bindViews; when it is null the form starts with empty fields.
     */
    UserData userData;
    /**
     * Supplies unionId, userId and userStatus for each join request; it is set from the intent and
     * replaced by every code-1 status response, so it must be non-null before submitJoin runs.
     */
    BububaoStatusInfo statusInfo;
    /**
     * Holds the URLs for the four agreement links; they are read at tap time, so a later status
     * response changes where the links lead.
     */
    BububaoLinkInfo linkInfo;
    /**
     * Underwrite info from the latest join response; a non-null value means the user has already
     * joined, and it feeds the dialog text.
     */
    BububaoJoinInfo joinInfo;
    /**
     * Provides the system date and target text read by initData; showTimeInterval dereferences it
     * without a null check.
     */
    BububaoOtherInfo otherInfo;
    /**
     * The three slot containers bound in setupTargetOptions; each must contain a check_icon child
     * for refreshTargetSelection to toggle.
     */
    FrameLayout[] targetViews = new FrameLayout[3];
    /**
     * One index shared by targetViews, sumInsuredOptions and premiumOptions. It starts at 0, so
     * the first slot is preselected, and only the slot listeners change it, always to a value from
     * 0 to 2.
     */
    int selectedIndex = 0;
    /**
     * Paired by position with premiumOptions: choosing slot 1 sends "10000" together with
     * "150000". Both arrays must keep the same length as targetViews.
     */
    String[] sumInsuredOptions = {"5000", "10000", "15000"};
    String[] premiumOptions = {"100000", "150000", "200000"};

    @Override
    public BasePresenter createPresenter() {
        // The presenter is a BububaoRecordsPresenter, and submitJoin and the dialog's confirm
        // handler cast to that type, so this must keep returning one.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        // This layout must define every id looked up in bindViews, setupTargetOptions,
        // fillUserInfo and setupPolicyLinks, or findViewById returns null and the later calls
        // fail.
        return R.layout.fragment_bububao_toubao;
    }

    @Override
    public void initViews() {
        // If the patch proxy handles this call, no title or view binding happens here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9456, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("投保");
        // All view lookups and listeners are wired from this call, so the text views that initData
        // fills exist only after it.
        bindViews(contentContainer);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9457, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both helpers read otherInfo and the bound text views, so parseIntent and initViews must
        // already have run.
        showTimeInterval();
        showTargetDesc();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9458, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base call runs first, then the three extras are read; getParcelableExtra gives null
        // for any missing key, and onDataBack can replace all three later.
        super.parseIntent();
        this.statusInfo = (BububaoStatusInfo) this.intent.getParcelableExtra("KEY_BUBUBAO_STATUS_FOR_JOIN");
        this.linkInfo = (BububaoLinkInfo) this.intent.getParcelableExtra("KEY_BUBUBAO_LINK_INFO");
        this.otherInfo = (BububaoOtherInfo) this.intent.getParcelableExtra("KEY_BUBUBAO_OTHER_INFO");
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9459, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Read before fillUserInfo, which depends on it for pre-filling.
        this.userData = UserManager.getInstance().getUserData();
        setupTargetOptions(view);
        fillUserInfo(view);
        this.timeIntervalText = (TextView) view.findViewById(R.id.bububao_time_interval);
        this.targetDescText = (TextView) view.findViewById(R.id.bububao_target_desc);
        this.joinButton = (Button) view.findViewById(R.id.join_bububao);
        // The button only forwards to submitJoin, which handles validation, the loading indicator
        // and the request.
        this.joinButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9479, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                BububaoJoinActivity.this.submitJoin();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setupPolicyLinks(view);
    }

    private void setupPolicyLinks(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9460, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.agreeCheckBox = (CheckBox) view.findViewById(R.id.check_box);
        this.policyDetailText = (TextView) view.findViewById(R.id.tv_policy_detail);
        // Builds the agreement sentence from plain text and four titles. Each title gets a green
        // colour span and a clickable span across its full length.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString noticeSpan = new SpannableString("《投保须知》");
        // The span covers the whole title including the
        // brackets.
        noticeSpan.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.app_green)), 0, noticeSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        noticeSpan.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(@NonNull View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 9480, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // Opens the notice URL through the app router; linkInfo must be non-null when the
                // link is tapped.
                new AppRouter().navigate(BububaoJoinActivity.this.context, BububaoJoinActivity.this.linkInfo.policyNoticeUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, 0, noticeSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Same pattern as the notice title, opening policyItemUrl instead.
        SpannableString termsSpan = new SpannableString("《保险条款》");
        termsSpan.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.app_green)), 0, termsSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        termsSpan.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(@NonNull View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 9481, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                new AppRouter().navigate(BububaoJoinActivity.this.context, BububaoJoinActivity.this.linkInfo.policyItemUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, 0, termsSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Same pattern again; on tap, a blank privacyStatement falls back to a fixed page.
        SpannableString privacySpan = new SpannableString("《隐私声明》");
        privacySpan.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.app_green)), 0, privacySpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacySpan.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(@NonNull View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 9482, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // falls back to a default privacy page when no link was supplied
                new AppRouter().navigate(BububaoJoinActivity.this.context, StringUtils.isBlank(BububaoJoinActivity.this.linkInfo.privacyStatement) ? "https://staticdaily.example/website/mobile/dm-h5/privacy.html" : BububaoJoinActivity.this.linkInfo.privacyStatement);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, 0, privacySpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Same pattern again, opening healthNoticeUrl.
        SpannableString healthNoticeSpan = new SpannableString("《健康告知》");
        healthNoticeSpan.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.app_green)), 0, healthNoticeSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        healthNoticeSpan.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(@NonNull View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 9483, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                new AppRouter().navigate(BububaoJoinActivity.this.context, BububaoJoinActivity.this.linkInfo.healthNoticeUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, 0, healthNoticeSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("我确认投保人为本人，并已阅读").append((CharSequence) noticeSpan).append("、").append((CharSequence) termsSpan).append("和").append((CharSequence) privacySpan).append("，且确认未处于").append((CharSequence) healthNoticeSpan).append("中的任意情况");
        this.policyDetailText.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // the four links would do nothing.
        this.policyDetailText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showTimeInterval() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The pattern gives year, month and day with no zero padding, each followed by its Chinese
        // unit character.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年M月d日");
        // the period starts the day after the system date and lasts one month
        Date addDays = DateUtils2.addDays(TextUtils.isEmpty(this.otherInfo.systemDate) ? new Date() : DateUtils2.parseDate(this.otherInfo.systemDate), 1);
        // For most start days the end is one month later minus a day. A start on day 10 gives day
        // 10 of the next month, then day 9, so the range is a full month counting both ends. A
        // start on day 31 skips the subtraction and uses the addMonths result as it is.
        Date addDays2 = DateUtils2.getDayOfMonth(addDays) == 31 ? DateUtils2.addMonths(addDays, 1) : DateUtils2.addDays(DateUtils2.addMonths(addDays, 1), -1);
        // The two formatted dates are joined by "至" ("to").
        this.timeIntervalText.setText(simpleDateFormat.format(addDays) + "至" + simpleDateFormat.format(addDays2));
    }

    private void showTargetDesc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9462, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the target text supplied with otherInfo, from the intent or from the latest status
        // response.
        this.targetDescText.setText(this.otherInfo.targetDesc);
    }

    private void setupTargetOptions(View view) {
        // The loop counter is declared before the proxy check and is only used by the loop below.
        int i = 0;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9463, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // All three slot ids must exist in the layout; a null here would fail inside
        // refreshTargetSelection.
        this.targetViews[0] = (FrameLayout) view.findViewById(R.id.bububao_target1);
        this.targetViews[1] = (FrameLayout) view.findViewById(R.id.bububao_target2);
        this.targetViews[2] = (FrameLayout) view.findViewById(R.id.bububao_target3);
        // Runs once before the listeners are attached, so the default slot 0 shows its check icon
        // on first display.
        refreshTargetSelection();
        while (i < 3) {
            final int slotIndex = i;
            // slotIndex is a per-iteration copy, so each slot's listener keeps its own index rather than
            // the loop counter.
            this.targetViews[i].setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9484, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Only the index is stored here; the matching amounts are read from the option
                    // arrays when submitJoin runs.
                    BububaoJoinActivity.this.selectedIndex = slotIndex;
                    BububaoJoinActivity.this.refreshTargetSelection();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            i++;
        }
    }

    private void refreshTargetSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9464, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The bound of 3 matches the targetViews and option array lengths.
        for (int i = 0; i < 3; i++) {
            if (i == this.selectedIndex) {
                // Exactly one slot shows its icon.
                this.targetViews[i].findViewById(R.id.check_icon).setVisibility(View.VISIBLE);
            } else {
                this.targetViews[i].findViewById(R.id.check_icon).setVisibility(View.GONE);
            }
        }
    }

    private void fillUserInfo(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9465, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The inputs are bound before the null check, so validateInput and submitJoin can read
        // them even when there is no signed-in user.
        this.nameInput = (EditText) view.findViewById(R.id.name);
        this.idNoInput = (EditText) view.findViewById(R.id.id_no);
        this.phoneNoInput = (EditText) view.findViewById(R.id.phone_no);
        if (this.userData == null) {
            return;
        }
        if (!(this.userData == null || this.userData.accountInfo == null || TextUtils.isEmpty(this.userData.accountInfo.userName))) {
            // The empty-string prefix turns userName into a String before setText.
            this.nameInput.setText("" + this.userData.accountInfo.userName);
        }
        if (!TextUtils.isEmpty(this.userData.getPhoneNo())) {
            this.phoneNoInput.setText(this.userData.getPhoneNo());
            // A known phone number is shown greyed and disabled, so the join uses the account's
            // phone.
            this.phoneNoInput.setTextColor(getResources().getColor(R.color.text_hint));
            this.phoneNoInput.setEnabled(false);
        }
        if (!TextUtils.isEmpty(this.userData.getIdentityNumber())) {
            // The ID number is pre-filled but stays editable, unlike the phone.
            this.idNoInput.setText(this.userData.getIdentityNumber());
        }
    }

    @Override // com.minofen.base.mvp.DataCallback
    public void onDataBack(int requestCode, Object response) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), response}, this, changeQuickRedirect, false, 9466, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The loading indicator is hidden for every response, whatever its request code.
        hideLoading();
        // Code 1 is the status upload sent from the dialog's confirm button.
        if (requestCode == 1) {
            BububaoStatusResponse bububaoStatusResponse = (BububaoStatusResponse) response;
            // All three fields are replaced, so later joins and link taps use data from this
            // response instead of the intent.
            this.statusInfo = bububaoStatusResponse.stepUserInfo;
            this.linkInfo = bububaoStatusResponse.linkInfo;
            this.otherInfo = bububaoStatusResponse.otherInfo;
            // Status "0" or "1" goes to the calendar, and "2" resubmits the join with the current
            // form values, which are validated again. Any other status leaves the form open.
            if ("0".equals(this.statusInfo.userStatus)) {
                goToCalendar();
            } else if ("1".equals(this.statusInfo.userStatus)) {
                goToCalendar();
            } else if ("2".equals(this.statusInfo.userStatus)) {
                submitJoin();
            }
        } else if (requestCode == 4) {
            this.joinInfo = ((BububaoJoinResponse) response).underWriteInfo;
            // Null underwrite info means there is no earlier enrolment, so the user goes to the
            // calendar. Otherwise the dialog asks whether to take part in the app as well.
            if (this.joinInfo == null) {
                goToCalendar();
            } else {
                showAlreadyJoinedDialog(this.joinInfo);
            }
        }
    }

    @Override // com.minofen.base.mvp.DataCallback
    public void onNoData(int requestCode, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), responseBase}, this, changeQuickRedirect, false, 9467, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        // Shows the server's returnMsg for either request code; the form stays open so the user
        // can retry.
        ToastUtils.showToastWithFallback(responseBase.returnMsg);
    }

    private void goToCalendar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // finish runs right after navigating, so going back from the calendar does not return to
        // this form.
        new AppRouter().navigate(this.context, "zaapp://zai.bububao.record.calendar");
        finish();
    }

    private void showAlreadyJoinedDialog(BububaoJoinInfo bububaoJoinInfo) {
        if (PatchProxy.proxy(new Object[]{bububaoJoinInfo}, this, changeQuickRedirect, false, 9469, new Class[]{BububaoJoinInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The message is the formatted underwrite date, then "you joined 步步保 at 【lastChannel】 and
        // can now also take part in the APP". underWriteTime must be parseable by
        // DateUtils2.parseDate.
        final String str = new SimpleDateFormat("yyyy年M月d日").format(DateUtils2.parseDate(bububaoJoinInfo.underWriteTime)) + "您已在【" + bububaoJoinInfo.lastChannel + "】加入了步步保，现可在APP同时参加";
        // Declared final so the nested confirm and cancel listeners can dismiss it.
        final ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.show(this.context, new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.minofen.base.views.dialog.ConfirmDialog.ConfirmDialogListener
            public void bindHorizontalDivider(View view) {
            }

            @Override // com.minofen.base.views.dialog.ConfirmDialog.ConfirmDialogListener
            public void bindTitle(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 9485, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The title reads "you have already joined 步步保".
                textView.setText("您已参加步步保");
            }

            @Override // com.minofen.base.views.dialog.ConfirmDialog.ConfirmDialogListener
            public void bindContent(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 9486, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText(str);
            }

            @Override // com.minofen.base.views.dialog.ConfirmDialog.ConfirmDialogListener
            public void bindConfirm(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 9487, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9489, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // The dialog closes before a status upload with request code 1 is sent.
                        // Its response reaches onDataBack, where userStatus decides the next step.
                        // This path shows no loading indicator.
                        confirmDialog.dismiss();
                        ((BububaoRecordsPresenter) BububaoJoinActivity.this.presenter).uploadRecords(1, null, BububaoJoinActivity.this);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override // com.minofen.base.views.dialog.ConfirmDialog.ConfirmDialogListener
            public void bindCancel(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 9488, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9490, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Cancel only closes the dialog and leaves the user on the form.
                        confirmDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
    }

    private void submitJoin() {
        // Validation runs only when the proxy leaves the call unsupported; if it fails, nothing is
        // sent.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9470, new Class[0], Void.TYPE).isSupported || !validateInput()) {
            return;
        }
        // The indicator is hidden again in onDataBack or onNoData. The request carries the trimmed
        // inputs, the paired amounts for selectedIndex, and statusInfo's ids and status under code
        // 4.
        showLoading();
        ((BububaoRecordsPresenter) this.presenter).joinBububao(4, this.nameInput.getText().toString().trim(), this.idNoInput.getText().toString().trim(), this.phoneNoInput.getText().toString().trim(), this.sumInsuredOptions[this.selectedIndex], this.premiumOptions[this.selectedIndex], this.statusInfo.unionId, this.statusInfo.userId, this.statusInfo.userStatus, this);
    }

    private boolean validateInput() {
        // When the proxy supplies a result, that boolean is returned and no field is checked.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9471, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(this.nameInput.getText().toString().trim())) {
            ToastUtils.showToastWithFallback("请输入您的姓名");
            return false;
        } else if (TextUtils.isEmpty(this.idNoInput.getText().toString().trim())) {
            ToastUtils.showToastWithFallback("请输入您的身份证号");
            return false;
        } else if (TextUtils.isEmpty(this.phoneNoInput.getText().toString().trim())) {
            ToastUtils.showToastWithFallback("请输入您的手机号");
            return false;
        } else if (this.agreeCheckBox.isChecked()) {
            return true;
        } else {
            ToastUtils.showToastWithFallback("请阅读条款并勾选");
            return false;
        }
    }

    public BububaoRecordsPresenter initialize() {
        // The proxy may supply the presenter instance; otherwise a new BububaoRecordsPresenter is
        // created.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9472, new Class[0], BububaoRecordsPresenter.class);
        if (result.isSupported) {
            return (BububaoRecordsPresenter) result.result;
        }
        return new BububaoRecordsPresenter();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9473, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The begin and end markers wrap the super call, so the instrumentation times the restart
        // itself.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 9474, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key is recorded before default handling, and the result comes from super, so
        // back-key behaviour is unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The state monitor learns of the start before super runs, and the end marker follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported before the base class handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The begin and end markers wrap the super call, so the resume is timed.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 9478, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so the base class's creation work falls inside the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
