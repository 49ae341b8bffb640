// Stand-in for the UnionPay payment plugin, which no registry serves. The wallet is looked up as an
// installed app; a payment opens it for a result (pay_result), which a test can answer. Without a wallet
// there is no secure-element payment: getSEPayInfo answers with an error.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class UPPayAssistEx {

    /** The request code the payment result comes back with. */
    public static final int REQUEST_CODE = 10;
    static final String WALLET_PACKAGE = "com.unionpay";

    private static boolean installed(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WALLET_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkInstalled(Context context) {
        return installed(context);
    }

    public static boolean checkWalletInstalled(Context context) {
        return installed(context);
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return startSEPay(activity, spId, sysProvider, orderInfo, mode, null);
    }

    public static int startSEPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode,
            String seType) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setPackage(WALLET_PACKAGE)
                .putExtra("tn", orderInfo).putExtra("mode", mode);
        if (seType != null) {
            intent.putExtra("seType", seType);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }

    public static int getSEPayInfo(Context context, final UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError("", "", "01", "no secure-element payment on this device");
            }
        });
        return 0;
    }
}
