/*
 * Base for presenters that drive a view that is already inflated. attachView stores the view,
 * fills the subclass's @BindView fields through ButterKnife and then calls initView. setModel
 * stores a ClickListenerHost and calls onModelSet. setData stores a Parcelable and passes it to
 * onDataChanged, but only once a view is attached, so callers must attach first. The text and
 * click helpers let subclasses pass null views or values without checking them.
 */
package com.minofen.policy.custom.presenter;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.policy.custom.listeners.ClickListenerHost;

public abstract class BasePresenter<T extends ClickListenerHost, M extends Parcelable> {
    Context context;
    public View view;
    public T model;
    public M data;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void attachView(View view) {
        // Robust redirect: when a replacement is installed in changeQuickRedirect, PatchProxy runs
        // it and the body below is skipped. Every method in these presenters starts with the same
        // check.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10553, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        this.view = view;
        // Binding must come before initView, because subclass view fields stay null until
        // ButterKnife assigns them.
        ButterKnife.bind(this, view);
        initView();
    }

    public void setData(M data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10554, new Class[]{Parcelable.class},
                void.class).isSupported) {
            return;
        }
        // Before attachView the data is dropped rather than kept for later, and onDataChanged is
        // not called.
        if (view == null) {
            return;
        }
        this.data = data;
        try {
            onDataChanged(data);
        } catch (Exception e) {
            // errors while binding the data are ignored
        }
    }

    public void setModel(T model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 10555, new Class[]{ClickListenerHost.class},
                void.class).isSupported) {
            return;
        }
        this.model = model;
        onModelSet();
    }

    public abstract void initView();

    public abstract void onModelSet();

    public abstract void onDataChanged(M data);

    public void setTextSafely(TextView view, String text) {
        if (PatchProxy.proxy(new Object[]{view, text}, this, changeQuickRedirect, false, 10556,
                new Class[]{TextView.class, String.class}, void.class).isSupported) {
            return;
        }
        // An empty string still reaches setText and clears the view; only null leaves the old text
        // in place.
        if (view == null || text == null) {
            return;
        }
        view.setText(text);
    }


    public static ChangeQuickRedirect changeQuickRedirect;

    public void setClickListener(View view, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{view, listener}, this, changeQuickRedirect, false, 10558,
                new Class[]{View.class, View.OnClickListener.class}, void.class).isSupported) {
            return;
        }
        if (view == null || listener == null) {
            return;
        }
        view.setOnClickListener(listener);
    }
}
