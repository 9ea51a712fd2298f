/*
 * Configures the status bar for one Fragment through the ImmersionBar library. The constructor
 * applies a base setup with keyboard handling and light status-bar icons. Each later method builds
 * a new configuration with ImmersionBar.with(fragment) and applies it through init(), and the last
 * call made decides the state on screen. destroy releases the bar once the fragment no longer
 * needs it.
 */
package com.alberen.app.utils;

import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alberen.app.R;
import com.gyf.immersionbar.ImmersionBar;

public class ImmersionBarHelper {

    private Fragment fragment;

    public ImmersionBarHelper(Fragment fragment) {
        this.fragment = fragment;
        // statusBarDarkFont(false) gives light status-bar icons, suited to a dark header;
        // fitsWithColor is the only method here that switches to dark icons.
        ImmersionBar.with(fragment).keyboardEnable(true).statusBarDarkFont(false).init();
    }

    public void enableKeyboard() {
        ImmersionBar.with(fragment).keyboardEnable(true).init();
    }

    public void fitsWithColor(@ColorInt int color) {
        ImmersionBar.with(fragment).fitsSystemWindows(true).statusBarColorInt(color).statusBarDarkFont(true).init();
    }

    public void withStatusBarView(View needStatusBarView) {
        withStatusBarViewAndFont(needStatusBarView, false);
    }

    public void withStatusBarViewAndFont(View statusBarView, boolean darkFont) {
        ImmersionBar.with(fragment).keyboardEnable(true).statusBarView(statusBarView).statusBarDarkFont(darkFont).init();
    }

    public void withToolbar() {
        // Uses the view with id R.id.toolbar in the fragment as the title bar, so that view must
        // exist in the layout.
        ImmersionBar.with(fragment).fitsSystemWindows(false).titleBar(R.id.toolbar).statusBarDarkFont(false).init();
    }


    public void withPaddingTop(View paddingTopView) {
        // titleBar makes ImmersionBar adjust paddingTopView for the status bar height so its
        // content stays below the bar.
        ImmersionBar.with(fragment).titleBar(paddingTopView).statusBarDarkFont(false).init();
    }

    public void withPaddingTop(View paddingTopView, @ColorInt int color) {
        // Passes an alpha of 1F, so the status bar color is fully opaque.
        withPaddingTop(paddingTopView, color, 1F);
    }

    public void withPaddingTop(View paddingTopView, @ColorInt int color, float alpha) {
        ImmersionBar.with(fragment).titleBar(paddingTopView).statusBarColorInt(color, alpha).statusBarDarkFont(false).init();
    }

    public void withMarginTop(View marginTopView, @ColorInt int color) {
        withMarginTop(marginTopView, color, 1F);
    }

    public void withMarginTop(View marginTopView, @ColorInt int color, float alpha) {
        // Unlike withPaddingTop, this uses titleBarMarginTop, so the view is moved down by a top
        // margin instead of padding.
        ImmersionBar.with(fragment).titleBarMarginTop(marginTopView).statusBarColorInt(color, alpha).statusBarDarkFont(false).init();
    }

    public void setStatusBarFontStyle(boolean dark) {
        ImmersionBar.with(fragment).statusBarDarkFont(dark).init();
    }

    public void destroy() {
        ImmersionBar.with(fragment);
        ImmersionBar.destroy(fragment, true);
    }
}
