/*
 * Shows one seckill item's detail screen and drives its main button through the item's numeric
 * status codes. The item id and an optional GoodDetail come from the host activity's intent.
 * onResume draws any passed-in or cached detail at once and then requests fresh data, and
 * eventCallback applies each reply, saves it in ZaDataCache and builds the reminder PendingIntent.
 * updateUI fills the views, loads the gift page into the WebView and starts a one-second
 * countdown. updateStatus styles the button and stores a code in the shared status field, which
 * onClick reads to choose between buying, toggling a reminder and opening the order. Reminder
 * replies schedule or cancel an AlarmManager wakeup three minutes before the item's start time.
 */
package com.minofen.insurance.module.version110.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.apmplus.agent.android.instrumentation.webview.WebViewClient;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.appbasemodule.ui.widget.MyToast;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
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

@LogPageName(name = "GoodDetailFragment")
public class GoodDetailFragment extends FragmentBaseVersion110 implements
View.OnClickListener, ImageManager.ImageDownloadCallback {

    TextView seckillNameTxt, seckillPriceTxt, oldPriceTxt, winnerNumberTxt, countTxt, activeRuleTxt, remindTxt, killSuccessTipTxt,
    		alertTipTxt, timeTipTxt;

    ImageView seckillImgUrlImg, remindImg;

    /**
     * Item id used for every request and cache key; it is read from the intent, or taken from the
     * intent's GoodDetail when the id extra is missing.
     */
    String secKillId;

    /**
     * Seconds left in the running countdown; updateUI sets it and each timer tick decrements it by
     * one, so millisUntilFinished is never read.
     */
    long restSecs = 0;

    MyTimeView restTimeTxt;

    ActionBarPanel.BasePanelAdapter left_panel, right_panel;

    WebView webView;
    CountDownTimer time;
    View remindBt, remindBg, newWorkErrorView;
    View personLL, tipLL;
    /**
     * Detail currently on screen: the intent's copy first, else the ZaDataCache copy found in
     * onResume, replaced by each server reply; the reminder and pay paths read and change it in
     * place.
     */
    GoodDetail cacheGoodDetail;
    /**
     * Stays null until a detail reply arrives while a user is logged in, so remidSecKill and
     * cancelRemind do nothing before that.
     */
    PendingIntent pendingIntent = null;
    NotificationManager notificationManager;
    AlarmManager alarmManager;

    public GoodDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	// Read here only to tag the page log with the item id; onActivityCreated reads the same
    	// extra again for the fragment's own use.
    	String secKillid = getActivity().getIntent().getStringExtra("KEY_SECKILLID");
    	if (Utils.isEmpty(secKillid) == false) {
    		setAppLogPageContentData(getAppLogPageName(), secKillid);
    	}
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragement_good_detail,
                container, false);

        restTimeTxt = (MyTimeView) view.findViewById(R.id.restTimeTxt);
        webView = (WebView) view.findViewById(R.id.webView);
        seckillNameTxt = (TextView) view.findViewById(R.id.seckillNameTxt);
        seckillImgUrlImg = (ImageView) view.findViewById(R.id.seckillImgUrlImg);
        seckillPriceTxt = (TextView) view.findViewById(R.id.seckillPriceTxt);
        oldPriceTxt = (TextView) view.findViewById(R.id.oldPriceTxt);
        countTxt = (TextView) view.findViewById(R.id.countTxt);
        winnerNumberTxt = (TextView) view.findViewById(R.id.winnerNumberTxt);
        activeRuleTxt = (TextView) view.findViewById(R.id.activeRuleTxt);
        remindTxt = (TextView) view.findViewById(R.id.remindTxt);
        remindBt = view.findViewById(R.id.remindBt);
        remindBg = view.findViewById(R.id.remindBg);
        remindImg = (ImageView) view.findViewById(R.id.remindImg);
        personLL = view.findViewById(R.id.personLL);
        newWorkErrorView = view.findViewById(R.id.newWorkErrorView);
        tipLL = view.findViewById(R.id.tipLL);
        alertTipTxt = (TextView) view.findViewById(R.id.alertTipTxt);
        killSuccessTipTxt = (TextView) view.findViewById(R.id.killSuccessTipTxt);
        timeTipTxt = (TextView) view.findViewById(R.id.timeTipTxt);

        personLL.setOnClickListener(this);
        remindBt.setOnClickListener(this);
        newWorkErrorView.setOnClickListener(this);

        // Kept hidden until the client reports that a page has started loading, and hidden again
        // on any load error, so a failed load shows no blank frame.
        webView.setVisibility(View.GONE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                webView.setVisibility(View.GONE);
            }

            // Every navigation the page attempts is handed to another screen through an implicit
            // intent with the url as an extra; returning true stops the WebView from loading it
            // itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Intent it = new Intent("com.minofen.insurance.webview.product.defaulturl");
                it.putExtra("url", url);
                startActivity(it);
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        // Required because the page built in loadUrlWithStatusEvent fetches its content with a
        // script.
        webSettings.setJavaScriptEnabled(true);

        return view;
    }

    MyToast myToast;

    /**
     * Cancels the previous toast first, so quick successive messages replace one another instead
     * of queuing.
     */
    private void showMyToast(String text) {

        if (myToast != null) {
            myToast.cancel();
        }
        myToast = MyToast.makeText(getActivity(), text);
        myToast.show();
    }

    /**
     * Registers only a left panel with a back icon and no right panel; the listener finishes the
     * host activity on a LEFT click and calls showshare on a RIGHT click.
     */
    private void initActionBarPanel() {

        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = this.getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(drawable, null);

        ActionBarPanel.BasePanelAdapter.onItemClickListener left_listener = new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                                    View view, int position) {

                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
                if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    showshare();
                }
            }
        };

        setActionBarPanel(left_panel, null, left_listener);

    }

    /**
     * Last code returned by updateStatus; onClick uses it to pick the main button's action, and
     * the timer refreshes it on each tick.
     */
    int status;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
        // Strikes through the old price that updateUI fills in.
        oldPriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Ticks once per second for at most 24 hours after each start(); the remaining time itself
        // is kept in restSecs.
        time = new CountDownTimer(1000 * 60 * 60 * 24, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                restSecs--;
                Log.d("abc rest sec:", "" + restSecs);
                // Once restSecs reaches zero, each tick restyles the button from the same cached
                // detail. With status 5 the timer keeps running and restSecs keeps falling below
                // zero without the clock being redrawn; any other status cancels it.
                if (restSecs <= 0) {
                    status = updateStatus(cacheGoodDetail);
                    // keep ticking while the sale has not begun yet
                    if (status != 5) {
                        time.cancel();
                    }
                } else {
                    status = updateStatus(cacheGoodDetail);
                    // Above zero, each tick refreshes the status and redraws the clock text.
                    restTimeTxt.setTime(buildRestTime());
                }
            }

            @Override
            public void onFinish() {
            }
        };
        secKillId = getActivity().getIntent().getStringExtra("KEY_SECKILLID");
        cacheGoodDetail = (GoodDetail) getActivity().getIntent().getSerializableExtra("KEY_SECKILLDETAIL");

        // With no id extra, the passed detail's id is used. If both are missing, secKillId stays
        // null, onResume requests nothing and onClick ignores every click.
        if (secKillId == null) {
            if (cacheGoodDetail != null) {
                secKillId = cacheGoodDetail.seckillId;
            }
        }

    }

    /**
     * Splits restSecs into hours, minutes and seconds, each padded to two digits. For example,
     * 3725 gives 1 h, (3725 - 3600) / 60 = 2 min and 3725 - 3600 - 120 = 5 s, shown as 01:02:05.
     * Hours are not capped, so 360000 shows 100:00:00.
     */
    private CharSequence buildRestTime() {

        long restHour = restSecs / 60 / 60;
        long restMin = (restSecs - restHour * 3600) / 60;
        long restSec = restSecs - 3600 * restHour - restMin * 60;

        return String.format("%02d:%02d:%02d", restHour, restMin, restSec);

    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();

        if (secKillId != null) {

            GoodDetail gd = null;
            // The cache key pairs the item id with the logged-in user's phone number, or with an
            // empty account string when nobody is logged in, which is the same key eventCallback
            // saves under.
            if (getServiceDataMgr().isUserLogined()) {
                String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
                gd = (GoodDetail) ZaDataCache.instance.getCacheData(phoneNumber, ZaDataCache.SECKILL_DETAIL_PREFIX + secKillId);
            } else {
                gd = (GoodDetail) ZaDataCache.instance.getCacheData("", ZaDataCache.SECKILL_DETAIL_PREFIX + secKillId);
            }

            // A detail passed in the intent takes precedence over the cached copy; either one is
            // drawn at once while the fresh request below is in flight.
            if (cacheGoodDetail == null) {
                cacheGoodDetail = gd;
            }
            if (cacheGoodDetail != null) {
                updateUI(cacheGoodDetail);
            }
            // The progress indicator is hidden again by showProgress(false) in the 2004 and 2006
            // branches of eventCallback.
            showProgress(true);
            getModuleDataServiceMgr().getGoodDetail(secKillId);
        }
    }

    /**
     * Loads a small page whose script fetches url synchronously and, only on HTTP 200, replaces
     * the document with the response text; on another status or a thrown send, the page stays
     * empty.
     */
    private void loadUrlWithStatusEvent(String url) {
        // escape the url so it stays inside the quoted JavaScript string
        String jsUrl = url == null ? null : url.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r").replace("<", "\\x3C");
        // Thanks to the escaping above, it's becomes it\'s and < becomes \x3C, so the url does not
        // end the quoted string or the script tag early; the false argument makes send block until
        // a response or an error.
        String strRequestLoad = "  var httpRequest = new XMLHttpRequest();\n"
                + "httpRequest.open('GET', '" + jsUrl + "', false);\n"
                + "try { httpRequest.send(null); } catch (err) { }\n"
                + " if (httpRequest.status == 200){"
                + " document.write(httpRequest.responseText);\n"
                + "document.close();"
                + "}\n";

        String strPage = "<html>"
                + "<head>"
                + "<script>" + strRequestLoad + "</script>"
                + "</head>"
                + "<body/>"
                + "</html>";
        // The url serves as both base URL and history URL, so the script's request and relative
        // links in the written response resolve against the gift page's own address.
        webView.loadDataWithBaseURL(url, strPage,
                "text/html", "UTF-8", url);
    }

    /**
     * Redraws everything from gd and restarts the countdown; a null gd leaves the screen
     * unchanged.
     */
    void updateUI(GoodDetail gd) {

        if (gd != null) {
            seckillPriceTxt.setText("" + gd.seckillPrice);

            // &#165; is the HTML entity for the yen sign, rendered by Html.fromHtml.
            oldPriceTxt.setText(Html.fromHtml("&#165;" + gd.oldPrice));

            // The count and winner texts append string resources directly to the numbers.
            countTxt.setText(gd.count + activityBase.getString(R.string.fenShu));

            // The winner row, which opens the winner list on click, is shown only when at least
            // one winner exists.
            if (gd.winnerNumber > 0) {
                personLL.setVisibility(View.VISIBLE);
                winnerNumberTxt.setText(gd.winnerNumber + activityBase.getString(R.string.qingGouChengGong));

            } else {
                personLL.setVisibility(View.GONE);
            }

            activeRuleTxt.setText(gd.activeRule);

            // The ImageView is passed as the callback object, and downloadCallback sets the bitmap
            // on it.
            startDownloadImage(gd.seckillImgUrl, seckillImgUrlImg, this);
            // Clears the previous page, because the gift page is reloaded on every redraw.
            webView.clearView();
            loadUrlWithStatusEvent(gd.giftDetailUrl);

            status = updateStatus(gd);
            Date now = new Date();
            // Any running countdown is stopped first, so only one timer decrements restSecs and a
            // status with no deadline leaves the clock idle.
            time.cancel();
            if (status == 5 || status == 7) {
                // count down to the start of the sale
                Date dest = new Date(gd.startTime);
                if (now.before(dest)) {
                    // Counts whole seconds, truncated: a start 90,500 ms away gives 90, shown as
                    // 00:01:30. If the start has already passed, no countdown runs.
                    restSecs = (dest.getTime() - now.getTime()) / 1000;
                    time.start();
                }
            } else if (status == 3) {
                // 30 minutes left to pay after insureDate
                Date dest = new Date(gd.insureDate + 1000 * 60 * 30);
                // The deadline is insureDate plus 1,800,000 ms; with insureDate ten minutes ago,
                // 1200 seconds remain and 00:20:00 is shown.
                if (now.before(dest)) {
	                restSecs = (dest.getTime() - now.getTime()) / 1000;
	                time.start();	
                }
            }
        }
    }

    /**
     * Styles the main button and tip rows for gd's status and returns the code, which callers
     * store in status. Codes outside 1 to 7 leave the views as they were.
     */
    private int updateStatus(GoodDetail gd) {

        int status = gd.getStatus();
ZALog.d("gd","updateStatus = " + status);
        switch (status) {
            case 6:
                remindTxt.setText(R.string.liJiQiangGou);
                tipLL.setVisibility(View.GONE);
                remindImg.setVisibility(View.GONE);
                remindBg.setBackgroundColor(0xff35bb60);
                break;
            // Uses the same gray background as the closed states, but shows the alert tip.
            case 5:
                remindTxt.setText(R.string.maShangBegin);
                tipLL.setVisibility(View.VISIBLE);
                alertTipTxt.setVisibility(View.VISIBLE);
                killSuccessTipTxt.setVisibility(View.GONE);
                timeTipTxt.setVisibility(View.GONE);
                remindImg.setVisibility(View.GONE);
                remindBg.setBackgroundColor(0xffcccccc);
                break;
            case 7:
                remindTxt.setText(R.string.remindMe);
                tipLL.setVisibility(View.VISIBLE);
                alertTipTxt.setVisibility(View.VISIBLE);
                killSuccessTipTxt.setVisibility(View.GONE);
                timeTipTxt.setVisibility(View.GONE);
                // When a reminder is set, the button switches to the cancel text on a darker
                // background; otherwise the reminder icon is shown.
                if (gd.isRemind == 1) {
            		remindBg.setBackgroundColor(0xff4e5052);
                	remindImg.setVisibility(View.GONE);
                	remindTxt.setText(R.string.cancelRemind);
                } else {
                    remindImg.setVisibility(View.VISIBLE);
                    remindBg.setBackgroundColor(0xff35bb60);
                }
                break;
            // Shows the success and time tips instead of the alert tip.
            case 3:
                remindImg.setVisibility(View.GONE);
                remindBg.setBackgroundColor(0xff35bb60);
                tipLL.setVisibility(View.VISIBLE);
                alertTipTxt.setVisibility(View.GONE);
                killSuccessTipTxt.setVisibility(View.VISIBLE);
                timeTipTxt.setVisibility(View.VISIBLE);
                remindTxt.setText(R.string.liJiPay);
                break;
            // Codes 1, 2 and 4 differ only in button text: gray background, no icon and no tips.
            case 1:
                remindImg.setVisibility(View.GONE);
                remindBg.setBackgroundColor(0xffcccccc);
                remindTxt.setText(R.string.huoDongOver);
                tipLL.setVisibility(View.GONE);
                break;
            case 2:
                remindImg.setVisibility(View.GONE);
                remindBg.setBackgroundColor(0xffcccccc);
                remindTxt.setText(R.string.yiQinagGou);
                tipLL.setVisibility(View.GONE);
                break;
            case 4:
                remindTxt.setText(R.string.yiShiXiao);
                remindImg.setVisibility(View.GONE);
                remindBg.setBackgroundColor(0xffcccccc);
                tipLL.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return status;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped while paused; only updateUI starts it again, which happens on resume when a
        // detail is at hand or when a reply arrives.
        time.cancel();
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

    /**
     * Handles replies by eventID and always passes them on to the base class afterwards.
     */
    @Override
    public boolean eventCallback(final int eventID, Object eventTag,
                                 int resultCode, final String resultMsg, Object data) {

        if (eventID == 2004) {
            showProgress(false);

            // A null payload shows the retry view only when nothing is on screen yet; with a
            // cached detail, the old data stays visible.
            if (data != null) {
                newWorkErrorView.setVisibility(View.GONE);
                GoodDetail gd = (GoodDetail) data;
                cacheGoodDetail = gd;
                updateUI(gd);

                String phoneNumber = "";
                if (getServiceDataMgr().isUserLogined()) {
                    phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
	                if (cacheGoodDetail != null) {
	                    Intent intent = new Intent(getContext(),NotificationReceiver.class);
	                    intent.putExtra("SECKILL_ID", secKillId);
	                    intent.putExtra("ACCOUNT_NO", phoneNumber);
	                    intent.putExtra("SECKILL_NAME", cacheGoodDetail.seckillName);
	                    // The request code is derived from the seckill id, so each item has its
	                    // own PendingIntent and FLAG_UPDATE_CURRENT only refreshes that item's
	                    // extras. An alarm set with it replaces any earlier alarm set with the
	                    // same PendingIntent. It is built only for a logged-in user, so reminders
	                    // cannot be scheduled otherwise.
	                    pendingIntent = PendingIntent.getBroadcast(getContext(), String.valueOf(secKillId).hashCode(),
	                            intent, PendingIntent.FLAG_UPDATE_CURRENT);
	                }
                }
                
                // Saved under gd's own id, using the same account key that onResume reads.
                ZaDataCache.instance.saveCacheData(phoneNumber, ZaDataCache.SECKILL_DETAIL_PREFIX + gd.seckillId, gd);
            } else if (cacheGoodDetail == null) {
                newWorkErrorView.setVisibility(View.VISIBLE);
            }
        } else if (eventID == 2006) {

            showProgress(false);
            SecKillRes res = (SecKillRes) data;
            // Only resultCode 0 with a non-blank order number opens the success screen, with the
            // trimmed number; any non-zero code takes the failure path below.
            if (resultCode == 0) {
                String orderNO = res.orderNo;
                if (orderNO != null && !orderNO.trim().equals("")) {
                    Intent it = new Intent(getActivity(), SeckillSucessActivity.class);
                    it.putExtra("orderNO", orderNO.trim());
                    startActivity(it);

                }
            } else {
                String isGotoPreSale = "";
                if (res != null) {
                    isGotoPreSale = res.isGoToPre;
                }

                // An isEnd of "0" sets seckillStatus to 3 on the shown detail and restyles the
                // button from it.
                if (res != null && "0".equals(res.isEnd)) {
                    cacheGoodDetail.seckillStatus = 3;
                    status = updateStatus(cacheGoodDetail);

                }

                //当isGotoPreSale等于1时，弹出跳转预售的对话框；否则显示秒杀结果的msg。
                if ("1".equals(isGotoPreSale)) {

                    // The dialog's two buttons use this fragment as their click listener and carry
                    // the dialog as a tag, so onClick can dismiss it; the reply message fills the
                    // prompt.
                    ZADialogFragment dialog = new ZADialogFragment();
                    dialog.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {

                        @Override
                        public View onCreateView(ZADialogFragment dialog, LayoutInflater inflater,
                                                 ViewGroup container, Bundle savedInstanceState) {

                            View view = inflater.inflate(R.layout.tip_seckill_fail, container, false);

                            TextView cancelBt = (TextView) view.findViewById(R.id.cancelBt);
                            cancelBt.setOnClickListener(GoodDetailFragment.this);
                            cancelBt.setTag(dialog);

                            TextView tomorrowBt = (TextView) view.findViewById(R.id.tomorrowBt);
                            tomorrowBt.setOnClickListener(GoodDetailFragment.this);
                            tomorrowBt.setTag(dialog);

                            TextView prompt = (TextView) view.findViewById(R.id.seckill_slow_prompt);

                            prompt.setText(resultMsg);
                            return view;
                        }

                        @Override
                        public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {
                            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        }
                    });
                    // Not cancelable, so it closes only through its buttons.
                    dialog.setCancelable(false);
                    // show can throw IllegalStateException once the host's state has been saved;
                    // the exception is only printed, and no dialog appears.
                    try {
                        dialog.show(getFragmentManager(), "tips");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    showMyToast(resultMsg);
                }
            }
        } else if (eventID == 2007) {
            if (resultCode == 0) {
            	// Only a successful reply flips isRemind locally. A value of 1 then schedules the
            	// alarm and 0 cancels it, and the button is restyled without touching the
            	// countdown.
            	cacheGoodDetail.isRemind = cacheGoodDetail.isRemind == 1 ? 0 : 1;
            	if (cacheGoodDetail.isRemind == 1) {
                	showMyToast(activityBase.getString(R.string.tips_msg_3));
                	remidSecKill();
            	} else {
                	showMyToast(activityBase.getString(R.string.cancelRemindSuccess));
                	cancelRemind();
            	}
                updateStatus(cacheGoodDetail);
            } else {
                showMyToast(resultMsg);
            }
        }

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        // Every click, including clicks on the dialog buttons, is ignored while secKillId is null.
        if (secKillId != null) {
            int vid = v.getId();
            if (vid == R.id.newWorkErrorView) {
                showProgress(true);
                newWorkErrorView.setVisibility(View.GONE);
                getModuleDataServiceMgr().getGoodDetail(secKillId);

            } else if (vid == R.id.personLL) {
                Intent intent = new Intent(v.getContext(), WinnerListActivity.class);
                intent.putExtra("KEY_SECKILLID", secKillId);
                startActivity(intent);
            } else if (vid == R.id.cancelBt) {
                DialogFragment dia = (DialogFragment) v.getTag();
                if (dia != null) {
                    dia.dismiss();
                }
            } else if (vid == R.id.tomorrowBt) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), KillProductListActivity.class);
                getActivity().startActivity(intent);

                DialogFragment dia = (DialogFragment) v.getTag();
                if (dia != null) {
                    dia.dismiss();
                }
            } else if (vid == R.id.remindBt) {

                if (getServiceDataMgr().isUserLogined()) {
                    // Acts on the last computed status: 6 sends the buy request, 7 toggles the
                    // reminder, and 3 opens the success screen with the cached order number; other
                    // codes do nothing.
                    switch (status) {
                        case 6:
                            showProgress(true);
                            getModuleDataServiceMgr().seckilling(secKillId);
                            break;
                        case 7:
                        	if (cacheGoodDetail.isRemind == 1) {
                        		// 取消提醒操作, 传入2
                                getModuleDataServiceMgr().remindMe(secKillId, "2");
                        	} else {
	                            getModuleDataServiceMgr().remindMe(secKillId, "1");
                        	}
                            break;
                        case 3:
                            Intent intent = new Intent(getActivity(), SeckillSucessActivity.class);
                            intent.putExtra("orderNO", cacheGoodDetail.orderNo);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Without a login, the main button only opens the login screen.
                    startActivity(new Intent(v.getContext(), UserOtpLoginActivity.class));
                }
            }
        }
    }

    /**
     * Passes the host intent's extras on to the share screen; setFlags replaces every flag copied
     * from the host intent with FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS.
     */
    private void showshare() {

        Intent intent = new Intent(getActivity().getIntent());
        intent.setAction("");
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setClass(getActivity(), ShareActivity.class);
        startActivity(intent);

    }

    @Override
    public void downloadCallback(String url, boolean isSucess, Bitmap bitmap,
                                 Object object) {
        // object is the ImageView that updateUI passed; a failed or null download leaves the
        // current image.
        ImageView iv = (ImageView) object;
        if (isSucess) {
            if (bitmap != null) {
                iv.setImageBitmap(bitmap);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the WebView's native resources when the fragment is destroyed.
        if (webView != null) {
            webView.destroy();
        }
    }
	
	/**
	 * Wakes the device 180,000 ms (three minutes) before startTime: a start at 1,000,000 ms fires
	 * at 820,000 ms. It needs a built PendingIntent and a non-empty id, and it does nothing if no
	 * detail is cached.
	 */
	private void remidSecKill() {
		if ( (pendingIntent != null) && (Utils.isEmpty(secKillId) == false) ) {
			long startTime = 0;
			if (cacheGoodDetail != null) {
				startTime = cacheGoodDetail.startTime;
				startTime = startTime - 3 * 60 * 1000;
				// Above KITKAT, setExact requests delivery at exactly startTime; on lower levels,
				// set is used.
				if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
					alarmManager.setExact(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
				} 
				else {
					alarmManager.set(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);  
				}
			}
		}
	}

	/**
	 * Removes any alarm that matches pendingIntent; does nothing when no PendingIntent has been
	 * built.
	 */
	private void cancelRemind() {
		if (pendingIntent != null) {
			alarmManager.cancel(pendingIntent);
		}
	}
	
    /**
     * Every progress call in this fragment forwards with true as the second argument.
     */
    @Override
    protected void showProgress(boolean show) {
        showProgress(show, true);
    }
}
