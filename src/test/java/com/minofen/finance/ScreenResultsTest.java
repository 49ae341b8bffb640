package com.minofen.finance;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.AppPrefs;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.finance.msh.ui.credit.MshUserBasicInfoFillActivity;
import com.minofen.finance.msj.ui.credit.UserBasicInfosFillActivity;
import com.minofen.finance.smallchange.ui.AccountBalanceActivity;
import com.minofen.finance.smallchange.ui.SelectWithdrawBankActivity;
import com.minofen.finance.smallchange.ui.WithdrawCashActivity;
import com.minofen.user.bankcard.ui.CommonBindBankCardActivity;
import com.minofen.user.data.AreaDictionary;
import com.minofen.user.manager.AreaLookup;
import com.minofen.user.ui.activity.ChooseAddAreaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Screens of finance that open another for a result get it back in the form they read. */
@RunWith(RobolectricTestRunner.class)
public class ScreenResultsTest {

    private final List<String> opened = new ArrayList<>();
    private AreaDictionary before;

    @Before
    public void routeOnlyRecords() {
        // the route's last step only records the address of the screen opened
        List<AppRouter.Interceptor2> steps = new ArrayList<>();
        steps.add((chain, context, uri, bundle, reqCode) -> opened.add(uri));
        AppRouter.initialize(ApplicationProvider.getApplicationContext(), steps);
        // the area tree that the picker and the forms look names up in
        before = AreaLookup.getInstance().getDictionary();
        AreaLookup.getInstance().setDictionary(new Gson().fromJson("{\"area\":["
                + "{\"name\":\"广东省\",\"code\":\"440000\",\"childItems\":[{\"name\":\"深圳市\",\"code\":\"440300\",\"childItems\":[{\"name\":\"南山区\",\"code\":\"440305\",\"childItems\":[]}]}]},"
                + "{\"name\":\"浙江省\",\"code\":\"330000\",\"childItems\":[{\"name\":\"杭州市\",\"code\":\"330100\",\"childItems\":[]}]}]}", AreaDictionary.class));
    }

    @After
    public void restoreAreas() {
        AreaLookup.getInstance().setDictionary(before);
    }

    /** The address that the user's area picker hands back fills the msj basic-info form. */
    @Test
    public void thePickedAreaFillsTheMsjBasicInfoForm() {
        UserBasicInfosFillActivity form = Robolectric.buildActivity(UserBasicInfosFillActivity.class).setup().get();
        form.findViewById(R.id.address_district_group).performClick();
        assertEquals("zaapp://zai.choose.address", opened.get(opened.size() - 1));

        pick("广东省", "深圳市", "南山区");
        assertEquals("广东省,深圳市,南山区", ((TextView) form.findViewById(R.id.address_district)).getText().toString());
    }

    /** The same for the msh basic-info form. */
    /** A contacts permission request cancelled with no results leaves the msj basic-info form open. */
    @Test
    public void aCancelledPermissionRequestLeavesTheMsjBasicInfoFormOpen() {
        UserBasicInfosFillActivity form = Robolectric.buildActivity(UserBasicInfosFillActivity.class).setup().get();
        form.onRequestPermissionsResult(11, new String[0], new int[0]);
        assertFalse(form.isFinishing());
    }

    @Test
    public void thePickedAreaFillsTheMshBasicInfoForm() {
        MshUserBasicInfoFillActivity form = Robolectric.buildActivity(MshUserBasicInfoFillActivity.class).setup().get();
        form.findViewById(R.id.address_district_group).performClick();
        assertEquals("zaapp://zai.choose.address", opened.get(opened.size() - 1));

        pick("浙江省", "杭州市", "");
        assertEquals("浙江省,杭州市", ((TextView) form.findViewById(R.id.address_district)).getText().toString());
    }

    /** A card bound from the withdraw bank picker goes on to the withdrawal. */
    @Test
    public void aCardBoundFromTheWithdrawBankPickerGoesOnToTheWithdrawal() {
        SelectWithdrawBankActivity select = Robolectric.buildActivity(SelectWithdrawBankActivity.class).setup().get();
        select.findViewById(R.id.no_card_goto_band_card).performClick();
        assertEquals("zaapp://zai.infocenter.bindbankcard", opened.get(opened.size() - 1));

        // the bind screen reports the bound card as it does when the bind succeeds
        CommonBindBankCardActivity bind = Robolectric.buildActivity(CommonBindBankCardActivity.class).create().get();
        bind.pageManager.onSuccess(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WithdrawCashActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    /** The bank-card links that the balance screen fetches open from the bind-card screen as the addresses they are. */
    @Test
    public void theBalanceScreensBankLinksOpenFromTheBindCardScreen() throws Exception {
        // both stores keep the preferences of the application they first saw; here that is this test's, as in the app
        SharedPreferences prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("zaappdata", Context.MODE_PRIVATE);
        useStore(AppPrefs.INSTANCE, "appPrefs", prefs);
        useStore(PreferenceCache.instance, "defaultPrefs", prefs);
        Robolectric.buildActivity(AccountBalanceActivity.class).setup();
        idleWhile(() -> PreferenceCache.instance.getString("app_bank_list").isEmpty());

        CommonBindBankCardActivity bind = Robolectric.buildActivity(CommonBindBankCardActivity.class).create().get();
        bind.initialize();
        assertEquals("zaapp://zai.bank.support", opened.get(opened.size() - 1));
        bind.openBindCardAgreement();
        assertEquals("zaapp://zai.bank.protocol", opened.get(opened.size() - 1));
    }

    private static void useStore(Object owner, String field, SharedPreferences prefs) throws Exception {
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(owner, prefs);
    }

    /** The area picker hands its choice back as it does when the user ends the pick. */
    private static void pick(String province, String city, String district) {
        ChooseAddAreaActivity picker = Robolectric.buildActivity(ChooseAddAreaActivity.class).setup().get();
        Bundle chosen = new Bundle();
        chosen.putString("province", province);
        chosen.putString("city", city);
        chosen.putString("district", district);
        picker.deliverResult(chosen);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
