/*
 * Shows an article row with one cover picture. bindData sizes the picture to a third of the screen
 * width minus 42dp at a 112:67 ratio, then loads the first cover image. It also shows a play icon
 * for articleType "01", shows the top marker from isTop, and sets the title and origin. The whole
 * row and the delete icon go to base-class helpers, with an empty callback for the close action.
 * setShowDivider toggles the bottom spacer.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;
import com.minofen.user.advert.ScreenUtils;

public class OnePicArticleHolder extends BaseZxHolder<ZXwenZhangNeiRongDto> {
    View bottomSpace;
    SimpleDraweeView picture;
    TextView title;
    TextView firstInfo;
    TextView secInfo;
    TextView thirdInfo;

    ImageView deleteImage;
    ImageView playIcon;

    public OnePicArticleHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    @Override
    void initView(View view) {
        picture = (SimpleDraweeView) view.findViewById(R.id.pic);
        title = (TextView) view.findViewById(R.id.title);
        firstInfo = (TextView) view.findViewById(R.id.first_info);
        secInfo = (TextView) view.findViewById(R.id.sec_info);
        thirdInfo = (TextView) view.findViewById(R.id.third_info);
        deleteImage = (ImageView) view.findViewById(R.id.del_img);
        playIcon = (ImageView) view.findViewById(R.id.play_icon);
        bottomSpace = view.findViewById(R.id.bottom_space);
    }

    @Override
    void bindData(ZXwenZhangNeiRongDto item, int position) {
        if (item != null) {
            LogUtils.debug("--xx-- bindData " + position + " OnePicArticle");
            // The cast assumes the picture is a child of a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picture.getLayoutParams();
            // Example: a 1080 px screen at density 3 has 42dp = 126 px, so width = 954 / 3 = 318
            // and height = 318 * 67 / 112 = 190 px by integer division. ThreePicArticleHolder uses
            // the same formula.
            int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 42.0F)) / 3;
            int height = width * 67 / 112;
            params.width = width;
            params.height = height;
            picture.setLayoutParams(params);


            if ("01".equals(item.articleType)) { // 可以播放的视频
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }

            // With a null or empty list, this bind makes no load call for the picture.
            if (item.coverImageList != null && item.coverImageList.size() > 0) {
                loadImage(picture, item.coverImageList.get(0));
            }
            bindText(title, item.title);

            // In this layout the top marker is first_info, and the origin text goes into
            // thirdInfo.
            if (item.isTop) {
                firstInfo.setVisibility(View.VISIBLE);
            } else {
                firstInfo.setVisibility(View.GONE);
            }
            bindText(thirdInfo, item.origin);
            bindArticleClick(itemView, item.articleUrl, item.articleId);
            // Both callback bodies are empty, so this holder does not react to the close result.
            bindCloseButton(deleteImage, position, item, new DataCallback() {
                @Override
                public void onDataBack(int requestCode, Object data) {
                }

                @Override
                public void onNoData(int requestCode, ResponseBase responseBase) {
                }
            });
        }
    }

    @Override
    protected void setShowDivider(boolean showDivider) {
        // The null check lets the layout omit bottom_space without a crash.
        if (bottomSpace != null) {
            bottomSpace.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }

}
