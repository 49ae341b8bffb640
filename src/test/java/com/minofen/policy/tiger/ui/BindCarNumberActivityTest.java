package com.minofen.policy.tiger.ui;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.nextStarted;
import static com.minofen.testing.Screens.readDown;
import static com.minofen.testing.Screens.tapAtCentre;
import static com.minofen.testing.Screens.text;
import static com.minofen.testing.Screens.top;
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
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.picture.PictureClipper;
import com.minofen.base.utils.AppEnv;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.Policy;
import com.minofen.policy.tiger.data.TigerClaimDetail;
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
    public void aSixCharacterPlateWithATrailingSpaceKeepsBindingClosed() {
        BindCarNumberActivity activity = Robolectric.buildActivity(BindCarNumberActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_tuhu_order_number)).setText("TH001");
        ((EditText) activity.findViewById(R.id.et_car_number)).setText("粤B1234 ");
        assertFalse(((Button) activity.findViewById(R.id.btn_bind_car_number)).isEnabled());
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

    /** The detail screen opened after binding shows the order number the plate was bound with. */
    @Test
    public void theBoundPlatesDetailShowsItsOrderNumber() throws Exception {
        logIn();
        BindCarNumberActivity activity = Robolectric.buildActivity(BindCarNumberActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_car_number)).setText("粤B12345");
        ((EditText) activity.findViewById(R.id.et_tuhu_order_number)).setText("TH001");

        activity.findViewById(R.id.btn_bind_car_number).performClick();
        ActivityController<CarNumberDetailActivity> detail = Robolectric.buildActivity(CarNumberDetailActivity.class,
                nextStarted(activity)).setup();
        try {
            assertEquals("TH001", text(detail.get().getWindow().getDecorView(), R.id.tuhu_order_number));
        } finally {
            detail.destroy();
        }
    }

    /**
     * The tyre claim form (zaapp://zai.tiger.claim.apply with a policy) reads down: 选择保单 with the product and its
     * period, the install date, tyre type, batch and tyre number each beside its word, 出险时间 holding the picked date,
     * the reporter's name and phone beside their words with hints, 提交 last on the screen. The name and phone typed
     * into the fields where they lie and 提交 tapped where it lies hand the claim on with the name and the date.
     */
    @Test
    public void theClaimFormReadsPolicyTyreDateReporterThenSubmit() throws Exception {
        logIn();
        ActivityController<TigerClaimApplyActivity> applyScreen = null;
        try {
            Activity from = Robolectric.setupActivity(Activity.class);
            Policy policy = new Policy();
            policy.policyId = "6201";
            Bundle extras = new Bundle();
            extras.putParcelable("KEY_POLICY", policy);
            new AppRouter().navigate(from, "zaapp://zai.tiger.claim.apply", extras);
            applyScreen = Robolectric.buildActivity(TigerClaimApplyActivity.class, nextStarted(from)).setup();
            TigerClaimApplyActivity apply = applyScreen.get();
            View window = apply.getWindow().getDecorView();
            idleUntil(() -> "轮胎意外保障".equals(text(window, R.id.productNameTxt)));
            layOutOnScreen(window);
            tapAtCentre(window, apply.findViewById(R.id.dateLL));
            shadowOf(Looper.getMainLooper()).idle();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            layOutOnScreen(picker.getWindow().getDecorView());
            tapAtCentre(picker.getWindow().getDecorView(), picker.getButton(DialogInterface.BUTTON_POSITIVE));
            shadowOf(Looper.getMainLooper()).idle();
            layOutOnScreen(window);

            View policyRow = apply.findViewById(R.id.policyLL);
            View dateRow = apply.findViewById(R.id.dateLL);
            View date = apply.findViewById(R.id.accidentDate);
            EditText name = apply.findViewById(R.id.reportName);
            EditText phone = apply.findViewById(R.id.reportPhoneNo);
            View submit = apply.findViewById(R.id.opBt);
            assertTrue(Screens.shownTexts(window).toString(), readDown(policyRow, rowOf(R.id.installDate, window),
                    rowOf(R.id.tv_tire_type, window), rowOf(R.id.tyreBatchNo, window), rowOf(R.id.tyreId, window), dateRow,
                    rowOf(R.id.reportName, window), rowOf(R.id.reportPhoneNo, window), submit));
            assertTrue(Screens.shownText(policyRow, "选择保单").isShown() && readDown(apply.findViewById(R.id.productNameTxt),
                    apply.findViewById(R.id.remarkTxt)) && within(apply.findViewById(R.id.remarkTxt), policyRow));
            assertEquals("保障期限：2026-01-01 至 2026-12-31", text(window, R.id.remarkTxt));
            String[][] words = {{"安装日期", "2026-03-08"}, {"轮胎类型", ""}, {"轮胎批次号", "B2026-03"}, {"轮胎编号", "TY-6201"}};
            int[] details = {R.id.installDate, R.id.tv_tire_type, R.id.tyreBatchNo, R.id.tyreId};
            for (int i = 0; i < details.length; i++) {
                assertTrue(words[i][0], besideItsWord(window, details[i], words[i][0]));
                assertEquals(words[i][1], text(window, details[i]));
            }
            assertTrue(text(window, R.id.accidentDate), text(window, R.id.accidentDate).startsWith("2026-")
                    && within(date, dateRow) && within(Screens.shownText(dateRow, "出险时间"), dateRow));
            assertTrue(besideItsWord(window, R.id.reportName, "报案人姓名") && "请输入报案人姓名".equals(name.getHint() + ""));
            assertTrue(besideItsWord(window, R.id.reportPhoneNo, "报案人手机号") && "请输入报案人手机号".equals(phone.getHint() + ""));

            tapAtCentre(window, name);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(name.isFocused());
            name.setText("张三");
            tapAtCentre(window, phone);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(phone.isFocused() && !name.isFocused());
            phone.setText("13800005678");
            layOutOnScreen(window);
            assertTrue(readDown(rowOf(R.id.reportPhoneNo, window), submit));
            tapAtCentre(window, submit);
            Intent material = nextStarted(apply);
            assertEquals(TigerClaimMaterialActivity.class.getName(), material.getComponent().getClassName());
            TigerClaimDetail claim = material.getParcelableExtra("KEY_DETAIL");
            assertEquals("张三", claim.reportName);
            assertEquals(text(window, R.id.accidentDate), claim.accidentDate);
            assertEquals("6201", claim.policyId);
        } finally {
            if (applyScreen != null) {
                applyScreen.destroy();
            }
        }
    }

    /** The reporter's phone typed over the one the server gave goes on with the tyre claim. */
    @Test
    public void theTypedReporterPhoneGoesOnWithTheClaim() throws Exception {
        logIn();
        Policy policy = new Policy();
        policy.policyId = "6201";
        ActivityController<TigerClaimApplyActivity> applyScreen = Robolectric.buildActivity(TigerClaimApplyActivity.class,
                new Intent().putExtra("KEY_POLICY", policy)).setup();
        try {
            TigerClaimApplyActivity apply = applyScreen.get();
            idleUntil(() -> "13900001234".equals(text(apply.getWindow().getDecorView(), R.id.reportPhoneNo)));
            ((TextView) apply.findViewById(R.id.accidentDate)).setText("2026-05-01");
            ((EditText) apply.findViewById(R.id.reportName)).setText("张三");
            ((EditText) apply.findViewById(R.id.reportPhoneNo)).setText("13800005678");
            apply.findViewById(R.id.opBt).performClick();
            TigerClaimDetail claim = nextStarted(apply).getParcelableExtra("KEY_DETAIL");
            assertEquals("13800005678", claim.reportPhoneNo);
        } finally {
            applyScreen.destroy();
        }
    }

    /** The row that holds the field with the id. */
    private static View rowOf(int id, View window) {
        return (View) window.findViewById(id).getParent();
    }

    /** Whether the view lies inside the outer view on the window. */
    private static boolean within(View view, View outer) {
        return view.isShown() && top(view) >= top(outer) && top(view) + view.getHeight() <= top(outer) + outer.getHeight();
    }

    /** Whether the field with the id shows in its row with the word to its left, both within the row. */
    private static boolean besideItsWord(View window, int id, String word) {
        View field = window.findViewById(id);
        View row = rowOf(id, window);
        TextView label = Screens.shownText(row, word);
        int[] labelAt = new int[2];
        int[] fieldAt = new int[2];
        label.getLocationInWindow(labelAt);
        field.getLocationInWindow(fieldAt);
        return field.isShown() && within(field, row) && within(label, row) && labelAt[0] + label.getWidth() <= fieldAt[0]
                && field.getWidth() > 0 && fieldAt[0] + field.getWidth() <= 1080;
    }

    /**
     * A tyre claim from zaapp://zai.tiger.claim.apply with a policy (claim/tuhu/apply/detail gives its dates): the date
     * picked at 出险日期, a name typed, 提交 opens the photo list; its first tile, tapped where it lies, opens the sample
     * dialog, whose row reads the sample picture (full row width, 120dp high), its tip, then 拍照, inside the window.
     * The tiles lie two to a row in the grid on the screen, each tip a dark, unclipped label under its tile's picture
     * area. 拍照 opens the picker; a photo picked from the album (the picker's onActivityResult, as the album answers it)
     * goes to the clipper, whose 确定 uploads the clipped file (app/claim/base/uploadPicture): the first tile then shows
     * the photo, its uploadImg a real picture (at least 100 px both ways) filling the tile's picture area, with the
     * upload status gone.
     */
    @Test
    public void aPhotoTileOpensItsSampleAboveItsTipAndCamera() throws Exception {
        Screens.startFresco();
        logIn();
        ActivityController<TigerClaimApplyActivity> applyScreen = null;
        ActivityController<TigerClaimMaterialActivity> materialScreen = null;
        ActivityController<PictureClipper> clipperScreen = null;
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
            String[] tips = {"1.爆胎（或鼓包）+车牌", "2.爆胎（或鼓包）+行驶证", "3.轮胎品牌+行驶证", "4.轮胎规格+行驶证"};
            for (int i = 0; i < tips.length; i++) {
                View tile = tiles.getChildAt(i);
                int[] tileAt = new int[2];
                tile.getLocationInWindow(tileAt);
                TextView tip = tile.findViewById(R.id.tipTxt);
                String where = tips[i] + " in a tile at " + tileAt[0] + "," + tileAt[1] + " " + tile.getWidth() + "x" + tile.getHeight()
                        + ", its tip at y=" + top(tip) + " " + tip.getWidth() + "x" + tip.getHeight();
                // two to a row: the odd tiles on the left half, the even ones on the right, each nearly half the width
                assertTrue(where, tile.getWidth() >= 400 && (i % 2 == 0 ? tileAt[0] >= 0 && tileAt[0] + tile.getWidth() <= 540
                        : tileAt[0] >= 540 && tileAt[0] + tile.getWidth() <= 1080));
                assertTrue(where, tileAt[1] > 0 && tileAt[1] + tile.getHeight() <= 1920);
                if (i % 2 == 1) {
                    assertEquals(where, top(tiles.getChildAt(i - 1)), tileAt[1]);
                }
                assertEquals(tips[i], tip.getText().toString());
                int colour = tip.getCurrentTextColor();
                assertTrue(where, tip.isShown() && tip.getTextSize() >= 36 && tip.getLayout().getHeight() <= tip.getHeight()
                        && tip.getLayout().getLineWidth(tip.getLineCount() - 1) <= tip.getWidth()
                        && Color.red(colour) + Color.green(colour) + Color.blue(colour) < 3 * 0x80);
                // the tip under the tile's picture area, inside the tile
                assertTrue(where, top(tip) >= tileAt[1] + 300 && top(tip) + tip.getHeight() <= tileAt[1] + tile.getHeight());
            }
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

            tapAtCentre(sampleWindow, Screens.shownText(sampleWindow, "拍照"));
            Screens.pickJpegFromAlbum(nextStarted(material));

            Intent clip = nextStarted(material);
            assertNotNull(clip);
            assertEquals(PictureClipper.class.getName(), clip.getComponent().getClassName());
            clipperScreen = Robolectric.buildActivity(PictureClipper.class, clip).setup();
            View clipperWindow = clipperScreen.get().getWindow().getDecorView();
            layOutOnScreen(clipperWindow);
            int asked = Screens.requestsSince(0).size();
            tapAtCentre(clipperWindow, Screens.shownText(clipperWindow, "确定"));

            idleUntil(() -> {
                layOutOnScreen(materialWindow);
                return tiles.getChildAt(0).findViewById(R.id.uploadImg).getVisibility() == View.VISIBLE;
            });
            assertTrue(Screens.requestsSince(asked).toString(),
                    Screens.requestsSince(asked).stream().anyMatch(r -> r.endsWith("app/claim/base/uploadPicture")));
            layOutOnScreen(materialWindow);
            View tile = tiles.getChildAt(0);
            View uploaded = tile.findViewById(R.id.uploadImg);
            int[] tileAt = new int[2];
            int[] imgAt = new int[2];
            tile.getLocationInWindow(tileAt);
            uploaded.getLocationInWindow(imgAt);
            String where = "the photo at " + imgAt[0] + "," + imgAt[1] + " " + uploaded.getWidth() + "x" + uploaded.getHeight()
                    + " in its tile at " + tileAt[0] + "," + tileAt[1] + " " + tile.getWidth() + "x" + tile.getHeight();
            assertTrue(where, uploaded.isShown() && uploaded.getWidth() >= 100 && uploaded.getHeight() >= 100);
            assertTrue(where, Screens.inside(tile, uploaded));
            assertTrue(where, uploaded.getWidth() == tile.getWidth() && top(tile.findViewById(R.id.tipTxt)) >= imgAt[1] + uploaded.getHeight());
            assertFalse(tile.findViewById(R.id.upploadStatusLL).isShown());
        } finally {
            if (clipperScreen != null) {
                clipperScreen.destroy();
            }
            if (materialScreen != null) {
                materialScreen.destroy();
            }
            if (applyScreen != null) {
                applyScreen.destroy();
            }
        }
    }
}
