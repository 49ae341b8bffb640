package com.minofen.policy.tiger.ui;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.nextStarted;
import static com.minofen.testing.Screens.readDown;
import static com.minofen.testing.Screens.tapAtCentre;
import static com.minofen.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.AppEnv;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.Policy;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BindCarNumberActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void bindingOpensOnlyForASevenCharacterPlateWithAnOrderNumber() {
        BindCarNumberActivity activity = Robolectric.buildActivity(BindCarNumberActivity.class).setup().get();
        EditText plate = activity.findViewById(R.id.et_car_number);
        EditText order = activity.findViewById(R.id.et_tuhu_order_number);
        Button bind = activity.findViewById(R.id.btn_bind_car_number);

        plate.setText("粤B12345");
        assertFalse(bind.isEnabled());
        order.setText("TH001");
        assertTrue(bind.isEnabled());
        plate.setText("粤B1234");
        assertFalse(bind.isEnabled());
        plate.setText("粤B123456");
        assertFalse(bind.isEnabled());
    }

    @Test
    public void aBoundPlateOpensItsDetail() throws Exception {
        AppEnv.debugMode = true;
        logIn();
        BindCarNumberActivity activity = Robolectric.buildActivity(BindCarNumberActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_car_number)).setText("粤B12345");
        ((EditText) activity.findViewById(R.id.et_tuhu_order_number)).setText("TH001");

        activity.findViewById(R.id.btn_bind_car_number).performClick();
        Intent next = nextStarted(activity);

        assertEquals(CarNumberDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("粤B12345", next.getStringExtra("carLicence"));
    }

    /**
     * A tyre claim from zaapp://zai.tiger.claim.apply with a policy (claim/tuhu/apply/detail gives its dates): the date
     * picked at 出险日期, a name typed, 提交 opens the photo list; its first tile, tapped where it lies, opens the sample
     * dialog, whose row reads the sample picture (full row width, 120dp high), its tip, then 拍照, inside the window.
     */
    @Test
    public void aPhotoTileOpensItsSampleAboveItsTipAndCamera() throws Exception {
        Screens.startFresco();
        logIn();
        ActivityController<TigerClaimApplyActivity> applyScreen = null;
        ActivityController<TigerClaimMaterialActivity> materialScreen = null;
        try {
            Activity from = Robolectric.setupActivity(Activity.class);
            Policy policy = new Policy();
            policy.policyId = "6201";
            policy.policyNo = "P6201";
            Bundle extras = new Bundle();
            extras.putParcelable("KEY_POLICY", policy);
            new AppRouter().navigate(from, "zaapp://zai.tiger.claim.apply", extras);
            Intent applyIntent = nextStarted(from);
            assertEquals(TigerClaimApplyActivity.class.getName(), applyIntent.getComponent().getClassName());
            applyScreen = Robolectric.buildActivity(TigerClaimApplyActivity.class, applyIntent).setup();
            TigerClaimApplyActivity apply = applyScreen.get();
            idleUntil(() -> "轮胎意外保障".equals(text(apply.getWindow().getDecorView(), R.id.productNameTxt)));
            View window = apply.getWindow().getDecorView();
            layOutOnScreen(window);

            tapAtCentre(window, apply.findViewById(R.id.dateLL));
            shadowOf(Looper.getMainLooper()).idle();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            View pickerWindow = picker.getWindow().getDecorView();
            layOutOnScreen(pickerWindow);
            tapAtCentre(pickerWindow, picker.getButton(DialogInterface.BUTTON_POSITIVE));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(text(window, R.id.accidentDate).startsWith("2026-"));
            layOutOnScreen(window);
            tapAtCentre(window, apply.findViewById(R.id.reportName));
            ((EditText) apply.findViewById(R.id.reportName)).setText("张三");
            layOutOnScreen(window);
            tapAtCentre(window, apply.findViewById(R.id.opBt));
            Intent materialIntent = nextStarted(apply);
            assertEquals(TigerClaimMaterialActivity.class.getName(), materialIntent.getComponent().getClassName());

            materialScreen = Robolectric.buildActivity(TigerClaimMaterialActivity.class, materialIntent).setup();
            TigerClaimMaterialActivity material = materialScreen.get();
            View materialWindow = material.getWindow().getDecorView();
            layOutOnScreen(materialWindow);
            RecyclerView tiles = material.findViewById(R.id.listView);
            tapAtCentre(materialWindow, tiles.getChildAt(0));
            shadowOf(Looper.getMainLooper()).idle();

            Dialog sample = ShadowDialog.getLatestDialog();
            assertTrue(sample.isShowing() && sample != picker);
            View sampleWindow = sample.getWindow().getDecorView();
            layOutOnScreen(sampleWindow);
            View picture = sampleWindow.findViewById(R.id.updateImg);
            assertNotNull(picture);
            View row = (View) picture.getParent();
            assertTrue(picture.getWidth() + "x" + picture.getHeight() + " in a row " + row.getWidth() + " wide",
                    picture.getWidth() == row.getWidth() && picture.getHeight() >= 360);
            assertTrue(readDown(picture, sampleWindow.findViewById(R.id.tipTxt), Screens.shownText(sampleWindow, "拍照")));
            int[] at = new int[2];
            row.getLocationInWindow(at);
            assertTrue(at[0] + "," + at[1] + " " + row.getWidth() + "x" + row.getHeight(),
                    at[0] >= 0 && at[0] + row.getWidth() <= 1080 && at[1] > 0 && at[1] + row.getHeight() <= 1920);
            assertTrue(Screens.shownTexts(sampleWindow).contains("1.爆胎（或鼓包）+车牌 45度角拍摄"));
        } finally {
            if (materialScreen != null) {
                materialScreen.destroy();
            }
            if (applyScreen != null) {
                applyScreen.destroy();
            }
        }
    }
}
