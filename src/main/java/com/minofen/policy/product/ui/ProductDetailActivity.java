/*
 * Shows one insurance product's detail screen, keyed by the goodsCode intent extra. It first fills
 * the section components from per-product cache, then fetches a layout record and a goods-info
 * record whose callbacks fill the media, header, features, claim procedure, FAQ and guarantee
 * sections. The guarantee modal and the layout bean are shared fields that can arrive in either
 * order, and each setter applies the layout flags to the modal once both exist. Scroll events
 * drive the title fade, status-bar icon style, pinned tab strip, tab highlight, floating video and
 * back-to-top button. The pay, share and service buttons read the current fields when clicked.
 */
package com.minofen.policy.product.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.product.ProductUrls;
import com.minofen.policy.product.api.ProductApi;
import com.minofen.policy.product.component.ProductClaimProcedureComponent;
import com.minofen.policy.product.component.ProductFeatureComponent;
import com.minofen.policy.product.component.ProductGuarenteeComponent;
import com.minofen.policy.product.component.ProductHeaderComponent;
import com.minofen.policy.product.component.ProductLiabilityListComponent;
import com.minofen.policy.product.component.ProductMediaComponent;
import com.minofen.policy.product.component.ProductQuestionListComponent;
import com.minofen.policy.product.component.ProductTinyVideoComponent;
import com.minofen.policy.product.component.bean.ProductClause;
import com.minofen.policy.product.component.bean.ProductCombinedDetail;
import com.minofen.policy.product.component.bean.ProductDetailGroup;
import com.minofen.policy.product.component.bean.ProductGuarenteeModal;
import com.minofen.policy.product.component.bean.ProductGuarenteePeriod;
import com.minofen.policy.product.component.bean.ProductInformationModal;
import com.minofen.policy.product.component.bean.ProductPlanDetail;
import com.minofen.policy.product.component.bean.ProductQuestionList;
import com.minofen.policy.product.component.bean.ProductResourceList;
import com.minofen.policy.product.component.GuaranteeDialog;
import com.minofen.policy.product.data.ProductGoodInfoBean;
import com.minofen.policy.product.data.ProductGoodInfoDto;
import com.minofen.policy.product.data.ProductGoodLayoutBean;
import com.minofen.policy.product.data.ProductGoodLayoutDto;
import com.minofen.policy.product.data.ProductGoodLayoutInsureTagBean;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.manager.CmsManager;
import com.minofen.user.webview.share.ShareDialog;
import com.minofen.user.webview.share.WeChatShareHelper;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ProductDetailActivity extends ActivityBase {
    /**
     * Action URI constant for this screen; nothing inside this class reads it.
     */
    public static final String ACTION_URI = "zaapp://zai.insurance.detail";

    /**
     * Pinned tab strip and its container, used only when supportsImmersiveTitle() is true.
     */
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.tab_container)
    LinearLayout mTabContainer;

    /**
     * Alternate tab strip and container, used only when supportsImmersiveTitle() is false.
     */
    @BindView(R.id.stick_tab_layout)
    TabLayout mStickTabLayout;

    @BindView(R.id.stick_tab_container)
    LinearLayout mStickTabContainer;

    /**
     * Shows the startingPrice of the selected code map, refreshed whenever a plan choice changes.
     */
    @BindView(R.id.price_text)
    TextView mPriceText;

    @BindView(R.id.product_media)
    ProductMediaComponent mProductMediaComponent;

    @BindView(R.id.product_feature)
    ProductFeatureComponent mProductFeatureComponent;

    @BindView(R.id.product_header)
    ProductHeaderComponent mProductHeaderComponent;

    @BindView(R.id.product_guarentee)
    ProductGuarenteeComponent mProductGuarenteeComponent;

    /**
     * Floating video window, attached or detached by the scroll listener depending on whether the
     * media area has scrolled out of view.
     */
    @BindView(R.id.tiny_video_window)
    ProductTinyVideoComponent mTinyVideoWindow;

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    @BindView(R.id.pay_btn)
    Button mPayButton;

    @BindView(R.id.service_layout)
    View mServiceLayout;

    /**
     * Spacer above the immersive title, resized to the status bar height so the title clears the
     * system bar.
     */
    @BindView(R.id.immersive_status_bar)
    View imersiveStatusBar;

    @BindView(R.id.immersive_title_layout)
    View immersiveTitleLayout;

    @BindView(R.id.immersive_back_button)
    ImageView immersiveBackImage;

    @BindView(R.id.immersive_share_button)
    ImageView immersiveShareImage;

    /**
     * Spacer above the normal title, given the same height so both title layouts line up while
     * they cross-fade.
     */
    @BindView(R.id.normal_status_bar)
    View normalStatusBar;

    @BindView(R.id.normal_title_layout)
    View normalTitleLayout;

    @BindView(R.id.normal_title_text)
    TextView normalTitleText;

    @BindView(R.id.normal_back_button)
    ImageView normalBackImage;

    @BindView(R.id.normal_share_button)
    ImageView normalShareImage;

    /**
     * Title bar used only on the non-immersive path; the immersive path hides it.
     */
    @BindView(R.id.stick_title_layout)
    View stickTitleLayout;

    @BindView(R.id.stick_title_text)
    TextView stickTitleText;

    @BindView(R.id.stick_back_button)
    ImageView stickBackImage;

    @BindView(R.id.stick_share_button)
    ImageView stickShareImage;

    @BindView(R.id.product_claim_procedure)
    ProductClaimProcedureComponent mProductClaimProcedureComponent;

    @BindView(R.id.product_question)
    ProductQuestionListComponent mProductQuestionComponent;

    /**
     * Back-to-top button, shown only once the user has scrolled past the middle of the feature
     * section.
     */
    @BindView(R.id.back_top_icon)
    ImageView backTopImage;

    /**
     * Its measured height is the overlay height on the immersive path, used for tab scroll offsets
     * and the section-hit test.
     */
    @BindView(R.id.float_layout)
    View floatLayout;

    /**
     * Retry view, shown only when a fetch fails and no cached content was displayed.
     */
    @BindView(R.id.no_network_view)
    View reloadView;

    /**
     * Filled by the two separate fetches, so either can be null until its response arrives;
     * purchase, share and the header information check for null.
     */
    ProductGuarenteeModal guaranteeModal;
    ProductGoodLayoutBean goodsLayout;

    /**
     * 配置商品Id
     */
    private String goodsCode;

    /**
     * Returns a new ProductApi; requestRemoteData casts presenter to ProductApi, so the two must
     * stay the same type.
     */
    public BasePresenter initialize() {
        return createPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_product_detail;
    }

    public ProductApi createPresenter() {
        return new ProductApi();
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // May be null or empty; every cache lookup and request is keyed by it, and share and
        // service do nothing when it is empty.
        goodsCode = intent.getStringExtra("goodsCode");
    }

    // 是否使用沉浸式标题栏
    boolean supportsImmersiveTitle() {
        // True on API 21 and above; this one check chooses between the immersive title with
        // mTabLayout and the stick title with mStickTabLayout everywhere in the class.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    // 恢复默认的状态栏样式
    void resetStatusBarStyle() {
        // Replaces every system UI flag with the default, which also clears the light-status-bar
        // flag; below API 23 it does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    void setLightStatusBar() {
        // Replaces all flags with the light-status-bar flag, which gives dark icons; below API 23
        // it does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Builds the title area: on the immersive path the page draws under a transparent status bar
     * with spacer views, and otherwise a plain stick title is shown.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    void setupImmersiveTitle() {
        hideTitleBar();
        if (supportsImmersiveTitle()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // A transparent bar lets the product media show through behind the status bar
                // icons.
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            resetStatusBarStyle();

            // Only the immersive title is visible at first; onScrollChanged later shows the normal
            // title and fades it in.
            immersiveTitleLayout.setVisibility(View.VISIBLE);
            normalTitleLayout.setVisibility(View.GONE);
            stickTitleLayout.setVisibility(View.GONE);

            float titleHeight = 0;
            // Looks up the system status_bar_height dimension; if the resource is missing the id
            // is 0 and both spacers are set to height 0.
            int height = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (height > 0) {
                titleHeight = context.getResources().getDimensionPixelSize(height);
            }
            ViewGroup.LayoutParams statusBarParams = imersiveStatusBar.getLayoutParams();
            if (statusBarParams != null) {
                statusBarParams.height = (int) titleHeight;
                imersiveStatusBar.setLayoutParams(statusBarParams);
            }

            ViewGroup.LayoutParams params2 = normalStatusBar.getLayoutParams();
            if (params2 != null) {
                params2.height = (int) titleHeight;
                normalStatusBar.setLayoutParams(params2);
            }

            View mainView = getWindow().getDecorView();
            // Lets the decor view consume insets normally, then clears the top system inset so
            // content is laid out under the status bar while the left, right and bottom insets
            // stay.
            mainView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    insets = v.onApplyWindowInsets(insets);
                    return insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(),
                            0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                }
            });
            // Asks for a fresh insets pass so the new listener takes effect at once.
            ViewCompat.requestApplyInsets(mainView);

            // Both the immersive and the normal title get back and share handlers, because both
            // can be visible during the cross-fade.
            immersiveBackImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack3();
                }
            });

            immersiveShareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareProduct();
                }
            });

            normalBackImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack3();
                }
            });
            normalShareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareProduct();
                }
            });
        } else {
            // Below API 21 there is no transparent status bar, so only the stick title is shown
            // and given handlers.
            stickTitleLayout.setVisibility(View.VISIBLE);
            immersiveTitleLayout.setVisibility(View.GONE);
            normalTitleLayout.setVisibility(View.GONE);

            stickBackImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack3();
                }
            });

            stickShareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareProduct();
                }
            });
        }
    }

    /**
     * Back from any title layout just finishes the activity.
     */
    void goBack3() {
        finish();
    }

    /**
     * Does nothing when goodsCode is empty; otherwise it opens a share dialog for the product page
     * URL.
     */
    void shareProduct() {
        if (!TextUtils.isEmpty(goodsCode)) {
            final StringBuffer url = new StringBuffer();
            // The share URL is the product base URL followed by "p/", the goods code and "#/".
            url.append(ProductUrls.getBaseUrl()).append("p/").append(goodsCode).append("#/");
            ShareDialog.Builder builder = new ShareDialog.Builder(this);
            builder.setShareId(url.toString()).setCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }).setPlatforms(new int[] {2, 3}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String title = "示例公司";
                    String desc = "做有温度的保险";
                    String iconUrl = "https://static.example/website/mobile/assets/images/public/qrlogo.jpg";
                    // Each default title, description and icon is replaced only by a non-empty
                    // field from the layout bean.
                    if (goodsLayout != null) {
                        ProductGoodLayoutBean bean = goodsLayout;
                        if (!TextUtils.isEmpty(bean.shareTitle)) {
                            title = bean.shareTitle;
                        }
                        if (!TextUtils.isEmpty(bean.shareIcon)) {
                            iconUrl = bean.shareIcon;
                        }
                        if (!TextUtils.isEmpty(bean.shareDesp)) {
                            desc = bean.shareDesp;
                        }
                    }
                    // A which value of 2 shares to a chat session and 3 to the timeline; any other
                    // value shares nothing.
                    if (which == 2) {
                        WeChatShareHelper.getInstance().shareWebpageToSession(null, title, desc, url.toString(), iconUrl);
                    } else if (which == 3) {
                        WeChatShareHelper.getInstance().shareWebpageToTimeline(null, title, desc, url.toString(), iconUrl);
                    }
                }
            });
            builder.build().show();
        }
    }

    /**
     * Does nothing until both the guarantee modal and the layout have arrived, so early taps on
     * the pay button are ignored.
     */
    void purchase() {
        if (guaranteeModal != null && goodsLayout != null) {
            final boolean intelligencyUnderwrite = goodsLayout.intelligencyUnderwrite;
            // With several plans, the user picks one in a dialog, and each change there updates
            // the price text from the newly selected code map.
            if (guaranteeModal.hasMultiplePlans()) {
                GuaranteeDialog guaranteeDialog = new GuaranteeDialog(this, guaranteeModal, intelligencyUnderwrite, new ProductLiabilityListComponent.LiabilityListListener() {
                    @Override
                    public void onChanged() {
                        ProductGoodInfoBean.ProductCodeMapBean bean = guaranteeModal.getSelectedCodeMap();
                        if (bean != null) {
                            mPriceText.setText(bean.startingPrice);
                        }
                    }
                });
                guaranteeDialog.show();
            } else {
                // With a single plan, it routes straight to an order page; if no code map is
                // selected it returns without navigating.
                ProductGoodInfoBean.ProductCodeMapBean bean = guaranteeModal.getSelectedCodeMap();
                if (bean == null) {
                    return;
                }
                StringBuffer sb = new StringBuffer();
                sb.append(ProductUrls.getBaseUrl());
                // The intelligencyUnderwrite flag from the layout picks one of two order paths.
                if (intelligencyUnderwrite) {
                    sb.append("dm/order/orderFilling?");
                } else {
                    sb.append("dm/order/HealthNotify?");
                }
                // The goods code, campaign id and package id of the selected code map are appended
                // as query parameters as they are, without encoding.
                sb.append("goodsCode=").append(bean.goodsCode).append("&campaignDefId=").append(bean.campaignId).append("&packageDefId=").append(bean.packageId);
                new AppRouter().navigate(this, sb.toString());
            }
        }
    }

    /**
     * Routes to the goToUrl of the CMS item stored under goodsCode, or to the service home URL
     * when there is no such item; does nothing when goodsCode is empty.
     */
    void openService() {
        if (!TextUtils.isEmpty(goodsCode)) {
            CMSItem item = CmsManager.getInstance().getCmsItem(goodsCode);
            if (item != null) {
                String goToUrl = item.goToUrl;
                new AppRouter().navigate(this, goToUrl);
            } else {
                new AppRouter().navigate(this, ProductUrls.getServiceHomeUrl());
            }
        }
    }

    /**
     * Sets up the title and tabs first, because the scroll and tab logic read which path
     * supportsImmersiveTitle() chose.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initViews() {
        setupImmersiveTitle();
        initTabLayout();

        backTopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the top without animation; the scroll listener then hides this
                // button and resets the title state.
                mScrollView.scrollTo(0, 0);
            }
        });

        //设置跟随视频View
        mProductMediaComponent.setTinyVideoComponent(mTinyVideoWindow);

        mPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchase();
            }
        });

        //设置保障详情变化的Listener
        mProductGuarenteeComponent.setListener(new ProductLiabilityListComponent.LiabilityListListener() {
            @Override
            public void onChanged() {
                // When the user changes the plan inside the guarantee section, the price is
                // refreshed from the new selection and the header information is rebuilt, since
                // its period and age come from the selected plan.
                if (guaranteeModal != null) {
                    ProductGoodInfoBean.ProductCodeMapBean bean = guaranteeModal.getSelectedCodeMap();
                    if (bean != null) {
                        mPriceText.setText(bean.startingPrice);
                    }
                }
                mProductHeaderComponent.setInformation(buildProductInformation());
            }
        });

        mServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openService();
            }
        });

        // Each scroll event updates the title and tabs, then three threshold checks on the same
        // scrollY.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The work is posted to the main thread because it reads measured sizes and
                // changes view visibility.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @SuppressLint("RestrictedApi")
                    @Override
                    public void run() {
                        onScrollChanged(scrollY);
                        int productMediaHeight = mProductMediaComponent.getMeasuredHeight();
                        int featureComponentTop = mProductFeatureComponent.getTop();
                        int featureComponentHeight = mProductFeatureComponent.getMeasuredHeight();
                        // Example: with media 800 px tall, the video moves into the floating
                        // window once scrollY passes 800 and returns below that.
                        if (scrollY > productMediaHeight) {
                            mTinyVideoWindow.attachVideo();
                        } else {
                            mTinyVideoWindow.detachVideo();
                        }

                        // Example: with the feature section at top 1500 and height 600, the
                        // back-to-top button appears once scrollY passes 1800.
                        if (scrollY > (featureComponentTop + featureComponentHeight / 2)) {
                            backTopImage.setVisibility(View.VISIBLE);
                        } else {
                            backTopImage.setVisibility(View.GONE);
                        }

                        // This uses the same threshold of a quarter of the media height as the
                        // normal-title switch in onScrollChanged, so dark icons appear together
                        // with the opaque title.
                        if (scrollY > productMediaHeight / 4) {
                            setLightStatusBar();
                        } else {
                            resetStatusBarStyle();
                        }
                    }
                });
            }
        });
    }

    /**
     * Updates the title and pinned tabs, then highlights the tab of the section under the overlay;
     * the tab indicator follows the page here, while onTabSelected makes the page follow a tapped
     * tab.
     */
    @SuppressLint("RestrictedApi")
    void onScrollChanged(int scrollY) {
        final int mediaHeight = mProductMediaComponent.getMeasuredHeight();
        final int headerHeight = mProductHeaderComponent.getMeasuredHeight();
        final int mediaHeaderHeight = mediaHeight + headerHeight;
        if (supportsImmersiveTitle()) {
            final int tabHeight = floatLayout.getMeasuredHeight();
            // Example: media 800 and scrollY 200 give ratio 0.25, so the immersive title has alpha
            // 0.75 and the normal title 0.25; from scrollY 800 on the ratio is capped at 1.
            float ratio = scrollY / (1.0f * mediaHeight);
            if (ratio > 1.0f) {
                ratio = 1.0f;
            }
            // The normal title is made visible only past a quarter of the media height, so it
            // cannot catch taps while it is still nearly transparent.
            if (scrollY > mediaHeight / 4) {
                normalTitleLayout.setVisibility(View.VISIBLE);
            } else {
                normalTitleLayout.setVisibility(View.GONE);
            }
            immersiveTitleLayout.setAlpha(1.0f-ratio);
            normalTitleLayout.setAlpha(ratio);

            // Example: media 800, header 300 and an overlay height of 120 pin the tab container
            // once scrollY passes 980.
            if ((scrollY + tabHeight) > mediaHeaderHeight) {
                mTabContainer.setVisibility(View.VISIBLE);
            } else {
                mTabContainer.setVisibility(View.GONE);
            }
        } else {
            // A hidden container counts as 0 tall and a visible one counts its own height, so it
            // shows past scrollY 1100 (for a combined media and header height of 1100) and hides
            // again only below 1100 minus its height.
            final int tabHeight = (mStickTabContainer.getVisibility() == View.GONE) ? 0 : mStickTabContainer.getMeasuredHeight();
            if ((scrollY + tabHeight) > mediaHeaderHeight) {
                mStickTabContainer.setVisibility(View.VISIBLE);
            } else {
                mStickTabContainer.setVisibility(View.GONE);
            }
        }

        //计算TabLayout与View的关系
        List<View> items = new ArrayList<>();
        // This order must match the tab titles in addTabs and the position cases in onTabSelected.
        items.add(mProductGuarenteeComponent);
        items.add(mProductFeatureComponent);
        items.add(mProductClaimProcedureComponent);
        items.add(mProductQuestionComponent);
        //滑到底部的时候需要处理
        //判断NestedScrollView是否滑动到底
        if ((mScrollView.computeVerticalScrollExtent() + mScrollView.computeVerticalScrollOffset() + 50) >= mScrollView.computeVerticalScrollRange()) {
            //滑动到底部，选中最后一个
            if (supportsImmersiveTitle()) {
                // Near the bottom (within 50 px) the last tab, index 3, is highlighted even when
                // the FAQ section's top has not reached the overlay, because a short last section
                // may never reach it.
                mTabLayout.setScrollPosition(items.size() - 1, 0, true);
            } else {
                mStickTabLayout.setScrollPosition(items.size() - 1, 0, true);
            }
        } else {
            //从下往上找
            for (int i = 0; i < items.size(); i++) {
                // Walks the sections from last to first and highlights the first one whose top is
                // at or above the overlay's bottom edge; when the view is still above the
                // guarantee section, no tab changes.
                int index = items.size() - 1 - i;
                View view = items.get(index);
                int top = view.getTop();
                if (supportsImmersiveTitle()) {
                    // setScrollPosition only moves the indicator and the selected text and does
                    // not select a tab, so onTabSelected is not triggered and does not scroll the
                    // page again.
                    if (floatLayout.getMeasuredHeight() + scrollY >= top) {
                        mTabLayout.setScrollPosition(index, 0, true);
                        break;
                    }
                } else {
                    if (mStickTabContainer.getMeasuredHeight() + scrollY >= top) {
                        mStickTabLayout.setScrollPosition(index, 0, true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Stores the layout and, if the guarantee modal is already here, applies the layout's display
     * settings to it; setGuaranteeModal does the same for the opposite arrival order, so the two
     * blocks must be kept the same.
     */
    void setGoodsLayout(ProductGoodLayoutBean bean) {
        this.goodsLayout = bean;
        if (bean != null && guaranteeModal != null) {
            // Only the value 1 turns on the detail view or the plan-compare selection; any other
            // value, 0 included, turns them off.
            boolean detailVisible = (bean.isDisplayPremium == 1) ? true : false;
            boolean priceVisible = (TextUtils.isEmpty(bean.privacyUrl)) ? false : true;
            guaranteeModal.setDetailVisible(detailVisible);
            guaranteeModal.setPriceVisible(priceVisible);
            // privacyUrl is both the visibility test for the price and the value passed to
            // setProductCode.
            guaranteeModal.setProductCode(bean.privacyUrl);
            guaranteeModal.setCoverageText(bean.customize1);
            boolean selected = (1 == bean.planCompare) ? true : false;
            guaranteeModal.setPlanSelected(selected);
        }
    }

    /**
     * Stores the modal and applies the layout settings if the layout has already arrived, then
     * rebuilds the header information in either case.
     */
    void setGuaranteeModal(ProductGuarenteeModal modal) {
        this.guaranteeModal = modal;
        if (modal != null && goodsLayout != null) {
            ProductGoodLayoutBean bean = goodsLayout;
            boolean detailVisible = (bean.isDisplayPremium == 1) ? true : false;
            boolean priceVisible = (TextUtils.isEmpty(bean.privacyUrl)) ? false : true;
            guaranteeModal.setDetailVisible(detailVisible);
            guaranteeModal.setPriceVisible(priceVisible);
            guaranteeModal.setProductCode(bean.privacyUrl);
            guaranteeModal.setCoverageText(bean.customize1);
            boolean selected = (1 == bean.planCompare) ? true : false;
            guaranteeModal.setPlanSelected(selected);
        }
        // Rebuilt even when the modal is null, so the header still gets the name and tags from the
        // layout.
        mProductHeaderComponent.setInformation(buildProductInformation());
    }

    /**
     * Builds the header information from whatever has arrived: the name and tags come from the
     * layout, and the guarantee period and insured age come from the modal's selected plan.
     */
    public ProductInformationModal buildProductInformation() {
        ProductInformationModal ret = new ProductInformationModal();
        List<String> mTags = new ArrayList<>();
        if (goodsLayout != null) {
            ProductGoodLayoutBean bean = goodsLayout;
            ret.setName(bean.goodsName);
            // Tags keep the order of insureTagList; a null or empty list gives an empty tag list,
            // while a missing layout leaves the tags unset.
            if (bean.insureTagList != null && bean.insureTagList.size() > 0) {
                for (ProductGoodLayoutInsureTagBean item : bean.insureTagList) {
                    mTags.add(item.name);
                }
            }
            ret.setTags(mTags);
        }
        if (guaranteeModal != null) {
            ProductCombinedDetail detail = guaranteeModal.getSelectedPlan();
            // The selected plan's code is parsed into a guarantee period, and its name is used as
            // the insured-age text.
            ret.setGuaranteePeriod(ProductGuarenteePeriod.parse(detail.getCode()));
            ret.setInsuredAge(detail.getName());
        }
        return ret;
    }

    @Override
    public void initData() {
        // Cached content is shown at once; the loading indicator appears only when nothing
        // suitable was cached.
        boolean loaded = loadLocalData();
        if (!loaded) {
            showLoading();
        }
        // The loaded flag becomes showErrorToast: with cached content on screen a failure shows
        // only a toast, and without it the reload view is shown.
        requestRemoteData(loaded);
    }

    /**
     * The reload view starts a fresh remote fetch with showErrorToast false, so another failure
     * shows the reload view again.
     */
    void showReloadView() {
        reloadView.setVisibility(View.VISIBLE);
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                hideReloadView();
                requestRemoteData(false);
            }
        });
    }

    void hideReloadView() {
        reloadView.setVisibility(View.GONE);
    }

    /**
     * Fills each section from cache keyed by goodsCode and returns true if the header, feature or
     * question data was found; claim-procedure data alone does not count.
     */
    boolean loadLocalData() {
        boolean isDataLoaded = false;
        ProductPlanDetail data = ProductPlanDetail.loadFromCache(goodsCode);
        if (data != null) {
            mProductHeaderComponent.setData(data);
        }

        ProductClause feature = ProductClause.loadFromCache(goodsCode);
        if (feature != null) {
            mProductFeatureComponent.setData(feature);
        }

        ProductDetailGroup detail = ProductDetailGroup.loadFromCache(goodsCode);
        if (detail != null) {
            mProductClaimProcedureComponent.setData(detail);
        }

        ProductQuestionList questions = ProductQuestionList.loadFromCache(goodsCode);
        if (questions != null) {
            mProductQuestionComponent.setData(questions);
        }

        if (data != null || feature != null || questions != null) {
            isDataLoaded = true;
        }
        return isDataLoaded;
    }

    /**
     * Sends the layout and goods-info requests with separate callbacks; the two setters handle the
     * results in either order, and each callback hides the loading indicator.
     */
    void requestRemoteData(final boolean showErrorToast) {
        ((ProductApi) presenter).fetchGoodLayout(0, goodsCode, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object resultObj) {
                // Each callback hides the loading indicator on success or failure, so it goes away
                // when the first response comes back.
                hideLoading();
                if (resultObj instanceof ProductGoodLayoutDto) {
                    ProductGoodLayoutDto dto = (ProductGoodLayoutDto) resultObj;
                    List<ProductGoodLayoutBean> list = dto.result;
                    if (list != null && list.size() > 0) {
                        ProductGoodLayoutBean bean = list.get(0);
                        if (bean != null) {
                            // The layout is stored before the sections are filled so that
                            // buildProductInformation below can read the name and tags.
                            setGoodsLayout(bean);

                            stickTitleText.setText(bean.goodsName);
                            normalTitleText.setText(bean.goodsName);
                            // Media data is passed to its component but, unlike the sections
                            // below, is not cached.
                            ProductResourceList mediaModal = bean.getProductMediaModal();
                            mProductMediaComponent.setData(mediaModal);

                            ProductPlanDetail headerModal = bean.getProductHeaderModal();
                            if (headerModal != null) {
                                mProductHeaderComponent.setData(headerModal);
                                // Each section is saved to cache under goodsCode, and
                                // loadLocalData reads it back on the next visit.
                                headerModal.saveToCache(goodsCode);
                            }
                            // Rebuilt here so the header gets the new name and tags even if the
                            // goods info arrived first.
                            mProductHeaderComponent.setInformation(buildProductInformation());

                            ProductClause featureModal = bean.getProductFeatureModal();
                            if (featureModal != null) {
                                featureModal.saveToCache(goodsCode);
                                mProductFeatureComponent.setData(featureModal);
                            }

                            ProductDetailGroup procedure = bean.getProductClaimProcedureModal();
                            if (procedure != null) {
                                procedure.saveToCache(goodsCode);
                                mProductClaimProcedureComponent.setData(procedure);
                            }

                            ProductQuestionList question = bean.getProductQuestionModal();
                            if (question != null) {
                                question.saveToCache(goodsCode);
                                mProductQuestionComponent.setData(question);
                            }
                        }
                    }
                }
            }

            // Both callbacks handle failure the same way; when both fail with no cached data,
            // showReloadView simply runs twice.
            @Override
            public void onNoData(int requestId, ResponseBase responseBase) {
                hideLoading();
                // Toasts only when a return message is available; with cached data and a null
                // response body, nothing is shown.
                if (!showErrorToast) {
                    showReloadView();
                } else if (responseBase != null) {
                    ToastUtils.showToastWithFallback(responseBase.returnMsg);
                }
            }
        });
        ((ProductApi) presenter).fetchGoodInfo(0, goodsCode, new DataCallback() {

            @Override
            public void onDataBack(int requestId, Object resultObj) {
                hideLoading();
                if (resultObj instanceof ProductGoodInfoDto) {
                    ProductGoodInfoDto dto = (ProductGoodInfoDto) resultObj;
                    List<ProductGoodInfoBean> list = dto.result;
                    if (list != null && list.size() > 0) {
                        ProductGoodInfoBean bean = list.get(0);
                        if (bean != null) {
                            // The guarantee modal comes from the first result entry; the setter
                            // runs before the modal goes to the component, so the layout flags are
                            // already applied.
                            ProductGuarenteeModal modal = bean.getProductGuarenteeModal();
                            setGuaranteeModal(modal);
                            modal.setPlanName(goodsCode);
                            mProductGuarenteeComponent.setData(modal);

                            // Rebuilt again so the header shows the period and age of the newly
                            // arrived plan.
                            mProductHeaderComponent.setInformation(buildProductInformation());
                        }
                    }
                }
            }

            @Override
            public void onNoData(int requestId, ResponseBase responseBase) {
                hideLoading();
                if (!showErrorToast) {
                    showReloadView();
                } else if (responseBase != null) {
                    ToastUtils.showToastWithFallback(responseBase.returnMsg);
                }
            }
        });
    }

    /**
     * Sets up only the strip for the current path: fixed mode, green indicator, and the tab
     * listener, then adds the four tabs.
     */
    void initTabLayout() {
        TabLayout tabLayout = null;
        if (supportsImmersiveTitle()) {
            tabLayout = mTabLayout;
        } else {
            tabLayout = mStickTabLayout;
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.brand_green));
        // The first color is for normal tab text and the second for selected tab text.
        tabLayout.setTabTextColors(Color.parseColor("#464646"), Color.parseColor("#12C287"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int height = 0;
                if (supportsImmersiveTitle()) {
                    height = floatLayout.getMeasuredHeight();
                } else {
                    height = mStickTabContainer.getMeasuredHeight();
                }
                // Scrolls to the chosen section's top minus the overlay height, so the section
                // starts just below the pinned title and tabs instead of under them.
                int pos = tab.getPosition();
                if (pos == 0) {
                    //保障详情
                    mScrollView.scrollTo(0, mProductGuarenteeComponent.getTop() - height);
                } else if (pos == 1) {
                    //产品特色
                    mScrollView.scrollTo(0, mProductFeatureComponent.getTop() - height);
                } else if (pos == 2) {
                    //理赔说明
                    mScrollView.scrollTo(0, mProductClaimProcedureComponent.getTop() - height);
                } else if (pos == 3) {
                    //FAQ
                    mScrollView.scrollTo(0, mProductQuestionComponent.getTop() - height);
                }
            }

            // Tapping the tab that is already selected does not scroll.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        addTabs();
    }

    /**
     * Adds guarantee details, product features, claim instructions and FAQ in that order;
     * positions 0 to 3 map to the components in onTabSelected and in onScrollChanged.
     */
    public void addTabs() {
        final String[] mTabs = new String[]{"保障详情", "产品特色", "理赔说明", "常见问题"};

        for (String title : mTabs) {
            if (supportsImmersiveTitle()) {
                TabLayout.Tab mTab = mTabLayout.newTab();
                mTab.setText(title);
                mTabLayout.addTab(mTab);
            } else {
                TabLayout.Tab mTab = mStickTabLayout.newTab();
                mTab.setText(title);
                mStickTabLayout.addTab(mTab);
            }
        }
    }

    @Override
    public void onResume() {
        // The tracing hooks wrap the super call, and the current video resumes when the screen
        // comes back.
        NBSAppInstrumentation.activityResumeBeginIns(ProductDetailActivity.this.getClass().getName());
        super.onResume();
        mProductMediaComponent.playCurrentVideo();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        // Videos are paused when the screen loses the foreground.
        super.onPause();
        mProductMediaComponent.pauseAllVideos();
    }

    @Override
    public void onDestroy() {
        // Videos are stopped when the activity is destroyed.
        super.onDestroy();
        mProductMediaComponent.stopAllVideos();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, which runs the base-class setup, and ends after
        // it.
        NBSTraceEngine.startTracing(ProductDetailActivity.this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // Key presses are reported to the tracing hooks and then handled by the base class as
        // usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ProductDetailActivity.this.getClass().getName());
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onRestart(){
        NBSAppInstrumentation.activityRestartBeginIns(ProductDetailActivity.this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the tracing state monitor before the super call.
        NBSApplicationStateMonitor.getInstance().activityStarted(ProductDetailActivity.this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(ProductDetailActivity.this.getClass().getName());
        super.onStop();
    }
}
