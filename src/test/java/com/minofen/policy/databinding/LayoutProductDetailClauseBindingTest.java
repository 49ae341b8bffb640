package com.minofen.policy.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ProductGuarenteeModal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The clause binding hides its title while the clause is not shown, on the next bind pass. */
@RunWith(RobolectricTestRunner.class)
public class LayoutProductDetailClauseBindingTest {

    @Test
    public void theTitleFollowsClauseVisibleOnEachBindPass() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.layout_product_detail_clause, null, false);
        LayoutProductDetailClauseBindingImpl binding = new LayoutProductDetailClauseBindingImpl(null, root);

        binding.executePendingBindings();
        assertEquals(View.GONE, binding.titleText.getVisibility());
        assertFalse(binding.hasPendingBindings());

        binding.setClauseVisible(true);
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.titleText.getVisibility());
        assertFalse(binding.hasPendingBindings());
    }

    /** The guarantee layout shows the clause title once its modal's priceVisible turns on after binding. */
    @Test
    public void theGuaranteeLayoutShowsTheClauseTitleWhenItsModalTurnsPriceVisibleOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.product_detail_guarentee_layout, null, false);
        ProductDetailGuarenteeLayoutBindingImpl binding = new ProductDetailGuarenteeLayoutBindingImpl(null, root);
        ProductGuarenteeModal modal = new ProductGuarenteeModal(null);
        binding.setModal(modal);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.clauseBinding.titleText.getVisibility());

        modal.setPriceVisible(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.clauseBinding.titleText.getVisibility());
    }
}
