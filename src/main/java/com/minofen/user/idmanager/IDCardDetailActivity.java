/*
 * Shows one identity card whose details arrive as Intent extras, and lets the user delete it after
 * confirming. initViews copies the card id, names, number and image URL from the launching Intent
 * into the bound views. The Delete button goes through onClick to showDeleteConfirm. The dialog's
 * confirm handler asks a presenter to delete the card, passing this activity as the DataCallback.
 * onDataBack then finishes the screen for request id 10003, and onNoData shows the returned
 * message for that same id. Each method first asks PatchProxy and skips its own body when the call
 * is reported as supported.
 */
package com.minofen.user.idmanager;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.user.R;

@NBSInstrumented
public class IDCardDetailActivity extends ActivityBase implements View.OnClickListener, DataCallback {
    public static final String ACTION_URI = "zaapp://zai.idmgr.idcard.detail";
    /**
     * Static patch hook passed to every PatchProxy.proxy call in this class; each anonymous
     * listener below declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled in by IDCardDetailActivity_ViewBinding, so these fields stay package-private and hold
     * null before binding and after unbind.
     */
    @BindView(R.id.idmgr_identify_detail_card_front)
    SimpleDraweeView idcarImage;

    @BindView(R.id.idmgr_detail_id_type)
    TextView idcardDetailType;

    @BindView(R.id.idmgr_id_detail_en_name)
    TextView idcardDetailEnName;

    @BindView(R.id.idmgr_id_detail_ch_name)
    TextView idcardDetailCHName;

    @BindView(R.id.idmgr_detail_id_no)
    TextView idcardDetailIDNO;

    @BindView(R.id.idmgr_delete)
    Button idmgrDeleteBtn;

    /**
     * Card id read in initViews; -1 means the extra was absent, and the confirm click then sends
     * no delete.
     */
    private long idmgrId;

    /**
     * Created in initViews and reused for every delete prompt, so showDeleteConfirm relies on
     * initViews having run first.
     */
    private ConfirmDialog confirmDialog = null;

    /**
     * The base class calls this to get its presenter; it delegates to initialize, which the delete
     * click also uses.
     */
    @Override public BasePresenter createPresenter() {
        return initialize();
    }

    @Override public void onCreate(Bundle bundle) {
        // Patch guard: when PatchProxy reports the call as supported, the patched code has handled
        // it and the original body, including super.onCreate, is skipped.
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 18072,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the end hook runs after it, so the timed span
        // covers all of the base class creation work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override public int getContentLayoutId() {
        return R.layout.activity_idcard_detail;
    }

    /**
     * Returns the patched presenter when a patch supplies one; otherwise it builds a new
     * IdCardPresenter, so each call yields a separate instance.
     */
    public IdCardPresenter initialize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18073, new Class[0], IdCardPresenter.class);
        if (proxy.isSupported) {
            return (IdCardPresenter) proxy.result;
        }
        return new IdCardPresenter();
    }

    @Override public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18074,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check keeps a single dialog instance if initViews runs more than once.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
        }
        showTitle(getResources().getString(R.string.id_mgr_card_info));
        idmgrDeleteBtn.setOnClickListener(this);
        // A missing id extra yields -1, the value checked before deleting; missing text extras
        // arrive as null, which TextView shows as empty text.
        idmgrId = getIntent().getLongExtra("idmgr_id_id", -1);
        idcardDetailCHName.setText(getIntent().getStringExtra("idmgr_id_ch_name"));
        idcardDetailEnName.setText(getIntent().getStringExtra("idmgr_id_en_name"));
        idcardDetailIDNO.setText(getIntent().getStringExtra("idmgr_id_no"));
        idcarImage.setImageURI(getIntent().getStringExtra("idmgr_id_imgurl"));
    }

    /**
     * Fills the shared dialog through the listener callbacks: message, confirm and cancel buttons
     * are set here, while the title and divider keep whatever the dialog provides.
     */
    private void showDeleteConfirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18075,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        confirmDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void bindContent(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 18084,
                        new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Asks the user to confirm the deletion and warns that policies tied to this card
                // can no longer be viewed afterwards.
                textView.setText("确定要删除该证件吗？删除后无法查看证件相关的保单");
            }

            @Override public void bindTitle(TextView textView) {
            }

            @Override public void bindConfirm(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 18085,
                        new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("删除");
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18087,
                                new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // The delete is sent only when a real id arrived; with -1 the click does
                        // nothing. IDCardDetailActivity.this is passed because plain this here is
                        // the click listener, and results must return to onDataBack or onNoData.
                        if (idmgrId != -1) {
                            initialize().deleteIdCard(idmgrId, IDCardDetailActivity.this);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override public void bindCancel(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 18086,
                        new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("取消");
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18088,
                                new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Cancel only hides the dialog; idmgrId and the screen stay as they are.
                        confirmDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override public void bindHorizontalDivider(View view) {
            }
        });
    }

    @Override public void initData() {
    }

    @Override public void onDataBack(int requestId, Object obj) {
        // Only request id 10003 is acted on, and any other id is ignored. When the patch guard
        // handles the call, the short-circuit also skips the id check.
        if (!(PatchProxy.proxy(new Object[]{new Integer(requestId), obj}, this, changeQuickRedirect, false, 18076,
                new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) && requestId == 10003) {
            finish();
        }
    }

    @Override public void onNoData(int requestId, ResponseBase responseBase) {
        // The null check means a response without a body shows no toast instead of throwing on
        // returnMsg.
        if (!(PatchProxy.proxy(new Object[]{new Integer(requestId), responseBase}, this, changeQuickRedirect, false, 18077,
                new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) && requestId == 10003 && responseBase != null) {
            ToastUtils.showToastWithFallback(responseBase.returnMsg);
        }
    }

    @Override public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18078,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Enter and exit hooks bracket the handling, so the exit call must stay after every
        // branch.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        // Dispatch by view id, since the activity itself is the listener; any other id falls
        // through with no action.
        if (R.id.idmgr_delete == id) {
            showDeleteConfirm();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // On the patch path the result must be a Boolean, which is unboxed as the key-handled
        // flag.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 18080, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18079,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Begin and end hooks bracket the super call, so the timed span covers the base restart
        // work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18083,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18081,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The monitor is told of the start before super.onStart, and onStop reports the matching
        // stop; keep the two calls paired.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18082,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
