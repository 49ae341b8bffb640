/*
 * Finds which view a touch landed on by testing the event's raw screen coordinates against each
 * view's on-screen rectangle. It recurses down the tree to the deepest visible view that contains
 * the point. It also checks through reflection whether a view has a touch listener set.
 */
package com.minofen.statisticslib.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class ViewUtil {
    public static View searchClickView(View v, MotionEvent event) {
        View clickView = null;
        // A view that misses the point or is not VISIBLE returns null, and its subtree is skipped.
        // A group that contains the point but has no matching child returns itself.
        if (ViewUtil.isInClickView(v, event) && v.getVisibility() == View.VISIBLE) {
            clickView = v;
            if (v instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup)v;
                Integer childCount = viewGroup.getChildCount();
                // Children are scanned from last to first, so where siblings overlap the one added
                // later wins.
                for (int i = childCount - 1; i >= 0; i--) {
                    View childView = viewGroup.getChildAt(i);
                    View view = ViewUtil.searchClickView(childView, event);
                    if (view != null) {
                        clickView = view;
                        break;
                    }
                }
            }
        }
        return clickView;
    }

    public static boolean isInClickView(View view, MotionEvent ev) {
        float rawX = ev.getRawX();
        float rawY = ev.getRawY();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int width = view.getWidth();
        int hight = view.getHeight();
        // Both edges are inclusive; e.g. a view at (100, 200) sized 50x40 accepts raw x from 100
        // to 150 and raw y from 200 to 240.
        return rawX >= x && rawX <= x + width && rawY >= y && rawY <= y + hight;
    }

    public static boolean hasOnTouchListener(View v) {
        boolean has = false;
        try {
            // Reads the private View.mListenerInfo and its mOnTouchListener by reflection.
            // mListenerInfo is null until some listener is set, which gives false. If either field
            // is absent, the caught exception also gives false.
            Field sListenerInfoField = Class.forName("android.view.View").getDeclaredField("mListenerInfo");
            if (sListenerInfoField != null) {
                sListenerInfoField.setAccessible(true);
            }
            Object sListenerInfo = sListenerInfoField.get(v);
            Field OnTouchListener = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnTouchListener");
            if (OnTouchListener != null && sListenerInfo != null) {
                OnTouchListener.setAccessible(true);
                View.OnTouchListener mOnTouchListener = (View.OnTouchListener) OnTouchListener.get(sListenerInfo);
                if(null != mOnTouchListener){
                    has = true;
                }

            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return has;
    }
}
