/*
 * Shows the about screen: a version line built from the package version, a fixed ".1" part, a
 * suffix from StringUtils and an optional plugin tag, plus rows for calling the service number,
 * opening the company profile page and showing a bottom contact sheet. The app config read from
 * the shared cache supplies every link. When the config is absent, a server refresh is started and
 * eventCallback stores the result. The profile and contact links do nothing until appConfig and
 * its aboutUs part are present. Taps in the contact sheet's grid come back through onClick, with
 * the grid position as the view tag.
 */
package com.minofen.insurance.module.fragment;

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

import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.AppConfigJsonBean;
import com.minofen.insurance.ui.activity.WebViewActivity;

/**
 * 关于我们
 */
@LogPageName(name = "AboutUsFragment")
public class AboutUsFragment extends FragmentBaseAll implements View.OnClickListener {

    private TextView versionText;

    private LinearLayout contactUsLayout;

    private LinearLayout profileLayout;

    private RelativeLayout telLayout;

    private LinearLayout versionLayout;

    private TranslateAnimation slideAnimation;

    private Resources resources;

    /**
     * Shared across callbacks: it is set from the cache in initViews or from the server reply in
     * eventCallback, and read by onClick. It stays null until one of those succeeds.
     */
    AppConfigJsonBean appConfig;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adds a single left back icon; tapping it finishes the hosting activity rather than
        // popping a fragment.
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                    View view, int position) {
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
        // Inflated with no parent, so the layout's root layout parameters are not resolved against
        // a container.
        View view = inflater.inflate(R.layout.fragment_about_us, null);
        // resources is cached here because initViews and onClick read strings through it, so it
        // must be set before initViews runs.
        resources = getResources();
        setActionBarTitle(resources.getString(R.string.about_za));
        initViews(view); // 初始化控件对象
        return view;
    }

    private void initViews(View view) {
        // If the cache holds no config, a progress indicator is shown and a server refresh is
        // requested. The reply is handled in eventCallback, which hides the progress and keeps the
        // config only when retCode is 0.
        appConfig = (AppConfigJsonBean)AppGlobals.dataCache.get("", AppGlobals.APP_CONFIG_KEY); // 读取 配置数据
        if (appConfig == null) {
            showProgress(true);
            getAppServiceDataMgr().updateAppConfigByServer(); // 如果为空。下载
        }
        versionText = (TextView)view.findViewById(R.id.about_us_version);
        telLayout = (RelativeLayout)view.findViewById(R.id.about_us_tel);
        view.findViewById(R.id.about_us_profile).setOnClickListener(this);

        telLayout.setOnClickListener(this);

        view.findViewById(R.id.about_us_contac_us).setOnClickListener(this);
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            // Example: for versionName 2.3.0, suffix S from getVersionSuffix and plugin tag P7,
            // the text becomes the app_version label followed by 2.3.0.1.S.P7.
            String versionName = resources.getString(R.string.app_version) + packageInfo.versionName;
            // Both comparisons are between differing literals, so this always takes the last
            // branch and appends ".1".
            versionName = "prd".equals("tes") ? versionName + ".3"
                    : ("prd".equals("uat") ? versionName + ".2" : versionName + ".1");
            versionName = versionName + '.' + StringUtils.getVersionSuffix(getActivity());

            String apt = getPluginVersionSuffix();
            if (!StringUtils.isEmpty((CharSequence)apt)) {
                // 增加插件的使用版本号
                versionName += '.' + apt;
            }
            versionText.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package's own info cannot be read, the label is shown with the failure string
            // instead of a version number.
            versionText.setText(resources.getString(R.string.app_version) + resources.getString(R.string.get_version_fail));
            e.printStackTrace();
        }
    }

    /**
     * Builds a plugin tag from the stored name of the current plugin. ".jar" is removed, the rest
     * is split on underscores, and only a three-part name gives a result: "P" plus the third part.
     * For example, "core_lib_12.jar" becomes "core_lib_12", splits into three parts and gives
     * "P12". An empty name, any other part count or any exception gives an empty string, which
     * initViews skips.
     */
    private String getPluginVersionSuffix() {
        String ActionBarName = "";
        try {
            String RP = AppSettings.store.getString("KEY_CURRENT_LOAD_PLUGIN");
            if (!StringUtils.isEmpty((CharSequence)RP)) {
                RP = RP.replace(".jar", "");
                String[] ssc = RP.split("_");
                if (ssc.length == 3) {
                    ActionBarName = "P" + ssc[2];
                }
            }

        } catch (Exception Ex) {
        }
        return ActionBarName;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    // 服务器回调函数
    @Override
    public boolean eventCallback(int eventId, Object tag, int retCode, String errMsg, Object bizObj) {
        // Only event 123 is handled here. The progress indicator is always hidden, but the config
        // is replaced only on a zero return code, so a failed refresh leaves appConfig null and
        // the profile and contact links inert. Every event is still passed on to the superclass.
        switch (eventId) {
            case 123:
                showProgress(false);
                if (retCode == 0) {
                    appConfig = (AppConfigJsonBean)bizObj;
                }
                break;
        }
        return super.eventCallback(eventId, tag, retCode, errMsg, bizObj);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.about_us_tel) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.DIAL");
            // Opens the dialer with the service number filled in; ACTION_DIAL does not place the
            // call itself.
            intent.setData(Uri.parse("tel:" + resources.getString(R.string.customer_tel_no)));
            startActivity(intent);
        } else if (id == R.id.about_us_profile) { // 公司简介
            if (appConfig != null && appConfig.aboutUs != null) {
                Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                intent.putExtra(AppConstants.EXTRA_KEY_TYPE, AppConstants.EXTRA_VALUE_TYPE);
                intent.putExtra(AppConstants.EXTRA_TITLE, "示例简介");
                intent.putExtra("url", appConfig.aboutUs.aboutZA);
                startActivity(intent);
            }
        } else if (v instanceof TextView) { // 联系我们
            if (appConfig == null || appConfig.aboutUs == null)
                return;
            // Example: tapping the third cell, 官方微博, sets tag 2 and opens weiboUrl with a VIEW
            // intent. Positions 0 and 1 load their URLs inside WebViewActivity instead, and a tag
            // outside 0 to 4 does nothing.
            switch (((Number)v.getTag()).intValue()) {
                case 0: // 微信
                    Intent intent = new Intent();
                    intent.setClass(getContext(), WebViewActivity.class);
                    intent.putExtra(AppConstants.EXTRA_TITLE, getString(R.string.wechat_server));
                    intent.putExtra("url", appConfig.aboutUs.wxPublicNoUrl);
                    startActivity(intent);
                    break;
                case 1: // 支付宝
                    intent = new Intent();
                    intent.setClass(getContext(), WebViewActivity.class);
                    intent.putExtra(AppConstants.EXTRA_TITLE, getString(R.string.ali_server_window));
                    intent.putExtra("url", appConfig.aboutUs.alipaySerUrl);
                    startActivity(intent);
                    break;
                case 2:// 微博
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(appConfig.aboutUs.weiboUrl));
                    startActivity(intent);
                    break;
                case 3:// 网站
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(appConfig.aboutUs.mobileUrl));
                    startActivity(intent);
                    break;
                case 4: // 天猫
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(appConfig.aboutUs.tmallUrl));
                    startActivity(intent);
                    break;
            }

        } else if (id == R.id.about_us_contac_us) {
            // Builds a bottom-sheet dialog whose content is created by the listener below. The
            // dialog style is set before show, so it applies when the dialog is created.
            ZADialogFragment dialog = new ZADialogFragment();
            dialog.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {

                @Override
                public View onCreateView(final ZADialogFragment fragment, final LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
                    View view = null;
                    // The window is set up inside onCreateView, before the content is attached,
                    // which requestFeature needs. If the dialog has no window, no view is built
                    // and null is returned.
                    Window window = fragment.getDialog().getWindow();
                    if (window != null) {
                        window.requestFeature(Window.FEATURE_NO_TITLE);
                        window.setWindowAnimations(R.style.dialogWindowAnim);
                        window.setBackgroundDrawable(null);
                        window.setGravity(Gravity.BOTTOM);
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        // Full width and content height, together with zero decor padding and
                        // bottom gravity, make the sheet span the screen edge to edge at the
                        // bottom.
                        layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(layoutParams);
                        view = inflater.inflate(R.layout.dialog_contact_us, container, false);

                        GridView gridView = (GridView)view.findViewById(R.id.gridView);
                        final String[] items = {"微信公众号", "支付宝服务窗", "官方微博", "手机官网", "天猫旗舰店"};
                        // The dialog fragment is stored on the grid so the item listener can
                        // dismiss it through parent.getTag().
                        gridView.setTag(fragment);
                        final int[] pics = {R.drawable.icon_weixin, R.drawable.icon_zhifubao, R.drawable.icon_microblog,
                                R.drawable.icon_guangwan, R.drawable.icon_tianmao};
                        gridView.setAdapter(new BaseAdapter() {
                            @Override
                            public int getCount() {
                                return items.length;
                            }

                            @Override
                            public Object getItem(int position) {
                                return position;
                            }

                            @Override
                            public long getItemId(int position) {
                                return position;
                            }

                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                // Recycled cells are reused. Each cell is the TextView root of
                                // item_contact, showing the label with the matching icon from pics
                                // above it, so items and pics must keep the same length and order.
                                if (convertView == null) {
                                    convertView = inflater.inflate(R.layout.item_contact, parent, false);
                                }
                                TextView tv = (TextView)convertView;
                                tv.setText(items[position]);
                                tv.setCompoundDrawablesWithIntrinsicBounds(0, pics[position], 0, 0);
                                return convertView;
                            }
                        });

                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Dismisses the sheet, stores the position as the cell's tag and
                                // re-enters onClick, which reads that tag in its TextView branch.
                                DialogFragment dialog = (DialogFragment)parent.getTag();
                                dialog.dismiss();
                                view.setTag(position);
                                AboutUsFragment.this.onClick(view);
                            }
                        });

                    }
                    return view;
                }

                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {

                }
            });
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
            dialog.show(getChildFragmentManager(), "di");
        }
    }
}
