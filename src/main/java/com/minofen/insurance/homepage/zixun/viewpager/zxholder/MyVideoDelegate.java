/*
 * Binds one row of the user's own video list: publish time, title, cover, a reason button that
 * appears only when there is reason text, and a mark or play icon chosen from the status code.
 * Tapping the title opens detailUrl only when the status is "02". The reason button shows the
 * reason in a dialog with a single button. The delete button asks for confirmation, then signs the
 * dataId together with the current time through HomeNewsApi and sends the delete request. On
 * success the bound position is passed to newsCallback.onItemRemoved. Either outcome closes the
 * dialog, and a failure also toasts the server message.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.DeleteMyVideoBizContent;
import com.minofen.insurance.homepage.zixun.data.MyVideoInfo;

public class MyVideoDelegate extends ZxListBaseDelegate<MyVideoInfo> {

    /**
     * One API instance is shared by the signing and delete calls of every row this delegate binds.
     */
    private final HomeNewsApi newsApi = new HomeNewsApi();

    private TextView timeText;
    private ImageButton reasonButton;
    private ImageButton deleteButton;
    private RelativeLayout titleRootLayout;
    private SimpleDraweeView coverImage;
    private TextView titleText;
    private ImageView markIcon;
    private ImageView playIcon;

    public MyVideoDelegate(Context context, int layoutId, ViewGroup viewGroup) {
        super(context, layoutId, viewGroup);
    }

    @Override
    void initView(View view) {
        timeText = (TextView) view.findViewById(R.id.my_video_time);
        reasonButton = (ImageButton) view.findViewById(R.id.my_video_reason);
        deleteButton = (ImageButton) view.findViewById(R.id.my_video_delete);
        titleRootLayout = (RelativeLayout) view.findViewById(R.id.my_video_title_root);
        coverImage = (SimpleDraweeView) view.findViewById(R.id.my_video_cover);
        titleText = (TextView) view.findViewById(R.id.my_video_title);
        markIcon = (ImageView) view.findViewById(R.id.my_video_mark);
        playIcon = (ImageView) view.findViewById(R.id.my_video_play);
    }

    @Override
    void bind(final MyVideoInfo info, final int position) {
        // A null item returns early, leaving the views with whatever the previous bind wrote.
        if (info == null) {
            return;
        }
        timeText.setText(DateTimeUtils.formatDotDateMinute(info.publishTime));
        titleText.setText(info.title);

        // INVISIBLE keeps the button's space, so the row layout is the same whether or not a
        // reason exists.
        if (TextUtils.isEmpty(info.reason)) {
            reasonButton.setVisibility(View.INVISIBLE);
        } else {
            reasonButton.setVisibility(View.VISIBLE);
        }

        ImageLoader.display(coverImage, (Object) info.coverImage);

        // The status must be set before the listeners below; it chooses which overlay icon is
        // visible.
        updateStatus(info.status);

        titleRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status "02" with a non-empty URL navigates. For any other status, the tap
                // does nothing.
                if ("02".equals(info.status) && !TextUtils.isEmpty(info.detailUrl)) {
                    new AppRouter().navigate(context, info.detailUrl);
                }
            }
        });
        reasonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The dialog reference is final so the confirm listener inside can dismiss it.
              final  ConfirmDialog dialog= new ConfirmDialog();
                dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void bindTitle(TextView title) {
                        title.setText("原因");
                    }

                    @Override
                    public void bindContent(TextView content) {
                        content.setText(info.reason);
                    }

                    @Override
                    public void bindConfirm(TextView confirm) {
                        confirm.setText("我知道了");
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void bindCancel(TextView cancel) {
                        // The cancel button is cleared and removed, leaving "我知道了" as the only way
                        // to close the dialog.
                        cancel.setText("");
                        cancel.setVisibility(View.GONE);
                    }

                    @Override
                    public void bindHorizontalDivider(View horizontalDivider) {

                    }
                });


                // The trace is logged as soon as the dialog opens, whether or not the user reads
                // it.
                AppLogger.getInstance().logTrace("tag:Toutiao_mine_video_reason");
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               final ConfirmDialog dialog = new ConfirmDialog();
                dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void bindTitle(TextView title) {
                            title.setText(" 确认删除此条记录");
                    }

                    @Override
                    public void bindContent(TextView content) {
                       content.setText("");
                    }

                    @Override
                    public void bindConfirm(TextView confirm) {
                        confirm.setText("确认");
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The same timestamp is passed to both signDataRecord and
                                // deleteMyVideo, so the digest sent matches the time sent with it.
                                long dateTime = System.currentTimeMillis();
                                String digest = newsApi.signDataRecord(info.dataId, dateTime);
                                DeleteMyVideoBizContent content = new DeleteMyVideoBizContent();
                                content.dataId = info.dataId;

                                AppLogger.getInstance().logTrace("tag:Toutiao_mine_video_delete");

                                // The dialog stays open while the request is in flight; each
                                // callback dismisses it once the reply arrives.
                                newsApi.deleteMyVideo(0, dateTime, digest, content, new DataCallback() {
                                    @Override
                                    public void onDataBack(int reqcode, Object data) {
                                        // The position is the one captured when this row was
                                        // bound, not looked up again at reply time.
                                        newsCallback.onItemRemoved(position);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNoData(int reqcode, ResponseBase responseBase) {
                                        ToastUtils.showToastWithFallback(responseBase.returnMsg);
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });

                    }

                    @Override
                    public void bindCancel(TextView cancel) {
                        cancel.setText("取消");
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    // Cancelling only closes the dialog; no request is made.
                                    dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void bindHorizontalDivider(View horizontalDivider) {

                    }
                });

            }
        });
    }

    /**
     * Works in two steps: first it maps the status code to an index from 0 to 3, or -1 for an
     * unknown code, then it maps that index to the icons. For example, "03" gives index 2, which
     * shows the mark icon with the my_video_nopass background and hides the play icon.
     */
    private void updateStatus(String status) {
        int st;
        // The status must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (status) {
            case "01": //审核中
                st = 0;
                break;
            case "02": //成功
                st = 1;
                break;
            case "03": //审核失败
                st = 2;
                break;
            case "04":  //下架
                st = 3;
                break;
            // Any code other than "01" to "04" falls through to -1, which hides both icons.
            default:
                st = -1;
                break;
        }

        switch (st) {
            case 0:
                markIcon.setVisibility(View.VISIBLE);
                markIcon.setBackground(context.getResources().getDrawable(R.drawable.my_video_sh));
                playIcon.setVisibility(View.GONE);
                break;
            // Only the "02" state shows the play icon; each other known state shows a mark icon
            // instead.
            case 1:
                playIcon.setVisibility(View.VISIBLE);
                markIcon.setVisibility(View.GONE);
                break;
            case 2:
                markIcon.setVisibility(View.VISIBLE);
                markIcon.setBackground(context.getResources().getDrawable(R.drawable.my_video_nopass));
                playIcon.setVisibility(View.GONE);
                break;
            case 3:
                markIcon.setVisibility(View.VISIBLE);
                markIcon.setBackground(context.getResources().getDrawable(R.drawable.my_video_xiajia));
                playIcon.setVisibility(View.GONE);
                break;
            default:
                markIcon.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * This row type ignores divider requests, so the body is empty.
     */
    @Override
    void setDividerVisible(boolean shown) {

    }
}
