/*
 * Declares one factory method that supplies a ClaimApi instance.
 */
package com.minofen.videoclaim.mvp.presenter;

import com.minofen.videoclaim.http.ClaimApi;

public interface ApiProvider {
  ClaimApi createApi();
}
