/*
 * Fills a logged-in car owner's card on the car homepage from a CarOwnerResult. The card has a car
 * header with logo, plate and information-completion step, a policy-status panel driven by a
 * string status code, up to three vehicle-service slots, and a location-matched CMS banner.
 * bindData(CarOwnerResult) stores the result, works out the real-name flag, then runs the header,
 * status and service binders in that order. initViews sends a CMS request whose reply returns
 * through onDataBack with request id 1 and sets cmsService. onClick sends each tapped view to a
 * URL, an auth flow or a service handler, and the auth flows ask the presenter to reload data when
 * they succeed.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.RouterResultCallback;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.LocationUtil;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.data.CarOwnerResult;
import com.minofen.insurance.homepage.car.data.VehicleServiceInfo;
import com.minofen.insurance.homepage.car.presenter.CarHomepagePresenter;
import com.minofen.insurance.homepage.car.ui.CarAuthHelper;
import com.minofen.insurance.homepage.health.adapter.BaseDataAdapter;
import com.minofen.insurance.homepage.health.data.HealthDataKeys;
import com.minofen.user.certification.helper.CertificationHelper;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequest;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.DrawableUtils;

import java.util.ArrayList;

public class CarLoginHasCarDataAdapter extends BaseDataAdapter<String, CarHomepagePresenter> {
    @BindView(R.id.img_car_logo) BaseDraweeView img_car_logo;
    @BindView(R.id.img_u_share) ImageView img_u_share;
    @BindView(R.id.img_auth_tag) ImageView img_auth_tag;
    @BindView(R.id.tv_car_number) TextView tv_car_number;
    @BindView(R.id.img_info_complete_step) ImageView img_info_complete_step;
    @BindView(R.id.layout_car_manage) View layout_car_manage;
    @BindView(R.id.tv_info_complete_step) TextView tv_info_complete_step;
    @BindView(R.id.layout_car_insurance_status) View layout_car_insurance_status;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_big_title) TextView tv_big_title;
    @BindView(R.id.tv_content) TextView tv_content;
    @BindView(R.id.img_title) ImageView img_title;
    @BindView(R.id.layout_days) View layout_days;
    @BindView(R.id.tv_days) TextView tv_days;
    @BindView(R.id.tv_days_before) TextView tv_days_before;
    @BindView(R.id.tv_days_after) TextView tv_days_after;
    @BindView(R.id.layout_btn) View layout_btn;
    @BindView(R.id.tv_btn) TextView tv_btn;
    @BindView(R.id.img_in_insurance) ImageView img_in_insurance;
    @BindView(R.id.layout_vehicle_service) View layout_vehicle_service;
    @BindView(R.id.layout_service1) View layout_service1;
    @BindView(R.id.img_service1) BaseDraweeView img_service1;
    @BindView(R.id.tv_service_name1) TextView tv_service_name1;
    @BindView(R.id.tv_service_content1) TextView tv_service_content1;
    @BindView(R.id.layout_service2) View layout_service2;
    @BindView(R.id.img_service2) BaseDraweeView img_service2;
    @BindView(R.id.tv_service_name2) TextView tv_service_name2;
    @BindView(R.id.tv_service_content2) TextView tv_service_content2;
    @BindView(R.id.layout_divide1) View layout_divide1;
    @BindView(R.id.layout_service3) View layout_service3;
    @BindView(R.id.img_service3) BaseDraweeView img_service3;
    @BindView(R.id.tv_service_name3) TextView tv_service_name3;
    @BindView(R.id.tv_service_content3) TextView tv_service_content3;
    @BindView(R.id.layout_divide2) View layout_divide2;
    @BindView(R.id.layout_baobiaochexian) View layout_baobiaochexian;
    @BindView(R.id.img_baobiao) BaseDraweeView img_baobiao;
    @BindView(R.id.tv_baobiao_des) TextView tv_baobiao_des;
    @BindView(R.id.tv_baobiao_btn) TextView tv_baobiao_btn;
    @BindView(R.id.layout_u_share_remind) View layout_u_share_remind;
    /**
     * The bound result. Every binder and most click branches read it without a null check, so
     * bindData(CarOwnerResult) must run before the card is shown or tapped.
     */
    CarOwnerResult carOwnerResult;
    /**
     * True once the account level reaches the required certification level. It picks the step text
     * in the header and where a tap on the step goes.
     */
    boolean hasRealNameAuth;
    /**
     * Banner item chosen in onDataBack. It stays null until a reply matches an item, and while it
     * is null a tap on the banner does nothing.
     */
    MineServiceBean cmsService;
    Typeface dinTypeface;

    public CarLoginHasCarDataAdapter(Context context, View parentView, CarHomepagePresenter presenter) {
        super(context, parentView, presenter);
        // Loaded once from the app's font assets and reused for the plate number and the day
        // counter.
        dinTypeface = Typeface.createFromAsset(this.context.getAssets(), "font/DIN-Medium.otf");
    }

    @Override protected void initViews() {
        CmsRequest cmsRequest = new CmsRequest();
        // Request id 1 is the value onDataBack checks for this reply; replies with any other id
        // are ignored there.
        cmsRequest.request(1, "APP-QICHE-CXXJ", MineCmsServiceInfo.class, this);
        // The banner gets its listener here, not in bindListeners, so it is clickable before any
        // owner data is bound.
        layout_baobiaochexian.setOnClickListener(this);
    }

    public void bindData(CarOwnerResult carOwnerResult) {
        UserData userData = UserManager.getInstance().getUserData();

        // Without a logged-in account, the flag keeps its current value.
        if (userData != null && userData.accountInfo != null) {
            // The required level is the certification helper's stored value, or "2" when that is
            // empty. Example: account level "3" against an empty stored value compares 3 >= 2 and
            // sets the flag; level "1" leaves it unchanged. A non-numeric level string makes
            // parseInt throw NumberFormatException.
            String level = TextUtils.isEmpty(CertificationHelper.getInstance().getValue(CertificationHelper.LEVEL_KEY)) ? "2"
                    : CertificationHelper.getInstance().getValue(CertificationHelper.LEVEL_KEY);
            if (!TextUtils.isEmpty(userData.accountInfo.level) && Integer.parseInt(userData.accountInfo.level) >= Integer
                    .parseInt(level)) {
                hasRealNameAuth = true;
            }
        }
        // The flag is computed before binding because bindCarHeader reads it to choose the step
        // text.
        this.carOwnerResult = carOwnerResult;
        bindData();
    }

    @Override protected void bindData() {
        bindCarHeader();
        bindPolicyStatus();
        bindServices();
    }

    @Override protected void bindListeners() {
        // Each view here routes to onClick, which branches on the view id.
        layout_car_manage.setOnClickListener(this);
        img_car_logo.setOnClickListener(this);
        img_auth_tag.setOnClickListener(this);
        tv_info_complete_step.setOnClickListener(this);
        img_info_complete_step.setOnClickListener(this);
        layout_car_insurance_status.setOnClickListener(this);
        layout_service1.setOnClickListener(this);
        layout_service2.setOnClickListener(this);
        layout_service3.setOnClickListener(this);

        layout_u_share_remind.setOnClickListener(this);
        img_u_share.setOnClickListener(this);
    }

    void bindCarHeader() {
        img_u_share.setImageDrawable(DrawableUtils
                .getDrawable(context, carOwnerResult.umember ? R.drawable.u_share_icon_black : R.drawable.u_share_icon));
        // The reminder shows only for non-members whose cached flag is still true, which is the
        // default when nothing is stored. Tapping it stores false, so later binds keep it hidden.
        layout_u_share_remind.setVisibility(carOwnerResult.umember ?
                View.GONE :
                CacheUtils.getBoolean(HealthDataKeys.KEY_U_SHARE_REMIND, true) ?
                        View.VISIBLE :
                        View.GONE);
        ImageLoader.display(img_car_logo, carOwnerResult.logoUrl);

        // Only an isAuth of exactly "N" counts as not certified; any other value, including null,
        // shows the certified tag.
        img_auth_tag.setImageDrawable(DrawableUtils.loadDrawable(context,
                "N".equals(carOwnerResult.isAuth) ?
                        R.drawable.car_has_not_certi :
                        R.drawable.car_has_certi));

        tv_car_number.setTypeface(dinTypeface);
        tv_car_number.setText(carOwnerResult.vehicleNo);
        // The step text has three cases. isAuth "N" gives the 1/3 step. Otherwise, a missing
        // real-name level gives the 2/3 step. Otherwise the completed text is shown. onClick
        // follows the same three cases.
        tv_info_complete_step.setText("N".equals(carOwnerResult.isAuth) ?
                "信息完善(1/3)：认证车辆享好礼" :
                !hasRealNameAuth ? "信息完善(2/3)：实名认证" : "信息已完善：查看车辆详情");
    }

    void bindPolicyStatus() {
        String code = carOwnerResult.policyStatus;
        // A blank status is treated as code "1", which shows the big title and content with the
        // calculate button.
        if (StringUtils.isBlank((CharSequence) code)) {
            code = "1";
        }

        // Codes 3, 9, 4 to 7 and 100 show the small title with a button. Codes 2 and 8 instead
        // show the title image, day counter and status image with no button.
        boolean contentVisible = "3".equals(code)
                || "9".equals(code) || "4"
                .equals(code) || "5".equals(code)
                || "6".equals(code) || "7"
                .equals(code) || "100".equals(code);
        tv_title.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
        tv_big_title.setVisibility("1".equals(code) ? View.VISIBLE : View.GONE);
        tv_content.setVisibility("1".equals(code) ? View.VISIBLE : View.GONE);

        img_title.setVisibility("2".equals(code)
                || "8".equals(code) ? View.VISIBLE : View.GONE);
        layout_days.setVisibility("2".equals(code)
                || "3".equals(code) || "9".equals(code)
                || "8".equals(code) ? View.VISIBLE : View.GONE);
        // The counter's left margin depends on the code. Example: code "3" places it 143dp from
        // the left, and code "8" places it 92dp from the left, next to the title image that codes
        // 2 and 8 show.
        if (layout_days.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams daysLayoutParams = (RelativeLayout.LayoutParams) layout_days.getLayoutParams();
            daysLayoutParams.leftMargin = DensityUtils2
                    .dipToPx(context, "2".equals(code) || "8".equals(code) ?
                            92.0F :
                            143.0F);
            layout_days.setLayoutParams(daysLayoutParams);
        }
        if (layout_days.getVisibility() == View.VISIBLE) {
            // lastDays is shown as given. Only code 8 switches the words around it to the "takes
            // effect in N days" form; codes 2, 3 and 9 use the "N days left" form.
            tv_days.setText(carOwnerResult.lastDays);
            tv_days.setTypeface(dinTypeface);
            if ("8".equals(code)) {
                tv_days_before.setText("还有");
                tv_days_after.setText("天生效");
            } else {
                tv_days_before.setText("剩");
                tv_days_after.setText("天");
            }
        }
        if (tv_title.getVisibility() == View.VISIBLE) {
            if ("3".equals(code)) {
                tv_title.setText("您的保障即将到期");
            } else if ("9".equals(code)) {
                tv_title.setText("您的车险即将到期");
            } else if ("100".equals(code)) {
                tv_title.setText("保单尚未支付");
            } else if ("4".equals(code) || "5"
                    .equals(code)) {
                tv_title.setText("上传保单资料");
            } else if ("6".equals(code)) {
                tv_title.setText("保单资料需补充");
            } else if ("7".equals(code)) {
                tv_title.setText("保单资料已上传");
            } else if ("1".equals(code)) {
                tv_title.setText("众安平安联合车险");
            }
        }
        // The button is hidden only for codes 2 and 8. Any other code shows it, and a code not
        // listed below keeps whatever text the button already had.
        layout_btn.setVisibility("2".equals(code)
                || "8".equals(code) ? View.GONE : View.VISIBLE);
        if (layout_btn.getVisibility() == View.VISIBLE) {
            if ("1".equals(code)) {
                tv_btn.setText("一键测算");
            } else if ("3".equals(code)) {
                tv_btn.setText("一键续保");
            } else if ("9".equals(code)) {
                tv_btn.setText("立即投保");
            } else if ("100".equals(code)) {
                tv_btn.setText("去支付");
            } else if ("4".equals(code)) {
                tv_btn.setText("快速上传");
            } else if ("5".equals(code)) {
                tv_btn.setText("审核中");
            } else if ("6".equals(code)) {
                tv_btn.setText("快速上传");
            } else if ("7".equals(code)) {
                tv_btn.setText("查看保单");
            }
        }
        img_in_insurance.setVisibility("2".equals(code)
                || "8".equals(code) ? View.VISIBLE : View.GONE);
        if (img_in_insurance.getVisibility() == View.VISIBLE) {
            // Code 8 shows the waiting image and code 2 shows the in-insurance image.
            img_in_insurance.setImageDrawable(DrawableUtils.loadDrawable(context, "8"
                    .equals(code) ? R.drawable.car_insurance_wait : R.drawable.car_in_insurance));
        }
    }

    void bindServices() {
        ArrayList<VehicleServiceInfo> vehicleList = carOwnerResult.vehicleList;

        // A null or empty list hides the whole service section and leaves the slots as they were.
        if (vehicleList == null || vehicleList.size() == 0) {
            layout_vehicle_service.setVisibility(View.GONE);
            return;
        } else {
            layout_vehicle_service.setVisibility(View.VISIBLE);
        }
        int size = vehicleList.size();
        final Typeface dinTypeface = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
        // Slots and dividers follow the list size, capped at three. Example: size 2 shows slots 1
        // and 2 and the first divider, and hides slot 3 and the second divider. Items past the
        // third are never shown.
        layout_service1.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
        layout_service2.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
        layout_service3.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);
        layout_divide1.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
        layout_divide2.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);
        // Each visible slot reads the item at its own index; the size checks above make sure that
        // index exists.
        if (layout_service1.getVisibility() == View.VISIBLE) {
            tv_service_name1.setText(vehicleList.get(0).serviceName);
            tv_service_content1.setText(buildHighlightedText(vehicleList.get(0).serviceText));
            ImageLoader.display(img_service1, vehicleList.get(0).serviceIcon);
            tv_service_content1.setTypeface(dinTypeface);
        }
        if (layout_service2.getVisibility() == View.VISIBLE) {
            tv_service_name2.setText(vehicleList.get(1).serviceName);
            tv_service_content2.setText(buildHighlightedText(vehicleList.get(1).serviceText));
            ImageLoader.display(img_service2, vehicleList.get(1).serviceIcon);
            tv_service_content2.setTypeface(dinTypeface);
        }
        if (layout_service3.getVisibility() == View.VISIBLE) {
            tv_service_name3.setText(vehicleList.get(2).serviceName);
            tv_service_content3.setText(buildHighlightedText(vehicleList.get(2).serviceText));
            ImageLoader.display(img_service3, vehicleList.get(2).serviceIcon);
            tv_service_content3.setTypeface(dinTypeface);
        }
    }

    // Enlarges the text from the first to the last digit.
    SpannableString buildHighlightedText(String orig) {
        // Blank input becomes an empty SpannableString with no span.
        if (StringUtils.isBlank((CharSequence) orig)) {
            orig = "";
        }
        SpannableString spannableOrig = new SpannableString(orig);
        try {
            int start = -1;
            int end = -1;
            // The scan keeps the first and last digit positions, so any non-digits between them
            // are enlarged too. Example: "Save 30, up to 100" has digits at 5-6 and 15-17, so the
            // span covers 5 to 18, that is "30, up to 100".
            for (int i = 0; i < orig.length(); i++) {
                if (Character.isDigit(orig.charAt(i))) {
                    if (start == -1) {
                        start = i;
                    }
                    end = i;
                }
            }
            // Digits are drawn at 1.8 times the normal size. end + 1 is needed because the span
            // end is exclusive. Text with no digits keeps start at -1 and gets no span.
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.8f);
            if (start != -1 && end != -1) {
                spannableOrig.setSpan(sizeSpan, start, end + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Throwable ignore) {

        }

        return spannableOrig;
    }

    void onServiceItemClick(int position) {
        if (carOwnerResult != null && carOwnerResult.vehicleList != null) {
            // Positions past the end of the list do nothing. Example: with two items, position 2
            // returns without action.
            if (carOwnerResult.vehicleList.size() - 1 >= position) {
                ArrayList<VehicleServiceInfo> vehicleList = carOwnerResult.vehicleList;
                String serviceCode = vehicleList.get(position).serviceCode;
                VehicleServiceInfo vehicleServiceInfo = vehicleList.get(position);
                if (StringUtils.isBlank((CharSequence) serviceCode) || vehicleServiceInfo == null) {
                    return;
                }
                // Unknown service codes do nothing and track no event.
                switch (serviceCode) {
                    case "service_dljy":
                        // For service_dljy, flag "1" opens the service with both its service URL
                        // and its policy-binding URL. Flag "0" with hasService "N" opens the bind
                        // guide with argument 2; flag "0" otherwise opens the service URL. Any
                        // other flag opens nothing.
                        if ("1".equals(vehicleServiceInfo.serviceFlag)) {
                            CarAuthHelper.getInstance()
                                    .openService(context, vehicleServiceInfo.serviceUrl, vehicleServiceInfo.bindPolicyUrl);
                        } else if ("0".equals(vehicleServiceInfo.serviceFlag)) {
                            if ("N".equals(vehicleServiceInfo.hasService)) {
                                CarAuthHelper.getInstance().openBindGuide(context, 2);
                            } else {
                                new UrlRouter().open(context, vehicleServiceInfo.serviceUrl);
                            }
                        }
                        // This event is tracked for service_dljy whatever the flag is.
                        EventTracker.getInstance().onEvent("tag:service_dljy");
                        break;
                    case "service_jdj":
                        new UrlRouter().open(context, vehicleServiceInfo.serviceUrl);
                        EventTracker.getInstance().onEvent("tag:service_jdj");
                        break;
                    case "service_wclwz":
                        new UrlRouter().open(context, vehicleServiceInfo.serviceUrl);
                        EventTracker.getInstance().onEvent("tag:service_wclwz");
                        break;
                }
            }
        }
    }

    void openCarInfoPage() {
        // The required level defaults to "2". After a successful check, the presenter re-requests
        // with id 0 so the card reloads with the new auth state.
        String level = CertificationHelper.getInstance().getParams(CertificationHelper.LEVEL_KEY, "2", "");
        CarAuthHelper.getInstance().checkAuth(context, level, new CarAuthHelper.AuthCallback() {
            @Override public void onAuthSuccess() {
                presenter.requestData(0, null);
            }

            @Override public void onAuthFailure() {

            }
        });
    }

    void startRealNameAuth() {
        String level = CertificationHelper.getInstance().getParams(CertificationHelper.LEVEL_KEY, "2", "");
        // The level is appended as the params query of the router URI. A successful result reloads
        // the card through presenter request 0; cancelling only defers to the base callback.
        new UrlRouter()
                .openForResult(context, "zaapp://zai.realNameAuth?params=" + level, null, new RouterResultCallback() {
                    @Override public void onCancel() {
                        super.onCancel();
                    }

                    @Override public void onSuccess(Object extra) {
                        super.onSuccess(extra);
                        presenter.requestData(0, null);
                    }
                });
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
        case R.id.img_car_logo:
            new UrlRouter().open(context, carOwnerResult.carDetailUrl);
            break;
        case R.id.layout_car_manage:
            new UrlRouter().open(context, carOwnerResult.carManageUrl);
            break;
        case R.id.layout_car_insurance_status:
            EventTracker.getInstance().onEvent("Car_UserCard");
            // For status 4 or 6, an antChannelOrder user below the required level is sent to
            // real-name auth; everyone else, and every other status, opens redirctUrl. The level
            // is checked again on each tap, so a level gained since the last bind counts here.
            if ("4".equals(carOwnerResult.policyStatus)
                    || "6".equals(carOwnerResult.policyStatus)) {
                UserData userData = UserManager.getInstance().getUserData();
                boolean hasLogin = false;
                if (userData != null && userData.accountInfo != null) {
                    String level = TextUtils.isEmpty(CertificationHelper.getInstance().getValue(CertificationHelper.LEVEL_KEY)) ?
                            "2" :
                            CertificationHelper.getInstance().getValue(CertificationHelper.LEVEL_KEY);
                    if (!TextUtils.isEmpty(userData.accountInfo.level) && Integer
                            .parseInt(userData.accountInfo.level) >= Integer.parseInt(level)) {
                        hasLogin = true;
                    }
                }
                if (carOwnerResult.antChannelOrder && !hasLogin) {
                    startRealNameAuth();
                } else {
                    new UrlRouter().open(context, carOwnerResult.redirctUrl);
                }
            } else {
                new UrlRouter().open(context, carOwnerResult.redirctUrl);
            }
            break;
        case R.id.layout_service1:
            onServiceItemClick(0);
            break;
        case R.id.layout_service2:
            onServiceItemClick(1);
            break;
        case R.id.layout_service3:
            onServiceItemClick(2);
            break;
        case R.id.layout_baobiaochexian:
            // The banner navigates only when a CMS item was chosen and has a non-blank gotoUrl;
            // the item id is passed as a string.
            if (cmsService != null && !StringUtils.isBlank((CharSequence) cmsService.gotoUrl)) {
                CmsNavigator.getInstance().jumpToUrl(context, cmsService.gotoUrl, "1", cmsService.id + "");
            }
            break;
        case R.id.img_info_complete_step:
        case R.id.tv_info_complete_step:
            // The step tap matches the header text: step 1 opens car binding, step 2 runs the auth
            // check, and the completed state opens car management.
            if ("N".equals(carOwnerResult.isAuth)) {
                EventTracker.getInstance().onEvent("Car_Information");
                new UrlRouter().open(context, carOwnerResult.carBindUrl);
            } else if (!hasRealNameAuth) {
                openCarInfoPage();
            } else {
                new UrlRouter().open(context, carOwnerResult.carManageUrl);
            }
            break;
        case R.id.layout_u_share_remind:
            // Dismissal is stored in the cache so that bindCarHeader keeps the reminder hidden on
            // later binds.
            layout_u_share_remind.setVisibility(View.GONE);
            CacheUtils.putBoolean(HealthDataKeys.KEY_U_SHARE_REMIND, false);
            break;
        case R.id.img_u_share:
            EventTracker.getInstance().onEvent("Car_uMember");
            new UrlRouter().open(context, carOwnerResult.umemberUrl);
            break;
        default:
            break;
        }
    }

    @Override public void onDataBack(int requestId, Object response) {

        if (requestId == 1) {
            MineCmsServiceInfo data = (MineCmsServiceInfo) response;
            // A null or empty reply keeps the previous cmsService and banner text.
            if (data == null || data.data == null || data.data.size() == 0) {
                return;
            }

            String locString = LocationUtil.getAddress();
            if (StringUtils.isBlank((CharSequence) locString)) {
                // The location request is not awaited; matching below uses an empty name.
                LocationUtil.requestLocation(context);
                locString = "";
            }

            // The first item whose materialName appears in the address wins and stops the loop.
            // Otherwise the last item with code "OTHER" is used, or null if there is none.
            // Example: the address "Pudong, Shanghai" with items named Beijing, Shanghai and OTHER
            // picks Shanghai, while "Hangzhou" picks the OTHER item.
            boolean found = false;
            MineServiceBean other = null;
            for (MineServiceBean item : data.data) {
                if (locString.contains(item.materialName)) {
                    found = true;
                    cmsService = item;
                    break;
                }

                if ("OTHER".equals(item.materialCode)) {
                    other = item;
                }
            }

            if (!found) {
                cmsService = other;
            }

            // A new choice rewrites the banner views. If nothing matched, cmsService becomes null
            // and the banner keeps its earlier text, but taps on it stop navigating.
            if (cmsService != null) {
                tv_baobiao_des.setText(cmsService.materialDesc);
                tv_baobiao_btn.setText(cmsService.buttonText);
                ImageLoader.display(img_baobiao, cmsService.markIcon);
            }

        }
    }

    @Override public void onNoData(int requestId, ResponseBase response) {

    }
}
