/*
 * Binds a ProductInformationModal to the layout and shows its summary in titleText.
 * setProductInformation registers the model as an observable at local slot 0, stores it, sets
 * dirty bit 0x1 and requests a rebind. Later changes inside the model arrive through
 * onFieldChange, which sets the same bit only for the summary or all-properties ids.
 * executeBindings then takes and clears the bits under the object lock and writes the summary, or
 * null when there is no model.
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
import com.minofen.policy.product.component.bean.ProductInformationModal;

public class ProductDetailInformationLayoutBindingImpl extends ProductDetailInformationLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only views found by id are listed here. Index 0 is the root, and index 1 is the tagged
        // view that becomes titleText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_title, 2);
        sViewsWithIds.put(R.id.label_layout, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ProductDetailInformationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                     @NonNull View root) {
        // Asks for 4 slots: the root, titleText, and the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProductDetailInformationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed ProductInformationModal.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (org.apmem.tools.layouts.FlowLayout) bindings[3]
        );
        this.titleText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the all-bindings bit, so the text is written on the first executeBindings even when
        // no model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Replaces the bits with 0x2. executeBindings tests mask 0x3, so this rebinds the
                // same way a model change does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        Object[] objArr = {new Integer(variableId), variable};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10670, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean variableSet = true;
        // Any other id returns false. A value of another type fails the cast with
        // ClassCastException, while null is accepted and clears the model.
        if (BindingIds.productInformation == variableId) {
            setProductInformation((ProductInformationModal) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProductInformation(@Nullable ProductInformationModal productInformation) {
        if (PatchProxy.proxy(new Object[]{productInformation}, this, changeQuickRedirect, false, 10671, new Class[]{ProductInformationModal.class}, Void.TYPE).isSupported) {
            return;
        }
        // Moves observation to the new model, so its property changes reach onFieldChange with
        // local field id 0.
        updateRegistration(0, productInformation);
        this.productInformation = productInformation;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the new model to observers of this binding, then schedules executeBindings.
        notifyPropertyChanged(BindingIds.productInformation);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 10672, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Slot 0 is the only registered observable, so every other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onProductInformationChanged((com.minofen.policy.product.component.bean.ProductInformationModal) object, fieldId);
        }
        return false;
    }

    private boolean onProductInformationChanged(ProductInformationModal productInformation, int fieldId) {
        // Only summary is shown here, so a change to all properties or to summary rebinds, and any
        // other field change returns false and requests no rebind.
        if (fieldId == BindingIds._all || fieldId == BindingIds.summary) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step; a change that arrives during this pass
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.minofen.policy.product.component.bean.ProductInformationModal productInformation = this.productInformation;
        java.lang.String productInformationSummary = null;

        // Example: after setProductInformation(model) the bits are 0x1, so the summary is read and
        // written. With a null model, the summary stays null and titleText is given null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (productInformation != null) {
                    // read productInformation.summary
                    productInformationSummary = productInformation.getSummary();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, productInformationSummary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productInformation
        flag 1 (0x2L): null
    flag mapping end*/
}
