package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for Fragmentation's SupportFragmentDelegate (Fragmentation is not served by any
 * registry): hides the soft keyboard of the fragment's activity.
 */
public class SupportFragmentDelegate {

    private final SupportFragment fragment;

    SupportFragmentDelegate(SupportFragment fragment) {
        this.fragment = fragment;
    }

    public void hideSoftInput() {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
