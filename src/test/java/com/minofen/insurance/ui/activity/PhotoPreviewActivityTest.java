package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.minofen.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {

    @Test
    public void picturesFromAPagesParamsAreCountedInTheTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class);
        intent.putExtra(PhotoPreviewActivity.KEY_PARAMS,
                "{\"urls\":[\"http://127.0.0.1/a.jpg\",\"http://127.0.0.1/b.jpg\",\"http://127.0.0.1/c.jpg\"]}");
        intent.putExtra(PhotoPreviewActivity.KEY_SHOW_TITLE, true);
        intent.putExtra(PhotoPreviewActivity.KEY_TITLE, "材料");
        intent.putExtra(PhotoPreviewActivity.KEY_SELECTED_POS, 1);

        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).create().get();

        assertEquals("材料(2/3)", ((TextView) activity.findViewById(R.id.pic_pos_indicator)).getText().toString());
    }
}
