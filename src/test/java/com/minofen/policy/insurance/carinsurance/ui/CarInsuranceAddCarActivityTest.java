package com.minofen.policy.insurance.carinsurance.ui;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.nextStarted;
import static com.minofen.testing.Screens.requestsSince;
import static com.minofen.testing.Screens.tapAtCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.policy.R;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

/** The add-car form comes back from the brand lookup with its own values and the model picked. */
@RunWith(RobolectricTestRunner.class)
public class CarInsuranceAddCarActivityTest {

    @Test
    public void theModelPickedComesBackIntoTheFormWithItsValues() throws Exception {
        // the car home's edit hands the car to the form as these extras
        Intent car = new Intent().putExtra("hasData", true).putExtra("plateNumber", "沪A12345")
                .putExtra("brand", "").putExtra("vinNo", "LVS123").putExtra("registerDate", "2020-01-02")
                .putExtra("engineNo", "E1");
        CarInsuranceAddCarActivity form = Robolectric.buildActivity(CarInsuranceAddCarActivity.class, car).setup().get();
        form.findViewById(R.id.et_brand).performClick();

        // the brand and series steps hand that intent on with the series picked
        Intent series = nextStarted(form).putExtra("brandName", "朗逸").putExtra("brandCode", "B01").putExtra("familyCode", "F01");
        CarInsuranceBrandDetail2Activity models = Robolectric.buildActivity(CarInsuranceBrandDetail2Activity.class, series).setup().get();
        ListView list = models.list;
        idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();

        CarInsuranceAddCarActivity back = Robolectric.buildActivity(CarInsuranceAddCarActivity.class, nextStarted(models)).setup().get();
        assertEquals("朗逸 1.6L 自动 1.6L 自动 B01 F01", ((TextView) back.findViewById(R.id.et_brand)).getText().toString());
        assertEquals("LVS123", ((TextView) back.findViewById(R.id.et_vinno)).getText().toString());
        assertEquals("沪", back.carLicense.getText().toString());
        assertEquals("A12345", ((TextView) back.findViewById(R.id.et_plate)).getText().toString());
    }

    /** The form's brand field opens the brand list: 热门品牌 over all twelve hot brands, all 26 letters, then brand rows, none with 删除. */
    @Test
    public void theBrandListFromTheFormShowsBrandsWithoutDelete() throws Exception {
        CarInsuranceAddCarActivity form = Robolectric.buildActivity(CarInsuranceAddCarActivity.class).setup().get();
        form.findViewById(R.id.et_brand).performClick();
        CarInsuranceBrandActivity brands = Robolectric.buildActivity(CarInsuranceBrandActivity.class, nextStarted(form)).setup().get();
        View window = brands.getWindow().getDecorView();
        layOutOnScreen(window);

        java.util.List<String> texts = Screens.shownTexts(window);
        java.util.List<String> header = new java.util.ArrayList<>(java.util.Arrays.asList("品牌车系", "热门品牌",
                "奔驰", "宝马", "奥迪", "雷克萨斯", "本田", "雪佛兰", "大众", "别克", "福特", "尼桑", "丰田", "现代"));
        header.addAll(java.util.Arrays.asList("ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("")));
        assertEquals(header, texts.subList(0, Math.min(header.size(), texts.size())));
        assertFalse(texts.toString(), texts.contains("删除"));
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /** Opened from the car home's 添加车辆, the form shows its title above the fields, names each field, 保存 lies below them and, tapped there, binds the car. */
    @Test
    public void theFormFromTheCarHomeNamesItsFieldsAndSavesWhereItsButtonLies() throws Exception {
        Screens.logIn();
        Screens.startFresco();
        CarInsuranceActivity home = Robolectric.buildActivity(CarInsuranceActivity.class).setup().get();
        idleWhile(() -> home.homeInfo == null);
        home.findViewById(R.id.tv_addcar).performClick();
        CarInsuranceAddCarActivity form = Robolectric.buildActivity(CarInsuranceAddCarActivity.class, nextStarted(home)).setup().get();

        int[] fields = {R.id.car_license, R.id.et_plate, R.id.et_brand, R.id.et_vinno, R.id.tv_register_time, R.id.et_engine};
        String[] words = {"省份", "请输入车牌号", "请选择品牌型号", "请输入车架号（车辆识别代号）", "请选择注册日期", "请输入发动机号"};
        for (int i = 0; i < words.length; i++) {
            assertEquals(words[i], String.valueOf(((TextView) form.findViewById(fields[i])).getHint()));
        }
        View window = form.getWindow().getDecorView();
        layOutOnScreen(window);
        // the title bar names the form above its first field
        assertTrue(Screens.shownTexts(window).toString(), Screens.shownTexts(window).contains("保骉车险"));
        TextView title = form.getTitleTextView();
        assertTrue(Screens.top(title) + title.getHeight() <= Screens.top(form.findViewById(R.id.car_license)));
        TextView save = form.findViewById(R.id.confirm_btn);
        assertEquals("保存", save.getText().toString());
        // 保存 comes after the fields it saves, below each of them on the 1080x1920 window
        for (int field : fields) {
            View above = form.findViewById(field);
            assertTrue(Screens.top(save) >= Screens.top(above) + above.getHeight());
        }

        int before = LocalBackend.start().requests().size();
        tapAtCentre(window, save);
        idleUntil(() -> requestsSince(before).contains("POST za-clare/app/vehicle/bind"));
        assertTrue(requestsSince(before).contains("POST za-clare/app/vehicle/bind"));
    }

    /** A tap on the series list's heading (the brand's name above the series rows) is no row: nothing is asked for. */
    @Test
    public void aTapOnTheSeriesHeadingAsksForNothing() throws Exception {
        Intent brand = new Intent().putExtra("brandName", "大众");
        CarInsuranceBrandDetail1Activity series =
                Robolectric.buildActivity(CarInsuranceBrandDetail1Activity.class, brand).setup().get();
        ListView list = series.list;
        idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        View window = series.getWindow().getDecorView();
        layOutOnScreen(window);
        int before = LocalBackend.start().requests().size();

        // what a tap on the heading row (position 0) gives the list
        list.performItemClick(list.getChildAt(0), 0, 0);

        assertEquals(requestsSince(before).toString(), 0, requestsSince(before).size());
        assertEquals(list.getHeaderViewsCount() + 1, list.getAdapter().getCount());
    }

    /** A further page of models that comes back without a model list (past the last page) keeps the models shown. */
    @Test
    public void aFurtherPageWithoutModelsKeepsTheModelsShown() throws Exception {
        Intent series = new Intent().putExtra("brandName", "朗逸").putExtra("brandCode", "B01")
                .putExtra("familyCode", "F01");
        CarInsuranceBrandDetail2Activity models =
                Robolectric.buildActivity(CarInsuranceBrandDetail2Activity.class, series).setup().get();
        ListView list = models.list;
        idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        int shown = list.getAdapter().getCount();
        com.minofen.policy.insurance.carinsurance.data.CarBrandInfo page =
                new com.minofen.policy.insurance.carinsurance.data.CarBrandInfo();
        page.carData = new com.minofen.policy.insurance.carinsurance.data.CarBrandInfo.CarBrandData();

        models.list.onDataBack(1, page);

        assertEquals(shown, list.getAdapter().getCount());
    }
}
