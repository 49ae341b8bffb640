package com.minofen.insurance.module.carinsurance;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

/**
 * The brand series screen (the car brand lookup's first step, shown through its fragment tag): it
 * lists the brands that the backend answers for the picked name, and a tapped brand's series.
 */
@RunWith(RobolectricTestRunner.class)
public class CarInsuranceBrandDetail1ActivityTest {

    @Test
    public void listsTheBrandsOfTheNameThenTheSeriesOfTheTappedBrand() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CarInsuranceBrandDetail1Activity.class)
                .putExtra("brandName", "大众");
        CarInsuranceBrandDetail1Activity activity =
                Robolectric.buildActivity(CarInsuranceBrandDetail1Activity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);

        waitForRows(list, 2);
        assertEquals("大众进口", rowText(list, 1));

        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        waitForRows(list, 2);
        idleUntil(() -> "朗逸".equals(rowText(list, 0)));
        assertEquals("朗逸", rowText(list, 0));
        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/vehicle/car/detail"));
    }

    private static void waitForRows(ListView list, int rows) throws InterruptedException {
        idleWhile(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() < rows);
        assertEquals(rows, list.getAdapter().getCount() - list.getHeaderViewsCount());
    }

    private static String rowText(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.text)).getText().toString();
    }
}
