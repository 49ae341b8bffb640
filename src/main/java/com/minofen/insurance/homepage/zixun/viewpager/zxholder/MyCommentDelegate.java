/*
 * Shows one of the user's own comments with its time, topic title, text and topic cover image.
 * Tapping the row logs a trace and opens the comment's detail URL through AppRouter. Tapping the
 * delete icon opens a confirm dialog. On confirm, a delete request signed with the comment's
 * dataId and the current time is sent. If it succeeds, the row's position is reported to
 * newsCallback as removed.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.DeleteCommentBizContent;
import com.minofen.insurance.homepage.zixun.data.MyCommentInfo;

public class MyCommentDelegate extends ZxListBaseDelegate<MyCommentInfo> {
    View contentLayout;
    TextView timeView;
    TextView commentView;
    BaseDraweeView iconView;
    TextView titleView;
    ImageView deleteView;
    /**
     * A new HomeNewsApi instance is made for each delegate and is used both to sign and to send
     * delete requests.
     */
    HomeNewsApi commentService = new HomeNewsApi();

    public MyCommentDelegate(Context context, int layoutRes, ViewGroup parent) {
        super(context, layoutRes, parent);
    }

    @Override
    void initView(View convertView) {
        contentLayout = convertView.findViewById(R.id.layout_item_content);
        timeView = convertView.findViewById(R.id.tv_comment_time);
        commentView = convertView.findViewById(R.id.tv_comment);
        titleView = convertView.findViewById(R.id.tv_title);
        iconView = convertView.findViewById(R.id.img_icon);
        deleteView = convertView.findViewById(R.id.img_delete);
    }

    @Override
    void bind(MyCommentInfo dataBean, int position) {
        // gmtCreated is formatted to minute precision by DateTimeUtils.
        timeView.setText(DateTimeUtils.formatDotDateMinute(dataBean.gmtCreated));
        titleView.setText(dataBean.topicName);
        commentView.setText(dataBean.content);

        ImageLoader.display((SimpleDraweeView) iconView, (Object) dataBean.topicCover);
        // The listeners are set again on each bind, so they capture the comment and position of
        // the latest bind.
        deleteView.setOnClickListener(view -> {
            onDeleteClick(dataBean, position, view);
        });
        contentLayout.setOnClickListener(view -> {
            onItemClick(dataBean, view);
        });
    }

    @Override
    void setDividerVisible(boolean hidden) {
    }

    private void onDeleteClick(MyCommentInfo item, int position, View v) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindTitle(TextView textView) {
                textView.setText(" 确认删除此条记录");
            }

            @Override
            public void bindContent(TextView textView) {
            }

            @Override
            public void bindConfirm(TextView textView) {
                textView.setText("确认");
                textView.setOnClickListener(view -> deleteComment(dialog, item, position, view));
            }

            private void deleteComment(ConfirmDialog dialog, MyCommentInfo item, int position, View v) {
                // The dialog is dismissed before the request is sent, so the result is shown only
                // as a toast.
                dialog.dismiss();
                // The same timestamp is used for the signature and for the request, so the two
                // agree.
                long timeStamp = System.currentTimeMillis();
                long dataId = item.dataId;
                String sign = commentService.signDataId(dataId, timeStamp);
                DeleteCommentBizContent content = new DeleteCommentBizContent();
                content.dataId = dataId;
                AppLogger.getInstance().logTrace("tag:Toutiao_mine_comment_delete");
                commentService.deleteComment(0, timeStamp, sign, content, new DataCallback() {
                    @Override
                    public void onDataBack(int requestId, Object data) {
                        ToastUtils.showToastWithFallback("删除成功");
                        // Reports the position captured at bind time, not one found again after
                        // the click.
                        newsCallback.onItemRemoved(position);
                    }

                    @Override
                    public void onNoData(int requestId, ResponseBase errMsg) {
                        // A failure with no ResponseBase shows no message.
                        if (null != errMsg) {
                            ToastUtils.showToastWithFallback(errMsg.returnMsg);
                        }
                    }
                });
            }

            @Override
            public void bindCancel(TextView textView) {
                textView.setText("取消");
                textView.setOnClickListener(view -> dismissDialog(dialog, view));
            }

            private void dismissDialog(ConfirmDialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void bindHorizontalDivider(View divider) {
            }
        });
    }

    private void onItemClick(MyCommentInfo item, View v) {
        // The trace tag ends with the comment's dataId, so each comment's clicks are logged under
        // their own tag.
        AppLogger.getInstance().logTrace("tag:Toutiao_mine_comment_" + item.dataId);
        new AppRouter().navigate(context, item.commentDetailUrl);
    }
}
