// Stand-in for the JiGuang one-tap phone verification SDK, which no registry serves. No carrier gateway is
// reached: the SDK does not initialise, the device cannot verify in one tap, and a login answers that no
// token was fetched, each on the main thread.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** How the one-tap login page looks: the settings and the app's own views on it. */
public class JVerifyUIConfig {

    private final Map<String, Object> settings;
    private final List<View> customViews;

    private JVerifyUIConfig(Map<String, Object> settings, List<View> customViews) {
        this.settings = settings;
        this.customViews = customViews;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        public Builder setNavColor(int value) {
            settings.put("navColor", value);
            return this;
        }

        public Builder setNavText(String value) {
            settings.put("navText", value);
            return this;
        }

        public Builder setNavReturnBtnOffsetX(int value) {
            settings.put("navReturnBtnOffsetX", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            settings.put("logoHeight", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            settings.put("logoWidth", value);
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            settings.put("logoOffsetY", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            settings.put("numFieldOffsetY", value);
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            settings.put("sloganOffsetY", value);
            return this;
        }

        public Builder setSloganTextColor(int value) {
            settings.put("sloganTextColor", value);
            return this;
        }

        public Builder setSloganTextSize(int value) {
            settings.put("sloganTextSize", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            settings.put("logBtnText", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            settings.put("logBtnHeight", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            settings.put("logBtnOffsetY", value);
            return this;
        }

        public Builder setNumberColor(int value) {
            settings.put("numberColor", value);
            return this;
        }

        public Builder setNumberSize(Number value) {
            settings.put("numberSize", value);
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            settings.put("checkedImgPath", value);
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            settings.put("uncheckedImgPath", value);
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            settings.put("privacyTextSize", value);
            return this;
        }

        public Builder setPrivacyTextWidth(int value) {
            settings.put("privacyTextWidth", value);
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean value) {
            settings.put("privacyTextCenterGravity", value);
            return this;
        }

        public Builder setPrivacyOffsetX(int value) {
            settings.put("privacyOffsetX", value);
            return this;
        }

        public Builder setPrivacyTopOffsetY(int value) {
            settings.put("privacyTopOffsetY", value);
            return this;
        }

        public Builder setPrivacyNavColor(int value) {
            settings.put("privacyNavColor", value);
            return this;
        }

        public Builder setPrivacyNavTitleTextColor(int value) {
            settings.put("privacyNavTitleTextColor", value);
            return this;
        }

        public Builder setPrivacyNavReturnBtn(ImageView value) {
            settings.put("privacyNavReturnBtn", value);
            return this;
        }

        public Builder setPrivacyCheckboxSize(int value) {
            settings.put("privacyCheckboxSize", value);
            return this;
        }

        public Builder setPrivacyCheckboxInCenter(boolean value) {
            settings.put("privacyCheckboxInCenter", value);
            return this;
        }

        public Builder setNeedStartAnim(boolean value) {
            settings.put("needStartAnim", value);
            return this;
        }

        public Builder setNeedCloseAnim(boolean value) {
            settings.put("needCloseAnim", value);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            settings.put("privacyState", value);
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            settings.put("appPrivacyColor", new int[]{baseColor, linkColor});
            return this;
        }

        public Builder setPrivacyText(String prefix, String separator1, String separator2, String suffix) {
            settings.put("privacyText", new String[]{prefix, separator1, separator2, suffix});
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            settings.put("appPrivacyOne", new String[]{name, url});
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            settings.put("appPrivacyTwo", new String[]{name, url});
            return this;
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            settings.put("hintToast", enable ? toast : null);
            return this;
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(view);
            return this;
        }

        public Builder addNavControlView(View view, JVerifyUIClickCallback callback) {
            customViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(new HashMap<>(settings), new ArrayList<>(customViews));
        }
    }
}
