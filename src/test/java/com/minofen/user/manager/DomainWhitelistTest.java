package com.minofen.user.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DomainWhitelistTest {

    @Test
    public void trustsListedDomainsAndTheirSubdomainsOnly() {
        DomainWhitelist.getInstance().addDomains("insurer.example, .pay.example".split(","));

        assertTrue(DomainWhitelist.getInstance().isTrustedUrl("https://insurer.example/a"));
        assertTrue(DomainWhitelist.getInstance().isTrustedUrl("http://m.insurer.example/page?x=1"));
        assertTrue(DomainWhitelist.getInstance().isTrustedUrl("https://cashier.pay.example/"));
        // a look-alike host is not a subdomain
        assertFalse(DomainWhitelist.getInstance().isTrustedUrl("https://evilinsurer.example/"));
        assertFalse(DomainWhitelist.getInstance().isTrustedUrl("https://insurer.example.evil.example/"));
        // only web pages are trusted
        assertFalse(DomainWhitelist.getInstance().isTrustedUrl("javascript://insurer.example/"));
        assertFalse(DomainWhitelist.getInstance().isTrustedUrl(""));
    }
}
