/*
 * Shows a product-feature section from a ProductClause. setData rebuilds only when given a
 * different object, and populateViews re-inflates the layout, hiding the whole component for a
 * null clause. Otherwise, the remark goes into a ProductWebViewComponent, and each non-empty name
 * is treated as an image address loaded by Fresco into a SimpleDraweeView. Each image's height is
 * set once its final image arrives. Liability info, when present, is appended as a
 * ProductUserCaseComponent after the images.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ProductClause;
import com.minofen.policy.product.component.bean.ProductLiabilityInfo;

public class ProductFeatureComponent extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.component_title)
    TextView componentTitle;
    @BindView(R.id.content_view)
    LinearLayout contentLayout;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;

    /**
     * Last clause passed to setData; null until one is set, and read by populateViews.
     */
    ProductClause featureInfo;

    public  ProductFeatureComponent(Context context) {
        this(context, null);
    }

    public  ProductFeatureComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
    }

    public void  setData(ProductClause featureInfo) {
        if (PatchProxy.proxy(new Object[]{featureInfo}, this, changeQuickRedirect, false, 13548,
                new Class[]{ProductClause.class}, void.class).isSupported) {
            return;
        }
        // Reference comparison: the same object again skips the rebuild, and a first call with
        // null inflates nothing, so the view keeps its default visibility.
        if (this.featureInfo != featureInfo) {
            this.featureInfo = featureInfo;
            populateViews();
        }
    }

    void populateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13549, new Class[0], void.class).isSupported) {
            return;
        }
        removeAllViews();

        // The layout is inflated even for a null clause, which then only hides the component
        // without binding fields.
        inflate(getContext(), R.layout.product_detail_feature_layout, this);

        if (featureInfo != null) {
            setVisibility(VISIBLE);

            // Binding happens only in this branch, so the fields stay unbound while featureInfo is
            // null.
            ButterKnife.bind(this);

            final String description = featureInfo.getRemark();
            if (!TextUtils.isEmpty(description)) {
                ProductWebViewComponent fragment = new ProductWebViewComponent(getContext(), description);
                webLayout.addView(fragment);
            }

            componentTitle.setText("产品特色");
            if (featureInfo.getNames() != null) {
                // A null names list adds no images, and null or empty entries are skipped one by
                // one.
                for (String name : featureInfo.getNames()) {
                    if (!TextUtils.isEmpty(name)) {
                        // Prepend "http:" to addresses that lack an http or https scheme
                        if (!name.startsWith("http:") && !name.startsWith("https:")) {
                            // Example: a value beginning with two slashes gets http: placed in
                            // front, while values already starting with http: or https: pass
                            // through unchanged.
                            name = "http:" + name;
                        }
                        // Each name gets its own view and listener, and the listener resizes that
                        // same imageView.
                        final SimpleDraweeView imageView = new SimpleDraweeView(getContext());
                        BaseControllerListener listener = new BaseControllerListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                                updateImageHeight(id, (ImageInfo) imageInfo, animatable);
                            }

                            @Override
                            public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                                onIntermediateImageLoaded(id, (ImageInfo) imageInfo);
                            }

                            public void onIntermediateImageLoaded(String id, ImageInfo imageInfo) {

                            }

                            // Scales the image to the screen width, keeping its aspect ratio
                            public void updateImageHeight(String id, ImageInfo imageInfo,
                                                          Animatable animatable) {
                                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect,
                                        false, 13550, new Class[]{String.class, ImageInfo.class, Animatable.class},
                                        void.class).isSupported) {
                                    return;
                                }
                                // A final image without info leaves the view at its WRAP_CONTENT
                                // layout params.
                                if(imageInfo == null) {
                                    return;
                                }

                                // Reads the params given by contentLayout.addView below, which
                                // runs when the controller is set up, before the final image
                                // arrives.
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                int imageHeight = imageInfo.getHeight();
                                int imageWidth = imageInfo.getWidth();
                                WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

                                DisplayMetrics outMetrics = new DisplayMetrics();
                                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                                layoutParams.width = outMetrics.widthPixels;
                                // Example: a 1080 px wide screen and a 750 by 1500 image give 1080
                                // * 1500 / 750 = 2160 px of height, keeping the image's aspect
                                // ratio.
                                layoutParams.height = (int)((float)(layoutParams.width * imageHeight) / imageWidth);

                                imageView.setLayoutParams(layoutParams);
                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 13551,
                                        new Class[]{String.class, Throwable.class}, void.class).isSupported) {
                                    return;
                                }
                                // A failed load only prints the stack trace, and the view stays in
                                // the layout at its initial size.
                                throwable.printStackTrace();
                            }

                        };

                        // The parsed Uri and the resizing listener are attached together, so the
                        // listener sees this view's load events.
                        DraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setControllerListener(listener)
                                .setUri(Uri.parse(name)).build();

                        imageView.setController(controller);

                        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);

                        contentLayout.addView(imageView, params);

                    }
                }
            }

            // Added after the loop, so the liability section always follows the images in
            // contentLayout.
            ProductLiabilityInfo liabilityInfo = featureInfo.getLiabilityInfo();
            if (liabilityInfo != null) {
                ProductUserCaseComponent userCase = new ProductUserCaseComponent(getContext());
                userCase.setData(liabilityInfo);

                contentLayout.addView(userCase);
            }
        } else {
            // A null clause hides the whole component rather than showing an empty layout.
            setVisibility(GONE);
        }
    }
}
