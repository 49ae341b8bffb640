package com.minofen.user.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UserIdauthenticationResultTest {

    @Test
    public void theAuthenticationCategoriesSurviveAParcel() {
        UserIdauthenticationResult result = new UserIdauthenticationResult();
        result.phone = "13800000000";
        result.authenticationCategory = new ArrayList<>();
        UserIdauthenticationCategory sms = new UserIdauthenticationCategory();
        sms.description = "短信验证";
        sms.priority = 1;
        sms.step = 2;
        result.authenticationCategory.add(sms);

        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UserIdauthenticationResult back = UserIdauthenticationResult.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("13800000000", back.phone);
        assertEquals(1, back.authenticationCategory.size());
        assertEquals("短信验证", back.authenticationCategory.get(0).description);
        assertEquals(2, back.authenticationCategory.get(0).step);
    }
}
