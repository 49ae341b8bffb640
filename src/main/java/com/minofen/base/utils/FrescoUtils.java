package com.minofen.base.utils;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Fresco 加载图片的入口：网络地址、本地资源 id（res:///id）与 Drawable。
 */
public class FrescoUtils {

    /** 空地址清空图片 */
    public static void setImage(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    public static void setImage(SimpleDraweeView view, Uri uri) {
        if (view == null) {
            return;
        }
        view.setImageURI(uri);
    }

    public static void setImage(SimpleDraweeView view, int resId) {
        if (view == null) {
            return;
        }
        view.setImageURI(resourceToUri(resId));
    }

    /** 以 Drawable 作为占位图显示，不再加载地址 */
    public static void setImage(SimpleDraweeView view, Drawable drawable) {
        if (view == null) {
            return;
        }
        view.setController(null);
        view.getHierarchy().setPlaceholderImage(drawable);
    }

    public static Uri resourceToUri(int resId) {
        return Uri.parse("res:///" + resId);
    }

    /** 本地资源动图，自动播放 */
    public static void buildController(SimpleDraweeView view, int resId) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(resourceToUri(resId))
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build());
    }

    /** 解码出位图后在主线程回调 subscriber */
    public static void prefetchImage(Uri uri, BaseBitmapDataSubscriber subscriber) {
        DataSource dataSource = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), null);
        dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }
}
