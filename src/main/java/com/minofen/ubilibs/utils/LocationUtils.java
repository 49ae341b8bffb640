/*
 * Wraps one shared AMap location client. initLocation builds the client with the default options
 * and attaches the caller's listener. startLocation then begins delivering fixes to that listener,
 * and stopLocation halts them and releases the client. The client and its options sit in public
 * fields on the single instance, so every caller reads and changes the same state. Static helpers
 * compute the distance between two coordinates and check whether a service with a given class name
 * is running in the app's context.
 */
package com.minofen.ubilibs.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.minofen.ubilibs.ZaUBIApplications;

import java.util.List;

public class LocationUtils  {


    public AMapLocationClient locationClient = null;

    public AMapLocationClientOption locationOption = null;

    private static LocationUtils instatnce;


    /**
     * Creates the shared instance lazily, locking on the class only while it is still null, so
     * later calls return it without synchronizing.
     */
    public static LocationUtils getInstatnce() {
        if (instatnce == null){
            synchronized (LocationUtils.class){
               if (instatnce == null){
                   instatnce =  new LocationUtils();
               }
            }
        } else {
            return instatnce;
        }
        return instatnce;
    }

    /**
     * 销毁定位
     */
    public void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // Clearing both fields makes startLocation return early until initLocation builds a
            // new client.
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
                /*
                 * 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                 */
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 设置是否优先返回GPS定位结果
        mOption.setGpsFirst(true);
        // 设置网络请求超时时间
        mOption.setHttpTimeOut(30000);
        // 设置定位间隔,单位毫秒
        mOption.setInterval(1000);
        // 设置是否返回逆地理地址信息
        mOption.setNeedAddress(true);
        mOption.setOnceLocationLatest(false);
        // 打开https请求
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        // 打开传感器
        mOption.setSensorEnable(true);
        // 打开扫描wifi
        mOption.setWifiScan(true);
        // 关闭本地缓存定位结果
        mOption.setLocationCacheEnable(false);
        // 退出时不杀死进程
        mOption.setKillProcess(false);
        // 设置是否开启模拟位置开关
        mOption.setMockEnable(false);

        return mOption;
    }


    /**
     * 初始化定位
     */
    public void initLocation(int gpsFirst, AMapLocationListener listener) {
        ZALog.e("定位初始化", "+++++++++++++++++++++");
        // A new client is created on every call and stored in the shared field; any client already
        // held there is released only through destroyLocation.
        locationClient = new AMapLocationClient(ZaUBIApplications.context());
        locationClient.disableBackgroundLocation(true);
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听，定位监听实现局把返回的定位结果返回
        locationClient.setLocationListener(listener);
    }

    /**
     * 开始定位
     */
    public  void startLocation() {
        // Returns silently when initLocation has not run yet, or when stopLocation has already
        // destroyed the client.
        if (null == locationClient) {
            return;
        }
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
        ZALog.e("电子围栏", "开始定位");

    }

    /**
     * 停止定位
     */
    public  void stopLocation() {
        // 停止定位
        ZALog.e("电子围栏", "停止定位");
        if (locationClient != null) {
            locationClient.stopLocation();
            // Stopping also destroys the client, so resuming needs initLocation again before
            // startLocation.
            destroyLocation();
        }
    }


    /**
     * Takes coordinates in degrees and returns the distance in metres on a sphere of radius
     * 6378.137 km, rounded to a tenth of a metre.
     */
    public static   double getDistance(double lat1, double lng1, double lat2, double lng2) // 纬度1,经度1,纬度2,经度2 （分别为A和B的经纬度）
    {

        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Haversine formula: twice the arcsine of the square root of the latitude and longitude
        // half-angle terms gives the central angle in radians.
        double s = 2*Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) + Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
        s = s* 6378.137;// EARTH_RADIUS;
        // Rounds to four decimal places in kilometres, then converts, giving tenths of a metre:
        // 1.23456789 km becomes 12346, and 12346 / 10000 * 1000 = 1234.6 m.
        s = Math.round(s * 10000) ;// 换算单位
        return s/10000*1000;


    }


    public static double rad(double d) {
        // Converts degrees to radians, so 180 becomes π and 90 becomes π/2.
        return d * Math.PI / 180.0;
    }


    /**
     * Returns true only when a running service's class name equals serviceName exactly, so a fully
     * qualified class name is needed. Returns false for a null or empty list.
     */
    public static boolean isServiceRunning(String serviceName) {
        ActivityManager manager = (ActivityManager) ZaUBIApplications.context().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE requests every running service, with no cap on the count.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null || services.size() == 0) {
            return false;
        }
        boolean isRunning = false;

        for (ActivityManager.RunningServiceInfo service : services) {
            if (serviceName.equals(service.service.getClassName())) {
                isRunning = true;
                return isRunning;
            }
        }

        return isRunning;
    }
}
