/*
 * Fetches the launch-page and bottom-tab CMS programs, caches their texts, image URLs and
 * downloaded files in preferences, and rebuilds tab labels and icons from that cache. Callers
 * request a program through loadAppLaunchPage or loadBottomIcons, receive the unchanged CMS body
 * in their callback, and pass it to cacheTabIcons or cacheStartImage. Those methods store names at
 * once and download images in the background, recording each local file path under a preference
 * key once its download succeeds. The getters later read the same keys and fall back to built-in
 * drawables and labels when a key is empty or its file will not decode.
 */
package com.minofen.insurance.helper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.utils.BitmapUtil;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.webtool.FileDownloader;
import com.minofen.base.webtool.FileDownloader.DownloadCallback;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CmsRequest;
import com.minofen.user.cms.HomeIcon;

import java.util.ArrayList;

/**
 * This will process the cms data connection, and also the data caching.
 */
public class CmsTabHelper extends CmsRequest {

    /**
     * Created when the class loads; because the constructor is private, initHolder hands this one
     * object to every caller.
     */
    private static CmsTabHelper instance = new CmsTabHelper();

    private CmsTabHelper() {
    }

    public static CmsTabHelper initHolder() {
        return instance;
    }

    public void loadAppLaunchPage(int requestid, DataCallback callback) {
        // The result reaches callback after convertData, which returns the CMS body as is;
        // cacheStartImage expects that body to be a CMS.
        requestCmsByCode(requestid, "app_launchpage", callback);
    }

    /**
     * this is for loading and caching the bottom tab icons data from the CMS.
     */
    public void loadBottomIcons(int requestid, DataCallback callback) {
        requestCmsByCode(requestid, "app_buttomicon", callback);
    }

    /**
     * the CMS data is passed on unchanged.
     */
    @Override
    protected Object convertData(int id, Object body) {
        // Returning body untouched lets callers pass the response straight to cacheTabIcons or
        // cacheStartImage, which check for a CMS instance themselves.
        return body;
    }

    public StateListDrawable getHomeTabIcon(Context context) {
        return buildStateDrawable(context, CmsKeys.PREFKEY_HOME_TAB_ICON_NORMAL, CmsKeys.PREFKEY_HOME_TAB_ICON_NORMAL_PRESSED, R.drawable.icon_tab_minofen, R.drawable.icon_tab_minofen_highlight);
    }

    public StateListDrawable getNewsTabIcon(Context context) {
        return buildStateDrawable(context, CmsKeys.PREFKEY_NEWS_TAB_ICON_NORMAL, CmsKeys.PREFKEY_NEWS_TAB_ICON_NORMAL_PRESSED, R.drawable.icon_tab_news, R.drawable.icon_tab_news_highlight);
    }

    public StateListDrawable getFindTabIcon(Context context) {
        return buildStateDrawable(context, CmsKeys.PREFKEY_FIND_TAB_ICON_NORMAL, CmsKeys.PREFKEY_FIND_TAB_ICON_NORMAL_PRESSED, R.drawable.icon_tab_find,
                        R.drawable.icon_tab_find_highlight);
    }

    public StateListDrawable getMineTabIcon(Context context) {
        return buildStateDrawable(context, CmsKeys.PREFKEY_MINE_TAB_ICON_NORMAL, CmsKeys.PREFKEY_MINE_TAB_ICON_NORMAL_PRESSED, R.drawable.icon_tab_usercenter,
                        R.drawable.icon_tab_usercenter_highlight);
    }

    /**
     * k1 and k2 hold local file paths written by cacheTabIcons after a download. Each state falls
     * back to its resource on its own when its key is unset or empty or its file fails to decode,
     * so one tab can mix a downloaded normal icon with a default selected one.
     */
    private StateListDrawable buildStateDrawable(Context context, String k1, String k2, int defaultNormalResid, int defaultSelectedResid) {
        StateListDrawable selector = new StateListDrawable();
        String url = PrefsUtil.getString(k1, null);
        Drawable normalDrawable;
        // A null result from decodeFile covers a saved path whose file is gone or is not a
        // decodable image.
        if (StringUtil.isEmpty(url) || BitmapUtil.decodeFile(url) == null) {
            normalDrawable = context.getResources().getDrawable(defaultNormalResid);
        } else {
            normalDrawable = new BitmapDrawable(BitmapUtil.decodeFile(url));
        }
        url = PrefsUtil.getString(k2, null);
        Drawable selectedDrawable;
        if (StringUtil.isEmpty(url) || BitmapUtil.decodeFile(url) == null) {
            selectedDrawable = context.getResources().getDrawable(defaultSelectedResid);
        } else {
            selectedDrawable = new BitmapDrawable(BitmapUtil.decodeFile(url));
        }
        // The two state sets are complementary, so every view state matches exactly one entry:
        // selected shows selectedDrawable, and anything else shows normalDrawable.
        selector.addState(new int[] { android.R.attr.state_selected }, selectedDrawable);
        selector.addState(new int[] { -android.R.attr.state_selected }, normalDrawable);

        return selector;
    }

    /**
     * Tab names are written to preferences at once, while icon paths change only as downloads
     * finish, so tab getters called in between still return the previous or default icons.
     */
    public void cacheTabIcons(Object object, final Context context) {

        if (object instanceof CMS) {
            CMS cms = (CMS) object;
            CMSProgram program = cms.cmsProgram;
            if (program == null) {
                // A missing program leaves every cached text and icon untouched.
                return;
            }
            if (program.getMaterialVOList() == null || program.getMaterialVOList().size() == 0) {
                // An empty material list drops the stored values listed in clearTabTexts, so the
                // getters for those tabs return defaults.
                clearTabTexts();
                return;
            }
            // Collects the image URL for each tab state; a later item for the same tab and state
            // replaces an earlier one.
            final HomeIcon icons = new HomeIcon();
            for (int i = 0; i < program.getMaterialVOList().size(); i++) {

                CMSItem item = program.getMaterialVOList().get(i);
                // Items with any other program code are ignored.
                switch (item.programCode) {
                    case "app_buttom_home":
                        PrefsUtil.putString(CmsKeys.PREFKEY_HOME_TEXT, item.getName());
                        // An extroInfo of "1" marks the selected-state image; any other value,
                        // null included, makes it the normal-state image.
                        if ("1".equals(item.extroInfo)) {
                            icons.homeIconSelected = item.getImgUrl();
                        } else {
                            icons.homeIcon = item.getImgUrl();
                        }
                        break;
                    case "app_buttom_toutiao":
                        PrefsUtil.putString(CmsKeys.PREFKEY_NEWS_TEXT, item.getName());
                        if ("1".equals(item.extroInfo)) {
                            icons.newsIconSelected = item.getImgUrl();
                        } else {
                            icons.newsIcon = item.getImgUrl();
                        }
                        break;
                    case "app_buttom_find":
                        PrefsUtil.putString(CmsKeys.PREFKEY_FIND_TEXT, item.getName());
                        if ("1".equals(item.extroInfo)) {
                            icons.findIconSelected = item.getImgUrl();
                        } else {
                            icons.findIcon = item.getImgUrl();
                        }
                        break;
                    case "app_buttom_mine":
                        PrefsUtil.putString(CmsKeys.PREFKEY_MINE_TEXT, item.getName());
                        if ("1".equals(item.extroInfo)) {
                            icons.mineIconSelected = item.getImgUrl();
                        } else {
                            icons.mineIcon = item.getImgUrl();
                        }
                        break;
                }
            }

            // Eight slots in a fixed order: normal, then selected, for home, news, find and mine.
            // Slots that were never set stay null and are skipped below.
            ArrayList<String> icons2load = new ArrayList<String>();
            icons2load.add(icons.homeIcon);
            icons2load.add(icons.homeIconSelected);
            icons2load.add(icons.newsIcon);
            icons2load.add(icons.newsIconSelected);
            icons2load.add(icons.findIcon);
            icons2load.add(icons.findIconSelected);
            icons2load.add(icons.mineIcon);
            icons2load.add(icons.mineIconSelected);

            for (final String url : icons2load) {
                if (StringUtil.isEmpty(url)) {
                    continue;
                }
                // Each download runs independently and results can arrive in any order; the
                // callback works out which key to write by comparing its captured url with the
                // icons fields.
                new FileDownloader(context).download(url, "image/jpeg", false, new DownloadCallback() {

                    @Override
                    public void onSuccess(String path) {
                        // The fields are checked in slot order, so if two slots share one URL,
                        // only the first matching key receives the path.
                        if (url.equals(icons.homeIcon)) {
                            PrefsUtil.putString(CmsKeys.PREFKEY_HOME_TAB_ICON_NORMAL, path);
                        } else if (url.equals(icons.homeIconSelected)) {
                            PrefsUtil.putString(CmsKeys.PREFKEY_HOME_TAB_ICON_NORMAL_PRESSED, path);
                        } else if (url.equals(icons.newsIcon)) {
                            PrefsUtil.putString(CmsKeys.PREFKEY_NEWS_TAB_ICON_NORMAL, path);
                        } else if (url.equals(icons.newsIconSelected)) {
                            PrefsUtil.putString(CmsKeys.PREFKEY_NEWS_TAB_ICON_NORMAL_PRESSED, path);
                        } else if (url.equals(icons.findIcon)) {
                            PrefsUtil.putString(CmsKeys.PREFKEY_FIND_TAB_ICON_NORMAL, path);
                        } else if (url.equals(icons.findIconSelected)) {
                            PrefsUtil.putString(CmsKeys.PREFKEY_FIND_TAB_ICON_NORMAL_PRESSED, path);
                        } else if (url.equals(icons.mineIcon)) {
                            PrefsUtil.putString(CmsKeys.PREFKEY_MINE_TAB_ICON_NORMAL, path);
                        } else if (url.equals(icons.mineIconSelected)) {
                            PrefsUtil.putString(CmsKeys.PREFKEY_MINE_TAB_ICON_NORMAL_PRESSED, path);
                        }
                    }

                    @Override
                    public void onProgressUpdated(int current, int total) {
                        // no-op
                    }

                    // A failed download writes nothing, so any path saved earlier under that key
                    // stays.
                    @Override
                    public void onFail() {
                        // no-op
                    }
                });
            }
        }

    }

    /**
     * Removes the home, find and mine texts and the normal and pressed icon paths of those three
     * tabs, so their getters return the built-in labels and drawables.
     */
    private void clearTabTexts() {
        PrefsUtil.remove(CmsKeys.PREFKEY_HOME_TEXT);
        PrefsUtil.remove(CmsKeys.PREFKEY_FIND_TEXT);
        PrefsUtil.remove(CmsKeys.PREFKEY_MINE_TEXT);

        PrefsUtil.remove(CmsKeys.PREFKEY_FIND_TAB_ICON_NORMAL);
        PrefsUtil.remove(CmsKeys.PREFKEY_FIND_TAB_ICON_NORMAL_PRESSED);

        PrefsUtil.remove(CmsKeys.PREFKEY_HOME_TAB_ICON_NORMAL);
        PrefsUtil.remove(CmsKeys.PREFKEY_HOME_TAB_ICON_NORMAL_PRESSED);

        PrefsUtil.remove(CmsKeys.PREFKEY_MINE_TAB_ICON_NORMAL);
        PrefsUtil.remove(CmsKeys.PREFKEY_MINE_TAB_ICON_NORMAL_PRESSED);
    }

    /**
     * Keeps the first material of the launch-page program as the current launch page and downloads
     * its image only once per URL.
     */
    public void cacheStartImage(Object object, Context context) {

        if (object instanceof CMS) {
            CMS cms = (CMS) object;
            CMSProgram program = cms.cmsProgram;

            if (program != null) {

                String lastURL = PrefsUtil.getString(CmsKeys.PREFKEY_START_IMG_URL, null);
                // With no materials, the stored image URL is removed, while the saved launchpage
                // object is left as it is.
                if (program.getMaterialVOList() == null || program.getMaterialVOList().isEmpty()) {
                    if (!StringUtil.isEmpty(lastURL)) {
                        PrefsUtil.remove(CmsKeys.PREFKEY_START_IMG_URL);
                    }
                    return;
                } else {
                    // Only the first material is used; any further entries are ignored.
                    CMSItem pageData = program.getMaterialVOList().get(0);

                    if (pageData != null && !StringUtil.isEmpty(pageData.getImgUrl())) {
                        PrefsUtil.putString(CmsKeys.PREFKEY_START_IMG_URL, pageData.getImgUrl());
                        // Stored as an object so getLaunchPageItem can return it later without a
                        // network call.
                        PrefsUtil.putObject("launchpage", pageData);

                        if (pageData.getImgUrl() != null) {
                            // only download the img when no image is cached for this url
                            if (!StringUtil.isEmpty(pageData.getImgUrl()) && !withMessage(pageData.getImgUrl())) {
                                downloadStartImage(context, pageData, pageData.getImgUrl());
                            }
                        }

                    }
                }

            }

        }

    }

    /**
     * key is the image URL, and the downloaded file path is saved under PREFKEY_START_IMG_URL +
     * key, so for URL U the entry name is "start_img_url" followed by U.
     */
    private void downloadStartImage(Context context, final CMSItem pageData, final String key) {
        new FileDownloader(context).download(pageData.getImgUrl(), "image/jpeg", false, new DownloadCallback() {

            @Override
            public void onSuccess(String url) {
                PrefsUtil.putString(CmsKeys.PREFKEY_START_IMG_URL + key, url);
            }

            @Override
            public void onProgressUpdated(int current, int total) {
                // no-op
            }

            @Override
            public void onFail() {
                // no-op
            }
        });
    }

    /**
     * Returns the local file path that downloadStartImage saved for image URL key, or null when
     * that image has not been downloaded.
     */
    public String showToast(String key) {
        return PrefsUtil.getString(CmsKeys.PREFKEY_START_IMG_URL + key, null);
    }

    /**
     * True once a non-empty local path has been saved for key.
     */
    private boolean withMessage(String key) {
        String msg = showToast(key);
        return !StringUtil.isEmpty(msg);
    }

    public CMSItem getLaunchPageItem() {
        return PrefsUtil.getObject("launchpage", CMSItem.class);
    }

    public String getLaunchMaterialId() {
        CMSItem pageItem = getLaunchPageItem();
        // An empty string stands for no saved launch page.
        return pageItem == null ? "" : pageItem.materialId;
    }

    public String getHomeText() {
        String result = PrefsUtil.getString(CmsKeys.PREFKEY_HOME_TEXT, null);
        // Falls back to a fixed label when the CMS sent no name for this tab or the stored name
        // was cleared.
        return StringUtil.isEmpty(result) ? "首页" : result;
    }

    public String getNewsText() {
        String result = PrefsUtil.getString(CmsKeys.PREFKEY_NEWS_TEXT, null);
        return StringUtil.isEmpty(result) ? "头条" : result;
    }

    public String getFindText() {
        String result = PrefsUtil.getString(CmsKeys.PREFKEY_FIND_TEXT, null);
        return StringUtil.isEmpty(result) ? "发现" : result;
    }

    public String getMineText() {
        String result = PrefsUtil.getString(CmsKeys.PREFKEY_MINE_TEXT, null);
        return StringUtil.isEmpty(result) ? "我的" : result;
    }

    /**
     * Preference keys shared by the writers and getters above. PREFKEY_START_IMG_URL serves both
     * as the key for the current image URL and as the prefix of per-URL download paths.
     */
    public class CmsKeys {

        public static final String PREFKEY_START_IMG_URL = "start_img_url";

        public static final String PREFKEY_HOME_TAB_ICON_NORMAL = "homeiconurl";

        public static final String PREFKEY_HOME_TAB_ICON_NORMAL_PRESSED = "homeiconselectURL";

        public static final String PREFKEY_HOME_TEXT = "hometext";

        public static final String PREFKEY_NEWS_TAB_ICON_NORMAL = "newsiconurl";

        public static final String PREFKEY_NEWS_TAB_ICON_NORMAL_PRESSED = "newsiconselectURL";

        public static final String PREFKEY_NEWS_TEXT = "newstext";

        public static final String PREFKEY_FIND_TAB_ICON_NORMAL = "findiconurl";

        public static final String PREFKEY_FIND_TAB_ICON_NORMAL_PRESSED = "findiconselectURL";

        public static final String PREFKEY_FIND_TEXT = "findtext";

        public static final String PREFKEY_MINE_TAB_ICON_NORMAL = "mineiconurl";

        public static final String PREFKEY_MINE_TAB_ICON_NORMAL_PRESSED = "mineiconselectURL";

        public static final String PREFKEY_MINE_TEXT = "minetext";

    }

}
