/*
 * Collects optional express photos, other photos and a remark, and hands them back to the screen
 * that opened it. parseIntent fetches the listener registered with the router under ACTION_URI.
 * initData preloads both grids and the remark from intent extras. finish packs the grids' remote
 * and local path lists and the trimmed remark into a Bundle and passes it to that listener before
 * closing. The same key names are read in initData and written in finish, so a returned bundle's
 * values can be passed back in on a later launch. A title-bar text button opens an example page
 * through initialize.
 */
package com.minofen.policy.tuiyun.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.policy.R;
import com.minofen.policy.material.ui.PhotoGridLayout;

@NBSInstrumented
public class TuiyunMoreMaterialActivity extends ActivityBase {

    /**
     * Also serves as the key for looking up the result listener in AppRouter.getListener.
     */
    public static final String ACTION_URI = "zaapp://zai.tuiyun.apply.more";
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.grid1)
    PhotoGridLayout mGrid1;
    @BindView(R.id.grid2)
    PhotoGridLayout mGrid2;
    @BindView(R.id.beizhu)
    TextView mBeizhu;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tuiyun_more_materials;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14425, new Class[0], void.class).isSupported) {
            return;
        }
        showTitle("选填信息");
        // The added title-bar text gets its own click listener, which delegates to initialize.
        addTitleText("样例", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14436,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Despite its name, initialize only performs navigation to the example page.
                initialize();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Grids are set to "upload" mode here, where the detail screen uses "show" mode.
        mGrid1.setMode("upload");
        mGrid2.setMode("upload");
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14426, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        // pageManager is null when no listener is registered for ACTION_URI. finish checks for
        // that case.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14427, new Class[0], void.class).isSupported) {
            return;
        }
        // Opens a fixed web page through the router. No state from this screen is passed along.
        new AppRouter().navigate(this, "https://static.insurer.example/website/other/html/appSc/html/luggage.html");
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14428, new Class[0], void.class).isSupported) {
            return;
        }

        // Each grid receives a local list and a remote list. A missing extra hands null to
        // loadPhotos.
        mGrid1.loadPhotos(intent.getStringArrayListExtra("key_express_local_list"), intent.getStringArrayListExtra("key_express_remote_list"));
        mGrid2.loadPhotos(intent.getStringArrayListExtra("key_other_local_list"), intent.getStringArrayListExtra("key_other_remote_list"));
        // The remark is written only when the extra is non-empty. Otherwise the view keeps its
        // layout text.
        if (!TextUtils.isEmpty(intent.getStringExtra("key_beizhu_info"))) {
            mBeizhu.setText(intent.getStringExtra("key_beizhu_info"));
        }

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created, because this screen makes no requests of its own.
        return null;
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14429, new Class[0], void.class).isSupported) {
            return;
        }

        // Without a listener, finish simply closes and the edits are not delivered anywhere.
        if (pageManager != null) {
            Bundle bundle = new Bundle();
            // The selected paths go under the remote keys and the local paths under the local
            // keys, the same pairing initData uses when it reloads them.
            bundle.putStringArrayList("key_express_remote_list", mGrid1.getSelectedPaths());
            bundle.putStringArrayList("key_express_local_list", mGrid1.getLocalPaths());
            bundle.putStringArrayList("key_other_remote_list", mGrid2.getSelectedPaths());
            bundle.putStringArrayList("key_other_local_list", mGrid2.getLocalPaths());
            // The text is trimmed before it is stored, so "  note " comes back as "note" and
            // whitespace-only input becomes empty.
            bundle.putString("key_beizhu_info", mBeizhu.getText().toString().trim());

            // The listener receives the bundle before super.finish, so the result is delivered
            // while the activity is still open.
            pageManager.onSuccess(bundle);
        }
        super.finish();

    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14435, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and ends after it, matching the detail screen.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 14431, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key is recorded, then the superclass decides whether the event is consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14430, new Class[0], void.class).isSupported) {
            return;
        }
        // The restart hooks bracket super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14434, new Class[0], void.class).isSupported) {
            return;
        }
        // The resume hooks bracket super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14432, new Class[0], void.class).isSupported) {
            return;
        }
        // The start is reported before super.onStart, and the end hook follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14433, new Class[0], void.class).isSupported) {
            return;
        }
        // The stop is reported before super.onStop. There is no end hook here.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
