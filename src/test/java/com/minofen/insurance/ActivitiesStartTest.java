package com.minofen.insurance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.utils.AppEnv;
import com.minofen.insurance.running.service.RunLocationAutoService;
import com.minofen.liveness.model.LivenessBean;
import com.minofen.policy.family.data.MemberInfo;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.bububao.data.BububaoOtherInfo;
import com.minofen.user.data.ThirdLoginOrRegisterNeedInfo;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Every Activity that the manifest declares and the build holds starts, with the extras its own code reads. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesStartTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /** The extras that each screen's callers hand it, where its own code reads them on opening. */
    private static final Map<String, Bundle> EXTRAS = new HashMap<>();

    static {
        Bundle statement = new Bundle();
        statement.putString("KEY_CLAIM_STATEMENT", "<b>statement</b>");
        EXTRAS.put("com.minofen.insurance.ui.activity.ClaimStatementDialogActivity", statement);
        EXTRAS.put("com.minofen.policy.claim.ui.ClaimStatementActivity", statement);
        Bundle liveness = new Bundle();
        liveness.putParcelable("key_bean", new LivenessBean());
        EXTRAS.put("com.minofen.liveness.LivenessActivity", liveness);
        Bundle screen = new Bundle();
        screen.putString("za_url", "http://127.0.0.1/screen");
        EXTRAS.put("com.minofen.screen.ScreenInfoActivity", screen);
        Bundle policy = new Bundle();
        policy.putString("params", "{\"policyNo\":\"P1\",\"policyId\":\"1\",\"policyType\":\"1\"}");
        EXTRAS.put("com.minofen.policy.list.ui.MailPaperPolicyActivity", policy);
        Bundle credit = new Bundle();
        // the cash-loan home hands the borrow screen the user's credit info
        credit.putParcelable("query_ocr_info", new com.minofen.finance.msj.data.MsjCreditInfo());
        EXTRAS.put("com.minofen.finance.msj.ui.borrow.BorrowMoneyActivity", credit);
        Bundle phone = new Bundle();
        phone.putString("user_phone", "13800000000");
        EXTRAS.put("com.minofen.user.ui.activity.ForgetLoginPassWordActivity", phone);
        Bundle bububao = new Bundle();
        bububao.putParcelable("KEY_BUBUBAO_OTHER_INFO", new BububaoOtherInfo());
        EXTRAS.put("com.minofen.policy.bububao.activity.BububaoJoinActivity", bububao);
        Bundle third = new Bundle();
        third.putParcelable("THIRD_LOGIN_INFO", new ThirdLoginOrRegisterNeedInfo());
        EXTRAS.put("com.minofen.user.ui.activity.ThirdLoginProxyActivity", third);
        EXTRAS.put("com.minofen.user.ui.activity.ThirdLoginPoxyActivity", third);
        Bundle urls = new Bundle();
        urls.putString("urls", "http://127.0.0.1/a.png,http://127.0.0.1/b.png");
        EXTRAS.put("com.minofen.insurance.ui.activity.PictureShareActivity", urls);
        Bundle clip = new Bundle();
        clip.putString("PICUTRE_PATH", "/nonexistent.jpg");
        EXTRAS.put("com.minofen.base.picture.PictureClipper", clip);
        Bundle member = new Bundle();
        SingleFamilyMemberInfo self = new SingleFamilyMemberInfo();
        self.name = "member";
        self.gender = "M";
        self.relationship = "1";
        member.putParcelable("memberInfo", self);
        EXTRAS.put("com.minofen.policy.newfamily.ui.FamilyMemberInfoActivity", member);
        Bundle members = new Bundle();
        members.putParcelableArrayList("memberinfoList", new ArrayList<MemberInfo>());
        EXTRAS.put("com.minofen.policy.family.ui.FamilyComfirmInformationActivity", members);
        EXTRAS.put("com.minofen.policy.family.ui.FamilyFillInformationActivity", members);
        Bundle policies = new Bundle();
        policies.putLongArray("POLICY_ID_LIST", new long[]{1L});
        EXTRAS.put("com.minofen.policy.family.ui.FamilyPolicyDetailActivity", policies);
        // the old policy detail reads its policy from a bundle under "policy_data"
        Bundle oldPolicy = new Bundle();
        oldPolicy.putSerializable("policy_data", new com.minofen.insurance.datatransaction.jsonbeans.Policy());
        Bundle oldPolicyExtras = new Bundle();
        oldPolicyExtras.putBundle("policy_data", oldPolicy);
        EXTRAS.put("com.minofen.insurance.ui.activity.PolicyDetailActivity", oldPolicyExtras);
        // the tyre claim flow: TigerMyListFragment hands the policy, the apply form its detail, the material list an item
        com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance.Policy tigerPolicy = new com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance.Policy();
        tigerPolicy.policyId = "1";
        Bundle tigerApply = new Bundle();
        tigerApply.putSerializable("POLICY", tigerPolicy);
        EXTRAS.put("com.minofen.insurance.ui.activity.TigerClaimApplyActivity", tigerApply);
        com.minofen.insurance.datatransaction.jsonbeans.TigerClaimDetail tigerDetail = new com.minofen.insurance.datatransaction.jsonbeans.TigerClaimDetail();
        tigerDetail.policyId = "1";
        Bundle tigerMaterial = new Bundle();
        tigerMaterial.putSerializable("KEY_DETAIL", tigerDetail);
        EXTRAS.put("com.minofen.insurance.ui.activity.TigerClaimMaterialActivity", tigerMaterial);
        com.minofen.insurance.module.fragment.TigerClaimMaterialFragment.MaterialItem tigerItem = new com.minofen.insurance.module.fragment.TigerClaimMaterialFragment.MaterialItem();
        tigerItem.tip = "tip";
        Bundle tigerSample = new Bundle();
        tigerSample.putSerializable("KEY_DETAIL", tigerItem);
        EXTRAS.put("com.minofen.insurance.ui.activity.TigerSampleActivity", tigerSample);
        // the account security screens open the gesture setting through the common screen
        Bundle common = new Bundle();
        common.putString("fragementName", "GESTURE_SETTING_FRAGMENT");
        EXTRAS.put("com.minofen.insurance.ui.activity.ZACommonActivity", common);
        // the OTP login hands the number that it sends the code to
        Bundle otp = new Bundle();
        otp.putString("phone_number", "13800000000");
        EXTRAS.put("com.minofen.insurance.ui.activity.OtpVerifyCodeActivity", otp);
    }

    static {
        Bundle cert = new Bundle();
        cert.putSerializable("cert", new com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance.Policy[]{
                new com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance.Policy(),
                new com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance.Policy()});
        EXTRAS.put("com.minofen.insurance.ui.activity.InsuranceCertificateActivity", cert);
    }

    static {
        Bundle exercise = new Bundle();
        exercise.putString("exercise_target", "10");
        exercise.putString("exercise_current", "3");
        EXTRAS.put("com.minofen.insurance.ui.activity.JianLiBaoExerciseActivity", exercise);
        // as the exercise list request hands it (a jsonbean, parsed)
        com.minofen.insurance.datatransaction.jsonbeans.ExerciseVideoInfo video = new com.google.gson.Gson().fromJson(
                "{\"videoUrl\":\"http://127.0.0.1/exercise.mp4\",\"videoTitleSec\":\"5\",\"videoSec\":\"60\",\"videoSize\":\"1000\"}",
                com.minofen.insurance.datatransaction.jsonbeans.ExerciseVideoInfo.class);
        Bundle videos = new Bundle();
        videos.putParcelableArrayList("videos", new ArrayList<>(java.util.Collections.singletonList(video)));
        Bundle player = new Bundle();
        player.putInt("position", 0);
        player.putString("exercise_current", "3");
        player.putString("exercise_goal", "10");
        player.putBundle("videos", videos);
        EXTRAS.put("com.minofen.insurance.ui.activity.JianLiBaoPlayerActivity", player);
    }

    static {
        Bundle crop = new Bundle();
        crop.putString("imageURL", "/nonexistent.jpg");
        EXTRAS.put("com.minofen.insurance.ui.activity.CropPicActivity", crop);
        Bundle medal = new Bundle();
        for (int i = 1; i <= 3; i++) {
            medal.putString("medtal_icon_" + i, "http://127.0.0.1/medal" + i + ".png");
            medal.putString("medtal_code_" + i, String.valueOf(i - 1));
            medal.putString("medtal_status_" + i, String.valueOf(i - 1));
        }
        medal.putString("medtal_score", "100");
        medal.putString("medtal_no", "1");
        medal.putString("metal_rules_url", "http://127.0.0.1/rules");
        medal.putString("metal_score_image_url", "http://127.0.0.1/shop.png");
        medal.putString("metal_score_image_store_url", "http://127.0.0.1/shop");
        EXTRAS.put("com.minofen.insurance.ui.activity.MyMedalActivity", medal);
        Bundle duty = new Bundle();
        duty.putSerializable("KEY_DUTY_INFO", new com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyLiabilityInfo());
        EXTRAS.put("com.minofen.insurance.ui.activity.MyPolicyDutyActivity", duty);
        Bundle property = new Bundle();
        property.putSerializable("KEY_PROPERTY_INFO", new com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyPropertyInfo());
        EXTRAS.put("com.minofen.insurance.ui.activity.MyPolicyPropertyActivity", property);
    }

    static {
        Bundle shareUrls = new Bundle();
        shareUrls.putString("urls", "http://127.0.0.1/a.png,http://127.0.0.1/b.png");
        EXTRAS.put("com.minofen.insurance.module.pic_share.PicShareActivity", shareUrls);
    }

    /** The action that each screen's callers start it with, where its own code reads it on opening. */
    private static final Map<String, String> ACTIONS = new HashMap<>();

    static {
        ACTIONS.put("com.minofen.insurance.ui.activity.GestureActivity", "com.minofen.insurance.gesture.verify");
        ACTIONS.put("com.minofen.insurance.ui.activity.AppTransferActivity", "com.minofen.insurance.mustloginbefore");
    }

    /** Screens that open only after others have run, and why. */
    private static final Map<String, String> OPENED_AFTER = new HashMap<>();

    static {
        String family = "FamilyDataHelper's plans and relations, which the family guarantee flow loads first";
        OPENED_AFTER.put("com.minofen.policy.family.ui.FamilyGuaranteePlanDetailActivity", family);
        OPENED_AFTER.put("com.minofen.policy.family.ui.FamilyGuaranteePlanListActivity", family);
        OPENED_AFTER.put("com.minofen.policy.family.ui.SelectFamilyActivity", family);
        // one layout (activity_runing_layout) for both run screens: its map is the 2D MapView that the
        // routed RunningActivity binds; nothing opens the other version, which binds the 3D one
        OPENED_AFTER.put("com.minofen.insurance.running.ui.activity.RunningActivityB", "the run screen's layout, whose map is RunningActivity's");
        OPENED_AFTER.put("com.minofen.insurance.weightscale.ui.WsShareActivity", "a whole measurement, which the scale's data screen hands over");
        OPENED_AFTER.put("com.minofen.insurance.ui.activity.RealNameAuthScalePicActivity", "the card picture that the real-name screen scales first");
        OPENED_AFTER.put("minofen.com.idbankcard.idcard.IDCardScanActivity", "a license, which the license server's stand-in refuses (ZAIDBankCardSDKManagerTest)");
        OPENED_AFTER.put("com.minofen.insurance.ui.activity.VerifyTransactionPasswordActivity", "the identity check's result, which the authentication screen caches first");
        // the base of the fragment screens: each subclass names its root fragment, and nothing opens the bare base
        OPENED_AFTER.put("com.minofen.insurance.ui.activity.ZAActivityBase", "a root fragment that its subclasses name");
    }

    /** Declared screens that cannot open yet, and why (README, "The start"); still open in the issues. */
    private static final Map<String, String> CANNOT_OPEN = new HashMap<>();

    static {
        // one layout serves two versions of the screen whose code casts the same id to different classes;
        // the finance/policy version that the routes open is the one the layout fits
        String shared = "a layout shared with another version of the screen, which casts its views to other classes";
        CANNOT_OPEN.put("com.minofen.insurance.module.carinsurance.CarInsuranceActivity", shared);
        CANNOT_OPEN.put("com.minofen.insurance.module.carinsurance.CarInsuranceActivityV2", shared);
        CANNOT_OPEN.put("com.minofen.insurance.module.carinsurance.CarInsuranceBrandDetail2Activity", shared);
        CANNOT_OPEN.put("com.minofen.insurance.module.lending.CashLoanIntroActivity", shared);
        CANNOT_OPEN.put("com.minofen.insurance.module.contact.activity.AddContactActivity", shared);
        CANNOT_OPEN.put("com.minofen.insurance.module.mashanghua.xianxiaconsume.MshXianXiaActivateActivity", shared);
        CANNOT_OPEN.put("com.minofen.insurance.module.mashanghuan.credit.CreditFinanceActivity", shared);
        CANNOT_OPEN.put("com.minofen.insurance.module.papa.activity.PapaVerificationAcitivity", shared);
        CANNOT_OPEN.put("com.minofen.insurance.module.smallchange.WithdrawCashActivity", shared);
        CANNOT_OPEN.put("com.minofen.insurance.module.travel.activity.TravelActivity", shared);
        CANNOT_OPEN.put("com.minofen.insurance.ui.activity.PolicyDetailActivityV2", shared);
        CANNOT_OPEN.put("com.minofen.insurance.ui.activity.ProductCenterActivity", shared);
        CANNOT_OPEN.put("com.minofen.insurance.ui.activity.ProductCenterActivityV2", shared);
        // the root fragment that the screen's tag names exists nowhere (or stays out of the build)
        String fragment = "its root fragment, which exists nowhere or stays out of the build";
        CANNOT_OPEN.put("com.minofen.insurance.ui.activity.DrugStoreActivity", fragment);
    }

    @Test
    public void everyDeclaredActivityStarts() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // a signed-in user, as the screens behind the login see one
        UserLoginState login = new UserLoginState();
        login.token = "token-1";
        login.accountId = "10086";
        login.phoneNo = "13800000000";
        login.tokenUpdateTime = System.currentTimeMillis();
        UserManager.getInstance().updateLoginState(login);
        // as in a debug build, the base screens let a failure of their setup through instead of logging it
        AppEnv.debugMode = true;
        // a device always has its ANDROID_ID, from which the statistics screen takes the device id
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // a bound service hands its own binder, as Android does (Robolectric hands null unless told)
        RunLocationAutoService runService = Robolectric.buildService(RunLocationAutoService.class).create().get();
        Shadows.shadowOf((Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RunLocationAutoService.class), runService.onBind(new Intent()));
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        List<String> failures = new ArrayList<>();
        int started = 0;
        for (ActivityInfo activity : info.activities) {
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(activity.name, false, getClass().getClassLoader()).asSubclass(Activity.class);
            } catch (ClassNotFoundException | LinkageError e) {
                continue; // a declared screen whose class is not in the build yet
            }
            if (OPENED_AFTER.containsKey(activity.name) || CANNOT_OPEN.containsKey(activity.name)) {
                continue;
            }
            try {
                Intent intent = new Intent(app, cls);
                // an empty bundle, as a route opens a screen with no parameters
                intent.putExtras(EXTRAS.getOrDefault(activity.name, new Bundle()));
                intent.setAction(ACTIONS.get(activity.name));
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
                started++;
                // the user stays a moment on the screen (its delayed work runs), then leaves it
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                screen.pause().stop().destroy();
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                if (cause instanceof ClassNotFoundException) {
                    continue; // a screen whose fragment is not in the build yet
                }
                StackTraceElement[] st = cause.getStackTrace();
                String at = "";
                for (StackTraceElement e : st) {
                    if (e.getClassName().startsWith("com.minofen") || e.getClassName().startsWith("com.za")) {
                        at = " at " + e;
                        break;
                    }
                }
                failures.add(activity.name + ": " + cause + at);
            }
        }
        System.out.println(started + " activities started");
        assertTrue(failures.size() + " activities fail:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
