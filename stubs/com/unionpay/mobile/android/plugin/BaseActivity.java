// Stand-in for the UnionPay payment plugin, which no registry serves. The wallet is looked up as an
// installed app; a payment opens it for a result (pay_result), which a test can answer. Without a wallet
// there is no secure-element payment: getSEPayInfo answers with an error.
package com.unionpay.mobile.android.plugin;

import android.app.Activity;

/** The plugin's payment screen, which the app declares. */
public class BaseActivity extends Activity {
}
