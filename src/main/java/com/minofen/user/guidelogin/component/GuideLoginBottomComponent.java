/*
 * Bottom panel of the guided login with WeChat, Alipay and QQ login buttons and two optional
 * CMS-driven text links. initViews runs from the base constructor after binding: it wires the
 * clicks, configures the links from the "registerService2" and "registerService1" entries, and
 * shows a QQ badge text stored in preferences. A login tap starts the third-party login and then
 * logs an event. The QQ loginer is kept so the host can reach it through getQqLoginer.
 */
package com.minofen.user.guidelogin.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.cms.GoalConfigCmsBean;
import com.minofen.user.manager.GlobalConfigCmsManager;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.thirdpartlogin.LoginResultListener;
import com.minofen.user.thirdpartlogin.QqLoginer;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginEnum;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginHelper2;

@NBSInstrumented
public class GuideLoginBottomComponent extends GuideLoginComponentBase implements View.OnClickListener {
    @BindView(R.id.weixin)
    View wx;

    @BindView(R.id.ali)
    View ali;
    @BindView(R.id.qq)
    View qq;

    @BindView(R.id.customer)
    TextView customer;

    @BindView(R.id.about_us)
    TextView aboutUs;
    @BindView(R.id.other_qq_login_mark)
    TextView qqLoginMark;
    @BindView(R.id.about_line)
    View aboutLine;

    QqLoginer qqLoginer;

    public GuideLoginBottomComponent(Context context) {
        // Calls the base two-argument constructor with null attributes. Inflation and initViews
        // still run there.
        super(context, null);
    }

    public GuideLoginBottomComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideLoginBottomComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_guidelogin_thirdlogin;
    }

    @Override
    public void initViews() {
        wx.setOnClickListener(this);
        ali.setOnClickListener(this);
        qq.setOnClickListener(this);

        GoalConfigCmsBean aboutUsBean = GlobalConfigCmsManager.getInstance().getGoalConfig("registerService2");
        // Hidden by default and shown only when materialName is non-empty. The click listener is
        // attached whenever the entry exists, even if the view stays hidden.
        aboutUs.setVisibility(GONE);
        if (aboutUsBean != null) {
            if (!TextUtils.isEmpty(aboutUsBean.materialName)) {
                aboutUs.setVisibility(VISIBLE);
                aboutUs.setText(aboutUsBean.materialName);
            }
            aboutUs.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    AppLogger.getInstance().logTrace("eventid:2018A_" + aboutUsBean.id);
                    new AppRouter().navigate(context, aboutUsBean.gotoUrl);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        GoalConfigCmsBean customerBean = GlobalConfigCmsManager.getInstance().getGoalConfig("registerService1");
        customer.setVisibility(GONE);
        if (customerBean != null) {
            if (!TextUtils.isEmpty(customerBean.materialName)) {
                customer.setVisibility(VISIBLE);
                customer.setText(customerBean.materialName);
            }
            customer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    new AppRouter().navigate(context, customerBean.gotoUrl);
                    AppLogger.getInstance().logTrace("eventid:2018A_" + customerBean.id);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // The divider depends only on both entries existing. If one entry has an empty
        // materialName, the divider still shows next to a hidden link.
        if (aboutUsBean != null && customerBean != null) {
            aboutLine.setVisibility(VISIBLE);
        }
        loadQqRedPackageMark();
    }

    private void loadQqRedPackageMark() {
        String other_login_panel_qq_config = PreferenceCache.instance.getString("minofen_sp_qq_red_pkg");
        // An empty or missing preference hides the badge. Any other value is shown as the badge
        // text.
        if (TextUtils.isEmpty(other_login_panel_qq_config)) {
            qqLoginMark.setVisibility(GONE);
        } else {
            qqLoginMark.setVisibility(VISIBLE);
            qqLoginMark.setText(other_login_panel_qq_config);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // The login is started before the event is reported. Ids other than the three buttons only
        // pass through the instrumentation calls.
        if (id == R.id.weixin) {
            startThirdPartyLogin(ThirdPartyLoginEnum.WX);
            reportLoginEvent(ThirdPartyLoginEnum.WX);
        } else if (id == R.id.ali) {
            startThirdPartyLogin(ThirdPartyLoginEnum.ALI);
            reportLoginEvent(ThirdPartyLoginEnum.ALI);
        } else if (id == R.id.qq) {
            startThirdPartyLogin(ThirdPartyLoginEnum.QQ);
            reportLoginEvent(ThirdPartyLoginEnum.QQ);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void reportLoginEvent(ThirdPartyLoginEnum t) {
        String loginApp;

        // Any type other than WX or QQ is logged as alipaylogin.
        if (t == ThirdPartyLoginEnum.WX) {
            loginApp = "wechatlogin";
        } else if (t == ThirdPartyLoginEnum.QQ) {
            loginApp = "QQlogin";
        } else {
            loginApp = "alipaylogin";
        }
        AppLogger.getInstance().logTrace("eventid:A_" + "app-main-" + loginApp);
    }

    //启动第三方登陆
    private void startThirdPartyLogin(ThirdPartyLoginEnum t) {
        // Loading is hidden first and shown again only on success, while LoginManager handles the
        // result. A failure toasts returnMsg when present and hides loading. The casts need the
        // host context to be an ActivityBase, or they throw ClassCastException.
        hideLoading();
        LoginResultListener listener = new LoginResultListener() {
            @Override
            public void onSuccess(Object resultMap) {
                showLoading();
                LoginManager.getInstance().handleLoginResult((ActivityBase) context, resultMap);
            }

            @Override
            public void onFailure(ResponseBase result) {
                if (result != null && result.returnMsg != null) {
                    ToastUtils.showToastWithFallback("" + result.returnMsg);
                }
                hideLoading();
            }
        };
        // QQ goes through a prepared loginer stored in qqLoginer. The other types use
        // ThirdPartyLoginHelper2.login directly.
        if (t == ThirdPartyLoginEnum.QQ) {
            qqLoginer = ThirdPartyLoginHelper2.prepareQqLoginer((ActivityBase) context, listener);
            ThirdPartyLoginHelper2.loginWithLoginer(qqLoginer, t, listener);
        } else {
            ThirdPartyLoginHelper2.login((ActivityBase) context, t, listener);
        }
    }

    /**
     * Returns null until a QQ login has been started from this panel.
     */
    public QqLoginer getQqLoginer() {
        return qqLoginer;
    }
}
