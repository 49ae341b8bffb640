/*
 * Declares a factory that builds FragmentBase instances from a registered name or a class,
 * optionally with a result request id, sets up a host activity with a fragment, and accepts
 * name-to-class maps.
 */
package com.minofen.appbasemodule.ui;

import android.support.v4.app.FragmentActivity;

import java.util.Map;

public interface IFragmentFactoryBase {
    public void initActivity(FragmentActivity activity, FragmentBase fragment,
            boolean isOperation);

    public FragmentBase createFragment(String fragmentName);

    public FragmentBase createFragment(String fragmentName, int resultRequestId);

    public FragmentBase createFragment(String fragmentName, boolean isInit,
            int resultRequestId);

    public FragmentBase createFragment(Class<?> fragmentClass,
            boolean isOperation, int resultRequestId);

    public void registerFragmentMap(Map<String, Class<?>> map);

}
