/*
 * Shows the car card on the home page in one of three states: logged out, logged in without a car,
 * or logged in with a car. initViews first fills the card from locally cached copies of the
 * logged-out content and of this user's car info. refreshCarState then picks the state from the
 * login status and fetches fresh data through the inherited request object. Each fetch callback
 * caches its result and calls updateCarView, which chooses the add-car or has-car layout and
 * passes the car info id to the listener. A one-time reward dialog is shown only while the host
 * keeps resume/pause calls in step with visibility and the view is still attached.
 */
package com.minofen.insurance.homepage.car.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.data.CarInfoResponse;
import com.minofen.insurance.homepage.car.data.CmsCarNotLoginResponse;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.DrawableUtils;

import org.json.JSONObject;

/**
 * The three state layouts are switched with setVisibility, so at most one of viewNotLogin,
 * viewHasNoCar and viewHasCar is meant to be visible after each state change.
 */
public class CarInfoComponent extends CarBaseComponent {
    @BindView(R.id.layout_car_not_login)
    View viewNotLogin;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_no_login_title1)
    TextView noLoginTitle1;
    @BindView(R.id.tv_no_login_title2)
    TextView noLoginTitle2;
    @BindView(R.id.tv_no_login_title3)
    TextView noLoginTitle3;
    @BindView(R.id.img_no_login_1)
    BaseDraweeView imgNoLogin1;
    @BindView(R.id.img_no_login_2)
    BaseDraweeView imgNoLogin2;
    @BindView(R.id.img_no_login_3)
    BaseDraweeView imgNoLogin3;
    @BindView(R.id.car_manager_txt)
    TextView carManagerTxt;

    @BindView(R.id.layout_car_has_no_car)
    View viewHasNoCar;
    @BindView(R.id.layout_add_car)
    View addCar; //无车状态添加车辆

    @BindView(R.id.layout_car_has_car)
    View viewHasCar;
    @BindView(R.id.img_car_logo)
    BaseDraweeView carLogo;
    @BindView(R.id.tv_car_number)
    TextView carNum;
    @BindView(R.id.car_status)
    View carStatus; //车辆认证状态
    @BindView(R.id.layout_car_manage)
    View carManager; //车辆管理入口

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_btn)
    TextView tvBtn;

    @BindView(R.id.icon)
    ImageView icon;

    /**
     * Set again on every refreshCarState call and not read anywhere else in this class.
     */
    boolean loggedIn;
    /**
     * Last known car info, taken from the per-user cache in initViews or from the network in
     * requestCarInfo; cleared to null when a logged-out refresh runs.
     */
    CarInfoResponse carInfoResponse;
    /**
     * Called at the end of every updateCarView, including the call made from cached data in
     * initViews.
     */
    ObtainCarInfoListener obtainCarInfoListener;

    public CarInfoComponent(Context context) {
        super(context);
    }

    public CarInfoComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarInfoComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setObtainCarInfoListener(ObtainCarInfoListener obtainCarInfoListener) {
        this.obtainCarInfoListener = obtainCarInfoListener;
    }

    @Override
    public void initViews() {
        tvLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.getInstance().logTrace("tag:ZxJ4");

                AppRouter appRouter = new AppRouter();
                appRouter.navigate(context, "zaapp://zai.otplogin");
            }
        });

        // The same key is written by requestNotLoginCms, and only the first entry of the data list
        // is ever shown.
        CmsCarNotLoginResponse cmsCarNotLoginResponse = SpHelper.getObject("CAR_NO_LOGIN", CmsCarNotLoginResponse.class);
        if (cmsCarNotLoginResponse != null && cmsCarNotLoginResponse.data != null && cmsCarNotLoginResponse.data.size() > 0) {
            CmsCarNotLoginResponse.Data data = cmsCarNotLoginResponse.data.get(0);
            bindNotLoginData(data);
        }

        if (UserManager.getInstance().isLogin()) {
            UserData userData = UserManager.getInstance().getUserData();
            if (userData != null && userData.getAccessKey() != null) {
                // The key includes the access key, so each account keeps its own cached car info;
                // a missing cache entry gives null, and updateCarView then shows the add-car
                // layout.
                carInfoResponse = SpHelper.getObject("KEY_CAR_INFO" + userData.getAccessKey(), CarInfoResponse.class);
                updateCarView();
            }
        }
    }

    /**
     * When logged in with no car info yet, the no-car layout is shown as a placeholder until
     * requestCarInfo answers; an existing has-car layout is left in place meanwhile.
     */
    public void refreshCarState() {
        loggedIn = UserManager.getInstance().isLogin();
        if (loggedIn) {
            viewNotLogin.setVisibility(View.GONE);

            if (carInfoResponse == null || carInfoResponse.result == null) {
                viewHasNoCar.setVisibility(View.VISIBLE);
                viewHasCar.setVisibility(View.GONE);
            }

            requestCarInfo();
        } else {
            viewNotLogin.setVisibility(View.VISIBLE);
            viewHasCar.setVisibility(View.GONE);
            viewHasNoCar.setVisibility(View.GONE);
            carInfoResponse = null;
            // Resetting these flags lets the reward dialog appear again after the next login.
            rewardRequested = false;
            addCarShown = false;

            requestNotLoginCms();
        }
    }

    /**
     * Each text is replaced only when non-blank, so the layout's own text or earlier content stays
     * for blank entries; the three icons are passed to ImageLoader whether or not they are set.
     */
    private void bindNotLoginData(CmsCarNotLoginResponse.Data data) {
        if (!StringUtils.isBlank((CharSequence) data.wenan1)) {
            noLoginTitle1.setText(data.wenan1);
        }
        if (!StringUtils.isBlank((CharSequence) data.wenan2)) {
            noLoginTitle2.setText(data.wenan2);
        }
        if (!StringUtils.isBlank((CharSequence) data.wenan3)) {
            noLoginTitle3.setText(data.wenan3);
        }
        ImageLoader.display((SimpleDraweeView) imgNoLogin1, (Object) data.icon1);
        ImageLoader.display((SimpleDraweeView) imgNoLogin2, (Object) data.icon2);
        ImageLoader.display((SimpleDraweeView) imgNoLogin3, (Object) data.icon3);
    }

    /**
     * Only a non-empty response is cached and bound; an empty response or onNoData leaves whatever
     * is already shown.
     */
    void requestNotLoginCms() {
        CmsRequestService service = new CmsRequestService();
        service.queryResource(0, "appcar-login", CmsCarNotLoginResponse.class, new DataCallback() {
            @Override
            public void onDataBack(int flag, Object obj) {
                if (obj instanceof CmsCarNotLoginResponse) {
                    CmsCarNotLoginResponse response = (CmsCarNotLoginResponse) obj;
                    if (response == null || response.data == null || response.data.size() == 0) {
                        return;
                    }
                    SpHelper.putObject("CAR_NO_LOGIN", response);
                    CmsCarNotLoginResponse.Data data = response.data.get(0);
                    bindNotLoginData(data);
                }
            }

            @Override
            public void onNoData(int flag, ResponseBase baseDTO) {

            }
        });
    }

    /**
     * A null or unexpected result and onNoData all keep the current view, which may come from the
     * cache.
     */
    void requestCarInfo() {
        request.fetchCarInfo(new DataCallback() {
            @Override
            public void onDataBack(int i, Object o) {
                if (o == null) {
                    return;
                }
                if (o instanceof CarInfoResponse) {
                    carInfoResponse = (CarInfoResponse) o;

                    UserData userData = UserManager.getInstance().getUserData();
                    // Without an access key the new data still updates the view but is not cached
                    // for the next start.
                    if (userData != null && userData.getAccessKey() != null) {
                        SpHelper.putObject("KEY_CAR_INFO" + userData.getAccessKey(), carInfoResponse);
                    }
                    updateCarView();
                }
            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {

            }
        });
    }

    /**
     * A car counts as present only when vehicleNo is non-blank, so a result with a blank plate
     * goes to the add-car layout. The listener still gets that result's carInfoId, and gets an
     * empty string only when there is no result at all.
     */
    void updateCarView() {
        if (carInfoResponse == null || carInfoResponse.result == null || StringUtils.isBlank((CharSequence) carInfoResponse.result.vehicleNo)) {
            showAddCarView(carInfoResponse);
        } else {
            showHasCarView(carInfoResponse);
        }

        if (obtainCarInfoListener != null) {
            if (carInfoResponse != null && carInfoResponse.result != null) {
                obtainCarInfoListener.onCarInfoIdObtained(carInfoResponse.result.carInfoId);
            } else {
                obtainCarInfoListener.onCarInfoIdObtained("");
            }
        }
    }


    /**
     * Becomes true once the add-car layout has been shown with a real result; resume uses it to
     * retry the reward dialog that was skipped while the page was not visible.
     */
    boolean addCarShown = false;

    void showAddCarView(CarInfoResponse response) {
        viewHasNoCar.setVisibility(View.VISIBLE);
        viewHasCar.setVisibility(View.GONE);

        // With no result, the method returns before the click listener is set, so addCar keeps any
        // listener from an earlier call.
        if (response == null || response.result == null) {
            return;
        } else {
            addCarShown = true;
            requestRewardDialog();
        }

        addCar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.getInstance().logTrace("tag:feq1");

                AppRouter appRouter = new AppRouter();
                appRouter.navigate(context, response.result.carAddUrl);
            }
        });
    }

    /**
     * All content, click targets and status visuals come from a single result object, which the
     * click listeners capture as it was at bind time.
     */
    void showHasCarView(CarInfoResponse response) {
        viewHasNoCar.setVisibility(View.GONE);
        viewHasCar.setVisibility(View.VISIBLE);

        if (response == null || response.result == null) {
            return;
        }

        final CarInfoResponse.CarInfoResult result = response.result;
        setTextOrEmpty(carNum, result.vehicleNo);
        // isAuth chooses the badge background, the label text and the trace tag logged on click.
        carStatus.setBackground(DrawableUtils.loadDrawable(context, result.isAuth ? R.drawable.car_has_certi : R.drawable.car_has_not_certi));
        carManagerTxt.setText(result.isAuth ? "车辆管理" : "去认证");
        carManager.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result.isAuth) {
                    AppLogger.getInstance().logTrace("tag:lQEI");
                } else {
                    AppLogger.getInstance().logTrace("tag:87n8");
                }

                AppRouter appRouter = new AppRouter();
                appRouter.navigate(context, result.carManageUrl);
            }
        });

        if (!TextUtils.isEmpty(result.highLightString)) {
            // AbsoluteSizeSpan is created with dip set to true, so 21 is the highlighted part's
            // size in dp.
            highlightText(tvTitle, result.title, result.highLightString, Color.parseColor("#FF6300"), 21, 18);
        } else {
            setTextOrEmpty(tvTitle, result.title);
        }
        setTextOrEmpty(tvDes, result.desc);

        setTextOrEmpty(tvBtn, result.button);
        tvBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Article type "03" opens the video detail screen with the article id and a reward
                // flag; any other type navigates to result.url.
                if ("03".equals(result.articleType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("articleId", result.articleId);
                    bundle.putString("carReward", "1");
                    new AppRouter().navigate(context, "zaapp://zai.headline.video.detail", bundle);

                } else {
                    AppRouter router = new AppRouter();
                    router.navigate(context, result.url);
                }
            }
        });

        // A null status skips both the status icon and its trace.
        if (result.status != null) {
            setStatusIcon(result.status);
            trackStatusTag(result.status);
        }

        if (!TextUtils.isEmpty(result.logoUrl)) {
            ImageLoader.display(carLogo, result.logoUrl);
        } else {
            ImageLoader.display(carLogo, R.drawable.default_car_logo);
        }
    }

    /**
     * Statuses 1 to 8 each map to their own trace tag; any other value keeps the empty tag and
     * nothing is logged.
     */
    void trackStatusTag(Integer status) {
        if (status == null) return;

        String tag = "";
        switch (status) {
            case 1:
                tag = "aXdX";
                break;
            case 2:
                tag = "NSA7";
                break;
            case 3:
                tag = "2OrC";
                break;
            case 4:
                tag = "ov6x";
                break;
            case 5:
                tag = "G8uz";
                break;
            case 6:
                tag = "zx7u";
                break;
            case 7:
                tag = "0S5I";
                break;
            case 8:
                tag = "zxwG";
                break;
        }

        if (tag != "") {
            AppLogger.getInstance().logTrace("tag:" + tag);
        }
    }

    void setStatusIcon(int status) {
        // This default icon stays for statuses 2 and 3 and for any value outside 1 to 8; 4 and 5
        // share one icon, as do 7 and 8.
        int icon_id = R.drawable.car_no_auth_nojoin_weizhang_icon;
        switch (status) {
            case 1:
                icon_id = R.drawable.car_no_join_goodcar_icon;
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                icon_id = R.drawable.car_no_zhengxian_icon;
                break;
            case 5:
                icon_id = R.drawable.car_no_zhengxian_icon;
                break;
            case 6:
                icon_id = R.drawable.car_yuedu_nofinish_icon;
                break;
            case 7:
                icon_id = R.drawable.car_no_dailingqu_youliang_icon;
                break;
            case 8:
                icon_id = R.drawable.car_no_dailingqu_youliang_icon;
                break;
        }

        if (icon_id != -1) {
            icon.setBackground(getContext().getDrawable(icon_id));
        }
    }

    /**
     * Reset only by a logged-out refreshCarState, so the dialog is attempted at most once per
     * login session.
     */
    boolean rewardRequested = false;
    /**
     * Kept by resume and pause; while false, requestRewardDialog does nothing.
     */
    boolean resumed = false;
    /**
     * Set on detach and never cleared, so a CMS answer that arrives after the view has left the
     * window shows no dialog.
     */
    boolean detached = false;

    /**
     * Calls fetchHomePop, reads "result" from the raw JSON, and when it is false asks the CMS for
     * the dialog resource. If the bean has data, it builds and shows the dialog and then calls
     * fetchHomePopDefault. A response that is not a ResponseBase, or JSON that fails to parse, is
     * swallowed and no dialog is shown.
     */
    void requestRewardDialog() {
        if (rewardRequested) { //只显示一次
            return;
        }

        if (!resumed) { //不可见时不请求
            return;
        }

        // Set before the request starts, so calls made while it is in flight do not start a second
        // one; a failed request is not retried in this session.
        rewardRequested = true;
        request.fetchHomePop(new DataCallback() {
            @Override
            public void onDataBack(int i, Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(((ResponseBase) o).responseRaw);
                    // optBoolean returns false when the key is missing or not a boolean, so such a
                    // response also leads on to the CMS query.
                    if (!jsonObject.optBoolean("result")) {
                        CmsRequestService service = new CmsRequestService();
                        service.queryResourceBean(0, "appcar-tanchuang", new DataCallback() {

                            @Override
                            public void onDataBack(int i, Object o) {

                                if (detached) {
                                    return;
                                }

                                if (o instanceof CmsResourceBean) {
                                    final CmsResourceBean bean = (CmsResourceBean) o;
                                    if (bean.getData() == null || bean.getData().size() == 0) {
                                        return;
                                    }

                                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_car_reward, null, false);
                                    Dialog dialog = DialogUtils.
                                            showDialogWithAnimation(context, dialogView, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, true, true);

                                    BaseDraweeView img = dialogView.findViewById(R.id.img);
                                    // Both the image and its click target use only the first data
                                    // entry.
                                    ImageLoader.display(img, ((CmsResourceBean.DataBean) bean.getData().get(0)).getImageUrl());

                                    dialogView.findViewById(R.id.dismiss).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    dialogView.findViewById(R.id.img).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AppLogger.getInstance().logTrace("tag:fTVO");

                                            AppRouter appRouter = new AppRouter();
                                            appRouter.navigate(context, ((CmsResourceBean.DataBean) bean.getData().get(0)).getGotoUrl());
                                        }
                                    });

                                    dialog.show();
                                    // Called only after the dialog is shown; an empty CMS answer
                                    // skips it.
                                    request.fetchHomePopDefault();
                                }
                            }

                            @Override
                            public void onNoData(int i, ResponseBase responseBase) {
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {

            }
        });
    }

    /**
     * If the add-car layout appeared while the page was not visible, this is where the reward
     * dialog gets its next chance.
     */
    public void resume() {
        resumed = true;

        if (addCarShown) {
            requestRewardDialog();
        }
    }

    public void pause() {
        resumed = false;
    }

    /**
     * Spans cover only the first occurrence of strTarget. For example, text "Save 300 yuan" with
     * target "300" gives indexA 5 and indexB 8. An empty strText returns and leaves tv unchanged.
     * A target that is not found gives indexA -1, setSpan throws, and the catch shows the plain
     * text.
     */
    public void highlightText(TextView tv, String strText, String strTarget, int color, int fontSize, final int bol) {
        //strText是TextView控件中的全部文本，strTarget是要标示颜色的部分文本，color和fontSize分别是字体的颜色和大小

        try {
            if (TextUtils.isEmpty(strText)) {
                return;
            }

            if (TextUtils.isEmpty(strTarget)) {
                tv.setText(strText);
            }

            int indexA = strText.indexOf(strTarget);
            int indexB = indexA + strTarget.length();

            SpannableString spann = new SpannableString(strText);
            //改变颜色
            spann.setSpan(new ForegroundColorSpan(color), indexA, indexB, 0);
            //改变大小
            spann.setSpan(new AbsoluteSizeSpan(fontSize, true), indexA, indexB, 0);
            //加粗显示
            spann.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), indexA, indexB, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spann);
        } catch (Exception e) {
            tv.setText(strText);
        }
    }

    /**
     * Receives the car info id, or an empty string when there is no result.
     */
    public interface ObtainCarInfoListener {
        void onCarInfoIdObtained(String carInfoId);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_car_info;
    }
}
