/*
 * Installs the click, WebView and Instrumentation hooks through reflection on framework internals.
 * hookActivity and hookFragment find a root view and hand it to hookView, which walks the tree
 * depth first, tags each child with a path value from DebugConfig, and replaces the click listener
 * of matching leaf views with a proxy backed by HookHandler. hookInstrumentation swaps the
 * ActivityThread's Instrumentation for a PointInstrumentation so activity lifecycle calls reach
 * this package, and hookWebView wraps the WebView provider in a proxy handled by
 * WebViewProviderHandler. All but hookInstrumentation catch and print their own exceptions, so a
 * failed lookup leaves that part unhooked.
 */
package com.za.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.za.netlog.DebugConfig;
import com.za.netlog.LogUtil;
import com.za.zastatistics.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * @ClassName HookUtil
 * @Description hook操作对象
 */

public class HookUtil {

  /**
   * Created lazily on the first getInstance call.
   */
  private static HookUtil instance;

  public static HookUtil getInstance() {
    if (null == instance) {
      instance = new HookUtil();
    }
    return instance;
  }

  /**
   * 反射查找field
   *
   * @param activity
   * @param fieldName
   * @return
   */
  private Field findField(Object activity, String fieldName) {
    // Walks from the runtime class up through each superclass, so a private field declared in a
    // parent class is still found; returns null when no class declares the name.
    Class clazz = activity.getClass();
    Field field = null;

    while (clazz != null) {
      try {
        field = clazz.getDeclaredField(fieldName);
        if (null != field) {
          break;
        }
      } catch (NoSuchFieldException e) {
      }
      clazz = clazz.getSuperclass();
    }
    return field;
  }

  /**
   * Stored under a resource-id key so it does not overwrite the view's plain tag, which
   * HookHandler reads as the click key.
   */
  private void setViewPathTag(View view, int viewPath) {
    try {
      view.setTag(R.string.za_statistics_view_path, Integer.valueOf(viewPath));
    } catch (Exception e) {
      LogUtil.logError("HookUtil", "setViewTag:" + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * 遍历Activity获取Views进行hook
   *
   * @param activity
   */
  public void hookActivity(Activity activity) {
    LogUtil.logVerbose("HookUtil", "activity:" + activity);
    if (activity == null) {
      LogUtil.logError("HookUtil", "attachActivity: null == activity");
      return;
    }

    try {
      // A missing field or null window throws here and is caught below, leaving the activity
      // unhooked.
      Field mWindow = findField(activity, "mWindow");
      mWindow.setAccessible(true);
      Window window = (Window) mWindow.get(activity);
      View decorView = window.getDecorView();

      // Only the first child of the content frame is walked, and nothing happens when that frame
      // is empty.
      ViewGroup viewRoot = (ViewGroup) decorView.findViewById(android.R.id.content);

      int count = viewRoot.getChildCount();
      LogUtil.logVerbose("HookUtil", "count:" + count);
      if (count <= 0) {
        LogUtil.logInfo("HookUtil", "activity: count <= 0");
        return;
      }
      hookView(viewRoot.getChildAt(0));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 也可能是其他控件 不止View/ViewGroup
   *
   * @param view
   */
  public void hookView(View view) {
    if (null == view) {
      LogUtil.logDebug("HookUtil", "Traversal: null == view");
      return;
    }

    try {
      // A group with children tags each child with a path built from the parent and the child's
      // index, recurses into it, and returns without wrapping the group itself; a childless group
      // falls through and is treated like a leaf.
      if (view instanceof ViewGroup) {
        view.toString();
        ViewGroup parent = (ViewGroup) view;
        int childCount = parent.getChildCount();
        if (childCount > 0) {
          for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            setViewPathTag(child, DebugConfig.getViewPath(parent, i));
            hookView(child);
          }
          return;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    //不支持的
    String text = view.toString();
    // View.toString begins with the class name, so any class whose name contains one of these
    // words passes, subclasses included.
    if (!(text.contains("Button") || text.contains("TextView") || text.contains("ImageView")
        || text.contains("ImageButton"))) {
      return;
    }

    try {
      Class clazz = Class.forName("android.view.View");
      // getListenerInfo and ListenerInfo.mOnClickListener are private framework members; a view
      // without a click listener is left as it is.
      Method method = clazz.getDeclaredMethod("getListenerInfo");
      method.setAccessible(true);
      Object info = method.invoke(view);
      clazz = Class.forName("android.view.View$ListenerInfo");
      Field field = clazz.getDeclaredField("mOnClickListener");
      field.setAccessible(true);
      View.OnClickListener listener = (View.OnClickListener) field.get(info);
      if (null == listener) {
        return;
      }

      // The za_statistics_click tag marks a view already wrapped, so walking the same tree again
      // does not wrap the proxy in a second proxy.
      if (null != view.getTag(R.string.za_statistics_click)) {
        return;
      }

      view.setTag(R.string.za_statistics_click, true);

      // The proxy sends onClick through HookHandler, which reports the click and then calls the
      // original listener.
      View.OnClickListener proxy =
          (View.OnClickListener) Proxy.newProxyInstance(View.OnClickListener.class.getClassLoader(),
              new Class[] { View.OnClickListener.class }, new HookHandler(listener));
      field.set(info, proxy);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 获取Fragment的view进行hook
   *
   * @param fg
   */
  public void hookFragment(Fragment fg) {
    View fgView = null;
    try {
      // mView is looked up on the androidx Fragment class itself because getDeclaredField on a
      // subclass would not find it; any failure returns without hooking.
      Class clazz = Class.forName("androidx.fragment.app.Fragment");
      Field mView = clazz.getDeclaredField("mView");
      mView.setAccessible(true);
      fgView = (View) mView.get(fg);
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }

    hookView(fgView);
  }

  public void hookInstrumentation() throws Exception {
    //1.反射 静态变量获取ActivityThread实例
    Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
    Field field = activityThreadClass.getDeclaredField("sCurrentActivityThread");
    field.setAccessible(true);
    // sCurrentActivityThread is static, so get takes null as the instance.
    Object activityThread = field.get(null);

    //2.反射 ActivityThread成员变量 得到Instrumentation实例
    Field field1 = activityThreadClass.getDeclaredField("mInstrumentation");
    field1.setAccessible(true);
    Instrumentation instrumentation = (Instrumentation) field1.get(activityThread);

    //3.设置自定义InstrumentationProxy
    field1.set(activityThread, new PointInstrumentation(instrumentation));
  }

  public void hookWebView() {
    // 低于Android 4.4的系统不适配WebView
    if (Build.VERSION.SDK_INT < 19) {
      return;
    }
    try {
      Class<?> webViewFactoryClass = Class.forName("android.webkit.WebViewFactory");
      Method method = webViewFactoryClass.getDeclaredMethod("getProvider");
      if (!method.isAccessible()) {
        method.setAccessible(true);
      }
      // getProvider is invoked first so a provider instance exists to be wrapped.
      Object sProviderInstance = method.invoke(null);

      Field field = webViewFactoryClass.getDeclaredField("sProviderInstance");
      field.setAccessible(true);

      Class<?> webViewProviderClass = Class.forName("android.webkit.WebViewFactoryProvider");
      if (webViewProviderClass == null) {
        LogUtil.logError("HookUtil", "interfaces is null");
        return;
      }
      // The proxy implements WebViewFactoryProvider and passes its calls to WebViewProviderHandler
      // around the provider obtained above.
      Object newProxyInstance = Proxy.newProxyInstance(webViewFactoryClass.getClassLoader(),
          new Class[] { webViewProviderClass }, new WebViewProviderHandler(sProviderInstance));
      field.set(sProviderInstance, newProxyInstance);
    } catch (Exception e) {
      LogUtil.logError("HookUtil", "hookWebView failed!");
      e.printStackTrace();
    }
  }
}
