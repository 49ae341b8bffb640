package com.minofen.insurance.appmsg.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.insurance.provider.MessageProvider;

public abstract class AppMsgBaseComponent extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;

    MessageProvider provider;

    public AppMsgBaseComponent(Context context) {
        super(context);
        setup(context);
    }

    public AppMsgBaseComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public AppMsgBaseComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private void setup(Context context) {
        if(!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2016, new Class[]{Context.class}, Void.TYPE).isSupported){
            this.context = context;
            provider = new MessageProvider();
            LayoutInflater.from(context).inflate(getLayoutID(), this);
            ButterKnife.bind(this);
            initViews();
        }
    }

    //layout ID
    public abstract int getLayoutID();

    //初始化各种views
    public abstract void initViews();

}
