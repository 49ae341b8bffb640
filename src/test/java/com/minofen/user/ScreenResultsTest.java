package com.minofen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.utils.AppEnv;
import com.minofen.user.bankcard.ui.BankCardVerifyActivity;
import com.minofen.user.bankcard.verify.BankVerifyManager;
import com.minofen.user.certification.cms.AuthRouter;
import com.minofen.user.certification.router.CertificationRouter;
import com.minofen.user.certification.ui.ComplexCertificationActivity;
import com.minofen.user.certification.ui.MsjComPlexCertificationActivity;
import com.minofen.user.traderpassword.flow.TransPwdNavigator;
import com.minofen.user.traderpassword.ui.SetOrModifyTransPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Screens of user that a helper opens with a callback report to that callback. */
@RunWith(RobolectricTestRunner.class)
public class ScreenResultsTest {

    private final List<String> opened = new ArrayList<>();
    private Activity from;

    @Before
    public void routeOnlyRecords() {
        // the route's last step only records the address of the screen opened
        List<AppRouter.Interceptor2> steps = new ArrayList<>();
        steps.add((chain, context, uri, bundle, reqCode) -> opened.add(uri));
        AppRouter.initialize(ApplicationProvider.getApplicationContext(), steps);
        from = Robolectric.setupActivity(Activity.class);
        Application app = ApplicationProvider.getApplicationContext();
        AppEnv.context = app;
        if (!Fresco.hasBeenInitialized()) {
            app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
            Fresco.initialize(app);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    private static Intent idCardIntent(Class<?> screen) {
        return new Intent(ApplicationProvider.getApplicationContext(), screen).putExtra("isNeedFace", false);
    }

    /** The cash-loan ID-card page that the finance screens open hands its result to their callback. */
    @Test
    public void theCashLoanIdCardPageReportsToTheFinanceScreen() {
        JumpCallback done = new JumpCallback();
        new CertificationRouter(from).openMsjAuthOcr(new Bundle(), done);
        assertEquals("zaapp://zai.msj.authOCR", opened.get(0));
        MsjComPlexCertificationActivity ocr = Robolectric.buildActivity(MsjComPlexCertificationActivity.class,
                idCardIntent(MsjComPlexCertificationActivity.class)).create().get();
        assertSame(done, ocr.pageManager);
    }

    /** The ID-card page that the real-name screens open (AuthRouter) hands its result to their listener. */
    @Test
    public void theIdCardPageReportsToTheRealNameScreen() {
        JumperListener done = new JumperListener();
        new AuthRouter(from).openAuthOcr(new Bundle(), done);
        assertEquals("zaapp://zai.authOCR", opened.get(0));
        ComplexCertificationActivity ocr = Robolectric.buildActivity(ComplexCertificationActivity.class,
                idCardIntent(ComplexCertificationActivity.class)).create().get();
        assertSame(done, ocr.pageManager);
    }

    /** The trade-password flow's set-password and bank-card check pages report to the callbacks they are opened with. */
    @Test
    public void theTradePasswordPagesReportToTheFlow() {
        JumpCallback set = new JumpCallback();
        new TransPwdNavigator(from).openSetPwd(new Bundle(), set);
        assertEquals(SetOrModifyTransPwdActivity.ACTION_URI, opened.get(0));
        assertSame(set, Robolectric.buildActivity(SetOrModifyTransPwdActivity.class).create().get().pageManager);

        JumpCallback verified = new JumpCallback();
        new BankVerifyManager(from).startVerify(new Bundle(), verified);
        assertEquals(BankCardVerifyActivity.ACTION_URI, opened.get(1));
        assertSame(verified, Robolectric.buildActivity(BankCardVerifyActivity.class).create().get().pageManager);
    }
}
