/*
 * Collects shared request codes and extra-key names. The int codes serve as Intent and
 * notification codes. The String keys label data passed between screens, such as web ids, links,
 * titles, video details and IM conversations, and each key's value equals its own name.
 */
package com.yc.framework.android.core.system;

/**
 * Description: <code>Key</code>
 */
public class Key {

    public static final int INTENT_RESTART = 1;
    public static final int INTENT_XG = 12;

    /**
     * Several ints here share a value, e.g. IM_FILE, INTENT_IM, NOTIFY_IM and REFRESH_IM_LIST are
     * all 11, so comparing a code against one of them also matches the others.
     */
    public static final int IM_FILE = 11;       // Intent 表情选择图片返回
    public static final int IM_VIDEO_RECORD = 12;       // Intent 视频录制返回




    public static final int INTENT_IM = 11;     // IM的Notify广播返回
    public static final int NOTIFY_XG = 12;     // XG的Notify广播返回
    public static final int NOTIFY_IM = 11;     // IM的Notify广播返回
    public static final int REFRESH_IM_LIST = 11;       // 刷新 IM 信箱列表





    public static final String KEY_WEB_ID = "KEY_WEB_ID";
    public static final String KEY_LINK_URL = "KEY_LINK_URL";
    public static final String KEY_TITLE = "KEY_TITLE";

    public static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";
    public static final String KEY_VIDEO_PATH = "KEY_VIDEO_PATH";
    public static final String KEY_VIDEO_TYPE = "KEY_VIDEO_TYPE";
    public static final String KEY_VIDEO_COVER_PATH = "KEY_VIDEO_COVER_PATH";
    public static final String KEY_VIDEO_DESC_MSG = "KEY_VIDEO_DESC_MSG";
    public static final String KEY_VIDEO_ROTATION = "KEY_VIDEO_ROTATION";
    public static final String KEY_VIDEO_DURATION = "KEY_VIDEO_DURATION";
    public static final String KEY_VIDEO_RESULT = "KEY_VIDEO_RESULT";

    // im相关
    public static final String KEY_IM_CONVERSATION_ID = "KEY_IM_CONVERSATION_ID";

    public static final String KEY_IM_CONVERSATION_TYPE = "KEY_IM_CONVERSATION_TYPE";
    public static final String KEY_VIDEO_NO_CACHE = "KEY_VIDEO_NO_CACHE";

}
