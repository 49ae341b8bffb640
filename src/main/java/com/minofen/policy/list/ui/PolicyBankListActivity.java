/*
 * Lists the bank cards for one policy and lets the user pick one to submit for verification, or
 * jump to binding a new card. initData reads policyNo and bindType from the intent and asks
 * BankCardApi for the policyholder's card info, while onResume re-queries the card list on every
 * resume. Both answers arrive in onDataBack, which switches between the has-card and no-card views
 * and feeds the inner adapter. The adapter's row binding and click listener write the shared
 * selectedBankCard field and the title action's visibility. submitSelectedCard reads
 * selectedBankCard and bankUserInfo to build the verification route's bundle.
 */
package com.minofen.policy.list.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.list.api.BankCardApi;
import com.minofen.user.bankcard.data.PolicyBankCardInfo;
import com.minofen.user.bankcard.data.PolicyBankCardListDTO;
import com.minofen.user.bankcard.data.UserInfoOfBankCard;

import java.util.List;

@NBSInstrumented
public class PolicyBankListActivity extends ActivityBase implements View.OnClickListener, DataCallback {
    public static final String ACTION_URI = "zaapp://zai.policy.renewal.cardlist";
    /**
     * Handed to every PatchProxy call in this class. When a call reports isSupported, the method
     * returns at once, or returns proxy.result, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.p_has_card_view)
    View hasCardView;
    private PolicyBankCardListAdapter bankCardAdapter;
    /**
     * Policyholder info from the userBankCardInfoType response. It is null until that response
     * arrives and stays null when initData skips the query. Both navigation paths forward it.
     */
    private UserInfoOfBankCard.UserInfoOfBankCardD bankUserInfo;
    @BindView(R.id.p_lv_bank_list)
    VerticalRecyclerView mBankListView;
    @BindView(R.id.p_no_card_view)
    View noCardView;
    @BindView(R.id.bind_policy_card_tips)
    TextView policyCardTips;
    /**
     * initData replaces this with the intent extra, which is null when the extra is missing.
     */
    private String policyNo = "";
    /**
     * Card to submit. Row binding writes it when the list holds exactly one card, and a row tap
     * writes it otherwise.
     */
    private PolicyBankCardInfo selectedBankCard = null;
    /**
     * Title-bar action created in initViews; the adapter toggles its visibility while binding
     * rows.
     */
    View bindButton = null;
    /**
     * Stays 1 when the intent has no bindType extra, and is forwarded unchanged in both outgoing
     * bundles.
     */
    private int bindType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy_bank_list;
    }

    @Override
    public BasePresenter createPresenter() {
        // Outside the PatchProxy path, each call to initialize builds a new BankCardApi. The
        // presenter returned here is therefore a separate instance from the ones used for queries
        // in initData and onResume.
        return initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12177, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and ends after it, so the base class's creation
        // work falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public BankCardApi initialize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12178, new Class[0], BankCardApi.class);
        return proxy.isSupported ? (BankCardApi) proxy.result : new BankCardApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("选择银行卡");
        findViewById(R.id.p_have_card_goto_band_card).setOnClickListener(this);
        findViewById(R.id.p_bank_list_connect_kefu).setOnClickListener(this);
        // The title-bar "绑定" action submits the chosen card through submitSelectedCard. The adapter
        // later decides whether the action is shown.
        this.bindButton = addTitleText("绑定", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12190, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                PolicyBankListActivity.this.submitSelectedCard();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The action is hidden but keeps its space in the title bar until
        // a card is shown.
        this.bindButton.setVisibility(View.INVISIBLE);
        // The adapter is an inner class, so it reaches this activity's bindButton and
        // selectedBankCard directly.
        this.bankCardAdapter = new PolicyBankCardListAdapter(this);
        this.mBankListView.setAdapter(this.bankCardAdapter);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12180, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.policyNo = getIntent().getStringExtra("policyNo");
        this.bindType = getIntent().getIntExtra("bindType", 1);
        // With no policy number, the holder query is skipped. bankUserInfo then stays null, and
        // submitSelectedCard never navigates.
        if (TextUtils.isEmpty(this.policyNo)) {
            return;
        }
        // The answer comes back through onDataBack with BankCardApi.userBankCardInfoType, or
        // through onNoData.
        initialize().queryUserBankCardInfo(this.policyNo, this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12181, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // This runs on every resume, including returns from screens opened over this one, so the
        // list is reloaded each time. The spinner shown here is hidden in onDataBack or onNoData.
        showLoading();
        LogUtils.debug("PolicyBankListActivity===>" + this.policyNo);
        initialize().queryBankCardList(this.policyNo, this);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12182, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Changing the card opens the bind-card route with the holder info, which is still null if
        // that query has not answered. This screen then finishes at once, so it is removed rather
        // than left under the new screen.
        if (v.getId() == R.id.p_have_card_goto_band_card) {
            AppLogger.getInstance().logTrace("tag:PolicyDetails_auto-deduction_Cardchange");
            Bundle bundle = new Bundle();
            bundle.putString("policyNo", this.policyNo);
            bundle.putInt("bindType", this.bindType);
            bundle.putParcelable("policyBankCard_user", this.bankUserInfo);
            new AppRouter().navigate(this, "zaapp://zai.policy.bind.card", bundle);
            finish();
        } else if (v.getId() == R.id.p_bank_list_connect_kefu) {
            PhoneUtils.dialPhone(this, "");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDataBack(int nRequestType, Object objResultData) {
        if (PatchProxy.proxy(new Object[]{new Integer(nRequestType), objResultData}, this, changeQuickRedirect, false, 12183, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loading is hidden for either request type, so whichever query answers first closes the
        // spinner.
        hideLoading();
        if (nRequestType == BankCardApi.bankCardListType) {
            // A non-null data list, even an empty one, counts as having cards: hasCardView is
            // shown, and only the inner list view is hidden when the size is 0. The size check is
            // on the same list that was just set, so it cannot be null. A null result, another
            // type or null data falls through to the no-card view.
            if (objResultData != null && (objResultData instanceof PolicyBankCardListDTO) && ((PolicyBankCardListDTO) objResultData).data != null) {
                this.hasCardView.setVisibility(View.VISIBLE);
                this.noCardView.setVisibility(View.GONE);
                this.bankCardAdapter.setCardList(((PolicyBankCardListDTO) objResultData).data);
                this.bankCardAdapter.notifyDataSetChanged();
                if (this.bankCardAdapter.cardList.size() > 0) {
                    this.mBankListView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.mBankListView.setVisibility(View.GONE);
                    return;
                }
            }
            this.noCardView.setVisibility(View.VISIBLE);
            this.hasCardView.setVisibility(View.GONE);
        } else if (nRequestType == BankCardApi.userBankCardInfoType && objResultData != null && (objResultData instanceof UserInfoOfBankCard)) {
            // Stores the holder info that both navigation paths forward, and puts the holder's
            // name into the tip text.
            this.bankUserInfo = ((UserInfoOfBankCard) objResultData).data;
            this.policyCardTips.setText("请绑定投保人" + this.bankUserInfo.cardUserName + "名下的银行卡");
        }
    }

    @Override
    public void onNoData(int nRequestType, ResponseBase objResultDesc) {
        if (PatchProxy.proxy(new Object[]{new Integer(nRequestType), objResultDesc}, this, changeQuickRedirect, false, 12184, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        // With a null description the spinner is hidden and no message is shown.
        if (objResultDesc != null) {
            ToastUtils.showToastWithFallback(objResultDesc.returnMsg);
        }
    }

    public class PolicyBankCardListAdapter extends RecyclerViewBaseAdapter<PolicyBankCardHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until setCardList runs; getItemCount treats null as zero rows.
         */
        public List<PolicyBankCardInfo> cardList;
        /**
         * Row whose check mark is shown; -1 means no row has been tapped, so no row shows the
         * mark.
         */
        public int selectedIndex = -1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCardHolder(parent, viewType);
        }

        public PolicyBankCardListAdapter(Context context) {
            super(context, null);
        }

        public void setCardList(List<PolicyBankCardInfo> cardList) {
            if (PatchProxy.proxy(new Object[]{cardList}, this, changeQuickRedirect, false, 12192, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            this.cardList = cardList;
            // onDataBack calls notifyDataSetChanged again right after this; both calls rebind
            // every row.
            notifyDataSetChanged();
        }

        public void setSelectedIndex(int selectedIndex) {
            if (PatchProxy.proxy(new Object[]{new Integer(selectedIndex)}, this, changeQuickRedirect, false, 12193, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.selectedIndex = selectedIndex;
            // Rebinding all rows moves the check mark: the old row falls back to the plain check
            // background and the new row shows the mark.
            notifyDataSetChanged();
        }

        public PolicyBankCardHolder createCardHolder(ViewGroup parent, int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, 12194, new Class[]{ViewGroup.class, Integer.TYPE}, PolicyBankCardHolder.class);
            // Each row is inflated from item_policy_bank_list with a null parent view group.
            return proxy.isSupported ? (PolicyBankCardHolder) proxy.result : new PolicyBankCardHolder(this.mInflater.inflate(R.layout.item_policy_bank_list, null));
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12195, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            if (this.cardList == null) {
                return 0;
            }
            return this.cardList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12196, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A null or empty list hides the title action with GONE, unlike the INVISIBLE set in
            // initViews.
            if (this.cardList == null || this.cardList.size() == 0) {
                PolicyBankListActivity.this.bindButton.setVisibility(View.GONE);
                return;
            }
            // A single card is selected without user interaction
            if (this.cardList.size() == 1) {
                PolicyBankListActivity.this.selectedBankCard = this.cardList.get(0);
            }
            PolicyBankCardInfo co = this.cardList.get(position);
            if (co == null) {
                return;
            }
            if (holder instanceof PolicyBankCardHolder) {
                PolicyBankCardHolder cardHolder = (PolicyBankCardHolder) holder;
                // Rows without an image URL fall back to a bundled drawable from the user module's
                // resources.
                if (TextUtils.isEmpty(co.backgroundImageUrl)) {
                    cardHolder.bankCardBg.setImageResource(com.minofen.user.R.drawable.default_net_img);
                } else {
                    cardHolder.bankCardBg.setImageURI(co.backgroundImageUrl);
                }
                if (TextUtils.isEmpty(co.bankCardNo)) {
                    cardHolder.bankCardCode.setText("");
                } else {
                    // Show only the last four digits of the card number
                    String shortCode = co.bankCardNo;
                    // For example, bankCardNo "1234567890123456" is shown as "**** **** ****
                    // 3456".
                    cardHolder.bankCardCode.setText("**** **** **** " + shortCode.substring(shortCode.length() - 4));
                }
                // Visibility of the title action. With one card it depends on that card's status
                // and is INVISIBLE for status 0. With several cards it is shown whatever their
                // statuses are.
                if (this.cardList.size() == 1) {
                    // When status is 0, the block below overrides this checkBg setting.
                    cardHolder.checkBg.setVisibility(View.VISIBLE);
                    cardHolder.checkMark.setVisibility(View.GONE);
                    if (co.status == 0) {
                        PolicyBankListActivity.this.bindButton.setVisibility(View.INVISIBLE);
                    } else {
                        PolicyBankListActivity.this.bindButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    PolicyBankListActivity.this.bindButton.setVisibility(View.VISIBLE);
                }
                // Status 0 rows show neither check view. Other rows show the mark only when
                // selectedIndex equals this position, and show the background otherwise. For
                // example, with three cards and row 1 tapped, row 1 shows the mark and rows 0 and
                // 2 show the background. The one-card case sets selectedBankCard but leaves
                // selectedIndex at -1, so that card shows only the background until it is tapped.
                if (co.status == 0) {
                    cardHolder.checkBg.setVisibility(View.GONE);
                    cardHolder.checkMark.setVisibility(View.GONE);
                } else {
                    cardHolder.checkBg.setVisibility(View.VISIBLE);
                    if (this.selectedIndex == position) {
                        cardHolder.checkBg.setVisibility(View.GONE);
                        cardHolder.checkMark.setVisibility(View.VISIBLE);
                    } else {
                        cardHolder.checkBg.setVisibility(View.VISIBLE);
                        cardHolder.checkMark.setVisibility(View.GONE);
                    }
                }
                // The listener captures this binding's position. A tap stores that card as
                // selectedBankCard and moves selectedIndex there, which rebinds all rows.
                cardHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12197, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        PolicyBankListActivity.this.selectedBankCard = PolicyBankCardListAdapter.this.cardList.get(position);
                        PolicyBankCardListAdapter.this.setSelectedIndex(position);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Holds the four row views, looked up once from the inflated row layout.
     */
    public class PolicyBankCardHolder extends RecyclerView.ViewHolder {
        public BaseDraweeView bankCardBg;
        public TextView bankCardCode;
        public ImageView checkBg;
        public ImageView checkMark;

        public PolicyBankCardHolder(View itemView) {
            super(itemView);
            this.bankCardBg = (BaseDraweeView) itemView.findViewById(R.id.bank_card_bg);
            this.bankCardCode = (TextView) itemView.findViewById(R.id.bank_card_code);
            this.checkBg = (ImageView) itemView.findViewById(R.id.policy_bankcard_check_bg);
            this.checkMark = (ImageView) itemView.findViewById(R.id.policy_bankcard_check_mark);
        }
    }

    private void submitSelectedCard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The trace is logged before the guard, so every tap is recorded even when nothing is
        // submitted.
        AppLogger.getInstance().logTrace("tag:PolicyDetails_auto-deduction_CardSubmit");
        // Nothing happens without both a chosen card and the holder info. With several cards and
        // no tap, selectedBankCard stays null.
        if (this.selectedBankCard == null || this.bankUserInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("policyNo", this.policyNo);
        bundle.putInt("bindType", this.bindType);
        bundle.putParcelable("policyBankCard", this.selectedBankCard);
        bundle.putParcelable("policyBankCard_user", this.bankUserInfo);
        // This screen finishes only when the route reports success; onCancel leaves it open.
        new AppRouter().navigate(this, "zaapp://zai.infocenter.policy.bank.verify", bundle, new JumperListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object l) {
                if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 12191, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                PolicyBankListActivity.this.finish();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 12187, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The NBS hook records the key, then the superclass handles the event and supplies the
        // return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // onRestart and onStart bracket the super call with NBS begin and end hooks. onStop
        // reports the stop before super and has no end hook.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
