/*
 * Binds one article card with a single cover picture sized from the screen width, plus title,
 * pinned marker, source, counts, an optional hot comment and the one-time share tip. The flow
 * matches ZXNoPicDelegate: bind sets each view and installs listeners that capture the item, the
 * share count opens the share panel or the login route, and a tapped hot comment repeats the card
 * click. It shares the zx_share_tip_show preference with that class. Here the pinned state toggles
 * firstInfo, the source goes to thirdInfo, and a play icon is shown only for the articleType "01".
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DeviceUtils;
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

public class ZXOnePicDelegate extends ZxListBaseDelegate<ZXwenZhangNeiRongDto> {
    public static ChangeQuickRedirect changeQuickRedirect;
    SimpleDraweeView coverImage;
    TextView title;
    TextView firstInfo;
    TextView secInfo;
    TextView thirdInfo;
    ImageView playIcon;
    View bottomSpace;
    private View bottomLine;
    private TextView viewsText;
    private TextView commentCountText;
    private TextView forwardText;
    private RelativeLayout commentRoot;
    private View commentLayout;
    private TextView zanText;
    private TextView commentContentText;
    private TextView shareTip;
    /**
     * The same context that was passed to super, kept for preferences, dp conversion and the share
     * panel, which casts it to Activity.
     */
    private Context context3;

    public ZXOnePicDelegate(Context context, int layoutView, ViewGroup parent) {
        super(context, layoutView, parent);
        this.context3 = context;
    }

    @Override
    void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5404, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        coverImage = view.findViewById(R.id.pic);
        title = view.findViewById(R.id.title);
        firstInfo = view.findViewById(R.id.first_info);
        secInfo = view.findViewById(R.id.sec_info);
        thirdInfo = view.findViewById(R.id.third_info);
        playIcon = view.findViewById(R.id.play_icon);

        bottomSpace = view.findViewById(R.id.bottom_space);
        bottomLine = view.findViewById(R.id.bottom_line);
        viewsText = view.findViewById(R.id.list_views);
        commentCountText = view.findViewById(R.id.list_comment);
        forwardText = view.findViewById(R.id.list_forward);
        shareTip = view.findViewById(R.id.share_tip);
        commentRoot = view.findViewById(R.id.zx_comment_root);
        zanText = view.findViewById(R.id.zx_comment_zan);
        commentContentText = view.findViewById(R.id.zx_comment_text);
        commentLayout = view.findViewById(R.id.layout_zx_comment);
    }

    @Override
    public void setDividerVisible(boolean value) {
        // Returns without effect when called before initView has found bottomSpace.
        if (PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5405, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || bottomSpace == null) {
            return;
        }

        // GONE rather than INVISIBLE, so a hidden spacer takes no room.
        bottomSpace.setVisibility(value ? View.VISIBLE : View.GONE);
    }


    @Override
    void bind(ZXwenZhangNeiRongDto itemModel, int position) {
        // A null item leaves the card as an earlier bind set it, including the picture size.
        if (PatchProxy.proxy(new Object[]{itemModel, new Integer(position)}, this, changeQuickRedirect, false, 5406, new Class[]{ZXwenZhangNeiRongDto.class, Integer.TYPE}, Void.TYPE).isSupported || itemModel == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        // 图像宽度根据屏幕宽度动态变化
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int marginWidth = ScreenUtils.dpToPx(context, 42.0F);
        // The picture is a third of the screen width after 42dp is taken off. On a 1080px screen
        // where dpToPx gives 126px, the width is (1080 - 126) / 3 = 318.
        int perWidth = (screenWidth - marginWidth) / 3;
        // The height keeps a 112:67 ratio with integer division, so a width of 318 gives 318 * 67
        // / 112 = 190.
        int perImageHeight = (perWidth * 67) / 112;
        layoutParams.width = perWidth;
        layoutParams.height = perImageHeight;
        // The params are set back on the view so that the size computed on each bind is applied.
        coverImage.setLayoutParams(layoutParams);

        // Only the exact string "01" shows the play icon. A null or any other value hides it.
        if ("01".equals(itemModel.articleType)) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }

        // Without cover images the view is cleared so no earlier image remains.
        if (itemModel.coverImageList != null && itemModel.coverImageList.size() > 0) {
            setImage(coverImage, itemModel.coverImageList.get(0));
        } else {
            coverImage.setImageURI((Uri) null);
        }

        setText(title, itemModel.title);

        if (itemModel.isTop) {
            firstInfo.setVisibility(View.VISIBLE);
        } else {
            firstInfo.setVisibility(View.GONE);
        }

        // The tip shows only on the item flagged isFirst and only while the stored flag is false.
        // Other items set it to GONE, which also clears it from a recycled view.
        if (itemModel.isFirst) {
            boolean isShow = SharedPrefsUtils.getBooleanPref(context3, "zx_share_tip_show", false);
            if (!isShow) {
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
        forwardText.setText(itemModel.shareNum);
        // Set on each bind so the listener captures the current item rather than one a recycled
        // view held.
        forwardText.setOnClickListener(view -> onShareClick(itemModel, view));

        // Only the first hot comment is shown, and the layout is hidden when the list is null or
        // empty. The tap listener is set only in this branch.
        if (itemModel.hotCommentList != null && itemModel.hotCommentList.size() > 0) {
            commentLayout.setVisibility(View.VISIBLE);
            ZXHotCommentEntity entity = itemModel.hotCommentList.get(0);
            String language = entity.nickName + ": " + entity.content;
            SpannableString spannableString = new SpannableString(language);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#909090"));
            // The grey span covers the nickname plus its colon: nickName Amy with content hi gives
            // "Amy: hi" and a span from 0 to 4, which is "Amy:".
            spannableString.setSpan(span, 0, entity.nickName.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            commentContentText.setText(spannableString);
            zanText.setText(entity.praiseNum + " 赞");
            commentRoot.setOnClickListener(view -> onCommentClick(itemModel, view));
        } else {
            commentLayout.setVisibility(View.GONE);
        }

        // 底部线上边margin
        RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
        // 15dp only when the tip is visible and the hot comment is not, and 20dp otherwise. It
        // must follow both visibility updates above to read this item's state.
        float dp = shareTip.getVisibility() == View.VISIBLE && commentLayout.getVisibility() != View.VISIBLE ? 15 : 20;
        lineParams.topMargin = DeviceUtils.dpToPxDensity(context3, dp);

        setText(thirdInfo, itemModel.origin);
        // The whole-card click goes through the base class with the article URL and id.
        // onCommentClick reaches it again through performClick.
        bindClick(itemView, itemModel.articleUrl, itemModel.articleId);
    }

    /**
     * Stores the dismissal so later binds hide the tip, and hides it now with INVISIBLE. That
     * keeps its space, and the margin set in bind is left as it is, until the next bind.
     */
    private void onShareTipClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5409, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        SharedPrefsUtils.putValue(context3, "zx_share_tip_show", true);
        shareTip.setVisibility(View.INVISIBLE);
    }

    /**
     * The panel opens only for a logged-in user and only with a non-empty articleH5Url. Otherwise
     * a logged-in tap does nothing and a logged-out tap goes to the login route.
     */
    private void onShareClick(ZXwenZhangNeiRongDto itemModel, View view) {
        if (PatchProxy.proxy(new Object[]{itemModel, view}, this, changeQuickRedirect, false, 5408, new Class[]{ZXwenZhangNeiRongDto.class, View.class}, Void.TYPE).isSupported) {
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
                // A value stored under ZX_ENC_ACCOUNT, if any, is appended as the accountId query
                // parameter. With none stored, the URL stays as the item gave it.
                String encryAccountId = SpHelper.getString(key, "");
                String articleH5Url = itemModel.articleH5Url;
                if (!TextUtils.isEmpty(encryAccountId)) {
                    Uri.Builder uriBuilder = Uri.parse(itemModel.articleH5Url).buildUpon();
                    uriBuilder.appendQueryParameter("accountId", encryAccountId);
                    // The builder keeps any existing query and escapes, encoding only the new
                    // parameter.
                    articleH5Url = uriBuilder.build().toString();
                }

                // context3 must be an Activity, because any other Context makes this cast throw.
                SharePanel.getInstance().showShareDialog((Activity) context3, itemModel.title, "", coverImage, articleH5Url, new SharePanel.ShareCompleteListener() {
                    @Override
                    public void shareComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5410, new Class[0], Void.TYPE).isSupported) {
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
            new AppRouter().navigate(context3, "zaapp://zai.login");
        }
    }

    private void onCommentClick(ZXwenZhangNeiRongDto itemModel, View view) {
        if (PatchProxy.proxy(new Object[]{itemModel, view}, this, changeQuickRedirect, false, 5407, new Class[]{ZXwenZhangNeiRongDto.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        // With an empty articleUrl the tap does nothing. Otherwise it logs a trace and then
        // performs the card's own click, reusing the handler that bindClick installed.
        if (!TextUtils.isEmpty(itemModel.articleUrl)) {
            AppLogger.getInstance().logTrace("tag:Toutiao_list_click_comment_" + itemModel.articleUrl);
            itemView.performClick();
        }
    }
}
