/*
 * Compound view that inflates its own layout and toggles between two looks. select() shows the
 * single label on one background and hides the other label, and unselect() does the reverse.
 * getSelectStatus() reports which of the two calls ran last. Until either is called, the look
 * comes from the inflated layout while selectStatus reads false.
 */
package com.minofen.policy.newfamily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.policy.R;

public class ShareSinglePolicySelectView extends LinearLayout {

    /**
     * PatchProxy reads this hook. When a patch marks a call as supported, the guarded method
     * returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    Context    context;
    View       bigLayout;
    TextView   singleLabel;
    TextView   unSingleLabel;
    boolean    selectStatus;

    public ShareSinglePolicySelectView(Context context) {
        super(context);
        initView(context);
    }

    public ShareSinglePolicySelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareSinglePolicySelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors route here, so the child references exist before select() or
     * unselect() is used. Because inflate is given this as root, the layout is attached directly
     * to this view.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13025, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = inflate(context, R.layout.layout_share_single_policy, this);
        bigLayout = view.findViewById(R.id.biger_layout);
        singleLabel = (TextView) view.findViewById(R.id.single);
        unSingleLabel = (TextView) view.findViewById(R.id.un_single);
        this.context = context;
    }

    public void select() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13026, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectStatus = true;
        // Background and label visibility change together, so after either call exactly one of the
        // two labels is visible.
        bigLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_share_single_policy));
        singleLabel.setVisibility(View.VISIBLE);
        unSingleLabel.setVisibility(View.GONE);
    }

    public void unselect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13027, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectStatus = false;
        bigLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_share_unsingle_policy));
        singleLabel.setVisibility(View.GONE);
        unSingleLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Reflects only the last select or unselect call; it is not read back from the views.
     */
    public boolean getSelectStatus() {
        return selectStatus;
    }
}
