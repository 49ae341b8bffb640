/*
 * Lets the user pick one express company from a list fetched through TuiyunClaimService and passes
 * the choice back through a listener. parseIntent reads the default company name and the listener,
 * and initData calls loadExpressList, whose callback fills expressNames and refreshes the adapter.
 * The adapter draws one radio row per name and records taps in selectedIndex. finish then reports
 * the name at selectedIndex to the listener, or cancels. expressNames and selectedIndex are the
 * state shared by the callback, the adapter and finish.
 */
package com.minofen.policy.tuiyun.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.policy.R;
import com.minofen.policy.R2;
import com.minofen.policy.tuiyun.claim.TuiyunClaimService;
import com.minofen.policy.tuiyun.data.ExpressListInfo;

import java.util.ArrayList;

/**
 * 选择快递公司
 */
@NBSInstrumented
public class ExpressCompanyActivity extends ActivityBase {

    /**
     * The presenter is the TuiyunClaimService built by initialize(). loadExpressList casts
     * this.presenter back to that type, so the two must stay in step.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_express_company;
    }

    @BindView(R2.id.express_list)
    ListView mList;
    /**
     * Row index of the choice, or -1 while the default is still unmatched. Java starts it at 0, so
     * with no default express the first row shows as checked and finishing without a tap returns
     * the first name; for example, ["A","B"] gives "A".
     */
    int selectedIndex;

    String defaultExpress;
    /**
     * Created once and only cleared and refilled by the load callback, so the adapter and finish
     * read the same list object.
     */
    ArrayList<String> expressNames = new ArrayList<>();
    ExpressListInfo expressListInfo;

    /**
     * Builds the service used as presenter; a supported PatchProxy result replaces the new
     * instance.
     */
    public TuiyunClaimService initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14360,new Class[0],TuiyunClaimService.class);
        if (result.isSupported){
            return (TuiyunClaimService) result.result;
        }
        return new TuiyunClaimService();
    }

    @Override
    public void initViews() {

        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14361,new Class[0],void.class).isSupported){
            return;
        }
        showTitle("选择快递公司");
        // The adapter is attached before any data arrives, and getCount is 0 until the load
        // callback fills expressNames.
        mList.setAdapter(adapter);
    }



    @Override
    public void parseIntent() {

        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14362,new Class[0],void.class).isSupported){
            return;
        }
       super.parseIntent();
        defaultExpress = this.intent.getStringExtra("DEFAULT_EXPRESS");
        // A listener already set is kept; otherwise it is looked up by this class's own
        // ACTION_URI. Without a listener, finish reports nothing.
        if (this.pageManager == null) {
            this.pageManager = AppRouter.getListener(ACTION_URI);
        }
    }

    @Override
    public void initData() {

        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14363,new Class[0],void.class).isSupported){
            return;
        }
       // With a default express set, selection waits for the matching row in getView
       if (!StringUtils.isBlank((CharSequence) defaultExpress)) {
            // If no loaded name equals the default, selectedIndex stays -1 and finish cancels
            // unless the user taps a row.
            this.selectedIndex = -1;
        }
        loadExpressList();
    }

    private void loadExpressList() {

        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14364,new Class[0],void.class).isSupported){
            return;
        }
        // Both callbacks below call hideLoading to end this.
        showLoading();
        TuiyunClaimService service = (TuiyunClaimService) this.presenter;

        service.queryExpressList(new DataCallback(){
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onDataBack(int i, Object o){

                if (PatchProxy.proxy(new Object[]{new Integer(i),o},this,changeQuickRedirect,false,14372,new Class[]{Integer.TYPE,Object.class},void.class).isSupported){
                    return;
                }
                hideLoading();
                // A null response leaves expressNames and the list as they were.
                ExpressCompanyActivity.this.expressListInfo = (ExpressListInfo) o;
                if (ExpressCompanyActivity.this.expressListInfo != null) {
                    ExpressCompanyActivity.this.expressNames.clear();
                    // Names are copied in response order, so a row's position in expressNames
                    // matches its index in expressCompanys.
                    for (int index = 0; index < ExpressCompanyActivity.this.expressListInfo.expressCompanys.size(); index++) {
                        ExpressCompanyActivity.this.expressNames.add(ExpressCompanyActivity.this.expressListInfo.expressCompanys.get(index).companyName);
                    }
                    // Redrawing is what lets getView apply the default selection to the new rows.
                    ExpressCompanyActivity.this.adapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onNoData(int i, ResponseBase responseBase) {

                if (PatchProxy.proxy(new Object[]{new Integer(i),responseBase},this,changeQuickRedirect,false,14373,new Class[]{Integer.TYPE,ResponseBase.class},void.class).isSupported){
                    return;
                }
                // No data only ends the loading state; the list keeps whatever it showed before,
                // which is empty on the first load.
                hideLoading();
            }
        });
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void finish() {

        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14365,new Class[0],void.class).isSupported){
            return;
        }
      // The result goes to the listener before super.finish. For example, names ["A","B","C"] with
      // selectedIndex 1 give onSuccess("B"), while an empty list or selectedIndex -1 gives
      // onCancel.
      if (this.pageManager != null) {
            if (this.expressNames != null && this.expressNames.size() > 0 && this.selectedIndex >= 0) {
                this.pageManager.onSuccess(this.expressNames.get(this.selectedIndex));
            } else {
                this.pageManager.onCancel();
            }
        }
        super.finish();
    }

    BaseAdapter adapter = new BaseAdapter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14374,new Class[0],Integer.TYPE);
            if (result.isSupported){
                return (Integer) result.result;
            }
            return ExpressCompanyActivity.this.expressNames != null ? ExpressCompanyActivity.this.expressNames.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId carry no data; rows are identified only by their position in
            // expressNames.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position),convertView,parent},this,changeQuickRedirect,false,14375,new Class[]{Integer.TYPE,View.class,ViewGroup.class},View.class);
            if (result.isSupported){
                return (View) result.result;
            }
            // A new row is inflated on every call, ignoring convertView, so each row's click
            // listeners capture their own final position.
            final View view = LayoutInflater.from(ExpressCompanyActivity.this).inflate(R.layout.item_express_entry, null);
            TextView name = (TextView) view.findViewById(R.id.express_name);
            name.setText(ExpressCompanyActivity.this.expressNames.get(position));
            final RadioButton checkBox = (RadioButton) view.findViewById(R.id.checkbox);

            view.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,14376,new Class[]{View.class},void.class).isSupported){
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v,this);
                    // The row and its radio button both set the same index. notifyDataSetChanged
                    // redraws every visible row, so only that row's button stays checked.
                    ExpressCompanyActivity.this.selectedIndex = position;
                    notifyDataSetChanged();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,14377,new Class[]{View.class},void.class).isSupported){
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v,this);
                   ExpressCompanyActivity.this.selectedIndex = position;
                    notifyDataSetChanged();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // The default is matched only when a row is drawn. A matching row that has not yet
            // scrolled into view is not selected, and finishing before then cancels. The first
            // matching row drawn wins, since selectedIndex is no longer -1 afterwards.
            if(ExpressCompanyActivity.this.expressNames.get(position).equals(defaultExpress) && ExpressCompanyActivity.this.selectedIndex == -1) {
                ExpressCompanyActivity.this.selectedIndex = position;
            }

            // The checked state is recomputed on every draw from selectedIndex rather than kept in
            // the view.
            checkBox.setChecked(ExpressCompanyActivity.this.selectedIndex == position);
            return view;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode),keyEvent},this,changeQuickRedirect,false,14367,new Class[]{int.class,KeyEvent.class},boolean.class);
        if (result.isSupported){
            return (Boolean) result.result;
        }
        // The key is logged to instrumentation before the base class handles it.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode,keyEvent);
    }

    @Override
    public void onRestart()
    {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14366,new Class[0],void.class).isSupported){
            return;
        }
        // The lifecycle overrides from here on only wrap the superclass calls with NBS
        // instrumentation, each after the usual PatchProxy check.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart()
    {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14368,new Class[0],void.class).isSupported){
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop()
    {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14369,new Class[0],void.class).isSupported){
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume()
    {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14370,new Class[0],void.class).isSupported){
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle icicle)
    {

        if (PatchProxy.proxy(new Object[]{icicle},this,changeQuickRedirect,false,14371,new Class[]{Bundle.class},void.class).isSupported){
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(icicle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * This is the key under which parseIntent looks up the result listener in AppRouter.
     */
    public static final String ACTION_URI = "zaapp://zai.tuiyun.express";
}
