/*
 * Gives running screens shared GPS and location-permission helpers. showGpsTipDialog sends the
 * user to GPS settings and shows a toast on close if GPS is still off. requestLocationPermission
 * asks for coarse and fine location together. When the denial results carry no rationale flag, it
 * opens showPermissionSettingDialog, whose confirm button goes to app settings through
 * openAppSettings. onSettingsReturned then rechecks with hasLocationPermission and closes the
 * dialog only once access is granted. Each method with a PatchProxy guard skips its own body when
 * the proxy reports the call as supported.
 */
package com.minofen.insurance.running.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.running.anim.MapUtils;
import com.minofen.insurance.running.ui.dialog.OpenGpsDialog;
import com.minofen.permission.PermissionChecker2;
import com.minofen.permission.PermissionRationale;
import com.minofen.permission.bean.PermissionBean;
import com.minofen.permission.bean.PermissionGroup;
import com.minofen.permission.dialog.PermissionDialog;
import com.minofen.permission.listener.MultiPermissionListener;

/**
 * createPresenter returns null here, so a subclass that needs a presenter of type P has to
 * override it.
 */
public abstract class RunBaseActivity<P extends BasePresenter> extends ActivityBase<P> {
    /**
     * Hook passed to every PatchProxy.proxy call in this class; each anonymous listener below
     * declares its own static field of the same name, which shadows this one inside that listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void showGpsTipDialog() {
        // When the proxy result is supported the dialog is never built.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7038, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // The listener is an anonymous inner class, so it reaches the activity through
            // RunBaseActivity.this.
            new OpenGpsDialog(this, new OpenGpsDialog.OpenGpsListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onOpenGpsClicked() {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7045, new Class[0], Void.TYPE).isSupported) {
                        return;
                    } else {
                        // Only opens the settings screen; nothing here rechecks GPS when the user
                        // comes back.
                        MapUtils.openGpsSettings(RunBaseActivity.this.getApplicationContext());
                        return;
                    }
                }

                @Override
                public void onCloseClicked() {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7046, new Class[0], Void.TYPE).isSupported) {
                        return;
                    } else {
                        // Closing only warns: the toast appears if GPS is still disabled at that
                        // moment, and the dialog closes either way.
                        if(!MapUtils.isGpsEnabled(RunBaseActivity.this.getApplicationContext())) {
                            ToastUtils.showToastWithFallback("请开启GPS");
                        }

                        return;
                    }
                }
            }).show();
            return;
        }
    }

    public boolean hasLocationPermission() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7039, new Class[0], Boolean.TYPE);
        if(patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        } else {
            // Either grant is enough: fine is checked first and coarse only if fine is missing, so
            // a user who allowed only approximate location still gets true.
            return PermissionHelper.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION")?true:PermissionHelper.hasPermission(this, "android.permission.ACCESS_COARSE_LOCATION");
        }
    }

    public void requestLocationPermission() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7040, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Both permissions go in one group, so the listener gets the results for the pair in a
            // single callback.
            PermissionRationale.getInstance().requestPermissions(PermissionGroup.of(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}), new MultiPermissionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPermissionDenied(PermissionBean[] permissions) {
                    if(PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 7047, new Class[]{PermissionBean[].class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        // Both flags start false, so a permission absent from the denied array
                        // counts as having no rationale.
                        boolean coarseDenied = false;
                        boolean fineDenied = false;
                        PermissionBean[] beans = permissions;
                        int count = permissions.length;

                        // Other permission names are ignored, and if a name appears twice the last
                        // bean wins.
                        for(int index = 0; index < count; ++index) {
                            PermissionBean bean = beans[index];
                            if("android.permission.ACCESS_COARSE_LOCATION".equals(bean.name)) {
                                coarseDenied = bean.shouldShowRationale();
                            } else if("android.permission.ACCESS_FINE_LOCATION".equals(bean.name)) {
                                fineDenied = bean.shouldShowRationale();
                            }
                        }

                        // Example: coarse denied with rationale true and fine with false gives
                        // coarseDenied true, so no dialog. If both are false, or the array is
                        // empty, the settings dialog opens instead.
                        if(!coarseDenied && !fineDenied) {
                            RunBaseActivity.this.showPermissionSettingDialog();
                        }

                    }
                }

                // A full grant needs no action here.
                @Override
                public void onAllPermissionGranted(PermissionBean[] permissions) {
                }
            });
            return;
        }
    }

    public void showPermissionSettingDialog() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7041, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            PermissionDialog.Builder builder = new PermissionDialog.Builder();
            // Cancelable by back and by touching outside, so the dialog can close without either
            // listener running.
            builder.setPositiveText("去设置").setNegativeText("取消").setCancelable(true).setCanceledOnTouchOutside(true).setRationale(PermissionRationale.locationRationale).setPositiveListener((dialog, which) -> {
                this.openAppSettings(dialog, which);
            }).setNegativeListener((dialog, which) -> {
                dismissDialog(dialog, which);
            });
            builder.create(this).show();
            return;
        }
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        if(PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 7043, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            // The callback captures the dialog so onSettingsReturned can close this same instance.
            PermissionChecker2.getInstance().openSettings((data) -> {
                this.onSettingsReturned(dialog, data);
            });
            return;
        }
    }

    private void onSettingsReturned(DialogInterface dialog, Intent data) {
        if(PatchProxy.proxy(new Object[]{dialog, data}, this, changeQuickRedirect, false, 7044, new Class[]{DialogInterface.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // If the user returns without granting location, the dialog stays open so the settings
            // button can be tapped again.
            if(this.hasLocationPermission()) {
                dialog.dismiss();
            }

        }
    }

    /**
     * Static, so the PatchProxy call passes null as the instance and true as the static flag.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        if(PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, (Object)null, changeQuickRedirect, true, 7042, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Returns null because this base adds no presenter of its own.
     */
    @Override
    public P createPresenter() {
        return null;
    }
}
