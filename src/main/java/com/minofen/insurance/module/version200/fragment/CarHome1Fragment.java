/*
 * Car-insurance home screen built from a CarSummaryInfo: plate number, coverage period, insured
 * sum, a five-step progress image with a car marker, and a Monday-to-Sunday strip of this week's
 * days flagged against weekInfos. onResume shows the summary cached under the user's phone number,
 * then requests a fresh one (event 3005), which replaces the cache and redraws. A reminder dialog
 * opens from intent extras in onActivityCreated or from the summary's msgType after each redraw.
 * Its OK button and getBt both route through onClick, which either opens a web page by intent
 * action or requests policy renewal. A successful renewal (event 3007) triggers another summary
 * fetch.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.DateUtil;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.CarSummaryInfo;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@LogPageName(name = "CarHome1Fragment")
public class CarHome1Fragment extends FragmentBaseVersion200 implements View.OnClickListener {
    LayoutInflater layoutInflater;
    LinearLayout thisWeekLL;
    ImageView carImg;
    TextView carNoTxt1,carNoTxt2,effectiveTxt,insureLabTxt,insureSumTxt,daysTxt,yearTxt,monthTxt;
    View carPosView;
    ImageView processImageView;

    Date today;
    CarSummaryInfo summaryInfo;
    Button getBt;
    /**
     * updateUI indexes this with DateUtil.getMonth() - 1, so it expects months 1 to 12; any other
     * value throws ArrayIndexOutOfBoundsException.
     */
    String[] monthNames = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};

    /**
     * isWrong formats each week day with this pattern and looks it up in weekInfos, so only
     * entries written in yyyy-MM-dd form can match.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public CarHome1Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retView = inflater.inflate(R.layout.fragement_car_home1, container, false);
        thisWeekLL = (LinearLayout) retView.findViewById(R.id.thisWeekLL);
        carImg = (ImageView) retView.findViewById(R.id.carImg);
        carNoTxt1 = (TextView) retView.findViewById(R.id.carNoTxt1);
        carNoTxt2 = (TextView) retView.findViewById(R.id.carNoTxt2);
        effectiveTxt = (TextView) retView.findViewById(R.id.effectiveTxt);
        insureLabTxt = (TextView) retView.findViewById(R.id.insureLabTxt);
        insureSumTxt = (TextView) retView.findViewById(R.id.insureSumTxt);
        carPosView = retView.findViewById(R.id.carPosView);
        daysTxt = (TextView) retView.findViewById(R.id.daysTxt);
        yearTxt = (TextView) retView.findViewById(R.id.yearTxt);
        monthTxt = (TextView) retView.findViewById(R.id.monthTxt);
        getBt = (Button) retView.findViewById(R.id.getBt);
        processImageView = (ImageView) retView.findViewById(R.id.processImageView);
        // Only getBt is wired here; the dialog's okBt is wired to this same listener inside
        // remindDialog.
        getBt.setOnClickListener(this);
        return retView;
    }

    ActionBarPanel.BasePanelAdapter left_panel;
    ActionBarPanel.BasePanelAdapter right_panel;

    private void initActionBarPanel() {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable d = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(d, null);

        right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        Drawable d1 = getResources().getDrawable(R.drawable.icon_search);
        right_panel.addPanel(d1, null);

        // The listener tells sides apart: LEFT closes the activity and RIGHT opens
        // QueryPolicyActivity.
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), QueryPolicyActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
        // updateUI inflates the week items with this inflater. onActivityCreated runs before
        // onResume, so it is set before the first updateUI call.
        layoutInflater = LayoutInflater.from(getContext());
        today = new Date();
        String msgType = getActivity().getIntent().getStringExtra(KEY_MSG_TYPE);
        String msg = getActivity().getIntent().getStringExtra(KEY_MSG);
        // Kept in a field; the OK handler in onClick prefers it over indexAcquireUrl and clears it
        // after use.
        url = getActivity().getIntent().getStringExtra(KEY_URL);
        if (!Utils.isEmpty(msgType)) {
            remindDialog(msgType, msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no user is logged in, the login screen is opened. Returning from it runs onResume
        // again, which repeats this check.
        if (getServiceDataMgr().isUserLogined()) {
            String userKey = getServiceDataMgr().getUserData().getPhoneNumber();
            // The cache may hold nothing, and updateUI then draws the default state. This gives an
            // immediate render before the network reply.
            summaryInfo = (CarSummaryInfo) ZaDataCache.instance.getCacheData(userKey, ZaDataCache.CAR_Summary_Info);
            updateUI();
            // The reply to getCarHome arrives in eventCallback as event 3005, which hides the
            // progress indicator again.
            showProgress(true);
            getModuleDataServiceMgr().getCarHome();
        } else {
            startActivity(new Intent(getActivity(), UserOtpLoginActivity.class));
        }
    }

    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_MSG_TYPE = "KEY_MSG_TYPE";
    public static final String KEY_MSG = "KEY_MSG";
    boolean isAddClicked;
    String url;

    /**
     * Builds the dialog through a listener and shows it under the tag "df"; updateUI checks that
     * tag so a second copy is not stacked.
     */
    void remindDialog(final String msgType, final String msg) {
        ZADialogFragment dialogFragment = new ZADialogFragment();
        dialogFragment.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
            @Override
            public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {

            }

            @Override
            public View onCreateView(final ZADialogFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                final DialogFragment dismissFragment = fragment;
                // Centres the dialog window and sizes it to its content.
                Window w = fragment.getDialog().getWindow();
                w.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams wl = w.getAttributes();
                wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                w.setAttributes(wl);

                View retView = inflater.inflate(R.layout.dialog_common, container);
                TextView titleTxt = (TextView) retView.findViewById(R.id.msgTitle);
                titleTxt.setVisibility(View.VISIBLE);
                TextView msgTxt = (TextView) retView.findViewById(R.id.msgTxt);
                TextView okBt = (TextView) retView.findViewById(R.id.okBt);
                // The tag carries the dialog fragment, so the shared onClick can dismiss it from
                // the button alone.
                okBt.setTag(fragment);
                okBt.setOnClickListener(CarHome1Fragment.this);
                TextView cancelBt = (TextView) retView.findViewById(R.id.cancelBt);
                // Types "1", "2" and "4" hide cancel, leaving a single OK button; "3" and "5"
                // relabel OK; any other type keeps the layout's own texts and sets no message.
                if ("5".equals(msgType)) {
                    msgTxt.setText(msg);
                    titleTxt.setText("添加车辆成功");
                    okBt.setText("领取");
                } else if ("1".equals(msgType)) {
                    msgTxt.setText(msg);
                    titleTxt.setText("恭喜");
                    cancelBt.setVisibility(View.GONE);
                } else if ("2".equals(msgType)) {
                    msgTxt.setText(msg);
                    titleTxt.setText("恭喜");
                    cancelBt.setVisibility(View.GONE);
                } else if ("3".equals(msgType)) {
                    msgTxt.setText(msg);
                    titleTxt.setText("保障期内有违章");
                    okBt.setText("免费续保");
                } else if ("4".equals(msgType)) {
                    msgTxt.setText(msg);
                    titleTxt.setText("很遗憾");
                    cancelBt.setVisibility(View.GONE);
                } else if ("5".equals(msgType)) {
                    msgTxt.setText(msg);
                    titleTxt.setText("添加车辆成功");
                    okBt.setText("领取");
                }
                cancelBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissFragment.dismissAllowingStateLoss();
                    }
                });
                return retView;
            }
        });
        // The style is set before show(), while the dialog has not yet been created.
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
        dialogFragment.show(getChildFragmentManager(), "df");
    }

    void updateUI() {
        // With isCrash "1" the timeline turns gray and the car image shows the wrong state; a null
        // summary uses the normal images.
        if (summaryInfo != null && "1".equals(summaryInfo.isCrash)) {
            processImageView.setImageResource(R.drawable.timeline_gray);
            carImg.setImageResource(R.drawable.car_home_wrong);
        } else {
            processImageView.setImageResource(R.drawable.car_process_status);
            carImg.setImageResource(R.drawable.car_home_go);
        }
        // Step k from 1 to 5 sets the level to 10000 / 4 * (k - 1) and the marker weight to 25 *
        // (k - 1). For example, "3" gives 2500 * 2 = 5000 and weight 50. Any other value leaves
        // the previous level and weight in place.
        if (summaryInfo != null && "1".equals(summaryInfo.carSchedule)) {
            processImageView.setImageLevel(10000 / 4 * 0);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) carPosView.getLayoutParams();
            lp.weight = 0;
            carPosView.setLayoutParams(lp);
        } else if (summaryInfo != null && "2".equals(summaryInfo.carSchedule)) {
            processImageView.setImageLevel(10000 / 4 * 1);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) carPosView.getLayoutParams();
            lp.weight = 25;
            carPosView.setLayoutParams(lp);
        } else if (summaryInfo != null && "3".equals(summaryInfo.carSchedule)) {
            processImageView.setImageLevel(10000 / 4 * 2);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) carPosView.getLayoutParams();
            lp.weight = 50;
            carPosView.setLayoutParams(lp);
        } else if (summaryInfo != null && "4".equals(summaryInfo.carSchedule)) {
            processImageView.setImageLevel(10000 / 4 * 3);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) carPosView.getLayoutParams();
            lp.weight = 75;
            carPosView.setLayoutParams(lp);
        } else if (summaryInfo != null && "5".equals(summaryInfo.carSchedule)) {
            processImageView.setImageLevel(10000 / 4 * 4);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) carPosView.getLayoutParams();
            lp.weight = 100;
            carPosView.setLayoutParams(lp);
        }
        // When isShowButton is anything but "1", the button is hidden and the sum is shown
        // instead. %,.0f groups thousands, so "1234567" becomes 1,234,567 in a locale that uses
        // commas. A null or non-numeric sumInsured makes parseFloat throw.
        if (summaryInfo != null && !"1".equals(summaryInfo.isShowButton)) {
            getBt.setVisibility(View.GONE);
            insureLabTxt.setVisibility(View.VISIBLE);
            insureSumTxt.setVisibility(View.VISIBLE);
            insureSumTxt.setText(String.format("%,.0f", Float.parseFloat(summaryInfo.sumInsured)));
        } else {
            getBt.setVisibility(View.VISIBLE);
            insureLabTxt.setVisibility(View.GONE);
            insureSumTxt.setVisibility(View.GONE);
            effectiveTxt.setText("保障期限:无");
        }
        // Only "0" fills in the period. Another non-"1" value leaves effectiveTxt with whatever
        // text it already had.
        if (summaryInfo != null && "0".equals(summaryInfo.isShowButton)) {
            effectiveTxt.setText("保障期限:" + summaryInfo.effectiveDate + "-" + summaryInfo.expiryDate);
        }

        // The first two characters go to carNoTxt1 and the rest to carNoTxt2; a one-character
        // carno makes substring(0, 2) throw.
        if (summaryInfo != null && !Utils.isEmpty(summaryInfo.carno)) {
            carNoTxt1.setText(summaryInfo.carno.substring(0, 2));
            carNoTxt2.setText(summaryInfo.carno.substring(2));
        }
        if (summaryInfo != null && !Utils.isEmpty(summaryInfo.insurancePeriodSum)) {
            daysTxt.setText(summaryInfo.insurancePeriodSum);
        }
        yearTxt.setText(DateUtil.getYear() + "");
        monthTxt.setText(monthNames[DateUtil.getMonth() - 1]);

        // Cleared first so that repeated updateUI calls rebuild the strip instead of adding seven
        // more items each time.
        thisWeekLL.removeAllViews();
        String[] weekNames = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        for (int i = 0; i < 7; i++) {
            View itemView = layoutInflater.inflate(R.layout.item_car_week, thisWeekLL, false);
            final TextView weekNameTxt = (TextView) itemView.findViewById(R.id.weekNameTxt);
            final TextView dayTxt = (TextView) itemView.findViewById(R.id.dayTxt);
            final ImageView iconView = (ImageView) itemView.findViewById(R.id.iconView);
            weekNameTxt.setText(weekNames[i]);
            // A fresh Calendar is taken each pass, because add() below moves it to that item's
            // day.
            final Calendar calendar = Calendar.getInstance();
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 gives Monday = 1.
            // Sunday would become 0 and is mapped to 7 to end the week. On a Wednesday nowDay is
            // 3: i = 0 gives offset -2 (Monday) and i = 6 gives +4 (Sunday).
            int nowDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (nowDay < 1) {
                nowDay = 7;
            }
            int offsetDays = (i + 1) - nowDay;

            calendar.add(Calendar.DAY_OF_YEAR, offsetDays);
            // Future days are gray with no icon. Today is red with the wrong icon if it is listed,
            // and dark with no icon otherwise. Past days are red with the wrong icon or green with
            // the right icon.
            if (offsetDays > 0) {
                dayTxt.setTextColor(0xffcccccc);
            } else if (offsetDays == 0) {
                if (isWrong(calendar)) {
                    dayTxt.setTextColor(0xffe83b34);
                    iconView.setImageResource(R.drawable.icon_wrong);
                } else {
                    dayTxt.setTextColor(0xff282828);
                }
            } else {
                if (isWrong(calendar)) {
                    dayTxt.setTextColor(0xffe83b34);
                    iconView.setImageResource(R.drawable.icon_wrong);
                } else {
                    dayTxt.setTextColor(0xff2cbc5c);
                    iconView.setImageResource(R.drawable.icon_right);
                }
            }
            dayTxt.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
            thisWeekLL.addView(itemView);
        }
        // Any message type in the summary reopens the dialog each time the UI refreshes, unless
        // it is already showing.
        if (summaryInfo != null && !Utils.isEmpty(summaryInfo.msgType)
                && getChildFragmentManager().findFragmentByTag("df") == null) {
            remindDialog(summaryInfo.msgType, summaryInfo.msg);
        }
    }

    /**
     * Returns true only when the day, formatted as yyyy-MM-dd, appears in weekInfos; a missing
     * summary or a null or empty list gives false.
     */
    private boolean isWrong(Calendar condition) {
        if (summaryInfo != null && summaryInfo.weekInfos != null && !summaryInfo.weekInfos.isEmpty()) {
            return summaryInfo.weekInfos.contains(sdf.format(condition.getTime()));
        } else {
            return false;
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Summary reply: on success with non-null data, the new summary is cached under the phone
        // number and redrawn. A failure or null data keeps the summary already shown.
        if (eventID == 3005) {
            showProgress(false);
            if (resultCode == 0) {
                if (data != null) {
                    summaryInfo = (CarSummaryInfo) data;
                    String userKey = getServiceDataMgr().getUserData().getPhoneNumber();
                    ZaDataCache.instance.saveCacheData(userKey, ZaDataCache.CAR_Summary_Info, summaryInfo);
                    updateUI();
                }
            }
        } else if (eventID == 3007) {
            showProgress(false);
            if (resultCode == 0) {
                showProgress(true);
                getModuleDataServiceMgr().getCarHome();
            } else {
                if (resultMsg != null)
                    showResultInfo(resultMsg);
            }
        }
        // Every event, handled here or not, is also passed on to super.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newWorkErrorView:
                break;

            // The OK button's tag holds its dialog, set in remindDialog. The branches below read
            // summaryInfo.msgType even when the dialog was opened from intent extras.
            case R.id.okBt:
                ((DialogFragment) v.getTag()).dismissAllowingStateLoss();
                if (summaryInfo != null && "2".equals(summaryInfo.msgType)) {
                    showProgress(true);
                    getModuleDataServiceMgr().renewCarPolicy();
                }

                // Removing the extras means a later onActivityCreated on the same intent finds no
                // msgType and does not show the dialog again. A url from the intent wins over
                // indexAcquireUrl.
                if ((summaryInfo != null && "5".equals(summaryInfo.msgType)) || !Utils.isEmpty(url)) {
                    isAddClicked = true;
                    sendPageItemClickLog("popup");
                    getActivity().getIntent().removeExtra(KEY_MSG_TYPE);
                    getActivity().getIntent().removeExtra(KEY_MSG);
                    getActivity().getIntent().removeExtra(KEY_URL);
                    Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
                    if (!Utils.isEmpty(url)) {
                        intent.putExtra("url", url);
                    } else if (summaryInfo != null && !Utils.isEmpty(summaryInfo.indexAcquireUrl)) {
                        intent.putExtra("url", summaryInfo.indexAcquireUrl);
                    }
                    url = null;
                    startActivity(intent);
                }
                break;
            case R.id.getBt:
                // buttonType "1" with a url opens that page and "2" requests renewal; any other
                // value does nothing.
                if (summaryInfo != null && "1".equals(summaryInfo.buttonType) && !Utils.isEmpty(summaryInfo.indexAcquireUrl)) {
                    sendPageItemClickLog("button");
                    Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
                    intent.putExtra("url", summaryInfo.indexAcquireUrl);
                    startActivity(intent);
                } else if (summaryInfo != null && "2".equals(summaryInfo.buttonType)) {
                    showProgress(true);
                    getModuleDataServiceMgr().renewCarPolicy();
                }
                break;

        }
    }

    @Override
    protected void showProgress(boolean show) {
        // Every showProgress call in this class, including the one in onResume, goes through the
        // two-argument version with true.
        super.showProgress(show, true);
    }
}
