/*
 * Shows a rotating, one-line list of health article titles in a ViewFlipper, and hides itself
 * whenever there is nothing to show. Construction inflates the layout, binds the views and at once
 * renders the last cached response. fetchNews requests fresh data, renders it and overwrites the
 * cache. Both paths go through showNews, which rebuilds the flipper's children from scratch each
 * time. Tapping a title routes to that article's detail URL.
 */
package com.minofen.insurance.homepage.health.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;

import java.io.Serializable;
import java.util.List;

public class DailyNewsComponent extends LinearLayout {

  /**
   * Used without an account id, unlike the gold card's cache, which passes one.
   */
  private final String cacheKey = "Home_Health_Daily_News_Cache_Key";

  @BindView(R.id.drawee_item) SimpleDraweeView draweeView;

  @BindView(R.id.flipper) ViewFlipper viewFlipper;

  @BindView(R.id.root_view) View rootView;

  public DailyNewsComponent(Context context) {
    this(context, null);
  }

  public DailyNewsComponent(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DailyNewsComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public void initView() {
    // Starts hidden so nothing shows before showNews has checked for articles; showNews makes it
    // visible again only for a non-empty list.
    if (this.getVisibility() != View.GONE) {
      this.setVisibility(GONE);
    }
    // Inflating must come before binding, because ButterKnife looks the ids up among the children
    // just added. The flipper must be bound before its animations are set.
    inflate(getContext(), R.layout.health_daily_news_layout, this);
    ButterKnife.bind(this);

    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_marquee_in));
    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_marquee_out));

    loadCache();
  }

  public void loadCache() {
    HealthNewsResponse cacheResponse = SpHelper.getObject(cacheKey, HealthNewsResponse.class);
    showNews(cacheResponse);
  }

  public void fetchNews() {
    HomeNewsApi newsApi = new HomeNewsApi();
    newsApi.getHealthNews(
        new DataCallback() {
          @Override
          public void onDataBack(int requestCode, Object obj) {
            // Any other result, including null, hides the component even if cached titles were on
            // screen. Only a HealthNewsResponse is cached, even one with an empty list, and that
            // hides the component on the next cache load.
            if (obj instanceof HealthNewsResponse) {
              HealthNewsResponse response = (HealthNewsResponse) obj;
              showNews(response);
              SpHelper.putObject(cacheKey, obj);
            } else {
              DailyNewsComponent.this.setVisibility(View.GONE);
            }
          }

          @Override
          public void onNoData(int statueCode, ResponseBase response) {}
        });
  }

  /**
   * With fromCache true nothing is requested and the current titles stay; the cached copy was
   * already rendered in initView.
   */
  public void refresh(boolean fromCache) {
    if (!fromCache) {
      fetchNews();
    }
  }

  private void showNews(HealthNewsResponse response) {
    // Stopping and clearing first keeps repeated calls, such as a cache render followed by a
    // network render, from stacking a second set of titles into the flipper.
    viewFlipper.stopFlipping();
    viewFlipper.removeAllViews();
    if (response == null
        || response.result == null
        || response.result.artList == null
        || response.result.artList.size() == 0) {
      this.setVisibility(View.GONE);
      return;
    }
    this.setVisibility(View.VISIBLE);
    for (HealthNewsBean healthNewsBean : response.result.artList) {
      TextView textView = new TextView(getContext());
      textView.setGravity(Gravity.CENTER_VERTICAL);
      textView.setText(healthNewsBean.title);
      textView.setTextSize(12);
      textView.setTextColor(Color.parseColor("#909090"));
      textView.setSingleLine();
      textView.setEllipsize(TextUtils.TruncateAt.END);
      textView.setPadding(0, 0, DeviceUtils.dpToPxDensity(getContext(), 20), 0);
      // The lambda captures this bean, so each title opens its own detailUrl.
      textView.setOnClickListener(view -> onNewsClick(healthNewsBean, view));
      // ViewFlipper is a FrameLayout, so its children take FrameLayout params; each title fills
      // the flipper, and the in and out animations swap one title for the next.
      viewFlipper.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
    viewFlipper.startFlipping();
  }

  private void onNewsClick(HealthNewsBean newsBean, View view) {
    AppRouter router = new AppRouter();
    router.navigate(getContext(), newsBean.detailUrl);
  }

  public static class HealthNewsBean implements Serializable {
    String articleId;
    String title;
    String detailUrl;
    String id;
  }

  public static class HealthNewsResult implements Serializable {
    List<HealthNewsBean> artList;
  }

  public static class HealthNewsResponse extends ResponseBase {
    HealthNewsResult result;
  }
}
