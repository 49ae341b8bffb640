package com.minofen.policy.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.minofen.policy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The price binding's view fields hold the views of their own ids. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailGuarenteePriceLayoutBindingTest {

    @Test
    public void thePriceAndDiscountFieldsHoldTheirOwnViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.product_detail_guarentee_price_layout, null, false);
        ProductDetailGuarenteePriceLayoutBindingImpl binding = new ProductDetailGuarenteePriceLayoutBindingImpl(null, root);

        assertEquals("price_text", root.getResources().getResourceEntryName(binding.priceText.getId()));
        assertEquals("discount_layout", root.getResources().getResourceEntryName(binding.discountLayout.getId()));
        assertEquals("discount_text", root.getResources().getResourceEntryName(binding.discountText.getId()));
    }
}
