/*
 * Shows a logged-in user's car insurance summary: the plate number, the cover period or an action
 * button, the insured sum, the days covered, a progress strip and a Monday-to-Sunday row for the
 * current week. onResume first renders the summary cached under the user's phone number, then asks
 * the module data service for a fresh copy. eventCallback stores that copy in the cache and
 * renders it again. Messages can come from the launching intent's extras, read in
 * onActivityCreated, or from the summary's msgType and msg fields; both open the same dialog.
 * onClick handles the dialog's OK button together with the main button, and either can open a web
 * page or request a policy renewal.
 */
package com.minofen.insurance.module.fragment;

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

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.DateUtil;
import com.minofen.insurance.R;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.CarSummaryInfo;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@LogPageName(name = "CarHome1Fragment")
public class CarHome1Fragment extends FragmentBaseAll implements View.OnClickListener {
    /**
     * Intent extras read once in onActivityCreated. onClick removes all three after the popup's OK
     * opens the web page, so later reads of the host activity's intent no longer see them.
     */
    public static final String KEY_MSG = "KEY_MSG";
    public static final String KEY_MSG_TYPE = "KEY_MSG_TYPE";
    public static final String KEY_URL = "KEY_URL";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only binds views and the button listener; renderCarSummary fills them in later and needs
        // every one of these fields set, so it must not run before this method.
        View rootView = inflater.inflate(R.layout.fragement_car_home1, container, false);
        thisWeekLayout = (LinearLayout) rootView.findViewById(R.id.thisWeekLL);
        carImageView = (ImageView) rootView.findViewById(R.id.carImg);
        carNoPrefixTxt = (TextView) rootView.findViewById(R.id.carNoTxt1);
        carNoSuffixTxt = (TextView) rootView.findViewById(R.id.carNoTxt2);
        effectiveDateTxt = (TextView) rootView.findViewById(R.id.effectiveTxt);
        insureLabelTxt = (TextView) rootView.findViewById(R.id.insureLabTxt);
        insureSumTxt = (TextView) rootView.findViewById(R.id.insureSumTxt);
        //此view做线性布局的权重动态改变.
        carPosView = rootView.findViewById(R.id.carPosView);
        daysTxt = (TextView) rootView.findViewById(R.id.daysTxt);//保险已守护的天数
        yearTxt = (TextView) rootView.findViewById(R.id.yearTxt);
        monthTxt = (TextView) rootView.findViewById(R.id.monthTxt);
        getButton = (Button) rootView.findViewById(R.id.getBt);
        processImageView = (ImageView) rootView.findViewById(R.id.processImageView);

        // getBt and the dialog's okBt both use this fragment's onClick, which tells them apart by
        // view id.
        getButton.setOnClickListener(this);

        return rootView;
    }

    /**
     * Builds the back and search panels. The shared click listener finishes the host activity for
     * a LEFT tap and opens QueryPolicyActivity for a RIGHT tap.
     */
    private void setupBackAndSearchActionBar() {
        leftPanelAdapter4 = new BasePanelAdapter(this.getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable back = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter4.addPanel(back, null);

        rightPanelAdapter4 = new BasePanelAdapter(this.getActivity(), ActionBarPanel.PanelSide.RIGHT);
        Drawable search = getResources().getDrawable(R.drawable.icon_search);
        rightPanelAdapter4.addPanel(search, null);

        this.setActionBarPanel(leftPanelAdapter4, null, new BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    CarHome1Fragment.this.getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent();
                    intent.setClass(CarHome1Fragment.this.getActivity(), QueryPolicyActivity.class);
                    CarHome1Fragment.this.getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupBackAndSearchActionBar();

        // Kept because renderCarSummary inflates the week cells with it; onResume runs after this
        // method, so the inflater is set before the first render.
        layoutInflater = LayoutInflater.from(getContext());

        currentDate = new Date();
        // A non-empty message type from the launching intent opens the dialog at once, before any
        // summary is loaded; the URL is kept in extraUrl for the dialog's OK button.
        String msgType = this.getActivity().getIntent().getStringExtra(KEY_MSG_TYPE);
        String msgTxt = this.getActivity().getIntent().getStringExtra(KEY_MSG);
        extraUrl = this.getActivity().getIntent().getStringExtra(KEY_URL);
        if (!StringUtils.isEmpty(msgType)) {
            showMsgDialog(msgType, msgTxt);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Renders whatever is cached first, which may be null and then shows the defaults: button
        // visible, no cover period. It then shows progress and requests fresh data, whose answer
        // arrives in eventCallback. Without a login, the login screen starts and nothing is
        // rendered.
        if (getServiceDataMgr().isUserLogined()) {
            String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
            carSummaryInfo = (CarSummaryInfo) AppGlobals.dataCache.get(phoneNumber, AppGlobals.CAR_SUMMARY_CACHE_KEY);
            renderCarSummary();
            showProgress(true);
            getModuleDataServiceMgr().getCarHome();//查询车险概要.
        } else {
            startActivity(new Intent(getActivity(), UserOtpLoginActivity.class));
        }
    }

    /**
     * The "df" tag given at show time is what renderCarSummary looks up so that a second dialog is
     * not stacked on one already showing.
     */
    void showMsgDialog(final String msgType, final String msgTxt) {
        final ZADialogFragment diaFrg = new ZADialogFragment();
        diaFrg.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {

            @Override
            public View onCreateView(ZADialogFragment fragment, LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
                final DialogFragment dialogFragment = fragment;
                // Centres the dialog and lets it size to its content.
                Window window = fragment.getDialog().getWindow();
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);

                View rootView = inflater.inflate(R.layout.dialog_common, container);
                TextView msgTitle = (TextView) rootView.findViewById(R.id.msgTitle);
                msgTitle.setVisibility(View.VISIBLE);

                TextView msgTxt2 = (TextView) rootView.findViewById(R.id.msgTxt);
                TextView okBt = (TextView) rootView.findViewById(R.id.okBt);
                // The tag carries the dialog fragment so onClick can dismiss it, since OK shares
                // the fragment's click handler.
                okBt.setTag(fragment);
                okBt.setOnClickListener(CarHome1Fragment.this);
                TextView cancelBt = (TextView) rootView.findViewById(R.id.cancelBt);
                // Type 5 relabels OK; types 1, 2 and 4 hide Cancel so OK is the only way out; type
                // 3 keeps both buttons. For any other type the title and message keep the layout's
                // text.
                if ("5".equals(msgType)) {
                    msgTxt2.setText(msgTxt);
                    msgTitle.setText("添加车辆成功");
                    okBt.setText("领取");
                } else if ("1".equals(msgType)) {
                    msgTxt2.setText(msgTxt);
                    msgTitle.setText("恭喜");
                    cancelBt.setVisibility(View.GONE);
                } else if ("2".equals(msgType)) {
                    msgTxt2.setText(msgTxt);
                    msgTitle.setText("恭喜");
                    cancelBt.setVisibility(View.GONE);
                } else if ("3".equals(msgType)) {
                    msgTxt2.setText(msgTxt);
                    msgTitle.setText("保障期内有违章");
                    okBt.setText("免费续保");
                } else if ("4".equals(msgType)) {
                    msgTxt2.setText(msgTxt);
                    msgTitle.setText("很遗憾");
                    cancelBt.setVisibility(View.GONE);
                } else if ("5".equals(msgType)) {
                    msgTxt2.setText(msgTxt);
                    msgTitle.setText("添加车辆成功");
                    okBt.setText("领取");
                }
                // Cancel only dismisses; no request or navigation follows.
                cancelBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFragment.dismissAllowingStateLoss();
                    }
                });

                return rootView;
            }

            @Override
            public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {
            }
        });
        diaFrg.setStyle(ZADialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
        diaFrg.show(getChildFragmentManager(), "df");
    }

    void renderCarSummary() {
        // isCrash "1" switches to the grey timeline and the warning car image; a null summary
        // takes the else branch and gets the normal images.
        if (carSummaryInfo != null && "1".equals(carSummaryInfo.isCrash)) {
            processImageView.setImageResource(R.drawable.timeline_gray);
            carImageView.setImageResource(R.drawable.car_home_wrong);
        } else {
            processImageView.setImageResource(R.drawable.car_process_status);
            carImageView.setImageResource(R.drawable.car_home_go);
        }

        // carSchedule sets the drawable level (0 to 10000 scale) and carPosView's layout weight
        // together. "2" gives level 2500 and weight 25, "5" gives 10000 and 100, and "1" gives
        // level 100 with weight 0. Any other value leaves both as the previous render set them.
        if (carSummaryInfo != null && "1".equals(carSummaryInfo.carSchedule)) {
            processImageView.setImageLevel(100);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) carPosView.getLayoutParams();
            lp.weight = 0;
            carPosView.setLayoutParams(lp);
        } else if (carSummaryInfo != null && "2".equals(carSummaryInfo.carSchedule)) {
            processImageView.setImageLevel(2500);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) carPosView.getLayoutParams();
            lp.weight = 25;
            carPosView.setLayoutParams(lp);
        } else if (carSummaryInfo != null && "3".equals(carSummaryInfo.carSchedule)) {
            processImageView.setImageLevel(5000);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) carPosView.getLayoutParams();
            lp.weight = 50;
            carPosView.setLayoutParams(lp);
        } else if (carSummaryInfo != null && "4".equals(carSummaryInfo.carSchedule)) {
            processImageView.setImageLevel(7500);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) carPosView.getLayoutParams();
            lp.weight = 75;
            carPosView.setLayoutParams(lp);
        } else if (carSummaryInfo != null && "5".equals(carSummaryInfo.carSchedule)) {
            processImageView.setImageLevel(10000);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) carPosView.getLayoutParams();
            lp.weight = 100;
            carPosView.setLayoutParams(lp);
        }

        // A null summary or isShowButton "1" shows the button and "保障期限:无"; any other value hides
        // the button and shows the insured sum. parseFloat throws if sumInsured is null or not
        // numeric. "%,.0f" rounds and groups digits, so 123456.7 becomes 123,457 in a
        // comma-grouping locale.
        if (carSummaryInfo != null && !"1".equals(carSummaryInfo.isShowButton)) {
            getButton.setVisibility(View.GONE);
            insureLabelTxt.setVisibility(View.VISIBLE);
            insureSumTxt.setVisibility(View.VISIBLE);
            String amount = String.format("%,.0f", Float.parseFloat(carSummaryInfo.sumInsured));
            insureSumTxt.setText(amount);
        } else {
            getButton.setVisibility(View.VISIBLE);
            insureLabelTxt.setVisibility(View.GONE);
            insureSumTxt.setVisibility(View.GONE);
            effectiveDateTxt.setText("保障期限:无");
        }

        // Only "0" writes the cover period, so for values other than "0" and "1" effectiveDateTxt
        // keeps its earlier text.
        if (carSummaryInfo != null && "0".equals(carSummaryInfo.isShowButton)) {
            effectiveDateTxt.setText("保障期限:" + carSummaryInfo.effectiveDate + "-" + carSummaryInfo.expiryDate);
        }

        if (carSummaryInfo != null && !StringUtils.isEmpty(carSummaryInfo.carno)) {
            // Splits after two characters, so "AB1234" shows "AB" and "1234"; a one-character
            // carno makes substring(0, 2) throw.
            carNoPrefixTxt.setText(carSummaryInfo.carno.substring(0, 2));
            carNoSuffixTxt.setText(carSummaryInfo.carno.substring(2));
        }

        // An empty value keeps the previously shown day count.
        if (carSummaryInfo != null && !StringUtils.isEmpty(carSummaryInfo.insurancePeriodSum)) {
            daysTxt.setText(carSummaryInfo.insurancePeriodSum);
        }

        yearTxt.setText(DateUtil.getYear() + "");
        // Expects DateUtil.getMonth() to return 1 to 12, with January mapping to monthNames[0].
        monthTxt.setText(monthNames[DateUtil.getMonth() - 1]);
        // Cleared first because this method runs on every resume and on every fresh summary;
        // otherwise the row would gain seven cells each time.
        thisWeekLayout.removeAllViews();
        String weeks[] = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

        for (int i = 0; i < 7; i++) {
            View childView = layoutInflater.inflate(R.layout.item_car_week, thisWeekLayout, false);
            TextView weekNameTxt = (TextView) childView.findViewById(R.id.weekNameTxt);
            weekNameTxt.setText(weeks[i]);
            TextView dayTxt = (TextView) childView.findViewById(R.id.dayTxt);
            ImageView iconView = (ImageView) childView.findViewById(R.id.iconView);
            Calendar tmpDate = Calendar.getInstance();// 当前日期
            // Converts Calendar's Sunday=1..Saturday=7 into Monday=1..Sunday=7 by subtracting one
            // and turning Sunday's 0 into 7. On a Wednesday day is 3, so Monday (i=0) gets offset
            // -2 and Sunday (i=6) gets +4.
            int day = tmpDate.get(Calendar.DAY_OF_WEEK);
            day -= 1;
            if (day < 1) {
                day = 7;
            }
            int offsetDays = (i + 1) - day;
            tmpDate.add(Calendar.DAY_OF_YEAR, offsetDays);
            // Future days are greyed and get no icon. Today is red with the wrong icon if it is
            // listed in weekInfos, and dark with no icon otherwise. Past days are red with the
            // wrong icon when listed and green with the right icon when not.
            if (offsetDays > 0) {
                dayTxt.setTextColor(0xffcccccc);
            } else if (offsetDays == 0) {
                if (this.isDateInWeekInfos(tmpDate)) {
                    dayTxt.setTextColor(0xffe83b34);
                    iconView.setImageResource(R.drawable.icon_wrong);
                } else {
                    dayTxt.setTextColor(0xff282828);
                }
            } else {
                if (this.isDateInWeekInfos(tmpDate)) {
                    dayTxt.setTextColor(0xffe83b34);
                    iconView.setImageResource(R.drawable.icon_wrong);
                } else {
                    dayTxt.setTextColor(0xff2cbc5c);
                    iconView.setImageResource(R.drawable.icon_right);
                }
            }
            // tmpDate was shifted by offsetDays, so this is the real day of month for that
            // weekday, even across a month end.
            dayTxt.setText(tmpDate.get(Calendar.DAY_OF_MONTH) + "");

            thisWeekLayout.addView(childView);
        }

        // This runs on every call, including the one from onResume that uses the cached summary;
        // a dialog that is already showing is not opened again.
        if (carSummaryInfo != null && !StringUtils.isEmpty(carSummaryInfo.msgType)
                && getChildFragmentManager().findFragmentByTag("df") == null) {
            showMsgDialog(carSummaryInfo.msgType, carSummaryInfo.msg);
        }
    }

    /**
     * Matches by formatting the day through dateFormat, so weekInfos entries must be zero-padded
     * year-month-day strings; a null or empty list gives false.
     */
    private boolean isDateInWeekInfos(Calendar tmpDate) {
        if (carSummaryInfo != null && carSummaryInfo.weekInfos != null && !carSummaryInfo.weekInfos.isEmpty() && carSummaryInfo.weekInfos.contains(dateFormat.format(tmpDate.getTime()))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean eventCallback(int eventType, Object cookie, int errCode, String description, Object data) {
        // Event 3005 always clears progress. On success its data becomes the current summary, is
        // cached under the phone number and key that onResume reads, and is rendered. On failure
        // the old render stays and no message is shown.
        if (eventType == 3005) {
            showProgress(false);
            if (errCode == 0 && data != null) {
                carSummaryInfo = (CarSummaryInfo) data;
                String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
                AppGlobals.dataCache.put(phoneNumber, AppGlobals.CAR_SUMMARY_CACHE_KEY, carSummaryInfo);
                renderCarSummary();
            }
        } else if (eventType == 3007) {
            showProgress(false);
            if (errCode == 0) {
                showProgress(true);
                getModuleDataServiceMgr().getCarHome();//查询车险概要.
            } else {
                if (description != null) {
                    showResultInfo(description);
                }
            }
        }

        // Every event, handled here or not, is still passed to the base class.
        return super.eventCallback(eventType, cookie, errCode, description, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.getBt) {
            // buttonType "1" opens indexAcquireUrl in the web page activity, but only when that
            // URL is non-empty; "2" requests a policy renewal; anything else, or a null summary,
            // does nothing.
            if (carSummaryInfo != null && "1".equals(carSummaryInfo.buttonType) && !StringUtils.isEmpty(carSummaryInfo.indexAcquireUrl)) {
                this.sendPageItemClickLog("button");
                Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                intent.putExtra(AppConstants.KEY_WEB_PAGE_TYPE, AppConstants.WEB_PAGE_TYPE_DEFAULT);
                intent.putExtra("url", carSummaryInfo.indexAcquireUrl);
                startActivity(intent);
            } else if (carSummaryInfo != null && "2".equals(carSummaryInfo.buttonType)) {
                showProgress(true);
                getModuleDataServiceMgr().renewCarPolicy();
            }
        } else if (id == R.id.okBt) {
            ((DialogFragment) v.getTag()).dismissAllowingStateLoss();
            // After the dismiss, msgType is read from the current summary, not from the intent's
            // message type that may have opened this dialog.
            if (carSummaryInfo != null && "2".equals(carSummaryInfo.msgType)) {
                showProgress(true);
                getModuleDataServiceMgr().renewCarPolicy();
            }
            // A summary msgType "5" or a URL from the intent leads to the web page. The extras are
            // removed and extraUrl is cleared so this launch happens once. extraUrl wins over
            // indexAcquireUrl, and with neither set the page opens without a url extra.
            if ((carSummaryInfo != null && "5".equals(carSummaryInfo.msgType)) || !StringUtils.isEmpty(extraUrl)) {
                popupClicked = true;
                this.sendPageItemClickLog("popup");
                this.getActivity().getIntent().removeExtra(KEY_MSG_TYPE);
                this.getActivity().getIntent().removeExtra(KEY_MSG);
                this.getActivity().getIntent().removeExtra(KEY_URL);
                Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                intent.putExtra(AppConstants.KEY_WEB_PAGE_TYPE, AppConstants.WEB_PAGE_TYPE_DEFAULT);
                if (!StringUtils.isEmpty(extraUrl)) {
                    intent.putExtra("url", extraUrl);
                } else if (carSummaryInfo != null && !StringUtils.isEmpty(carSummaryInfo.indexAcquireUrl)) {
                    intent.putExtra("url", carSummaryInfo.indexAcquireUrl);
                }
                extraUrl = null;
                startActivity(intent);
            }
        }
    }

    @Override
    protected void showProgress(boolean show) {
        super.showProgress(show, true);
    }

    /**
     * Last summary rendered, from the cache or from event 3005; it is null until one arrives, so
     * each use checks it.
     */
    CarSummaryInfo carSummaryInfo;
    LinearLayout thisWeekLayout;
    LayoutInflater layoutInflater;
    /**
     * URL from the launching intent, cleared once the popup's OK has used it.
     */
    String extraUrl;
    TextView carNoPrefixTxt;
    TextView carNoSuffixTxt;
    TextView effectiveDateTxt;
    TextView insureLabelTxt;
    TextView insureSumTxt;
    TextView yearTxt;
    TextView daysTxt;
    TextView monthTxt;
    String monthNames[] = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
    ImageView carImageView;
    ImageView processImageView;
    View carPosView;
    Button getButton;
    BasePanelAdapter leftPanelAdapter4;
    BasePanelAdapter rightPanelAdapter4;
    Date currentDate;
    boolean popupClicked;//判断用户是否点击了弹窗
    /**
     * Day key format compared against weekInfos in isDateInWeekInfos.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
}
