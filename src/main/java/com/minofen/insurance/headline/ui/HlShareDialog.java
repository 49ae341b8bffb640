/*
 * Shows a bottom-sheet share menu for a headline item through a lazily created singleton that
 * holds no other state. The poster and moments buttons both open HlPosterShareActivity with the
 * item and a poster type. The WeChat button shares the item as a mini-program card. After either
 * kind of share, the listener is notified and then the dialog is dismissed. Cancel only dismisses.
 */
package com.minofen.insurance.headline.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXVideoDto;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;
import com.minofen.user.webview.share.SharePanel;
import com.minofen.user.webview.share.WeChatShareHelper;

public class HlShareDialog {
  /**
   * Created on the first getInstance call and kept for the life of the process.
   */
  private static HlShareDialog instance;

  private HlShareDialog() {}

  public static HlShareDialog getInstance() {
    if (instance == null) {
      instance = new HlShareDialog();
    }
    return instance;
  }

  public void showShareDialog(
      final Context context, final ZXVideoDto dto, final int type, final SharePanel.ShareCompleteListener listener) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // The view is inflated without a parent because DialogUtils places it in the dialog.
    View v = inflater.inflate(R.layout.hl_share_dialog, null, false);
    final Dialog dialog = DialogUtils.showDialogWithAnimation(context, v, Gravity.BOTTOM, true, true);

    TextView tv_tips = v.findViewById(R.id.tv_tips);
    // The tip text comes from SharePanel's default description and is parsed as HTML, so its
    // markup is rendered as formatting rather than shown as text.
    tv_tips.setText(Html.fromHtml(SharePanel.getInstance().getDefaultDesc()));

    v.findViewById(R.id.tv_rules).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The rules link opens SharePanel's share URL through the app router.
        String url = SharePanel.getInstance().getShareUrl();
        new AppRouter().navigate(context, url);
      }
    });

    // One handler serves both the poster and moments buttons, so the two behave the same way.
    View.OnClickListener shareClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openPosterShare(context, dto, type);
        if (listener != null) {
          listener.shareComplete();
        }
        dialog.dismiss();
      }
    };

    v.findViewById(R.id.poster).setOnClickListener(shareClickListener);
    v.findViewById(R.id.moments).setOnClickListener(shareClickListener);

    v.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareToWechat(context, dto);
        if (listener != null) {
          listener.shareComplete();
        }
        dialog.dismiss();
      }
    });

    v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    dialog.show();
  }

  /**
   * The keys "dto" and "type" must match the extras that HlPosterShareActivity.parseIntent reads.
   */
  private void openPosterShare(Context context, ZXVideoDto dto, int type) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("dto", dto);
    bundle.putInt("type", type);
    new AppRouter().navigate(context, HlPosterShareActivity.ACTION_URI, bundle);
  }

  private void shareToWechat(Context context, ZXVideoDto dto) {
    LocalShareData shareData = new LocalShareData();
    // The link uses articleId, whereas the poster's scene uses id. The account value comes from
    // the stored "ZX_ENC_ACCOUNT" entry and is empty when that entry is absent.
    shareData.url =
        "pages/subject/epidemic/home/index?id=" + dto.articleId + "&accountId=" + SpHelper.getString("ZX_ENC_ACCOUNT", "");
    shareData.title = dto.title;
    // The card image is the first cover image, or an empty string.
    shareData.imageUrl = (dto.coverImageList == null || dto.coverImageList.size() <= 0) ? "" : dto.coverImageList.get(0);

    shareData.miniProgramId = "YOUR_MINI_PROGRAM_ID";
    shareData.miniProgramPath =
        "pages/subject/epidemic/home/index?id=" + dto.articleId + "&accountId=" + SpHelper.getString("ZX_ENC_ACCOUNT", "");
    // The build channel chooses the mini-program type: "tes" maps to "1", "uat" to "2" and "prd"
    // to "0". Any other channel leaves the type unset.
    if ("tes".equals(AppEnv.channel)) {
      shareData.miniProgramType = "1";
    } else if ("uat".equals(AppEnv.channel)) {
      shareData.miniProgramType = "2";
    } else if ("prd".equals(AppEnv.channel)) {
      shareData.miniProgramType = "0";
    }
    // The context is cast to Activity, so calling this with a non-Activity context throws a
    // ClassCastException. dto must also be non-null, since it is dereferenced above.
    WeChatShareHelper.getInstance().shareMiniProgramData((Activity) context, null, shareData);
  }
}
