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
}
