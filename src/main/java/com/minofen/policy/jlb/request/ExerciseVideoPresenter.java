/*
 * Requests the exercise video list from the server and hands the parsed ExerciseVideoListResponse
 * to a callback through BasePresenter.request.
 */
package com.minofen.policy.jlb.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.jlb.data.ExerciseVideoListResponse;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class ExerciseVideoPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void fetchExerciseVideos(int requestCode, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), callback}, this,
                changeQuickRedirect, false, 11692, new Class[]{int.class, DataCallback.class},
                void.class).isSupported) {
            return;
        }

        // Sends a POST with an empty parameter map to the URL from UrlConfig. The class object
        // tells request which response type to build. requestCode and callback are passed on
        // unchanged.
        Class<ExerciseVideoListResponse> clazz = ExerciseVideoListResponse.class;
        HashMap<String, Object> params = new HashMap<String, Object>();
        request(requestCode, clazz, HttpMethod.POST, UrlConfig.getExerciseVideoUrl(), params, false, callback);
    }
}
