/*
 * Fragment for a cash-loan screen that shows the user's credit balance, credit amount, daily rate
 * and repayment state, above a rotating banner. onResume sends two asynchronous requests: CMS
 * banner content under the jk_index key, and the credit summary tagged "cash_loan_credit". Both
 * replies come back through eventCallback, which sends CMS data to updateBanner and credit data
 * into creditInfo and then refreshView. Banner content is also saved in AppGlobals.dataCache under
 * common_data, so loadCachedBanner can fill the pager before the network replies. The back key and
 * the left action-bar button choose their target screen from the "entry" intent extra read in
 * onAttach, and a pull-down repeats both requests.
 */
package com.minofen.insurance.module.borrowmoney.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.appbasemodule.ui.widget.MyDropDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.module.borrowmoney.BorrowMoneyActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.CommonIssueActivity;
import com.minofen.insurance.module.lending.RepayBankCardChangeActivity;
import com.minofen.insurance.module.lending.RepayListActivity;
import com.minofen.insurance.module.lending.RepaySelectActivity;
import com.minofen.insurance.module.lending.TransactionRecordActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.PackageInfoActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.insurance.ui.custom.MyDraweeView;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.insurance.ui.view.MyPullDownRefreshLayout;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.math.BigDecimal;

public class CashLoanFragment extends FragmentBaseAll implements View.OnClickListener {
    protected View lineViewCanGone;
    View gotoRepayLayout;
    protected TextView borrowMoneyCount;
    protected TextView canLoanCashSumCount;
    protected TextView loanCashDailyRate;
    protected TextView loanCashRateSubTitle;
    private TextView cashLoanGotoQuestion;
    private TextView currentRepayText;
    private Button loanCashNextButton;
    private BannerAdapter bannerAdapter;
    /**
     * Account detail from the latest successful credit-summary reply. It stays null until that
     * reply arrives, so refreshView, the borrow button and the repay entry all check it first.
     */
    protected BankList.CashLoanCreditInfo creditInfo;
    private CirclePageIndicator pageIndicator;
    private InfiniteViewPager topImagePager;
    /**
     * Banner content currently in the adapter, taken from the cache or from the last applied
     * reply. eventCallback compares its toString with each new reply to skip redrawing when
     * nothing changed.
     */
    private CMS cachedCms;
    private final static String JK_INDEX_KEY = "jk_index";
    private final static String COMMON_DATA_KEY = "common_data";
    private MyPullDownRefreshLayout refreshLayout;
    private TextView gotoRepayInfoText;
    private ImageView gotoRepayImage;
    private TextView repayMoneyInfo;
    private MyDropDialog dropDialog;
    /**
     * Taken from the host activity's "entry" extra. "from_app_home" and "money_package" pick the
     * back-navigation target, and any other value, including null, falls through to
     * ZAMainActivity.
     */
    protected String entrySource;
    protected View repayLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both checks are needed because getExtras returns null when the intent has no extras. A
        // non-String "entry" value would make the cast throw ClassCastException.
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            entrySource = (String) getActivity().getIntent().getExtras().get("entry");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.activity_cash_loan, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before loadCachedBanner, because it creates bannerAdapter, which
        // loadCachedBanner fills.
        initViews(view);
        loadCachedBanner();
        refreshLayout = (MyPullDownRefreshLayout) view.findViewById(R.id.refresh_layout);
        // Cleared here and set by reloadOnPullDown, so the layout can tell a user pull-down from the
        // automatic load.
        refreshLayout.refreshing = false;
        refreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.DataRequest() {

            @Override
            public void onRefreshCancel() {

            }

            @Override
            public void onPullDown() {
                reloadOnPullDown();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Left panel shows only a back icon. Right panel shows only a text label in the top-bar
        // colour, and clicking it opens TransactionRecordActivity.
        ActionBarPanel.BasePanelAdapter leftPanel = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftPanel.addPanel(getResources().getDrawable(
                R.drawable.back_icon), null);
        ActionBarPanel.BasePanelAdapter rightPanel = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.RIGHT);
        rightPanel.addPanel(null, getResources().getString(R.string.goto_transdetail),
                getResources()
                        .getColor(R.color.topbar_right_clolor));
        setActionBarPanel(leftPanel, rightPanel,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                                            View view, int position) {
                        // Same three-way choice as onBackPressed. The default branch and
                        // "from_app_home" both return to ZAMainActivity and finish this activity.
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            if ("from_app_home".equals(entrySource)) {
                                Intent intent = new Intent(getActivity(), ZAMainActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            } else if ("money_package".equals(entrySource)) {
                                Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
                                // CLEAR_TOP with SINGLE_TOP reuses an existing PackageInfoActivity
                                // in the task and removes the activities above it, instead of
                                // stacking a new copy.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                getActivity().finish();
                            } else {
                                Intent intent = new Intent(getActivity(), ZAMainActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), TransactionRecordActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
                });
    }
    private void showActionDialog() {
        // The screen width in pixels is passed to MyDropDialog as the dialog width.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        dropDialog = new MyDropDialog(getActivity(), R.layout.dialog_photo_picker, screenWidth);
        final View dv = dropDialog.getContentView();
        dropDialog.setCanceledOnTouchOutside(true);
        View dialogLayout = dv.findViewById(R.id.cancelBt);
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropDialog.dismiss();
            }
        });

        TextView picBt = (TextView) dv.findViewById(R.id.picBt);
        TextView cameraBt = (TextView) dv.findViewById(R.id.cameraBt);

        // The two buttons of the shared photo-picker layout are relabelled with fixed text. Here
        // they open transaction records and repayment bank-card management, and each dismisses the
        // dialog after starting its activity.
        picBt.setText("交易记录");
        cameraBt.setText("还款银行卡管理");
        picBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TransactionRecordActivity.class);
                getActivity().startActivity(intent);
                dropDialog.dismiss();
            }
        });
        cameraBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), RepayBankCardChangeActivity.class);
                getActivity().startActivity(intent);
                dropDialog.dismiss();
            }
        });
        dropDialog.show();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Fire-and-forget request: the CMS reply comes back later in eventCallback, not as a
        // return value.
        this.getModuleDataServiceMgr().getMainCMS(JK_INDEX_KEY, "", "", "");
        // This progress indicator is hidden only in the credit-summary branch of eventCallback,
        // whatever the reply's state code.
        showProgress(true);
        requestCreditSummary();
        // Started on every resume and stopped in onPause, so the banner scrolls only while the
        // fragment is visible.
        topImagePager.startAutoScroll();

    }

    /**
     * Binds every view field and registers this fragment as the click listener. Any method that
     * touches these fields needs this to have run first.
     */
    void initViews(View view) {
        topImagePager = (InfiniteViewPager) view
                .findViewById(R.id.cash_loan_top_image);
        bannerAdapter = new BannerAdapter();
        topImagePager.setAdapter(bannerAdapter);
        borrowMoneyCount = (TextView) view
                .findViewById(R.id.borrow_money_count);
        canLoanCashSumCount = (TextView) view
                .findViewById(R.id.can_loan_cash_sum_count);
        loanCashDailyRate = (TextView) view
                .findViewById(R.id.loan_cash_daily_rate);
        loanCashRateSubTitle = (TextView) view
                .findViewById(R.id.loan_cash_rate_sub_title);
        cashLoanGotoQuestion = (TextView) view
                .findViewById(R.id.cash_loan_gotoquesion);
        currentRepayText = (TextView) view
                .findViewById(R.id.current_shoudle_repay);
        repayLayout = view.findViewById(R.id.cash_loan_repay_layout);
        repayLayout.setOnClickListener(this);
        view.findViewById(R.id.cash_loan_gotoquesion).setOnClickListener(
                this);
        lineViewCanGone = view.findViewById(R.id.line_view_can_gone);
        gotoRepayLayout = view.findViewById(R.id.goto_repay_layout);
        gotoRepayLayout.setOnClickListener(this);
        loanCashNextButton = (Button) view.findViewById(R.id.loan_cash_next);
        loanCashNextButton.setOnClickListener(this);
        cashLoanGotoQuestion.setOnClickListener(this);
        gotoRepayInfoText = (TextView) view.findViewById(R.id.goto_repay_info_txt);
        gotoRepayImage = (ImageView) view.findViewById(R.id.goto_repay_img);
        repayMoneyInfo = (TextView) view.findViewById(R.id.repay_money_info);

    }

    /**
     * Applies creditInfo to the views. A non-null repaymentStatus hands the repay area to
     * updateRepayStatus. Otherwise currentRepayLoans decides: "2" shows repayAmount and the
     * go-to-repay entry, and "0" shows noCurrentRepayLoansDesc and hides the entry.
     * Integer.parseInt throws NumberFormatException on a null or non-numeric count.
     */
    protected void refreshView() {
        if (creditInfo != null) {
            if (creditInfo.loanSummary != null) {
                if (creditInfo.loanSummary.repaymentStatus != null) {
                    updateRepayStatus();
                } else {
                    repayMoneyInfo.setVisibility(View.GONE);
                    if (Integer.parseInt(creditInfo.loanSummary.currentRepayLoans) > 0) {
                        if (creditInfo.loanSummary.repayAmount != null) {
                            currentRepayText.setText(creditInfo.loanSummary.repayAmount);
                        }
                        gotoRepayLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (creditInfo.loanSummary.noCurrentRepayLoansDesc != null) {
                            currentRepayText.setText(creditInfo.loanSummary.noCurrentRepayLoansDesc);
                        }
                        gotoRepayLayout.setVisibility(View.GONE);
                    }
                }
            }
            if (creditInfo.creditBalance != null) {
                // BigDecimal.intValue drops the fraction, so a balance of "1999.99" is shown as
                // 1999. The credit amount below is shown exactly as received.
                int balance = new BigDecimal(creditInfo.creditBalance).intValue();
                borrowMoneyCount.setText(String.valueOf(balance));
            }
            if (creditInfo.creditAmount != null) {
                canLoanCashSumCount.setText(creditInfo.creditAmount);
            }
            if (creditInfo.dayRate != null)
                loanCashDailyRate.setText(creditInfo.dayRate);
            if (creditInfo.loanSummary != null && creditInfo.loanSummary.totalLoans != null) {
                // Any earlier loan (totalLoans > 0) shows the repay section and its divider and
                // relabels the button as borrow-again. Zero hides both and uses the first-borrow
                // label.
                if (Integer.parseInt(creditInfo.loanSummary.totalLoans) > 0) {
                    repayLayout.setVisibility(View.VISIBLE);
                    lineViewCanGone.setVisibility(View.VISIBLE);
                    loanCashNextButton.setText(getActivity().getString(R.string.borrow_again));
                } else {
                    repayLayout.setVisibility(View.GONE);
                    lineViewCanGone.setVisibility(View.GONE);
                    loanCashNextButton.setText(getActivity().getString(R.string.goto_borrow_money));
                }
            }
            if (creditInfo.dayRateDesc != null) {
                loanCashRateSubTitle.setText(creditInfo.dayRateDesc);
            }
        }
    }

    /**
     * refreshing is set true before the requests go out. eventCallback then calls finishRefresh
     * when the credit reply arrives, which ends the pull-down state.
     */
    void reloadOnPullDown() {
        refreshLayout.refreshing = true;
        requestCreditSummary();
        this.getModuleDataServiceMgr().getMainCMS(CashLoanFragment.JK_INDEX_KEY, "", "", "");
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id among the three views registered in initViews.
        int id = v.getId();
        if (id == R.id.cash_loan_gotoquesion) {
            startActivity(new Intent(getActivity(), CommonIssueActivity.class));

        } else if (id == R.id.loan_cash_next) {
            if (creditInfo != null) {
                // The dialog is built before the checks. Its content defaults to the have-loan
                // text and is swapped only in the overdue branch. Confirm dismisses it, and the
                // cancel button is relabelled with the i_know text.
                final ZAConfirmDialog confirmDialog = new ZAConfirmDialog(getActivity());
                confirmDialog.setContent(getActivity().getString(R.string.have_loan));
                confirmDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {

                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();

                    }

                    @Override
                    public void doCancel() {

                    }

                });
                confirmDialog.setCancelTextWithColor(getActivity().getString(R.string.i_know), getActivity()
                        .getResources().getColor(
                                R.color.minofen_normal_blue_color));
                // Checks run in order, and the first match wins. A balance of "999.5" compares
                // below 1000 and only shows a message, while "1000" compares equal and passes.
                // Next, a loan in progress shows the dialog, then an overdue loan shows it with
                // the overdue text. Otherwise BorrowMoneyActivity opens with creditInfo as an
                // extra. With a null balance and no flags set, nothing happens.
                if (creditInfo.creditBalance != null && new BigDecimal(creditInfo.creditBalance).compareTo(new BigDecimal(1000)) < 0) {
                    showResultInfo(getActivity().getString(R.string.leas_limit));
                } else if (creditInfo.loanSummary != null && creditInfo.loanSummary.isLoanIn != null && Integer.parseInt(creditInfo.loanSummary.isLoanIn) > 0) {
                    confirmDialog.attach(getActivity());
                    confirmDialog.show();
                } else if (creditInfo.loanSummary != null && creditInfo.loanSummary.isOverdue != null && Integer.parseInt(creditInfo.loanSummary.isOverdue) > 0) {
                    confirmDialog.setContent(getActivity().getString(R.string.have_overdue));
                    confirmDialog.attach(getActivity());
                    confirmDialog.show();
                } else if (creditInfo != null && creditInfo.creditBalance != null)
                    startActivity(new Intent(getActivity(),
                            BorrowMoneyActivity.class).putExtra("creditInfo",
                            creditInfo));
            }
        } else if (id == R.id.goto_repay_layout) {
            // The repay entry chooses its screen by loan count. More than one loan opens
            // RepayListActivity. Exactly one opens RepaySelectActivity with payOrderNo as
            // "repay_order_no". Zero or fewer does nothing.
            if (creditInfo != null && creditInfo.loanSummary != null && creditInfo.loanSummary.totalLoans != null) {
                final Intent intent = new Intent();
                int totalCount = Integer.parseInt(creditInfo.loanSummary.totalLoans);
                if (totalCount > 1) {
                    intent.setClass(getActivity(), RepayListActivity.class);
                    startActivity(intent);
                } else if (totalCount == 1) {
                    intent.setClass(getActivity(), RepaySelectActivity.class);
                    intent.putExtra("repay_order_no", creditInfo.loanSummary.payOrderNo);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Returns true for the CMS and credit events handled here and defers every other event to the
     * superclass. Replies to the CMS event with a non-zero state code are ignored without a
     * message.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int stateCode,
                                 String resultInfo, Object resultData) {
        if (eventID == 3029) { //轮播广告位
            if (stateCode == 0) {
                CMS cms = (CMS) resultData;
                // A missing CMS object or code shows resultInfo. A CMS with a different code is
                // ignored, so only jk_index content reaches the banner.
                if (cms != null && cms.getCode() != null) {
                    if (cms.getCode().equals(JK_INDEX_KEY)) {
                        if (cms.getContentList() != null) {
                            topImagePager.setVisibility(View.VISIBLE);
                            String cachesString = "";
                            // With no cached content, the empty string never matches a reply, so
                            // the first reply is always applied.
                            if (cachedCms != null) cachesString = cachedCms.toString();
                            if (cachesString == null || !cachesString.equals(cms.toString())) {
                                updateBanner(cms);
                            }
                            // An empty content list is still stored by updateBanner when it
                            // differs from the cache, but the pager is then hidden.
                            if (cms.getContentList().size() <= 0) {
                                topImagePager.setVisibility(View.GONE);
                            }
                        } else {
                            topImagePager.setVisibility(View.GONE);
                        }
                    }
                } else {
                    showResultInfo(resultInfo);
                }
            }
        } else if ("cash_loan_credit".equals(eventTag)) {
            // Progress is hidden and finishRefresh is called for both success and failure. On
            // failure, resultData is cast to the response type to read returnMsg.
            showProgress(false);
            if (stateCode == 0) {
                BankList.CashLoanCreditResponse response = (BankList.CashLoanCreditResponse) resultData;
                if (response != null) {
                    creditInfo = response.accountDetail;
                    // A reply without accountDetail keeps the previous creditInfo and leaves the
                    // views unchanged.
                    if (creditInfo != null) {
                        refreshView();
                    }
                }
            } else {
                showResultInfo(((BankList.CashLoanCreditResponse) resultData).returnMsg);
            }
            refreshLayout.finishRefresh();
        } else {
            return super.eventCallback(eventID, eventTag, stateCode, resultInfo, resultData);
        }
        return true;
    }

    /**
     * Applies new banner content and persists it. A null CMS or content list falls back to the
     * cached copy instead of clearing the pager.
     */
    private void updateBanner(CMS cms) {
        if (cms != null) {
            if (cms.getContentList() != null) {
                cachedCms = cms;
                bannerAdapter.cms = cms;
                bannerAdapter.notifyDataSetChanged();
                // Stored under COMMON_DATA_KEY and AppGlobals.cacheId, the same keys
                // loadCachedBanner reads, so the next view creation shows this content before any
                // reply.
                AppGlobals.dataCache.put(COMMON_DATA_KEY, AppGlobals.cacheId, cms);
            } else {
                loadCachedBanner();
            }
        } else {
            loadCachedBanner();
        }
    }

    /**
     * When the cache holds nothing, the adapter keeps whatever content it had before.
     */
    private void loadCachedBanner() {
        cachedCms = (CMS) AppGlobals.dataCache.get(COMMON_DATA_KEY, AppGlobals.cacheId);
        if (cachedCms != null) {
            bannerAdapter.cms = cachedCms;
            bannerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The reply is matched in eventCallback by the "cash_loan_credit" tag, not by event ID, so the
     * tag here and there must stay equal.
     */
    protected void requestCreditSummary() {
        BankList.CashLoanCreditRequest request = new BankList.CashLoanCreditRequest();
        request.tag = "cash_loan_credit";
        ServiceManager.getInstance().sendRequest(request);
    }


    /**
     * Pager adapter over the CMS content list. getRealCount returns 0 until cms and its list are
     * set.
     */
    class BannerAdapter extends InfinitePagerAdapter {
        public CMS cms;

        @Override
        public int getRealCount() {
            return cms != null && cms.getContentList() != null ? cms.getContentList().size() : 0;
        }

        // Forces every page to be recreated after notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup container) {
            // A new view is created on every call and convertView is not reused. The default image
            // is set first, so it stays visible while loading and when the item has no URL.
            MyDraweeView imageView = new MyDraweeView(container.getContext());
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.default_net_img);
            // position is used directly as an index into the content list, so it must be below
            // getRealCount.
            final CMS.CMSItem item = cms.getContentList().get(position);
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                // Local placeholder images are marked by this prefix instead of a network URL
                if (item.getImgUrl().contains("buffer_img::")) {
                    imageView.setImageResource(item.bufferImageID);
                }else{
                    imageView.setImageURI(Uri.parse(item.getImgUrl()));
                }
                // Only items with an image URL get a click handler; the item itself is handed to
                // CmsItemNavigator.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation is delegated to CmsItemNavigator with this fragment as the
                        // source.
                        CmsItemNavigator.with(getActivity()).from(CashLoanFragment.this).open(item, false).start();
                    }
                });
            }
            return imageView;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startAutoScroll in onResume.
        topImagePager.stopAutoScroll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true) after onBackPressed runs. Every other key returns false
        // so the caller keeps handling it.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected void onBackPressed() {
        // Finishes the host activity after starting the target, so this screen is not left on the
        // back stack. The default branch behaves the same as "from_app_home".
        if ("from_app_home".equals(entrySource)) {
            startActivity(new Intent(getActivity(), ZAMainActivity.class));
            getActivity().finish();
        } else if ("money_package".equals(entrySource)) {
            Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            getActivity().finish();
        } else {
            startActivity(new Intent(getActivity(), ZAMainActivity.class));
            getActivity().finish();
        }
    }

    /**
     * Caller refreshView guarantees that creditInfo and loanSummary are non-null. Status "0" hides
     * the repay entry and shows the expected repayment date in a fixed sentence. "1" shows the
     * entry and hides that line. "2" shows noCurrentRepayLoansDesc and hides both. An empty or
     * unlisted status changes nothing.
     */
    private void updateRepayStatus(){
        if (!StringUtils.isEmpty((CharSequence) creditInfo.loanSummary.repaymentStatus)) {
            if ("0".equals(creditInfo.loanSummary.repaymentStatus)) {
                gotoRepayLayout.setVisibility(View.GONE);
                repayMoneyInfo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(creditInfo.loanSummary.repaymentDate)) {
                    repayMoneyInfo.setText("预计" + creditInfo.loanSummary.repaymentDate + "可还款");
                }
                // repayAmount is shown under both "0" and "1", so the due amount is visible even
                // before repayment opens.
                if (creditInfo.loanSummary.repayAmount != null) {
                    currentRepayText.setText(creditInfo.loanSummary.repayAmount);
                }
            } else if ("1".equals(creditInfo.loanSummary.repaymentStatus)) {
                gotoRepayLayout.setVisibility(View.VISIBLE);
                repayMoneyInfo.setVisibility(View.GONE);
                if (creditInfo.loanSummary.repayAmount != null) {
                    currentRepayText.setText(creditInfo.loanSummary.repayAmount);
                }
            } else if ("2".equals(creditInfo.loanSummary.repaymentStatus)) {
                if (creditInfo.loanSummary.noCurrentRepayLoansDesc != null) {
                    currentRepayText.setText(creditInfo.loanSummary.noCurrentRepayLoansDesc);
                }
                // Both the entry and the info line are hidden, so for status "2" only the
                // description text remains visible.
                repayMoneyInfo.setVisibility(View.GONE);
                gotoRepayLayout.setVisibility(View.GONE);
            }
        }
    }
}
