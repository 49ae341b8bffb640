/*
 * Shares images, bitmaps and web pages to QQ and Qzone through the Tencent SDK, using one lazily
 * created singleton. Every share call goes through getTencent, which builds the Tencent instance
 * from the app context on first use and then reuses it. Remote http images are first fetched with
 * ImageLoader.prefetch and saved to a .jpg path in the app's external DCIM folder. Supplied
 * bitmaps are saved the same way. The local file path is then handed to the QQ or Qzone call. The
 * host activity must forward its results to onActivityResult so the SDK receives replies for its
 * own request codes.
 */
package com.minofen.reactnative.module.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.BitmapUtil;
import com.minofen.base.utils.ProcessHelper;
import com.minofen.liveness.util.Md5Util;

import java.util.ArrayList;

public class ShareUtils {

	private ShareUtils() {
	}

	/**
	 * The JVM initializes this holder class only when getInstance first reads it, so the single
	 * ShareUtils is built lazily and only once.
	 */
	private static class InstanceHolder {
		private static final ShareUtils instance = new ShareUtils();
	}

	public static final ShareUtils getInstance(){
		return InstanceHolder.instance;
	}

	/**
	 * Stays null until the first getTencent call and is then shared by all share methods.
	 */
	private Tencent tencent;

	public Tencent getTencent() {
		if(tencent == null){
			tencent = Tencent.createInstance("YOUR_QQ_APP_ID", ProcessHelper.appContext);
		}
		return tencent;
	}

	/**
	 * The host activity must call this from its own onActivityResult. Request codes outside the
	 * list below are ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// request codes used by the Tencent SDK
		if(requestCode == 10103
				|| requestCode == 10104
				|| requestCode == 10105
				|| requestCode == 10106
				|| requestCode == 10107
				|| requestCode == 11101
				|| requestCode == 11103
				|| requestCode == 11104
				|| requestCode == 10100){
			Tencent.onActivityResultData(requestCode, resultCode, data, null);
		}
	}

	/**
	 * The file name is the MD5 of the given string, so the same URL always maps to the same file.
	 * Sharing one image URL twice overwrites the earlier file instead of adding a second one.
	 */
	public String getImageFilePath(String url){
		return ProcessHelper.appContext.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/"
				+ Md5Util.md5(url) + ".jpg";
	}

	/**
	 * Any string starting with "http" counts, so https links also take the download path. Null or
	 * empty input returns false, so callers treat it as a local path.
	 */
	private boolean isHttpUrl(String url){
		return !TextUtils.isEmpty(url) && url.startsWith("http");
	}

	public void shareLocalImageToQQ(Activity activity, IUiListener listener,String imagePath, String extMsgStr) {

		Bundle paramsImg = new Bundle();
		paramsImg.putString("imageLocalUrl", imagePath);// 本地路径
		paramsImg.putInt("req_type", 5);

		// The extra message is added to the bundle only when it is non-null.
		if (extMsgStr != null) {
			paramsImg.putString("share_qq_ext_str", extMsgStr);
		}

		getTencent().shareToQQ(activity, paramsImg, listener);

	}

	/**
	 * For http URLs the share happens later, in the prefetch callback, so the listener can fire
	 * after this method returns. Any other value is passed on unchanged as a local file path.
	 */
	public void shareImageToQQ(final Activity activity, final IUiListener listener, final String imageUrl, final String extMsgStr){
		if(isHttpUrl(imageUrl)){
			ImageLoader.prefetch(Uri.parse(imageUrl), new BaseBitmapDataSubscriber() {
				@Override
				protected void onNewResultImpl(final Bitmap bitmap) {
					if(bitmap != null){
						String filePath = getImageFilePath(imageUrl);
						BitmapUtil.saveBitmap(bitmap, filePath);
						shareLocalImageToQQ(activity,listener,filePath,extMsgStr);
					}else {
						// A null bitmap and a failed fetch both report onError(null) to the
						// listener.
						listener.onError(null);
					}
				}

				@Override
				protected void onFailureImpl(final DataSource<CloseableReference<CloseableImage>> dataSource) {
					listener.onError(null);
				}
			});

		}else {
			shareLocalImageToQQ(activity,listener,imageUrl,extMsgStr);
		}
	}

	public void shareBitmapToQQ(Activity activity,IUiListener listener,Bitmap bitmap,String extMsgStr) {
		if(bitmap != null){
			// A millisecond timestamp is hashed to name the file, so each bitmap share normally
			// gets its own file.
			String filePath = getImageFilePath(System.currentTimeMillis() + "");
			BitmapUtil.saveBitmap(bitmap,filePath);
			shareLocalImageToQQ(activity,listener,filePath,extMsgStr);
		}else {
			listener.onError(null);
		}
	}

	/**
	 * 分享图文消息到QQ
	 * @param activity
	 */
	public void shareWebPageToQQ(Activity activity, IUiListener listener,String title, String summary, String targetUrl,
						  String imageUrl) {
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		/*
		 * 标题
		 */

		bundle.putString("title", title);
		/*
		 * 描述
		 */

		bundle.putString("summary", summary);
		/*
		 * 内容链接
		 */

		bundle.putString("targetUrl", targetUrl);

	/*
	 * 图片链接
     */
		bundle.putString("imageUrl", imageUrl);

		// Unlike the image shares, the image here is passed as a URL and is not downloaded first.
		getTencent().shareToQQ(activity,bundle,listener);

	}

	public void publishImagesToQzone(Activity activity, IUiListener listener, ArrayList<String> imageUrls, String summary){
		final Bundle params = new Bundle();

		//分享类型
		params.putInt("req_type", 3);

		//分享的消息摘要
		params.putString("summary", summary);

		//来源应用名称
		params.putString("appName", "示例应用");

		//图片的本地路径或网络链接
		params.putStringArrayList("imageUrl", imageUrls);

		getTencent().publishToQzone(
				activity,
				params,
				listener);
	}

	/**
	 * This follows shareBitmapToQQ, but wraps the saved path in a one-element list because
	 * publishImagesToQzone takes a list.
	 */
	public void shareBitmapToQZone(Activity activity, IUiListener listener, Bitmap bitmap, String summary) {
		if(bitmap != null){
			String filePath = getImageFilePath(System.currentTimeMillis() + "");
			BitmapUtil.saveBitmap(bitmap,filePath);
			ArrayList<String> list = new ArrayList<>();
			list.add(filePath);
			publishImagesToQzone(activity,listener,list,summary);
		}else {
			listener.onError(null);
		}
	}

	public void shareImageToQZone(final Activity activity, final IUiListener listener, final String imageUrl, final String summary){
		if(isHttpUrl(imageUrl)){
			ImageLoader.prefetch(Uri.parse(imageUrl), new BaseBitmapDataSubscriber() {
				@Override
				protected void onNewResultImpl(final Bitmap bitmap) {
					if(bitmap != null){
						String filePath = getImageFilePath(imageUrl);
						BitmapUtil.saveBitmap(bitmap, filePath);
						ArrayList<String> list = new ArrayList<>();
						list.add(filePath);
						publishImagesToQzone(activity,listener,list,summary);
					}else {
						listener.onError(null);
					}
				}

				@Override
				protected void onFailureImpl(final DataSource<CloseableReference<CloseableImage>> dataSource) {
					listener.onError(null);
				}
			});

		}else {
			// A non-http value is treated as a local path and wrapped in a single-entry list
			// without being fetched.
			ArrayList<String> list = new ArrayList<>();
			list.add(imageUrl);
			publishImagesToQzone(activity,listener,list,summary);
		}
	}

	/**
	 * No req_type is put in this bundle. The single image URL is sent as a one-element list.
	 */
	public void shareWebPageToQZone(Activity activity, IUiListener listener, String title, String summary, String targetUrl, String imageUrl) {
		Tencent c = getTencent();

		Bundle params = new Bundle();
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		ArrayList<String> imgUrlList = new ArrayList<>();
		imgUrlList.add(imageUrl);
		params.putStringArrayList("imageUrl", imgUrlList);
		c.shareToQzone(activity, params, listener);
	}

	/**
	 * 判断 QQ 是否可用
	 * @return {@code true} ：可用<br>{@code false} ：不可用
	 */
	public boolean isQQInstalled() {
		final String uri = "com.tencent.mobileqq";
		try {
			// Only whether the lookup throws matters. NameNotFoundException means the package is
			// unknown, and the method returns false.
			ProcessHelper.appContext.getPackageManager().getApplicationInfo(uri, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
