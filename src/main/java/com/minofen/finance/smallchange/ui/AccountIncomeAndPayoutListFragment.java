/*
 * Shows one tab of an account's income or expenditure records as a paged list, and switches to an
 * empty-state view when no records exist. newInstance puts the tab type in the arguments bundle,
 * initViews maps it to tabIndex, and initData attaches an adapter and a page-request listener to
 * the list. Each page request goes to the SmallChangeService presenter with tabIndex as the flag,
 * and both callbacks ignore responses carrying any other flag. The same records list object is
 * given to RecordListAdapter and is only cleared and appended to, never reassigned, and after each
 * response hasMore is passed to both the adapter and the list.
 */
package com.minofen.finance.smallchange.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.ComplexListView;
import com.minofen.finance.R;
import com.minofen.finance.smallchange.adapter.RecordListAdapter;
import com.minofen.finance.smallchange.presenter.SmallChangeService;
import com.minofen.finance.smallchange.data.AccountIncomePayoutRecordInfo;
import com.minofen.finance.smallchange.data.RecordList;

import java.util.ArrayList;

public class AccountIncomeAndPayoutListFragment extends FragmentBase {

    @BindView(R.id.account_list)
    ComplexListView accountList;

    @BindView(R.id.no_data)
    View mNoDataView;

    /**
     * Set false by applyRecords when a page comes back null or empty, and by onNoData; set true
     * again by any non-empty page.
     */
    boolean hasMore = true;

    ArrayList<RecordList> records = new ArrayList<>();

    RecordListAdapter adapter;

    private String tabType;

    /**
     * 0 for "income" and 1 for "expenditure"; a missing or different tab type leaves it at 0. It
     * is also sent as the request flag and checked in both callbacks.
     */
    private int tabIndex = 0;

    /**
     * The tab type is stored under "fragment_tab_type" and read back in initViews.
     */
    public static AccountIncomeAndPayoutListFragment newInstance(String tabType) {
        AccountIncomeAndPayoutListFragment fragment = new AccountIncomeAndPayoutListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragment_tab_type", tabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * page and pageSize are sent as strings. Views are only touched when the returned flag equals
     * tabIndex.
     */
    private void requestRecords(final int page, int pageSize) {
        ((SmallChangeService) presenter).getIncomePayoutRecords(tabIndex, tabType, pageSize + "", page + "",
                new DataCallback() {
                    @Override
                    public void onDataBack(int flag, final Object data) {
                        if (flag == tabIndex) {
                            ((BaseActivity) getActivity()).hideProgress();
                            final AccountIncomePayoutRecordInfo info = (AccountIncomePayoutRecordInfo) data;
                            applyRecords(page, info);
                            // Runs after applyRecords so the list receives the hasMore value
                            // computed for this page.
                            accountList.updateData(hasMore);
                            if (records.size() == 0) {
                                showEmptyView();
                            } else {
                                showList();
                            }
                        }
                    }

                    @Override
                    public void onNoData(int flag, ResponseBase response) {
                        if (flag == tabIndex) {
                            // Ends paging but keeps any records already loaded, so the empty view
                            // appears only if nothing was shown before.
                            hasMore = false;
                            ((BaseActivity) getActivity()).hideProgress();
                            adapter.updateTabType(tabType, hasMore);
                            accountList.updateData(hasMore);
                            if (records.size() == 0) {
                                showEmptyView();
                            }
                        }
                    }
                });
    }

    /**
     * Page 1 replaces the contents and later pages append. hasMore follows whether this page had
     * items: page 2 with 20 items keeps it true, while page 3 with an empty or null list sets it
     * false and leaves the earlier 40 records in place. A null info also ends paging without
     * clearing anything.
     */
    private void applyRecords(int page, AccountIncomePayoutRecordInfo info) {
        if (info == null) {
            hasMore = false;
        } else {
            if (page == 1) {
                records.clear();
                if (info.recordList != null) {
                    records.addAll(info.recordList);
                }
            } else {
                if (info.recordList != null) {
                    records.addAll(info.recordList);
                }
            }
            if (info.recordList == null || info.recordList.size() == 0) {
                hasMore = false;
            } else {
                hasMore = true;
            }
        }
        adapter.updateTabType(tabType, hasMore);
    }

    private void showList() {
        accountList.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        accountList.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_income_payout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSmallChangeService();
    }

    @Override
    protected void initViews() {
        // Without arguments, tabType stays null and tabIndex keeps its default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabType = bundle.getString("fragment_tab_type");
        }
        if ("income".equals(tabType)) {
            tabIndex = 0;
        } else if ("expenditure".equals(tabType)) {
            tabIndex = 1;
        }
    }

    @Override
    protected void initView() {
        // The list starts visible; requestRecords switches to the empty view only after a response
        // that leaves records empty.
        showList();
    }

    @Override
    protected void initData() {
        // The adapter gets the records list and the current hasMore; later changes reach it
        // through updateTabType and that shared list.
        adapter = new RecordListAdapter(getActivity(), records, tabType, hasMore);
        accountList.setAdapter(adapter, new ComplexListView.RequestListener() {
            @Override
            public void request(int page, int pageSize) {
                // The loading indicator is shown only for a first-page request while nothing is
                // displayed yet, so a refresh over existing records shows none.
                if (page == 1) {
                    if (records.size() == 0) {
                        showLoading();
                    }
                }
                requestRecords(page, pageSize);
            }
        });
    }

    /**
     * createPresenter delegates here, and requestRecords casts the presenter to
     * SmallChangeService, so an override must return that type or a subclass.
     */
    protected SmallChangeService createSmallChangeService() {
        return new SmallChangeService();
    }
}
