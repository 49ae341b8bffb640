/*
 * Shows the About screen: a back button that finishes the activity, a version line, and entries
 * for a phone call, a company profile page and a contact-us sheet. The app config bean is taken
 * from ZaDataCache when the view is built. If it is absent, a progress indicator is shown, a
 * server update is requested, and eventCallback later stores the response. onClick routes every
 * tap, including taps on the contact-us grid, which come back into onClick with the item position
 * set as the view tag. The profile and contact links open only while the config bean and its
 * aboutUs part are non-null.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.AppConfigJsonBean;
import com.minofen.insurance.ui.activity.WebViewActivity;

// 关于我们
@LogPageName(name = "AboutUsFragment")
public class AboutUsFragment extends FragmentBaseVersion102 implements View.OnClickListener {


    private RelativeLayout telBtn;
    private LinearLayout tianmaoBtn;
    private LinearLayout wapBtn;
    private LinearLayout weiboBtn;
    private TextView versionValue;
    private TranslateAnimation jumpAnimation;
    /**
     * Cached in onCreateView and read by initView and onClick, so both depend on the view having
     * been created first.
     */
    private Resources resources;

    /**
     * Holds the link URLs used by onClick. It is filled from the cache in initView or by
     * eventCallback, and stays null until one of them succeeds; while it is null, profile and grid
     * taps do nothing.
     */
    AppConfigJsonBean appConfigJsonBean;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The left action bar panel gets a single back icon, and its click finishes the hosting
        // activity.
        ActionBarPanel.BasePanelAdapter left = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        left.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(left, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide parentPanel, ActionBarPanel.BasePanelAdapter adapter, View panelField, int position) {
                getActivity().finish();
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, null);

        // Must be assigned before initView runs, because initView reads it to build the version
        // text.
        resources = getResources();

        setActionBarTitle(resources.getString(R.string.about_za));
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Looks up the cached config under an empty key. On a cache miss the server update starts
        // and the progress indicator stays up until eventCallback handles the reply.
        appConfigJsonBean = (AppConfigJsonBean) ZaDataCache.instance.getCacheData("", ZaDataCache.APPCONFIG);
        if (appConfigJsonBean == null)
        {
            showProgress(true);
            getAppServiceDataMgr().updateAppConfigByServer();
        }
        versionValue = (TextView) view.findViewById(R.id.about_us_version);
        telBtn = (RelativeLayout) view.findViewById(R.id.about_us_tel);

        view.findViewById(R.id.about_us_profile).setOnClickListener(this);
        telBtn.setOnClickListener(this);
        view.findViewById(R.id.about_us_contac_us).setOnClickListener(this);

        PackageManager pm = getActivity().getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
            // The version text is built in steps. For example, with versionName 2.0, version code
            // 45 and plugin file core_plugin_7.jar, it reads the app_version text followed by
            // 2.0.1.45.P7.
            String version = resources.getString(R.string.app_version) + pi.versionName;
            // suffix by build type: tes -> .3, uat -> .2, otherwise .1
            if ("prd".equals("tes"))
                version += ".3";
            else if ("prd".equals("uat")) {
                version += ".2";
            } else
                version += ".1";

            // The literal prd matches neither tes nor uat, so the build suffix is .1, and the
            // numeric version code from Utils follows it.
            version += "." +Utils.getAppVersionCode(getActivity());

            // The plugin part is added only when getPluginVersion returns a non-empty string; it
            // is computed twice, once for the test and once for the text.
            if (!Utils.isEmpty(getPluginVersion()) ) {
                version += "." + getPluginVersion();
            }
            versionValue.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the label shows the failure text in place of any
            // version number.
            versionValue.setText(resources.getString(R.string.app_version) + resources.getString(R.string.get_version_fail));
            e.printStackTrace();
        }
    }

    /**
     * Derives a plugin tag from the stored name of the currently loaded plugin. The .jar ending is
     * removed and the rest is split on underscores, and only a name with exactly three parts
     * yields P plus the third part. For example, core_plugin_12.jar gives P12, while core_12.jar,
     * a missing name or any exception gives an empty string.
     */
    private String getPluginVersion() {
        String version = "";
        try {
            String pluginName = AppConfig.instance.getString("KEY_CURRENT_LOAD_PLUGIN");
            if (Utils.isEmpty(pluginName)) {
                version = "";
            } else {
                String[] splits = pluginName.replace(".jar", "").split("_");
                if (splits.length != 3)
                    version = "";
                else
                    version = "P" + splits[2];
            }
        } catch (Exception e) {

        }
        return version;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean eventCallback(int actionCode, Object actionType,
                                 int statusCode, String message, Object responseData) {
        // Only action code 123 is handled here: the progress indicator is hidden whatever the
        // status, and a zero status stores the response as the config bean. Every call, handled or
        // not, is passed on to the superclass.
        switch (actionCode) {
            case 123:
                showProgress(false);
                if (statusCode == 0)
                {
                    appConfigJsonBean = (AppConfigJsonBean) responseData;
                }
                break;
        }
        return super.eventCallback(actionCode, actionType, statusCode, message, responseData);
    }

    @Override
    public void onClick(View v) {
        // The tests run in order: phone, profile, any TextView, then contact-us. A TextView with
        // neither of the first two ids therefore takes the tag branch and must carry a Number tag,
        // and contact-us is reached only by a view that is not a TextView.
        int id = v.getId();
        if (id == R.id.about_us_tel) {
            Intent phoneIntent = new Intent();
            phoneIntent.setAction(Intent.ACTION_DIAL);
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            phoneIntent.setData(Uri.parse("tel:" + resources.getString(R.string.customer_tel_no)));
            startActivity(phoneIntent); //启动Activity 
            return;
        } else if (id == R.id.about_us_profile) {

            if (appConfigJsonBean != null && appConfigJsonBean.aboutUs != null)
            {
                // Opens the web view through an implicit action string, with the close-menu flag
                // set to always show and a fixed title; the URL comes from aboutUs.aboutZA.
                Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
                intent.putExtra(Constants.KEY_WEBVIEW_TITLE, "众安简介");
                intent.putExtra("url", appConfigJsonBean.aboutUs.aboutZA);
                startActivity(intent);
            }
            return;
        } else if (v instanceof TextView)
        {
            if (appConfigJsonBean != null && appConfigJsonBean.aboutUs != null)
            {
                // The tag is the grid position set by the dialog's item listener, so cases 0 to 4
                // follow the order of the lables and imgs arrays; any other value does nothing.
                switch (((Number) v.getTag()).intValue())
                {
                    case 0: // 微信公众号服务
                    {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), WebViewActivity.class);
                        intent.putExtra(Constants.KEY_WEBVIEW_TITLE, getString(R.string.wechat_server));
                        intent.putExtra("url", appConfigJsonBean.aboutUs.wxPublicNoUrl);
                        startActivity(intent);
                        break;
                    }
                    case 1: // 支付宝服务窗
                    {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), WebViewActivity.class);
                        intent.putExtra(Constants.KEY_WEBVIEW_TITLE, getString(R.string.ali_server_window));
                        intent.putExtra("url", appConfigJsonBean.aboutUs.alipaySerUrl);
                        startActivity(intent);
                        break;
                    }
                    case 2: // 官方微博
                    {
                        // The Weibo, mobile site and Tmall URLs open with ACTION_VIEW in whatever
                        // app handles them, while the first two cases use the in-app
                        // WebViewActivity with a title.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(appConfigJsonBean.aboutUs.weiboUrl));
                        startActivity(intent);
                        break;
                    }
                    case 3: // 手机官网
                    {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(appConfigJsonBean.aboutUs.mobileUrl));
                        startActivity(intent);
                        break;
                    }
                    case 4: // 天猫旗舰店
                    {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(appConfigJsonBean.aboutUs.tmallUrl));
                        startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }

            }
            return;
        } else if (id ==R.id.about_us_contac_us)
        {
            // Builds a bottom sheet dialog whose content is created in the listener's onCreateView
            // and shown through the child fragment manager.
            ZADialogFragment zdf = new ZADialogFragment();
            zdf.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
                @Override
                public void onCreateDialog(Dialog d, Bundle savedInstance) {

                }

                @Override
                public View onCreateView(ZADialogFragment df, final LayoutInflater inflater, ViewGroup container,
                                         Bundle savedInstanceState)
                {

                    // Window settings come before the layout is inflated, because requestFeature
                    // must be called before content is added. The window is then stretched to full
                    // width, pinned to the bottom, and has its background and padding removed.
                    Window window = df.getDialog().getWindow();
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                    window.setWindowAnimations(R.style.dialogWindowAnim);
                    window.setBackgroundDrawable(null);
                    window.setGravity(Gravity.BOTTOM);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    View view = inflater.inflate(R.layout.dialog_contact_us, container, false);
                    GridView gv = (GridView)view.findViewById(R.id.gridView);
                    final String[] lables = {"微信公众号", "支付宝服务窗", "官方微博", "手机官网", "天猫旗舰店"};
                    // The dialog fragment is stored as the grid's tag so the item listener can
                    // dismiss it without holding its own reference.
                    gv.setTag(df);
                    final int[] imgs = {R.drawable.icon_weixin, R.drawable.icon_zhifubao, R.drawable.icon_microblog, R.drawable.icon_guangwan,
                    R.drawable.icon_tianmao};
                    gv.setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {
                            return lables.length;
                        }

                        @Override
                        public Object getItem(int i) {
                            return i;
                        }

                        @Override
                        public long getItemId(int i) {
                            return i;
                        }

                        @Override
                        public View getView(int i, View view, ViewGroup viewGroup) {
                            // Recycled item views are reused. The item layout's root must be a
                            // TextView because it is cast directly, and the icon is drawn above
                            // the label.
                            if (view == null)
                            {
                                view = inflater.inflate(R.layout.item_contact, viewGroup, false);

                            }
                            TextView tv = (TextView) view;
                            tv.setText(lables[i]);
                            tv.setCompoundDrawablesWithIntrinsicBounds(0, imgs[i], 0, 0);
                            return view;
                        }
                    });
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            ((DialogFragment)adapterView.getTag()).dismiss();
                            // the item position is passed on as the view's tag
                            view.setTag(i);
                            // The dialog is dismissed before routing, and the tapped TextView then
                            // reaches onClick's tag branch, as long as its id is not one of those
                            // tested earlier.
                            AboutUsFragment.this.onClick(view);
                        }
                    });
                    return view;


                }
            });
            // STYLE_NO_TITLE with the bottomDialog theme is set before show so that it applies
            // when the dialog is created.
            zdf.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
            zdf.show(getChildFragmentManager(), "di");
        }
    }



}
