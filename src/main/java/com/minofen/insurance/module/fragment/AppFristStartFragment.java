/*
 * Shows a four-page swipeable guide and offers WeChat sign-in before leaving for the main
 * activity. onViewCreated builds every page view once, and GuidePagerAdapter hands those same
 * views to the ViewPager. The page-change listener records the current page, and the touch
 * listener reads it to leave after a long leftward swipe on the last page. On each resume the
 * fragment either goes straight to the main screen, when the static cancel flag is set, or picks
 * up a pending auth response and then re-registers the API object. Server results then arrive
 * through eventCallback, whose successful branches usually start the next request, and the last
 * branch opens the main activity carrying the WXInfo.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.base.views.pageIndicator.PageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.HostUrls;
import com.minofen.insurance.datatransaction.jsonbeans.UserLoginState;
import com.minofen.insurance.datatransaction.jsonbeans.WXInfo;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.insurance.wxapi.WXEntryActivity;

import java.util.List;

/**
 * 程序首次启动的欢迎页
 */
@LogPageName(name = "AppFristStartFragment")
public class AppFristStartFragment extends FragmentBaseAll implements View.OnClickListener {

    /**
     * Static, so its value outlives this instance; onResume reads it to choose between handling a
     * pending auth response and leaving at once through goToMainWithoutWx.
     */
    public static boolean isCancleWxLogin = false;
    // 启动页面 pagers
    private ViewPager pager;
    // 每个引导页的视图
    private View pageViews[] = new View[4];

    /**
     * Written by pageChangeListener and compared by touchListener against the last image index to
     * decide whether a swipe should leave the guide.
     */
    private int currentPage = 0;
    /**
     * Fixed at 4 by the pageViews array; pageImages, pageTitles, pageSubtitles and
     * pageBottomMargins are indexed with i < pageCount, so each needs at least this many entries.
     */
    private int pageCount = pageViews.length;

    /**
     * Images in page order; the touch listener uses this array's length to find the last page,
     * index 3.
     */
    private int pageImages[] = { R.drawable.tu1, R.drawable.tu2, R.drawable.tu3,  R.drawable.tu4 };;

    // 每个页面的文字
    private final String pageTitles[] = { "生活中的风险",  "保持良好的生活习惯", "习惯好一点", ""};
    /**
     * Paired by index with pageTitles; the fourth page has empty strings for both.
     */
    private final String pageSubtitles[] = { "多源于长期的不良习惯",  "免费赢取保障", "保障多一些", ""};
    // 底边距
    private int pageBottomMargins[] = new int[pageCount];
    /**
     * Disabled when an auth request is sent and re-enabled in the event-116 branch of
     * eventCallback.
     */
    private Button loginButton;
    private IWXAPI wxApi = null;
    // 圆点用于显示页面切换的状态
    private PageIndicator pageIndicator;
    /**
     * Filled in the event-116 branch, reused by the 104 and 117 branches, and passed to the main
     * activity by goToMainWithWxInfo.
     */
    private WXInfo wxInfo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppStartFragment reads this flag: once it is true, later launches go to the main
        // activity instead of back to this guide.
        AppSettings.preferences.putValue("app_frist_app", true);
        showActionBar(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_frist_start_fragment, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, including the return from the WeChat client after an
        // auth request.
        if (!isCancleWxLogin) {
            handleWxAuthResult();
        } else {
            goToMainWithoutWx();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All four pages currently get a 0 dp bottom margin; the per-page array lets each image
        // get its own offset.
        pageBottomMargins[0] = ScreenUtils.dpToPx(getActivity(), 0);
        pageBottomMargins[1] = ScreenUtils.dpToPx(getActivity(), 0);
        pageBottomMargins[2] = ScreenUtils.dpToPx(getActivity(), 0);
        pageBottomMargins[3] = ScreenUtils.dpToPx(getActivity(), 0);

        pager = (ViewPager) view.findViewById(R.id.app_frist_strat_viewpager);
        pageIndicator = (PageIndicator) view.findViewById(R.id.pagerIndicator);
        loginButton = (Button) view.findViewById(R.id.weixin_login);
        loginButton.setOnClickListener(this);
        // Each page inflates its own item layout and keeps it for the fragment's lifetime, so the
        // adapter re-adds the same views instead of inflating new ones.
        for (int i = 0; i < pageCount; i++) {
            pageViews[i] = LayoutInflater.from(getActivity()).inflate(
                    R.layout.app_frist_start_fragment_item, null);
            ((ImageView) pageViews[i].findViewById(R.id.guide_img))
                    .setImageResource(pageImages[i]);

            // The cast requires the image's parent in the item layout to be a RelativeLayout; the
            // margin is set before the view is attached, so the first layout pass uses it.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pageViews[i].findViewById(R.id.guide_img).getLayoutParams();
            lp.bottomMargin = pageBottomMargins[i];
            
            ((TextView) pageViews[i].findViewById(R.id.guide_textTop)).setText(pageTitles[i]);
            ((TextView) pageViews[i].findViewById(R.id.guide_textBottom)).setText(pageSubtitles[i]);

            // Only the last page's button gets a handler; it opens the main activity with a slide
            // animation and finishes the current one.
            if (i == pageCount - 1) {
            	pageViews[i].findViewById(R.id.btn).setVisibility(View.GONE);
            	pageViews[i].findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						  Intent i = new Intent();
						  i.setClass(getActivity(), ZAMainActivity.class);
						  getActivity().finish();
						  startActivity(i);
						  getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);	
					}
                });
            }
        }

        // Set only after the loop, because instantiateItem reads entries of pageViews, which must
        // already be built.
        pager.setAdapter(new GuidePagerAdapter());
        pageIndicator.setViewPager(pager);
        
        // The guide_skin view leaves the guide the same way as the last page's button.
        view.findViewById(R.id.guide_skin).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				 Intent i = new Intent();
				  i.setClass(getActivity(), ZAMainActivity.class);
				  getActivity().finish();
				  startActivity(i);
				  getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);	
			}
		});
        

        pager.addOnPageChangeListener(pageChangeListener);
        // The touch listener only observes events; because it returns false, the ViewPager still
        // scrolls normally.
        pager.setOnTouchListener(touchListener);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	
    	// Detaches the guide images when the fragment is destroyed. The bitmaps are shared with
    	// the resource cache, so they are left to the system instead of being recycled here.
    	for (int i = 0; i < pageCount; i++) {
			// Detaches only images whose drawable holds a bitmap that is not yet recycled; the
			// cast assumes every guide image is a BitmapDrawable.
			ImageView imgView = (ImageView)pageViews[i].findViewById(R.id.guide_img);
			Drawable drawable = imgView.getDrawable();
			if(drawable != null) {
				BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
				if(bitmapDrawable != null) {
					final Bitmap bitmap = bitmapDrawable.getBitmap();
					if(bitmap != null && !bitmap.isRecycled()) {
						imgView.setImageDrawable(null);
					}
				}
			}
		}
    }
    
    
    @Override
    public void onClick(View v) {
        // When the WeChat package is present the auth request is sent; otherwise a message is
        // shown and the main activity opens without finishing this one.
        if (v.getId() == R.id.weixin_login) {
            if (isWeixinAvilible(getActivity())) {
                requestWxAuthorization();
            } else {
                showResultInfo(getActivity().getResources().getString(R.string.wechat_program_not_found));
                startActivity(new Intent(getActivity(), ZAMainActivity.class));
            }
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int errID, String errMsg,
            Object resultObj) {
        boolean bHandled = false;
        // Event 116 carries a WXInfo; third-party login is attempted only when both its access
        // token and openid are non-empty, with type 1. Either way the auth response kept by
        // WXEntryActivity is cleared; handleWxAuthResult reads that same response on resume.
        if (eventID == 116) {
            loginButton.setEnabled(true);
            showProgress(false);
            if (errID == 0) {
                wxInfo = (WXInfo) resultObj;
                if (wxInfo != null && !StringUtils.isEmpty(wxInfo.getAccess_token())
                        && !StringUtils.isEmpty(wxInfo.getOpenid())) {
                    showProgress(true);
                    getServiceDataMgr().thirdPartyUserLogin(wxInfo.getAccess_token(),
                            wxInfo.getOpenid(), 1);
                }
                WXEntryActivity.clearAuthResp();
            } else {
                WXEntryActivity.clearAuthResp();
                showResultInfo(errMsg);
            }
            bHandled = true;
        } else if (eventID == 104) {
            // Event 104 carries a UserLoginState. A registered user has the current time stored
            // under LAST_LOGIN_TIME plus the account ID, which AppStartFragment later checks for
            // expiry, and account info is requested. An unregistered user has profile data fetched
            // with the saved WXInfo.
            showProgress(false);
            if (errID == 0) {
                UserLoginState state = (UserLoginState)resultObj;
                if (state != null) {
                    if (state.isRegister()) {
                        long nowMills = System.currentTimeMillis(); // 获取当前登录时间
                        if (getServiceDataMgr().getUserData() != null) {
                            String userId = getServiceDataMgr().getUserData().getAccountID();
                            AppSettings.preferences.putValue("LAST_LOGIN_TIME"
                                                                                         + userId,
                                    nowMills);
                        }
                        showProgress(true);
                        getServiceDataMgr().getUserAccountInfo("");
                    } else {
                        if (wxInfo != null) {
                            showProgress(true);
                            // Builds the query by plain concatenation, e.g. token T and openid O
                            // give "...userinfo?access_token=T&openid=O&lang=zh_CN"; token and
                            // openid are also passed separately.
                            StringBuffer sb = new StringBuffer();
                            sb.append("https://api.weixin.qq.com/sns/userinfo?");
                            sb.append("access_token=" + wxInfo.getAccess_token());
                            sb.append("&openid=" + wxInfo.getOpenid());
                            sb.append("&lang=zh_CN");
                            getServiceDataMgr().getWXUserInfo(sb.toString(),
                                    wxInfo.getAccess_token(), wxInfo.getOpenid());
                        }
                    }
                }
            } else {
                showResultInfo(errMsg);
            }
            bHandled = true;
        } else if (eventID == 117) {
            // Event 117 copies the head image URL and nickname from the result into the stored
            // wxInfo, keeping its token and openid, and then opens the main activity with it.
            showProgress(false);
            if (errID == 0) {
                wxInfo.setHeadimgurl(((WXInfo) resultObj).getHeadimgurl());
                wxInfo.setNickname(((WXInfo) resultObj).getNickname());
                wxInfo.setHeadimgurl(((WXInfo) resultObj).getHeadimgurl());
                goToMainWithWxInfo();
            } else {
                showResultInfo(errMsg);
            }
            bHandled = true;
        } else if (eventID == 108) {
            // Event 108 opens the main activity whatever errID is and finishes this one.
            showProgress(false);
            Intent i = new Intent();
            i.setClass(getActivity(), ZAMainActivity.class);
            getActivity().finish();
            startActivity(i);
            bHandled = true;
        } else {
            // Any other event ID falls back to the base class, and its return value is passed
            // through.
            bHandled = super.eventCallback(eventID, eventTag, errID, errMsg, resultObj);
        }
        return bHandled;
    }

    /**
     * 处理微信授权结果，并注册微信API
     */
    private void handleWxAuthResult() {
        // Only a SendAuth response whose type equals 1 starts the token request, which sends the
        // token URL, an empty string and the response's code.
        BaseResp resp = WXEntryActivity.getAuthResp();
        if (resp != null && (resp instanceof SendAuth.Resp)) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            if (authResp != null && authResp.getType() == 1) {
                showProgress(true);
                getServiceDataMgr().getWXToken(HostUrls.getWXTokenUrl(), "", authResp.code);
            }
        }
        // The API is created and registered on each resume. requestWxAuthorization sends nothing while
        // wxApi is still null.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    // 发起微信授权登录
    private void requestWxAuthorization() {
        // Requests the snsapi_userinfo scope; the is_from_app_start flag set here is reset to
        // false by goToMainWithoutWx.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        if (wxApi != null) {
            wxApi.sendReq(req);
            loginButton.setEnabled(false);
            AppSettings.preferences.putValue("is_from_app_start", true);
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Lists installed packages with no extra flags and scans them one by one for the WeChat
        // package name; a null list counts as not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The WXInfo travels as an intent extra, so it must be a type that putExtra accepts
     * (Parcelable or Serializable).
     */
    private void goToMainWithWxInfo() {
        Intent i = new Intent(getActivity(), ZAMainActivity.class);
        i.putExtra("is_from_app_start", true);
        i.putExtra("weixin_info", wxInfo);
        startActivity(i);
        getActivity().finish();
    }

    private void goToMainWithoutWx() {
        AppSettings.preferences.putValue("is_from_app_start", false);
        Intent i = new Intent(getActivity(), ZAMainActivity.class);
        startActivity(i);
        getActivity().finish();
    }

    /**
     * Used only by the swipe gesture and uses different transition animations from the button
     * paths.
     */
    private void goToMainBySwipe() {
        Intent i = new Intent(getActivity(), ZAMainActivity.class);
        startActivity(i);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
    }

    // 指引页面Adapter
    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return pageViews.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so this works only because destroyItem removes the
            // same view before the pager asks for that position again.
            container.addView(pageViews[position]);
            return pageViews[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews[position]);
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Only the selected position is tracked; the scroll callbacks are left empty.
            currentPage = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    View.OnTouchListener touchListener = new View.OnTouchListener() {

        // The fields persist across events, so the down position recorded on ACTION_DOWN is still
        // available when ACTION_UP arrives.
        float upX;
        float upY;
        float downX;
        float downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Leaves only on the last page when the finger moved left by at least a quarter of the
            // display width. For example, with a width of 1080 the threshold is 270, so down at
            // 900 and up at 600 gives 300 and leaves; up at 700 gives 200 and stays. Vertical
            // movement is recorded but never compared.
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                WindowManager wm = (WindowManager) getActivity().getSystemService(
                        Context.WINDOW_SERVICE);

                Point point = new Point();
                wm.getDefaultDisplay().getSize(point);
                int width = point.x;

                if (currentPage == pageImages.length - 1 && downX - upX > 0
                        && downX - upX >= width / 4) {
                    goToMainBySwipe();
                }
            }
            return false;
        }
    };
}
