/*
 * Binds the summary screen's views. The constructor looks up each of the nine annotated views in
 * source by id and assigns it to the activity's package-private field, and it throws at once,
 * quoting the field name, if a view is missing or of the wrong type. unbind only drops the
 * activity reference, so the view fields keep their values.
 */
package com.minofen.policy.claim.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ClaimSummaryActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held only so unbind can clear it; it is null after unbind.
     */
    private ClaimSummaryActivity target;

    /**
     * source must already contain every id, so this runs after the activity's layout is set, on
     * the UI thread.
     */
    @UiThread
    public ClaimSummaryActivity_ViewBinding(ClaimSummaryActivity target, View source) {
        this.target = target;
        target.mMainStatus = Utils.findRequiredViewAsType(source, R.id.main_status, "field 'mMainStatus'", TextView.class);
        target.mViceStatus = Utils.findRequiredViewAsType(source, R.id.vice_status, "field 'mViceStatus'", TextView.class);
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        target.mViceTitle = Utils.findRequiredViewAsType(source, R.id.vice_title, "field 'mViceTitle'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.claim_info, "field 'mListView'", ListView.class);
        target.mModifyAccount = Utils.findRequiredViewAsType(source, R.id.btn_modify_account_number, "field 'mModifyAccount'", Button.class);
        target.modifyAccountLayout = Utils.findRequiredViewAsType(source, R.id.modify_account_layout, "field 'modifyAccountLayout'", LinearLayout.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.summary_title, "field 'mTitleLayout'", RelativeLayout.class);
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Only clears this reference; calling it again just sets null again.
        target = null;
    }
}
