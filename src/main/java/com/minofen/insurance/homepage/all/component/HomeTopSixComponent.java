/*
 * A three-column home-page grid of service cards, each showing a title, an amount, a description
 * and an image, that opens its link when tapped. At construction it binds the list cached for the
 * current account, or six built-in cards if nothing is cached. refresh loads the list from the
 * network, binds it and caches it. Whenever a bound list holds a "Wealth" entry, a second request
 * loads a replacement, which is kept in wealthProduct and written over that entry. The grid is
 * hidden while the shared ObservableFlag is set, and is checked again on every bind and flag
 * change while attached.
 */
package com.minofen.insurance.homepage.all.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracking.StatsManager;
import com.minofen.base.manager.ObservableFlag;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeMsjResponse;
import com.minofen.insurance.homepage.data.HomeTopThreeResponse;
import com.minofen.insurance.provider.HomePageProvider;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class HomeTopSixComponent extends RecyclerView {
  private GridLayoutManager gridLayoutManager;
  private BaseRecyclerViewAdapter adapter;
  /**
   * The latest wealth card: first the entry found by bindResult, then whatever fetchWealthProduct
   * loads. replaceWealthProduct writes it into later lists so a refreshed list shows it in place
   * of the plain entry.
   */
  HomeTopThreeResponse.HomeTopThreeProduct wealthProduct;

  /**
   * On each change of the shared flag, hides the grid when the flag is true and shows it
   * otherwise, the same rule bindResult applies. It is only registered between attach and detach.
   */
  Observable.OnPropertyChangedCallback loginStateCallback =
      new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
          if (ObservableFlag.getInstance().isFlag()) {
            setVisibility(View.GONE);
          } else {
            setVisibility(View.VISIBLE);
          }
        }
      };

  public HomeTopSixComponent(Context context) {
    this(context, null);
  }

  /**
   * initRecyclerView must run before loadCache, because loadCache ends in bindResult, which calls
   * adapter.setItems on the adapter created there.
   */
  public HomeTopSixComponent(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initRecyclerView();
    loadCache();
  }

  void initRecyclerView() {
    setNestedScrollingEnabled(false);
    // Three columns, so the six default cards fill two rows of three.
    gridLayoutManager = new GridLayoutManager(getContext(), 3);
    setLayoutManager(gridLayoutManager);
    adapter = new BaseRecyclerViewAdapter(getContext());
    // Only HomeTopThreeProduct items have a holder registered, so the lists bound here are
    // expected to contain only that type.
    adapter.registerHolder(
        HomeTopThreeResponse.HomeTopThreeProduct.class,
        new ViewHolderCreator() {
          @Override
          @SuppressLint("WrongConstant")
          public BaseRecyclerViewHolder get(ViewGroup parent) {
            View view =
                LayoutInflater.from(HomeTopSixComponent.this.getContext())
                    .inflate(R.layout.home_top_six_item_layout, parent, false);
            View cardView = (View) view.findViewById(R.id.card_view);
            // Each inflated item gets its own white background with 4dp rounded corners, built in
            // code rather than taken from the layout.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.WHITE);
            drawable.setCornerRadius(DensityUtils2.dp2px(HomeTopSixComponent.this.getContext(), 4.0F));
            cardView.setBackground(drawable);
            return new BaseRecyclerViewHolder<HomeTopThreeResponse.HomeTopThreeProduct, View>(
                HomeTopSixComponent.this.getContext(), view) {
              @Override
              public void bind(int position, HomeTopThreeResponse.HomeTopThreeProduct product) {
                if (product != null) {
                  TextView title = (TextView) findViewCached(R.id.title_text);
                  title.setText(product.serviceName);
                  TextView desc = (TextView) findViewCached(R.id.desc);
                  // The amount text joins the currency symbol and the money, skipping any part
                  // that is null or empty. For example, symbol "¥" and money "100" give "¥100".
                  // Default card one has no symbol and shows "100". Card three has neither, so its
                  // amount is blank.
                  StringBuffer buffer = new StringBuffer();
                  if (!TextUtils.isEmpty(product.currencySymbol)) {
                    buffer.append(product.currencySymbol);
                  }
                  if (!TextUtils.isEmpty(product.money)) {
                    buffer.append(product.money);
                  }
                  TextView amount = (TextView) findViewCached(R.id.amount);
                  // The font is created from assets on every bind, so it is created once for each
                  // card shown or rebound.
                  Typeface typeface =
                      Typeface.createFromAsset(
                          HomeTopSixComponent.this.getContext().getAssets(),
                          "font/DIN-Black.otf"); // 根据路径得到Typeface
                  amount.setTypeface(typeface);
                  amount.setText(buffer.toString());
                  ImageLoader.display(
                      (SimpleDraweeView) findViewCached(R.id.bottom_drawee), product.imageUrl);
                  desc.setText(product.materialDesc);
                  // The click listener is set again on every bind, so a recycled holder always
                  // acts on the product it was last bound to.
                  getView()
                      .setOnClickListener(
                          new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                              if (product != null) {
                                // Only the exact string "1" sends the tap through
                                // LoginManager.launchRoute. Any other value, null included,
                                // navigates straight to gotoUrl with Router.
                                if ("1".equals(product.isNeedLogin)) { // 是否需要登陆
                                  LoginManager.launchRoute(
                                      HomeTopSixComponent.this.getContext(),
                                      product.gotoUrl,
                                      null,
                                      null);
                                } else {
                                  new Router()
                                      .navigate(HomeTopSixComponent.this.getContext(), product.gotoUrl);
                                }
                                // "HealthGold" cards report their followId as the event id. Every
                                // other card builds the id from materialId, so materialId 42 gives
                                // "eventid:2018A_42".
                                if ("HealthGold".equals(product.serviceCode)) {
                                  StatsManager.getInstance().uploadCustomEvent(product.followId);
                                } else {
                                  StatsManager.getInstance()
                                      .uploadCustomEvent("eventid:2018A_" + product.materialId);
                                }
                              }
                            }
                          });
                  // Smaller sizes are set only on this model. On every other device setTextSize is
                  // never called, so the layout's sizes stay.
                  if (isSpecialModel()) {
                    title.setTextSize(15);
                    desc.setTextSize(11);
                    amount.setTextSize(12);
                  }
                }
              }
            };
          }
        });
    setAdapter(adapter);
  }

  /**
   * A null result hides the grid. Otherwise visibility follows the flag, and the items are set
   * even if dataList is null. Only the first "Wealth" entry is stored, and each bind that finds
   * one starts a new fetchWealthProduct request, including the cached bind made in the
   * constructor.
   */
  public void bindResult(HomeTopThreeResponse.HomeTopThreeResult result) {
    if (result != null) {
      setVisibility(ObservableFlag.getInstance().isFlag() ? View.GONE : View.VISIBLE);
      List<HomeTopThreeResponse.HomeTopThreeProduct> dataList = result.dataList;
      adapter.setItems(dataList);
      if (dataList != null) {
        for (HomeTopThreeResponse.HomeTopThreeProduct product : dataList) {
          if (product != null && "Wealth".equals(product.serviceCode)) {
            wealthProduct = product;
            fetchWealthProduct();
            break;
          }
        }
      }
    } else {
      setVisibility(View.GONE);
    }
  }

  /**
   * Writes wealthProduct over the first "Wealth" entry, at the index found by indexOf, and stops
   * there. It does nothing if the list is null or no wealth card is held yet. The list must accept
   * set.
   */
  void replaceWealthProduct(List<HomeTopThreeResponse.HomeTopThreeProduct> products) {
    if (products != null && wealthProduct != null) {
      for (HomeTopThreeResponse.HomeTopThreeProduct product : products) {
        int index = products.indexOf(product);
        if (product != null && "Wealth".equals(product.serviceCode)) {
          products.set(index, wealthProduct);
          break;
        }
      }
    }
  }

  /**
   * Each call starts a fresh network load through fetchTopThree, whatever isFirstLoad is.
   */
  public void refresh(boolean isFirstLoad) {
    fetchTopThree();
  }

  /** 机型 LYA-AL00 上卡片文字使用较小字号 */
  boolean isSpecialModel() {
    return "LYA-AL00".equals(Build.MODEL);
  }

  /**
   * The cache key is "HomeTopSixComponent_" followed by the account id when logged in, or the bare
   * prefix when logged out. Each account therefore reads its own list, and all logged-out sessions
   * share one. If nothing is stored, the built-in six cards are shown.
   */
  void loadCache() {
    HomeTopThreeResponse.HomeTopThreeResult result =
        CacheUtils.getObject(
            "HomeTopSixComponent_"
                + (UserManager.getInstance().isLoggedIn()
                    ? UserManager.getInstance().getAccountId()
                    : ""),
            HomeTopThreeResponse.HomeTopThreeResult.class);
    if (result == null) {
      result = createDefaultResult();
    }
    bindResult(result);
  }

  /**
   * The held wealth card is swapped into a new list before binding. Otherwise a refresh would put
   * the plain entry back until the follow-up wealth request returns.
   */
  void fetchTopThree() {
    new HomePageProvider()
        .loadTopThree(
            new DataCallback() {
              @Override
              public void onDataBack(int tag, Object object) {
                if (object instanceof HomeTopThreeResponse) {
                  HomeTopThreeResponse.HomeTopThreeResult result =
                      ((HomeTopThreeResponse) object).result;
                  if (result != null) {
                    replaceWealthProduct(result.dataList);
                    bindResult(result);
                  }
                  // The key is worked out when the response arrives, so it follows the login state
                  // at that moment, using the same rule as loadCache. The write happens even when
                  // result is null.
                  CacheUtils.putObject(
                      "HomeTopSixComponent_"
                          + (UserManager.getInstance().isLoggedIn()
                              ? UserManager.getInstance().getAccountId()
                              : ""),
                      result);
                }
              }

              // With no data, the cards already shown, whether cached or default, stay as they
              // are.
              @Override
              public void onNoData(int tag, ResponseBase object) {}
            });
  }

  void fetchWealthProduct() {
    new HomePageProvider()
        .loadMsj(
            new DataCallback() {
              @Override
              public void onDataBack(int tag, Object object) {
                // Even when the response's result is null, the wealth card held from earlier is
                // written into the adapter's current items. notifyDataSetChanged then redraws
                // every card.
                if (object instanceof HomeMsjResponse) {
                  HomeTopThreeResponse.HomeTopThreeProduct result =
                      ((HomeMsjResponse) object).result;
                  List<HomeTopThreeResponse.HomeTopThreeProduct> items = adapter.getItems();
                  if (result != null) {
                    wealthProduct = result;
                  }
                  replaceWealthProduct(items);
                  adapter.notifyDataSetChanged();
                }
              }

              @Override
              public void onNoData(int tag, ResponseBase object) {}
            });
  }

  /**
   * Fallback cards used when no cache exists, in a fixed order. None sets serviceCode, so binding
   * them starts no wealth request. Cards three, four and six set no money and show a blank amount.
   */
  HomeTopThreeResponse.HomeTopThreeResult createDefaultResult() {
    HomeTopThreeResponse.HomeTopThreeResult result = new HomeTopThreeResponse.HomeTopThreeResult();
    List<HomeTopThreeResponse.HomeTopThreeProduct> list = new ArrayList();
    HomeTopThreeResponse.HomeTopThreeProduct item_one =
        new HomeTopThreeResponse.HomeTopThreeProduct();
    item_one.serviceName = "天天健康";
    item_one.money = "100";
    item_one.materialDesc = "元现金待领取";
    item_one.gotoUrl = "zaapp://zai.home.tab.health";
    item_one.imageUrl = ImageLoader.resourceUri(R.drawable.top_select_mark_one_icon).toString();
    HomeTopThreeResponse.HomeTopThreeProduct item_two =
        new HomeTopThreeResponse.HomeTopThreeProduct();
    item_two.serviceName = "免费领保障";
    item_two.money = "5";
    item_two.materialDesc = "万保额待领取";
    item_two.gotoUrl = "https://promo.example/m/run-app/land?bizOrigin=App_index";
    item_two.imageUrl = ImageLoader.resourceUri(R.drawable.top_select_mark_two_icon).toString();
    HomeTopThreeResponse.HomeTopThreeProduct item_three =
        new HomeTopThreeResponse.HomeTopThreeProduct();
    item_three.serviceName = "智能体脂秤";
    item_three.materialDesc = "全网最低价";
    item_three.gotoUrl = "https://mall.example/m/agile/fatScale?isHomeEntry=1";
    item_three.imageUrl = ImageLoader.resourceUri(R.drawable.top_select_mark_three_icon).toString();
    HomeTopThreeResponse.HomeTopThreeProduct item_four =
        new HomeTopThreeResponse.HomeTopThreeProduct();
    item_four.serviceName = "天天攒油";
    item_four.materialDesc = "每日开车赚油费";
    item_four.gotoUrl = "https://mall.example/m/auto-ecology/oilIndex";
    item_four.imageUrl = ImageLoader.resourceUri(R.drawable.top_select_mark_four_icon).toString();
    HomeTopThreeResponse.HomeTopThreeProduct item_five =
        new HomeTopThreeResponse.HomeTopThreeProduct();
    item_five.serviceName = "马上金";
    item_five.money = "5";
    item_five.materialDesc = "万最高承保额";
    item_five.gotoUrl = "zaapp://zai.home.tab.wealth";
    item_five.imageUrl = ImageLoader.resourceUri(R.drawable.top_select_mark_five_icon).toString();
    HomeTopThreeResponse.HomeTopThreeProduct item_six =
        new HomeTopThreeResponse.HomeTopThreeProduct();
    item_six.serviceName = "保险测评";
    item_six.materialDesc = "测一测保障风险";
    item_six.gotoUrl = "zaapp://zai.ds/znbg?params={\"routePage\":\"znbg://evaluate.immediate\"}";
    item_six.imageUrl = ImageLoader.resourceUri(R.drawable.top_select_mark_six_icon).toString();

    // Order of adding sets grid position: the first three cards form the top row and the last
    // three the bottom row.
    list.add(item_one);
    list.add(item_two);
    list.add(item_three);
    list.add(item_four);
    list.add(item_five);
    list.add(item_six);
    result.dataList = list;

    return result;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registered only while attached; onDetachedFromWindow removes it, so the shared flag does not
    // keep calling a detached view.
    ObservableFlag.getInstance().getFlag().addOnPropertyChangedCallback(loginStateCallback);

    // Padding is 12dp on each side, 8dp on top and none at the bottom. It is applied again on each
    // attach.
    int horizontalPadding = DensityUtils2.dp2px(getContext(), 12.0F);
    int topPadding = DensityUtils2.dp2px(getContext(), 8.0F);

    setPadding(horizontalPadding, topPadding, horizontalPadding, 0);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    ObservableFlag.getInstance().getFlag().removeOnPropertyChangedCallback(loginStateCallback);
  }
}
