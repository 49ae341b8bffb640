/*
 * Wraps the AMap client for one-shot position fixes and keeps the last successful fix in a static
 * field that every getter and the WebView bridge read. requestLocation uses an internal listener
 * that stores a fix with error code 0 and then stops the client. The two listener-taking variants
 * hand results only to the caller, who must call setLastLocation to make them visible here. All
 * three share one lazily created client and set their own listener and option on it.
 * getLocationInfo parses a JSON request and fills it from the stored fix, and
 * sendLocationToWebView passes the result to a named JavaScript function.
 */
package com.minofen.base.utils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LocationUtil {

  /**
   * Created on the first request from the Context passed then and reused afterwards, so Context
   * arguments of later calls are ignored.
   */
  private static AMapLocationClient locationClient;
  /**
   * Nothing in this class assigns it, so unregisterLocationListener finds it null and returns
   * without unregistering anything.
   */
  private static AMapLocationListener locationListener;

  public static void requestLocation(Context context) {
    // Routes results to handleLocation, which stores a good fix and stops the client.
    AMapLocationListener listener = (AMapLocation aMapLocation) -> {
      handleLocation(aMapLocation);
    };
    if (null == locationClient) {
      locationClient = new AMapLocationClient(context);
    }
    locationClient.setLocationListener(listener);
    AMapLocationClientOption option;
    //初始化定位参数
    option = new AMapLocationClientOption();
    // One fix per start, with network positioning tried before GPS; only this variant turns on
    // Wi-Fi scanning explicitly.
    option.setOnceLocation(true);
    option.setGpsFirst(false);
    option.setWifiScan(true);
    locationClient.setLocationOption(option);
    //启动定位
    locationClient.startLocation();
  }

  /**
   * Last fix with error code 0, set through handleLocation or setLastLocation; while it is null
   * the getters return "" or 0.0 and the bridge reports returnCode "-1".
   */
  private static AMapLocation lastLocation;

  /**
   * A null result is ignored and leaves the client running. Any non-null result stops the client,
   * but only error code 0 replaces lastLocation, so a failed fix keeps the previous one.
   */
  private static void handleLocation(AMapLocation aMapLocation) {
    if (aMapLocation != null) {
      if (aMapLocation.getErrorCode() == 0) {
        setLastLocation(aMapLocation);
      }
      stopLocation();
    }
  }


  /**
   * Same single-fix, network-first setup, but results go only to the caller's listener; nothing
   * here stores them or stops the client.
   */
  public static void requestLocationWithListener(Context context,
      AMapLocationListener aMapLocationListener) {
    if (null == locationClient) {
      locationClient = new AMapLocationClient(context);
    }
    locationClient.setLocationListener(aMapLocationListener);
    AMapLocationClientOption option;
    //初始化定位参数
    option = new AMapLocationClientOption();
    option.setOnceLocation(true);
    option.setGpsFirst(false);
    locationClient.setLocationOption(option);
    //启动定位
    locationClient.startLocation();
  }

  /**
   * Like requestLocationWithListener, but with GPS preferred for the fix.
   */
  public static void requestGpsFirstLocation(Context context,
      AMapLocationListener aMapLocationListener) {
    if (null == locationClient) {
      locationClient = new AMapLocationClient(context);
    }
    locationClient.setLocationListener(aMapLocationListener);
    AMapLocationClientOption option;
    //初始化定位参数
    option = new AMapLocationClientOption();
    option.setOnceLocation(true);
    option.setGpsFirst(true);
    locationClient.setLocationOption(option);

    //启动定位
    locationClient.startLocation();
  }

  /**
   * Each getter returns "" (0.0 for the two numeric ones) before any fix is stored, otherwise the
   * stored fix's value.
   */
  public static String getAddress() {
    if (lastLocation == null) {
      return "";
    }
    return lastLocation.getAddress();
  }


  public static String getLongitude() {
    if (lastLocation == null) {
      return "";
    }
    // Concatenation gives the double's default text, e.g. 116.4 becomes "116.4".
    return lastLocation.getLongitude() + "";
  }

  public static String getLatitude() {
    if (lastLocation == null) {
      return "";
    }
    return lastLocation.getLatitude() + "";
  }

  public static double getLongitudeValue() {
    if (lastLocation == null) {
      return 0.0;
    }
    return lastLocation.getLongitude();
  }

  public static double getLatitudeValue() {
    if (lastLocation == null) {
      return 0.0;
    }
    return lastLocation.getLatitude();
  }

  public static String getCityCode() {
    if (lastLocation == null) {
      return "";
    }
    return lastLocation.getCityCode();
  }

  public static String getAdCode() {
    if (lastLocation == null) {
      return "";
    }
    return lastLocation.getAdCode();
  }

  public static String getProvince() {
    if (lastLocation == null) {
      return "";
    }
    return lastLocation.getProvince();
  }


  public static String getCity() {
    if (lastLocation == null) {
      return "";
    }
    return lastLocation.getCity();
  }


  /**
   * Callers of the listener variants use this to publish a fix they received.
   */
  public static synchronized void setLastLocation(AMapLocation aMapLocation) {
    lastLocation = aMapLocation;
  }

  /**
   * Any Throwable, such as the one from a null client, is swallowed.
   */
  public static synchronized void unregisterLocationListener() {
    try {
      if (locationListener != null) {
        locationClient.unRegisterLocationListener(locationListener);
        locationListener = null;
      }
    } catch (Throwable ignore) {
    }
  }

  /**
   * A null listener is skipped, and any failure, including having no client yet, is caught.
   */
  public static synchronized void unregisterListener(AMapLocationListener listener) {
    try {
      if (listener != null) {
        locationClient.unRegisterLocationListener(listener);
      }
    } catch (Throwable ignore) {
    }
  }

  /**
   * Does nothing when no client exists or it is not started; failures are swallowed.
   */
  public static synchronized void stopLocation() {
    try {
      if (locationClient != null && locationClient.isStarted()) {
        locationClient.stopLocation();
      }
    } catch (Throwable ignore) {
    }
  }

  /**
   * Request and response object for the WebView bridge: Gson fills callback from the JSON request,
   * and the fill methods set the location fields.
   */
  public static class LocationInfo implements Parcelable {

    public String returnCode;
    public String latitude;
    public String longitude;
    public String address;
    public String callback;
    public String number;
    public String country;
    public String province;
    public String district;
    public String adcode;
    public String city;
    public String citycode;
    public String street;

    /**
     * Writes only six fields, in the same order the Parcel constructor reads them; country,
     * province, district, adcode, citycode, street and number are lost in parcelling, and
     * reordering either side breaks the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(returnCode);
      dest.writeString(latitude);
      dest.writeString(longitude);
      dest.writeString(address);
      dest.writeString(callback);
      dest.writeString(city);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Parcelable.Creator<LocationInfo> CREATOR = new Parcelable.Creator<LocationInfo>() {

      public LocationInfo[] newLocationInfoArray(int size) {
        return new LocationInfo[size];
      }

      public LocationInfo createLocationInfo(Parcel source) {
        return new LocationInfo(source);
      }

      @Override
      public LocationInfo createFromParcel(Parcel source) {
        return createLocationInfo(source);
      }

      @Override
      public LocationInfo[] newArray(int size) {
        return newLocationInfoArray(size);
      }
    };


    public LocationInfo() {

    }

    public LocationInfo(Parcel source) {
      this.returnCode = source.readString();
      this.latitude = source.readString();
      this.longitude = source.readString();
      this.address = source.readString();
      this.callback = source.readString();
      this.city = source.readString();
    }
  }


  /**
   * Returns null for malformed JSON (after printing the stack trace) or when callback is missing
   * or empty, e.g. {"callback":"app.onLoc"} passes and {} does not.
   */
  private static LocationInfo parseLocationInfo(String paramsStr) {
    LocationInfo locationInfo = null;
    try {
      Gson gson = new Gson();
      locationInfo = gson.fromJson(paramsStr, LocationInfo.class);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
    if (locationInfo == null || TextUtils.isEmpty(locationInfo.callback)) {
      return null;
    }
    return locationInfo;
  }


  /**
   * Returns without action when the request has no callback. Otherwise it builds a javascript: URL
   * that walks the dotted callback path from window, e.g. "app.loc.cb" resolves window.app.loc.cb
   * with o tracking its parent, and calls it with the filled info as JSON only if it resolves to a
   * function.
   */
  public static void sendLocationToWebView(String paramsStr, WebView webView) {
    LocationInfo info = getLocationInfo(paramsStr);
    if (null == info) {
      return;
    }

    Gson gson = new Gson();
    StringBuilder script = new StringBuilder();
    script.append("javascript:(function(){var o=window,f=window,p=");
    // Gson-encoding turns the callback into a quoted JavaScript string literal, so its characters
    // cannot end the string.
    script.append(gson.toJson(info.callback));
    script.append(".split('.');for(var i=0;i<p.length&&f!=null;i++){o=f;f=f[p[i]];}");
    script.append("if(typeof f==='function'){f.call(o,");
    script.append(gson.toJson(info));
    script.append(");}})()");

    // WebView methods must run on its UI thread, and this method does not switch threads.
    webView.loadUrl(script.toString());
  }

  /**
   * Fills an existing object in place and returns it, with the same mapping as getLocationInfo.
   * With no fix, returnCode is "-1" and the text fields are "". With a fix, city goes through +
   * "", so a null city becomes the text "null", while the other fields stay null.
   */
  public static LocationInfo fillLocationInfo(LocationInfo info) {
    if (null == info) {
      return null;
    }
    info.returnCode = lastLocation == null ? "-1" : "0";
    info.address = lastLocation == null ? "" : lastLocation.getAddress();
    info.latitude = lastLocation == null ? "" : lastLocation.getLatitude() + "";
    info.longitude = lastLocation == null ? "" : lastLocation.getLongitude() + "";
    info.city = lastLocation == null ? "" : lastLocation.getCity() + "";
    // getCityCode makes the same null check itself.
    info.citycode = getCityCode();
    info.country = lastLocation == null ? "" : lastLocation.getCountry();
    info.province = lastLocation == null ? "" : lastLocation.getProvince();
    info.district = lastLocation == null ? "" : lastLocation.getDistrict();
    info.adcode = lastLocation == null ? "" : lastLocation.getAdCode();
    info.street = lastLocation == null ? "" : lastLocation.getStreet();
    info.number = lastLocation == null ? "" : lastLocation.getStreetNum();
    return info;
  }

  @Nullable
  public static LocationInfo getLocationInfo(String paramsStr) {
    LocationInfo info = parseLocationInfo(paramsStr);
    if (null == info) {
      return null;
    }
    info.returnCode = lastLocation == null ? "-1" : "0";
    info.address = lastLocation == null ? "" : lastLocation.getAddress();
    info.latitude = lastLocation == null ? "" : lastLocation.getLatitude() + "";
    info.longitude = lastLocation == null ? "" : lastLocation.getLongitude() + "";
    info.city = lastLocation == null ? "" : lastLocation.getCity() + "";
    info.citycode = getCityCode();
    info.country = lastLocation == null ? "" : lastLocation.getCountry();
    info.province = lastLocation == null ? "" : lastLocation.getProvince();
    info.district = lastLocation == null ? "" : lastLocation.getDistrict();
    info.adcode = lastLocation == null ? "" : lastLocation.getAdCode();
    info.street = lastLocation == null ? "" : lastLocation.getStreet();
    info.number = lastLocation == null ? "" : lastLocation.getStreetNum();
    return info;
  }

}
