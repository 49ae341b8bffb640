package com.minofen.insurance.module.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.module.travel.activity.TravelZiXunActivity;
import com.minofen.insurance.module.travel.fragment.TravelZiXunFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The travel news screen (shown through its fragment tag) lists the contents of the CMS page that
 * answers its program key; an answer under another key is left to other screens.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelZiXunActivityTest {

    @Test
    public void listsTheNewsOfTheAnsweredCmsPage() {
        TravelZiXunActivity activity = Robolectric.buildActivity(TravelZiXunActivity.class).setup().get();
        TravelZiXunFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TravelZiXunFragment) {
                fragment = (TravelZiXunFragment) f;
            }
        }
        ListView list = activity.findViewById(R.id.zixun_list);

        CMS.CMSRoot page = new CMS.CMSRoot();
        page.contentList = new ArrayList<>();
        for (String name : new String[]{"出境游保险怎么选", "航班延误怎么赔"}) {
            CMS.CMSItem item = new CMS.CMSItem();
            item.name = name;
            page.contentList.add(item);
        }
        assertFalse(fragment.eventCallback(-1, "app_banner", 0, "", page));
        assertEquals(0, list.getAdapter().getCount());

        assertTrue(fragment.eventCallback(-1, "knowledgeBanner", 0, "", page));
        assertEquals(2, list.getAdapter().getCount());
    }
}
