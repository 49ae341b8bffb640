/*
 * Activity that loads an image from the path in the intent and, on confirm, saves what the
 * ClippedImageView draws as a new JPEG under the external files root. The file path then goes to a
 * listener that the router looks up by this screen's URI. Cancel calls onCancel on the same
 * listener, and either button closes the screen. The lifecycle overrides wrap the base methods in
 * NBS tracing calls, each behind a Robust proxy check.
 */
package com.minofen.base.picture;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.R;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.StorageUtils;

/**
 * 图片裁剪的界面
 */
@NBSInstrumented
public class PictureClipper extends ActivityBase {
    /**
     * Robust hook. A patch that supports a method replaces that method's body through
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.image)
    ClippedImageView mImageView;
    @BindView(R.id.cancelBt)
    TextView mCancel;
    @BindView(R.id.sureBt)
    TextView mSelect;
    /**
     * 当前点击的路由
     */
    public final static String ACTION_URI = "zaapp://zai.picture.clip";
    /**
     * imagePath is set in parseIntent and loaded in initData. outputPath is rebuilt on every
     * confirm.
     */
    String imagePath;
    String outputPath;

    /**
     * 解析intent数据
     */
    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 260, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            super.parseIntent();
            // pageManager is a base-class field. When it is null, no listener is registered, and
            // both buttons just close the screen.
            pageManager = AppRouter.getListener(ACTION_URI);
            // The extra key is read exactly as spelled, so senders must use the same string.
            imagePath = intent.getStringExtra("PICUTRE_PATH");
        }
    }

    /**
     * 初始化ui
     */
    @Override
    public void initViews() {
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 261, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // This relies on parseIntent having set imagePath before initData runs.
            mImageView.setImageURI(Uri.parse(imagePath));
        }
    }

    /**
     * The annotation lists no ids; the generated binding is what routes cancelBt and sureBt here.
     */
    @OnClick
    void onClick(View view) {

        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 262, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);

        int i = view.getId();
        if (i == R.id.cancelBt) {
            if (pageManager != null) {
                pageManager.onCancel();
            }

        } else if (i == R.id.sureBt) {
            if (pageManager != null) {
                // Each confirm builds a new name under the picture folder, so earlier outputs are
                // not overwritten.
                outputPath = StorageUtils.getExternalFilesRoot() + "/picture/" + FileUtils.generateFileName() + ".jpg";
                // The image is set again right before capture, and the saved bitmap is the view's
                // drawing cache, meaning what the view renders at its own size.
                mImageView.setImageURI(Uri.parse(imagePath));
                Bitmap bitmap = mImageView.getClippedBitmap();
                BitmapUtils.saveBitmapToFile(bitmap, outputPath);
                // Only the path leaves this screen. The bitmap is recycled once it has been
                // written.
                BitmapUtils.recycleBitmap(bitmap);
                pageManager.onSuccess(outputPath);
            }

        }
        // The screen closes after either button, whether or not a listener exists.
        finish();

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 获取ui界面的 id
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_picture_clipper;
    }

    /**
     * 创建presenter
     */
    @Override
    public BasePresenter createPresenter() {
        // Returns null, because this screen runs without a presenter.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 268, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        } else {
            NBSTraceEngine.startTracing(getClass().getName());
            // Tracing starts before super.onCreate, and the end marker comes after it, so the
            // base-class setup falls inside the measured span.
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 264, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
            // The key press is recorded, then passed to the base class unchanged.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRestart()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 263, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    @Override
    public void onResume()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    @Override
    public void onStart()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 265, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 266, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
            // Stop only reports to the state monitor. Unlike the other hooks, there is no end
            // marker after super.
            super.onStop();
        }
    }

}
