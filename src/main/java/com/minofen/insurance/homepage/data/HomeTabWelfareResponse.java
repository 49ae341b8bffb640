/*
 * Response whose result holds a single corner-mark icon URL, kept private and read through
 * getMarkIcon, with no other data or logic.
 */
package com.minofen.insurance.homepage.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;

public class HomeTabWelfareResponse extends ResponseBase {

    public HomeTabWelfareResult result;

    public static class HomeTabWelfareResult implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String markIcon;

        public String getMarkIcon() {
            return markIcon;
        }
    }
}
