/*
 * Shares a link (url, title, description, image) or local pictures to WeChat chat, WeChat moments,
 * QQ friends or QZone, through a drop-down dialog or directly. init stores the context, the two
 * SDK handles and an ImageManager download group, and must run before show or sharePicByType. show
 * builds the dialog and wires one click listener per target; it either shows the dialog or, in
 * direct mode, calls a single listener with a null view. Each link share packs its request into a
 * ShareRequest and starts an image download; downloadCallback then makes a 100-pixel-high JPEG
 * thumbnail and sends the request to the SDK. Every outcome goes to shareHelperListener, tagged
 * with the shared field selectShareType.
 */
package com.minofen.appbasemodule.thirdparty.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.R;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.BaseActivity;
import com.minofen.appbasemodule.ui.widget.MyDropDialog;
import com.minofen.appbasemodule.webview.LocalShareData;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ZAShareHelper implements ImageManager.ImageDownloadCallback{
    /**
     * Application context taken in init, used for toasts, the package manager and the window
     * service, so these do not go through the activity.
     */
    private Context mContext;
    ImageManager imgManager;
    /**
     * Download group id drawn once from ImageManager in init and passed with every image download
     * this helper starts.
     */
    int groupId;
    IWXAPI weixinAPI;
    Tencent mTencent;
    private BaseActivity hostActivity;
    private WindowManager mWm;
    /**
     * Both flags are refreshed on each show call, so the buttons act on the install state at the
     * time the dialog was built.
     */
    private boolean wXValid, qqInstalled; // Weixin is valid?
	/**
	 * When true, show always uses the jifen layout, even if no dialog title or description is
	 * given.
	 */
	private boolean isForJifen = false;
    /**
     * Data of the latest show call; the click listeners read it when clicked, not when they are
     * created.
     */
    private LocalShareData shareData;
    private MyDropDialog dialog;
    /**
     * Last chosen target, reported by every shareHelperListener callback, including cancels and QQ
     * SDK results. Only init, the click listeners and sharePicByType set it, so it keeps its value
     * from one show call to the next.
     */
    private int selectShareType;
    /**
     * Bound to the thread that creates the helper; direct shares post onUserShare through it so
     * the callback runs after the current call returns.
     */
    Handler handler = new Handler();
    /**
     * 分享类型
     */
    // 所有分享方式
    public static final int SHARE_TYPE_ALL = 1;
    // 无分享
    public static final int SHARE_TYPE_NONE = 0;
    // 分享到微信
    public static final int SHARE_TYPE_WEIXIN = 2;
    // 分享到微信朋友圈
    public static final int SHARE_TYPE_WEIXINMOMENTS = 3;
    // 分享到QQ好友
    public static final int SHARE_TYPE_QQ = 4;
    // 分享到QQ空间
    public static final int SHARE_TYPE_QZONE = 5;
    //分享到新浪微博
    public static final int SHARE_TYPE_WEIBO = 6;
    
    /**
     * Thumbnail height in pixels; the width follows the aspect ratio, so a 400x200 image gives a
     * 200x100 thumbnail.
     */
    private static final int THUMB_SIZE = 100;
    /**
     * One listener instance serves all QQ and QZone calls and onActivityResult, so every QQ result
     * reaches the same callbacks.
     */
    QQShareListener mQQListener = new QQShareListener();
    shareHelperListener shareHelperListener;
    
    
    public void setShareHelperListener(ZAShareHelper.shareHelperListener shareHelperListener) {
		this.shareHelperListener = shareHelperListener;
	}
    
    /**
     * Each shareId is the selectShareType value at the time of the call. onUserShare fires once a
     * target is taken, before the SDK call; fromMask is true for a direct share from show and
     * false for a button tap.
     */
    public interface shareHelperListener {
		void onCancel(int shareId);

		void onError(int shareId);

		void onSuccess(int shareId);

		void onUserShare(int shareId, boolean fromMask);
	}
    
    /**
     * The activity must be a BaseActivity, or the cast below throws ClassCastException. Calling
     * init again takes a fresh group id and resets the chosen type to SHARE_TYPE_NONE.
     */
    public void init(Activity activity, Tencent tencent, IWXAPI weixin, boolean isForJifen) {
        mContext = activity.getApplicationContext();
        hostActivity = (BaseActivity) activity;
        imgManager = ImageManager.getInstance();
        groupId = imgManager.nextId();
        weixinAPI = weixin;
        mTencent = tencent;
        mWm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        selectShareType = SHARE_TYPE_NONE;

		this.isForJifen = isForJifen;
    }
	
	/**
	 * Walks the full installed package list, uninstalled entries included by the flag, logs each
	 * name and stops at the first exact match; false if none matches.
	 */
	private final boolean isApkInstalled(String pkg) {
        boolean result = false;
        List<PackageInfo> pinfo = mContext.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for(PackageInfo info : pinfo) {
            AppLog.log("uninstalled package name = " + info.packageName);
            if(info.packageName.equals(pkg)){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Tests by the QQ package name through the package list scan.
     */
    private boolean isQQInstalled() {
        return isApkInstalled("com.tencent.mobileqq");
    }

    
    /**
     * Only a dialog that is showing is dismissed and released; a dialog that exists but is hidden
     * is kept.
     */
    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
    
	/**
	 * Shows the share dialog, or shares directly when actionMode is "1" and
	 * exactly one share type is given.
	 *
	 * @param localShareData
	 *            分享数据
	 */
    public void show(LocalShareData localShareData) {
        int[] shareTypeArray = localShareData.typeSet;
        // A null or empty type list returns before shareData or the dialog is touched, so the
        // previous share data stays in place.
        if(shareTypeArray == null || shareTypeArray.length == 0) {
            return;
        }
        shareData = localShareData;
		// The screen width in pixels is passed to MyDropDialog when it is built.
		DisplayMetrics dm = new DisplayMetrics();
        mWm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Install checks run once per show; the click listeners read the stored flags rather than
        // checking again.
        wXValid = weixinAPI.isWXAppInstalled();
        qqInstalled = isQQInstalled();

		// The plain layout is used only when not in jifen mode and both dialog title and
		// description are empty; in every other case the jifen layout with its title and
		// description views is built.
		if(!isForJifen && StringUtils.isEmpty((CharSequence)shareData.dialogTitle) && StringUtils.isEmpty((CharSequence)shareData.dialogDesc))
		{
			dialog = new MyDropDialog(hostActivity, R.layout.share_layout, width);
		}
		else
		{
			//积分分享对话框
			dialog = new MyDropDialog(hostActivity, R.layout.jifen_share_layout, width);
			View view = dialog.getContentView();
			TextView Jifen_Title = (TextView)view.findViewById(R.id.jifen_title);
			TextView Jifen_Desc = (TextView)view.findViewById(R.id.jifen_desc);
			// jifenTitle wins, with dialogTitle as fallback; the same holds for the description
			// below. If both are empty the view is hidden, and any text shown is parsed as HTML.
			String mJifenTitle = shareData.jifenTitle;
			if(TextUtils.isEmpty(mJifenTitle))
			{
				mJifenTitle = shareData.dialogTitle;
			}
			String mJifenDesc = shareData.jifenDesc;
			if(TextUtils.isEmpty(mJifenDesc))
			{
				mJifenDesc = shareData.dialogDesc;
			}
			if(!TextUtils.isEmpty(mJifenTitle)){
				Jifen_Title.setText(Html.fromHtml(mJifenTitle));
			}else{
				Jifen_Title.setVisibility(View.GONE);
			}

			if(!TextUtils.isEmpty(mJifenDesc))
			{
				Jifen_Desc.setText(Html.fromHtml(mJifenDesc));
			}else{
				Jifen_Desc.setVisibility(View.GONE);
			}

		}

        // Fires when the dialog is cancelled, such as by a touch outside it. dismiss() does not
        // call this listener, which is why the back key and the cancel button report onCancel
        // themselves.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if(shareHelperListener != null){
					shareHelperListener.onCancel(selectShareType);
				}
			}
		});
        dialog.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// The back key is handled on ACTION_DOWN: the dialog is dismissed, cancel is
				// reported, and returning true stops the dialog from also running its own back
				// handling.
				if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){                    
                    dialog.dismiss();
                    if(shareHelperListener != null){
						shareHelperListener.onCancel(selectShareType);
					}
					return true;
				}
				// Other keys return false so the dialog carries out its normal key handling.
				return false;
			}
		});
        // An outside touch cancels the dialog and so reaches the cancel listener above.
        dialog.setCanceledOnTouchOutside(true);
        View layout = dialog.getContentView();
        // Dismisses and reports onCancel with the current selectShareType, which is
        // SHARE_TYPE_NONE only if nothing was chosen since init.
        layout.findViewById(R.id.cancel_share).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(shareHelperListener != null){
					shareHelperListener.onCancel(selectShareType);
				}
            }
        });
        // 分享到微信
        OnClickListener weixinListener = new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The dialog is dismissed and the type set before the install check, so onError
                // also carries this target's type.
                dialog.dismiss();
                selectShareType = SHARE_TYPE_WEIXIN;
                if(wXValid) {
                    String imagePath = shareData.imageUrl;
                    if(v != null){
                    	if(shareHelperListener != null){
	                  		shareHelperListener.onUserShare(selectShareType, false);
						}
                        shareToWeixin(shareData.url, shareData.title, shareData.desc, imagePath);
                    } else {
                        if(shareHelperListener != null){
							// Posting defers the callback until after show and this click have
							// returned; the listener is checked again because it may be cleared by
							// then.
							handler.post(new Runnable(){

								@Override
								public void run() {
									if(shareHelperListener != null){
			                    		shareHelperListener.onUserShare(selectShareType, true);
									}
								}
							});
						}
                        hostActivity.hideWithListener(this, false, true);
                        // The share itself only starts an image download; the message is sent from
                        // downloadCallback.
                        shareToWeixin(shareData.url, shareData.title, shareData.desc, imagePath);
                    }
                } else {
                    Toast.makeText(mContext, R.string.no_wx_share, Toast.LENGTH_SHORT).show();
                    if(shareHelperListener != null){
						shareHelperListener.onError(selectShareType);
					}
                }
            }
        };
        LinearLayout weiXinFriend = (LinearLayout) layout.findViewById(R.id.share_wx_friend);
        weiXinFriend.setOnClickListener(weixinListener);
        // 分享到微信朋友圈
        LinearLayout weiXinMoments = (LinearLayout) layout.findViewById(R.id.share_wx_moment);
        // Same flow as the chat listener above, with the moments type and the timeline scene.
        OnClickListener weixinMomentsListener = new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                selectShareType = SHARE_TYPE_WEIXINMOMENTS;
                if(wXValid) {
                    String imagePath = shareData.imageUrl;
                    if(v != null){
                    	if(shareHelperListener != null){
	                  		shareHelperListener.onUserShare(selectShareType, false);
						}
                        shareToWeixinMoments(shareData.url, shareData.title, shareData.desc, imagePath);
                    } else {
                        if(shareHelperListener != null){
							handler.post(new Runnable(){

								@Override
								public void run() {
									shareHelperListener.onUserShare(selectShareType, true);
								}
							});
						}
                        hostActivity.hideWithListener(this, false, true);
                        shareToWeixinMoments(shareData.url, shareData.title, shareData.desc, imagePath);
                    }
                } else {
                    Toast.makeText(mContext, R.string.no_wx_share, Toast.LENGTH_SHORT).show();
                    if(shareHelperListener != null){
						shareHelperListener.onError(selectShareType);
					}
                }
            }
        };
        
        weiXinMoments.setOnClickListener(weixinMomentsListener);
        // 分享到QQ好友
        LinearLayout qqFriend = (LinearLayout) layout.findViewById(R.id.share_qq_friend);
        // Unlike the WeChat listeners, the dialog is dismissed only after the share starts; when
        // QQ is missing the toast shows, onError is reported and the dialog stays open.
        OnClickListener shareQQFriendListener = new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                selectShareType = SHARE_TYPE_QQ;
                if(qqInstalled) {
                    String imagePath = shareData.imageUrl;
                    String url = shareData.url;
                    // A protocol-relative address gets a scheme: a url starting with "//" becomes
                    // "http:" followed by that url.
                    if(url.startsWith("//")){
                        url = "http:" + url;
                    }
                    if(v != null){
						if(shareHelperListener != null){
	                    	shareHelperListener.onUserShare(selectShareType, false);
	                    }
                        shareToQQ(url, shareData.title, shareData.desc, imagePath);
                    } else {
                        if(shareHelperListener != null){
							handler.post(new Runnable(){

								@Override
								public void run() {
									shareHelperListener.onUserShare(selectShareType, true);
								}
								
							});
							
                        }
                        hostActivity.hideWithListener(this, false, true);
                        shareToQQ(url, shareData.title, shareData.desc, imagePath);
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(mContext, R.string.no_qq_share, Toast.LENGTH_SHORT).show();
                    if(shareHelperListener != null){
						shareHelperListener.onError(selectShareType);
					}
                }
            }
        };
        qqFriend.setOnClickListener(shareQQFriendListener);
        // 分享到QQ空间
        LinearLayout qqSpace = (LinearLayout) layout.findViewById(R.id.share_qq_space);
        // Same flow as the QQ friend listener, sending to QZone.
        OnClickListener shareQQSpaceListener = new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                selectShareType = SHARE_TYPE_QZONE;
                if(qqInstalled) {
                    String imagePath = shareData.imageUrl;
                    String url = shareData.url;
                    if(url.startsWith("//")){
                        url = "http:" + url;
                    }
                    if(v != null){
                    	if(shareHelperListener != null){
                    		shareHelperListener.onUserShare(selectShareType, false);
                    	}
                        shareToQQZone(url, shareData.title, shareData.desc, imagePath);
                    } else {
                        if(shareHelperListener != null){
							handler.post(new Runnable(){

								@Override
								public void run() {
									shareHelperListener.onUserShare(selectShareType, true);
								}
							});
						}
                        hostActivity.hideWithListener(this, false, true);
                        shareToQQZone(url, shareData.title, shareData.desc, imagePath);
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(mContext, R.string.no_qq_share, Toast.LENGTH_SHORT).show();
                    if(shareHelperListener != null){
						shareHelperListener.onError(selectShareType);
					}
                }
            }
        };
        qqSpace.setOnClickListener(shareQQSpaceListener);
        // SHARE_TYPE_ALL makes all four buttons visible. Otherwise only the listed types are made
        // visible; other values, such as SHARE_TYPE_WEIBO or SHARE_TYPE_NONE, make no button
        // visible here.
        if(arrayHasType(shareTypeArray, SHARE_TYPE_ALL)){
            qqSpace.setVisibility(View.VISIBLE);
            qqFriend.setVisibility(View.VISIBLE);
            weiXinFriend.setVisibility(View.VISIBLE);
            weiXinMoments.setVisibility(View.VISIBLE);
        } else {
            for(int type : shareTypeArray){
                if(type == SHARE_TYPE_QQ){
                    qqFriend.setVisibility(View.VISIBLE);
                } else if(type == SHARE_TYPE_QZONE){
                    qqSpace.setVisibility(View.VISIBLE);
                } else if (type == SHARE_TYPE_WEIXIN) {
                    weiXinFriend.setVisibility(View.VISIBLE);
                }else if (type == SHARE_TYPE_WEIXINMOMENTS) {
                    weiXinMoments.setVisibility(View.VISIBLE);
                }
            }
        }
        
        // Direct mode runs only with exactly one type; with more types show returns and the dialog
        // is built but never shown. A single type that matches no listener, such as
        // SHARE_TYPE_ALL, also shares nothing and shows nothing.
        if("1".equals(shareData.actionMode)){
            if(shareTypeArray == null || shareTypeArray.length != 1){
                return;
            }
            int type = shareTypeArray[0];
            if(type == SHARE_TYPE_QQ){
                shareQQFriendListener.onClick(null);
            } else if(type == SHARE_TYPE_QZONE){
                shareQQSpaceListener.onClick(null);
            } else if (type == SHARE_TYPE_WEIXIN) {
                weixinListener.onClick(null);
            }else if (type == SHARE_TYPE_WEIXINMOMENTS) {
                weixinMomentsListener.onClick(null);
            }
        } else {
            // Normal mode; the share then waits for a button tap.
            dialog.show();
        }
    }
    
    /**
     * Shares local pictures straight to one target, without the dialog: WeChat (chat or moments)
     * gets the first picture, QQ the first one as an image share, QZone all of them. A non-null
     * listener replaces the one set before.
     */
    public void sharePicByType(int shareType, ArrayList<String> imagePaths, ZAShareHelper.shareHelperListener listener) {
        // A null listener keeps the one set before, so callbacks still reach the earlier receiver.
        if (listener != null) {
            shareHelperListener = listener;
        }
        // Set before any check, so the onError calls below and the later QQ SDK results all report
        // this type.
        selectShareType = shareType;
        // A null or empty list reports onError without a toast.
        if (imagePaths == null || imagePaths.isEmpty()) {
            if (shareHelperListener != null) {
                shareHelperListener.onError(shareType);
            }
            return;
        }
        String firstPath = imagePaths.get(0);
        if (shareType == SHARE_TYPE_WEIXIN || shareType == SHARE_TYPE_WEIXINMOMENTS) {
            if (!weixinAPI.isWXAppInstalled()) {
                Toast.makeText(mContext, R.string.no_wx_share, Toast.LENGTH_SHORT).show();
                if (shareHelperListener != null) {
                    shareHelperListener.onError(shareType);
                }
                return;
            }
            // The WeChat image message points to the local file; the thumbnail is added only if
            // the file decodes, otherwise the message goes without thumbData.
            WXImageObject imageObject = new WXImageObject();
            imageObject.imagePath = firstPath;
            WXMediaMessage msg = new WXMediaMessage(imageObject);
            Bitmap picture = BitmapFactory.decodeFile(firstPath);
            if (picture != null) {
                // Thumbnail 100 pixels high with matching width: a 300x600 picture gives 50x100.
                // bmpToByteArray recycles the scaled copy.
                Bitmap thumb = Bitmap.createScaledBitmap(picture,
                        (int) (((float) picture.getWidth() / picture.getHeight()) * THUMB_SIZE), THUMB_SIZE, true);
                msg.thumbData = bmpToByteArray(thumb, true);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction string for the request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // SHARE_TYPE_WEIXIN goes to a chat session; moments goes to the timeline.
            req.scene = shareType == SHARE_TYPE_WEIXIN ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            weixinAPI.sendReq(req);
        } else if (shareType == SHARE_TYPE_QQ) {
            Bundle bundle = new Bundle();
            // req_type 5: a local image only
            bundle.putInt("req_type", 5);
            bundle.putString("imageLocalUrl", firstPath);
            mTencent.shareToQQ(hostActivity, bundle, mQQListener);
        } else if (shareType == SHARE_TYPE_QZONE) {
            Bundle bundle = new Bundle();
            // req_type 3: publish pictures to QZone
            bundle.putInt("req_type", 3);
            bundle.putStringArrayList("imageUrl", imagePaths);
            mTencent.publishToQzone(hostActivity, bundle, mQQListener);
        }
    }

    /** QQ 分享的结果由宿主的 onActivityResult 转到这里 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must forward its onActivityResult here, or QQ and QZone results never
        // reach mQQListener and shareHelperListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mQQListener);
    }

    /**
     * Linear scan that returns true at the first match.
     */
    private boolean arrayHasType(int[] typeArray, int type){
        boolean result = false;
        for(int t : typeArray){
            if(t == type){
                result = true;
                break;
            }
        }
        return result;
    }
    
    /**
     * Text fields go in now; the local image path is added in downloadCallback once the image is
     * fetched. The type tag tells the callback which branch to take.
     */
    private void shareToQQ(String url, String title, String desc, String imgUrl){
        Bundle payload = new Bundle();
        payload.putInt("req_type", 1);
        payload.putString("title", title);
        payload.putString("summary", desc);
        payload.putString("targetUrl", url);

        ShareRequest payloadRequest = new ShareRequest();
        payloadRequest.type = SHARE_TYPE_QQ;
        payloadRequest.payload = payload;
        imgManager.download(groupId, imgUrl, payloadRequest, this);
    }
    
    /**
     * The remote image url is stored as a string here; downloadCallback puts a list holding the
     * local thumbnail path under the same key, replacing it.
     */
    private void shareToQQZone(String url, String title, String desc, String imgUrl){
        Bundle payload = new Bundle();
        payload.putString("title", title);
        payload.putString("summary", desc);
        payload.putString("targetUrl", url);
        payload.putString("imageUrl", imgUrl);
        ShareRequest payloadRequest = new ShareRequest();
        payloadRequest.type = SHARE_TYPE_QZONE;
        payloadRequest.payload = payload;
        imgManager.download(groupId, imgUrl, payloadRequest, this);
    }
    
    /**
     * The message has no thumbnail yet; downloadCallback adds thumbData and sends it with the
     * scene kept in WeixinRequest.
     */
    private void shareToWeixin(String url, String title, String desc, String imgUrl){
      WXWebpageObject webPage = new WXWebpageObject();
      webPage.webpageUrl = url;
      WXMediaMessage msg = new WXMediaMessage(webPage);
      msg.description = desc;
      msg.title = title;
        WeixinRequest request = new WeixinRequest();
        request.scene = SendMessageToWX.Req.WXSceneSession;
        request.message = msg;
        ShareRequest payloadRequest = new ShareRequest();
        payloadRequest.type = SHARE_TYPE_WEIXIN;
        payloadRequest.payload = request;
        imgManager.download(groupId, imgUrl, payloadRequest, this);
    }
    
    /**
     * Same as shareToWeixin except for the timeline scene and the moments type tag.
     */
    private void shareToWeixinMoments(String url, String title, String desc, String imgUrl){
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.description = desc;
        msg.title = title;
        WeixinRequest request = new WeixinRequest();
        request.scene = SendMessageToWX.Req.WXSceneTimeline;
        request.message = msg;
        ShareRequest payloadRequest = new ShareRequest();
        payloadRequest.type = SHARE_TYPE_WEIXINMOMENTS;
        payloadRequest.payload = request;
        imgManager.download(groupId, imgUrl, payloadRequest, this);
    }

    @Override
	public void downloadCallback(String url, boolean success, Bitmap result, Object extraData) {
        if(success && result != null){
            ShareRequest payload = (ShareRequest) extraData;
            Object request = payload.payload;
            if(payload.type == SHARE_TYPE_WEIXINMOMENTS || payload.type == SHARE_TYPE_WEIXIN){
                WeixinRequest weixinRequest = (WeixinRequest) request;
                // The thumbnail bytes are stored on the message; bmpToByteArray recycles the
                // scaled copy and the full image is recycled after it.
                Bitmap thumb = Bitmap.createScaledBitmap(result, 
                        (int) (((float)result.getWidth() / result.getHeight()) * THUMB_SIZE),
                        THUMB_SIZE, true);
                weixinRequest.message.thumbData = bmpToByteArray(thumb, true);
                result.recycle();
                AppLog.log("share to weixin");
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = weixinRequest.message;
                req.scene = weixinRequest.scene;
                weixinAPI.sendReq(req);
            } else if(payload.type == SHARE_TYPE_QQ){
            	Bitmap thumb = Bitmap.createScaledBitmap(result,
                        (int) (((float)result.getWidth() / result.getHeight()) * THUMB_SIZE), 
                        THUMB_SIZE, true);
                byte[] data = bmpToByteArray(thumb, true);
                // thumb can be the same object as result, and bmpToByteArray has recycled it
                // already in that case, so result is recycled only when it is a separate bitmap.
                if(thumb != result){
                    result.recycle();
                }
            	// The QQ call takes a local file, so the thumbnail bytes are saved under a key
            	// from the image url and the returned path is used.
            	String path = ImageManager.getInstance().saveBytes(url, data);
                Bundle bun = (Bundle) request;
                AppLog.logWithTag("share", "qq length = " + data.length + " path = " + path);
                bun.putString("imageLocalUrl", path);
                mTencent.shareToQQ(hostActivity, bun, mQQListener);
            } else if(payload.type == SHARE_TYPE_QZONE){
            	Bitmap thumb = Bitmap.createScaledBitmap(result,
                        (int) (((float)result.getWidth() / result.getHeight()) * THUMB_SIZE), 
                        THUMB_SIZE, true);
            	byte[] data = bmpToByteArray(thumb, true);
                result.recycle();
            	String path = ImageManager.getInstance().saveBytes(url, data);
                Bundle bun = (Bundle) request;
                // QZone takes a list of image paths; here it holds the single saved thumbnail.
                ArrayList<String> imgArray = new ArrayList<String>();
                imgArray.add(path);
                bun.putStringArrayList("imageUrl", imgArray);
                mTencent.shareToQzone(hostActivity, bun, mQQListener);
            }
        } else {
            Toast.makeText(mContext, R.string.share_image_download_faild, Toast.LENGTH_SHORT).show();
			if(shareHelperListener != null){
				shareHelperListener.onError(selectShareType);
			}
        }
    }
    
    /**
     * Shared by link shares and sharePicByType: each result shows a toast and goes to
     * shareHelperListener with the current selectShareType.
     */
    private class QQShareListener implements IUiListener {

        @Override
        public void onCancel() {
            Toast.makeText(mContext, R.string.share_canceled, Toast.LENGTH_SHORT).show();
			if(shareHelperListener != null){
				shareHelperListener.onCancel(selectShareType);
			}
        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(mContext, R.string.share_success, Toast.LENGTH_SHORT).show();
			if(shareHelperListener != null){
				shareHelperListener.onSuccess(selectShareType);
			}
        }

        @Override
        public void onError(UiError error) {
            Toast.makeText(mContext, R.string.share_failed, Toast.LENGTH_SHORT).show();
			if(shareHelperListener != null){
				shareHelperListener.onError(selectShareType);
			}
        }
        
    }
    /*
     *************************************************************************************************************************
     * Inner classes. 
     */
    
    class WeixinRequest{
        /**
         * Scene constant from SendMessageToWX.Req, copied into the request at send time.
         */
        int scene;
        /**
         * Message built before the download; its thumbData is filled in downloadCallback.
         */
        WXMediaMessage message;
    }
    
    class ShareRequest{
        /**
         * Picks the branch in downloadCallback.
         */
        int type;
        /**
         * A Bundle for QQ and QZone, a WeixinRequest for the two WeChat types; downloadCallback
         * casts it by type.
         */
        Object payload;
    }
    
    /**
     * Draws the bitmap onto a new RGB_565 copy of the same size, which has no alpha channel, and
     * JPEG-encodes that copy at quality 100. With needRecycle the source is recycled after
     * drawing, and the copy is always recycled after encoding. Closing a ByteArrayOutputStream has
     * no effect, so the first pass returns the bytes.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Bitmap cb = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cb);
        do{
            // Source and target rects are the same size, so the image is copied at the same scale.
            canvas.drawBitmap(bmp,new Rect(0,0,width,height),new Rect(0,0,width,height),null);
            if (needRecycle) {
                bmp.recycle();
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            cb.compress(Bitmap.CompressFormat.JPEG, 100, output);
           
            cb.recycle();
            byte[] result = output.toByteArray();
            try {
                output.close();
                return result;
            } catch (Exception e) {
                width = bmp.getHeight();
                height = bmp.getHeight();
            }
        } while(true);
    }

}
