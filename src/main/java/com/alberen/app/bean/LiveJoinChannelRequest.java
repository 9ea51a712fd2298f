/*
 * Request with room id, email and username, which the constructor sets, plus key and secret fields
 * set by field initializers.
 */
package com.alberen.app.bean;

public class LiveJoinChannelRequest extends BaseModel {

    public int roomId;
    public String key = "YOUR_API_KEY";
    public String secret = "YOUR_API_SECRET";
    public String email;
    public String username;

    public LiveJoinChannelRequest(int roomId, String useremail, String username) {
        this.roomId = roomId;
        this.email = useremail;
        this.username = username;
    }
}
