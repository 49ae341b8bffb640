/*
 * Observable holder for a list of extra liability items together with a selected flag. Calling
 * setSelected stores the flag and refreshes every bound property.
 */
package com.minofen.policy.product.component.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ProductExtraLiabilityModal extends BaseObservable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProductExtraLiabilityModal(List<ExtraLiabilityItem> items) {
        this.items = items;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13774, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.selected = selected;
        // notifyChange invalidates all bindings on this object, not just the selected property.
        notifyChange();
    }

    @Bindable
    boolean selected;

    /**
     * Kept by reference as passed in; a null list is returned unchanged by getItems.
     */
    List<ExtraLiabilityItem> items;

    public List<ExtraLiabilityItem> getItems() {
        return this.items;
    }

}
