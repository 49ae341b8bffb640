package com.minofen.policy.claim.ui;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.nextStarted;
import static com.minofen.testing.Screens.requestsSince;
import static com.minofen.testing.Screens.sent;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.material.ui.ClaimApplyFormHelper;
import com.minofen.policy.material.ui.HierarchyDraweeView;
import com.minofen.policy.material.ui.PhotoGridLayout;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import localbackend.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class StructuralApplyClaimActivityTest {

    /**
     * A claim filed from zaapp://zai.normal.claim: the policy number, 立即报案, and the claim form (claim/structure/claimable:
     * the policy header, a group of 事故地点 and 事故经过, and the payee) lies at full width in its scroll view, the group's name on one line,
     * the agreement and 下一步 on screen. 事故现场照片 takes nine photos: with six picked, each by its add cell where it lies,
     * the sixth and the add cell after it show in the grid's second row, on screen, and the sixth's delete badge takes it away. With 事故经过 empty, 下一步 shows its message and sends nothing; typed where it
     * lies, 下一步 reports the loss and opens its follow-up materials, whose 提交 sends the claim with the accident.
     * Another person's account (李四), picked in the payee chooser, ticks 委托他人领款 and shows 委托授权书 under the payee row;
     * unticked, the box takes it away. Ticked again, its add cell (a finger's size, where it lies) opens the picker; a JPEG
     * picked from the album is uploaded and shown in its cell, and the claim sent carries the address at which the
     * backend keeps the picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFormFillsTheWidthAndSendsTheTypedAccident() throws Exception {
        Screens.startFresco();
        Screens.logIn();
        ActivityController<ClaimQueryActivity> queryScreen = null;
        ActivityController<StructuralApplyClaimActivity> formScreen = null;
        ActivityController<ReportAndSubmitMaterialActivity> followUpScreen = null;
        ActivityController<SelectPayAccountActivity> chooserScreen = null;
        try {
            Activity from = Robolectric.setupActivity(Activity.class);
            new Router().navigate(from, "zaapp://zai.normal.claim");
            queryScreen = Robolectric.buildActivity(ClaimQueryActivity.class, shadowOf(from).getNextStartedActivity()).setup();
            ClaimQueryActivity query = queryScreen.get();
            View queryWindow = query.getWindow().getDecorView();
            ((EditText) query.findViewById(R.id.et_policy_number)).setText("POL-5101");
            Screens.layOutOnScreen(queryWindow);
            Screens.tapAtCentre(queryWindow, query.findViewById(R.id.btn_common_report));
            Intent claim = nextStarted(query);
            assertEquals(StructuralApplyClaimActivity.class.getName(), claim.getComponent().getClassName());

            formScreen = Robolectric.buildActivity(StructuralApplyClaimActivity.class, claim).setup();
            StructuralApplyClaimActivity form = formScreen.get();
            View window = form.getWindow().getDecorView();
            Screens.layOutOnScreen(window);
            View container = form.findViewById(R.id.material_container);
            View material = form.findViewById(R.id.material_component);
            assertEquals(1080, material.getWidth());
            assertSame(container, material.getParent());
            TextView group = Screens.shownText(window, "事故信息（请如实填写事故的发生经过）");
            assertEquals(1, group.getLayout().getLineCount());
            View agree = form.findViewById(R.id.cb_agree_claim);
            View next = form.findViewById(R.id.btn_submit_claim);
            assertEquals("下一步", ((TextView) next).getText().toString());
            for (View control : new View[] {agree, form.findViewById(R.id.tv_claim_statement), next}) {
                assertTrue(control.isShown() && control.getHeight() > 0 && Screens.top(control) + control.getHeight() <= 1920);
            }
            assertTrue(Screens.shownTexts(window).containsAll(List.of("综合意外保障计划", "保障期限:2026-01-01至2026-12-31", "被保险人:张三",
                    "事故地点", "杭州市西湖区", "事故经过", "张三", "《理赔声明》")));
            View payee = form.findViewById(R.id.rl_account_info);
            assertTrue(payee.getWidth() + "x" + payee.getHeight(), payee.getWidth() == 1080 && payee.getHeight() > 0);

            // the photo field's 查看示例, tapped where it lies, opens its sample list: the header and both samples on screen
            // (the page still runs its opening scroll, so, as on a phone, a first tap may only stop it)
            View example = ((View) Screens.shownText(window, "事故现场照片").getParent()).findViewById(R.id.example);
            for (int i = 0; i < 2 && ShadowDialog.getLatestDialog() == null; i++) {
                Screens.tapAtCentre(window, example);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Dialog samples = ShadowDialog.getLatestDialog();
            View sampleWindow = samples.getWindow().getDecorView();
            Screens.layOutOnScreen(sampleWindow);
            RecyclerView sampleList = Screens.listOnScreen(sampleWindow, list -> list.getChildCount() > 0);
            assertEquals(3, sampleList.getChildCount());
            for (int i = 0; i < 3; i++) {
                View row = sampleList.getChildAt(i);
                assertTrue(i + ": " + row.getHeight(), row.getHeight() > 0 && Screens.top(row) + row.getHeight() <= Screens.top(sampleList) + sampleList.getHeight());
            }
            assertTrue(Screens.shownTexts(sampleWindow).containsAll(List.of("事故现场照片", "请拍摄受伤部位和事故现场，照片清晰完整。")));
            Screens.tapAtCentre(sampleWindow, samples.findViewById(R.id.close));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(samples.isShowing());

            // its grid takes nine: six photos, each picked with the add cell where it lies, fill the first row of five and
            // put the sixth and the add cell after it in the grid's second row, inside the grid and on screen
            PhotoGridLayout accidentGrid = ((View) example.getParent().getParent()).findViewById(R.id.grid);
            GridView accidentCells = accidentGrid.findViewById(R.id.photo_grid);
            for (int i = 0; i < 6; i++) {
                assertEquals("cells with " + i + " photos", i + 1, accidentCells.getChildCount());
                View cell = accidentCells.getChildAt(i).findViewById(R.id.photo);
                dragIntoView(window, container, cell, cell);
                pickFromAlbum(form, window, cell);
            }
            assertEquals(7, accidentCells.getChildCount());
            String sixth = String.valueOf(((HierarchyDraweeView) accidentCells.getChildAt(5).findViewById(R.id.photo)).getController());
            assertTrue(sixth, sixth.contains(accidentGrid.getLocalPaths().get(5)));
            for (View cell : new View[] {accidentCells.getChildAt(5), accidentCells.getChildAt(6)}) {
                dragIntoView(window, container, cell, cell);
                String at = "cell at " + cell.getTop() + "-" + cell.getBottom() + " in the grid 0-" + accidentCells.getHeight() + ", y=" + Screens.top(cell);
                assertTrue(at, cell.isShown() && cell.getTop() >= accidentCells.getChildAt(0).getBottom() && cell.getBottom() <= accidentCells.getHeight()
                        && Screens.top(cell) >= Screens.top(container) && Screens.top(cell) + cell.getHeight() <= Screens.top(container) + container.getHeight());
            }
            // the sixth photo's delete badge, tapped where it lies over its corner, takes it away
            View badge = accidentCells.getChildAt(5).findViewById(R.id.delete);
            assertTrue(badge.getWidth() + "x" + badge.getHeight(), badge.isShown() && badge.getWidth() >= 72 && badge.getHeight() >= 72);
            Screens.tapAtCentre(window, badge);
            shadowOf(Looper.getMainLooper()).idle();
            Screens.layOutOnScreen(window);
            assertEquals(5, accidentGrid.getLocalPaths().size());
            assertEquals(6, accidentCells.getChildCount());

            // another person's account, tapped where its row lies in the chooser, ticks 委托他人领款 and shows 委托授权书 under
            // the payee row; the box, unticked where it lies, takes it away
            dragIntoView(window, container, payee, payee);
            Screens.tapAtCentre(window, payee);
            chooserScreen = Robolectric.buildActivity(SelectPayAccountActivity.class, nextStarted(form)).setup();
            SelectPayAccountActivity chooser = chooserScreen.get();
            View chooserWindow = chooser.getWindow().getDecorView();
            idleUntil(() -> chooser.accountAdapter.getItemCount() > 1);
            Screens.layOutOnScreen(chooserWindow);
            View other = chooser.selectAccountRecyclerView.getChildAt(1);
            assertEquals("李四", Screens.text(other, R.id.account_user_name));
            assertTrue(Screens.readDown(other));
            Screens.tapAtCentre(chooserWindow, other);
            assertTrue(chooser.isFinishing());
            Screens.layOutOnScreen(window);
            CompoundButton entrust = (CompoundButton) ((View) payee.getParent()).findViewById(R.id.checkbox);
            assertTrue(entrust.isChecked());
            TextView letter = Screens.shownText(window, "委托授权书");
            dragIntoView(window, container, letter, entrust);
            assertTrue(Screens.top(entrust) >= Screens.top(container) && Screens.top(letter) >= Screens.top(entrust) + entrust.getHeight()
                    && Screens.top(letter) + letter.getHeight() <= Screens.top(container) + container.getHeight());
            Screens.tapAtCentre(window, entrust);
            shadowOf(Looper.getMainLooper()).idle();
            Screens.layOutOnScreen(window);
            assertFalse(entrust.isChecked());
            assertFalse(Screens.shownTexts(window).contains("委托授权书"));

            // ticked again, 委托授权书 comes back: its add cell, a finger's size where it lies, opens the picker; a JPEG picked
            // from the album is uploaded (claim/.../uploadPicture) and shown in its cell, and the add cell moves beside it
            Screens.tapAtCentre(window, entrust);
            shadowOf(Looper.getMainLooper()).idle();
            Screens.layOutOnScreen(window);
            TextView letterTitle = Screens.shownText(window, "委托授权书");
            PhotoGridLayout letterGrid = ((View) letterTitle.getParent().getParent()).findViewById(R.id.grid);
            GridView cells = letterGrid.findViewById(R.id.photo_grid);
            View add = cells.getChildAt(0).findViewById(R.id.photo);
            dragIntoView(window, container, add, entrust);
            String addAt = "the add cell at y=" + Screens.top(add) + " " + add.getWidth() + "x" + add.getHeight();
            assertTrue(addAt, add.isShown() && add.getWidth() >= 144 && add.getHeight() >= 144 && Screens.top(add) >= Screens.top(container)
                    && Screens.top(add) + add.getHeight() <= Screens.top(container) + container.getHeight());
            pickFromAlbum(form, window, add);
            assertEquals(2, cells.getChildCount());
            String picked = letterGrid.getLocalPaths().get(0);
            View shownPhoto = cells.getChildAt(0).findViewById(R.id.photo);
            String controller = String.valueOf(((HierarchyDraweeView) shownPhoto).getController());
            assertTrue(shownPhoto.getWidth() + "x" + shownPhoto.getHeight() + " " + controller, shownPhoto.isShown()
                    && shownPhoto.getWidth() >= 144 && shownPhoto.getHeight() >= 144 && controller.contains(picked));
            // the page back at its top for what follows
            for (int i = 0; i < 5 && Screens.top(group) < Screens.top(container); i++) {
                Screens.drag(window, Screens.top(container) + 100, Screens.top(container) + container.getHeight() - 100);
            }

            // the accident left empty: its message, nothing sent
            Screens.tapAtCentre(window, agree);
            int before = LocalBackend.start().requests().size();
            Screens.tapAtCentre(window, next);
            idleUntil(() -> "请输入事故经过".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("请输入事故经过", ShadowToast.getTextOfLatestToast());
            assertEquals(List.of(), claimRequestsSince(before));

            // typed where it lies (the container scrolled to it as a finger would) and sent with 下一步
            TextView label = Screens.shownText(window, "事故经过");
            EditText accident = ((View) label.getParent()).findViewById(R.id.multi_line_text);
            for (int i = 0; i < 5 && Screens.top(accident) + accident.getHeight() > Screens.top(container) + container.getHeight(); i++) {
                Screens.drag(window, Screens.top(label) + label.getHeight() / 2, Screens.top(container) + 100);
            }
            assertTrue(Screens.top(accident) >= Screens.top(container) && accident.getWidth() > 900
                    && Screens.top(accident) + accident.getHeight() <= Screens.top(container) + container.getHeight());
            Screens.tapAtCentre(window, accident);
            assertTrue(accident.hasFocus());
            accident.setText("下楼梯时踩空摔倒，右脚踝扭伤");
            Screens.layOutOnScreen(window);
            Screens.tapAtCentre(window, next);
            // once tapped, 下一步 is focusable in touch mode (submitClaim): a tap while the field has the focus only takes
            // it, as on a phone, and the user taps again (a tap that sends leaves the button disabled)
            if (next.isEnabled()) {
                Screens.tapAtCentre(window, next);
            }
            Intent followUp = nextStarted(form);
            assertEquals(List.of("POST za-clare/app/claim/structure/lossCause/materials"), claimRequestsSince(before));
            assertEquals(ReportAndSubmitMaterialActivity.class.getName(), followUp.getComponent().getClassName());

            // the report's own materials follow; their 提交 sends the claim with what was typed here and the account picked
            followUpScreen = Robolectric.buildActivity(ReportAndSubmitMaterialActivity.class, followUp).setup();
            ReportAndSubmitMaterialActivity materials = followUpScreen.get();
            View materialsWindow = materials.getWindow().getDecorView();
            Screens.layOutOnScreen(materialsWindow);
            Screens.tapAtCentre(materialsWindow, materials.btnSubmitClaim);
            idleUntil(() -> claimRequestsSince(before).contains("POST za-clare/app/claim/structure/common/apply"));
            String sent = sent("za-clare/app/claim/structure/common/apply");
            assertTrue(sent, sent.contains("下楼梯时踩空摔倒，右脚踝扭伤") && sent.contains("accidentDesc")
                    && sent.contains("杭州市西湖区") && sent.contains("6217001234564321") && sent.contains("POL-5101"));
            // the claim carries the address that the backend answered the upload with, where it keeps the picked picture
            Matcher letterSent = Pattern.compile("\"payAuthorize\",\"fieldValue\":\"([^\"]+)\"").matcher(sent.replace("\\\\/", "/").replace("\\\"", "\""));
            assertTrue(sent, letterSent.find());
            try (InputStream kept = new URL(letterSent.group(1)).openStream()) {
                assertArrayEquals(Files.readAllBytes(new File(picked).toPath()), kept.readAllBytes());
            }
        } finally {
            if (chooserScreen != null) {
                chooserScreen.pause().stop().destroy();
            }
            if (followUpScreen != null) {
                followUpScreen.pause().stop().destroy();
            }
            if (formScreen != null) {
                formScreen.pause().stop().destroy();
            }
            if (queryScreen != null) {
                queryScreen.pause().stop().destroy();
            }
            ClaimApplyFormHelper.reset();
            UserManager.getInstance().clearUserData();
        }
    }

    /**
     * 修改理赔材料 on the progress of a claim whose materials may change opens the form with the claim's materials
     * (claim/structure/claimChange/materials); with the payout account added from its 收款账户 row, its 提交, tapped where it
     * lies, sends the changed claim for its report and policy.
     */
    @Test
    public void theClaimsChangedMaterialsAreSentForItsReport() throws Exception {
        Screens.startFresco();
        Screens.logIn();
        ActivityController<ClaimSummaryActivity> summaryScreen = null;
        ActivityController<StructuralApplyClaimActivity> formScreen = null;
        ActivityController<AddAccountActivity> accountScreen = null;
        ActivityController<SelectPaymentMethodActivity> methodScreen = null;
        try {
            // what the claim record row hands on
            Intent row = new Intent().putExtra("reportNo", "R8101").putExtra("claimId", "CL8101")
                    .putExtra("claimCode", "common").putExtra("policyId", "8101")
                    .putExtra("KEY_MODIFY_CLAIM_MATERIAL", "1").putExtra("KEY_MODIFY_PAY_ACCOUNT", "0");
            summaryScreen = Robolectric.buildActivity(ClaimSummaryActivity.class, row).setup();
            ClaimSummaryActivity summary = summaryScreen.get();
            Screens.idleWhile(() -> summary.claimSummary == null);
            View summaryWindow = summary.getWindow().getDecorView();
            Screens.layOutOnScreen(summaryWindow);
            Screens.tapAtCentre(summaryWindow, Screens.shownText(summaryWindow, "修改理赔材料"));
            Intent change = nextStarted(summary);
            assertEquals(StructuralApplyClaimActivity.class.getName(), change.getComponent().getClassName());

            formScreen = Robolectric.buildActivity(StructuralApplyClaimActivity.class, change).setup();
            StructuralApplyClaimActivity form = formScreen.get();
            View window = form.getWindow().getDecorView();
            Screens.layOutOnScreen(window);
            assertTrue(Screens.shownTexts(window).toString(), Screens.shownTexts(window).containsAll(List.of("住院医疗", "医疗发票", "INV-2026-01", "新增账户")));

            // the payout account: 新增账户 tapped where it lies, a bank picked from the payment methods, its number typed, saved
            Screens.tapAtCentre(window, form.findViewById(R.id.rl_account_info));
            accountScreen = Robolectric.buildActivity(AddAccountActivity.class, nextStarted(form)).setup();
            AddAccountActivity account = accountScreen.get();
            View accountWindow = account.getWindow().getDecorView();
            Screens.layOutOnScreen(accountWindow);
            Screens.tapAtCentre(accountWindow, account.findViewById(R.id.ll_select_account_method));
            methodScreen = Robolectric.buildActivity(SelectPaymentMethodActivity.class, nextStarted(account)).setup();
            View methodWindow = methodScreen.get().getWindow().getDecorView();
            Screens.layOutOnScreen(methodWindow);
            Screens.tapAtCentre(methodWindow, ((RecyclerView) methodScreen.get().findViewById(R.id.bankList)).getChildAt(1));
            ((TextView) account.findViewById(R.id.tv_receipt_account)).setText("6222021234567890");
            Screens.layOutOnScreen(accountWindow);
            Screens.tapAtCentre(accountWindow, account.findViewById(R.id.btn_add_account));
            idleUntil(account::isFinishing);

            Screens.layOutOnScreen(window);
            View submit = form.findViewById(R.id.btn_submit_claim);
            assertTrue(submit.isShown() && submit.getHeight() > 0 && Screens.top(submit) + submit.getHeight() <= 1920);
            int before = LocalBackend.start().requests().size();
            Screens.tapAtCentre(window, submit);
            idleUntil(() -> claimRequestsSince(before).contains("POST za-clare/app/claim/structure/common/apply"));
            assertEquals(List.of("POST za-clare/app/claim/structure/common/apply"), claimRequestsSince(before));
            String sent = sent("za-clare/app/claim/structure/common/apply");
            assertTrue(sent, sent.contains("R8101") && sent.contains("P8101") && sent.contains("INV-2026-01") && sent.contains("6222021234567890"));
        } finally {
            if (methodScreen != null) {
                methodScreen.pause().stop().destroy();
            }
            if (accountScreen != null) {
                accountScreen.pause().stop().destroy();
            }
            if (formScreen != null) {
                formScreen.pause().stop().destroy();
            }
            if (summaryScreen != null) {
                summaryScreen.pause().stop().destroy();
            }
            ClaimApplyFormHelper.reset();
            UserManager.getInstance().clearUserData();
        }
    }

    /** A claim to report first whose form came without its policy: 下一步 sends nothing and the form stays open. */
    @Test
    public void nextOnAClaimWithoutItsPolicySendsNothing() throws Exception {
        Screens.startFresco();
        Screens.logIn();
        ActivityController<StructuralApplyClaimActivity> formScreen = null;
        try {
            String form = "{\"hasNextStep\":\"1\",\"claimSystem\":\"02\",\"groupList\":[]}";
            CommonClaimApplyInfo info = new Gson().fromJson(form, CommonClaimApplyInfo.class);
            formScreen = Robolectric.buildActivity(StructuralApplyClaimActivity.class,
                    new Intent().putExtra("KEY_STRUCTURAL_CLAIM", info)).setup();
            StructuralApplyClaimActivity claim = formScreen.get();
            Screens.layOutOnScreen(claim.getWindow().getDecorView());
            int from = LocalBackend.start().requests().size();

            claim.findViewById(R.id.btn_submit_claim).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(), claimRequestsSince(from));
            assertFalse(claim.isFinishing());
        } finally {
            if (formScreen != null) {
                formScreen.pause().stop().destroy();
            }
            ClaimApplyFormHelper.reset();
            UserManager.getInstance().clearUserData();
        }
    }

    /** The claim requests that the backend got from index from on. */
    private static List<String> claimRequestsSince(int from) {
        List<String> claim = new ArrayList<>();
        for (String request : requestsSince(from)) {
            if (request.contains("/claim/structure/")) {
                claim.add(request);
            }
        }
        return claim;
    }

    /**
     * A photo picked for the grid whose add cell is tapped where it lies: a new JPEG from the album, and the grid's
     * upload of it (uploadPicture) awaited.
     */
    private static void pickFromAlbum(Activity form, View window, View add) throws Exception {
        View grid = add;
        while (!(grid instanceof PhotoGridLayout)) {
            grid = (View) grid.getParent();
        }
        PhotoGridLayout photos = (PhotoGridLayout) grid;
        Screens.tapAtCentre(window, add);
        int asked = LocalBackend.start().requests().size();
        Screens.pickJpegFromAlbum(nextStarted(form));
        idleUntil(() -> requestsSince(asked).stream().anyMatch(r -> r.endsWith("/uploadPicture")));
        // and until the upload's answer is in: each picked photo has its uploaded address
        idleUntil(() -> photos.getSelectedPaths().size() == photos.getLocalPaths().size());
        shadowOf(Looper.getMainLooper()).idle();
        Screens.layOutOnScreen(window);
    }

    /**
     * The page drawn up by a finger on the grabbed view (or 100 px above the container's bottom, if the view lies lower),
     * at most five times, till the view's bottom lies within the container.
     */
    private static void dragIntoView(View window, View container, View view, View grabbed) {
        for (int i = 0; i < 5 && Screens.top(view) + view.getHeight() > Screens.top(container) + container.getHeight(); i++) {
            Screens.drag(window, Math.min(Screens.top(grabbed), Screens.top(container) + container.getHeight() - 100), Screens.top(container) + 100);
        }
    }
}
