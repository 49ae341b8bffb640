package com.minofen.user.contact.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailActivityTest {

    @Test
    public void theDetailShowsTheContactAndItsPassportFromTheList() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ContactDetailActivity.class);
        intent.putExtra("name", "张三");
        intent.putExtra("gender", "M");
        intent.putExtra("relationship", 2);
        intent.putExtra("passPort", "E12345678");
        intent.putExtra("passPortName", "ZHANG SAN");
        // created and started only: ActivityBase.onResume calls the umeng agent, which is not on the
        // test class path
        ContactDetailActivity activity =
                Robolectric.buildActivity(ContactDetailActivity.class, intent).create().start().get();

        assertEquals("张三", activity.tvName.getText().toString());
        assertEquals("丈夫", activity.tvRelationship.getText().toString());
        assertEquals(View.VISIBLE, activity.certContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.passportContainer.getVisibility());
        assertEquals("ZHANG SAN", activity.tvCertName.getText().toString());
    }
}
