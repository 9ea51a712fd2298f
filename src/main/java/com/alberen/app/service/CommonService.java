/*
 * Gives view models one method per CommonApi endpoint. Each method creates a service proxy through
 * the inherited createService, calls the matching endpoint, and passes the resulting Observable
 * through the inherited handleResult before returning it. Most calls use the default
 * createService. The three live endpoints instead pass baseUrl, which equals CommonApi.HOST.
 * Nothing is sent until the returned Observable is subscribed to.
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
import com.alberen.app.bean.LiveChatSendFileRequest;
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
import com.yc.framework.android.core.service.BaseService;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommonService extends BaseService {
    /**
     * Used only by the live-channel and upload calls, which are the only ones given an explicit
     * base URL.
     */
    private String baseUrl = CommonApi.HOST;

    public Observable<ResponseBean<PageBean<LessonModel>>> queryOriginalLessonPageByApp(MoocRequest request) {
        return handleResult(createService(CommonApi.class).queryOriginalLessonPageByApp(request));
    }

    public Observable<ResponseBean<PageBean<LessonModel>>> queryMoocRecommendList(MoocRequest moocRequest) {
        return handleResult(createService(CommonApi.class).queryMoocRecommendList(moocRequest));
    }

    public Observable<ResponseBean<PageBean<LessonModel>>> queryMoocCourseList(MoocRequest moocRequest) {
        return handleResult(createService(CommonApi.class).queryMoocCourseList(moocRequest));
    }

    public Observable<ResponseBean<List<BannerItem>>> queryBannerPage(BannerRequest bannerRequest) {
        return handleResult(createService(CommonApi.class).queryBannerPage(bannerRequest));
    }

    public Observable<ResponseBean<PageBean<LessonModel>>> queryWkList(PageExt pageExt) {
        return handleResult(createService(CommonApi.class).queryWkList(pageExt));
    }

    public Observable<ResponseBean<Integer>> getUnReadNum(BaseModel baseModel) {
        return handleResult(createService(CommonApi.class).getUnReadNum(baseModel));
    }

    public Observable<ResponseBean<PageBean<Message>>> getMessageList(PageExt ext) {
        return handleResult(createService(CommonApi.class).getMessageList(ext));
    }

    public Observable<ResponseBean<List<HeadLine>>> queryHeadLineList(BaseModel baseModel) {
        return handleResult(createService(CommonApi.class).queryHeadLineList(baseModel));
    }

    public Observable<ResponseBean<Privacy>> queryPrivacyAgreementByApp(BaseModel baseModel) {
        return handleResult(createService(CommonApi.class).queryPrivacyAgreementByApp(baseModel));
    }

    public Observable<ResponseBean<BaseModel>> logout(BaseModel baseModel) {
        return handleResult(createService(CommonApi.class).logout(baseModel));
    }

    public Observable<ResponseBean<BaseModel>> changeLocale(LocalRequest localRequest) {
        return handleResult(createService(CommonApi.class).changeLocale(localRequest));
    }

    public Observable<ResponseBean<Boolean>> queryUserLoginStatus(BaseModel baseModel) {
        return handleResult(createService(CommonApi.class).queryUserLoginStatus(baseModel));
    }

    /**
     * Accepts a raw token and wraps it in a PushToken body, so callers need not build the request
     * model.
     */
    public Observable<ResponseBean<BaseModel>> bindPushToken(String token) {
        return handleResult(createService(CommonApi.class).bindPushToken(new PushToken(token)));
    }

    /**
     * Wraps the given string in a PushSetting body. The value passed in becomes that setting's
     * constructor argument.
     */
    public Observable<ResponseBean<BaseModel>> setJpush(String token) {
        return handleResult(createService(CommonApi.class).setJpush(new PushSetting(token)));
    }


    public Observable<ResponseBean<AppVersion>> queryNewVersion(AppVersion version) {
        return  handleResult(createService(CommonApi.class).queryNewVersion(version));
    }

    public Observable<ResponseBean<BaseModel>> appAddNumber(ShareNumber shareNumber) {
        return handleResult(createService(CommonApi.class).appAddNumber(shareNumber));
    }

    /**
     * The header map is forwarded as is to Retrofit's HeaderMap, so each entry becomes a request
     * header on this one call.
     */
    public Observable<ResponseBean<LiveJoinChannelModel>> getJoinChannel(LiveJoinChannelRequest request,
                                                                         Map<String, String> headerMap){
        return handleResult(createService(CommonApi.class, baseUrl).getJoinChannel(request, headerMap));
    }

    /**
     * Only the overload with headers is exposed here. CommonApi's header-less getChannelAuth is
     * not reachable through this service.
     */
    public Observable<ResponseBean<LiveChannelAuthModel>> getChannelAuth(LiveChannelAuthRequest request,
                                                                         Map<String, String> headerMap){
        return handleResult(createService(CommonApi.class, baseUrl).getChannelAuth(request, headerMap));
    }

    public Observable<ResponseBean<LiveChatSendFileModel>> uploadFile(LiveChatSendFileRequest request) {
        // The path is not checked. A missing or unreadable file only surfaces when OkHttp writes
        // the body, which happens during the request after subscription.
        File file = new File(request.filePath);
        // The part is always labelled image/jpg, whatever the file's real type.
        final RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // Sent under the form field "file", with the file's own name, for example "a.png" from
        // "/sdcard/a.png".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // Each entry becomes its own multipart field. Retrofit rejects a null value in a PartMap
        // with IllegalArgumentException, so every source field must be non-null. HashMap itself
        // would accept nulls, so that rule is not checked here.
        Map<String, String> map = new HashMap<>();
        map.put("email", request.email);
        // String.valueOf turns the room id into text, so 1024 is sent as "1024".
        map.put("roomId", String.valueOf(request.roomId));
        map.put("from_client_name", request.from_client_name);
        map.put("from_client_id", request.from_client_id);
        map.put("userType", request.userType);
        return handleResult(createService(CommonApi.class, baseUrl).uploadFile(map, part));
    }
}
