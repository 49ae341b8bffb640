package com.minofen.policy.insurance.carinsurance.ui;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.policy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
