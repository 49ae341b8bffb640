package com.minofen.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.Router;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.user.R;
import com.minofen.user.contact.activity.ContactDetailActivity;
import com.minofen.user.contact.activity.ContactEditorActivity;
import com.minofen.user.contact.activity.ContactMainActivity;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.data.ContactList;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ContactMainActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /** The contacts page as the profile's 联系人 row opens it (zaapp://zai.user.contact), logged in, its list answered. */
    private static ActivityController<ContactMainActivity> openFromLink() throws Exception {
        Screens.logIn();
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, ContactMainActivity.ACTION_URI);
        ActivityController<ContactMainActivity> page =
                Robolectric.buildActivity(ContactMainActivity.class, Screens.nextStarted(from)).setup();
        Screens.idleUntil(() -> page.get().list.getAdapter().getCount() >= 2);
        Screens.layOutOnScreen(page.get().getWindow().getDecorView());
        return page;
    }

    /**
     * Each family contact of za-contacts/queryContactsList is a card with its picture and name; a tap on the card
     * where it lies opens that contact's detail (the row's swipeview was a TextView that its tap cast to SwipeView).
     */
    @Test
    public void aTappedContactOpensItsDetail() throws Exception {
        ActivityController<ContactMainActivity> page = openFromLink();
        try {
            View window = page.get().getWindow().getDecorView();
            View row = page.get().list.getChildAt(1);
            assertEquals("李四", Screens.text(row, R.id.name));
            View card = row.findViewById(R.id.swipeview);
            Screens.tapAtCentre(window, card);
            Intent detail = Screens.nextStarted(page.get());
            assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("李四", detail.getStringExtra("name"));
            assertTrue(Screens.inside(card, row.findViewById(R.id.headView), row.findViewById(R.id.name)));
        } finally {
            page.pause().stop().destroy();
        }
    }

    /**
     * 添加联系人 opens the form: name, ID number and phone are typed into their fields, the birthday and relation are
     * picked, and 保存 sends the contact (the three were unsized TextViews and 保存 stopped at 请输入联系人姓名).
     */
    @Test
    public void aContactAddedByTypingIsSent() throws Exception {
        ActivityController<ContactMainActivity> list = openFromLink();
        ActivityController<ContactEditorActivity> form = null;
        try {
            Screens.tapAtCentre(list.get().getWindow().getDecorView(), list.get().findViewById(R.id.btn));
            form = Robolectric.buildActivity(ContactEditorActivity.class, Screens.nextStarted(list.get())).setup();
            View window = form.get().getWindow().getDecorView();
            Screens.layOutOnScreen(window);
            // no empty row (blank certificate rows, a lone square) stands in the form before anything is added
            ViewGroup rows = (ViewGroup) window.findViewById(R.id.tv_addcert).getParent();
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                assertTrue("row " + i + " is empty", !row.isShown() || row.getId() == R.id.headImg || row.getId() == R.id.insure_switch
                        || !Screens.shownTexts(row).isEmpty());
            }
            // each picked value has its word on its left in its row, and the rows read down within the window
            int[] picked = {R.id.tv_birthday, R.id.tv_relative, R.id.tv_hasinsurance};
            String[] words = {"生日", "关系", "社保"};
            for (int i = 0; i < picked.length; i++) {
                View word = Screens.shownText(window, words[i]), value = window.findViewById(picked[i]);
                assertTrue(words[i], word.getParent() == value.getParent() && word.getRight() <= value.getLeft());
            }
            assertTrue(Screens.readDown(window.findViewById(R.id.name), window.findViewById(R.id.personid), window.findViewById(R.id.phoneNo),
                    window.findViewById(R.id.tv_birthday), window.findViewById(R.id.tv_relative), window.findViewById(R.id.tv_hasinsurance),
                    window.findViewById(R.id.tv_addcert)));
            int[] fields = {R.id.name, R.id.personid, R.id.phoneNo};
            String[] typed = {"王五", "310101198001010011", "13700000003"};
            for (int i = 0; i < fields.length; i++) {
                EditText field = window.findViewById(fields[i]);
                Screens.tapAtCentre(window, field);
                assertTrue(field.isFocused());
                field.getText().append(typed[i]);
            }
            for (int picker : new int[] {R.id.tv_birthday, R.id.tv_relative}) {
                Dialog before = ShadowDialog.getLatestDialog();
                Screens.tapAtCentre(window, window.findViewById(picker));
                Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != before);
                View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                Screens.layOutOnScreen(dialog);
                Screens.tapAtCentre(dialog, Screens.shownText(dialog, "完成"));
            }
            // a relation other than 其他 gives the gender, so its choices hide with their container
            assertFalse(window.findViewById(R.id.tv_sexmal).isShown() || window.findViewById(R.id.tv_sexfema).isShown());
            int from = LocalBackend.start().requests().size();
            Screens.tapAtCentre(window, Screens.shownText(window, "保存"));
            ContactEditorActivity editor = form.get();
            Screens.idleUntil(editor::isFinishing);
            assertTrue(Screens.requestsSince(from).contains("POST za-contacts/insertOrModifyContactsInformation"));
            String sent = Screens.sent("za-contacts/insertOrModifyContactsInformation");
            for (String value : typed) {
                assertTrue(sent, sent.contains(value));
            }
        } finally {
            list.pause().stop().destroy();
            if (form != null) {
                form.pause().stop().destroy();
            }
        }
    }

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

    @Test
    public void aFailedFirstPageShowsTheErrorViewUntilTheListArrives() {
        ContactMainActivity activity = open();

        activity.onNoData(0, new ResponseBase());
        assertEquals(View.VISIBLE, activity.netErrorView.getVisibility());

        ContactList list = new ContactList();
        list.obj = new ArrayList<>();
        list.obj.add(contact("spouse", 2));
        activity.onDataBack(0, list);
        assertEquals(View.GONE, activity.netErrorView.getVisibility());
    }
}
