/*
 * Shows one BuyInDetailBean.Info record and a list of BuyInListBean items inside a pull-to-refresh
 * coordinator layout supplied by RefreshCoordinateComp. bindView builds that component, binds the
 * views, creates the list adapter and then calls onViewReady. After that the listener can push
 * data through showDetail and showBuyInList. Tapping the expand icon reports onListExpanded to the
 * listener and removes the icon.
 */
package com.minofen.finance.financailpro.viewcontroller;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.base.views.recyclerview.RecyclerListAdapter;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.finance.R;
import com.minofen.finance.R2;
import com.minofen.finance.financailpro.data.BuyInDetailBean;
import com.minofen.finance.financailpro.data.BuyInListBean;
import com.minofen.finance.financailpro.viewcontroller.comp.RefreshCoordinateComp;
import com.minofen.user.ui.form.SafeClickListener;

import java.util.ArrayList;

public class BuyInDetailViewController extends ViewController<BuyInDetailViewController.BuyInDetailListener> {

    /**
     * These fields are filled by BuyInDetailViewController_ViewBinding, which looks each one up by
     * the matching R id.
     */
    @BindView(R2.id.amt)
    TextView                amt;
    @BindView(R2.id.expectAnnualIncome)
    TextView                expectAnnualIncome;
    @BindView(R2.id.income)
    TextView                income;
    @BindView(R2.id.endTime)
    TextView                endTime;
    @BindView(R2.id.topview_container)
    LinearLayout            topviewContainer;
    @BindView(R2.id.notify_icon)
    ImageView               notifyIcon;
    @BindView(R2.id.notify_container)
    RelativeLayout          notifyContainer;
    @BindView(R2.id.pro_list_title)
    LinearLayout            proListTitle;
    @BindView(R2.id.buyin_list)
    VerticalRecyclerView    buyinList;
    @BindView(R2.id.icon_listexpand)
    RelativeLayout          iconListexpand;
    @BindView(R2.id.incomeStartTime)
    TextView                incomeStartTime;
    @BindView(R2.id.closePeriod)
    TextView                closePeriod;
    @BindView(R2.id.kefu_container)
    RelativeLayout          kefuContainer;
    @BindView(R2.id.content)
    LinearLayout            content;
    @BindView(R2.id.bottom_btn)
    View                    bottomBtn;

    /**
     * Created in bindView, so showBuyInList cannot be used before bindView has run.
     */
    private BuyInListAdapter listAdapter;
    private RefreshCoordinateComp coordinateComp;


    public BuyInDetailViewController(ControllerActivity activity, BuyInDetailListener listener) {
        super(activity, listener);
    }

    /**
     * Builds the component into the container from this screen's header, scrolling content and
     * bottom layouts. It uses separate title and arrow colours for the active and idle states and
     * turns pull to refresh on.
     */
    private void initCoordinateComp(ViewGroup container) {
        coordinateComp = new RefreshCoordinateComp
                .RefreshCoordinateBuilder(fragment, container, null)
                .setHeaderLayout(R.layout.item_buyindetail_titlecontent)
                .setContentLayout(R.layout.item_buyindetail_scrollcontent)
                .setContainerLayout(R.layout.item_buyindetail_btn)
                .setTitleColorActive(Color.WHITE)
                .setTitleColorIdle(Color.parseColor("#464646"))
                .setArrowColorActive(Color.WHITE)
                .setArrowColorIdle(Color.parseColor("#12C286"))
                .setToolbarColor(Color.WHITE)
                .setAppbarBackground(R.drawable.shape_finan_title)
                .setPullToRefresh(true)
                .build();
    }

    @Override
    public int getLayoutId() {
        // The root layout comes from RefreshCoordinateComp rather than from a layout of this
        // screen.
        return RefreshCoordinateComp.getLayoutRes();
    }

    @Override
    public void bindView(View container) {
        // The component is built before super.bindView so that views from the layouts handed to
        // the builder are already in the container when the fields are bound; showDetail also
        // depends on coordinateComp existing.
        initCoordinateComp((ViewGroup) container);
        super.bindView(container);

        listAdapter = new BuyInListAdapter();
        buyinList.setAdapter(listAdapter);

        // The expand icon hides itself after notifying the listener, so expansion can be requested
        // only once per bind.
        iconListexpand.setOnClickListener(new SafeClickListener() {
            @Override
            public void handleClick(View v) {

                layer.onListExpanded(BuyInDetailViewController.this);
                iconListexpand.setVisibility(View.GONE);
            }
        });
        // Called last, so the listener can already use the adapter and every bound view.
        layer.onViewReady(this);

    }

    /**
     * A null info leaves every view unchanged; otherwise each text is copied from the info fields
     * without formatting.
     */
    public void showDetail(final BuyInDetailBean.Info info) {

        if (info != null) {

            coordinateComp.setTitle(info.productName);

            coordinateComp.setMenuText("详情")
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            closePeriod.setText(info.closePeriodStr);
            amt.setText(info.amtStr);
            income.setText(info.incomeStr);
            expectAnnualIncome.setText(info.expectAnnualIncome);
            endTime.setText(info.endTime);
            incomeStartTime.setText(info.incomeStartTime);
            // The bottom button is visible only when buyAgain is true. Tapping it opens the
            // product detail route with the productCode of the info captured here.
            bottomBtn.setVisibility(info.buyAgain ? View.VISIBLE : View.GONE);
            bottomBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("productCode",info.productCode);
                    Router router = new Router();
                    router.navigate(fragment,"zaapp://finance.prodetail",bundle);
                }
            });
        }
    }

    /**
     * Replaces the adapter's items.
     */
    public void showBuyInList(ArrayList<BuyInListBean> list) {
        listAdapter.setItems(list);
    }

    /**
     * Callbacks from the host: onViewReady fires at the end of bindView, and onListExpanded fires
     * when the expand icon is tapped.
     */
    public static abstract class BuyInDetailListener {

        public abstract void onViewReady(BuyInDetailViewController controller);

        public abstract void onListExpanded(BuyInDetailViewController controller);
    }

    /**
     * Its rows use item_buyinlist, and the holders keep no view fields.
     */
    class BuyInListAdapter extends RecyclerListAdapter {

        public BuyInListHolder inflateHolder(ViewGroup parent, int viewType) {
            // Inflated against buyinList to get its layout parameters but not attached, because
            // the RecyclerView attaches rows itself.
            View view = inflater.inflate(R.layout.item_buyinlist, buyinList, false);
            return new BuyInListHolder(view);
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position) {
            bindHolder((BuyInListHolder) holder, position);
        }

        protected void bindHolder(BuyInListHolder holder, int position) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        /**
         * Creation goes through inflateHolder, which keeps row inflation in one place.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        class BuyInListHolder extends RecyclerView.ViewHolder {

            public BuyInListHolder(final View itemView) {
                super(itemView);

            }
        }
    }

}
