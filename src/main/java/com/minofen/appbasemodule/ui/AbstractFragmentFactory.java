package com.minofen.appbasemodule.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.minofen.appbasemodule.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the fragment factories: holds the name-to-class map that registerFragmentMap fills and
 * puts the root fragment into the activity's base layout.
 */
public abstract class AbstractFragmentFactory implements IFragmentFactoryBase {

    protected Map<String, Class<?>> fragmentMap = new HashMap<String, Class<?>>();

    /**
     * Sets the base layout as the content view and adds the fragment to its container, tagged
     * with its fragment tag; with isOperation the transaction also goes on the back stack.
     */
    @Override
    public void initActivity(FragmentActivity activity, FragmentBase fragment, boolean isOperation) {
        activity.setContentView(R.layout.activity_base);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_base, fragment, fragment.getFragmentTag());
        if (isOperation) {
            transaction.addToBackStack(fragment.getFragmentTag());
        }
        transaction.commit();
    }
}
