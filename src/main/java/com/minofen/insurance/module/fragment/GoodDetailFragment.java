/*
 * Shows one sale item's detail screen: prices, stock count, winner count, rules, an image, an
 * embedded web page and a countdown, plus one action button whose meaning depends on the item's
 * status. The item id (and possibly a serialized detail) comes from the host activity's intent in
 * onActivityCreated. onResume shows any cached or intent-supplied detail at once and then asks the
 * module data service for fresh data. Replies arrive in eventCallback: event 2004 rebinds the
 * detail and caches it, 2006 reports a purchase attempt, and 2007 reports a remind toggle.
 * bindDetail and updateStatus share goodDetail, detailStatus and restSeconds with the per-second
 * timer and with onClick, which switches on the last status.
 */
package com.minofen.insurance.module.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.appbasemodule.ui.widget.MyToast;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.GoodDetail;
import com.minofen.insurance.datatransaction.jsonbeans.SecKillRes;
import com.minofen.insurance.receiver.NotificationReceiver;
import com.minofen.insurance.ui.activity.KillProductListActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.SeckillSucessActivity;
import com.minofen.insurance.ui.activity.ShareActivity;
import com.minofen.insurance.ui.activity.WinnerListActivity;
import com.minofen.insurance.ui.custom.MyTimeView;

import java.util.Date;

/**
 * Acts as click listener both for its own views and for the buttons of the failure dialog built in
 * eventCallback, and as the image-download callback for the product picture.
 */
@LogPageName(name = "GoodDetailFragment")
public class GoodDetailFragment extends FragmentBaseAll implements View.OnClickListener, ImageManager.ImageDownloadCallback {
    TextView seckillNameText;
    ImageView seckillImage;
    TextView seckillPriceText;
    TextView oldPriceText;
    TextView countText;
    TextView winnerNumberText;
    TextView activeRuleText;
    View remindButton;
    MyTimeView restTimeView;
    ImageView remindImage;
    TextView remindText;
    View remindBackground;
    View personLayout; // 获奖者
    View networkErrorView;
    WebView webView;
    View tipLayout;
    TextView alertTipText;
    TextView killSuccessTipText;
    TextView timeTipText;
    /**
     * Seconds left until the current deadline; bindDetail sets it and each timer tick subtracts
     * one, so it is never re-read from the clock between binds.
     */
    long restSeconds = 0;
    /**
     * Built in onActivityCreated and used only as a one-second ticker; bindDetail cancels and
     * restarts it and onPause cancels it.
     */
    CountDownTimer countDownTimer;

    /**
     * Current detail, taken from the intent, the cache or the 2004 reply; events 2006 and 2007
     * change its fields in place.
     */
    GoodDetail goodDetail;
    /**
     * Comes from the intent or from the detail; while it is null, onResume loads nothing and
     * onClick ignores every click.
     */
    String seckillId;
    /**
     * Last code returned by updateStatus; onClick chooses the button action from it.
     */
    int detailStatus;
    /**
     * Kept so showToast can cancel the previous message before showing the next.
     */
    MyToast toast;

    AlarmManager alarmManager;
    NotificationManager notificationManager;

    ActionBarPanel.BasePanelAdapter panelAdapter;
    ActionBarPanel.BasePanelAdapter leftPanelAdapter7;
    /**
     * Built only when event 2004 arrives while logged in; until then scheduleRemind and
     * cancelRemind do nothing.
     */
    PendingIntent pendingIntent = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the same id that onActivityCreated reads again, here only to tag the page log.
        String stringExtra = getActivity().getIntent().getStringExtra("KEY_SECKILLID");
        if (!StringUtils.isEmpty(stringExtra)) {
            setAppLogPageContentData(getAppLogPageName(), stringExtra);
        }
        // Both services are used only by scheduleRemind and cancelRemind.
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_good_detail, container, false);
        restTimeView = (MyTimeView) view.findViewById(R.id.restTimeTxt);
        webView = (WebView) view.findViewById(R.id.webView);
        seckillNameText = (TextView) view.findViewById(R.id.seckillNameTxt);
        seckillImage = (ImageView) view.findViewById(R.id.seckillImgUrlImg);
        seckillPriceText = (TextView) view.findViewById(R.id.seckillPriceTxt);
        oldPriceText = (TextView) view.findViewById(R.id.oldPriceTxt);
        countText = (TextView) view.findViewById(R.id.countTxt);
        winnerNumberText = (TextView) view.findViewById(R.id.winnerNumberTxt);
        activeRuleText = (TextView) view.findViewById(R.id.activeRuleTxt);
        remindText = (TextView) view.findViewById(R.id.remindTxt);
        remindButton = view.findViewById(R.id.remindBt);
        remindBackground = view.findViewById(R.id.remindBg);
        remindImage = (ImageView) view.findViewById(R.id.remindImg);
        personLayout = view.findViewById(R.id.personLL);
        networkErrorView = view.findViewById(R.id.newWorkErrorView);
        tipLayout = view.findViewById(R.id.tipLL); // 提示
        alertTipText = (TextView) view.findViewById(R.id.alertTipTxt);
        killSuccessTipText = (TextView) view.findViewById(R.id.killSuccessTipTxt);
        timeTipText = (TextView) view.findViewById(R.id.timeTipTxt);

        // All three clicks go to onClick, which dispatches by view id.
        personLayout.setOnClickListener(this);
        remindButton.setOnClickListener(this);
        networkErrorView.setOnClickListener(this);

        // The web view stays hidden until a page starts loading, and onReceivedError hides it
        // again.
        webView.setVisibility(View.GONE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                GoodDetailFragment.this.webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                GoodDetailFragment.this.webView.setVisibility(View.GONE);
            }

            // Every navigation inside the page is handed to another activity through this implicit
            // action with the url extra; returning true stops the web view from loading it itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                intent.putExtra("url", url);
                GoodDetailFragment.this.startActivity(intent);
                return true;
            }
        });
        // Needed because loadGiftDetail fetches and writes the page content with a script.
        webView.getSettings().setJavaScriptEnabled(true);
        return view;
    }

    /**
     * Cancelling first makes a new message replace the old one instead of queueing behind it.
     */
    private void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = MyToast.makeText(getActivity(), message);
        toast.show();
    }

    /**
     * Only a left panel with a back icon is supplied; the listener finishes the host activity for
     * the left side and calls share for the right side.
     */
    private void applyDefaultActionBar() {
        leftPanelAdapter7 = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter7.addPanel(drawable, null);
        setActionBarPanel(leftPanelAdapter7, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide trigePanelType, ActionBarPanel.BasePanelAdapter panelAdapter, View contentView, int width) {
                if (trigePanelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
                if (trigePanelType == ActionBarPanel.PanelSide.RIGHT) {
                    share();
                }
            }
        });
    }

    @Override
    @TargetApi(21)
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyDefaultActionBar();
        // 删除线
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Each tick takes one second off restSeconds; the 24-hour span only bounds how long the
        // ticker can run, and onFinish does nothing.
        countDownTimer = new CountDownTimer(1000 * 60 * 60 * 24, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                restSeconds--;
                Log.d("abc rest sec:", "" + restSeconds);
                // At zero the status is re-read; the ticker keeps running only while the status is
                // still 5, so that state is checked again each second. Example: restSeconds 1,
                // tick gives 0, and if the status is then 6 the timer stops.
                if (restSeconds <= 0) {
                    detailStatus = updateStatus(goodDetail);
                    if (detailStatus != 5) {
                        countDownTimer.cancel();
                    }
                } else {
                    detailStatus = updateStatus(goodDetail);
                    restTimeView.setTime(formatRestTime());
                }
            }

            @Override
            public void onFinish() {

            }
        };

        // The intent may carry the id, the serialized detail, or both; if the id is missing it is
        // taken from the detail.
        Intent intent = getActivity().getIntent();
        seckillId = intent.getStringExtra("KEY_SECKILLID");
        goodDetail = (GoodDetail) intent.getSerializableExtra("KEY_SECKILLDETAIL");
        if (seckillId == null) {
            if (goodDetail != null) {
                seckillId = goodDetail.seckillId;
            }
        }
    }

    /**
     * Splits restSeconds into hours, minutes and seconds without capping hours. Example: 3725
     * gives hour 1, minute (3725-3600)/60 = 2, second 125-120 = 5, so "01:02:05"; 90000 gives
     * "25:00:00".
     */
    private CharSequence formatRestTime() {
        long hour = restSeconds / 60 / 60;
        long minute = (restSeconds - hour * 3600) / 60;
        long second = restSeconds - hour * 3600 - minute * 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the detail is fetched again each time the screen comes back.
        super.onResume();
        webView.onResume();
        if (seckillId != null) {

            GoodDetail good = null;
            // The cache is partitioned by account, the phone number when logged in; eventCallback
            // writes with the same account value, so reads and writes match.
            if (getServiceDataMgr().isUserLogined()) {
                String account = getServiceDataMgr().getUserData().getPhoneNumber();
                good = (GoodDetail) AppGlobals.dataCache.get(account, AppGlobals.GOOD_DETAIL_KEY_PREFIX + seckillId);
            } else {
                good = (GoodDetail) AppGlobals.dataCache.get("", AppGlobals.GOOD_DETAIL_KEY_PREFIX + seckillId);
            }
            // A detail passed in the intent takes priority; the cache only fills in when there is
            // none.
            if (goodDetail == null) {
                goodDetail = good;
            }
            if (goodDetail != null) {
                bindDetail(goodDetail);
            }
            // The reply comes back as event 2004 in eventCallback, which hides the progress.
            showProgress(true);
            getModuleDataServiceMgrNative().getGoodDetail(seckillId);
        }
    }

    /**
     * 加载礼遇详情页
     */
    private void loadGiftDetail(String url) {
        // A small page whose script fetches the url synchronously and, on status 200, replaces the
        // whole document with the response. The url goes into a single-quoted JavaScript literal,
        // so it is escaped first, and String.valueOf turns a null url into the text "null".
        String test = "  var httpRequest = new XMLHttpRequest();\n" +
                "httpRequest.open('GET', '" + escapeJsString(String.valueOf(url)) + "', false);\n" +
                "try { httpRequest.send(null); } catch (err) { }\n" +
                " if (httpRequest.status == 200){ document.write(httpRequest.responseText);\n" +
                "document.close();}\n";
        String html = "<html><head><script>" + test + "</script></head><body/></html>";
        // Using the url as base URL gives the page that url's origin, so the script's request goes
        // to its own origin.
        webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", url);
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&'
                    || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * A null detail leaves the screen unchanged.
     */
    void bindDetail(GoodDetail goodDetail) {
        if (goodDetail != null) {
            seckillPriceText.setText("" + goodDetail.seckillPrice);
            // &#165; renders as the yen sign in front of the original price.
            oldPriceText.setText(Html.fromHtml("&#165;" + goodDetail.oldPrice));
            // activityBase supplies the suffix text appended to the count.
            countText.setText(goodDetail.count + activityBase.getString(R.string.fenShu));
            // The winner row, whose click opens the winner list, is shown only when winnerNumber
            // is above zero.
            if (goodDetail.winnerNumber > 0) {
                personLayout.setVisibility(View.VISIBLE);
                winnerNumberText.setText(goodDetail.winnerNumber + activityBase.getString(R.string.qingGouChengGong));
            } else {
                personLayout.setVisibility(View.GONE);
            }
            activeRuleText.setText(goodDetail.activeRule);
            // Passes this fragment as callback and the ImageView as extra; downloadCallback casts
            // the extra back.
            startDownloadImage(goodDetail.seckillImgUrl, seckillImage, this);

            // Clears the old page before the gift page is loaded again.
            webView.clearView();
            loadGiftDetail(goodDetail.giftDetailUrl);

            // 根据秒杀状态
            detailStatus = updateStatus(goodDetail);

            Date now = new Date();
            // Cancelled before any restart so ticks from an earlier run stop; if the deadline is
            // already past, the timer stays stopped.
            countDownTimer.cancel();
            // Statuses 5 and 7 count down to startTime. Example: startTime 90 000 ms ahead gives
            // restSeconds 90.
            if (detailStatus == 5 || detailStatus == 7) {
                Date start = new Date(goodDetail.startTime);
                if (now.before(start)) {
                    restSeconds = (start.getTime() - now.getTime()) / 1000;
                    countDownTimer.start();
                }
            } else if (detailStatus == 3) {
                // Status 3 counts down to insureDate plus 30 minutes. Example: insureDate 10
                // minutes ago gives 20 minutes left, restSeconds 1200.
                Date start = new Date(goodDetail.insureDate + 1000 * 60 * 30);
                if (now.before(start)) {
                    restSeconds = (start.getTime() - now.getTime()) / 1000;
                    countDownTimer.start();
                }
            }
        }
    }

    /**
     * 根据秒杀状态，更新ui
     */
    private int updateStatus(GoodDetail detail) {
        // The detail must be non-null; callers pass goodDetail, and the timer that calls this only
        // runs after bindDetail received a non-null detail.
        int seckillStatus = detail.getStatus();
        AppLog.d("gd", "updateStatus = " + seckillStatus);
        // Codes outside 1 to 7 leave every view unchanged but are still returned and stored in
        // detailStatus.
        switch (seckillStatus) {
            case 1: // 活动结束
                tipLayout.setVisibility(View.GONE);
                remindBackground.setBackgroundColor(Color.LTGRAY);
                remindImage.setVisibility(View.GONE);
                remindText.setText(R.string.huoDongOver);
                break;
            case 2: // 购买成功
                tipLayout.setVisibility(View.GONE);
                remindBackground.setBackgroundColor(Color.LTGRAY);
                remindImage.setVisibility(View.GONE);
                remindText.setText(R.string.yiQinagGou);
                break;
            case 3: // 秒杀成功，立即付款
                tipLayout.setVisibility(View.VISIBLE);
                alertTipText.setVisibility(View.GONE);
                killSuccessTipText.setVisibility(View.VISIBLE);
                timeTipText.setVisibility(View.VISIBLE);
                remindImage.setVisibility(View.GONE);
                remindBackground.setBackgroundColor(0xff35bb60);
                remindText.setText(R.string.liJiPay);
                break;
            case 4: // 已失效
                tipLayout.setVisibility(View.GONE);
                remindBackground.setBackgroundColor(Color.LTGRAY);
                remindImage.setVisibility(View.GONE);
                remindText.setText(R.string.yiShiXiao);
                break;
            case 5: // 即将开始
                tipLayout.setVisibility(View.VISIBLE);
                alertTipText.setVisibility(View.VISIBLE);
                killSuccessTipText.setVisibility(View.GONE);
                timeTipText.setVisibility(View.GONE);
                remindImage.setVisibility(View.GONE);
                remindBackground.setBackgroundColor(Color.LTGRAY);
                remindText.setText(R.string.maShangBegin);
                break;
            case 6: // 马上抢
                tipLayout.setVisibility(View.GONE);
                remindImage.setVisibility(View.GONE);
                remindBackground.setBackgroundColor(0xff35bb60);
                remindText.setText(R.string.liJiQiangGou);
                break;
            case 7: // 即将开始
                tipLayout.setVisibility(View.VISIBLE);
                alertTipText.setVisibility(View.VISIBLE);
                killSuccessTipText.setVisibility(View.GONE);
                timeTipText.setVisibility(View.GONE);
                // isRemind 1 means a reminder is already set, so the button offers cancelling; any
                // other value offers setting one, with the icon shown.
                if (detail.isRemind == 1) {
                    remindImage.setVisibility(View.GONE);
                    remindBackground.setBackgroundColor(0xff4e5052);
                    remindText.setText(R.string.cancelRemind);
                } else {
                    remindImage.setVisibility(View.VISIBLE);
                    remindBackground.setBackgroundColor(0xff35bb60);
                    remindText.setText(R.string.remindMe);
                }
                break;
        }
        return seckillStatus;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while paused; the timer restarts when onResume binds the cached detail
        // or when the next 2004 reply arrives.
        countDownTimer.cancel();
        webView.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int result, final String reason, Object object) {
        // Detail reply; a null object means no data, and the error view appears only if nothing is
        // already shown.
        if (eventID == 2004) {
            showProgress(false);
            if (object != null) {
                networkErrorView.setVisibility(View.GONE);
                GoodDetail good = (GoodDetail) object;
                goodDetail = good;
                bindDetail(goodDetail);

                // 缓存goodDetail
                String account = "";
                if (getServiceDataMgr().isUserLogined()) {
                    account = getServiceDataMgr().getUserData().getPhoneNumber();
                    if (goodDetail != null) {
                        // 注册闹钟提醒
                        Intent intent = new Intent(getContext(), NotificationReceiver.class);
                        intent.putExtra("SECKILL_ID", seckillId);
                        intent.putExtra("ACCOUNT_NO", account);
                        intent.putExtra("SECKILL_NAME", goodDetail.seckillName);
                        // The request code is derived from the seckill id, so each product has its
                        // own PendingIntent and FLAG_UPDATE_CURRENT only refreshes that product's
                        // extras. It is only built while logged in; otherwise scheduleRemind and
                        // cancelRemind do nothing.
                        pendingIntent = PendingIntent.getBroadcast(getContext(), String.valueOf(seckillId).hashCode(),
                                intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }
                // Saved under the same account and key prefix that onResume reads, keyed by the
                // detail's own id.
                AppGlobals.dataCache.put(account, AppGlobals.GOOD_DETAIL_KEY_PREFIX + good.seckillId, good);

            } else {
                if (goodDetail == null) {
                    networkErrorView.setVisibility(View.VISIBLE);
                }
            }
        } else if (eventID == 2006) {
            showProgress(false);
            SecKillRes res = (SecKillRes) object;
            if (result == 0) {
                String orderNO = res.orderNo;
                if (orderNO != null && !orderNO.trim().equals("")) {
                    Intent intent = new Intent(getActivity(), SeckillSucessActivity.class);
                    intent.putExtra("orderNO", orderNO.trim());
                    startActivity(intent);
                }
            } else {
                String isGoToPre = "";
                if (res != null) {
                    isGoToPre = res.isGoToPre;
                }
                // isEnd "0" moves the local detail to status 3, so the button turns into the pay
                // action.
                if (res != null && "0".equals(res.isEnd)) {
                    goodDetail.seckillStatus = 3;
                    detailStatus = updateStatus(goodDetail);
                }
                // isGoToPre "1" shows a dialog with the reason text; each button carries the
                // dialog in its tag so onClick can dismiss it.
                if ("1".equals(isGoToPre)) {
                    ZADialogFragment dialogFragment = new ZADialogFragment();
                    dialogFragment.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
                        @Override
                        public View onCreateView(ZADialogFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                            View view = inflater.inflate(R.layout.tip_seckill_fail, container, false);
                            TextView cancelBt = (TextView) view.findViewById(R.id.cancelBt);
                            cancelBt.setOnClickListener(GoodDetailFragment.this);
                            cancelBt.setTag(fragment);
                            TextView okBt = (TextView) view.findViewById(R.id.tomorrowBt);
                            okBt.setOnClickListener(GoodDetailFragment.this);
                            okBt.setTag(fragment);
                            TextView messageView = (TextView) view.findViewById(R.id.seckill_slow_prompt);
                            messageView.setText(reason);
                            return view;
                        }

                        @Override
                        public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {
                            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 设置窗口
                        }
                    });
                    dialogFragment.setCancelable(false); // 只能点击按钮关闭对话框
                    try {
                        // show throws IllegalStateException once the fragment's state is saved;
                        // the exception is caught, so the dialog is just not shown.
                        dialogFragment.show(getFragmentManager(), "tips");
                    } catch (IllegalStateException exception) {
                        exception.printStackTrace();
                    }
                } else {
                    showToast(reason);
                }
            }
        } else if (eventID == 2007) {
            if (result == 0) {
                goodDetail.isRemind = goodDetail.isRemind == 1 ? 0 : 1;
                if (goodDetail.isRemind == 1) {
                    showToast(activityBase.getString(R.string.tips_msg_3));
                    scheduleRemind();
                } else {
                    showToast(activityBase.getString(R.string.cancelRemindSuccess));
                    cancelRemind();
                }
                updateStatus(goodDetail);
            } else {
                showToast(reason);
            }
        }
        return super.eventCallback(eventID, eventTag, result, reason, object);
    }

    @Override
    public void onClick(View view) {
        // Dialog buttons also reach this method, and like every other click they are ignored while
        // seckillId is null.
        if (seckillId != null) {
            int id = view.getId();
            if (id == R.id.newWorkErrorView) {
                showProgress(true);
                networkErrorView.setVisibility(View.GONE);
                getModuleDataServiceMgrNative().getGoodDetail(seckillId);
            } else if (id == R.id.personLL) {
                Intent intent = new Intent(view.getContext(), WinnerListActivity.class);
                intent.putExtra("KEY_SECKILLID", seckillId);
                startActivity(intent);
            } else if (id == R.id.cancelBt) {
                DialogFragment dialogFragment = (DialogFragment) view.getTag();
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
            } else if (id == R.id.tomorrowBt) {
                // Opens the product list from the failure dialog, then dismisses the dialog stored
                // in the button's tag.
                Intent intent = new Intent();
                intent.setClass(getActivity(), KillProductListActivity.class);
                getActivity().startActivity(intent);
                DialogFragment dialogFragment = (DialogFragment) view.getTag();
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
            } else if (id == R.id.remindBt) {
                // Not logged in opens the login screen. Status 6 sends a purchase request, 7 sends
                // "2" when a reminder is set and "1" when not, 3 opens the payment screen with the
                // order number, and other statuses do nothing.
                if (getServiceDataMgr().isUserLogined()) {
                    switch (detailStatus) {
                        case 6: // 马上抢
                            showProgress(true);
                            getModuleDataServiceMgrNative().seckilling(seckillId);
                            break;
                        case 7:
                            if (goodDetail.isRemind == 1) {
                                getModuleDataServiceMgrNative().remindMe(seckillId, "2");
                            } else {
                                getModuleDataServiceMgrNative().remindMe(seckillId, "1");
                            }
                            break;
                        case 3: // 立即付款
                            Intent intent = new Intent(getActivity(), SeckillSucessActivity.class);
                            intent.putExtra("orderNO", goodDetail.orderNo);
                            startActivity(intent);
                            break;
                    }
                } else {
                    startActivity(new Intent(view.getContext(), UserOtpLoginActivity.class));
                }
            }
        }
    }

    private void share() {
        // Copies the host intent so its extras, such as the item id, reach the share screen; the
        // action is cleared and the flags are replaced before retargeting.
        Intent intent = new Intent(getActivity().getIntent());
        intent.setAction("");
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setClass(getActivity(), ShareActivity.class);
        startActivity(intent);
    }

    @Override
    public void downloadCallback(String url, boolean success, Bitmap bmp, Object extra) {
        // extra is the ImageView passed in bindDetail; a failed download or a null bitmap leaves
        // the image as it was.
        ImageView imageView = (ImageView) extra;
        if (success && bmp != null) {
            imageView.setImageBitmap(bmp);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // onDestroy can run without onCreateView having set the web view, hence the null
            // check.
            webView.destroy();
        }
    }

    /**
     * 注册闹钟
     */
    private void scheduleRemind() {
        if (pendingIntent != null) {
            if (!StringUtils.isEmpty(seckillId) && goodDetail != null) {
                // 提前三分钟提醒
                long tmp = goodDetail.startTime - 1000 * 60 * 3;
                // Above KitKat setExact is used, because from API 19 on plain set may deliver the
                // alarm late; API 19 itself still uses set.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, tmp, pendingIntent);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, tmp, pendingIntent);
                }
            }
        }
    }

    /**
     * 取消注册闹钟
     */
    private void cancelRemind() {
        if (pendingIntent != null) {
            // Cancels the alarm registered with this same PendingIntent, whose request code comes
            // from the item id.
            alarmManager.cancel(pendingIntent);
        }
    }

    @Override
	protected void showProgress(boolean bShow) {
		// Every one-argument call goes to the base two-argument overload with true as the second
		// argument.
		showProgress(bShow,true);
	}
}
