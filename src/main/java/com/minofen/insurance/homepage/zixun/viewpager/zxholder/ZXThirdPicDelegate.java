/*
 * Binds a news article row that shows three cover pictures. bind sets the pinned tag and the
 * one-time share tip, sizes the three pictures to the screen width and loads up to three covers.
 * It also fills in the counts, shows the first hot comment, adjusts the bottom line's margin and
 * wires the row, share and comment clicks. Sharing requires login: it opens the share panel with
 * the article's H5 url, adds accountId when one is stored, and passes recordArticleRead as the
 * panel's callback. The shared-preferences flag "zx_share_tip_show" links bind and
 * onShareTipClicked, so the tip disappears for good once it is tapped.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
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
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.manager.UserManager;
import com.minofen.user.webview.share.SharePanel;

public class ZXThirdPicDelegate extends ZxListBaseDelegate<ZXwenZhangNeiRongDto> {
    public static ChangeQuickRedirect changeQuickRedirect;

    TextView titleView;

    TextView firstInfoView;
    TextView secInfoView;
    SimpleDraweeView firstPicView;
    SimpleDraweeView secPicView;
    SimpleDraweeView thirdPicView;

    TextView topTagView;

    private TextView viewsView;
    private TextView commentView;
    private TextView forwardView;
    private RelativeLayout commentRoot;
    private View commentLayout;
    private TextView commentZanView;
    private TextView commentTextView;
    private TextView shareTipView;

    View bottomSpace;
    private View bottomLine;

    /**
     * onShareClicked casts this context to Activity, so the holder must be built with an Activity
     * context.
     */
    private Context context5;


    public ZXThirdPicDelegate(Context context, int layoutId, ViewGroup viewGroup) {
        super(context, layoutId, viewGroup);
        this.context5 = context;
    }

    @Override
    void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5421, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        titleView = view.findViewById(R.id.title);

        firstInfoView = view.findViewById(R.id.first_info);
        secInfoView = view.findViewById(R.id.sec_info);
        firstPicView = view.findViewById(R.id.first_pic);
        secPicView = view.findViewById(R.id.sec_pic);
        thirdPicView = view.findViewById(R.id.thrid_pic);

        topTagView = view.findViewById(R.id.zhiding_txt);

        viewsView = view.findViewById(R.id.list_views);
        commentView = view.findViewById(R.id.list_comment);
        forwardView = view.findViewById(R.id.list_forward);

        commentRoot = view.findViewById(R.id.zx_comment_root);
        commentLayout = view.findViewById(R.id.layout_zx_comment);
        commentZanView = view.findViewById(R.id.zx_comment_zan);
        commentTextView = view.findViewById(R.id.zx_comment_text);

        shareTipView = view.findViewById(R.id.share_tip);

        bottomSpace = view.findViewById(R.id.bottom_space);
        bottomLine = view.findViewById(R.id.bottom_line);
    }

    @Override
    public void setDividerVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                5422, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (bottomSpace == null)
            return;
        bottomSpace.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    void bind(ZXwenZhangNeiRongDto dto, int position) {
        if (PatchProxy.proxy(new Object[]{dto, new Integer(position)}, this, changeQuickRedirect, false, 5423,
                new Class[]{ZXwenZhangNeiRongDto.class, int.class}, void.class).isSupported) {
            return;
        }
        // A null dto returns early and leaves the views from the previous bind unchanged.
        if (dto == null) {
            return;
        }

        LogUtils.debug("--xx-- bindData " + position + " ThreePicArticle");

        if (dto.isTop) {
            topTagView.setVisibility(View.VISIBLE);
        } else {
            topTagView.setVisibility(View.GONE);
        }

        // The tip is shown only on an item flagged isFirst, and only until onShareTipClicked
        // stores true for the preference.
        if (dto.isFirst && !SharedPrefsUtils.getBooleanPref(context5, "zx_share_tip_show", false)) {
            shareTipView.setVisibility(View.VISIBLE);
            shareTipView.setOnClickListener(this::onShareTipClicked);
        } else {
            shareTipView.setVisibility(View.GONE);
        }

        // three pictures share the row width; height keeps a 112:67 ratio
        int w = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 20.0F)) / 3;
        // Multiplying before dividing keeps integer precision. On a 1080px screen at density 3,
        // 20dp is 60px, so w = (1080 - 60) / 3 = 340 and h = 340 * 67 / 112 = 203.
        int h = w * 67 / 112;

        LinearLayout.LayoutParams params;
        // The cast assumes the three pictures sit inside a LinearLayout.
        params = (LinearLayout.LayoutParams) firstPicView.getLayoutParams();
        params.width = w;
        params.height = h;
        firstPicView.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) secPicView.getLayoutParams();
        params.width = w;
        params.height = h;
        secPicView.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) thirdPicView.getLayoutParams();
        params.width = w;
        params.height = h;
        thirdPicView.setLayoutParams(params);


        // Clearing first keeps a reused row from showing old covers when the new article has
        // fewer. For example, with two covers the third picture stays blank.
        firstPicView.setImageURI((Uri) null);
        secPicView.setImageURI((Uri) null);
        thirdPicView.setImageURI((Uri) null);
        if (dto.coverImageList != null) {
            if (dto.coverImageList.size() > 0) {
                setImage(firstPicView, dto.coverImageList.get(0));
            }
            if (dto.coverImageList.size() > 1) {
                setImage(secPicView, dto.coverImageList.get(1));
            }
            if (dto.coverImageList.size() > 2) {
                setImage(thirdPicView, dto.coverImageList.get(2));
            }
        }

        viewsView.setText(StringUtils.formatCount(dto.viewNum));
        commentView.setText(dto.commentNum);
        forwardView.setText(dto.shareNum);
        // The lambda captures this bind's dto; rebinding replaces it with a listener for the new
        // article.
        forwardView.setOnClickListener((View v) -> onShareClicked(dto, v));

        if (dto.hotCommentList != null && dto.hotCommentList.size() > 0) {
            ZXHotCommentEntity comment = dto.hotCommentList.get(0);
            SpannableString spannableString = new SpannableString(comment.nickName + ": " + comment.content);
            // The gray span covers the nickname plus the colon. For the nickname "abc" that is
            // characters 0 to 4 exclusive, which is "abc:".
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")), 0, comment.nickName.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            commentTextView.setText(spannableString);
            commentZanView.setText(comment.praiseNum + " 赞");
            // The comment click is wired only when a comment is shown. In the else branch the old
            // listener remains, but its layout is hidden.
            commentRoot.setOnClickListener((View v) -> onCommentClicked(dto, v));
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            commentLayout.setVisibility(View.GONE);
        }

        // The line gets 15dp when the share tip is visible and there is no comment, and 20dp
        // otherwise. The cast assumes a RelativeLayout parent.
        RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
        lineParams.topMargin = DeviceUtils.dpToPxDensity(context5, shareTipView.getVisibility() == View.VISIBLE &&
                commentLayout.getVisibility() != View.VISIBLE ? 15.0F : 20.0F);

        // onCommentClicked reuses this row click through performClick, so it has to be bound on
        // every bind.
        bindClick(itemView, dto.articleUrl, dto.articleId);
        setText(titleView, dto.title);
        setText(secInfoView, dto.origin);
    }

    private void onShareTipClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5427, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Storing the flag hides the tip on every later bind. INVISIBLE keeps its space until the
        // next bind, where it becomes GONE.
        SharedPrefsUtils.putValue(context5, "zx_share_tip_show", true);
        shareTipView.setVisibility(View.INVISIBLE);
    }

    private void onShareClicked(ZXwenZhangNeiRongDto dto, View view) {
        if (PatchProxy.proxy(new Object[]{dto, view}, this, changeQuickRedirect, false, 5425,
                new Class[]{ZXwenZhangNeiRongDto.class, View.class}, void.class).isSupported) {
            return;
        }
        // Signed-out users are sent to login instead of sharing.
        if (UserManager.getInstance().isLogin()) {
            // With no covers the share image stays an empty string.
            String img = "";
            if (dto.coverImageList != null && dto.coverImageList.size() > 0) {
                img = dto.coverImageList.get(0);
            }
            // Without an H5 url nothing opens, even for a logged-in user.
            if (TextUtils.isEmpty(dto.articleH5Url)) {
                return;
            }

            // accountId is appended only when a non-empty value is stored under ZX_ENC_ACCOUNT;
            // otherwise the url is shared as it is.
            String encAccount = SpHelper.getString("ZX_ENC_ACCOUNT", "");
            String urlH5 = dto.articleH5Url;
            if (!TextUtils.isEmpty(encAccount)) {
                // The builder keeps the url and any existing query, and percent-encodes only the
                // added accountId.
                urlH5 = Uri.parse(dto.articleH5Url).buildUpon().appendQueryParameter("accountId", encAccount)
                        .build().toString();
            }

            // recordArticleRead is passed as the share dialog's callback, so the share is recorded
            // through that callback rather than when the dialog opens.
            SharePanel.getInstance().showShareDialog((Activity) context5, dto.title, "", img, urlH5, () -> recordArticleRead(dto));
        } else {
            AppRouter approuter = new AppRouter();
            approuter.navigate(context5, "zaapp://zai.login");
        }
    }

    /**
     * Static, because it only needs the dto's articleId. The null callback means the result of
     * shareArticle is ignored.
     */
    private static void recordArticleRead(ZXwenZhangNeiRongDto dto) {
        if (PatchProxy.proxy(new Object[]{dto}, null, changeQuickRedirect, true, 5426,
                new Class[]{ZXwenZhangNeiRongDto.class}, void.class).isSupported) {
            return;
        }
        HomeNewsApi zxTitle2Api = new HomeNewsApi();
        zxTitle2Api.shareArticle(0, dto.articleId, null);
    }

    private void onCommentClicked(ZXwenZhangNeiRongDto dto, View view) {
        if (PatchProxy.proxy(new Object[]{dto, view}, this, changeQuickRedirect, false, 5424,
                new Class[]{ZXwenZhangNeiRongDto.class, View.class}, void.class).isSupported) {
            return;
        }
        // Only articles with a url log the comment-click trace and then act as a tap on the whole
        // row.
        if (!TextUtils.isEmpty(dto.articleUrl)) {
            AppLogger.getInstance().logTrace("tag:Toutiao_list_click_comment_" + dto.articleUrl);
            itemView.performClick();
        }
    }

}
