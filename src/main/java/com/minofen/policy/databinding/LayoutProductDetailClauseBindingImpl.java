/*
 * Concrete binding for the clause layout, whose only input is a boolean that setVariable or
 * setClauseVisible records as a dirty bit. A later executeBindings pass turns that bit into the
 * visibility of titleText. Each read or write of dirtyFlags after construction takes the instance
 * lock. Most methods first ask PatchProxy whether a patch handles the call; when isSupported is
 * true, the body is skipped. No observable fields are registered, so onFieldChange never reacts.
 */
package com.minofen.policy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.BindingIds;
import com.minofen.policy.R;

/**
 * 产品详情，条款数据绑定Binding
 */
public class LayoutProductDetailClauseBindingImpl extends LayoutProductDetailClauseBinding {
    /**
     * Redirect target passed to each PatchProxy.proxy call in this class, together with that
     * call's own method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots for views with no binding expression; the root clauseLayout (0) and titleText (1) are
     * located by their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x2. Bit 0x1
     * marks a new clauseVisible, 0x2 a full refresh, and zero means nothing is pending.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.notice_text, 2);
        viewIds.put(R.id.clause_text, 3);
    }

    public LayoutProductDetailClauseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 4 is the highest index used (3, clause_text) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private LayoutProductDetailClauseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the casts expect slot 0 to be the root LinearLayout and slots 1 to
        // 3 the three TextViews.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[2]);

        // Clears the binding tags that mapBindings used to find these views.
        this.titleText.setTag(null);
        this.clauseLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Assigns rather than ORs, because the full-refresh bit already causes everything a
            // pending 0x1 would.
            dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        Object[] result = new Object[]{Integer.valueOf(variableId), variable};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(result, this, changeQuickRedirect, false, 10626, new Class[]{int.class, Object.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result);
        }

        // Returns true only for BindingIds.clauseVisible; other ids are ignored and reported as
        // not set.
        boolean variableSet = true;
        if (BindingIds.clauseVisible == variableId) {
            // The cast unboxes, so variable must be a non-null Boolean.
            setClauseVisible(((Boolean) variable));
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setClauseVisible(boolean clauseVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(clauseVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10627, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        this.clauseVisible = clauseVisible;
        synchronized (this) {
            // Only marks the change; the view is not touched until executeBindings runs after
            // requestRebind.
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BindingIds.clauseVisible);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Visibility to apply: 0 is View.VISIBLE, which stays when clauseVisible is true.
        int clause_layoutVISIBLETitle_textGONE = 0x0;

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10628, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits in one locked step, so a setter that runs during the pass
            // leaves fresh bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean clauseVisible = this.clauseVisible;
        // Mask 0x3 covers both the setter bit and the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (clauseVisible) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }

            if (!clauseVisible) {
                // Example: setClauseVisible(false) sets 0x1, so this branch runs and titleText
                // becomes GONE; setClauseVisible(true) leaves it VISIBLE.
                clause_layoutVISIBLETitle_textGONE = View.GONE;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setVisibility(clause_layoutVISIBLETitle_textGONE);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables registered, no field change can dirty this binding.
        return false;
    }
}
