/*
 * Shows a fixed list of payment-receiving accounts and reports the one the user taps back through
 * a listener looked up by ACTION_URI. parseIntent fetches that listener and an optional default
 * card, and initData fills bankCards before attaching PaymentMethodAdapter. While binding each
 * row, the adapter preselects the row whose name matches the default. A tap on a row or its radio
 * button stores the position, reports the card through onSuccess, and closes the screen. Every
 * overridden method first asks PatchProxy whether the call is handled elsewhere, and returns early
 * if so; the lifecycle overrides wrap the base calls with timing instrumentation.
 */
package com.minofen.policy.claim.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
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
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.BankCardInfo;

import java.util.HashMap;

@NBSInstrumented
public class SelectPaymentMethodActivity extends ActivityBase {

    /**
     * Key passed to AppRouter.getListener in parseIntent to obtain the listener that receives the
     * chosen card or the cancel.
     */
    public static final String ACTION_URI = "zaapp://zai.select.payment.method";
    /**
     * Static field handed to every PatchProxy.proxy call in this class; the adapter and each click
     * listener declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.bankList)
    VerticalRecyclerView bankList;

    PaymentMethodAdapter adapter;
    /**
     * Keyed by adapter position, 0 to 18 after initialize, so bankCards.get(position) in the
     * adapter relies on the keys being contiguous from 0.
     */
    HashMap<Integer, BankCardInfo> bankCards = new HashMap<>();
    /**
     * Adapter position of the chosen row; -1 means nothing is chosen yet, which is the only state
     * in which the default card may claim a row.
     */
    int selectedPosition = -1;

    /**
     * Optional card from the "key_payment_default" extra, matched against the list by bankName
     * only; null when the extra is absent.
     */
    BankCardInfo defaultCard;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_select_payment_method;
    }

    @Override
    public void parseIntent() {
        // If PatchProxy reports the call as handled (isSupported), the method returns without
        // running its own body; the same guard opens each override below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10139, new Class[0], void.class).isSupported) {
            return;
        }

        // The base parse runs first, and only then are the listener and the intent extra read.
        super.parseIntent();
        pageManager = AppRouter.getListener(ACTION_URI);
        defaultCard = intent.getParcelableExtra("key_payment_default");

        // Leaves selectedPosition at -1 when a named default exists, so onBindViewHolder is free
        // to mark the matching row as chosen.
        if (defaultCard != null && !TextUtils.isEmpty(defaultCard.bankName)) {
            selectedPosition = -1;
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10140, new Class[0], void.class).isSupported) {
            return;
        }

        showTitle("选择收款方式");
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10141, new Class[0], void.class).isSupported) {
            return;
        }

        // The map is filled before the adapter is attached, so the first layout already sees all
        // 19 rows.
        initialize();
        adapter = new PaymentMethodAdapter();
        bankList.setAdapter(adapter);
    }

    /**
     * Puts 19 fixed entries, each a code, a display name and an icon URL, under keys 0 to 18 in
     * display order; calling it again replaces the same keys, so the count stays 19.
     */
    void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10142, new Class[0], void.class).isSupported) {
            return;
        }

        bankCards.put(0, new BankCardInfo("zfb", "支付宝", "https://static.example/upload/app/material/1496751846971.png"));
        bankCards.put(1, new BankCardInfo("ICBC", "中国工商银行", "https://static.example/upload/app/material/1496751624083.png"));
        bankCards.put(2, new BankCardInfo("ABC", "中国农业银行", "https://static.example/upload/app/material/1496751773614.png"));
        bankCards.put(3, new BankCardInfo("BOC", "中国银行", "https://static.example/upload/app/material/1496751861069.png"));
        bankCards.put(4, new BankCardInfo("CCB", "中国建设银行", "https://static.example/upload/app/material/1496751644977.png"));
        bankCards.put(5, new BankCardInfo("BOCOM", "交通银行", "https://static.example/upload/app/material/1496751751845.png"));
        bankCards.put(6, new BankCardInfo("CITIC", "中信银行", "https://static.example/upload/app/material/1496751873844.png"));
        bankCards.put(7, new BankCardInfo("CEB", "中国光大银行", "https://static.example/upload/app/material/1496751690724.png"));
        bankCards.put(8, new BankCardInfo("HXB", "华夏银行", "https://static.example/upload/app/material/1496751725974.png"));
        bankCards.put(9, new BankCardInfo("CMBC", "中国民生银行", "https://static.example/upload/app/material/1496751762837.png"));
        bankCards.put(10, new BankCardInfo("GDB", "广东发展银行", "https://static.example/upload/app/material/1496751997661.png"));
        bankCards.put(11, new BankCardInfo("CMB", "招商银行", "https://static.example/upload/app/material/1496751664798.png"));
        bankCards.put(12, new BankCardInfo("CIB", "兴业银行", "https://static.example/upload/app/material/1496751834963.png"));
        bankCards.put(13, new BankCardInfo("SPDB", "上海浦东发展银行", "https://static.example/upload/app/material/1496751806407.png"));
        bankCards.put(14, new BankCardInfo("PSBC", "邮政储蓄银行", "https://static.example/upload/app/material/1496751793163.png"));
        bankCards.put(15, new BankCardInfo("PAB", "平安银行", "https://static.example/upload/app/material/1496751819456.png"));
        bankCards.put(16, new BankCardInfo("BOB", "北京银行", "https://static.example/upload/app/material/1496751679524.png"));
        bankCards.put(17, new BankCardInfo("HSBANK", "徽商银行", "https://static.example/upload/app/material/1496751739423.png"));
        bankCards.put(18, new BankCardInfo("HZCB", "杭州银行股份有限公司", "https://static.example/upload/app/material/1496751714597.png"));
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10148, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so the base class's creation work falls inside the
        // traced span that activityCreateEndIns closes.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The int is boxed for the argument array; when the call is handled elsewhere, the boxed
        // Boolean result is returned in place of the base key handling.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 10144, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10143, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10147, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10145, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10146, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Adapts bankCards to rows; the item count and each row's contents come straight from the map,
     * and a click on any row ends the activity.
     */
    class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                    false, 10149, new Class[]{ViewGroup.class, int.class}, PaymentMethodViewHolder.class);
            if (result.isSupported) {
                return (PaymentMethodViewHolder) result.result;
            }

            LayoutInflater lf = LayoutInflater.from(parent.getContext());
            // Inflates with attachToRoot false, as RecyclerView attaches the row itself.
            return new PaymentMethodViewHolder(lf.inflate(R.layout.item_payment_method, parent, false));
        }

        @Override
        public void onBindViewHolder(final PaymentMethodViewHolder holder, final int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10150,
                    new Class[]{PaymentMethodViewHolder.class, int.class}, void.class).isSupported) {
                return;
            }

            // bankCards is assigned at its declaration, so this guard matters only if the field is
            // later set to null.
            if (null == bankCards)
                return;

            // With keys 0..18 and getItemCount equal to the map size, every bound position has an
            // entry here.
            BankCardInfo info = bankCards.get(position);

            // Child views are looked up on every bind rather than cached in
            // PaymentMethodViewHolder.
            TextView title = (TextView) holder.itemView.findViewById(R.id.payment_name);
            BaseDraweeView bankIcon = (BaseDraweeView) holder.itemView.findViewById(R.id.bank_icon);
            RadioButton selectedCheckbox = (RadioButton) holder.itemView.findViewById(R.id.checkbox);

            title.setText(info.bankName);
            // The icon is only loaded when a URL is present; every entry from initialize has one.
            if (!TextUtils.isEmpty(info.imgUrl)) {
                ImageLoader.display((SimpleDraweeView) bankIcon, (Object) (info.imgUrl));
            }

            // Row tap: record the position, redraw so only this row's radio is checked, report the
            // card, then close the screen.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10152,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);

                    selectedPosition = position;
                    PaymentMethodAdapter.this.notifyDataSetChanged();

                    // position is never negative and the map holds 19 entries, so after a tap the
                    // success branch runs; onCancel is reached only with an empty map.
                    if (null == bankCards || bankCards.size() <= 0 || selectedPosition < 0) {
                        pageManager.onCancel();
                    } else {
                        pageManager.onSuccess(bankCards.get(selectedPosition));
                    }

                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // The radio button takes its own clicks instead of passing them to the row, so it
            // repeats the row's handler to give the same result.
            selectedCheckbox.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10153,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);

                    selectedPosition = position;
                    PaymentMethodAdapter.this.notifyDataSetChanged();

                    if (null == bankCards || bankCards.size() <= 0 || selectedPosition < 0) {
                        pageManager.onCancel();
                    } else {
                        pageManager.onSuccess(bankCards.get(selectedPosition));
                    }

                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Preselects the default only while nothing is chosen, so the first bound row whose
            // bankName equals the default's wins. For example, if the default carries the name at
            // key 3, then binding position 3 sets selectedPosition to 3.
            if (defaultCard != null && bankCards.get(position) != null && bankCards.get(position).bankName.equals(defaultCard
                    .bankName) && selectedPosition == -1) {
                selectedPosition = position;
            }

            // Evaluated after the default check, so the row that just became selected is shown
            // checked in this same bind; other rows get their state when they are next bound.
            selectedCheckbox.setChecked((selectedPosition == position));
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10151,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }

            // 19 once initialize has run.
            if (null != bankCards) {
                return (bankCards.size());
            }

            return 0;
        }
    }

    /**
     * Holds only the row root; the cast in the constructor requires item_payment_method's root
     * view to be a RelativeLayout.
     */
    class PaymentMethodViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemRoot;

        public PaymentMethodViewHolder(View itemView) {
            super(itemView);

            itemRoot = (RelativeLayout) itemView;
        }
    }
}
