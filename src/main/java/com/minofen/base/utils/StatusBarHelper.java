/*
 * Adjusts the window's status bar: transparency through an insets listener, color, icon theme and
 * the fullscreen flag, plus a lookup of the bar's pixel height. The transparency, color and theme
 * setters check the platform level they need and do nothing on older versions or a null activity;
 * the fullscreen helpers make no such checks.
 */
package com.minofen.base.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

/**
 * 状态栏工具
 */
public class StatusBarHelper {

  public enum StausBarTheme {
    DARK, LIGHT
  }

  /**
   * Runs on the main thread because it touches the decor view. When transparent, the view applies
   * insets normally, then reports a top inset of 0 so content extends under the status bar while
   * left, right and bottom insets are kept; false removes the listener. requestApplyInsets makes
   * the change take effect at once.
   */
  public static void setStatusBarTransparent(final Activity activity, final boolean isTransparent) {
    if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      ThreadUtils.runOnMainThread(new Runnable() {
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void run() {
          View decor = activity.getWindow().getDecorView();
          if (isTransparent) {
            decor.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
              @Override
              public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(defaultInsets.getSystemWindowInsetLeft(), 0,
                        defaultInsets.getSystemWindowInsetRight(), defaultInsets.getSystemWindowInsetBottom());
              }
            });
          } else {
            decor.setOnApplyWindowInsetsListener(null);
          }
          ViewCompat.requestApplyInsets(decor);
        }
      });
    }
  }

  public static void setStatusBarColor(Activity activity, int color) {
    if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      activity.getWindow().setStatusBarColor(color);
    }
  }

  public static void setStatusBarTheme(Activity activity, StausBarTheme theme) {
    if (activity != null && theme != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // DARK turns on light-status-bar mode, which gives dark icons; LIGHT clears every system UI
      // flag, including any set earlier.
      if (theme == StausBarTheme.DARK) {
        activity.getWindow().getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      } else {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
      }
    }
  }

  /**
   * Looks up the system dimension through AppEnv's context and returns 0 if the resource is not
   * found.
   */
  public static int getStatusBarHeight() {
    int statusBarHeight = 0;
    int statusBarHeightId = AppEnv.context.getResources()
        .getIdentifier("status_bar_height", "dimen", "android");
    if (statusBarHeightId > 0) {
      statusBarHeight = AppEnv.context.getResources().getDimensionPixelSize(statusBarHeightId);
    }
    return statusBarHeight;
  }

  public static void setTranslucent(Activity activity) {
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  public static void clearTranslucent(Activity activity) {
    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }


  public static void setTranslucentStatus(Activity activity, boolean translucent) {
    if (translucent) {
      setTranslucent(activity);
    } else {
      clearTranslucent(activity);
    }
  }

}
