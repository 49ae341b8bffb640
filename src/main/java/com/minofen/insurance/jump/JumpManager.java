/*
 * Routes navigation requests (deep links, web URLs, ready intents and CMS items) to activity
 * launches through one shared, chainable instance. A caller first calls getInstance, which clears
 * the success and gift flags and sets the context. The caller then adds extras, a title, a
 * fragment or an intent, calls jump, and ends with commit, which drops the context, intent, title,
 * fragment and stashed extras. Extras given before any intent exists are stashed in a Bundle and
 * copied into whichever intent is built next. The outcome is kept in a flag that isJumpSuccess
 * reads; it survives commit and is reset only by the next getInstance.
 */
package com.minofen.insurance.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.za.deviceinfo.EventManager;
import com.minofen.appbasemodule.GsonUtil;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.IntentParser;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.ui.activity.WebViewActivity;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class JumpManager {
    /**
     * Single shared instance. The chaining methods return it rather than this, so every call in a
     * chain acts on it.
     */
    static JumpManager sInstance;
    private Context mContext;
    /**
     * Set true only after an activity start or a login hand-off returns without throwing.
     */
    private volatile boolean mIsJumpSuccess;
    private Intent mIntent;
    private String mWebTitle;
    /**
     * Holds extras added while mIntent is null. Only boolean, int and String values are later
     * copied.
     */
    private Bundle mTmpExtra = new Bundle();
    /**
     * Selects the gift CMS route in goToCMSDetail.
     */
    private volatile boolean mIsGift;
    private ZAFragmentBase mFragment;

    /**
     * Reuses the instance but resets both flags on every call. A later call in the middle of a
     * chain (as in startLoginTransferActivity or goToUrlInsideCMS) therefore clears a success
     * recorded earlier until it is set again.
     */
    public static synchronized JumpManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new JumpManager();
        }
        sInstance.mIsJumpSuccess = false;
        sInstance.mIsGift = false;
        sInstance.mContext = context;
        return sInstance;
    }

    public JumpManager setIntent(Intent intent) {
        if (sInstance != null) {
            sInstance.mIntent = intent;
        }
        return sInstance;
    }

    public JumpManager putExtra(String key, String value) {
        // A null or empty value is dropped rather than stored.
        if (TextUtils.isEmpty(value)) {
            return sInstance;
        }
        if (sInstance != null && sInstance.mIntent != null) {
            sInstance.mIntent.putExtra(key, value);
        } else {
            mTmpExtra.putString(key, value);
        }
        return sInstance;
    }

    public JumpManager putExtra(String key, boolean value) {
        if (sInstance != null && sInstance.mIntent != null) {
            sInstance.mIntent.putExtra(key, value);
        } else {
            mTmpExtra.putBoolean(key, value);
        }
        return sInstance;
    }

    public JumpManager putExtra(String key, int value) {
        if (sInstance != null && sInstance.mIntent != null) {
            sInstance.mIntent.putExtra(key, value);
        } else {
            mTmpExtra.putInt(key, value);
        }
        return sInstance;
    }

    public JumpManager jump(Object target) {
        if (target instanceof String) {
            if (isBrokenScreenSchema((String) target)) {
                jumpToWeb((String) target);
            } else if (((String) target).startsWith(JumpConstants.SCHEMA)) {
                jumpWithSchema((String) target);

            } else if (((String) target).startsWith("http://") || ((String) target).startsWith("https://")) {
                jumpToWeb((String) target);
            } else {
                // Any other string, e.g. a relative path, is rejected without launching anything.
                mIsJumpSuccess = false;
            }
        } else if (target instanceof Intent) {
            jumpWithIntent((Intent) target);
        } else if (target == null && mIntent != null) {
            jumpWithIntent(mIntent);
        } else if (target instanceof CMS.CMSItem) {
            goToCMSDetail((CMS.CMSItem) target);
        } else {
            mIsJumpSuccess = false;
        }
        return sInstance;
    }

    void jumpToOCR(String url) {

    }


    public void jumpToWeb(String url) {
        // mIntent is pointed at the new intent first because addTempExtraIntoIntent writes into
        // mIntent.
        Intent intent = new Intent();
        intent.setClass(mContext, WebViewActivity.class);
        mIntent = intent;
        addTempExtraIntoIntent();
        // The title may be null when setWebTitle was not called. A failed start is only printed,
        // which leaves the success flag false.
        intent.putExtra(Constants.KEY_WEBVIEW_TITLE, mWebTitle);
        intent.putExtra("url", url);
        try {
            mContext.startActivity(intent);
            mIsJumpSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void addTempExtraIntoIntent() {
        // With no stash, an empty stash or no target intent, there is nothing to copy. The stash
        // is cleared only by commit, not here, so it is copied again into any later intent in the
        // same chain.
        if (mTmpExtra == null || mTmpExtra.size() == 0 || mIntent == null) {
            return;
        }
        Set<String> set = mTmpExtra.keySet();
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = mTmpExtra.get(key);
            // Values of any other type are skipped.
            if (value instanceof Boolean) {
                mIntent.putExtra(key, (boolean) value);
            } else if (value instanceof Integer) {
                mIntent.putExtra(key, (int) value);
            } else if (value instanceof String) {
                mIntent.putExtra(key, (String) value);
            }
        }
    }

    void jumpWithSchema(String url) {
        ZALog.d("jumpWithSchema" + url);
        try {
            Intent i = parseIntentFromUrl(url);
            if (i != null) {
                mIntent = i;
                addTempExtraIntoIntent();
                // A claim link is handed to the fragment's login step. Without a fragment the
                // method returns before setting success, so the jump counts as failed.
                if (isClaimSchema(url)) {
                    if (mFragment == null) {
                        return;
                    }
                    startLoginTransferActivity(i);
                } else {
                    mContext.startActivity(i);
                }
                // Also reached after startLoginTransferActivity has already committed, which marks
                // success again. A null intent leaves the flag unchanged.
                mIsJumpSuccess = true;
            }
        } catch (Exception e) {
            // Parse and start errors, such as malformed JSON in params, end here and leave the
            // flag unchanged.
            e.printStackTrace();
        }
    }

    void jumpWithIntent(Intent intent) {
        if (mContext != null) {
            try {
                // The stash goes into mIntent, which is the same object as the intent passed in
                // when jump(null) forwards mIntent.
                addTempExtraIntoIntent();
                mContext.startActivity(intent);
                mIsJumpSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String resolveActionFromUrl(String url) {
        String clearedUrl;
        if (url.contains("?")) {
            clearedUrl = url.substring(0, url.indexOf("?"));
        } else {
            clearedUrl = url;
        }
        return JumpConstants.map.get(clearedUrl);
    }

    /**
     * Uses the same query stripping. The health link above yields app_list_health, and any link
     * outside the product center yields null.
     */
    public static String resolveProductFromUrl(String url) {
        String clearedUrl;
        if (url.contains("?")) {
            clearedUrl = url.substring(0, url.indexOf("?"));
        } else {
            clearedUrl = url;
        }
        return JumpConstants.prdCenterMap.get(clearedUrl);
    }

    public JumpManager setAction(String url) {
        String action = resolveActionFromUrl(url);
        // Without an intent or a known action, the call does nothing.
        if (mIntent != null && !TextUtils.isEmpty(action)) {
            mIntent.setAction(action);
        }
        return sInstance;
    }

    public JumpManager setWebTitle(String title) {
        if (sInstance != null) {
            sInstance.mWebTitle = title;
        }
        return sInstance;
    }

    /**
     * Ends a chain by dropping the per-jump references. The success and gift flags are kept, so
     * isJumpSuccess still answers afterwards.
     */
    public void commit() {
        mContext = null;
        mIntent = null;
        mWebTitle = null;
        mFragment = null;
        if (mTmpExtra != null) {
            mTmpExtra.clear();
        }
    }

    public static boolean isJumpSuccess() {
        // Throws if getInstance has never been called, because sInstance is then still null.
        return sInstance.mIsJumpSuccess;
    }

    public JumpManager setGiftTag(boolean isGift) {
        sInstance.mIsGift = isGift;
        return this;
    }

    private void goToCMSDetail(CMS.CMSItem item) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getGoToUrl())) {
            return;
        }
        // Records a tracking point named from the material id before any navigation.
        EventManager.getInstance().setCustomPoint("eventid:A_" + item.getMaterialId());
        // Kept in a local because the routing calls below can end in commit, which nulls mContext,
        // and the fallback still needs the context.
        Context context = mContext;
        if (mIsGift) {
            goToUrlInsideGiftCMS(item.getGoToUrl(), item.isNeedLogin());
        } else {
            goToUrlInsideCMS(item.getGoToUrl(), item.isNeedLogin());
        }
        // Fallback when the schema route did not launch. An app-scheme link is parsed into an
        // intent; anything else opens the product web view with the item's product data, URL and
        // short name.
        if (!mIsJumpSuccess) {
            Intent i = new Intent("com.minofen.insurance.webview.product");
            if (IntentParser.isAppScheme(item.getGoToUrl())) {
                i = IntentParser.parseIntent(item.getGoToUrl());
            } else {
                i.putExtra(Constants.KEY_TYPE, Constants.TYPE_PRODUCT);
                i.putExtra(Constants.KEY_PRODUCT_DATA, item.getProduct());
                i.putExtra(Constants.KEY_PRODUCT_DETAILURL, item.getGoToUrl());
                i.putExtra(Constants.KEY_CONTENTID, item.getShortName());
                if (!Utils.isEmpty(mWebTitle)) {
                    i.putExtra(Constants.KEY_WEBVIEW_TITLE, mWebTitle);
                }
            }
            if (mFragment != null) {
                // Records the item's business origin on the fragment's data manager before
                // launching.
                mFragment.getServiceDataMgr().setBizOrigin(item.getBizOrigin());
            }
            // Set as mIntent so that the stash is copied into this fallback intent.
            mIntent = i;
            addTempExtraIntoIntent();
            if (item.isNeedLogin()) {
                startLoginTransferActivity(i);
            } else {
                context.startActivity(i);
            }
        }
    }

    public JumpManager setFragment(ZAFragmentBase fragment) {
        mFragment = fragment;
        return sInstance;
    }

    void startLoginTransferActivity(Intent it) {
        // Hands the intent to the fragment, which handles login before launching. The method then
        // marks success and commits, so the context, intent, fragment and stash are cleared for
        // the rest of the chain. With no fragment, nothing happens and success is unchanged.
        if (mFragment != null) {
            mFragment.startLoginTransferActivity(it);
            mIsJumpSuccess = true;
            JumpManager.getInstance(mContext).commit();
        }
    }

    public JumpManager goToUrlInsideCMS(String url, boolean needLogin) {
        // The action is null when the link is not in the table. The intent is used only for zaapp
        // links; any other link returns without a launch.
        Intent intent = new Intent(resolveActionFromUrl(url));
        mIntent = intent;
        addTempExtraIntoIntent();
        intent.putExtra("KEY_CATALOG_NAME", resolveProductFromUrl(url));
        if (isDefaultSchema(url)) {
            if (needLogin) {
                startLoginTransferActivity(intent);
            } else {
                // Starts a fresh chain on the shared instance. getInstance resets the flags, jump
                // re-parses url through jumpWithSchema (replacing this intent with the parsed
                // one), and commit then clears the state.
                JumpManager.getInstance(mContext).setIntent(intent).jump(url).commit();
            }
        }
        return this;
    }

    public JumpManager goToUrlInsideGiftCMS(String url, boolean needLogin) {
        Intent intent = new Intent(resolveActionFromUrl(url));
        mIntent = intent;
        addTempExtraIntoIntent();
        // Marks the launch as a gift both on this intent and, on the next line, in the stash;
        // otherwise this works like goToUrlInsideCMS.
        intent.putExtra("gift_flag", true);
        // the link opened without a login is parsed anew (jumpWithSchema), which adds the temp extras
        mTmpExtra.putBoolean("gift_flag", true);
        intent.putExtra("KEY_CATALOG_NAME", resolveProductFromUrl(url));
        if (isDefaultSchema(url)) {
            if (needLogin) {
                startLoginTransferActivity(intent);
            } else {
                JumpManager.getInstance(mContext).setIntent(intent).jump(url).commit();
            }
        }
        return this;
    }

    public static boolean isDefaultSchema(String schemaUrl) {
        return schemaUrl != null && schemaUrl.startsWith(JumpConstants.SCHEMA);
    }

    static boolean isClaimSchema(String shemaUrl) {
        return shemaUrl != null && shemaUrl.startsWith(JumpConstants.CLAIM);
    }

    public static boolean isBrokenScreenSchema(String schemaUrl) {
        return schemaUrl != null && schemaUrl.startsWith(JumpConstants.SCREEN);
    }

    public static boolean isOCRSchema(String url) {
        return url != null && url.startsWith(JumpConstants.OCR);
    }

    public Intent parseIntentFromUrl(String url) {
        Intent intent = null;
        // A null or empty url yields null, which jumpWithSchema takes as no jump.
        if (TextUtils.isEmpty(url)) {
            return intent;
        }
        intent = IntentParser.parseIntent(url);
        // For zaapp links, the table's action overrides whatever the parser set, and the catalog
        // name is added when the link belongs to the product center.
        if (isDefaultSchema(url)) {
            String action = resolveActionFromUrl(url);
            if (action != null) {
                intent.setAction(action);
            }
            String product = resolveProductFromUrl(url);
            if (product != null) {
                intent.putExtra("KEY_CATALOG_NAME", product);
            }
        }
        Uri uri = Uri.parse(url);
        // The params query value, decoded by Uri, must be a JSON object. Every key in it becomes a
        // String extra.
        String params = uri.getQueryParameter("params");
        if (!TextUtils.isEmpty(params)) {
            JsonObject map = GsonUtil.gson.fromJson(params, JsonObject.class);
            Set<String> set = map.keySet();
            Iterator<String> iterator = set.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // A number or boolean goes on as its text, so 12 stays "12".
                JsonElement value = map.get(key);
                // A JSON null is stored as a null String, and an object or array is stored as its
                // JSON text. For example, {"ids":[1,2]} gives ids = "[1,2]".
                intent.putExtra(key, value.isJsonNull() ? null
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return intent;
    }

    /**
     * Returns the params JSON object as a map, or null when the link has no params. Gson's untyped
     * map turns numbers into doubles, so 12 comes back as 12.0.
     */
    public static HashMap<String, String> parseArgsForBrokenScreen(String url) {
        Uri uri = Uri.parse(url);
        String params = uri.getQueryParameter("params");
        if (!TextUtils.isEmpty(params)) {
            return GsonUtil.gson.fromJson(params, HashMap.class);
        }
        return null;
    }

}
