/*
 * Hosts a TopicWebView together with two bottom bars, switching between a normal bar and a focused
 * comment bar as the soft keyboard opens and closes. onResume registers the layout-change listener
 * and installs the web and chrome clients. onLayoutChange compares the old and new bottom edges of
 * the web-view layout to detect the keyboard. The Enter handler on the comment field checks length
 * and then hides the keyboard, which in turn brings the normal bar back. Load progress goes to the
 * full-screen progress indicator until a page has started, and to the web view's own loading bar
 * after that.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.widget.MyToast;
import com.minofen.insurance.R;
import com.minofen.insurance.webview.TopicWebView;

public class TopicWebViewFragment  extends FragmentBaseAll implements View.OnLayoutChangeListener {

    ActionBarPanel.BasePanelAdapter actionBarAdapter;

    private TopicWebView topicWebView;
    private EditText commentEditText;
    private View webViewLayout;
    private LinearLayout normalLayout;
    private LinearLayout focusLayout;

    private int screenHeight;
    private View rootView;

    /**
     * Set to true by the web client on the first page start and never cleared in this class; it
     * decides which progress display the chrome client drives.
     */
    private boolean pageLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_webview_topic, container, false);

        initViews(rootView);

        applyDefaultActionBar();

        return rootView;
    }

    private void initViews(View view) {

        webViewLayout    = view.findViewById(R.id.layout_topic_web_view);
        topicWebView = (TopicWebView) view.findViewById(R.id.topic_webview);
        normalLayout = (LinearLayout)view.findViewById(R.id.layout);
        focusLayout = (LinearLayout)view.findViewById(R.id.layout_focus);

        commentEditText = (EditText)view.findViewById(R.id.et_comment_focus);

        commentEditText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter key-down is handled, and it returns true in every branch, so Enter is
                // consumed and never inserts a newline; all other keys return false.
                if (keyCode == KeyEvent.KEYCODE_ENTER  && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String comment = commentEditText.getText().toString().trim();
                    if(TextUtils.isEmpty(comment)){
                        Toast.makeText(getActivity(), "评论不能为空", Toast.LENGTH_SHORT).show();
                    } else if (comment.length() < 5) {
                        MyToast.makeText(getActivity(), "");
                        Toast.makeText(getActivity(), "字数至少为5", Toast.LENGTH_SHORT).show();
                    } else if (comment.length() > 200) {
                        MyToast.makeText(getActivity(), "");
                        Toast.makeText(getActivity(), "字数不能超过200", Toast.LENGTH_SHORT).show();
                    } else {
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        // Hiding the keyboard lets the layout grow back, which onLayoutChange
                        // reads as a closed keyboard, so the field is cleared and the normal bar
                        // shown.
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void applyDefaultActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable leftItem = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(leftItem, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View
                    view, int postion) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume, together with both clients, so keyboard detection and progress
        // handling start only once the fragment is resumed.
        webViewLayout.addOnLayoutChangeListener(this);

        topicWebView.setWebViewClient(new TopicWebViewClient());
        topicWebView.setWebChromeClient(new TopicWebChromeClient());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int
            oldBottom) {

        // Example: with a screen height of 1920 the threshold is 640, so a bottom moving from 1800
        // to 1000 (800 less) counts as the keyboard opening. Either bottom being 0, as on the
        // first layout pass, skips both checks.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        //比较软件盘弹出后跟键盘收起后的高度差，超过三分之一的高度则认为键盘是被唤起了
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > (screenHeight / 3)) {
            focusLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);
        } else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > (screenHeight / 3)) {
            // The draft is discarded whenever the keyboard is detected as closed, whether or not
            // the comment passed validation.
            commentEditText.setText("");
            focusLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
        }
    }

    public class TopicWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageLoading = true;
        }
    }

    public class TopicWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Once a page has started, the full-screen indicator is hidden and real progress goes
            // to the web view's bar. Before that, the bar is held at 100 while the indicator is
            // shown for 0 to 99 and hidden at 100.
            if(pageLoading) {
                showProgress(false);
                topicWebView.updateLoadingProgress(newProgress);
            } else {
                topicWebView.updateLoadingProgress(100);
                if(newProgress >= 0 && newProgress < 100) {
                    showProgress(true, true);
                } else if(newProgress == 100) {
                    showProgress(false);
                }
            }
        }
    }

}
