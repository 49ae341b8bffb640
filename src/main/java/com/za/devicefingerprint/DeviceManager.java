/*
 * Gathers device attributes into a FingerprintInfo and hashes its joined string with MD5 to make a
 * fingerprint. setup stores the package id and then calls init, which saves the context and runs
 * collectDeviceInfo. getFingerprint must come after setup, because before it every attribute is
 * still an empty string. Failures while collecting are printed and swallowed, so a partial
 * attribute set is hashed rather than an error being raised.
 */
package com.za.devicefingerprint;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

public class DeviceManager {
	private Context context = null;
	private FingerprintInfo info = null;

	protected DeviceManager() {
		if (null == info) {
			info = new FingerprintInfo();
		}
	}

	private void init(Context context) {
		DebugLog.log(DeviceManager.class.getSimpleName(), "init~");
		this.context = context;
		try {
			collectDeviceInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void collectDeviceInfo() {
		PackageManager packageManager = context.getPackageManager();
		boolean permissionGranted = false;
		// Runtime permission checks exist only from API 23 (M); below that, the manifest grant
		// applies, so the flag is set true directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				int checkResult = androidx.core.content.ContextCompat.checkSelfPermission(context,
						Manifest.permission.READ_PHONE_STATE);
				if (PackageManager.PERMISSION_GRANTED != checkResult) {
					DebugLog.log(DeviceManager.class.getSimpleName(), "PackageManager.PERMISSION_GRANTED != checkSelfPermission");
				} else {
					permissionGranted = true;
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else{
			permissionGranted = true;
		}

		// Without the permission the device id is never read and stays "" in the joined string.
		if (permissionGranted) {
			try {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				String telephonyManagerDeviceId = telephonyManager.getDeviceId();
				info.setDeviceId(telephonyManagerDeviceId);
			} catch (final SecurityException ex) {
				ex.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// A null ANDROID_ID is stored as null and later appears as the text "null" in the joined
		// string.
		String secureId = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
		info.setAndroidId(secureId);

		PackageInfo pkgInfo = null;
		try {
			pkgInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			if (null != pkgInfo) {
				// Appends the running package name to the id passed to setup, e.g. "abc" with
				// package "com.x" becomes "abc_com.x"; setup resets the id first, so the suffix is
				// added once per setup.
				String pkgId = info.getPackageId();
				pkgId = pkgId + "_" + pkgInfo.packageName;
				info.setPackageId(pkgId);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		info.setPlatform("Android");

		String model = android.os.Build.MODEL;
		info.setModel(model);

		String brand = android.os.Build.BRAND;
		info.setBrand(brand);

		String screenSize = getScreenSize();
		info.setScreenSize(screenSize);
	}

	@SuppressLint("NewApi")
	private String getScreenSize() {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point outPoint = new Point();
		display.getSize(outPoint);

		final int screenWidth = outPoint.x;
		final int screenHeight = outPoint.y;
		return screenWidth + "*" + screenHeight;
	}

	/**
	 * 生成设备指纹。
	 * 
	 * @return 设备指纹
	 */
	public String getFingerprint() {
		// The caret-joined attribute string is the MD5 input, and an MD5 failure yields "".
		String infoStr = info.toString();
		DebugLog.log(DeviceManager.class.getSimpleName(), "createFingerprint:" + infoStr);
		String fingerprint = Md5Utils.md5(infoStr);
		return fingerprint;
	}

	/**
	 * 初始化。
	 * 
	 * @param context
	 *            当前上下文
	 * @param packageId
	 *            包名
	 */
	public void setup(Context context, String packageId) {
		if (null == info) {
			info = new FingerprintInfo();
		}
		try {
			// The package id must be set before init, because collectDeviceInfo reads it and
			// appends the package name.
			info.setPackageId(packageId);
			init(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
