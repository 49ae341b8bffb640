/*
 * Connects the fragment's view fields, through ButterKnife, to views in its inflated layout by
 * resource id. The constructor looks up every field, and unbind releases them all.
 */
package com.minofen.insurance.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;

public class NewHomeMsgNotificationFragment_ViewBinding implements Unbinder {
    private NewHomeMsgNotificationFragment target;

    /**
     * Each lookup is required: if a view is missing, or has the wrong type, findRequiredView or
     * findRequiredViewAsType fails, and the quoted field name identifies it in the error.
     */
    @UiThread
    public NewHomeMsgNotificationFragment_ViewBinding(NewHomeMsgNotificationFragment target, View source) {
        this.target = target;

        target.layout_access_notification = Utils.findRequiredView(source, R.id.layout_access_notification, "field 'layout_access_notification'");
        target.btn_access_noti_permi = Utils.findRequiredViewAsType(source, R.id.btn_access_noti_permi, "field 'btn_access_noti_permi'", Button.class);
        target.img_delete_layout = Utils.findRequiredViewAsType(source, R.id.img_delete_layout, "field 'img_delete_layout'", ImageView.class);
        target.layout_todo_msg = Utils.findRequiredView(source, R.id.layout_todo_msg, "field 'layout_todo_msg'");
        target.layout_todo_list_header = Utils.findRequiredView(source, R.id.layout_todo_list_header, "field 'layout_todo_list_header'");
        target.tv_todo_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_todo_msg_count, "field 'tv_todo_msg_count'", TextView.class);
        target.todoMsgRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_todo_list_msg, "field 'todoMsgRecycler'", RecyclerView.class);
        target.img_normal_msg_read_all = Utils.findRequiredViewAsType(source, R.id.img_normal_msg_read_all, "field 'img_normal_msg_read_all'", ImageView.class);
        target.tv_normal_msg_read_all = Utils.findRequiredViewAsType(source, R.id.tv_normal_msg_read_all, "field 'tv_normal_msg_read_all'", TextView.class);
        target.normalMsgRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_normal_list_msg, "field 'normalMsgRecycler'", RecyclerView.class);
        target.myPullDownRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_wrapper, "field 'myPullDownRefreshLayout'", MyPullDownRefreshLayout.class);
    }

    /**
     * Clears every bound field so the fragment no longer holds its views after teardown.
     */
    @Override
    public void unbind() {
        NewHomeMsgNotificationFragment target = this.target;
        if (target == null) {
            return;
        }
        // Nulling target first makes any later call to unbind return at the check above.
        this.target = null;

        target.layout_access_notification = null;
        target.btn_access_noti_permi = null;
        target.img_delete_layout = null;
        target.layout_todo_msg = null;
        target.layout_todo_list_header = null;
        target.tv_todo_msg_count = null;
        target.todoMsgRecycler = null;
        target.img_normal_msg_read_all = null;
        target.tv_normal_msg_read_all = null;
        target.normalMsgRecycler = null;
        target.myPullDownRefreshLayout = null;
    }
}
