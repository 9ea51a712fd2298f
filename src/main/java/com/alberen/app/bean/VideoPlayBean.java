/*
 * Holds data for one video: four URL variants, cover, id, title, progress, collect flag, base id,
 * comment URL, language and token. Every field is private and reached through a plain getter and
 * setter, and no setter checks its input. Strings stay null and ints stay 0 until set. Unlike the
 * public-field beans beside it, it does not extend BaseModel.
 */
package com.alberen.app.bean;

public class VideoPlayBean {

    /**
     *视频
     * "video": {
     "FDUrl",
     "SDUrl",
     "LDUrl",
     "AUTOUrl"
     },
     */

    private String FDUrl;
    /**
     * The four URL fields are separate slots with no fallback between them; the getter for any
     * variant never set returns null.
     */
    private String SDUrl;
    private String LDUrl;
    private String AUTOUrl;
    /**
     * 视频封面
     */
    private String coverUrl;

    /**
     * 视频Id
     * videoId
     */
    private String video_id;

    /**
     * 视频标题
     * videoTitle
     */
    private String title;
    /**
     * 用户进度
     * progress
     */
    private int progress;
    /**
     * 收藏的状态
     */
    private int isCollect;

    /**
     * base_id keeps its underscore in the accessor names getBase_id and setBase_id.
     */
    private String base_id;

    /**
     * progress is stored exactly as given, with no range check, so negative values pass through
     * unchanged.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * isCollect is an int, not a boolean, so any int is accepted; it reads 0 until setIsCollect
     * runs.
     */
    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
    public String getBase_id() {
        return base_id;
    }

    public void setBase_id(String base_id) {
        this.base_id = base_id;
    }

    /**
     * 用户评论地址
     * /videoComment
     */
    private String commentUrl;

    /**
     * "lang":
     * lang
     */
    private String lang;
    /**
     * token sits beside the video fields and is stored and returned as the same reference.
     */
    private String token;
    /**
     * setVideo_id and getVideo_id keep the field's underscore name instead of a camel-case form.
     */
    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setFDUrl(String FDUrl) {
        this.FDUrl = FDUrl;
    }

    public void setLDUrl(String LDUrl) {
        this.LDUrl = LDUrl;
    }

    public void setSDUrl(String SDUrl) {
        this.SDUrl = SDUrl;
    }

    public void setAUTOUrl(String AUTOUrl) {
        this.AUTOUrl = AUTOUrl;
    }


    public String getVideo_id() {
        return video_id;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getLang() {
        return lang;
    }

    public String getFDUrl() {
        return FDUrl;
    }

    public String getLDUrl() {
        return LDUrl;
    }

    public String getSDUrl() {
        return SDUrl;
    }

    public String getAUTOUrl() {
        return AUTOUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
