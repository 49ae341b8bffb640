/*
 * Frame layout that overlays a loading indicator or an error view on top of its other children.
 * The loading view is inflated and added at construction, and showLoading raises it.
 * showNoNetworkState adds a full-size view whose tag starts with the error prefix. hideAllStates
 * hides the loading view and removes every child with such a tag, leaving untagged content
 * children in place. A click on the no-network view calls the inherited reload listener.
 */
package com.minofen.finance.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.minofen.finance.zafsdk.R;

public class LoadingLayout extends BaseLoadingLayout implements View.OnClickListener {

    private LayoutInflater inflater;
    private View loadingView, progressLayout;
    private Context context;

    /**
     * State views carry tags that start with this prefix, and hideAllStates uses it to tell them
     * apart from content children.
     */
    private static String tagPrefix = "error";
    private final static String errorTag0 = tagPrefix + "0";
    private final static String errorTag1 = tagPrefix + "1";
    private final static String noNetworkTag = tagPrefix + "2";

    private final static String errorTag3 = tagPrefix + "3";

    public LoadingLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }


    private View addStateView(int layoutId, String tag) {
        View view = inflater.inflate(layoutId, null);
        // The view is added full size and raised so it covers whatever content is already in the
        // layout.
        this.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        view.bringToFront();
        view.setTag(tag);
        view.setOnClickListener(this);
        return view;
    }

    private void initViews() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingView = inflater.inflate(R.layout.finance_widget_loading_layout, null);
        progressLayout = loadingView.findViewById(R.id.progress_layout);
        measure(0, 0);
        addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * 隐藏所有状态
     */
    public void hideAllStates() {
        if (null != progressLayout) {
            progressLayout.setVisibility(View.GONE);
            loadingView.setVisibility(GONE);
        }
        // The loop runs from the end because removeView shifts the indices of later children.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View view = getChildAt(i);
            if (view != loadingView && view != null && view.getTag() != null && ((String) view.getTag()).startsWith(tagPrefix)) {
                removeView(view);
            }
        }
    }

    /**
     * 当请求返回的内容正常的时候调用，此方法会隐藏丑陋的state 还原本清白的界面
     */
    public void showContent() {
        hideAllStates();
    }

    /**
     * 当网络请求失败后，显示本状态
     */
    public void showNetworkError() {
        hideAllStates();
        showNoNetworkState();
    }

    /**
     * Earlier state views are not cleared here, so repeated calls stack another no-network view;
     * showNetworkError clears them first.
     */
    public void showNoNetworkState() {
        if (null != progressLayout) {
            progressLayout.setVisibility(View.GONE);
        }
        addStateView(R.layout.finance_error_no_network_result, noNetworkTag);
    }


    public void showLoading() {
        if (null != progressLayout) {
            progressLayout.setVisibility(View.VISIBLE);
            loadingView.setVisibility(VISIBLE);
            loadingView.bringToFront();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // Only the no-network view triggers a reload; clicks on any other view do nothing.
        if (noNetworkTag.equals(v.getTag()) && null != reLoadClickListener) {
            reLoadClickListener.onReloadClick();
        }
    }

}
