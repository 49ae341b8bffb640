/*
 * Web screen that decides from its launch extras what to load into the inherited webFragment.
 * loadUrlFromIntent is the entry point. A non-empty qresult extra is routed by its url and
 * zaf_from parameters and by its host; otherwise the url extra is loaded directly. Only http(s)
 * links and asset files without '..' are loaded. Any other input either closes the screen or swaps
 * in a plain text page.
 */
package com.minofen.finance.business;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minofen.finance.common.Logger2;
import com.minofen.finance.net.ServerConfig;
import com.minofen.finance.web.BaseWebActivity;
import com.minofen.finance.zafsdk.R;

public class CardMainActivity extends BaseWebActivity {
    private void openEmbeddedUrl(String qresult) {
        // A null result from extractEmbeddedUrl stops here, including the case where it has
        // already called finish.
        String url = extractEmbeddedUrl(qresult);

        if (TextUtils.isEmpty(url))
            return;

        // if the embedded url is not a web url, do nothing
        if (url.startsWith("http://") || url.startsWith("https://")) {
            webFragment.loadUrl(url);
        }
    }

    /**
     * Returns the url parameter only for an exact, case-insensitive host match; an empty host logs
     * and calls finish, but the method still returns null to the caller.
     */
    private String extractEmbeddedUrl(String qresult) {
        Uri uri = Uri.parse(qresult);
        String host = uri.getHost();

        //如果host为空，就不开启此页面
        if (TextUtils.isEmpty(host)) {
            Logger2.error("参数出错，无法打开金融模块");
            finish();
        } else {

            if (host.equalsIgnoreCase("xygj.app.example")) {
                String queryurl = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(queryurl))
                    return queryurl;
            }
        }
        return null;
    }

    private void openIntentUrl() {
        String url = getIntent().getStringExtra("url");
        // Web links and safe asset paths are loaded into the page; an empty or other value is
        // shown as text instead, so a missing extra reaches showScanResult as null.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://") || isLocalAssetUrl(url))) {
            webFragment.loadUrl(url);
        } else {
            showScanResult(url);
        }
    }

    private void handleScanResult(String qresult) {
        // check whether qresult valid
        if (!qresult.startsWith("http://") && !qresult.startsWith("https://")) {
            Logger2.error("参数出错，无法打开金融模块");
            // finish only schedules closing, so the explicit return keeps the routing below from
            // running.
            finish();
            return;
        }

        Uri uri = Uri.parse(qresult);
        String url = uri.getQueryParameter("url");

        // the url itself is local html
        if (!TextUtils.isEmpty(url) && url.startsWith("file:")) {
            // A file: link outside the asset folder loads nothing and leaves the screen open.
            if (isLocalAssetUrl(url)) {
                webFragment.loadUrl(url);
            }
            return;
        }

        String from = uri.getQueryParameter("zaf_from");
        // zaf_from=1 is checked before the host, so such a link never reaches openQdResult or
        // openResultPage.
        if ("1".equals(from)) {
            openEmbeddedUrl(qresult);
            return;
        }

        String host = uri.getHost();
        //如果host为空，就不开启此页面
        if (TextUtils.isEmpty(host)) {
            Logger2.error("参数出错，无法打开金融模块");
            finish();
            return;
        }

        // Hosts are matched by prefix here, unlike the exact match in extractEmbeddedUrl; a host
        // matching neither prefix leaves the screen open with nothing loaded.
        if (host.startsWith("qd.app.example")) {
            openQdResult(qresult);
        } else if (host.startsWith("xygj.app.example")) {
            openResultPage(qresult);
        }
    }


    private void openResultPage(String qresult) {
        // The whole scanned string goes in as the qresult parameter, encoded by Uri.Builder.
        Uri.Builder builder = Uri.parse(ServerConfig.getInstance().getXygjUrl()).buildUpon();
        String url = builder.appendQueryParameter("qresult", qresult).build().toString();

        webFragment.loadUrl(url);
    }

    private void openQdResult(String qresult) {
        // The target page is the url parameter nested inside the url extra, not the extra itself.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            url = Uri.parse(url).getQueryParameter("url");
        }
        // A nested value that is neither a web link nor a safe asset path is discarded, so the
        // default page is used instead.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")
                && !isLocalAssetUrl(url)) {
            url = null;
        }

        boolean isfin = getIntent().getBooleanExtra("isfin", false);
        if (TextUtils.isEmpty(url)) {
            url = "https://static.app.example/website/spontaneouscard/index.html";
            Logger2.error("use default url");
        }
        // Without the isfin flag the scanned text is only displayed, even when a page address was
        // resolved.
        if (isfin) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            url = builder.appendQueryParameter("qresult", qresult).build().toString();

            webFragment.loadUrl(url);
        } else {
            showScanResult(qresult);
        }
    }

    /**
     * A path such as a/../b under the asset prefix is rejected; the segment check works on decoded
     * segments, so it also catches an encoded %2E%2E that the raw contains test misses.
     */
    private static boolean isLocalAssetUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("file:///android_asset/")) {
            return false;
        }
        return !url.contains("..") && !Uri.parse(url).getPathSegments().contains("..");
    }

    private void showScanResult(String qresult) {
        // Replaces the web layout entirely, so from here on the activity shows plain text.
        setContentView(R.layout.finance_activity_cardmain);
        TextView txtResult = (TextView) findViewById(R.id.txt_result);
        txtResult.setText(qresult);
        TextView txtTitle = (TextView) findViewById(android.R.id.title);
        txtTitle.setText("扫描结果");
        findViewById(R.id.left_title_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadUrlFromIntent() {
        String qresult = getIntent().getStringExtra("qresult");
        if (!TextUtils.isEmpty(qresult)) {
            handleScanResult(qresult);
        } else {
            openIntentUrl();
        }
    }
}
