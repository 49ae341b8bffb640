package com.minofen.insurance.encouragegold.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.LazyLoadFragment;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.encouragegold.EncourageGoldApi;
import com.minofen.insurance.encouragegold.data.HealthBonusExResponse;
import com.minofen.insurance.encouragegold.data.HealthBonusExResponse.HealthBonusBean;
import com.minofen.insurance.encouragegold.data.HealthBonusExResponse.HealthBonusResult;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.insurance.homepage.property.component.FamilyPropertyNestedScrollview;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康金明细: the second page of EGExchangeDetailActivity. The balance and the total earned over
 * a paged list of money records (EncourageGoldApi.getHealthBonus, 1-based pages), fetched one
 * page at a time as the scroll view reaches its bottom, as EGRightsDetailFragment pages the
 * exchanged rights.
 */
public class EGMoneyDetailFragment extends LazyLoadFragment<EncourageGoldApi> {

    @BindView(R.id.layout_content)
    View layout_content;
    @BindView(R.id.layout_empty)
    View layout_empty;
    @BindView(R.id.layout_pull_refresh)
    MyPullDownRefreshLayout layout_pull_refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.scroll_view)
    FamilyPropertyNestedScrollview scroll_view;
    @BindView(R.id.tv_foot)
    TextView tv_foot;
    @BindView(R.id.tv_current_money)
    TextView tv_current_money;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_history)
    TextView tv_history;

    MoneyAdapter adapter;

    Typeface typeface;

    int pageSize = 10;
    /**
     * The last page asked for; 0 before the first request.
     */
    int pageIndex = 0;

    boolean loading = false;
    boolean hasMore = true;

    String historyUrl;

    List<HealthBonusBean> records = new ArrayList<>();

    public static EGMoneyDetailFragment dispatchVisibilityChange() {
        return new EGMoneyDetailFragment();
    }

    @Override
    public void initData() {
        typeface = Typeface.createFromAsset(getContext().getAssets(), "font/DIN-Medium.otf");
        initListeners();
        initRecycler();
    }

    @Override
    public void dispatchOnPause() {
        loadNextPage();
    }

    @Override
    public void onResumeWhenVisible() {
        loadNextPage();
    }

    @Override
    public EncourageGoldApi createPresenter() {
        return new EncourageGoldApi();
    }

    void initListeners() {
        layout_pull_refresh.mNoPushUp = true;
        layout_pull_refresh.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                layout_pull_refresh.finishRefresh();
            }

            @Override
            public void onCancelRefresh() {
                layout_pull_refresh.finishRefresh();
            }
        });
        scroll_view.setBottomDiffValue(DeviceUtils.dpToPxDensity(getContext(), 20.0F));
        scroll_view.setOnScrollChangeListener(new FamilyPropertyNestedScrollview.ScrollListener() {
            @Override
            public void onScrolled(int i, int i1, int i2, int i3) {
            }

            @Override
            public void onReachTop() {
            }

            @Override
            public void onReachBottom() {
                loadNextPage();
            }
        });
        tv_history.setOnClickListener(v -> {
            if (!StringUtils.isBlank(historyUrl)) {
                new AppRouter().navigate(getContext(), historyUrl);
            }
        });
    }

    void initRecycler() {
        adapter = new MoneyAdapter(getContext(), null);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setNestedScrollingEnabled(false);
        recycler.setFocusableInTouchMode(false);
        recycler.setAdapter(adapter);
    }

    void loadNextPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        updateFooter(2);
        pageIndex++;
        presenter.getHealthBonus(pageIndex, pageSize, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object data) {
                loading = false;
                onDataLoaded(data);
            }

            @Override
            public void onNoData(int requestId, ResponseBase responseBase) {
                ToastUtils.showToastWithFallback(responseBase.returnMsg);
                loading = false;
                hasMore = true;
                updateFooter(1);
                // The failed page is asked for again by the next trigger.
                pageIndex--;
            }
        });
    }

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
     * 0 - no show
     * 1 - 上拉加载更多
     * 2 - 正在加载
     * 3 - 没有了
     */
    void updateFooter(int state) {
        switch (state) {
            case 0:
                tv_foot.setText("");
                break;
            case 1:
                tv_foot.setText("上拉加载更多");
                break;
            case 2:
                tv_foot.setText("正在加载...");
                break;
            case 3:
                tv_foot.setText("没有更多明细了");
                break;
        }
    }

    void showEmpty(boolean isEmpty) {
        layout_content.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        layout_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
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
