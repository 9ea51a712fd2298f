/*
 * Defines the payloads that parts of the app pass to each other as events. Each nested class is a
 * plain holder whose public fields are set once by its constructor, and classes with no fields
 * signal by their type alone. Every class except SetLandEvent and LoginStatusChangeEvent
 * implements the CommonEvent marker, so code that accepts a CommonEvent can take any of the
 * others. Fields are public and not final, so a receiver can change a payload after it is built.
 * Every reference argument is stored as given, with no copy and no null check.
 */
package com.alberen.app.event;

import android.content.Intent;

import com.alberen.app.bean.AttendenceBean;
import com.alberen.app.bean.ChartUserBean;
import com.alberen.app.bean.LiveChatSendFileModel;
import com.alberen.app.bean.ShareModel;

import java.io.File;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class AppEvent {


    public static class StartEvent implements CommonEvent {
        /**
         * The fragment to open. StartPopEvent carries the same single field, so only the class
         * tells the two requests apart.
         */
        public SupportFragment supportFragment;

        public StartEvent(SupportFragment supportFragment) {
            this.supportFragment = supportFragment;
        }
    }

    public static class StartPopEvent implements CommonEvent {
        public SupportFragment supportFragment;

        public StartPopEvent(SupportFragment supportFragment) {
            this.supportFragment = supportFragment;
        }
    }

    public static class HideKeyboardEvent implements CommonEvent {
    }

    public static class PopLoginEvent implements CommonEvent {

        public String eventName;

        public PopLoginEvent(String eventName) {
            this.eventName = eventName;
        }
    }

    public static class SwitchBottomBarEvent implements CommonEvent {
        /**
         * The index passes through unchecked: negative or too-large values are accepted here, so
         * the receiver must range-check it against its own number of positions.
         */
        public int position;

        public SwitchBottomBarEvent(int position) {
            this.position = position;
        }
    }
 public static class RunAliPay implements CommonEvent {
        /**
         * The parameter string is stored exactly as received and is not parsed or validated here.
         */
        public String payParams;
        public int requestCode; // 请求码

        public RunAliPay(String payParams, int requestCode) {
            this.payParams = payParams;
            this.requestCode = requestCode;
        }
    }

    public static class TitleEvent implements CommonEvent {
        public String title;
        public String path;

        public TitleEvent(String title, String path) {
            this.title = title;
            this.path = path;
        }
    }

    public static class SetProEvent implements CommonEvent {
        /**
         * Lets the receiver handle a back-press trigger differently from other triggers of the
         * same event.
         */
        public boolean isFromBackPressed;

        public SetProEvent(boolean isFromBackPressed) {
            this.isFromBackPressed = isFromBackPressed;
        }
    }

    /**
     * Unlike most of its neighbours, this class does not implement CommonEvent, so it cannot be
     * passed where a CommonEvent is required.
     */
    public static class SetLandEvent {
    }

    /**
     * Also outside the CommonEvent group, so it is not accepted where a CommonEvent is required.
     */
    public static class LoginStatusChangeEvent {
    }

    public static class HandleActivityResultEvent implements CommonEvent {
        public int requestCode;
        public int resultCode;
        public Intent data;

        /**
         * Carries the three values of an Activity result unchanged. data may be null, because
         * Android delivers a null Intent when the finishing activity set no result data.
         */
        public HandleActivityResultEvent(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

    }

    public static class ChatPictureResultEvent implements CommonEvent {
        public String filePath;

        public ChatPictureResultEvent(String filePath) {
            this.filePath = filePath;
        }
    }

    public static class FullImageEvent implements CommonEvent {
        public String url;

        public FullImageEvent(String url) {
            this.url = url;
        }

    }

    public static class HandleLiveChatPictureResultEvent implements CommonEvent {
        /**
         * The model object itself is kept, so the receiver sees any later change the sender makes
         * to it.
         */
        public LiveChatSendFileModel model;

        public HandleLiveChatPictureResultEvent(LiveChatSendFileModel model) {
            this.model = model;
        }
    }


    public static class StartH5Page implements CommonEvent {
        public String path;

        public StartH5Page(String path) {
            this.path = path;
        }
    }

    public static class StartWeexPage implements CommonEvent {
        public String pageName;
        public String params;

        public StartWeexPage(String pageName, String params) {
            this.pageName = pageName;
            this.params = params;
        }
    }

    public static class H5TakePhotoEvent implements CommonEvent {
    }

    public static class H5OpenAlbumEvent implements CommonEvent {
    }

    public static class H5ChooseAvatarEvent implements CommonEvent {
    }

    public static class H5ChooseInfoBgImageEvent implements CommonEvent {
    }

    public static class H5DownloadImageEvent implements CommonEvent {
        /**
         * The caller's list itself is stored, not a copy, so changes the caller makes after
         * building the event are visible to the receiver. An empty list is accepted as is.
         */
        public List<String> urlList;

        public H5DownloadImageEvent(List<String> urlList) {
            this.urlList = urlList;
        }
    }

    public static class PerformShareEvent implements CommonEvent {
    }

    public static class ChangeLanguageEvent implements CommonEvent {
    }

    public static class ChangeLanguageUpdateResourceEvent implements CommonEvent {
    }

   public static class StopAudioEvent implements CommonEvent {
    }

    public static class ShareEvent implements CommonEvent {
        public ShareModel shareModel;

        public ShareEvent(ShareModel shareModel) {
            this.shareModel = shareModel;
        }
    }

    public static class WeexReloadPageEvent implements CommonEvent {
    }

    public static class AppUpdateEvent implements CommonEvent {
    }

    public static class WeexChooseImageEvent implements CommonEvent {
        /**
         * Only a file reference is stored. Nothing here checks that the file exists or can be
         * read.
         */
        public File photo;

        public WeexChooseImageEvent(File photo) {
            this.photo = photo;
        }
    }

    public static class WeexUpdateSidEvent implements CommonEvent {
    }

    public static class WeexAliPaySuccessEvent implements CommonEvent {
    }

    public static class UpdateTopBarI18nIcon implements CommonEvent {
    }

    public static class WeexChangeLangEvent implements CommonEvent {
        public String lang;

        public WeexChangeLangEvent(String lang) {
            this.lang = lang;
        }

    }

    public static class WeexAddShareNumberEvent implements CommonEvent {
    }

    public static class WeexSwitchScreenModeEvent implements CommonEvent {
        /**
         * The mode text is not checked against any set of allowed values. The receiver must handle
         * unknown strings.
         */
        public String mode;

        public WeexSwitchScreenModeEvent(String mode) {
            this.mode = mode;
        }
    }

    public static class H5OpenFilePreviewEvent implements CommonEvent {
        /**
         * The display name and the download location travel separately, so the name does not have
         * to be derived from the URL.
         */
        public String filename;
        public String fileUrl;

        public H5OpenFilePreviewEvent(String filename, String fileUrl) {
            this.filename = filename;
            this.fileUrl = fileUrl;
        }
    }

    public static class AppBackToBackgroundEvent implements CommonEvent {
    }

    public static class HandupResultEvent implements CommonEvent {
        /**
         * The operation is plain text with no validation here. The receiver decides which values
         * it acts on.
         */
        public String op;

        public HandupResultEvent(String op) {
            this.op = op;
        }
    }

    public static class HandupAllowEvent implements CommonEvent {
        public boolean allow;

        public HandupAllowEvent(boolean allow) {
            this.allow = allow;
        }
    }

    public static class EndOnLineTalking implements CommonEvent {
    }

    //显示在线人数
    public static class OnLineNumEvent implements CommonEvent {
        /**
         * The count is a plain int, so zero and negative values are passed on unchanged.
         */
        public int onLineNum;

        public OnLineNumEvent(int onLineNum) {
            this.onLineNum = onLineNum;
        }
    }

    //增加在线人数
    public static class OnLinePeopleAddEvent implements CommonEvent {
        public AttendenceBean mBean;

        public OnLinePeopleAddEvent(AttendenceBean mBean) {
            this.mBean = mBean;
        }
    }

    //移除在线人数
    public static class OnLinePeopleRemoveEvent implements CommonEvent {
        /**
         * Only the user id is carried. The receiver must find the matching entry itself, and an
         * unknown id is not rejected here.
         */
        public String uid;

        public OnLinePeopleRemoveEvent(String uid) {
            this.uid = uid;
        }
    }

    //麦克风，摄像头设置
    public static class OnLiveMuteAndCameraEvent implements CommonEvent {
        /**
         * Audio and video are set together in one event, so a receiver always gets both flags
         * rather than one change at a time.
         */
        public boolean enableAudio;
        public boolean enableVideo;

        public OnLiveMuteAndCameraEvent(boolean enableAudio, boolean enableVideo) {
            this.enableAudio = enableAudio;
            this.enableVideo = enableVideo;
        }
    }

    //交互消息
    public static class OnInteracteMsgEvent implements CommonEvent {
        public String uid;
        public boolean interacte;

        public OnInteracteMsgEvent(String uid, boolean interacte) {
            this.uid = uid;
            this.interacte = interacte;
        }
    }

    //更新数据
    public static class UpdateDateEvent implements CommonEvent {
        public ChartUserBean chartUserBean;

        public UpdateDateEvent(ChartUserBean chartUserBean) {
            this.chartUserBean = chartUserBean;
        }
    }

    //移除数据
    public static class RemoveDateEvent implements CommonEvent {
        public String uid;

        public RemoveDateEvent(String uid) {
            this.uid = uid;
        }
    }

    //更新静音数据
    public static class UpdateMuteDataEvent implements CommonEvent {
        public String uid;
        public boolean isMute;

        public UpdateMuteDataEvent(String uid, boolean isMute) {
            this.uid = uid;
            this.isMute = isMute;
        }
    }

    //更新摄像头数据
    public static class UpdateCamerDataEvent implements CommonEvent {
        public String uid;
        /**
         * The camera flag sits in a field named isMute, the same name UpdateMuteDataEvent uses for
         * audio. Receivers read isMute here as the camera state for uid.
         */
        public boolean isMute;

        public UpdateCamerDataEvent(String uid, boolean isMute) {
            this.uid = uid;
            this.isMute = isMute;
        }
    }

    //刷新数据
    public static class RefreshDataEvent implements CommonEvent {
    }

    //允许发消息
    public static class ChatAllowEvent implements CommonEvent {
        public boolean allow;

        public ChatAllowEvent(boolean allow) {
            this.allow = allow;
        }
    }

    /**
     * Declares no methods and only gives the event classes a shared type. A new event joins that
     * group by implementing it.
     */
    public interface CommonEvent {
    }

}
