package com.minofen.insurance.homepage.health.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.minofen.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoldComponentTest {

    @Test
    public void showsTheHealthGoldAndTheTasksLeftFromTheBackend() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        GoldComponent gold = new GoldComponent(activity);

        gold.fetchGold();
        idleWhile(() -> gold.moneyText.getText().length() == 0);

        // the backend's data file: 1250 fen, 5 tasks of which 2 are done, title "健康金%s元"
        assertEquals("12.5", gold.moneyText.getText().toString());
        assertEquals("健康金", gold.prefixText.getText().toString());
        assertEquals("元", gold.suffixText.getText().toString());
        assertEquals("3", gold.taskNumberText.getText().toString());
        assertEquals("今日还有", gold.taskBeforeText.getText().toString());
        assertEquals("个任务", gold.taskAfterText.getText().toString());
    }
}
