/*
 * Fragment that hosts a BaseWebView with a title bar, progress bar and loading layout, and serves
 * as the WebFragmentView for the web and chrome clients. loadUrl first checks on a background
 * thread that the URL is reachable. It then posts to a Handler, which either loads the page or
 * shows a network error. Native bridge replies go back to the page as JavaScript calls, and
 * activity results are sent to callbacks registered by request code.
 */
package com.minofen.finance.web;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.minofen.finance.base.BaseFragment;
import com.minofen.finance.common.AppContext;
import com.minofen.finance.common.Logger2;
import com.minofen.finance.util.UrlChecker;
import com.minofen.finance.widget.loading.FinanceHorizontalProgressBarWithNumber;
import com.minofen.finance.widget.loading.LoadingLayout;
import com.minofen.finance.widget.loading.OnReLoadClickListener;
import com.minofen.finance.zafsdk.R;

import java.util.HashMap;

import org.json.JSONObject;

public class WebFragment extends BaseFragment implements WebFragmentView{


    private FinanceHorizontalProgressBarWithNumber progressBar;
    protected BaseWebView webView;

    protected String url;
    protected TextView rightTitleView;
    protected TextView titleView;
    private View closeButton;
    /**
     * Per fragment instance, unlike the static map in BaseWebActivity; entries are removed when
     * their result arrives.
     */
    private HashMap<Integer, ActivityResultListener> resultCallbacks = new HashMap<>();
    private LoadingLayout loadingLayout;
    /**
     * Kept so the reload listener can reset the load-success flag before reloading.
     */
    BaseWebViewClient webViewClient;

    /**
     * Needs bindViews to have run first, since webView comes from the inflated layout.
     */
    private void initWebView() {
        WebChromeClient chromeClient = createChromeClient();
        webView.setWebChromeClient(chromeClient);

        webViewClient = createWebViewClient();
        webView.setWebViewClient(webViewClient);

        // Lifted again when FragmentChromeClient sees progress reach 100.
        webView.getSettings().setBlockNetworkImage(true);

        configureWebView();
        // Applied after the configureWebView hook, so a subclass enabling the app cache there is
        // overridden.
        webView.getSettings().setAppCacheEnabled(false);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void startActivityWithResultListener(int requestCode, Intent data, ActivityResultListener callback) {
        // The activity is started even with a null callback, but its result is then ignored in
        // onActivityResult.
        if (callback != null) {
            resultCallbacks.put(requestCode, callback);
        }
        startActivityForResult(data, requestCode);
    }

    protected void bindViews(View root) {

        ((ImageButton)root.findViewById(R.id.left_title_button)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back button walks page history first and finishes the activity only when
                // there is none.
                if (!goBack()) {
                    if(getActivity() != null)
                        getActivity().finish();
                }

            }
        });
        closeButton = root.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(getActivity() != null)
                    getActivity().finish();
            }
        });
        webView = (BaseWebView)root.findViewById(R.id.webview);
        titleView = ((TextView)root.findViewById(android.R.id.title));
        rightTitleView = ((TextView)root.findViewById(R.id.right_text_title_button));
        loadingLayout = (LoadingLayout) root.findViewById(R.id.loadingLayout);
        // reloadListener is a field initialiser, so it is already set when onCreateView runs
        // bindViews.
        loadingLayout.setOnReLoadClickListener(reloadListener);
        progressBar = (FinanceHorizontalProgressBarWithNumber)root.findViewById(R.id.progress_bar);
    }
    
    
    /**
     * 重新加载
     */
    OnReLoadClickListener reloadListener = new OnReLoadClickListener() {
        @Override
        public void onReloadClick() {
        	//如果isLoadSuccess为false 会导致showContent不被调用 全屏提示语无法去掉
        	webViewClient.isLoadSuccess = true;
            loadUrl(url);
        }
    };

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. what is 404 when the URL was unreachable and otherwise stays at the default 0,
     * which loads the page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 404) {
                webView.stopLoading();
                loadingLayout.showNetworkError();
            } else {
                // Reads the url field when the message is handled, so if loadUrl is called again
                // first, the newer URL is loaded.
                webView.loadUrl(url);
            }
        };
    };

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setRightButton(String title, final String callback) {
        rightTitleView.setTextColor(Color.BLUE);
        rightTitleView.setVisibility(View.VISIBLE);
        rightTitleView.setText(title);
        rightTitleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback string is run as JavaScript source when the button is tapped.
                callJs(callback);
            }
        });
    }

    @Override
    public void sendResponse(JSONObject json) {

        // The JSON is embedded in a single-quoted JavaScript string passed to bridge.invokeJs, so
        // it is escaped first.
        String escaped = AppContext.escapeJs(json.toString());
        Logger2.verbose("send response" + escaped);
        webView.loadUrl("javascript:bridge.invokeJs('" + escaped + "')");
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void loadUrl(String url) {
        Logger2.verbose("Load URL : " + url);
        resetRightButton();
        this.url = url;
        loadingLayout.showLoading();
        new Thread(new Runnable() {

            @Override
            public void run() {
                // 判断当前的URL是否存在
                Message msg = new Message();
                // Uses the field, not the parameter, so an overlapping call may check the newer
                // URL.
                if (!UrlChecker.isUrlReachable(WebFragment.this.url)) {
                    msg.what = 404;
                }
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void showError() {
        loadingLayout.showNetworkError();
    }

    @Override
    public void openExternal(String url) {
        try {
            // If no app can handle the URI, the exception is logged and not rethrown.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Logger2.error("无法处理" + url);
        }
    }

    @Override
    public void showContent() {
        loadingLayout.showContent();
    }

    public void callJs(String callback) {

        webView.loadUrl("javascript:" + callback);
    }

    @Override
    public void notifyNativeCallComplete() {
        webView.loadUrl("javascript:bridge.nativeCallComplete()");
    }

    @Override
    public boolean goBack() {

        if (webView.canGoBack()) {
            webView.goBack();
            // After any back navigation the close button appears, so the user can leave without
            // walking the whole history.
            closeButton.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void closeActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    protected void configureWebView() {
    }

    public void resetRightButton() {
        rightTitleView.setVisibility(View.GONE);
        rightTitleView.setText("");
        setTitle("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called; each registered callback runs at most once.
        ActivityResultListener callback = resultCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view itself.
        View root = inflater.inflate(R.layout.finance_web, container, false);

        bindViews(root);
        initWebView();

        return root;
    }

    protected WebChromeClient createChromeClient() {
        return new FragmentChromeClient(this);
    }

    protected BaseWebViewClient createWebViewClient() {
        return new BaseWebViewClient(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // detach the webview from its parent before destroying it
        if (webView != null) {
            // Removes the WebView from its parent before it is destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
        }


        if (webView != null) {
            // History is cleared and a blank page is loaded before destroy.
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.destroy();

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // If READ_CONTACTS was granted, the contact picker is started under the same code 122.
            // Its result only reaches a callback if one was registered for 122. The inner break
            // ends the for loop; the break below ends the switch.
            case 122: {
                for (int i = 0; i < permissions.length; i++) {
                    if(permissions[i].equals(Manifest.permission.READ_CONTACTS) && grantResults[i] == PackageManager.PERMISSION_GRANTED){
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 122);
                        break;
                    }
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

}
