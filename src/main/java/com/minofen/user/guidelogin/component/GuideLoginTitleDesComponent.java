/*
 * Builds the title block of the guide/login screen: initViews replaces three text views with CMS
 * copy looked up under "newregister", "register" and "description". It then shows either the
 * new-user block or the welcome line, depending on the stored isNewUserKey flag. A CMS entry that
 * is absent or has an empty materialDesc leaves the layout's own text. showNewUserView and
 * showWelcomeView set new_user and wel to opposite visibility, so either can be called later to
 * switch. The description is hidden when the hosting context's simple class name is LoginActivity.
 */
package com.minofen.user.guidelogin.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.user.R;
import com.minofen.user.cms.GoalConfigCmsBean;
import com.minofen.user.manager.GlobalConfigCmsManager;

public class GuideLoginTitleDesComponent extends GuideLoginComponentBase {

    public static String loginTitleCmsKey = "KEY_LOGIN_TITLE_CMS";    //欢迎词 描述 CMS key
    public static String isNewUserKey = "KEY_IS_NEW_USER";    //是否是新用户，首次引导页显示文案区分欢迎/注册
    /**
     * Read by every PatchProxy.proxy check below; when a check reports isSupported, the
     * replacement has already run and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.wel)
    TextView wel;
    @BindView(R.id.new_user)
    View new_user;

    @BindView(R.id.new_user_first_txt)
    TextView newUserFirstText;

    @BindView(R.id.bg_color_view)
    View bg_color_view;

    public GuideLoginTitleDesComponent(Context context) {
        super(context, null);
    }

    public GuideLoginTitleDesComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideLoginTitleDesComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_guidelogin_title_des;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18048, new Class[0], void.class).isSupported) {
            return;
        }
        GoalConfigCmsBean newUserCmsBean = GlobalConfigCmsManager.getInstance().getGoalConfig("newregister");
        if(null != newUserCmsBean && !TextUtils.isEmpty(newUserCmsBean.materialDesc)) {
            newUserFirstText.setText(newUserCmsBean.materialDesc);
        }

        GoalConfigCmsBean welCmsBean = GlobalConfigCmsManager.getInstance().getGoalConfig("register");
        if (welCmsBean != null && !TextUtils.isEmpty(welCmsBean.materialDesc)) {
            wel.setText(welCmsBean.materialDesc);
        }
        GoalConfigCmsBean desCmsBean = GlobalConfigCmsManager.getInstance().getGoalConfig("description");
        if (desCmsBean != null && !TextUtils.isEmpty(desCmsBean.materialDesc)) {
            des.setText(desCmsBean.materialDesc);
        }

        // Defaults to false, so a device that never stored the flag gets the welcome view.
        boolean isNewUser = PreferenceCache.instance.getBoolean(isNewUserKey, false);
        if(isNewUser) {
            showNewUserView();
        }else {
            showWelcomeView();
        }

        // The match is on the exact simple class name string, so a host under any other name,
        // including a subclass, keeps the description visible.
        if(context.getClass().getSimpleName().equals("LoginActivity")){
            des.setVisibility(GONE);
        }
    }


    public void showNewUserView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18049, new Class[0], void.class).isSupported) {
            return;
        }
        new_user.setVisibility(VISIBLE);
        wel.setVisibility(GONE);

        // UNSPECIFIED specs give the text's natural width before any layout pass, unconstrained by
        // the parent, and the bar then matches that width: text measuring 240px yields a
        // 240px-wide bar 8dp tall.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        newUserFirstText.measure(widthSpec, heightSpec);
        int width = newUserFirstText.getMeasuredWidth();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, ScreenUtils.dpToPx(getContext(),8.0F));
        // Gravity.BOTTOM pins the bar to the bottom edge of its parent.
        lp.gravity = Gravity.BOTTOM;
        LogUtils.debug("jdoe width "+width);
        bg_color_view.setLayoutParams(lp);
    }

    public void showWelcomeView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18050, new Class[0], void.class).isSupported) {
            return;
        }
        new_user.setVisibility(GONE);
        wel.setVisibility(VISIBLE);

    }
}
