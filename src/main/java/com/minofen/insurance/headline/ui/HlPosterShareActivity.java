/*
 * Builds a shareable poster for one headline item. parseIntent reads the item and a poster type
 * from the intent and builds a QR-code URL whose scene value embeds the current account id.
 * initViews then shows one of two poster layouts and fills its cover image, QR image and title.
 * initViews reads video, posterType and shareUrl, so parseIntent must run before it. Save and
 * share clicks both draw the visible poster into posterBitmap, which later clicks reuse and
 * onDestroy recycles.
 */
package com.minofen.insurance.headline.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ImageUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.ZXVideoDto;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.manager.UserManager;
import com.minofen.user.webview.share.ShareDialog2;

public class HlPosterShareActivity extends ActivityBase {

  /**
   * HlShareDialog.openPosterShare navigates to this route to open this screen.
   */
  public static final String ACTION_URI = "zaapp://zai.headline.poster.share";

  @BindView(R.id.poster1)
  View poster1;

  @BindView(R.id.img1)
  BaseDraweeView img1;

  @BindView(R.id.qr_code1)
  BaseDraweeView qr_code1;

  @BindView(R.id.title1)
  TextView title1;

  @BindView(R.id.poster2_container)
  View poster2_container;

  @BindView(R.id.poster2)
  View poster2;

  @BindView(R.id.img2)
  BaseDraweeView img2;

  @BindView(R.id.qr_code2)
  BaseDraweeView qr_code2;

  @BindView(R.id.title2)
  TextView title2;

  @BindView(R.id.layout_save)
  View layout_save;

  @BindView(R.id.layout_share)
  View layout_share;

  /**
   * Read from the "dto" extra. When it is null, initViews returns early, so neither poster is
   * filled and the save and share buttons get no click handlers.
   */
  ZXVideoDto video;

  String shareUrl;

  @Override
  public BasePresenter createPresenter() {
    return initialize();
  }

  /**
   * Created on first use by capturePoster and shared by the save and share handlers.
   */
  Bitmap posterBitmap;

  /**
   * A value of 1 shows poster1 and 2 shows poster2_container. Any other value hides both.
   */
  int posterType;

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_poster_share;
  }

  @Override
  public void initData() {

  }

  @Override
  public void parseIntent() {
    super.parseIntent();
    // A missing extra defaults to 2, which selects the second layout.
    posterType = intent.getIntExtra("type", 2);
    video = intent.getParcelableExtra("dto");
    shareUrl = UrlConfig.getMiniappWxacodeUrl();
    String uid = UserManager.getInstance().getAccountId();
    // A numeric account id is shortened to base 62 before it is split. A non-numeric id is kept as
    // it is.
    if (StringUtils.isDigitsOnly(uid)) {
      uid = StringUtils.toBase62(Long.parseLong(uid));
    }
    String front = "";
    String end = "";
    // Splits the id into its first three characters and the rest. For example, "aB3xY" gives front
    // "aB3" and end "xY", while a short id "ab" gives front "ab" and an empty end. A blank id
    // leaves both empty.
    if (!StringUtils.isBlank(uid)) {
      if (uid.length() > 3) {
        front = uid.substring(0, 3);
        end = uid.substring(3);
      } else {
        front = uid;
      }
    }

    // For example, item id "42" with front "aB3" and end "xY" gives scene "aB3_42_xY". Empty parts
    // add no underscore, and a null video leaves the scene empty.
    String zxId = "";
    if (video != null) {
      zxId = video.id;
      if (!StringUtils.isBlank(front)) {
        zxId = front + "_" + zxId;
      }
      if (!StringUtils.isBlank(end)) {
        zxId = zxId + "_" + end;
      }
    }
    shareUrl = shareUrl + "?path=pages/subject/epidemic/home/index&channel=1666&scene=" + zxId;
  }

  public HomeNewsApi initialize() {
    return new HomeNewsApi();
  }

  @Override
  public void initViews() {
    showTitle("生成头条海报");

    if (video == null) {
      return;
    }
    // Each poster's fill step is keyed off its visibility, so only the layout that is shown gets
    // content.
    poster1.setVisibility(posterType == 1 ? View.VISIBLE : View.GONE);
    poster2_container.setVisibility(posterType == 2 ? View.VISIBLE : View.GONE);
    if (poster1.getVisibility() == View.VISIBLE) {
      fillPoster1();
    }
    if (poster2_container.getVisibility() == View.VISIBLE) {
      fillPoster2();
    }
    // The poster is captured before the save, so saveImageToGallery receives the bitmap for the
    // visible layout.
    layout_save.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        capturePoster();
        String fileName = FileUtils.generateFileName();
        ImageUtils.saveImageToGallery(HlPosterShareActivity.this, posterBitmap, fileName);
      }
    });
    layout_share.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        capturePoster();
        ShareDialog2.showShareDialog(HlPosterShareActivity.this, posterBitmap);
      }
    });
  }

  void fillPoster1() {
    // The first poster prefers the vertical video cover. It falls back to the first cover image,
    // and then to an empty string.
    String imgUrl =
        StringUtils.isBlank(video.verticalVideoCover)
            ? ((video.coverImageList != null && video.coverImageList.size() > 0)
                ? video.coverImageList.get(0)
                : "")
            : video.verticalVideoCover;
    ImageLoader.display((SimpleDraweeView) img1, (Object) imgUrl);
    // The share URL itself is passed to the image loader as the source of the QR image.
    ImageLoader.display((SimpleDraweeView) qr_code1, (Object) shareUrl);
    title1.setText(video.title);
  }

  void fillPoster2() {
    // The second poster uses only the first cover image, or an empty string when there is none.
    String imgUrl = (video.coverImageList != null && video.coverImageList.size() > 0) ? video.coverImageList.get(0) : "";
    ImageLoader.display((SimpleDraweeView) img2, (Object) imgUrl);
    ImageLoader.display((SimpleDraweeView) qr_code2, (Object) shareUrl);
    title2.setText(video.title);
  }

  void capturePoster() {
    // A cached bitmap that has not been recycled is reused. Any change to the poster after the
    // first capture does not show up in later saves or shares.
    if (posterBitmap != null && !posterBitmap.isRecycled()) {
      return;
    }
    View target;
    // When poster1 is hidden, the inner poster2 view is drawn rather than its container.
    if (this.poster1.getVisibility() == View.VISIBLE) {
      target = this.poster1;
    } else {
      target = this.poster2;
    }
    // The bitmap takes the view's current laid-out size at 4 bytes per pixel. For example, a
    // 1080×1920 poster takes about 8.3 MB.
    Bitmap bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    target.draw(canvas);
    posterBitmap = bitmap;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Frees the cached capture's pixel memory when the screen closes.
    BitmapUtils.recycleBitmap(posterBitmap);
  }
}
