/*
 * Request fields for sending a chat file; userType defaults to "student".
 */
package com.alberen.app.bean;

public class LiveChatSendFileRequest extends BaseModel {

    public int roomId;
    public String from_client_id;
    public String from_client_name;
    /**
     * transient keeps filePath out of Java serialization.
     */
    public transient String filePath;
    public String email;
    public String userType = "student";

}
