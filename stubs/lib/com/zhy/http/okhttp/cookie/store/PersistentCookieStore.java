// Stand-in for okhttputils' PersistentCookieStore: keeps cookies in memory and in the
// SharedPreferences file "CookiePrefsFile" (one string set per host, each entry a cookie in
// Set-Cookie form), so they outlive the process.
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {

    private static final String PREFS = "CookiePrefsFile";

    private final SharedPreferences prefs;
    /** host -> (name|domain|path -> cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!(e.getValue() instanceof Set)) {
                continue;
            }
            String host = e.getKey();
            HttpUrl url = HttpUrl.parse("http://" + host + "/");
            if (url == null) {
                continue;
            }
            for (Object o : (Set<?>) e.getValue()) {
                Cookie c = Cookie.parse(url, String.valueOf(o));
                if (c != null) {
                    hostMap(host).put(key(c), c);
                }
            }
        }
    }

    @Override
    public synchronized void add(HttpUrl url, List<Cookie> newCookies) {
        Map<String, Cookie> map = hostMap(url.host());
        for (Cookie c : newCookies) {
            if (c.expiresAt() < System.currentTimeMillis()) {
                map.remove(key(c));
            } else {
                map.put(key(c), c);
            }
        }
        save(url.host(), map);
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map<String, Cookie> map : cookies.values()) {
            Iterator<Cookie> it = map.values().iterator();
            while (it.hasNext()) {
                Cookie c = it.next();
                if (c.expiresAt() < now) {
                    it.remove();
                } else if (c.matches(url)) {
                    result.add(c);
                }
            }
        }
        return result;
    }

    private Map<String, Cookie> hostMap(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new LinkedHashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    private void save(String host, Map<String, Cookie> map) {
        Set<String> set = new HashSet<>();
        for (Cookie c : map.values()) {
            if (c.persistent()) {
                set.add(c.toString());
            }
        }
        prefs.edit().putStringSet(host, set).apply();
    }

    private static String key(Cookie c) {
        return c.name() + "|" + c.domain() + "|" + c.path();
    }
}
