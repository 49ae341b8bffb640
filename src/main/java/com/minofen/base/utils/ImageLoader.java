/*
 * Sets up and drives Fresco image loading. initFresco builds the pipeline with an OkHttp client
 * that trusts the platform certificate store and a 128 MB disk cache, so it has to run before
 * display or prefetch, which use Fresco's static pipeline. The display overloads turn a resource
 * id, Uri, file path or string into a Uri for a SimpleDraweeView. The string overload with a
 * listener skips a reload by remembering the shown uri in the view's content description and
 * clears it again on failure. loadLocalBitmap decodes a local file off the main thread and posts
 * the result to an ImageView, and prefetch delivers a decoded image to a subscriber on the UI
 * thread.
 */
package com.minofen.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.ByteConstants;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.minofen.base.utils.tls.TlsSocketFactory;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.annotation.Nullable;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class ImageLoader {

  public static final String TAG = "m";

  /**
   * The decimal id becomes the path of a Uri with the res scheme, which is the form the display
   * overloads hand to Fresco.
   */
  static public Uri resourceUri(int drawableId) {
    Uri.Builder builder = new Uri.Builder();
    String str = String.valueOf(drawableId);
    return builder.scheme("res").path(str).build();
  }

  static public Uri fileUri(String path) {
    Uri.Builder builder = new Uri.Builder();
    return builder.scheme("file").path(path).build();
  }

  /**
   * An SSLContext is built over the platform trust manager with no key managers, and its socket
   * factory is wrapped in TlsSocketFactory. Host names are checked with HttpsURLConnection's
   * default verifier. Any checked failure is rethrown as a RuntimeException, so initFresco fails
   * at once instead of running with no client.
   */
  public static OkHttpClient createOkHttpClient() {
    try {
      SSLContext sc = SSLContext.getInstance("TLS");
      final X509TrustManager trustManager = platformTrustManager();
      // The same trustManager goes to both the context and sslSocketFactory below, so OkHttp uses
      // the trust manager the socket factory really relies on.
      sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
      final TlsSocketFactory socketFactory = new TlsSocketFactory(sc.getSocketFactory());
      return new OkHttpClient().newBuilder()
          .sslSocketFactory(socketFactory, trustManager)
          .hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
              return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
          })
          .build();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Initialising the factory with a null KeyStore loads the system default trust store, and the
   * first X509TrustManager it reports is used.
   */
  private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
    TrustManagerFactory factory =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    factory.init((KeyStore) null);
    for (TrustManager manager : factory.getTrustManagers()) {
      if (manager instanceof X509TrustManager) {
        return (X509TrustManager) manager;
      }
    }
    throw new IllegalStateException("No X509TrustManager available");
  }

  /**
   * On Android Q and later the app-specific external cache dir is used; before that, a folder
   * named after the app id at the root of external storage is used. ProcessHelper.appContext must
   * already be set, because it supplies both the cache dir and the context passed to
   * Fresco.initialize.
   */
  public static void initFresco(Context context) {
    File directory = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      directory = ProcessHelper.appContext.getExternalCacheDir();
    } else {
      directory = new File(Environment.getExternalStorageDirectory(),
          "com.minofen.insurance");
    }
    File cacheLocation = new File(directory, "fresco");

    OkHttpClient okHttpClient = createOkHttpClient();

    // 128 * ByteConstants.MB caps the disk cache at 134,217,728 bytes.
    DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
        .setMaxCacheSize(128 * ByteConstants.MB)
        .setBaseDirectoryPath(cacheLocation)
        .build();

    ImagePipelineConfig imagePipelineConfig =
        OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient)
            .setMainDiskCacheConfig(diskCacheConfig)
            .build();

    Fresco.initialize(ProcessHelper.appContext, imagePipelineConfig);
  }

  /**
   * The subscriber serves as the caller context of the fetch and as its listener.
   * UiThreadImmediateExecutorService runs its callbacks on the UI thread, straight away when
   * already on it.
   */
  public static void prefetch(Uri uri, BaseBitmapDataSubscriber subscriber) {
    ImageRequest request = uri != null ? ImageRequestBuilder.newBuilderWithSource(uri).build() : null;
    DataSource<CloseableReference<CloseableImage>> dataSource =
        Fresco.getImagePipeline().fetchDecodedImage(request, subscriber);
    dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
  }

  /**
   * The file is sampled down to about 200 by 200 on a background thread. When compress is true the
   * image is also cropped to a square, and the result is always set on the UI thread via
   * imageView.post.
   */
  public static void loadLocalBitmap(final ImageView imageView, final String path,
      final boolean compress) {
    try {
      ThreadUtils.runInBackground(new Runnable() {
        @Override
        public void run() {
          try {
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, 200, 200);
            final Bitmap shownBitmap;
            if (compress) {
              shownBitmap = BitmapUtils.cropToSquare(bitmap);
              // The source is recycled only when cropToSquare returned a new bitmap; if the same
              // object came back, recycling it would break the image about to be shown.
              if (shownBitmap != bitmap) {
                bitmap.recycle();
              }
            } else {
              shownBitmap = bitmap;
            }

            if (compress) {
              imageView.post(new Runnable() {
                @Override
                public void run() {
                  imageView.setImageBitmap(shownBitmap);
                }
              });
            } else {
              // In this branch bitmap and shownBitmap are the same object.
              imageView.post(new Runnable() {
                @Override
                public void run() {
                  imageView.setImageBitmap(bitmap);
                }
              });
            }

          } catch (Throwable e) {
            e.printStackTrace();
          }
        }
      });

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A resource id is turned into its uri string so it goes through the string overload's reload
   * check and listener.
   */
  public static void display(SimpleDraweeView view, int drawableId, boolean autoPlay) {
    display(view, drawableId, autoPlay, null);
  }

  public static void display(SimpleDraweeView view, int drawableId, boolean autoPlay,
      final ControllerListener listener) {
    Uri uri = ImageLoader.resourceUri(drawableId);
    display(view, uri.toString(), autoPlay, listener);
  }

  /**
   * Dispatches on the runtime type: a Drawable is set directly, an Integer becomes a resource uri,
   * and a Uri is used as is. A String is tried as a content uri first, then as a file path, else
   * handed to Fresco unparsed. Any other type, or null, leaves the image unchanged. This path does
   * not use the content-description check.
   */
  public static void display(SimpleDraweeView view, Object uriObject) {
    if (uriObject instanceof Drawable) {
      view.setImageDrawable((Drawable) uriObject);
    } else if (uriObject instanceof Integer) {
      Uri uri = resourceUri((int) uriObject);
      view.setImageURI(uri);
    } else if (uriObject instanceof Uri) {
      Uri uri = (Uri) uriObject;
      view.setImageURI(uri);
    } else if (uriObject instanceof String) {
      String uriString = (String) uriObject;

      if (StorageUtils.isContentUri(uriString)) {
        Uri uri = Uri.parse(uriString);
        view.setImageURI(uri);
      } else if (StorageUtils.isFilePath(uriString)) {
        Uri uri = fileUri(uriString);
        view.setImageURI(uri);
      } else {
        view.setImageURI(uriString);
      }
    }

    // Bitmap filtering is switched on only when the hierarchy already has rounding params; without
    // rounding nothing changes.
    if (view != null && view.hasHierarchy()) {
      GenericDraweeHierarchy hierarchy = view.getHierarchy();
      RoundingParams roundingParams = hierarchy.getRoundingParams();
      if (roundingParams != null) {
        roundingParams.setPaintFilterBitmap(true);
      }
    }
  }

  /**
   * These defaults mean no animation autoplay and no listener.
   */
  public static void display(SimpleDraweeView view, String uriString) {
    display(view, uriString, false);
  }

  public static void display(SimpleDraweeView view, String uriString, boolean autoPlay) {
    display(view, uriString, autoPlay, null);
  }

  /**
   * The main loading path. The view's content description holds the uri string last requested, so
   * asking again for the same string returns early without building a new controller. A failed
   * load clears it, so the next call reloads.
   */
  public static void display(final SimpleDraweeView view, String uriString, boolean autoPlay,
      final ControllerListener listener) {
    if (view == null) {
      return;
    }
    Uri uri = null;
    try {
      // Uri.parse throws on a null string; that is caught and uri stays null.
      uri = Uri.parse(uriString);
    } catch (Throwable throwable) {

    }

    // The content description remembers the uri already shown, so the same image is not reloaded
    CharSequence originUri = view.getContentDescription();
    // For example, two calls in a row with the same address leave the second one returning here.
    // An empty or missing description never matches.
    if (!TextUtils.isEmpty(originUri) && originUri.equals(uriString)) {
      return;
    }

    // The description is set before loading starts, so a repeat call made while the first load is
    // still running is also skipped.
    view.setContentDescription(uriString);

    DraweeController controller = Fresco.newDraweeControllerBuilder()
        .setAutoPlayAnimations(autoPlay)
        .setControllerListener(new ControllerListener<ImageInfo>() {
          @Override
          public void onSubmit(String id, Object callerContext) {
            if (listener != null) {
              listener.onSubmit(id, callerContext);
            }
          }

          @Override
          public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
              @Nullable Animatable animatable) {
            notifyFinalImageSet(id, imageInfo, animatable);
          }

          public void notifyFinalImageSet(String id, @Nullable ImageInfo imageInfo,
              @Nullable Animatable animatable) {
            if (listener != null) {
              listener.onFinalImageSet(id, imageInfo, animatable);
            }
          }

          @Override
          public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            notifyIntermediateImageSet(id, imageInfo);
          }

          public void notifyIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            if (listener != null) {
              listener.onIntermediateImageSet(id, imageInfo);
            }
          }

          @Override
          public void onIntermediateImageFailed(String id, Throwable throwable) {
            // Clearing the description lets a later call with the same uri try the load again
            // instead of being skipped.
            view.setContentDescription(null);
            if (listener != null) {
              listener.onIntermediateImageFailed(id, throwable);
            }
          }

          @Override
          public void onFailure(String id, Throwable throwable) {
            view.setContentDescription(null);
            if (listener != null) {
              listener.onFailure(id, throwable);
            }
          }

          @Override
          public void onRelease(String id) {
            if (listener != null) {
              listener.onRelease(id);
            }
          }
        })
        .setUri(uri)
        .build();
    // Attaching the controller is what starts the request for the new uri.
    view.setController(controller);

    if (view.hasHierarchy()) {
      GenericDraweeHierarchy hierarchy = view.getHierarchy();
      RoundingParams roundingParams = hierarchy.getRoundingParams();
      if (roundingParams != null) {
        roundingParams.setPaintFilterBitmap(true);
      }
    }
  }

  /**
   * A string that cannot be parsed leaves uri null, and that null is passed on to the Uri overload
   * unchanged.
   */
  public static void prefetch(String uriString, BaseBitmapDataSubscriber subscriber) {
    Uri uri = null;
    try {
      uri = Uri.parse(uriString);
    } catch (Throwable throwable) {

    }
    prefetch(uri, subscriber);
  }

  /** 与 onFinalImageSet 等回调对应的图片加载监听 */
  public static class ImageLoadListener extends com.facebook.drawee.controller.BaseControllerListener<Object> {
  }
}
