/*
 * Submits a user's feedback as a POST request by putting account, phone, feedback type and
 * feedback text into a parameter map and passing it, with the caller's request id and callback, to
 * the base presenter's request helper.
 */
package com.minofen.insurance.mine.suggestion;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.insurance.mine.data.MySuggestionInfo;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class SuggestionPresenter extends PresenterBase {


    public void submitFeedback(int requestId, String accountId, String phoneNo, String feedbackType, String feedback, DataCallback dataCallback) {

        // Each argument goes in under its own key as given; a HashMap also accepts null values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("phoneNo", phoneNo);
        params.put("feedbackType", feedbackType);
        params.put("feedback", feedback);

        requestSimple(requestId, MySuggestionInfo.class, HttpMethod.POST, ApiUrls.pointFeedbackUrl(), params, false, dataCallback);
    }
}
