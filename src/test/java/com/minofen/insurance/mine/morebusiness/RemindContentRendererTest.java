package com.minofen.insurance.mine.morebusiness;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.MyRemindBusinessContentBean;
import com.minofen.insurance.mine.data.RemindCommonContentBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A reminder's "bar-content" is drawn as the to-do progress bar: one step per entry, the entry
 * whose status is "1" being the current step.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindContentRendererTest {

    private static RemindCommonContentBean step(String name, String desc, String status) {
        RemindCommonContentBean bean = new RemindCommonContentBean();
        bean.progressName = name;
        bean.progressDesc = desc;
        bean.status = status;
        return bean;
    }

    @Test
    public void barContentShowsTheStepsWithTheCurrentOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LinearLayout layout = new LinearLayout(activity);
        MyRemindBusinessContentBean data = new MyRemindBusinessContentBean();
        data.contentType = "bar-content";
        data.content = new ArrayList<>();
        data.content.add(step("提交", "05-01", "0"));
        data.content.add(step("审核", "05-02", "1"));
        data.content.add(step("完成", "", "0"));

        RemindContentRenderer.renderContent(activity, layout, data, "");

        assertEquals(1, layout.getChildCount());
        MyProgress progress = (MyProgress) layout.getChildAt(0);
        assertEquals(3, progress.progressData.size());
        assertEquals("审核", progress.progressData.get(1).statusName);
        assertEquals("05-02", progress.progressData.get(1).statusTime);
        // three steps sit at cells 0, 2 and 4 (spacers between them): the second step is cell 2
        assertEquals(2, progress.adapter.getCurrentPosition());
    }

    @Test
    public void aKeyValueWithoutAFontColorShowsItsText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        MyRemindBusinessContentBean data = new MyRemindBusinessContentBean();
        data.contentType = "key-value-content";
        data.content = new ArrayList<>();
        RemindCommonContentBean item = new RemindCommonContentBean();
        item.key = "保单";
        item.value = "2";
        data.content.add(item);

        RemindContentRenderer.renderContent(activity, layout, data, "");

        assertEquals("保单", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals(" 2", ((TextView) layout.getChildAt(1)).getText().toString());
    }

    @Test
    public void contentPutsEachSpecialTextInItsPlaceholder() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        MyRemindBusinessContentBean data = new MyRemindBusinessContentBean();
        data.contentType = "content";
        data.content = new ArrayList<>();
        RemindCommonContentBean item = new RemindCommonContentBean();
        item.desc = "共%s份";
        item.speacialDesc = new ArrayList<>();
        RemindCommonContentBean special = new RemindCommonContentBean();
        special.desc = "2";
        item.speacialDesc.add(special);
        data.content.add(item);

        RemindContentRenderer.renderContent(activity, layout, data, "");

        assertEquals(3, layout.getChildCount());
        assertEquals("2", ((TextView) layout.getChildAt(1)).getText().toString());
        assertEquals("份", ((TextView) layout.getChildAt(2)).getText().toString());
    }
}
