/*
 * Helpers for a card-capture camera screen: converting dip to pixels, saving a bitmap as a JPEG in
 * the app's external "idcard" folder, toggling full-screen system UI flags, and shrinking a raw
 * NV21 preview frame to a small cropped JPEG. compressByteImg rotates the frame by the angle that
 * mCamera reports, encodes it at quality 100, then passes the bytes to compressBitmap.
 * compressBitmap halves the resolution, keeps a central band and re-encodes at quality 30. Most
 * failures come back as a null return rather than an exception.
 */
package minofen.com.idbankcard.zaidcard.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import minofen.com.idbankcard.bankcard.util.RotaterUtil;
import minofen.com.idbankcard.log.FileLogger;

@NBSInstrumented
public class CommonUtils {
	 /**
	  * Adds 0.5 before truncating, so the result rounds to the nearest pixel; for example, 10 dip
	  * at density 2.75 gives 27.5 + 0.5 = 28.
	  */
	 public static int dip2px(Context context, float dipValue) {
	        float scale = context.getResources().getDisplayMetrics().density;
	        return (int) (dipValue * scale + 0.5f);
	    }
	 
		/**
		 * Returns the absolute path of the written JPEG. Returns null when the bitmap is null, the
		 * external files dir is unavailable or can't be created, the file can't be opened, or
		 * compression fails. A file with the same name is overwritten.
		 */
		public static String saveBitmap(Context context,Bitmap bitmap, String saveName) {
		    if (bitmap == null) {
		        return null;
		    }
		   File filePath = context.getExternalFilesDir("idcard");
		    if (filePath == null) {
		        return null;
		    }
		    if (!filePath.exists()){
		        if (!filePath.mkdirs()){
		            return null;
		        }
		    }
		    
		    FileOutputStream fos = null;
		    try {
		        fos = new FileOutputStream(filePath + "/" +  saveName);
		        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
		            return filePath.getAbsolutePath() + "/" +  saveName;
		        }
		    } catch (FileNotFoundException e) {
		        e.printStackTrace();
		    } finally {
		        // Runs on every path, including the successful return, so the stream is always
		        // closed once opened.
		        try {
		            if(fos != null){
		                fos.close();
		            }
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
		    }
		    return null;
		}
		/***
		 * 切换隐藏导航栏、状态栏及沉浸模式
		 * 
		 * @param activity
		 *            Activity对象
		 */
		public static void toggleHideyBar(Activity activity) {
			// 获取 UI标示对象.
			int uiFlags = activity.getWindow().getDecorView()
					.getSystemUiVisibility();
			// Each flag is flipped with XOR rather than set, so a second call undoes the first.
			// The API checks leave out flags that older platforms lack.
			boolean isImmersiveFullScreenModeSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
			if (isImmersiveFullScreenModeSupported) {
				uiFlags ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // 隐藏导航工具栏
			}

			boolean isImmersiveModeSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
			if (isImmersiveModeSupported) {
				uiFlags ^= View.SYSTEM_UI_FLAG_FULLSCREEN;// 隐藏状态栏
			}

			boolean isImmersiveStickyModeSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
			if (isImmersiveStickyModeSupported) {
				uiFlags ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; // 沉浸
			}
			// 设置显示模式
			activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags);

		}
		/**
		 * The preview size is read from the camera parameters, so data must be a frame of exactly
		 * that size.
		 */
		public static byte[] compressByteImg(Activity mActivity,ICamera mCamera, byte[] data, Camera camera, boolean isVertical) {
			byte[] bytes = null;
			
			int width = camera.getParameters().getPreviewSize().width;
			int height = camera.getParameters().getPreviewSize().height;

			// The unrotated width and height go to the rotation. The swap happens only afterwards,
			// for reading the rotated buffer.
			bytes = RotaterUtil.rotate(data, width, height, mCamera.getCameraAngle(mActivity));
			// When vertical, the rotated buffer is read with swapped dimensions; for example, a
			// 1280x720 preview is wrapped as 720x1280.
			if (isVertical) {
				int tmp = width;
				width = height;
				height = tmp;
			}
			YuvImage yuv = new YuvImage(bytes, ImageFormat.NV21, width, height, null);
	        // The input length is only a starting capacity, since the JPEG output is usually
	        // smaller.
	        ByteArrayOutputStream out = new ByteArrayOutputStream(bytes.length);
	        if(!yuv.compressToJpeg(new Rect(0, 0, width, height), 100, out))
	            return null;

	        bytes = out.toByteArray();
			return compressBitmap(bytes, isVertical);
		}
		/**
		 * Returns null for null or empty input, or when decoding, cropping or encoding throws or
		 * runs out of memory.
		 */
		public static byte[] compressBitmap(byte[] bytes, boolean isVertical) {
	    	if(bytes == null || bytes.length == 0)
	    		return null;
	    	// 适当尺寸压缩
	    	ByteArrayOutputStream boute = null;
	        try{
		        BitmapFactory.Options op = new BitmapFactory.Options();
		        // Decodes at half width and half height, so a quarter of the pixels.
		        op.inSampleSize = 2;
		        op.inJustDecodeBounds = false;
		        FileLogger.writeLog("压缩前", bytes.length + "");
		        Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0,bytes.length, op);
		    	Bitmap dstBmp = null;
		    	// Vertical keeps the full width and the rows from 1/5 to 3/5 of the height. For
		    	// example, a 360x640 decode is cropped at y=128, height 256. Otherwise the middle
		    	// 3/5 of the width is kept at full height: 640x360 becomes x=128, width 384.
		    	if(isVertical)
		    		dstBmp = Bitmap.createBitmap(bmp, 0, bmp.getHeight() / 5, bmp.getWidth(), bmp.getHeight() * 2 / 5, null, false);
		    	else
		    		dstBmp = Bitmap.createBitmap(bmp, bmp.getWidth() / 5, 0, bmp.getWidth() *3 / 5, bmp.getHeight(), null, false);
		    	boute = new ByteArrayOutputStream() ;
				dstBmp.compress(Bitmap.CompressFormat.JPEG, 30 , boute);   // 进行质量压缩
				FileLogger.writeLog("压缩后", boute.toByteArray().length + "");
				// Both bitmaps are freed before returning. The encoded bytes already sit in boute,
				// so the result doesn't depend on them.
				if(bmp != null && !bmp.isRecycled())
					bmp.recycle();
				if(dstBmp != null && !dstBmp.isRecycled())
					dstBmp.recycle();
				return boute.toByteArray();
	        } catch(Exception e){
	        	// 压缩失败时返回 null
	        }catch(OutOfMemoryError oom){
	        	// 内存不足时返回 null
	        }finally{
	        	try {
					if(boute != null)
						boute.close();
				} catch (IOException e) {
				}
	        }
			return null;
	    }
}
