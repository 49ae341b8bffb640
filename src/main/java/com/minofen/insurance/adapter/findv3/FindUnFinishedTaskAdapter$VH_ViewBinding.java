/*
 * Looks up each view that the unfinished-task card holder needs in the inflated item view and
 * stores it in the holder's fields, then nulls those fields again on unbind. The constructor must
 * run before the holder is bound, since onBindViewHolder reads these fields directly with no null
 * checks. unbind clears target before touching the fields, so a second call finds null and returns
 * at once.
 */
package com.minofen.insurance.adapter.findv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class FindUnFinishedTaskAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder whose fields are filled here; it becomes null once unbind has run, which marks this
     * binding as released.
     */
    private FindUnFinishedTaskAdapter.VH target;

    @UiThread
    public FindUnFinishedTaskAdapter$VH_ViewBinding(FindUnFinishedTaskAdapter.VH target, View source) {
        this.target = target;

        // findRequiredView fails when the id is absent from the inflated layout, and its message
        // names the field, so the item layout and the holder fields must stay in step.
        target.layout_task = Utils.findRequiredView(source, R.id.layout_task, "field 'layout_task'");
        target.layout_more_task = Utils.findRequiredView(source, R.id.layout_more_task, "field 'layout_more_task'");
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_reward_value = Utils.findRequiredViewAsType(source, R.id.tv_reward_value, "field 'tv_reward_value'", TextView.class);
        target.tv_experience_value = Utils.findRequiredViewAsType(source, R.id.tv_experience_value, "field 'tv_experience_value'", TextView.class);
        target.tv_to_complete = Utils.findRequiredViewAsType(source, R.id.tv_to_complete, "field 'tv_to_complete'", TextView.class);
        target.tv_to_complete_icon = Utils.findRequiredViewAsType(source, R.id.tv_to_complete_icon, "field 'tv_to_complete_icon'", SimpleDraweeView.class);
        // The view id here is tv_task_bg_status while the field is tv_task_status_bg; renaming
        // either side must keep this pairing intact.
        target.tv_task_status_bg = Utils.findRequiredView(source, R.id.tv_task_bg_status, "field 'tv_task_status_bg'");
    }

    // Releases the bound views.
    @Override
    public void unbind() {
        FindUnFinishedTaskAdapter.VH target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.layout_task = null;
        target.layout_more_task = null;
        target.img_bg = null;
        target.tv_title = null;
        target.tv_reward_value = null;
        target.tv_experience_value = null;
        target.tv_to_complete = null;
        target.tv_to_complete_icon = null;
        target.tv_task_status_bg = null;
    }
}
