/*
 * Fetches the exercise video list by sending a POST with an empty parameter map through the base
 * presenter's request helper, passing along the caller's request code, response type and callback.
 */
package com.minofen.policy.jlb.presenter;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.jlb.data.ExerciseVideoListResponse;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

/**
 * 加载动动保视频
 */
public class ExerciseVideoPresenter extends PresenterBase {

    /**
     * 加载动动保视频
     */
    public void loadVideos(int requestCode, DataCallback callback) {
        Class<ExerciseVideoListResponse> clazz = ExerciseVideoListResponse.class;
        // The map stays empty, so the request carries no parameters.
        HashMap<String, Object> params = new HashMap<>();
        requestSimple(requestCode, clazz, HttpMethod.POST, ApiUrls.exerciseVideoUrl(), params, false, callback);
    }
}
