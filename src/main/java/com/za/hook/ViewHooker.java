/*
 * Lazily created singleton that installs hooks through reflection on platform internals.
 * hookInstrumentation replaces ActivityThread's Instrumentation with ActivityInstrumentation,
 * which then calls hookActivity from each onCreate. hookActivity and hookFragment hand a root view
 * to hookViewTree. hookViewTree tags every child with its position and swaps the click listener of
 * matching leaf views for a ClickHookHandler proxy. hookWebView replaces the WebView factory's
 * cached provider with a proxy served by WebViewProviderHandler.
 */
package com.za.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.za.log.EventUtil;
import com.za.log.Logger;
import com.za.zastatistics.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ViewHooker {
    private static final String TAG = "b";

    private static ViewHooker instance;

    public static ViewHooker getInstance() {
        if (null == instance) {
            instance = new ViewHooker();
        }
        return instance;
    }

    /**
     * Reads the static sCurrentActivityThread, then its mInstrumentation; any reflection failure
     * is thrown to the caller, and nothing is replaced.
     */
    public void hookInstrumentation() throws Exception {
        Instrumentation inst = null;
        Class<?> clazz = Class.forName("android.app.ActivityThread");
        Field sAT = clazz.getDeclaredField("sCurrentActivityThread");
        sAT.setAccessible(true);
        Object at = sAT.get(null);

        Field mIns = clazz.getDeclaredField("mInstrumentation");
        mIns.setAccessible(true);
        inst = (Instrumentation) mIns.get(at);
        // The previous Instrumentation becomes the wrapper's base, so activity creation still goes
        // through it.
        mIns.set(at, new ActivityInstrumentation(inst));
    }

    /**
     * 监听activity
     */
    public void hookActivity(Activity activity) {
        Logger.verbose(TAG, "activity:" + activity);
        if (null == activity) {
            Logger.error(TAG, "attachActivity: null == activity");
            return;
        }
        try {
            // findField searches superclasses, because mWindow is declared in Activity rather than
            // in the app's subclass.
            Field field = findField(activity, "mWindow");
            field.setAccessible(true);
            Window window = (Window) field.get(activity);
            // Only the first child of the android.R.id.content frame is walked; it is the layout
            // root set by setContentView, and when the frame is empty nothing is hooked.
            ViewGroup contentParent = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
            final int count = contentParent.getChildCount();
            Logger.verbose(TAG, "count:" + count);
            if (count <= 0) {
                Logger.info(TAG, "activity: count <= 0");
                return;
            }
            View view = contentParent.getChildAt(0);
            hookViewTree(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 监听fragment
     */
    public void hookFragment(Fragment fragment) {
        View fragmentView = null;
        try {
            // Reads androidx Fragment's mView; if the fragment has no view yet, hookViewTree
            // receives null and only logs.
            Field fViewField = Class.forName("androidx.fragment.app.Fragment").getDeclaredField("mView");

            fViewField.setAccessible(true);
            fragmentView = (View) fViewField.get(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        hookViewTree(fragmentView);
    }

    /**
     * 根据名字获取成员变量
     */
    private Field findField(Object instance, String fieldName) {
        // Walks from the runtime class up through each superclass and returns the first declared
        // field with that name, or null when no class declares it.
        Class clazz = instance.getClass();
        for (; clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                if (field != null) {
                    return field;
                }
            } catch (NoSuchFieldException e) {
            }
        }
        return null;
    }

    /**
     * 挂钩视图
     */
    public void hookViewTree(View v) {
        if (null == v) {
            Logger.debug(TAG, "Traversal: null == view");
            return;
        }
        try {
            // A group with children tags each child with its index, recurses into it and returns.
            // A group with no children, or one whose traversal throws, falls through to the leaf
            // checks below.
            if (v instanceof ViewGroup) {
                v.toString();
                ViewGroup group = (ViewGroup) v;
                final int count = group.getChildCount();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        View child = group.getChildAt(i);
                        int childIndex = EventUtil.getChildIndexFromPosition(group, i);
                        setViewPath(child, childIndex);
                        hookViewTree(child);
                    }
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String class_type = v.toString();
        // The match is on substrings of toString, whose text begins with the class name, so
        // subclasses such as AppCompatTextView or MaterialButton also qualify.
        if (class_type.contains("Button") || class_type.contains("TextView") || class_type.contains("ImageView") || class_type.contains("ImageButton")) {
            try {
                Class viewClass = Class.forName("android.view.View");
                Method method = viewClass.getDeclaredMethod("getListenerInfo");
                method.setAccessible(true);
                Object listenerInfo = method.invoke(v);

                Class listenerClass = Class.forName("android.view.View$ListenerInfo");
                Field field = listenerClass.getDeclaredField("mOnClickListener");
                field.setAccessible(true);
                View.OnClickListener mOnClickListener = (View.OnClickListener) field.get(listenerInfo);
                // A view with no click listener is left alone.
                if (null == mOnClickListener) {
                    return;
                }
                // The tag marks a view as already wrapped, so walking the same tree again (for
                // example, for an activity and then a fragment inside it) never wraps a proxy in
                // another proxy.
                if (null != v.getTag(R.string.za_statistics_click)) {
                    return;
                }
                v.setTag(R.string.za_statistics_click, true);
                Class[] interfaces = new Class[]{View.OnClickListener.class};
                final View.OnClickListener onClickListener = (View.OnClickListener) Proxy.newProxyInstance(View.OnClickListener.class.getClassLoader(), interfaces, new ClickHookHandler(mOnClickListener));
                // The proxy replaces the listener inside the view's ListenerInfo, so later clicks
                // reach ClickHookHandler first and then the original listener.
                field.set(listenerInfo, onClickListener);

            } catch (final ClassNotFoundException e) {
                e.printStackTrace();
            } catch (final NoSuchMethodException e) {
                e.printStackTrace();
            } catch (final NoSuchFieldException e) {
                e.printStackTrace();
            } catch (final IllegalAccessException e) {
                e.printStackTrace();
            } catch (final InvocationTargetException e) {
                e.printStackTrace();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hookWebView() {
        // Below KitKat, WebView is not hooked at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        try {
            // step 1 获取获取Factory类中的Provider实例对象 sProivderInstance 成员
            Class webViewFactory = Class.forName("android.webkit.WebViewFactory");
            Method method = webViewFactory.getDeclaredMethod("getProvider");
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            // getProvider is static, so it is invoked with a null receiver; the provider it
            // returns becomes the proxy's target.
            Object originProider = method.invoke(null);

            Field field = webViewFactory.getDeclaredField("sProviderInstance");
            field.setAccessible(true);

            // step 2.使用java的动态代理
            //得到类加载器,创建了一个动态代理对象
            Class mClass = Class.forName("android.webkit.WebViewFactoryProvider");
            if (null == mClass) {
                Logger.error(TAG, "interfaces is null");
                return;
            }

            ClassLoader classLoader = webViewFactory.getClassLoader();
            Class[] interfaces = new Class[]{mClass};

            WebViewProviderHandler handler = new WebViewProviderHandler(originProider);
            Object object = Proxy.newProxyInstance(classLoader, interfaces, handler);
            // sProviderInstance is static, so the object argument is ignored and the proxy
            // replaces the cached provider for the whole process.
            field.set(originProider, object);
        } catch (Exception ex) {
            Logger.error(TAG, "hookWebView failed!");
            ex.printStackTrace();
        }
    }

    /**
     * Stores the child's position index under the za_statistics_view_path tag key; the tag
     * setter's failures are logged and ignored.
     */
    private void setViewPath(View child, int childIndex) {
        try {
            child.setTag(R.string.za_statistics_view_path, childIndex);
        } catch (Exception e) {
            Logger.error(TAG, "setViewTag:" + e.getMessage());
            e.printStackTrace();
        }
    }
}
