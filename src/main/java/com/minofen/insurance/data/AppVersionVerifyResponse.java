/*
 * Holds a list of channel-code and version pairs alongside the ResponseBase fields; callers read
 * the list through getData and each entry through its two getters.
 */
package com.minofen.insurance.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class AppVersionVerifyResponse extends ResponseBase  {
    public static ChangeQuickRedirect changeQuickRedirect;

    List<AppVersionVerifyBean> data;

    public List<AppVersionVerifyBean> getData() {
        return data;
    }

    public static class AppVersionVerifyBean implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;

        private String androidChannelCode;
        private String appVersion;

        /**
         * Returns the appVersion field; the getter name differs from the field it reads.
         */
        public String getValidateVersion() {
            return appVersion;
        }

        public String getChannelCode() {
            return androidChannelCode;
        }
    }
}
