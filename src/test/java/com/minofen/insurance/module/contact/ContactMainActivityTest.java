package com.minofen.insurance.module.contact;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.module.contact.activity.ContactMainActivity;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

/**
 * The contact list (shown through its fragment tag) lists the account's contacts that the backend
 * answers; a row's delete asks the backend to delete that contact and the list is asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactMainActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void listsTheAccountsContactsAndDeletesOne() throws Exception {
        UserLoginState login = new UserLoginState();
        login.token = "token-1";
        login.accountId = "10086";
        login.phoneNo = "13800000000";
        login.tokenUpdateTime = System.currentTimeMillis();
        UserManager.getInstance().updateLoginState(login);

        ContactMainActivity activity = Robolectric.buildActivity(ContactMainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        idleWhile(() -> list.getAdapter().getCount() < 2);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("李四", ((TextView) row.findViewById(R.id.name)).getText().toString());

        int asked = count(LocalBackend.start().requests(), "POST za-contacts/queryContactsList");
        row.findViewById(R.id.deleteview).performClick();
        idleWhile(() -> count(LocalBackend.start().requests(), "POST za-contacts/queryContactsList") == asked);
        assertTrue(LocalBackend.start().requests().contains("POST za-contacts/deleteContactsInformation"));
        assertEquals(asked + 1, count(LocalBackend.start().requests(), "POST za-contacts/queryContactsList"));
    }

    private static int count(java.util.List<String> requests, String request) {
        int n = 0;
        for (String r : requests) {
            if (r.equals(request)) {
                n++;
            }
        }
        return n;
    }
}
