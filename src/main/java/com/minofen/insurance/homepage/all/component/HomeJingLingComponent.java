/*
 * Shows a home-page assistant card built from a HomeSpirit response. At construction the view is
 * hidden, its layout is inflated and its child views are bound through ButterKnife. Later
 * bindSpirit fills the texts and wires the click handlers. A tap on the card or on the more area
 * routes to the item's gotoUrl and uploads a custom stats event keyed by materialId.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.za.tracking.StatsManager;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeItemData;
import com.minofen.insurance.homepage.data.HomeItemMore;
import com.minofen.insurance.homepage.data.HomeJinglingResponse;

public class HomeJingLingComponent extends LinearLayout {

  @BindView(R.id.lottie)
  LottieAnimationView lottieAnimationView;

  @BindView(R.id.title)
  TextView titleText;

  @BindView(R.id.more)
  TextView moreText;

  @BindView(R.id.more_ll)
  View moreView;

  @BindView(R.id.card_view)
  View cardView;

  @BindView(R.id.content)
  TextView contentText;

  @BindView(R.id.picker)
  TextView pickerText;

  @BindView(R.id.desc)
  TextView descText;

  @BindView(R.id.person)
  TextView personText;

  public HomeJingLingComponent(Context context) {
    this(context, null);
  }

  public HomeJingLingComponent(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // Stays hidden until bindSpirit gets a response whose data is non-null, so a card with nothing
    // bound takes no space in the page.
    setVisibility(GONE);
    setOrientation(VERTICAL);
    inflate(getContext(), R.layout.home_jingling_component_layout, this);
    // Must come after inflate, because binding looks up the inflated children by id; a missing or
    // mistyped child makes binding throw.
    ButterKnife.bind(this);
  }

  public void bindSpirit(HomeJinglingResponse.HomeSpirit data) {
    if (data != null && data.data != null) {
      setVisibility(VISIBLE);

      // Default title, replaced below only when moreInfo carries a non-empty title.
      titleText.setText("智能助手");
      titleText.setVisibility(VISIBLE);

      View.OnClickListener onClickListener = null;
      HomeItemData item = data.data;
      if (item != null) {
        contentText.setText(item.materialName);
        descText.setText(item.serviceName);
        personText.setText(item.materialDesc);
        pickerText.setText(item.btnText);
        onClickListener = v -> onItemClick(item, v);
      }

      HomeItemMore moreInfo = data.moreInfo;
      if (moreInfo != null && !TextUtils.isEmpty(moreInfo.title)) {
        titleText.setText(moreInfo.title);
      }

      // Both areas share one listener, so a tap on either does the same navigation and tracking.
      moreView.setOnClickListener(onClickListener);
      cardView.setOnClickListener(onClickListener);
    } else {
      setVisibility(GONE);
    }
  }

  private void onItemClick(HomeItemData data, View v) {
    new Router().navigate(getContext(), data.gotoUrl);
    // The event id is a fixed prefix plus materialId, e.g. materialId 7 gives "eventid:2018A_7"; a
    // null materialId would give "eventid:2018A_null".
    StatsManager.getInstance().uploadCustomEvent("eventid:2018A_" + data.materialId);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Sets a 12dp bottom padding, converted to pixels on every attach (24px at density 2.0), and
    // resets the left, top and right padding to 0.
    setPadding(0, 0, 0, DensityUtils2.dp2px(getContext(), 12.0F));
  }
}
