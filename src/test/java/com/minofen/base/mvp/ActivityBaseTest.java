package com.minofen.base.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.R;
import com.minofen.policy.family.ui.FamilyInsuranceNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityBaseTest {

    @Test
    public void aScreenNamingItsLayoutWithGetLayoutIdShowsItAndSetsItUpInInitView() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FamilyInsuranceNoticeActivity.class);
        intent.putExtra("notice", "<b>Read</b> this first");

        FamilyInsuranceNoticeActivity activity =
                Robolectric.buildActivity(FamilyInsuranceNoticeActivity.class, intent).setup().get();

        FrameLayout content = (FrameLayout) activity.findViewById(R.id.content_container);
        TextView notice = (TextView) content.findViewById(com.minofen.policy.R.id.notice_text);
        assertNotNull(notice);
        assertEquals("Read this first", notice.getText().toString());
        assertEquals("投保须知", activity.getTitleTextView().getText().toString());
    }
}
