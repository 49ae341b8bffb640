/*
 * Sends one user feedback entry to the server as a POST. submit packs the account, phone, feedback
 * type, text and picture list into a parameter map and hands it to the presenter's request helper,
 * which answers through the given callback tagged with requestCode.
 */
package com.minofen.insurance.mine.suggestion;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.insurance.mine.data.MySuggestionInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;
import java.util.List;

/**
 * 提交反馈请求类
 */
public class FeedbackSubmitter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void submit(int requestCode, String accountId, String phoneNo, String feedbackType, String feedbackInfo, List<String> pictures, DataCallback callback) {
        // When an installed patch reports isSupported, the patch has handled the call and nothing
        // is sent.
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), accountId, phoneNo, feedbackType, feedbackInfo, pictures, callback}, this, changeQuickRedirect, false, 5794, new Class[]{int.class, String.class, String.class, String.class, String.class, List.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("phoneNo", phoneNo);
        map.put("feedbackType", feedbackType);
        map.put("feedback", feedbackInfo);
        // 图片
        map.put("pictures", pictures);
        // The reply is read as MySuggestionInfo.
        request(requestCode, MySuggestionInfo.class, HttpMethod.POST, UrlConfig.getPointUserFeedbackUrl(), map, false, callback);
    }
}
