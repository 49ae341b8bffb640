/*
 * Shows an electronic insurance policy screen with three actions: open or download the policy PDF
 * (or a claim payment authorization letter when a material list is passed), send it by email, or
 * request a paper copy by mail. parseIntent reads the policy identifiers and a possible PDF URL
 * from the launching intent. initData then asks the PolicyRequestApi presenter for the PDF URL,
 * but only when none was found. initViews wires the three views to downloadPolicyFile,
 * sendPolicyByEmail and requestPaperMail, which all read the fields set in parseIntent. Most
 * methods first offer themselves to PatchProxy and skip their own body when it reports a proxied
 * implementation as supported.
 */
package com.minofen.policy.list.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.a.DownloadListener;
import com.minofen.base.a.Downloader;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.MaterialList;
import com.minofen.policy.list.api.PolicyRequestApi;
import com.minofen.policy.list.data.PolicyActionItem;
import com.minofen.policy.list.data.PolicyCompatInfo;
import com.minofen.policy.list.newversion.data.ElectronicPolicyPdfInfo;
import com.minofen.policy.list.newversion.data.NewPaperMailQueryInfo;
import com.minofen.user.data.AccountInfo;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.ActivityLauncherPresenter;

import java.io.File;

/**
 * 电子保单界面
 */
@NBSInstrumented
public class ElectronicPolicyActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://zai.policy.electronic";
    /**
     * Static hook read by the PatchProxy.proxy calls of the activity's own methods; each anonymous
     * listener declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * whether the user chose to type a new email address
     */
    boolean emailEdited = false;
    /**
     * Bound from the activity_electronic_policy layout; initViews attaches the three click
     * listeners to these views.
     */
    @BindView(R.id.btn_check_policy)
    Button btn_check_policy;
    @BindView(R.id.layout_send_to_email)
    View layoutEmail;
    @BindView(R.id.layout_mail_paper_policy)
    View layoutPaper;
    /**
     * Set once in parseIntent from the launching intent; policyId, policyNo and policyType are
     * passed unchanged to the email, paper-mail and PDF-URL requests.
     */
    private PolicyCompatInfo policyInfo;
    /**
     * Null until parseIntent or fetchPolicyPdfUrl sets it; downloadPolicyFile and
     * fetchPolicyPdfUrl both branch on whether it is empty.
     */
    private String electronicPolicyUrl;
    private String policyId;
    private String policyNo;
    private String title;
    private String policyType;
    /**
     * When non-null the screen works on a claim authorization letter instead of the policy:
     * downloads use materialList.annex and the email dialogs name the item 授权书 (authorization
     * letter).
     */
    private MaterialList materialList;

    @Override
    public BasePresenter createPresenter() {
        // The presenter built here is later cast to PolicyRequestApi in showEmailConfirmDialog and
        // fetchPolicyPdfUrl, so it has to stay that type.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_electronic_policy;
    }

    public PolicyRequestApi initialize() {
        // When PatchProxy reports a supported implementation, its result is returned in place of a
        // new PolicyRequestApi.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12074,
                new Class[0], PolicyRequestApi.class);
        if (result.isSupported) {
            return (PolicyRequestApi) result.result;
        }
        PolicyRequestApi policyRequestApi = new PolicyRequestApi();

        return policyRequestApi;
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12075, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.parseIntent();
        // Extras are read after the base class's own parsing; any missing extra leaves its field
        // null.
        policyInfo = intent.getParcelableExtra("policyInfo");
        policyNo = intent.getStringExtra("policyNo");
        title = intent.getStringExtra("TITLE");
        materialList = intent.getParcelableExtra("MATERIAL_LIST");
        policyId = intent.getStringExtra("policyId");
        policyType = intent.getStringExtra("policyType");
        // A PolicyCompatInfo takes precedence: the URL comes from its buttonInfo entry keyed
        // electronicPolicy, and the buttonExtraInfo extra is ignored. The loop returns at the
        // first match; with no match the URL stays null, and initData will query for it.
        if (policyInfo != null) {
            for (PolicyActionItem actionInfo : policyInfo.buttonInfo) {
                if (actionInfo.buttonKey.equals("electronicPolicy")) {
                    electronicPolicyUrl = actionInfo.buttonExtraInfo;
                    return;
                }
            }
        } else {
            // Without policyInfo the URL comes from the buttonExtraInfo extra, which may itself be
            // null.
            electronicPolicyUrl = getIntent().getStringExtra("buttonExtraInfo");
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12076, new Class[0],
                void.class).isSupported) {
            return;
        }
        AppLogger.getInstance().logTrace("tag:PolicyDetails_electronic-policy");
        // Falls back to the default title 电子保单 (electronic policy) when the TITLE extra is missing
        // or blank.
        if (StringUtils.isBlank(title)) {
            showTitle("电子保单");
        } else {
            showTitle(title);
        }
        btn_check_policy.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Each click handler first gives PatchProxy a chance to replace it, then brackets
                // its work with the NBS click enter and exit calls and a trace log.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12090,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppLogger.getInstance().logTrace("tag:PolicyDetails_electronic-policy_check");
                downloadPolicyFile();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        layoutEmail.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12095,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppLogger.getInstance().logTrace("tag:PolicyDetails_electronic-policy_E-mail");
                sendPolicyByEmail();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        layoutPaper.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12096,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppLogger.getInstance().logTrace("tag:PolicyDetails_electronic-policy_offline-mail");
                requestPaperMail();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 请求获取邮箱
     */
    private void sendPolicyByEmail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12077, new Class[0],
                void.class).isSupported) {
            return;
        }
        // 1. 获取邮箱信息
        if (UserManager.getInstance().getUserData() == null) {
            return;
        }
        AccountInfo accountInfo = UserManager.getInstance().getUserData().accountInfo;
        if (null != accountInfo) {
            String email = accountInfo.email;
            // 判断邮箱信息是否存在，不存在就弹出新dialog
            if (materialList != null) {
                if (StringUtils.isBlank(email)) {
                    showCompleteEmailDialog("授权书");
                } else {
                    showEmailConfirmDialog("授权书", email);
                }
            } else {
                AppLogger.getInstance().logTrace("tag:epolicy_send_email");
                if (TextUtils.isEmpty(email)) {
                    showCompleteEmailDialog("电子保单");
                } else {
                    showEmailConfirmDialog("电子保单", email);
                }
            }
        }
    }

    /**
     * 确认发送到邮箱
     */
    private void showEmailConfirmDialog(String type, String attr) {
        if (PatchProxy.proxy(new Object[]{type, attr}, this, changeQuickRedirect, false, 12078,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Reset for each new dialog so an earlier dialog's edit does not carry over. The overlay
        // tap sets it, and the confirm handler reads it to choose which address to send.
        emailEdited = false;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_send_elec_policy_to_email, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, false);
        TextView title = (TextView) view.findViewById(R.id.title);
        // For example, type 电子保单 gives 该电子保单将会发送到以下邮箱, "this electronic policy will be sent to the
        // following mailbox".
        title.setText("该" + type + "将会发送到以下邮箱");
        final EditText emailInput = (EditText) view.findViewById(R.id.et_email);
        final View viewClick = view.findViewById(R.id.view_click);
        View btn_cancel = view.findViewById(R.id.cancel);
        View btn_confirm = view.findViewById(R.id.confirm);
        // The field starts with the account address as returned by StringUtils.maskEmail, with the
        // cursor placed at its end.
        emailInput.setText(StringUtils.maskEmail(attr));
        emailInput.setSelection(StringUtils.maskEmail(attr).length());
        viewClick.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12097,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tapping the overlay clears the field, hides the overlay, makes the field
                // focusable and opens the soft keyboard so a new address can be typed.
                emailInput.setText("");
                emailEdited = true;
                viewClick.setVisibility(View.GONE);
                emailInput.setFocusable(true);
                emailInput.setFocusableInTouchMode(true);
                emailInput.requestFocus();
                // The input method service is looked up through the field's own context.
                InputMethodManager inputManager = (InputMethodManager) emailInput.getContext().getSystemService(
                        INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(emailInput, 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12098,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Only a typed address is validated; the prefilled one is not, since emailEdited
                // stays false until the overlay is tapped. On invalid input a toast is shown and
                // the dialog stays open. The exit hook is called before returning so the enter and
                // exit calls stay paired.
                if (emailEdited && !StringUtils.isEmail(emailInput.getText().toString())) {
                    ToastUtils.showToastWithFallback("请输入正确的邮箱");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // Loading is shown before the request and hidden in both callbacks. The typed
                // address is sent only when emailEdited is true; otherwise an empty string is
                // passed along with the policy ids.
                showLoading();
                ((PolicyRequestApi) presenter).sendEPolicyEmail(0, policyId, policyNo, policyType,
                        emailEdited ? emailInput.getText().toString() : "", new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int code, Object data) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false,
                                12099, new Class[]{int.class, Object.class}, void.class).isSupported) {
                            return;
                        }
                        hideLoading();
                        // Only success dismisses the dialog. On failure it stays open, and the
                        // server's returnMsg is shown when a response body exists.
                        dialog.dismiss();
                        ToastUtils.showToastWithFallback("发送成功，请到邮箱中查看该邮件");
                    }

                    @Override
                    public void onNoData(int i, ResponseBase data) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), data}, this, changeQuickRedirect, false,
                                12100, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                            return;
                        }
                        hideLoading();
                        if (data != null) {
                            ToastUtils.showToastWithFallback(data.returnMsg);
                        }
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12101,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Cancel only closes the dialog; no request is sent.
                if (dialog != null) {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The dialog is shown last, after all of its listeners are attached.
        if (dialog != null) {
            dialog.show();
        }
    }

    private void showCompleteEmailDialog(final String itemName) {
        if (PatchProxy.proxy(new Object[]{itemName}, this, changeQuickRedirect, false, 12079,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        final ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.show(context,
                new ConfirmDialog.ConfirmDialogListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void bindTitle(TextView tvTitle) {
                        if (PatchProxy.proxy(new Object[]{tvTitle}, this, changeQuickRedirect, false, 12102,
                                new Class[]{TextView.class}, void.class).isSupported) {
                            return;
                        }
                        // For example, itemName 授权书 gives the title 获取授权书, "get authorization
                        // letter".
                        tvTitle.setText("获取" + itemName);
                    }

                    @Override
                    public void bindContent(TextView tvContent) {
                        if (PatchProxy.proxy(new Object[]{tvContent}, this, changeQuickRedirect, false, 12103,
                                new Class[]{TextView.class}, void.class).isSupported) {
                            return;
                        }
                        tvContent.setGravity(Gravity.CENTER);
                        // Centered text reading "please complete your email information first".
                        tvContent.setText("请先完善邮箱信息");
                    }

                    @Override
                    public void bindHorizontalDivider(View view) {
                    }

                    @Override
                    public void bindConfirm(TextView tvConfirm) {
                        if (PatchProxy.proxy(new Object[]{tvConfirm}, this, changeQuickRedirect, false, 12104,
                                new Class[]{TextView.class}, void.class).isSupported) {
                            return;
                        }
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12106,
                                        new Class[]{View.class}, void.class).isSupported) {
                                    return;
                                }
                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                confirmDialog.dismiss();
                                new ActivityLauncherPresenter().launch(ElectronicPolicyActivity.this, null, new JumperListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccess(Object data) {
                                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
                                                12107, new Class[]{Object.class}, void.class).isSupported) {
                                            return;
                                        }
                                        super.onSuccess(data);
                                        // Runs only after the launcher reports success. The
                                        // bind-email route's result then decides between the
                                        // success toast with a retry and the failure toast.
                                        new AppRouter().navigate(ElectronicPolicyActivity.this, "zaapp://zai.bind.email", null, new JumperListener() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onSuccess(Object data) {
                                                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect,
                                                        false, 12109, new Class[]{Object.class},
                                                        void.class).isSupported) {
                                                    return;
                                                }
                                                super.onSuccess(data);
                                                ToastUtils.showToastWithFallback("绑定成功");
                                                // Restarts the whole email flow instead of reusing
                                                // itemName, so freshly read account data decides
                                                // which dialog follows.
                                                sendPolicyByEmail();
                                            }

                                            @Override
                                            public void onCancel() {
                                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                                        12110, new Class[0], void.class).isSupported) {
                                                    return;
                                                }
                                                super.onCancel();
                                                // A cancelled bind only shows 绑定失败 ("binding
                                                // failed"); the prompt was already dismissed before
                                                // launching.
                                                ToastUtils.showToastWithFallback("绑定失败");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12108,
                                                new Class[0], void.class).isSupported) {
                                            return;
                                        }
                                        // Cancelling the launcher ends the flow without any
                                        // message.
                                        super.onCancel();
                                    }
                                });
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }

                    @Override
                    public void bindCancel(TextView tvConfirm) {
                        if (PatchProxy.proxy(new Object[]{tvConfirm}, this, changeQuickRedirect, false, 12105,
                                new Class[]{TextView.class}, void.class).isSupported) {
                            return;
                        }
                        tvConfirm.setText("");
                    }
                });
    }

    /**
     * 下载并打开电子保单，或下载赔款授权书
     */
    private void downloadPolicyFile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12080, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Three cases, in order. A material list downloads the authorization letter. A known
        // policy URL opens or downloads the PDF. Otherwise the URL is requested, and nothing opens
        // on this tap.
        if (materialList != null) {
            ToastUtils.showToastWithFallback("赔款授权书下载中");
            File rootDir = StorageUtils.getDownloadDir();
            // Saved as 赔款授权书.pdf in the download directory, so every letter download targets the
            // same path. Success only shows a toast; the file is not opened.
            Downloader.getInstance().download(materialList.annex, new File(rootDir, "赔款授权书.pdf"), new DownloadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSucess(File file) {
                    if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 12112,
                            new Class[]{File.class}, void.class).isSupported) {
                        return;
                    }
                    ToastUtils.showToastWithFallback("赔款授权书下载成功");
                }

                @Override
                public void onFail(File file) {
                    if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 12111,
                            new Class[]{File.class}, void.class).isSupported) {
                        return;
                    }
                    ToastUtils.showToastWithFallback("赔款授权书下载失败");
                }
            });
        } else if (!TextUtils.isEmpty(electronicPolicyUrl)) {
            File rootDir = StorageUtils.getDownloadDir();
            // The name includes policyNo, so policy P123 maps to 电子保单P123.pdf in the download
            // directory; a null policyNo gives 电子保单null.pdf under Java string concatenation.
            File file = new File(rootDir, "电子保单" + policyNo + ".pdf");

            // An existing file counts as already downloaded and is opened directly, without
            // contacting the server.
            if (file.exists()) {
                FileUtils.openFile(this, file, "application/pdf");
            } else {
                ToastUtils.showToastWithFallback("电子保单下载中");
                Downloader.getInstance().download(electronicPolicyUrl, file, new DownloadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSucess(File file) {
                        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 12114,
                                new Class[]{File.class}, void.class).isSupported) {
                            return;
                        }
                        // After the download, the saved path is shown in a toast and the PDF is
                        // opened through FileUtils.openFile with the PDF MIME type.
                        ToastUtils.showToastWithFallback("电子保单下载到" + file.getAbsolutePath());
                        FileUtils.openFile(ElectronicPolicyActivity.this, file, "application/pdf");
                    }

                    @Override
                    public void onFail(File file) {
                        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 12113,
                                new Class[]{File.class}, void.class).isSupported) {
                            return;
                        }
                        ToastUtils.showToastWithFallback("电子保单下载失败");
                    }
                });
            }
            // Logged both when the file is opened from disk and when a download starts.
            AppLogger.getInstance().logTrace("tag:epolicy_view_order");
        } else {
            // With no URL yet, this only starts the lookup. fetchPolicyPdfUrl stores the URL when
            // it arrives, and the user has to tap again to open it.
            fetchPolicyPdfUrl();
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12081, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Starts the URL lookup at startup; it returns at once when parseIntent already found a
        // URL.
        fetchPolicyPdfUrl();
    }

    /**
     * 申请纸质保单
     */
    private void requestPaperMail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12082, new Class[0],
                void.class).isSupported) {
            return;
        }
        // The loading indicator covers the query, which goes through a new PolicyRequestApi rather
        // than the presenter.
        showLoading();
        new PolicyRequestApi().queryPaperPolicyRecord(0, policyId, policyNo, policyType, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false,
                        12091, new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                // Null data only hides the loading indicator and opens no screen.
                if (data != null) {
                    NewPaperMailQueryInfo.PaperMailQueryDto paperMail = ((NewPaperMailQueryInfo) data).result;

                    // A mailed value of Y means a paper copy was already sent, so the
                    // applyRecord's addressee, phone, address and mail time go to the paper detail
                    // route. Any other value, including null, opens the mail request route with
                    // the policy ids.
                    if ("Y".equals(paperMail.mailed)) {
                        hideLoading();
                        Bundle parm = new Bundle();
                        NewPaperMailQueryInfo.PaperMailDetail detail = paperMail.applyRecord;

                        parm.putString("personName", detail.addressee);
                        parm.putString("personMobile", detail.addresseePhone);
                        parm.putString("personAddress", detail.receiveAddress);
                        parm.putString("mailTime", detail.mailTime);
                        new AppRouter().navigate(ElectronicPolicyActivity.this, "zaapp://zai.policy.electronic.paper",
                                parm);
                    } else {
                        Bundle parm = new Bundle();
                        parm.putString("policyNo", policyNo);
                        parm.putString("policyId", policyId);
                        parm.putString("policyType", policyType);
                        // This branch navigates from the context field, while the mailed branch
                        // passes the activity itself.
                        new AppRouter().navigate(ElectronicPolicyActivity.this.context, "zaapp://zai.policy.mail.paper",
                                parm);
                    }
                }
            }

            @Override
            public void onNoData(int i, ResponseBase data) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), data}, this, changeQuickRedirect, false, 12092,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                if (data != null) {
                    // Failures show the server's returnMsg only when a response body exists.
                    ToastUtils.showToastWithFallback(data.returnMsg);
                }
            }
        });
    }

    /**
     * 获取PDF的URL
     */
    private void fetchPolicyPdfUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12083, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Skips the request when a URL is already known, so a URL from the intent or an earlier
        // lookup is never queried again.
        if (!TextUtils.isEmpty(electronicPolicyUrl)) {
            return;
        }
        ((PolicyRequestApi) presenter).queryEPolicyPdf(policyId, policyNo, policyType, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false,
                        12093, new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // Only an ElectronicPolicyPdfInfo with a non-null result updates the URL. Any
                // other payload leaves it unchanged, and nothing on screen is refreshed here.
                if (data != null && data instanceof ElectronicPolicyPdfInfo) {
                    ElectronicPolicyPdfInfo pdfInfo = (ElectronicPolicyPdfInfo) data;

                    if (pdfInfo != null && pdfInfo.result != null) {
                        electronicPolicyUrl = pdfInfo.result.electronicPolicyPdf;
                    }
                }
            }

            @Override
            public void onNoData(int i, ResponseBase data) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), data}, this, changeQuickRedirect, false, 12094,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                // On failure the URL stays empty, so the next tap on the check button queries
                // again.
                if (data != null) {
                    ToastUtils.showToastWithFallback(data.returnMsg);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12089,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // traced span; the end call follows it.
        NBSTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A patched implementation's Boolean result is unboxed and returned in place of the normal
        // key handling.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this,
                changeQuickRedirect, false, 12085, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The key press is reported to the instrumentation, then handled by the base class
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12084, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Restart, resume and start each wrap the super call with instrumentation calls before and
        // after it.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12088, new Class[0],
                void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12086, new Class[0],
                void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12087, new Class[0],
                void.class).isSupported) {
            return;
        }
        // The stop is reported to the state monitor before super.onStop, and no end call follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
