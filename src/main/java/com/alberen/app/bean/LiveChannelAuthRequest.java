/*
 * Request with a room id and email, plus key and secret fields set by field initializers and not
 * by the constructor.
 */
package com.alberen.app.bean;

public class LiveChannelAuthRequest extends BaseModel {

    public int roomId;
    public String key = "YOUR_API_KEY";
    public String secret = "YOUR_API_SECRET";
    public String email;

    public LiveChannelAuthRequest(int roomId, String useremail) {
        this.roomId = roomId;
        this.email = useremail;
    }
}
