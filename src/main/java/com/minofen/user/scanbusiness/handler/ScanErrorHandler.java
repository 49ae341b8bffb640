/*
 * Shows the failed-scan screen inside the host activity and wires its two buttons to routes: the
 * cancel view navigates to the previous-level route and the retry button reopens the scanner, both
 * with the clear-top flag and without finishing the host.
 */
package com.minofen.user.scanbusiness.handler;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.user.R;
import com.minofen.user.scanbusiness.login.ScanLoginPresenter;

public class ScanErrorHandler extends ScanHandler<ScanErrorHandler, ScanLoginPresenter> {
    Button retryView;

    TextView cancelView;

    public ScanErrorHandler(BaseActivity activity, String content) {
        super(activity, content);
    }


    @Override
    public void cancel() {

    }

    @Override
    public void show() {

        // Inflating must come first, because findView searches the host activity and the buttons
        // exist only once this layout is attached.
        inflateLayout(R.layout.activity_error_scan_login);
        cancelView = (TextView) findView(R.id.cancle_login);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Router()
                        .navigate(activity, "zaapp://zai.prev.level", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
        retryView = (Button) findView(R.id.scancode_again);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Router()
                        .navigate(activity, "zaapp://zai.richscan", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
    }

    @Override
    BasePresenter createPresenter() {
        return new ScanLoginPresenter();
    }


}
