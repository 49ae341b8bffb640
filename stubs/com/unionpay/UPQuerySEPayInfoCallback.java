// Stand-in for the UnionPay payment plugin, which no registry serves. The wallet is looked up as an
// installed app; a payment opens it for a result (pay_result), which a test can answer. Without a wallet
// there is no secure-element payment: getSEPayInfo answers with an error.
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {

    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
