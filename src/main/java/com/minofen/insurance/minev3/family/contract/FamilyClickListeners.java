/*
 * Carries the detail-close and retry click listeners as a contract object.
 */
package com.minofen.insurance.minev3.family.contract;

import android.view.View;

public class FamilyClickListeners implements FamilyContract {
    public View.OnClickListener detailClickListener;//详情关闭按钮
    public View.OnClickListener retryClickListener;
}
