/*
 * Wraps the WeChat Open SDK to send webpage, image and mini-program messages and to route WeChat's
 * replies back to the caller. getInstance returns one shared helper, and getApi lazily creates and
 * registers the IWXAPI that every send goes through. The share methods store their ShareCallback
 * in a single field, build a SendMessageToWX.Req with the next transaction id, optionally load a
 * cover image through ImageLoader for a thumbnail, and send it. When WeChat answers through
 * onResp, handleResult maps the error code to the stored callback and then clears the field. As a
 * result, only the most recent request's callback hears a reply.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;

public class WeChatShareHelper implements IWXAPIEventHandler {
    /**
     * Patch hook read by the PatchProxy.proxy calls in this class; while it holds no patch for a
     * method, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String WeChatAppId = "YOUR_WECHAT_APP_ID";
    /**
     * Created on the first getApi call; other methods go through getApi rather than reading this
     * field.
     */
    private IWXAPI api;
    /**
     * Source of the req.transaction values handed out by nextTransactionId.
     */
    private volatile int transactionCounter = 0;
    /**
     * The one pending callback. Every send overwrites it and handleResult clears it after a reply,
     * so a share started before the previous reply arrives replaces the previous callback.
     */
    private ShareCallback callback;

    private WeChatShareHelper() {
    }

    /**
     * Returns SingletonHolder.instance, which the JVM creates once, when the holder class is first
     * loaded on the first call.
     */
    public static WeChatShareHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20470, new Class[0], WeChatShareHelper.class);
        if (result.isSupported) {
            return (WeChatShareHelper) result.result;
        }
        return SingletonHolder.instance;
    }

    /**
     * On first use, creates the IWXAPI for AppEnv.context with signature checking enabled and
     * registers the app id. Registration has to happen before any sendReq, which is why every send
     * calls this method instead of using the field.
     */
    public IWXAPI getApi() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20471, new Class[0], IWXAPI.class);
        if (result.isSupported) {
            return (IWXAPI) result.result;
        }
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppEnv.context, WeChatAppId, true);
            api.registerApp(WeChatAppId);
        }
        return api;
    }

    /**
     * Asks the SDK whether WeChat is installed, creating and registering the API first if needed.
     */
    public boolean isWxAppInstalled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20472, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getApi().isWXAppInstalled();
    }

    /**
     * Sends a prebuilt request after storing the callback that handleResult will notify; unlike
     * the share methods, it sets no transaction id.
     */
    public void sendRequest(BaseReq req, ShareCallback callback) {
        if (PatchProxy.proxy(new Object[]{req, callback}, this, changeQuickRedirect, false, 20473, new Class[]{BaseReq.class, ShareCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback = callback;
        getApi().sendReq(req);
    }

    /**
     * Sends the full bitmap as an image message. The thumbnail is the bitmap scaled to 150 x 150
     * and compressed by compressToMaxKb with a limit of 32, matching the SDK's 32 KB thumbnail
     * cap.
     */
    public void shareImage(int scene, Bitmap bitmap, ShareCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(scene), bitmap, callback}, this, changeQuickRedirect, false, 20474, new Class[]{Integer.TYPE, Bitmap.class, ShareCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback = callback;

        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg1 = new WXMediaMessage(imgObj);
        // The square scale ignores the aspect ratio, so a 300 x 150 image gives a thumbnail
        // squeezed to half its width.
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);

        msg1.thumbData = BitmapUtils.compressToMaxKb(bmp, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each request gets the next value from the shared counter, for example "0", then "1".
        req.transaction = nextTransactionId();
        req.message = msg1;
        req.scene = scene;
        getApi().sendReq(req);
    }

    public void shareImageByUrl(final int scene, String imageUrl, final ShareCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(scene), imageUrl, callback}, this, changeQuickRedirect, false, 20475, new Class[]{Integer.TYPE, String.class, ShareCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Strings starting with "http", which includes https, are fetched through ImageLoader.
        // Anything else, including null or empty, is handed to BitmapUtils.decodeBitmap as a local
        // source.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
            ImageLoader.prefetch(Uri.parse(imageUrl), new BaseBitmapDataSubscriber() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNewResultImpl(final Bitmap bitmap) {
                    if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 20486, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null bitmap or a failed load calls onFailure with a null response and
                    // sends nothing, so callbacks must tolerate a null argument.
                    if (bitmap == null) {
                        callback.onFailure(null);
                        return;
                    }
                    shareImage(scene, bitmap, callback);
                }

                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 20487, new Class[]{DataSource.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    callback.onFailure(null);
                }
            });
        } else {
            Bitmap bitmap = BitmapUtils.decodeBitmap(imageUrl);
            if (bitmap == null) {
                callback.onFailure(null);
                return;
            }
            shareImage(scene, bitmap, callback);
        }

    }

    /**
     * Builds a webpage message for the given scene and sends it, with a thumbnail when imageUrl
     * loads. A null imageUrl sends at once without a thumbnail. Otherwise sending waits for the
     * prefetch, and an empty or failed load still sends without one, so a bad image does not stop
     * the share.
     */
    private void shareWebpage(final int scene, ShareCallback callback,
                              final String title, final String desc, String shareUrl, String imageUrl) {
        if (PatchProxy.proxy(new Object[]{new Integer(scene), callback, title, desc, shareUrl, imageUrl}, this, changeQuickRedirect, false, 20476, new Class[]{Integer.TYPE, ShareCallback.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Stored before the possibly deferred send, so a reply that arrives later still finds it.
        this.callback = callback;
        WXWebpageObject webpagePlayer = new WXWebpageObject();
        webpagePlayer.webpageUrl = shareUrl;

        final WXMediaMessage msg = new WXMediaMessage(webpagePlayer);
        msg.description = desc;
        msg.title = title;

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = nextTransactionId();
        req.message = msg;
        req.scene = scene;

        if (imageUrl == null) {
            getApi().sendReq(req);
            return;
        }
        // The request is fully built before the fetch, so both outcomes below only add the
        // thumbnail or skip it, then send.
        ImageLoader.prefetch(Uri.parse(imageUrl), new BaseBitmapDataSubscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 20488, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (bitmap != null) {
                    // Same 150 x 150 thumbnail with a limit of 32 as in shareImage.
                    Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    msg.thumbData = BitmapUtils.compressToMaxKb(bmp, 32);
                }
                getApi().sendReq(req);
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 20489, new Class[]{DataSource.class}, Void.TYPE).isSupported) {
                    return;
                }
                getApi().sendReq(req);
            }
        });
    }

    /**
     * Sends the webpage to a single WeChat chat (WXSceneSession).
     */
    public void shareWebpageToSession(ShareCallback callback,
                                      String title, String desc, String shareUrl, String imageUrl) {
        if (PatchProxy.proxy(new Object[]{callback, title, desc, shareUrl, imageUrl}, this, changeQuickRedirect, false, 20477, new Class[]{ShareCallback.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        shareWebpage(SendMessageToWX.Req.WXSceneSession, callback,
                title, desc, shareUrl, imageUrl);
    }

    /**
     * Sends the webpage to the WeChat timeline (WXSceneTimeline).
     */
    public void shareWebpageToTimeline(ShareCallback callback,
                                       String title, String desc, String shareUrl, String imageUrl) {
        if (PatchProxy.proxy(new Object[]{callback, title, desc, shareUrl, imageUrl}, this, changeQuickRedirect, false, 20478, new Class[]{ShareCallback.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        shareWebpage(SendMessageToWX.Req.WXSceneTimeline, callback,
                title, desc, shareUrl, imageUrl);
    }

    /**
     * Unpacks LocalShareData into shareWebpageToSession. A null data sends nothing and never calls
     * the callback.
     */
    public void shareLocalDataToSession(ShareCallback callback, LocalShareData data) {
        if (PatchProxy.proxy(new Object[]{callback, data}, this, changeQuickRedirect, false, 20479, new Class[]{ShareCallback.class, LocalShareData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null) {
            shareWebpageToSession(callback, data.title, data.desc, data.url, data.imageUrl);
        }
    }

    /**
     * Unpacks LocalShareData into shareWebpageToTimeline. A null data sends nothing and never
     * calls the callback.
     */
    public void shareLocalDataToTimeline(ShareCallback callback, LocalShareData data) {
        if (PatchProxy.proxy(new Object[]{callback, data}, this, changeQuickRedirect, false, 20480, new Class[]{ShareCallback.class, LocalShareData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null) {
            shareWebpageToTimeline(callback, data.title, data.desc, data.url, data.imageUrl);
        }
    }

    /**
     * Sends a mini-program card to a WeChat chat, with shareUrl as the fallback webpage and
     * pathUrl as the SDK userName. The thumbnail is not scaled, only cropped to a square when it
     * is taller than wide. It is compressed with a limit of 32*4 = 128, the larger cap WeChat
     * allows for mini-program covers.
     */
    public void shareMiniProgram(final ShareCallback callback, String pathUrl, String miniProgramPath, final String title,
                                 final String desc, String shareUrl, String imageUrl, String miniProgramType) {
        if (PatchProxy.proxy(new Object[]{callback, pathUrl, miniProgramPath, title, desc, shareUrl, imageUrl, miniProgramType}, this, changeQuickRedirect, false, 20481, new Class[]{ShareCallback.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = shareUrl; // 兼容低版本的网页链接
        miniProgramObj.userName = pathUrl;     // 小程序原始id
        miniProgramObj.path = miniProgramPath;            //小程序页面路径

        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.description = desc;
        msg.title = title;

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = nextTransactionId();

        //微信小程序类型  0:正式版；1:测试版；2:体验版。
        if (!TextUtils.isEmpty(miniProgramType) && (miniProgramType.equals("0")
                || miniProgramType.equals("2") || miniProgramType.equals("1"))) {
            // Only "0", "1" or "2" reach parseInt, so the parse cannot throw here.
            miniProgramObj.miniprogramType = Integer.parseInt(miniProgramType);
        } else {
            // Without a valid type argument, the build channel decides: "tes" gives 1, "uat" gives
            // 2 and anything else gives 0. For example, a null type on the uat channel yields 2.
            if ("tes".equals(AppEnv.channel)) {
                miniProgramObj.miniprogramType = 1;
            } else if ("uat".equals(AppEnv.channel)) {
                miniProgramObj.miniprogramType = 2;
            } else {
                miniProgramObj.miniprogramType = 0;
            }
        }

        this.callback = callback;
        req.message = msg;
        // The scene is fixed to a chat; this method offers no timeline variant.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // Uri.parse throws on a null imageUrl; the empty catch then leaves uri null, and that null
        // is still passed to prefetch.
        Uri uri = null;
        try {
            uri = Uri.parse(imageUrl);
        } catch (Throwable e) {
        }
        ImageLoader.prefetch(uri, new BaseBitmapDataSubscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 20490, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (bitmap != null) {
                    // Only portrait images are cropped; a landscape image keeps its full shape
                    // before compression.
                    if (bitmap.getHeight() > bitmap.getWidth()) {
                        bitmap = BitmapUtils.cropToSquare(bitmap);
                    }

                    msg.thumbData = BitmapUtils.compressToMaxKb(bitmap, 32*4);
                }
                getApi().sendReq(req);
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 20491, new Class[]{DataSource.class}, Void.TYPE).isSupported) {
                    return;
                }
                getApi().sendReq(req);
            }
        });
    }

    /**
     * Unpacks LocalShareData into shareMiniProgram, passing miniProgramId as the SDK userName. A
     * null data sends nothing.
     */
    public void shareMiniProgramData(Activity activity, ShareCallback callback, LocalShareData data) {
        if (PatchProxy.proxy(new Object[]{activity, callback, data}, this, changeQuickRedirect, false, 20482, new Class[]{Activity.class, ShareCallback.class, LocalShareData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null) {
            shareMiniProgram(callback, data.miniProgramId, data.miniProgramPath, data.title, data.desc, data.url, data.imageUrl, data.miniProgramType);
        }
    }

    /**
     * Maps the reply's errCode: ERR_OK goes to onSuccess, ERR_USER_CANCEL to onCancel, and the
     * four listed failure codes to onFailure; any other code notifies nobody. In every case the
     * field is cleared afterwards, so a repeated reply for the same request finds no callback.
     */
    private void handleResult(BaseResp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 20483, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (callback != null) {
                    callback.onSuccess(resp);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_COMM:
                if (callback != null) {
                    callback.onFailure(resp);
                }
                break;
            default:
                break;
        }
        callback = null;
    }

    /**
     * Returns the counter as a string and then increments it, so successive calls within the
     * process yield "0", "1", "2" and so on.
     */
    private String nextTransactionId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20484, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return String.valueOf(transactionCounter++);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Receives WeChat replies through the IWXAPIEventHandler contract and forwards them to
     * handleResult.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, 20485, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
            return;
        }
        handleResult(baseResp);
    }

    /**
     * Generic in the response type so that LoginCallback can take SendAuth.Resp. handleResult
     * calls it through the raw stored field with whatever BaseResp arrives, and shareImageByUrl
     * passes null to onFailure.
     */
    public interface ShareCallback<T extends BaseResp> {
        void onSuccess(T resp);

        void onFailure(T resp);

        void onCancel();
    }

    /**
     * Default callback that shows a success, failure or cancel toast and never reads the response,
     * so the null passed on image load failures is harmless.
     */
    public static class WxShareCallbackAdapter implements ShareCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess(BaseResp resp) {
            if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 20494, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                return;
            }
            ToastUtils.showToastRes(R.string.wx_share_success);
        }

        @Override
        public void onFailure(BaseResp resp) {
            if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 20495, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                return;
            }
            ToastUtils.showToastRes(R.string.wx_share_failed);
        }


        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20496, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ToastUtils.showToastRes(R.string.wx_share_canceled);
        }
    }

    /**
     * Holds the helper's single instance, built when this class is first accessed through
     * getInstance.
     */
    private static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final WeChatShareHelper instance = new WeChatShareHelper();
    }

    /**
     * LoginCallback only shows a toast on failure and on cancel
     */
    public static class LoginCallback implements ShareCallback<SendAuth.Resp> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess(SendAuth.Resp resp) {

        }

        @Override
        public void onFailure(SendAuth.Resp resp) {
            if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 20492, new Class[]{SendAuth.Resp.class}, Void.TYPE).isSupported) {
                return;
            }
            ToastUtils.showToastRes(R.string.wx_login_failed);
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20493, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ToastUtils.showToastRes(R.string.wx_login_canceled);
        }
    }
}
