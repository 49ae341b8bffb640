/*
 * Shows a paged reward list with two dropdown filters, reward type and status, that share one
 * popup list. setup() fills the filter tables, wires scrolling and the filter headers, then loads
 * page 1. Reaching the bottom or changing a filter calls loadRewards, whose reply flows through
 * handleRewardResponse into showRewards and the footer state. pageNumber, hasMore and footerState
 * are shared by all these paths, and requestSeq drops replies to superseded requests. findViews()
 * and bindFilterViews() must run before setup(), which uses the views they look up.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.MainHandler;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.LoderMoreRecyclerOnScrollListener;
import com.minofen.insurance.mine.data.MineRewardBean;
import com.minofen.insurance.mine.data.MineRewardInfo;
import com.minofen.insurance.mine.selecttype.SelectTypeAdapter;
import com.minofen.insurance.mine.selecttype.SelectTypeLayout;

import java.util.ArrayList;

public class CouponRewardListView extends CouponBaseHolder {

    VerticalRecyclerView rewardListView;
    VerticalRecyclerView selectListView;
    View firstLayout;
    View secLayout;
    View noDataView;
    TextView firstTypeText;
    TextView secTypeText;
    ArrayList<String> typeNames;
    ArrayList<String> statusNames;
    String[] typeCodes;
    String[] statusCodes;
    ArrayList<MineRewardBean> rewardBeans;

    RewardListAdapter rewardAdapter;

    View selectLayout;

    CouponFooterHolder.FooterState footerState;

    Drawable arrowUpIcon;
    Drawable arrowDownIcon;

    /**
     * pageNumber is the page to request next; it starts at 1 and moves forward only after a full
     * page arrives.
     */
    int pageNumber = 1;
    int pageSize = 10;

    private boolean hasMore = true;
    private boolean pendingRefresh = false;
    /**
     * Incremented for each request; a callback whose captured id no longer matches it belongs to a
     * superseded request and is ignored.
     */
    private int requestSeq = 0;

    /**
     * Indexes into each filter's parallel name and code tables; 0 is the "all" entry of both.
     */
    int selectedTypeIndex = 0;
    int selectedStatusIndex = 0;

    private LoderMoreRecyclerOnScrollListener scrollListener = new LoderMoreRecyclerOnScrollListener() {
        @Override
        public void onReachBottom(View currentView) {

            super.onReachBottom(currentView);

            // Bottom hits are skipped while a request is in flight, so one scroll can't fire
            // duplicate page loads; when no pages remain, only the end footer is shown.
            if (footerState != CouponFooterHolder.FooterState.LODING) {

                if (hasMore) {
                    loadRewards(true);
                } else {
                    setFooterState(CouponFooterHolder.FooterState.LOADEND);
                }
            }
        }
    };

    SelectTypeLayout.OnSelectListener typeSelectListener = new SelectTypeLayout.OnSelectListener() {
        @Override
        public void onSelect(int index) {

            // Choosing closes the popup and resets both header highlights; the list reloads only
            // when the choice changed, and loadRewards(false) restarts it from page 1.
            if (index < typeNames.size()) {
                selectLayout.setVisibility(View.GONE);
                setFilterHighlight(firstTypeText, false);
                setFilterHighlight(secTypeText, false);
                if (index != selectedTypeIndex) {
                    selectedTypeIndex = index;
                    loadRewards(false);
                }
            }
        }
    };

    SelectTypeLayout.OnSelectListener statusSelectListener = new SelectTypeLayout.OnSelectListener() {
        @Override
        public void onSelect(int index) {

            if (index < statusNames.size()) {
                selectLayout.setVisibility(View.GONE);
                setFilterHighlight(firstTypeText, false);
                setFilterHighlight(secTypeText, false);
                if (selectedStatusIndex != index) {
                    selectedStatusIndex = index;
                    loadRewards(false);
                }
            }
        }
    };

    public CouponRewardListView(Context context, View convertView) {
        super(context, convertView);
    }

    // 选中时绿色文字加向上的箭头, 否则灰色文字加向下的箭头
    private void setFilterHighlight(TextView textView, boolean isTop) {

        if (isTop) {
            textView.setTextColor(Color.parseColor("#12C287"));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpIcon, null);
        } else {
            textView.setTextColor(Color.parseColor("#464646"));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownIcon, null);
        }
    }

    /**
     * Sets hasMore and the footer from the reply size. A null or empty reply shows the empty view
     * on page 1 and marks the end on later pages. With pageSize 10, a reply of 10 items sets
     * LOADMORE and moves pageNumber from 1 to 2, while 4 items sets LOADEND and leaves pageNumber
     * unchanged. Any exception is printed and swallowed, keeping whatever state was already set.
     */
    private void handleRewardResponse(MineRewardInfo rewardInfo) {

        try {
            ArrayList<MineRewardBean> rewards = new ArrayList<>();

            if (rewardInfo == null || rewardInfo.rewardData == null || (rewardInfo.rewardData.value == null || rewardInfo.rewardData.value.isEmpty())) {
                hasMore = false;
                if (pageNumber == 1) {
                    showNoData();
                    hasMore = false;
                    setFooterState(CouponFooterHolder.FooterState.DISFOOTER);
                } else {
                    hasMore = false;
                    setFooterState(CouponFooterHolder.FooterState.LOADEND);
                }

            } else {
                if (rewardInfo.rewardData.value.size() < pageSize) {
                    hasMore = false;
                    setFooterState(CouponFooterHolder.FooterState.LOADEND);
                } else {
                    hasMore = true;
                    setFooterState(CouponFooterHolder.FooterState.LOADMORE);
                }
                rewards.addAll(rewardInfo.rewardData.value);
                // Must run before increasePage(), because showRewards checks pageNumber == 1 to
                // decide between replacing and appending the list.
                showRewards(rewards);
                increasePage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On page 1 the incoming list replaces rewardBeans; on later pages it is appended, creating
     * the list if none exists yet. The whole accumulated list is handed to the adapter each time.
     */
    private void showRewards(ArrayList<MineRewardBean> rewards) {

        if (rewards != null) {

            if (pageNumber == 1) {
                rewardBeans = rewards;
            } else {
                if (rewardBeans == null) {
                    rewardBeans = new ArrayList<>();
                }
                rewardBeans.addAll(rewards);
            }
            showList();

            rewardAdapter.setData(rewardBeans);

            // The current footer state is applied again 200 ms later; refreshFooter does nothing
            // while the adapter has no footer holder, so the repeat gives it another chance once
            // the new first page is in place.
            if (pageNumber == 1) {
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setFooterState(footerState);
                    }
                }, 200);

            }
        }
    }


    /**
     * triggerByLoadMore false restarts at page 1; true requests the current pageNumber, which
     * handleRewardResponse has already advanced. Indexes past the end of the code tables fall back
     * to the first code.
     */
    private void loadRewards(boolean triggerByLoadMore) {

        if (!triggerByLoadMore) {
            pageNumber = 1;
        }

        if (selectedTypeIndex < typeCodes.length && selectedStatusIndex <= statusCodes.length) {

            String type;
            String status;
            String defaultType = typeCodes[0];
            String defaultStatus = statusCodes[0];
            // Header labels are refreshed before the request so they show the filters being
            // loaded.
            updateTitleText();
            if (selectedTypeIndex < typeCodes.length) {
                type = typeCodes[selectedTypeIndex];
            } else {
                type = defaultType;
            }

            if (selectedStatusIndex < statusCodes.length) {
                status = statusCodes[selectedStatusIndex];
            } else {
                status = defaultStatus;
            }

            // Setting LODING here is what makes the scroll listener ignore further bottom hits
            // until a reply arrives.
            setFooterState(CouponFooterHolder.FooterState.LODING);

            // Capturing a fresh id lets a slow reply for an older filter or page be dropped, so it
            // can't replace or extend the list of a newer request.
            final int requestId = ++requestSeq;
            helper.loadRewardList(0, type, status, pageNumber + "", pageSize + "", new DataCallback() {
                @Override
                public void onDataBack(int requestType, Object data) {
                    if (requestId != requestSeq) {
                        return;
                    }

                    MineRewardInfo rewardInfo = (MineRewardInfo) data;

                    handleRewardResponse(rewardInfo);
                }

                @Override
                public void onNoData(int requestType, ResponseBase rsp) {
                    if (requestId != requestSeq) {
                        return;
                    }

                    // A failed or empty reply leaves pageNumber untouched, so the next bottom hit
                    // retries the same page; moving the footer out of LODING is what lets that
                    // retry happen.
                    if (pageNumber == 1) {
                        setFooterState(CouponFooterHolder.FooterState.DISFOOTER);
                    } else {
                        if (hasMore) {
                            setFooterState(CouponFooterHolder.FooterState.LOADMORE);
                        } else {
                            setFooterState(CouponFooterHolder.FooterState.LOADEND);
                        }
                    }
                }
            });
        }
    }


    private void setupFilterClicks() {

        // One adapter serves both filters; each open swaps in the matching names, selected
        // position and listener, then re-attaches it.
        final SelectTypeAdapter selectTypeAdapter = new SelectTypeAdapter(context, null, typeSelectListener);
        // 设置页面底色
        selectListView.setBackgroundColor(context.getResources().getColor(R.color.white));
        selectListView.setPadding(0, 0, 0, 0);
        firstLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Tapping either header while the popup is open only closes it, whichever filter
                // the popup is showing.
                if (selectLayout.getVisibility() == View.VISIBLE) {
                    selectLayout.setVisibility(View.GONE);
                    setFilterHighlight(firstTypeText, false);
                    setFilterHighlight(secTypeText, false);
                } else {
                    selectLayout.setVisibility(View.VISIBLE);
                    setFilterHighlight(firstTypeText, true);
                    setFilterHighlight(secTypeText, false);

                    selectTypeAdapter.setSelectedPosition(selectedTypeIndex);
                    selectTypeAdapter.updateData(typeNames, typeSelectListener);
                    selectListView.setAdapter(selectTypeAdapter);
                }
            }
        });

        secLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (selectLayout.getVisibility() == View.VISIBLE) {
                    selectLayout.setVisibility(View.GONE);
                    setFilterHighlight(firstTypeText, false);
                    setFilterHighlight(secTypeText, false);
                } else {
                    selectLayout.setVisibility(View.VISIBLE);
                    setFilterHighlight(firstTypeText, false);
                    setFilterHighlight(secTypeText, true);

                    selectTypeAdapter.setSelectedPosition(selectedStatusIndex);
                    selectTypeAdapter.updateData(statusNames, statusSelectListener);
                    selectListView.setAdapter(selectTypeAdapter);
                }
            }
        });


    }

    /**
     * The defaults cover indexes past the end of the name lists.
     */
    private void updateTitleText() {
        LogUtils.debug(" =====>  setTitleTextBySelect ");
        String firstName = "全部奖励";

        if (selectedTypeIndex < typeNames.size()) {
            firstName = typeNames.get(selectedTypeIndex);
        }

        String secName = "全部状态";
        if (selectedStatusIndex < statusNames.size()) {
            secName = statusNames.get(selectedStatusIndex);
        }
        firstTypeText.setText(firstName);
        secTypeText.setText(secName);
    }


    private void initTypeData() {

        // typeNames and typeCodes are parallel: the name at index i is sent to the server as the
        // code at index i, so the two must change together.
        typeNames = new ArrayList<>();
        typeNames.add("全部奖励");
        typeNames.add("现金红包");
        typeNames.add("优惠券");
        typeNames.add("积分奖励");
        typeNames.add("赠险");
        typeNames.add("服务奖励");
        typeCodes = new String[]{"all", "xjhb", "coupon", "point", "zx", "server"};

    }

    private void initStatusData() {

        statusNames = new ArrayList<>();
        statusNames.add("全部状态");
        statusNames.add("未领取");
        statusNames.add("已领取");
        statusNames.add("已失效");
        // statusNames and statusCodes are parallel in the same way, four entries each.
        statusCodes = new String[]{"0", "1", "2", "3"};
    }

    private void showList() {
        noDataView.setVisibility(View.GONE);
        rewardListView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the adapter so rows from a previous filter don't reappear when the list is shown
     * again.
     */
    private void showNoData() {
        rewardAdapter.setData(null);
        rewardAdapter.notifyDataSetChanged();
        rewardListView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    private void increasePage() {

        if (hasMore) {
            pageNumber++;
        }
    }

    /**
     * Returns this so the caller can chain bindFilterViews() and setup(); the arrow drawables
     * loaded here are used by setFilterHighlight.
     */
    CouponRewardListView findViews() {
        selectLayout = view.findViewById(R.id.select_layout);
        rewardListView = (VerticalRecyclerView) view.findViewById(R.id.reward_list);
        noDataView = view.findViewById(R.id.nodata);
        ((TextView) noDataView.findViewById(R.id.nodata_text)).setText("您还没有奖励哦~");
        selectListView = (VerticalRecyclerView) view.findViewById(R.id.selectlist);
        arrowUpIcon = context.getResources().getDrawable(R.drawable.mine_coupon_up_icon);
        arrowDownIcon = context.getResources().getDrawable(R.drawable.my_claim_filter_arrow_down);
        return this;
    }

    /**
     * The filter headers are looked up in the given view rather than in this holder's own view, so
     * they can sit in a separate layout.
     */
    public CouponRewardListView bindFilterViews(View view) {
        firstLayout = view.findViewById(R.id.first_layout);
        secLayout = view.findViewById(R.id.sec_layout);
        firstTypeText = (TextView) view.findViewById(R.id.first_type);
        secTypeText = (TextView) view.findViewById(R.id.sec_type);

        return this;
    }

    /**
     * The state is stored at once but applied on a later post to rewardListView; refreshFooter
     * reads the field when it runs, so the last state set before then is the one shown.
     */
    protected void setFooterState(CouponFooterHolder.FooterState state) {
        this.footerState = state;
        rewardListView.post(new Runnable() {
            @Override
            public void run() {
                refreshFooter();
            }
        });
    }


    /**
     * The filter tables are filled before loadRewards, which indexes typeCodes and statusCodes;
     * rewardBeans is still null when the adapter is built.
     */
    public void setup() {

        initTypeData();
        initStatusData();
        rewardListView.addOnScrollListener(scrollListener);
        rewardAdapter = new RewardListAdapter(context, rewardBeans);
        rewardListView.setAdapter(rewardAdapter);

        setupFilterClicks();

        loadRewards(false);
    }


    public void refresh() {
        pageNumber = 1;
        loadRewards(false);
    }


    /**
     * Does nothing until the adapter exists and has a footer holder.
     */
    protected void refreshFooter() {
        if (rewardAdapter != null && rewardAdapter.getFooterHolder() != null) {
            rewardAdapter.getFooterHolder().setState(footerState);
        }
    }

    public RecyclerView getRecyclerView() {
        return rewardListView;
    }

}
