/*
 * Maps each action constant to the exact string in actionName. Incoming text must be matched
 * against actionName rather than through valueOf, because most strings differ from the constant
 * names in case or spelling; e.g. JUMP_TO_LOGIN carries "jump2login" and GET_KEY_WORD carries
 * "getKeyword". Only a few constants, such as ALIPAY and PAY_SUCCESS, use their own name as the
 * string.
 */
package com.alberen.app.bean;

public enum JsAction {
    GET_KEY_WORD("getKeyword"),
    GET_MOOC_KEYWORD("getMoocKeyword"),
    GET_MICRO_KEYWORD("getMicroKeyword"),
    VIDEO_FULLSCREEN("VIDEO_FULLSCREEN"),
    VIDEO_CANCEL_FULLSCREEN("VIDEO_CANCEL_FULLSCREEN"),
    CHOOSE_IMAGE("chooseImage"),
    CHOOSE_AVATAR_IMAGE("chooseAvatarImage"),
    CHOOSE_INFO_BG_IMAGE("chooseInfoBgImage"),
    PREVIEW("preview"),
    LISTEN("listen"),
    PUSH("push"),
    ROUTER("router"),
    DOWNLOAD("download"),
    FULLSCREEN("fullscreen"),
    ALIPAY("ALIPAY"),
    PAYPAL("PAYPAL"),
    STOP_LISTEN("stopListen"),
    PLAY_RECORD("playRecord"),
    START_RECORD("startRecord"),
    END_PLAY("endPlay"),
    END_RECORD("endRecord"),
    TAKE_PHOTO("takePhoto"),
    PAY_SUCCESS("PAY_SUCCESS"),
    PAYPAL_SUCCESS("PAYPAL_SUCCESS"),
    MOOC_REFRESH("MOOC_REFRESH"),
    MIRCO_REFRESH("MIRCO_REFRESH"),
    POP("pop"),
    CHANGE_LANGUAGE("changeLanguage"),
    JUMP_TO_LOGIN("jump2login"),
    SHARE("share"),
    MY_REFRESH("MY_REFRESH"),
    CHECK_UPDATE("checkUpdate"),
    JUMP_TO_WEEX("jump2weex");

    public String actionName;

    JsAction(String value) {
        actionName = value;
    }

}
