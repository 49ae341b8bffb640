/*
 * Loads an image URL into a view. Only FinanceImageView targets get a controller, which is built
 * from the view's own Fresco builder. An empty URL clears any ImageView, while a non-empty URL on
 * another kind of view is ignored.
 */
package com.minofen.finance.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.minofen.finance.widget.FinanceImageView;

public class ImageLoader {

    /**
     * The context argument is not used; everything needed comes from the view.
     */
    public static void display(Context context, String url, ImageView imageView) {
        loadInto(url, imageView);
    }

    private static void loadInto(String url, ImageView view) {
        // A null view is ignored for both empty and non-empty URLs.
        if (null == view) {
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            if (view instanceof FinanceImageView) {
                int width = 0;
                int height = 0;
                ViewGroup.LayoutParams layout = view.getLayoutParams();
                if (layout != null) {
                    // The layout params may hold negative constants such as MATCH_PARENT or
                    // WRAP_CONTENT rather than pixel sizes, and the checks below treat those
                    // values as no size.
                    width = layout.width;
                    height = layout.height;
                }

                FinanceImageView imageView = (FinanceImageView) view;
                PipelineDraweeControllerBuilder builder = imageView.getControllerBuilder();
                // Passing the current controller lets the builder reuse it instead of starting
                // from nothing.
                builder.setCallerContext(imageView.getContext()).setOldController(imageView.getController());

                // URLs ending in gif are loaded by URI with animation autoplay and are never
                // resized.
                if (url.endsWith("gif")) {
                    builder.setAutoPlayAnimations(true);
                    builder.setUri(url);
                } else {

                    // Resizing applies only when both dimensions are explicit positive pixel
                    // values. For example, 200 by 100 produces ResizeOptions(200, 100), while
                    // WRAP_CONTENT on either side falls back to a plain URI load.
                    if (height > 0 && width > 0) {
                        // set the resizeOptions when the request is a static image
                        ImageRequest request = ImageRequestBuilder
                                .newBuilderWithSource(Uri.parse(url))
                                .setResizeOptions(new ResizeOptions(width, height))
                                .build();
                        builder.setImageRequest(request);
                    } else {
                        builder.setUri(url);
                    }
                }

                ((FinanceImageView) view).setController(builder.build());
            }
        } else {
            // An empty or null URL clears the image on any ImageView, not only FinanceImageView.
            view.setImageURI(null);
        }
    }
}
