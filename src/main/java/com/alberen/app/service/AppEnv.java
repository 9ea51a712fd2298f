/*
 * Selects the server host from a fixed environment constant and builds the app's URL prefixes from
 * it. The static block must stay above the BASE_URL declarations. Java runs static initialisers in
 * textual order, so moving BASE_URL above the block would read BASE_HOST as null and yield
 * "nullapp-api/".
 */
package com.alberen.app.service;

public class AppEnv {
    public enum Env {
        DEVELOP,  //开发环境
        SYSTEM_INTEGRATION_TESTING,  //测试环境
        PRODUCTION,  //生产环境
    }

    private static final Env CURRENT_ENV = Env.PRODUCTION;
    private static String BASE_HOST;

    static {
        if (CURRENT_ENV == Env.PRODUCTION) {
            BASE_HOST = "https://prod-host.example/";
        } else if (CURRENT_ENV == Env.SYSTEM_INTEGRATION_TESTING) {
            BASE_HOST = "http://test-host.example/";
        } else {
            BASE_HOST = "https://dev-host.example/";
        }
    }

    public static final String BASE_URL = BASE_HOST + "app-api/"; // 基本接口前缀

    public static final String BASE_WEB_URL = BASE_HOST + "app/#/"; // 网页地址前缀

    public static final String BASE_AUTH_URL = BASE_URL + "oauth/page.do?pageName="; // 授权地址前缀

    /**
     * True for both non-production environments. With the constant fixed at PRODUCTION it returns
     * false.
     */
    public static boolean isDebug() {
        return CURRENT_ENV == Env.DEVELOP || CURRENT_ENV == Env.SYSTEM_INTEGRATION_TESTING;
    }

    public static class H5Url {
        /**
         * Written as a full literal rather than built from BASE_HOST, so it does not change when
         * the environment changes.
         */
        public static final String LIVE_URL = "https://prod-host.example/live/#/live-home";// 直播地址
        public static final String LESSON_COURSE_DETAIL = BASE_WEB_URL + "micro-lesson/video/";// 课程详情地址
        public static final String MY = BASE_WEB_URL + "my";// 我的地址
        public static final String NEW_MICRO_LESSON = BASE_WEB_URL + "micro-lesson2?typeId=-1";// 新的课程地址
        public static final String EXAM_INTRODUCE = BASE_WEB_URL + "exam/introduce";// 考试介绍地址
        public static final String SEARCH = BASE_WEB_URL + "search-result/";// 搜索地址
        public static final String MESSAGE = BASE_WEB_URL + "message";// 消息地址
    }


}
