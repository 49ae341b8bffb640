/*
 * Shows a seckill order for the logged-in user, lets them fill in receiver, date, place and area
 * details, and saves it. onActivityCreated reads the order number from the host intent and shows
 * any cached OrderInfo at once. It always requests fresh data as well. Event 2008 shows that data
 * and caches it; event 2009 opens the returned policy URL in a web view and finishes. updateUI
 * derives default dates and fills the views. onClick copies the views back into orderInfo,
 * validates them according to policyType and saves. The area picker is a child fragment that
 * reports back through onFrgamentWorkFinish.
 */
package com.minofen.insurance.module.version110.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.appbasemodule.ui.fragment.ChooseAreaAddressFragment;
import com.minofen.appbasemodule.ui.widget.MyToast;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.OrderInfo;
import com.minofen.insurance.datatransaction.jsonbeans.PayInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@LogPageName(name = "SeckillSuccessFragment")
public class SeckillSuccessFragment extends FragmentBaseVersion110 implements View.OnClickListener, View.OnTouchListener, FragmentBase.FragmentWorkFinishListener {

    /**
     * Intent extra that holds the order number, read in onActivityCreated.
     */
    public static final String KEY_ORDERNO = "orderNO";
    private ActionBarPanel.BasePanelAdapter left_panel, right_panelO;
    private TextView seckillNameTxt;
    private TextView reciverTxt, recivePhoneTxt;
    private TextView startDateTxt, endDateTxt;
    private TextView placeTxt, locationTxt;
    private TextView areaTxt;

    private Button nextStepBt;
    private OrderInfo orderInfo;
    private View specPolicyLL, placeLL;
    private Calendar startCalendar, endCalendar;
    /**
     * Used both to parse stored dates and to format displayed ones, so values round-trip
     * unchanged.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String orderNo;


    /**
     * Passed to ChooseAreaAddressFragment and checked in onFrgamentWorkFinish to tell its result
     * apart.
     */
    public static final int REQUEST_ADDRESS = 1;

    /**
     * Tapping this view retries the order request.
     */
    private View newWorkErrorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragement_seckill_success, container, false);
        seckillNameTxt = (TextView) v.findViewById(R.id.seckillNameTxt);
        reciverTxt = (TextView) v.findViewById(R.id.reciverTxt);
        recivePhoneTxt = (TextView) v.findViewById(R.id.recivePhoneTxt);
        startDateTxt = (TextView) v.findViewById(R.id.startDateTxt);
        endDateTxt = (TextView) v.findViewById(R.id.endDateTxt);
        placeTxt = (TextView) v.findViewById(R.id.placeTxt);
        areaTxt = (TextView) v.findViewById(R.id.areaTxt);
        locationTxt = (TextView) v.findViewById(R.id.locationTxt);
        nextStepBt = (Button) v.findViewById(R.id.nextStepBt);
        newWorkErrorView = v.findViewById(R.id.newWorkErrorView);
        startDateLL = v.findViewById(R.id.startDateLL);
        startDateLL.setOnClickListener(this);
        endDateLL = v.findViewById(R.id.endDateLL);
        endDateLL.setOnClickListener(this);
        placeLL = v.findViewById(R.id.placeLL);

        // Hidden when policyType is "1", where the date and place fields are not validated.
        specPolicyLL = v.findViewById(R.id.specPolicyLL);
        v.findViewById(R.id.areaLL).setOnClickListener(this);

        newWorkErrorView.setOnClickListener(this);
        nextStepBt.setOnClickListener(this);


        return v;
    }

    private void initActionBarPanel() {
        // Panel(Action Bar)
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        Drawable left_pDrawablea = getResources().getDrawable(
                R.drawable.back_icon);
        left_panel.addPanel(left_pDrawablea, null);
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter basePanelAdapter, View view, int i) {
                // Only a left panel is installed, so this branch covers every tap.
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
        orderNo = getActivity().getIntent().getStringExtra(KEY_ORDERNO);
        // Without a login, or with a null or blank order number, there is nothing to load. The
        // return stops the rest of setup after finish.
        if (!getServiceDataMgr().isUserLogined() || orderNo == null || orderNo.trim().equals("")) {
            getActivity().finish();
            return;
        }
        // Clears any pending next-step replay before the first load.
        needGotoClick = false;

        String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
        // The cache key combines the user's phone number with the prefix and order number, so
        // cached orders are kept per user. A hit is shown right away while the network request
        // runs.
        orderInfo = (OrderInfo) ZaDataCache.instance.getCacheData(phoneNumber, ZaDataCache.SECKILL_ORDER_PREFIX + orderNo);
        if (orderInfo != null) {

            updateUI();
        }
        // Requested even on a cache hit; the answer arrives as event 2008.
        showProgress(true);
        getModuleDataServiceMgr().getOrderInfo(orderNo);

    }

    @Override
    public void onResume() {
        super.onResume();


    }


    /**
     * Derives the displayed dates. Start defaults to tomorrow. End defaults to today plus 2 days
     * for type "2", today plus 4 for type "3", and today for any other type. For example, type "3"
     * with no stored dates shows today+1 to today+4. Stored dates replace these defaults when they
     * parse.
     */
    void updateUI() {
        if (orderInfo != null) {
            startCalendar = Calendar.getInstance();
            startCalendar.add(Calendar.DATE, 1);


            endCalendar = Calendar.getInstance();
            if ("2".equals(orderInfo.policyType)) {
                endCalendar.add(Calendar.DATE, 2);
            } else if ("3".equals(orderInfo.policyType)) {
                endCalendar.add(Calendar.DATE, 4);
            }

            // A date that fails to parse is ignored and the default stays.
            if (orderInfo.startDate != null) {
                try {
                    Date date = dateFormat.parse(orderInfo.startDate);
                    startCalendar.setTime(date);
                } catch (Throwable e) {

                }
            }

            if (orderInfo.endDate != null) {
                try {
                    Date date = dateFormat.parse(orderInfo.endDate);
                    endCalendar.setTime(date);
                } catch (Throwable e) {

                }
            }


            if ("1".equals(orderInfo.policyType)) {
                specPolicyLL.setVisibility(View.GONE);
            } else {
                specPolicyLL.setVisibility(View.VISIBLE);
            }
            // The normalised yyyy-MM-dd strings are written back into orderInfo as well as the
            // views.
            orderInfo.startDate = dateFormat.format(startCalendar.getTime());
            orderInfo.endDate = dateFormat.format(endCalendar.getTime());
            seckillNameTxt.setText(orderInfo.seckillName);
            reciverTxt.setText(orderInfo.reciver);
            recivePhoneTxt.setText(orderInfo.recivePhone);
            startDateTxt.setText(orderInfo.startDate);
            endDateTxt.setText(orderInfo.endDate);
            placeTxt.setText(orderInfo.place);
            locationTxt.setText(orderInfo.location);
            // The area shows only when all three parts are present. They are joined without
            // separators.
            if (orderInfo.province != null && orderInfo.city != null && orderInfo.district != null) {
                areaTxt.setText(orderInfo.province + orderInfo.city + orderInfo.district);
            }

        }
    }

    @Override
    public boolean eventCallback(int eventId, Object eventTag, int resultCode, String msg, Object param) {
        // True for the two events handled here; all others take super's result.
        boolean ret = true;

        // order info loaded
        if (eventId == 2008) {
            showProgress(false);
            // A null param counts as a failure whatever resultCode is, and msg is shown.
            if (param != null) {
                newWorkErrorView.setVisibility(View.GONE);
                orderInfo = (OrderInfo) param;
                updateUI();
                String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
                // The fresh order replaces the cached copy for the next visit.
                ZaDataCache.instance.saveCacheData(phoneNumber, ZaDataCache.SECKILL_ORDER_PREFIX + orderNo, orderInfo);
                // Replays a next-step tap made before any order was loaded.
                if (needGotoClick == true) {
                    onClick(getView().findViewById(R.id.nextStepBt));
                }
            } else {
                showResultInfo(msg);
            }
            // Cleared on failure too, so a failed load drops the pending tap.
            needGotoClick = false;
        // order saved
        } else if (eventId == 2009) {
            showProgress(false);
            if (resultCode == 0) {
                // The save result carries the policy URL either inside a PayInfo or as a plain
                // String. Both open the same web view action with the close menu always shown,
                // then finish. Any other param only hides the progress.
                if (param != null && param instanceof PayInfo) {
                    PayInfo payInfo = (PayInfo) param;
                    Intent intent = new Intent();
                    intent.setAction("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
                    intent.putExtra("url", payInfo.policyUrl);
                    startActivity(intent);
                    getActivity().finish();
                } else if (param != null && param instanceof String) {
                    Intent intent = new Intent();
                    intent.setAction("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
                    intent.putExtra("url", (String) param);
                    startActivity(intent);
                    getActivity().finish();
                }
            } else {
                showResultInfo(msg);
            }

        } else {
            ret = super.eventCallback(eventId, eventTag, resultCode, msg, param);
        }
        return ret;
    }

    /**
     * Set when next step is tapped with no order loaded. The 2008 branch reads it and clears it.
     */
    boolean needGotoClick;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.newWorkErrorView) {
            newWorkErrorView.setVisibility(View.GONE);
            showProgress(true);
            getModuleDataServiceMgr().getOrderInfo(orderNo);
        } else if (id == R.id.nextStepBt) {
            // With no order yet, load it first; event 2008 then calls this handler again through
            // needGotoClick.
            if (orderInfo == null) {
                showProgress(true);
                needGotoClick = true;
                getModuleDataServiceMgr().getOrderInfo(orderNo);
            } else {
                // Prefixing "" turns each CharSequence from getText into a String stored on
                // orderInfo.
                orderInfo.reciver = "" + reciverTxt.getText();
                orderInfo.recivePhone = "" + recivePhoneTxt.getText();

                orderInfo.location = "" + locationTxt.getText();
                orderInfo.place = "" + placeTxt.getText();

                orderInfo.reciver = "" + reciverTxt.getText();

                orderInfo.startDate = "" + startDateTxt.getText();
                orderInfo.endDate = "" + endDateTxt.getText();


                // Checks run in order and stop at the first empty field with a toast. Receiver
                // name and phone are always required. Start date, end date and place are required
                // only when policyType is not "1". District and location are always required, and
                // district comes only from the area picker.
                if (orderInfo.reciver == null || orderInfo.reciver.trim().equals("")) {
                    MyToast.makeText(getActivity(), activityBase.getString(R.string.pleaseReceiverName)).show();
                } else if (orderInfo.recivePhone == null || orderInfo.recivePhone.trim().equals("")) {
                    MyToast.makeText(getActivity(), activityBase.getString(R.string.pleasePhone)).show();
                } else if (!"1".equals(orderInfo.policyType)) {
                    if (orderInfo.startDate == null || orderInfo.startDate.trim().equals("")) {
                        MyToast.makeText(getActivity(), activityBase.getString(R.string.pleaseBirthday)).show();
                    } else if (orderInfo.endDate == null || orderInfo.endDate.trim().equals("")) {
                        MyToast.makeText(getActivity(), activityBase.getString(R.string.pleaseEndDate)).show();
                    } else if (orderInfo.place == null || orderInfo.place.trim().equals("")) {
                        MyToast.makeText(getActivity(), activityBase.getString(R.string.pleasePlace)).show();
                    } else if (orderInfo.district == null || orderInfo.district.trim().equals("")) {
                        MyToast.makeText(getActivity(), activityBase.getString(R.string.pleaseDistrict)).show();
                    } else if (orderInfo.location == null || orderInfo.location.trim().equals("")) {
                        MyToast.makeText(getActivity(), activityBase.getString(R.string.pleaseLocation)).show();
                    } else {
                        // Saves the order; the answer arrives as event 2009.
                        showProgress(true);
                        getModuleDataServiceMgr().saveOrder(orderInfo);
                    }
                } else if (orderInfo.district == null || orderInfo.district.trim().equals("")) {
                    MyToast.makeText(getActivity(), activityBase.getString(R.string.pleaseDistrict)).show();
                } else if (orderInfo.location == null || orderInfo.location.trim().equals("")) {
                    MyToast.makeText(getActivity(), activityBase.getString(R.string.pleaseLocation)).show();
                } else {
                    showProgress(true);
                    getModuleDataServiceMgr().saveOrder(orderInfo);
                }

            }
        } else if (id == R.id.startDateLL) {
            if (startCalendar == null) {
                return;
            }
        } else if (id == R.id.areaLL) {
            // The picker is added over R.id.activity_base and pushed on the back stack. It returns
            // its choice through onFrgamentWorkFinish with REQUEST_ADDRESS.
            ChooseAreaAddressFragment fragment = new ChooseAreaAddressFragment();
            fragment.setFragmentWorkFinishListener(REQUEST_ADDRESS, null, this);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.activity_base, fragment, fragment.getFragmentTag());
            transaction.addToBackStack(fragment.getFragmentTag());
            transaction.commit();
        }
    }

    private View startDateLL;
    private View endDateLL;

    @Override
    public void onFrgamentWorkFinish(int requestID, Bundle resultData) {
        Log.d("ok", "ok");
        // If no order is loaded yet, the chosen area is discarded. Either way onBackPressed pops
        // the picker off the back stack.
        if (requestID == REQUEST_ADDRESS) {
            if (orderInfo != null) {
                orderInfo.province = resultData.getString("province");
                orderInfo.city = resultData.getString("city");
                orderInfo.district = resultData.getString("district");
                areaTxt.setText(orderInfo.province + orderInfo.city + orderInfo.district);
            }
            getActivity().onBackPressed();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch unconsumed.
        return false;
    }
}
