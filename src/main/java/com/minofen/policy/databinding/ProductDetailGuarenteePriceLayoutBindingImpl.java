/*
 * Binds one boolean, priceVisible, to the visibility of priceLayout in a price layout.
 * setPriceVisible or setVariable stores the value, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the object lock and writes
 * View.VISIBLE or View.GONE to priceLayout. invalidateAll, setVariable, setPriceVisible and
 * executeBindings first call PatchProxy.proxy; when it reports the call as supported, they return
 * its result instead of running their own body.
 */
package com.minofen.policy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.BindingIds;
import com.minofen.policy.R;

public class ProductDetailGuarenteePriceLayoutBindingImpl extends ProductDetailGuarenteePriceLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the three views found by id to their slots in the bindings array. Slot 0 is the
        // root, and slot 1 is filled by mapBindings from the view's binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.price_text, 2);
        sViewsWithIds.put(R.id.discount_layout, 3);
        sViewsWithIds.put(R.id.discount_text, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ProductDetailGuarenteePriceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 5 views: index 0 is the root
        // RelativeLayout, 1 is priceLayout, and 2 to 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProductDetailGuarenteePriceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because priceVisible is a plain boolean with no observable to
        // register, which is also why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that marked these views for mapBindings; setRootTag then stores this
        // binding on the root view.
        this.priceLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes the visibility even if
        // setPriceVisible is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Assigns rather than ORs in 0x2, the all-bindings bit. executeBindings tests mask
                // 0x3, so this bit causes the same write as a priceVisible change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still due. The starting value of all ones makes
            // this true before the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        Object[] objArr = {new Integer(variableId), variable};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10660, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean variableSet = true;
        // Only the priceVisible id is accepted; any other id returns false, so the caller knows
        // the variable is not part of this layout. The Boolean is unboxed on the call, so a null
        // value throws NullPointerException.
        if (BindingIds.priceVisible == variableId) {
            setPriceVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPriceVisible(boolean priceVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(priceVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10661, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The value is stored before bit 0x1 is set, and executeBindings reads the field only
        // after taking the bits, so the rebind this bit triggers sees the new value.
        this.priceVisible = priceVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change to observers of this binding, then schedules executeBindings.
        notifyPropertyChanged(BindingIds.priceVisible);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10662, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a setter that runs during this pass
        // sets a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean priceVisible = this.priceVisible;
        int priceVisibleViewVISIBLEViewGONE = 0;

        // Example: after setPriceVisible(false) the bits are 0x1, 0x1 & 0x3 is nonzero, and the
        // value becomes View.GONE. With no bits set, priceLayout is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(priceVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read priceVisible ? View.VISIBLE : View.GONE
                priceVisibleViewVISIBLEViewGONE = ((priceVisible) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.priceLayout.setVisibility(priceVisibleViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): priceVisible
        flag 1 (0x2L): null
        flag 2 (0x4L): priceVisible ? View.VISIBLE : View.GONE
        flag 3 (0x8L): priceVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
