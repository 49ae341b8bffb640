/*
 * Sends share requests and other requests to WeChat through one lazily registered IWXAPI and
 * routes the answer back to a single remembered callback. Each share method builds a
 * SendMessageToWX request with a numbered transaction. It either sends the request at once or,
 * when a remote thumbnail is involved, prefetches it through Fresco and sends from the fetch
 * callback whether or not the image loaded. Each sending method stores its callback in the shared
 * field; when WeChat's response reaches onResp, handleResponse picks success, failure or cancel
 * from the error code and then clears the field. Because the instance is a process-wide singleton,
 * a new request sent before the previous response arrives replaces the earlier callback.
 */
package com.minofen.user.webview.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.AppUtil;
import com.minofen.base.utils.BitmapUtil;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.ToastUtil;
import com.minofen.user.R;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;

public class WeChatShare implements IWXAPIEventHandler {

    /**
     * Created and registered on the first getApi call; the rest of the class reads it only through
     * getApi.
     */
    IWXAPI api;

    /**
     * Source of transaction ids: each request takes the current value and then increments it,
     * giving "0", "1", "2" and so on.
     */
    private volatile int requestCounter = 0;
    /**
     * Callback for the request sent most recently; each send overwrites it and one response clears
     * it, so at most one caller is notified per response.
     */
    private WeChatCallback callback;


    public static final WeChatShare getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private WeChatShare() {
    }


    private static class InstanceHolder {
        private static final WeChatShare INSTANCE = new WeChatShare();
    }

    /**
     * Used by both the friend and the timeline entry points, which differ only in the scene; the
     * activity argument plays no part in building or sending the request.
     */
    private void shareWebpage(Activity activity, int scene, WeChatCallback callback,
                              String title, String description, String webpageUrl, String iconUrl) {
        this.callback = callback;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = description;
        msg.title = title;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = nextTransaction();
        req.message = msg;
        req.scene = scene;
        // The request is sent whether or not the icon loads; only thumbData differs. A null
        // iconUrl sends the request with no thumbnail.
        if (iconUrl == null) {
            getApi().sendReq(req);
            return;
        }
        FrescoUtils.prefetchImage(Uri.parse(iconUrl), new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    // The fetched image is scaled to a fixed 150 by 150 thumbnail and compressed
                    // with a bound of 32 before it is attached; a null bitmap sends the request
                    // without a thumbnail.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    msg.thumbData = BitmapUtil.compressToSize(thumbBmp, 32);
                }
                getApi().sendReq(req);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                getApi().sendReq(req);
            }
        });
    }

    /**
     * Maps the error code to one callback method; codes outside the listed ones notify nobody, and
     * a null callback is skipped in every case.
     */
    private void handleResponse(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (callback != null) {
                    callback.onSuccess(resp);
                }
                break;
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                if (callback != null) {
                    callback.onFailure(resp);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            default:
                break;
        }
        // Cleared whatever the code was, so a second response, or a response to a request sent
        // without a callback, finds nothing to notify.
        callback = null;
    }

    /**
     * Returns the counter value from before the increment, as a decimal string.
     */
    private String nextTransaction() {
        return "" + (requestCounter++);
    }

    /**
     * Sends the full bitmap as the image and a 150 by 150 scaled copy as the thumbnail; the scene
     * is passed straight through, and ShareChooser uses 0 for a chat and 1 for the timeline.
     */
    public void shareImage(int scene, Bitmap bitmap, WeChatCallback callback) {
        this.callback = callback;
        WXImageObject wxImage = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage(wxImage);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        msg.thumbData = BitmapUtil.compressToSize(thumbBmp, 32);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = nextTransaction();
        req.message = msg;
        req.scene = scene;
        getApi().sendReq(req);
    }

    /**
     * shareImageFromSource
     *
     * @param scene        0 for a chat session, 1 for the timeline
     * @param imageSource: a local file or a http url
     */
    public void shareImageFromSource(final int scene, String imageSource, final WeChatCallback callback) {
        // Only sources that start with "http" are fetched through Fresco; anything else, including
        // an empty or null string, goes to the local-file branch. Failures on either branch call
        // onFailure with a null result, and successes go on to shareImage, which then stores the
        // callback.
        if (!TextUtils.isEmpty(imageSource) && imageSource.startsWith("http")) {
            FrescoUtils.prefetchImage(Uri.parse(imageSource), new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    if (bitmap == null) {
                        callback.onFailure(null);
                        return;
                    }
                    shareImage(scene, bitmap, callback);
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    callback.onFailure(null);
                }
            });
        } else {
            Bitmap bitmap = BitmapUtil.decodeFile(imageSource);
            if (bitmap == null) {
                callback.onFailure(null);
                return;
            }
            shareImage(scene, bitmap, callback);
        }
    }

    public void shareWebToFriend(Activity activity, WeChatCallback callback,
                                 LocalShareData data) {
        if (data == null) return;
        shareWebToFriend(activity, callback, data.title, data.desc, data.url, data.imageUrl);
    }

    /**
     * Share web to friend.
     *
     * @param activity the activity
     */
    public void shareWebToFriend(Activity activity, WeChatCallback callback,
                                 String title, String description, String webpageUrl, String iconUrl) {
        shareWebpage(activity, SendMessageToWX.Req.WXSceneSession, callback, title, description, webpageUrl, iconUrl);
    }

    /**
     * share MiniProgram to friends.和shareWebToFriend原理有点区别
     */
    public void shareMiniProgram(Activity activity, WeChatCallback callback,
                                 LocalShareData data) {

        if (data == null) return;
        shareMiniProgram(activity, callback, data.miniProgramId, data.miniProgramPath, data.title, data.desc, data.url, data.imageUrl);
    }

    /**
     * Unlike the webpage shares, the mini-program card always goes to a chat session, and its
     * thumbnail is the prefetched image without scaling, compressed with a bound of 128 instead of
     * 32.
     */
    public void shareMiniProgram(Activity activity, WeChatCallback callback, String miniProgramID, String miniProgramPath,
                                 String title, String description, String webpageUrl, String iconUrl) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl;//兼容用的网页地址
        miniProgramObj.userName = miniProgramID;     //原始ID
        miniProgramObj.path = miniProgramPath;            //小程序页面路径

        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.description = description;
        msg.title = title;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = nextTransaction();
        // The "tes" and "uat" environments both open the preview build; any other value of
        // AppEnv.env, including null, opens the release build.
        if ("tes".equals(AppEnv.env)) {
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
        } else if ("uat".equals(AppEnv.env)) {
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
        } else {
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        }

        // Stored only after the request is built; the request itself is sent from the prefetch
        // callback, which may run later.
        this.callback = callback;
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        FrescoUtils.prefetchImage(Uri.parse(iconUrl), new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    msg.thumbData = BitmapUtil.compressToSize(bitmap, 128);
                }
                getApi().sendReq(req);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                getApi().sendReq(req);
            }
        });
    }

    /**
     * Sends any request, such as a login request, with the same single-callback bookkeeping as the
     * share methods.
     */
    public void sendRequest(BaseReq req, WeChatCallback callback) {
        this.callback = callback;
        getApi().sendReq(req);
    }

    /**
     * The first call creates the API from AppUtil.context and registers the app id; later calls
     * return the same object.
     */
    public IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppUtil.context, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        return api;
    }

    /**
     * Share web to timeline.分享到朋友圈
     *
     * @param activity the activity
     */
    public void shareWebToTimeline(Activity activity, WeChatCallback callback,
                                   LocalShareData data) {
        if (data == null) return;
        shareWebToTimeline(activity, callback, data.title, data.desc, data.url, data.imageUrl);
    }

    /**
     * share to Timeline
     */
    public void shareWebToTimeline(Activity activity, WeChatCallback callback,
                                   String title, String description, String webpageUrl, String iconUrl) {
        shareWebpage(activity, SendMessageToWX.Req.WXSceneTimeline, callback, title, description, webpageUrl, iconUrl);
    }


    /**
     * Requests that start in WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        handleResponse(baseResp);
    }

    public boolean isWeChatInstalled() {
        return getApi().isWXAppInstalled();
    }


    /**
     * The type parameter lets a caller receive a specific response subtype, as WeChatLoginListener
     * does with SendAuth.Resp; handleResponse passes the response through unchecked, so a typed
     * callback expects the response to the request it was registered with.
     */
    public interface WeChatCallback<T extends BaseResp> {

        void onCancel();

        void onSuccess(T result);

        void onFailure(T result);
    }

    /**
     * Callback for shares that only shows toasts; it implements the raw interface, so it accepts
     * any BaseResp.
     */
    public static class WeChatShareListener implements WeChatCallback {

        @Override
        public void onCancel() {
            ToastUtil.showToast(R.string.wx_share_canceled);
        }

        @Override
        public void onSuccess(BaseResp baseResp) {
            ToastUtil.showToast(R.string.wx_share_success);

        }

        @Override
        public void onFailure(BaseResp baseResp) {
            ToastUtil.showToast(R.string.wx_share_failed);

        }

    }


    /**
     * Login callback that shows a toast on cancel or failure and does nothing with a successful
     * response.
     */
    public static class WeChatLoginListener implements WeChatCallback<SendAuth.Resp> {

        @Override
        public void onCancel() {
            ToastUtil.showToast(R.string.wx_login_canceled);
        }

        @Override
        public void onSuccess(SendAuth.Resp baseResp) {
        }

        @Override
        public void onFailure(SendAuth.Resp baseResp) {
            ToastUtil.showToast(R.string.wx_login_failed);

        }
    }
}
