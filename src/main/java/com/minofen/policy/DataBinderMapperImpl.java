/*
 * Maps five of this module's layout resource ids and root-view tags to their generated binding
 * classes, and BR ids to property names. getDataBinder turns a layout id into a small internal
 * code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one
 * string expected for that layout and constructs the matching binding. getLayoutId does the
 * reverse, from tag to layout id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. Each override first asks PatchProxy whether a patched version replaces it, and
 * returns that result if one does.
 */
package com.minofen.policy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.databinding.LayoutProductDetailClauseBindingImpl;
import com.minofen.policy.databinding.LayoutProductExtraLiabilityItemBindingImpl;
import com.minofen.policy.databinding.ProductDetailGuarenteeLayoutBindingImpl;
import com.minofen.policy.databinding.ProductDetailGuarenteePriceLayoutBindingImpl;
import com.minofen.policy.databinding.ProductDetailInformationLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Handed to every PatchProxy.proxy call in this class, together with a fixed method number and
     * the argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * can only mean "not one of these layouts".
     */
    private static final int LAYOUT_LAYOUTPRODUCTDETAILCLAUSE = 1;

    private static final int LAYOUT_LAYOUTPRODUCTEXTRALIABILITYITEM = 2;

    private static final int LAYOUT_PRODUCTDETAILGUARENTEELAYOUT = 3;

    private static final int LAYOUT_PRODUCTDETAILGUARENTEEPRICELAYOUT = 4;

    private static final int LAYOUT_PRODUCTDETAILINFORMATIONLAYOUT = 5;

    /**
     * Keys are R.layout ids and values are the internal codes above. It is filled once in the
     * static block, with an initial capacity of 5 for the five layouts.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_detail_clause, LAYOUT_LAYOUTPRODUCTDETAILCLAUSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_extra_liability_item, LAYOUT_LAYOUTPRODUCTEXTRALIABILITYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_guarentee_layout, LAYOUT_PRODUCTDETAILGUARENTEELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_guarentee_price_layout, LAYOUT_PRODUCTDETAILGUARENTEEPRICELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_information_layout, LAYOUT_PRODUCTDETAILINFORMATIONLAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // If a patch is active for this method, its result is returned and nothing below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 9375, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
        if (proxy.isSupported) {
            return (ViewDataBinding) proxy.result;
        }
        // A layout id that is not in the lookup gives 0, which skips the tag check and the switch
        // and falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A layout this module owns must have a tagged root view, so a missing tag throws
            // before the switch. A present tag must then equal the one fixed string for its case.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // For example, R.layout.product_detail_guarentee_layout maps to code 3. A root view
            // tagged "layout/product_detail_guarentee_layout_0" then yields a
            // ProductDetailGuarenteeLayoutBindingImpl.
            switch (localizedLayoutId) {
                case LAYOUT_LAYOUTPRODUCTDETAILCLAUSE: {
                    // Only this exact tag is accepted. Any other tag on a view inflated for this
                    // layout id throws IllegalArgumentException, with the received tag in the
                    // message.
                    if ("layout/layout_product_detail_clause_0".equals(tag)) {
                        return new LayoutProductDetailClauseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_product_detail_clause is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTPRODUCTEXTRALIABILITYITEM: {
                    if ("layout/layout_product_extra_liability_item_0".equals(tag)) {
                        return new LayoutProductExtraLiabilityItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_product_extra_liability_item is invalid. Received: " + tag);
                }
                case LAYOUT_PRODUCTDETAILGUARENTEELAYOUT: {
                    if ("layout/product_detail_guarentee_layout_0".equals(tag)) {
                        return new ProductDetailGuarenteeLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for product_detail_guarentee_layout is invalid. Received: " + tag);
                }
                case LAYOUT_PRODUCTDETAILGUARENTEEPRICELAYOUT: {
                    if ("layout/product_detail_guarentee_price_layout_0".equals(tag)) {
                        return new ProductDetailGuarenteePriceLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for product_detail_guarentee_price_layout is invalid. Received: " + tag);
                }
                case LAYOUT_PRODUCTDETAILINFORMATIONLAYOUT: {
                    if ("layout/product_detail_information_layout_0".equals(tag)) {
                        return new ProductDetailInformationLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for product_detail_information_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for unknown layout ids, because every case above either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 9376, new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
        if (proxy.isSupported) {
            return (ViewDataBinding) proxy.result;
        }
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is examined, and only for presence. An untagged first view
            // throws for a known layout id; otherwise the method returns null.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 9377, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // A null tag maps to 0 instead of reaching the HashMap lookup.
        if (tag == null) {
            return 0;
        }
        // An exact string match against the five keys: "layout/layout_product_detail_clause_0"
        // gives R.layout.layout_product_detail_clause, and any other tag gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{localId}, this, changeQuickRedirect, false, 9378, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Ids 0 to 6 return their names. Any other id returns null, since SparseArray.get gives
        // null for a missing key.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9379, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // The base-adapters mapper and the com.minofen.base mapper are listed here, so layouts and
        // BR ids from those modules resolve too.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.minofen.base.DataBinderMapperImpl());
        return result;
    }

    /**
     * As a static nested class, it is initialized on first access, so this map is built on the
     * first getLayoutId call rather than when the mapper loads.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/layout_product_detail_clause_0", R.layout.layout_product_detail_clause);
            sKeys.put("layout/layout_product_extra_liability_item_0", R.layout.layout_product_extra_liability_item);
            sKeys.put("layout/product_detail_guarentee_layout_0", R.layout.product_detail_guarentee_layout);
            sKeys.put("layout/product_detail_guarentee_price_layout_0", R.layout.product_detail_guarentee_price_layout);
            sKeys.put("layout/product_detail_information_layout_0", R.layout.product_detail_information_layout);
        }
    }

    /**
     * Also built on first access, here from convertBrIdToString. It holds seven entries, keyed 0
     * to 6.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(8);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "showPrivacy");
            sKeys.put(2, "checked");
            sKeys.put(3, "html");
            sKeys.put(4, "showPremium");
            sKeys.put(5, "modal");
            sKeys.put(6, "showPlanCompare");
        }
    }
}
