/*
 * Builds a collapsing-header screen with pull-down refresh: an app bar holding a caller-chosen
 * header layout, a scroll view holding a caller-chosen content layout, and a toolbar with back,
 * title and menu views. RefreshCoordinateBuilder writes layouts, colors and flags into a new
 * component, and build() calls bindViews. bindViews binds the views, inflates header and content,
 * installs the app bar offset listener and sets up the refresher, in that order. As the app bar
 * collapses, the listener fades the toolbar in, fades the header out and switches arrow and title
 * colors at either end.
 */
package com.minofen.finance.financailpro.viewcontroller.comp;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ItemController;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.R;

public class RefreshCoordinateComp extends ItemController<RefreshCoordinateComp.RefreshListener> {
  @BindView(R.id.back) FrameLayout back;
  @BindView(R.id.text_menu) TextView textMenu;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.collapsingbar) CollapsingToolbarLayout collapsingbar;
  @BindView(R.id.appbar) AppBarLayout appbar;
  @BindView(R.id.scroller) NestedScrollView scroller;
  @BindView(R.id.refresher) MyPullDownRefreshLayout refresher;
  @BindView(R.id.arrow_img) ImageView arrowImg;
  @BindView(R.id.title_text) TextView titleText;
  @BindView(R.id.container) ViewGroup container;
  /**
   * Created in addViews; the offset listener changes its alpha.
   */
  private View headerView;
  private View contentView;
  private boolean pullToRefresh;
  /**
   * Set only through RefreshCoordinateBuilder before build; for appbarBackground, the four arrow
   * and title colors and containerLayout, 0 means the step is skipped, and toolbarColor 0 means
   * white.
   */
  private int appbarBackground;
  private int headerLayout;
  private int contentLayout;
  private int toolbarColor;
  private int arrowColorIdle;
  private int arrowColorActive;
  private int titleColorActive;
  private int titleColorIdle;
  private int containerLayout;

  public RefreshCoordinateComp(ControllerActivity fragment, RefreshListener listener) {
    super(fragment, listener);
  }

  /**
   * Both layouts are inflated without a check, so the builder must set headerLayout and
   * contentLayout; root only gives layout parameters, and the views are attached to the collapsing
   * bar and the scroller.
   */
  private void addViews(ViewGroup root) {
    headerView = inflater.inflate(headerLayout, root, false);
    contentView = inflater.inflate(contentLayout, root, false);
    collapsingbar.addView(headerView);
    scroller.addView(contentView);
  }

  /**
   * expanded picks the active colors, otherwise the idle ones; a color of 0 leaves that view as it
   * is.
   */
  private void updateHeaderColors(boolean expanded) {
    int arrowColor = expanded ? arrowColorActive : arrowColorIdle;
    int titleColor = expanded ? titleColorActive : titleColorIdle;

    if (arrowColor != 0) {
      Drawable icon = arrowImg.getDrawable();
      DrawableCompat.setTint(icon, arrowColor);
    }
    if (titleColor != 0) {
      titleText.setTextColor(titleColor);
    }
  }

  public static int getLayoutRes() {
    return R.layout.item_coordinator;
  }

  private void setupAppBar() {
    // Starts fully transparent; the offset listener sets the real alpha as the bar collapses.
    toolbar.setBackgroundColor(Color.parseColor("#00FFFFFF"));//Transparent

    if (appbarBackground != 0) {
      appbar.setBackground(fragment.getResources().getDrawable(appbarBackground));
    }

    appbar.addOnOffsetChangedListener(
        new AppBarLayout.OnOffsetChangedListener() {
          boolean initialized = true;

          @Override
          public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
              // With pull-to-refresh on, pulling down is blocked unless the app bar is fully
              // expanded at offset 0.
              if(RefreshCoordinateComp.this.pullToRefresh){
                refresher.mNoPullDown = (Math.abs(offset) != 0);
              }

            // offset runs from 0 when expanded to minus the scroll range when collapsed. With a
            // range of 200 and offset -50, offsetFactor is -0.25 and alpha is 63, and the toolbar
            // gets alpha 31 because values under 127 are halved; at -100 alpha is 127 and is used
            // unchanged.
            float maxHeight = appBarLayout.getTotalScrollRange();
            float offsetFactor = (1.0f * offset) / maxHeight;
            int alpha = (int) (Math.abs(offset * 255 / maxHeight));
            if (toolbarColor == 0) {
              toolbar.setBackgroundColor(
                  Color.argb(alpha < 127 ? alpha / 2 : alpha, 255, 255, 255));//white
            } else {
              toolbar.setBackgroundColor(
                  Color.argb(
                      alpha < 127 ? alpha / 2 : alpha,
                      Color.red(toolbarColor), Color.green(toolbarColor), Color.blue(toolbarColor)));
            }

            // The header fades as the bar collapses: alpha 1 at offset 0, 0.5 halfway, 0 when
            // fully collapsed.
            headerView.setAlpha(1.f - Math.abs(offsetFactor));
            // Colors switch only at the two ends, active when fully expanded and idle when fully
            // collapsed; in between they keep their last values.
            if(Math.abs(offset)==0){
              updateHeaderColors(true);
            }else  if (Math.abs(maxHeight - Math.abs(offset)) == 0) {
              updateHeaderColors(false);
            }
          }
        });
    // Optional extra layout, attached into the bound container view.
    if(containerLayout!=0){
      inflater.inflate(containerLayout, container, true);
    }
  }
  private void setupRefresher(){
    // When pullToRefresh is true, the offset listener overwrites mNoPullDown on each offset
    // change.
    refresher.refreshEnabled = true;
    refresher.mNoPullDown = pullToRefresh;
    refresher.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
      // finishRefresh runs right after the listener returns, so the refresh state ends once
      // onRefresh's synchronous work is done; with no listener it ends at once.
      @Override public void onRefresh() {
        if (layer != null) {
          layer.onRefresh();
        }
        refresher.finishRefresh();
      }

      @Override public void onCancelRefresh() {

      }
    });
  }

  public void setTitle(String title) {
    titleText.setText(title);
  }

  /**
   * Makes the menu text visible and returns it so the caller can attach a click handler.
   */
  public TextView setMenuText(String text) {
    textMenu.setVisibility(View.VISIBLE);
    textMenu.setText(text);
    return textMenu;
  }

  /**
   * Setters write straight into the component's fields and return the builder for chaining; all
   * must be called before build, since bindViews reads the values only once.
   */
  public static class RefreshCoordinateBuilder{
    private RefreshCoordinateComp component;
    private ViewGroup parent;
    public RefreshCoordinateBuilder(ControllerActivity fragment, ViewGroup parent, RefreshListener listener) {
      this.component = new RefreshCoordinateComp(fragment, listener);
      this.parent = parent;
    }

    public RefreshCoordinateBuilder setPullToRefresh(boolean pullToRefresh){
      component.pullToRefresh = pullToRefresh;
      return this;
    }
    public RefreshCoordinateBuilder setAppbarBackground(int background){
      component.appbarBackground = background;
      return this;
    }
    public RefreshCoordinateBuilder setHeaderLayout(int layoutId){
      component.headerLayout = layoutId;
      return this;
    }
    public RefreshCoordinateBuilder setContentLayout(int layoutId){
      component.contentLayout = layoutId;
      return this;
    }
    public RefreshCoordinateBuilder setToolbarColor(int color){
      component.toolbarColor = color;
      return this;
    }
    public RefreshCoordinateBuilder setArrowColorIdle(int color){
      component.arrowColorIdle = color;
      return this;
    }
    public RefreshCoordinateBuilder setArrowColorActive(int color){
      component.arrowColorActive = color;
      return this;
    }
    public RefreshCoordinateBuilder setTitleColorActive(int color){
      component.titleColorActive = color;
      return this;
    }
    public RefreshCoordinateBuilder setTitleColorIdle(int color){
      component.titleColorIdle = color;
      return this;
    }
    public RefreshCoordinateBuilder setContainerLayout(int containerLayout){
      component.containerLayout = containerLayout;
      return this;
    }
    public RefreshCoordinateComp build(){
      // parent must contain every view that RefreshCoordinateComp_ViewBinding looks up, or binding
      // throws.
      component.bindViews(parent);
      return component;
    }
  }
  @Override protected void bindViews(View view) {
    // Binding must come first: addViews and both setup methods use the bound views, and the offset
    // listener uses headerView, which addViews creates.
    ButterKnife.bind(this, view);
    this.addViews((ViewGroup)view);
    setupAppBar();
    setupRefresher();
  }

  public static interface RefreshListener {
    void onRefresh();
  }


}
