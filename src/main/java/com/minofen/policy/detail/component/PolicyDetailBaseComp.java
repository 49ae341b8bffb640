/*
 * Base view for the policy detail components. Every constructor calls init, which inflates the
 * subclass layout into this LinearLayout, binds its views with ButterKnife and runs initViews.
 * Under NewPolicyDetailActivity, init also registers the component in that activity's componentMap
 * under its code's name. Components then reach their siblings through findComponent and ask the
 * host for reloads, loading indicators and policy data. Each host query checks which activity the
 * context is and falls back to null or an empty string.
 */
package com.minofen.policy.detail.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.policy.detail.NewPolicyDetailActivity;
import com.minofen.policy.detail.PolicyDetailActivity;
import com.minofen.policy.detail.data.NewPolicyDetailInfo;

/**
 * T names the data a subclass displays; the base class itself never uses it.
 */
public abstract class PolicyDetailBaseComp<T> extends LinearLayout {
    public PolicyDetailBaseComp(Context context) {
        super(context);
        init(context);
    }

    public PolicyDetailBaseComp(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PolicyDetailBaseComp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PolicyDetailBaseComp(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The context passed to the constructor, set in init and read directly by subclasses for
     * dialogs and adapters.
     */
    Context context;

    public void init(Context context) {
        this.context = context;
        // getLayoutId, and initViews below, are called while the superclass constructor is still
        // running, so they must not depend on subclass field initializers, which have not run yet.
        // A bound field given an initializer such as null would overwrite its binding once the
        // constructor returns.
        inflate(getContext(), getLayoutId(), this);

        ButterKnife.bind(this);
        // Runs after binding, so bound fields are already set here.
        initViews();
        // The newer detail screen finds its components by code (findComponent); the older
        // generation's components, which share its layout, have none.
        if (context instanceof NewPolicyDetailActivity && getCode() != null) {
            ((NewPolicyDetailActivity) context).componentMap.put(getCode().name(), this);
        }
    }

    /** Another component of the same detail screen, or null. */
    public PolicyDetailBaseComp findComponent(ComponentCode code) {
        if (context instanceof NewPolicyDetailActivity) {
            // code must not be null, since code.name() would throw.
            return ((NewPolicyDetailActivity) context).componentMap.get(code.name());
        }
        return null;
    }

    /** Loads the detail again, which redraws every component of the screen. */
    public void refresh() {
        // Under any other host this does nothing.
        if (context instanceof NewPolicyDetailActivity) {
            ((NewPolicyDetailActivity) context).refreshData();
        }
    }

    public void showLoading() {
        // showLoading and hideLoading do nothing unless the host is an ActivityBase.
        if (context instanceof ActivityBase) {
            ((ActivityBase) context).showLoading();
        }
    }

    public void hideLoading() {
        if (context instanceof ActivityBase) {
            ((ActivityBase) context).hideLoading();
        }
    }

    public abstract int getLayoutId();

    /** Setup after the layout is bound; the components that bind their views on data need none. */
    void initViews() {
    }

    /** Takes the component off the page; the components that keep a placeholder override it. */
    void hide() {
        setVisibility(GONE);
    }

    /**
     * A null code keeps the component out of componentMap.
     */
    public abstract ComponentCode getCode();

    /**
     * Subclasses may return an inner view instead; the message tip component hides itself through
     * this.
     */
    public View getContent() {
        return this;
    }

    /** The name the newer detail components give showText. */
    public void bindText(TextView view, String content) {
        showText(view, content);
    }

    /**
     * A null view is ignored, and null or empty content leaves the view's text and visibility
     * untouched. For example, showText(tv, "") after showText(tv, "A") still shows "A", and a view
     * hidden in its layout stays hidden.
     */
    public void showText(TextView view, String content) {
        if(view == null) {
            return;
        }
        if(!TextUtils.isEmpty(content)) {
            view.setText(content);
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * Checks the newer detail activity first, then the older one, and gives null under any other
     * host.
     */
    public NewPolicyDetailInfo getPolicyInfo() {
        if (context instanceof NewPolicyDetailActivity) {
            return ((NewPolicyDetailActivity) context).getPolicyInfo();
        }
        if(context instanceof PolicyDetailActivity) {
            return ((PolicyDetailActivity)context).getDetailInfo();
        }

        return null;
    }

    public String getPolicyId() {
        if (context instanceof NewPolicyDetailActivity) {
            return ((NewPolicyDetailActivity) context).getPolicyId();
        }
        if(context instanceof PolicyDetailActivity) {
            return ((PolicyDetailActivity)context).getPolicyId();
        }

        // Like the other policy getters, returns an empty string rather than null when neither
        // activity hosts the component.
        return "";
    }

    public String getPolicyTpye() {
        if (context instanceof NewPolicyDetailActivity) {
            return ((NewPolicyDetailActivity) context).getPolicyType();
        }
        if(context instanceof PolicyDetailActivity) {
            return ((PolicyDetailActivity)context).getPolicyType();
        }

        return "";
    }

    public String getPolicyNo() {
        if (context instanceof NewPolicyDetailActivity) {
            return ((NewPolicyDetailActivity) context).getPolicyNo();
        }
        if(context instanceof PolicyDetailActivity) {
            return ((PolicyDetailActivity)context).getPolicyNo();
        }

        return "";
    }

    public String getPolicyLine() {
        if (context instanceof NewPolicyDetailActivity) {
            return ((NewPolicyDetailActivity) context).getPolicyLine();
        }
        if(context instanceof PolicyDetailActivity) {
            return ((PolicyDetailActivity)context).getPolicyLine();
        }

        return "";
    }

    /**
     * The names of these codes are the keys components register under in componentMap.
     */
    public enum ComponentCode {
        BASE, ACTION, CLAUSE, DUTY, EXTRA, MARKET, OFFER, MESSAGE, PHONE, SERVICES
    }
}
