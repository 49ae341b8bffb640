/*
 * Hosts a TopicWebView under a back-button action bar, with a comment input whose bar swaps in
 * when the soft keyboard opens. Keyboard state is inferred in onLayoutChange from large jumps in
 * the root view's bottom edge. Page progress is routed through two clients attached on resume: the
 * WebViewClient sets a flag on page start, and the chrome client reads it. Until that flag is set,
 * the base progress indicator is shown; after it is set, the web view's own progress bar is used.
 */
package com.minofen.insurance.module.version200.fragment;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.apmplus.agent.android.instrumentation.webview.WebViewClient;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.widget.MyToast;
import com.minofen.insurance.R;
import com.minofen.insurance.webview.TopicWebView;

public class TopicWebViewFragment extends FragmentBaseVersion200 implements
		View.OnLayoutChangeListener {
	
	private TopicWebView topicWebView;
	private View view;
	
	private LinearLayout linearLayout, linearLayout_focus;
	private EditText et_comment_focus;
	private View mRootView;
	private int screenHeight;
	
	ActionBarPanel.BasePanelAdapter left_panel;
	/**
	 * Starts false and is set true by the first onPageStarted; nothing in this class resets it.
	 */
	private boolean needShowPageLoadingProgress = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_webview_topic, container,
				false);
		initView(view);
		initActionBarPanel();
		return view;
	}
	
	private void initView(View v) {
		mRootView = v.findViewById(R.id.layout_topic_web_view);
		topicWebView = (TopicWebView) v.findViewById(R.id.topic_webview);
		linearLayout = (LinearLayout) v.findViewById(R.id.layout);
		linearLayout_focus = (LinearLayout) v.findViewById(R.id.layout_focus);
		et_comment_focus = (EditText) v.findViewById(R.id.et_comment_focus);
		et_comment_focus.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only an Enter key-down is handled and consumed. A comment must be 5 to 200
				// characters after trimming, and a valid one just hides the soft keyboard.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					String msg = et_comment_focus.getText().toString().trim();
					if (TextUtils.isEmpty(msg)) {
						Toast.makeText(getActivity(), "评论不能为空", Toast.LENGTH_SHORT).show();
						
					} else if (msg.length() < 5) {
						MyToast.makeText(getActivity(), "");
						Toast.makeText(getActivity(), "字数至少为5", Toast.LENGTH_SHORT)
								.show();
					} else if (msg.length() > 200) {
						MyToast.makeText(getActivity(), "");
						Toast.makeText(getActivity(), "字数不能超过200", Toast.LENGTH_SHORT)
								.show();
					} else {
						InputMethodManager imm = (InputMethodManager) v.getContext()
								.getSystemService(v.getContext().INPUT_METHOD_SERVICE);
						if (imm.isActive()) {
							imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
									0);
						}
					}
					return true;
				}
				return false;
			}
		});
	}
	
	private void initActionBarPanel() {
		left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
		Drawable leftDrawable = this.getResources().getDrawable(
				R.drawable.back_icon);
		left_panel.addPanel(leftDrawable, null);
		setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
			@Override
			public void onItemClick(ActionBarPanel.PanelSide panelType,
					ActionBarPanel.BasePanelAdapter parent, View view, int position) {
				if (panelType == ActionBarPanel.PanelSide.LEFT) {
					getActivity().finish();
				}
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The layout listener and both web clients are attached here on resume, not in
		// onCreateView.
		mRootView.addOnLayoutChangeListener(this);
		topicWebView.setWebViewClient(new MyWebViewClient());
		topicWebView.setWebChromeClient(new MyWebViewChromeClient());
	}
	
	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRright, int oldBottom) {
		
		screenHeight = getActivity().getWindowManager().getDefaultDisplay()
				.getHeight();
		// A change in the layout's bottom edge larger than a third of the screen height is treated
		// as the keyboard opening or closing. On a 1920-pixel-tall display, the threshold is 640.
		int keyheight = screenHeight / 3;
		
		// A zero old or new bottom means the first layout pass, so it is ignored. A bottom that
		// shrinks past the threshold shows the comment input bar.
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyheight)) {
			linearLayout_focus.setVisibility(View.VISIBLE);
			linearLayout.setVisibility(View.GONE);
			
		} else if (oldBottom != 0 && bottom != 0
				&& (bottom - oldBottom > keyheight)) {
			// When the keyboard closes, the draft comment is cleared and the normal bottom bar
			// returns.
			et_comment_focus.setText("");
			linearLayout_focus.setVisibility(View.GONE);
			linearLayout.setVisibility(View.VISIBLE);
		}
		
	}
	
	public class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
			super.onPageStarted(webView, s, bitmap);
			needShowPageLoadingProgress = true;
		}
	}
	
	public class MyWebViewChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView webView, int newProgress) {
			// After a page has started, the base indicator is hidden and the web view's own bar
			// tracks progress.
			if (needShowPageLoadingProgress) {
				showProgress(false);
				topicWebView.updateLoadingProgress(newProgress);
			} else {
				// Before any page start, the web view's bar is held at 100 and the base indicator
				// shows while progress is between 0 and 99.
				topicWebView.updateLoadingProgress(100);
				if (newProgress >= 0 && newProgress < 100) {
					showProgress(true, true);
				} else if (newProgress == 100) {
					showProgress(false);
				}
			}
		}
	}
	
}
