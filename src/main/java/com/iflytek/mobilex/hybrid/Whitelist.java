/*
 * Decides whether a URL matches any pattern in a list. addWhiteListEntry parses each pattern once
 * into an Entry that holds either compiled case-insensitive globs for scheme and path plus a
 * lower-cased host, or a single glob for the whole URL. isUrlWhiteListed parses the URL with Uri
 * and returns true at the first entry that matches. Entries are only ever appended, and an empty
 * list matches nothing.
 */
package com.iflytek.mobilex.hybrid;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 地址白名单. 条目形如:
 * <ul>
 * <li>"*": 任意地址</li>
 * <li>"http://*&#47;*", "https://*.example.com/path/*": 分别匹配协议、主机(可带端口)与路径, "*"为通配,
 * "*.host"同时匹配host本身及其子域名, 未写路径时匹配任意路径</li>
 * <li>"data:*", "tel:*", "crossfile:*": 无主机的条目按整个地址通配匹配</li>
 * </ul>
 */
public class Whitelist {

    private final List<Entry> entries = new ArrayList<Entry>();

    public void addWhiteListEntry(String origin) {
        if (origin == null) {
            return;
        }
        origin = origin.trim();
        if (origin.length() == 0) {
            return;
        }
        if ("*".equals(origin)) {
            // An all-null entry matches every URL, because matches() returns true once scheme is
            // null.
            entries.add(new Entry(null, null, null, null));
            return;
        }
        int sep = origin.indexOf("://");
        if (sep < 0) {
            // With no "://", the pattern is matched against the whole raw URL string, so "data:*"
            // matches "data:text/plain,hi".
            entries.add(new Entry(null, null, null, glob(origin)));
            return;
        }
        String scheme = origin.substring(0, sep);
        String rest = origin.substring(sep + 3);
        int slash = rest.indexOf('/');
        String host = slash < 0 ? rest : rest.substring(0, slash);
        // A pattern with nothing after the host leaves path null, which matches any path.
        String path = slash < 0 ? null : rest.substring(slash);
        entries.add(new Entry(glob(scheme), host.toLowerCase(Locale.ENGLISH),
                path == null ? null : glob(path), null));
    }

    public boolean isUrlWhiteListed(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        for (Entry entry : entries) {
            if (entry.matches(url, uri)) {
                return true;
            }
        }
        return false;
    }

    private static Pattern glob(String text) {
        StringBuilder regex = new StringBuilder("^");
        for (String part : text.split("\\*", -1)) {
            // A length above 1 means a piece is already appended, so .* goes only between pieces.
            if (regex.length() > 1) {
                regex.append(".*");
            }
            regex.append(Pattern.quote(part));
        }
        regex.append('$');
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
    }

    private static class Entry {
        private final Pattern scheme;
        private final String host;
        private final Pattern path;
        private final Pattern whole;

        Entry(Pattern scheme, String host, Pattern path, Pattern whole) {
            this.scheme = scheme;
            this.host = host;
            this.path = path;
            this.whole = whole;
        }

        boolean matches(String url, Uri uri) {
            if (whole != null) {
                return whole.matcher(url).matches();
            }
            if (scheme == null) {
                return true;
            }
            if (uri.getScheme() == null || !scheme.matcher(uri.getScheme()).matches()) {
                return false;
            }
            if (!matchHost(uri)) {
                return false;
            }
            if (path == null) {
                return true;
            }
            String p = uri.getPath();
            return path.matcher(p == null || p.length() == 0 ? "/" : p).matches();
        }

        private boolean matchHost(Uri uri) {
            String h = host;
            String port = null;
            // lastIndexOf(':') splits off a port, so "host:8080" checks port 8080 and "host:*"
            // accepts any port.
            int colon = h.lastIndexOf(':');
            if (colon >= 0) {
                port = h.substring(colon + 1);
                h = h.substring(0, colon);
            }
            if (port != null && !"*".equals(port)
                    && !port.equals(String.valueOf(uri.getPort()))) {
                return false;
            }
            // An empty or "*" host matches any host, including a URL with none.
            if (h.length() == 0 || "*".equals(h)) {
                return true;
            }
            String urlHost = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ENGLISH);
            if (h.startsWith("*.")) {
                String domain = h.substring(2);
                // "*.example.com" accepts example.com and a.example.com but not badexample.com,
                // because of the dot in the suffix check.
                return urlHost.equals(domain) || urlHost.endsWith("." + domain);
            }
            return urlHost.equals(h);
        }
    }
}
