package com.minofen.finance.msj.ui.borrow;

import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.nextStarted;
import static com.minofen.testing.Screens.tap;
import static com.minofen.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsjCommonIssueActivityTest {

    /** The cash-loan questions (zaapp://zai.cashloan.commonissue) list the backend's questions; a tap on a row opens its answer. */
    @Test
    public void aTappedQuestionOpensItsAnswer() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, MsjCommonIssueActivity.ACTION_URI);
        MsjCommonIssueActivity issues = Robolectric.buildActivity(MsjCommonIssueActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = issues.findViewById(R.id.lv_common_issue);
        idleWhile(() -> list.getAdapter() == null);

        View window = issues.getWindow().getDecorView();
        layOutOnScreen(window);
        View row = list.getChildAt(1);
        assertEquals("借款多久可以到账？", text(row, R.id.tv_desc));
        Rect onScreen = new Rect();
        row.getGlobalVisibleRect(onScreen);
        tap(window, onScreen.centerX(), onScreen.centerY());

        CommonInssueDetailActivity detail = Robolectric.buildActivity(CommonInssueDetailActivity.class, nextStarted(issues)).setup().get();
        assertEquals("借款多久可以到账？", text(detail.getWindow().getDecorView(), R.id.questionTxt));
        assertEquals("审核通过后一般在30分钟内到账，遇到银行系统维护时可能顺延，请留意到账短信。",
                text(detail.getWindow().getDecorView(), R.id.answerTxt));
    }
}
