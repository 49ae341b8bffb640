package com.minofen.user.contact.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.utils.AppEnv;
import com.minofen.testing.Screens;
import com.minofen.user.R;
import com.minofen.user.contact.check.ContactEditPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ContactEditorActivityTest {

    /** A passport edited into a Hong Kong pass leaves no passport in the row that the save reads. */
    @Test
    public void aCertificateChangedToAnotherTypeLeavesNothingInItsOldRow() {
        AppEnv.context = ApplicationProvider.getApplicationContext();
        Screens.startFresco();
        // created, started and shown in its window, not resumed: ActivityBase.onResume calls the umeng agent, which is not on the
        // test class path
        ContactEditorActivity activity =
                Robolectric.buildActivity(ContactEditorActivity.class).create().start().visible().get();
        ContactEditPresenter presenter = ReflectionHelpers.getField(activity, "contactPresenter");

        presenter.setCertificate("护照", "E12345678", "张三", "");
        presenter.setCertificate("港澳通行证", "H12345678", "张三", "护照");

        assertEquals("", ((TextView) activity.passportContainer.findViewById(R.id.certnum)).getText().toString());
        assertEquals("", ((TextView) activity.passportContainer.findViewById(R.id.name)).getText().toString());
        assertEquals("H12345678", ((TextView) activity.hkportContainer.findViewById(R.id.certnum)).getText().toString());
    }
}
