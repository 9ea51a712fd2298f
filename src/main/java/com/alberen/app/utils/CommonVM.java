/*
 * Exposes the app's common server requests to screens as LiveData. Each request method subscribes
 * to one CommonService call. On success it stores the response's data in that request's
 * MutableLiveData, and on failure it hands the error to a fail handler. Screens observe the
 * LiveData through the getters and keep the returned Disposable so they can cancel a pending
 * request. Because results arrive through setValue, the service observables must emit on the main
 * thread. LiveData keeps only the latest value, so an observer that registers late still receives
 * the last result.
 */
package com.alberen.app.utils;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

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
import com.alberen.app.bean.ShareNumber;
import com.alberen.app.service.BaseAppViewModel;
import com.alberen.app.service.CommonService;
import com.yc.framework.android.core.http.response.OnFailHandler;
import com.yc.framework.android.core.model.PageBean;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * The view model is parameterised with CommonService, and its request methods call that service
 * through the inherited mBaseService.
 */
public class CommonVM extends BaseAppViewModel<CommonService> {

    /**
     * Each field caches the newest result of one request; a second call of the same request
     * replaces the first result, and LiveData holds no history.
     */
    private MutableLiveData<PageBean<LessonModel>> queryMyOrderMasterLD = new MutableLiveData<>();
    private MutableLiveData<PageBean<LessonModel>> queryMyWkMasterLD = new MutableLiveData<>();
    private MutableLiveData<PageBean<LessonModel>> queryMoocRecommendListLD = new MutableLiveData<>();
    private MutableLiveData<PageBean<LessonModel>> queryOriginalLessonPageByAppLD = new MutableLiveData<>();

    private MutableLiveData<PageBean<LessonModel>> queryMoocCourseListLD = new MutableLiveData<>();
    private MutableLiveData<List<HeadLine>> queryHeadLineListLD = new MutableLiveData<>();
    private MutableLiveData<Privacy> queryPrivacyAgreementByAppLD = new MutableLiveData<>();
    /**
     * Filled by the same service call as queryMoocCourseListLD. Keeping it separate lets a
     * "newest" list and a general course list be shown at once without one overwriting the other.
     */
    private MutableLiveData<PageBean<LessonModel>> queryNewestMoocCourseListLD = new MutableLiveData<>();
    /**
     * Holds the unread-message count set by getUnReadNum; both getMessageLD and getQueryMessageLD
     * return this same object.
     */
    private MutableLiveData<Integer> queryMessageLD = new MutableLiveData<>();
    private MutableLiveData<PageBean<Message>> getMessageListLD = new MutableLiveData<>();

    private MutableLiveData<BaseModel> logoutLD = new MutableLiveData<>();
    private MutableLiveData<BaseModel> changeLocaleLD = new MutableLiveData<>();

    private MutableLiveData<Boolean> queryUserLoginStatusLD = new MutableLiveData<>();

    private MutableLiveData<BaseModel> bindPushTokenLD = new MutableLiveData<>();

    private MutableLiveData<BaseModel> setJpushLD = new MutableLiveData<>();

    private MutableLiveData<AppVersion> queryNewVersionLD = new MutableLiveData<>();

    private MutableLiveData<BaseModel> appAddNumberLD = new MutableLiveData<>();

    private MutableLiveData<List<BannerItem>> queryBannerLD = new MutableLiveData<>();

    private MutableLiveData<LiveJoinChannelModel> joinChannelLD = new MutableLiveData<>();

    private MutableLiveData<LiveChannelAuthModel> channelAuthLD = new MutableLiveData<>();

    private MutableLiveData<LiveChatSendFileModel> liveChatSendFileLD = new MutableLiveData<>();


    public CommonVM(Application app) {
        super(app);
    }

    @Override
    protected CommonService createService() {
        return new CommonService();
    }

    public MutableLiveData<LiveChatSendFileModel> getLiveChatSendFileLD() {
        return liveChatSendFileLD;
    }

    public MutableLiveData<List<BannerItem>> getQueryBannerLD() {
        return queryBannerLD;
    }

    /**
     * Returns the same instance as getQueryMessageLD, so observers registered through either
     * getter see the same updates.
     */
    public MutableLiveData<Integer> getMessageLD() {
        return queryMessageLD;
    }

    public MutableLiveData<BaseModel> getLogoutLD() {
        return logoutLD;
    }

    public MutableLiveData<BaseModel> getChangeLocaleLD() {
        return changeLocaleLD;
    }

    public MutableLiveData<Boolean> getQueryUserLoginStatusLD() {
        return queryUserLoginStatusLD;
    }

    /**
     * Returns the same instance as getQueryMyWkMasterLD.
     */
    public MutableLiveData<PageBean<LessonModel>> getQueryMyWkLD() {
        return queryMyWkMasterLD;
    }

    public MutableLiveData<BaseModel> getSetJpushLD() {
        return setJpushLD;
    }


    public MutableLiveData<PageBean<LessonModel>> getQueryMyOrderMasterLD() {
        return queryMyOrderMasterLD;
    }

    public MutableLiveData<PageBean<LessonModel>> getQueryMyWkMasterLD() {
        return queryMyWkMasterLD;
    }



    public MutableLiveData<PageBean<LessonModel>> getQueryMoocRecommendListLD() {
        return queryMoocRecommendListLD;
    }


    public MutableLiveData<PageBean<LessonModel>> getQueryOriginalLessonPageByAppLD() {
        return queryOriginalLessonPageByAppLD;
    }

    public MutableLiveData<PageBean<LessonModel>> getQueryMoocCourseListLD() {
        return queryMoocCourseListLD;
    }

    public MutableLiveData<List<HeadLine>> getQueryHeadLineListLD() {
        return queryHeadLineListLD;
    }

    public MutableLiveData<PageBean<LessonModel>> getQueryNewestMoocCourseListLD() {
        return queryNewestMoocCourseListLD;
    }

    public MutableLiveData<PageBean<Message>> getGetMessageListLD() {
        return getMessageListLD;
    }

    public MutableLiveData<Integer> getQueryMessageLD() {
        return queryMessageLD;
    }

    public MutableLiveData<BaseModel> getAppAddNumberLD() {
        return appAddNumberLD;
    }

    public MutableLiveData<BaseModel> getBindPushTokenLD() {
        return bindPushTokenLD;
    }

    public MutableLiveData<AppVersion> getQueryNewVersionLD() {
        return queryNewVersionLD;
    }

    public MutableLiveData<Privacy> getQueryPrivacyAgreementByAppLD() {
        return queryPrivacyAgreementByAppLD;
    }

    public MutableLiveData<LiveJoinChannelModel> getJoinChannelLD() {
        return joinChannelLD;
    }

    public MutableLiveData<LiveChannelAuthModel> getChannelAuthLD() {
        return channelAuthLD;
    }

    /**
     * Uploads a file for live chat and publishes the upload result. Disposing the returned
     * Disposable before the response arrives means the LiveData is never updated.
     */
    public Disposable getLiveChatSendFile(LiveChatSendFileRequest request){
        return mBaseService.uploadFile(request).subscribe(bean->liveChatSendFileLD.setValue(bean.getData()),createFailHandler(0));
    }

    /**
     * Unlike most requests here, the caller supplies the request headers and its own failure
     * handler. Errors therefore reach that handler instead of the one from createFailHandler(0).
     */
    public Disposable getJoinChannel(LiveJoinChannelRequest request, Map<String, String> header, OnFailHandler failHandler) {
        return mBaseService.getJoinChannel(request, header).subscribe(bean -> {
            joinChannelLD.setValue(bean.getData());
        }, failHandler);
    }

    /**
     * Works like getJoinChannel, with caller-supplied headers and failure handler. The published
     * LiveChannelAuthModel is the type that LiveConfig.getWSLoginData reads teacher id, user id,
     * room type and avatar from.
     */
    public Disposable getChannelAuth(LiveChannelAuthRequest request, Map<String, String> header, OnFailHandler failHandler) {
        return mBaseService.getChannelAuth(request, header).subscribe(bean -> {
            channelAuthLD.setValue(bean.getData());
        }, failHandler);
    }

    /**
     * Shows the pattern the remaining methods share. The service call is subscribed at once,
     * getData() of the response goes into one LiveData, and failures go to createFailHandler(0).
     */
    public Disposable queryBanner(BannerRequest request) {
        return mBaseService.queryBannerPage(request).subscribe(bean -> {
            queryBannerLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

    public Disposable queryMyWkMaster(PageExt request) {
        return mBaseService.queryWkList(request).subscribe(bean -> {
            queryMyWkMasterLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

    /**
     * The request body is an empty BaseModel, so the server decides whose unread count to return;
     * the Integer result goes to queryMessageLD.
     */
    public Disposable getUnReadNum() {
        return mBaseService.getUnReadNum(new BaseModel()).subscribe(bean -> {
            queryMessageLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

    public Disposable getMessageList(PageExt request) {
        return mBaseService.getMessageList(request).subscribe(bean -> {
            getMessageListLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

    public Disposable queryOriginalLessonPageByApp(MoocRequest request) {
        return mBaseService.queryOriginalLessonPageByApp(request).subscribe(bean -> {
            queryOriginalLessonPageByAppLD.setValue(bean.getData());
        }, createFailHandler(0));
    }


    public Disposable queryMoocRecommendList(MoocRequest request) {
        return mBaseService.queryMoocRecommendList(request).subscribe(bean -> {
            queryMoocRecommendListLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

    public Disposable queryMoocCourseList(MoocRequest request) {
        return mBaseService.queryMoocCourseList(request).subscribe(bean -> {
            queryMoocCourseListLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

    public Disposable queryHeadLineList(BaseModel request) {
        return mBaseService.queryHeadLineList(request).subscribe(bean -> {
            queryHeadLineListLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

    /**
     * Sends an empty BaseModel as the request, the same as getUnReadNum, logout and
     * queryUserLoginStatus.
     */
    public Disposable queryPrivacyAgreementByApp() {
        return mBaseService.queryPrivacyAgreementByApp(new BaseModel()).subscribe(bean -> {
            queryPrivacyAgreementByAppLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

    /**
     * Calls queryMoocCourseList, the same service method as queryMoocCourseList above. The
     * MoocRequest alone decides which courses come back, and the result lands in
     * queryNewestMoocCourseListLD.
     */
    public Disposable queryNewestMoocCourseList(MoocRequest request) {
        return mBaseService.queryMoocCourseList(request).subscribe(bean -> {
            queryNewestMoocCourseListLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

    /**
     * Only publishes the server's response; nothing in this method clears locally cached user
     * data.
     */
    public Disposable logout() {
        return mBaseService.logout(new BaseModel()).subscribe(bean -> {
            logoutLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

    public Disposable changeLocale(LocalRequest request) {
        return mBaseService.changeLocale(request).subscribe(bean -> {
            changeLocaleLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

    /**
     * Publishes a Boolean login status taken from the response data.
     */
    public Disposable queryUserLoginStatus() {
        return mBaseService.queryUserLoginStatus(new BaseModel()).subscribe(bean -> {
            queryUserLoginStatusLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

    /**
     * Sends the push register code to the bindPushToken endpoint. setJpush sends the same kind of
     * code to a different endpoint and publishes to a different LiveData.
     */
    public Disposable bindPushToken(String registerCode) {
        return mBaseService.bindPushToken(registerCode).subscribe(bean -> {
            bindPushTokenLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

    public Disposable setJpush(String registerCode) {
        return mBaseService.setJpush(registerCode).subscribe(bean -> {
            setJpushLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

    /**
     * The AppVersion argument is both the request body and the type of the published result.
     */
    public Disposable queryNewVersion(AppVersion request) {
        return mBaseService.queryNewVersion(request).subscribe(bean -> {
            queryNewVersionLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

    public Disposable appAddNumber(ShareNumber request) {
        return mBaseService.appAddNumber(request).subscribe(bean -> {
            appAddNumberLD.setValue(bean.getData());
        }, createFailHandler(0));
    }

}
