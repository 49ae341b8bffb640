/*
 * Shows a user's asset summary on a pull-to-refresh scrolling layout. The summary has totals,
 * either a list of held positions or product recommendations when there are none, and a banner for
 * pending transactions. bindView builds the refresh component, binds fields, then sets up the
 * recommendation component, the trade-details menu and the fund list. showInfo must come after
 * bindView, because it uses the adapter and component created there. The last shown info is kept
 * so row clicks can pass the matching position to the action layer, which also receives the
 * refresh callbacks.
 */
package com.minofen.finance.financailpro.viewcontroller;

import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.base.utils.ListUtil;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.base.views.recyclerview.RecyclerListAdapter;
import com.minofen.finance.R;
import com.minofen.finance.financailpro.data.FinanRecommendInfo;
import com.minofen.finance.financailpro.data.MyAssetsBean;
import com.minofen.finance.financailpro.viewcontroller.comp.RecommendComp;
import com.minofen.finance.financailpro.viewcontroller.comp.RefreshCoordinateComp;
import com.minofen.user.ui.form.SafeClickListener;

public class MyAssetsViewController extends ViewController<MyAssetsViewController.MyAssetsAction> {
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.recommend_pager)
    ViewPager recommendPager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.recommend_layout)
    RelativeLayout recommendLayout;
    @BindView(R.id.notify_icon)
    ImageView notifyIcon;
    @BindView(R.id.notify_container)
    RelativeLayout notifyContainer;
    @BindView(R.id.fund_list)
    RecyclerView fundList;
    @BindView(R.id.fundinfo_container)
    LinearLayout fundinfoContainer;
    @BindView(R.id.history_income)
    TextView historyIncome;
    @BindView(R.id.expect_income)
    TextView expectIncomme;
    @BindView(R.id.amt)
    TextView totalAmt;
    @BindView(R.id.notify_text)
    TextView notifyText;
    /**
     * Refresh and title helper built in initRefreshComp; it also supplies the menu view used for
     * trade details.
     */
    private RefreshCoordinateComp scrollComp;
    private FundAdapter fundAdapter;
    private RecommendComp recommendComp;

    public MyAssetsViewController(ControllerActivity controllerActivity, MyAssetsAction layer) {
        super(controllerActivity, layer);
    }

    private void initRefreshComp(ViewGroup container) {
        // Passes layer as the refresh listener, so pull-to-refresh callbacks reach the
        // MyAssetsAction.
        scrollComp= new RefreshCoordinateComp.RefreshCoordinateBuilder(fragment,container,layer)
                .setContentLayout(R.layout.item_myassets_scrollcontent)
                .setHeaderLayout(R.layout.item_myassets_titlecontent)
                .setTitleColorActive(Color.WHITE)
                .setTitleColorIdle(Color.parseColor("#464646"))
                .setArrowColorActive(Color.WHITE)
                .setArrowColorIdle(Color.parseColor("#12C286"))
                .setToolbarColor(Color.WHITE)
                .setPullToRefresh(true)
                .setAppbarBackground(R.drawable.shape_finan_title)
                .build();
    }
    @Override
    public int getLayoutId() {
        // The screen's base layout comes from the refresh component; this screen's own content
        // comes from the header and content layouts set in initRefreshComp.
        return RefreshCoordinateComp.getLayoutRes();
    }

    @Override
    public void bindView(View container) {
        // The refresh component is built on the container before super.bindView, so the layouts it
        // was given are in place before fields are bound. recommendLayout and fundList are used
        // only after that.
        initRefreshComp(ViewGroup.class.cast(container));
        super.bindView(container);

        recommendComp=new RecommendComp(fragment, recommendLayout, new RecommendComp.RecommendListener() {
            @Override
            public void onRecommendClick(FinanRecommendInfo recommendInfo) {
            }
        });
        // setMenuText returns the view that takes the click; the label reads "transaction
        // details".
        scrollComp.setMenuText("交易详情").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layer.onTradeDetailClick();
            }
        });
        recommendComp.bindViews(container);
        fundList.setLayoutManager(new LinearLayoutManager(fragment, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty; rows appear only once showInfo hands it a position list.
        fundAdapter = new FundAdapter();
        fundList.setAdapter(fundAdapter);
    }

    /**
     * Latest info passed to showInfo; row click handlers read positions from it at click time.
     */
    private MyAssetsBean.Info info;
    public void showInfo(MyAssetsBean.Info info) {
        // A null info is ignored, which leaves the previous values and the stored info in place.
        if(info!=null){
            this.info=info;
            totalAmt.setText(info.totalInvestAmtStr);
            historyIncome.setText(info.historicalIncomeStr);
            expectIncomme.setText(info.totalExpectIncomeStr);
            // When there are no positions, as judged by ListUtil.isEmpty, the fund list is swapped
            // for the recommendation area. Otherwise the list is shown and the recommendations are
            // hidden.
            if(ListUtil.isEmpty(info.positionDTOList)){
                fundinfoContainer.setVisibility(View.GONE);
                recommendLayout.setVisibility(View.VISIBLE);
                recommendComp.setRecommendations(info.recommendProductDTOList);
            }else{
                recommendLayout.setVisibility(View.GONE);
                fundinfoContainer.setVisibility(View.VISIBLE);
                fundAdapter.setItems(info.positionDTOList);
            }
            // The banner shows only for a positive count, but its text is always set. For example,
            // transCount 3 gives 您有3笔资金确认中, "you have 3 sums of funds being confirmed".
            notifyContainer.setVisibility(info.transCount>0?View.VISIBLE:View.GONE);
            notifyText.setText("您有"+info.transCount+"笔资金确认中");
        }
    }

    /**
     * Adapter for held positions. items is the list showInfo passes to setItems, and each row is a
     * FundHolder.
     */
    private class FundAdapter extends RecyclerListAdapter {
        public FundHolder createHolder(ViewGroup parent, int viewType) {
            // Inflated against fundList to get its layout params but not attached; RecyclerView
            // attaches the row itself.
            View holderView = LayoutInflater.from(fragment).inflate(R.layout.item_fundlist, fundList, false);
            return new FundHolder(holderView);
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position) {
            bindHolder((FundHolder)holder, position);
        }

        /**
         * position is captured when the row is bound. The click reads the same index from
         * info.positionDTOList, the list showInfo passed to setItems, so it matches the displayed
         * row.
         */
        protected void bindHolder(FundHolder holder, final int position) {
            holder.itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void handleClick(View v) {
                    layer.onFundClick(info.positionDTOList.get(position));
                }
            });
            holder.endTimeView.setText(((MyAssetsBean.BuyInInfo) items.get(position)).endTime);
            holder.statusView.setText(((MyAssetsBean.BuyInInfo) items.get(position)).status);
            // Concatenating with "" turns these values into text. If the fields are ints, passing
            // them directly would pick setText(int), which expects a resource id.
            holder.expectIncomeView.setText(""+((MyAssetsBean.BuyInInfo) items.get(position)).expectIncome);
            holder.investAmtView.setText(""+((MyAssetsBean.BuyInInfo) items.get(position)).investAmt);
            holder.productNameView.setText(((MyAssetsBean.BuyInInfo) items.get(position)).productName);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Holds the row's text views, so each is looked up once per holder rather than on every
         * bind.
         */
        class FundHolder extends RecyclerView.ViewHolder {
            private final TextView endTimeView;
            private final TextView statusView;
            private final TextView expectIncomeView;
            private final TextView investAmtView;
            private final TextView productNameView;

            public FundHolder(View itemView) {
                super(itemView);
                endTimeView=(TextView)itemView.findViewById(R.id.end_time);
                statusView=(TextView)itemView.findViewById(R.id.status);
                expectIncomeView=(TextView)itemView.findViewById(R.id.expect_income);
                investAmtView=(TextView)itemView.findViewById(R.id.invest_amt);
                productNameView=(TextView)itemView.findViewById(R.id.product_name);
            }
        }
    }


    /**
     * Callbacks this screen sends out: refresh events through RefreshListener, plus fund-row and
     * trade-details clicks.
     */
    public static abstract class MyAssetsAction implements RefreshCoordinateComp.RefreshListener {
        public abstract void onFundClick(MyAssetsBean.BuyInInfo buyInInfo);

        public abstract void onTradeDetailClick();
    }
}
