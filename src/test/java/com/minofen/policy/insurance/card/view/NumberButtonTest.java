package com.minofen.policy.insurance.card.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.policy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The card count of the share dialog: from 1 up to the cards the user holds. */
@RunWith(RobolectricTestRunner.class)
public class NumberButtonTest {

    @Test
    public void theCountStaysBetweenOneAndTheLimitAndReachingTheLimitIsReported() {
        Context context = ApplicationProvider.getApplicationContext();
        context.setTheme(R.style.AppTheme);
        final List<Integer> reached = new ArrayList<>();
        NumberButton button = new NumberButton(context).setBuyMax(2).setOnLimitListener(new NumberButton.OnLimitListener() {
            @Override
            public void onInventoryLimit(int inventory) {
            }

            @Override
            public void onBuyMaxLimit(int buyMax) {
                reached.add(buyMax);
            }
        });

        button.findViewById(R.id.button_add).performClick();
        button.findViewById(R.id.button_add).performClick();
        assertEquals(2, button.getNumber());
        assertEquals(1, reached.size());
        assertEquals(Integer.valueOf(2), reached.get(0));

        button.findViewById(R.id.button_sub).performClick();
        button.findViewById(R.id.button_sub).performClick();
        assertEquals(1, button.getNumber());
    }
}
