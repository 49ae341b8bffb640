package com.minofen.insurance.encouragegold.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.encouragegold.data.HealthBonusExResponse;
import com.minofen.insurance.encouragegold.data.HealthBonusExResponse.HealthBonusBean;
import com.minofen.insurance.encouragegold.data.HealthBonusExResponse.HealthBonusResult;
import com.minofen.insurance.homepage.health.util.HealthUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康金明细: the second page of EGExchangeDetailActivity. The balance and the total earned over
 * a paged list of money records (EncourageGoldApi.getHealthBonus, 1-based pages). Paging, the
 * load-more footer and the empty view are EGRightsDetailFragment's; this page asks for its own
 * records, shows its own rows and header, and links to the award history.
 */
public class EGMoneyDetailFragment extends EGRightsDetailFragment {

    @BindView(R.id.tv_current_money)
    TextView tv_current_money;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_history)
    TextView tv_history;

    MoneyAdapter adapter;

    String historyUrl;

    List<HealthBonusBean> records = new ArrayList<>();

    public static EGMoneyDetailFragment dispatchVisibilityChange() {
        return new EGMoneyDetailFragment();
    }

    @Override
    void initListeners() {
        super.initListeners();
        tv_history.setOnClickListener(v -> {
            if (!StringUtils.isBlank(historyUrl)) {
                new AppRouter().navigate(getContext(), historyUrl);
            }
        });
    }

    @Override
    void initRecycler() {
        adapter = new MoneyAdapter(getContext(), null);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setNestedScrollingEnabled(false);
        recycler.setFocusableInTouchMode(false);
        recycler.setAdapter(adapter);
    }

    @Override
    void requestPage(int pageIndex, int pageSize, DataCallback callback) {
        // 正在加载 while the page is on its way.
        updateFooter(2);
        presenter.getHealthBonus(pageIndex, pageSize, callback);
    }

    @Override
    void onDataLoaded(Object data) {
        if (!(data instanceof HealthBonusExResponse)) {
            return;
        }
        HealthBonusResult result = ((HealthBonusExResponse) data).result;
        if (pageIndex == 1) {
            records.clear();
        }
        boolean noRows = result == null || result.rows == null || result.rows.isEmpty();
        showEmpty(pageIndex == 1 && noRows);
        if (result == null) {
            updateFooter(1);
            return;
        }
        tv_current_money.setText(HealthUtils.formatPrice(result.currentMoney));
        tv_current_money.setTypeface(typeface);
        tv_total_money.setText(HealthUtils.formatPrice(result.totalMoney));
        tv_total_money.setTypeface(typeface);
        historyUrl = result.historyAwardGotoUrl;
        tv_history.setVisibility(StringUtils.isBlank(historyUrl) ? View.GONE : View.VISIBLE);

        // The last page is the one the answer names as the last, or a short or empty one.
        if (noRows || result.rows.size() < pageSize || (result.totalPages > 0 && pageIndex >= result.totalPages)) {
            hasMore = false;
            updateFooter(3);
        } else {
            hasMore = true;
            updateFooter(1);
        }
        if (!noRows) {
            records.addAll(result.rows);
        }
        adapter.setData(records);
    }

    /**
     * One money record: what it was for, its source (actionType), when, and the amount in fen.
     */
    public class MoneyAdapter extends RecyclerViewBaseAdapter<HealthBonusBean> {

        public MoneyAdapter(Context context, List<HealthBonusBean> mData) {
            super(context, mData);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(mInflater.inflate(R.layout.item_eg_money_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (mData == null || position > mData.size() - 1) {
                return;
            }
            VH vh = (VH) holder;
            HealthBonusBean bean = mData.get(position);
            vh.tv_title.setText(bean.title);
            vh.tv_action.setText(bean.actionType);
            vh.tv_time.setText(bean.actionTime);
            vh.tv_money.setText(HealthUtils.formatPrice(bean.money));
            vh.tv_money.setTypeface(typeface);
        }
    }

    class VH extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_action)
        TextView tv_action;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_money)
        TextView tv_money;

        VH(View view) {
            super(view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_eg_money_detail;
    }
}
