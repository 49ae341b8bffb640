/*
 * Runs the daily-read section of the home page: a video slot played through the player inside
 * videoView and a block of article rows. Each part is filled from a server response that is also
 * written to CacheUtils and read back from there when the view is created. onFirstShow starts both
 * loads; the first one resets the video position and the article queue, and later ones keep the
 * position and append articles. The refresh button calls switchToNextItem, which steps to the next
 * video and drops the head of the article queue. Network broadcasts, received only while attached,
 * and player state events decide between muted playback and showing the play controls.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Outline;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeDailyReadArticleResponse;
import com.minofen.insurance.homepage.data.HomeDailyReadArticleResponse.HomeDailyReadArticleItem;
import com.minofen.insurance.homepage.data.HomeDailyReadArticleResponse.HomeDailyReadArticleList;
import com.minofen.insurance.homepage.data.HomeDailyReadVideoResponse;
import com.minofen.insurance.homepage.data.HomeDailyReadVideoResponse.HomeVideoItem;
import com.minofen.insurance.provider.HomePageProvider;
import com.minofen.policy.product.component.ZAExoVideoView;
import com.minofen.reactnative.module.video.exoplayer.AspectRatioFrameLayout;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class HomeDailyReadComponent extends LinearLayout implements Player.EventListener {

    @BindView(R.id.title)
    TextView titleText;

    @BindView(R.id.more)
    TextView moreText;

    @BindView(R.id.video_title)
    TextView videoTitle;

    @BindView(R.id.video_layout)
    LinearLayout videoLayout;

    @BindView(R.id.video_view)
    ZAExoVideoView videoView;

    @BindView(R.id.video_cover)
    SimpleDraweeView videoCover;

    @BindView(R.id.video_duration)
    TextView durationText;

    @BindView(R.id.video_person)
    TextView personText;

    @BindView(R.id.play_detail_ll)
    View playDetailView;

    @BindView(R.id.aspectratio_layout)
    AspectRatioFrameLayout aspectRatioFrameLayout;

    @BindView(R.id.video_controll)
    ImageView videoButton;

    @BindView(R.id.article_layout)
    LinearLayout articleLayout;

    /**
     * Current video list; null after an empty result, which also makes switchToNextItem skip the
     * video step.
     */
    private List<HomeVideoItem> videoItems;

    private HomeDailyReadArticleList currentArticle;

    /**
     * Last state reported to onPlayerStateChanged; pauseVideo reads it to choose replay over play
     * once a video has ended.
     */
    int playbackState;

    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so broadcasts
     * reach it only while the view is attached.
     */
    NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();

    /**
     * Index into videoItems; kept across non-reset loads and moved back to 0 when a new list is
     * too short for it.
     */
    private int videoIndex = 0;

    private Player player;

    /**
     * Queue of article lists; element 0 is the one rendered, and switchToNextItem removes it to
     * reveal the next.
     */
    private List<HomeDailyReadArticleList> articleLists;

    /**
     * True until the first onFirstShow that is not a refresh, so only that call passes reset =
     * true to the loads.
     */
    boolean firstLoad = true;

    public HomeDailyReadComponent(Context context) {
        this(context, null);
    }

    public HomeDailyReadComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        // loadCache runs after initView because setVideos and setArticles use the bound views;
        // cached data can make the section visible before any request finishes.
        loadCache();
    }

    private String formatTime(long timeMs) {
        // Adding 500 rounds to the nearest second and negatives count as zero: 61,500 ms gives 62
        // s, shown as 01:02, and 3,725,000 ms gives 3725 s, shown as 1:02:05; the hour field
        // appears only from one hour up.
        long totalSeconds = (timeMs < 0 ? 0 : timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

        formatBuilder.setLength(0);

        return (hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds) : formatter.format("%02d:%02d", minutes, seconds)).toString();
    }

    private void onExchangeClicked(View view) {
        switchToNextItem();
        EventTracker.getInstance().trackEvent("AppMain_DailyReadInfo_exChange");
    }

    private void onArticleClick(HomeDailyReadArticleItem item, View view) {
        new UrlRouter().open(getContext(), item.articleUrl);
        EventTracker.getInstance().trackEvent("AppMain_DailyReadInfo_" + item.id);
    }

    private void onVideoItemClick(HomeVideoItem item, View view) {
        new UrlRouter().open(getContext(), item.articleUrl);
        EventTracker.getInstance().trackEvent("AppMain_DailyReadVideo_" + item.id);
    }

    private void setVideos(List<HomeVideoItem> videos, boolean reset) {
        if (videos == null || videos.size() == 0) {
            videoLayout.setVisibility(GONE);
            videoItems = null;
        } else {
            videoLayout.setVisibility(View.VISIBLE);
            videoItems = videos;
            // A position that still fits is kept, so a non-reset load with three items leaves
            // index 2 in place, but a load with two items moves it back to 0; reset starts at the
            // first video either way.
            if (videoIndex < 0 || videoIndex >= videoItems.size()) {
                videoIndex = 0;
            }
            if (reset) {
                videoIndex = 0;
            }
            setCurrentVideo(videoItems.get(videoIndex));
        }

        updateVisibility();
    }

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getContext().registerReceiver(networkReceiver, intentFilter);
    }

    private void unregisterNetworkReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // call stays paired with the registration in onAttachedToWindow.
        getContext().unregisterReceiver(networkReceiver);
    }

    private void onNetworkChanged() {
        boolean availble = NetworkUtils.isNetworkConnected();
        // When the network comes back, muted playback starts only if the video is on screen; when
        // it drops, the controls are shown and the video is paused.
        if (availble) {
            if (isVideoVisible()) {
                pauseVideo();
            }
        } else {
            showPlayControls();
        }
    }

    // The video counts as visible while it is shown, laid out and vertically overlaps the screen
    private boolean isVideoVisible() {
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int[] location = new int[2];
        videoView.getLocationOnScreen(location);
        int height = videoView.getHeight();
        // A video scrolled fully above the screen has its bottom edge at or above 0 and does not count.
        if (videoView.isShown() && height > 0 && location[1] + height > 0 && location[1] < screenHeight) {
            return true;
        }

        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerNetworkReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterNetworkReceiver();
    }

    void initView() {
        setVisibility(View.GONE);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.home_dailyread_compoent_layout, this);
        ButterKnife.bind(this);

        moreText.setVisibility(View.VISIBLE);
        moreText.setText("换一批");
        moreText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.home_news_refresh_icon), null);
        moreText.setOnClickListener((v) -> this.onExchangeClicked(v));

        aspectRatioFrameLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        // 1.778 is about 16:9 (16 / 9 ≈ 1.7778); in fixed-width mode the frame's height follows
        // its width.
        aspectRatioFrameLayout.setAspectRatio(1.778f);
        player = videoView.getPlayer();
        player.addListener(this);

        // Outline providers and setClipToOutline need API 21, so older devices get square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            aspectRatioFrameLayout.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    // The outline is a rectangle the size of the view with 4 dp corners, and
                    // setClipToOutline below cuts the video to that shape.
                    outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), DensityUtils2.dpToPx(getContext(), 4.0f));
                }
            });
            aspectRatioFrameLayout.setClipToOutline(true);
        }

        titleText.setVisibility(View.VISIBLE);
        titleText.setText("每日一读");
    }

    void setArticles(List<HomeDailyReadArticleList> articleLists, boolean reset) {
        // An empty result hides the articles only on reset; a non-reset load with nothing new
        // leaves the current rows on screen.
        if (articleLists == null || articleLists.size() <= 0) {
            if (reset) {
                articleLayout.setVisibility(View.GONE);
            }
        } else {
            articleLayout.setVisibility(View.VISIBLE);
            if (this.articleLists == null) {
                this.articleLists = new ArrayList<HomeDailyReadArticleList>();
            }

            if (reset) {
                this.articleLists.clear();
                currentArticle = null;
            }

            this.articleLists.addAll(articleLists);
            // No code in this class sets currentArticle to a non-null value, so each non-empty
            // call redraws the head of the queue, which after an append is still the list already
            // shown.
            if (currentArticle == null) {
                setCurrentArticle(this.articleLists.get(0));
            }
        }

        updateVisibility();
    }

    void refreshData(boolean reset) {
        loadArticles(reset);
        loadVideos(reset);
    }

    /**
     * Same test as onNetworkChanged, except that with the network up and the video off screen it
     * shows the controls instead of doing nothing.
     */
    public void autoPlayIfVisible() {
        boolean isVisible = isVideoVisible();
        if (isVisible && NetworkUtils.isNetworkConnected()) {
            pauseVideo();
        } else {
            showPlayControls();
        }
    }

    void loadVideos(boolean reset) {
        new HomePageProvider().loadVideos(new DataCallback() {
            @Override
            public void onDataBack(int reqCode, Object data) {
                if (data instanceof HomeDailyReadVideoResponse) {
                    HomeDailyReadVideoResponse res = (HomeDailyReadVideoResponse) data;
                    // The response is cached before use so loadCache can restore it the next time
                    // the component is created.
                    CacheUtils.putObject("HomeDailyRead_Video_Cache_Key", res);
                    setVideos(res.result, reset);
                }
            }

            @Override
            public void onNoData(int reqCode, ResponseBase data) {
            }
        });
    }

    /**
     * Mutes the player when it is a SimpleExoPlayer, hides the cover and controls, and starts
     * playback: replay after STATE_ENDED, otherwise play unless videoView is already playing.
     */
    public void pauseVideo() {
        if (player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) player).setVolume(0f);
        }

        playDetailView.setVisibility(View.GONE);
        videoButton.setVisibility(View.GONE);
        videoCover.setVisibility(View.GONE);

        if (playbackState == Player.STATE_ENDED) {
            videoView.replay();
        } else {
            if (!isVideoPlaying()) {
                videoView.play();
            }
        }

    }

    void loadArticles(boolean reset) {
        new HomePageProvider().loadArticles(new DataCallback() {
            @Override
            public void onDataBack(int reqCode, Object data) {
                if (data instanceof HomeDailyReadArticleResponse) {
                    HomeDailyReadArticleResponse res = (HomeDailyReadArticleResponse) data;
                    CacheUtils.putObject("HomeDailyRead_Article_Cache_Key", res);
                    setArticles(res.result, reset);
                }
            }

            @Override
            public void onNoData(int reqCode, ResponseBase data) {
            }
        });
    }

    public void onFirstShow(boolean isRefresh) {
        // A refresh call does nothing; the first real call passes reset = true so fresh data
        // replaces the cached lists, and later calls pass false.
        if (isRefresh == false) {
            refreshData(firstLoad);
            if (firstLoad) {
                firstLoad = false;
            }
        }
    }

    public boolean isVideoPlaying() {
        return videoView.isPlaying();
    }

    /**
     * Stops playback and waits for a tap; reached on network loss, from autoPlayIfVisible when the
     * video is off screen, and at the end of a video.
     */
    public void showPlayControls() {
        playDetailView.setVisibility(View.VISIBLE);
        videoButton.setVisibility(View.VISIBLE);
        videoView.pause();
    }

    public void stopVideo() {
        videoView.pause();
    }

    void switchToNextItem() {
        if (videoItems != null && videoItems.size() > 0) {
            // Wraps around: with three videos the index goes 0, 1, 2, 0.
            if (videoIndex < videoItems.size() - 1) {
                videoIndex++;
            } else {
                videoIndex = 0;
            }
            setCurrentVideo(videoItems.get(videoIndex));
        }

        // Fetch more articles before the local queue runs out
        if (articleLists == null || articleLists.size() < 2) {
            loadArticles(false);
        }

        if (articleLists != null && articleLists.size() > 0) {
            // The last list is kept rather than removed: with [L1, L2, L3] a tap shows L2, and
            // once only one list is left each tap redraws it while a load asks for more.
            if (articleLists.size() > 1) {
                articleLists.remove(0);
            }
            setCurrentArticle(articleLists.get(0));
        }
    }

    void updateVisibility() {
        // The section as a whole is gone only when both the video part and the article part are
        // gone.
        if (videoLayout.getVisibility() == View.VISIBLE || articleLayout.getVisibility() == View.VISIBLE) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void updateDuration() {
        long duration = player.getDuration();
        // ExoPlayer reports a negative value (C.TIME_UNSET) while the duration is unknown;
        // returning keeps the videoTime text set by setCurrentVideo.
        if (duration < 0) {
            return;
        }
        durationText.setText(formatTime(duration));
    }

    private void resetState() {

    }

    void loadCache() {
        // Cached lists are applied with reset = true, so the view starts from the first video and
        // the first article list.
        HomeDailyReadVideoResponse videoResponse = CacheUtils.getObject("HomeDailyRead_Video_Cache_Key", HomeDailyReadVideoResponse.class);
        if (videoResponse != null) {
            setVideos(videoResponse.result, true);
        }

        HomeDailyReadArticleResponse articleResponse = CacheUtils.getObject("HomeDailyRead_Article_Cache_Key", HomeDailyReadArticleResponse.class);
        if (articleResponse != null) {
            setArticles(articleResponse.result, true);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        resetState();
        updateDuration();
        // Stored for pauseVideo, which replays instead of playing after STATE_ENDED.
        this.playbackState = playbackState;
        switch (playbackState) {
        case Player.STATE_ENDED:
            // At the end the position goes back to 0 and the controls return, so the next start
            // plays from the beginning.
            player.seekTo(0L);
            showPlayControls();
            break;
        default:
            break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        // A new timeline can carry the duration, so the label is refreshed here as well as on
        // state changes.
        updateDuration();
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    void setCurrentArticle(HomeDailyReadArticleList article) {
        if (article != null) {
            List<HomeDailyReadArticleItem> articles = article.articleList;
            if (articles != null) {
                // All rows are rebuilt for the new list, with the previous list's views removed
                // first.
                articleLayout.removeAllViews();
                for (HomeDailyReadArticleItem item : articles) {
                    View view;
                    View bottom_line;
                    TextView news_publisher;
                    TextView news_comment_number;
                    TextView news_share_number;
                    TextView news_viwer_number;
                    TextView news_title;

                    if (item.isPictureThree()) {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.home_insurance_news_type_two_layout, articleLayout, false);
                        bottom_line = view.findViewById(R.id.bottom_line);
                        news_publisher = view.findViewById(R.id.news_publisher);
                        news_comment_number = view.findViewById(R.id.news_comment_number);
                        news_share_number = view.findViewById(R.id.news_share_number);
                        news_viwer_number = view.findViewById(R.id.news_viwer_number);
                        news_title = view.findViewById(R.id.news_title);
                        List<String> coverImageList = item.coverImageList;
                        SimpleDraweeView icon_one = view.findViewById(R.id.image_icon_one);
                        SimpleDraweeView icon_two = view.findViewById(R.id.image_icon_two);
                        SimpleDraweeView icon_three = view.findViewById(R.id.image_icon_three);
                        if (coverImageList != null && coverImageList.size() > 0) {
                            ImageLoader.display(icon_one, coverImageList.get(0));
                        }
                        if (coverImageList != null && coverImageList.size() > 1) {
                            ImageLoader.display(icon_two, coverImageList.get(1));
                        }
                        if (coverImageList != null && coverImageList.size() > 2) {
                            ImageLoader.display(icon_three, coverImageList.get(2));
                        }
                    } else {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.home_insurance_news_type_one_layout, articleLayout, false);
                        bottom_line = view.findViewById(R.id.bottom_line);
                        news_publisher = view.findViewById(R.id.news_publisher);
                        news_comment_number = view.findViewById(R.id.news_comment_number);
                        news_share_number = view.findViewById(R.id.news_share_number);
                        news_viwer_number = view.findViewById(R.id.news_viwer_number);
                        news_title = view.findViewById(R.id.news_title);
                        List<String> coverImageList = item.coverImageList;
                        SimpleDraweeView icon_one = view.findViewById(R.id.image_icon);
                        if (coverImageList != null) {
                            // Each non-empty url is displayed in turn into the same icon, so the
                            // last non-empty cover is the one left showing, unlike the video slot,
                            // which stops at the first.
                            for (String imageUrl : coverImageList) {
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    ImageLoader.display(icon_one, imageUrl);
                                }
                            }
                        }
                    }
                    news_title.setText(item.title);
                    news_publisher.setText(item.origin);
                    news_comment_number.setText(item.commentNum);
                    news_share_number.setText(item.shareNum);
                    news_viwer_number.setText(item.viewNum);
                    // The row whose item indexOf finds at the last position drops its divider;
                    // with four articles that is the fourth row.
                    if (articles.indexOf(item) == articles.size() - 1) {
                        bottom_line.setVisibility(View.GONE);
                    } else {
                        bottom_line.setVisibility(View.VISIBLE);
                    }
                    // The lambda captures this row's item, so each row opens its own article.
                    view.setOnClickListener((v) -> this.onArticleClick(item, v));
                    articleLayout.addView(view);
                }
            }
        }
    }

    void setCurrentVideo(HomeVideoItem item) {
        if (item != null) {
            // item.content is used as the video address, and a new uri is set on every switch.
            Uri videoUri = Uri.parse(item.content);
            videoView.setVideoUri(videoUri);

            if (TextUtils.isEmpty(item.title)) {
                videoTitle.setVisibility(View.GONE);
            } else {
                videoTitle.setVisibility(View.VISIBLE);
                videoTitle.setText(item.title);
            }
            View layout = videoLayout.findViewById(R.id.news_comment_layout);
            layout.setVisibility(VISIBLE);

            // Use the first non-empty cover image
            List<String> coverImageList = item.coverImageList;
            if (coverImageList != null) {
                for (String imageUrl : coverImageList) {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader.display(videoCover, imageUrl);
                        break;
                    }
                }
            }

            if (TextUtils.isEmpty(item.playNum)) {
                personText.setVisibility(View.GONE);
            } else {
                personText.setVisibility(VISIBLE);
                personText.setText(item.playNum + "次播放");
            }

            // An empty videoTime leaves the previous text in durationText until updateDuration
            // writes a known duration.
            if (!TextUtils.isEmpty(item.videoTime)) {
                durationText.setText(item.videoTime);
            }

            // Both the control button and the whole video layout open the video's page through
            // onVideoItemClick rather than starting playback in place.
            OnClickListener listener = (v) -> this.onVideoItemClick(item, v);
            TextView news_publisher = videoLayout.findViewById(R.id.news_publisher);
            news_publisher.setText(item.origin);
            TextView news_comment_number = videoLayout.findViewById(R.id.news_comment_number);
            news_comment_number.setText(item.commentNum);
            TextView news_share_number = videoLayout.findViewById(R.id.news_share_number);
            news_share_number.setText(item.shareNum);
            View news_viewer_number = videoLayout.findViewById(R.id.news_viewer_layout);
            // The viewer-count block is hidden for videos; play counts go to personText instead.
            news_viewer_number.setVisibility(GONE);

            videoButton.setOnClickListener(listener);
            videoLayout.setOnClickListener(listener);
        }
    }

    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent i) {
            String action = i.getAction();
            // Other actions are ignored.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                onNetworkChanged();
            }
        }
    }
}
