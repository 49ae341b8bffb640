/*
 * Shows a paged list of exchanged health rights inside a scroll view, with an empty state and a
 * footer that reports paging status. Pages are pulled by loadNextPage, which runs when the
 * fragment resumes while visible, when it pauses and when the scroll view reaches its bottom.
 * requestPage hands each call to the presenter, and onDataLoaded merges the page into rights,
 * which RightsAdapter displays. The fields loading, hasMore and pageIndex are shared by these
 * steps and keep at most one request in flight. Each row's look and click tracking depend on the
 * right's policyStatus, where "3" and "7" mark insurance items.
 */
package com.minofen.insurance.encouragegold.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.LazyLoadFragment;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.encouragegold.EncourageGoldApi;
import com.minofen.insurance.encouragegold.data.HealthRightsExResponse;
import com.minofen.insurance.encouragegold.data.HealthRightsExResponse.HealthRightBean;
import com.minofen.insurance.encouragegold.data.HealthRightsExResponse.HealthRightResult;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.insurance.homepage.property.component.FamilyPropertyNestedScrollview;
import com.minofen.user.pay.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class EGRightsDetailFragment extends LazyLoadFragment<EncourageGoldApi> {
    /**
     * Robust hook read by every PatchProxy.proxy call in this class: when the proxy reports a call
     * as supported, the method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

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

    /**
     * Created in initRecycler. Once setData has been called it holds the rights list itself.
     */
    RightsAdapter adapter;

    /**
     * DIN Medium font, loaded once in initData and applied to each row's amount.
     */
    Typeface typeface;

    /**
     * pageIndex counts pages already asked for. It starts at 0 and loadNextPage raises it before
     * each request, so the first request is page 1, and onDataLoaded treats page 1 as a fresh
     * load.
     */
    int pageSize = 10;
    int pageIndex = 0;

    /**
     * loading is true from the moment a request is sent until either callback runs, and it blocks
     * further loads meanwhile. hasMore turns false once a page comes back empty or shorter than
     * pageSize.
     */
    boolean loading = false;
    boolean hasMore = true;

    /**
     * Rows of every page loaded so far, cleared when page 1 arrives.
     */
    List<HealthRightBean> rights = new ArrayList<>();

    /**
     * Static factory that returns a new fragment unless a patch supplies the instance.
     */
    public static EGRightsDetailFragment dispatchVisibilityChange() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2640, new Class[0], EGRightsDetailFragment.class);
        if (result.isSupported) {
            return (EGRightsDetailFragment) result.result;
        }
        return new EGRightsDetailFragment();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The typeface must exist before any row binds, because onBindViewHolder sets it on every
        // amount view.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "font/DIN-Medium.otf");
        initListeners();
        initRecycler();
    }

    @Override
    public void dispatchOnPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2642, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Also starts a page load. loadNextPage returns at once if a request is running or the
            // last page is already in.
            loadNextPage();
        }
    }

    @Override
    public void onResumeWhenVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2643, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Loads the next page each time the fragment resumes while visible. Calls after the
            // last page do nothing because hasMore is false.
            loadNextPage();
        }
    }

    @Override
    public EncourageGoldApi createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2644, new Class[0], EncourageGoldApi.class);
        if (result.isSupported) {
            return (EncourageGoldApi) result.result;
        } else {
            return new EncourageGoldApi();
        }
    }

    void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        layout_pull_refresh.mNoPushUp = true;
        layout_pull_refresh.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2651, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Pull-down refresh reloads nothing here: both callbacks just end the refresh
                // gesture, so the list keeps its pages.
                layout_pull_refresh.finishRefresh();
            }

            @Override
            public void onCancelRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2652, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                layout_pull_refresh.finishRefresh();
            }
        });
        scroll_view.setBottomDiffValue(DeviceUtils.dpToPxDensity(getContext(), 20.0F));
        scroll_view.setOnScrollChangeListener(new FamilyPropertyNestedScrollview.ScrollListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onReachTop() {

            }

            // Reaching the bottom of the scroll view pages the list while the user scrolls. The
            // guards in loadNextPage make repeated bottom events harmless while a page is loading.
            @Override
            public void onReachBottom() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2653, new Class[0], Void.TYPE).isSupported) {
                    return;
                } else {
                    loadNextPage();
                }
            }
        });
    }

    void initRecycler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2646, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter starts with no data. The null check in onBindViewHolder covers the time
        // before the first page arrives.
        adapter = new RightsAdapter(getContext(), null);

        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Nested scrolling is off so the rows scroll together with the enclosing scroll view,
        // whose bottom event drives paging.
        recycler.setNestedScrollingEnabled(false);
        recycler.setFocusableInTouchMode(false);
        recycler.setAdapter(adapter);
    }

    void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guards against overlapping requests and against asking past the last page. loading is
        // cleared only in the callbacks below.
        if (loading || !hasMore) {
            return;
        }
        loading = true;

        // The footer shows the loading text while the request runs. pageIndex is raised before the
        // request, so it names the page being fetched.
        updateFooter(2);
        pageIndex++;
        requestPage(pageIndex, pageSize, new DataCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object data) {
                if (PatchProxy.proxy(new Object[] { requestId, data }, this, changeQuickRedirect, false, 2654, new Class[] { int.class, Object.class }, Void.TYPE).isSupported) {
                    return;
                }
                loading = false;
                onDataLoaded(data);
            }

            @Override
            public void onNoData(int requestId, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[] { requestId, responseBase }, this, changeQuickRedirect, false, 2655, new Class[] { int.class, ResponseBase.class }, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToastWithFallback(responseBase.returnMsg);

                // A failed page is undone: hasMore stays true, the footer returns to the pull-up
                // prompt and pageIndex goes back, so the next load asks for the same page again.
                // For example, if page 3 fails, pageIndex drops from 3 to 2 and the next call
                // requests page 3.
                loading = false;
                hasMore = true;
                updateFooter(1);
                pageIndex--;
            }
        });
    }

    /**
     * Asks for one page of exchanged rights. EGMoneyDetailFragment asks for its money records here.
     */
    void requestPage(int pageIndex, int pageSize, DataCallback callback) {
        presenter.getHealthRights(pageIndex, pageSize, callback);
    }

    void onDataLoaded(Object data) {
        if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 2648, new Class[] { Object.class }, Void.TYPE).isSupported) {
            return;
        }
        // Anything other than a HealthRightsExResponse is ignored, leaving the list and footer
        // untouched.
        if (data instanceof HealthRightsExResponse) {
            // Page 1 replaces the list instead of appending to it, so loading from the first page
            // again does not duplicate rows.
            if (pageIndex == 1) {
                rights.clear();
            }

            HealthRightResult result = ((HealthRightsExResponse) data).result;

            // The empty view shows only when page 1 brings no rows. An empty later page keeps the
            // content already on screen.
            if (pageIndex == 1 && (result == null || result.rows == null || result.rows.size() == 0)) {
                showEmpty(true);
            } else {
                showEmpty(false);
            }

            // A null result leaves hasMore and the footer as loadNextPage set them.
            if (result == null) {
                return;
            }

            if (result.rows == null || result.rows.size() == 0) {
                hasMore = false;
                updateFooter(3);
                return;
            }

            // A short page marks the end. With pageSize 10, a page of 10 rows leaves hasMore true
            // and shows the pull-up prompt, while a page of 4 rows sets hasMore false and shows
            // the no-more footer.
            if (result.rows.size() < pageSize) {
                hasMore = false;
                updateFooter(3);
            } else {
                hasMore = true;
                updateFooter(1);
            }

            rights.addAll((result.rows));
            // The adapter is handed the same list object each time, so it shows every row loaded
            // so far and redraws in full.
            adapter.setData(rights);
        }
    }

    /**
     * 0 - no show
     * 1 - 上拉加载更多
     * 2 - 正在加载
     * 3 - 没有了
     */
    void updateFooter(int state) {
        if (PatchProxy.proxy(new Object[] { state }, this, changeQuickRedirect, false, 2649, new Class[] { int.class }, Void.TYPE).isSupported) {
            return;
        }
        // Any state other than 0 to 3 leaves the footer text as it was.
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

    /**
     * isEmpty - true 展示空页面 false 展示内容页面
     */
    void showEmpty(boolean isEmpty) {
        if (PatchProxy.proxy(new Object[] { isEmpty ? (byte) 1 : (byte) 0 }, this, changeQuickRedirect, false, 2650, new Class[] { boolean.class }, Void.TYPE).isSupported) {
            return;
        }
        // Content and empty views are always toggled together, so exactly one of them is visible.
        layout_content.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        layout_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds each HealthRightBean to an item_eg_exchanged_detail row held in a VH, using the
     * fragment's typeface and sizes converted from dp with mContext.
     */
    public class RightsAdapter extends RecyclerViewBaseAdapter<HealthRightBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RightsAdapter(Context context, List<HealthRightBean> mData) {
            super(context, mData);
        }

        public void setData(List<HealthRightBean> mData) {
            if (PatchProxy.proxy(new Object[] { mData }, this, changeQuickRedirect, false, 2656, new Class[] { List.class }, Void.TYPE).isSupported) {
                return;
            }
            // mData becomes the caller's list itself, not a copy, and the whole list is redrawn.
            this.mData = mData;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { parent, viewType }, this, changeQuickRedirect, false, 2657, new Class[] { ViewGroup.class, int.class }, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            return new VH(mInflater.inflate(R.layout.item_eg_exchanged_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[] { holder, position }, this, changeQuickRedirect, false, 2658, new Class[] { RecyclerView.ViewHolder.class, int.class }, Void.TYPE).isSupported) {
                return;
            }

            if (mData == null || position > mData.size() - 1) {
                return;
            }
            VH vh = (VH) holder;
            final HealthRightBean bean = mData.get(position);
            vh.tv_money.setText(HealthUtils.formatPrice((long) bean.exchangeCostMoney));
            vh.tv_money.setTypeface(typeface);
            vh.tv_time.setText(bean.exchangeTime);
            vh.tv_title.setText(bean.title);

            // Only policyStatus "3" or "7" shows the insurance badge, with the title cut to one
            // line at 160dp to make room for it. A blank or any other status hides the badge and
            // allows two title lines up to 218dp. Every field is set on both branches because
            // recycled holders keep the look of their previous row.
            if (StringUtils.isBlank(bean.policyStatus) || (!"3".equals(bean.policyStatus) && !"7".equals(bean.policyStatus))) {
                vh.tv_title.setMaxLines(2);
                vh.tv_title.setMaxWidth(DeviceUtils.dpToPxDensity(mContext, 218.0F));
                vh.img_ins.setVisibility(View.GONE);
                vh.ins_des.setVisibility(View.GONE);
            } else {
                vh.tv_title.setMaxLines(1);
                vh.tv_title.setMaxWidth(DeviceUtils.dpToPxDensity(mContext, 160.0F));

                vh.img_ins.setVisibility(View.VISIBLE);
                vh.ins_des.setVisibility(View.VISIBLE);

                // Status "3" shows 保障中 with the eg_in_insurance image. "7", the only other value
                // that reaches here, shows 已终止 with eg_out_of_insurance.
                if ("3".equals(bean.policyStatus)) {
                    vh.ins_des.setText("保障中");
                    vh.ins_des.setTextColor(Color.parseColor("#12C287"));
                    vh.img_ins.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.eg_in_insurance));
                } else {
                    vh.ins_des.setText("已终止");
                    vh.ins_des.setTextColor(Color.parseColor("#BCBCBC"));
                    vh.img_ins.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.eg_out_of_insurance));
                }
            }

            if (StringUtils.isBlank(bean.extraDescription)) {
                vh.layout_extra.setVisibility(View.GONE);
            } else {
                vh.layout_extra.setVisibility(View.VISIBLE);
                vh.tv_extra.setText(bean.extraDescription);
            }

            vh.tv_btn.setText(bean.buttonName);

            // Blank, "3" and "7" statuses get the outlined drawable with #FB8316 text. Every other
            // status gets the rectangle_ff7f5d_ffa149_corner_20 drawable with #FFFFFF text.
            if (StringUtils.isBlank(bean.policyStatus)) {
                vh.tv_btn.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_stroke_fb8316_corner_20));
                vh.tv_btn.setTextColor(Color.parseColor("#FB8316"));
            } else if ("3".equals(bean.policyStatus) || "7".equals(bean.policyStatus)) {
                vh.tv_btn.setTextColor(Color.parseColor("#FB8316"));
                vh.tv_btn.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_stroke_fb8316_corner_20));
            } else {
                vh.tv_btn.setTextColor(Color.parseColor("#FFFFFF"));
                vh.tv_btn.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_ff7f5d_ffa149_corner_20));
            }

            // Button width follows the name length: a blank name or one of up to 5 characters
            // gives 85dp, and 6 or more gives 98dp. The width is written straight into the
            // existing layout params.
            if (StringUtils.isBlank(bean.buttonName)) {
                vh.tv_btn.getLayoutParams().width = DeviceUtils.dpToPxDensity(mContext, 85.0F);
            } else {
                int len = bean.buttonName.length();
                if (len <= 5) {
                    vh.tv_btn.getLayoutParams().width = DeviceUtils.dpToPxDensity(mContext, 85.0F);
                } else {
                    vh.tv_btn.getLayoutParams().width = DeviceUtils.dpToPxDensity(mContext, 98.0F);
                }
            }

            // A new listener is attached on every bind, so a click acts on the bean at this
            // position and not on one from an earlier use of the holder.
            vh.itemView.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 2659, new Class[] { View.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Navigation to gotoUrl happens first. A trace event is then logged by status:
                    // blank gives getcash, "3" gives addinsurance, "7" gives insureagain and any
                    // other value gives getinsurance.
                    new AppRouter().navigate(mContext, bean.gotoUrl);
                    if (StringUtils.isBlank(bean.policyStatus)) {
                        AppLogger.getInstance().logTrace("getcash");
                    } else {
                        if ("3".equals(bean.policyStatus)) {
                            AppLogger.getInstance().logTrace("addinsurance");
                        } else if ("7".equals(bean.policyStatus)) {
                            AppLogger.getInstance().logTrace("insureagain");
                        } else {
                            AppLogger.getInstance().logTrace("getinsurance");
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Row holder whose eight view fields are set by EGRightsDetailFragment$VH_ViewBinding.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.img_ins)
        ImageView img_ins;
        @BindView(R.id.ins_des)
        TextView ins_des;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_btn)
        TextView tv_btn;
        @BindView(R.id.tv_extra)
        TextView tv_extra;
        @BindView(R.id.layout_extra)
        View layout_extra;

        VH(View view) {
            super(view);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment. It must hold every id bound in
        // EGRightsDetailFragment_ViewBinding.
        return R.layout.fragment_eg_rights_detail;
    }
}
