/*
 * Keeps one app-wide share configuration and shows a share dialog that passes the chosen target to
 * WeChatShareHelper. Callers get the instance from getInstance, may set texts, the share URL and
 * the icon URL, and then call showShareDialog. The share URL and icon URL are also written to
 * SpHelper, so a later read falls back to the stored value when the field is empty. When the user
 * taps a platform, dispatchShare sends the page to a WeChat chat or to the timeline with a
 * toast-only callback from createCallback, then notifies the stored ShareCompleteListener. Methods
 * that touch storage, the dialog or sharing first ask PatchProxy whether a patched body replaces
 * them.
 */
package com.minofen.user.webview.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.minofen.base.utils.SpHelper;
import com.minofen.user.R;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;

public class SharePanel {
    /**
     * Patch hook read by the PatchProxy.proxy calls in this class; while it holds no patch for a
     * method, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Preference key under which getShareUrl and setShareUrl keep the share URL.
     */
    private final String iconKey = "share_pannel_url";
    /**
     * Preference key under which getIconUrl and setIconUrl keep the icon URL.
     */
    private final String urlKey = "share_pannel_icon_zx";
    /**
     * Read only in showShareDialog, where a non-empty value is handed to the builder's setIconUrl.
     */
    private String dialogTitle;
    private String iconUrl;
    private String shareDescription;
    private String shareUrl;
    private String shareTitle;
    private String needLogin;

    /**
     * Created on the first getInstance call and reused after that, so every caller shares the
     * fields below.
     */
    private static SharePanel instance;
    /**
     * Tip text for the dialog; showShareDialog reads it at build time, so setDefaultDesc must be
     * called before that to take effect.
     */
    private String defaultDesc = "每邀请 1 位好友阅读得 5 积分，最高赚价值100元积分";
    /**
     * Notified by dispatchShare as soon as a chat or timeline share call returns, not when WeChat
     * reports the outcome.
     */
    public static interface ShareCompleteListener{
        public void shareComplete();
    }

    /**
     * Replaced by each showShareDialog call, so only the most recent caller's listener is
     * notified.
     */
    private ShareCompleteListener completeListener;

    /**
     * Private so that instances come only from getInstance.
     */
    private SharePanel(){

    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * Returns the cached value; when it is null or empty, it loads the value from SpHelper under
     * urlKey with an empty default. An empty stored value stays empty and is read again on the
     * next call.
     */
    public String getIconUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20566, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if(TextUtils.isEmpty(iconUrl)){
            iconUrl = SpHelper.getString(urlKey,"");
        }
        return iconUrl;
    }

    /**
     * Writes to SpHelper before caching, so the value outlives the process and getIconUrl can
     * restore it later.
     */
    public void setIconUrl(String iconUrl) {
        if (PatchProxy.proxy(new Object[]{iconUrl}, this, changeQuickRedirect, false, 20567, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SpHelper.putString(urlKey,iconUrl);
        this.iconUrl = iconUrl;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getDefaultDesc() {
        return defaultDesc;
    }

    public void setDefaultDesc(String defaultDesc) {
        this.defaultDesc = defaultDesc;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    /**
     * Uses the same lazy fallback as getIconUrl, but under iconKey. showShareDialog reads this
     * value as the dialog's tip link.
     */
    public String getShareUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20568, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if(TextUtils.isEmpty(shareUrl)){
            shareUrl = SpHelper.getString(iconKey,"");
        }
        return shareUrl;
    }

    /**
     * Caches first, then persists under iconKey so getShareUrl can restore the value after a
     * restart.
     */
    public void setShareUrl(String shareUrl) {
        if (PatchProxy.proxy(new Object[]{shareUrl}, this, changeQuickRedirect, false, 20569, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.shareUrl = shareUrl;
        SpHelper.putString(iconKey, shareUrl);
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    /**
     * Creates the single instance on the first call; without a patch, later calls return that same
     * object.
     */
    public static SharePanel getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20570, new Class[0], SharePanel.class);
        if (result.isSupported) {
            return (SharePanel) result.result;
        }
        if(instance==null){
            instance = new SharePanel();
        }
        return instance;
    }

    /**
     * Builds a LocalShareData from the arguments, offers the platform types parsed from "2,3", and
     * shows a ShareDialog. The shareUrl argument is what gets shared, but the tip link comes from
     * the stored getShareUrl value, so the two can differ.
     */
    public void showShareDialog(Activity activity, String title, String desc, String covImg, String shareUrl, ShareCompleteListener completeListener) {
        if (PatchProxy.proxy(new Object[]{activity, title, desc, covImg, shareUrl, completeListener}, this, changeQuickRedirect, false, 20571, new Class[]{Activity.class, String.class, String.class, String.class, String.class, ShareCompleteListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.completeListener = completeListener;
        // Final so that the click listener below can capture it for dispatchShare.
        final LocalShareData data = new LocalShareData();
        data.url = shareUrl;
        data.title = title;
        data.desc = desc;
        data.imageUrl = covImg;
        data.typeSet = LocalShareData.getTypes("2,3");
        ShareDialog.Builder builder = new ShareDialog.Builder(activity)
                .setPlatforms(data.typeSet, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 20575, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Dismisses the dialog first, then passes the clicked value to
                        // dispatchShare as the platform type. For example, 2 shares to a chat and
                        // 3 to the timeline.
                        dialog.dismiss();
                        dispatchShare(which, data);
                    }
                })
                .setTipsText(defaultDesc)
                .setTipsLink(getShareUrl())
                .setTipsText(defaultDesc)
                .setTextColor(activity.getResources().getColor(R.color.black))
                .setCancelListener(new DialogInterface.OnCancelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 20574, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                    }
                });
        // dialogTitle is optional; when it is null or empty, the builder keeps its own default.
        if (!TextUtils.isEmpty(dialogTitle)) {
            builder = builder.setIconUrl(dialogTitle);
        }
        ShareDialog dialog = builder.build();

        dialog.show();
    }

    /**
     * Maps type 2 to a WeChat chat and type 3 to the timeline, each with a fresh callback from
     * createCallback; any other value sends nothing and does not notify the listener.
     * shareComplete runs right after the share call returns, which can be before the request is
     * sent while a cover image is still loading.
     */
    private void dispatchShare(int type, LocalShareData data) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), data}, this, changeQuickRedirect, false, 20572, new Class[]{Integer.TYPE, LocalShareData.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (type) {
            case 2:
                WeChatShareHelper.getInstance().shareLocalDataToSession(createCallback(), data);
                if(completeListener!=null){
                    completeListener.shareComplete();
                }
                break;
            case 3:
                WeChatShareHelper.getInstance().shareLocalDataToTimeline(createCallback(), data);
                if(completeListener!=null){
                    completeListener.shareComplete();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns a new WxShareCallbackAdapter on each call. Its overrides only defer to the adapter,
     * so success, failure and cancel each show the matching toast.
     */
    public WeChatShareHelper.ShareCallback createCallback() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20573, new Class[0], WeChatShareHelper.ShareCallback.class);
        if (result.isSupported) {
            return (WeChatShareHelper.ShareCallback) result.result;
        }
        return new WeChatShareHelper.WxShareCallbackAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(BaseResp resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 20576, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onSuccess(resp);
            }

            @Override
            public void onFailure(BaseResp resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 20577, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onFailure(resp);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20578, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onCancel();
            }
        };
    }
}
