/*
 * Holds three file strings, smallFile, file and sourceFile.
 */
package com.alberen.app.bean;

public class LiveChatSendFileModel extends BaseModel {
    public String smallFile;
    public String file;
    public String sourceFile;


    /**
     * Prints all three fields on one line.
     */
    @Override
    public String toString() {
        return "LiveChatSendFileModel{" +
                "smallFile='" + smallFile + '\'' +
                ", file='" + file + '\'' +
                ", sourceFile='" + sourceFile + '\'' +
                '}';
    }
}
