/*
 * Fragment that, after its own onStart or onStop, calls the same method on a wrapped fragment
 * through reflection. It then uploads a page event with state 2 on start and 3 on stop, under the
 * fixed page id "pageId".
 */
package com.za.hook;

import androidx.fragment.app.Fragment;

import com.za.analytics.AnalyticsManager;
import com.za.log.Logger;

import java.lang.reflect.Method;

public class ZAFragment extends Fragment {
    private AnalyticsManager tracker;
    private Fragment wrappedFragment;
    private String pageId;
    public boolean attached;

    @Override
    public void onStart() {
        super.onStart();
        //通过反射调用被代理Fragment的onStart
        try{
            // The method is looked up on Fragment.class, but reflective invocation dispatches
            // virtually, so the wrapped fragment's own override runs.
            Method method = Fragment.class.getDeclaredMethod("onStart");
            method.setAccessible(true);
            method.invoke(wrappedFragment);
        }catch (Exception e ) {
            e.printStackTrace();
        }
        report(2);
    };

    @Override
    public void onStop() {
        super.onStop();
        //通过反射调用被代理Fragment的onStop
        try{
            Method method = Fragment.class.getDeclaredMethod("onStop");
            method.setAccessible(true);
            method.invoke(wrappedFragment);
        }catch (Exception e ) {
            e.printStackTrace();
        }
        report(3);
    }

    private void report(int state){
        try{
            pageId = "pageId";
            Logger.debug("ZAFragment",pageId);
            tracker.uploadAutoPointPage(pageId,0,state,null);
            // attached becomes true only after an upload call returns without throwing.
            attached = true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
