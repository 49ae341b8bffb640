package com.minofen.finance.msj.ui.credit;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.minofen.finance.R;
import com.minofen.testing.Screens;

import localbackend.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UserBasicInfosFillActivityTest {

    /** A detail address too long for its field is sent whole, though the field shows it cut short once left. */
    @Test
    public void aLongDetailAddressIsSentWholeAfterLeavingItsField() throws Exception {
        UserBasicInfosFillActivity form = Robolectric.buildActivity(UserBasicInfosFillActivity.class).setup().get();
        View window = form.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        ReflectionHelpers.setField(form, "contactName", "张三");
        ReflectionHelpers.setField(form, "phone", "13812345678");
        ((TextView) form.findViewById(R.id.relation_with_you)).setText("父母");
        String address = "科技园南区高新南一道九号中国科技开发院二号楼十八层一八零六室";
        TextView detail = form.findViewById(R.id.address_detail_value);
        detail.requestFocus();
        detail.setText(address);
        // leaving the field shows the address cut short
        detail.clearFocus();
        assertTrue(detail.getText().toString(), detail.getText().toString().endsWith("..."));

        form.findViewById(R.id.btn_next).performClick();
        Screens.idleUntil(() -> LocalBackend.start().requests().stream().anyMatch(r -> r.endsWith("basicinformation/save")));
        String path = LocalBackend.start().requests().stream().filter(r -> r.endsWith("basicinformation/save"))
                .findFirst().get().replaceFirst("^POST ", "");
        String sent = Screens.sent(path);
        assertTrue(sent, sent.contains(address));
    }
}
