package com.minofen.videoclaim.mvp.dialog;

import com.minofen.videoclaim.http.VideoClaimApi;

public abstract class AbstractModel implements RequestProvider{

    public VideoClaimApi httpClient;

    AbstractModel(){

        httpClient = getRequest();
    }

}
