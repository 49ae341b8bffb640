/*
 * Bridges the app to a native library that it loads, initialises once with a debug or release
 * flag, and uses to sign strings and to encrypt and decrypt the locally cached user profile. One
 * lazily created instance is shared. JniEnvInit must run before the first instance() call, because
 * native methods throw UnsatisfiedLinkError until the library is loaded. Saving goes from UserData
 * through Java serialization and native encryption to a private file, and loading reverses that,
 * with decryption trying several compatibility versions through a static field on UserData.
 * setContext must be called before either file method.
 */
package com.minofen.insurance.datasecurity;

import android.content.Context;

import com.minofen.appbasemodule.AppBootstrap;
import com.minofen.appbasemodule.securety.PackageUtil;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.datacenter.UserData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataSecurityHelper {
    /**
     * Flag passed to native_zainit. instance() picks 1 when AppBootstrap.settings.isDebug() is
     * true and 2 otherwise.
     */
    private static final int DEBUG = 1;
    private static final int RELEASE = 2;

	private native void native_zainit(int flag);
	public native String native_getHostUrls(int policyId);
	public native byte[] native_encryptUserData(byte[] data);
	public native byte[] native_decryptUserData(byte[] data);
	private native String native_getBububaoSignedData(String phoneNum);
	private native String native_getSignedData(String phoneNum, String deviceId);

	/**
	 * Created on the first instance() call and then kept in this static field.
	 */
	private static DataSecurityHelper instance;
    
    public static final String USER_DATA_FILE = "userdata";

    /**
     * Used by getUserDataFromLocal and setUserDataToLocal. It stays null until setContext runs,
     * and the file methods would then throw NullPointerException.
     */
    Context context;

	public static DataSecurityHelper instance() {

		// Native initialisation happens only in this branch, so native_zainit runs once for the
		// instance created. The nested instance() call finds the field already set and returns it.
		if (instance == null) {
			instance = new DataSecurityHelper();

			instance();

			int flag = AppBootstrap.settings.isDebug() ? DEBUG : RELEASE;
			instance.native_zainit(flag);
    	}
        AppLog.log("security helper instance = " + instance);

    	return instance;
        
	}
    
    /**
     * Initialises the settings and then loads the library; instance() can call native_zainit only
     * after this.
     */
    public static void JniEnvInit(Context context) {
        AppBootstrap.settings.init();
        System.loadLibrary("zainsurancejni"); // Load the library
    }
    
    public void setContext(Context ctx){
        // Keeps only the first context; later calls are ignored. Storing the application context
        // means the singleton holds no activity.
        if(context == null){
            context = ctx.getApplicationContext();   
        }    
    }
	
	
    private DataSecurityHelper(){
    	
    }
    
    public String getLoginSigned(String phoneNum){
         SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
         String day = df.format(new Date());

         String deviceId = PackageUtil.getDeviceID();

         AppLog.log("get login signed day = " + deviceId + " phoneNumber = " + phoneNum);

         String signedData = native_getSignedData(phoneNum, deviceId);
         return signedData;
    }
    
     public String  getBububaoSignedData(String phoneNum) {
    	 // An empty phone number gets "" without calling into native code.
    	 if(StringUtils.isEmpty(phoneNum)) {
    		 return "";
    	 }else {
    		 return native_getBububaoSignedData(phoneNum);
    	 }
     }

	/**
	 * Reads the whole file in one read sized by available(), then decrypts it. The result is null
	 * if no compatibility version can deserialize the bytes. A missing file gives a fresh empty
	 * UserData, and other I/O errors are printed before that same empty object is returned.
	 */
	public UserData getUserDataFromLocal(){
        byte[] data = null;

        UserData ud = new UserData();
        try {
            FileInputStream fis = context.openFileInput(USER_DATA_FILE);
            data = new byte[fis.available()];

            fis.read(data);
            fis.close();

            UserData uddata = decryptUserData(data);
            ud = uddata;
        }catch (FileNotFoundException  ex){
            return ud;
        } catch (IOException e) {
            e.printStackTrace();
        }
    
        return ud;
    }
    
    /**
     * Encrypts first, then overwrites the file in MODE_PRIVATE. I/O errors are only printed, so
     * the caller cannot tell whether the write succeeded.
     */
    public void setUserDataToLocal(UserData ud){
        byte[] data = null;
        data = encryptUserData(ud);
        
        FileOutputStream fos;
        try {
            fos = context.openFileOutput(USER_DATA_FILE, Context.MODE_PRIVATE);

            fos.write(data);
            fos.close();
            
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }

    /**
     * Tries the versions "", "1.1.0" and "1.0" in that order and returns the first non-null
     * object. If all three fail, the result is null.
     */
    public UserData decryptUserData(byte[] data){
    	UserData userData = null;
        byte[] databyte = native_decryptUserData(data);

        // 依次按不同的兼容版本号尝试读取缓存的用户数据
        userData = readCompatibleCodeByVersion(databyte, "");
        if(userData == null){
            userData = readCompatibleCodeByVersion(databyte, "1.1.0");
            if(userData == null){
                userData = readCompatibleCodeByVersion(databyte, "1.0");
                if(userData == null){
                    userData = null;
                }
            }
        }
    	return userData;
    }

    private UserData readCompatibleCodeByVersion(byte[] databyte, String version){
        UserData userData = null;
        // Each attempt builds a fresh stream over the same bytes, because a failed
        // ObjectInputStream has already consumed part of its input.
        ByteArrayInputStream bis = new ByteArrayInputStream(databyte);
        ObjectInputStream ois = null;

        try {
            UserData.APPCOMPATIBLE_VERIOSN = version;
            ois = new ObjectInputStream(bis);
            userData = (UserData) ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            if(bis != null){
                bis.close();
            }

            if(ois != null){
                ois.close();
            }

        } catch (IOException ex) {
        }

        UserData.APPCOMPATIBLE_VERIOSN = "";

        return userData;

    }
    
    /**
     * flush() pushes buffered object data into bos before toByteArray, so the copy is complete.
     * Returns null, without calling native code, if serialization throws.
     */
    public byte[] encryptUserData(UserData data){
        byte[] rb = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(data);
            oos.flush();
            rb = bos.toByteArray();
            
            oos.close();
            bos.close();
            
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        if(rb != null){
            return native_encryptUserData(rb);
        }
        return null;
    }
}
