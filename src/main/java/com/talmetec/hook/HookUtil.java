/*
 * Installs the tracking hooks by reflection and is shared through a lazily created singleton.
 * hookInstrumentation swaps the process's Instrumentation for a PointInstrumentation, which calls
 * hookActivity for each created activity. hookActivity and hookFragment find a root view and pass
 * it to hookViewTree, which tags every child with its sibling index and wraps existing click
 * listeners in HookHandler proxies. hookWebView wraps the system WebView provider in a
 * WebViewProviderHandler, so that WebViews created afterwards go through HookHandler.
 */
package com.talmetec.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.za.analytics.LogUtil;
import com.minofen.zadeviceinfo.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HookUtil
{

    private static HookUtil instance = null;

    public static HookUtil getInstance()
    {
        if (null == instance)
        {
            instance = new HookUtil();
        }
        return instance;
    }

    /**
     * 沿父类链查找类中的域
     */
    private Field findField(Object instance, String name)
    {
        Field field = null;
        // Walks from the runtime class up through each superclass and returns the first
        // declaration found. Returns null if no class in the chain declares the field.
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass())
        {
            try
            {
                field = clazz.getDeclaredField(name);
                if (field != null)
                {
                    break;
                }
            } catch (NoSuchFieldException e)
            {
            }
        }
        return field;
    }

    private void setViewIndex(View v, int index)
    {
        try
        {
            // The view's position among its siblings is stored as a keyed tag; setTag(int, Object)
            // rejects keys that are not app resource ids, so the key must stay a resource id.
            v.setTag(R.string.za_statistics_view_path, index);
        } catch (Exception e)
        {
            LogUtil.logError("HookUtil", "setViewTag:" + e.getMessage());
            e.printStackTrace();
        }

    }

    public void hookActivity(Activity activity)
    {
        LogUtil.logDebug("HookUtil", "activity:" + activity);
        if (null == activity)
        {
            LogUtil.logError("HookUtil", "attachActivity: null == activity");
            return;
        }
        Field field;
        try
        {
            // If no class declares mWindow, field is null and the next line throws; the exception
            // is caught below and nothing is hooked.
            field = findField(activity, "mWindow");
            field.setAccessible(true);
            Window mWindow = (Window) field.get(activity);
            View decorView = mWindow.getDecorView();
            // Only the first child of the content frame is traversed, so additional top-level
            // children added to the content frame stay unhooked.
            ViewGroup content = (ViewGroup) decorView.findViewById(android.R.id.content);
            int count = content.getChildCount();
            LogUtil.logVerbose("HookUtil", "count:" + count);
            if (count > 0)
            {
                View rootView = content.getChildAt(0);
                hookViewTree(rootView);
            } else
            {
                LogUtil.logInfo("HookUtil", "activity: count <= 0");

            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void hookFragment(Fragment fragemnt)
    {
        Field field;
        View fragmentView;
        try
        {
            // mView is read from the support Fragment class itself, so it works for any subclass;
            // on failure the method returns without traversal.
            Class<?> cls = Class.forName("android.support.v4.app.Fragment");
            field = cls.getDeclaredField("mView");
            field.setAccessible(true); // 修改访问权限
            fragmentView = (View) field.get(fragemnt);

        } catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        // A fragment whose view is null is only logged by hookViewTree.
        hookViewTree(fragmentView);

    }

    // 递归遍历所有子View
    public void hookViewTree(View tree)
    {
        if (null == tree)
        {
            LogUtil.logDebug("HookUtil", "Traversal: null == view");
            return;
        }

        try
        {
            // A ViewGroup that has children is only recursed into and then returns, so its own
            // click listener is never wrapped. An empty ViewGroup falls through to the class-name
            // check below.
            if (tree instanceof ViewGroup)
            {
                String name = tree.toString();
                ViewGroup group = (ViewGroup) tree;
                int childCount = group.getChildCount();
                if (childCount > 0)
                {
                    for (int i = 0; i < childCount; i++)
                    {
                        View child = group.getChildAt(i);
                        setViewIndex(child, i);
                        hookViewTree(child); // 递归
                    }
                    return;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        String name = tree.toString();
        // Matching is done on the toString text, which starts with the class name, so only views
        // whose class is exactly one of these four are hooked; subclasses with other names are
        // skipped.
        if (name.contains("android.widget.Button{") || name.contains("android.widget.TextView{")
                || name.contains("android.widget.ImageView{") || name.contains("android.widget.ImageButton{"))
        {
            try
            {
                // 获取实例的对象
                Class<?> listenerClass = Class.forName("android.view.View");
                Method mget = listenerClass.getDeclaredMethod("getListenerInfo");
                mget.setAccessible(true);
                Object target = mget.invoke(tree);

                final Class<?> cls = Class.forName("android.view.View$ListenerInfo");
                Field field = cls.getDeclaredField("mOnClickListener");
                field.setAccessible(true); // 修改访问权限
                // Only a listener that is already set is wrapped; listeners set later are not seen
                // until the tree is traversed again.
                View.OnClickListener oldListener = (View.OnClickListener) field.get(target);
                if (oldListener != null)
                {
                    // The click tag marks an already wrapped view, so traversing the same tree
                    // again does not stack proxies on top of each other.
                    if (tree.getTag(R.string.za_statistics_click) == null)
                    {
                        tree.setTag(R.string.za_statistics_click, true);
                        // The proxy implements only OnClickListener, and its HookHandler forwards
                        // each call to the old listener after tracking.
                        final Object fashion = Proxy.newProxyInstance(
                                View.OnClickListener.class.getClassLoader(), new Class[]
                                {
                                    View.OnClickListener.class
                                }, new HookHandler(oldListener));

                        field.set(target, fashion);
                    }

                }

                return;
            } catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            } catch (NoSuchMethodException e)
            {
                e.printStackTrace();
            } catch (NoSuchFieldException e)
            {
                e.printStackTrace();
            } catch (IllegalAccessException e)
            {
                e.printStackTrace();
            } catch (InvocationTargetException e)
            {
                e.printStackTrace();
            } catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    public void hookInstrumentation() throws Exception
    {
        // The current ActivityThread is a static field, so get(null) reads it. The Instrumentation
        // replacement only affects activities launched after this call. Failures propagate to the
        // caller.
        Class<?> activityThread = Class.forName("android.app.ActivityThread");
        Field field = activityThread.getDeclaredField("sCurrentActivityThread");
        field.setAccessible(true);
        Object activity = field.get(null);
        field = activityThread.getDeclaredField("mInstrumentation");
        field.setAccessible(true);
        Object base = field.get(activity);
        PointInstrumentation evil = new PointInstrumentation((Instrumentation) base);
        field.set(activity, evil);
    }

    public void hookWebView()
    {
        // Runs only on KITKAT (API 19) and later; on older versions no hook is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            try
            {
                Class<?> factory = Class.forName("android.webkit.WebViewFactory");
                Method mt_createProvider = factory.getDeclaredMethod("getProvider");
                if (!mt_createProvider.isAccessible())
                {
                    mt_createProvider.setAccessible(true);
                }
                // getProvider is invoked to obtain the provider object that will be wrapped.
                Object target = mt_createProvider.invoke(null);

                /* 获取静态成员变量。 */
                Field field_factory_instance = factory.getDeclaredField("sProviderInstance");
                field_factory_instance.setAccessible(true);

                Object providerInterface = Class.forName("android.webkit.WebViewFactoryProvider");

                if (providerInterface == null)
                {
                    LogUtil.logError("HookUtil", "interfaces is null");
                } else
                {
                    Object proxy = Proxy.newProxyInstance(factory.getClassLoader(), new Class[]
                        {
                            (Class<?>) providerInterface
                        }, new WebViewProviderHandler(target));

                    // For a static field the object argument of Field.set is ignored, so this
                    // replaces the process-wide provider instance.
                    field_factory_instance.set(target, proxy);
                }

            } catch (Exception e)
            {
                LogUtil.logError("HookUtil", "hookWebView failed!");
                e.printStackTrace();
            }
        }

    }
}
