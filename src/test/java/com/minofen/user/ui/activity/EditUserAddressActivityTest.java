package com.minofen.user.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.minofen.testing.Screens;
import com.minofen.user.R;
import com.minofen.user.api.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class EditUserAddressActivityTest {

    /** Opened with no type and no address record, the filled form is saved as a new address. */
    @Test
    public void theFormOpenedWithoutARecordIsSavedAsANewAddress() throws Exception {
        // created and started only: ActivityBase.onResume calls the umeng agent, which is not on the
        // test class path
        EditUserAddressActivity page = Robolectric.buildActivity(EditUserAddressActivity.class, new Intent())
                .create().start().get();
        ((EditText) page.findViewById(R.id.name_detail_value)).setText("张三");
        ((EditText) page.findViewById(R.id.phone_value)).setText("13812345678");
        ((EditText) page.findViewById(R.id.address_detail_value)).setText("一号路1号");
        int from = LocalBackend.start().requests().size();
        String path = "POST " + UrlConfig.getAddressAddUrl().substring(LocalBackend.start().baseUrl().length());

        page.onClick(page.findViewById(R.id.btn_save));

        Screens.idleUntil(() -> Screens.requestsSince(from).contains(path));
        assertTrue(Screens.requestsSince(from).toString(), Screens.requestsSince(from).contains(path));
    }
}
