/*
 * Shows a home-page card where the user guesses whether the market will go up or down. It has
 * three panels, one each for no guess yet, a guess made, and a round that has ended. initView
 * inflates the layout, hides the card and replays cached CMS and guess data. fetchData then
 * requests both again, hands each response to the cache and re-renders. CMS data sets the title,
 * decides whether the card shows and gives the URL that clicks open, while guess data picks the
 * panel through showGuessInfo and setStatus. A logged-out user who clicks or guesses is sent to
 * login first, and the action goes on only after login succeeds.
 */
package com.minofen.insurance.homepage.property.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.DecimalUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.data.WealthStockMarcketCmsInfo;
import com.minofen.insurance.homepage.property.data.WealthStockMarketCmsDto;
import com.minofen.insurance.homepage.property.data.WealthStockMarketGussDto;
import com.minofen.insurance.homepage.property.data.WealthStockMarketGussInfo;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.manager.UserManager;

import java.util.Calendar;

public class WealthSharesComponent extends PropertyBaseComponent {
    /**
     * Panel now shown: 0 no guess, 1 guessed, 2 round ended. setStatus compares against it to skip
     * repeated visibility changes, and because it starts at 0, a first setStatus(0) returns early
     * and leaves the layout's own visibilities.
     */
    int status = 0;// 0未入选 1选中 2活动结束

    /**
     * The guess key gets the account id appended at each use, so each account reads only its own
     * cached guess, while the CMS key is shared by all accounts.
     */
    static String guessCacheKey = "KEY_WEALTH_SHARES";
    static String cmsCacheKey = "KEY_WEALTH_SHARES_CMS";

    /**
     * Latest CMS payload, from cache or network. Only its first entry is read, for the title, the
     * show flag and the URL that clicks open.
     */
    WealthStockMarcketCmsInfo cmsInfo;

    TextView titleView;
    TradingUnselectedHolder tradingUnselectedHolder;
    TradingSelectedHolder tradingSelectedHolder;
    ShareTradeEndHolder shareTradeEndHolder;
    TextView jumpMoreView;

    public WealthSharesComponent(Context context) {
        super(context);
    }

    public WealthSharesComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WealthSharesComponent(Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
        // Inflating into this attaches the layout to the component itself, so all panel lookups
        // below search one view tree.
        View root = LayoutInflater.from(context).inflate(R.layout.wealth_shares_info_layout, this);
        titleView = root.findViewById(R.id.title);
        jumpMoreView = root.findViewById(R.id.jump_more);
        tradingUnselectedHolder = new TradingUnselectedHolder(root.findViewById(R.id.trading_not_select));
        tradingSelectedHolder = new TradingSelectedHolder(root.findViewById(R.id.trading_selected));
        shareTradeEndHolder = new ShareTradeEndHolder(root.findViewById(R.id.share_trade_end));

        // The card starts hidden and only refreshCms makes it visible, so without a CMS payload
        // that has a first entry it stays hidden even when guess data is bound.
        setVisibility(GONE);

        bindTrackClick(root, "CaifFu_czd_chak");

        // Cached CMS data is applied before any request, so title and visibility come from the
        // last stored payload until fetchData replaces it.
        WealthStockMarcketCmsInfo cmsCache = SpHelper.getObject(cmsCacheKey, WealthStockMarcketCmsInfo.class);
        if (cmsCache != null) {
            cmsInfo = cmsCache;
            refreshCms();
        }

        // A cached guess is rendered only when it has a result, the same check that fresh
        // responses pass.
        WealthStockMarketGussInfo cache = SpHelper.getObject(guessCacheKey + UserManager.getInstance().getAccountId(), WealthStockMarketGussInfo.class);
        if (cache != null && cache.result != null) {
            showGuessInfo(cache);
        }
    }

    /**
     * 刷新CMS数据
     */
    private void refreshCms() {
        // A null or empty payload changes nothing, so the title and visibility set before stay as
        // they are.
        if (cmsInfo != null && cmsInfo.data != null && cmsInfo.data.size() > 0) {
            WealthStockMarketCmsDto dto = cmsInfo.data.get(0);
            if (dto != null) {
                setTextOrEmpty(titleView, dto.materialName);
            }
            // Only the exact string false hides the card; a null first entry or any other
            // showGupiao value, null included, makes it visible.
            if (dto != null && "false".equals(dto.showGupiao)) {
                setVisibility(GONE);
            } else if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // The guess request and the CMS request are started one after the other, and each callback
        // updates only its own views.
        getStroclMarketInfo();

        new CmsRequestService().queryResource(0, "shouye_caifu_gupiao", WealthStockMarcketCmsInfo.class, new DataCallback() {
            @Override public void onDataBack(int requestCode, Object data) {
                // A null payload is still passed to putObject and stored in cmsInfo, after which
                // refreshCms does nothing and clicks have no URL to open.
                cmsInfo = (WealthStockMarcketCmsInfo) data;

                SpHelper.putObject(cmsCacheKey, cmsInfo);

                refreshCms();

            }

            // A failed CMS request leaves cmsInfo as it was, whether it came from the cache or an
            // earlier response.
            @Override public void onNoData(int requestCode, ResponseBase resp) {
            }
        });

    }

    private void showGuessInfo(WealthStockMarketGussInfo infoOrigin) {
        // When guessStart is false the ended panel is used; otherwise a non-empty guessValue
        // selects the guessed panel and an empty one the choice panel, which is the only state
        // that shows the more link.
        if (infoOrigin.result.guessStart) {//活动开始
            if (!TextUtils.isEmpty(infoOrigin.result.guessValue)) {//选中
                setStatus(1);
                tradingSelectedHolder.bindSelected(infoOrigin);
                jumpMoreView.setVisibility(GONE);
            } else {
                //未选中
                setStatus(0);
                tradingUnselectedHolder.bindUnselected(infoOrigin.result);
                jumpMoreView.setVisibility(VISIBLE);
            }
        } else {
            //活动结束了
            setStatus(2);
            shareTradeEndHolder.bindEnd(infoOrigin.result);
            jumpMoreView.setVisibility(GONE);
        }
    }

    private void getStroclMarketInfo() {
        helper.getWealthStockMarketGuess(0, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                WealthStockMarketGussInfo infoOrigin = (WealthStockMarketGussInfo) data;
                // The response goes to putObject under the current account's key before the null
                // check, so a reply without a result is handed to the cache too.
                SpHelper.putObject(guessCacheKey + UserManager.getInstance().getAccountId(), infoOrigin);
                if (infoOrigin == null || infoOrigin.result == null) {
                    return;
                }

                showGuessInfo(infoOrigin);

                // Binding again on each response replaces the earlier listener on the more link,
                // since a view holds one click listener.
                bindTrackClick(jumpMoreView, "CaifFu_czd_more");
            }

            @Override
            public void onNoData(int requestCode, ResponseBase resp) {
            }
        });
    }

    /**
     * type is the direction sent with the guess, up or down from the choice panel's two buttons.
     */
    private void submitGuess(String type) {
        if (!UserManager.getInstance().isLogin()) {
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, "zaapp://zai.otplogin", null,
                    new JumperListener() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            // After login the card reloads at once for the new account and reloads
                            // again when the guess request answers, so two reloads follow.
                            fetchData();

                            helper.getWealthGuessStockMarket(0, type, new DataCallback() {
                                @Override
                                public void onDataBack(int requestCode, Object data) {
                                    fetchData();
                                }

                                @Override
                                public void onNoData(int requestCode, ResponseBase resp) {
                                    fetchData();
                                    if (resp != null) {
                                        // Return code 30001 shows no toast and any other failure
                                        // shows the server message, while fetchData has already
                                        // run with or without a response.
                                        if (resp.returnCode == 30001) {
                                        } else {
                                            ToastUtils.showToastWithFallback(resp.returnMsg);
                                        }
                                    }
                                }
                            });
                        }
                    });
        } else {
            // A logged-in user submits at once, with the same callbacks the post-login path uses.
            helper.getWealthGuessStockMarket(0, type, new DataCallback() {
                @Override
                public void onDataBack(int requestCode, Object data) {
                    fetchData();
                }

                @Override
                public void onNoData(int requestCode, ResponseBase resp) {
                    fetchData();
                    if (resp != null) {
                        if (resp.returnCode == 30001) {
                        } else {
                            ToastUtils.showToastWithFallback(resp.returnMsg);
                        }
                    }
                }
            });
        }
    }

    private void setStatus(int status) {
        if (this.status == status) {
            return;
        }
        // Each of 0, 1 and 2 shows exactly one panel; any other value leaves all three
        // visibilities unchanged but is still stored.
        if (status == 0) {
            tradingUnselectedHolder.rootView.setVisibility(VISIBLE);
            tradingSelectedHolder.rootView.setVisibility(GONE);
            shareTradeEndHolder.rootView.setVisibility(GONE);
        } else if (status == 1) {
            tradingUnselectedHolder.rootView.setVisibility(GONE);
            tradingSelectedHolder.rootView.setVisibility(VISIBLE);
            shareTradeEndHolder.rootView.setVisibility(GONE);
        } else if (status == 2) {
            tradingUnselectedHolder.rootView.setVisibility(GONE);
            tradingSelectedHolder.rootView.setVisibility(GONE);
            shareTradeEndHolder.rootView.setVisibility(VISIBLE);
        }
        this.status = status;
    }

    private void bindTrackClick(View view, String eventTrack) {
        // A null view, as findViewById gives for an id missing from the layout, is skipped without
        // error.
        if (view == null) {
            return;
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When logged out, the event and navigation run only in the login onSuccess.
                // cmsInfo is read at click time, so the newest CMS URL is used, and nothing opens
                // when the first entry has no gotoUrl.
                if (!UserManager.getInstance().isLogin()) {
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(context, "zaapp://zai.otplogin", null,
                            new JumperListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    super.onSuccess(data);
                                    if (!TextUtils.isEmpty(eventTrack)) {
                                        trackEvent(eventTrack);
                                    }

                                    if (cmsInfo != null && cmsInfo.data != null && cmsInfo.data.size() > 0) {
                                        WealthStockMarketCmsDto dto = cmsInfo.data.get(0);
                                        if (dto != null && !TextUtils.isEmpty(dto.gotoUrl)) {
                                            new AppRouter().navigate(context, dto.gotoUrl);
                                        }
                                    }
                                }
                            });
                } else {
                    if (!TextUtils.isEmpty(eventTrack)) {
                        trackEvent(eventTrack);
                    }

                    if (cmsInfo != null && cmsInfo.data != null && cmsInfo.data.size() > 0) {
                        WealthStockMarketCmsDto dto = cmsInfo.data.get(0);
                        if (dto != null && !TextUtils.isEmpty(dto.gotoUrl)) {
                            new AppRouter().navigate(context, dto.gotoUrl);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns 0 when the release time falls on the same day as the current time, 1 when it falls
     * on the next day, and 2 otherwise. Only the YEAR, MONTH and DAY_OF_MONTH fields are compared, in
     * the default time zone. For example, release 1 March with current 28 February of a non-leap
     * year gives month difference 1, day 1, and a current day equal to that month's maximum of 28,
     * so the result is 1.
     */
    public int compareDays(long reliseTime, long currentTime) {
        Calendar releaseCal = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();
        releaseCal.setTimeInMillis(reliseTime);
        currentCal.setTimeInMillis(currentTime);
        int result = 2;
        // In the same year and month only the day gap counts. Release on day 15 gives 1 against
        // day 14 and 2 against day 13, and a release earlier than the current day also gives 2.
        if (releaseCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)
                && releaseCal.get(Calendar.MONTH) == currentCal.get(Calendar.MONTH)) {
            if (releaseCal.get(Calendar.DAY_OF_MONTH) == currentCal.get(Calendar.DAY_OF_MONTH)) {
                result = 0;
            } else if (releaseCal.get(Calendar.DAY_OF_MONTH) - currentCal.get(Calendar.DAY_OF_MONTH) == 1) {
                //明日
                result = 1;
            } else {
                result = 2;
            }
        } else if ((releaseCal.get(Calendar.YEAR) * 12 + releaseCal.get(Calendar.MONTH))
                - (currentCal.get(Calendar.YEAR) * 12 + currentCal.get(Calendar.MONTH)) == 1) {
            // Across a month boundary, only a release on the 1st against the last day of the
            // current month is the next day; getActualMaximum gives that last day for months of
            // any length.
            if (releaseCal.get(Calendar.DAY_OF_MONTH) == 1
                    && currentCal.get(Calendar.DAY_OF_MONTH) == currentCal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                result = 1;
            } else {
                result = 2;
            }
        } else {
            result = 2;
        }
        return result;
    }


    //活动进行中,尚未选择
    class TradingUnselectedHolder {
        /**
         * Views of the panel shown by setStatus(0); as an inner class it calls the outer
         * component's trackEvent, submitGuess and setTextOrEmpty.
         */
        View rootView;
        TextView desTxt;
        TextView leftSelect;
        TextView rightSelect;
        TextView leftPerTv;
        TextView rightPreTv;
        WealthGuessSharesUpDownProgress resultProgressBar;

        TradingUnselectedHolder(View root) {
            rootView = root;
            desTxt = root.findViewById(R.id.des_txt);
            leftPerTv = root.findViewById(R.id.left_per_tv);
            rightPreTv = root.findViewById(R.id.right_pre_tv);
            resultProgressBar = root.findViewById(R.id.result_progress_bar);
            leftSelect = root.findViewById(R.id.left_select);
            rightSelect = root.findViewById(R.id.right_select);


            // Both percentage labels hold two spaces until bindUnselected writes the rates.
            setTextOrEmpty(leftPerTv, "  ");
            setTextOrEmpty(rightPreTv, "  ");

            // The left button sends up and the right sends down, each tracked before the guess is
            // submitted.
            leftSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trackEvent("CaifFu_kz");
                    submitGuess("up");
                }
            });

            rightSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trackEvent("CaifFu_kd");
                    submitGuess("down");
                }
            });
        }


        private void bindUnselected(WealthStockMarketGussDto result) {
            if (result == null) {
                return;
            }
            // Participant count is joined into the description as is, so a missing count shows
            // whatever string concatenation gives for the field.
            setTextOrEmpty(desTxt, "当前已有" + result.participateNum + "人参与");
            try {
                setTextOrEmpty(leftPerTv, result.upRate + "%");
                setTextOrEmpty(rightPreTv, result.downRate + "%");
                // The bar takes a fraction from the up rate: upRate 63 divided by 100 with scale 2
                // gives 0.63.
                float downRate = (float) result.upRate;
                Double newData = DecimalUtils.divideWithScale(new Double(downRate), new Double(100), 2);
                // The progress is set 200 ms later through postDelayed, on the bar's UI thread;
                // any exception in the block is swallowed, and labels already written stay.
                resultProgressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resultProgressBar.setProgress(newData.floatValue());
                    }
                }, 200);
            } catch (Exception e) {
            }
        }
    }


    //活动已经开始,选中渲染
    class TradingSelectedHolder {
        /**
         * Views of the panel shown by setStatus(1): both rates, the chosen side and when the next
         * round starts.
         */
        View rootView;
        TextView leftPerTv;
        TextView rightPreTv;
        WealthGuessSharesUpDownProgress resultProgressBar;
        TextView selectDes;
        TextView selectResult;
        TextView resultDes;
        TextView resultTime;
        TextView gotoDetail;

        TradingSelectedHolder(View root) {
            rootView = root;
            leftPerTv = root.findViewById(R.id.left_per_tv);
            rightPreTv = root.findViewById(R.id.right_pre_tv);
            selectDes = root.findViewById(R.id.select_des);
            selectResult = root.findViewById(R.id.select_result);
            resultProgressBar = root.findViewById(R.id.result_progress_bar);
            resultDes = root.findViewById(R.id.result_des);
            resultTime = root.findViewById(R.id.result_time);
            gotoDetail = root.findViewById(R.id.goto_detail);

            setTextOrEmpty(leftPerTv, "  ");
            setTextOrEmpty(rightPreTv, "  ");
        }

        public void bindSelected(WealthStockMarketGussInfo infoOrigin) {
            if (infoOrigin == null || infoOrigin.result == null) {
                return;
            }
            WealthStockMarketGussDto result = infoOrigin.result;
            setTextOrEmpty(leftPerTv, result.upRate + "%");
            setTextOrEmpty(rightPreTv, result.downRate + "%");
            // Only up and down get a label; any other guessValue leaves selectResult with its
            // earlier text.
            if (!TextUtils.isEmpty(result.guessValue)) {
                if ("up".equals(result.guessValue)) {
                    setTextOrEmpty(selectResult, "「看涨」");
                } else if ("down".equals(result.guessValue)) {
                    setTextOrEmpty(selectResult, "「看跌」");
                }
            }

            try {
                float downRate = (float) result.upRate;
                Double newData = DecimalUtils.divideWithScale(new Double(downRate), new Double(100), 2);
                resultProgressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resultProgressBar.setProgress(newData.floatValue());
                    }
                }, 200);
            } catch (Exception e) {
            }
            try {
                // Both times are parsed as epoch milliseconds, and the server time serves as now,
                // so the same-day and next-day wording follows the server clock.
                if (!TextUtils.isEmpty(infoOrigin.systemCurrentTime)) {
                    long serverTime = Long.valueOf(infoOrigin.systemCurrentTime);
                    if (!TextUtils.isEmpty(result.nextGuessTime)) {
                        long guessTime = Long.valueOf(result.nextGuessTime);
                        int days = compareDays(guessTime, serverTime);
                        String nowDate = DateTimeUtils.formatMonthDayTime(Long.valueOf(result.nextGuessTime));
                        // With a space in the formatted text, the part after the first space
                        // follows the same-day or next-day prefix; without one, or for any other
                        // day, the whole formatted text is shown.
                        String timeArray[] = nowDate.split(" ");
                        if (days == 0) {
                            if (timeArray.length > 1) {
                                setTextOrEmpty(resultTime, "今日" + timeArray[1]);
                            } else {
                                setTextOrEmpty(resultTime, "" + nowDate);
                            }

                        } else if (days == 1) {
                            if (timeArray.length > 1) {
                                setTextOrEmpty(resultTime, "明日" + timeArray[1]);
                            } else {
                                setTextOrEmpty(resultTime, "" + nowDate);
                            }
                        } else {
                            setTextOrEmpty(resultTime, "" + nowDate);
                        }
                    }
                } else {
                    // Without server time the full formatted time is shown. An empty or
                    // non-numeric nextGuessTime throws NumberFormatException, which is caught
                    // below and leaves resultTime unchanged.
                    setTextOrEmpty(resultTime, DateTimeUtils.formatMonthDayTime(Long.valueOf(result.nextGuessTime)));
                }

            } catch (Exception e) {

            }
            // The detail link gets the same login-gated handler each time, replacing the listener
            // from the last bind.
            bindTrackClick(gotoDetail, "CaifFu_czd_chak");
        }
    }


    //本轮竞猜已结束
    class ShareTradeEndHolder {
        /**
         * Views of the panel shown by setStatus(2): participant count and the start time of the
         * next round.
         */
        View rootView;
        TextView desTxt;
        TextView startTime;
        TextView startTimeDes;
        TextView hour;
        TextView minute;
        TextView second;
        TextView jumpDetail;

        ShareTradeEndHolder(View root) {
            rootView = root;
            desTxt = root.findViewById(R.id.des_txt);
            startTime = root.findViewById(R.id.start_time);
            startTimeDes = root.findViewById(R.id.start_time_des);
            hour = root.findViewById(R.id.hour);
            minute = root.findViewById(R.id.minute);
            second = root.findViewById(R.id.second);
            jumpDetail = root.findViewById(R.id.jump_detail);

            // The detail link is bound here and again in bindEnd, where the later call replaces
            // this listener.
            bindTrackClick(jumpDetail, "CaifFu_czd_chak");

        }


        private void bindEnd(WealthStockMarketGussDto result) {
            if (result == null) {
                return;
            }
            try {
                setTextOrEmpty(desTxt, "当前已有" + result.participateNum + "人参与");
                setTextOrEmpty(startTimeDes, "开启下一轮竞猜");
                // Only the part after the first space of the formatted nextGuessTime is shown, and
                // with no space startTime keeps its earlier text. A non-numeric nextGuessTime
                // throws here, after the two texts above are set, and skips the rest, including
                // the rebind.
                String nowDate = DateTimeUtils.formatMonthDayTime(Long.valueOf(result.nextGuessTime));
                if (!TextUtils.isEmpty(nowDate)) {
                    String timeArray[] = nowDate.split(" ");
                    if (timeArray.length > 1) {
                        setTextOrEmpty(startTime, "" + timeArray[1]);
                    }
                }

                LogUtils.debug("wealth == >get nextGuessTime " + result.nextGuessTime);
                LogUtils.debug("wealth == >get guesstime " + result.nextGuessTime);
                bindTrackClick(jumpDetail, "CaifFu_czd_chak");
            } catch (Exception e) {

            }

        }


    }
}
