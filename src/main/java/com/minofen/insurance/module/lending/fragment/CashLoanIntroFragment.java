/*
 * Shows the cash-loan intro screen: a top banner carousel and a large centre banner, both drawn
 * first from the local data cache and then refreshed from two CMS requests in onResume. When the
 * user is logged in, the fragment also requests the credit-review status and hides the content
 * until the reply arrives. navigateByCreditStatus then either opens the matching screen or reveals
 * the intro with the next button enabled. Logging in from the next button runs through
 * startActivityForResult; onActivityResult sets AFTER_LOGIN so that the following status reply
 * goes straight to the apply flow. The entry extra read in onAttach picks the back target and is
 * passed on to every screen opened from here.
 */
package com.minofen.insurance.module.lending.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.module.borrowmoney.CasLoanActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.BorrowMoneyCalculatorActivity;
import com.minofen.insurance.module.lending.CashLoanApplyProcessActivity;
import com.minofen.insurance.module.lending.CommonIssueActivity;
import com.minofen.insurance.module.lending.CreditApplyCheckingActivity;
import com.minofen.insurance.module.lending.CreditApplyResultActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.PackageInfoActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.insurance.ui.custom.MyDraweeView;

import java.util.List;

import com.minofen.insurance.navigation.CmsItemNavigator;

//*******************************************
//进入页面先判断用户是否登录，登录了就判断信审状态；没有登录就初始化页面内容。
//   登录了，根据不同的信审状态，
//SUCCESS		申请成功
//NOT_APPLIED	未申请
//FAILED		申请失败
//PROCESSING	申请中
//跳转到不同的activity中
//*******************************************
public class CashLoanIntroFragment extends FragmentBaseAll implements View.OnClickListener {

    /**
     * Compared as constant.equals(creditInfo.creditStatus), so a null or unknown status matches
     * none of them and no navigation happens.
     */
    private static final String CREDIT_SUCCESS="SUCCESS";
    private static final String CREDIT_NOT_APPLIED="NOT_APPLIED";
    private static final String CREDIT_FAILED="FAILED";
    private static final String CREDIT_PROCESSING="PROCESSING";


    /**
     * Both banner requests come back as CMS data under the same event id, so the returned
     * getCode() is the only way to tell the centre banner from the top carousel.
     */
    private static final String CENTER_BANNER_CODE = "msj_ywjsy";
    public static final String PART_BANNER = "msj_cxqbanner";//顶部轮播，后台配置

    /**
     * Null until a successful credit-status reply arrives; while it is null, a logged-in tap on
     * the next button does nothing.
     */
    private BankList.CashLoanCreditInfo creditInfo;

    private ViewGroup contentContainer;
    private View errorView;

    private InfiniteViewPager adPager;//顶部轮播
    private CirclePageIndicator bannerIndicator;
    private MyDraweeView bannerImage;//中部广告位，大图

    private Button nextButton;
    private CheckBox agreeCheckBox;
    private TextView proxyTipsView;
    private Button calculateButton;

    /**
     * Null when the hosting activity's intent has no extras; "from_app_home" and "money_package"
     * choose the back target, and any other value falls through to the main activity.
     */
    private String entry;

    private CMS.CMSItem bannerItem;//中间的大图banner

    private CashLoanBannerAdapter bannerAdapter;

    private BasePanelAdapter rightPanel;
    private BasePanelAdapter leftPanel;

    /**
     * Set only by onActivityResult after a successful login, and cleared again once it has been
     * used, so the automatic jump to the apply flow happens at most once per login.
     */
    public boolean AFTER_LOGIN = false;
    public static final int LOGIN_REQUEST = 1;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes the "entry" extra, if present, is a String; another type would throw a
        // ClassCastException here.
        if(getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null){
            entry = (String) getActivity().getIntent().getExtras().get("entry");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_cash_loan_intro, container, false);
        initViews(view);
        // Cached banners fill the view at once, so the screen is not empty while the onResume CMS
        // requests are still in flight.
        showCachedBanners();
        return view;
    }

    //顶部轮播，中部大图从本地缓存加载
    private void showCachedBanners() {
        CMS CMSTopBanner = (CMS) AppGlobals.dataCache.get
                ("", "CASH_LOAN_TOP_BANNER");
        if (CMSTopBanner != null) {
            showTopBanners(CMSTopBanner.getContentList());
        }

        CMS CMSCenterBanner = (CMS) AppGlobals.dataCache.get
                ("", "CASH_LOAN_CENTET_BANNER");
        if(CMSCenterBanner != null){
            showCenterBanner(CMSCenterBanner.getContentList());
        }
    }

    //后台配置中间的大图
    private void showCenterBanner(List<CMS.CMSItem> contentList) {
        if(contentList != null && contentList.size() >0){
            bannerItem = contentList.get(0);
            if(bannerItem != null && !TextUtils.isEmpty(bannerItem.getImgUrl())){
                // Any URL containing the "buffer_img::" marker is shown from the local resource id
                // bufferImageID; otherwise the URL is loaded as a network image.
                if (bannerItem.getImgUrl().contains("buffer_img::")) {
                    bannerImage.setImageResource(bannerItem.bufferImageID);
                }else{
                    bannerImage.setImageURI(Uri.parse(contentList.get(0).getImgUrl()));
                }
            }
        }
    }

    //后台配置现顶部轮播
    private void showTopBanners(List<CMS.CMSItem> serverBanners) {
        if(serverBanners != null){
            // The page dots are hidden for a single banner; for a null list the indicator keeps
            // its current visibility and the adapter gets a null list, which it counts as zero
            // pages.
            if(serverBanners.size()==1){
                bannerIndicator.setVisibility(View.INVISIBLE);
            }else{
                bannerIndicator.setVisibility(View.VISIBLE);

            }
        }
        bannerAdapter.setItems(serverBanners);
        bannerAdapter.notifyDataSetChanged();
        // refresh() is called after the adapter change so the infinite pager rebuilds its pages
        // from the new list.
        adPager.refresh();
    }

    private void initViews(View view) {
        contentContainer= (ViewGroup) view.findViewById(R.id.sc_loan_intro);


        adPager = (InfiniteViewPager) view.findViewById(R.id
                .cash_home_ad_container);
        bannerIndicator = (CirclePageIndicator) view.findViewById(R.id.bannerCcirclePageIndicator);

        bannerImage = (MyDraweeView) view.findViewById(R.id
                .cash_home_banner);
        nextButton= (Button) view.findViewById(R.id.btn_next);
        calculateButton = (Button) view.findViewById(R.id.btn_calculate);
        agreeCheckBox= (CheckBox) view.findViewById(R.id.cb_agree_proxy);
        proxyTipsView= (TextView) view.findViewById(R.id.goto_tips);

        bannerAdapter = new CashLoanBannerAdapter();
        adPager.setAdapter(bannerAdapter);
        bannerIndicator.setViewPager(adPager);
        // The indicator starts hidden and the next button starts disabled; they are turned on only
        // after the login check or the credit status allows it.
        bannerIndicator.setVisibility(View.INVISIBLE);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(this);
        proxyTipsView.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        bannerImage.setOnClickListener(this);

    }

    private void setupActionBar() {
        leftPanel = new BasePanelAdapter(getActivity(),
                PanelSide.LEFT);
        Drawable leftDrawDable = getResources().getDrawable(
                R.drawable.back_icon);
        leftPanel.addPanel(leftDrawDable, null);

        rightPanel = new BasePanelAdapter(getActivity(),
                PanelSide.RIGHT);
        rightPanel.addPanel(null, "常见问题",
                getResources().getColor(R.color.minofen_normal_green_color));

        // The left icon always finishes this activity after opening the back target; the right
        // text only opens the FAQ screen on top.
        setActionBarPanel(leftPanel, rightPanel, new BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(PanelSide panelType, BasePanelAdapter parent, View view, int position) {
                if (panelType == PanelSide.LEFT) {
                    // 点击关闭图标，关闭当前界面
                    if ("from_app_home".equals(entry)) {
                        Intent intent = new Intent(getActivity(), ZAMainActivity.class);
                        startActivity(intent);
                    } else if ("money_package".equals(entry)) {
                        Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
                        // CLEAR_TOP together with SINGLE_TOP brings an existing
                        // PackageInfoActivity forward, removing the activities above it instead of
                        // creating a new instance.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), ZAMainActivity.class);
                        startActivity(intent);
                    }
                    getActivity().finish();

                } else if(panelType==PanelSide.RIGHT){
                    Intent intent = new Intent(getActivity(), CommonIssueActivity.class);
                    startActivity(intent);
                }

            }
        });

        setActionBarTitle("马上金");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A logged-in user keeps the content hidden until navigateByCreditStatus decides whether
        // to show it or leave; a logged-out user sees the intro at once and may press next, which
        // then leads to login.
        if(getAppServiceDataMgr().isUserLogined()){
            AFTER_LOGIN = false;
            contentContainer.setVisibility(View.INVISIBLE);
        }else {
            nextButton.setEnabled(true);
            contentContainer.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the login screen, so the status check
        // after login happens here.
        getModuleDataServiceMgr().getMainCMS(PART_BANNER,"","","");
        getModuleDataServiceMgr().getMainCMS(CENTER_BANNER_CODE,"","","");
        if(getAppServiceDataMgr().isUserLogined()){
            requestCreditStatus();
        }
        // For a logged-in user the progress is hidden by the credit-status reply; otherwise it is
        // hidden by the CMS event.
        showProgress(true);
    }

    private void requestCreditStatus() {
        BankList.CashLoanCreditRequest bankList = new BankList.CashLoanCreditRequest();
        // The tag is matched against eventTag in eventCallback to tell this reply apart from other
        // credit responses.
        bankList.tag = "cash_loan_summary";
        ServiceManager.getInstance().sendRequest(bankList);
        showProgress(true);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Both the response type and the tag must match; replies with either one different fall
        // through to the CMS branch and then to super.
        if (data instanceof BankList.CashLoanCreditResponse && "cash_loan_summary".equals(eventTag)) {
            showProgress(false);
            if(resultCode == 0){
                BankList.CashLoanCreditResponse returnResult = (BankList.CashLoanCreditResponse) data;
                if(returnResult != null){
                    creditInfo = returnResult.accountDetail;
                    BankList.ProxyList agreeList = null;
                    if(creditInfo != null){
                        agreeList = creditInfo.agreeList;
                    }
                    if (null != agreeList) {
                        // The agreement list is saved as JSON under "CASH_LOAN_PROXY" only when
                        // the reply has one, so an earlier saved value stays if it is missing.
                        String agreeJs = com.alibaba.fastjson.JSON.toJSONString(agreeList);
                        AppSettings.instance.putString("CASH_LOAN_PROXY", agreeJs);
                    }
                    navigateByCreditStatus();
                }
            }else{
                showNetworkError();
                // A failed reply always shows the error view, but its returnMsg is not shown for
                // result codes 2 and 8.
                if (resultCode != 2 && resultCode != 8) {
                    showResultInfo(((BankList.CashLoanCreditResponse)data).returnMsg);
                }
            }
        }
        // The data is handled only when it is a CMS instance; the same object is then tested
        // against both banner codes, and at most one matches.
        if(eventID == 3029){
            if (!getServiceDataMgr().isUserLogined()) {
                showProgress(false);
            }
            if(resultCode == 0){
                if(data instanceof CMS){

                    CMS centerBanner = (CMS)data;
                    if(centerBanner != null && CENTER_BANNER_CODE.equals(centerBanner.getCode())){
                        showCenterBanner(centerBanner.getContentList());
                        // The cache keys must match the ones read in showCachedBanners, including
                        // their spelling, or the next start shows no cached banner.
                        AppGlobals.dataCache.put
                                ("", "CASH_LOAN_CENTET_BANNER", centerBanner);
                    }

                    CMS topBanner = (CMS)data;
                    if(topBanner != null && PART_BANNER.equals(topBanner.getCode())){
                        showTopBanners(topBanner.getContentList());
                        AppGlobals.dataCache.put
                                ("", "CASH_LOAN_TOP_BANNER", topBanner);
                    }

                }
            }
            else{
                showResultInfo(resultMsg);
            }
        }

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    //根据信审状态，跳转到不同的页面
    private void navigateByCreditStatus() {
        if(creditInfo != null){
            Intent intent = new Intent();
            // entry is forwarded so the next screen can use the same back target.
            if (!TextUtils.isEmpty(entry)) {
                intent.putExtra("entry", entry);
            }

            // SUCCESS and PROCESSING replace this screen by finishing it. NOT_APPLIED and an
            // allowed FAILED keep it on the back stack beneath the apply flow.
            if(CREDIT_SUCCESS.equals(creditInfo.creditStatus)){
                intent.setClass(getActivity(),CasLoanActivity.class);
                startActivity(intent);
                getActivity().finish();
            }else if(CREDIT_NOT_APPLIED.equals(creditInfo.creditStatus)){
                // Just after a login the user had already pressed next, so the apply flow opens
                // directly; in other cases the intro is revealed and the user presses next again.
                if(AFTER_LOGIN){
                    AFTER_LOGIN = false;
                    intent.setClass(getActivity(),CashLoanApplyProcessActivity.class);
                    startActivity(intent);
                }else{
                    nextButton.setEnabled(true);
                    contentContainer.setVisibility(View.VISIBLE);
                }

            }else if(CREDIT_FAILED.equals(creditInfo.creditStatus)){
                // Only the exact value "0" blocks a new application here; any other value, null
                // included, is handled as allowed. onClick instead requires exactly "1" to allow
                // it.
                if("0".equals(creditInfo.allowCredit)){
                    intent.setClass(getActivity(),CreditApplyResultActivity.class);
                    intent.putExtra("recreditDays",creditInfo.recreditDays);
                    startActivity(intent);
                    getActivity().finish();
                  }else {
                    if(AFTER_LOGIN){
                        AFTER_LOGIN = false;
                        intent.setClass(getActivity(),CashLoanApplyProcessActivity.class);
                        startActivity(intent);
                    }else {
                        nextButton.setEnabled(true);
                        contentContainer.setVisibility(View.VISIBLE);
                    }
                }
            }else if(CREDIT_PROCESSING.equals(creditInfo.creditStatus)){
                intent.setClass(getActivity(),CreditApplyCheckingActivity.class);
                intent.putExtra("applyOrderNo",creditInfo.applyOrderNo);
                startActivity(intent);
                getActivity().finish();
            }
        }
        // Hides the error view from an earlier failed request. This runs even when a navigation
        // above has already finished the activity.
        if(errorView != null){
            errorView.setVisibility(View.GONE);
        }
        if(creditInfo != null){
            // When the server supplies an agreement name it replaces the default text of the tips
            // link.
            if(creditInfo.agreeList != null && !StringUtils.isEmpty((CharSequence) creditInfo.agreeList.userAgreeName)){
                proxyTipsView.setText(creditInfo.agreeList.userAgreeName);
            }
        }
    }

    //提交申请点击提交
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(id==R.id.btn_next){
            // The agreement checkbox is checked before anything else, so even a logged-out user
            // must tick it before the login screen opens.
            if(agreeCheckBox.isChecked()){
                if(getServiceDataMgr().isUserLogined()){
                    if(creditInfo != null) {
                        Intent intent = new Intent();
                        if (!TextUtils.isEmpty(entry)) {
                            intent.putExtra("entry", entry);
                        }

                        if(CREDIT_SUCCESS.equals(creditInfo.creditStatus)){
                            intent.setClass(getActivity(),CasLoanActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }else if(CREDIT_NOT_APPLIED.equals(creditInfo.creditStatus)){
                            intent.setClass(getActivity(),CashLoanApplyProcessActivity.class);
                            startActivity(intent);
                        }else if(CREDIT_FAILED.equals(creditInfo.creditStatus)){
                            // Unlike navigateByCreditStatus, here only "1" permits a new
                            // application; "0", null or any other value opens the result screen
                            // with recreditDays and finishes.
                            if("1".equals(creditInfo.allowCredit)){
                                intent.setClass(getActivity(),CashLoanApplyProcessActivity.class);
                                startActivity(intent);
                            }else{
                                intent.setClass(getActivity(),CreditApplyResultActivity.class);
                                intent.putExtra("recreditDays",creditInfo.recreditDays);
                                startActivity(intent);
                                getActivity().finish();
                            }

                        }else if(CREDIT_PROCESSING.equals(creditInfo.creditStatus)){
                            intent.setClass(getActivity(),CreditApplyCheckingActivity.class);
                            intent.putExtra("applyOrderNo",creditInfo.applyOrderNo);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }

                }else {
                    // The result comes back in onActivityResult with LOGIN_REQUEST; the actual
                    // navigation waits for the credit-status reply requested in onResume.
                    Intent intent = new Intent(getContext(),UserOtpLoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST);
                }
            }else{
                Toast.makeText(getActivity(),
                        "请先阅读并同意协议", Toast.LENGTH_SHORT).show();
            }
        }
        if(id == R.id.goto_tips){
            //跳转到用户协议的h5页面
            if (getServiceDataMgr().isUserLogined()) {
                if(creditInfo != null && creditInfo.agreeList != null){
                    // A logged-in user gets the agreement URL from the server; nothing opens when
                    // it is empty or when creditInfo has not arrived yet.
                    String url = creditInfo.agreeList.userAgreeUrl;
                    if (!StringUtils.isEmpty((CharSequence) url)) {
                        CmsItemNavigator.with(getActivity()).from(this).open((Object)url,false).start();
                    }
                }
            } else {//未登录时，跳转到用户协议的h5页面
                // Without a login there is no server agreement data, so the fixed proxyUrl page is
                // opened instead.
                CmsItemNavigator.with(getActivity()).from(this).open((Object)proxyUrl,false).start();
            }
        }
        if(id == R.id.btn_calculate){
            Intent calIntent =  new Intent(getActivity(), BorrowMoneyCalculatorActivity.class);
            if (!TextUtils.isEmpty(entry)) {
                calIntent.putExtra("entry", entry);
            }
            startActivity(calIntent);
        }
        if(id == R.id.cash_home_banner){
            // bannerItem is the first centre banner from the cache or from the CMS reply, and it
            // is passed to the navigator as it is.
            CmsItemNavigator.with(getActivity()).from(this).open(bannerItem,false).start();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a login that actually succeeded sets the flag; a cancelled login leaves it false,
        // and resultCode is not checked.
        if(requestCode == LOGIN_REQUEST && getServiceDataMgr().isUserLogined()){
            AFTER_LOGIN = true;
        }
    }


    /**
     * On the first failure the error view is inflated and added beside the content container.
     * Later failures only toggle visibility, so the view is never added twice.
     */
    void showNetworkError(){
        if(errorView != null){
            errorView.setVisibility(View.VISIBLE);
            if(contentContainer != null){
                contentContainer.setVisibility(View.GONE);
            }
        }else{
            errorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            ((TextView)(errorView.findViewById(R.id.tv_error_des))).setText("加载失败");
            errorView.findViewById(R.id.tv_reload).setVisibility(View.GONE);
            // The retry button resends only the credit-status request, not the banner requests; a
            // successful reply hides this view again in navigateByCreditStatus.
            errorView.findViewById(R.id.btn_retry).setVisibility(View.VISIBLE);
            errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCreditStatus();
                }
            });
            errorView.findViewById(R.id.rl_action_bar).setVisibility(View.GONE);
            errorView.findViewById(R.id.iv_go_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            if(contentContainer != null){
                contentContainer.setVisibility(View.GONE);
                // The error view is added to the content container's parent, so it takes the place
                // of the hidden content; with no parent it is never attached.
                if(contentContainer.getParent() != null){
                    ((ViewGroup)contentContainer.getParent()).addView(errorView);
                }
            }
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leads to the same targets as the action-bar back icon; the method returns
        // true whatever key was pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("from_app_home".equals(entry)) {
                startActivity(new Intent(getActivity(), ZAMainActivity.class));
                getActivity().finish();
            } else if ("money_package".equals(entry)) {
                Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
            } else {
                Intent intent = new Intent(getActivity(), ZAMainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        }

        return true;
    }

    //顶部轮播展示
    class CashLoanBannerAdapter extends InfinitePagerAdapter {

        private List<CMS.CMSItem> items;

        @Override
        public int getRealCount() {
            // A null list counts as zero banners, so the pager shows no pages before data arrives.
            return items != null ? items.size() : 0;
        }

        public void setItems(List<CMS.CMSItem> items){
            this.items = items;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so a new banner list replaces the old pages instead of reusing them.
            return POSITION_NONE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A new image view is built for every page and convertView is never reused.
            MyDraweeView imageView = new MyDraweeView(container.getContext());
            imageView.setLayoutParams(new ViewPager.LayoutParams());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The default image shows until the network image loads, and stays when the item has
            // an empty URL.
            imageView.setImageResource(R.drawable.default_net_img);
            final CMS.CMSItem item = items.get(position);
            if(!TextUtils.isEmpty(item.getImgUrl())){
                if (item.getImgUrl().contains("buffer_img::")) {
                    imageView.setImageResource(item.bufferImageID);
                }else {
                    imageView.setImageURI(Uri.parse(item.getImgUrl()));
                }
                // Only items with a non-empty image URL get a click handler; the others are inert.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CmsItemNavigator.with(getActivity()).from(CashLoanIntroFragment.this).open(item, false).start();
                    }
                });
            }

            return imageView;
        }
    }

    /**
     * Agreement page opened from the tips link when no user is logged in.
     */
    public static final String proxyUrl = "https://static.app.example/website/appfront/html/appBand/build/html/user.html";

}
