/*
 * Sends shares and other requests to WeChat through one lazily built IWXAPI and reports the
 * outcome to a ResultCallback supplied by the caller. Each share builds a SendMessageToWX.Req with
 * a transaction id from an incrementing counter and stores its callback in the single callback
 * field. The request is sent at once or after an image load finishes. WeChat's response arrives
 * through onResp, which maps the error code to onSuccess, onCancel or onFailure and then clears
 * the field, so only the callback stored last can be notified. The instance is a process-wide
 * singleton, created on the first getInstance call.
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
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.ProcessHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;

public class WxShareManager implements IWXAPIEventHandler {
    /**
     * Stays null until the first getApi call builds it.
     */
    IWXAPI api;
    /**
     * Shared by all request types. Each send overwrites it and dispatchResult clears it after a
     * response, so overlapping requests report to the callback stored last.
     */
    private ResultCallback callback;
    /**
     * Source of transaction ids. Post-increment yields "0" for the first request, "1" for the
     * next, and so on.
     */
    private volatile int requestCounter = 0;

    private WxShareManager() {
    }

    public static final WxShareManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Common path for session and timeline webpage shares; scene selects the target.
     */
    private void shareWebpage(int scene, ResultCallback callback, String title, String description, String webpageUrl, String bitmapUrl) {
        // Stored before the thumbnail loads, so a share started during the load replaces this
        // callback.
        this.callback = callback;
        // 初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = description;
        msg.title = title;
        // 构造一个Req
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = nextTransaction();

        req.message = msg;
        req.scene = scene;

        // 缩略图加载成功或失败后都发送请求
        if (TextUtils.isEmpty(bitmapUrl)) {
            // An empty or null thumbnail URL sends the request right away, with no thumbData.
            getApi().sendReq(req);
            return;
        }
        ImageLoader.prefetch(Uri.parse(bitmapUrl), new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    // The thumbnail is a 150x150 scaled copy compressed with a limit argument of
                    // 32. A null bitmap still sends the request, just without thumbData.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    msg.thumbData = BitmapUtils.compressToMaxKb(thumbBmp, 32);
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
     * Only the seven listed codes reach a callback method; any other code skips straight to
     * clearing the field.
     */
    private void dispatchResult(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (callback != null) {
                    callback.onSuccess(baseResp);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (callback != null) {
                    callback.onFailure(baseResp);
                }
                break;
        }
        // Cleared for every code, so a repeated or late response finds no callback.
        callback = null; // reset callback
    }

    /**
     * Example: with requestCounter at 4, this returns "4" and leaves the counter at 5.
     */
    private String nextTransaction() {
        return requestCounter++ + "";
    }

    /**
     * Sends at once. The full bitmap goes into WXImageObject, and a 150x150 scaled copy compressed
     * with a limit of 32 becomes the thumbnail.
     */
    public void shareBitmap(int scene, Bitmap bitmap, ResultCallback callback) {
        this.callback = callback;
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap bmp = bitmap;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        msg.thumbData = BitmapUtils.compressToMaxKb(thumbBmp, 32);

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = nextTransaction();
        req.message = msg;
        req.scene = scene;
        getApi().sendReq(req);
    }

    /**
     * Anything not starting with http, including an empty string, is treated as a local path and
     * decoded here; only remote URLs go through the image loader. Every failure path calls
     * onFailure(null) directly. So callback must be non-null, and its onFailure must accept a null
     * response.
     */
    public void shareImageUrl(final int scene, final String url, final ResultCallback callback) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            Bitmap localBitmap = BitmapUtils.decodeBitmap(url);
            if (localBitmap == null) {
                callback.onFailure(null);
                return;
            }
            shareBitmap(scene, localBitmap, callback);
            return;
        }
        ImageLoader.prefetch(Uri.parse(url), new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    callback.onFailure(null);
                    return;
                }
                shareBitmap(scene, bitmap, callback);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.onFailure(null);
            }
        });
    }

    /**
     * Sends localShareData as a mini-program share to the chat session. Null data sends nothing
     * and never calls back.
     */
    public void shareLocalData(final Activity activity, final ResultCallback callback, LocalShareData localShareData) {
        if (localShareData != null) {
            shareMiniProgram(callback, localShareData.miniProgramId, localShareData.miniProgramPath, localShareData.title, localShareData.desc, localShareData.url, localShareData.imageUrl, localShareData.miniProgramType);
        }
    }

    /**
     * Sends any prepared request and replaces the stored callback, so the next response reaches
     * this one.
     */
    public void sendRequest(BaseReq req, ResultCallback callback) {
        this.callback = callback;
        getApi().sendReq(req);
    }

    public void shareWebpageToSession(final ResultCallback callback, final LocalShareData localShareData) {
        // Null data sends nothing and never calls back.
        if (localShareData != null) {
            shareWebpageToSession(callback, localShareData.title, localShareData.desc, localShareData.url, localShareData.imageUrl);
        }
    }

    /**
     * 分享网页到会话
     *
     * @param callback
     * @param title
     * @param description
     * @param webpageUrl
     * @param bitmapPath
     */
    public void shareWebpageToSession(final ResultCallback callback, String title, String description, String webpageUrl, String bitmapPath) {
        shareWebpage(SendMessageToWX.Req.WXSceneSession, callback, title, description, webpageUrl, bitmapPath);
    }


    /**
     * 小程序分享
     *
     * @param callback     分享回调
     * @param userName     小程序username
     * @param webpageUrl   兼容低版本网页url
     * @param path         小程序页面路径
     * @param title        小程序消息title
     * @param description  小程序消息desc
     * @param thumbImgPath 小程序消息封面图片地址
     */
    public void shareMiniProgram(final ResultCallback callback, String userName, String path,
                                 String title, String description, String webpageUrl, String thumbImgPath,
                                 String miniProgramType) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl;// 兼容低版本的网页链接
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;            // 小程序页面路径，如果不传则会跳到小程序首页
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.description = description;            // 小程序消息desc
        msg.title = title;                  // 小程序消息title
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = nextTransaction();
        // An explicit "0", "1" or "2" wins. Otherwise ProcessHelper.processName decides: "tes"
        // gives 1, "uat" gives 2, anything else 0. Example: miniProgramType "5" in a process named
        // "uat" gives 2.
        if (!TextUtils.isEmpty(miniProgramType) && (miniProgramType.equals("0")
                || miniProgramType.equals("2") || miniProgramType.equals("1"))) {
            miniProgramObj.miniprogramType = Integer.parseInt(miniProgramType);
        } else if ("tes".equals(ProcessHelper.processName)) {
            miniProgramObj.miniprogramType = 1;
        } else if ("uat".equals(ProcessHelper.processName)) {
            miniProgramObj.miniprogramType = 2;
        } else {
            miniProgramObj.miniprogramType = 0;
        }
        this.callback = callback;
        req.message = msg;
        // This method sets the chat session scene whatever the caller passes.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        Uri uri = null;
        // Uri.parse throws on a null path. The exception is caught, and prefetch then receives a
        // null uri.
        try {
            uri = Uri.parse(thumbImgPath);
        } catch (Throwable t) {

        }
        ImageLoader.prefetch(uri, new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    // Unlike the webpage path, the loaded bitmap is compressed whole, with limit
                    // 128, without being scaled first.
                    msg.thumbData = BitmapUtils.compressToMaxKb(bitmap, 128);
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
     * Created on the first call with the application context and registered under the same app id;
     * later calls return the stored instance.
     */
    public IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(ProcessHelper.appContext, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        return api;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * The single entry point for WeChat responses; everything goes through dispatchResult.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        dispatchResult(baseResp);
    }

    /**
     * 分享网页到微友圈
     *
     * @param callback
     * @param localShareData
     */
    public void shareWebpageToTimeline(final ResultCallback callback, final LocalShareData localShareData) {
        if (localShareData != null) {
            shareWebpageToTimeline(callback, localShareData.title, localShareData.desc, localShareData.url, localShareData.imageUrl);
        }

    }

    /**
     * The holder class is loaded on the first getInstance call, and the JVM runs its static
     * initializer once. This creates the single instance lazily, without explicit locking.
     */
    private static class InstanceHolder {
        private static final WxShareManager instance = new WxShareManager();
    }

    /**
     * 分享网页到微友圈
     *
     * @param callback
     * @param title
     * @param description
     * @param webpageUrl
     * @param bitmapPath
     */
    public void shareWebpageToTimeline(final ResultCallback callback, String title, String description, String webpageUrl, String bitmapPath) {
        shareWebpage(SendMessageToWX.Req.WXSceneTimeline, callback, title, description, webpageUrl, bitmapPath);
    }

    /**
     * Builds and registers the API first if this is its first use.
     */
    public boolean isWeChatInstalled() {
        return getApi().isWXAppInstalled();
    }

    /**
     * The manager stores callbacks raw, so T is not checked against what WeChat returns. onFailure
     * can also receive null from shareImageUrl's load failures.
     */
    public interface ResultCallback<T extends BaseResp> {
        void onCancel();

        void onSuccess(T resp);

        void onFailure(T resp);
    }

    /**
     * Shows one toast per outcome and never reads the response, so null responses are handled.
     */
    public static class ShareResultCallback implements ResultCallback {
        public void onCancel() {
            ToastUtils.showToastRes(R.string.wx_share_canceled);
        }

        public void onSuccess(BaseResp resp) {
            ToastUtils.showToastRes(R.string.wx_share_success);
        }


        public void onFailure(BaseResp resp) {
            ToastUtils.showToastRes(R.string.wx_share_failed);
        }
    }

    /**
     * Typed to SendAuth.Resp; only cancel and failure show a toast.
     */
    public static class LoginResultCallback implements ResultCallback<SendAuth.Resp> {
        public void onCancel() {
            ToastUtils.showToastRes(R.string.wx_login_canceled);
        }

        public void onSuccess(SendAuth.Resp resp) {

        }

        public void onFailure(SendAuth.Resp resp) {
            ToastUtils.showToastRes(R.string.wx_login_failed);
        }
    }
}
