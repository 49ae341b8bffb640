/*
 * Screen for adding an ID record from a photo. Tapping the card image opens a picker through
 * AppRouter. The returned path is decoded into a bitmap, shown as the card background, encoded to
 * base64 and sent for recognition. onDataBack then stores the returned object in passPort and
 * fills the three text fields. Submit requires all three fields and passPort and sends the edited
 * fields with passPort.imageUrl; its reply closes the screen. The delete button resets the
 * preview, the form and the shared state. The lifecycle overrides only add monitoring calls around
 * the super calls.
 */
package com.minofen.user.idmanager;

import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;

import java.io.File;
import java.util.ArrayList;

@NBSInstrumented
public class AddIDCardActivity extends ActivityBase implements View.OnClickListener, DataCallback {
    public static final String ACTION_URI = "zaapp://zai.id.mgr.add";
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.idmgr_identify_card_front)
    ImageView idmgrView;

    @BindView(R.id.idmgr_card_del_front)
    RelativeLayout deleteBtn;

    @BindView(R.id.idmgr_card_scale)
    RelativeLayout lookBtn;

    @BindView(R.id.idmgr_id_ch_name)
    EditText chName;

    @BindView(R.id.idmgr_id_en_name)
    EditText enName;

    @BindView(R.id.idmgr_id_no)
    EditText idNo;

    @BindView(R.id.idmgr_submit)
    Button idmgrBtn;

    /**
     * Object from onDataBack's 10004 branch; cleared by the delete button and required by submit,
     * which takes only its imageUrl.
     */
    PassPortDTO.PassPort passPort;

    /**
     * Gates the picker: the card image opens it only while this is false, and the delete branch
     * sets it back to false.
     */
    boolean photoIdentified = false;
    /**
     * Base64 of the most recently picked bitmap; empty string before any pick and after delete.
     */
    String imageData  = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18052, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns after the
        // title is set, so the traced span covers both.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        showTitle(getResources().getString(R.string.id_mgr_add_idcard));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_idcard;
    }

    /**
     * Each call builds a new IdCardPresenter, so createPresenter, handlePickedImage and the submit
     * branch each work with a separate instance.
     */
    public IdCardPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18053, new Class[0],
                IdCardPresenter.class);
        if (result.isSupported) {
            return (IdCardPresenter) result.result;
        }
        return new IdCardPresenter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18054, new Class[0], void.class).isSupported) {
            return;
        }
        idmgrView.setBackground(getResources().getDrawable(R.drawable.passport_info_bg));
        idmgrBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        lookBtn.setOnClickListener(this);
        idmgrView.setOnClickListener(this);
        findViewById(R.id.idmgr_call_kefu).setOnClickListener(this);

        setRoundedCorners(idmgrView);
    }

    private void setRoundedCorners(ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 18055, new Class[]{ImageView.class},
                void.class).isSupported) {
            return;
        }
        // Outline clipping needs API 21; below that the image keeps square corners.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setOutlineProvider(new ViewOutlineProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void getOutline(View view, Outline outline) {
                    if (PatchProxy.proxy(new Object[]{view, outline}, this, changeQuickRedirect, false, 18066,
                            new Class[]{View.class, Outline.class}, void.class).isSupported) {
                        return;
                    }
                    Rect imageRect = new Rect();
                    view.getGlobalVisibleRect(imageRect);

                    // The round rect covers the whole view from its origin with a 4dp radius
                    // converted to pixels, and setClipToOutline then clips the drawn background to
                    // it.
                    outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), DeviceUtils.dpToPxDensity(AddIDCardActivity.this, 4f));
                }
            });
            imageView.setClipToOutline(true);
        }

    }

    private void openPicturePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18056, new Class[0], void.class).isSupported) {
            return;
        }
        AppRouter router = new AppRouter();
        // The pick result arrives through this listener; onCancel does nothing beyond the default.
        router.navigate(this, "zaapp://zai.picture.pick", null, new JumperListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18067,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                super.onSuccess(data);
                // The result is cast to String and parsed as a Uri, so any other result type
                // throws ClassCastException here.
                AddIDCardActivity.this.handlePickedImage(Uri.parse((String) data));
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18068, new Class[0], void.class).isSupported) {
                    return;
                }
                super.onCancel();
            }
        });
    }

    public void handlePickedImage(Uri streamUri) {
        if (PatchProxy.proxy(new Object[]{streamUri}, this, changeQuickRedirect, false, 18057, new Class[]{Uri.class},
                void.class).isSupported) {
            return;
        }
        // Only the URI's path is used, as a local file path; if it does not name an existing file,
        // the method only logs.
        String path = streamUri.getPath();
        File file = null;
        try {
            // new File(null) throws NullPointerException, which is swallowed, so a URI without a
            // path ends in the not-exists branch.
            file = new File(path);
        } catch (Exception e) {
        }
        if (file != null && file.exists()) {
            //文件存在
            LogUtils.debug("addIDCard====>exits");

            Uri uri = Uri.fromFile(file);
            try {
                // Any failure from decoding through starting the request lands in the catch below;
                // if it happens after the background is set, the preview and both buttons stay
                // visible.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.context.getContentResolver(), uri);
                idmgrView.setBackground(new BitmapDrawable(getResources(), BitmapUtils.compressBelowLimit(bitmap)));
                lookBtn.setVisibility(View.VISIBLE);
                deleteBtn.setVisibility(View.VISIBLE);
                // The base64 comes from the decoded bitmap itself, not from the compressed copy
                // used for display.
                imageData = BitmapUtils.bitmapToBase64(this, bitmap);
                initialize().recognizeIdCard(imageData, this);
                // The loading indicator is hidden again by onDataBack for its two handled ids, or
                // by onNoData.
                showLoading();

            } catch (Exception e) {
                LogUtils.debug("addIDCard====>" + e);
                ToastUtils.showToastWithFallback("识别失败，请保证环境明亮，照片清晰");
            }
        } else {
            //文件不存在
            LogUtils.debug("addIDCard====>exits no");
        }

    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18058, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Every path must reach onClickEventExit; the early return in the submit branch calls it
        // itself.
        NBSActionInstrumentation.onClickEventEnter(view,this);
        int i = view.getId();
        if (i == R.id.idmgr_card_scale) {
            // Opens the image preview route with an empty key_photo_list, a title and no delete
            // button.
            Bundle bundle = new Bundle();
            ArrayList<String> urls = new ArrayList<>();
            bundle.putStringArrayList("key_photo_list", urls);
            bundle.putBoolean("KEY_SHOW_TITLE",true);
            bundle.putBoolean("key_delete_btn",false);
            bundle.putString("key_title","证件预览");
            new AppRouter().navigate(context, "zaapp://zai.img.preview", bundle);

        } else if (i == R.id.idmgr_submit) {
            String en_name = enName.getEditableText().toString();
            String ch_name = chName.getEditableText().toString();
            String id_no = idNo.getEditableText().toString();
            // Submit is blocked until all three fields hold text and passPort is set. The
            // user-edited text, not passPort's own values, is then sent with type "P", an empty
            // third argument and passPort.imageUrl.
            if(TextUtils.isEmpty(en_name)||TextUtils.isEmpty(ch_name)||TextUtils.isEmpty(id_no)||passPort==null){
                ToastUtils.showToastWithFallback("识别失败，请保证环境明亮，照片清晰");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            //  提交
            initialize().addIdCard("P", id_no, "", en_name, ch_name, passPort.imageUrl,this);
            showLoading();
            AppLogger.getInstance().logTrace("tag:AddPass_Submit");
        } else if (i == R.id.idmgr_card_del_front) {
            // Reset clears the preview, the buttons, the fields, passPort and imageData.
            idmgrView.setBackground(getResources().getDrawable(R.drawable.passport_info_bg));
            lookBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
            photoIdentified = false;
            passPort = null;
            imageData = "";
            enName.setText("");
            chName.setText("");
            idNo.setText("");
        } else if (i == R.id.idmgr_identify_card_front) {
            // While photoIdentified is false, the tap opens the picker and logs the trace;
            // otherwise the tap is ignored.
            if (!photoIdentified) {
                openPicturePicker();
                AppLogger.getInstance().logTrace("tag:AddPass_Photo");
            }
        } else if(i == R.id.idmgr_call_kefu){
            PhoneUtils.dialPhone(this, null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDataBack(int msgId, Object result) {
        if (PatchProxy.proxy(new Object[]{new Integer(msgId), result}, this, changeQuickRedirect, false, 18059,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // Only two ids are handled, and any other id leaves the loading indicator showing. For
        // 10002 the screen finishes even when result is not a PassPortDTO; it shows returnMsg
        // first when it is one.
        if (msgId == 10002) {
            hideLoading();
            if (result != null && result instanceof PassPortDTO) {
                ToastUtils.showToastWithFallback(((PassPortDTO) result).returnMsg);
            }
            finish();
        } else if (msgId == 10004) {
            hideLoading();
            if (result != null && result instanceof PassPortDTO) {
                // passPort is overwritten even when obj is null, which keeps submit blocked and
                // leaves the fields' previous text in place.
                passPort =((PassPortDTO) result).obj;
                if(passPort!=null){
                    enName.setText(passPort.name);
                    chName.setText(passPort.name_cn);
                    idNo.setText(passPort.passport_no);
                }
            }
        }
    }

    @Override
    public void onNoData(int msgId, ResponseBase error) {
        if (PatchProxy.proxy(new Object[]{new Integer(msgId), error}, this, changeQuickRedirect, false, 18060,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        // Every failure, whatever the msgId, hides loading and shows the same upload-failed toast;
        // passPort and the fields are unchanged.
        hideLoading();
        ToastUtils.showToastWithFallback("上传失败");
    }

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public void initData() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a patch handles the key event, its boolean is returned as is; otherwise the event
        // is logged and passed to super.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 18062, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // onRestart, onResume and onStart bracket the super call with monitoring calls, and onStop
        // reports the stop before super; each returns early when patched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18061, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18065, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18063, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18064, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
