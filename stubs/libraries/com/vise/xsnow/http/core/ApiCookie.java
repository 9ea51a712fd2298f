package com.vise.xsnow.http.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Stand-in for XSnow's ApiCookie (XSnow is not served by any registry): a cookie jar that keeps
 * the cookies each host sets, in memory, and sends back those that match and have not expired.
 */
public class ApiCookie implements CookieJar {

    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public ApiCookie(Context context) {
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        List<Cookie> kept = cookies.get(url.host());
        if (kept == null) {
            kept = new ArrayList<>();
            cookies.put(url.host(), kept);
        }
        for (Cookie cookie : received) {
            for (int i = kept.size() - 1; i >= 0; i--) {
                if (kept.get(i).name().equals(cookie.name())) {
                    kept.remove(i);
                }
            }
            kept.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> kept = cookies.get(url.host());
        if (kept != null) {
            long now = System.currentTimeMillis();
            for (Cookie cookie : kept) {
                if (cookie.expiresAt() > now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
