/*
 * Drives the list footer that signals loading progress: setFooterState switches among four states,
 * each applied by a private method that sets the background, which of the load-more layout and end
 * text is visible, the load-more label, and whether a spinning icon animates. initView finds the
 * views and builds the rotation animator, so it must have run before any state change is applied.
 * The state starts as LOADMORE, matching the load-more layout that initView shows.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.insurance.R;

/**
 * 描述:底部刷新提示视图
 */
public class ZXFooterDelegate extends ZxListBaseDelegate<String> {

    ImageView loadImage;
    TextView loadMoreText;
    TextView loadEndText;
    View loadMoreLayout;
    View parentLayout;
    /**
     * The current state; since setFooterState ignores a repeat of it, a first call with LOADMORE
     * applies nothing.
     */
    FooterState footerState = FooterState.LOADMORE;
    ObjectAnimator loadingAnimator;

    public ZXFooterDelegate(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    public TextView getLoadEndView() {
        return loadEndText;
    }

    public View getLoadMoreView() {
        return loadMoreLayout;
    }

    public FooterState getFooterState() {
        return footerState;
    }

    /**
     * 设置刷新状态
     */
    public void setFooterState(FooterState state) {
        // Same-state calls return early, so a state's view changes run only on an actual
        // transition.
        if(footerState == state) return;
        footerState = state;
        switch (footerState){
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
                hideFooter();
                break;
        }
    }

    private void showLoading() {
        parentLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
        loadMoreLayout.setVisibility(View.VISIBLE);
        loadEndText.setVisibility(View.GONE);
        loadMoreText.setText("正在加载");
        // Only the loading state starts the animator; each of the other three ends it, which
        // leaves the icon at the animator's end value.
        if(loadingAnimator != null)loadingAnimator.start();
    }

    /**
     * Hiding keeps the footer item but hides both children and paints the background white instead
     * of the gray used by the other states.
     */
    private void hideFooter(){
        loadMoreLayout.setVisibility(View.GONE);
        loadEndText.setVisibility(View.GONE);
        parentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if(loadingAnimator != null)loadingAnimator.end();
    }

    private void showLoadEnd(){
        parentLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
        loadMoreLayout.setVisibility(View.GONE);
        loadEndText.setVisibility(View.VISIBLE);
        if(loadingAnimator != null)loadingAnimator.end();
    }

    private void showLoadMore(){
        parentLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
        loadMoreLayout.setVisibility(View.VISIBLE);
        loadEndText.setVisibility(View.GONE);
        loadMoreText.setText("上拉加载更多");
        if(loadingAnimator != null)loadingAnimator.end();
    }

    @Override
    void initView(View view) {
        loadEndText = (TextView) view.findViewById(R.id.load_end);
        loadMoreLayout = view.findViewById(R.id.load_more);
        loadImage = (ImageView) view.findViewById(R.id.load_image);
        loadMoreText = (TextView) view.findViewById(R.id.load_more_txt);
        parentLayout = view.findViewById(R.id.parent_layout);
        loadMoreLayout.setVisibility(View.VISIBLE);
        loadEndText.setVisibility(View.GONE);
        // One turn from 0 to 359 degrees every 800 ms at constant speed, repeated without end
        // until a state other than loading ends it.
        loadingAnimator = ObjectAnimator.ofFloat(loadImage, "rotation", new float[]{0.0F, 359.0F});
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);//-1表示设置动画无限循环
        loadingAnimator.setDuration(800);
        loadingAnimator.setInterpolator(lin);
    }

    @Override
    void setDividerVisible(boolean visible) {

    }

    @Override
    void bind(String s, int position) {

    }

    /**
     * footer的状态
     */
    public enum FooterState {
        /**
         * 上拉加载更多状态
         */
        LOADMORE,

        /**
         * 加载结束状态
         */
        LOADEND,

        /**
         * 加载状态
         */
        LODING,

        /**
         * 没有foot
         */
        DISFOOTER
    }
}
