package com.alberen.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * View helpers, and the bridge to the H5 page that is open in the app.
 */
public class ViewUtil {

    private static WebView h5Page;

    /**
     * The number in the text, or 0 when it is not a number.
     */
    public static int string2int(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void registerH5Page(WebView page) {
        h5Page = page;
    }

    public static void unregisterH5Page(WebView page) {
        if (h5Page == page) {
            h5Page = null;
        }
    }

    /**
     * Calls the page's function named by the action with the JSON text, on the main thread; with
     * no page open it does nothing.
     */
    public static void postMessageToH5(final String action, final String jsonData) {
        new Handler(Looper.getMainLooper()).post(() -> {
            WebView page = h5Page;
            if (page != null) {
                String arg = jsonData.replace("\\", "\\\\").replace("'", "\\'");
                page.loadUrl("javascript:" + action + "('" + arg + "')");
            }
        });
    }
}
