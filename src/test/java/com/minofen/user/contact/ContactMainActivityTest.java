package com.minofen.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.utils.AppEnv;
import com.minofen.user.R;
import com.minofen.user.contact.activity.ContactMainActivity;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.data.ContactList;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ContactMainActivityTest {

    private static ContactInfo contact(String name, int relationship) {
        ContactInfo info = new ContactInfo();
        info.name = name;
        info.relationship = relationship;
        return info;
    }

    private static ContactMainActivity open() {
        AppEnv.context = ApplicationProvider.getApplicationContext();
        Screens.startFresco();
        // created, started and shown in its window, not resumed: ActivityBase.onResume calls the umeng agent, which is not on the
        // test class path; the list arrives through the screen's DataCallback as from the request
        return Robolectric.buildActivity(ContactMainActivity.class).create().start().visible().get();
    }

    @Test
    public void theListShowsOnlyTheFamilyContacts() {
        ContactMainActivity activity = open();
        ContactList list = new ContactList();
        list.obj = new ArrayList<>();
        list.obj.add(contact("self", 1));
        list.obj.add(contact("spouse", 2));
        list.obj.add(contact("friend", 0));
        list.obj.add(contact("other", 5));

        activity.onDataBack(0, list);

        assertEquals(View.VISIBLE, activity.listContainer.getVisibility());
        assertEquals(2, activity.list.getAdapter().getCount());
        // the list takes the screen above the add button, which lies on it
        Screens.layOutOnScreen(activity.getWindow().getDecorView());
        View add = activity.findViewById(R.id.btn);
        assertTrue(activity.list.getHeight() > 600);
        assertTrue(Screens.top(activity.list) + activity.list.getHeight() <= Screens.top(add));
        assertTrue(Screens.top(add) + add.getHeight() <= 1920);
    }

    @Test
    public void aListWithoutFamilyContactsHidesTheList() {
        ContactMainActivity activity = open();
        ContactList list = new ContactList();
        list.obj = new ArrayList<>();
        list.obj.add(contact("friend", 0));

        activity.onDataBack(0, list);

        assertEquals(View.GONE, activity.listContainer.getVisibility());
    }
}
