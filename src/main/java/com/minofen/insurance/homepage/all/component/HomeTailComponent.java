/*
 * Shows a footer with two tappable contact texts. Each one dials its own fixed phone number and
 * logs a trace event. The name of that event is built from prefixCode plus a fixed suffix, so
 * prefixCode should be set with setPrefixCode before the user can tap; otherwise the event name
 * begins with "null".
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.insurance.R;

public class HomeTailComponent extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.service_call)
    TextView serviceCall;
    @BindView(R.id.suggestion_call)
    TextView suggestionCall;
    /**
     * Prefix for trace event names; read when a contact text is clicked, not when it is set.
     */
    private String prefixCode;

    public void setPrefixCode(String prefix) {
        this.prefixCode = prefix;
    }

    public HomeTailComponent(Context context) {
        this(context, null);
    }

    /**
     * Calls the two-argument super constructor, then builds the view immediately, so the listeners
     * exist as soon as the component is created.
     */
    public HomeTailComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Centers the inflated content inside this LinearLayout.
        setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.home_tail_component_layout, this);
        // Must follow inflate, since binding looks up serviceCall and suggestionCall in the
        // inflated layout before the listeners below use them.
        ButterKnife.bind(this);

        serviceCall.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3838, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The click work is placed between onClickEventEnter and onClickEventExit calls;
                // the early patch return above skips both.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                PhoneUtils.dialPhone(HomeTailComponent.this.getContext(), "555-0100");
                // For example, prefixCode "home" logs "home_contactus_hotline".
                AppLogger.getInstance().logTrace(HomeTailComponent.this.prefixCode + "_contactus_hotline");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        suggestionCall.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3839, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                PhoneUtils.dialPhone(HomeTailComponent.this.getContext(), "555-0101");
                // Logs "<prefix>_contactus_phone", separate from the hotline event of the other
                // text.
                AppLogger.getInstance().logTrace(HomeTailComponent.this.prefixCode + "_contactus_phone");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
