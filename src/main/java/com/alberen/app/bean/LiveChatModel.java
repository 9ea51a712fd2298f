/*
 * Holds one chat message: sender ids, name and avatar, target client id, type, time, title, text
 * content and file fields.
 */
package com.alberen.app.bean;

public class LiveChatModel extends BaseModel {
    public String content;
    public String from_client_id;
    public String from_client_name;
    public String from_uid;
    public String avatar;
    public String time;
    public String title;
    public String to_client_id;
    public String type;
    public String sourceFile;
    public String fileType;
    public String file;
    public String fileName;
    public String fileSize;
    public String originType;

    /**
     * Prints only the text and routing fields; avatar and the file fields sourceFile, fileType,
     * file, fileName, fileSize and originType are left out.
     */
    @Override
    public String toString() {
        return "LiveChatModel{" +
                "content='" + content + '\'' +
                ", from_client_id='" + from_client_id + '\'' +
                ", from_client_name='" + from_client_name + '\'' +
                ", from_uid='" + from_uid + '\'' +
                ", time='" + time + '\'' +
                ", title='" + title + '\'' +
                ", to_client_id='" + to_client_id + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
