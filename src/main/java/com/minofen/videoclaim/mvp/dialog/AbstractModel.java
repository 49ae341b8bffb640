/*
 * Gives each model the HTTP client returned by its own getRequest at construction time.
 */
package com.minofen.videoclaim.mvp.dialog;

import com.minofen.videoclaim.http.ClaimApi;

public abstract class AbstractModel implements RequestProvider{

    public ClaimApi httpClient;

    AbstractModel(){

        httpClient = getRequest();
    }

}
