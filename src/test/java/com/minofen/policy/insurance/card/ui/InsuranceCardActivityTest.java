package com.minofen.policy.insurance.card.ui;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.listOnScreen;
import static com.minofen.testing.Screens.shownTexts;
import static com.minofen.testing.Screens.tapAtCentre;
import static com.minofen.testing.Screens.text;
import static com.minofen.testing.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InsuranceCardActivityTest {

    private ActivityController<InsuranceCardActivity> screen;

    @After
    public void closeScreen() {
        // the other tabs' list requests can still be answered
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * My insurance cards (zaapp://zai.policy.card): 转赠 on the shown tab's first card (门诊卡, 3张), tapped where it
     * lies, opens the gift dialog with the card's name and count at the top and − 1 + between them, each at least
     * 48dp wide on the screen, and without the words of the other card screens; + raises the count.
     */
    @Test
    public void giftingACardShowsTheCardAndItsCountPicker() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, InsuranceCardActivity.ACTION_URI);
        screen = Robolectric.buildActivity(InsuranceCardActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        View window = screen.get().getWindow().getDecorView();

        // the pager keeps the next tabs' lists beside the screen, and each tab fills its own list when its answer comes
        View[] gift = new View[1];
        idleUntil(() -> {
            layOutOnScreen(window);
            RecyclerView cards = listOnScreen(window, list -> firstGift(list) != null);
            gift[0] = cards == null ? null : firstGift(cards);
            return gift[0] != null;
        });
        assertNotNull("no card with 转赠 in the list on the screen", gift[0]);
        tapAtCentre(window, gift[0]);

        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull("no gift dialog", shown);
        View dialog = shown.getWindow().getDecorView();
        layOutOnScreen(dialog);

        List<String> texts = shownTexts(dialog);
        assertEquals(texts.toString(), "门诊卡", texts.get(0));
        assertTrue(texts.toString(), texts.contains("3张"));
        assertFalse(texts.toString(), texts.contains("航班延误") || texts.contains("去投保"));

        View sub = dialog.findViewById(R.id.button_sub);
        TextView count = dialog.findViewById(R.id.text_count);
        View add = dialog.findViewById(R.id.button_add);
        assertEquals("1", count.getText().toString());
        float finger = 48 * dialog.getResources().getDisplayMetrics().density;
        for (View v : new View[] {sub, count, add}) {
            assertTrue(v.getWidth() + "x" + v.getHeight() + " at " + left(v) + "," + top(v), v.isShown()
                    && v.getWidth() >= finger && v.getHeight() >= finger
                    && left(v) >= 0 && left(v) + v.getWidth() <= 1080 && top(v) >= 0 && top(v) + v.getHeight() <= 1920);
        }
        assertTrue(left(sub) + " " + left(count) + " " + left(add), left(sub) < left(count) && left(count) < left(add));
        View name = dialog.findViewById(R.id.tv_insurance_card__name);
        assertTrue(top(name) + " " + top(count), top(name) < top(count));

        tapAtCentre(dialog, add);
        idleUntil(() -> "2".equals(text(dialog, R.id.text_count)));
        assertEquals("2", text(dialog, R.id.text_count));
    }

    /** The first row's 转赠 when it is shown. */
    private static View firstGift(RecyclerView list) {
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        View gift = first == null ? null : first.itemView.findViewById(R.id.item_insurance_card_btn_right);
        return gift != null && gift.isShown() && gift.getWidth() > 0 && "转赠".contentEquals(((TextView) gift).getText()) ? gift : null;
    }

    private static int left(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0];
    }
}
