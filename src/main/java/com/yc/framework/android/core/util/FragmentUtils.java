/*
 * Fragment navigation requests are posted as a FragmentEvent on the event bus rather than run
 * directly. openFragment carries out such an event on a given SupportFragment, choosing pop-to,
 * pop, for-result or plain start from the event's type and fields.
 */
package com.yc.framework.android.core.util;

import com.yc.framework.android.core.enums.StartType;
import com.yc.framework.android.core.event.BusUtil;
import com.yc.framework.android.core.event.Event;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public class FragmentUtils {
    private FragmentUtils() {
    }

    /**
     * 开始执行
     *
     * @param to
     */
    public static void startFragment(final ISupportFragment to) {
        BusUtil.post(new Event.FragmentEvent(to));
    }

    /**
     * 要求回调
     *
     * @param to
     * @param requestCode
     */
    public static void startFragmentWithResult(final ISupportFragment to, int requestCode) {
        BusUtil.post(new Event.FragmentEvent(to, requestCode));
    }

    /**
     * 弹出并跳转
     *
     * @param to
     */
    public static void startFragmentWithPop(final ISupportFragment to) {
        BusUtil.post(new Event.FragmentEvent(to, StartType.START_POP));
    }

    /**
     * 从指定的fragment返回
     *
     * @param fragments
     */
    public static void startFragmentWithPopTo(final ISupportFragment to,
                                              final Class<?> fragments,
                                              final boolean includeFragments) {
        BusUtil.post(new Event.FragmentEvent(to, fragments, includeFragments));
    }

    public static void openFragment(SupportFragment mContext, Event.FragmentEvent event) {
        // A missing host, event or target fragment makes the call do nothing.
        if (mContext == null || event == null || event.toFragment == null) {
            return;
        }
        // Hides the soft keyboard before any transaction starts.
        mContext.getSupportDelegate().hideSoftInput();
        if (event.type == StartType.START_POP_TO && event.targetFragmentClass != null) {
            mContext.startWithPopTo(event.toFragment, event.targetFragmentClass, event.includeTargetFragment);
        } else if (event.type == StartType.START_POP_TO || event.type == StartType.START_POP) {
            mContext.startWithPop(event.toFragment);
        } else {
            // A requestCode of 0 counts as no result request, so such an event is started
            // normally.
            if (event.type == StartType.START_FOR_RESULT && event.requestCode != 0) {
                mContext.startForResult(event.toFragment, event.requestCode);
            } else {
                mContext.start(event.toFragment);
            }
        }
    }

}
