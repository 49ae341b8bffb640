package com.minofen.user.manager;

import android.net.Uri;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 可信域名白名单（由全局配置 CMS 的 "whitelist" 下发）。
 * 网址的 host 等于某个域名，或是它的子域名时可信；只认 http/https。
 */
public class DomainWhitelist {
    private static final DomainWhitelist INSTANCE = new DomainWhitelist();

    private final Set<String> domains = new LinkedHashSet<>();

    public static DomainWhitelist getInstance() {
        return INSTANCE;
    }

    private DomainWhitelist() {
    }

    public synchronized void addDomains(String[] newDomains) {
        if (newDomains == null) {
            return;
        }
        for (String domain : newDomains) {
            if (domain == null) {
                continue;
            }
            String d = domain.trim().toLowerCase();
            if (d.startsWith(".")) {
                d = d.substring(1);
            }
            if (!d.isEmpty()) {
                domains.add(d);
            }
        }
    }

    public synchronized boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || scheme == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase();
        for (String d : domains) {
            if (host.equals(d) || host.endsWith("." + d)) {
                return true;
            }
        }
        return false;
    }
}
