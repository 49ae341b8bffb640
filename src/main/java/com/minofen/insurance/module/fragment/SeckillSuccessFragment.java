/*
 * Shows the details of one order, named by the orderNO intent extra, as an editable form and
 * submits the edited order. When the activity is created, the form is filled at once from a
 * per-user cache if that holds the order, and a fresh order request is always sent. Event 2008 in
 * eventCallback refills the form and re-caches the order. Event 2009 opens a web page from a
 * PayInfo or URL result and finishes the activity. The next-step button validates the form fields
 * before calling saveOrder, and the area row opens ChooseAreaAddressFragment, whose pick comes
 * back through onFrgamentWorkFinish.
 */
package com.minofen.insurance.module.fragment;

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
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.OrderInfo;
import com.minofen.insurance.datatransaction.jsonbeans.PayInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 秒杀结果
 */
@LogPageName(name = "SeckillSuccessFragment")
public class SeckillSuccessFragment extends FragmentBaseAll implements View.OnClickListener, View.OnTouchListener, FragmentBase.FragmentWorkFinishListener {
    /**
     * Panel adapters are created in setUpBackActionBar each time the activity is created.
     */
    private ActionBarPanel.BasePanelAdapter leftPanelAdapter;
    private ActionBarPanel.BasePanelAdapter rightPanelAdapter;

    /**
     * Request id given to the area picker and checked in onFrgamentWorkFinish, so only that
     * picker's result updates the area fields.
     */
    public static final int REQUEST_ADDRESS = 1;

    /**
     * Intent extra holding the order number; if it is missing or blank, onActivityCreated finishes
     * the activity before anything is loaded.
     */
    public static final String KEY_ORDERNO = "orderNO";
    private View errorView;
    private TextView seckillNameView;
    private TextView reciverView;
    private TextView recivePhoneView;

    private TextView startDateView;
    private TextView endDateView;
    private TextView placeView;
    private View startDateLayout;
    private View endDateLayout;
    private View placeLayout;
    private View specPolicyLayout;

    private TextView areaView;
    private TextView locationView;
    private Button nextStepButton;
    private OrderInfo orderInfo;
    private String orderNo;
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Parses and formats the start and end dates as four-digit year, month and day. Because
     * fillOrderForm writes its formatted text back into orderInfo, the model and the text views
     * hold the same strings.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Set when next-step is pressed before any order data exists. The 2008 branch of eventCallback
     * replays that click after the load, then clears the flag whether or not the load succeeded.
     */
    boolean pendingNextStep;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_seckill_success, container, false);

        this.seckillNameView = (TextView) view.findViewById(R.id.seckillNameTxt);
        this.reciverView = (TextView) view.findViewById(R.id.reciverTxt);
        this.recivePhoneView = (TextView) view.findViewById(R.id.recivePhoneTxt);
        this.startDateView = (TextView) view.findViewById(R.id.startDateTxt);
        this.endDateView = (TextView) view.findViewById(R.id.endDateTxt);
        this.placeView = (TextView) view.findViewById(R.id.placeTxt);
        this.areaView = (TextView) view.findViewById(R.id.areaTxt);
        this.locationView = (TextView) view.findViewById(R.id.locationTxt);
        this.nextStepButton = (Button) view.findViewById(R.id.nextStepBt);
        this.errorView = view.findViewById(R.id.newWorkErrorView);
        this.startDateLayout = view.findViewById(R.id.startDateLL);
        startDateLayout.setOnClickListener(this);
        this.endDateLayout = view.findViewById(R.id.endDateLL);
        endDateLayout.setOnClickListener(this);
        this.placeLayout = view.findViewById(R.id.placeLL);
        this.specPolicyLayout = view.findViewById(R.id.specPolicyLL);

        // The area row, error view, next-step button and both date rows all go to onClick, which
        // tells them apart by view id.
        view.findViewById(R.id.areaLL).setOnClickListener(this);
        errorView.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        return view;
    }

    private void setUpBackActionBar() {
        leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter.addPanel(drawable, null);
        this.setActionBarPanel(leftPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    // The back icon finishes the whole hosting activity rather than popping a
                    // fragment.
                    getActivity().finish();
                }
            }
        });
        
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setUpBackActionBar();
        this.orderNo = this.getActivity().getIntent().getStringExtra(KEY_ORDERNO);
        // Both the cache key and the order request need a logged-in user and a non-blank order
        // number, so without them the screen closes at once.
        if(!this.getServiceDataMgr().isUserLogined() || orderNo == null || orderNo.trim().equals("")){
            getActivity().finish();
            return;
        }
        this.pendingNextStep = false;
        // The cache is scoped by the user's phone number and keyed by prefix plus order number, so
        // two users never share a cached order.
        String key = this.getServiceDataMgr().getUserData().getPhoneNumber();
        this.orderInfo = (OrderInfo) AppGlobals.dataCache.get(key, AppGlobals.orderCacheKeyPrefix+this.orderNo);
        // A cached order is shown straight away. The request below still runs, and its result
        // replaces the form contents when it arrives.
        if(this.orderInfo != null){
            this.fillOrderForm();
        }
        this.showProgress(true);
        getModuleDataServiceMgrNative().getOrderInfo(this.orderNo);

    }

    @Override
    public void onResume () {
        super.onResume();
    }

    /**
     * Works out the date defaults: start is tomorrow, and end is today plus 2 days for policyType
     * "2", plus 4 for "3", otherwise today. Dates in orderInfo that parse replace these defaults.
     * Example: policyType "3" with no stored dates gives a start of today+1 and an end of today+4.
     */
    void fillOrderForm(){
        if(this.orderInfo != null){
            this.startCalendar = Calendar.getInstance();
            startCalendar.add(Calendar.DAY_OF_MONTH, 1);
            this.endCalendar = Calendar.getInstance();
            if("2".equals(orderInfo.policyType)) {
                endCalendar.add(Calendar.DAY_OF_MONTH, 2);
            }else if("3".equals(orderInfo.policyType)) {
                endCalendar.add(Calendar.DAY_OF_MONTH, 4);
            }
            if(this.orderInfo.startDate != null) {
                try {
                    // A date that cannot be parsed is caught here, so the default computed above
                    // stays in place.
                    Date date = dateFormat.parse(this.orderInfo.startDate);
                    this.startCalendar.setTime(date);
                }catch (Throwable th){
                    // keep the default start date
                }
            }
            if(this.orderInfo.endDate != null) {
                try {
                    Date date = dateFormat.parse(this.orderInfo.endDate);
                    this.endCalendar.setTime(date);
                }catch (Throwable th){
                    // keep the default end date
                }
            }
            // policyType "1" hides the extra-policy section, and onClick likewise skips the date
            // and place checks for that type.
            if("1".equals(this.orderInfo.policyType)){
                this.specPolicyLayout.setVisibility(View.GONE);
            }else{
                this.specPolicyLayout.setVisibility(View.VISIBLE);
            }
            this.orderInfo.startDate = dateFormat.format(startCalendar.getTime());
            this.orderInfo.endDate = dateFormat.format(endCalendar.getTime());
            this.seckillNameView.setText(this.orderInfo.seckillName);
            this.reciverView.setText(this.orderInfo.reciver);
            this.recivePhoneView.setText(this.orderInfo.recivePhone);
            this.startDateView.setText(this.orderInfo.startDate);
            this.endDateView.setText(this.orderInfo.endDate);
            this.placeView.setText(this.orderInfo.place);

            this.locationView.setText(this.orderInfo.location);
            // The area text is set only when province, city and district are all present;
            // otherwise the view keeps whatever it showed before.
            if(this.orderInfo.province != null && this.orderInfo.city != null && this.orderInfo.district != null) {
                this.areaView.setText(this.orderInfo.province + this.orderInfo.city + this.orderInfo.district);
            }
        }
    }

    @Override
    public boolean eventCallback (int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (eventID == 2008) {
            this.showProgress(false);
            // Null data means the load failed. In that case resultMsg is shown and the form keeps
            // any cached contents.
            if (data != null) {
                this.errorView.setVisibility(View.GONE);
                this.orderInfo = (OrderInfo) data;
                this.fillOrderForm();
                String key = this.getServiceDataMgr().getUserData().getPhoneNumber();
                // The fresh order is stored back under the same user and order key, so the next
                // visit can show it before its own request returns.
                AppGlobals.dataCache.put(key, AppGlobals.orderCacheKeyPrefix+this.orderNo, this.orderInfo);
                if(this.pendingNextStep){
                    // Replays the deferred next-step press. orderInfo is now non-null, so this
                    // time the click goes to validation instead of loading again.
                    this.onClick(this.getView().findViewById(R.id.nextStepBt));
                }
            } else {
                this.showResultInfo(resultMsg);
            }
            // The flag is cleared after both outcomes, so a failed load does not trigger a submit
            // on some later successful load.
            this.pendingNextStep = false;
        }else if(eventID == 2009){
            this.showProgress(false);
            // Only resultCode 0 with a PayInfo or a String opens the next page; a failure also
            // shows its message.
            if(resultCode == 0){
                if(data != null && data instanceof PayInfo) {
                    PayInfo payInfo = (PayInfo)data;
                    Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(AppConstants.EXTRA_KEY, AppConstants.EXTRA_VALUE);
                    intent.putExtra("url", payInfo.policyUrl);
                    this.startActivity(intent);
                    // Finishing here leaves the web page as the next screen, so going back from it
                    // does not return to this form.
                    getActivity().finish();
                }else if(data != null && data instanceof String) {
                    Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(AppConstants.EXTRA_KEY, AppConstants.EXTRA_VALUE);
                    intent.putExtra("url", (String)data);
                    this.startActivity(intent);
                    getActivity().finish();
                }
            }else{
                this.showResultInfo(resultMsg);
            }
        } else {
            // Other event ids go to the base class, and its return value is passed on. Events 2008
            // and 2009 fall through to return true.
            return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        return true;

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The error view acts as a retry button: it hides itself and sends the order request
        // again.
        if (vId == R.id.newWorkErrorView) {
            errorView.setVisibility(View.GONE);
            this.showProgress(true);
            getModuleDataServiceMgrNative().getOrderInfo(this.orderNo);
        }else if(vId == R.id.nextStepBt){
            // Without order data there is nothing to validate, so the order is fetched first and
            // the press is remembered in pendingNextStep.
            if(this.orderInfo == null){
                this.showProgress(true);
                this.pendingNextStep = true;
                getModuleDataServiceMgrNative().getOrderInfo(this.orderNo);
            }else {
                // Copies the visible text back into orderInfo; the "" + concatenation turns each
                // CharSequence into a String.
                this.orderInfo.reciver = ""+this.reciverView.getText();
                this.orderInfo.recivePhone = ""+this.recivePhoneView.getText();
                this.orderInfo.location = ""+this.locationView.getText();
                this.orderInfo.place = ""+this.placeView.getText();
                this.orderInfo.reciver = ""+this.reciverView.getText();
                this.orderInfo.startDate = ""+this.startDateView.getText();
                this.orderInfo.endDate = ""+this.endDateView.getText();
                // The checks stop at the first missing field and show one toast. Non-"1" policies
                // need receiver, phone, start, end, place, district and location; policyType "1"
                // needs receiver, phone, district and location. Example: a type "1" order with an
                // empty district shows the district toast and is not saved.
                if(this.orderInfo.reciver == null || this.orderInfo.reciver.trim().equals("")){
                    MyToast.makeText(getActivity(), activityBase.getString(com.minofen.insurance.R.string.pleaseReceiverName)).show();
                }else if(this.orderInfo.recivePhone == null || this.orderInfo.recivePhone.trim().equals("")){
                    MyToast.makeText(getActivity(), activityBase.getString(R.string.pleasePhone)).show();
                }else if(!"1".equals(this.orderInfo.policyType)) {
                    if(this.orderInfo.startDate == null || this.orderInfo.startDate.trim().equals("")){
                        MyToast.makeText(getActivity(), activityBase.getString(R.string.pleaseBirthday)).show();
                    }else if(this.orderInfo.endDate == null || this.orderInfo.endDate.trim().equals("")){
                        MyToast.makeText(getActivity(), activityBase.getString(com.minofen.insurance.R.string.pleaseEndDate)).show();
                    }else if(this.orderInfo.place == null || this.orderInfo.place.trim().equals("")){
                        MyToast.makeText(getActivity(), activityBase.getString(com.minofen.insurance.R.string.pleasePlace)).show();
                    }else if(this.orderInfo.district == null || this.orderInfo.district.trim().equals("")){
                        MyToast.makeText(getActivity(), activityBase.getString(com.minofen.insurance.R.string.pleaseDistrict)).show();
                    }else if(this.orderInfo.location == null || this.orderInfo.location.trim().equals("")){
                        MyToast.makeText(getActivity(), activityBase.getString(com.minofen.insurance.R.string.pleaseLocation)).show();
                    }else{
                        this.showProgress(true);
                        // The spinner is hidden again in eventCallback when a 2008 or 2009 event
                        // arrives.
                        getModuleDataServiceMgrNative().saveOrder(this.orderInfo);
                    }
                }else if(this.orderInfo.district == null || this.orderInfo.district.trim().equals("")){
                    MyToast.makeText(getActivity(), activityBase.getString(R.string.pleaseDistrict)).show();
                }else if(this.orderInfo.location == null || this.orderInfo.location.trim().equals("")){
                    MyToast.makeText(getActivity(), activityBase.getString(R.string.pleaseLocation)).show();
                }else{
                    this.showProgress(true);
                    getModuleDataServiceMgrNative().saveOrder(this.orderInfo);
                }
            }
        } else if (vId == R.id.startDateLL) {
            // date selection is not handled
        } else if (vId == R.id.endDateLL) {
            // date selection is not handled
        } else if (vId == R.id.areaLL) {
            // The picker is added over the activity_base container and put on the back stack, so
            // back returns to this form. It reports its pick through onFrgamentWorkFinish with
            // REQUEST_ADDRESS.
            ChooseAreaAddressFragment addressFragment = new ChooseAreaAddressFragment();
            addressFragment.setFragmentWorkFinishListener(REQUEST_ADDRESS, null, this);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction
                    .add(R.id.activity_base, addressFragment, addressFragment.getFragmentTag());
            fragmentTransaction
                    .addToBackStack(addressFragment.getFragmentTag());
            fragmentTransaction.commit();

        }
    }

    @Override
    public void onFrgamentWorkFinish(int requestID, Bundle data) {
        Log.d("ok", "ok");
        if (requestID == REQUEST_ADDRESS) {
            // If the order has not loaded yet, the picked area is discarded, but the picker is
            // still closed below.
            if (this.orderInfo != null) {
                this.orderInfo.province = data.getString("province");
                this.orderInfo.city = data.getString("city");
                this.orderInfo.district = data.getString("district");
                this.areaView.setText(this.orderInfo.province + this.orderInfo.city + this.orderInfo.district);
            }
            // The activity's back handling pops the picker that onClick added to the back stack.
            getActivity().onBackPressed();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch event unconsumed.
        return false;
    }
}
