/*
 * Groups the event payload types as static nested classes of a holder that cannot be instantiated.
 * They are a logon failure notice with an optional message, a refresh signal keyed by an int code
 * with optional data, a fragment navigation request whose constructor chooses the StartType, and
 * an empty marker for finished initialization.
 */
package com.yc.framework.android.core.event;

import com.yc.framework.android.core.enums.StartType;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 事件集合
 * 用于存放所有的新添加的事件
 */
public class Event {

    /**
     * Private so Event serves only as a namespace for the nested event classes.
     */
    private Event() {

    }

    /**
     * 登录失效事件
     */
    public static class LogonFailureEvent {
        /**
         * Stays null when the no-arg constructor is used.
         */
        public String message;

        public LogonFailureEvent() {
        }

        public LogonFailureEvent(String message) {
            this.message = message;
        }
    }

    /**
     * 刷新事件
     */
    public static class RefreshEvent {
        /**
         * Int code that tells refreshes apart; data stays null when the one-arg constructor is
         * used.
         */
        public int what;
        public Object data;

        public RefreshEvent(int what) {
            this.what = what;
        }

        public RefreshEvent(int what, Object data) {
            this.what = what;
            this.data = data;
        }
    }

    /**
     * Fragment类型与界面跳转类型
     */
    public static class FragmentEvent {
        /**
         * 启动的Fragment类型
         */
        public ISupportFragment toFragment;
        /**
         * 启动模式
         * @see StartType
         */
        public StartType type;

        /**
         * 以forResult的方式启动
         */
        public int requestCode;



        /**
         * 以PopTo的模式来启动新的Fragment时最终出栈到的Fragment
         */
        public Class<?> targetFragmentClass;
        /**
         * 是否同时出栈targetFragmentClass
         * @see FragmentEvent#targetFragmentClass
         */
        public boolean includeTargetFragment;


        /**
         * Plain start: type defaults to START, requestCode stays 0 and targetFragmentClass stays
         * null.
         */
        public FragmentEvent(ISupportFragment toFragment) {
            this.toFragment = toFragment;
            this.type = StartType.START;
        }

        /**
         * Caller picks the start mode; requestCode and the pop-to fields keep their defaults, so a
         * result or pop-to mode passed here has no request code or target.
         */
        public FragmentEvent(ISupportFragment toFragment, StartType type) {
            this.toFragment = toFragment;
            this.type = type;
        }

        /**
         * Setting START_FOR_RESULT pairs the request code with a start that returns a result.
         */
        public FragmentEvent(ISupportFragment toFragment, int requestCode) {
            this.toFragment = toFragment;
            this.requestCode = requestCode;
            this.type = StartType.START_FOR_RESULT;
        }

        /**
         * Selects START_POP_TO; targetFragmentClass is where popping stops, and
         * includeTargetFragment decides whether that fragment is popped as well.
         */
        public FragmentEvent(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
            this.toFragment = toFragment;
            this.targetFragmentClass = targetFragmentClass;
            this.includeTargetFragment = includeTargetFragment;
            this.type = StartType.START_POP_TO;
        }

    }

    /**
     * 初始化完成
     */
    public static class InitedEvent {
    }


}
