/*
 * Holds a token, user, teacher and hosting ids, room type, hands limit, profile fields and a
 * nested LiveJoinChannelModel. All state is in private fields behind plain getters and setters
 * that store and return values without checking or changing them.
 */
package com.alberen.app.bean;

public class LiveChannelAuthModel extends BaseModel {
    private String hostingUid;
    /**
     * Stored under the name data but reached only through getLiveJoinChannelModel and
     * setLiveJoinChannelModel.
     */
    private LiveJoinChannelModel data;
    private String token;
    private String userId;
    private String teacherId;
    private int roomType;
    private int handsLimit;
    private String userName;
    private String email;
    private String avatar;

    public void setHostingUid(String hostingUid) {
        this.hostingUid = hostingUid;
    }

    public String getHostingUid() {
        return hostingUid;
    }

    public LiveJoinChannelModel getLiveJoinChannelModel() {
        return data;
    }

    public void setLiveJoinChannelModel(LiveJoinChannelModel data) {
        this.data = data;
    }

    public void setAvatar(String avatar){
        this.avatar=avatar;
    }

    public String getAvatar(){
        return avatar;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }


    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setHandsLimit(int handsLimit) {
        this.handsLimit = handsLimit;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getHandsLimit() {
        return handsLimit;
    }

    /**
     * Lists only token, userId, teacherId and roomType; hostingUid, data, handsLimit, userName,
     * email and avatar are left out. roomType is printed in quotes although it is an int, e.g.
     * roomType='2'.
     */
    @Override
    public String toString() {
        return "LiveChannelAuthModel{" +
                "token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                ", teacherId='" + teacherId + '\'' +
                ", roomType='" + roomType + '\'' +
                '}';
    }
}
