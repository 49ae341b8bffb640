/*
 * Shows a three-column grid of key service cards on the home page, each with an image, a title, an
 * optional animation and a prefix/price/suffix line. At construction it shows per-user cached
 * items, or three built-in defaults if none are cached. refreshData asks HomeProvider for fresh
 * items and caches them. If a Wealth entry is present it also fetches a separate product that
 * replaces that card's text and click target. While attached, it hides itself whenever the shared
 * BooleanStateHolder flag is true, and it listens on RxBus for tab data events that set the live
 * state driving the zhibo card's animation.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.BooleanStateHolder;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.data.HlLiveResponse;
import com.minofen.insurance.homepage.data.HomeMsjResponse;
import com.minofen.insurance.homepage.data.HomeTopThreeResponse;
import com.minofen.insurance.homepage.data.HomeTopThreeResponse.HomeTopThreeProduct;
import com.minofen.insurance.homepage.data.HomeTopThreeResponse.HomeTopThreeResult;
import com.minofen.insurance.provider.HomeProvider;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页关键服务入口，三列网格展示
 */

public class HomeKeyServiceComponent extends RecyclerView {
    /**
     * Replacement product for the Wealth card, read from the per-user cache at construction and
     * overwritten by requestMsjProduct; while null, the Wealth card shows its own item.
     */
    HomeTopThreeResponse.HomeTopThreeProduct msjProduct;
    private BaseRecyclerViewAdapter<HomeTopThreeResponse.HomeTopThreeProduct> adapter;
    /**
     * Subscription taken in onAttachedToWindow and disposed in onDetachedFromWindow, so tab events
     * stop reaching a detached grid.
     */
    private Disposable disposable;
    /**
     * Marker that bounds the price inside materialDesc, e.g. "A$#B$#C" splits into prefix A, price
     * B and suffix C.
     */
    private final String separator = "$#";
    /**
     * Its length is used to step past the first marker when searching for the second; it holds the
     * same value as separator, so those offsets agree with the substring cuts.
     */
    private final String placeholder = "$#";
    /**
     * Runs on every change of the shared flag and hides the grid while the flag is true, the same
     * rule setData applies.
     */
    Observable.OnPropertyChangedCallback loginStateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (BooleanStateHolder.getInstance().getFlag()) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        }
    };
    /**
     * True while the latest tab data event reports an active live session; bind reads it to start
     * or stop the zhibo card's animation.
     */
    private boolean living = false;

    public HomeKeyServiceComponent(Context context) {
        this(context, null);
    }


    /**
     * setupRecyclerView must run before loadCachedData, because setData writes into the adapter
     * created there.
     */
    public HomeKeyServiceComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupRecyclerView();
        loadCachedData();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added here and removed on detach, so the shared holder does not keep calling into a
        // detached view.
        BooleanStateHolder.getInstance().getObservableFlag().addOnPropertyChangedCallback(loginStateCallback);

        // Events are moved to the main thread because onLiveStatusChanged touches the adapter.
        disposable = RxBus.getInstance().observe(MainActivity.TabDataEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<MainActivity.TabDataEvent>) event -> {
                    onLiveStatusChanged(event);
                });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        BooleanStateHolder.getInstance().getObservableFlag().removeOnPropertyChangedCallback(loginStateCallback);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    void setupRecyclerView() {
        setNestedScrollingEnabled(false);
        // Spacing by grid position with 3 columns: position 4 is row 1, column 1, so it gets 8dp
        // above and 8dp to its right. Columns 0 and 1 get right spacing, column 2 none, and row 0
        // no top spacing.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                int position = parent.getChildAdapterPosition(view);
                int rightIndex = position % 3;
                int topIndex = position / 3;
                if (topIndex > 0) {
                    outRect.top = DeviceUtils.dpToPxDensity(getContext(), 8.0F);
                } else {
                    outRect.top = 0;
                }
                if (rightIndex < 2) {
                    outRect.right = DeviceUtils.dpToPxDensity(getContext(), 8.0F);
                }
            }
        });
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new BaseRecyclerViewAdapter<>(getContext());
        // Every HomeTopThreeProduct item is rendered by createViewHolder.
        adapter.registerHolder(HomeTopThreeResponse.HomeTopThreeProduct.class, this::createViewHolder);
        setAdapter(adapter);
    }

    private BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_key_service_item_layout, parent, false);
        return new BaseRecyclerViewHolder<HomeTopThreeProduct, View>(getContext(), itemView) {
            @Override
            public void bind(int position, HomeTopThreeProduct item) {
                if (item == null) {
                    return;
                }

                ImageLoader.display((SimpleDraweeView) findViewCached(R.id.background_drawee), item.imageUrl);
                LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewCached(R.id.lottie);
                TextView titleText = (TextView) findViewCached(R.id.title_text);
                titleText.setText(item.serviceName);
                TextView prefixText = (TextView) findViewCached(R.id.prefix_text);
                TextView contentText = (TextView) findViewCached(R.id.content_text);
                TextView suffixText = (TextView) findViewCached(R.id.suffix_text);
                // The DIN-Black font is loaded from assets again on every bind.
                contentText.setTypeface(Typeface.createFromAsset(HomeKeyServiceComponent.this.getContext().getAssets(), "font/DIN-Black.otf"));

                //金融服务特殊处理
                HomeTopThreeProduct product = item;
                // Once msjProduct has loaded, the Wealth card takes its text and click target from
                // it, while image and title still come from item; this match ignores case.
                if ("Wealth".equalsIgnoreCase(item.serviceCode) && msjProduct != null) {
                    product = msjProduct;
                }

                String materialDesc = product.materialDesc;

                // A currency symbol and money, when present, become the price text and
                // materialDesc stays whole as the suffix; e.g. an empty symbol with money "20"
                // gives price "20".
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(product.currencySymbol)) {
                    sb.append(product.currencySymbol);
                }
                if (!TextUtils.isEmpty(product.money)) {
                    sb.append(product.money);
                }
                String prefixDesc = null;
                String priceDesc = null;
                String suffixDesc = materialDesc;
                // Without a money value, materialDesc is split only if it holds two markers; with
                // fewer, prefix and price stay null and the suffix is the full text.
                if (TextUtils.isEmpty(sb.toString())) {
                    if (!TextUtils.isEmpty(materialDesc)) {
                        int sepPos1 = materialDesc.indexOf(separator);
                        int sepPos2 = sepPos1 >= 0 ? materialDesc.indexOf(separator, sepPos1 + placeholder.length()) : -1;
                        // Example: "up to$#50$#k" gives sepPos1 = 5 and sepPos2 = 9, so the prefix
                        // is "up to", the price is "50" and the suffix is "k".
                        if (sepPos1 >= 0 && sepPos2 >= sepPos1 + placeholder.length()) {
                            prefixDesc = materialDesc.substring(0, sepPos1);
                            priceDesc = materialDesc.substring(sepPos1 + separator.length(), sepPos2);
                            suffixDesc = materialDesc.substring(sepPos2 + separator.length());
                        }
                    }
                } else {
                    priceDesc = sb.toString();
                }
                // Holders are recycled, so text is cleared as well as hidden; INVISIBLE rather
                // than GONE keeps each part's space in the card.
                if (TextUtils.isEmpty(prefixDesc)) {
                    prefixText.setText("");
                    prefixText.setVisibility(INVISIBLE);
                } else {
                    prefixText.setVisibility(VISIBLE);
                    prefixText.setText(prefixDesc);
                }


                if (TextUtils.isEmpty(priceDesc)) {
                    contentText.setText("");
                    contentText.setVisibility(INVISIBLE);
                } else {
                    contentText.setVisibility(VISIBLE);
                    contentText.setText(priceDesc);
                }
                if (TextUtils.isEmpty(suffixDesc)) {
                    suffixText.setText("");
                    suffixText.setVisibility(INVISIBLE);
                } else {
                    suffixText.setVisibility(VISIBLE);
                    suffixText.setText(suffixDesc);
                }

                View clickArea = getView();

                // The animation runs only on the zhibo card while living. The isAnimating check
                // stops a rebind from restarting it, and holders reused for other cards pause and
                // hide it.
                if ("zhibo".equals(product.serviceCode) && living) {
                    lottieAnimationView.setVisibility(VISIBLE);
                    if (!lottieAnimationView.isAnimating()) {
                        lottieAnimationView.setImageAssetsFolder("images");
                        lottieAnimationView.setAnimation("home_doctor_lesson.json");
                        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                        lottieAnimationView.playAnimation();
                    }

                } else {
                    lottieAnimationView.pauseAnimation();
                    lottieAnimationView.setVisibility(GONE);
                }

                // Captures the effective product, so a Wealth card replaced by msjProduct opens
                // msjProduct's target and logs its ids.
                HomeTopThreeProduct clickProduct = product;
                clickArea.setOnClickListener(v -> onProductClick(clickProduct, v));

                //特定机型调整字号
                if (isSpecificDevice()) {
                    titleText.setTextSize(15);
                    contentText.setTextSize(12);
                    prefixText.setTextSize(11);
                    suffixText.setTextSize(11);
                }
            }

            // isNeedLogin "1" routes through LoginManager, otherwise AppRouter opens gotoUrl
            // directly. The trace id is followId for HealthGold and is built from materialId for
            // every other service.
            private void onProductClick(HomeTopThreeProduct product, View v) {
                if ("1".equals(product.isNeedLogin)) {
                    LoginManager.launchRoute(HomeKeyServiceComponent.this.getContext(), product.gotoUrl, null, null);
                } else {
                    new AppRouter().navigate(HomeKeyServiceComponent.this.getContext(), product.gotoUrl);
                }
                if ("HealthGold".equals(product.serviceCode)) {
                    //金币为动态埋点，从接口取
                    AppLogger.getInstance().logTrace(product.followId);
                } else {
                    AppLogger.getInstance().logTrace("eventid:2018A_" + product.materialId);
                }
            }
        };
    }

    /**
     * A null result hides the grid. Otherwise visibility follows the shared flag, and items are
     * replaced only when the grid is shown, so a true flag leaves the previous items in the
     * adapter.
     */
    public void setData(HomeTopThreeResult topThreeResult) {
        if (topThreeResult != null) {
            if (BooleanStateHolder.getInstance().getFlag()) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                List<HomeTopThreeProduct> list = topThreeResult.dataList;
                adapter.setItems(list);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * The appeared argument is ignored; every call sends a new request.
     */
    public void refreshData(boolean appeared) {
        requestTopThree();
    }

    /**
     * Redraws all cards only when the live state flips, so repeated identical events do no work.
     */
    private void onLiveStatusChanged(MainActivity.TabDataEvent event) {
        boolean live = isLiving(event);

        if (this.living != live) {
            this.living = live;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any event whose data is not an HlLiveResponse, or whose result is null, counts as not live.
     */
    private boolean isLiving(MainActivity.TabDataEvent event) {
        if (event == null || !(event.data instanceof HlLiveResponse)) {
            return false;
        }
        HlLiveResponse hlLiveResponse = (HlLiveResponse) event.data;
        if (hlLiveResponse.result == null || !hlLiveResponse.result.isLiving) {
            return false;
        } else {
            return true;
        }
    }

    boolean isSpecificDevice() {
        return "LYA-AL00".equals(Build.MODEL);
    }

    /**
     * Both cache entries are keyed by the current user id. With no cached grid, the built-in
     * defaults are shown; msjProduct may stay null.
     */
    void loadCachedData() {
        HomeTopThreeResult result = SpHelper.getObject(UserManager.getInstance().getUserId(), "HomeKeyServiceComponent", HomeTopThreeResult.class);
        msjProduct = SpHelper.getObject(UserManager.getInstance().getUserId(), "HomeMsjCacheKey", HomeTopThreeProduct.class);
        if (result == null) {
            setData(buildDefaultResult());
        } else {
            setData(result);
        }
    }

    /**
     * A non-null result whose dataList is null is dropped without touching the grid or the cache.
     * A null result hides the grid through setData and is still written to the cache. Any object
     * other than HomeTopThreeResponse hides the grid, and onNoData leaves everything unchanged.
     */
    void requestTopThree() {
        HomeProvider provider = new HomeProvider();
        provider.getHomeTopThree(new DataCallback() {
            @Override
            public void onDataBack(int action, Object obj) {
                if (obj instanceof HomeTopThreeResponse) {
                    HomeTopThreeResponse response = (HomeTopThreeResponse) obj;

                    HomeTopThreeResult result = response.result;
                    if (result != null) {
                        if (result.dataList == null) {
                            return;
                        }
                        // At most one extra fetch per response, even if several entries match
                        // Wealth; this match is case-sensitive.
                        for (HomeTopThreeProduct p : result.dataList) {
                            if (p != null && "Wealth".equals(p.serviceCode)) {
                                requestMsjProduct();
                                break;
                            }
                        }
                    }

                    setData(result);
                    SpHelper.putObject(UserManager.getInstance().getUserId(), "HomeKeyServiceComponent", result);
                } else {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onNoData(int action, ResponseBase response) {
            }
        });
    }

    /**
     * A non-null result replaces msjProduct, redraws every card so the Wealth card picks it up,
     * and is cached for the next construction; any other response leaves msjProduct unchanged.
     */
    void requestMsjProduct() {
        HomeProvider provider = new HomeProvider();
        provider.getHomeMsj(new DataCallback() {
            @Override
            public void onDataBack(int action, Object obj) {
                if (obj instanceof HomeMsjResponse) {
                    HomeMsjResponse response = (HomeMsjResponse) obj;
                    HomeTopThreeProduct result = response.result;
                    if (result != null) {
                        msjProduct = result;
                        adapter.notifyDataSetChanged();
                        SpHelper.putObject(UserManager.getInstance().getUserId(), "HomeMsjCacheKey", result);
                    }
                }
            }

            @Override
            public void onNoData(int action, ResponseBase response) {
            }
        });
    }

    /**
     * Fallback items for when no cache exists. The Wealth default has money "20" and no markers,
     * so it shows price "20" with materialDesc as the suffix.
     */
    HomeTopThreeResult buildDefaultResult() {
        HomeTopThreeResult result = new HomeTopThreeResult();
        List<HomeTopThreeProduct> dataList = new ArrayList<>();

        HomeTopThreeProduct item = new HomeTopThreeProduct();
        item.serviceName = "免费领赠险";
        item.serviceCode = "DailyStepInsurance";
        item.materialDesc = "5万元保额待领取";
        item.gotoUrl = "http://gwbk-uat.insurer.example/m/run-app/land";
        dataList.add(item);

        item = new HomeTopThreeProduct();
        item.serviceName = "金融服务";
        item.serviceCode = "Wealth";
        item.money = "20";
        item.materialDesc = "万最高承保额";
        item.gotoUrl = "zaapp://zai.home.tab.wealth";
        dataList.add(item);

        item = new HomeTopThreeProduct();
        item.serviceName = "大咖讲堂";
        item.serviceCode = "";
        item.materialDesc = "重疾险怎么买";
        item.gotoUrl = "https://trip.insurer.example/product/H5/information/articleDetail/art1063318024537006080";
        dataList.add(item);

        result.dataList = dataList;

        return result;
    }
}
