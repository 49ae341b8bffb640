/*
 * Shows an article row with three equal cover pictures side by side. initView caches the views.
 * bindData sets the top label from isTop, gives all three pictures the same computed size and
 * loads up to the first three entries of coverImageList by position. It then binds the title,
 * origin, row click and delete icon through base-class helpers. setShowDivider toggles the bottom
 * spacer.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;
import com.minofen.user.advert.ScreenUtils;

public class ThreePicArticleHolder extends BaseZxHolder<ZXwenZhangNeiRongDto> {
    TextView title;
    TextView firstInfo;
    TextView secInfo;
    SimpleDraweeView firstPic;
    SimpleDraweeView secPic;
    SimpleDraweeView thirdPic;
    ImageView deleteImage;
    TextView topLabel;
    View bottomSpace;

    public ThreePicArticleHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    @Override
    void initView(View view) {
        title = (TextView) view.findViewById(R.id.title);
        firstInfo = (TextView) view.findViewById(R.id.first_info);
        secInfo = (TextView) view.findViewById(R.id.sec_info);
        firstPic = (SimpleDraweeView) view.findViewById(R.id.first_pic);
        secPic = (SimpleDraweeView) view.findViewById(R.id.sec_pic);
        thirdPic = (SimpleDraweeView) view.findViewById(R.id.thrid_pic);
        topLabel = (TextView) view.findViewById(R.id.zhiding_txt);
        deleteImage = (ImageView) view.findViewById(R.id.del_img);
        bottomSpace = view.findViewById(R.id.bottom_space);
    }

    @Override
    void bindData(ZXwenZhangNeiRongDto item, int position) {
        if (item != null) {
            LogUtils.debug("--xx-- bindData " + position + " ThreePicArticle");
            // Both branches set the visibility, so a reused row never keeps the label from an
            // earlier item.
            if (item.isTop) {
                topLabel.setVisibility(View.VISIBLE);
            } else {
                topLabel.setVisibility(View.GONE);
            }

            // Taking 42dp of spacing off the screen width and splitting the rest in three fits the
            // pictures across one row. Example: 1080 px at density 3 gives (1080 - 126) / 3 = 318
            // px wide and 318 * 67 / 112 = 190 px high.
            int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 42.0F)) / 3;
            int height = width * 67 / 112;

            // The cast requires each picture to be a child of a LinearLayout. Each view's own
            // params object is changed and set back on that view.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstPic.getLayoutParams();
            params.width = width;
            params.height = height;
            firstPic.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) secPic.getLayoutParams();
            params.width = width;
            params.height = height;
            secPic.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) thirdPic.getLayoutParams();
            params.width = width;
            params.height = height;
            thirdPic.setLayoutParams(params);

            // Each picture loads only if the list has an entry at its index. With one image, only
            // firstPic gets a load call in this bind.
            if (item.coverImageList != null) {
                if (item.coverImageList.size() > 0) {
                    loadImage(firstPic, item.coverImageList.get(0));
                }
                if (item.coverImageList.size() > 1) {
                    loadImage(secPic, item.coverImageList.get(1));
                }
                if (item.coverImageList.size() > 2) {
                    loadImage(thirdPic, item.coverImageList.get(2));
                }
            }

            bindArticleClick(itemView, item.articleUrl, item.articleId);
            bindText(title, item.title);
            bindText(secInfo, item.origin);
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
