/*
 * Screen that lists the user's bank cards so one can be picked for identity verification, then
 * hands off to BankCardVerifySecActivity. initData starts a card query through the
 * BankCardListRequest presenter. The answer arrives either at onDataBack, which stores the list in
 * bankCardInfos and shows it, or at onNoData, which toasts the server message and shows an error
 * view whose reload repeats the query. Tapping a card forwards this screen's extras plus the
 * chosen card to the next screen; when that screen reports success, this one notifies the listener
 * fetched in parseIntent and finishes. The lifecycle overrides wrap the base behaviour in NBS
 * tracing calls.
 */
package com.minofen.user.bankcard.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.bankcard.adapter.BankVerifyAdapter;
import com.minofen.user.bankcard.data.BankCardInfo;
import com.minofen.user.bankcard.data.BankCardListDTO;
import com.minofen.user.bankcard.presenter.BankCardListRequest;

import java.util.ArrayList;

@NBSInstrumented
public class BankCardVerifyActivity extends ActivityBase implements DataCallback, BankVerifyAdapter.OnCardClickListener {


    /**
     * Route key used to look up this screen's result listener in parseIntent.
     */
    public static final String ACTION_URI = "zaapp://zai.bank.verify";
    public static ChangeQuickRedirect changeQuickRedirect;

    private View bankListLayout;
    private RecyclerView bankCardList;
    private BankVerifyAdapter cardAdapter;
    private View emptyView;
    /**
     * Last list delivered by the query; onCardClick indexes it with adapter positions, so it must
     * be the same list that was handed to the adapter.
     */
    private ArrayList<BankCardInfo> bankCardInfos;


    @Override
    public BasePresenter createPresenter() {
        // Delegates to initialize so that a patch applied to initialize also governs which
        // presenter is built.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bank_verify_1;
    }

    public BankCardListRequest initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16209, new Class[0], BankCardListRequest.class);
        if (result.isSupported)
            return (BankCardListRequest) result.result;
        return new BankCardListRequest();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16210, new Class[0], void.class).isSupported)
            return;
        super.parseIntent();
        // Listener registered for this route; it is told about success only from the next screen's
        // success callback, and may be null, which that callback checks.
        pageManager = AppRouter.getListener(BankCardVerifyActivity.ACTION_URI);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16211, new Class[0], void.class).isSupported)
            return;
        showTitle("身份验证");

        bankListLayout = findViewById(R.id.ll_bank_list);
        // The list stays hidden until showBankCards receives data.
        bankListLayout.setVisibility(View.GONE);
        bankCardList = (RecyclerView) findViewById(R.id.bank_card_list);
        bankCardList.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new BankVerifyAdapter(this);
        // Registering this activity as listener is what routes card taps to onCardClick.
        cardAdapter.setListener(this);
        bankCardList.setAdapter(cardAdapter);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16212, new Class[0], void.class).isSupported)
            return;
        requestBankCards();
    }

    public void requestBankCards() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16213, new Class[0], void.class).isSupported)
            return;
        // Loading is shown here and hidden in onDataBack or onNoData; the presenter is called with
        // request code 0 and a null second argument, and reports back through this activity as
        // DataCallback.
        showLoading();
        ((BankCardListRequest) presenter).queryBankCards(0, null, this);
    }

    private void showBankCards(ArrayList<BankCardInfo> infos) {
        if (PatchProxy.proxy(new Object[]{infos}, this, changeQuickRedirect, false, 16214, new Class[]{ArrayList.class}, void.class).isSupported)
            return;
        // Null checks let this run even when a view was never assigned.
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
        if (bankListLayout != null) {
            bankListLayout.setVisibility(View.VISIBLE);
        }
        // The adapter gets the new list and then redraws all rows.
        cardAdapter.setCards(infos);
        cardAdapter.notifyDataSetChanged();
    }

    public void onDataBack(int requestCode, Object object) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), object}, this, changeQuickRedirect, false, 16215, new Class[]{int.class, Object.class}, void.class).isSupported)
            return;
        hideLoading();
        // A null result only hides the loading indicator, so on a first load the list stays
        // hidden.
        if (null == object) {
            return;
        }
        // The cast relies on the presenter delivering a BankCardListDTO; the stored list is the
        // one shown and later indexed by taps.
        bankCardInfos = ((BankCardListDTO) object).bankCardInfos;
        showBankCards(bankCardInfos);
    }

    public void onNoData(int requestCode, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), responseBase}, this, changeQuickRedirect, false, 16216, new Class[]{int.class, ResponseBase.class}, void.class).isSupported)
            return;
        hideLoading();
        // Shows the server's message before switching to the error view.
        ToastUtils.showToastWithFallback(responseBase.returnMsg);
        // Reload runs the query again through requestBankCards, which shows loading again.
        showNetworkErrorView(new ReloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReloadData() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16224, new Class[0], void.class).isSupported)
                    return;
                requestBankCards();
            }
        });
    }


    @Override
    public void onCardClick(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16217, new Class[]{int.class}, void.class).isSupported)
            return;
        // The extras that opened this screen are passed on, with the chosen card added; a fresh
        // Bundle is used when there were none.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // BankCardVerifySecActivity.parseIntent reads the card back under this same key.
        bundle.putParcelable("bankInfo", bankCardInfos.get(position));
        new AppRouter().navigate(this.context, BankCardVerifySecActivity.ACTION_URI, bundle,
                new JumperListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16225, new Class[]{Object.class}, void.class).isSupported)
                            return;
                        super.onSuccess(data);
                        // The value 1 is reported and this screen closes only when a route
                        // listener exists; without one, the screen stays open after the next step
                        // succeeds.
                        if (pageManager != null) {
                            pageManager.onSuccess(1);
                            finish();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16226, new Class[0], void.class).isSupported)
                            return;
                        // Cancelling keeps the user on this list with no extra handling.
                        super.onCancel();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16223, new Class[]{Bundle.class}, void.class).isSupported)
            return;
        // NBS tracing starts before super.onCreate and its end hook runs after, so the base
        // class's creation work falls between them.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A patch that claims this method supplies the boxed Boolean that is returned instead of
        // the key handling below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 16219, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;
        // Key events are reported to the NBS agent before normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16218, new Class[0], void.class).isSupported)
            return;
        // The restart hooks bracket super.onRestart in the same begin/end pattern as onCreate.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onStart() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16220, new Class[0], void.class).isSupported)
            return;
        // The NBS state monitor is told the screen started; it is paired with activityStopped in
        // onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16222, new Class[0], void.class).isSupported)
            return;
        // The resume hooks bracket super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16221, new Class[0], void.class).isSupported)
            return;
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
