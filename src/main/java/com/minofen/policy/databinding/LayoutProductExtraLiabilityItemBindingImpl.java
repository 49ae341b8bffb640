/*
 * Concrete binding for an extra-liability item row. setModal, or setVariable with
 * BindingIds.modal, stores the model and registers a listener on it in slot 0. Later property
 * notifications return through onFieldChange and onModalFieldChanged as dirty bits.
 * executeBindings takes and clears those bits under the instance lock and writes the model's
 * selected state into checkBox, the only view it changes. Most methods first ask PatchProxy
 * whether a patch handles the call and return early when it does.
 */
package com.minofen.policy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.BindingIds;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ProductExtraLiabilityModal;

/**
 * 产品扩展责任项，数据绑定Binding
 */
public class LayoutProductExtraLiabilityItemBindingImpl extends LayoutProductExtraLiabilityItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Root RelativeLayout from slot 0, used only to clear its binding tag.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bit 0x1 means the model was replaced or all its fields changed, 0x2 that selected changed,
     * and 0x4 a full refresh. All bits are set until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        // Views without expressions get slots 2 to 5; the root (0) and checkBox (1) are found by
        // binding tags.
        viewIds.put(R.id.image_icon, 2);
        viewIds.put(R.id.content_layout, 3);
        viewIds.put(R.id.check_layout, 4);
        viewIds.put(R.id.amount_text, 5);
    }

    public LayoutProductExtraLiabilityItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    private LayoutProductExtraLiabilityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed field, slot 0 for the model, which matches the only case in
        // onFieldChange.
        super(bindingComponent, root, 1, (TextView) bindings[5], (CheckBox) bindings[1], (LinearLayout) bindings[4], (LinearLayout) bindings[3], (ImageView) bindings[2]);

        this.checkBox.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Full-refresh bit; the 0x7 mask in executeBindings includes it, so the check box is
            // rewritten even when nothing else changed.
            dirtyFlags = 0x4L;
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
        PatchProxyResult patchProxyResult = PatchProxy.proxy(result, this, changeQuickRedirect, false, 10636, new Class[]{int.class, Object.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result);
        }

        boolean variableSet = true;
        if (BindingIds.modal == variableId) {
            // A null variable clears the model; an object of another type throws
            // ClassCastException.
            setModal(((ProductExtraLiabilityModal) variable));
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setModal(@Nullable ProductExtraLiabilityModal modal) {
        if (PatchProxy.proxy(new Object[]{modal}, this, changeQuickRedirect, false, 10637, new Class[]{ProductExtraLiabilityModal.class}, Void.TYPE).isSupported) {
            return;
        }

        // Moves the listener from the previous model to this one, so its property changes arrive
        // through onFieldChange with localFieldId 0; a null model only drops the old listener.
        updateRegistration(0, modal);

        this.modal = modal;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BindingIds.modal);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)}, this, changeQuickRedirect, false, 10638, new Class[]{int.class, Object.class, int.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result);
        }
        // Slot 0 is the only registered slot; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onModalFieldChanged(((ProductExtraLiabilityModal) object), fieldId);
        }
        return false;
    }

    /**
     * Returning true makes ViewDataBinding request a rebind; other property ids return false and
     * leave the flags unchanged.
     */
    private boolean onModalFieldChanged(ProductExtraLiabilityModal modal, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BindingIds.selected) {
            synchronized (this) {
                // Example: when the model notifies BindingIds.selected, this sets 0x2, and the
                // next pass reads isSelected() into checkBox.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Stays false for a null model, so clearing the model unchecks the box.
        boolean modalIsCheckedBoxCheckedAndroidDatabindingAdaptersCompoundButtonBindingAdapterSetChecked = false;

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10639, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Bits set after this snapshot wait for the next pass.
            this.dirtyFlags = 0;
        }


        ProductExtraLiabilityModal modal = this.modal;

        // Mask 0x7 is the union of all three dirty bits, so any pending change rereads the model.
        if ((dirtyFlags & 0x7L) != 0) {

            if (modal != null) {

                modalIsCheckedBoxCheckedAndroidDatabindingAdaptersCompoundButtonBindingAdapterSetChecked = modal.isSelected();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter skips setChecked when the box already has that state.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, modalIsCheckedBoxCheckedAndroidDatabindingAdaptersCompoundButtonBindingAdapterSetChecked);
        }
    }
}
