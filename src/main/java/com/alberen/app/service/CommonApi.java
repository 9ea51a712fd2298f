/*
 * Retrofit interface declaring the app's server endpoints. Every method is a POST whose relative
 * path is resolved against the base URL of the Retrofit instance that implements it, and each
 * returns an RxJava Observable of a ResponseBean. queryOriginalLessonPageByApp and queryWkList
 * post to the same path with different body types. getChannelAuth has two overloads, one adding
 * caller-supplied headers. uploadFile sends a multipart body made of string fields plus one file
 * part.
 */
package com.alberen.app.service;

import com.alberen.app.bean.AppVersion;
import com.alberen.app.bean.BannerItem;
import com.alberen.app.bean.BannerRequest;
import com.alberen.app.bean.BaseModel;
import com.alberen.app.bean.HeadLine;
import com.alberen.app.bean.LessonModel;
import com.alberen.app.bean.LiveChannelAuthModel;
import com.alberen.app.bean.LiveChannelAuthRequest;
import com.alberen.app.bean.LiveChatSendFileModel;
import com.alberen.app.bean.LiveJoinChannelModel;
import com.alberen.app.bean.LiveJoinChannelRequest;
import com.alberen.app.bean.LocalRequest;
import com.alberen.app.bean.Message;
import com.alberen.app.bean.MoocRequest;
import com.alberen.app.bean.PageExt;
import com.alberen.app.bean.Privacy;
import com.alberen.app.bean.PushSetting;
import com.alberen.app.bean.PushToken;
import com.alberen.app.bean.ShareNumber;
import com.yc.framework.android.core.model.PageBean;
import com.yc.framework.android.core.model.ResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 所有接口的统一
 * <p>
 */
public interface CommonApi {
    /**
     * Interface fields are implicitly public static final, so this system property is read only
     * once, when the interface is first initialised; a later change to the property has no effect.
     * If the property is unset, the literal fallback is used. Retrofit rejects a base URL whose
     * path does not end with "/". A property value without the trailing slash therefore makes
     * building the client throw IllegalArgumentException, and the relative endpoint paths rely on
     * that slash.
     */
    String HOST = System.getProperty("alberen.api.host", "https://stage-host.example/");

    //查询原课推荐分页
    @POST("originalLessonRecommend/queryPageByApp")
    Observable<ResponseBean<PageBean<LessonModel>>> queryOriginalLessonPageByApp(@Body MoocRequest request);

    //查询MOOC推荐分页
    @POST("moocRecommend/queryPage")
    Observable<ResponseBean<PageBean<LessonModel>>> queryMoocRecommendList(@Body MoocRequest request);

    //查询MOOC列表
    @POST("moocCourse/queryCourseList")
    Observable<ResponseBean<PageBean<LessonModel>>> queryMoocCourseList(@Body MoocRequest request);

    //查询轮播图列表
    @POST("banner/appQueryList")
    Observable<ResponseBean<List<BannerItem>>> queryBannerPage(@Body BannerRequest request);

    //查询推荐原课
    @POST("originalLessonRecommend/queryPageByApp")
    Observable<ResponseBean<PageBean<LessonModel>>> queryWkList(@Body PageExt pageExt);

    //获取未读消息数量
    @POST("messageManage/getUnReadNum")
    Observable<ResponseBean<Integer>> getUnReadNum(@Body BaseModel request);

    //获取消息列表
    @POST("messageManage/queryPageByApp")
    Observable<ResponseBean<PageBean<Message>>> getMessageList(@Body PageExt pageExt);

    //查询头条列表
    @POST("leagueHeadlines/queryListByApp")
    Observable<ResponseBean<List<HeadLine>>> queryHeadLineList(@Body BaseModel pageExt);

    //查询协议
    @POST("privacyAgreement/queryPrivacyAgreementByApp")
    Observable<ResponseBean<Privacy>> queryPrivacyAgreementByApp(@Body BaseModel baseModel);

    //退出登录
    @POST("userCenter/logout")
    Observable<ResponseBean<BaseModel>> logout(@Body BaseModel baseModel);

    //修改语言
    @POST("locale/changeLocale")
    Observable<ResponseBean<BaseModel>> changeLocale(@Body LocalRequest localRequest);

    //查询用户登录状态
    @POST("userCenter/queryUserLoginStatus")
    Observable<ResponseBean<Boolean>> queryUserLoginStatus(@Body BaseModel baseModel);

    //绑定推送token
    @POST("userDevice/bindUserDevice")
    Observable<ResponseBean<BaseModel>> bindPushToken(@Body PushToken s);

    //设置推送
    @POST("userDevice/setJpush")
    Observable<ResponseBean<BaseModel>> setJpush(@Body PushSetting pushSetting);

    //检查版本更新
    @POST("app/queryNewVersion")
    Observable<ResponseBean<AppVersion>> queryNewVersion(@Body AppVersion version);

    //分享接口
    @POST("userOptionCourseHistory/appAddNumber")
    Observable<ResponseBean<BaseModel>> appAddNumber(@Body ShareNumber shareNumber);

    //直播接口
    @POST("api/cloud/join")
    Observable<ResponseBean<LiveJoinChannelModel>> getJoinChannel(@Body LiveJoinChannelRequest request,
                                                                  @HeaderMap Map<String, String> headerMap);

    //直播接口
    @POST("api/cloud/auth")
    Observable<ResponseBean<LiveChannelAuthModel>> getChannelAuth(@Body LiveChannelAuthRequest request,
                                                                  @HeaderMap Map<String, String> headerMap);

    //直播接口
    @POST("api/cloud/auth")
    Observable<ResponseBean<LiveChannelAuthModel>> getChannelAuth(@Body LiveChannelAuthRequest request);

    //上传文件接口
    @Multipart
    @POST("api/cloud/sendFile")
    Observable<ResponseBean<LiveChatSendFileModel>> uploadFile(@PartMap Map<String,String> params ,
                                                               @Part MultipartBody.Part file);

}
