package com.minofen.videoclaim.mvp.dialog;

import com.minofen.videoclaim.http.ClaimApi;

/**
 * Supplies the ClaimApi client used for requests.
 */
public interface RequestProvider {

    ClaimApi getRequest();
}
