/*
 * Drives a vertical video feed on a RecyclerView in which every row fills the list's height. Each
 * bind prepares the row's player and then fills the ad, headline link, like, comment, forward,
 * product, title and label views from one ZXVideoDto. Per-row state such as showProduct and
 * shareNum lives on the data items, so it survives rebinding. orientation, playPosition and
 * autoStarted are single fields shared by all rows. Video completion, likes and comment deletions
 * go to a VideoActionListener set from outside, and the like and forward actions send logged-out
 * users to the login route instead.
 */
package com.minofen.insurance.headline.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.base.HLMediaExo;
import com.minofen.insurance.headline.base.HLVideoController;
import com.minofen.insurance.headline.base.ZaDataSource;
import com.minofen.insurance.headline.data.HlVideoAdResponse;
import com.minofen.insurance.headline.ui.HlShareDialog;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.ZXVideoDto;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.pay.DrawableUtils;
import com.minofen.user.manager.UserManager;
import com.minofen.user.webview.BaseWebView;
import com.minofen.user.webview.WebViewBaseClient;
import com.minofen.user.webview.WebViewBridgeAdapter;
import com.minofen.user.webview.share.SharePanel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HLVideoAdapter extends RecyclerViewBaseAdapter<ZXVideoDto> {

    private VideoActionListener listener;

    /**
     * 2 means landscape and 1 means portrait, as set by onSizeChanged of whichever row last
     * reported a video size. The share dialog receives the current value.
     */
    private int orientation = 2; // 视屏方向
    private String channelCode; // 栏目code
    /**
     * Starts at -1, so no row matches it. bindVideo skips preparing the player for the row at this
     * index. The field is public.
     */
    public int playPosition = -1; // 正在播放的位置标记
    private String commentsUrl; // 评论地址
    /**
     * Only ever set to true here, so the automatic start happens at most once for this adapter
     * instance.
     */
    private boolean autoStarted = false; // 是否已经自动开始播第一个
    /**
     * The ad click handler reads this field when the click happens, not when the row is bound. A
     * later setAdInfo therefore changes the target of ads that are already shown, while their
     * image only updates on the next bind.
     */
    private HlVideoAdResponse.HlVideoAdInfo adInfo; // 广告
    private int screenWidth; // 屏幕宽度
    private int screenHeight; // 屏幕高度
    /**
     * Filled once in the constructor. bindHeadlineLink hides the jump to the headline list when
     * channelCode is in this set.
     */
    HashSet<String> excludedChannels; // 屏蔽跳转链接的频道

    public HLVideoAdapter(Context context, List<ZXVideoDto> list) {
        super(context, list);
        // The default code is not in the excluded set, so the headline link is shown until
        // setChannelCode picks an excluded channel.
        this.channelCode = "APP00";
        initCommentsUrl();
        initExcludedChannels();
        // Both screen sizes are read once here and used by the landscape sizing in onSizeChanged.
        // They do not update if the screen size changes later.
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        screenHeight = ScreenUtils.getScreenHeight(mContext);
    }

    public void setListener(VideoActionListener listener) {
        this.listener = listener;
    }

    public void setAdInfo(HlVideoAdResponse.HlVideoAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Only the channel values tes, uat and prd set a URL. For any other AppEnv.channel,
     * commentsUrl stays null.
     */
    private void initCommentsUrl() {
        if ("tes".equals(AppEnv.channel)) {
            commentsUrl = "https://trip-dev.app.example/information/commentsList/";
        } else if ("uat".equals(AppEnv.channel)) {
            commentsUrl = "https://trip-uat.app.example/information/commentsList/";
        } else if ("prd".equals(AppEnv.channel)) {
            commentsUrl = "https://trip.app.example/information/commentsList/";
        }
    }

    /**
     * 屏蔽频道
     */
    private void initExcludedChannels() {
        excludedChannels = new HashSet<>();
        excludedChannels.add("APP01");
        excludedChannels.add("APP02");
        excludedChannels.add("APP03");
        excludedChannels.add("APP04");
        excludedChannels.add("APP05");
        excludedChannels.add("APP07");
    }

    public void updateData(ArrayList<ZXVideoDto> list) {
        // Swaps in the list reference rather than copying it, then redraws every row. playPosition
        // and autoStarted are left unchanged.
        this.mData = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type, so every row inflates the same video layout without attaching it
        // to the parent.
        return new VideoHolder(mInflater.inflate(R.layout.item_hl_video_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try {
            // Returns quietly for an empty list or a position past the end, such as a bind that
            // arrives after the data shrank.
            if (mData == null || mData.size() == 0 || position > mData.size() - 1) {
                return;
            }

            VideoHolder videoHolder = (VideoHolder) holder;
            ZXVideoDto item = mData.get(position);
            // Forces each row to the full height of the list, so one video fills the visible area
            // at a time.
            videoHolder.itemView.getLayoutParams().height = RecyclerView.LayoutParams.MATCH_PARENT;

            // bindVideo runs first so the row's player is set up before the automatic-start check
            // at the end.
            bindVideo(item, videoHolder, position);
            bindAd(videoHolder);
            bindHeadlineLink(videoHolder);
            bindLike(item, videoHolder, position);
            bindComment(item, videoHolder, position);
            bindForward(item, videoHolder);
            bindProduct(item, videoHolder);
            bindTitle(item, videoHolder);
            bindLabels(item, videoHolder, position);

            // Starts row 0 only on its first bind and only if it is not already playing.
            // playPosition 0 then stops the next bind of row 0 from setting the player up again.
            if (position == 0 && !videoHolder.video_controller.isPlay()
                    && !autoStarted) { // 暂停状态
                videoHolder.video_controller.startVideo();
                playPosition = 0;
                autoStarted = true;
            }
        } catch (Exception e) {
        }
    }

    private void bindVideo(ZXVideoDto item, VideoHolder videoHolder, int position) {

        if (item == null || videoHolder == null) {
            return;
        }

        // Setting up the row that is already playing again would restart it, so setUp runs only
        // when the position differs from playPosition. With playPosition at -1, every row is set
        // up.
        if (position != playPosition) {
            // A blank source only shows a toast; setUp still runs with that source.
            if (StringUtils.isBlank(item.content)) {
                ToastUtils.showToastWithFallback("视频源为空");
            }
            ZaDataSource zaDataSource = new ZaDataSource(item.content);
            zaDataSource.looping = false;
            videoHolder.video_controller.setUp(zaDataSource, 0, HLMediaExo.class);
        }

        videoHolder.video_controller.setArticleId(item.articleId);
        // Rows whose item has no channel code report APP07 to the controller.
        if (StringUtils.isBlank(item.channelCode)) {
            videoHolder.video_controller.channelCode = "APP07";
        } else {
            videoHolder.video_controller.channelCode = item.channelCode;
        }
        // A new listener replaces the old one on every bind. It captures this bind's holder and
        // position, so a recycled holder reports the position it was most recently bound to.
        videoHolder.video_controller.setChangedListener(new HLVideoController.ChangedListener() {
            @Override
            public void onSizeChanged(int videoWidth, int videoHeight) {

                RelativeLayout.LayoutParams videoParams
                = (RelativeLayout.LayoutParams) videoHolder.video_controller.textureViewContainer.getLayoutParams();
                RelativeLayout.LayoutParams startParams
                = (RelativeLayout.LayoutParams) videoHolder.video_controller.start_layout.getLayoutParams();

                // Landscape case, for example on a 1080x2340 screen with a 1920x1080 video: the
                // top margin is 2340/4 = 585 and the height is 1080*1080/1920 = 607 with integer
                // division. The video spans the full width, a quarter of the screen down.
                if (videoWidth > videoHeight) { // 横屏
                    orientation = 2;
                    videoParams.topMargin = screenHeight / 4;
                    videoParams.height = (screenWidth * videoHeight) / videoWidth;
                    videoParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    startParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    startParams.removeRule(RelativeLayout.CENTER_VERTICAL);

                    // Centres the start button on the video. Using the example above, 585 + 607/2
                    // = 888, minus 32dp converted to pixels. CENTER_VERTICAL is removed so this
                    // margin takes effect.
                    startParams.topMargin = (screenHeight / 4 + videoParams.height / 2
                    - DeviceUtils.dpToPxDensity(mContext, 32));
                } else {
                    // Portrait or square video (width not greater than height) fills the whole
                    // row, and the start button is centred both ways.
                    orientation = 1;
                    videoParams.topMargin = DeviceUtils.dpToPxDensity(mContext, 0);
                    videoParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    videoParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    startParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    startParams.addRule(RelativeLayout.CENTER_VERTICAL);
                }
            }

            @Override
            public void onStatePause() {
                // The detail overlay is hidden while paused and shown again when playback resumes.
                videoHolder.layout_detail.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStatePlaying() {
                videoHolder.layout_detail.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStateComplete() {
                if (listener != null) {
                    // Reports the position captured at bind time. The listener decides what to do
                    // next, such as scrolling to the following row.
                    listener.onVideoComplete(position);
                }
            }

            @Override
            public void onShowForeCast(boolean isShow) {

                if (isShow) {
                    // The visibility doubles as state, so margins are changed only once per show
                    // or hide, even when the controller reports the same state repeatedly.
                    if (videoHolder.play_forecast.getVisibility() == View.VISIBLE) {
                        return;
                    }

                    // The last row has no next item to announce, so the forecast never appears
                    // there.
                    if (position == mData.size() - 1) {
                        return;
                    }

                    videoHolder.play_forecast.setVisibility(View.VISIBLE);
                    // Announces the title of the next item in mData.
                    videoHolder.tv_play_forecast.setText("即将播放：" + mData.get(position + 1).title);
                    RelativeLayout.LayoutParams bvInfo
                            = (RelativeLayout.LayoutParams) videoHolder.layout_bottom_video_info.getLayoutParams();
                    // Lifts the bottom info by 47dp and the progress bar by 30dp to make room for
                    // the forecast bar. The hide branch restores them to 17dp and 0.
                    bvInfo.bottomMargin = DeviceUtils.dpToPxDensity(mContext, 47);
                    videoHolder.layout_bottom_video_info.requestLayout();
                    RelativeLayout.LayoutParams bpInfo
                        = (RelativeLayout.LayoutParams) videoHolder.video_controller.bottomProgressBar.getLayoutParams();
                    bpInfo.bottomMargin = DeviceUtils.dpToPxDensity(mContext, 30);
                    videoHolder.video_controller.bottomProgressBar.requestLayout();
                    // Tapping the forecast logs a trace and then takes the same path as a natural
                    // completion by calling onVideoComplete with this row's position.
                    videoHolder.play_forecast.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppLogger.getInstance().logTrace("Toutiao_Video_NextVideo");
                            if (listener != null) {
                                listener.onVideoComplete(position);
                            }
                        }
                    });
                } else {
                    // Already hidden, so the margins have already been restored.
                    if (videoHolder.play_forecast.getVisibility() == View.INVISIBLE) {
                        return;
                    }
                    videoHolder.play_forecast.setVisibility(View.INVISIBLE);
                    RelativeLayout.LayoutParams bvInfo
                        = (RelativeLayout.LayoutParams) videoHolder.layout_bottom_video_info.getLayoutParams();
                    bvInfo.bottomMargin = DeviceUtils.dpToPxDensity(mContext, 17);
                    videoHolder.layout_bottom_video_info.requestLayout();
                    RelativeLayout.LayoutParams bpInfo
                        = (RelativeLayout.LayoutParams) videoHolder.video_controller.bottomProgressBar.getLayoutParams();
                    bpInfo.bottomMargin = DeviceUtils.dpToPxDensity(mContext, 0);
                    videoHolder.video_controller.bottomProgressBar.requestLayout();
                }
            }
        });
    }

    private void bindProduct(ZXVideoDto item, VideoHolder videoHolder) {

        if (item == null || videoHolder == null) {
            return;
        }

        // The card shows only when the item has product detail and its showProduct flag is set.
        // The flag is kept on the item, so a collapse survives scrolling away and back.
        boolean showProduct = (item.productDetail != null && item.showProduct);
        videoHolder.layout_product.setVisibility(showProduct ? View.VISIBLE : View.GONE);

        if (item.productDetail != null) {
            ImageLoader.display((SimpleDraweeView) videoHolder.img_product, (Object) item.productDetail.imageUrl);
            ((TextView) videoHolder.tv_product_title).setText(item.productDetail.title);
            ((TextView) videoHolder.tv_product_des).setText(item.productDetail.summary);

            // A non-blank priceRemark replaces the price text. Otherwise the price is joined with
            // the unit, or with nothing if the unit is blank, so a price of 99 and a unit of 元
            // give "99元".
            if (!StringUtils.isBlank(item.productDetail.priceRemark)) {
                ((TextView) videoHolder.tv_product_price).setText(item.productDetail.priceRemark);
            } else {
                ((TextView) videoHolder.tv_product_price).setText(item.productDetail.price
                        + (StringUtils.isBlank(item.productDetail.unit) ? "" : item.productDetail.unit));
            }

            videoHolder.layout_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds the biz of the first entry in products as a query parameter, giving
                    // productDetail.url + "?bizOrigin=" + biz. The URL is used unchanged when
                    // products is null or empty.
                    String bizOrigin = "";
                    if (item.products != null && item.products.size() > 0) {
                        bizOrigin = "?bizOrigin=" + item.products.get(0).biz;
                    }
                    new AppRouter().navigate(mContext, item.productDetail.url + bizOrigin);
                }
            });

            videoHolder.img_product_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips both the view and item.showProduct, so the next bind of this item
                    // restores the same expanded or collapsed state.
                    if (item.showProduct) { // 展开，折叠
                        videoHolder.layout_product.setVisibility(View.GONE);
                        item.showProduct = false;
                    } else {
                        videoHolder.layout_product.setVisibility(View.VISIBLE);
                        item.showProduct = true;
                    }
                }
            });

            videoHolder.img_product_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting only collapses the card and clears the flag. The product icon
                    // stays, so the card can be reopened.
                    videoHolder.layout_product.setVisibility(View.GONE);
                    item.showProduct = false;
                }
            });

            // The label is fixed at one product, whatever the size of item.products.
            videoHolder.tv_product_num.setText("1个商品"); // 商品图标
            videoHolder.tv_product_num.setVisibility(View.VISIBLE);
            videoHolder.img_product_icon.setVisibility(View.VISIBLE);
            // The icon's background must be an AnimationDrawable. It runs while product detail
            // exists, and the other branch stops it so a recycled row does not keep animating.
            AnimationDrawable animationDrawable = (AnimationDrawable) videoHolder.img_product_icon.getBackground();
            animationDrawable.start();
        } else {
            AnimationDrawable animationDrawable = (AnimationDrawable) videoHolder.img_product_icon.getBackground();
            animationDrawable.stop();
            videoHolder.img_product_icon.setVisibility(View.GONE);
            videoHolder.tv_product_num.setVisibility(View.GONE);
        }
    }

    /**
     * 跳头条列表
     */
    private void bindHeadlineLink(VideoHolder videoHolder) {

        // 头条频道屏蔽跳转
        boolean isShow = true;
        // A blank channelCode leaves the link shown. Otherwise it is hidden exactly when the code
        // is in excludedChannels.
        if (!StringUtils.isBlank(channelCode)) {
            isShow = !this.excludedChannels.contains(channelCode);
        }
        videoHolder.layout_to_headline.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The click listener is set only when the link is shown; a hidden link keeps whatever
        // listener it had, but it cannot be tapped while GONE.
        if (isShow) {
            videoHolder.layout_to_headline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppRouter().navigate(mContext, "zaapp://zai.headline.channel?params={\"directoryCode\":\"0\"}");
                }
            });
        }
    }

    /**
     * 收藏、取消收藏状态显示
     */
    private void bindLike(ZXVideoDto item, VideoHolder videoHolder, int position) {

        if (item == null || videoHolder == null) {
            return;
        }

        // A count of zero shows a text label instead of a number, and the same rule applies to
        // comment and forward counts.
        if (item.likeNum == 0) {
            videoHolder.tv_like_num.setText("收藏");
        } else {
            videoHolder.tv_like_num.setText(StringUtils.formatCount(item.likeNum));
        }

        // Chooses the icon from isUserLike at bind time; the icon changes only when the row is
        // bound again.
        videoHolder.img_like.setImageDrawable(DrawableUtils.loadDrawable(mContext,
                item.isUserLike ? R.drawable.hl_vd_like : R.drawable.hl_vd_unlike));

        videoHolder.layout_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to the login route and the listener is not called. Logged-in
                // taps do nothing while no listener is set.
                if (UserManager.getInstance().isLogin()) {
                    if (listener != null) {
                        listener.onLikeClick(item, position);
                        // isUserLike is checked after onLikeClick returns. The animation plays
                        // only if the flag is still false at that point.
                        if (!item.isUserLike) {
                            videoHolder.like_animation.setVisibility(View.VISIBLE);
                            videoHolder.like_animation.playAnimation();
                        }
                    }
                } else {
                    new AppRouter().navigate(mContext, "zaapp://zai.login");
                }
            }
        });

        // Existing listeners are removed first, so repeated binds of a recycled holder do not
        // stack end listeners on the same animation view.
        videoHolder.like_animation.removeAllAnimatorListeners();
        videoHolder.like_animation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Hides the animation view again once playback ends, leaving only the static icon.
                videoHolder.like_animation.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 评论图标显示
     */
    @SuppressLint("JavascriptInterface")
    private void bindComment(ZXVideoDto item, VideoHolder videoHolder, int position) {

        if (item.commentNum == 0) {
            videoHolder.tv_comment_num.setText("评论");
        } else {
            videoHolder.tv_comment_num.setText(StringUtils.formatCount(item.commentNum));
        }

        videoHolder.layout_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet's layout and web view are created again on every tap, so no comment
                // page state carries over between openings.
                View view
                        = LayoutInflater.from(mContext).inflate(R.layout.dialog_hl_comment, null);

                Dialog dialog = DialogUtils.showDialogWithAnimation(mContext, view, Gravity.BOTTOM, true, false);

                // 删除
                view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the sheet before notifying the listener, passing the item and
                        // the position captured at bind time.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onCommentDelete(item, position);
                        }
                    }
                });

                final BaseWebView webview = view.findViewById(R.id.web_view);
                webview.addJavascriptInterface(new Object() {
                }, "ZAIAppJSInterface");

                webview.setWebViewClient(new WebViewBaseClient() {

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView webview, String s) {
                        super.onPageFinished(webview, s);
                    }

                    @Override
                    public void onLoadResource(WebView view, String url) {
                        super.onLoadResource(view, url);
                    }
                });
                webview.setWebBridge(new WebViewBridgeAdapter());
                // Clears the new web view's back history before the comments page loads.
                webview.clearHistory();
                // Builds the page address from the base URL, the item id and the current count.
                // For example, id 123 with 5 comments gives commentsUrl + "123?num=5".
                webview.loadUrl(commentsUrl + item.id + "?num=" + item.commentNum);
                dialog.show();
            }
        });
    }

    /**
     * 转发
     */
    private void bindForward(ZXVideoDto item, VideoHolder videoHolder) {
        if (item == null || videoHolder == null) {
            return;
        }

        if (item.shareNum == 0) {
            videoHolder.tv_forward_num.setText("转发");
        } else {
            videoHolder.tv_forward_num.setText(StringUtils.formatCount(item.shareNum));
        }

        // 分享
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    // Passes the adapter-wide orientation, which reflects the last video that
                    // reported its size and not necessarily this row's.
                    HlShareDialog.getInstance().showShareDialog(mContext, item, orientation
                            , new SharePanel.ShareCompleteListener() {
                        @Override
                        public void shareComplete() {
                            // After a completed share, the count is incremented on the item and
                            // shown right away. The share is then reported through HomeNewsApi for
                            // the item's articleId.
                            item.shareNum += 1;
                            videoHolder.tv_forward_num.setVisibility(View.VISIBLE);
                            videoHolder.tv_forward_num.setText(StringUtils.formatCount(item.shareNum));
                            HomeNewsApi homeNewsApi = new HomeNewsApi();
                            homeNewsApi.shareArticle(0, item.articleId, null);
                        }
                    });
                } else {
                    new AppRouter().navigate(mContext, "zaapp://zai.login");
                }
            }
        };

        videoHolder.layout_forward.setOnClickListener(clickListener);
    }

    /**
     * 资讯标题
     */
    private void bindTitle(ZXVideoDto item, VideoHolder videoHolder) {

        if (item == null || videoHolder == null) {
            return;
        }

        // Joins the source and the title with two spaces, so an origin "A" and a title "B" show as
        // "A  B".
        videoHolder.tv_title.setText(item.origin + "  " + item.title);
    }

    /**
     * 广告展示
     */
    private void bindAd(VideoHolder videoHolder) {

        if (videoHolder == null) {
            return;
        }

        // An ad appears on every row only when ad info exists and has a non-blank image URL.
        if (adInfo != null && !StringUtils.isBlank(adInfo.imageUrl)) {
            videoHolder.img_ad.setVisibility(View.VISIBLE);
            ImageLoader.display(videoHolder.img_ad, adInfo.imageUrl, true);
            videoHolder.img_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ad id is turned into a string by joining it with an empty string before
                    // it is passed on with the goto URL.
                    CmsNavigator.getInstance().jumpToUrl(mContext, adInfo.gotoUrl, "", adInfo.id + "");
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the ad's space in the layout.
            videoHolder.img_ad.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 资讯标签
     */
    private void bindLabels(ZXVideoDto item, VideoHolder videoHolder, int position) {

        if (item == null || videoHolder == null) {
            return;
        }

        if (item.labelDTOList != null && item.labelDTOList.size() != 0) {
            videoHolder.recycler_labels.setVisibility(View.VISIBLE);
        } else {
            // An empty or null label list hides the strip but keeps its space, and returns before
            // any adapter is created.
            videoHolder.recycler_labels.setVisibility(View.INVISIBLE);
            return;
        }

        // Each bind gives the strip a new horizontal layout manager and a new adapter.
        videoHolder.recycler_labels.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false));
        // Shows at most the first three labels. Five labels give subList(0, 3), a view onto the
        // first three entries of the item's list.
        HlArtDetailTagAdapter adapter = new HlArtDetailTagAdapter(mContext,
                item.labelDTOList.size() <= 3 ? item.labelDTOList : item.labelDTOList.subList(0, 3));
        videoHolder.recycler_labels.setAdapter(adapter);
        // Turns off focus in touch mode for the label strip.
        videoHolder.recycler_labels.setFocusableInTouchMode(false);
    }

    /**
     * The separate ViewBinding class fills these fields by id from the row view and nulls them
     * again on unbind.
     */
    public class VideoHolder extends BaseViewHolder {
        @BindView(R.id.video_controller)
        public HLVideoController video_controller;

        @BindView(R.id.layout_detail)
        View layout_detail;

        @BindView(R.id.img_product_icon)
        ImageView img_product_icon;
        @BindView(R.id.tv_product_num)
        TextView tv_product_num;

        @BindView(R.id.layout_product)
        View layout_product;

        @BindView(R.id.img_product_delete)
        ImageView img_product_delete;
        @BindView(R.id.img_product)
        BaseDraweeView img_product;
        @BindView(R.id.tv_product_title)
        TextView tv_product_title;
        @BindView(R.id.tv_product_des)
        TextView tv_product_des;
        @BindView(R.id.tv_product_price)
        TextView tv_product_price;


        @BindView(R.id.layout_to_headline)
        View layout_to_headline;

        @BindView(R.id.layout_like)
        View layout_like;
        @BindView(R.id.img_like)
        ImageView img_like;
        @BindView(R.id.like_animation)
        LottieAnimationView like_animation;
        @BindView(R.id.tv_like_num)
        TextView tv_like_num;

        @BindView(R.id.layout_comment)
        View layout_comment;
        @BindView(R.id.img_comment)
        ImageView img_comment;
        @BindView(R.id.tv_comment_num)
        TextView tv_comment_num;

        @BindView(R.id.layout_forward)
        View layout_forward;
        @BindView(R.id.img_forward)
        ImageView img_forward;
        @BindView(R.id.tv_forward)
        TextView tv_forward;
        @BindView(R.id.tv_forward_num)
        TextView tv_forward_num;

        @BindView(R.id.layout_bottom_video_info)
        View layout_bottom_video_info;
        @BindView(R.id.company_icon)
        View company_icon;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.recycler_labels)
        RecyclerView recycler_labels;

        @BindView(R.id.play_forecast)
        View play_forecast;
        @BindView(R.id.tv_play_forecast)
        TextView tv_play_forecast;

        @BindView(R.id.img_ad)
        BaseDraweeView img_ad;

        VideoHolder(View view) {
            super(view);

        }
    }

    /**
     * onVideoComplete receives the row position both when playback finishes and when the
     * next-video forecast is tapped. The like and comment-delete callbacks receive the item and
     * the position captured at bind time.
     */
    public interface VideoActionListener {
        void onVideoComplete(int position);

        void onLikeClick(ZXVideoDto item, int position);

        void onCommentDelete(ZXVideoDto item, int position);
    }
}
