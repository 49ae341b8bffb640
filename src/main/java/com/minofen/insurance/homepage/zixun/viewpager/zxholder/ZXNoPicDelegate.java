/*
 * Binds one article card without a picture: title, source, pinned badge, view, comment and share
 * counts, an optional hot comment and a share tip that is shown once. bind sets every view from
 * the item, installs click listeners that capture that item, and ends by giving the whole card to
 * bindClick. The share count opens a share panel for a logged-in user and the login route
 * otherwise, and a completed share is reported through HomeNewsApi. Dismissing the tip is stored
 * under the preference key zx_share_tip_show, which ZXOnePicDelegate also reads and writes, so
 * dismissing it on either card type hides it on both.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.ZXHotCommentEntity;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;
import com.minofen.sdkauthcheck.util.SharedPrefsUtils;
import com.minofen.user.manager.UserManager;
import com.minofen.user.webview.share.SharePanel;

/**
 * 资讯文章信息卡片
 */
public class ZXNoPicDelegate extends ZxListBaseDelegate<ZXwenZhangNeiRongDto> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView title;
    public TextView firstInfo;
    public TextView secInfo;
    public TextView topBadge;
    public View bottomSpace;
    private View bottomLine;
    private TextView viewsText;
    private TextView commentCountText;
    private TextView shareCountText;
    private RelativeLayout commentRoot;
    private View commentLayout;
    private TextView zanText;
    private TextView commentText;
    private TextView shareTip;
    /**
     * The same context that was passed to super, kept here for preferences, dp conversion and the
     * share panel, which casts it to Activity.
     */
    private Context context2;

    public ZXNoPicDelegate(Context context, int layoutView, ViewGroup parent) {
        super(context, layoutView, parent);
        this.context2 = context;
    }

    @Override
    void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5397, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        title = view.findViewById(R.id.title);
        firstInfo = view.findViewById(R.id.first_info);
        secInfo = view.findViewById(R.id.sec_info);
        topBadge = view.findViewById(R.id.zhiding_txt);
        bottomSpace = view.findViewById(R.id.bottom_space);
        bottomLine = view.findViewById(R.id.bottom_line);
        viewsText = view.findViewById(R.id.list_views);
        commentCountText = view.findViewById(R.id.list_comment);
        shareCountText = view.findViewById(R.id.list_forward);
        commentRoot = view.findViewById(R.id.zx_comment_root);
        commentLayout = view.findViewById(R.id.layout_zx_comment);
        zanText = view.findViewById(R.id.zx_comment_zan);
        commentText = view.findViewById(R.id.zx_comment_text);
        shareTip = view.findViewById(R.id.share_tip);
    }

    @Override
    public void setDividerVisible(boolean value) {
        // Returns without effect when called before initView has found bottomSpace.
        if (PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5398, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || bottomSpace == null) {
            return;
        }

        // GONE rather than INVISIBLE, so a hidden spacer takes no room.
        bottomSpace.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    void bind(ZXwenZhangNeiRongDto itemModel, int position) {
        // A null item leaves the card showing whatever an earlier bind set.
        if (PatchProxy.proxy(new Object[]{itemModel, new Integer(position)}, this, changeQuickRedirect, false, 5399, new Class[]{ZXwenZhangNeiRongDto.class, Integer.TYPE}, Void.TYPE).isSupported || itemModel == null) {
            return;
        }

        LogUtils.debug("--xx-- bindData " + position + " NoPicArticle");
        if (itemModel.isTop) {
            topBadge.setVisibility(View.VISIBLE);
        } else {
            topBadge.setVisibility(View.GONE);
        }
        setText(title, itemModel.title);
        setText(secInfo, itemModel.origin);

        // The tip shows only on the item flagged isFirst and only while the stored flag is false.
        // Every other item sets it to GONE, which also clears it from a recycled view.
        if (itemModel.isFirst) {
            boolean isShare = SharedPrefsUtils.getBooleanPref(context2, "zx_share_tip_show", false);
            if (!isShare) {
                shareTip.setVisibility(View.VISIBLE);
                shareTip.setOnClickListener(view -> onShareTipClick(view));
            } else {
                shareTip.setVisibility(View.GONE);
            }
        } else {
            shareTip.setVisibility(View.GONE);
        }

        viewsText.setText(StringUtils.formatCount(itemModel.viewNum));
        commentCountText.setText(itemModel.commentNum);
        shareCountText.setText(itemModel.shareNum);
        // Set on each bind so the listener captures the current item, not the one a recycled view
        // showed before.
        shareCountText.setOnClickListener(view -> onShareClick(itemModel, view));

        // Only the first hot comment is shown, and its layout is hidden when the list is null or
        // empty. The comment tap listener is set only in this branch.
        if (itemModel.hotCommentList != null && itemModel.hotCommentList.size() > 0) {
            ZXHotCommentEntity entity = itemModel.hotCommentList.get(0);
            String language = entity.nickName + ": " + entity.content;
            SpannableString spannableString = new SpannableString(language);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#909090"));
            // The grey span covers the nickname plus the colon: for nickName Amy and content hi
            // the text is "Amy: hi" and the span runs from 0 to 4, which is "Amy:".
            spannableString.setSpan(span, 0, entity.nickName.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            commentText.setText(spannableString);
            commentLayout.setVisibility(View.VISIBLE);
            zanText.setText(entity.praiseNum + " 赞");
            commentRoot.setOnClickListener(view -> onCommentClick(itemModel, view));
        } else {
            commentLayout.setVisibility(View.GONE);
        }

        // 底部线上边margin
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
        // 15dp only when the share tip is visible and the hot comment is not, and 20dp in every
        // other case. This must come after both visibilities are set above, or it reads stale
        // values from a recycled view.
        float dp = shareTip.getVisibility() == View.VISIBLE && commentLayout.getVisibility() != View.VISIBLE ? 15 : 20;
        layoutParams.topMargin = DeviceUtils.dpToPxDensity(context2, dp);

        // The whole-card click goes through the base class with the article URL and id.
        // onCommentClick reaches it again through performClick.
        bindClick(itemView, itemModel.articleUrl, itemModel.articleId);
    }

    /**
     * Stores the dismissal so later binds hide the tip, and hides it now with INVISIBLE. That
     * keeps its space, and the bottom-line margin is not recomputed here, until the next bind.
     */
    private void onShareTipClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5402, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        SharedPrefsUtils.putValue(context2, "zx_share_tip_show", true);
        shareTip.setVisibility(View.INVISIBLE);
    }

    /**
     * A logged-in user gets the share panel only when articleH5Url is non-empty, and otherwise the
     * tap does nothing. A logged-out user is sent to the login route instead.
     */
    private void onShareClick(ZXwenZhangNeiRongDto itemModel, View view) {
        if (PatchProxy.proxy(new Object[]{itemModel, view}, this, changeQuickRedirect, false, 5401, new Class[]{ZXwenZhangNeiRongDto.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (UserManager.getInstance().isLogin()) {
            // An empty string stands for no cover when coverImageList is null or empty.
            String coverImage = "";
            if (itemModel.coverImageList != null && itemModel.coverImageList.size() > 0) {
                coverImage = itemModel.coverImageList.get(0);
            }
            if (!TextUtils.isEmpty(itemModel.articleH5Url)) {
                String key = "ZX_ENC_ACCOUNT";
                // If a value is stored under ZX_ENC_ACCOUNT it is appended as the accountId query
                // parameter. With none stored, the URL is shared unchanged.
                String encryAccountId = SpHelper.getString(key, "");
                String articleH5Url = itemModel.articleH5Url;
                if (!TextUtils.isEmpty(encryAccountId)) {
                    Uri.Builder uriBuilder = Uri.parse(itemModel.articleH5Url).buildUpon();
                    uriBuilder.appendQueryParameter("accountId", encryAccountId);
                    // Uri.Builder percent-encodes only the added parameter and keeps the original
                    // URL, including any existing query, as it was.
                    articleH5Url = uriBuilder.build().toString();
                }

                // context2 must be an Activity here, because any other Context makes this cast
                // throw.
                SharePanel.getInstance().showShareDialog((Activity) context2, itemModel.title, "", coverImage, articleH5Url, new SharePanel.ShareCompleteListener() {
                    @Override
                    public void shareComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5403, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        HomeNewsApi api = new HomeNewsApi();
                        // Runs only after the panel reports completion. It sends 0, the article id
                        // and no callback through HomeNewsApi.
                        api.shareArticle(0, itemModel.articleId, null);
                    }
                });
            }
        } else {
            new AppRouter().navigate(context2, "zaapp://zai.login");
        }
    }

    private void onCommentClick(ZXwenZhangNeiRongDto itemModel, View view) {
        if (PatchProxy.proxy(new Object[]{itemModel, view}, this, changeQuickRedirect, false, 5400, new Class[]{ZXwenZhangNeiRongDto.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        // With a non-empty articleUrl, a tap on the hot comment logs a trace and then performs the
        // card's own click, so it goes wherever bindClick sends the card. With an empty articleUrl
        // it does nothing.
        if (!TextUtils.isEmpty(itemModel.articleUrl)) {
            AppLogger.getInstance().logTrace("tag:Toutiao_list_click_comment_" + itemModel.articleUrl);
            itemView.performClick();
        }
    }
}
