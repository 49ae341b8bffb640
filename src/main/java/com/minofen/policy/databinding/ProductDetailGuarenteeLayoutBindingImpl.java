/*
 * Concrete binding for the guarantee section. setModal stores a ProductGuarenteeModal and observes
 * it in slot 0, and onFieldChange turns its property notifications into dirty bits, as it does for
 * changes from the clause and price children in slots 1 and 2. For each bit group, executeBindings
 * sets detailLayout's visibility from planSelected. It passes priceVisible to the clause child and
 * detailVisible to the price child, then runs both children's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also forward to both children, so the three bindings
 * refresh, report pending work and observe together.
 */
package com.minofen.policy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.BindingIds;
import com.minofen.policy.R;
import com.minofen.policy.product.component.ProductGuarenteePlanComponent;
import com.minofen.policy.product.component.bean.ProductGuarenteeModal;

/**
 * 产品详情，保障详情界面数据绑定Binding
 */
public class ProductDetailGuarenteeLayoutBindingImpl extends ProductDetailGuarenteeLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIds;

    /**
     * Root LinearLayout from slot 0, used only to clear its binding tag.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 means the modal was replaced or all its fields changed, 0x2 the clause child
     * changed, 0x4 the price child changed, 0x8 planSelected, 0x10 detailVisible, 0x20
     * priceVisible, and 0x40 a full refresh.
     */
    private long dirtyFlags = -1L;

    static {
        // Eight slots. The root in slot 0 includes the price layout at slot 2 and the clause
        // layout at slot 3, and mapBindings creates their child bindings in those slots.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, new String[]{"product_detail_guarentee_price_layout", "layout_product_detail_clause"}, new int[]{2, 3}, new int[]{R.layout.product_detail_guarentee_price_layout, R.layout.layout_product_detail_clause});

        viewIds = new SparseIntArray();
        // Views without expressions take slots 4 to 7; the root (0) and detailLayout (1) are found
        // by binding tags.
        viewIds.put(R.id.web_layout, 4);
        viewIds.put(R.id.component_title, 5);
        viewIds.put(R.id.plan_compare_icon, 6);
        viewIds.put(R.id.guarentee_plan_layout, 7);
    }

    public ProductDetailGuarenteeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    private ProductDetailGuarenteeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares three observed fields: 0 for the model, 1 for the clause child and 2 for the
        // price child, matching the cases in onFieldChange.
        super(bindingComponent, root, 3, (LayoutProductDetailClauseBinding) bindings[3], (TextView) bindings[5], (ProductGuarenteePlanComponent) bindings[7], (ImageView) bindings[6], (LinearLayout) bindings[1], (ProductDetailGuarenteePriceLayoutBinding) bindings[2], (LinearLayout) bindings[4]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.detailLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10646, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Full-refresh bit only; it is in every mask in executeBindings, so all three outputs
            // get rewritten.
            dirtyFlags = 0x40L;
        }

        // Children are invalidated as well, because their own dirty bits decide what they redraw
        // when executeBindingsOn runs them.
        this.priceBinding.invalidateAll();
        this.clauseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10647, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result);
        }

        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, since the children run inside this
        // binding's pass.
        if (this.priceBinding.hasPendingBindings()) {
            return true;
        }
        if (this.clauseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        Object[] result = new Object[]{Integer.valueOf(variableId), variable};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(result, this, changeQuickRedirect, false, 10648, new Class[]{int.class, Object.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result);
        }

        boolean variableSet = true;
        if (BindingIds.modal == variableId) {
            // Null clears the model; any other type fails the cast.
            setModal(((ProductGuarenteeModal) variable));
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setModal(@Nullable ProductGuarenteeModal modal) {
        if (PatchProxy.proxy(new Object[]{modal}, this, changeQuickRedirect, false, 10649, new Class[]{ProductGuarenteeModal.class}, Void.TYPE).isSupported) {
            return;
        }

        // Moves the observer from the previous model to this one; with null it only drops the old
        // observer.
        updateRegistration(0, modal);

        this.modal = modal;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BindingIds.modal);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 10650, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);

        // Children get the same owner, so anything they observe follows the same lifecycle.
        this.priceBinding.setLifecycleOwner(lifecycleOwner);
        this.clauseBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)}, this, changeQuickRedirect, false, 10651, new Class[]{int.class, Object.class, int.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result);
        }
        // Case numbers are the observed slots declared in the constructor; unknown slots return
        // false.
        switch (localFieldId) {
            case 0:
                return onModalFieldChanged(((ProductGuarenteeModal) object), fieldId);
            case 1:
                return onClauseBindingChanged(((LayoutProductDetailClauseBinding) object), fieldId);
            case 2:
                return onPriceBindingChanged(((ProductDetailGuarenteePriceLayoutBinding) object), fieldId);
        }
        return false;
    }

    /**
     * Gives each model property its own bit, so executeBindings redoes only the outputs that read
     * it; unknown ids return false and no rebind is requested.
     */
    private boolean onModalFieldChanged(ProductGuarenteeModal modal, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BindingIds.planSelected) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BindingIds.detailVisible) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BindingIds.priceVisible) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Records only an _all change from the clause child. Bit 0x2 is in none of the executeBindings
     * masks, so it only triggers a pass that runs executeBindingsOn for the children.
     */
    private boolean onClauseBindingChanged(LayoutProductDetailClauseBinding clauseBinding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the price child, using bit 0x4.
     */
    private boolean onPriceBindingChanged(ProductDetailGuarenteePriceLayoutBinding priceBinding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Visibility for detailLayout: 0 is View.VISIBLE, which stays when planSelected is true.
        int modalIsDetailVisibleDetailLayoutVISIBLEModalIsSelectedDetailLayoutVISIBLEGONE = 0x0;
        // Receives modal.isPriceVisible(), or false for a null model, and is later passed to
        // clauseBinding.setClauseVisible.
        boolean modalIsPriceVisiblePriceBindingPriceVisible = false;
        // Receives modal.isPlanSelected() below, or false for a null model.
        boolean modalIsDetailVisible = false;
        // Receives modal.isDetailVisible(), or false for a null model, and feeds
        // priceBinding.setPriceVisible.
        boolean modalIsDetailVisible1 = false;

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10652, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means notifications that arrive during this pass
            // set bits for a later pass.
            this.dirtyFlags = 0;
        }

        ProductGuarenteeModal modal = this.modal;

        // 0x79 joins every bit that requires reading the model (0x1, 0x8, 0x10, 0x20 and 0x40);
        // the child bits 0x2 and 0x4 skip this block.
        if ((dirtyFlags & 0x79L) != 0) {
            // 0x61 means the modal was replaced, priceVisible changed or a full refresh. The
            // value pushed is modal.isPriceVisible().
            if ((dirtyFlags & 0x61L) != 0) {
                if (modal != null) {
                    modalIsPriceVisiblePriceBindingPriceVisible = modal.isPriceVisible();
                }
            }
            // 0x49 means the model was replaced, planSelected changed, or a full refresh is due.
            if ((dirtyFlags & 0x49L) != 0) {

                modalIsDetailVisible = modal != null ? modal.isPlanSelected() : false;

                if ((dirtyFlags & 0x49L) != 0) {
                    if (modalIsDetailVisible) {
                        dirtyFlags |= 0x100;
                    } else {
                        dirtyFlags |= 0x80;
                    }
                }

                // Example: planSelected false, or no model, gives GONE; true leaves 0, which is
                // VISIBLE.
                if (!modalIsDetailVisible) {
                    modalIsDetailVisibleDetailLayoutVISIBLEModalIsSelectedDetailLayoutVISIBLEGONE = View.GONE;
                }
            }


            // 0x51 means the model was replaced, detailVisible changed, or a full refresh is due.
            if ((dirtyFlags & 0x51L) != 0) {
                if (modal != null) {
                    modalIsDetailVisible1 = modal.isDetailVisible();
                }
            }


        }

        // Each write uses the same mask as its read. A detailVisible change alone (0x10) therefore
        // updates only the price child and leaves detailLayout and the clause child alone.
        if ((dirtyFlags & 0x61L) != 0) {
            this.clauseBinding.setClauseVisible(modalIsPriceVisiblePriceBindingPriceVisible);
        }

        if ((dirtyFlags & 0x49L) != 0) {
            this.detailLayout.setVisibility(modalIsDetailVisibleDetailLayoutVISIBLEModalIsSelectedDetailLayoutVISIBLEGONE);
        }

        if ((dirtyFlags & 0x51L) != 0) {

            this.priceBinding.setPriceVisible(modalIsDetailVisible1);
        }

        // Runs the children's pending bindings after the values above were given to them, so those
        // setters take effect in this same pass.
        executeBindingsOn(priceBinding);
        executeBindingsOn(clauseBinding);
    }
}
