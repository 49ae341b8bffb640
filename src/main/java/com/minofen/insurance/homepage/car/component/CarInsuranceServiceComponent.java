/*
 * Builds a car-insurance card: a policy status strip with an action button, and a four-column grid
 * of service entries taken from a CMS resource list. initViews sets up the grid and shows any
 * cached list. loadData then fetches a fresh list, writes it back to the cache, and either shows a
 * made-up new-policy state for guests or fetches the user's policy. loadServiceInfo separately
 * fills three service beans matched by code. Grid taps are routed by service code into handlers
 * that check login and, for items flagged for authentication, a high enough real-name level;
 * otherwise a dialog leads into real-name verification.
 */
package com.minofen.insurance.homepage.car.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.data.CarInsurancePolicy;
import com.minofen.insurance.homepage.car.data.CarServiceInfo;
import com.minofen.insurance.homepage.car.ui.CarDialogHelper;
import com.minofen.user.certification.cms.CertificationCmsCache;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class CarInsuranceServiceComponent extends CarBaseComponent {
    @BindView(R.id.drawee)
    SimpleDraweeView bgDrawee;

    @BindView(R.id.car_insurance_layout)
    View insuranceLayout;

    @BindView(R.id.button)
    TextView button;

    @BindView(R.id.status_des)
    TextView statusDes;

    @BindView(R.id.status_icon)
    ImageView statusIcon;

    @BindView(R.id.status_layout)
    View statusLayout;

    @BindView(R.id.rcycleview)
    RecyclerView recyclerView;

    @BindView(R.id.display_all)
    View displayAll;

    @BindView(R.id.service_des)
    TextView serviceDes;

    @BindView(R.id.service_expand)
    ImageView servicesExpand;

    //保单管理
    CarServiceInfo.CarServiceBean policyManageService;

    //道路服务
    CarServiceInfo.CarServiceBean roadsideService;

    //事故服务
    CarServiceInfo.CarServiceBean accidentService;

    /**
     * Grid adapter, created once in initViews, so refreshServiceList and onDisplayAllClick rely on
     * initViews having run first.
     */
    ServiceListAdapter serviceAdapter;
    /**
     * Current CMS service list. initViews first reads it from the SharedPreferences cache under
     * dataKey, and each successful loadData response replaces it. It stays null when neither
     * exists, and refreshServiceList then leaves the grid empty.
     */
    CmsResourceBean cmsResource;
    /**
     * Last fetched policy of a logged-in user, set to null for guests. handleAccidentService reads
     * result.policyStatus from it to tell whether the user holds a policy in force ("2") or close
     * to expiry ("3").
     */
    CarInsurancePolicy carInsurancePolicy;
    /**
     * Original text colors of statusDes, captured on the first updatePolicyView. Each later call
     * uses them to undo the color the previous status set.
     */
    private ColorStateList defaultStatusColors;
    /**
     * Cache key for the CMS resource list: initViews reads it and loadData writes it.
     */
    public static String dataKey = "KEY_CAR_INSURANCE_SERVICE_DATA";

    public CarInsuranceServiceComponent(Context context) {
        super(context);
    }

    public CarInsuranceServiceComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarInsuranceServiceComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_car_insruance_component;
    }

    @Override
    public void initViews() {
        displayAll.setOnClickListener(v->onDisplayAllClick(v));
        // Four columns, the same count refreshServiceList shows in the collapsed state, so the
        // collapsed grid is one full row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),4);

        recyclerView.setLayoutManager(layoutManager);
        serviceAdapter = new ServiceListAdapter();
        recyclerView.setAdapter(serviceAdapter);
        // A list cached from an earlier successful load lets the grid render before the network
        // answers.
        cmsResource = SpHelper.getObject(dataKey, CmsResourceBean.class);
        refreshServiceList();
    }

    /**
     * Static, so all instances of this component share the expanded state, and it outlives
     * re-creation of the view within the process. Nothing here resets it to false, so once
     * expanded, later refreshes keep showing the full list.
     */
    public static boolean expanded = false;
    /**
     * Expanding works one way only. The click acts only while collapsed: it swaps in the full
     * list, hides the display-all row and switches the arrow to the up icon.
     */
    private void onDisplayAllClick(View view){
        if(!expanded){
            serviceAdapter.setData(cmsResource.getData());
            displayAll.setVisibility(View.GONE);
            servicesExpand.setBackground(getResources().getDrawable(R.drawable.mine_coupon_item_up_icon));
            expanded = !expanded;
        }
    }

    public void loadData() {
        //加载服务数据
        CmsRequestService service = new CmsRequestService();
        // Request tag 0 with the resource key. On success the bean is cached before the list
        // refreshes, so the next initViews starts from this data. A no-data response keeps
        // whatever is already showing.
        service.queryResourceBean(0, "appcar-service2", new DataCallback() {
            @Override
            public void onDataBack(int requestTag, Object data) {
                if (data != null && (data instanceof CmsResourceBean)) {
                    cmsResource = (CmsResourceBean)data;
                    SpHelper.putObject(dataKey, cmsResource);
                    refreshServiceList();
                }
            }

            @Override
            public void onNoData(int requestTag, ResponseBase response) {
            }
        });

        //加载保单数据
        if (!UserManager.getInstance().isLogin()) {
            // Guests get a made-up policy with status "1", the buy-now label and the login route
            // as target, so the strip is hidden and tapping the card leads to login.
            carInsurancePolicy = null;

            CarInsurancePolicy.CarInsuranceBean carInsurance = new CarInsurancePolicy.CarInsuranceBean();
            carInsurance.policyStatus = "1";
            carInsurance.button = "立即投保";
            carInsurance.redirctUrl = "zaapp://zai.otplogin";
            updatePolicyView(carInsurance);
        } else {
            // request is inherited from the base component. A response without result returns
            // early and leaves the card as it was.
            request.fetchPolicy(0, new DataCallback() {
                @Override
                public void onDataBack(int requestTag, Object data) {
                    if (data != null && (data instanceof CarInsurancePolicy)) {
                        carInsurancePolicy = (CarInsurancePolicy)data;
                        if (carInsurancePolicy == null || carInsurancePolicy.result == null) {
                            return;
                        }
                        // The card is made visible only once a logged-in user's policy with a
                        // result arrives; the guest path never changes its visibility.
                        insuranceLayout.setVisibility(View.VISIBLE);
                        //有保单信息
                        updatePolicyView(carInsurancePolicy.result);
                    }
                }

                @Override
                public void onNoData(int requestTag, ResponseBase response) {
                }
            });
        }

    }

    /**
     * 加载服务信息
     * @param encryptedStr
     */
    public void loadServiceInfo(String encryptedStr) {
        // These three codes are the same ones the grid click dispatch checks, so each fetched bean
        // matches one dedicated handler.
        List<String> codes = new ArrayList<>();
        codes.add("bdgl");
        codes.add("djfw");
        codes.add("sgjy");
        // The codes are copied into a fresh ArrayList before they are handed to the request.
        request.fetchServiceInfo(encryptedStr, new ArrayList<String>(codes), new DataCallback() {
            @Override
            public void onDataBack(int requestTag, Object data) {
                if (data != null && (data instanceof CarServiceInfo)) {
                    CarServiceInfo serviceInfo = (CarServiceInfo)data;
                    if (serviceInfo != null && serviceInfo.result != null) {
                        // Each entry is matched by code into one of three fields. Null entries and
                        // other codes are skipped, and a later entry with the same code overwrites
                        // an earlier one. A field whose code is missing from the response keeps
                        // its previous value.
                        for (CarServiceInfo.CarServiceInfoBean infoBean : serviceInfo.result) {
                            if (infoBean != null && "bdgl".equals(infoBean.code)) {
                                policyManageService = infoBean.carServiceDataDTO;
                            } else if(infoBean != null && "djfw".equals(infoBean.code)) {
                                roadsideService = infoBean.carServiceDataDTO;
                            } else if(infoBean != null && "sgjy".equals(infoBean.code)) {
                                accidentService = infoBean.carServiceDataDTO;
                            }
                        }
                    }
                }
            }

            @Override
            public void onNoData(int requestTag, ResponseBase response) {
            }
        });
    }

    /**
     * Rebuilds the status strip from a policy bean. Each call first restores the default
     * visibility, hides the icon and restores the original color; the status branch then overrides
     * them. Without that reset, the red of status "100" would stay after a switch to "3". Status
     * "1" hides the strip, "2" shows the orange in-force label with the icon, "3" shows the
     * remaining days, "100" shows the unpaid label in red, and any other status hides and clears
     * the text.
     */
    private void updatePolicyView(CarInsurancePolicy.CarInsuranceBean carInsurance) {
        if (carInsurance == null) {
            return;
        }
        if (defaultStatusColors == null) {
            defaultStatusColors = statusDes.getTextColors();
        }

        statusDes.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
        statusDes.setTextColor(defaultStatusColors);
        if ("1".equals(carInsurance.policyStatus)) {
            //新增保单
            statusDes.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);
        } else if ("2".equals(carInsurance.policyStatus)) {
            //保障中
            statusDes.setText("保障中");
            statusDes.setTextColor(Color.parseColor("#D26000"));
            statusIcon.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.VISIBLE);
        } else if ("3".equals(carInsurance.policyStatus)) {
            //即将到期
            highlightText(statusDes,"还有" + carInsurance.lastDays + "天到期"
                    , carInsurance.lastDays, Color.parseColor("#FF5050"), 11, 11);
        } else if ("100".equals(carInsurance.policyStatus)) {
            //待支付
            statusDes.setText("订单待支付");
            statusDes.setTextColor(Color.parseColor("#FF5050"));
            statusLayout.setVisibility(View.VISIBLE);
        } else {
            statusLayout.setVisibility(View.GONE);
            statusDes.setVisibility(View.GONE);
            statusDes.setText("");
        }

        // The button label always comes from the bean, the guest's buy-now label included.
        setTextOrEmpty(button, carInsurance.button);

        // The listener is replaced on every update and captures this call's bean, so a tap uses
        // the latest policy. It logs a trace event for the four known statuses only, then
        // navigates to the bean's redirect URL in every case.
        insuranceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("1".equals(carInsurance.policyStatus)) {
                    //新增保单
                    AppLogger.getInstance().logTrace("tag:YR2h");
                } else if ("2".equals(carInsurance.policyStatus)) {
                    //保障中
                    AppLogger.getInstance().logTrace("tag:JkZh");
                } else if ("3".equals(carInsurance.policyStatus)) {
                    //即将到期
                    AppLogger.getInstance().logTrace("tag:HHiC");
                } else if ("100".equals(carInsurance.policyStatus)) {
                    //待支付
                    AppLogger.getInstance().logTrace("tag:lRAa");
                }

                new AppRouter().navigate(getContext(), carInsurance.redirctUrl);

            }
        });
    }

    /**
     * Shows all items when there are four or fewer, or when already expanded. Otherwise it shows
     * the first four through a subList view, along with the display-all row and a down arrow.
     * Example: six items, collapsed → items 0 to 3 shown, row visible. A null resource or null
     * data leaves the adapter unchanged.
     */
    private void refreshServiceList() {
        if (cmsResource != null && cmsResource.getData() != null) {
            if (cmsResource.getData().size() <= 4) {
                serviceAdapter.setData(cmsResource.getData());
                displayAll.setVisibility(View.GONE);
            }else {
                if(expanded){
                    serviceAdapter.setData(cmsResource.getData());
                    displayAll.setVisibility(View.GONE);
                }else{
                    serviceAdapter.setData(cmsResource.getData().subList(0,4));
                    displayAll.setVisibility(View.VISIBLE);
                    servicesExpand.setBackground(getResources().getDrawable(R.drawable.down_arow_icon));
                }
            }
        }


    }



    /**
     * Policy-management tap. Guests are sent to login; after a successful login the item is only
     * checked again for the real-name requirement, and no navigation follows. A logged-in user
     * passes when the item's isAuth is neither "Y" nor "1", or when isLevelSufficient holds. They
     * then go to the URL fetched by loadServiceInfo if there is one, else to the CMS item's goto
     * URL; otherwise the real-name dialog opens with an empty target.
     */
    private void handlePolicyManage(CmsResourceBean.DataBean dataBean) {
        if (!UserManager.getInstance().isLogin()) {
            new AppRouter().navigate(getContext(), "zaapp://zai.otplogin", null, -1, new JumperListener() {
                @Override
                public void onSuccess(Object target) {
                    super.onSuccess(target);

                    if (!isLevelSufficient() && ("Y".equals(dataBean.getIsAuth()) || "1".equals(dataBean.getIsAuth()))) {
                        showRealNameDialog(context, "");
                    }
                }
                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
        } else {
            if (!("Y".equals(dataBean.getIsAuth()) || "1".equals(dataBean.getIsAuth())) || isLevelSufficient()) {
                if (policyManageService != null && !TextUtils.isEmpty(policyManageService.serviceUrl)) {
                    new AppRouter().navigate(getContext(), policyManageService.serviceUrl);
                } else {
                    new AppRouter().navigate(context, dataBean.getGotoUrl(), null);
                }
            } else {
                showRealNameDialog(context, "");
            }
        }

    }

    /**
     * Compares the account level with the real-name level required for the car home banner page,
     * falling back to "2" when the cache gives an empty value. Both are parsed as integers.
     * Example: account "3" against required "2" passes, and "1" fails. Missing user data or
     * account info, an empty account level, or a non-numeric value on either side gives false, the
     * last one through the catch.
     */
    private boolean isLevelSufficient() {
        if (UserManager.getInstance().getUserData() == null
                || UserManager.getInstance().getUserData().accountInfo == null) {
            return false;
        }
        UserData userData = UserManager.getInstance().getUserData();
        String level = "2";
        if (TextUtils.isEmpty(CertificationCmsCache.getInstance().getRealnameLevel(CertificationCmsCache
                .carHomeBannerPage))) {
            level = "2";
        } else {
            level = CertificationCmsCache.getInstance().getRealnameLevel(CertificationCmsCache
                    .carHomeBannerPage);
        }
        try {
            if (userData != null && !TextUtils.isEmpty(userData.accountInfo.level) && Integer.parseInt(userData
                    .accountInfo.level) >= Integer.parseInt(level)) {
                return true;
            } else {
                return false;
            }
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * Accident-service tap, with the same login and real-name gating as handlePolicyManage. When
     * the fetched policy is in force or close to expiry, a user whose accident service is enabled
     * (hasService "Y") goes to its service URL, or to the item URL when that is empty. Without an
     * enabled service, a no-policy dialog opens with type 2. For any other policy state, the
     * policy dialog is offered when both the service URL and the bind-policy URL exist; otherwise
     * the item URL opens.
     */
    private void handleAccidentService(CmsResourceBean.DataBean dataBean) {
        if (!UserManager.getInstance().isLogin()) {
            new AppRouter().navigate(getContext(), "zaapp://zai.otplogin", null, -1, new JumperListener() {
                @Override
                public void onSuccess(Object target) {
                    super.onSuccess(target);

                    if (!isLevelSufficient() && ("Y".equals(dataBean.getIsAuth()) || "1".equals(dataBean.getIsAuth()))) {
                        showRealNameDialog(context, "");
                    }
                }
                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
        } else {
            if (!("Y".equals(dataBean.getIsAuth()) || "1".equals(dataBean.getIsAuth())) || isLevelSufficient()) {
                if (carInsurancePolicy != null && carInsurancePolicy.result != null
                        && ("2".equals(carInsurancePolicy.result.policyStatus)
                        || "3".equals(carInsurancePolicy.result.policyStatus))) {
                    //保险中或即将到期 都有保单信息
                    if (accidentService != null && "Y".equals(accidentService.hasService)) {
                        //开通了事故服务
                        if (!TextUtils.isEmpty(accidentService.serviceUrl)) {
                            new AppRouter().navigate(getContext(), accidentService.serviceUrl);
                        } else {
                            new AppRouter().navigate(getContext(), dataBean.getGotoUrl());
                        }
                    } else {
                        //未开通事故服务
                        CarDialogHelper.getInstance().showNoPolicyDialog(getContext(), 2);
                    }
                    // Returning here keeps the branch for users without such a policy from also
                    // running.
                    return;
                }

                if (accidentService != null && !TextUtils.isEmpty(accidentService.serviceUrl)
                        && !TextUtils.isEmpty(accidentService.bindPolicyUrl)) {
                    CarDialogHelper.getInstance().showPolicyDialog(getContext(), accidentService
                            .serviceUrl,accidentService.bindPolicyUrl);
                } else {
                    new AppRouter().navigate(getContext(), dataBean.getGotoUrl());
                }
            } else {
                showRealNameDialog(context, "");
            }
        }

    }

    /**
     * Roadside-service tap, with the same gating as handlePolicyManage; it prefers
     * roadsideService's URL over the CMS item's goto URL.
     */
    private void handleRoadsideService(CmsResourceBean.DataBean dataBean) {
        if (!UserManager.getInstance().isLogin()) {
            new AppRouter().navigate(getContext(), "zaapp://zai.otplogin", null, -1, new JumperListener() {
                @Override
                public void onSuccess(Object target) {
                    super.onSuccess(target);

                    if (!isLevelSufficient() && ("Y".equals(dataBean.getIsAuth()) || "1".equals(dataBean.getIsAuth()))) {
                        showRealNameDialog(context, "");
                    }
                }
                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
        } else {
            if (!("Y".equals(dataBean.getIsAuth()) || "1".equals(dataBean.getIsAuth())) || isLevelSufficient()) {
                if (roadsideService != null && !TextUtils.isEmpty(roadsideService.serviceUrl)) {
                    new AppRouter().navigate(getContext(), roadsideService.serviceUrl);
                } else {
                    new AppRouter().navigate(getContext(), dataBean.getGotoUrl());
                }
            } else {
                showRealNameDialog(context, "");
            }
        }
    }

    /**
     * Raw-typed adapter over the CMS items. setData stores the caller's list reference, and every
     * change redraws the whole grid.
     */
    class ServiceListAdapter extends RecyclerView.Adapter  {
        private List<CmsResourceBean.DataBean> dataList;
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder holder = null;
            // Inflated against the parent without attaching; the RecyclerView attaches the item
            // itself.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_car_insruance_layout, parent, false);
            holder = new Holder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof Holder) {
                Holder itemHolder = (Holder)holder;
                CmsResourceBean.DataBean dataBean = dataList.get(position);
                if (dataBean != null) {
                    ImageLoader.display(itemHolder.bottomIcon, dataBean.getImageUrl());
                    // The mark badge is shown only for a non-blank icon URL and loaded only when
                    // shown. Setting GONE explicitly matters because holders are recycled and may
                    // still be visible from an earlier item.
                    itemHolder.markIcon.setVisibility((StringUtils.isBlank(dataBean.getMarkIcon())) ? View.GONE : View.VISIBLE);
                    if (itemHolder.markIcon.getVisibility() == View.VISIBLE) {
                        ImageLoader.display(itemHolder.markIcon, dataBean.getMarkIcon());
                    }
                    // Dispatch by service code: the three known codes go to dedicated handlers
                    // that use the data from loadServiceInfo and loadData, and every other item
                    // goes through handleItemClick.
                    itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("sgjy".equals(dataBean.getServiceCode())) {
                                //事故救援:sgjy
                                handleAccidentService(dataBean);
                            } else if("djfw".equals(dataBean.getServiceCode())) {
                                //道路服务:djfw
                                handleRoadsideService(dataBean);
                            } else if ("bdgl".equals(dataBean.getServiceCode())) {
                                handlePolicyManage(dataBean);
                            }
                            else {
                                handleItemClick(context, dataBean);
                            }
                        }
                    });
                }

                setTextOrEmpty(itemHolder.titleView, dataBean.getMaterialName());


            }

        }

        /**
         * In the collapsed state refreshServiceList passes a subList view here, so dataList then
         * shares storage with cmsResource's list.
         */
        public void setData(List<CmsResourceBean.DataBean> data) {
            dataList = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Zero items until the first setData.
            if (dataList == null) {
                return 0;
            }
            return dataList.size();
        }
    }

    /**
     * Looks up the three item views once for each inflated item, so binding does not search the
     * view tree again.
     */
    class Holder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public SimpleDraweeView bottomIcon;
        public SimpleDraweeView markIcon;

        public Holder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            bottomIcon = itemView.findViewById(R.id.bottom_icon);
            markIcon = itemView.findViewById(R.id.mark_icon);
        }
    }

    /**
     * Tap handler for a generic CMS item. Items with isNeedLogin "1" send guests to login and run
     * handleAuthAction on success; logged-in users run it at once. All other items go to
     * CmsNavigator. The trace event is logged right after this starts, before any login completes.
     * It uses the id when positive, else the material id when positive, else nothing; for example,
     * id 0 and material id 42 log "eventid:2018A_42".
     */
    public void handleItemClick(Context context, CmsResourceBean.DataBean dataBean) {
        if(dataBean ==null)
            return;

        if ("1".equals(dataBean.getIsNeedLogin())) {
            if (!UserManager.getInstance().isLogin()) {
                new AppRouter().navigate(context, "zaapp://zai.otplogin", null, -1, new JumperListener() {
                    @Override
                    public void onSuccess(Object target) {
                        super.onSuccess(null);
                        handleAuthAction(dataBean);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
            } else {
                handleAuthAction(dataBean);
            }
        } else {
            CmsNavigator.getInstance().jumpResource(context, dataBean);
        }
        if (dataBean.getId() > 0) {
            AppLogger.getInstance().logTrace("eventid:2018A_" + dataBean.getId());
        } else if (dataBean.getMaterialId() > 0) {
            AppLogger.getInstance().logTrace("eventid:2018A_" + dataBean.getMaterialId());
        }

    }

    /**
     * 需登录的处理对应action
     * @param dataBean
     */
    void handleAuthAction(CmsResourceBean.DataBean dataBean) {
        // Items flagged with isAuth "Y" or "1" repeat the level comparison of isLevelSufficient
        // inline. Passing navigates to the goto URL. Failing opens the dialog carrying that URL,
        // so a successful verification continues to it. When user data or account info is missing,
        // neither happens. Items without the flag navigate directly.
        if ("Y".equals(dataBean.getIsAuth()) || "1".equals(dataBean.getIsAuth())) {
            boolean isSufficient = false;
            if (UserManager.getInstance().getUserData() != null
                    && UserManager.getInstance().getUserData().getAccountInfo() != null) {
                UserData userData = UserManager.getInstance().getUserData();
                String level = "2";
                if (TextUtils.isEmpty(CertificationCmsCache.getInstance().getRealnameLevel(CertificationCmsCache
                        .carHomeBannerPage))) {
                    level = "2";
                } else {
                    level = CertificationCmsCache.getInstance().getRealnameLevel(CertificationCmsCache
                            .carHomeBannerPage);
                }
                if (userData != null && !TextUtils.isEmpty(userData.accountInfo.level) && Integer.parseInt(userData
                        .accountInfo.level) >= Integer.parseInt(level)) {
                    isSufficient = true;
                }

                if (isSufficient) {
                    new AppRouter().navigate(context, dataBean.getGotoUrl(), null);
                } else {
                    showRealNameDialog(context, dataBean.getGotoUrl());
                }
            }

        } else {
            new AppRouter().navigate(context, dataBean.getGotoUrl(), null);
        }
    }

    /**
     * Real-name prompt. Confirm dismisses the dialog and starts verification with uri as the place
     * to go afterward; cancel only dismisses. The service handlers pass an empty uri.
     */
    void showRealNameDialog(Context context, String uri) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView text) {
                text.setText("温馨提示");
            }

            @Override
            public void bindContent(TextView text) {
                text.setText("为保证客户权益,请先完成实名认证");
            }

            @Override
            public void bindHorizontalDivider(View divider) {
            }

            @Override
            public void bindConfirm(TextView text) {
                text.setText("去完成");
                text.setTextColor(Color.parseColor("#12c287"));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startRealNameAuth(uri);
                    }
                });
            }

            @Override
            public void bindCancel(TextView text) {
                text.setText("取消");
                text.setTextColor(Color.parseColor("#464646"));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }


    /**
     * Builds auth parameters from the certification cache for the car home page and appends them
     * to the real-name route. On success it navigates on to targetUrl; on cancel it stays put.
     */
    private void startRealNameAuth(String targetUrl) {
        String url = CertificationCmsCache.getInstance().buildAuthParams(CertificationCmsCache.carHomePage
                , "2","");
        new AppRouter().navigate(context, "zaapp://zai.realNameAuth?params=" + url,
                null, new JumperListener() {
                    @Override
                    public void onSuccess(Object target) {
                        super.onSuccess(target);
                        new AppRouter().navigate(context, targetUrl, null);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
    }

    // 将String匹配染色
    public void highlightText(TextView textView, String content, String highlightText, int highlightColor, int leftRightPadding, int topBottomPadding) {
        // Colors, sizes and bolds the first occurrence of highlightText within content;
        // leftRightPadding serves as the span's text size in dp. Example: content "还有5天到期" and
        // highlight "5" give indexOf 2, so the spans cover [2,3). Empty content leaves the view
        // untouched. When the highlight is absent, indexOf returns -1 and setSpan throws, and the
        // catch then shows the plain content instead.
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }

            if (TextUtils.isEmpty(highlightText)) {
                textView.setText(content);
            }
            int fromIndex = content.indexOf(highlightText);
            int toIndex = fromIndex + highlightText.length();

            SpannableString spanString = new SpannableString(content);
            spanString.setSpan(new ForegroundColorSpan(highlightColor), fromIndex, toIndex, 0);
            spanString.setSpan(new AbsoluteSizeSpan(leftRightPadding, true), fromIndex, toIndex, 0);
            spanString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), fromIndex, toIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spanString);
        } catch (Exception e) {
            textView.setText(content);
        }
    }

}
