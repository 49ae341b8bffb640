package com.minofen.insurance.minev3.family.floor;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.minofen.insurance.minev3.family.listener.FamilyContractMarker;
import com.minofen.insurance.minev3.family.view.ViewBinder;

/**
 * Base presenter of a floor.
 * <p>
 * The generic type T is the contract holding the callbacks,
 * V binds the floor's views and M is the data shown by them.
 */
public abstract class BaseFloorPresenter<T extends FamilyContractMarker, V extends ViewBinder, M extends Parcelable> {

    public T contract;
    public V view;
    public M data;
    Context context;

    public BaseFloorPresenter(Context context) {
        this.context = context;
        // This runs inside the base constructor, before subclass field initializers, so createView
        // must not rely on them.
        view = createView();
    }

    public abstract V createView();

    /**
     * binds the views under the given root view and sets up their listeners
     * @param view the root view
     */
    public void onViewClick(View view) {
        // refresh runs only if bindViews returned normally. Exceptions from either are swallowed,
        // leaving the floor partly bound.
        try {
            if (null != this.view) {
                this.view.bindViews(view);
                refresh();
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    public void setData(M data) {
        // Data is stored before binding, so it stays set even when onBindData throws.
        this.data = data;
        try {
            onBindData(data);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "onBindData failed", e);
        }
    }

    public abstract void onBindData(M data);

    public void setContract(T contract) {
        this.contract = contract;
    }

    /**
     * bind data to the target TextView
     * @param textView android TextView field
     * @param data the data that will be bound to the TextView
     */
    public void bindText(TextView textView, String data) {
        if (null == textView) return;
        if (null == data) textView.setText("");
        textView.setText(data);
    }

    /**
     * bind the onClickListener to the target View if both are not null
     * @param view the target View
     * @param listener the listener to set
     */
    public void bindClick(View view, View.OnClickListener listener) {
        if (null == view || null == listener) return ;
        view.setOnClickListener(listener);
    }

    public abstract void refresh();

}
