/*
 * Error screen of scan-to-login. ScanEntryPresenter shows it when the scanned URL has no query or
 * the server reports status 203 or 204. It inflates the error layout and wires two actions: one
 * goes back a level and the other reopens the scanner, both with FLAG_ACTIVITY_CLEAR_TOP. It loads
 * no data and does not call its model.
 */
package com.minofen.user.scanbusiness.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.user.R;
import com.minofen.user.scanbusiness.request.ScanLoginApi;

public class ScanErrorPresenter extends BasePresenter<ScanErrorPresenter, ScanLoginApi> {
    public static ChangeQuickRedirect changeQuickRedirect;
    Button scanAgainButton;
    TextView cancelLoginView;

    public ScanErrorPresenter(ActivityBase activity, String scanUrl) {
        super(activity, scanUrl);
    }

    /**
     * The screen is static, so there is nothing to load.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This must come first. findView searches the activity, so the ids below exist only after
        // this layout is inflated.
        inflateLayout(R.layout.activity_error_scan_login);
        cancelLoginView = (TextView) findView(R.id.cancle_login);
        cancelLoginView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18592, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The enter and exit instrumentation calls wrap the handler body. New click work
                // belongs between them.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                AppRouter appRouter = new AppRouter();
                // Navigates back through the router. This handler does not finish the activity
                // itself.
                appRouter.navigate(activity, "zaapp://zai.prev.level", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        scanAgainButton = (Button) findView(R.id.scancode_again);
        scanAgainButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18593, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                AppRouter appRouter = new AppRouter();
                // Reopens the scanner and clears the activities above it. This screen is not
                // finished here.
                appRouter.navigate(activity, "zaapp://zai.richscan", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    com.minofen.base.mvp.BasePresenter createModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18591, new Class[0], com.minofen.base.mvp.BasePresenter.class);
        if (proxyResult.isSupported) {
            return (com.minofen.base.mvp.BasePresenter) proxyResult.result;
        }
        // The constructor builds this model, but this presenter never calls it.
        return new ScanLoginApi();
    }
}
