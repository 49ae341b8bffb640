/*
 * Binds one row of the "my likes" list: it shows the cover, title and creation time, and opens the
 * item's detail URL when the content is tapped. The delete icon asks for confirmation, then sends
 * a "remove" like request and reports the row's position through newsCallback. The envelope icon
 * opens a share panel. A tip bubble on the first row stays visible until it is tapped, and that
 * state is kept in SpHelper so later binds keep it hidden. bind relies on the view fields that
 * initView fills.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.MyLikeInfo;
import com.minofen.user.webview.share.SharePanel;

public class MyLikeDelegate extends ZxListBaseDelegate<MyLikeInfo> {

    /**
     * Read by the PatchProxy.proxy call at the top of most methods. When the proxy reports
     * isSupported, a patch has already handled the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Does nothing, so divider requests from the list have no effect on this row.
     */
    @Override
    void setDividerVisible(boolean visible) {
    }

    @Override
    void initView(View baseView) {
        if (PatchProxy.proxy(new Object[]{baseView}, this, changeQuickRedirect, false, 5276, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // These ids must exist in the layout given to the constructor (item_my_like_layout when
        // MyNewsDelegateManager creates the row). Any view left null here makes bind fail.
        timeView = baseView.findViewById(R.id.tv_time);
        deleteView = baseView.findViewById(R.id.img_delete);
        envelopView = baseView.findViewById(R.id.img_red_envelop);
        envelopTipsView = baseView.findViewById(R.id.tv_envelop_tips);
        contentLayout = baseView.findViewById(R.id.layout_content);
        coverView = baseView.findViewById(R.id.img_show);
        descView = baseView.findViewById(R.id.tv_des);
    }

    @Override
    void bind(final MyLikeInfo data, final int position) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 5277, new Class[]{MyLikeInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The tip shows only on position 0, and only until hideEnvelopTips stores the flag:
        // position 0 with no flag gives VISIBLE, and position 3 gives INVISIBLE. INVISIBLE keeps
        // the view's layout space, so the row does not shift when the tip hides.
        boolean hasShow = SpHelper.getBoolean("my_like_envelop_tips_has_show", false);

        envelopTipsView.setVisibility(position == 0 && !hasShow ? View.VISIBLE : View.INVISIBLE);
        // Every listener is set again on each bind because a recycled holder gets a new item and
        // position. The lambdas capture the values of this bind.
        envelopTipsView.setOnClickListener(view -> hideEnvelopTips(view));

        // coverView is declared as BaseDraweeView, so it must also be a SimpleDraweeView for this
        // cast to succeed.
        ImageLoader.display((SimpleDraweeView) coverView, (Object) data.coverImage);

        contentLayout.setOnClickListener(view -> onContentClick(data, view));

        timeView.setText(DateTimeUtils.formatDotDateMinute(data.gmtCreated));
        descView.setText(data.title);
        deleteView.setOnClickListener(view -> onDeleteClick(data, position, view));
        envelopView.setOnClickListener(view -> onCoverClick(data, view));
    }

    /**
     * Hides the tip for this row and stores the flag, so later binds at position 0 leave it
     * hidden.
     */
    private void hideEnvelopTips(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5282, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        envelopTipsView.setVisibility(View.INVISIBLE);
        SpHelper.putBoolean("my_like_envelop_tips_has_show", true);
    }

    private void onContentClick(MyLikeInfo data, View view) {
        if (PatchProxy.proxy(new Object[]{data, view}, this, changeQuickRedirect, false, 5281, new Class[]{MyLikeInfo.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Navigation goes through AppRouter with the holder's context and the item's detailUrl.
        new AppRouter().navigate(context, data.detailUrl);
    }

    /**
     * Nothing is removed when the icon is tapped; only the confirm button of the dialog starts the
     * request. The index is the position captured when the row was bound.
     */
    private void onDeleteClick(final MyLikeInfo data, final int index, View view) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(index), view}, this, changeQuickRedirect, false, 5280, new Class[]{MyLikeInfo.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog();

        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindTitle(TextView title) {
                if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 5283, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                title.setText(" 确认删除此条记录");
            }

            @Override
            public void bindContent(TextView content) {
            }

            @Override
            public void bindConfirm(TextView confirmView) {
                if (PatchProxy.proxy(new Object[]{confirmView}, this, changeQuickRedirect, false, 5284, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                confirmView.setText("确认");
                // Hands the dialog, item and bound position to confirmDelete so the success path
                // can report which row to drop.
                confirmView.setOnClickListener(view -> confirmDelete(dialog, data, index, view));
            }

            @Override
            public void bindCancel(TextView cancle) {
                if (PatchProxy.proxy(new Object[]{cancle}, this, changeQuickRedirect, false, 5285, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                cancle.setText("取消");
                cancle.setOnClickListener(view -> dismissDialog(dialog, view));
            }

            @Override
            public void bindHorizontalDivider(View dividerH) {
            }

            // Closes the dialog before the request starts, so the user cannot tap confirm twice.
            // Success shows a toast and passes the position to newsCallback.onItemRemoved. A
            // failure leaves the row in place.
            private void confirmDelete(final ConfirmDialog dialog, final MyLikeInfo info, final int position, View view) {
                if (PatchProxy.proxy(new Object[]{dialog, info, new Integer(position), view}, this, changeQuickRedirect, false, 5287, new Class[]{ConfirmDialog.class, MyLikeInfo.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
                // Sends a "remove" action for the item's articleId, stamped with the current time
                // in milliseconds.
                articleService.likeArticle(0, System.currentTimeMillis(), info.articleId, "remove", true, new DataCallback() {

                    @Override
                    public void onDataBack(int requestType, Object result) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestType), result}, this, changeQuickRedirect, false, 5288, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.showToastWithFallback("删除成功");
                        newsCallback.onItemRemoved(position);
                    }

                    @Override
                    public void onNoData(int requestType, ResponseBase errorResponse) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestType), errorResponse}, this, changeQuickRedirect, false, 5289, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A failure without a response body shows no message at all.
                        if (errorResponse != null) {
                            ToastUtils.showToastWithFallback(errorResponse.returnMsg);
                        }
                    }
                });
            }

            // Cancel only closes the dialog; no request is sent.
            private void dismissDialog(ConfirmDialog dialog, View view) {
                if (PatchProxy.proxy(new Object[]{dialog, view}, null, changeQuickRedirect, true, 5286, new Class[]{ConfirmDialog.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }

        });
    }

    private void onCoverClick(final MyLikeInfo data, View view) {
        if (PatchProxy.proxy(new Object[]{data, view}, this, changeQuickRedirect, false, 5278, new Class[]{MyLikeInfo.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns before building anything when the item has no H5 link, so nothing can be shared.
        String coverImages = data.coverImage;
        String linkUrl = data.articleH5Url;
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }

        // When an encoded account id is stored, it is added as a query parameter. For example,
        // "path?x=1" with "abc" becomes "path?x=1&accountId=abc". An empty stored value leaves the
        // link unchanged.
        String accountId = SpHelper.getString("ZX_ENC_ACCOUNT", "");
        if (!TextUtils.isEmpty(accountId)) {
            Uri.Builder builder = Uri.parse(linkUrl).buildUpon();
            builder.appendQueryParameter("accountId", accountId);
            linkUrl = builder.build().toString();
        }
        // context must be an Activity or this cast throws. The last argument is a callback that
        // the panel may invoke; it calls sendRemoveRequest for this item.
        SharePanel.getInstance().showShareDialog((Activity) context, data.title, "", coverImages, linkUrl, () -> sendRemoveRequest(data));
    }

    /**
     * Static, so it builds its own HomeNewsApi instead of using articleService. It calls
     * shareArticle for the articleId with a null callback, so the result is not handled.
     */
    private static void sendRemoveRequest(MyLikeInfo data) {
        if (PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 5279, new Class[]{MyLikeInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        HomeNewsApi likeApi = new HomeNewsApi();
        likeApi.shareArticle(0, data.articleId, null);
    }

    TextView timeView;

    ImageView deleteView;

    ImageView envelopView;

    TextView envelopTipsView;

    View contentLayout;

    BaseDraweeView coverView;

    TextView descView;

    /**
     * One instance per holder, used by confirmDelete for the like request.
     */
    HomeNewsApi articleService = new HomeNewsApi();

    public MyLikeDelegate(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

}
