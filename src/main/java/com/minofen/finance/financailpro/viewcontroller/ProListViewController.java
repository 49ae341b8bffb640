/*
 * Drives the product list screen: a pull-to-refresh layout holding a recommendation pager, up to
 * three banner tiles and a vertical product list. bindView builds the refresh component on the
 * root, lets the base class bind the annotated views, and then creates the recommendation
 * component and the list adapter that use those views. Data comes in through showBanners,
 * showRecommend and showProList. Product taps and recommendation taps go back out through layer,
 * the ProListListener passed to the constructor.
 */
package com.minofen.finance.financailpro.viewcontroller;

import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.base.utils.ListUtil;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.base.views.recyclerview.RecyclerListAdapter;
import com.minofen.finance.R;
import com.minofen.finance.financailpro.data.BannerBean;
import com.minofen.finance.financailpro.data.FinanRecommendInfo;
import com.minofen.finance.financailpro.data.ProListBean;
import com.minofen.finance.financailpro.viewcontroller.comp.RecommendComp;
import com.minofen.finance.financailpro.viewcontroller.comp.RefreshCoordinateComp;
import com.minofen.user.ui.form.SafeClickListener;

import java.util.ArrayList;

public class ProListViewController extends ViewController<ProListViewController.ProListListener> {
  @BindView(R.id.back)
  FrameLayout back;

  @BindView(R.id.recommend_pager)
  ViewPager recommendPager;

  @BindView(R.id.indicator)
  CirclePageIndicator indicator;

  @BindView(R.id.recommend_layout)
  RelativeLayout recommendLayout;

  @BindView(R.id.pro_list_title)
  LinearLayout proListTitle;
  @BindView(R.id.pro_list)
  RecyclerView proList;

  /**
   * img, desc and container 1 to 3 form three banner tiles filled by showBanners; each triple is
   * shown or hidden together.
   */
  @BindView(R.id.img1)
  SimpleDraweeView img1;

  @BindView(R.id.desc1)
  TextView desc1;

  @BindView(R.id.container1)
  LinearLayout container1;

  @BindView(R.id.img2)
  SimpleDraweeView img2;

  @BindView(R.id.desc2)
  TextView desc2;

  @BindView(R.id.container2)
  LinearLayout container2;

  @BindView(R.id.img3)
  SimpleDraweeView img3;

  @BindView(R.id.desc3)
  TextView desc3;

  @BindView(R.id.container3)
  LinearLayout container3;
  /**
   * Created in bindView and null until then, so showRecommend and showProList must not run before
   * binding.
   */
  private RecommendComp recommendComp;
  private ProListAdapter adapter;

  public ProListViewController(ControllerActivity controllerActivity, ProListListener listener) {
    super(controllerActivity, listener);
  }

  private RefreshCoordinateComp refreshComp;

  /**
   * Configures the refresh layout on the root container. It supplies the scrolling content and
   * header layouts, the title and arrow colors for the active and idle states, the toolbar color
   * and app bar background, and turns pull-to-refresh on. fragment and layer come from the base
   * ViewController.
   */
  private void initRefreshComp(ViewGroup container) {
    refreshComp = new RefreshCoordinateComp.RefreshCoordinateBuilder(fragment, container, layer)
            .setContentLayout(R.layout.item_homepro_scrollcontent)
            .setHeaderLayout(R.layout.item_homepro_titlecontent)
            .setTitleColorActive(Color.WHITE)
            .setTitleColorIdle(Color.parseColor("#464646"))
            .setArrowColorActive(Color.WHITE)
            .setArrowColorIdle(Color.parseColor("#5D80FC"))
            .setToolbarColor(Color.WHITE)
            .setAppbarBackground(R.drawable.shape_finan_title)
            .setPullToRefresh(true)
            .build();
  }

  @Override
  public int getLayoutId() {
    // The root layout comes from RefreshCoordinateComp; this screen's own views sit in the content
    // and header layouts passed in initRefreshComp.
    return RefreshCoordinateComp.getLayoutRes();
  }

  @Override
  public void bindView(View view) {

    // The refresh component is set up before super.bindView. recommendLayout, proList and the
    // other annotated fields are read only after that call, because until then they are still
    // null.
    initRefreshComp((ViewGroup) view);
    super.bindView(view);
    // Recommendation taps are passed unchanged to layer.onRecommendClick.
    recommendComp = new RecommendComp(fragment, recommendLayout, new RecommendComp.RecommendListener() {
      @Override
      public void onRecommendClick(FinanRecommendInfo info) {
        layer.onRecommendClick(info);
      }
    });

    recommendComp.bindViews(view);

    // The adapter is created once here and reused by every showProList call.
    proList.setLayoutManager(new LinearLayoutManager(fragment, LinearLayoutManager.VERTICAL, false));
    adapter = new ProListAdapter();
    proList.setAdapter(adapter);
  }

  public void showBanners(ArrayList<BannerBean.Info> banners) {
    // A null or empty list returns without touching the tiles, so whatever was shown before stays
    // as it was.
    if (!ListUtil.isEmpty(banners)) {

      // Tiles are filled in order from index 0; for example, two banners show tiles 1 and 2 and
      // hide tile 3.
      if (banners.size() == 1) {
        container1.setVisibility(View.VISIBLE);
        container2.setVisibility(View.GONE);
        container3.setVisibility(View.GONE);
        img1.setImageURI(banners.get(0).bannerUrl);
        desc1.setText(banners.get(0).bannerName);
      } else if (banners.size() == 2) {
        container1.setVisibility(View.VISIBLE);
        container2.setVisibility(View.VISIBLE);
        container3.setVisibility(View.GONE);
        img1.setImageURI(banners.get(0).bannerUrl);
        desc1.setText(banners.get(0).bannerName);
        img2.setImageURI(banners.get(1).bannerUrl);
        desc2.setText(banners.get(1).bannerName);
      } else {
        container1.setVisibility(View.VISIBLE);
        container2.setVisibility(View.VISIBLE);
        container3.setVisibility(View.VISIBLE);
        img1.setImageURI(banners.get(0).bannerUrl);
        desc1.setText(banners.get(0).bannerName);
        img2.setImageURI(banners.get(1).bannerUrl);
        desc2.setText(banners.get(1).bannerName);
        img3.setImageURI(banners.get(2).bannerUrl);
        desc3.setText(banners.get(2).bannerName);
      }
    }
  }

  public void showProList(ArrayList<ProListBean.Info> pros) {
    // The title's visibility follows whether pros is empty, while setItems is called in both
    // cases.
    if (ListUtil.isEmpty(pros)) {
      proListTitle.setVisibility(View.GONE);
    } else {
      proListTitle.setVisibility(View.VISIBLE);
    }
    adapter.setItems(pros);
  }

  public void showRecommend(ArrayList<FinanRecommendInfo> recommendations) {

    // With no recommendations the area is hidden and not given new data; otherwise it is shown and
    // receives the new list.
    if (ListUtil.isEmpty(recommendations)) {
      recommendComp.setVisible(false);
    } else {
      recommendComp.setVisible(true);
      recommendComp.setRecommendations(recommendations);
    }
  }

  /**
   * layer is typed to this class, so refresh callbacks and both tap callbacks reach the same
   * listener object.
   */
  public abstract static class ProListListener implements RefreshCoordinateComp.RefreshListener {
    public abstract void onProClick(ProListBean.Info info);

    public abstract void onRecommendClick(FinanRecommendInfo recommendInfo);
  }

  class ProListAdapter extends RecyclerListAdapter {

    /**
     * Inflates item_prolist with proList as the parent for layout params but with attachToRoot
     * false, because RecyclerView attaches the row itself.
     */
    public ProListViewHolder createHolder(ViewGroup parent, int viewType) {
      View view = ProListViewController.this.inflater.inflate(R.layout.item_prolist, proList, false);
      return new ProListViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
      bindProItem((ProListViewHolder) holder, position);
    }

    protected void bindProItem(ProListViewHolder holder, int position) {
      // items holds what showProList passed to setItems; the cast expects every element to be a
      // ProListBean.Info.
      final ProListBean.Info info = (ProListBean.Info) items.get(position);
      holder.annualIncomeView.setText(info.annualIncome);
      holder.productNameView.setText(info.productName);
      // Risk grade and minimum purchase are hidden when their text is empty. Both branches set
      // visibility because a recycled row keeps the state of the item it showed before.
      if (!StringUtil.isEmpty((CharSequence) info.riskGradeName)) {
        holder.riskGradeView.setVisibility(View.VISIBLE);
        holder.riskGradeView.setText(info.riskGradeName);
      } else {
        holder.riskGradeView.setVisibility(View.GONE);
      }
      if (!StringUtil.isEmpty((CharSequence) info.minBuyAmtStr)) {
        holder.minBuyAmtView.setVisibility(View.VISIBLE);
        // The minimum amount is shown with a fixed unit suffix, so a minBuyAmtStr of 5 becomes 5
        // followed by that suffix.
        holder.minBuyAmtView.setText(info.minBuyAmtStr + "万元起购");
      } else {
        holder.minBuyAmtView.setVisibility(View.GONE);
      }
      // Reset to visible before the switch because a recycled holder may have been hidden by
      // status 02 or an unknown status on its previous item. Each visible case also sets enabled,
      // since status 05 disables the view.
      holder.salesStatusView.setVisibility(View.VISIBLE);
      // Status 01 shows remaining days from remainTimeToEndStr, 03 shows fixed text, and 04 shows
      // remainTimeToStartStr plus a suffix. 05 shows sold-out text on a disabled view, and 02 or
      // any other code hides it.
      switch (info.salesStatus) {
        case "01":
          holder.salesStatusView.setEnabled(true);
          holder.salesStatusView.setText("仅剩" + info.remainTimeToEndStr + "天");
          break;

        case "02":
          holder.salesStatusView.setVisibility(View.GONE);
          break;

        case "03":
          holder.salesStatusView.setEnabled(true);
          holder.salesStatusView.setText("明日开售");
          break;

        case "04":
          holder.salesStatusView.setEnabled(true);
          holder.salesStatusView.setText(info.remainTimeToStartStr + "开售");
          break;

        case "05":
          holder.salesStatusView.setEnabled(false);
          holder.salesStatusView.setText("已售完");
          break;

        default:
          holder.salesStatusView.setVisibility(View.GONE);
      }
      // A new listener is set on each bind, so a tap sends the item now at this position, not the
      // one the holder showed before.
      holder.itemView.setOnClickListener(new SafeClickListener() {
        @Override
        public void handleClick(View v) {
          layer.onProClick(info);
        }
      });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // There is one row type, so viewType is passed along but not used to choose a layout.
      return createHolder(parent, viewType);
    }

    class ProListViewHolder extends RecyclerView.ViewHolder {
      private final TextView annualIncomeView;
      private final TextView minBuyAmtView;
      private final TextView riskGradeView;
      private final TextView productNameView;
      private final TextView salesStatusView;

      /**
       * Looks up the five row views once per holder, so rebinding a recycled row needs no more
       * findViewById calls.
       */
      public ProListViewHolder(View itemView) {
        super(itemView);
        annualIncomeView = (TextView) itemView.findViewById(R.id.annual_income);
        minBuyAmtView = (TextView) itemView.findViewById(R.id.minBuyAmt);
        riskGradeView = (TextView) itemView.findViewById(R.id.riskGrade);
        productNameView = (TextView) itemView.findViewById(R.id.productName);
        salesStatusView = (TextView) itemView.findViewById(R.id.salesStatus);
      }
    }
  }
}
