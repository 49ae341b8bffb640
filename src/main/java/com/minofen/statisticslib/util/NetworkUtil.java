/*
 * Network checks built on Android system services. isNetworkAvailable asks ConnectivityManager for
 * an active network, and isWifi relies on WebUtil's network type string. The signal readers return
 * null unless the right kind of connection is up. getOperatorName maps the prefix of the SIM
 * subscriber ID to an operator name.
 */
package com.minofen.statisticslib.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

/**
 * 网络类型判断
 */
public class NetworkUtil {
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		boolean isCanConnect = false;

		if (connectivityManager.getActiveNetworkInfo() != null) {
			isCanConnect = connectivityManager.getActiveNetworkInfo().isAvailable();
		}
		return isCanConnect;
	}

	public static boolean isWifi(Context context) {
		String net = WebUtil.getNetworkType(context);
		if (net.equals("wifi"))
			return true;
		return false;
	}

	public static Integer getWifiRssi(Context context) {
		// Returns null unless a network is up and it is Wi-Fi, so callers must handle null before
		// unboxing.
		if (!isNetworkAvailable(context) || !isWifi(context))
			return null;
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getRssi();
	}

	public static Integer getCellSignalStrength(Context context) {

		Integer dbm = null;
		if (!isNetworkAvailable(context))
			return null;
		// On API 23 and later, a missing coarse location grant returns null before any telephony
		// call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& PackageManager.PERMISSION_GRANTED != context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
			return null;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Cell info is read only on API 17 and later while not on Wi-Fi; otherwise dbm stays null.
		// Only the first reported cell is used, and the CellInfo subclasses are disjoint, so at
		// most one branch sets dbm.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isWifi(context)) {
			if (tm.getAllCellInfo() == null || tm.getAllCellInfo().size() <= 0)
				return null;
            /*仅仅获取了第一个网络*/
			if (tm.getAllCellInfo().get(0) instanceof CellInfoGsm) {
				dbm = ((CellInfoGsm) tm.getAllCellInfo().get(0)).getCellSignalStrength().getDbm();
			}
			if (tm.getAllCellInfo().get(0) instanceof CellInfoCdma) {
				dbm = ((CellInfoCdma) tm.getAllCellInfo().get(0)).getCellSignalStrength().getDbm();
			}
			if (tm.getAllCellInfo().get(0) instanceof CellInfoWcdma) {
				CellInfoWcdma wcdma = (CellInfoWcdma) tm.getAllCellInfo().get(0);
				// WCDMA strength is read only on API 18 and later; below that, dbm stays null.
				dbm = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
						? wcdma.getCellSignalStrength().getDbm() : dbm;
			}
			if (tm.getAllCellInfo().get(0) instanceof CellInfoLte) {
				dbm = ((CellInfoLte) tm.getAllCellInfo().get(0)).getCellSignalStrength().getDbm();
			}
		}
		return dbm;
	}

	public static String getOperatorName(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
		String IMSI = null;
		try {
			// A SecurityException leaves IMSI null, so the method returns the empty string.
			IMSI = manager.getSubscriberId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		if (IMSI == null) {
			return "";
		} else {
			System.out.println(IMSI);
			// Matched by prefix: two prefixes share the first name, and any unknown prefix returns
			// empty.
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				return "中国移动";
			} else if (IMSI.startsWith("46001")) {
				return "中国联通";
			} else if (IMSI.startsWith("46003")) {
				return "中国电信";
			} else {
				return "";
			}
		}

	}

}
