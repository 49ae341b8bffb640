/*
 * Provides the shared base for news-list row holders. The constructor inflates the row layout and
 * passes the inflated view to the subclass's initView, and subclasses supply bindData and
 * setShowDivider. Helper methods wire clicks on rows and close buttons, and set text or images
 * only when there is a value. They also send view and close actions through HomeNewsApi, each
 * signed with the same timestamp that goes into the request. A row click reports a view, navigates
 * through the Router, then logs a tracker event tagged with the topic id or with the source string
 * the factory sets before binding.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.StringUtil;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.ZXDelLabelEntity;
import com.minofen.insurance.homepage.zixun.data.ZXUserActionBizContent;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;
import com.minofen.insurance.ui.dialog.DeleteReasonDialog;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

public abstract class BaseZxHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Used for inflation, Router navigation and the close-reason dialog.
     */
    Context context;
    public String source = "";

    public BaseZxHolder(final Context context, int layoutResId, ViewGroup parent) {
        // The view is inflated with attachToRoot false so that RecyclerView can attach it itself.
        // initView runs inside this superclass constructor, before the subclass's field
        // initializers and constructor body. Any subclass field assigned in initView that also has
        // an initializer will therefore be overwritten.
        super(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        this.context = context;
        initView(itemView);
    }

    abstract void initView(View view);

    abstract void bindData(T t, int position);

    abstract void setShowDivider(boolean showDivider);

    /**
     * Passes topicId 0, so a click logs the list-show event tagged with source rather than a topic
     * event.
     */
    public void bindArticleClick(View view, final String url, final String articleId) {
        bindLinkClick(view, url, articleId, 0L);
    }

    /**
     * Inside the listener, source is the field read at click time, not a value captured at bind
     * time. For example, topicId 12 and article "a1" log "tag:Toutiao_list_topic_12_a1", while
     * topicId 0 logs the show tag with the current source.
     */
    public void bindLinkClick(View view, final String url, final String articleId, final long topicId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty articleId only skips the server report; navigation and the tracker
                // event still happen.
                reportView(articleId);
                Router router = new Router();
                router.navigate(context, url);
                if (topicId > 0) {
                    EventTracker.getInstance().trackEvent("tag:Toutiao_list_topic_" + topicId + "_" + articleId);
                } else {
                    EventTracker.getInstance().trackEvent("tag:Toutiao_list_show_" + source + "_" + articleId);
                }
            }
        });
    }

    public void bindCloseButton(final ImageView closeButton, final int position, final ZXwenZhangNeiRongDto zXwenZhangNeiRongDto, final DataCallback callback) {
        // Returns without wiring anything when either the item or the button is null.
        if (zXwenZhangNeiRongDto == null || closeButton == null) {
            return;
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to the login route, and the reason dialog opens only for
                // logged-in users.
                if (!UserManager.getInstance().isLoggedIn()) {
                    Router router = new Router();
                    router.navigate(context, "zaapp://zai.login");
                } else {
                    showCloseDialog(closeButton, position, zXwenZhangNeiRongDto, callback);
                }
            }
        });
    }

    private void showCloseDialog(final ImageView closeButton, final int position, final ZXwenZhangNeiRongDto zXwenZhangNeiRongDto, final DataCallback callback) {
        // The item's closeActionLabelList provides the reasons shown in the dialog. On submit, the
        // order is: closeListener gets the position given to bindCloseButton, then
        // callback.onNoData gets code 0 and an empty ResponseBase, then the checked reasons are
        // sent to the server.
        DeleteReasonDialog reasonDialog = new DeleteReasonDialog(context, zXwenZhangNeiRongDto.closeActionLabelList, new DeleteReasonDialog.OnReasonSubmitListener() {
            @Override
            public void onSubmit(ArrayList<ZXDelLabelEntity> recCheckedList) {
                if (closeListener != null) {
                    closeListener.onClosed(position);
                }
                if (callback != null) {
                    callback.onNoData(0, new ResponseBase());
                }
                reportClose(zXwenZhangNeiRongDto.articleId, recCheckedList);
            }
        });
        // The dialog is anchored to the close button.
        reasonDialog.showAt(closeButton);
    }

    public void bindText(TextView tvView, String value) {
        // A null or empty value returns early and leaves the TextView's current text unchanged.
        if (tvView == null || StringUtil.isEmpty(value)) {
            return;
        }
        tvView.setText(value);
    }

    public void loadImage(SimpleDraweeView sdvView, String image) {
        // A null or empty URL returns early, so the view keeps whatever image it already had.
        if (sdvView == null || TextUtils.isEmpty(image)) {
            return;
        }
        FrescoUtils.setImage(sdvView, image);
    }

    // 上报动作

    public void reportView(String articleId) {
        if (TextUtils.isEmpty(articleId)) {
            return;
        }

        HomeNewsApi recCheckApiClient = new HomeNewsApi();
        long time = System.currentTimeMillis();
        // The signature covers articleId and this exact time, and the same time is passed to
        // postUserAction below, so both must use one value.
        String sign = recCheckApiClient.signArticleAction(articleId, time);
        ZXUserActionBizContent zXUserActionBizContent = new ZXUserActionBizContent();
        // viewsAction marks a view report; sendCloseAction sets closeAction instead.
        zXUserActionBizContent.viewsAction = true;
        zXUserActionBizContent.articleId = articleId;

        // eventId
        if (!TextUtils.isEmpty(articleId)) {
            EventTracker.getInstance().trackEvent("eventid:" + "A_" + articleId);
        }

        HomeNewsApi recCheckClient = new HomeNewsApi();
        // Both callback methods are empty, so the response or a failure has no effect on the row.
        recCheckClient.postUserAction(0, time, sign, zXUserActionBizContent, new DataCallback() {
            @Override
            public void onDataBack(int code, Object data) {

            }

            @Override
            public void onNoData(int code, ResponseBase entity) {

            }
        });
    }

    /**
     * Sends the close report with an empty callback, so the result is ignored.
     */
    private void reportClose(String articleId, ArrayList<ZXDelLabelEntity> recCheckedList) {
        DataCallback anonymousCallback = new DataCallback() {
            @Override
            public void onDataBack(int code, Object data) {

            }

            @Override
            public void onNoData(int code, ResponseBase entity) {

            }
        };
        sendCloseAction(articleId, recCheckedList, anonymousCallback);
    }

    public void sendCloseAction(String articleId, ArrayList<ZXDelLabelEntity> extraInfo, DataCallback callback) {
        HomeNewsApi recCheckApiClient = new HomeNewsApi();
        long time = System.currentTimeMillis();
        // Unlike the view report, the signature also covers the selected reasons, which go out as
        // extraInfo.
        String sign = recCheckApiClient.signRecordCloseBehavior(articleId, time, extraInfo);
        ZXUserActionBizContent zXUserActionBizContent = new ZXUserActionBizContent();
        zXUserActionBizContent.closeAction = true;
        zXUserActionBizContent.articleId = articleId;
        zXUserActionBizContent.extraInfo = extraInfo;

        HomeNewsApi recCheckClient = new HomeNewsApi();
        recCheckClient.postUserAction(0, time, sign, zXUserActionBizContent, callback);
    }

    /**
     * Receives the position that was handed to bindCloseButton.
     */
    interface CloseListener {
        public void onClosed(int itemPosition);
    }

    /**
     * Set by the factory on every bind; while it is null, close submissions skip the notification.
     */
    CloseListener closeListener;

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    /**
     * The factory calls this before bindData on every bind, so click events use the list's current
     * source.
     */
    public void setSource(String source) {
        this.source = source;
    }
}
