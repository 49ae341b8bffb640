package com.minofen.insurance.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ZADialogTest {

    @Test
    public void pickingAnItemReportsItsPositionAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] picked = {-1};
        ZADialog dialog = new ZADialog(activity);
        dialog.setItems(new String[]{"身份证", "护照", "军官证"}, new ZADialog.ZADialogOnClickListener() {
            @Override
            public void OnZAClickListener(View view, int position, long itemID) {
                picked[0] = position;
            }
        });
        dialog.setTitle("证件类型");
        dialog.setButtons(true, android.R.string.cancel, false, android.R.string.ok);
        dialog.showDialog();

        AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView list = findList(shown.getWindow().getDecorView());
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ShadowLooper.idleMainLooper();

        assertEquals(1, picked[0]);
        assertFalse(shown.isShowing());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
