/*
 * Builds argument Bundles and reads them back from fragments, mainly a page title stored under
 * Key.KEY_TITLE. A missing bundle is replaced with an empty one, so the methods that return a
 * Bundle never return null.
 */
package com.yc.framework.android.core.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.yc.framework.android.core.system.Key;

import me.yokeyword.fragmentation.SupportFragment;

public class BundleUtils {
    /**
     * 页面标题
     *
     * @param title
     * @return
     */
    public static Bundle putTitle(String title) {
        return putTitle(null, title);
    }

    /**
     * 页面标题
     *
     * @param title
     * @return
     */
    public static Bundle putTitle(Bundle bundle, String title) {
        // A null bundle becomes a new one. Otherwise the given bundle is filled in place and the
        // same instance is returned.
        bundle = newBundle(bundle);
        bundle.putString(Key.KEY_TITLE, title);
        return bundle;
    }

    /**
     * 获取页面标题
     *
     * @param fragment
     * @return
     */
    public static String getTitle(Fragment fragment) {
        // Returns null when no title was stored.
        return getBundle(fragment).getString(Key.KEY_TITLE);
    }

    /**
     * 生成{@link Bundle}
     *
     * @param bundle
     * @return
     */
    public static Bundle newBundle(Bundle bundle) {
        return bundle == null ? new Bundle() : bundle;
    }

    /**
     * 生成{@link Bundle}
     *
     * @return
     */
    public static Bundle newBundle() {
        return new Bundle();
    }

    /**
     * 将{@link Bundle}设置到Fragment中
     *
     * @param fragment
     * @return
     */
    public static SupportFragment setBundle(SupportFragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取{@link Bundle}
     *
     * @param fragment
     * @return
     */
    public static Bundle getBundle(Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        // The fallback bundle is not attached to the fragment, so values put into it are lost.
        return bundle == null ? newBundle() : bundle;
    }

}
