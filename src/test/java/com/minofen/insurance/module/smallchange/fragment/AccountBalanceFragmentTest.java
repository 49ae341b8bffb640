package com.minofen.insurance.module.smallchange.fragment;

import static com.minofen.testing.Screens.shown;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.module.smallchange.AccountBalanceActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountBalanceFragmentTest {

    /** The first identity-form answer of the balance screen that lists no way to verify starts no flow and does not crash. */
    @Test
    public void aFirstIdentityAnswerWithNoCategoriesStartsNothing() {
        AccountBalanceActivity balance = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
        UserAuthenticationForms forms = new UserAuthenticationForms();
        forms.setResult(new UserAuthenticationForms.Result());
        forms.getResult().setAuthenticationCategory(new ArrayList<UserAuthenticationForms.Category>());

        assertTrue(shown(balance, AccountBalanceFragment.class).eventCallback(3044, null, 0, "", forms));
        assertNull(shadowOf(balance).getNextStartedActivity());
    }
}
