/*
 * Base for a page component attached to an existing root view. The constructor stores the context
 * and view, creates a MineDataProvider, then calls bindViews so the subclass can find its child
 * views. The pause, resume, stop and destroy hooks do nothing unless a subclass overrides them.
 */
package com.minofen.insurance.minev3.floor.components;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.provider.MineDataProvider;

public abstract class MineComponent<T> {
    public static ChangeQuickRedirect changeQuickRedirect;//rb_fix

    public Context context;
    public View rootView;
    public MineDataProvider provider;

    public abstract void bindViews(View view);

    public abstract void refresh();

    public abstract void reset();

    public abstract void fetchData();


    public MineComponent(Context context, View view) {
        rootView = view;
        this.context = context;
        provider = new MineDataProvider();
        // bindViews runs before the subclass's field initializers, so a subclass field with an
        // initializer would overwrite any value bindViews assigned to it.
        bindViews(rootView);
    }

    public void onPause() {


    }

    public void onResume() {


    }

    public void onStop() {


    }

    public void onDestroy() {

    }


}
