package com.minofen.insurance.module.contact;

import static com.minofen.testing.Screens.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.insurance.R;
import com.minofen.insurance.module.contact.activity.ContactEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The contact detail (ContactEditorActivity's fragment) shows the contact its intent carries, then
 * the contact as the backend answers it, the certificate numbers masked, and keeps that contact
 * in its intent for the next time it comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactEditorActivityTest {

    @Test
    public void showsTheContactAsTheBackendAnswersIt() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ContactEditorActivity.class)
                .putExtra("contactsId", "C1002")
                .putExtra("name", "李四")
                .putExtra("gender", "F")
                .putExtra("relationship", 3);
        ContactEditorActivity activity = Robolectric.buildActivity(ContactEditorActivity.class, intent).setup().get();
        TextView phone = activity.findViewById(R.id.phoneno);
        assertEquals("女儿", ((TextView) activity.findViewById(R.id.relationship)).getText().toString());

        idleUntil(() -> "13900000002".equals(phone.getText().toString()));
        assertEquals("13900000002", phone.getText().toString());
        assertEquals("3****************0", ((TextView) activity.findViewById(R.id.personid)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passport_contaniner).getVisibility());
        assertEquals("E*******8", ((TextView) activity.findViewById(R.id.tvpassportnum)).getText().toString());
        assertEquals("13900000002", activity.getIntent().getStringExtra("mobilePhone"));
    }
}
