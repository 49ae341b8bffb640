package com.minofen.insurance.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.minofen.user.manager.DomainWhitelist;
import com.minofen.user.webview.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The payment return link: the page it names opens in the app's web screen only when its host is
 * on the trusted domain list.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {

    private static Intent payReturn(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("zaapp://alipay.nosecretpayment?params="
                + Uri.encode("{\"url\":\"" + url + "\"}")));
    }

    @Test
    public void aPayReturnOpensATrustedPageOnly() {
        DomainWhitelist.getInstance().addDomains(new String[]{"insurer.example"});

        LinkActivity trusted = Robolectric.buildActivity(LinkActivity.class, payReturn("https://m.insurer.example/pay")).create().get();
        Intent opened = shadowOf(trusted).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());

        LinkActivity other = Robolectric.buildActivity(LinkActivity.class, payReturn("https://other.example/pay")).create().get();
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
