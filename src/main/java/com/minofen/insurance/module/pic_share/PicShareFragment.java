/*
 * Shows a swipeable pager of remote pictures whose addresses arrive in the host intent as one
 * comma-separated string. The user can save the current picture to the public DCIM folder or share
 * it to WeChat, Moments, QQ or Qzone through ZAShareHelper. onCreateView builds the views with
 * both buttons disabled. onActivityCreated then runs setupContent, which parses the addresses,
 * sets up the share SDKs, fills the pager and enables the buttons. Both buttons go through
 * handleAction, which reuses the picture file if it already exists and otherwise downloads and
 * saves it first. The fragment registers itself with the host activity so that activity results
 * reach the share helper.
 */
package com.minofen.insurance.module.pic_share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.appbasemodule.thirdparty.share.ZAShareHelper;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

import java.io.File;
import java.util.ArrayList;

import com.minofen.base.utils.ScreenUtils;

@LogPageName(name="PicShareFragment")
public class PicShareFragment extends FragmentBaseAll implements PicShareActivity.OnResultBackListener{

    private Tencent tencent;
    private IWXAPI wxApi;

    ZAShareHelper shareHelper;
    private ShareDialog shareDialog;

    /**
     * Set once per fragment instance in onActivityCreated and used as the prefix of every file
     * name. Repeated actions in the same instance find and reuse the saved file, while a new
     * instance downloads again.
     */
    private String timestamp;

    View rootView;
    ViewPager viewPager;
    CirclePageIndicator pageIndicator;
    LinearLayout downloadButton;
    LinearLayout shareButton;

    /**
     * The intent extra under this key is a single comma-separated string of picture addresses, not
     * a list.
     */
    public static final String KEY_PICTURE_URIS_FOR_SHARE = "urls";
    PicPagerAdapter adapter;
    /**
     * urls and uris are filled in the same order, so the pager's current index selects matching
     * entries from both lists.
     */
    ArrayList<String> urls;
    ArrayList<Uri> uris;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must run after onCreateView, because setupContent uses the pager and buttons that
        // initViews looked up.
        setupContent();

        ((PicShareActivity)getActivity()).setResultListener(this);

        timestamp = Long.toString(System.currentTimeMillis());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pic_share, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        shareDialog = new ShareDialog();

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        downloadButton = (LinearLayout) rootView.findViewById(R.id.btn_download);
        shareButton = (LinearLayout) rootView.findViewById(R.id.btn_share);

        pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.page_indicator);

        // The buttons stay disabled until setupContent has loaded the pictures and attached the
        // click listeners.
        downloadButton.setEnabled(false);
        shareButton.setEnabled(false);

        viewPager.setPageTransformer(false, new ZoomPageTransformer());

        // The pager is narrowed to a width that keeps the screen's proportions at the reduced
        // available height. The side gap and page margin below are derived from this width.
        viewPager.getLayoutParams().width = getPageWidth();

        // The page margin is a quarter of the gap on each side. For example, with a 1080x1920
        // screen and 1290 px available height, the ratio is 0.5625, the width is 725 px, the gap
        // is (1080-725)/2 = 177 px and the margin is 44 px.
        viewPager.setPageMargin(getPageMargin()/4);
        // Keeps two pages on each side of the current one alive, so swiping nearby does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(2);
    }

    private int getAvailableHeight() {
        // The screen height minus 42 dp and 168 dp, each converted to pixels, is the vertical
        // space the page can use.
        return ScreenUtils.getScreenHeight(getActivity()) - AccountNumberUtils.dpToPx((Context) getActivity(), 42.0F) - AccountNumberUtils.dpToPx((Context) getActivity(), 168.0F);
    }

    private int getPageMargin() {
        return (ScreenUtils.getScreenWidth(getActivity()) - getPageWidth())/2;
    }

    private int getPageWidth() {
        // Width is the available height times the screen's width/height ratio, truncated to int.
        return (int)(getAvailableHeight() * getAspectRatio());
    }

    private float getAspectRatio() {
        // Multiplying by 1.0f forces float division; plain int division would give 0 on any
        // portrait screen.
        return ScreenUtils.getScreenWidth(getActivity())*1.0f/ScreenUtils.getScreenHeight(getActivity());
    }

    private String getFileName() {
        // The timestamp and the last path segment of the current page's URI are joined with no
        // separator. For example, 12345 and .../img/a.jpg give "12345a.jpg".
        return timestamp  + uris.get(getCurrentIndex()).getLastPathSegment();
    }

    private String getDownloadPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + getFileName();
    }

    private int getCurrentIndex(){
        return viewPager.getCurrentItem();
    }

    private void setupContent() {
        initActionBar();
        // parseUrls must come before parseUris, which reads urls; uris stays null if urls is null.
        parseUrls();
        initShareSdk();
        parseUris();

        adapter = new PicPagerAdapter(getActivity(), uris);
        viewPager.setAdapter(adapter);

        // The indicator is shown only for more than one picture; INVISIBLE hides it but keeps its
        // space in the layout.
        if(null != uris && uris.size() > 1)
            pageIndicator.setViewPager(viewPager);
        else
            pageIndicator.setVisibility(View.INVISIBLE);

        downloadButton.setEnabled(true);
        shareButton.setEnabled(true);

        shareButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // ShareDialog builds its view only on the first show, so only the first call's
                // platform list and listener take effect. Every call here passes the same values.
                shareDialog.show(getActivity(), new int[]{ShareDialog.ShareType.WECHAT, ShareDialog.ShareType.MOMENTS, ShareDialog.ShareType.QQ, ShareDialog.ShareType.QZONE}, new ShareDialog.ShareListener() {
                    @Override
                    public void onQQ() {
                        // Each platform callback shares the picture on the current page and then
                        // closes the dialog.
                        handleAction(ShareDialog.ShareType.QQ, "share");
                        shareDialog.dismissDialog();
                    }

                    @Override
                    public void onQzone() {
                        handleAction(ShareDialog.ShareType.QZONE, "share");
                        shareDialog.dismissDialog();
                    }

                    @Override
                    public void onWechat() {
                        handleAction(ShareDialog.ShareType.WECHAT, "share");
                        shareDialog.dismissDialog();
                    }

                    @Override
                    public void onMoments() {
                        handleAction(ShareDialog.ShareType.MOMENTS, "share");
                        shareDialog.dismissDialog();
                    }

                    @Override
                    public void onSetTitle(TextView textView) {

                    }

                    @Override
                    public void onSetContent(TextView textView) {
                        textView.setText("分享到");
                    }
                });
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The share type is ignored by handleAction when the action is "download".
                handleAction(-1, "download");
            }
        });
    }

    private void initShareSdk(){
        shareHelper = new ZAShareHelper();

        // The WeChat API is created with signature checking on, and the same app id is registered
        // right after.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());

        shareHelper.init(getActivity(), tencent, wxApi, false);
    }

    private void initActionBar() {
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        // set panel icon
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        // set panel content
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View v, int position) {
                // The back icon closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    private void handleAction(final int shareType, final String action) {

        // The path is fixed from the page shown at tap time. Because the file is final, the
        // download callback saves to that path even if the user swipes away meanwhile.
        final File file = new File(getDownloadPath());

        // An already saved file is reused: it is shared directly, or the user is told it is
        // already saved.
        if(file.exists()){    //已下载
            if ("share".equals(action)) {
                ArrayList<String> imagePaths = new ArrayList<>();
                imagePaths.add(file.getAbsolutePath());
                shareHelper.sharePicByType(shareType, imagePaths, null);
            } else if ("download".equals(action)) {
                Toast.makeText(getActivity(), "图片已经保存到相册", Toast.LENGTH_SHORT).show();
            }
        } else {    //未下载
            // The download uses the address at the current index, which matches the URI that
            // getFileName used. When the success flag b is false, nothing happens.
            ImageManager.getInstance().download(0, urls.get(getCurrentIndex()), getFileName(), new ImageManager.ImageDownloadCallback() {
                @Override
                public void downloadCallback(String s, boolean b, Bitmap bitmap, Object o) {
                    if(b){
                        String path = file.getPath();
                        // The bitmap is written to the DCIM path first so that the share helper
                        // receives an existing file path.
                        BitmapUtils.saveBitmapToFile(bitmap, path);
                        if ("share".equals(action)) {
                            ArrayList<String> imagePaths = new ArrayList<>();
                            imagePaths.add(file.getAbsolutePath());
                            shareHelper.sharePicByType(shareType, imagePaths, null);
                        } else if ("download".equals(action)) {
                            Toast.makeText(getActivity(), "图片已经保存到相册", Toast.LENGTH_SHORT).show();
                            // Only this branch hands the saved file to MediaScanner; the
                            // existing-file branch and the share branch do not.
                            new MediaScanner(getActivity(), new File(path));
                        }
                    }
                }
            });
        }
    }

    private void parseUrls() {
        String encodedUrls = getActivity().getIntent().getStringExtra(KEY_PICTURE_URIS_FOR_SHARE);
        // split does not trim entries and drops trailing empties. For example, "a,b," gives [a,
        // b], while an empty string gives one empty entry.
        String[] encodeUrlArray = encodedUrls.split(",");

        urls = new ArrayList<>();

        for(int i = 0; i < encodeUrlArray.length; i++) {
            urls.add(encodeUrlArray[i]);
        }
    }

    private void parseUris() {
        if(null != urls) {
            uris = new ArrayList<>();
            for(int i = 0; i < urls.size(); i++) {
                uris.add(Uri.parse(urls.get(i)));
            }
        }
    }

    @Override
    public void onResultBack(int requestCode, int resultCode, Intent data) {
        // Forwards the results from the host activity so the helper can complete the QQ or WeChat
        // share flow.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

}
