package com.minofen.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenInfoActivityTest {

    @Test
    public void opensThePageAndHandsSharesAndPolicyBack() {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("sign", "s1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ScreenInfoActivity.class)
                .putExtra("za_url", "http://127.0.0.1:8080/productInfo.htm")
                .putExtra("za_extra_info", extra);
        ScreenInfoActivity activity = Robolectric.buildActivity(ScreenInfoActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.screen_web_view);
        String loaded = Shadows.shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:8080/productInfo.htm"));
        assertTrue(loaded, loaded.contains("sign=s1"));

        // a share from the page reaches the launcher's callback as channel, link, image, title, text
        final List<Object> shared = new ArrayList<>();
        ScreenInfoActivity.setListener((type, url, imageUrl, title, desc) -> {
            shared.add(type);
            shared.add(url);
            shared.add(imageUrl);
            shared.add(title);
            shared.add(desc);
        });
        activity.share(2, "Title", "Text", "http://127.0.0.1/l", "http://127.0.0.1/i.png");
        assertEquals(2, shared.get(0));
        assertEquals("http://127.0.0.1/l", shared.get(1));
        assertEquals("http://127.0.0.1/i.png", shared.get(2));
        assertEquals("Title", shared.get(3));
        assertEquals("Text", shared.get(4));

        PolicyBean policy = new PolicyBean("P-1", "2026-01-01", "2027-01-01");
        activity.onPolicyResult(policy);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }

    /** A page address that already has a query gets the extra values joined to it with "&", not a second "?". */
    @Test
    public void extraValuesJoinAnExistingQuery() {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("sign", "s1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ScreenInfoActivity.class)
                .putExtra("za_url", "http://127.0.0.1:8080/productInfo.htm?from=app")
                .putExtra("za_extra_info", extra);
        ScreenInfoActivity activity = Robolectric.buildActivity(ScreenInfoActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.screen_web_view);
        assertEquals("http://127.0.0.1:8080/productInfo.htm?from=app&sign=s1", Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}
