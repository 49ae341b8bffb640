/*
 * Entry point that collects the user's phone, license number and avatar URL, plus debug and
 * environment settings, and then opens the online claim screen. getInstance lazily creates one
 * shared VcClaimer, and the setters return this so calls can be chained. Values must be set before
 * startVcClaim, which copies them into the intent at that moment. Later changes do not reach an
 * activity that has already started.
 */
package com.minofen.videoclaim;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.mvp.ClaimOnlineCenterActivity;

public class VcClaimer {
    public static VcClaimer INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;
    String phone;
    String licenseNo;
    String avatarUrl;
    boolean isDebug;
    Environment env;

    public static VcClaimer getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20718, new Class[0], VcClaimer.class);
        if (result.isSupported) return (VcClaimer) result.result;
        // Checked again inside the lock so that two threads racing past the first test still
        // create only one instance.
        if (INSTANCE == null) {
            synchronized(VcClaimer.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VcClaimer();
                }
            }
        }

        return INSTANCE;
    }

    public VcClaimer setIsDebug(boolean isDebug) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isDebug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20719, new Class[]{Boolean.TYPE}, VcClaimer.class);
        if (result.isSupported) return (VcClaimer) result.result;
        this.isDebug = isDebug;
        // The flag also goes to Logger, so it affects logging beyond this object.
        Logger.setEnabled(isDebug);
        return this;
    }

    public VcClaimer setEnv(Environment env) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{env}, this, changeQuickRedirect, false, 20720, new Class[]{Environment.class}, VcClaimer.class);
        if (result.isSupported) return (VcClaimer) result.result;
        this.env = env;
        // EnvConfig receives the environment as well, so the choice applies outside this object.
        EnvConfig.setEnvironment(env);
        return this;
    }

    public VcClaimer setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public VcClaimer setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
        return this;
    }

    public VcClaimer setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public void startVcClaim(Activity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20721, new Class[]{Activity.class}, Void.TYPE).isSupported) return;
        Intent intent = new Intent();
        intent.putExtra("phone", this.phone);
        intent.putExtra("avatarUrl", this.avatarUrl);
        intent.putExtra("licenseNo", this.licenseNo);
        intent.setClass(context, ClaimOnlineCenterActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP keeps a second launch from stacking a new copy when
        // ClaimOnlineCenterActivity is already on top; that instance receives the intent instead.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static enum Environment {
        TEST,
        UAT,
        PRD;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
