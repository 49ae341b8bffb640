package com.minofen.videoclaim.mvp.dialog;

import com.minofen.videoclaim.http.VideoClaimApi;

/**
 * Supplies the VideoClaimApi client used for requests.
 */
public interface RequestProvider {

    VideoClaimApi getRequest();
}
