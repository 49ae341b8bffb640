/*
 * Response model for live-stream resource settings, held as a private list of entries read through
 * getData. Each entry holds a background, four cover images, a show flag and a target URL.
 * getImage picks the cover that best fits the current screen's height-to-width ratio. isShow and
 * isAvailable turn the text flag into booleans, and isAvailable also requires a target URL.
 */
package com.minofen.insurance.homepage.data;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

/**
 * 直播资源配置
 */
public class HomeZhiboResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<HomeZhiboResult> data;

    public List<HomeZhiboResult> getData() {
        return data;
    }

    public static class HomeZhiboResult implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String second_floor_cover_background;
        private String second_floor_cover_img_1;
        private String second_floor_cover_img_2;
        private String second_floor_cover_img_3;
        private String second_floor_cover_img_4;
        private String second_floor_show;
        private String second_floor_target_url;

        /**
         * Needs an Activity for its WindowManager, and reads the screen size afresh on every call.
         */
        public String getImage(Activity activity) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 4082, new Class[]{Activity.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            //区分手机屏幕，有4张图，根据屏幕宽高比，选择最接近的非空图片。
            WindowManager wm = activity.getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;

            // Multiplying by 1.0f makes the division floating-point; integer division would drop
            // the fraction, so 2340/1080 would give 2 instead of about 2.1667.
            float screenScale = 1.0f * screenHeight/screenWidth;

            String imageOne = second_floor_cover_img_1;
            String imageTwo = second_floor_cover_img_2;
            String imageThree = second_floor_cover_img_3;
            String imageFour = second_floor_cover_img_4;
            String[] imageStr = {imageOne, imageTwo, imageThree, imageFour};
            float[] imageScale = {1.77866667f, 2.16533333f, 2.14814814f, 1.65925926f};
            String finalStr = null;
            // A negative value means no image has been chosen yet, so the first non-empty image is
            // always taken.
            float finalScale = -1.0f;
            for (int i = 0; i < imageStr.length; i++) {
                float scale = Math.abs(imageScale[i] - screenScale);
                // Empty images are skipped, and only a strictly smaller gap replaces the pick, so
                // ties keep the earlier image. For a 1080x2340 screen (scale about 2.1667), the
                // gaps are about 0.388, 0.0013, 0.019 and 0.507, so image two wins, or image three
                // if image two is empty. If all four are empty, the result is null.
                if (!TextUtils.isEmpty(imageStr[i]) && (finalScale < 0 || finalScale > scale)) {
                    finalStr = imageStr[i];
                    finalScale = scale;
                }
            }
            return finalStr;
        }

        public String getUrl() {
            return second_floor_target_url;
        }

        public String getBackGround() {
            return second_floor_cover_background;
        }


        public boolean isAvailable() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4083, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Needs both the "true" flag (in any case) and a non-empty target URL; a "TRUE" flag
            // with no URL makes isShow true but this false.
            return ("true".equalsIgnoreCase(second_floor_show) && !TextUtils.isEmpty(second_floor_target_url));
        }

        public boolean isShow() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4084, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return "true".equalsIgnoreCase(second_floor_show);
        }

    }
}
