/*
 * Response holding a list of configuration items and turning it into a lookup by service code.
 * Items extend the CMS resource bean with up and tab picture addresses read through getters.
 */
package com.minofen.insurance.homepage.data;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.cms.CmsResourceBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class HomeConfigureResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<HomeConfigureItem> data;

    /**
     * Builds a new map on each call: a null list gives an empty map, items whose service code is
     * null or empty are skipped, and a repeated code keeps the last item, so codes "a", null, "a"
     * give one entry holding the third item.
     */
    public HashMap<String, HomeConfigureItem> toMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4071,
                new Class[]{}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap<String, HomeConfigureItem>) proxyResult.result;
        }

        HashMap<String, HomeConfigureItem> out = new HashMap<>();

        if (data == null) return out;
        for (HomeConfigureItem item : data) {
            String code = item.getServiceCode();
            if (!TextUtils.isEmpty(item.getServiceCode())) out.put(code, item);
        }

        return out;
    }

    /**
     * Getter names differ in case from the fields they return, uppicture and tabpicture.
     */
    public static class HomeConfigureItem extends CmsResourceBean.DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String uppicture;
        private String tabpicture;

        public String getUpPicture() {
            return uppicture;
        }

        public String getTabPicture() {
            return tabpicture;
        }
    }
}
