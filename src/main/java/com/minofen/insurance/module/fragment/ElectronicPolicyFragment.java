/*
 * Shows two tappable rows: one downloads or opens a PDF, the other emails it. The fragment runs in
 * two modes, picked by the source flag read from the host activity's intent. In "letter" mode the
 * PDF URL is the claim material's annex. In any other mode it comes from the "electronicPolicy"
 * action item of the policy. Downloads go through DownloadManager, and the enqueued id is stored
 * in a field so that the receiver registered in onCreateView opens only that file when it
 * completes. Email requests, and the authentication lookup used when no email is on file, are
 * answered asynchronously through eventCallback, which picks the next screen from the response.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimSendEmailInfo;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyActionItem;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyCompatInfo;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.ElectronicPolicySendResultActivity;
import com.minofen.insurance.ui.activity.QueryElectronicPolicyActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.VerifyTransactionPasswordActivity;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import com.za.tracker.EventTracker;

import java.io.File;

/**
 * The extras read in onAttach are kept in fields and shared as state by the click handlers, the
 * dialogs and eventCallback. The fragment is its own click listener for both rows.
 */
@LogPageName(name = "ElectronicPolicyFragment")
public class ElectronicPolicyFragment extends FragmentBaseAll implements
        View.OnClickListener {

    /**
     * Row that downloads or opens the PDF; onClick tells it apart from the email row by view id.
     */
    private ViewGroup checkPolicyView;

    private ViewGroup sendEmailView;

    private ActionBarPanel.BasePanelAdapter actionBarAdapter;

    /**
     * Read from the "policyInfo" intent extra; only its buttonInfo array is used, copied into
     * actionItems.
     */
    private PolicyCompatInfo policyInfo;

    private String sourceTag;

    /**
     * When non-null it sets the downloaded file name and is the only argument of the policy email
     * request. The policy confirm dialog does nothing on confirm while it is null.
     */
    private String policyNo;

    /**
     * Null when no policyInfo extra was given; both scanning loops in onClick check for null in
     * their loop condition, so they simply do not run.
     */
    private PolicyActionItem[] actionItems;

    /**
     * Last successful authentication-forms response, also stored in the global cache under
     * phoneNumber.
     */
    private UserAuthenticationForms authForms;

    /**
     * One instance reused across responses. Its result is replaced only when a response has at
     * least one category, so a later response with no categories keeps the earlier result.
     */
    private UserIdAuthentication idAuthentication = new UserIdAuthentication();

    /**
     * Set to null after unregistering so that onDestroyView unregisters it at most once.
     */
    private DownloadReceiver downloadReceiver;

    /**
     * Empty until requestAuthentication copies in the user's phone number. It is then the cache
     * key and the "account" value passed to the launched flow.
     */
    private String phoneNumber = "";

    /**
     * Id of the most recent enqueued download only. Starting a second download overwrites it, so
     * the completion of the earlier one is ignored by the receiver.
     */
    long downloadId;

    //保险理赔
    public static final String KEY_FROM_LETTER     = "KEY_FROM_LETTER";         // 来源
    public static final String KEY_LETTER = "KEY_LETTER";                  //信息
    /**
     * Its annex is used both as the download URL and as the content of the claim email request.
     */
    CommonClaimApplyInfo.MaterialList letterMaterial; // 文件地址
    public static final String FROM_SEN_POLICY_ORDER = "sendPolicyOrder";
    /**
     * Exactly "letter" switches every branch to claim-letter mode; null or any other value means
     * policy mode.
     */
    String sourceFlag;

    /**
     * Reads the activity's intent extras on each attach. If the intent has no extras at all, every
     * field keeps its default.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first three fields are assigned only when their extra is present. The casts throw
        // ClassCastException if an extra has another type.
        if (activity.getIntent().getExtras() != null) {
            if (activity.getIntent().getExtras()
                    .get(AppConstants.EXTRA_SOURCE_TAG) != null) {
                sourceTag = (String) activity.getIntent().getExtras()
                        .get(AppConstants.EXTRA_SOURCE_TAG);
            }
            if (activity.getIntent().getExtras()
                    .get("policyInfo") != null) {
                policyInfo = (PolicyCompatInfo) activity.getIntent().getExtras()
                        .get("policyInfo");
            }

            if (activity.getIntent().getExtras()
                    .get(AppConstants.EXTRA_POLICY_NO) != null) {
                policyNo = (String) activity.getIntent().getExtras()
                        .get(AppConstants.EXTRA_POLICY_NO);
            }

            // Must follow the policyInfo read above, because actionItems is derived from it.
            if (policyInfo != null) {
                actionItems = policyInfo.buttonInfo;
            }

            //保险理赔
            letterMaterial = (CommonClaimApplyInfo.MaterialList) activity.getIntent().getExtras()
                    .get(KEY_LETTER);
            // Unlike the fields above, letterMaterial and sourceFlag are assigned even when their
            // extra is missing, so they may become null.
            sourceFlag = (String) activity.getIntent().getExtras().get(KEY_FROM_LETTER);

        }
    }

    /**
     * Inflates the layout, routes both rows to onClick, and registers the download receiver that
     * onDestroyView removes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_electronic_policy, container,
                false);
        checkPolicyView = (ViewGroup) view.findViewById(R.id.rl_check_policy);
        sendEmailView = (ViewGroup) view.findViewById(R.id.rl_send_email);
        checkPolicyView.setOnClickListener(this);
        sendEmailView.setOnClickListener(this);

        downloadReceiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered on the activity context, so it receives the completion broadcast of every
        // download in the system. The receiver filters them by downloadId.
        getActivity().registerReceiver(downloadReceiver, filter);

        return view;
    }

    /**
     * Adds one back icon on the left; any left-panel click finishes the host activity. The title
     * depends on sourceFlag, so this must run after onAttach.
     */
    private void setupActionBar() {

        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable d1 = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(d1, null);
        setActionBarPanel(actionBarAdapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                                            ActionBarPanel.BasePanelAdapter parent, View view, int pos) {
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            getActivity().finish();
                        }
                    }
                });
        if ("letter".equals(sourceFlag)) {
            setActionBarTitle("委托他人授权书");
        } else {
            setActionBarTitle("电子保单");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here rather than in onCreateView so that the view and the extras read in onAttach
        // are both ready.
        setupActionBar();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView, while getActivity still returns the host
        // activity.
        if (downloadReceiver != null) {
            getActivity().unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Builds a file name, then either opens an existing file of that name in Downloads or enqueues
     * a new download. A null or empty URL does nothing. Example: ".../abc" gives "abc.pdf"; with
     * policyNo "P1" it gives the policy_order string followed by "P1.pdf"; in letter mode it gives
     * the letter prefix followed by "abc.pdf".
     */
    public void onDownloadStartPdfFile(String downLoadUrl) {
        if (!StringUtils.isEmpty((CharSequence) downLoadUrl)) {
            Uri source = Uri.parse(downLoadUrl);

            // lastIndexOf returns -1 when there is no slash, so the +1 makes the substring start
            // at 0 and the whole URL is used as the base name.
            String fileName = downLoadUrl.substring(downLoadUrl.lastIndexOf('/') + 1, downLoadUrl.length()) + ".pdf";

            if (policyNo != null) {
                fileName = getResources().getString(R.string.policy_order) + policyNo + ".pdf";
            }

            //保险理赔
            if("letter".equals(sourceFlag)){
                fileName ="赔款授权书_" + downLoadUrl.substring(downLoadUrl.lastIndexOf('/') + 1, downLoadUrl.length())
                        + ".pdf";
            }
            String sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName;
            AppLog.d("onDownloadStart" + downLoadUrl + "////" + sdCardDir);
            try {
                if (!StringUtils.isEmpty((CharSequence) sdCardDir)) {
                    File file = new File(sdCardDir);

                    // The name depends only on the policy number or the letter's URL. An
                    // existing file with that name in Downloads is opened instead of being
                    // downloaded again.
                    if (!file.exists()) {
                        // The same prompt text is used as the notification title, the description
                        // and the on-screen message.
                        String result = String.format(
                                getString(R.string.webview_download_prompt), fileName);
                        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(source);
                        // Allows mobile and Wi-Fi only; the line after that also blocks roaming.
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                        // The notification stays visible while the download runs and after it
                        // completes.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.setTitle(result);
                        request.setDescription(result);
                        request.setAllowedOverRoaming(false);
                        // Uses the same folder and name as the existence check above, so the next
                        // tap opens this file instead of downloading it again.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                        // Stored so that DownloadReceiver opens only this download when it
                        // completes.
                        downloadId = downloadManager.enqueue(request);

                        showResultInfo(result);
                    } else {
                        // If starting the viewer throws, for example when no app handles
                        // application/pdf, the user is shown the file's path instead.
                        try {
                            Uri uri = Uri.fromFile(file);
                            Intent fileIntent = new Intent(Intent.ACTION_VIEW, uri);
                            fileIntent.setDataAndType(uri, "application/pdf");
                            startActivity(fileIntent);
                        } catch (Exception e) {
                            AppLog.d("download exception " + e.toString());
                            showResultInfo(String.format(getString(R.string.webview_download_success), sdCardDir));
                        }
                    }
                }
            } catch (Exception ex) {
                AppLog.d("download exception " + ex.toString());
                showResultInfo("下载失败");
            }
        }

    }

    /**
     * Handles both rows. The download row and the email row each branch on letter mode versus
     * policy mode.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_check_policy) {
            //保险理赔
            if ("letter".equals(sourceFlag)) {
                if(letterMaterial != null){
                    onDownloadStartPdfFile(letterMaterial.annex);
                }

            } else {
                String url = "";
                // The loop has no break, so when several items are "electronicPolicy", the last
                // one's URL wins. If none match, url stays empty and the download call does
                // nothing, but the tracking event still fires.
                for (int i1 = 0; actionItems != null && i1 < actionItems.length; i1++) {
                    if (actionItems[i1].buttonKey.equals("electronicPolicy")) {
                        url = actionItems[i1].buttonExtraInfo;
                    }
                }
                onDownloadStartPdfFile(url);
                EventTracker.getInstance().trackEvent("tag:epolicy_view_order");
            }

        } else if (i == R.id.rl_send_email) {
            // Policy mode: status "0" opens the complete-your-email dialog, and "1" confirms with
            // the stored email. A null or other status shows nothing. The method returns at the
            // first matching item, so here the first match wins.
            if (!"letter".equals(sourceFlag)) {
                EventTracker.getInstance().trackEvent("tag:epolicy_send_email");
                for (int i1 = 0; actionItems != null && i1 < actionItems.length; i1++) {
                    if (actionItems[i1].buttonKey.equals("electronicPolicy")) {
                        if (actionItems[i1].buttonStatus != null) {
                            if (actionItems[i1].buttonStatus.equals("0")) {
                                showSendEmailDialog("1", getResources().getString(R.string.please_perfect_email));
                                return;
                            } else if (actionItems[i1].buttonStatus.equals("1")) {
                                // Guards showPolicyEmailConfirmDialog, which calls indexOf on the
                                // email and would throw on null.
                                if (getServiceDataMgr().getUserData().getEmail() == null) {
                                    return;
                                }
                                showSendEmailDialog("0", getServiceDataMgr().getUserData().getEmail());
                            }
                        }
                        return;
                    }
                }
            } else {
                // In letter mode showSendEmailDialog ignores its arguments, so the empty strings
                // only route to the complete-your-email dialog.
                String email = getServiceDataMgr().getUserData().getEmail();
                if (TextUtils.isEmpty(email)) {
                    showSendEmailDialog("", "");
                } else {
                    showLetterEmailConfirmDialog(getResources().getString(R.string.claim_send_email), email);
                }
            }

        }
    }

    /**
     * Returns true when one of the branches here handles the event; anything else is passed to the
     * superclass.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object data) {
        AppLog.d("eventCallback" + eventID);
        boolean isResult = false;
        // Answer to userSendEmail, recognised by the event id together with a String[] tag whose
        // first element is "userSendEmail". The result screen gets "0" on success and "1"
        // otherwise.
        if (eventID == 3028
                && eventTag instanceof String[]) {
            String[] sss = (String[]) eventTag;
            if ("userSendEmail".equals(sss[0])) {
                showProgress(false);
                Intent intent = new Intent(getActivity(),
                        ElectronicPolicySendResultActivity.class);
                if (resultCode == 0) {
                    intent.putExtra("result", "0");
                } else {
                    intent.putExtra("result", "1");
                }

                startActivity(intent);
                isResult = true;
            }

        } else if (eventID == 3044) {
            showProgress(false);

            if (resultCode == 0 && data != null) {
                authForms = (UserAuthenticationForms) data;
                // Cached under the phone number the request was sent for.
                AppGlobals.dataCache.put(phoneNumber, AppGlobals.KEY_AUTH_FORMS,
                        authForms);


                UserIdAuthenticationResult result = new UserIdAuthenticationResult();
                if (authForms.getResult() != null) {
                    if (authForms.getResult()
                            .getAuthenticationCategory() != null
                            && authForms.getResult()
                            .getAuthenticationCategory().size() >= 1) {

                        // Starts from the first category. Because the comparison is <=, the last
                        // category with the lowest priority wins. Example: priorities [3, 1, 1]
                        // select index 2.
                        UserAuthenticationForms.Category
                                authenticationCategory = authForms
                                .getResult().getAuthenticationCategory()
                                .get(0);
                        for (int i = 0; i < authForms.getResult()
                                .getAuthenticationCategory().size(); i++) {
                            if (authForms
                                    .getResult()
                                    .getAuthenticationCategory()
                                    .get(i)
                                    .getPriority() <= authenticationCategory
                                    .getPriority()) {
                                authenticationCategory = authForms
                                        .getResult()
                                        .getAuthenticationCategory()
                                        .get(i);
                            }
                        }
                        result.setPriority(authenticationCategory
                                .getPriority());
                        result.setStep(authenticationCategory.getStep());
                        // Marks the chosen step as not yet passed before it is cached for the
                        // launched flow.
                        result.setAuthResult(false);

                        idAuthentication
                                .setResult(result);

                        AppGlobals.dataCache.put(
                                phoneNumber,
                                AppGlobals.KEY_ID_AUTHENTICATION,
                                idAuthentication);
                    }

                    if (idAuthentication.getResult() != null) {
                        AppLog.d("+++++++ resetpw first step  = "
                                + idAuthentication.getResult().getStep());
                        AppLog.d("+++++++ resetpw first priority  = "
                                + idAuthentication.getResult().getPriority());
                    }
                    AppLog.d("+++++++ resetpw first account   = "
                            + phoneNumber);

                    if (idAuthentication.getResult() != null) {
                        // Priority 6, or step 1 or 4, starts a flow with ResetPasswordSecActivity;
                        // step 3 starts one with VerifyTransactionPasswordActivity; any other
                        // value launches nothing. Priority is checked first, so priority 6 with
                        // step 3 takes the first branch.
                        if (idAuthentication.getResult().getPriority() == 6
                                || idAuthentication.getResult().getStep() == 1 || idAuthentication.getResult().getStep() == 4) {
                            FunctionConfig config = new FunctionConfig(
                                    getActivity(),
                                    QueryElectronicPolicyActivity.class,
                                    ResetPasswordSecActivity.class,
                                    QueryElectronicPolicyActivity.class,
                                    QueryElectronicPolicyActivity.class);
                            Bundle bundle = new Bundle();
                            // Letter mode passes the account, the flag and the annex, and launches
                            // nothing if letterMaterial is null. Policy mode passes the account
                            // and the policy number.
                            if ("letter".equals(sourceFlag)) {
                                if(letterMaterial != null){
                                    bundle.putString("account", phoneNumber);
                                    bundle.putString("KEY_FROM_LETTER", sourceFlag);
                                    bundle.putString("KEY_ANNEX",letterMaterial.annex);
                                    FlowLauncher
                                            .getInstance()
                                            .setConfig(config)
                                            .setBundle(bundle)
                                            .putParam("functon_params",
                                                    "FROM_SEN_POLICY_ORDER")
                                            .start();
                                }

                            } else {
                                bundle.putString("account", phoneNumber);
                                bundle.putString(AppConstants.EXTRA_POLICY_NO, policyNo);
                                FlowLauncher
                                        .getInstance()
                                        .setConfig(config)
                                        .setBundle(bundle)
                                        .putParam("functon_params",
                                                "FROM_SEN_POLICY_ORDER")
                                        .start();
                            }

                        } else if (
                                idAuthentication.getResult()
                                        .getStep() == 3) {
                            FunctionConfig config = new FunctionConfig(
                                    getActivity(),
                                    QueryElectronicPolicyActivity.class,
                                    VerifyTransactionPasswordActivity.class,
                                    QueryElectronicPolicyActivity.class,
                                    QueryElectronicPolicyActivity.class);
                            Bundle bundle = new Bundle();
                            if ("letter".equals(sourceFlag)) {
                                if(letterMaterial != null){
                                    bundle.putString("account", phoneNumber);
                                    bundle.putString("KEY_FROM_LETTER", sourceFlag);
                                    bundle.putString("KEY_ANNEX",letterMaterial.annex);
                                    FlowLauncher
                                            .getInstance()
                                            .setConfig(config)
                                            .setBundle(bundle)
                                            .putParam("functon_params",
                                                    "FROM_SEN_POLICY_ORDER")
                                            .start();
                                }

                            } else {
                                bundle.putString("account", phoneNumber);
                                bundle.putString(AppConstants.EXTRA_POLICY_NO, policyNo);
                                FlowLauncher
                                        .getInstance()
                                        .setConfig(config)
                                        .setBundle(bundle)
                                        .putParam("functon_params",
                                                "FROM_SEN_POLICY_ORDER")
                                        .start();
                            }
                        }
                    }
                }

            } else {
                // On failure or empty data only the server message is shown; nothing is cached.
                showResultInfo(resultMsg);
            }
            isResult = true;

        } else if (data instanceof ClaimSendEmailInfo.ClaimSendEmailInfoResponse) {
            showProgress(false);
            Intent intent = new Intent(getActivity(),
                    ElectronicPolicySendResultActivity.class);
            if (resultCode == 0) {
                intent.putExtra("result", "0");
                intent.putExtra("KEY_FROM_LETTER","letter");
                startActivity(intent);
            } else if (1405 == resultCode) {
                intent.putExtra("result", "1");
                startActivity(intent);
            }
            isResult = true;
        } else {
            isResult = super.eventCallback(eventID, eventTag, resultCode,
                    resultMsg, data);
        }
        return isResult;
    }


    /**
     * A non-static inner class, so it can read the fragment's downloadId and call the fragment's
     * startActivity.
     */
    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // A missing extra reads as 0, which then has to equal the stored id to go further.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                if (downloadId == ElectronicPolicyFragment.this.downloadId) {
                    String filePath = null;
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    // Looks up the local path of that one download. If there is no row, nothing is
                    // opened, and the cursor is closed either way.
                    Cursor c = downloadManager.query(query);
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                        filePath = c.getString(columnIndex);
                        if (filePath != null) {
                            try {
                                Uri uri = Uri.fromFile(new File(filePath));
                                Intent fileIntent = new Intent(Intent.ACTION_VIEW, uri);
                                fileIntent.setDataAndType(uri, "application/pdf");
                                startActivity(fileIntent);
                            } catch (Exception e) {
                                // getString needs the fragment to be attached, so the fallback
                                // message is skipped once it is detached.
                                if (isAdded()) {
                                    String result = String.format(getString(R.string.webview_download_success), filePath);
                                    showResultInfo(result);
                                }
                            }
                        }
                    }
                    c.close();
                }
            }
        }

    }

    /**
     * Letter mode ignores both arguments and always asks the user to complete the email. Policy
     * mode confirms with the email when result is "0" and otherwise asks the user to complete it.
     */
    private void showSendEmailDialog(String result, String email) {
        //保险理赔
        if ("letter".equals(sourceFlag)) {
            showPerfectEmailDialog("获取授权书");
        } else {
            if ("0".equals(result)) {
                showPolicyEmailConfirmDialog("该电子保单将会发送到以下邮箱", email);
            } else {
                showPerfectEmailDialog("获取电子保单");
            }
        }

    }

    void showPolicyEmailConfirmDialog(String tips, String email) {
        int lastIndex = email.indexOf('@');
        if (lastIndex > 0) {
            String referEmail = email.substring(0, lastIndex);
            String suffixEmail = email.substring(lastIndex, email.length());
            //第一位加最后一位
            String indefiniteEmial = referEmail.substring(0, 1) + "****" + referEmail.substring(referEmail.length() - 1, referEmail.length()) + suffixEmail;
            final ZAConfirmDialog dialog = new ZAConfirmDialog(
                    getActivity(), tips, indefiniteEmial, null, "确定");
            dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (policyNo != null) {
                        showProgress(true);
                        AppLog.d("+++++ policyNo " + policyNo);
                        // The answer arrives in eventCallback as event 3028; the dialog closes
                        // only when a request was sent.
                        getModuleDataServiceMgr().userSendEmail(policyNo);
                        dialog.dismiss();
                    }
                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    //保险理赔
    void showLetterEmailConfirmDialog(String tips, String email) {
        int lastIndex = email.indexOf('@');
        if (lastIndex > 0) {
            String referEmail = email.substring(0, lastIndex);
            String suffixEmail = email.substring(lastIndex, email.length());
            //第一位加最后一位
            String indefiniteEmial = referEmail.substring(0, 1) + "****" + referEmail.substring(referEmail.length() - 1, referEmail.length()) + suffixEmail;
            final ZAConfirmDialog dialog = new ZAConfirmDialog(
                    getActivity(), tips, indefiniteEmial, null, "确定");
            dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (letterMaterial != null) {

                        ClaimSendEmailInfo.ClaimSendEmailInfoRequest request = new ClaimSendEmailInfo.ClaimSendEmailInfoRequest();
                        request.annex = letterMaterial.annex;
                        showProgress(true);
                        ServiceManager.getInstance().sendRequest(request);
                        dialog.dismiss();
                    }
                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * On confirm it starts the authentication lookup, whose answer decides which flow
     * eventCallback launches.
     */
    void showPerfectEmailDialog(String tips) {
        final ZAConfirmDialog dialog = new ZAConfirmDialog(
                getActivity(), tips, "请先完善邮箱信息", "取消", "确定");
        dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                requestAuthentication();
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    //获取身份验证信息
    void requestAuthentication() {
        // Does nothing if the user has no phone number. Otherwise the progress indicator shown
        // here is hidden by the authentication branch of eventCallback.
        UserData userData = getServiceDataMgr().getUserData();
        if (userData.getPhoneNumber() != null) {
            phoneNumber = userData.getPhoneNumber();
            showProgress(true);
            getModuleDataServiceMgr().getUserAuthenticationFormsList(phoneNumber);
        }
    }

    @Override
    protected void showProgress(boolean showFlag) {
        super.showProgress(showFlag, true);
    }

}
