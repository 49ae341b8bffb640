package com.minofen.policy.product.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ExtraLiabilityItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The info dialog of an extra liability shows its name, its detail and its limit text.
 */
@RunWith(RobolectricTestRunner.class)
public class LiabilityInfoDialogTest {

    @Test
    public void showsTheExtraLiability() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExtraLiabilityItem item = new ExtraLiabilityItem("theft", "2万元额度", null, 5, "covers theft",
                7L, 8L, "s9", "X", null);
        LiabilityInfoDialog dialog = new LiabilityInfoDialog(activity, item);
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("theft", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        assertEquals("covers theft", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        TextView description = (TextView) dialog.findViewById(R.id.description_text);
        assertEquals(View.VISIBLE, description.getVisibility());
        assertEquals("2万元额度", description.getText().toString());
    }
}
