/*
 * Renders a home-page wealth card that shows one of four sub-layouts (unlogin, weiJiekuan,
 * yijiekuan and loan), chosen from login state, CMS settings and a per-account component payload.
 * initView builds the view holders and replays cached data from SpHelper, so the card has content
 * before any request returns. fetchData then queries the CMS and, when logged in, chains the
 * component request after the CMS reply. Results are cached and routed through applyComponentInfo
 * into setStatus. Holders read the shared CMS fields at bind or click time, so the latest reply
 * wins, and credit changes are reported through the static haveGetCredit flag.
 */
package com.minofen.insurance.homepage.property.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.data.WealthComponentDataDto;
import com.minofen.insurance.homepage.property.data.WealthComponentInfo;
import com.minofen.insurance.homepage.property.data.WealthComponentResult;
import com.minofen.insurance.homepage.property.data.WealthMsjCmsDto;
import com.minofen.insurance.homepage.property.data.WealthMsjCmsInfo;
import com.minofen.insurance.homepage.property.data.WealthXiaoDaiCmsDto;
import com.minofen.insurance.homepage.property.data.WealthXiaoDaiCmsInfo;
import com.minofen.insurance.homepage.property.data.WealthXiaoDaiOfferCmsDto;
import com.minofen.insurance.homepage.property.data.WealthXiaoDaiOfferCmsInfo;
import com.minofen.insurance.homepage.property.ui.WealthFragment;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class WealthMsjComponent extends PropertyBaseComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SpHelper keys. msjCmsKey and xiaodaiCmsKey are shared by every account. wealthInfoKey is
     * always suffixed with the account id, so each account's cached component payload is kept
     * apart. msjInfoKey only appears in a debug log here.
     */
    public static String msjInfoKey = "KEY_MSJ_IFNO";
    public static String msjCmsKey = "KEY_MSJ_CMS";
    public static String wealthInfoKey = "KEY_WEALTH_INFO";
    public static String xiaodaiCmsKey = "KEY_XIAODAI_CMS";
    /**
     * 记录上一次是否有额度，默认是false
     */
    public static boolean haveGetCredit = false;
    /**
     * One holder per sub-layout. setStatus toggles their root views so that exactly one is visible
     * after any handled status.
     */
    UnloginHolder unloginHolder;
    YijiekuanHolder yijiekuanHolder;
    UnloanHolder weiJiekuanHolder;
    LoanHolder loanHolder;

    /**
     * Current sub-layout: -1 unlogin, 0 weiJiekuan, 1 yijiekuan, 2 loan. The starting value -2
     * matches none of these, so the first setStatus call with a handled value always applies
     * instead of being skipped as a repeat.
     */
    int status = -2;
    /**
     * Latest CMS replies; only element 0 of each data list is ever read. msjCmsInfo and
     * xiaodaiCmsInfo are seeded from SpHelper in initView, while xiaodaiOfferCmsInfo is only
     * filled by its own request and starts out null.
     */
    WealthMsjCmsInfo msjCmsInfo;
    WealthXiaoDaiCmsInfo xiaodaiCmsInfo;
    WealthXiaoDaiOfferCmsInfo xiaodaiOfferCmsInfo;
    /**
     * Called by notifyCreditStatus only when the credit flag flips. It may stay null, in which
     * case transitions are still recorded but not reported.
     */
    WealthFragment.CreditStatusListener creditStatusListener;

    public WealthMsjComponent(Context context) {
        super(context);
    }

    public WealthMsjComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WealthMsjComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Register this before fetchData if the first transition must be seen. notifyCreditStatus
     * updates haveGetCredit even when no listener is set, so an early transition is consumed
     * silently.
     */
    public void setOnCreditStatusChanage(WealthFragment.CreditStatusListener creditStatusListener) {
        this.creditStatusListener = creditStatusListener;
    }

    @Override
    public void setData(Object componentInfo) {
        // When PatchProxy reports a replacement as supported, the body is skipped. The same guard
        // opens most methods below.
        if (PatchProxy.proxy(new Object[]{componentInfo}, this, changeQuickRedirect, false, 4539, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setData(componentInfo);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initView();
        // Reset so that the setStatus calls below, and those made by replayed cache data, take
        // effect even if this view was initialised before.
        status = -2;
        // Inflating with this as the parent attaches the layout to the component itself, so the
        // holders below look up their views inside it.
        View root = LayoutInflater.from(context).inflate(R.layout.wealth_msj_layout, this);
        unloginHolder = new UnloginHolder(root.findViewById(R.id.msj_unlogin));
        yijiekuanHolder = new YijiekuanHolder(root.findViewById(R.id.msj_yijiekuan));
        weiJiekuanHolder = new UnloanHolder(root.findViewById(R.id.msj_wei_jiekuan));
        loanHolder = new LoanHolder(root.findViewById(R.id.loan_layout));

        // Logged-out users see the unlogin layout at once. For logged-in users the layout comes
        // from the cached payload below; if that gives nothing, no sub-layout is chosen until
        // getMsjInfo returns.
        if (!UserManager.getInstance().isLogin()) {
            setStatus(-1);
        }

        // The cached CMS entries are loaded before the payload is applied, because
        // applyComponentInfo and the show methods read msjCmsInfo for product text and visibility.
        msjCmsInfo = SpHelper.getObject(msjCmsKey, WealthMsjCmsInfo.class);
        xiaodaiCmsInfo = SpHelper.getObject(xiaodaiCmsKey, WealthXiaoDaiCmsInfo.class);

        if (UserManager.getInstance().isLogin()) {
            // The key ends with the account id, so switching accounts never replays another
            // account's payload. If the lookup gives null, applyComponentInfo returns without
            // changes.
            WealthComponentInfo componentInfo = SpHelper.getObject(wealthInfoKey + UserManager.getInstance().getAccountId(), WealthComponentInfo.class);
            LogUtils.debug("wealth == >load  cash weahlth msj = " + JsonUtils.toJson(componentInfo));
            LogUtils.debug("wealth == > get msj info  " + msjInfoKey + UserManager.getInstance().getAccountId() + JsonUtils.toJson(componentInfo));
            applyComponentInfo(componentInfo);
        }

    }

    @Override
    public void fetchData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.fetchData();
        // Both xiaodai requests run in every login state. They only fill fields that
        // LoanHolder.bindLoan reads later, so a loan card bound before they return keeps the older
        // or cached values.
        loadXiaodaiCms();

        loadXiaodaiOfferCms();

        // Logged out: the unlogin layout is shown from cached CMS text and the CMS is refreshed
        // only for visibility. The credit flag is forced to false, so a previous true flag
        // produces one false notification.
        if (!UserManager.getInstance().isLogin()) {
            showUnlogin();
            loadMsjCmsNotLoggedIn();
            notifyCreditStatus(false);
        } else {
            // Only the view is hidden here, and status keeps its old value. The component request
            // chained after the CMS reply decides which layout to show.
            unloginHolder.root.setVisibility(GONE);
            loadMsjCmsLogged();
        }
    }

    /**
     * Fetches the shouye_caifu CMS entry for logged-out users, caches it under msjCmsKey and
     * applies its show flags to the whole component. It does not rebind the unlogin tips.
     */
    private void loadMsjCmsNotLoggedIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4542, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CmsRequestService cmsRequestService = new CmsRequestService();
        cmsRequestService.queryResource(0, "shouye_caifu", WealthMsjCmsInfo.class, new DataCallback() {
            public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int nextOperation, Object result) {
                if (PatchProxy.proxy(new Object[]{new Integer(nextOperation), result}, this, changeQuickRedirect, false, 4557, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The reply is handed to SpHelper even when it is null, replacing whatever was
                // stored under msjCmsKey.
                msjCmsInfo = (WealthMsjCmsInfo) result;

                SpHelper.putObject(msjCmsKey, msjCmsInfo);
                if (null != msjCmsInfo && null != msjCmsInfo.data) {
                    //如果下发cms配置，以cms显示为主
                    if (msjCmsInfo.data.size() > 0) {
                        WealthMsjCmsDto wealthMsjCmsDto = msjCmsInfo.data.get(0);
                        if (null != wealthMsjCmsDto) {
                            // Login state is read again when the reply arrives, so a user who
                            // logged in meanwhile gets the logged-in flag. Only the exact string
                            // false hides the card; null, empty or any other value shows it.
                            if (UserManager.getInstance().isLogin()) {
                                if ("false".equals(wealthMsjCmsDto.showMashangjinLogged)) {
                                    setVisibility(GONE);
                                } else {
                                    setVisibility(VISIBLE);
                                }
                            } else {//未登录
                                if ("false".equals(wealthMsjCmsDto.showMashangjinNotLogged)) {
                                    setVisibility(GONE);
                                } else {
                                    setVisibility(VISIBLE);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onNoData(int nextOperation, ResponseBase result) {

            }
        });
    }

    /**
     * Caches the cfloancard CMS entry for bindLoan. Nothing is redrawn here, so new text appears
     * only on the next bindLoan call.
     */
    private void loadXiaodaiCms() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4543, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CmsRequestService cmsRequestService = new CmsRequestService();
        cmsRequestService.queryResource(0, "cfloancard", WealthXiaoDaiCmsInfo.class, new DataCallback() {
            public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int nextOperation, Object result) {
                if (PatchProxy.proxy(new Object[]{new Integer(nextOperation), result}, this, changeQuickRedirect, false, 4558, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                xiaodaiCmsInfo = (WealthXiaoDaiCmsInfo) result;

                SpHelper.putObject(xiaodaiCmsKey, xiaodaiCmsInfo);
            }

            @Override
            public void onNoData(int nextOperation, ResponseBase result) {

            }
        });
    }

    /**
     * Fills xiaodaiOfferCmsInfo for the product tag in bindLoan. Unlike the other CMS replies it
     * is kept in memory only, so a bindLoan that runs before this reply hides the tag.
     */
    private void loadXiaodaiOfferCms() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CmsRequestService cmsRequestService = new CmsRequestService();
        cmsRequestService.queryResource(0, "cfloanoffer", WealthXiaoDaiOfferCmsInfo.class, new DataCallback() {
            public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int nextOperation, Object result) {
                xiaodaiOfferCmsInfo = (WealthXiaoDaiOfferCmsInfo) result;
            }

            @Override
            public void onNoData(int nextOperation, ResponseBase result) {

            }
        });
    }

    /**
     * CMS refresh for logged-in users, and the trigger for the component request. getMsjInfo runs
     * after either a reply or a no-data result, so the payload is fetched even when the CMS has
     * nothing.
     */
    private void loadMsjCmsLogged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CmsRequestService cmsRequestService = new CmsRequestService();
        cmsRequestService.queryResource(0, "shouye_caifu", WealthMsjCmsInfo.class, new DataCallback() {
            public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int nextOperation, Object result) {
                if (PatchProxy.proxy(new Object[]{new Integer(nextOperation), result}, this, changeQuickRedirect, false, 4559, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                msjCmsInfo = (WealthMsjCmsInfo) result;

                SpHelper.putObject(msjCmsKey, msjCmsInfo);
                if (null != msjCmsInfo && null != msjCmsInfo.data) {
                    //如果下发cms配置，以cms显示为主
                    if (msjCmsInfo.data.size() > 0) {
                        WealthMsjCmsDto wealthMsjCmsDto = msjCmsInfo.data.get(0);
                        if (null != wealthMsjCmsDto) {
                            // Only the logged-out flag is applied here, in case the user logged
                            // out before the reply. The logged-in flag is applied later in
                            // applyComponentInfo, once the payload type is known.
                            if (!UserManager.getInstance().isLogin()) {//未登录
                                if ("false".equals(wealthMsjCmsDto.showMashangjinNotLogged)) {
                                    setVisibility(GONE);
                                } else {
                                    setVisibility(VISIBLE);
                                }
                            }
                        }
                    }
                }

                getMsjInfo();
            }

            @Override
            public void onNoData(int nextOperation, ResponseBase result) {
                if (PatchProxy.proxy(new Object[]{new Integer(nextOperation), result}, this, changeQuickRedirect, false, 4560, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                getMsjInfo();
            }
        });
    }

    /**
     * Requests the component payload through the inherited helper. Login is checked again because
     * this runs after an asynchronous CMS reply; a logged-out user gets the unlogin layout and a
     * reset flag instead.
     */
    private void getMsjInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            showUnlogin();
            notifyCreditStatus(false);
            return;
        }
        helper.getWealthComponent(0, new DataCallback() {
            public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int nextOperation, Object result) {
                if (PatchProxy.proxy(new Object[]{new Integer(nextOperation), result}, this, changeQuickRedirect, false, 4561, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                WealthComponentInfo componentInfo = (WealthComponentInfo) result;

                // Cached per account before being applied, so the next initView can replay it. The
                // account id is read when the reply arrives.
                SpHelper.putObject(wealthInfoKey + UserManager.getInstance().getAccountId(), componentInfo);
                applyComponentInfo(componentInfo);
            }

            @Override
            public void onNoData(int nextOperation, ResponseBase result) {

            }
        });
    }

    /**
     * Dispatches on result.type. msj drives the credit layouts and the showMashangjinLogged flag,
     * loan drives the loan card, and any other type, or a null payload or result, leaves the view
     * unchanged.
     */
    private void applyComponentInfo(WealthComponentInfo componentInfo) {
        if (PatchProxy.proxy(new Object[]{componentInfo}, this, changeQuickRedirect, false, 4547, new Class[]{WealthComponentInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == componentInfo || null == componentInfo.result) {
            return;
        }
        if ("msj".equals(componentInfo.result.type)) {
            applyCreditData(componentInfo.result.data);

            if (null != msjCmsInfo && null != msjCmsInfo.data) {
                //如果下发cms配置，以cms显示为主
                if (msjCmsInfo.data.size() > 0) {
                    WealthMsjCmsDto wealthMsjCmsDto = msjCmsInfo.data.get(0);
                    // Applied after applyCreditData, so the CMS flag decides the card's visibility
                    // whatever the credit state. Only the exact string false hides it.
                    if ("false".equals(wealthMsjCmsDto.showMashangjinLogged)) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                }
            }
        } else if ("loan".equals(componentInfo.result.type)) {
            applyLoanInfo(componentInfo);
        }

    }

    private void applyLoanInfo(WealthComponentInfo componentInfo) {
        if (PatchProxy.proxy(new Object[]{componentInfo}, this, changeQuickRedirect, false, 4548, new Class[]{WealthComponentInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Switches to the loan layout before binding, so the loan layout is shown even when there
        // is no result to bind.
        setStatus(2);

        if (null != componentInfo && null != componentInfo.result) {
            loanHolder.bindLoan(componentInfo.result);
        }
    }

    private void applyCreditData(WealthComponentDataDto data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4549, new Class[]{WealthComponentDataDto.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == data) {
            return;
        }
        // Maps creditStatus to a layout and a flag. 0 shows weiJiekuan with flag false. 1 shows
        // yijiekuan when isLoanIn is true, otherwise weiJiekuan with credit figures, both with
        // flag true. 2 and 3 show the same layout as 0 but with flag true. Any other value changes
        // nothing and sends no notification.
        try {
            //进行借款判断的时候，以creditStatus参数为主
            if (data.creditStatus == 0) {
                showCreditApproved();
                notifyCreditStatus(false);
            } else if (data.creditStatus == 1) {
                if (data.isLoanIn) {//判断是贷中还是已还款
                    showLoanInProgress(data);
                } else {
                    showCreditLimit(data);
                }
                notifyCreditStatus(true);
            } else if (data.creditStatus == 2) {
                showCreditApproved();
                notifyCreditStatus(true);
            } else if (data.creditStatus == 3) {
                showCreditApproved();
                notifyCreditStatus(true);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reports only transitions of the static haveGetCredit flag. Example: with the flag false, a
     * call with true fires onCreditStatusChanged(true); a second true fires nothing; a later false
     * fires onCreditStatusChanged(false). The flag is updated on every call, listener or not.
     */
    private void notifyCreditStatus(boolean isYouEr) {
        if (PatchProxy.proxy(new Object[]{new Byte(isYouEr ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4550, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (haveGetCredit) {
            //如果haveGetCredit  为true,之前有额度,这次没有额度了
            if (!isYouEr && null != creditStatusListener) {
                creditStatusListener.onCreditStatusChanged(isYouEr);
            }
        } else {
            //如果haveGetCredit 为false, 之前没有额度，这次得到了额度
            if (isYouEr && null != creditStatusListener) {
                creditStatusListener.onCreditStatusChanged(isYouEr);
            }
        }
        haveGetCredit = isYouEr;
    }

    /**
     * Shows exactly one of the four holder roots for -1, 0, 1 or 2. Any other value hides nothing
     * but is still stored. Repeating the current status returns at once, so callers toggle inner
     * parts after this call rather than inside it.
     */
    private void setStatus(int newStatus) {
        if (PatchProxy.proxy(new Object[]{new Integer(newStatus)}, this, changeQuickRedirect, false, 4551, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (status == newStatus) {
            return;
        }
        if (newStatus == 0) {
            unloginHolder.root.setVisibility(GONE);
            yijiekuanHolder.root.setVisibility(GONE);
            weiJiekuanHolder.root.setVisibility(VISIBLE);
            loanHolder.root.setVisibility(GONE);
            // A trace tag is logged each time the visible layout changes. The same tag serves the
            // three non-loan layouts.
            AppLogger.getInstance().logTrace("tag:xuBh");
        } else if (newStatus == 1) {
            unloginHolder.root.setVisibility(GONE);
            yijiekuanHolder.root.setVisibility(VISIBLE);
            weiJiekuanHolder.root.setVisibility(GONE);
            loanHolder.root.setVisibility(GONE);
            AppLogger.getInstance().logTrace("tag:xuBh");
        } else if (-1 == newStatus) {
            unloginHolder.root.setVisibility(VISIBLE);
            yijiekuanHolder.root.setVisibility(GONE);
            weiJiekuanHolder.root.setVisibility(GONE);
            loanHolder.root.setVisibility(GONE);
            AppLogger.getInstance().logTrace("tag:xuBh");
        } else if (2 == newStatus) {
            unloginHolder.root.setVisibility(GONE);
            yijiekuanHolder.root.setVisibility(GONE);
            weiJiekuanHolder.root.setVisibility(GONE);
            loanHolder.root.setVisibility(VISIBLE);
            AppLogger.getInstance().logTrace("tag:aQ98");
        }
        status = newStatus;
    }

    private void showCreditApproved() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setStatus(0);
        // These toggles run even when status was already 0. That is why they follow setStatus
        // instead of living inside it.
        weiJiekuanHolder.unCreditHolder.root.setVisibility(VISIBLE);
        weiJiekuanHolder.haveCreditHolder.root.setVisibility(GONE);

        // With no cached CMS entry, the layout keeps whatever product and amount text it already
        // had.
        if (null == msjCmsInfo || null == msjCmsInfo.data) {
            return;
        }
        if (msjCmsInfo.data.size() > 0) {
            WealthMsjCmsDto wealthMsjCmsDto = msjCmsInfo.data.get(0);
            weiJiekuanHolder.bindProduct(wealthMsjCmsDto);
        }
    }

    /**
     * Same layout as showCreditApproved, but with the haveCredit part visible. Product text comes
     * from the CMS and the figures come from the payload, which bindCreditData writes last.
     */
    private void showCreditLimit(WealthComponentDataDto data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4553, new Class[]{WealthComponentDataDto.class}, Void.TYPE).isSupported) {
            return;
        }
        setStatus(0);
        weiJiekuanHolder.haveCreditHolder.root.setVisibility(VISIBLE);
        weiJiekuanHolder.unCreditHolder.root.setVisibility(GONE);

        if (null != msjCmsInfo && null != msjCmsInfo.data && msjCmsInfo.data.size() > 0) {
            WealthMsjCmsDto wealthMsjCmsDto = msjCmsInfo.data.get(0);
            weiJiekuanHolder.bindProduct(wealthMsjCmsDto);
        }

        weiJiekuanHolder.bindCreditData(data);
    }

    private void showLoanInProgress(WealthComponentDataDto data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4554, new Class[]{WealthComponentDataDto.class}, Void.TYPE).isSupported) {
            return;
        }
        // Switches to the yijiekuan layout, then fills it with the remaining, total and repay
        // amounts from the payload.
        setStatus(1);
        yijiekuanHolder.bindYijiekuan(data);
    }

    /**
     * Switches layout first, so the unlogin view shows even without cached CMS text. The tips and
     * icons are filled only when a CMS entry exists.
     */
    private void showUnlogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setStatus(-1);
        if (null == msjCmsInfo || null == msjCmsInfo.data) {
            return;
        }
        if (msjCmsInfo.data.size() > 0) {
            WealthMsjCmsDto wealthMsjCmsDto = msjCmsInfo.data.get(0);
            unloginHolder.bindUnlogin(wealthMsjCmsDto);
        }

    }

    /**
     * Static, so the value is shared by every instance and outlives any single card within the
     * process.
     */
    public static boolean getMsjHaveGetCredit() {
        return haveGetCredit;
    }

    /**
     * Holder for the yijiekuan layout: a headline value for the repay amount, two labelled items
     * for credit amounts, and a link that opens mashangjinNotLoggedUrl from the first CMS entry.
     */
    class YijiekuanHolder {
        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
        View root;
        TextView haveValueTitle;
        TextView value;
        TextView gotoDetail;
        ItemHolder firstItem;
        ItemHolder secItem;
        ItemHolder thirdItem;

        YijiekuanHolder(View root) {
            this.root = root;
            this.haveValueTitle = root.findViewById(R.id.have_value_title);
            this.value = root.findViewById(R.id.value);
            this.gotoDetail = root.findViewById(R.id.goto_detail);

            this.firstItem = new ItemHolder(root.findViewById(R.id.first_item));
            this.secItem = new ItemHolder(root.findViewById(R.id.sec_item));
            this.thirdItem = new ItemHolder(root.findViewById(R.id.third_item));
            // Hidden at construction. bindYijiekuan later removes it from the layout entirely with
            // GONE.
            this.thirdItem.root.setVisibility(INVISIBLE);

            // msjCmsInfo is read at click time, so the newest CMS reply decides the target. With
            // no CMS entry the click is only tracked.
            this.gotoDetail.setOnClickListener(new View.OnClickListener() {
                public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4563, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    trackEvent("CaifFu_msj_yjk");

                    if (null == msjCmsInfo || null == msjCmsInfo.data) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (msjCmsInfo.data.size() > 0) {
                        WealthMsjCmsDto wealthMsjCmsDto = msjCmsInfo.data.get(0);
                        if (null != wealthMsjCmsDto) {
                            new AppRouter().navigate(context, wealthMsjCmsDto.mashangjinNotLoggedUrl);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * Example: repayAmount 1200.50 shows as 1200.5 at size 36, while 0 or empty shows the
         * settled text at size 30. A value Float cannot parse throws into the catch, leaving the
         * two amount items set and the rest unchanged.
         */
        private void bindYijiekuan(WealthComponentDataDto data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4562, new Class[]{WealthComponentDataDto.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                setTextOrEmpty(this.firstItem.title, "可保额度（元）");
                // Amounts are turned into strings by concatenation, then stripped of trailing
                // fractional zeros by formatAmount.
                setTextOrEmpty(this.firstItem.value, formatAmount(data.creditRemainingAmount + ""));

                setTextOrEmpty(this.secItem.title, "总承保额度（元）");
                setTextOrEmpty(this.secItem.value, formatAmount(data.creditTotalAmount + ""));

                if (!TextUtils.isEmpty(data.repayAmount) && Float.valueOf(data.repayAmount) > 0) {
                    setTextOrEmpty(this.value, formatAmount(data.repayAmount + ""));

                    this.value.setTextSize(36);
                } else {
                    setTextOrEmpty(this.value, "已还清");
                    this.value.setTextSize(30);
                }

                this.thirdItem.root.setVisibility(GONE);

                // Replaces the constructor's listener with one that behaves the same.
                gotoDetail.setOnClickListener(new View.OnClickListener() {
                    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4564, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        trackEvent("CaifFu_msj_yjk");

                        if (null == msjCmsInfo || null == msjCmsInfo.data) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        if (msjCmsInfo.data.size() > 0) {
                            WealthMsjCmsDto wealthMsjCmsDto = msjCmsInfo.data.get(0);
                            if (null != wealthMsjCmsDto) {
                                new AppRouter().navigate(context, wealthMsjCmsDto.mashangjinNotLoggedUrl);
                            }
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } catch (Exception e) {
            }

        }
    }

    /**
     * Holder for the weiJiekuan layout, which holds both the haveCredit and unCredit parts. The
     * show methods decide which part is visible.
     */
    class UnloanHolder {
        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
        View root;
        TextView title;
        TextView des;
        HaveCreditHolder haveCreditHolder;
        UnCreditHolder unCreditHolder;

        UnloanHolder(View root) {
            this.root = root;
            this.title = root.findViewById(R.id.title);
            this.des = root.findViewById(R.id.des);

            this.haveCreditHolder = new HaveCreditHolder(root.findViewById(R.id.have_credit_layout));
            this.unCreditHolder = new UnCreditHolder(root.findViewById(R.id.un_credit_layout));
        }

        /**
         * Title and description are overwritten only with non-empty CMS values, otherwise the
         * current text is kept. The unCredit part is filled too, even while it is hidden.
         */
        private void bindProduct(WealthMsjCmsDto wealthMsjCmsDto) {
            if (PatchProxy.proxy(new Object[]{wealthMsjCmsDto}, this, changeQuickRedirect, false, 4565, new Class[]{WealthMsjCmsDto.class}, Void.TYPE).isSupported) {
                return;
            }
            if (null == wealthMsjCmsDto) {
                return;
            }
            if (!TextUtils.isEmpty(wealthMsjCmsDto.mashangjinProductName)) {
                setTextOrEmpty(this.title, wealthMsjCmsDto.mashangjinProductName);
            }
            if (!TextUtils.isEmpty(wealthMsjCmsDto.mashangjinProductDesc)) {
                setTextOrEmpty(this.des, wealthMsjCmsDto.mashangjinProductDesc);
            }

            unCreditHolder.bindUnCredit(wealthMsjCmsDto);
        }

        private void bindCreditData(WealthComponentDataDto data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4566, new Class[]{WealthComponentDataDto.class}, Void.TYPE).isSupported) {
                return;
            }
            haveCreditHolder.bindCredit(data);
        }
    }

    /**
     * Holder for the unCredit part: a CMS amount and description, plus a button that opens
     * mashangjinUrl from the first CMS entry.
     */
    class UnCreditHolder {
        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
        View root;
        TextView edu;
        TextView eduDes;
        TextView button;

        UnCreditHolder(View root) {
            this.root = root;

            this.edu = root.findViewById(R.id.edu);
            this.eduDes = root.findViewById(R.id.edu_des);
            this.button = root.findViewById(R.id.button);

            this.button.setOnClickListener(new View.OnClickListener() {
                public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4574, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    trackEvent("CaiFu_msj");
                    if (null == msjCmsInfo || null == msjCmsInfo.data) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (msjCmsInfo.data.size() > 0) {
                        WealthMsjCmsDto wealthMsjCmsDto = msjCmsInfo.data.get(0);
                        if (null != wealthMsjCmsDto) {
                            new AppRouter().navigate(context, wealthMsjCmsDto.mashangjinUrl);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * As in bindProduct, empty CMS fields leave the current text untouched.
         */
        private void bindUnCredit(WealthMsjCmsDto wealthMsjCmsDto) {
            if (PatchProxy.proxy(new Object[]{wealthMsjCmsDto}, this, changeQuickRedirect, false, 4573, new Class[]{WealthMsjCmsDto.class}, Void.TYPE).isSupported) {
                return;
            }
            if (null == wealthMsjCmsDto) {
                return;
            }

            if (!TextUtils.isEmpty(wealthMsjCmsDto.mashangjinCreditAmount)) {
                setTextOrEmpty(this.edu, wealthMsjCmsDto.mashangjinCreditAmount);
            }

            if (!TextUtils.isEmpty(wealthMsjCmsDto.mashangjinCreditDesc)) {
                setTextOrEmpty(this.eduDes, wealthMsjCmsDto.mashangjinCreditDesc);
            }

        }
    }

    /**
     * Holder for the haveCredit part. At construction its third item shows only the button, with
     * its title and value hidden.
     */
    class HaveCreditHolder {
        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
        View root;
        ItemHolder firstItem;
        ItemHolder secItem;
        ItemHolder thirdItem;

        HaveCreditHolder(View root) {
            this.root = root;

            this.firstItem = new ItemHolder(root.findViewById(R.id.first_item));
            this.secItem = new ItemHolder(root.findViewById(R.id.sec_item));
            this.thirdItem = new ItemHolder(root.findViewById(R.id.third_item));

            this.thirdItem.title.setVisibility(GONE);
            this.thirdItem.value.setVisibility(GONE);
            this.thirdItem.button.setVisibility(VISIBLE);
            this.thirdItem.root.setVisibility(VISIBLE);
            this.thirdItem.button.setOnClickListener(new View.OnClickListener() {
                public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4571, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    trackEvent("CaifFu_msj_yss");

                    if (null == msjCmsInfo || null == msjCmsInfo.data) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (msjCmsInfo.data.size() > 0) {
                        WealthMsjCmsDto wealthMsjCmsDto = msjCmsInfo.data.get(0);
                        if (null != wealthMsjCmsDto) {
                            new AppRouter().navigate(context, wealthMsjCmsDto.mashangjinUrl);
                        }
                    }

                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * The first value is the raw creditTotalAmount, not passed through formatAmount as in
         * yijiekuan. The second title defaults to a fixed label and is replaced by
         * mashangjinInterest when the CMS sets it.
         */
        public void bindCredit(WealthComponentDataDto data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4570, new Class[]{WealthComponentDataDto.class}, Void.TYPE).isSupported) {
                return;
            }
            if (null == data) {
                return;
            }

            setTextOrEmpty(this.firstItem.title, "可保额度（元）");
            setTextOrEmpty(this.firstItem.value, "" + data.creditTotalAmount);

            setTextOrEmpty(this.secItem.title, "千元最低日息（元）");

            if (null != msjCmsInfo && null != msjCmsInfo.data) {
                if (msjCmsInfo.data.size() > 0) {
                    WealthMsjCmsDto wealthMsjCmsDto = msjCmsInfo.data.get(0);
                    if (null != wealthMsjCmsDto) {
                        //如果下发cms配置，以cms显示为主
                        if (!TextUtils.isEmpty(wealthMsjCmsDto.mashangjinInterest)) {
                            setTextOrEmpty(this.secItem.title, wealthMsjCmsDto.mashangjinInterest);
                        }
                    }

                }
            }


            // minDayRate is shown as the payload gives it, without formatting.
            setTextOrEmpty(this.secItem.value, data.minDayRate);

            // Replaces the constructor's listener with one of the same behaviour, so rebinding
            // never stacks listeners.
            this.thirdItem.button.setOnClickListener(new View.OnClickListener() {
                public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4572, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    trackEvent("CaifFu_msj_yss");
                    if (null == msjCmsInfo || null == msjCmsInfo.data) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (msjCmsInfo.data.size() > 0) {
                        WealthMsjCmsDto wealthMsjCmsDto = msjCmsInfo.data.get(0);
                        if (null != wealthMsjCmsDto) {
                            new AppRouter().navigate(context, wealthMsjCmsDto.mashangjinUrl);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }
    }

    /**
     * Holder for the unlogin layout: three tips with an icon and text each, a title, and a login
     * button.
     */
    class UnloginHolder {
        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
        View root;
        View firstTips;
        View secTips;
        View thirdTips;
        TextView title;
        TextView title2;
        TextView title3;
        TextView unloginTitle;

        SimpleDraweeView icon;
        SimpleDraweeView icon2;
        SimpleDraweeView icon3;

        Button jumpLogin;

        UnloginHolder(View root) {
            this.root = root;
            this.firstTips = root.findViewById(R.id.first_tips);
            this.secTips = root.findViewById(R.id.sec_tips);
            this.thirdTips = root.findViewById(R.id.third_tips);

            // The first tip's title is looked up inside firstTips, while title2 and title3 are
            // searched from the layout root.
            this.title = firstTips.findViewById(R.id.title);
            this.title2 = root.findViewById(R.id.title2);
            this.title3 = root.findViewById(R.id.title3);

            this.unloginTitle = root.findViewById(R.id.unlogin_title);

            this.icon = root.findViewById(R.id.icon);
            this.icon2 = root.findViewById(R.id.icon2);
            this.icon3 = root.findViewById(R.id.icon3);

            this.jumpLogin = root.findViewById(R.id.jump_login);
            this.jumpLogin.setOnClickListener(new View.OnClickListener() {
                public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4568, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Logged out: the click is tracked and the login route is opened. Already
                    // logged in: the card is reloaded through fetchData, but only when a first CMS
                    // entry is cached.
                    if (!UserManager.getInstance().isLogin()) {
                        trackEvent("CaifFu_login");
                        AppRouter appRouter = new AppRouter();
                        appRouter.navigate(context, "zaapp://zai.otplogin", null, new JumperListener() {
                            public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(Object object) {
                                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 4569, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                super.onSuccess(object);

                                if (null == msjCmsInfo || null == msjCmsInfo.data) {
                                    return;
                                }

                                if (msjCmsInfo.data.size() > 0) {
                                    WealthMsjCmsDto wealthMsjCmsDto = msjCmsInfo.data.get(0);
                                }
                            }
                        });
                    } else {
                        if (null != msjCmsInfo && null != msjCmsInfo.data) {
                            if (msjCmsInfo.data.size() > 0) {
                                WealthMsjCmsDto wealthMsjCmsDto = msjCmsInfo.data.get(0);
                                if (null != wealthMsjCmsDto) {
                                    fetchData();
                                }

                            }
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * Each tip field is replaced only when its CMS value is non-empty, so the layout's own
         * text and images remain as fallbacks.
         */
        public void bindUnlogin(WealthMsjCmsDto wealthMsjCmsDto) {
            if (PatchProxy.proxy(new Object[]{wealthMsjCmsDto}, this, changeQuickRedirect, false, 4567, new Class[]{WealthMsjCmsDto.class}, Void.TYPE).isSupported) {
                return;
            }
            if (null == wealthMsjCmsDto) {
                return;
            }
            if (!TextUtils.isEmpty(wealthMsjCmsDto.mashangjinNotLoginTitle)) {
                unloginTitle.setText(wealthMsjCmsDto.mashangjinNotLoginTitle);
            }

            if (!TextUtils.isEmpty(wealthMsjCmsDto.mashangjinNotLoggedIcon1)) {
                ImageLoader.display(this.icon, (Object) wealthMsjCmsDto.mashangjinNotLoggedIcon1);
            }
            if (!TextUtils.isEmpty(wealthMsjCmsDto.mashangjinNotLoggedDesc1)) {
                setTextOrEmpty(this.title, wealthMsjCmsDto.mashangjinNotLoggedDesc1);
            }

            if (!TextUtils.isEmpty(wealthMsjCmsDto.mashangjinNotLoggedIcon2)) {
                ImageLoader.display(this.icon2, (Object) wealthMsjCmsDto.mashangjinNotLoggedIcon2);
            }
            if (!TextUtils.isEmpty(wealthMsjCmsDto.mashangjinNotLoggedDesc2)) {
                setTextOrEmpty(this.title2, wealthMsjCmsDto.mashangjinNotLoggedDesc2);
            }

            if (!TextUtils.isEmpty(wealthMsjCmsDto.mashangjinNotLoggedIcon3)) {
                ImageLoader.display(this.icon3, (Object) wealthMsjCmsDto.mashangjinNotLoggedIcon3);
            }
            if (!TextUtils.isEmpty(wealthMsjCmsDto.mashangjinNotLoggedDesc3)) {
                setTextOrEmpty(this.title3, wealthMsjCmsDto.mashangjinNotLoggedDesc3);
            }
        }
    }

    /**
     * Shared item layout of a title, a value and a button, reused by the yijiekuan and haveCredit
     * holders.
     */
    class ItemHolder {
        View root;
        TextView title;
        TextView value;
        TextView button;

        ItemHolder(View itemRoot) {
            this.root = itemRoot;
            this.title = itemRoot.findViewById(R.id.title);
            this.value = itemRoot.findViewById(R.id.value);
            this.button = itemRoot.findViewById(R.id.button);
        }
    }

    /**
     * Holder for the loan card, filled from the payload's status and from the cfloancard and
     * cfloanoffer CMS entries.
     */
    class LoanHolder {
        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
        View root;
        TextView title;
        TextView des;
        TextView icon;
        TextView limit;
        TextView limitDes;
        TextView progressBtn;

        LoanHolder(View root) {
            this.root = root;
            this.title = root.findViewById(R.id.title);
            this.des = root.findViewById(R.id.des);
            this.icon = root.findViewById(R.id.icon);
            this.limit = root.findViewById(R.id.limit);
            this.limitDes = root.findViewById(R.id.limit_des);
            this.progressBtn = root.findViewById(R.id.progress_btn);
        }

        /**
         * The button text follows data.status. 1, 2 and 3 each take a CMS string when it is
         * non-empty, otherwise a fixed default. A null or other status leaves the text as it was.
         * Example: status 2 with an empty xiaodaiNoLoan falls back to the default label.
         */
        public void bindLoan(WealthComponentResult loanResult) {
            if (PatchProxy.proxy(new Object[]{loanResult}, this, changeQuickRedirect, false, 4575, new Class[]{WealthComponentResult.class}, Void.TYPE).isSupported) {
                return;
            }
            if (null == loanResult || null == loanResult.data) {
                return;
            }

            WealthXiaoDaiCmsDto xiaodai = null;//cms配置
            if (loanResult.data.status != null) {
                if (null != xiaodaiCmsInfo) {
                    if (null != xiaodaiCmsInfo.data) {
                        if (xiaodaiCmsInfo.data.size() > 0) {
                            xiaodai = xiaodaiCmsInfo.data.get(0);
                        }
                    }
                }

                if (loanResult.data.status == 1) {
                    if (null != xiaodai && !TextUtils.isEmpty(xiaodai.xiaodaiNoCredit)) {
                        progressBtn.setText(xiaodai.xiaodaiNoCredit);
                    } else {
                        progressBtn.setText("我要借钱");
                    }
                } else if (loanResult.data.status == 2) {
                    if (null != xiaodai && !TextUtils.isEmpty(xiaodai.xiaodaiNoLoan)) {
                        progressBtn.setText(xiaodai.xiaodaiNoLoan);
                    } else {
                        progressBtn.setText("查看我的额度");
                    }
                } else if (loanResult.data.status == 3) {
                    if (null != xiaodai && !TextUtils.isEmpty(xiaodai.xiaodaiLoan)) {
                        progressBtn.setText(xiaodai.xiaodaiLoan);
                    } else {
                        progressBtn.setText("查看还款进度");
                    }
                }
            }
            if (null != xiaodaiCmsInfo) {
                if (null != xiaodaiCmsInfo.data) {
                    if (xiaodaiCmsInfo.data.size() > 0) {
                        final WealthXiaoDaiCmsDto xiaodaiCard = xiaodaiCmsInfo.data.get(0);
                        if (null != xiaodaiCard) {
                            // The match is case-sensitive against False, so only that exact value
                            // hides both the loan layout and the whole component. Any other value,
                            // including null, shows them, and the text and listener below are
                            // bound either way.
                            if ("False".equals(xiaodaiCard.xiaodaiShow)) {
                                this.root.setVisibility(GONE);
                                setVisibility(GONE);//隐藏财富卡片
                            } else {
                                this.root.setVisibility(VISIBLE);
                                setVisibility(VISIBLE);
                            }

                            setTextOrEmpty(this.title, xiaodaiCard.xiaodaiProductName);
                            setTextOrEmpty(this.des, xiaodaiCard.xiaodaiProductDesc);
                            setTextOrEmpty(this.limit, xiaodaiCard.xiaodaiCreditAmount);
                            setTextOrEmpty(this.limitDes, xiaodaiCard.xiaodaiCreditDesc);
                            // The listener captures this CMS entry, so its URL stays fixed until
                            // the next bindLoan. Without a cfloancard entry this method sets no
                            // listener.
                            progressBtn.setOnClickListener(new View.OnClickListener() {
                                public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onClick(View v) {
                                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4576, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    AppRouter appRouter = new AppRouter();
                                    appRouter.navigate(context, xiaodaiCard.xiaodaiUrl);
                                    AppLogger.getInstance().logTrace("tag:Otrv");
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        }
                    }
                }
            }
            // The tag view shows the first cfloanoffer entry's tag only when it is non-empty. A
            // missing reply or an empty tag hides it.
            if (null != xiaodaiOfferCmsInfo && null != xiaodaiOfferCmsInfo.data && xiaodaiOfferCmsInfo.data.size() > 0) {
                WealthXiaoDaiOfferCmsDto xiaodaiOfferCmsData = xiaodaiOfferCmsInfo.data.get(0);
                if (null != xiaodaiOfferCmsData && !TextUtils.isEmpty(xiaodaiOfferCmsData.xiaodaiProductTag)) {
                    icon.setVisibility(VISIBLE);
                    icon.setText(xiaodaiOfferCmsData.xiaodaiProductTag);
                } else {
                    icon.setVisibility(GONE);
                }
            } else {
                icon.setVisibility(GONE);
            }

        }
    }
    /**
     * 格式化金额：（小数点后最后一个非零位保留
     * 1.100 --> 1.1
     * 1.000 --> 1
     * 1.002 --> 1.002
     * 1.010 --> 1.01
     */
    public String formatAmount(String amount) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{amount}, this, changeQuickRedirect, false, 4556, new Class[]{String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Null becomes an empty string, and text without a dot is returned unchanged.
        if (amount == null)
            return "";
        // Trailing zeros are stripped from the fraction by scanning it right to left, skipping
        // zeros until the first non-zero digit and keeping every digit after that. Example:
        // 12.3400 skips 0 and 0, keeps 4 and 3, reverses them to 34 and returns 12.34; 5.000
        // leaves an empty buffer and returns 5.
        try {
            if (amount.indexOf('.') != -1) {
                String[] result = amount.split("\\.");
                // split drops trailing empty strings, so 7. yields one part and falls through to
                // return 7. unchanged. With several dots only the text between the first two is
                // used: 1.20.5 gives 1.2.
                if (result.length > 1) {
                    String temp = result[1];
                    List<String> tempArray = new ArrayList<>();
                    boolean flag = false;
                    // flag turns true at the first non-zero digit from the right, so inner zeros
                    // such as those in 1.002 are kept.
                    for (int i = temp.length() - 1; i > -1; i--) {
                        String s = String.valueOf(temp.charAt(i));
                        if (!s.equals("0"))
                            flag = true;

                        if (s.equals("0") && !flag)
                            continue;
                        tempArray.add(s);
                    }
                    StringBuffer buffer = new StringBuffer();
                    for (int i = tempArray.size() - 1; i > -1; i--) {
                        buffer.append(tempArray.get(i));
                    }
                    // 小数部分全为0时只保留整数部分
                    if (buffer.length() == 0) {
                        return result[0];
                    }
                    return String.format("%s.%s", result[0], buffer.toString());
                }
            }
        } catch (Exception e) {

        }
        // Reached for input without a dot, for a single part after split, or after an exception;
        // the input is returned as given.
        return amount;
    }
}
