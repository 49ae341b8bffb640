/*
 * Shows the list of bank cards that a policy supports. On creation the activity asks a BankCardApi
 * for the cards, passing itself as the DataCallback. It then attaches an empty
 * PolicyBankCardListAdapter to the bound recycler view. When onDataBack delivers a
 * SupportBankCardListDTO, its data list goes to the adapter, which redraws and binds each card's
 * icon URL and bank name into a PolicySupportBankHolder. Most methods first call PatchProxy.proxy,
 * and if the returned result is marked supported, its stored result is used and the body below is
 * skipped.
 */
package com.minofen.policy.list.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.list.api.BankCardApi;
import com.minofen.user.bankcard.data.SupportBankCardListDTO;

import java.util.List;

/**
 * 保单支持银行卡列表
 */
@NBSInstrumented
public class PolicySupportBankListActivity extends ActivityBase implements DataCallback {
    public static final String ACTION_URI = "zaapp://zai.policy.support.bank";

    /**
     * Shared by every PatchProxy.proxy call in the activity's own methods; the inner adapter keeps
     * its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned by PolicySupportBankListActivity_ViewBinding from the layout, and it must be set
     * before onCreate calls setAdapter on it.
     */
    @BindView(R.id.policy_support_bank_list_view)
    VerticalRecyclerView supportBankList;
    /**
     * Created in onCreate and read by onDataBack when the card list arrives.
     */
    PolicyBankCardListAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        // Goes through initialize, so when no patch result applies the presenter is a fresh
        // BankCardApi instance.
        return initialize();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12367, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            // Starts the card query with this activity as the callback; the answer comes back
            // through onDataBack or onNoData.
            initialize().querySupportBankCards(this);
            // The adapter starts with no cards, so the list shows zero rows until setCards runs.
            adapter = new PolicyBankCardListAdapter(this);
            supportBankList.setAdapter(adapter);
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_policy_support_bank_list;
    }

    /**
     * When no patch result applies, builds a new BankCardApi on each call, so createPresenter and
     * onCreate each get their own instance.
     */
    public BankCardApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12368, new Class[0], BankCardApi.class);
        if (!result.isSupported) {
            return new BankCardApi();
        } else {
            return (BankCardApi) result.result;
        }
    }

    @Override
    public void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12369, new Class[0], Void.TYPE).isSupported) {
            showTitle("支持银行");
        }
    }
    @Override
    public void initData() {
    }
    /**
     * The id is not checked: any SupportBankCardListDTO result replaces the adapter's cards, while
     * a null result or one of another type is ignored and the list keeps its current rows.
     */
    @Override
    public void onDataBack(int id, Object result) {
        if (!PatchProxy.proxy(new Object[]{new Integer(id), result}, this, changeQuickRedirect, false, 12370, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            if (result != null && result instanceof SupportBankCardListDTO) {
                SupportBankCardListDTO dto = (SupportBankCardListDTO) result;
                adapter.setCards(dto.data);
            }
        }
    }
    /**
     * Leaves the list as it is, so if no data came earlier it stays empty.
     */
    @Override
    public void onNoData(int id, ResponseBase responseBase) {
    }
    /**
     * Holds the current card list and maps each position to one row; a null list counts as zero
     * rows.
     */
    public class PolicyBankCardListAdapter extends RecyclerViewBaseAdapter<PolicySupportBankHolder> {

        public static ChangeQuickRedirect changeQuickRedirect;
        List<SupportBankCardListDTO.SupportBankCard> cards = null;

        public PolicyBankCardListAdapter(Context context) {
            super(context, null);
        }

        /**
         * Stores the given list reference and redraws every row, so passing null empties the list.
         */
        public void setCards(List<SupportBankCardListDTO.SupportBankCard> cards) {
            if (!PatchProxy.proxy(new Object[]{cards}, this, changeQuickRedirect, false, 12376, new Class[] { List.class }, Void.TYPE).isSupported) {
                this.cards = cards;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12377, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // For example, three cards give three rows, while a null list gives 0 instead of
            // failing.
            return cards != null ? cards.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 12378, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (!result.isSupported) {
                // Each new row uses the item layout, wrapped in a holder that keeps its icon and
                // name views.
                return new PolicySupportBankHolder(mInflater.inflate(R.layout.item_policy_support_bank_list, null));
            } else {
                return (RecyclerView.ViewHolder) result.result;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            if (!PatchProxy.proxy(new Object[]{holder, new Integer(i)}, this, changeQuickRedirect, false, 12379, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                // Stops before indexing when there are no cards.
                if (cards == null || cards.size() == 0) {
                    return;
                }
                SupportBankCardListDTO.SupportBankCard card = cards.get(i);
                // A null entry is skipped, so the row keeps whatever it showed before.
                if (card != null) {
                    if (holder instanceof PolicySupportBankHolder) {
                        PolicySupportBankHolder realHolder = (PolicySupportBankHolder) holder;
                        // The drawee view loads the icon from the card's URL, and the bank name is
                        // set as plain text.
                        realHolder.iconView.setImageURI(card.iconUrl);
                        realHolder.nameView.setText(card.bankName);
                    }
                }
            }
        }
    }
    /**
     * Finds the icon and name views once per row, so binding does not search the view tree again.
     */
    public class PolicySupportBankHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView iconView;
        public TextView nameView;

        public PolicySupportBankHolder(View view) {
            super(view);
            iconView = (SimpleDraweeView)view.findViewById(R.id.support_bank_icon);
            nameView = (TextView)view.findViewById(R.id.support_bank_name);
        }
    }

    /**
     * Records the key press with the monitoring agent and then uses the normal key handling,
     * unless a patch result supplies the return value.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 12372, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (!result.isSupported) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
            return super.onKeyDown(keyCode, event);
        } else {
            return (Boolean) result.result;
        }
    }

    /**
     * The lifecycle overrides wrap the superclass call in begin and end monitoring calls; onStop
     * reports the stop before calling super and makes no end call.
     */
    @Override
    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12371, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12375, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12373, new Class[0], Void.TYPE).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12374, new Class[0], Void.TYPE).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

}
