/*
 * Shows a text-only article row in a list. initView caches the row's child views into fields, and
 * bindData fills them from one ZXwenZhangNeiRongDto for a given position. bindData sets the top
 * label from isTop, sets the title and origin text, and hands the delete icon and the whole row to
 * base-class helpers. setShowDivider shows or hides a bottom spacer without looking at item data.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;

public class ArticleNoPicHolder extends BaseZxHolder<ZXwenZhangNeiRongDto> {
    public View bottomSpace;
    public TextView title;
    public TextView firstInfo;
    public TextView secInfo;
    public TextView topLabel;

    public ImageView deleteImage;

    public ArticleNoPicHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);

    }

    @Override
    void initView(View view) {
        title = (TextView) view.findViewById(R.id.title);
        firstInfo = (TextView) view.findViewById(R.id.first_info);
        secInfo = (TextView) view.findViewById(R.id.sec_info);
        deleteImage = (ImageView) view.findViewById(R.id.del_img);
        topLabel = (TextView) view.findViewById(R.id.zhiding_txt);
        bottomSpace = view.findViewById(R.id.bottom_space);
    }

    @Override
    void bindData(ZXwenZhangNeiRongDto item, int position) {
        // A null item skips binding entirely, so the views keep whatever state they already had.
        if (item != null) {
            LogUtils.debug("--xx-- bindData " + position + " NoPicArticle");
            // Both branches set the visibility, so a reused row never keeps the label from an
            // earlier item.
            if (item.isTop) {
                topLabel.setVisibility(View.VISIBLE);
            } else {
                topLabel.setVisibility(View.GONE);
            }
            bindText(title, item.title);
            bindText(secInfo, item.origin);
            // Both callback bodies are empty, so this holder itself does nothing when the close
            // action succeeds or fails.
            bindCloseButton(deleteImage, position, item, new DataCallback() {
                @Override
                public void onDataBack(int requestCode, Object data) {
                }

                @Override
                public void onNoData(int requestCode, ResponseBase responseBase) {
                }
            });

            bindArticleClick(itemView, item.articleUrl, item.articleId);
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
