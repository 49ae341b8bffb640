/*
 * Builds the failed-scan screen inside the scan-result activity and wires its two controls to
 * router navigation. One control returns to the previous level and the other reopens the scanner,
 * both with FLAG_ACTIVITY_CLEAR_TOP so the route's existing activity is brought forward and those
 * above it are cleared.
 */
package com.minofen.user.scanbusiness.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.user.R;
import com.minofen.user.scanbusiness.model.ScanCodeModel;

/**
 * 扫码失败
 * */
public class ErrorScanPresenter extends ScanPresenter<ErrorScanPresenter, ScanCodeModel>{

    TextView cancelView;
    Button retryButton;

    public ErrorScanPresenter(ActivityBase activity, String url) {
        super(activity, url);
    }

    @Override
    public void cancelLogin() {

    }

    @Override
    PresenterBase createModel() {
        return new ScanCodeModel();
    }

    @Override
    public void initView() {
        // The layout must be inflated before findView, since the views are looked up in the
        // activity only after being added to its container.
        inflateLayout(R.layout.activity_error_scan_login);
        cancelView = (TextView) findView(R.id.cancle_login);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router router = new Router();
                router.navigate(activity, "zaapp://zai.prev.level", null,Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });

        retryButton = (Button) findView(R.id.scancode_again);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router router = new Router();
                router.navigate(activity, "zaapp://zai.richscan", null,Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
    }
}
