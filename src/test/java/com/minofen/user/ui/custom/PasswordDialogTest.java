package com.minofen.user.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.minofen.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PasswordDialogTest {

    @Test
    public void confirmHandsOnTheCompletePasswordOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        PasswordDialog dialog = new PasswordDialog(activity);
        final List<String> confirmed = new ArrayList<>();
        dialog.setListener(new PasswordDialog.PasswordDialogListener() {
            @Override
            public void onPasswordInput(String password) {
            }

            @Override
            public void onConfirm(View view, String password) {
                confirmed.add(password);
            }

            @Override
            public void onPasswordChange(String password) {
            }

            @Override
            public void onClickFrogetTransPw(View view) {
            }
        });
        dialog.show();
        ZAPassWordEditView input = dialog.findViewById(R.id.password_edit);
        Button confirm = dialog.findViewById(R.id.btn_confirm);
        int length = input.getPasswordLength();

        input.setText("12345678".substring(0, length - 1));
        assertFalse(confirm.isEnabled());

        input.setText("12345678".substring(0, length));
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals(1, confirmed.size());
        assertEquals("12345678".substring(0, length), confirmed.get(0));

        dialog.clearInput();
        assertFalse(confirm.isEnabled());
    }
}
