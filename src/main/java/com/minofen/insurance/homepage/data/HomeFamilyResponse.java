/*
 * Response whose result lists family entries that extend the CMS resource bean with title, button
 * text, colour, icon, follow ID and an auth code. The entries are read through getters, and
 * needAuth reports whether an auth code is present.
 */
package com.minofen.insurance.homepage.data;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.cms.CmsResourceBean;

import java.io.Serializable;
import java.util.List;

/**
 * Silences the lint check for a Parcelable without its own CREATOR; this subclass declares none.
 */
@SuppressLint("ParcelCreator")
public class HomeFamilyResponse extends ResponseBase {

    public List<HomeFamilyBean> result;

    public static class HomeFamilyBean extends CmsResourceBean.DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String btnText;
        private String btnColor;
        private String followId;
        private String btnIconImg;
        private String realAuthCode;

        /**
         * Sets only the three display fields; followId, btnIconImg and realAuthCode stay null, so
         * needAuth returns false for an instance built this way.
         */
        public HomeFamilyBean(String title, String btnText, String btnColor) {
            this.title = title;
            this.btnText = btnText;
            this.btnColor = btnColor;
        }

        public String getTitle() {
            return title;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getBtnColor() {
            return btnColor;
        }

        public String getBtnIconImg() {
            return btnIconImg;
        }

        public String getFollowId() {
            return followId;
        }

        /**
         * True for any non-null, non-empty realAuthCode; TextUtils.isEmpty treats null and ""
         * alike.
         */
        public boolean needAuth() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4073,
                    new Class[]{}, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            return !TextUtils.isEmpty(realAuthCode);
        }
    }
}
