/*
 * Shows an image through ImageLoader and uploads it through ServiceManager, switching the Drawee
 * hierarchy between an animated uploading state and a rounded finished state. loadUri or loadUrl
 * displays the image and records the fragment. upload tags the request with a prefix plus the
 * object id, sends it and registers the view for service events. eventCallback picks out the
 * response with that tag, reports it to the caller's callback and redisplays the stored URI in its
 * success or failure look.
 */
package com.minofen.insurance.ui.custom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.UploadImg.UploadImgRequest;
import com.minofen.insurance.datatransaction.jsonbeans.UploadImg.UploadImgResponse;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;
import com.minofen.base.utils.ImageLoader;

public class ZASimpleDraweeView extends MyDraweeView implements IAppServiceDataMgr.IServiceDataCallback{
	private Context context;
	ImageManager imageManager;
	int imageLimit;
	private Drawable uploadingDrawable;
	/**
	 * One builder serves the view's whole life, so each setting made on it (failure image,
	 * progress-bar animation, rounding) carries into every later build().
	 */
	private GenericDraweeHierarchyBuilder hierarchyBuilder;

	public ZASimpleDraweeView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public ZASimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public ZASimpleDraweeView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	@Override
	protected AbstractDraweeControllerBuilder getControllerBuilder() {
		return super.getControllerBuilder();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private String uploadSystem;

	public void setUploadSystem(String system){
		uploadSystem = system;
	}
	public String getUploadSystem(){
		return uploadSystem;
	}

	private void init() {

		imageManager = ImageManager.getInstance();

		// 显示不同状态的GenericDraweeHierarchy，如：placeholder、failedImage、progressBar
		hierarchyBuilder = new GenericDraweeHierarchyBuilder(
				getContext().getResources());
		imageLimit = imageManager.nextId();
	}

	private Uri imageUri;
	public void loadUri(Uri uri, ZAFragmentBase fragment,boolean flag){
		// With flag false a failure image is installed before display, so a failed load shows it.
		if(!flag){
			hierarchyBuilder.setFailureImage(context.getResources().getDrawable(R.drawable.uploading_fail));
			setHierarchy(hierarchyBuilder.build());
			ImageLoader.display(ZASimpleDraweeView.this, uri);
		}else {
			ImageLoader.display(ZASimpleDraweeView.this, uri);
		}

		// updateUploadResult redisplays this URI, so loadUri must come before an upload for the
		// result to show the image.
		imageUri = uri;
		this.fragment = fragment;
	}

	private String pendingUrl;
	private ZAFragmentBase fragment;


	public void loadUrl(String url, ZAFragmentBase fragment) {
		ImageLoader.display(ZASimpleDraweeView.this, Uri.parse(url));
		this.pendingUrl = url;
		this.fragment = fragment;
	}

	private final int maxSize = 100;
	private String uploadId;
	private int uploadIndex;
	private ZASimpleDraweeUploadCallback uploadCallback;
	private final String tagPrefix = "uploadePic";
	/**
	 * Each call overwrites uploadId, uploadIndex and the callback, so only the latest upload's
	 * response is matched. Example: objId "42" gives the tag "uploadePic42".
	 */
	public void upload(int index,String objId,final UploadImgRequest request, ZASimpleDraweeUploadCallback callback) {
		uploadId = objId;
		uploadIndex = index;
		showUploadingAnimation();
		uploadCallback = callback;
		request.tag = tagPrefix + uploadId;
		// claimSystem is set only when setUploadSystem supplied a non-empty value; otherwise the
		// request is sent as built.
		if(TextUtils.isEmpty(uploadSystem)) {
			ServiceManager.getInstance().sendRequest(request);
		}else {
			request.claimSystem = uploadSystem;
			ServiceManager.getInstance().sendRequest(request);
		}

		ServiceManager.getInstance().registerCallback(this);

	}

	/**
	 * The animation is started before being installed as the progress-bar image, and it stays in
	 * the shared builder afterwards.
	 */
	public void showUploadingAnimation(){
		uploadingDrawable = (Drawable)getContext().getResources()
				.getDrawable(R.drawable.anim_uploading);
		((AnimationDrawable)uploadingDrawable).start();
		hierarchyBuilder.setProgressBarImage(uploadingDrawable);
		this.setHierarchy(hierarchyBuilder.build());
	}

	/**
	 * Both outcomes round the corners to 3.5dp converted to pixels. Failure installs the fail
	 * image and success clears it, then the stored URI is displayed again under the new hierarchy.
	 */
	public void updateUploadResult(boolean success) {
		if(!success) {
			RoundingParams roundingParams = RoundingParams.fromCornersRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, getContext().getResources().getDisplayMetrics()));
			hierarchyBuilder.setRoundingParams(roundingParams).setFailureImage(context.getResources().getDrawable(R.drawable.uploading_fail));
			setHierarchy(hierarchyBuilder.build());

			ImageLoader.display(ZASimpleDraweeView.this, imageUri);

			this.postInvalidate();
		} else {
			RoundingParams roundingParams = RoundingParams.fromCornersRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, getContext().getResources().getDisplayMetrics()));
			hierarchyBuilder.setRoundingParams(roundingParams).setFailureImage(null);
			setHierarchy(hierarchyBuilder.build());

			ImageLoader.display(ZASimpleDraweeView.this, imageUri);
			this.postInvalidate();
		}
	}

	@Override
	public boolean eventCallback(int eventID, Object addtionInfo, int errCode,
			String msg, Object results) {
		if(addtionInfo != null) {
			// Matches only an event whose extra info equals this view's current tag; events for
			// other uploads fall through.
			if(addtionInfo.equals(tagPrefix + uploadId)) {
				if(results instanceof  UploadImgResponse) {
					// errCode 0 means success. The caller's callback runs before the view updates,
					// and it must have been given to upload because it is dereferenced here.
					if(errCode == 0){
						UploadImgResponse result = (UploadImgResponse) results;
						uploadCallback.uploadCallback(uploadIndex, uploadId, true, result);
						updateUploadResult(true);
					}else {
						uploadCallback.uploadCallback(uploadIndex, uploadId, false, null);
						updateUploadResult(false);
					}


				}
			}
		}
		// Returns false in every case, matched or not.
		return false;
	}

	public interface ZASimpleDraweeUploadCallback {
		void uploadCallback(int index,String id, boolean isSuccess,UploadImgResponse result);
	}

}
