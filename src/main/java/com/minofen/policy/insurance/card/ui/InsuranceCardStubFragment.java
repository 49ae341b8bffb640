/*
 * Shows one tab of a user's insurance cards as a paged list and lets the user pass cards on to
 * others through share links. The tab number from the fragment arguments selects the list query
 * and the empty-state text. Each page request from the list goes through loadCards, and
 * appendCards merges the result into cardItems; the fragment then shows either the list or an
 * empty panel. Tapping a card either shares one card at once or opens a count picker with a WeChat
 * button and an other-platforms button; the WeChat choice may first bind a WeChat account.
 * requestShareInfo fetches a share link, shareCard hands it to a platform, and every platform
 * outcome triggers a reload. Each method first asks PatchProxy whether a redirect handles the
 * call, and when the result is supported it returns at once without running its body.
 */
package com.minofen.policy.insurance.card.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.UiError;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.ComplexListView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.insurance.card.adapter.InsuranceCardListAdapter;
import com.minofen.policy.insurance.card.data.InsuranceCardItem;
import com.minofen.policy.insurance.card.data.InsuranceCardListSumInfo;
import com.minofen.policy.insurance.card.data.ShareCardInfoDto;
import com.minofen.policy.insurance.card.presenter.InsuranceCardPresenter;
import com.minofen.policy.insurance.card.view.BottomDialog2;
import com.minofen.policy.insurance.card.view.NumberButton;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;
import com.minofen.user.thirdpartlogin.LoginResultListener;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginEnum;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginHelper2;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;
import com.minofen.user.webview.share.ShareDialog;
import com.minofen.user.webview.share.ShareHelper;
import com.minofen.user.webview.share.WeChatShareHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class InsuranceCardStubFragment extends FragmentBase implements InsuranceCardListAdapter.OnCardActionListener {
    /**
     * Redirect read by the PatchProxy checks of this class; each anonymous class below declares
     * its own field of the same name, so their checks read that one instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tab selector restored from the arguments. Values 1 to 4 pick the empty-state text, and 4
     * also dims the list. It is passed twice to queryCardList, and callbacks are kept only when
     * their action id equals it.
     */
    private int tabType;
    @BindView(R.id.my_insurance_list) ComplexListView mCardList;
    @BindView(R.id.no_data) RelativeLayout mNoDataView;
    private TextView noDataText;
    private InsuranceCardListAdapter cardAdapter;
    /**
     * Backing list handed to the adapter's constructor. A page 1 response replaces its contents
     * and later pages append to it.
     */
    private ArrayList<InsuranceCardItem> cardItems = new ArrayList<>();
    /**
     * Whether more pages remain. appendCards sets it from totalPage, and empty or null responses
     * clear it. It is pushed to the adapter and the list after each update.
     */
    boolean hasMore = true;
    /**
     * Passed unchanged to every adapter.updateState call.
     */
    private boolean showAllCards = false;
    /**
     * Card most recently tapped. The dialog buttons and the bind confirm flow read this field
     * rather than a parameter, so a new tap before they fire changes which card they share.
     */
    private InsuranceCardItem selectedCard;
    private BottomDialog2 donationDialog;
    /**
     * Count string sent with the share request. It is "1" for a direct share, or the picker's
     * number when a donation dialog button is used.
     */
    private String cardCount;
    /**
     * Operation number from the latest share response. It is sent back when a platform is picked
     * in the share dialog.
     */
    private String operationNo;
    /**
     * requestShareInfo sets this true only when it is called without an operation number. A
     * response that arrives while it is false is not shared.
     */
    private boolean shareEnabled = true; // 仅能分享一次标识
    /**
     * Channel for the pending share: "all" for a direct card share, "other" or "wx" from the
     * donation dialog. shareCard maps it to platform types.
     */
    private String shareChannel;
    /**
     * Set true only when binding starts from the donation dialog's WeChat button, so that a
     * successful bind offers to continue the share. The adapter's bind action clears it.
     */
    private boolean shareAfterWxBind;
    /**
     * Kept as a field so the confirm button's click handler can dismiss the dialog.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Must return an InsuranceCardPresenter, because loadCards and requestShareInfo cast the
     * inherited presenter field to that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return this.dispatchOnCreate();
    }

    /**
     * Stores tabType under KEY_TAB_TYPE, which initIntentFromActivity reads back.
     */
    public static InsuranceCardStubFragment newInstance(int tabType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(tabType) }, null, changeQuickRedirect,
                true, 11190, new Class[] { int.class }, InsuranceCardStubFragment.class);
        if (result.isSupported) {
            return (InsuranceCardStubFragment) result.result;
        }

        Bundle args = new Bundle();
        args.putInt("KEY_TAB_TYPE", tabType);
        InsuranceCardStubFragment fragment = new InsuranceCardStubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_insurance_card_sub;
    }

    /**
     * Builds a new presenter on every call; createPresenter is its caller here.
     */
    public InsuranceCardPresenter dispatchOnCreate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11191,
                new Class[] {}, InsuranceCardPresenter.class);
        if (result.isSupported) {
            return (InsuranceCardPresenter) result.result;
        }
        return new InsuranceCardPresenter();
    }

    @Override
    public void initIntentFromActivity() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11192, new Class[] {},
                void.class).isSupported) {
            return;
        }

        // With no arguments at all, tabType keeps its field default of 0, which matches no tab
        // case. A bundle without the key gives 1.
        Bundle bundle = getArguments();
        if (null != bundle) {
            tabType = bundle.getInt("KEY_TAB_TYPE", 1);
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11193, new Class[] {},
                void.class).isSupported) {
            return;
        }
        // Starts with the list visible and the empty panel hidden; on tab 4 the list is also
        // dimmed.
        this.dispatchOnPause();
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11194, new Class[] {},
                void.class).isSupported) {
            return;
        }
        // Each call builds a fresh adapter, including the reloads triggered by share callbacks.
        // cardItems is not cleared here; it is replaced when a page 1 response arrives.
        cardAdapter =
                new InsuranceCardListAdapter(this.getActivity(), tabType, cardItems, this.hasMore);
        cardAdapter.setActionListener(this);
        // Registers the list's page callback. Each request the list issues is forwarded to
        // loadCards with its page and size.
        mCardList.setAdapter(cardAdapter, new ComplexListView.RequestListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void request(final int page, int pageSize) {

                if (PatchProxy.proxy(new Object[] { new Integer(page), new Integer(pageSize) }, this,
                        changeQuickRedirect, false, 11210, new Class[] { int.class, int.class },
                        void.class).isSupported) {
                    return;
                }

                // The loading indicator appears only for page 1 while the list is empty. Fetching
                // further pages, or reloading over cards already shown, does not block the screen.
                if (page == 1 && cardItems.size() == 0) {
                    InsuranceCardStubFragment.this.showLoading();
                }
                InsuranceCardStubFragment.this.loadCards(page, pageSize);
            }
        });
    }

    private void loadCards(final int page, final int pageSize) {
        if (PatchProxy.proxy(new Object[] { new Integer(page), new Integer(pageSize) }, this,
                changeQuickRedirect, false, 11195, new Class[] { int.class, int.class }, void.class).isSupported) {
            return;
        }

        // Before querying, installs a retry handler on the base class's network-error view; the
        // handler shows loading and repeats this exact page and size. The query result arrives
        // through the DataCallback below.
        showNetworkError(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false,
                        11221, new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                InsuranceCardStubFragment.this.showLoading();
                loadCards(page, pageSize);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ((InsuranceCardPresenter) presenter).queryCardList(tabType, tabType, page, pageSize, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int actionId, Object data) {
                if (PatchProxy.proxy(new Object[] { new Integer(actionId), data }, this,
                        changeQuickRedirect, false, 11222, new Class[] { int.class, Object.class },
                        void.class).isSupported) {
                    return;
                }

                // Results carrying any other action id are dropped, so only this tab's query
                // changes the list.
                if (actionId == tabType) {
                    // 数据返回
                    if (actionId == tabType) {
                        InsuranceCardListSumInfo resultData = (InsuranceCardListSumInfo) data;
                        // appendCards updates cardItems and hasMore first, so updateData sees the
                        // new flag. Loading is hidden through the hosting activity, and that step
                        // is skipped when the fragment is detached.
                        appendCards(page, resultData);
                        mCardList.updateData(hasMore);
                        ActivityBase activity = (ActivityBase) InsuranceCardStubFragment.this.getActivity();
                        if (activity != null) {
                            activity.hideLoading();
                        }
                    }
                    // A list still empty after the update shows the empty panel; otherwise the
                    // list is shown.
                    if (cardItems.size() == 0) {
                        InsuranceCardStubFragment.this.dispatchOnStop();
                    } else {
                        InsuranceCardStubFragment.this.dispatchOnPause();
                    }
                }
            }

            @Override
            public void onNoData(final int actionId, final ResponseBase response) {
                if (PatchProxy.proxy(new Object[] { new Integer(actionId), response }, this,
                        changeQuickRedirect, false, 11223, new Class[] { int.class, ResponseBase.class },
                        void.class).isSupported) {
                    return;
                }

                // 空数据返回
                if (actionId == tabType) {
                    // An empty response ends paging. The adapter and the list are told before the
                    // detach check; loading and the empty panel are changed only while an activity
                    // is attached.
                    hasMore = false;
                    cardAdapter.updateState(tabType, hasMore, showAllCards);
                    mCardList.updateData(false);
                    if (InsuranceCardStubFragment.this.getActivity() == null) {
                        return;
                    }
                    InsuranceCardStubFragment.this.hideLoading();
                    // Cards from earlier pages stay visible; only an empty list switches to the
                    // empty panel.
                    if (cardItems.size() == 0) {
                        InsuranceCardStubFragment.this.dispatchOnStop();
                    }
                }
            }
        });
    }

    /**
     * Merges one page into cardItems, recomputes hasMore, then pushes both to the adapter.
     */
    private void appendCards(final int page, final InsuranceCardListSumInfo result) {
        if (PatchProxy.proxy(new Object[] { new Integer(page), result }, this,
                changeQuickRedirect, false, 11196, new Class[] { int.class, InsuranceCardListSumInfo.class },
                void.class).isSupported) {
            return;
        }

        // A null result ends paging without touching the list or the adapter.
        if (result == null) {
            hasMore = false;
            return;
        }

        // Page 1 replaces the list, later pages append, and a page below 1 leaves it unchanged. A
        // null cardList adds nothing, but page 1 still clears the list.
        if (page == 1) {
            cardItems.clear();
            if (result.cardList != null) {
                cardItems.addAll(result.cardList);
            }
        } else if (page > 1) {
            if (result.cardList != null) {
                cardItems.addAll(result.cardList);
            }
        }

        try {
            // hasMore is page < totalPage. For example, page 2 with totalPage "3" gives true, and
            // page 3 gives false. A null or non-numeric totalPage makes parseInt throw, which ends
            // paging.
            int total = Integer.parseInt(result.totalPage);
            hasMore = page < total;
        } catch (Throwable t) {
            hasMore = false;
        }
        // showAllCards is passed as it stands; only tabType and hasMore change between calls.
        cardAdapter.updateState(tabType, hasMore, showAllCards);
    }

    /**
     * Shows the list and hides the empty panel. The dimming call has an effect only on tab 4.
     */
    void dispatchOnPause() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11197, new Class[] {},
                void.class).isSupported) {
            return;
        }

        setListDimmed(true);
        mNoDataView.setVisibility(View.GONE);
        mCardList.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty panel with a tab-specific message and a button that routes elsewhere. A tab
     * outside 1 to 4 gets an empty message.
     */
    void dispatchOnStop() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11198, new Class[] {},
                void.class).isSupported) {
            return;
        }

        setListDimmed(false);
        mCardList.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);

        String noDataStr = "";
        switch (tabType) {
            case 1:
                noDataStr = getString(R.string.no_unused_insurance);
                break;
            case 2:
                noDataStr = getString(R.string.no_donation_insurance);
                break;
            case 3:
                noDataStr = getString(R.string.no_used_insurance);
                break;
            case 4:
                noDataStr = getString(R.string.no_invalid_insurance);
                break;
            default:
                break;
        }

        // The text view and the button are looked up on every call. setOnClickListener replaces
        // the previous listener, so repeated calls leave one handler.
        noDataText = mNoDataView.findViewById(R.id.no_data_text);
        noDataText.setText(noDataStr);

        View noDataButton = mNoDataView.findViewById(R.id.go_to_buy);
        noDataButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false,
                        11224, new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Navigates through AppRouter to a fixed route, using the fragment's current
                // activity.
                new AppRouter().navigate(InsuranceCardStubFragment.this.getActivity(),
                        "exampleapp://app.example/insurance-mall?params={\"code\":\"1\",\"dataType\":\"GOODSV2\"}");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Only tab 4 changes alpha: true sets 0.5 and false restores 1.0. Other tabs keep whatever
     * alpha the list already has.
     */
    private void setListDimmed(boolean isDimmed) {
        if (PatchProxy.proxy(new Object[] { new Byte(isDimmed ? (byte) 1 : (byte) 0) }, this,
                changeQuickRedirect, false, 11199, new Class[] { boolean.class }, void.class).isSupported) {
            return;
        }

        if (tabType == 4) {
            // Invalid cards tab: dim the list
            if (isDimmed) {
                mCardList.setAlpha(0.5f);
            } else {
                mCardList.setAlpha(1.0f);
            }
        }
    }

    /**
     * Adapter callback for the action on a card; null items are ignored.
     */
    @Override
    public void onCardAction(InsuranceCardItem item) {

        if (PatchProxy.proxy(new Object[] { item }, this, changeQuickRedirect, false, 11200,
                new Class[] { InsuranceCardItem.class }, void.class).isSupported) {
            return;
        }

        if (null == item) {
            return;
        }

        // Stored before branching, so later dialog buttons know which card to share. The condition
        // drops the last character of cardNum and parses the rest. For example, "3x" gives 3,
        // which with a non-empty cardName opens the donation dialog, while "1x" shares one card on
        // the "all" channel. With an empty cardName no parse happens, and any non-empty cardNum
        // takes the single-card branch.
        selectedCard = item;
        // 赠送卡片
        if (!TextUtils.isEmpty(item.cardName) && !TextUtils.isEmpty(item.cardNum) && (Integer.parseInt(
                item.cardNum.substring(0, item.cardNum.length() - 1)) > 1)) {
            // 转赠卡
            showDonationDialog(item);
        } else if (!TextUtils.isEmpty(item.cardNum)) {
            cardCount = "1";
            shareChannel = "all";
            requestShareInfo(item, null);
        }
    }

    /**
     * Bind request from the adapter. Clearing shareAfterWxBind means a successful bind only shows
     * the toast and does not open the share confirm dialog.
     */
    @Override
    public void onBindWechatClick() {

        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11201, new Class[] {},
                void.class).isSupported) {
            return;
        }

        shareAfterWxBind = false;
        // Binding starts only when the WeChat package is installed; otherwise a toast is shown and
        // no state changes.
        if (AppInfoUtils.isPackageInstalled("com.tencent.mm")) {
            bindWeChat();
        } else {
            ToastUtils.showToastWithFallback("\u5bf9\u4e0d\u8d77\uff0c\u4f60\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1");
        }
    }

    /**
     * Bottom sheet that picks how many copies of a card to pass on, and whether to send them over
     * WeChat or over the other platforms.
     */
    private void showDonationDialog(InsuranceCardItem item) {
        if (PatchProxy.proxy(new Object[] { item }, this, changeQuickRedirect, false, 11202,
                new Class[] { InsuranceCardItem.class }, void.class).isSupported) {
            return;
        }

        if (null == item) {
            return;
        }
        // The screen width in pixels becomes the sheet width given to BottomDialog2.
        DisplayMetrics display = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
        int width = display.widthPixels;

        donationDialog =
                new BottomDialog2(InsuranceCardStubFragment.this.getActivity(), R.layout.layout_insurance_card_donation,
                        width);
        View contentView = donationDialog.getContentView();
        donationDialog.setCanceledOnTouchOutside(true);

        // Each label is set only when its source string is non-empty; empty ones keep the layout's
        // own text.
        if (!TextUtils.isEmpty(item.cardExtraName)) {
            ((TextView) contentView.findViewById(R.id.tv_insurance_card_extra_name)).setText(item.cardExtraName);
        }

        if (!TextUtils.isEmpty(item.cardName)) {
            ((TextView) contentView.findViewById(R.id.tv_insurance_card__name)).setText(item.cardName);
        }

        if (!TextUtils.isEmpty(item.cardNum)) {
            ((TextView) contentView.findViewById(R.id.tv_insurance_card_count)).setText(item.cardNum);
        }
        final NumberButton numberButton = contentView.findViewById(R.id.number_button);

        try {
            // Uses the same parse as onCardAction, so "3x" caps the picker at 3. A parse failure
            // leaves the picker's own maximum in place.
            numberButton.setBuyMax(Integer.parseInt(item.cardNum.substring(0, item.cardNum.length() - 1)));
        } catch (NumberFormatException ex) {
            // ignore
        }
        // Reaching either limit triggers nothing extra here.
        numberButton.setOnLimitListener(new NumberButton.OnLimitListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInventoryLimit(int inventory) {
                // ignore
            }

            @Override
            public void onBuyMaxLimit(int buyMax) {
                // ignore
            }
        });
        contentView.findViewById(R.id.btn_other).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false,
                        11225, new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The picked number becomes cardCount. The request uses selectedCard, which was
                // set when the card was tapped.
                shareChannel = "other";
                cardCount = "" + numberButton.getNumber();
                requestShareInfo(selectedCard, null);
                donationDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        contentView.findViewById(R.id.btn_wx).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false,
                        11226, new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // The "wx" channel is set before the account check, so the bind-then-confirm path
                // also shares over WeChat.
                shareChannel = "wx";
                cardCount = "" + numberButton.getNumber();
                // An entry "1" in thirdAccountTypes is taken as an existing binding, and the share
                // request goes out at once. Without it, the dialog closes and binding starts, with
                // shareAfterWxBind set so the share resumes after success. With no user data or
                // account info, neither branch runs and the dialog stays open.
                UserData userData = UserManager.getInstance().getUserData();
                if (userData != null && userData.accountInfo != null) {
                    if (userData.accountInfo.thirdAccountTypes != null
                            && Arrays.asList(userData.accountInfo.thirdAccountTypes).contains("1")) {
                        requestShareInfo(selectedCard, null);
                        donationDialog.dismiss();
                    } else {
                        donationDialog.dismiss();
                        if (AppInfoUtils.isPackageInstalled("com.tencent.mm")) {
                            shareAfterWxBind = true;
                            bindWeChat();
                        } else {
                            ToastUtils.showToastWithFallback(
                                    "\u5bf9\u4e0d\u8d77\uff0c\u4f60\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1");
                        }
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        donationDialog.show();
    }

    /**
     * Shows loading and starts a WeChat account bind. Loading is hidden on both success and
     * failure.
     */
    private void bindWeChat() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11203, new Class[] {},
                void.class).isSupported) {
            return;
        }

        this.showLoading();
        ThirdPartyLoginHelper2.bindAccount(this.getActivity(), ThirdPartyLoginEnum.WX, new LoginResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false,
                        11227, new Class[] { Object.class }, void.class).isSupported) {
                    return;
                }
                InsuranceCardStubFragment.this.hideLoading();
                // Refreshes the account data with an empty callback, so nothing here waits for or
                // uses the result.
                AccountInfoRepository.getInstance().fetchAccountBase(0, new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int actionId, Object data) {
                    }

                    @Override
                    public void onNoData(int actionId, ResponseBase response) {
                    }
                });
                ToastUtils.showToastWithFallback("\u5fae\u4fe1\u7ed1\u5b9a\u6210\u529f,+50\u79ef\u5206");
                // Only the donation dialog's WeChat path sets this flag; a bind started from the
                // list stops at the toast.
                if (shareAfterWxBind) {
                    showBindConfirmDialog();
                }
            }

            @Override
            public void onFailure(ResponseBase response) {
                if (PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect,
                        false, 11228, new Class[] { ResponseBase.class }, void.class).isSupported) {
                    return;
                }
                InsuranceCardStubFragment.this.hideLoading();
                // A failure toast appears only when the response carries a message.
                if (response != null && response.returnMsg != null) {
                    ToastUtils.showToastWithFallback(response.returnMsg);
                }
            }
        });
    }

    /**
     * Asks the user to confirm continuing the WeChat share after binding. Confirming reuses
     * selectedCard and the cardCount picked in the donation dialog.
     */
    private void showBindConfirmDialog() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11204, new Class[] {},
                void.class).isSupported) {
            return;
        }

        this.confirmDialog = new ConfirmDialog();
        confirmDialog.show(this.getActivity(), new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindTitle(TextView titleText) {
                if (PatchProxy.proxy(new Object[] { titleText }, this, changeQuickRedirect,
                        false, 11229, new Class[] { TextView.class }, void.class).isSupported) {
                    return;
                }
                titleText.setText("\u5fae\u4fe1\u7ed1\u5b9a\u6210\u529f");
            }

            @Override
            public void bindContent(TextView contentText) {
                if (PatchProxy.proxy(new Object[] { contentText }, this, changeQuickRedirect,
                        false, 11230, new Class[] { TextView.class }, void.class).isSupported) {
                    return;
                }
                contentText.setText("\u9009\u62e9\u5fae\u4fe1\u597d\u53cb\u8f6c\u8d60\u4fdd\u9669\u5361");
            }

            @Override
            public void bindConfirm(TextView confirmText) {
                if (PatchProxy.proxy(new Object[] { confirmText }, this, changeQuickRedirect,
                        false, 11231, new Class[] { TextView.class }, void.class).isSupported) {
                    return;
                }
                // The confirm button's listener sends the share request on the "wx" channel and
                // closes the dialog through the stored field.
                confirmText.setText("\u786e\u5b9a");
                confirmText.setTextColor(getResources().getColor(R.color.blue));
                confirmText.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect,
                                false, 11233, new Class[] { View.class }, void.class).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        shareChannel = "wx";
                        requestShareInfo(selectedCard, null);
                        confirmDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancelText) {
                if (PatchProxy.proxy(new Object[] { cancelText }, this, changeQuickRedirect,
                        false, 11232, new Class[] { TextView.class }, void.class).isSupported) {
                    return;
                }
                // The cancel label is set to an empty string; no cancel listener is attached here.
                cancelText.setText("");
            }

            @Override
            public void bindHorizontalDivider(View horizontalDivider) {
            }
        });
    }

    /**
     * Asks the presenter for share data for the card's cardDefId and the current cardCount, using
     * action id 5. A null operation number starts a new share whose response may be shared. A
     * non-empty number sets shareEnabled to false, so its response only hides loading.
     */
    private void requestShareInfo(final InsuranceCardItem item, String currentOperationNo) {
        if (PatchProxy.proxy(new Object[] { item, currentOperationNo }, this, changeQuickRedirect,
                false, 11205, new Class[] { InsuranceCardItem.class, String.class }, void.class).isSupported) {
            return;
        }

        this.showLoading();
        // shareEnabled is read when a response arrives, so a follow-up call with an operation
        // number also stops any earlier response that comes back after it.
        shareEnabled = TextUtils.isEmpty(currentOperationNo);
        ((InsuranceCardPresenter) presenter).shareCard(5, item.cardDefId, cardCount,
                currentOperationNo, new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int actionId, Object data) {
                        if (PatchProxy.proxy(new Object[] { new Integer(actionId), data }, this,
                                changeQuickRedirect, false, 11211, new Class[] { int.class, Object.class },
                                void.class).isSupported) {
                            return;
                        }
                        InsuranceCardStubFragment.this.hideLoading();
                        if (data == null) {
                            return;
                        }
                        ShareCardInfoDto dto = (ShareCardInfoDto) data;
                        operationNo = dto.operationNo;
                        // Trace: the first response brings an operation number. For "wx", a
                        // follow-up request carrying that number goes out, which clears
                        // shareEnabled, and the first response's link is then shared straight
                        // away. For other channels, the follow-up is sent later, when a platform
                        // is picked in the share dialog.
                        if (TextUtils.isEmpty(operationNo) || !shareEnabled) {
                            // 无操作号或是已有转赠领取地址, return
                            return;
                        }
                        if ("wx".equals(shareChannel)) {
                            requestShareInfo(item, operationNo);
                            // Already false after the follow-up call above; setting it again keeps
                            // that state if the call was redirected.
                            shareEnabled = false;
                        }
                        shareCard(dto.receiveUrl, dto.shareTitle, dto.shareDesc, dto.sharePic, shareChannel);
                    }

                    @Override
                    public void onNoData(int actionId, ResponseBase response) {
                        if (PatchProxy.proxy(new Object[] { new Integer(actionId), response },
                                this, changeQuickRedirect, false, 11212, new Class[] { int.class, ResponseBase.class },
                                void.class).isSupported) {
                            return;
                        }
                        // Hides loading and shows the response's message as a toast.
                        InsuranceCardStubFragment.this.hideLoading();
                        ToastUtils.showToastWithFallback(response.returnMsg);
                    }
                });
    }

    /**
     * Copies the response fields into LocalShareData. For "wx" it shares directly; for any other
     * channel it shows a platform picker.
     */
    private void shareCard(String shareUrl, String shareTitle, String shareDesc, String borkenImgStr,
                           String shareChannel) {
        if (PatchProxy.proxy(
                new Object[] { shareUrl, shareTitle, shareDesc, borkenImgStr, shareChannel }, this,
                changeQuickRedirect, false, 11206,
                new Class[] { String.class, String.class, String.class, String.class, String.class },
                void.class).isSupported) {
            return;
        }

        LocalShareData shareData = new LocalShareData();
        shareData.url = shareUrl;
        shareData.title = shareTitle;
        shareData.desc = shareDesc;
        shareData.imageUrl = borkenImgStr;

        // Channel to type string: "wx" gives "2", "other" gives "3,4,5", and anything else,
        // including "all", gives "1".
        if ("wx".equals(shareChannel)) {
            shareData.typeSet = LocalShareData.getTypes("2");
        } else if ("other".equals(shareChannel)) {
            shareData.typeSet = LocalShareData.getTypes("3,4,5");
        } else {
            shareData.typeSet = LocalShareData.getTypes("1");
        }

        // The callback from dispatchOnDestroy reloads the list once the WeChat share ends,
        // whatever the outcome.
        ActivityBase activity = (ActivityBase) this.getActivity();
        // show share channel
        if ("wx".equals(shareChannel)) {
            // 分享到微信
            WeChatShareHelper.getInstance().shareLocalDataToSession(this.dispatchOnDestroy(), shareData);
        } else {
            // The picker is keyed by the share URL. Picking a platform closes it, shares with that
            // platform's which value, then sends the follow-up request with the stored
            // operationNo. Cancelling only closes the picker, so no follow-up request is made.
            new ShareDialog.Builder(activity).setShareId(shareData.url)
                    .setPlatforms(shareData.typeSet, new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.proxy(new Object[] { dialog, new Integer(which) },
                                    this, changeQuickRedirect, false, 11214,
                                    new Class[] { DialogInterface.class, int.class }, void.class).isSupported) {
                                return;
                            }
                            dialog.dismiss();
                            shareByType(which, shareData);
                            requestShareInfo(selectedCard, operationNo);
                        }
                    }).setCancelListener(new DialogInterface.OnCancelListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (PatchProxy.proxy(new Object[] { dialog }, this,
                                    changeQuickRedirect, false, 11213, new Class[] { DialogInterface.class },
                                    void.class).isSupported) {
                                return;
                            }
                            dialog.dismiss();
                        }
                    }).build().show();
        }
    }

    /**
     * Dispatches on the picker's which value. 2 and 3 go to WeChatShareHelper's session and
     * timeline calls, 4 and 5 to ShareHelper's QQ and Qzone calls, and 6 to the mini-program call.
     * Any other value shares nothing.
     */
    private void shareByType(int which, LocalShareData shareData) {
        if (PatchProxy.proxy(new Object[] { new Integer(which), shareData }, this,
                changeQuickRedirect, false, 11207, new Class[] { int.class, LocalShareData.class },
                void.class).isSupported) {
            return;
        }

        switch (which) {
            case 2:
                WeChatShareHelper.getInstance().shareLocalDataToSession(this.dispatchOnDestroy(), shareData);
                break;
            case 3:
                WeChatShareHelper.getInstance().shareLocalDataToTimeline(this.dispatchOnDestroy(), shareData);
                break;
            case 4:
                ShareHelper.getInstance()
                        .shareWebToQQ(getActivity(), this.dispatchOnResume(), shareData);
                break;
            case 5:
                ShareHelper.getInstance()
                        .shareWebToQzone(getActivity(), this.dispatchOnResume(), shareData);
                break;
            case 6:
                WeChatShareHelper.getInstance()
                        .shareMiniProgramData(getActivity(), this.dispatchOnDestroy(), shareData);
                break;
            default:
                break;
        }
    }

    /**
     * Returns a new WeChat share callback that keeps the adapter's base behavior and then calls
     * loadData on success, failure and cancel alike, so the list is rebuilt and refetched after
     * every share attempt.
     */
    public WeChatShareHelper.ShareCallback dispatchOnDestroy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11208,
                new Class[] {}, WeChatShareHelper.ShareCallback.class);
        if (result.isSupported) {
            return (WeChatShareHelper.ShareCallback) result.result;
        }

        return new WeChatShareHelper.WxShareCallbackAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(BaseResp baseResp) {
                if (PatchProxy.proxy(new Object[] { baseResp }, this, changeQuickRedirect,
                        false, 11215, new Class[] { BaseResp.class }, void.class).isSupported) {
                    return;
                }
                super.onSuccess(baseResp);
                loadData();
            }

            @Override
            public void onFailure(BaseResp baseResp) {
                if (PatchProxy.proxy(new Object[] { baseResp }, this, changeQuickRedirect,
                        false, 11216, new Class[] { BaseResp.class }, void.class).isSupported) {
                    return;
                }
                super.onFailure(baseResp);
                loadData();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false,
                        11217, new Class[] {}, void.class).isSupported) {
                    return;
                }
                super.onCancel();
                loadData();
            }
        };
    }

    /**
     * Returns a new listener for the QQ and Qzone calls that keeps the base behavior and then
     * calls loadData on completion, error and cancel alike.
     */
    public ShareHelper.ShareResultListener dispatchOnResume() {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11209,
                new Class[] {}, ShareHelper.ShareResultListener.class);
        if (result.isSupported) {
            return (ShareHelper.ShareResultListener) result.result;
        }

        return new ShareHelper.ShareResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(Object response) {
                if (PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect,
                        false, 11218, new Class[] { Object.class }, void.class).isSupported) {
                    return;
                }
                super.onComplete(response);
                loadData();
            }

            @Override
            public void onError(UiError e) {
                if (PatchProxy.proxy(new Object[] { e }, this, changeQuickRedirect, false,
                        11219, new Class[] { UiError.class }, void.class).isSupported) {
                    return;
                }
                super.onError(e);
                loadData();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false,
                        11220, new Class[] {}, void.class).isSupported) {
                    return;
                }
                super.onCancel();
                loadData();
            }
        };
    }
}
