package com.minofen.user.contact.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.testing.Screens;
import com.minofen.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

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
        // created, started and shown in its window, not resumed: ActivityBase.onResume calls the umeng agent, which is not on the
        // test class path
        ContactDetailActivity activity =
                Robolectric.buildActivity(ContactDetailActivity.class, intent).create().start().visible().get();

        assertEquals("张三", activity.tvName.getText().toString());
        assertEquals("丈夫", activity.tvRelationship.getText().toString());
        assertEquals(View.VISIBLE, activity.certContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.passportContainer.getVisibility());
        assertEquals("ZHANG SAN", activity.tvCertName.getText().toString());
        // each value on the phone's screen beside its label, the passport row under the others
        Screens.layOutOnScreen(activity.getWindow().getDecorView());
        assertTrue(Screens.shownTexts(activity.getWindow().getDecorView()).containsAll(
                Arrays.asList("张三", "关系", "丈夫", "护照", "ZHANG SAN")));
        View passport = activity.findViewById(R.id.tvpassportnum);
        assertTrue(Screens.top(activity.tvRelationship) < Screens.top(passport));
        assertTrue(Screens.top(passport) + passport.getHeight() <= 1920);
    }
}
