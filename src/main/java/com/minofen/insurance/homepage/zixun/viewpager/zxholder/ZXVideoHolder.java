/*
 * Binds one video article to a feed row: an inline player with cover, play count and duration,
 * then the title, source and counters, a one-time share tip and the first hot comment. The title,
 * the player's click overlay and the counter below it open the video detail page through the
 * router. The share button goes through login and the share panel, and the comment area opens the
 * article's comment URL with the current playback second. Whether the share tip shows is kept in a
 * shared-preferences flag that hideShareTip sets, and autoPlay lets the list start playback
 * without restarting a player that is already preparing or playing.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.base.ZavdStd;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.ZXHotCommentEntity;
import com.minofen.insurance.homepage.zixun.data.ZXVideoDto;
import com.minofen.insurance.ui.widget.find.RoundOutlineProvider;
import com.minofen.insurance.ui.widget.find.ZAVideoPlayer;
import com.minofen.sdkauthcheck.util.SharedPrefsUtils;
import com.minofen.user.manager.UserManager;
import com.minofen.user.webview.share.SharePanel;

public class ZXVideoHolder extends ZxListBaseDelegate<ZXVideoDto> {
    private TextView titleView, zanView, commentView, shareView, shareTipView, watchView;
    private TextView sourceView, sourceViewsView;
    private ZAVideoPlayer videoPlayer;
    private RelativeLayout commentRoot;
    private View commentLayout;
    private RelativeLayout titleRoot;
    private String channel = "";

    public ZXVideoHolder(Context context, int id, ViewGroup parent) {
        super(context, id, parent);
    }

    @Override
    void initView(View itemView) {
        videoPlayer = itemView.findViewById(R.id.zx_video);
        titleView = itemView.findViewById(R.id.zx_video_title);
        commentRoot = itemView.findViewById(R.id.zx_comment_root);
        commentLayout = itemView.findViewById(R.id.layout_zx_comment);
        titleRoot = itemView.findViewById(R.id.zx_video_title_root);

        watchView = itemView.findViewById(R.id.tv_video_watch);
        sourceView = itemView.findViewById(R.id.zx_video_source_title);
        sourceViewsView = itemView.findViewById(R.id.zx_video_source_views);
        zanView = itemView.findViewById(R.id.zx_comment_zan);
        commentView = itemView.findViewById(R.id.zx_comment_text);
        shareView = itemView.findViewById(R.id.tv_share_news);
        shareTipView = itemView.findViewById(R.id.tv_share_tip);
        // These are static ZavdStd settings, so each time initView runs it resets them for all
        // players that read them, not only for this row.
        ZavdStd.SAVE_PROGRESS = false;
        ZavdStd.setVideoImageDisplayType(0);
    }


    @Override
    void bind(ZXVideoDto data, int pos) {
        // Null data returns before anything is reset, so the row keeps whatever an earlier bind
        // put into it.
        if (data == null) {
            return;
        }
        // data.content is the playback source, and the click handler below refuses to open the
        // detail page when it is blank.
        videoPlayer.setUp(data.content, "", 0);
        videoPlayer.setPlayNum(data.playNum + "次播放");
        videoPlayer.setTotalTime(data.videoTime);
        // Outlines and clipToOutline exist only from API 21, so older devices get square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoPlayer.setOutlineProvider(new RoundOutlineProvider(10.0F));
            videoPlayer.setClipToOutline(true);
        }
        // Only the first cover image is used. With no covers the thumbnail is cleared.
        if (data.coverImageList != null && data.coverImageList.size() != 0) {
            ImageLoader.display(videoPlayer.thumbView, (Object) data.coverImageList.get(0));
        } else {
            videoPlayer.thumbView.setImageURI((Uri) null);
        }
        titleView.setText(data.title);
        sourceView.setText(data.origin);
        sourceViewsView.setText("" + data.commentNum);

        watchView.setText("" + data.viewNum);
        shareView.setText("" + data.shareNum);
        shareView.setOnClickListener(view -> shareArticle(data, view));
        // The tip shows only on the row marked isFirst, and only until the user taps it once,
        // which stores true under zx_share_tip_show.
        if (data.isFirst && !SharedPrefsUtils.getBooleanPref(context, "zx_share_tip_show", false)) {
            shareTipView.setVisibility(View.VISIBLE);
            shareTipView.setOnClickListener(view -> hideShareTip(view));
        } else {
            shareTipView.setVisibility(View.GONE);
        }
        if (data.hotCommentList != null && data.hotCommentList.size() > 0) {
            commentLayout.setVisibility(View.VISIBLE);
            ZXHotCommentEntity zxHotCommentEntity = data.hotCommentList.get(0);
            // nickName must be non-null because its length sets the span. The grey span runs from
            // 0 to nickName.length() + 1, which covers the name and its colon but not the space:
            // for nickName "Ann" and content "hi" the text is "Ann: hi" and only "Ann:" is grey.
            SpannableString strValue = new SpannableString(zxHotCommentEntity.nickName + ": " + zxHotCommentEntity.content);

            strValue.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")), 0, zxHotCommentEntity.nickName.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            commentView.setText(strValue);
            zanView.setText(zxHotCommentEntity.praiseNum + " 赞");
            commentRoot.setOnClickListener(view -> openComments(data, view));
        } else {
            commentLayout.setVisibility(View.GONE);
        }
        // smaller bottom margin when the share tip shows without a comment
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleRoot.getLayoutParams();
        // This reads the visibilities set just above, so it must stay after both branches. A
        // visible share tip with no comment gives 15 dp, and every other case gives 20 dp.
        lp.bottomMargin = DeviceUtils.dpToPxDensity(context, shareTipView.getVisibility() == View.VISIBLE && commentLayout.getVisibility() != View.VISIBLE ? 15.0F : 20.0F);

        // The title, the player overlay and the counter view share this one listener. A blank
        // source shows a toast and stops; otherwise the article id, the parcelable article and the
        // channel code go to the video detail route, and the click is logged.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isBlank(data.content)) {
                    ToastUtils.showToastWithFallback("视频源为空");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("articleId", data.articleId);
                bundle.putParcelable("article", data);
                bundle.putString("channelCode", getChannelCode());
                new AppRouter().navigate(context, "zaapp://zai.headline.video.detail", bundle);
                trackVideoClick(data.articleId);
            }
        };
        titleRoot.setOnClickListener(clickListener);
        videoPlayer.clickView.setOnClickListener(clickListener);
        sourceViewsView.setOnClickListener(clickListener);
        setChannel(data.articleId);
    }

    /**
     * Guests are sent to the login route instead. Only the first cover is used as the thumbnail
     * and the description is always empty, and with no articleH5Url the method returns without
     * showing a dialog.
     */
    private void shareArticle(ZXVideoDto data, View v) {
        if (UserManager.getInstance().isLogin()) {
            String imgThumb = "";
            String desc = "";
            if (data.coverImageList != null && data.coverImageList.size() > 0) {
                imgThumb = data.coverImageList.get(0);
            }
            String title = data.title;
            String url = data.articleH5Url;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String accountId = SpHelper.getString("ZX_ENC_ACCOUNT", "");
            // With a stored ZX_ENC_ACCOUNT the shared link carries it; without one, the plain
            // articleH5Url is shared.
            if (!TextUtils.isEmpty(accountId)) {
                // The builder keeps the page URL and any existing query, and appends accountId
                // as a percent-encoded query value.
                url = Uri.parse(data.articleH5Url).buildUpon().appendQueryParameter("accountId", accountId)
                        .build().toString();
            }

            // The cast requires the holder's context to be an Activity, or it throws
            // ClassCastException. The callback reports the share through recordArticleView.
            SharePanel.getInstance().showShareDialog((Activity) context, title, desc, imgThumb, url, () -> recordArticleView(data));
        } else {
            new AppRouter().navigate(context, "zaapp://zai.login");
        }
    }

    /**
     * Reports the article through HomeNewsApi.shareArticle, passing 0 and null for the other
     * arguments.
     */
    private static void recordArticleView(ZXVideoDto data) {
        new HomeNewsApi().shareArticle(0, data.articleId, null);
    }

    /**
     * Storing the flag keeps the tip hidden on later binds. INVISIBLE rather than GONE keeps its
     * space, so the title margin chosen in bind still fits until the next bind.
     */
    private void hideShareTip(View v) {
        SharedPrefsUtils.putValue(context, "zx_share_tip_show", true);
        shareTipView.setVisibility(View.INVISIBLE);

    }

    /**
     * currentPosition is in milliseconds and is cut to whole seconds, so 65400 becomes 65, and a
     * zero or negative position sends 0. The seconds are appended to articleUrl after
     * "?videoTime=" and the result is routed.
     */
    private void openComments(ZXVideoDto data, View v) {
        long time = 0;
        if (videoPlayer.currentPosition > 0) {
            time = videoPlayer.currentPosition / 1000;
        }
        new AppRouter().navigate(context, data.articleUrl + "?videoTime=" + time);
        if (!TextUtils.isEmpty(data.articleId)) {
            AppLogger.getInstance().logTrace("tag:Toutiao_list_click_comment_" + data.articleId);
        }
    }

    /**
     * A blank id logs nothing. When getSource() is non-blank, a second trace is logged whose tag
     * is that source followed directly by the article id.
     */
    void trackVideoClick(String articleId) {
        if (StringUtils.isBlank(articleId)) {
            return;
        }
        AppLogger.getInstance().logTrace("tag:Toutiao_list_click_video_" + articleId);
        if (!StringUtils.isBlank(getSource())) {
            AppLogger.getInstance().logTrace(getSource() + articleId);
        }
    }


    /**
     * Starts this row's video unless it is starting or playing already. The list's scroll
     * listener calls this as the row comes into view.
     */
    public void autoPlay() {
        if (videoPlayer.state != ZavdStd.STATE_PREPARING && videoPlayer.state != ZavdStd.STATE_PLAYING) {
            videoPlayer.startVideo();
        }
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    void setDividerVisible(boolean visible) {
    }
}
