/*
 * Response holding a list of trip CMS items plus an extra-info string, read through getters. It
 * declares no CREATOR, and the lint annotation suppresses the warning about that.
 */
package com.minofen.insurance.homepage.trip.data;

import android.annotation.SuppressLint;

import com.minofen.base.network.ResponseBase;

import java.util.List;

@SuppressLint("ParcelCreator")
public class TripCmsResourceResponse extends ResponseBase {
  private List<TripCmsResourceBean> data;
  private String extraInfo; //额外信息

  public List<TripCmsResourceBean> getData() {
    return data;
  }

  public String getExtraInfo() {
    return extraInfo;
  }
}
