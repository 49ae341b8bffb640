/*
 * Base for the car home page's section views: each subclass supplies a layout id and a setup hook,
 * and gets a CarInsuranceRequest and a text helper. Every constructor ends in init, which inflates
 * the subclass layout into this LinearLayout, binds the annotated fields with ButterKnife and only
 * then calls initViews, so subclasses can use their bound views inside it.
 */
package com.minofen.insurance.homepage.car.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.minofen.insurance.homepage.car.request.CarInsuranceRequest;

public abstract class CarBaseComponent<T> extends LinearLayout {
    Context context;
    CarInsuranceRequest request;

    public CarBaseComponent(Context context) {
        super(context);
        init(context);
    }

    public CarBaseComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarBaseComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        request = new CarInsuranceRequest();
        LayoutInflater.from(context).inflate(getLayoutID(), this);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Does nothing by default; a subclass that takes data of type T overrides it.
     */
    public void setData(T data) {
    }

    public void setTextOrEmpty(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else {
            view.setText("");
        }
    }

    public abstract void initViews();
    public abstract int getLayoutID();
}
