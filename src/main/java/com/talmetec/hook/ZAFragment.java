/*
 * Support Fragment that, on start and stop, also calls the support Fragment onStart or onStop on a
 * held fragment, then tracks a lifecycle event with state 2 or 3. Both events use the fixed key
 * pageId.
 */
package com.talmetec.hook;

import android.support.v4.app.Fragment;

import com.za.analytics.LogUtil;
import com.za.tracker.EventTracker;

import java.lang.reflect.Method;

public class ZAFragment extends Fragment
{
    private String   pageKey;

    private EventTracker stats;

    public boolean       reported;  // fragment是否被上报

    @Override
    public void onStart()
    {
        super.onStart();
        try
        {
            // The Method is looked up on Fragment but invoked on the held fragment, so virtual
            // dispatch runs that fragment's own override; a null fragment skips the call.
            Method method = Fragment.class.getDeclaredMethod("onStart");
            method.setAccessible(true);
            if (fragment != null)
                method.invoke(fragment);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        reportLifecycle(2);

    }

    @Override
    public void onStop()
    {
        super.onStop();
        try
        {
            Method method = Fragment.class.getDeclaredMethod("onStop");
            method.setAccessible(true);
            if (fragment != null)
                method.invoke(fragment);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        reportLifecycle(3);
    }

    private void reportLifecycle(int state)
    {
        try
        {
            // The key is always the literal pageId, whatever the fragment is.
            pageKey = "pageId";
            LogUtil.logDebug("ZAFragment", pageKey);

            stats.track(pageKey, 0, state, null);

            // Set only after track returns; any exception from tracking is swallowed and leaves
            // reported unchanged.
            reported = true;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The fragment whose start and stop callbacks are forwarded; while it is null, only the events
     * are tracked.
     */
    private Fragment fragment;

}
