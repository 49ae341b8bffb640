/*
 * Shows the electronic policy screen. When attached, it reads the policy, its action buttons and
 * its number from the host activity's intent, then lets the user either open the policy PDF or
 * have it emailed. Viewing takes the action keyed "electronicPolicy" and downloads its URL through
 * the system DownloadManager into the public Downloads folder, or opens a copy already there. A
 * receiver registered for the view's lifetime opens the file when the tracked download completes.
 * Emailing branches on that action's status: it either confirms a masked address and requests the
 * send, or asks the user to complete the email, which starts a query keyed by the phone number.
 * Replies arrive in eventCallback, which opens the send-result screen or routes to a password or
 * verification screen based on the chosen authentication step.
 */
package com.minofen.insurance.module.version200.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.za.deviceinfo.EventManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyActionItem;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyCompatInfo;
import com.minofen.insurance.ui.activity.ElectronicPolicySendResultActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.VerifyTransactionPasswordActivity;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import java.io.File;

@LogPageName(name = "ElectronicPolicyFragment")
public class ElectronicPolicyFragment extends FragmentBaseVersion200 implements View.OnClickListener {
    /**
     * Policy passed in the intent under "policyInfo". It is null when that extra is absent, and
     * then actions also stays null.
     */
    private PolicyCompatInfo mPolicy;
    /**
     * Button descriptors taken from mPolicy. Both click branches scan them for the key
     * "electronicPolicy", and a null array makes both loops do nothing.
     */
    private PolicyActionItem[] actions;
    /**
     * Registered in onCreateView and unregistered and cleared in onDestroyView, so there is one
     * registration per created view.
     */
    private DownloadReceiver downloadRecever;
    private ViewGroup layoutCheck;
    private ViewGroup layoutEmail;
    private ActionBarPanel.BasePanelAdapter left_panel;
    private String policyId;
    private String policyNo;
    /**
     * Phone number used both as the request argument and as the cache key when saving
     * authentication data. It stays empty until queryIdentifyFromList sets it.
     */
    private String accountNo = "";
    /**
     * Value sent under Constants.FROM to both follow-up activities started from eventCallback.
     */
    public static final String FROM_SEN_POLICY_ORDER = "sendPolicyOrder";
    private UserAuthenticationForms userAuthenticationForms;
    /**
     * Reused across replies. Its result is replaced only when the forms contain at least one
     * category, so an earlier result can still drive routing.
     */
    private UserIdAuthentication userIdAuthentication = new UserIdAuthentication();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each extra is read only when present, so a field keeps its previous value otherwise.
        // onAttach runs before onCreateView, so these fields are set before any click can happen.
        if (activity.getIntent().getExtras() != null) {
            if (activity.getIntent().getExtras().get(Constants.MY_POLICY_ID) != null) {
                policyId = (String) activity.getIntent().getExtras().get(Constants.MY_POLICY_ID);
            }
            // 保单详情
            if (activity.getIntent().getExtras().get("policyInfo") != null) {
                mPolicy = (PolicyCompatInfo) activity.getIntent().getExtras().get("policyInfo");
            }
            if (activity.getIntent().getExtras().get(Constants.MY_POLICY_NO) != null) {
                policyNo = (String) activity.getIntent().getExtras().get(Constants.MY_POLICY_NO);
            }
            // 保单操作按钮
            if (mPolicy != null) {
                // Actions come only from the parcelled policy. Without "policyInfo", neither
                // layout does anything when tapped.
                actions = mPolicy.buttonInfo;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_electronic_policy, container, false);
        layoutCheck = (ViewGroup) view.findViewById(R.id.rl_check_policy);
        layoutEmail = (ViewGroup) view.findViewById(R.id.rl_send_email);
        layoutCheck.setOnClickListener(this);
        layoutEmail.setOnClickListener(this);
        downloadRecever = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The receiver is registered on the activity, not the fragment, so onDestroyView must
        // unregister it or the activity keeps holding it.
        getActivity().registerReceiver(downloadRecever, intentFilter);

        return view;
    }

    private void initActionBarPanel() {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable d1 = this.getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(d1, null);

        // Tapping the left back panel finishes the host activity.
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter panelAdapter, View v, int currentIndex) {
                if (type == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (type == ActionBarPanel.PanelSide.RIGHT) {
                }
            }
        });
        setActionBarTitle("电子保单");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        // The null check and reset make a repeated call harmless, because unregistering a receiver
        // that is not registered throws.
        if (downloadRecever != null) {
            getActivity().unregisterReceiver(downloadRecever);
            downloadRecever = null;
        }
        super.onDestroyView();
    }

    /**
     * ID of the last enqueued download, and the receiver ignores completions for any other ID. It
     * is set only when a new download starts, not when an existing file is opened.
     */
    long currentDownloadID;

    public class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager downManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

                // A missing extra yields 0, which is then compared with the tracked ID.
                long download_id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                if (download_id == currentDownloadID) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(download_id);
                    Cursor c = downManager.query(query);
                    // If the download row is gone, nothing is opened, but the cursor is still
                    // closed below.
                    if (c.moveToFirst()) {
                        String doloadedFilename = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));

                        if (doloadedFilename != null) {

                            try {

                                // A file URI with the PDF type asks another app to display the
                                // file. If no viewer exists or the launch throws, the catch shows
                                // the saved path instead.
                                Uri photoURI = Uri.fromFile(new File(doloadedFilename));
                                Intent intentDownload = new Intent(Intent.ACTION_VIEW, photoURI);
                                intentDownload.setDataAndType(photoURI, "application/pdf");
                                startActivity(intentDownload);
                            } catch (Exception e) {
                                // The broadcast can arrive after the fragment is detached, when
                                // getString would fail, so the message is skipped then.
                                if (isAdded()) {
                                    String info = String.format(ElectronicPolicyFragment.this.getString(R.string.webview_download_success), doloadedFilename);
                                    showResultInfo(info);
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
     * Downloads the PDF at urlString, or opens it if a file of the same name already exists in
     * Downloads. A null or empty URL does nothing.
     */
    public void onDownloadStartPdfFile(String urlString) {

        if (!Utils.isEmpty(urlString)) {

            Uri srcUri = Uri.parse(urlString);
            String file_name = urlString.substring(urlString.lastIndexOf("/") + 1, urlString.length()) + ".pdf";
            if (policyNo != null) {
                file_name = getResources().getString(R.string.policy_order) + policyNo + ".pdf";
            }
            String floder_name = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + file_name;
            ZALog.d("onDownloadStart" + urlString + "////" + floder_name);
            try {
                if (!Utils.isEmpty(floder_name)) {
                    File ftest = new File(floder_name);
                    // Existence is checked by name only, so any file already at that path is
                    // opened rather than downloaded again.
                    if (ftest.exists() == false) {
                        String info = String.format(getString(R.string.webview_download_prompt), file_name);
                        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(srcUri);

                        // Wi-Fi and mobile networks are allowed, roaming is not, and a
                        // notification stays visible after completion.
                        request.setAllowedNetworkTypes(
                                DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.setTitle(info);
                        request.setDescription(info);
                        request.setAllowedOverRoaming(false);
                        // This is the same directory and name as floder_name, so the exists check
                        // above finds the file on the next click.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file_name);
                        // Stored so that DownloadReceiver can match the completion broadcast to
                        // this request.
                        currentDownloadID = manager.enqueue(request);

                        showResultInfo(info);

                    } else {
                        try {
                            Uri path = Uri.fromFile(ftest);
                            Intent intentDownload = new Intent(Intent.ACTION_VIEW, path);
                            intentDownload.setDataAndType(path, "application/pdf");
                            startActivity(intentDownload);
                        } catch (Exception e) {
                            ZALog.d("download exception " + e.toString());
                            String info = String.format(getString(R.string.webview_download_success), floder_name);
                            showResultInfo(info);
                        }

                    }
                }
            } catch (Exception e) {
                ZALog.d("download exception " + e.toString());
                showResultInfo("下载失败");
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_check_policy:
                // 浏览保单
                String url = "";
                // If several actions share the key, the last one's URL wins. With none, url stays
                // empty and no download starts.
                for (int i = 0; actions != null && i < actions.length; i++) {
                    if (actions[i].buttonKey.equals("electronicPolicy")) {
                        url = actions[i].buttonExtraInfo;
                    }
                }

                onDownloadStartPdfFile(url);
                EventManager.getInstance().setCustomPoint("tag:epolicy_view_order");
                break;

            case R.id.rl_send_email:
                // 发送邮件
                EventManager.getInstance().setCustomPoint("tag:epolicy_send_email");
                // Only the first action keyed "electronicPolicy" is examined, because every branch
                // returns. Status "0" prompts for an email and "1" confirms the stored address. A
                // null or any other status does nothing, and so does status "1" when the user has
                // no email.
                for (int i = 0; actions != null && i < actions.length; i++) {
                    if (actions[i].buttonKey.equals("electronicPolicy")) {
                        if (actions[i].buttonStatus == null) {
                            return;
                        } else if (actions[i].buttonStatus.equals("0")) {
                            showDialog("1", getResources().getString(R.string.please_perfect_email));
                            return;
                        } else if (actions[i].buttonStatus.equals("1")) {
                            if (getServiceDataMgr().getUserData().getEmail() != null) {
                                showDialog("0", getServiceDataMgr().getUserData().getEmail());
                                return;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object category, int errorCode, String errMsg, Object retObject) {
        boolean ret = false;
        ZALog.d("eventCallback" + eventID);
        // A 3028 event with a String[] category is consumed here only for "userSendEmail". With
        // another first entry it returns false without reaching the base class, while a non-array
        // category falls through to super.
        if (eventID == 3028 && (category instanceof String[])) {
            if ("userSendEmail".equals(((String[]) category)[0])) {
                showProgress(false);
                Intent intent = new Intent(getActivity(), ElectronicPolicySendResultActivity.class);
                // The result screen receives "0" for errorCode 0 and "1" for any other code, which
                // are the two values it renders.
                if (errorCode == 0) {
                    intent.putExtra("result", "0");
                } else {
                    intent.putExtra("result", "1");
                }
                startActivity(intent);
                ret = true;
            }
        } else if (eventID == 3044) {
            showProgress(false);
            // A 3044 event is always consumed. An error code or a null payload shows errMsg
            // instead.
            if (errorCode == 0 && retObject != null) {
                userAuthenticationForms = (UserAuthenticationForms) retObject;
                // The forms are cached under accountNo, which is the phone number set by
                // queryIdentifyFromList.
                ZaDataCache.instance.saveCacheData(accountNo, ZaDataCache.USER_AUTHENTICATION_FORMS, userAuthenticationForms);
                UserIdAuthenticationResult userIdAuthenticationResult;
                if (userAuthenticationForms.getResult() != null) {
                    userIdAuthenticationResult = new UserIdAuthenticationResult();
                    if (userAuthenticationForms.getResult().getAuthenticationCategory() != null && userAuthenticationForms.getResult().getAuthenticationCategory().size() >= 1) {
                        UserAuthenticationForms.Category category1 = userAuthenticationForms.getResult().getAuthenticationCategory().get(0);
                        // Picks the category with the smallest priority, with ties going to the
                        // later one because of <=. Example: priorities 2,1,1 select index 2, since
                        // j=0 keeps index 0, j=1 moves to 1 (1<=2) and j=2 moves to 2 (1<=1).
                        for (int j = 0; j < userAuthenticationForms.getResult().getAuthenticationCategory().size(); j++) {
                            if (userAuthenticationForms.getResult().getAuthenticationCategory().get(j).getPriority() <= category1
                                    .getPriority()) {
                                category1 = userAuthenticationForms.getResult().getAuthenticationCategory().get(j);
                            }
                        }
                        userIdAuthenticationResult.setPriority(category1.getPriority());
                        userIdAuthenticationResult.setStep(category1.getStep());
                        // The chosen step is stored as not yet passed and cached under accountNo.
                        userIdAuthenticationResult.setAuthResult(false);
                        userIdAuthentication.setResult(userIdAuthenticationResult);
                        ZaDataCache.instance.saveCacheData(accountNo, ZaDataCache.USER_AUTHENTICATION, userIdAuthentication);
                    }
                    if (userIdAuthentication.getResult() != null) {
                        ZALog.d("+++++++ resetpw first step  = " + userIdAuthentication.getResult().getStep()   );
                        ZALog.d("+++++++ resetpw first priority  = " + userIdAuthentication.getResult().getPriority()   );
                    }
                    ZALog.d("+++++++ resetpw first account   = " + accountNo);
                    if (userIdAuthentication.getResult() != null) {
                        // Priority 6, step 1 or step 4 opens the password reset screen, and step 3
                        // opens transaction-password verification. Any other step opens nothing.
                        if (userIdAuthentication.getResult().getPriority() == 6 || userIdAuthentication.getResult().getStep() == 1 ||
                                userIdAuthentication.getResult().getStep() == 4) {
                            Intent intent = new Intent(getActivity(), ResetPasswordSecActivity.class);
                            intent.putExtra(Constants.FROM, FROM_SEN_POLICY_ORDER);
                            intent.putExtra(Constants.MY_POLICY_NO, policyNo);
                            intent.putExtra("account", accountNo);
                            startActivity(intent);
                        } else if (userIdAuthentication.getResult().getStep() == 3) {
                            Intent intent = new Intent(getActivity(), VerifyTransactionPasswordActivity.class);
                            intent.putExtra(Constants.MY_POLICY_NO, policyNo);
                            intent.putExtra("account", accountNo);
                            intent.putExtra(Constants.FROM, FROM_SEN_POLICY_ORDER);
                            startActivity(intent);
                        }
                    }
                }
            } else {
                showResultInfo(errMsg);
            }
            ret = true;
        } else {
            ret = super.eventCallback(eventID, category, errorCode, errMsg, retObject);
        }
        return ret;
    }

    /**
     * Mode "0" shows s as a masked email to confirm. Any other mode ignores s and prompts the user
     * to complete the email.
     */
    private void showDialog(String failed, String s) {
        final ZAConfirmDialog dialog;
        if ("0".equals(failed)) {
            // No dialog appears when s has no "@" or starts with it, because index must be above
            // 0.
            int index = s.indexOf("@");
            if (index > 0) {
                String starfont = s.substring(0, index);
                String behindfont = s.substring(index, s.length());
                StringBuilder sb = new StringBuilder();
                sb.append(starfont.substring(0, 1)).append("***");
                sb.append(starfont.substring(starfont.length() - 1, starfont.length())).append(behindfont);

                dialog = new ZAConfirmDialog(getActivity(), "该电子保单将会发送到以下邮箱", sb.toString(), null, "确定");
                dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {

                    @Override
                    public void doConfirm() {
                        // Without a policy number, the confirm button does nothing and the dialog
                        // stays open.
                        if (policyNo != null) {
                            showProgress(true);
                            ZALog.d("+++++ policyNo " + policyNo);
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
        } else {
            dialog = new ZAConfirmDialog(getActivity(), "获取电子保单", "请先完善邮箱信息", "取消", "确定");
            dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
                @Override
                public void doConfirm() {
                    // Confirming starts the identity query in queryIdentifyFromList and then
                    // closes the dialog.
                    queryIdentifyFromList();
                    dialog.dismiss();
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
     * Uses the user's phone number as accountNo. With no phone number, nothing is requested and no
     * progress is shown.
     */
    void queryIdentifyFromList() {
        UserData userData = getServiceDataMgr().getUserData();
        if (userData.getPhoneNumber() != null) {
            accountNo = userData.getPhoneNumber();
            showProgress(true);
            getModuleDataServiceMgr().getUserAuthenticationFormsList(accountNo);
        }
    }

    @Override
    protected void showProgress(final boolean show) {
        super.showProgress(show, true);
    }

}
