/*
 * Footer row of the coupon list that shows one of four looks: a load-more prompt, a running
 * loading animation, a no-more-rewards text, or nothing. initViews finds the views and starts
 * close to the loading look. setState then switches between states and skips a repeat of the
 * current one. Each state sets which of the load-more layout and the end text is visible, and
 * starts or stops the animation.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.insurance.R;

public class CouponFooterHolder extends CouponBashHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView loadEndText;
    View loadMoreLayout;
    TextView loadMoreText;
    ImageView loadImage;
    View parentLayout;
    /**
     * Frame animation taken from the image's drawable; it is started in initViews and by the
     * loading state, and stopped by the other three states.
     */
    AnimationDrawable loadAnimation;
    /**
     * Null until the first setState, so that call always updates the views built in initViews.
     */
    FooterState state;

    public CouponFooterHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    @Override
    public void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6649, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        loadEndText = itemView.findViewById(R.id.load_end);
        loadMoreLayout = itemView.findViewById(R.id.load_more);
        loadImage = itemView.findViewById(R.id.load_image);
        loadMoreText = itemView.findViewById(R.id.load_more_txt);
        parentLayout = itemView.findViewById(R.id.parent_layout);

        // The starting look shows the load-more layout with its animation running and hides the
        // end text, while state stays null; the label keeps its layout text.
        loadMoreLayout.setVisibility(View.VISIBLE);
        loadEndText.setVisibility(View.GONE);

        loadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.pull_to_refresh_footer));
        loadEndText.setText("没有更多奖励了");

        // The cast requires the footer drawable to be an AnimationDrawable.
        loadAnimation = (AnimationDrawable) loadImage.getDrawable();
        loadAnimation.start();
    }

    public void setLoadEndText(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 6650, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty text keeps the current end text.
        if (!TextUtils.isEmpty(content)) {
            loadEndText.setText(content);
        }
    }

    public void setState(FooterState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 6651, new Class[]{FooterState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Repeating the current state does nothing, so a running animation is not restarted.
        if (this.state == state) {
            return;
        }
        this.state = state;
        switch (state) {

            case LOADEND:
                showLoadEnd();
                break;
            case LOADMORE:
                showLoadMore();
                break;
            case LODING:
                showLoading();
                break;
            case DISFOOTER:
                showDisabled();
                break;
        }
    }

    private void showLoading() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6652, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        loadMoreLayout.setVisibility(View.VISIBLE);
        loadEndText.setVisibility(View.GONE);
        loadMoreText.setText("正在加载");
        if (loadAnimation != null) {
            loadAnimation.start();
        }
    }

    private void showDisabled() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6653, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        loadMoreLayout.setVisibility(View.GONE);
        loadEndText.setVisibility(View.GONE);
        // Only this state sets the background colour; the other states leave it as they find it.
        parentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if (loadAnimation != null) {
            loadAnimation.stop();
        }
    }

    private void showLoadEnd() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6654, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        loadMoreLayout.setVisibility(View.GONE);
        loadEndText.setVisibility(View.VISIBLE);
        if (loadAnimation != null) {
            loadAnimation.stop();
        }
    }

    private void showLoadMore() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6655, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        loadMoreLayout.setVisibility(View.VISIBLE);
        loadEndText.setVisibility(View.GONE);
        loadMoreText.setText("上拉加载更多");
        if (loadAnimation != null) {
            loadAnimation.stop();
        }
    }

    /**
     * The footer shows no item data, so binding does nothing.
     */
    @Override
    public void bindData(Object data, int position, String tips) {

    }

    /**
     * LOADMORE means more pages can be requested, LOADEND means the last page was reached, LODING
     * means a request is in flight, and DISFOOTER hides the footer content.
     */
    public enum FooterState {
        LOADMORE,
        LOADEND,
        LODING,
        DISFOOTER;
        public static ChangeQuickRedirect changeQuickRedirect;

    }
}
