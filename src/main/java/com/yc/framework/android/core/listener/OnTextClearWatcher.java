/*
 * Toggles a view's visibility from the watched text: VISIBLE while the edited text has characters,
 * INVISIBLE when it is empty. Only afterTextChanged does any work.
 */
package com.yc.framework.android.core.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 文本清空监听器
 */
public class OnTextClearWatcher implements TextWatcher {

    private Reference<View> mReference;

    public OnTextClearWatcher(View view) {

        mReference = new WeakReference<>(view);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        if ((null != mReference) && (null != editable)) {

            // 获取弱引用中的文本视图
            View view = mReference.get();

            if (null != view) {
                // INVISIBLE rather than GONE keeps the view's layout space. For example, deleting
                // the last character hides the view.
                view.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }
}
