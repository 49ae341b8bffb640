package com.minofen.policy;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.policy.claim.data.ClaimMenuResourceResponse;
import com.minofen.policy.claim.ui.AddAccountActivity;
import com.minofen.policy.claim.ui.ClaimCategoryActivity;
import com.minofen.policy.claim.ui.SelectPayAccountActivity;
import com.minofen.policy.detail.PolicyDetailActivity;
import com.minofen.policy.family.data.FamilyDetailQuestionInfo;
import com.minofen.policy.family.ui.FamilyFillInformationActivity;
import com.minofen.policy.family.ui.FamilyHealthNoticeActivity;
import com.minofen.policy.family.ui.FamilyInsuranceClauseActivity;
import com.minofen.policy.family.ui.FamilyInsureResultActivity;
import com.minofen.policy.family.ui.FamilyPolicyDetailActivity;
import com.minofen.policy.tiger.ui.TigerProcedureActivity;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import com.minofen.testing.Screens;

/** Screens of policy that open another hand it their values under the keys and types that it reads. */
@RunWith(RobolectricTestRunner.class)
public class ScreenExtrasTest {

    @Before
    public void logIn() {
        AppEnv.debugMode = true;
        Screens.logIn();
    }

    /** the screens that the test opened: they are closed after it, as the user leaves them */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * The screens' windows go with them: an answer that comes after the test (the detail screen's
     * requests are not waited for) would otherwise lay out a window of this test while the next
     * test's environment is being set up, where the text layout finds no application.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /** A policy of the family plan opens the policy detail for its own id. */
    @Test
    public void aFamilyPlanPolicyOpensItsDetailWithItsId() throws Exception {
        Intent open = new Intent().putExtra("ORDER_NUMBER", "F001").putExtra("POLICY_ID_LIST", new long[]{880001L});
        FamilyPolicyDetailActivity family = open(FamilyPolicyDetailActivity.class, open);
        RecyclerView list = family.findViewById(R.id.content_recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.detail_text).performClick();

        Intent next = nextStarted(family);
        PolicyDetailActivity detail = open(PolicyDetailActivity.class, next);
        assertEquals("880001", detail.getPolicyId());
        assertEquals("P880001", detail.getPolicyNo());
    }

    /** The tyre claim entry of a user with no claim yet opens the claim procedure with its claim button shown. */
    @Test
    public void theTyreClaimEntryWithoutClaimsShowsTheProcedureWithItsClaimButton() throws Exception {
        Screens.startFresco();
        // the entries of the last visit, which the screen shows before the backend answers
        ClaimMenuResourceResponse.ClaimMenuResourceBean tyres = new ClaimMenuResourceResponse.ClaimMenuResourceBean();
        tyres.entranceCode = "tuhuClaim";
        tyres.claimNum = 0;
        tyres.imageUrl = ImageLoader.resourceUri(R.drawable.claim_category_bottom_item_one).toString();
        ClaimMenuResourceResponse menu = new ClaimMenuResourceResponse();
        menu.result = new ArrayList<>();
        menu.result.add(tyres);
        CacheUtils.putObject("CLAIM_MENU_CACHE_KEY", menu);
        ClaimCategoryActivity category = open(ClaimCategoryActivity.class, null);
        category.findViewById(R.id.bottom_ll_one).performClick();

        Intent next = nextStarted(category);
        TigerProcedureActivity procedure = open(TigerProcedureActivity.class, next);
        assertEquals(View.VISIBLE, procedure.findViewById(R.id.ll_bottom_claim).getVisibility());
    }

    /** The plan's clauses, handed on past the health notice and the fill form, are listed on the clause screen. */
    @Test
    public void theFamilyPlansClausesReachTheClauseScreenFromTheFillForm() throws Exception {
        FamilyDetailQuestionInfo.Clause clause = new FamilyDetailQuestionInfo.Clause();
        clause.itemName = "条款一";
        Intent plan = new Intent().putParcelableArrayListExtra("clauseList", new ArrayList<>(java.util.Collections.singletonList(clause)))
                .putParcelableArrayListExtra("memberinfoList", new ArrayList<>());
        FamilyHealthNoticeActivity notice = open(FamilyHealthNoticeActivity.class, plan);
        notice.findViewById(R.id.btn_no).performClick();
        FamilyFillInformationActivity fill = open(FamilyFillInformationActivity.class, nextStarted(notice));
        fill.findViewById(R.id.insurance_clause_text).performClick();

        FamilyInsuranceClauseActivity clauses = open(FamilyInsuranceClauseActivity.class, nextStarted(fill));
        RecyclerView list = clauses.findViewById(R.id.content_recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The payee account picker's add button opens the new-account form with the claim's payee filled in. */
    @Test
    public void theAddedAccountIsTheClaimPayees() throws Exception {
        SelectPayAccountActivity pick = open(SelectPayAccountActivity.class, new Intent().putExtra("KEY_PAYEE_NAME_SP", "张三"));
        ArrayList<View> add = new ArrayList<>();
        pick.getWindow().getDecorView().findViewsWithText(add, "添加", View.FIND_VIEWS_WITH_TEXT);
        add.get(0).performClick();

        AddAccountActivity form = open(AddAccountActivity.class, nextStarted(pick));
        assertEquals("张三", ((android.widget.TextView) form.findViewById(R.id.tv_payee)).getText().toString());
    }

    /** The insure result's third button, like its first, leads back to the screen the user came from. */
    @Test
    public void theInsureResultsThirdButtonLeadsBack() throws Exception {
        Intent success = new Intent().putExtra("result", "success");
        FamilyInsureResultActivity result = open(FamilyInsureResultActivity.class, success);
        result.findViewById(R.id.btn_button1).performClick();
        Intent first = nextStarted(result);
        result.findViewById(R.id.btn_button3).performClick();

        Intent third = nextStarted(result);
        assertTrue(String.valueOf(third), first != null && third != null && first.filterEquals(third));
    }
}
