/*
 * Manages the bottom navigation tabs and the cached launch page. cacheBottomTabs folds the tab
 * items from a CMS response into one HomeIcon, stores it under a cache key, and starts a download
 * for each icon not yet on disk. cacheLaunchPage stores the first launch-page item. bindTabView
 * turns a HomeIcon into each tab's label and a selected/unselected drawable. It uses downloaded
 * files only when all ten icon URLs are set and every file exists, and bundled resources
 * otherwise. Every icon file is named by the MD5 hash of its URL under tabImageDir, which ties
 * downloads to later lookups.
 */
package com.minofen.insurance.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.a.DownloadListener;
import com.minofen.base.a.Downloader;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.appmsg.data.AppBottomTabResponse;
import com.minofen.insurance.homepage.data.HomeFloorInfo;
import com.minofen.insurance.homepage.data.HomeFloorItemBean;
import com.minofen.insurance.homepage.data.HomeFloorResponse;
import com.minofen.insurance.provider.HomeProvider;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.HomeIcon;

import java.io.File;

public class HomeTabIconManager extends CmsRequestService {

    /**
     * Eagerly built singleton; the constructor is private, so getInstance is the only way to reach
     * it.
     */
    private static HomeTabIconManager instance = new HomeTabIconManager();

    private HomeTabIconManager() {

    }

    public static HomeTabIconManager getInstance() {
        return instance;
    }

    /**
     * Computed once when the class loads; every icon path is this directory plus the MD5 hash of
     * the icon URL.
     */
    private static final String tabImageDir = StorageUtils.getExternalFilesRoot() + "/tabimg/";

    /**
     * 请求首页打开页数据
     */
    public void openAppHomePage(int type, DataCallback callback) {
        HomeProvider homeProvider = new HomeProvider();
        // A new provider is created on each call, and type and callback are passed through
        // unchanged.
        homeProvider.getHomeFloorByChannel(type, "app_home_open_page", callback);
    }

    /**
     * 获取App底部导航tab数据
     */
    public void requestBottomTab(int type, DataCallback callback) {
        // queryResource is inherited; the response class given here is what the answer is parsed
        // into, and convertData below returns responses unchanged.
        queryResource(type, "App-bottomTab", AppBottomTabResponse.class, callback);
    }

    /**
     * 获取首页启动页数据
     */
    public HomeFloorItemBean getLaunchPageItem() {
        // Returns null when nothing has been stored under the key or the last cached response
        // cleared it.
        return SpHelper.getObject("launchpage", HomeFloorItemBean.class);
    }

    public String getLaunchMaterialId() {
        HomeFloorItemBean homeFloorItemBean = getLaunchPageItem();
        // A missing cached item gives an empty string rather than null.
        return homeFloorItemBean == null ? "" : homeFloorItemBean.materialId;
    }

    /**
     * 缓存启动页数据
     */
    public void cacheLaunchPage(Object object) {
        // Anything that is not a HomeFloorResponse, null included, leaves the cache untouched.
        if (!(object instanceof HomeFloorResponse)) {
            return;
        }
        HomeFloorResponse response = (HomeFloorResponse) object;
        HomeFloorInfo data = response.data;
        if (null == data) {
            // A response without data clears the cached launch page.
            SpHelper.putObject("launchpage", null);
        } else {
            if (null != data.services && !data.services.isEmpty()) {
                HomeFloorItemBean bean = data.services.get(0);
                // Only the first service is looked at; if it is null or has a blank image, the
                // previous cache is kept, whereas an empty service list clears it.
                if (null != bean && !StringUtils.isBlank(bean.serviceImg)) {
                    SpHelper.putObject("launchpage", bean);
                }
            } else {
                SpHelper.putObject("launchpage", null);
            }

        }
    }

    /**
     * 初始化导航栏icon&text
     *
     * @param icon       图片url信息
     * @param itemView   icon的容器view
     * @param tabType    icon类型
     * @param context 上下文对象
     */
    public void bindTabView(HomeIcon icon, View itemView, int tabType, Context context) {
        if (null == itemView) {
            return;
        }
        BaseDraweeView icon_imageView = itemView.findViewById(R.id.tab_icon);
        TextView textView = itemView.findViewById(R.id.tab_text);
        // Computed once for all tabs: if any one of the ten icons is blank or not on disk, every
        // tab falls back to its bundled images, not just the affected one.
        boolean icon_null = hasMissingIcons(icon);
        // Types 0 to 4 select the home, news, msg, find and mine fields; any other value leaves
        // both views as they are.
        switch (tabType) {
            case 0:
                if (null != icon) {
                    // A null icon or a blank configured text both fall back to the fixed default
                    // label.
                    textView.setText(StringUtils.isBlank(icon.homeText) ? "首页" : icon.homeText);
                } else {
                    textView.setText("首页");
                }
                ImageLoader.display(icon_imageView, getHomeTabDrawable(context, icon_null, icon));
                break;
            case 1:
                if (null != icon) {
                    textView.setText(StringUtils.isBlank(icon.newsText) ? "头条" : icon.newsText);
                } else {
                    textView.setText("头条");
                }
                ImageLoader.display(icon_imageView, getNewsTabDrawable(context, icon_null, icon));
                break;
            case 2:
                if (null != icon) {
                    textView.setText(StringUtils.isBlank(icon.msgText) ? "消息" : icon.msgText);
                } else {
                    textView.setText("消息");
                }
                ImageLoader.display(icon_imageView, getMsgTabDrawable(context, icon_null, icon));
                break;
            case 3:
                if (null != icon) {
                    textView.setText(StringUtils.isBlank(icon.findText) ? "发现" : icon.findText);
                } else {
                    textView.setText("发现");
                }
                ImageLoader.display(icon_imageView, getFindTabDrawable(context, icon_null, icon));
                break;
            case 4:
                if (null != icon) {
                    textView.setText(StringUtils.isBlank(icon.mineText) ? "我的" : icon.mineText);
                } else {
                    textView.setText("我的");
                }
                ImageLoader.display(icon_imageView, getMineTabDrawable(context, icon_null, icon));
                break;
        }
    }

    /**
     * 获取主页 tab icon
     *
     * @param icon_null 本地图片不完整
     */
    public StateListDrawable getHomeTabDrawable(Context context, boolean icon_null, HomeIcon icon) {
        // A null icon yields empty URLs, which createTabDrawable treats as blank, so the bundled
        // pair is used; the other four tab getters work the same way.
        return createTabDrawable(context, R.drawable.icon_tab_minofen,
            R.drawable.icon_tab_minofen_highlight, icon_null, null == icon ? "" : icon.homeIcon, null == icon ? "" : icon.homeIconSelected);
    }

    /**
     * 获取头条 tab icon
     *
     * @param icon_null 本地图片不完整
     */
    public StateListDrawable getNewsTabDrawable(Context context, boolean icon_null, HomeIcon icon) {
        return createTabDrawable(context, R.drawable.icon_tab_news,
            R.drawable.icon_tab_news_highlight, icon_null, null == icon ? "" : icon.newsIcon, null == icon ? "" : icon.newsIconSelected);
    }

    /**
     * 获取消息 tab icon
     *
     * @param icon_null 本地图片不完整
     */
    public StateListDrawable getMsgTabDrawable(Context context, boolean icon_null, HomeIcon icon) {
        return createTabDrawable(context, R.drawable.icon_tab_msg,
            R.drawable.icon_tab_msg_highlight, icon_null, null == icon ? "" : icon.msgIcon, null == icon ? "" : icon.msgIconSelected);
    }

    /**
     * 获取发现 tab icon
     *
     * @param icon_null 本地图片不完整
     */
    public StateListDrawable getFindTabDrawable(Context context, boolean icon_null, HomeIcon icon) {
        return createTabDrawable(context, R.drawable.icon_tab_find,
            R.drawable.icon_tab_find_highlight, icon_null, null == icon ? "" : icon.findIcon, null == icon ? "" : icon.findIconSelected);
    }

    /**
     * 获取我的 tab icon
     *
     * @param icon_null 本地图片不完整
     */
    public StateListDrawable getMineTabDrawable(Context context, boolean icon_null, HomeIcon icon) {
        return createTabDrawable(context, R.drawable.icon_tab_usercenter,
            R.drawable.icon_tab_usercenter_highlight, icon_null, null == icon ? "" : icon.mineIcon, null == icon ? "" : icon.mineIconSelected);
    }

    /**
     * @param context          上下文对象
     * @param unselectedResId  本地资源
     * @param selectedResId    本地资源
     * @param icon_null        图片是否不完整
     * @param unselectedUrl    未选中图片链接
     * @param selectedUrl      选中图片链接
     */
    private StateListDrawable createTabDrawable(Context context, int unselectedResId, int selectedResId,
                                                boolean icon_null, String unselectedUrl, String selectedUrl) {
        StateListDrawable drawable = new StateListDrawable();
        // The bundled pair is used when the caller reports incomplete icons or either URL of this
        // tab is blank, so a tab never mixes a downloaded state with a bundled one.
        if (icon_null || StringUtils.isBlank(unselectedUrl) || StringUtils.isBlank(selectedUrl)) {
            Drawable draw1 = context.getResources().getDrawable(unselectedResId);
            Drawable draw2 = context.getResources().getDrawable(selectedResId);
            // The negated attribute matches any state without selected, so the two entries cover
            // the unselected and selected cases between them.
            drawable.addState(new int[]{-android.R.attr.state_selected}, draw1);
            drawable.addState(new int[]{android.R.attr.state_selected}, draw2);
        } else {
            // Paths use the same URL-to-MD5 naming as downloadIcon, so a file is found only if it
            // was saved for exactly this URL.
            String unselected_path = tabImageDir + HashUtil.getHashCode(unselectedUrl, HashUtil.HashType.MD5);
            String selected_path = tabImageDir + HashUtil.getHashCode(selectedUrl, HashUtil.HashType.MD5);
            // Both files are decoded on the calling thread each time a drawable is built.
            Bitmap unselect_bitmap = BitmapUtils.decodeBitmap(unselected_path);
            Bitmap selected_bitmap = BitmapUtils.decodeBitmap(selected_path);
            BitmapDrawable draw1 = new BitmapDrawable(context.getResources(), unselect_bitmap);
            BitmapDrawable draw2 = new BitmapDrawable(context.getResources(), selected_bitmap);
            drawable.addState(new int[]{-android.R.attr.state_selected}, draw1);
            drawable.addState(new int[]{android.R.attr.state_selected}, draw2);
        }
        return drawable;
    }

    /**
     * 底部导航栏tab 数据 缓存
     */
    public void cacheBottomTabs(Object object) {
        // Any other object, null included, leaves the cached tabs as they are.
        if (!(object instanceof AppBottomTabResponse)) {
            return;
        }
        AppBottomTabResponse bottomTabResponse = (AppBottomTabResponse) object;
        if (null == bottomTabResponse.data || bottomTabResponse.data.size() == 0) {
            // An absent or empty item list clears the cached HomeIcon.
            SpHelper.putObject(com.minofen.user.api.CacheKeys.HOME_ICON, null);//导航栏tab数据缓存
        } else {
            // Starts empty, so a tab whose code never appears keeps null fields and later shows
            // its defaults.
            HomeIcon icon = new HomeIcon();
            for (int i = 0; i < bottomTabResponse.data.size(); i++) {
                AppBottomTabResponse.AppTabItem item = bottomTabResponse.data.get(i);
                if (null != item && null != item.materialCode) {
                    // Items with a null materialCode are skipped, because a switch on a null string
                    // throws NullPointerException. Unknown codes are skipped, and a repeated code
                    // overwrites the earlier item's values.
                    switch (item.materialCode) {
                        case "app_buttom_home": {
                            icon.homeText = item.materialName;
                            icon.homeIcon = item.img;
                            icon.homeIconSelected = item.selecimg;
                            break;
                        }
                        case "app_buttom_toutiao": {
                            icon.newsText = item.materialName;
                            icon.newsIcon = item.img;
                            icon.newsIconSelected = item.selecimg;
                            break;
                        }
                        case "app_buttom_msg": {
                            icon.msgText = item.materialName;
                            icon.msgIcon = item.img;
                            icon.msgIconSelected = item.selecimg;
                            break;
                        }
                        case "app_buttom_find": {
                            icon.findText = item.materialName;
                            icon.findIcon = item.img;
                            icon.findIconSelected = item.selecimg;
                            break;
                        }
                        case "app_buttom_mine": {
                            icon.mineText = item.materialName;
                            icon.mineIcon = item.img;
                            icon.mineIconSelected = item.selecimg;
                            break;
                        }
                    }
                }
            }
            // The icon is cached before any download starts, so until all files exist
            // hasMissingIcons reports true and the tabs show bundled images.
            SpHelper.putObject(com.minofen.user.api.CacheKeys.HOME_ICON, icon);//导航栏tab数据缓存
            // Each of the ten URLs is checked on its own: a file already on disk is not fetched
            // again, and a blank URL counts as missing but downloadIcon returns at once for it.
            if (isIconMissing(icon.homeIcon)) {
                downloadIcon(icon.homeIcon);
            }
            if (isIconMissing(icon.homeIconSelected)) {
                downloadIcon(icon.homeIconSelected);
            }
            if (isIconMissing(icon.newsIcon)) {
                downloadIcon(icon.newsIcon);
            }
            if (isIconMissing(icon.newsIconSelected)) {
                downloadIcon(icon.newsIconSelected);
            }
            if (isIconMissing(icon.msgIcon)) {
                downloadIcon(icon.msgIcon);
            }
            if (isIconMissing(icon.msgIconSelected)) {
                downloadIcon(icon.msgIconSelected);
            }
            if (isIconMissing(icon.findIcon)) {
                downloadIcon(icon.findIcon);
            }
            if (isIconMissing(icon.findIconSelected)) {
                downloadIcon(icon.findIconSelected);
            }
            if (isIconMissing(icon.mineIcon)) {
                downloadIcon(icon.mineIcon);
            }
            if (isIconMissing(icon.mineIconSelected)) {
                downloadIcon(icon.mineIconSelected);
            }
        }
    }

    /**
     * 判断本地图片是否不存在
     */
    private boolean isIconMissing(String imageUrl) {
        // Blank URLs count as missing, so callers treat them like absent files.
        if (StringUtils.isBlank(imageUrl)) {
            return true;
        }
        // Uses the same hash naming as downloadIcon and createTabDrawable; if a tab's URL changes,
        // the new URL maps to a different file, which must be downloaded again.
        final String path = tabImageDir + HashUtil.getHashCode(imageUrl, HashUtil.HashType.MD5);
        return !(new File(path).exists());
    }

    /**
     * 判断当前或选中图片链接是否为空，或本地图片是否缺失
     */
    private boolean hasMissingIcons(HomeIcon icon) {
        if (icon == null) {
            return true;
        }
        // These blank checks need no storage access, so the file checks below run only when all
        // ten URLs are present.
        if (StringUtils.isBlank(icon.homeIcon) || StringUtils.isBlank(icon.homeIconSelected)
            || StringUtils.isBlank(icon.newsIcon) || StringUtils.isBlank(icon.newsIconSelected)
            || StringUtils.isBlank(icon.msgIcon) || StringUtils.isBlank(icon.msgIconSelected)
            || StringUtils.isBlank(icon.findIcon) || StringUtils.isBlank(icon.findIconSelected)
            || StringUtils.isBlank(icon.mineIcon) || StringUtils.isBlank(icon.mineIconSelected)) {
            return true;
        }

        if (isIconMissing(icon.homeIcon) || isIconMissing(icon.homeIconSelected)
            || isIconMissing(icon.newsIcon) || isIconMissing(icon.newsIconSelected)
            || isIconMissing(icon.msgIcon) || isIconMissing(icon.msgIconSelected)
            || isIconMissing(icon.findIcon) || isIconMissing(icon.findIconSelected)
            || isIconMissing(icon.mineIcon) || isIconMissing(icon.mineIconSelected)) {
            return true;
        }
        return false;
    }

    /**
     * 下载 icon
     */
    private void downloadIcon(String imageUrl) {

        if (StringUtils.isBlank(imageUrl)) {
            return;
        }
        // Without a storage root there is nowhere to save, so nothing is fetched.
        if (StorageUtils.getExternalFilesRoot() == null) {
            return;
        }
        File file = new File(tabImageDir);
        if (!file.exists()) {
            // mkdir makes only the last level, so this relies on the storage root already
            // existing.
            file.mkdir();
        }
        final String path = tabImageDir + HashUtil.getHashCode(imageUrl, HashUtil.HashType.MD5);
        final File imageFile = new File(path);
        // Saves to the hashed path that the lookups check; after a failed download the listener
        // deletes any file left behind, so isIconMissing reports it missing again and a later
        // cacheBottomTabs call requests it anew.
        Downloader.getInstance().download(imageUrl, imageFile, new DownloadListener() {
            @Override
            public void onFail(File f) {
                if (f != null && f.exists()) {//失败后删除缓存
                    f.delete();
                }

            }

            @Override
            public void onSucess(File f) {

            }
        });
    }

    @Override
    public Object convertData(int flag, Object response) {
        return response;
    }


}
