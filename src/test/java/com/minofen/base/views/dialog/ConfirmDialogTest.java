package com.minofen.base.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.minofen.base.R;
import com.minofen.policy.family.ui.FamilyInsuranceNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void theStepByStepFormShowsItsTitleAndButtonsAndEachButtonRunsItsOwnAction() {
        FamilyInsuranceNoticeActivity activity =
                Robolectric.buildActivity(FamilyInsuranceNoticeActivity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        final ConfirmDialog confirm = ConfirmDialog.getInstance().onCreate(activity);
        confirm.setTitle("确定要删除吗？")
                .setCancel("取消", v -> {
                    clicks.add("cancel");
                    confirm.dismissDialog();
                })
                .setSuccess("确定", v -> clicks.add("confirm"))
                .showDialog();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定要删除吗？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.confirm)).getText().toString());

        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[confirm, cancel]", clicks.toString());
    }
}
