package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import android.support.v7.widget.RecyclerView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterServiceInfo;
import com.minofen.testing.Screens;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ServiceDialogActivityTest {

    private static UserCenterServiceInfo.ServiceBean service(String name, String url) {
        UserCenterServiceInfo.ServiceBean bean = new UserCenterServiceInfo.ServiceBean();
        bean.setServiceName(name);
        bean.setUrl(url);
        return bean;
    }

    /**
     * The guarantee services list (opened by the user centre with its serveList, as UserCenterFragment does): each
     * service shows its name in its row, and the row, tapped where it lies on the screen, opens the service's link.
     */
    @Test
    public void aServiceRowOpensItsLink() throws Exception {
        ArrayList<UserCenterServiceInfo.ServiceBean> services = new ArrayList<>(Arrays.asList(
                service("新品推荐", "zaapp://zai.newercommend"), service("可理赔保单", "zaapp://zai.claimable.list")));
        Bundle bundle = new Bundle();
        bundle.putSerializable("service_list", (Serializable) services);
        Intent intent = new Intent().putExtras(bundle);
        ActivityController<ServiceDialogActivity> controller =
                Robolectric.buildActivity(ServiceDialogActivity.class, intent).setup();
        ServiceDialogActivity dialog = controller.get();
        View window = dialog.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        RecyclerView list = dialog.findViewById(R.id.servcice_dialog_list);
        Screens.idleUntil(() -> list.getChildCount() == 2);
        Screens.layOutOnScreen(window);

        View claim = list.getChildAt(0).findViewById(R.id.item_layout);
        assertEquals(Arrays.asList("新品推荐"), Screens.shownTexts(claim));
        assertTrue(Screens.shownTexts(list.getChildAt(1)).contains("可理赔保单"));
        Screens.tapAtCentre(window, claim);
        Intent opened = Screens.nextStarted(dialog);
        assertEquals(NewRecommendationActivity.class.getName(), opened.resolveActivity(dialog.getPackageManager()).getClassName());
        controller.pause().stop().destroy();
    }
}
