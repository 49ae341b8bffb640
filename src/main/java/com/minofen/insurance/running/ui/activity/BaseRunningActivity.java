/*
 * Abstract activity base for running screens that shares three UI helpers with its subclasses: a
 * location-permission check reported straight to a caller's listener, a GPS prompt dialog, and a
 * confirm dialog that sends the user to this app's system settings page. By default it supplies no
 * presenter.
 */
package com.minofen.insurance.running.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.manager.PermissionRequester;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.running.map.MapUtils;
import com.minofen.insurance.running.ui.dialogs.GpsDialog;

/**
 * 基类
 */
public abstract class BaseRunningActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * Holds the listener passed to the latest checkLocationPermission call; each call replaces it.
     */
    private PermissionRequester.PermissionResultListener permissionCallback;
    public final String PROMPT_TEXT = "跑步需要读取定位信息，请打开定位权限。";
    private final int kind = 0X01;

    @Override
    protected P createPresenter() {
        // Subclasses get a null presenter unless they override this.
        return null;
    }

    protected void showGpsDialog() {
        new GpsDialog(this, new GpsDialog.GpsListener() {
            @Override
            public void onOpenGps() {
                MapUtils.openLocationSettings(getApplicationContext());
            }

            @Override
            public void onCloseClicked() {
                // Checked when the dialog's close action fires, so the toast appears only if GPS
                // is still off at that moment.
                if (!MapUtils.isGpsEnabled(getApplicationContext())) {
                    ToastUtil.showToastIfNotEmpty("请开启GPS");
                }
            }
        }).show();
    }

    /**
     * 检查定位权限
     */
    public void checkLocationPermission(PermissionRequester.PermissionResultListener callback) {
        // The callback must not be null, because one of its methods is always invoked just below.
        permissionCallback = callback;

        // Either fine or coarse location is enough; onDenied fires only when both are missing. No
        // system permission request is made here, and the listener is called before this method
        // returns.
        if (!PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) && !PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LogUtils.debug("--->>>没有位置权限");
            permissionCallback.onDenied();
        } else {
            LogUtils.debug("--->>>有位置权限");
            permissionCallback.onGranted();
        }
    }

    // 自定义Dilalog的权限弹框
    protected void showPermissionDialog(final String message) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindRoot(View rootView) {

            }

            @Override
            public void bindTitle(TextView titleTV) {
                // The title is cleared so the dialog shows only the message passed in.
                titleTV.setText("");
            }

            @Override
            public void bindContent(TextView contentTV) {
                contentTV.setText(message);
            }

            @Override
            public void bindConfirm(TextView confirmTV) {
                confirmTV.setText("去设置");
                confirmTV.setTextColor(getResources().getColor(R.color.text_blue));
                confirmTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Builds a "package" URI with this app's package name, so the settings
                        // screen opens on this app's own details page.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        // The dialog is dismissed after the settings screen is started, so it is
                        // no longer showing when the user comes back.
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancelTV) {
                cancelTV.setText("取消");
                cancelTV.setTextColor(getResources().getColor(R.color.text_blue));
                cancelTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
