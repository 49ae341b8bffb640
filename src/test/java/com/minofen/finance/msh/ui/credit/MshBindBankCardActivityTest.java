package com.minofen.finance.msh.ui.credit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.minofen.base.utils.PrefsUtil;
import com.minofen.finance.R;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.UserManager;
import com.minofen.testing.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MshBindBankCardActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
        // PrefsUtil's preferences outlive the test's application
        PrefsUtil.remove("msh_credit_info");
    }

    /** The msh bind-card screen's agreement text opens the agreement's link from the cached credit summary. */
    @Test
    public void theAgreementOpensItsLink() {
        Screens.startFresco();
        UserManager.getInstance().updateLoginState(new UserLoginState());
        PrefsUtil.putString("msh_credit_info", "{\"bindBankCardAgreementName\":\"《绑卡协议》\","
                + "\"bindBankCardAgreementLink\":\"https://localhost/msh/bind-card-agreement\"}");
        MshBindBankCardActivity bind = Robolectric.buildActivity(MshBindBankCardActivity.class).setup().get();

        bind.onViewClicked(bind.findViewById(R.id.goto_tips));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(bind).getNextStartedActivity();
        assertEquals("https://localhost/msh/bind-card-agreement", opened == null ? null : opened.getStringExtra("url"));
    }
}
